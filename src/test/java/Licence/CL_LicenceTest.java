package Licence;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import Application.CL_Application;
import Application.Controller.CL_Controller;
import Application.Model.CL_Translations;

import Constants.CL_Constants;

import SplashScreen.CL_SplashScreen;

import Util.CL_TestSupport;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.prefs.Preferences;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JTextField;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Essai, saisie et controle de la licence, drapeau de piratage ; toujours sans licence valide. */
class CL_LicenceTest implements CL_Constants
{
	private final Preferences	p		= Preferences.userRoot();
	private final int			today	= new GregorianCalendar().get(Calendar.DAY_OF_YEAR);
	private final int			year	= new GregorianCalendar().get(Calendar.YEAR);

	@BeforeEach
	void setUp () throws Exception
	{
		p.clear();
		CL_Application.m_strLang = "EN";
		CL_TestSupport.trapExit();
	}

	@AfterEach
	void tearDown ()
	{
		CL_TestSupport.releaseExit();
	}

	private static String text (final int _index)
	{
		return CL_Translations.translateByIndex(_index, "EN");
	}

	private static CL_LicenceDialog open ()
	{
		return new CL_LicenceDialog(new CL_Controller(new CL_SplashScreen()));
	}

	/** Le bouton montre le message attendu, puis le programme se termine. */
	private static void clickEnds (final JButton _button, final String _title, final String _message) throws Exception
	{
		final CompletableFuture<Void> click = CompletableFuture.runAsync(_button::doClick);
		final JDialog dialog = CL_TestSupport.waitDialog();
		assertEquals(_title, dialog.getTitle());
		assertEquals(_message, CL_TestSupport.closeMessage(dialog));
		final ExecutionException e = assertThrows(ExecutionException.class, () -> click.get(10, TimeUnit.SECONDS));
		assertEquals("exit 0", e.getCause().getMessage());
	}

	/** Job 4 : 30 jours le premier jour, Demo ouvre la fenetre principale. */
	@Test
	void demoShowsDaysLeftAndOpensMainWindow ()
	{
		CL_TestSupport.button(open(), "30 " + text(33)).doClick();
		assertEquals(SOFTWARE, CL_TestSupport.shown(JFrame.class).getTitle());
	}

	/** Job 4 : essai fini, messages 35/36 et fin du programme. */
	@Test
	void trialOverEndsProgram () throws Exception
	{
		p.put("SPKEY", (today - 30) + "");
		p.put("SPYEARKEY", year + "");
		clickEnds(CL_TestSupport.button(open(), "0 " + text(33)), text(35), text(36));
	}

	/** Job 5 : le registre refuse (15000, fin) ; le controle local refuse un mauvais code. */
	@Test
	void enteredLicenceIsRefused () throws Exception
	{
		final CL_LicenceDialog dialog = open();
		final List<JTextField> fields = CL_TestSupport.findAll(dialog, JTextField.class);
		fields.get(0).setText("SPSOMEBODY-1234");
		fields.get(1).setText("1-2-3-4");
		clickEnds(CL_TestSupport.button(dialog, text(34)), SOFTWARE, text(15000));
		assertEquals("", CL_RegistryUser.getName());
		assertFalse(CL_Licence.controlLicence(null, "SPSOMEBODY-1234", "1-2-3-4"));
	}

	/** Job 6 : les anciennes cles sont deplacees ; une licence vide ou fausse ouvre la fiche. */
	@Test
	void storedLicenceIsMovedAndChecked ()
	{
		assertFalse(CL_RegistryUser.verifyKEYS());
		p.put("SPYSOUNDNAMEKEY", "SPSOMEBODY-1234");
		p.put("SPYSOUNDLICENCEKEY", "1-2-3-4");
		assertFalse(CL_RegistryUser.verifyKEYS());
		assertEquals("SPSOMEBODY-1234", CL_RegistryUser.getName());
		assertEquals("1-2-3-4", CL_RegistryUser.getLicence());
		assertEquals("", p.get("SPYSOUNDNAMEKEY", null));
		assertEquals("", p.get("SPYSOUNDLICENCEKEY", null));

		final CL_LicenceDialog dialog = open();
		dialog.start();
		assertTrue(dialog.isShowing());
	}

	/** Job 7 : drapeau pose, message 8000 puis la fiche ; l'essai est fini ; reset leve le drapeau. */
	@Test
	void piracyFlagWarnsAndEndsTrial () throws Exception
	{
		final CL_LicenceDialog dialog = open();
		CL_Registry.block();
		final CompletableFuture<Void> start = CompletableFuture.runAsync(dialog::start);
		assertEquals(text(8000), CL_TestSupport.closeMessage(CL_TestSupport.waitDialog()));
		start.get(10, TimeUnit.SECONDS);
		assertTrue(dialog.isShowing());
		assertEquals(0, CL_Registry.verifyKEYS());

		CL_Registry.resetPirate();
		assertFalse(CL_Registry.verifyPirate());
	}

	/** Job 8 : noms de 10 caracteres ou moins et mauvais codes refuses. */
	@Test
	void shortNamesAndWrongCodesAreRefused ()
	{
		assertFalse(CL_Licence.controlLicence(null, "", ""));
		assertFalse(CL_Licence.controlLicence(null, "SPABCDEFGH", "1-2-3-4"));
		assertFalse(CL_Licence.controlLicence(null, "SPABCDEFGHI", "0-0-0-0"));
	}

	/** L'essai se compte a travers le nouvel an ; fini, il reste bloque. */
	@Test
	void trialCountsAcrossNewYearThenStaysBlocked ()
	{
		p.put("SPYEARKEY", (year - 1) + "");
		p.put("SPKEY", (today + 365 - 10) + "");
		assertEquals(20, CL_Registry.verifyKEYS());

		p.put("SPKEY", (today + 365 - 30) + "");
		assertEquals(0, CL_Registry.verifyKEYS());
		p.put("SPYEARKEY", year + "");
		p.put("SPKEY", today + "");
		assertEquals(0, CL_Registry.verifyKEYS());
	}
}
