package myApp;

import unnamed.MessageScreen;

final class StartControlsHelpScreen extends MessageScreen {

	private final StartMenu owner;

	StartControlsHelpScreen(StartMenu menu, String label) {
		super(label);
		owner = menu;
	}
	
	/**
	 * Closing the controls help returns to the game's main menu.
	 */
	public final void onClose() {
		StartMenu.getGame(owner).mainMenu.show();
	}
}
