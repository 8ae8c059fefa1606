package Application.Model;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import Util.CL_Path;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

/** Parametres, langues et traductions lus dans la copie du dossier de donnees. */
class CL_ModelTest
{
   
   /** Job 9 : la valeur ecrite est relue ; elle est rognee, null devient vide, un nom inconnu donne null. */
   @Test
   void parametersAreRewrittenAndReadBack ()
   {
      try
      {
         CL_Parameters.updateRecord ("TRYS", "  yes  ");
         assertEquals ("yes", CL_Parameters.selectByName ("TRYS"));
         CL_Parameters.updateRecord ("TRYS", null);
         assertEquals ("", CL_Parameters.selectByName ("TRYS"));
         assertNull (CL_Parameters.selectByName ("UNKNOWN"));
      }
      finally
      {
         CL_Parameters.updateRecord ("TRYS", "false");
      }
   }
   
   
   /** Job 10 : les langues dans l'ordre du fichier, par code et par indice ; inconnues : null. */
   @Test
   void languagesByCodeAndIndex ()
   {
      assertEquals ("FR,EN", CL_Languages.selectAll ().stream ().map (l -> l.getCode ()).collect (Collectors.joining (",")));
      assertEquals (1, CL_Languages.selectByCode ("EN").getIndex ());
      assertEquals ("English", CL_Languages.selectByCode ("EN").getCountry ());
      assertEquals ("FR", CL_Languages.selectByIndex (0).getCode ());
      assertNull (CL_Languages.selectByCode ("XX"));
      assertNull (CL_Languages.selectByIndex (7));
   }
   
   
   /** L'indice est compare comme texte : "01" se lit 1 mais ne repond pas a 1. */
   @Test
   void languageIndexIsComparedAsText () throws Exception
   {
      Path file= Paths.get (CL_Path.getDefault () + "XML/LANGUAGES.XML");
      String xml= new String (Files.readAllBytes (file), StandardCharsets.UTF_8);
      try
      {
         Files.write (file, xml.replace ("<LAN_INDEX>1<", "<LAN_INDEX>01<").getBytes (StandardCharsets.UTF_8));
         assertEquals (1, CL_Languages.selectByCode ("EN").getIndex ());
         assertNull (CL_Languages.selectByIndex (1));
      }
      finally
      {
         Files.write (file, xml.getBytes (StandardCharsets.UTF_8));
      }
   }
   
   
   /** Un indice absent ou une langue sans fichier donnent null. */
   @Test
   void missingTranslationsGiveNull ()
   {
      assertEquals ("Save", CL_Translations.translateByIndex (34, "EN"));
      assertNull (CL_Translations.translateByIndex (99999, "EN"));
      assertNull (CL_Translations.translateByIndex (34, "XX"));
   }
}
