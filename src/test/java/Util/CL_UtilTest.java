/*
 * Checks the utility helpers: the CL_OptionPane file and folder choosers run on the Swing thread
 * and are approved or cancelled from the test thread, CL_Path is read under faked os.name and
 * user.dir values, the extension filter is tried on several names, and CL_Base.getMaxDate is
 * compared with today for a future, a past and an empty BASE. System properties and the BASE
 * parameter are restored in finally blocks because other tests read them.
 */
package Util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import Application.Model.CL_Parameters;

import Constants.CL_Constants;

import java.io.File;
import java.util.Date;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.function.Supplier;

import javax.swing.JFileChooser;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

/** Boites de choix, chemins, filtre et date de reference. */
class CL_UtilTest implements CL_Constants
{
   
   /**
    * Completes the future with whatever the dialog call returns; meanwhile the test thread waits
    * for the modal chooser, presses approve or cancel, then reads the result within 10 seconds.
    */
   private static File choose (Supplier<File> _dialog, boolean _approve) throws Exception
   {
      // La boite modale s'ouvre sur le thread Swing, comme dans le programme.
      CompletableFuture<File> result= new CompletableFuture<File> ();
      // Opening the modal chooser directly on the test thread would block it until closed, so
      // nothing could press its buttons.
      SwingUtilities.invokeLater (() -> result.complete (_dialog.get ()));
      JFileChooser jfc= CL_TestSupport.findAll (CL_TestSupport.waitDialog (), JFileChooser.class).get (0);
      // Approving with the preselected file makes the call return that file; cancelling makes it
      // return null.
      SwingUtilities.invokeAndWait (_approve ? jfc::approveSelection : jfc::cancelSelection);
      return result.get (10, TimeUnit.SECONDS);
   }
   
   
   /** Job 11 : le fichier ou le dossier choisi est rendu, null si l'on annule. */
   @Test
   void choosersReturnChoiceOrNull () throws Exception
   {
      File file= new File (CL_Path.getDefault () + "XML/LANGUAGES.XML").getAbsoluteFile ();
      File dir= file.getParentFile ();
      JFileChooser jfc= new JFileChooser (dir);
      CL_Filter filter= new CL_Filter ("xml", "XML");
      
      assertEquals (file, choose (() -> CL_OptionPane.showDialogFile (jfc, "Open", "OK", "", 'o', file), true));
      assertNull (choose (() -> CL_OptionPane.showDialogFile (jfc, "Open", "OK", "", 'o', file), false));
      assertEquals (file, choose (() -> CL_OptionPane.showDialogFile (jfc, filter, "Open", "OK", "", 'o', file), true));
      // The filtered variant installs the filter on the chooser passed in, and the chooser still
      // holds it after closing.
      assertSame (filter, jfc.getFileFilter ());
      assertEquals (dir, choose (() -> CL_OptionPane.showDialogDirectory (jfc, "Folder", "OK", "", 'o', dir), true));
      assertNull (choose (() -> CL_OptionPane.showDialogDirectory (jfc, "Folder", "OK", "", 'o', dir), false));
   }
   
   
   /** Job 12 : chemin relatif sous Windows, dossier du logiciel ailleurs. */
   @Test
   void pathsFollowSystem ()
   {
      String os= System.getProperty ("os.name");
      String dir= System.getProperty ("user.dir");
      try
      {
         System.setProperty ("user.dir", "C:\\app");
         System.setProperty ("os.name", "Windows 10");
         // Under Windows getDefault is relative and empty, while getAbsoluteDefault turns the
         // backslashes of user.dir into slashes and adds one: C:\app gives C:/app/.
         assertEquals ("", CL_Path.getDefault ());
         assertEquals ("C:/app/", CL_Path.getAbsoluteDefault ());
         System.setProperty ("os.name", "Linux");
         // Elsewhere both return user.dir followed by SOFTWARE and /src/, with the backslash left
         // as it is.
         assertEquals ("C:\\app/" + SOFTWARE + "/src/", CL_Path.getDefault ());
         assertEquals ("C:\\app/" + SOFTWARE + "/src/", CL_Path.getAbsoluteDefault ());
      }
      finally
      {
         System.setProperty ("os.name", os);
         System.setProperty ("user.dir", dir);
      }
   }
   
   
   /** Les dossiers et l'extension, en toute casse, sont acceptes ; les autres fichiers non. */
   @Test
   void filterAcceptsFoldersAndExtension ()
   {
      CL_Filter filter= new CL_Filter ("xml", "XML");
      assertTrue (filter.accept (new File (CL_Path.getDefault ())));
      // Name and extension are both lowercased before comparing, so either case passes.
      assertTrue (filter.accept (new File ("a.XML")));
      assertTrue (filter.accept (new File ("a.xml")));
      assertFalse (filter.accept (new File ("a.txt")));
      // Fails because the name must end with a dot followed by the extension, not just the
      // extension.
      assertFalse (filter.accept (new File ("axml")));
   }
   
   
   /** Une date BASE posterieure l'emporte ; anterieure ou vide, c'est aujourd'hui. */
   @Test
   void maxDateIsLaterOfTodayAndBase () throws Exception
   {
      try
      {
         CL_Parameters.updateRecord ("BASE", "20991231");
         // A BASE after today is returned exactly as parsed.
         assertEquals (DATEFORMATyyyyMMdd.parse ("20991231"), CL_Base.getMaxDate ());
         CL_Parameters.updateRecord ("BASE", "20000101");
         // A past BASE loses to today; a minute of slack covers the separate Date that getMaxDate
         // creates.
         assertTrue (Math.abs (CL_Base.getMaxDate ().getTime () - new Date ().getTime ()) < 60000);
         CL_Parameters.updateRecord ("BASE", "");
         // An empty BASE fails to parse, so the catch falls back to today.
         assertTrue (Math.abs (CL_Base.getMaxDate ().getTime () - new Date ().getTime ()) < 60000);
      }
      finally
      {
         // Leaves BASE empty so later getMaxDate calls in other tests resolve to today.
         CL_Parameters.updateRecord ("BASE", "");
      }
   }
}
