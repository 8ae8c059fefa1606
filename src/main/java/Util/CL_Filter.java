package Util;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/** Classe filtrant les fichiers d'une boite de dialogue par leur extension. */
public class CL_Filter extends FileFilter
{
   
   private String m_strExtension= null;
   private String m_strDescription= null;
   
   
   /** Constructeur.
    * @param _strExtension Extension acceptee (sans le point).
    * @param _strDescription Description du filtre.
    */
   public CL_Filter (String _strExtension, String _strDescription)
   {
      m_strExtension= _strExtension;
      m_strDescription= _strDescription;
   }
   
   
   /** Methode chargee d'accepter les repertoires et les fichiers de l'extension.
    * @param _file Fichier.
    * @return Vrai si le fichier est accepte.
    */
   public boolean accept (File _file)
   {
      return _file.isDirectory () || _file.getName ().toLowerCase ().endsWith ("." + m_strExtension.toLowerCase ());
   }
   
   
   /** @return Description du filtre. */
   public String getDescription ()
   {
      return m_strDescription;
   }
}
