/*
 * Shown when a level screen closes; closing it shows the main menu of that level's game.
 */
package myApp;

import unnamed.MessageScreen;

final class ThanksScreen extends MessageScreen
{
	private final GameLevelScreen level;

	ThanksScreen( GameLevelScreen level, String thanksText )
	{

		super( thanksText );
		this.level = level;
	}

	public final void onClose()
	{

		GameLevelScreen.getGame( level ).mainMenu.show();
	}
}
