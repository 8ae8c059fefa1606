/*
 * Builds a window titled with the software name that shows one message, text 8000 in the current
 * language, padded by a 20-pixel empty border, sized to fit and centred on screen; the constructor
 * leaves showing it to the caller.
 */
package Pirates;

import Application.CL_Application;
import Application.Model.CL_Translations;

import Constants.CL_Constants;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JLabel;

/**
 * Fiche affichée lorsqu'un piratage est détecté
 */
public class CL_PiratesDlg extends JFrame implements CL_Constants
{
	private static final long	serialVersionUID	= -2307264457712843127L;

	/**
	 * Constructeur
	 */
	public CL_PiratesDlg ()
	{
		setTitle(SOFTWARE);
		final JLabel label = new JLabel(CL_Translations.translateByIndex(8000, CL_Application.m_strLang));
		label.setBorder(BorderFactory.createEmptyBorder(20, 20, 20, 20));
		getContentPane().add(label);
		pack();
		setLocationRelativeTo(null);
	}
}
