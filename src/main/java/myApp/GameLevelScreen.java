/*
 * Level controller that ties a loaded Board to its GameScreen; closing shows the thanks screen,
 * and advance moves on to the next level.
 */
package myApp;

final class GameLevelScreen extends GameController
{
	private final GameScreen game;

	GameLevelScreen( GameScreen game, Board board, int level )
	{
		super( board, level );
		this.game = game;
	}

	public final void onClose()
	{
		new ThanksScreen( this, GameScreen.getThanksText( game ) ).show();
	}

	public final void advance()
	{ // Go to next level
		// Level completed
		GameScreen.incrementCurrentLevel( game );
		// Progress is saved only when the new level passes the unlocked one: with 5 unlocked,
		// going from 3 to 4 saves nothing, but going from 5 to 6 unlocks and saves 6.
		if( GameScreen.getCurrentLevel( game ) > GameScreen.getUnlockedLevel( game ) )
		{
			GameScreen.setUnlockedLevel( game, GameScreen.getCurrentLevel( game ) );
			GameScreen.saveProgress( GameScreen.getUnlockedLevel( game ) );
		}
		GameScreen.restartLevel(game);
	}

	static GameScreen getGame( GameLevelScreen screen )
	{
		return screen.game;
	}
}
