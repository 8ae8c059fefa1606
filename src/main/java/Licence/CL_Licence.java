/*
 * Checks a user name and licence code pair and applies the penalty when the check fails.
 * controlLicence derives four sums from the characters of a name longer than 10 characters and
 * compares them, joined by hyphens, with the entered code. If they match, the part of the name
 * after its first two characters decides the outcome: GR, EN and SI names carry a start date whose
 * three-year term is checked against CL_Base.getMaxDate, and other names must carry a positive
 * number. Failed cases set parameter TRYS, record the name through CL_IP, block the registry keys,
 * show CL_PiratesDlg for 30 seconds and exit.
 */
package Licence;

import Application.Model.CL_Parameters;

import Constants.CL_Constants;

import IP.CL_IP;

import Pirates.CL_PiratesDlg;

import Util.CL_Base;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * Verification des licences
 */
public class CL_Licence implements CL_Constants
{
	// ***********************************************************************************************
	// ************************************ statiques **********************************************
	// ***********************************************************************************************

	/**
	 * Contrôle de la licence saisie
	 * 
	 * @param _licenceDlg
	 *            fiche des licences à masquer en cas de piratage
	 * @param _user
	 *            nom de l'utilisateur
	 * @param _code
	 *            code de la license
	 * @return vrai si le code est bon
	 */
	public static boolean controlLicence (CL_LicenceDialog _licenceDlg, String _user, String _code)
	{
		// One accumulator for each part of the expected code. Each starts at zero and is filled by
		// its own pass over the name.
		int intCodeEntered1 = 0;
		int intCodeEntered2 = 0;
		int intCodeEntered3 = 0;
		int intCodeEntered4 = 0;

		// Names of 10 characters or fewer skip every check and fall through to the final return
		// false, so nothing is recorded for them.
		if ((_user.toString().length() > 10))
		{
			// Each pass adds the character code times a factor, plus an offset. For 'A' (65) the
			// four passes add 65+10=75, 520-7=513, 780+3=783 and 1235-92=1143.
			for (int i = 0; i < _user.toString().length(); i++)
			{
				final char c = _user.charAt(i);
				final int j = c;
				intCodeEntered1 = intCodeEntered1 + (j * 1) + 10;
			}
			for (int i = 0; i < _user.toString().length(); i++)
			{
				final char c = _user.charAt(i);
				final int j = c;
				intCodeEntered2 = intCodeEntered2 + (j * 8) - 7;
			}
			for (int i = 0; i < _user.toString().length(); i++)
			{
				final char c = _user.charAt(i);
				final int j = c;
				intCodeEntered3 = intCodeEntered3 + (j * 12) + 3;
			}
			for (int i = 0; i < _user.toString().length(); i++)
			{
				final char c = _user.charAt(i);
				final int j = c;
				intCodeEntered4 = intCodeEntered4 + (j * 19) - 92;
			}

			// The code must equal the four sums joined by "-" exactly, so extra spaces or
			// different separators fail the comparison.
			final String strCodeEntered = intCodeEntered1 + "-" + intCodeEntered2 + "-" + intCodeEntered3
					+ "-" + intCodeEntered4;
			// String concatenation turns a null code into the text "null" rather than throwing.
			final String strCode = _code + "";

			if (strCode.equals(strCodeEntered))
			{
				// Any exception in the checks below, such as substring bounds or a failed
				// parseInt, reaches the catch block, which applies the full block-and-exit path.
				try
				{
					// A matching code for a name that does not start with "SP" gets the same
					// treatment as piracy.
					if (!_user.startsWith("SP"))
					{
						CL_Parameters.updateRecord("TRYS", "true");
						CL_IP.insertIP(_user, "PIRATE");
						CL_Registry.block();

						if (_licenceDlg != null)
						{
							_licenceDlg.setVisible(false);
						}

						final CL_PiratesDlg piratesDlg = new CL_PiratesDlg();
						piratesDlg.setVisible(true);
						// Paints the dialog at once, because the sleep below holds this thread for
						// 30 seconds.
						piratesDlg.update(piratesDlg.getGraphics());
						try
						{
							Thread.sleep(30 * 1000);
						}
						catch (final InterruptedException ie)
						{
						}
						piratesDlg.setVisible(false);
						// System.exit ends the JVM. The return only satisfies the compiler.
						System.exit(0);
						return false;
					}

					// With a space, the segment checked is from index 2 up to the first space. For
					// example, "SPGR ..." gives "GR".
					if (_user.contains(" "))
					{
						if (_user.substring(2, _user.indexOf(" ")).equals("GR")
								|| _user.substring(2, _user.indexOf(" ")).equals("EN")
								|| _user.substring(2, _user.indexOf(" ")).equals("SI"))
						{
							// Control de la date de possession de la licence réelle, si une !

							Date d = null;
							try
							{
								// The last six characters are parsed with DATEFORMATMMyyyy. A name
								// whose ending does not parse is accepted without any date check.
								d = DATEFORMATMMyyyy.parse(_user.substring(_user.length() - 6));
							}
							catch (final Exception e)
							{
								return true;
							}
							// The calendar moves cumulatively: d3 is start plus three years,
							// d3moins1 is one month before d3, and d3moins3 is four months before
							// d3, not three.
							final GregorianCalendar calendar = new GregorianCalendar();
							calendar.setTime(d);
							calendar.add(Calendar.YEAR, 3);
							final Date d3 = calendar.getTime();
							calendar.add(Calendar.MONTH, -1);
							final Date d3moins1 = calendar.getTime();
							calendar.add(Calendar.MONTH, -3);
							final Date d3moins3 = calendar.getTime();

							// Each warning test is independent, so one call can record both the
							// one-month and the three-month entry.
							if (d3moins1.after(CL_Base.getMaxDate()))
							{
								CL_IP.insertIP(_user, "LICENCE EXPIRE DANS 1 MOIS");
							}

							if (d3moins3.after(CL_Base.getMaxDate()))
							{
								CL_IP.insertIP(_user, "LICENCE EXPIRE DANS 3 MOIS");
							}

							// The licence is accepted while d3 is after the reference date.
							// Otherwise the keys are blocked and false is returned without
							// exiting.
							if (d3.after(CL_Base.getMaxDate()))
							{
								CL_IP.insertIP(_user, "LICENCE EXPIREE");
								return true;
							}
							CL_Registry.block();
							return false;
						}

						// Other names are read as a number. If the segment from index 3 starts
						// with "0", that segment is used; for example, "SPX012 ..." gives 12.
						// Otherwise the segment from index 2 is used, so "SP123 ..." gives 123.
						if (_user.substring(3, _user.indexOf(" ")).startsWith("0"))
						{
							if (Integer.parseInt(_user.substring(3, _user.indexOf(" "))) > 0)
							{
								// OK
								return true;
							}

							// A zero number is treated as piracy.
							CL_Parameters.updateRecord("TRYS", "true");
							CL_IP.insertIP(_user, "PIRATE");
							CL_Registry.block();

							if (_licenceDlg != null)
							{
								_licenceDlg.setVisible(false);
							}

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
							return false;
						}
						else
						{
							// A non-numeric segment makes parseInt throw, which is handled by the
							// catch block below.
							if (Integer.parseInt(_user.substring(2, _user.indexOf(" "))) > 0)
							{
								// OK
								return true;
							}
							CL_Parameters.updateRecord("TRYS", "true");
							CL_IP.insertIP(_user, "PIRATE");
							CL_Registry.block();

							if (_licenceDlg != null)
							{
								_licenceDlg.setVisible(false);
							}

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
							return false;
						}
					}
					else if (_user.contains("-"))
					{
						if (_user.substring(2, _user.indexOf("-")).equals("GR")
								|| _user.substring(2, _user.indexOf("-")).equals("EN")
								|| _user.substring(2, _user.indexOf("-")).equals("SI"))
						{
							// Control de la date de possession de la licence réelle, si une !

							Date d = null;
							try
							{
								d = DATEFORMATMMyyyy.parse(_user.substring(_user.length() - 6));
							}
							catch (final Exception e)
							{
								return true;
							}
							final GregorianCalendar calendar = new GregorianCalendar();
							calendar.setTime(d);
							calendar.add(Calendar.YEAR, 3);
							final Date d3 = calendar.getTime();
							calendar.add(Calendar.MONTH, -1);
							final Date d3moins1 = calendar.getTime();
							calendar.add(Calendar.MONTH, -3);
							final Date d3moins3 = calendar.getTime();

							if (d3moins1.after(CL_Base.getMaxDate()))
							{
								CL_IP.insertIP(_user, "LICENCE EXPIRE DANS 1 MOIS");
							}

							if (d3moins3.after(CL_Base.getMaxDate()))
							{
								CL_IP.insertIP(_user, "LICENCE EXPIRE DANS 3 MOIS");
							}

							if (d3.after(CL_Base.getMaxDate()))
							{
								CL_IP.insertIP(_user, "LICENCE EXPIREE");
								return true;
							}
							CL_Registry.block();
							return false;
						}

						if (_user.substring(3, _user.indexOf("-")).startsWith("0"))
						{
							if (Integer.parseInt(_user.substring(3, _user.indexOf("-"))) > 0)
							{
								// OK
								return true;
							}

							CL_Parameters.updateRecord("TRYS", "true");
							CL_IP.insertIP(_user, "PIRATE");
							CL_Registry.block();

							if (_licenceDlg != null)
							{
								_licenceDlg.setVisible(false);
							}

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
							return false;
						}
						else
						{
							if (Integer.parseInt(_user.substring(2, _user.indexOf("-"))) > 0)
							{
								// OK
								return true;
							}
							CL_Parameters.updateRecord("TRYS", "true");
							CL_IP.insertIP(_user, "PIRATE");
							CL_Registry.block();

							if (_licenceDlg != null)
							{
								_licenceDlg.setVisible(false);
							}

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
							return false;
						}
					}
					else
					{
						// A matching code with neither separator is refused without blocking
						// anything.
						return false;
					}
				}
				catch (final Exception e)
				{
					CL_Parameters.updateRecord("TRYS", "true");
					CL_IP.insertIP(_user, "PIRATE");
					CL_Registry.block();

					if (_licenceDlg != null)
					{
						_licenceDlg.setVisible(false);
					}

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
					return false;
				}
			}
		}
		// Reached for names that are too short or codes that do not match. No state is changed.
		return false;
	}
}
