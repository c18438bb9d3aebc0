/*
 * Message screen shown when no further level loads; closing it returns to the main menu.
 */
package myApp;

import unnamed.MessageScreen;

final class GameEndScreen extends MessageScreen
{
	private final GameScreen game;

	GameEndScreen( GameScreen game, String message )
	{
		super( message );
		this.game = game;
	}

	public final void onClose()
	{
		game.mainMenu.show();
	}
}
