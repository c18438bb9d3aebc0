package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.util.Random;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import myApp.GameScreen;
import myApp.MyMidlet;

public abstract class Screen 
{
	/**
     *  Screen width.
     */
	public static int width;
	
	/**
     *  Screen height.
     */
	public static int height;
	
	/**
     *  Background color.
     */
	public static int backgroundColor;

	/**
     *  Drawing color.
     */
	public static int color;
	
	/**
	 * Reference to the canvas that shows the current screen
	 */
	public static GameScreen canvas;
	
	/**
     *  If it is true, touches' events will be processed.
     */
	public static boolean touchEnabled;
	
	/**
     *  If it is true, keys' events will be processed.
     */
	public static boolean keysEnabled;

	/**
	 * Key codes required for menu navigation.
	 */
	public static int[] keyCodes;
	
	public static Object tiltSensor;
	
	public static MyMidlet midlet;
	
	/**
     *  The instance of the random numbers generator.
     */
	public static Random random;
	
	public abstract void paint( Graphics g );
		
	public void keyPressed( int keyCode ) {}
	
	public void keyReleased( int keyCode ) {}
	
	public void pointerPressed( int x, int y ) {}
	
	public void pointerReleased( int x, int y ) {}
	
	public void pointerDragged( int x, int y ) {}
	
	public void showNotify() {}
	
	public void keyRepeated( int keyCode ) {}
	
	public void hideNotify() {}	
		
	public void dismiss() {}
	
	public void tick() {}
	
	/**
     * Gets a color with given shade.
     * @param  alpha the value in the range from 0 to 255.
     * @return the color with given shade.
     */
	protected static int shadeColor( int alpha )
	{
		int MASK = 0xFF;
		int R, G, B;
		// Each byte of color is scaled by alpha/255 and put back in its own position, e.g. 0x80 *
		// 0xC0 / 0xFF = 128 * 192 / 255 = 96.
		int tempR = ( color & MASK ) * alpha;
		int tempG = ( ( color >> 8 ) & MASK  ) * alpha;
		int tempB = ( ( color >> 16 ) & MASK  ) * alpha;
		R = tempR / MASK;
		G = tempG / MASK;
		B = tempB / MASK;
		// These clamps only take effect when alpha is above 255.
		if ( R > 255 ) R = 0xFF;
		if ( G > 255 ) G = 0xFF;
		if ( B > 255 ) B = 0xFF;
		// The result is always fully opaque, whatever the top byte of color is.
		return 0xFF000000 + (R & MASK) + ((G & MASK) << 8) + ((B & MASK) << 16);
	}	
	
	/**
	 * The font for menus and texts, chosen by screen height.
	 */
	static Font screenFont()
	{
		if ( height < 170 ) return Font.getFont( Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_SMALL );
		if ( height < 400 ) return Font.getFont( Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_MEDIUM );
		return Font.getFont( Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_LARGE );
	}
	
	public final void show()
	{
		// The shared canvas draws whichever screen was shown last, so canvas must be set
		// before any screen is shown.
		canvas.gameView = this;
		canvas.repaint();
	}

	public static void showExitMessage( String message )
	{
		( new ExitScreen( message ) ).show();
	}
	
	public static void showBlankScreen()
	{
		( new BlankScreen() ).show();
	}	
	
	// Resource loading functionality
	
	protected static boolean hasResource( String path )
	{
		// Because lookups go through java.lang.Class, a
		// path without a leading slash resolves against that class's package.
		InputStream is = Class.class.getResourceAsStream( path );
		if ( is == null ) return false;
		try { is.close(); } catch ( IOException e ) {}
		return true;
	}
	
	protected static Image loadImage( String path ) throws IOException
	{
		return Image.createImage( Class.class.getResourceAsStream( path ) );
	}
}
