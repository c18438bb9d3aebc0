/*
 * First choice screen at startup: accepting shows the controls help and cancelling opens the main
 * menu, and on touch screens both first add the back command to the canvas.
 */
package myApp;

import unnamed.ChoiceScreen;

final class StartMenu extends ChoiceScreen
{
	private final GameScreen game;

	StartMenu( GameScreen game, boolean back )
	{

		super( true );
		this.game = game;
	}

	public final void onAccept()
	{

		if( unnamed.Screen.touchEnabled )
		{ // Add back command
			game.addBackCommand();
		}

		// Show help
		new StartControlsHelpScreen( this, GameScreen.getControlsHelp( game ) ).show();
	}

	public final void onCancel()
	{

		if( unnamed.Screen.touchEnabled )
		{ // Add back command
			game.addBackCommand();
		}

		game.mainMenu.show();
	}

	static GameScreen getGame( StartMenu menu )
	{

		return menu.game;
	}
}
