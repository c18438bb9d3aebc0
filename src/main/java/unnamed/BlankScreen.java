/*
 * A screen that paints the whole canvas black and ignores all input.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

final class BlankScreen extends Screen 
{
	public final void paint( Graphics g )
	{
		// Clean.
		g.setColor( 0x000000 );
		g.fillRect( 0, 0, width, height );
	}	
}
