/*
 * Message screen with the instructions text; closing it shows the game's main menu again.
 */
package myApp;

import unnamed.MessageScreen;

final class HelpScreen extends MessageScreen
{
	private final MainMenu2 menu;

	HelpScreen( MainMenu2 menu, String instructionText )
	{

		super( instructionText );
		this.menu = menu;
	}

	public final void onClose()
	{

		MainMenu2.getGame( menu ).mainMenu.show();
	}
}
