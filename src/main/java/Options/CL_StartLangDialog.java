/*
 * Lets the user pick the application language in a small frame with one combo box of language
 * countries and a save button, its texts translated into the language currently held by
 * CL_Application. The constructor fills the combo, then preselects the stored LANG parameter.
 * Saving writes the chosen code back, marks FIRSTSTART as false, hides the frame and starts the
 * application.
 */
package Options;

import Application.CL_Application;
import Application.Model.CL_Languages;
import Application.Model.CL_Parameters;
import Application.Model.CL_Translations;

import Bean.CL_BeanLanguage;

import Constants.CL_Constants;

import Util.CL_Path;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.Serializable;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

/** Classe permettant de configurer la langue de l'application. */
public class CL_StartLangDialog extends JFrame implements CL_Constants, ActionListener, Serializable
{
   
   private static final long serialVersionUID = 4790804931016682934L;
   private CL_Application m_application= null;
   private JButton m_btnSave= null;
   private JComboBox m_cboLang= null;
      
   /** Constructeur.
    * @param _application Application principale.
    */
   public CL_StartLangDialog (CL_Application _application)
   {      
      setTitle (CL_Translations.translateByIndex (7001, CL_Application.m_strLang));
      setIconImage (Toolkit.getDefaultToolkit ().getImage (CL_Path.getDefault () + "Images/splashimage.gif"));
      m_application= _application;
      
      JPanel pnlDatas= new JPanel ();
      pnlDatas.setLayout (new GridLayout (1, 2, 3, 3));
            
      // Langue
      m_cboLang= createComboBox ();
      // The combo is filled in selectAll order, so each combo position is expected to equal the
      // index CL_Languages uses in selectByIndex and getIndex.
      ArrayList<CL_BeanLanguage> al= CL_Languages.selectAll ();
      for (int i= 0 ; i < al.size () ; i++)
         m_cboLang.addItem (al.get (i).getCountry ());
      pnlDatas.add (new JLabel (CL_Translations.translateByIndex (8, CL_Application.m_strLang)));
      pnlDatas.add (m_cboLang);
         
      // Zone de display
      getContentPane ().add (pnlDatas, BorderLayout.CENTER);
      
      // Boutons
      JPanel pnlButtons= new JPanel ();
      pnlButtons.add (m_btnSave= createButton (CL_Translations.translateByIndex (34, CL_Application.m_strLang)));
      getContentPane ().add (pnlButtons, BorderLayout.SOUTH);
      
      // This must run after the combo is filled, since selecting an index beyond the item count
      // throws an exception.
      restoreParameters ();
      
      pack ();
      setResizable (false);
      setLocationRelativeTo (null);
      // The frame is built hidden, so the caller has to make it visible.
      setVisible (false);
   }
   
   
   /** Permet de creer une JComboBox.
    * @return JComboBox Combo cree.
    */
   private JComboBox createComboBox ()
   {
      JComboBox combo= new JComboBox ();
      // Combo selections also reach actionPerformed, but they are ignored there because only the
      // save button is handled.
      combo.addActionListener (this);
      combo.setPreferredSize (new Dimension (120, 30));
      return combo;
   }
   
   
   /** Permet de creer un bouton.
    * @param _strLabel Titre du bouton.
    * @return JButton Bouton cree.
    */
   private JButton createButton (String _strLabel)
   {
      JButton button= new JButton (_strLabel);
      button.setPreferredSize (new Dimension (120, 30));
      button.addActionListener (this);
      return button;
   }
   
   
   /** Permet d'initialiser les parametres de l'application. */
   private void restoreParameters ()
   {      
      // The LANG code is turned into a language, and its index becomes the combo position.
      m_cboLang.setSelectedIndex (CL_Languages.selectByCode (CL_Parameters.selectByName ("LANG")).getIndex ());
   }
   
   
   /** Permet de mettre a jour les parametres de l'application. */
   private void updateParameters ()
   {      
      // This reverses the lookup in restoreParameters: the combo position gives a language, whose
      // code is stored.
      CL_Parameters.updateRecord ("LANG", CL_Languages.selectByIndex  (m_cboLang.getSelectedIndex ()).getCode ());
      CL_Parameters.updateRecord ("FIRSTSTART", "false");      
   }
   
   
   /** Methode permettant de capter les actions realisees sur l'application.
    * @param e Information sur l'evenement.
    */
   public void actionPerformed (ActionEvent e)
   {
      Object source= e.getSource ();      
      
      if (source == m_btnSave)
      {
         // Both parameters are written before the application is started.
         updateParameters ();
         setVisible (false);
         m_application.start ();
      }
   }
}
