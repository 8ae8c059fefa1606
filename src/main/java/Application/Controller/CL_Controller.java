package Application.Controller;

import Constants.CL_Constants;

import SplashScreen.CL_SplashScreen;

import Util.CL_Path;

import java.awt.Toolkit;

import javax.swing.JFrame;

/** Classe chargee d'ouvrir la fenetre principale une fois la licence acceptee. */
public class CL_Controller implements CL_Constants
{
   
   private CL_SplashScreen m_splashScreen= null;
   
   
   /** Constructeur.
    * @param _splashScreen Ecran d'attente a fermer.
    */
   public CL_Controller (CL_SplashScreen _splashScreen)
   {
      m_splashScreen= _splashScreen;
   }
   
   
   /** Methode chargee de fermer l'ecran d'attente et d'ouvrir la fenetre principale. */
   public void init ()
   {
      m_splashScreen.dispose ();
      
      JFrame frame= new JFrame (SOFTWARE);
      frame.setIconImage (Toolkit.getDefaultToolkit ().getImage (CL_Path.getDefault () + "Images/splashimage.gif"));
      frame.setDefaultCloseOperation (JFrame.EXIT_ON_CLOSE);
      frame.setSize (800, 600);
      frame.setLocationRelativeTo (null);
      frame.setVisible (true);
   }
}
