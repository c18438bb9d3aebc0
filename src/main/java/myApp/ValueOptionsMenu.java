package myApp;

import unnamed.MenuScreen;

final class ValueOptionsMenu extends MenuScreen
{
	private final MainMenu owner;

	ValueOptionsMenu( MainMenu owner, String title, String[] options )
	{
		super( title, options );
		this.owner = owner;
	}

	/**
	 * A non-empty label must parse as an int, or parseInt throws. A null or empty label keeps the
	 * speed but still applies it.
	 */
	public final void onItemSelected( String speed, int index )
	{
		if( speed != null && speed.length() > 0 )
			GameController.speed = Integer.parseInt( speed );

		GameController.applySpeed();
		MainMenu.getParent( owner ).show();
	}
}
