/*
 * Checks two rules directly: one tick that turns the level rotates the grid, its arrows and the
 * ball together, and saved progress is kept apart from the controls and capped at the last level.
 */
package myApp;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * The rules that play rests on, each checked where a fault would not already fail a job's test.
 */
public class RulesTest
{
	@Test
	public void aTurnMovesTheGridTheArrowsAndTheBallTogether() throws Exception
	{
		Emulator.clearSavedData();
		Emulator e = Emulator.startWithKeys();
		Object game = e.level( 3 );
		Emulator.set( e.midlet, "paused", Boolean.TRUE );
		Thread.sleep( 200 );
		Object ball = Emulator.get( game, "ball" );
		// The ball is placed by hand with no vertical speed, so the single direct tick below fixes
		// where it ends up.
		Emulator.set( ball, "x", 110.0 );
		Emulator.set( ball, "y", 171.0 );
		Emulator.set( ball, "vy", 0.0 );
		Emulator.call( game, "tick" );
		int[][] cells = (int[][])Emulator.get( game, "cells" );
		for ( int y = 0; y < 10; y++ ) assertEquals( "the floor turns into the left wall", '1', cells[0][y] );
		assertEquals( "the start's column is now the top row", '1', cells[1][0] );
		assertEquals( "the up arrow at (1,2) now points right from (7,1)", 'r', cells[7][1] );
		assertEquals( "the piece at (8,6) now lies at (3,8)", '7', cells[3][8] );
		// The ball turns with the grid as (x, y) to (200 − y, x), so (110, 171) becomes about (29,
		// 110).
		assertEquals( 200 - 171.0, e.number( "ball.x" ), 1.5 );
		assertEquals( 110.0, e.number( "ball.y" ), 1.5 );
	}

	@Test
	public void progressIsSavedApartFromTheControlsAndPastTheLastLevel() throws Exception
	{
		Emulator.clearSavedData();
		Emulator e = Emulator.startWithKeys();
		assertEquals( "nothing saved", -1, Emulator.call( e.canvas(), "readSavedLevel" ) );
		Emulator.call( e.canvas(), "saveProgress", 4 );
		assertEquals( 4, Emulator.call( e.canvas(), "readSavedLevel" ) );

		// A fresh start keeps the key setup and opens on MainMenu2; the saved 4 lies past the last
		// level, so the list and the game land on 3.
		Emulator again = Emulator.start();
		assertEquals( "the controls are kept", "MainMenu2", again.screen() );
		again.openLevelList();
		assertEquals( 3, again.number( "selected" ), 0 );
		again.key( Emulator.SELECT );
		again.waitFor( "GameLevelScreen" );
		assertEquals( 3, again.number( "levelNumber" ), 0 );
	}
}
