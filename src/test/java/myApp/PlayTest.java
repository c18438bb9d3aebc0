/*
 * Plays the levels in the emulator from an empty save. The ball is driven by keys, by taps and
 * drags, and by a tilt value that the tests set through the sensor.acceleration property. The
 * tests then wait on fields of the ball and the level until the game's own threads change them.
 * The level tests depend on where the walls, pieces, cracking cells and turning cells sit in
 * levels 1 to 3. The tilt test ends by destroying the MIDlet and checks that the sensor stops
 * taking readings.
 */
package myApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Playing the levels by keys, by touch and by tilt, completing them, and the in-game menu.
 */
public class PlayTest
{
	@Before
	public void newPlayer()
	{
		Emulator.clearSavedData();
	}

	@After
	public void noSensor()
	{
		// Removes the tilt value that the tilt test sets, so that later tests start without it.
		System.clearProperty( "sensor.acceleration" );
	}

	/** Opens the level list and chooses the selected level. */
	private static void playSelected( Emulator e ) throws Exception
	{
		e.openLevelList();
		e.key( Emulator.SELECT );
		e.waitFor( "GameLevelScreen" );
	}

	/**
	 * Reads one cell code of the shown level, indexed by column and then by row.
	 */
	private static int cell( Emulator e, int x, int y )
	{
		return ( (int[][])Emulator.get( e.view(), "cells" ) )[x][y];
	}

	@Test
	public void theListOffersTheLevelsUpToTheSavedProgress() throws Exception
	{
		Emulator e = Emulator.startWithKeys();
		e.openLevelList();
		// A new player's list offers 3 levels with only level 1 unlocked, so DOWN leaves the
		// selection on 1.
		assertEquals( 3, e.number( "count" ), 0 );
		e.key( Emulator.DOWN );
		e.key( Emulator.SELECT );
		e.waitFor( "GameLevelScreen" );
		assertEquals( 1, e.number( "levelNumber" ), 0 );
	}

	@Test
	public void keysRollAndJumpWhileWallsStopTheBall() throws Exception
	{
		Emulator e = Emulator.startWithKeys();
		playSelected( e );
		// The ball first drops onto the floor; landed() reports when it rests there and can jump.
		Emulator.until( "the ball lands", () -> e.landed() );
		e.key( Emulator.UP );
		Emulator.until( "a jump", () -> e.number( "ball.vy" ) < 0 );
		Emulator.until( "the ball lands", () -> e.landed() );
		e.press( Emulator.RIGHT );
		Emulator.until( "the first piece", () -> e.number( "collected" ) == 1 );
		// RIGHT is still held during this half second, so an x that stays under 112 shows the wall
		// holds the ball; UP then jumps it on to the second piece.
		Thread.sleep( 500 );
		assertTrue( "the wall in column 6 stops the ball", e.number( "ball.x" ) < 120 - 8 );
		e.key( Emulator.UP );
		Emulator.until( "the second piece", () -> e.number( "collected" ) == 2 );
	}

	@Test
	public void theBallFallsOnThroughAnUnwalledEdge() throws Exception
	{
		Emulator e = Emulator.startWithKeys();
		e.level( 1 );
		Emulator.until( "the ball lands", () -> e.landed() );
		( (int[][])Emulator.get( e.view(), "cells" ) )[1][5] = '0';
		// The floor cell at column 1, row 5 was just set to '0', so a y beyond 200 shows the ball
		// dropped through the gap and out past the grid.
		Emulator.until( "a fall through the floor's gap, past the last row", () -> e.number( "ball.y" ) > 200 );
	}

	@Test
	public void theCellsGrowShrinkCrackSpringAndTurn() throws Exception
	{
		Emulator e = Emulator.startWithKeys();
		e.level( 2 );
		Emulator.until( "the ball lands", () -> e.landed() );
		e.press( Emulator.RIGHT );
		// On level 2 the rolling ball passes cells that make size 21 and then 16 again, and a
		// block at column 8, row 6 that turns into 'C'.
		Emulator.until( "growing", () -> e.number( "size" ) == 21 );
		Emulator.until( "shrinking", () -> e.number( "size" ) == 16 );
		Emulator.until( "the block cracks", () -> cell( e, 8, 6 ) == 'C' );
		// The jump carries the ball over the crack into a pit, where a spring throws it up with vy
		// below -5.
		e.key( Emulator.UP );
		Emulator.until( "the fall into the pit", () -> e.number( "ball.y" ) > 130 );
		Emulator.until( "the spring's bounce", () -> e.number( "ball.vy" ) < -5 );
		Emulator.until( "the last piece", () -> e.number( "collected" ) == 2 );
		e.release( Emulator.RIGHT );

		// Finishing a level shows a blank screen before the next level's screen.
		e.waitFor( "BlankScreen" );
		e.waitFor( "GameLevelScreen" );
		assertEquals( 3, e.number( "levelNumber" ), 0 );
		Emulator.until( "the ball lands", () -> e.landed() );
		e.press( Emulator.RIGHT );
		// While RIGHT is held, the arrow cell at column 1, row 2 empties and 'r' appears at column
		// 7, row 1; later 'u' comes back to column 1, row 2.
		Emulator.until( "the turn, which moves the arrow", () -> cell( e, 1, 2 ) == '0' && cell( e, 7, 1 ) == 'r' );
		Emulator.until( "the turn back", () -> cell( e, 1, 2 ) == 'u' );
		e.release( Emulator.RIGHT );
		Emulator.until( "the ball lands", () -> e.landed() );
		e.press( Emulator.LEFT );
		Emulator.until( "the ball reaches column 3", () -> e.number( "ball.x" ) < 80 );
		e.key( Emulator.UP );
		Emulator.until( "the last piece", () -> e.number( "collected" ) == 2 );
		e.release( Emulator.LEFT );

		// Level 3 is the last one, so completing it shows the end screen, and a key leads back to
		// the main menu.
		e.waitFor( "GameEndScreen" );
		e.key( Emulator.SELECT );
		e.waitFor( "MainMenu2" );
	}

	@Test
	public void touchRollsStopsJumpsAndOpensTheMenu() throws Exception
	{
		Emulator e = Emulator.startWithTouch();
		// The tap at y 70 opens the level list; the next tap hits the middle of the first row,
		// found from the listTop and itemHeight that ListMenu.paint stored.
		e.tap( 88, 70 );
		e.waitFor( "LevelSelectList" );
		e.tap( 88, (int)( e.number( "listTop" ) + e.number( "itemHeight" ) / 2 ) );
		e.waitFor( "GameLevelScreen" );
		Emulator.until( "the ball lands", () -> e.landed() );

		// Press and release go straight to the emulator's pointer so that the test chooses when to
		// release; a press at x 170 rolls the ball right until it is released.
		Emulator.pointer().pointerPressed( 170, 150 );
		Emulator.until( "rolling right", () -> e.number( "ball.vx" ) > 3 );
		Emulator.pointer().pointerReleased( 170, 150 );
		Emulator.until( "stopping", () -> e.number( "ball.ax" ) == 0 && e.number( "ball.vx" ) < 0.5 );
		Emulator.pointer().pointerPressed( 88, 150 );
		Thread.sleep( 100 );
		// Dragging 50 pixels up from the press point makes the ball jump.
		Emulator.pointer().pointerDragged( 88, 100 );
		Emulator.until( "a jump", () -> e.number( "ball.vy" ) < 0 );
		Emulator.pointer().pointerReleased( 88, 100 );

		// A tap near the top opens the in-game menu and a tap at y 50 resumes; after that, the
		// canvas's back command opens the menu too.
		e.tap( 88, 20 );
		e.waitFor( "MainMenu" );
		e.tap( 88, 50 );
		e.waitFor( "GameLevelScreen" );
		Object back = Emulator.get( e.canvas(), "backCommand" );
		e.display().commandAction( (javax.microedition.lcdui.Command)back, (javax.microedition.lcdui.Displayable)e.canvas() );
		e.waitFor( "MainMenu" );
	}

	@Test
	public void completingALevelShowsTheNextAndSavesTheProgress() throws Exception
	{
		Emulator e = Emulator.startWithKeys();
		playSelected( e );
		Object first = e.view();
		Emulator.until( "the ball lands", () -> e.landed() );
		e.press( Emulator.RIGHT );
		// After the first piece the wall slows the ball below vx 2, and the jump that follows
		// completes level 1.
		Emulator.until( "the wall", () -> e.number( "collected" ) == 1 && e.number( "ball.vx" ) < 2 );
		e.key( Emulator.UP );
		e.waitFor( "BlankScreen" );
		e.release( Emulator.RIGHT );
		e.waitFor( "GameLevelScreen" );
		assertTrue( e.view() != first );
		assertEquals( 2, e.number( "levelNumber" ), 0 );

		// A new emulator run reads the saved progress, so level 2 is unlocked and already
		// selected.
		Emulator again = Emulator.start();
		again.openLevelList();
		assertEquals( 2, again.number( "unlocked" ), 0 );
		again.key( Emulator.SELECT );
		again.waitFor( "GameLevelScreen" );
		assertEquals( 2, again.number( "levelNumber" ), 0 );
	}

	@Test
	public void theInGameMenuResumesChangesSpeedAndZoomRestartsAndLeaves() throws Exception
	{
		Emulator e = Emulator.startWithKeys();
		playSelected( e );
		Object game = e.view();
		e.menu( "Продолжить" );
		e.waitFor( "GameLevelScreen" );

		e.menu( "Скорость игры" );
		e.waitFor( "ValueOptionsMenu" );
		e.choose( "3" );
		e.waitFor( "GameLevelScreen" );
		// Speed entry 3 gives a frameDelay of 25 on the midlet.
		assertEquals( 25, Emulator.get( e.midlet, "frameDelay" ) );

		e.menu( "Увеличение" );
		e.waitFor( "ScaleOptionsMenu" );
		e.choose( "2.0" );
		e.waitFor( "GameLevelScreen" );
		assertEquals( 20, e.statics( "myApp.GameController", "zoom" ) );
		// The ball image is 1.7 cells wide, rounded: (17 * 20 + 5) / 10 = 34 at zoom 20.
		assertEquals( ( 17 * 20 + 5 ) / 10, ( (javax.microedition.lcdui.Image)Emulator.get( game, "ballImage" ) ).getWidth() );
		javax.microedition.lcdui.Image[] sprites = (javax.microedition.lcdui.Image[])e.statics( "myApp.Sprites", "sprites" );
		assertEquals( 41, sprites[1].getWidth() );

		e.press( Emulator.RIGHT );
		Emulator.until( "a piece", () -> e.number( "collected" ) == 1 );
		e.key( Emulator.MENU );
		e.waitFor( "MainMenu" );
		e.release( Emulator.RIGHT );
		// RIGHT is released only once the menu shows, so no held key carries into the restarted
		// level, which must begin at x 30 with nothing collected.
		e.choose( "Повтор уровня" );
		e.waitFor( "GameLevelScreen" );
		assertEquals( 0, e.number( "collected" ), 0 );
		assertEquals( 30, e.number( "ball.x" ), 0 );

		// Exit from the in-game menu shows the thanks screen and does not end the MIDlet.
		e.menu( "Выход" );
		e.waitFor( "ThanksScreen" );
		e.key( Emulator.SELECT );
		e.waitFor( "MainMenu2" );
	}

	@Test
	public void tiltRollsTheBallAndIsReleasedAtTheEnd() throws Exception
	{
		// Read as x, then y; with a tilt value present the setup saves tilt, so the help text
		// starts with 2.
		System.setProperty( "sensor.acceleration", "-3,0" );
		Emulator e = Emulator.start();
		for ( int i = 0; i < Emulator.KEYS.length; i++ ) e.key( Emulator.KEYS[i] );
		e.waitFor( "StartControlsHelpScreen" );
		assertTrue( ( (String)Emulator.get( e.view(), "text" ) ).startsWith( "Управление 2" ) );
		e.key( Emulator.SELECT );
		e.waitFor( "MainMenu2" );
		playSelected( e );
		// A reading of -3 rolls the ball right with ax 3, so the sign is flipped.
		Emulator.until( "rolling right with the tilt", () -> e.number( "ball.ax" ) == 3 && e.number( "ball.x" ) > 40 );
		System.setProperty( "sensor.acceleration", "0.4,2" );
		// An x of 0.4 is under half a unit, so ax drops to 0.
		Emulator.until( "no roll under half a unit", () -> e.number( "ball.ax" ) == 0 );
		Emulator.until( "the ball lands", () -> e.landed() );
		e.key( Emulator.UP );
		Emulator.until( "a jump", () -> e.number( "ball.vy" ) < 0 );

		e.menu( "Выход" );
		e.waitFor( "ThanksScreen" );
		e.key( Emulator.SELECT );
		e.waitFor( "MainMenu2" );
		e.choose( "Настр. управления" );
		e.waitFor( "ControlSettingsMenu" );
		// Running the setup again with a tap keeps the open sensor, so the mode is touch with tilt
		// and the help text starts with 3.
		e.tap( 88, 100 );
		e.waitFor( "ControlsHelpScreen" );
		assertTrue( ( (String)Emulator.get( e.view(), "text" ) ).startsWith( "Управление 3" ) );
		e.tap( 88, 100 );
		e.waitFor( "MainMenu2" );
		e.level( 1 );
		Emulator.until( "the ball lands", () -> e.landed() );
		// In touch mode a plain tap, with no drag, also makes the ball jump.
		e.tap( 88, 150 );
		Emulator.until( "a jump by a tap", () -> e.number( "ball.vy" ) < 0 );

		Object sensor = e.statics( "unnamed.Screen", "tiltSensor" );
		e.destroy();
		// The test expects ending the MIDlet to release the sensor, so the new value -1 never
		// reaches x, which keeps 0.4.
		System.setProperty( "sensor.acceleration", "-1,2" );
		Thread.sleep( 300 );
		assertEquals( 0.4, ( (Double)Emulator.get( sensor, "x" ) ).doubleValue(), 0 );
	}
}
