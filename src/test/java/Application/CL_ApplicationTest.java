/*
 * Drives the startup path: each test clears user preferences and traps program exit, builds the
 * application from stored LANG and FIRSTSTART values, then checks which window appears. It also
 * checks that saving a language rewrites the parameters and the shared current-language field,
 * that window texts match the translation table for every language, and that the controller swaps
 * the splash screen for the main frame. Shown windows are found by scanning open windows, so each
 * test relies on tearDown disposing them.
 */
package Application;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import Application.Controller.CL_Controller;
import Application.Model.CL_Languages;
import Application.Model.CL_Parameters;
import Application.Model.CL_Translations;

import Bean.CL_BeanLanguage;

import Constants.CL_Constants;

import Licence.CL_LicenceDialog;

import Options.CL_StartLangDialog;

import SplashScreen.CL_SplashScreen;

import Util.CL_TestSupport;

import java.util.List;
import java.util.prefs.Preferences;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Demarrage, choix de la langue, textes traduits et fenetre principale. */
class CL_ApplicationTest implements CL_Constants
{
   
   @BeforeEach
   void setUp () throws Exception
   {
      // Trial and licence keys left in preferences by other tests would otherwise change which
      // state the licence dialog starts in.
      Preferences.userRoot ().clear ();
      // Licence code may end the program; once trapped, that exit raises an exception instead of
      // stopping the test run.
      CL_TestSupport.trapExit ();
   }
   
   
   @AfterEach
   void tearDown ()
   {
      // Also disposes every window, so shown() in the next test cannot pick up a frame or dialog
      // left over from this one.
      CL_TestSupport.releaseExit ();
   }
   
   
   /** Jobs 1 et 2 : premier demarrage, choix de l'anglais, puis la licence en anglais. */
   @Test
   void firstStartChoosesLanguageThenLicence ()
   {
      // Stored FR plus a first start sends the constructor to the language dialog instead of
      // straight to the licence.
      CL_Parameters.updateRecord ("LANG", "FR");
      CL_Parameters.updateRecord ("FIRSTSTART", "true");
      new CL_Application ();
      
      assertEquals ("FR", CL_Application.m_strLang);
      assertEquals (400, CL_TestSupport.shown (CL_SplashScreen.class).getWidth ());
      CL_StartLangDialog dialog= CL_TestSupport.shown (CL_StartLangDialog.class);
      JComboBox<?> combo= CL_TestSupport.findAll (dialog, JComboBox.class).get (0);
      // Languages appear in file order, FR first and EN second, and the selection starts on index
      // 0, matching the stored FR.
      assertEquals ("Français", combo.getItemAt (0));
      assertEquals ("English", combo.getItemAt (1));
      assertEquals (0, combo.getSelectedIndex ());
      
      combo.setSelectedIndex (1);
      // Saving writes LANG, resets FIRSTSTART and leads to start(), which rereads LANG, so the
      // licence dialog that follows already has an English title.
      CL_TestSupport.button (dialog, "Enregistrer").doClick ();
      assertEquals ("EN", CL_Parameters.selectByName ("LANG"));
      assertEquals ("false", CL_Parameters.selectByName ("FIRSTSTART"));
      assertEquals ("EN", CL_Application.m_strLang);
      assertEquals ("Licence entry", CL_TestSupport.shown (CL_LicenceDialog.class).getTitle ());
   }
   
   
   /** Job 1 : hors premier demarrage, la licence s'ouvre directement. */
   @Test
   void laterStartGoesToLicence ()
   {
      CL_Parameters.updateRecord ("LANG", "EN");
      CL_Parameters.updateRecord ("FIRSTSTART", "false");
      new CL_Application ();
      
      // shown() gives null when no window of that type is showing.
      assertEquals (null, CL_TestSupport.shown (CL_StartLangDialog.class));
      assertNotNull (CL_TestSupport.shown (CL_LicenceDialog.class));
   }
   
   
   /** Job 3 : chaque texte des fenetres vient du fichier de la langue en cours. */
   @Test
   void windowTextsComeFromCurrentLanguage ()
   {
      for (CL_BeanLanguage language : CL_Languages.selectAll ())
      {
         String code= language.getCode ();
         CL_Application.m_strLang= code;
         // Every language file must hold each of these indexes; they cover the texts of the start,
         // licence, trial-over, refusal and piracy windows.
         for (int index : new int[] {8, 24, 29, 30, 31, 33, 34, 35, 36, 1000, 1001, 7001, 8000, 15000})
            assertNotNull (CL_Translations.translateByIndex (index, code), code + " " + index);
         
         // A null owner is enough because these dialogs are built only to read their texts and are
         // never shown.
         assertEquals (CL_Translations.translateByIndex (7001, code), new CL_StartLangDialog (null).getTitle ());
         CL_LicenceDialog licence= new CL_LicenceDialog (null);
         assertEquals (CL_Translations.translateByIndex (29, code), licence.getTitle ());
         List<JLabel> labels= CL_TestSupport.findAll (licence, JLabel.class);
         assertEquals (CL_Translations.translateByIndex (30, code), labels.get (0).getText ());
         assertEquals (CL_Translations.translateByIndex (31, code), labels.get (1).getText ());
         List<JButton> buttons= CL_TestSupport.findAll (licence, JButton.class);
         // The demo button prefixes text 33 with the days left: 30 here, since preferences were
         // cleared in setUp.
         assertEquals ("30 " + CL_Translations.translateByIndex (33, code), buttons.get (0).getText ());
         assertEquals (CL_Translations.translateByIndex (34, code), buttons.get (1).getText ());
      }
   }
   
   
   /** Job 13 : l'ecran d'attente se ferme et la fenetre principale s'ouvre. */
   @Test
   void controllerOpensMainWindow ()
   {
      CL_SplashScreen splash= new CL_SplashScreen ();
      splash.setVisible (true);
      new CL_Controller (splash).init ();
      
      // dispose() leaves the splash non-displayable, which is how the test sees that it was
      // closed.
      assertFalse (splash.isDisplayable ());
      JFrame main= CL_TestSupport.shown (JFrame.class);
      assertEquals (SOFTWARE, main.getTitle ());
      assertEquals (JFrame.EXIT_ON_CLOSE, main.getDefaultCloseOperation ());
   }
}
