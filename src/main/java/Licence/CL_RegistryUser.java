package Licence;

import Constants.CL_Constants;

import java.util.prefs.Preferences;

/**
 * Gestion de la registry licence
 */
public class CL_RegistryUser implements CL_Constants
{
	// ***********************************************************************************************
	// ************************************ statiques **********************************************
	// ***********************************************************************************************

	/**
	 * Insertion des clés
	 * 
	 * @param _strName
	 *            nom de l'utilisateur
	 * @param _strLicence
	 *            licence
	 */
	public static void insertKEYS (final String _strName, final String _strLicence)
	{
		final Preferences p = Preferences.userRoot();
		p.put("SPNAMEKEY", _strName);
		p.put("SPLICENCEKEY", _strLicence);
	}

	/**
	 * Verification des clés
	 * 
	 * @return si elle est bonne
	 */
	public static boolean verifyKEYS ()
	{
		final Preferences p = Preferences.userRoot();

		if (!p.get("SPYSOUNDNAMEKEY", "").equals("") && p.get("SPNAMEKEY", "").equals(""))
		{
			p.put("SPNAMEKEY", p.get("SPYSOUNDNAMEKEY", ""));
			p.put("SPYSOUNDNAMEKEY", "");
		}
		if (!p.get("SPYSOUNDLICENCEKEY", "").equals("") && p.get("SPLICENCEKEY", "").equals(""))
		{
			p.put("SPLICENCEKEY", p.get("SPYSOUNDLICENCEKEY", ""));
			p.put("SPYSOUNDLICENCEKEY", "");
		}
		return CL_Licence.controlLicence(null, p.get("SPNAMEKEY", ""), p.get("SPLICENCEKEY", ""));
	}

	/**
	 * Récupération du nom
	 * 
	 * @return le nom
	 */
	public static String getName ()
	{
		final Preferences p = Preferences.userRoot();
		return p.get("SPNAMEKEY", "");
	}

	/**
	 * Récupération du numero de licence
	 * 
	 * @return le numero de licence
	 */
	public static String getLicence ()
	{
		final Preferences p = Preferences.userRoot();
		return p.get("SPLICENCEKEY", "");
	}
}
