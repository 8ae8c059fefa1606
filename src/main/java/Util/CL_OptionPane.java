package Util;

import java.io.File;

import javax.swing.JFileChooser;

/** Classe chargee de mettre en place les boites de dialogue. */
public class CL_OptionPane
{   
   
   /** Methode chargee d'ouvrir une boite de dialogue.
    * @param _jfc Boite de dialogue.
    * @param _strTitle Titre de la boite de dialogue.
    * @param _strButtonLabel Texte du bouton de validation.
    * @param _strInfoButton Info-bulle du bouton.
    * @param _charShortcutButton Raccourci du bouton.
    * @param _file Fichier.
    * @return File Fichier selectionne.
    */
   public static File showDialogFile (JFileChooser _jfc, String _strTitle, String _strButtonLabel, String _strInfoButton, char _charShortcutButton, File _file)
   {
      // The chooser passed in keeps its state between calls. This overload sets no filter, so a
      // filter left by the filtered overload stays active.
      _jfc.setDialogTitle (_strTitle);
      _jfc.setApproveButtonText (_strButtonLabel);
      _jfc.setApproveButtonToolTipText (_strInfoButton);
      _jfc.setApproveButtonMnemonic (_charShortcutButton);
      _jfc.setFileSelectionMode (JFileChooser.FILES_ONLY);
      // The current directory is rescanned so that files created since the chooser was last shown
      // are listed.
      _jfc.rescanCurrentDirectory ();
      _jfc.setSelectedFile (_file);
      // A null parent leaves the dialog without an owner. A null button text keeps the text set
      // above.
      int resultat= _jfc.showDialog (null, null);
      // Cancel, closing the window or an error all return null.
      return (resultat == JFileChooser.APPROVE_OPTION) ? _jfc.getSelectedFile () : null;
   }
   
   
   /** Methode chargee d'ouvrir une boite de dialogue.
   * @param _jfc Boite de dialogue.
   * @param _cFilter Filtre.
   * @param _strTitle Titre de la boite de dialogue.
   * @param _strButtonLabel Texte du bouton de validation.
   * @param _strInfoButton Info-bulle du bouton.
   * @param _charShortcutButton Raccourci du bouton.
   * @param _file Fichier.
   * @return File Fichier selectionne.
   */
   public static File showDialogFile (JFileChooser _jfc, CL_Filter _cFilter, String _strTitle, String _strButtonLabel, String _strInfoButton, char _charShortcutButton, File _file)
   {
      _jfc.setDialogTitle (_strTitle);
      _jfc.setApproveButtonText (_strButtonLabel);
      _jfc.setApproveButtonToolTipText (_strInfoButton);
      _jfc.setApproveButtonMnemonic (_charShortcutButton);
      _jfc.setFileSelectionMode (JFileChooser.FILES_ONLY);
      _jfc.rescanCurrentDirectory ();
      _jfc.setSelectedFile (_file);
      _jfc.setFileFilter (_cFilter);
      int resultat= _jfc.showDialog (null, null);
      return (resultat == JFileChooser.APPROVE_OPTION) ? _jfc.getSelectedFile () : null;
   }
   

   /** Methode chargee d'ouvrir une boite de dialogue.
    * @param _jfc Boite de dialogue.
    * @param _strTitle Titre de la boite de dialogue.
    * @param _strButtonLabel Texte du bouton de validation.
    * @param _strInfoButton Info-bulle du bouton.
    * @param _charShortcutButton Raccourci du bouton.
    * @param _dir Repertoire.
    * @return File Fichier selectionne.
    */
   public static File showDialogDirectory (JFileChooser _jfc, String _strTitle, String _strButtonLabel, String _strInfoButton, char _charShortcutButton, File _dir)
   {
      _jfc.setDialogTitle (_strTitle);
      _jfc.setApproveButtonText (_strButtonLabel);
      _jfc.setApproveButtonToolTipText (_strInfoButton);
      _jfc.setApproveButtonMnemonic (_charShortcutButton);
      // Only directories can be chosen here, so the returned File is a directory.
      _jfc.setFileSelectionMode (JFileChooser.DIRECTORIES_ONLY);
      _jfc.rescanCurrentDirectory ();
      _jfc.setSelectedFile (_dir);
      int resultat= _jfc.showDialog (null, null);
      return (resultat == JFileChooser.APPROVE_OPTION) ? _jfc.getSelectedFile () : null;
   }
}
