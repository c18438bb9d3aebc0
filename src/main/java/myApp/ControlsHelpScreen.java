/*
 * Shows the controls help text; closing it reaches the game through the settings menu's MainMenu2
 * and shows the main menu.
 */
package myApp;

import unnamed.MessageScreen;

final class ControlsHelpScreen extends MessageScreen
{

	private final ControlSettingsMenu controlSettings;

	ControlsHelpScreen( ControlSettingsMenu controlSettings, String text )
	{
		super( text );
		this.controlSettings = controlSettings;
	}

	public final void onClose()
	{
		MainMenu2.getGame( ControlSettingsMenu.getMainMenu( controlSettings ) ).mainMenu.show();
	}
}
