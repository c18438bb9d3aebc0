/*
 * Runs the game in the emulator from an empty save for each test and walks the start-up flow: the
 * key or tap setup, the help that follows it, the main menu and its entries, running the setup
 * again, and ending the MIDlet. Each test reads the name of the shown screen's class and that
 * screen's fields by reflection. One test starts a second time to check that the saved controls
 * are read back and the setup is skipped.
 */
package myApp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;

/**
 * The control setup, the menu screens and leaving, as a player meets them from the start.
 */
public class MenuScreensTest
{
	@Before
	public void newPlayer()
	{
		// With the record stores deleted, every test begins as a first start and meets the control
		// setup.
		Emulator.clearSavedData();
	}

	private static String text( Emulator e )
	{
		// Reads the text field of the shown screen, so it works only while a message screen is
		// shown.
		return (String)Emulator.get( e.view(), "text" );
	}

	@Test
	public void firstStartSetsUpKeysThenShowsTheHelpThenTheMenu() throws Exception
	{
		Emulator e = Emulator.start();
		assertEquals( "StartMenu", e.screen() );
		for ( int i = 0; i < Emulator.KEYS.length; i++ ) e.key( Emulator.KEYS[i] );
		e.waitFor( "StartControlsHelpScreen" );
		// The number at the start of the help text tells the control mode: keys without tilt give
		// 1 here, and a tap gives 4 in the next test.
		assertTrue( text( e ).startsWith( "Управление 1" ) );
		e.key( Emulator.SELECT );
		e.waitFor( "MainMenu2" );
	}

	@Test
	public void aTapInTheSetupChoosesTouchControl() throws Exception
	{
		Emulator e = Emulator.start();
		e.tap( 80, 100 );
		e.waitFor( "StartControlsHelpScreen" );
		assertTrue( text( e ).startsWith( "Управление 4" ) );
		assertEquals( Boolean.FALSE, e.statics( "unnamed.Screen", "keysEnabled" ) );
		e.tap( 80, 100 );
		e.waitFor( "MainMenu2" );
	}

	@Test
	public void helpAndAboutShowTheirTextsAndComeBack() throws Exception
	{
		Emulator e = Emulator.startWithKeys();
		e.choose( "Помощь" );
		e.waitFor( "HelpScreen" );
		assertTrue( text( e ).indexOf( "Соберите все маленькие квадраты" ) > 0 );
		e.key( Emulator.SELECT );
		e.waitFor( "MainMenu2" );
		e.choose( "Об игре" );
		e.waitFor( "AboutScreen" );
		assertTrue( text( e ).indexOf( "v1.7" ) > 0 );
		e.key( Emulator.SELECT );
		e.waitFor( "MainMenu2" );
	}

	@Test
	public void controlSetupRunsAgainFromTheMenu() throws Exception
	{
		Emulator e = Emulator.startWithKeys();
		e.choose( "Настр. управления" );
		e.waitFor( "ControlSettingsMenu" );
		// These codes differ from the first setup's, so the assertion shows that the new setup
		// replaced them; 53 is the new select key, which closes the help.
		int[] others = { 50, 56, 52, 54, 53, 35 };
		for ( int i = 0; i < others.length; i++ ) e.key( others[i] );
		e.waitFor( "ControlsHelpScreen" );
		assertArrayEquals( others, (int[])e.statics( "unnamed.Screen", "keyCodes" ) );
		e.key( 53 );
		e.waitFor( "MainMenu2" );
	}

	@Test
	public void exitAndTheMenuKeyEndTheMidlet() throws Exception
	{
		Emulator e = Emulator.startWithKeys();
		e.choose( "Выход" );
		// The MIDlet ends on another thread, so the test polls for up to two seconds.
		for ( int i = 0; i < 100 && !e.ended(); i++ ) Thread.sleep( 20 );
		assertTrue( e.ended() );

		// This start has saved keys, so it goes straight to the main menu, where the menu key also
		// ends the MIDlet.
		e = Emulator.start();
		e.waitFor( "MainMenu2" );
		e.key( Emulator.MENU );
		for ( int i = 0; i < 100 && !e.ended(); i++ ) Thread.sleep( 20 );
		assertTrue( e.ended() );
	}

	@Test
	public void aSecondStartGoesStraightToTheMenuWithTheSavedKeys() throws Exception
	{
		// Only the record store written by this first run carries the keys into the second start.
		Emulator.startWithKeys();
		Emulator e = Emulator.start();
		assertEquals( "MainMenu2", e.screen() );
		assertArrayEquals( Emulator.KEYS, (int[])e.statics( "unnamed.Screen", "keyCodes" ) );
		assertEquals( Boolean.TRUE, e.statics( "unnamed.Screen", "keysEnabled" ) );
	}

	@Test
	public void playOpensTheLevelList() throws Exception
	{
		Emulator e = Emulator.startWithKeys();
		e.openLevelList();
	}
}
