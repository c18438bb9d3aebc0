/*
 * A message screen with the about text; closing it shows the game's main menu again.
 */
package myApp;

import unnamed.MessageScreen;

final class AboutScreen extends MessageScreen
{

	private final MainMenu2 menu;

	AboutScreen( MainMenu2 menu, String aboutText )
	{
		super( aboutText );
		this.menu = menu;
	}

	public final void onClose()
	{
		MainMenu2.getGame( menu ).mainMenu.show();
	}
}
