package Util;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.security.Permission;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;

/** Outils des tests : fenetres affichees, boites modales, sortie du programme interceptee. */
public class CL_TestSupport
{
   
   /** @return Composants du type donne, dans l'ordre d'ajout. */
   public static <T> List<T> findAll (Container _container, Class<T> _type)
   {
      List<T> found= new ArrayList<T> ();
      for (Component c : _container.getComponents ())
      {
         if (_type.isInstance (c))
            found.add (_type.cast (c));
         if (c instanceof Container)
            found.addAll (findAll ((Container) c, _type));
      }
      return found;
   }
   
   
   /** @return Bouton portant le texte donne. */
   public static JButton button (Container _container, String _strText)
   {
      return findAll (_container, JButton.class).stream ().filter (b -> _strText.equals (b.getText ())).findFirst ().get ();
   }
   
   
   /** @return Fenetres affichees. */
   public static List<Window> showing ()
   {
      return Arrays.stream (Window.getWindows ()).filter (Window::isShowing).collect (Collectors.toList ());
   }
   
   
   /** @return Premiere fenetre affichee du type donne, ou null. */
   public static <T> T shown (Class<T> _type)
   {
      return _type.cast (showing ().stream ().filter (_type::isInstance).findFirst ().orElse (null));
   }
   
   
   /** @return Premiere boite modale affichee dans les 10 secondes. */
   public static JDialog waitDialog () throws InterruptedException
   {
      for (int i= 0 ; i < 200 ; i++)
      {
         for (Window w : showing ())
            if (w instanceof JDialog)
               return (JDialog) w;
         Thread.sleep (50);
      }
      throw new AssertionError ("no dialog shown");
   }
   
   
   /** @return Message de la boite, qui est ensuite fermee. */
   public static String closeMessage (JDialog _dialog)
   {
      String message= findAll (_dialog, JOptionPane.class).get (0).getMessage ().toString ();
      _dialog.dispose ();
      return message;
   }
   
   
   /** System.exit leve une SecurityException au lieu d'arreter les tests. */
   public static void trapExit ()
   {
      System.setSecurityManager (new SecurityManager ()
      {
         public void checkPermission (Permission _perm)
         {
         }
         
         public void checkExit (int _status)
         {
            // JFrame.setDefaultCloseOperation (EXIT_ON_CLOSE) le demande aussi : seul Runtime.exit est arrete.
            if (StackWalker.getInstance ().walk (s -> s.anyMatch (f -> f.getClassName ().equals ("java.lang.Runtime"))))
               throw new SecurityException ("exit " + _status);
         }
      });
   }
   
   
   /** Retablit System.exit et ferme les fenetres. */
   public static void releaseExit ()
   {
      System.setSecurityManager (null);
      for (Window w : Window.getWindows ())
         w.dispose ();
   }
}
