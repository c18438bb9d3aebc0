package myApp;

import unnamed.MessageScreen;

final class ActionItem extends MessageScreen {

	private final StartMenu owner;

	ActionItem(StartMenu menu, String label) {
		super(label);
		owner = menu;
	}
	
	/**
	 * Whatever the message was, updating it returns to the game's main menu.
	 */
	public final void onClose() {
		StartMenu.getGame(owner).mainMenu.show();
	}
}
