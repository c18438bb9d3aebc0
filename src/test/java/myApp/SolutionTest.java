/*
 * Replays each shipped level solution through the in-game menu, checks that a level without a
 * solution just resumes play, and round-trips the input recorder's byte format.
 */
package myApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;

/**
 * The in-game menu's "Решение": the shipped recordings replayed by the game's own recorder.
 */
public class SolutionTest
{
	@Test
	public void eachShippedSolutionCompletesItsLevelThenGivesItBack() throws Exception
	{
		Emulator.clearSavedData();
		Emulator e = Emulator.startWithKeys();
		for ( int level = 1; level <= 3; level++ )
		{
			Object game = e.level( level );
			e.menu( "Решение" );
			e.waitFor( "GameLevelScreen" );
			e.press( Emulator.LEFT );
			// While a recording plays, a held LEFT key must not reach the game's input state.
			assertFalse( "the player's keys are ignored", ( (Boolean)Emulator.get( game, "leftHeld" ) ).booleanValue() );
			e.release( Emulator.LEFT );
			// Completion means every collectible taken and the game paused; afterwards the same
			// game object comes back with zero collected, running, still on the same level.
			Emulator.until( "level " + level + " completed by the replay", () -> e.number( "collected" ) == e.number( "totalCollectibles" ) && Boolean.TRUE.equals( Emulator.get( game, "paused" ) ) );
			Emulator.until( "the level given back", () -> e.view() == game && e.number( "collected" ) == 0 && Boolean.FALSE.equals( Emulator.get( game, "paused" ) ) );
			assertEquals( level, e.number( "levelNumber" ), 0 );
		}
		// Replays leave the saved level unset, so watching a solution earns no progress.
		assertEquals( "no progress saved", -1, Emulator.call( e.canvas(), "readSavedLevel" ) );
	}

	@Test
	public void aLevelWithoutItsSolutionGoesBackToTheGame() throws Exception
	{
		Emulator.clearSavedData();
		Emulator e = Emulator.startWithKeys();
		Object game = e.level( 1 );
		e.key( Emulator.MENU );
		e.waitFor( "MainMenu" );
		// Level 9 has no recording, so choosing the solution falls straight back to the unpaused
		// game.
		Emulator.set( e.view(), "level", 9 );
		e.choose( "Решение" );
		e.waitFor( "GameLevelScreen" );
		assertEquals( Boolean.FALSE, Emulator.get( game, "paused" ) );
	}

	@Test
	public void theRecorderReadsBackWhatItRecorded() throws Exception
	{
		Emulator e = Emulator.start();
		// The game's classes are looked up through the midlet's own class loader.
		Class recorderClass = Class.forName( "unnamed.InputRecorder", true, e.midlet.getClass().getClassLoader() );
		Object recorder = recorderClass.getConstructor( int.class ).newInstance( 100 );
		Emulator.call( recorder, "addTime", 300L );
		Emulator.call( recorder, "addAction", (int)'U' );
		// 70000 does not fit in 16 bits, so this checks that larger gaps survive the byte round
		// trip.
		Emulator.call( recorder, "addTime", 70000L );
		Emulator.call( recorder, "addAction", (int)'l' );
		Object replay = recorderClass.getConstructor( int.class ).newInstance( 100 );
		Emulator.call( replay, "load", Emulator.call( recorder, "toBytes" ) );
		assertEquals( 300L, Emulator.call( replay, "nextTime" ) );
		assertEquals( (int)'U', Emulator.call( replay, "nextAction" ) );
		assertEquals( 70000L, Emulator.call( replay, "nextTime" ) );
		assertEquals( (int)'l', Emulator.call( replay, "nextAction" ) );
		assertEquals( "past the end, a tick that never comes", Long.MAX_VALUE, Emulator.call( replay, "nextTime" ) );
	}
}
