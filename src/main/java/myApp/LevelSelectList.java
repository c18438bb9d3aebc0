/*
 * Level list built by MainMenu2; setting the selected index loads that level through the game's
 * selectLevel.
 */
package myApp;

import unnamed.ListMenu;

final class LevelSelectList extends ListMenu
{
	private final MainMenu2 mainMenu;

	LevelSelectList( MainMenu2 mainMenu, String title, int currentIndex, int maxIndex )
	{

		super( title, currentIndex, maxIndex );
		this.mainMenu = mainMenu;
	}

	public final void setSelectedIndex( int level )
	{

		MainMenu2.getGame( mainMenu ).selectLevel( level );
	}
}
