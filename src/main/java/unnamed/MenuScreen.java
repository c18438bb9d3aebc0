/*
 * Draws a framed vertical list of text items, with an optional title, and turns key and touch
 * input into calls to onItemSelected. Each paint recomputes the layout and stores listTop and
 * itemHeight. pointerPressed reuses those values for hit-testing, so touches map to the last
 * painted layout. Navigation keys move selectedIndex with wraparound and then repaint. Confirm
 * reports the item and its index. Cancel and dismiss report an empty string and -1. All colors are
 * shades of the shared drawing color.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Menu interface implementations.
 */
public abstract class MenuScreen extends Screen
{
	private String[] items;
	
	private int selectedIndex;
	
	private String title;
	
	private int listTop;
	
	private int listBottom;
	
	private int itemHeight;
	
	public MenuScreen( String figureName, String[] itemsList )
	{
		this.items = itemsList;
		this.title = figureName;
		selectedIndex = 0;
	}
	
	/**
	 * The index must lie in 0 to items.length - 1, because a later confirm key indexes items with
	 * it.
	 */
	public final void setSelectedIndex( int index )
	{
		selectedIndex = index;
	}
			
	public abstract void onItemSelected( String selectedString, int selectedIndex );
	
	public final void paint( Graphics g )
	{
		// Clean.
		g.setColor( backgroundColor );
		g.fillRect( 0, 0, width, height );
		
		// Create proper font for title.				
		g.setFont( screenFont() );
		int fontHeight = g.getFont().getHeight();
		
		// Draw list frame.
		listTop = 6; listBottom = height - 6;
		if ( title != null )
		{			
			g.setColor( shadeColor( 0xC0 ) );
			g.drawString( title, width / 2, fontHeight / 2, Graphics.HCENTER | Graphics.TOP );
			// The title takes two font heights of space above the frame.
			listTop += fontHeight << 1;
		}
		g.setColor( shadeColor( 0xB0 ) );
		g.drawRect( 5, listTop - 1, width - 11, listBottom + 1 - listTop );
		g.setColor( shadeColor( 0x30 ) );
		g.fillRect( 6, listTop, width - 12, listBottom - listTop );

		listTop += 2; listBottom -= 2;
		itemHeight = fontHeight;
		while( items.length * ( itemHeight + 1 ) < listBottom - listTop ) itemHeight++;		
		int highlightColor = shadeColor( 0x50 );
		int regularColor = shadeColor( 0xB0 );
		
		// Draw items' buttons.
		for ( int i=0; i < items.length; i++ )
		{
			if ( i == selectedIndex )
			{
				g.setColor( highlightColor );
				g.fillRoundRect( 12, listTop + i * itemHeight, width - 24, itemHeight, itemHeight / 2, itemHeight / 2 );
	
				g.setColor( color );
				// Centers the text vertically inside its row.
				g.drawString( items[i], width / 2, listTop + i * itemHeight + ( itemHeight - fontHeight ) / 2, Graphics.HCENTER | Graphics.TOP );
			}
			else
			{
				g.setColor( regularColor );
				g.drawString(items[i], width / 2, listTop + i * itemHeight + ( itemHeight - fontHeight ) / 2, Graphics.HCENTER | Graphics.TOP );							
			}
		}		
	}
	
	public final void keyPressed( int keyCode )
	{
		if ( !keysEnabled ) return;
		if ( keyCode == keyCodes[0] )
		{
			selectedIndex--;
			if ( selectedIndex < 0 )
			{
				selectedIndex = items.length - 1;
			}
		}
		if ( keyCode == keyCodes[1] )
		{
			selectedIndex++;
			if ( selectedIndex >= items.length )
			{
				selectedIndex = 0;
			}
		}
		if ( keyCode == keyCodes[4] )
		{
			// Selection and cancel return without repainting; only navigation repaints here.
			onItemSelected( items[selectedIndex], selectedIndex );
			return;	
		}
		else if ( keyCode == keyCodes[5] )
		{
			onItemSelected( "", -1 );
			return;	
		}
		
		canvas.repaint();
	}
	
	public final void dismiss()
	{
		onItemSelected( "", -1 );
	}
	
	public final void pointerPressed( int x, int y )
	{
		if ( !touchEnabled ) return;
		for ( int i =0; i < items.length; i++ )
		{
			// Strict bounds, so a touch exactly on a row boundary selects nothing.
			if ( listTop + i * itemHeight < y && y < listTop + ( i + 1 ) * itemHeight )
			{
				selectedIndex = i;
				canvas.repaint();			
				onItemSelected( items[selectedIndex], selectedIndex );
				break;
			}
		}
	}	
}
