package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * Shows a text wrapped to the screen. A key, a tap or dismiss() closes it through onClose().
 */
public abstract class MessageScreen extends Screen
{
	private String text;
	
	public MessageScreen( String text )
	{
		this.text = text;
	}
	
	public abstract void onClose();
	
	public final void paint( Graphics g )
	{
		paintText( g, text );
	}
	
	/**
	 * Clears the screen and draws the text centred, line by line from the top. Lines break at
	 * '\n' and at the last space that keeps a line inside margins of 6 pixels.
	 */
	static void paintText( Graphics g, String text )
	{
		g.setColor( backgroundColor );
		g.fillRect( 0, 0, width, height );
		Font font = screenFont();
		g.setFont( font );
		g.setColor( color );
		int y = font.getHeight() / 2;
		int lineStart = 0, lastSpace = -1;
		for ( int i = 0; i <= text.length(); i++ )
		{
			boolean lineEnd = i == text.length() || text.charAt( i ) == '\n';
			if ( !lineEnd && text.charAt( i ) != ' ' ) continue;
			if ( lastSpace > lineStart && font.substringWidth( text, lineStart, i - lineStart ) > width - 12 )
			{
				g.drawString( text.substring( lineStart, lastSpace ), width / 2, y, Graphics.HCENTER | Graphics.TOP );
				y += font.getHeight();
				lineStart = lastSpace + 1;
			}
			if ( lineEnd )
			{
				g.drawString( text.substring( lineStart, i ), width / 2, y, Graphics.HCENTER | Graphics.TOP );
				y += font.getHeight();
				lineStart = i + 1;
			}
			else
			{
				lastSpace = i;
			}
		}
	}
	
	public final void keyPressed( int keyCode )
	{
		if ( !keysEnabled ) return;
		onClose();
	}
	
	public final void pointerPressed( int x, int y )
	{
		if ( !touchEnabled ) return;
		onClose();
	}
	
	public final void dismiss()
	{
		onClose();
	}
}
