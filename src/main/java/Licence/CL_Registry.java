/*
 * Keeps trial and block state in user-root java.util.prefs Preferences. insertKEYS stores the
 * first-run day of year and year once. verifyKEYS turns them into the remaining days of a 30-day
 * trial and writes a block flag when none remain. block sets both flags; verifyPirate reads the
 * pirate flag, and resetPirate sets it back to "OK".
 */
package Licence;

import Constants.CL_Constants;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.prefs.Preferences;

/**
 * Gestion de la registry
 */
public class CL_Registry implements CL_Constants
{
	// ***********************************************************************************************
	// ************************************ staticques **********************************************
	// ***********************************************************************************************

	/**
	 * Selection des clés
	 */
	public static void insertKEYS ()
	{
		final GregorianCalendar calendar = new GregorianCalendar();
		final Preferences p = Preferences.userRoot();
		// Written only when absent, so later runs keep the first-run date.
		if (p.get("SPKEY", "").equals(""))
		{
			p.put("SPKEY", calendar.get(Calendar.DAY_OF_YEAR) + "");
		}
		if (p.get("SPYEARKEY", "").equals(""))
		{
			p.put("SPYEARKEY", calendar.get(Calendar.YEAR) + "");
		}
	}

	/**
	 * Vérification des clés
	 * 
	 * @return nombre de jours de démo restants, 0 si bloqué
	 */
	public static int verifyKEYS ()
	{
		final GregorianCalendar calendar = new GregorianCalendar();
		final int NowDay = calendar.get(Calendar.DAY_OF_YEAR);
		final Preferences p = Preferences.userRoot();

		// A blocked state wins over any date.
		if (p.get("SPOKKEY", "").equals("BLOCK"))
		{
			return 0;
		}

		// PERIODE DE DEMO DE 30 JOURS

		if (calendar.get(Calendar.YEAR) == Integer.parseInt(p.get("SPYEARKEY", "")))
		{
			// Same year: 30 minus days elapsed. For example, start day 100 and today 110 give 20.
			if ((30 - NowDay + Integer.parseInt(p.get("SPKEY", ""))) > 0)
			{
				return 30 - NowDay + Integer.parseInt(p.get("SPKEY", ""));
			}
		}

		if (calendar.get(Calendar.YEAR) > Integer.parseInt(p.get("SPYEARKEY", "")))
		{
			// Any later year counts as 365 days on. For example, start day 360 and today day 5
			// give 30-370+360=20.
			if ((30 - (NowDay + 365) + Integer.parseInt(p.get("SPKEY", ""))) > 0)
			{
				return 30 - (NowDay + 365) + Integer.parseInt(p.get("SPKEY", ""));
			}
		}
		// Once the trial runs out the block is stored, so later calls return 0 straight away.
		p.put("SPOKKEY", "BLOCK");
		return 0;
	}

	/**
	 * Vérification du pirate
	 * 
	 * @return si pirate
	 */
	public static boolean verifyPirate ()
	{
		final Preferences p = Preferences.userRoot();
		if (p.get("SPPIRATEKEY", "").equals("BLOCK"))
		{
			return true;
		}
		return false;
	}

	/**
	 * Reset du pirate
	 */
	public static void resetPirate ()
	{
		final Preferences p = Preferences.userRoot();
		p.put("SPPIRATEKEY", "OK");
	}

	/**
	 * Bloquage
	 */
	public static void block ()
	{
		final Preferences p = Preferences.userRoot();
		// Sets both flags, so the trial check and the pirate check both fail from now on.
		p.put("SPOKKEY", "BLOCK");
		p.put("SPPIRATEKEY", "BLOCK");
	}
}
