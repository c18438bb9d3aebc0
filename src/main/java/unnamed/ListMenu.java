/*
 * Draws a scrolling list of level numbers on the shared canvas and passes the chosen number to the
 * subclass. paint works out the list's top, the row height and the first visible row, and stores
 * them in fields. keyPressed moves the selection within 1 to unlocked. pointerPressed maps a tap
 * through the layout that paint last stored, so taps that come before the first paint are ignored.
 */
package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * The level list: levels 1 to count, of which 1 to unlocked can be chosen. It scrolls, so any
 * count fits the screen.
 */
public abstract class ListMenu extends Screen
{
	private String title;
	
	private int count;
	
	private int unlocked;
	
	private int selected;
	
	/**
	 * Level number in the top visible row; paint moves it to follow the selection.
	 */
	private int first;
	
	/**
	 * Set by paint to the y of the first row, so a tap is matched against the last painted layout.
	 */
	private int listTop;
	
	/**
	 * Stays zero until the first paint, which pointerPressed checks before it divides.
	 */
	private int itemHeight;
	
	/**
	 * The selection starts at the highest level that can be chosen.
	 */
	public ListMenu( String title, int count, int unlocked )
	{
		this.title = title;
		this.count = count;
		// Clamped so that, for example, unlocked 5 with count 3 gives 3; no selection or tap can
		// then go past the last level.
		this.unlocked = unlocked < count ? unlocked : count;
		selected = this.unlocked;
		first = 1;
	}
	
	/**
	 * Receives the chosen level's number.
	 */
	public abstract void setSelectedIndex( int level );
	
	public final void paint( Graphics g )
	{
		g.setColor( backgroundColor );
		g.fillRect( 0, 0, width, height );
		Font font = screenFont();
		g.setFont( font );
		int fontHeight = font.getHeight();
		
		g.setColor( shadeColor( 0xC0 ) );
		g.drawString( title, width / 2, fontHeight / 2, Graphics.HCENTER | Graphics.TOP );
		// Leaves room for the title: two font heights plus 6 pixels from the top.
		listTop = 6 + ( fontHeight << 1 );
		int listBottom = height - 6;
		g.setColor( shadeColor( 0xB0 ) );
		g.drawRect( 5, listTop - 1, width - 11, listBottom + 1 - listTop );
		g.setColor( shadeColor( 0x30 ) );
		g.fillRect( 6, listTop, width - 12, listBottom - listTop );
		
		// The window of rows moves just enough to keep the selection in view.
		listTop += 2; listBottom -= 2;
		itemHeight = fontHeight + 2;
		int rows = ( listBottom - listTop ) / itemHeight;
		if ( selected < first ) first = selected;
		// Example: with rows 4 and first 1, selecting 6 sets first to 6 - 4 + 1 = 3, so rows 3 to
		// 6 show; selecting 2 afterwards sets first back to 2.
		if ( selected >= first + rows ) first = selected - rows + 1;
		for ( int level = first; level <= count && level < first + rows; level++ )
		{
			int y = listTop + ( level - first ) * itemHeight;
			if ( level == selected )
			{
				g.setColor( shadeColor( 0x50 ) );
				g.fillRoundRect( 12, y, width - 24, itemHeight, itemHeight / 2, itemHeight / 2 );
				g.setColor( color );
			}
			else
			{
				// Levels above unlocked are drawn dimmer than those that can be chosen.
				g.setColor( shadeColor( level <= unlocked ? 0xB0 : 0x60 ) );
			}
			g.drawString( "Уровень " + level, width / 2, y + 1, Graphics.HCENTER | Graphics.TOP );
		}
	}
	
	public final void keyPressed( int keyCode )
	{
		if ( !keysEnabled ) return;
		// Index 0 of keyCodes moves up the list, index 1 moves down and index 4 chooses; the
		// selection stays within 1 to unlocked.
		if ( keyCode == keyCodes[0] && selected > 1 ) selected--;
		if ( keyCode == keyCodes[1] && selected < unlocked ) selected++;
		if ( keyCode == keyCodes[4] )
		{
			// Returns without a repaint, since the subclass decides which screen shows next.
			setSelectedIndex( selected );
			return;
		}
		canvas.repaint();
	}
	
	public final void pointerPressed( int x, int y )
	{
		if ( !touchEnabled || itemHeight == 0 || y < listTop ) return;
		// Example: listTop 40, itemHeight 18, first 1 and a tap at y 60 give level 1 + 20 / 18 =
		// 2.
		int level = first + ( y - listTop ) / itemHeight;
		// A tap on a locked level, or past the last level, gives a number above unlocked and is
		// ignored.
		if ( level > unlocked ) return;
		selected = level;
		setSelectedIndex( selected );
	}
}
