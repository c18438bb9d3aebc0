/*
 * Main menu that acts on the chosen entry's title prefix: exit confirmation, control setup, help,
 * about or level selection. Before it shows the level list, it counts the level resources and
 * loads the saved progress.
 */
package myApp;

import unnamed.MenuScreen;

final class MainMenu2 extends MenuScreen
{
	private final String[] controlNames;
	private final GameScreen game;

	MainMenu2( GameScreen screen, String title, String[] menuItems, String[] controlNames )
	{
		super( title, menuItems );
		this.game = screen;
		this.controlNames = controlNames;
	}

	public final void onItemSelected( String title, int tag )
	{
		// A tag of -1 leads to midlet.confirmExit() just like the exit entry.
		if( title.startsWith( "Выход" ) )
		{
			midlet.confirmExit();
		}
		if( tag == -1 )
		{
			midlet.confirmExit();
		}
		if( title.startsWith( "Настр. управления" ) )
		{
			( new ControlSettingsMenu( this, false ) ).showSetup( controlNames );
		}
		else if( title.startsWith( "Помощь" ) )
		{
			( new HelpScreen( this, GameScreen.getInstructions( game ) ) ).show();
		}
		else if( title.startsWith( "Об игре" ) )
		{
			( new AboutScreen( this, GameScreen.getAboutText( game ) ) ).show();
		}
		else if( title.startsWith( "Играть" ) )
		{
			// Probes /levels/1.txt, /levels/2.txt and so on; the first missing file at i means
			// there are i - 1 levels, so a missing 41 means 40.
			int start = 1;
			for( int i = start;; i++ )
			{
				String resourceName = "/levels/" + i + ".txt";
				if( !hasResource( resourceName ) )
				{
					GameScreen.setUnlockedLevel( game, 1 );
					int savedLevel = GameScreen.readSavedLevel();
					// The unlocked level is at least 1, so a saved -1 or 0 leaves it at 1.
					if( savedLevel > 1 )
					{
						GameScreen.setUnlockedLevel( game, savedLevel );
					}
					new LevelSelectList( this, "Выбор уровня", i - 1, GameScreen.getUnlockedLevel( game ) ).show();
					break;
				}
			}
		}
	}

	static GameScreen getGame( MainMenu2 menu )
	{
		return menu.game;
	}
}
