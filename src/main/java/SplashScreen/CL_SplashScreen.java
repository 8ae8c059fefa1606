package SplashScreen;

import Constants.CL_Constants;

import Util.CL_Path;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Toolkit;

import javax.swing.JFrame;

/** Classe affichant une ecran d'attente lors du chargement de l'application. */
public class CL_SplashScreen extends JFrame implements CL_Constants
{
   
   private static final long serialVersionUID = -5734243938589578280L;
   /**
    * The image is shared by every instance. Set it before imageLoaded, because paint reads the
    * flag first.
    */
   public static Image splashImage= null;
   public static boolean imageLoaded= false;
      
   /** Constructeur par defaut. */
   public CL_SplashScreen ()
   {
      setTitle (SOFTWARE);
      setIconImage (Toolkit.getDefaultToolkit ().getImage (CL_Path.getDefault () + "Images/splashimage.gif"));
   }
   
   
   /** Methode chargee de placer la page au milieu de l'ecran.
    * @param _width Largeur.
    * @param _height Hauteur.
    */
   public void positionAtCenter (int _width, int _height)
   {
      Dimension screenSize= Toolkit.getDefaultToolkit ().getScreenSize ();      
      // Example: a 1920x1080 screen and a 400x300 window give position (760, 390).
      setBounds ((screenSize.width - _width) / 2, (screenSize.height - _height) / 2, _width, _height);
   }
   
   
   /** Methode chargee de dessiner l'image.
    * @param g Affichage.
    */
   public void paint (Graphics g)
   {
      if (imageLoaded)
         g.drawImage (splashImage, 0, 0, null);
   }
   
   
   /** Methode chargee de regenerer l'affichage.
    * @param g Affichage.
    */
   public void update (Graphics g)
   {
      // This redraws straight through paint, without clearing the background first.
      paint (g);
   }
}
