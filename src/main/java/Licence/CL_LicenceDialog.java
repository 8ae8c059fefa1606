/*
 * Frame where a user enters a licence name and code, or carries on with the trial. start decides
 * whether the frame is needed: a stored licence that passes CL_RegistryUser.verifyKEYS goes
 * straight to the controller's init. The demo button continues while CL_Registry reports trial
 * days left; otherwise it shows a message, opens the download page and exits. The save button
 * first runs CL_IPPirates.forceTest on the name, then CL_Licence.controlLicence. On success it
 * stores the keys and today's date before calling init.
 */
package Licence;

import Application.CL_Application;
import Application.Controller.CL_Controller;

import Constants.CL_Constants;

import Pirates.CL_PiratesDlg;

import java.awt.Desktop;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.Date;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Saisie de la licence pour mettre à jour la registry
 */
public class CL_LicenceDialog extends JFrame implements ActionListener, CL_Constants
{
	// ***********************************************************************************************
	// ************************************ privees ************************************************
	// ***********************************************************************************************

	private static final long	serialVersionUID	= 8774626589910221950L;

	/**
	 * The demo button's label carries the remaining trial days, fixed when the frame is built.
	 */
	private JButton				m_btnDemo			= null;
	private JButton				m_btnSave			= null;

	private JTextField			m_TxtUser			= null;
	private JTextField			m_TxtCode			= null;

	private CL_Controller		m_controller		= null;
	/**
	 * Reference to this frame, passed to CL_Licence.controlLicence so the frame can be hidden
	 * before the pirate screen.
	 */
	private CL_LicenceDialog	m_licenceDialog		= null;

	// ***********************************************************************************************
	// ************************************ constructeurs ******************************************
	// ***********************************************************************************************

	/**
	 * Constructeur
	 * 
	 * @param _controller
	 *            controller
	 */
	public CL_LicenceDialog (final CL_Controller _controller)
	{
		setTitle(Application.Model.CL_Translations.translateByIndex(29, CL_Application.m_strLang));
		setIconImage(Toolkit.getDefaultToolkit().getImage(Util.CL_Path.getDefault() + "Images/splashimage.gif"));
		// Must run before verifyKEYS below, which parses the stored day and year. If they were
		// empty, Integer.parseInt would throw.
		CL_Registry.insertKEYS();

		m_controller = _controller;
		m_licenceDialog = this;

		final JPanel licencePane = new JPanel();
		// Three rows of two cells with 3-pixel gaps: name label and field, code label and field,
		// then the two buttons.
		licencePane.setLayout(new GridLayout(3, 2, 3, 3));

		licencePane.add(new JLabel(Application.Model.CL_Translations.translateByIndex(30, CL_Application.m_strLang)));
		licencePane.add(m_TxtUser = new JTextField(""));

		licencePane.add(new JLabel(Application.Model.CL_Translations.translateByIndex(31, CL_Application.m_strLang)));
		licencePane.add(m_TxtCode = new JTextField(""));

		licencePane.add(m_btnDemo = createButton(CL_Registry.verifyKEYS() + " "
				+ Application.Model.CL_Translations.translateByIndex(33, CL_Application.m_strLang)));
		licencePane.add(m_btnSave = createButton(Application.Model.CL_Translations.translateByIndex(34, CL_Application.m_strLang)));

		getContentPane().add(licencePane);

		// Closing the frame exits the application, so it cannot continue without a licence or
		// trial choice.
		addWindowListener(new WindowHandler());
		pack();
		setLocationRelativeTo(null);

		// Stays hidden until start decides it is needed.
		setVisible(false);
	}

	/**
	 * Fermeture de la fiche
	 * 
	 */
	class WindowHandler extends WindowAdapter
	{
		/*
		 * (non-Javadoc)
		 * 
		 * @see java.awt.event.WindowAdapter#windowClosing(java.awt.event.WindowEvent)
		 */
		public void windowClosing (final WindowEvent e)
		{
			System.exit(0);
		}
	}

	/*******************************************************
	 * Methods
	 *******************************************************/

	/**
	 * Demarrage de la license
	 */
	public void start ()
	{
		// The pirate flag is checked first. If it is set, the stored licence is not tried; a
		// message is shown and the frame opens anyway.
		if (!CL_Registry.verifyPirate())
		{
			if (CL_RegistryUser.verifyKEYS())
			{
				// A valid stored licence starts the application without showing this frame.
				m_controller.init();
			}
			else
			{
				setVisible(true);
			}
		}
		else
		{
			JOptionPane.showMessageDialog(null, Application.Model.CL_Translations.translateByIndex(8000, CL_Application.m_strLang), SOFTWARE, JOptionPane.INFORMATION_MESSAGE);
			setVisible(true);
		}
	}

	// ***********************************************************************************************
	// ********************************** PRIVEES **************************************************
	// ***********************************************************************************************

	/*******************************************************
	 * createButton
	 *******************************************************/
	private JButton createButton (final String _label)
	{
		final JButton button = new JButton(_label);
		button.setPreferredSize(new Dimension(300, 30));
		// Both buttons share this listener and are told apart by source identity in
		// actionPerformed.
		button.addActionListener(this);
		return button;
	}

	/*******************************************************
	 * Listener
	 *******************************************************/
	public void actionPerformed (final ActionEvent e)
	{
		final Object source = e.getSource();

		if (source == m_btnDemo)
		{
			setVisible(false);
			// 0 means the trial has run out or was blocked. This call may itself write the block
			// flag.
			if (CL_Registry.verifyKEYS() == 0)
			{
				JOptionPane.showMessageDialog(null, Application.Model.CL_Translations.translateByIndex(36, CL_Application.m_strLang), Application.Model.CL_Translations.translateByIndex(35, CL_Application.m_strLang),
						JOptionPane.INFORMATION_MESSAGE);

				// The browser is opened only where the desktop supports it. Errors are printed,
				// and the exit below happens either way.
				if (Desktop.getDesktop().isSupported(Desktop.Action.BROWSE))
				{
					try
					{
						Desktop.getDesktop().browse(new URI("http://www.software-vendor.example/product/download.aspx"));
					}
					catch (final IOException e1)
					{
						e1.printStackTrace();
					}
					catch (final URISyntaxException e1)
					{
						e1.printStackTrace();
					}
				}
				System.exit(0);
			}
			m_controller.init();
		}
		else if (source == m_btnSave)
		{
			// 0 lets the licence check run, 1 is a total block and 2 is piracy. Any other value
			// does nothing.
			final int result = IP.CL_IPPirates.forceTest(m_TxtUser.getText());

			if (result == 0)
			{
				if (CL_Licence.controlLicence(m_licenceDialog, m_TxtUser.getText(), m_TxtCode.getText()))
				{
					// On success the name and code are stored for later starts, and parameter BASE
					// records today's date in DATEFORMATyyyyMMdd form.
					CL_RegistryUser.insertKEYS(m_TxtUser.getText(), m_TxtCode.getText());
					Application.Model.CL_Parameters.updateRecord("BASE", DATEFORMATyyyyMMdd.format(new Date()));

					JOptionPane.showMessageDialog(null,
							Application.Model.CL_Translations.translateByIndex(1000, CL_Application.m_strLang),
							Application.Model.CL_Translations.translateByIndex(24, CL_Application.m_strLang),
							JOptionPane.INFORMATION_MESSAGE);

					setVisible(false);
					m_controller.init();
				}
				else
				{
					// On a wrong code the frame stays open so the user can retry.
					JOptionPane.showMessageDialog(null, Application.Model.CL_Translations.translateByIndex(1001, CL_Application.m_strLang), Application.Model.CL_Translations.translateByIndex(24, CL_Application.m_strLang), JOptionPane.INFORMATION_MESSAGE);
				}
			}
			else if (result == 1)
			{
				// BLOCK -- PIRATE TOTAL

				JOptionPane.showMessageDialog(null, Application.Model.CL_Translations.translateByIndex(15000, CL_Application.m_strLang), SOFTWARE, JOptionPane.INFORMATION_MESSAGE);

				System.exit(0);
			}
			else if (result == 2)
			{
				// PIRATE

				setVisible(false);

				// UPDATE PARAMETRES

				Application.Model.CL_Parameters.updateRecord("TRYS", "true");

				// Same 30-second screen as in CL_Licence, but here without the registry block or
				// the CL_IP record.
				final CL_PiratesDlg piratesDlg = new CL_PiratesDlg();
				piratesDlg.setVisible(true);
				piratesDlg.update(piratesDlg.getGraphics());
				try
				{
					Thread.sleep(30 * 1000);
				}
				catch (final InterruptedException ie)
				{
				}
				piratesDlg.setVisible(false);
				System.exit(0);
			}
		}
	}
}
