/*
 * A choice screen opened from the main menu: accepting shows the controls help for the current
 * input mode, and cancelling shows the main menu.
 */
package myApp;

import unnamed.ChoiceScreen;

final class ControlSettingsMenu extends ChoiceScreen
{

	private final MainMenu2 mainMenu;

	ControlSettingsMenu( MainMenu2 mainMenu, boolean back )
	{
		super( false );
		this.mainMenu = mainMenu;
	}

	public final void onAccept()
	{
		new ControlsHelpScreen( this, GameScreen.getControlsHelp( MainMenu2.getGame( mainMenu ) ) ).show();
	}

	public final void onCancel()
	{
		MainMenu2.getGame( mainMenu ).mainMenu.show();
	}

	static MainMenu2 getMainMenu( ControlSettingsMenu menu )
	{
		return menu.mainMenu;
	}
}
