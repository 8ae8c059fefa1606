package Application;

import Application.Controller.CL_Controller;
import Application.Model.CL_Parameters;

import Constants.CL_Constants;

import Licence.CL_LicenceDialog;

import Options.CL_StartLangDialog;

import SplashScreen.CL_SplashScreen;

import Util.CL_Path;

import javax.swing.ImageIcon;

/** Classe de demarrage de l'application. */
public class CL_Application implements CL_Constants
{
   
   /** Code (ISO2) de la langue en cours. */
   public static String m_strLang= null;
   private CL_SplashScreen m_splashScreen= null;
   
   
   /** Constructeur : affiche l'ecran d'attente puis la langue (premier demarrage) ou la licence. */
   public CL_Application ()
   {
      ImageIcon image= new ImageIcon (CL_Path.getDefault () + "Images/splashimage.gif");
      CL_SplashScreen.splashImage= image.getImage ();
      CL_SplashScreen.imageLoaded= true;
      m_splashScreen= new CL_SplashScreen ();
      m_splashScreen.setUndecorated (true);
      m_splashScreen.positionAtCenter (image.getIconWidth (), image.getIconHeight ());
      m_splashScreen.setVisible (true);
      
      m_strLang= CL_Parameters.selectByName ("LANG");
      if ("true".equals (CL_Parameters.selectByName ("FIRSTSTART")))
         new CL_StartLangDialog (this).setVisible (true);
      else
         start ();
   }
   
   
   /** Methode chargee de passer au controle de la licence dans la langue choisie. */
   public void start ()
   {
      m_strLang= CL_Parameters.selectByName ("LANG");
      new CL_LicenceDialog (new CL_Controller (m_splashScreen)).start ();
   }
   
   
   /** Point d'entree.
    * @param args Arguments (inutilises).
    */
   public static void main (String[] args)
   {
      new CL_Application ();
   }
}
