/*
 * Wraps one named RMS record store. Open, close, reset, append and read operations report failure
 * as -1 or null instead of throwing. The same class hosts static helpers that build ARGB pixel
 * arrays and turn them into images: shaded rounded shapes, a two-oval icon and a rotatable arrow.
 * open must succeed before writing or reading, since every store method uses the store it sets.
 * createCircleImage and createIcon build on createRadialPixels.
 */
package unnamed;

import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;

public class RecordStorage 
{
	/**
	 * Stays null until open succeeds; the exceptions that follow from a null store are caught and
	 * turned into -1 or null.
	 */
	private RecordStore store;
	
	private String name;

	public RecordStorage( String n ) 
	{
		store = null;
		name = new String( n );
	}
	
	public final int open()
	{
		try 
		{
			// Passing true creates the store when it does not exist; any failure returns -1.
			store = RecordStore.openRecordStore( name , true );
		}
		catch ( Exception e ) 
		{
			return -1;
		}
		
		return 0;
	}
	
	/**
	 * Also returns -1 when open was never called, because the null-store exception is caught as
	 * well.
	 */
	public final int close()
	{
		try
		{
			store.closeRecordStore();
		}
		catch ( Exception e )
		{
			return -1;
		}
		return 0;
	}
	
	public RecordStorage() {
	}

	/**
	 * Closes first because RMS will not delete a store that is still open; a failure in either
	 * step returns -1.
	 */
	private int deleteStore()
	{
		try
		{
			store.closeRecordStore();
			RecordStore.deleteRecordStore( name );
		}
		catch ( Exception e )
		{
			return -1;
		}
		return 0;
	}
	
	public final void reset()
	{
		// Return codes are ignored, so if the delete fails the old store is simply reopened with
		// its contents.
		deleteStore();
		open();
	}
	
	public final int writeRecord( byte[] bytes ) 
	{		
		try
		{
			// Each call appends a new record and never replaces one; a null array throws inside
			// and returns -1.
			store.addRecord( bytes, 0, bytes.length );	
		}
		catch ( Exception e )
		{
			return -1;
		}		
		
		return 0;
	}
	
	public final String readText( int index )
	{
		byte[] bytes =null;
		String s = new String();
		s = "";
		
		try
		{
			// A failure leaves bytes null, so the method returns an empty string.
			bytes = store.getRecord( 1 );			
		}
		catch ( Exception e ){}
		
		if ( bytes != null )
		{
			for ( int i =0; i < bytes.length; i++ )
			{
				s += (char)bytes[i];
			}
		}
		return s;
	}
	
	public final String readPrefix( int index, int length )
	{
		byte[] bytes =null;
		String s = new String();
		s = "";
		
		try
		{
			bytes = store.getRecord( 1 );			
		}
		catch ( Exception e ){}
		
		if ( bytes != null )
		{
			// Only indices 0 to 4 contribute, so the result has at most five characters.
			for ( int i =0; i < bytes.length; i++ )
			{
				if ( i < 5 )
				{
					s += (char)bytes[i];
				}
			}
		}
		return s;
	}
	
	public final byte[] readBytes( int index )
	{
		byte[] bytes =null;
		
		try
		{
			bytes = store.getRecord( 1 );
		}
		catch ( Exception e )
		{
		}
		
		// Null when the store is not open or the record is missing.
		return bytes;
	}
	
	/**
	 * Fills a width×height ARGB array with a rounded rectangle whose corner radius is borderSize.
	 * The outline pixels are black at the input alpha, and the inside is a light-to-base gradient.
	 * Pixels outside the rounded corners stay 0, which is fully transparent.
	 */
	public static int[] createRadialPixels( int width, int height, int borderSize, int argbColor )
	{
		int[] pixels = new int[width * height];
		for ( int i = 0; i < pixels.length; i++ )
		{
			pixels[i] = 0;
		}
		
		int alpha = argbColor >>> 24;
		int borderColor = alpha << 24;
		// The gradient centre sits a quarter of the way along each side, so the light spot is
		// toward the top-left.
		int xc = width / 4, yc = height / 4;
		for ( int i = 0; i < width; i++ )
		{
			for ( int j = 0; j < height; j++ )
			{
				int distance = (int)Math.sqrt( (i - xc) * (i - xc) + (j - yc) * (j - yc) );
				// Shading grows by 600/width per pixel from the centre and is clamped at 255.
				// Example: width 60 gives 10 per pixel, which reaches full at about 26 pixels.
				int shadow = distance * 600 / width;
				if ( shadow > 0xFF ) shadow = 0xFF;
				
				int red = ( argbColor >> 16 ) & 0xFF;
				int green = ( argbColor >> 8 ) & 0xFF;
				int blue = ( argbColor >> 0 ) & 0xFF;
				// The light tone sits two-thirds of the way toward white; for example, red 0
				// becomes 170.
				int red_shadow = ( red + 2 * 0xFF ) / 3;
				int green_shadow = ( green + 2 * 0xFF ) / 3;
				int blue_shadow = ( blue + 2 * 0xFF ) / 3;
				// Shadow 0 gives the light tone and 255 gives almost the base tone: red 0 at
				// shadow 0 yields 170 × 256 / 256 = 170.
				int mix_red = ( red * shadow + red_shadow * ( 0x100 - shadow ) ) / 0x100;
				int mix_green = ( green * shadow + green_shadow * ( 0x100 - shadow ) ) / 0x100;
				int mix_blue = ( blue * shadow + blue_shadow * ( 0x100 - shadow ) ) / 0x100;
				if ( mix_red < 0 ) mix_red = 0;
				if ( mix_green < 0 ) mix_green = 0;
				if ( mix_blue < 0 ) mix_blue = 0;				
				if ( mix_red > 0xFF ) mix_red = 0xFF;
				if ( mix_green > 0xFF ) mix_green = 0xFF;
				if ( mix_blue > 0xFF ) mix_blue = 0xFF;
				int color = ( ( ( ( ( ( ( 0 + alpha ) << 8 ) + mix_red ) << 8 ) + mix_green) << 8 ) + mix_blue );
				
				// Top and bottom edge pixels between the corner zones become outline.
				if ( i > borderSize && ( width - 1 - i ) > borderSize && ( j == 0 || j == height - 1 ) )
				{
					pixels[i + j * width] = borderColor;
				}
				else
				if ( j > borderSize && ( height - 1 - j ) > borderSize && ( i == 0 || i == width - 1 ) )
				{
					pixels[i + j * width] = borderColor;
				}
				else
				if ( ( i > borderSize && ( width - 1 - i ) > borderSize ) || ( j > borderSize && ( height - 1 - j ) > borderSize ) )
				{
					pixels[i + j * width] = color;
				}
				else
				{
					int[] iXCorners = new int[4], iYCorners = new int[4];
					iXCorners[0] = borderSize; iYCorners[0] = borderSize;
					iXCorners[1] = width - 1 - borderSize; iYCorners[1] = borderSize;
					iXCorners[2] = borderSize; iYCorners[2] = height - 1 - borderSize;
					iXCorners[3] = width - 1 - borderSize; iYCorners[3] = height - 1 - borderSize;
					
					// Starts as a ceiling on the squared distance; only the smallest distance to
					// the four arc centres matters.
					int iDistance = 30000;
					for ( int c = 0; c < 4; c++ )
					{
						int localDistance = ( i - iXCorners[c] ) * ( i - iXCorners[c] ) + ( j - iYCorners[c] ) * ( j - iYCorners[c] );
						if ( localDistance < iDistance )
						{
							iDistance = localDistance;
						}
					}
					
					// The square root is truncated, so pixels at exactly borderSize form the
					// outline and farther pixels stay transparent.
					iDistance = (int)Math.sqrt( iDistance );
					if ( iDistance == borderSize )
					{
						pixels[i + j * width] = borderColor;
					}
					else
					if ( iDistance < borderSize )
					{
						pixels[i + j * width] = color;
					}	
				}
			}
		}		
		return pixels;
	}
	
	/**
	 * borderSize acts as the corner radius. Example: diameter 21 and borderSize 10 put all four
	 * arc centres at (10,10), leave no band pixels, and yield an outlined circle of radius 10.
	 */
	public static Image createCircleImage( int diameter, int borderSize, int color)
	{
		return Image.createRGBImage( createRadialPixels( diameter, diameter, borderSize, color ), diameter, diameter, true );
	}
	
	public static Image createIcon( int icon_size, int borderSize, int circleColor, boolean multiplayer_mode )
	{
		// The body is a full-width oval, half the icon tall, and sits at the top. Both ovals use a
		// fixed green regardless of the color arguments.
		int[] bodyOval_pixels = createRadialPixels( icon_size, icon_size / 2, borderSize, 0xFF00B000 );
		int[] headOval_pixels = createRadialPixels( icon_size / 2, icon_size / 2, icon_size / 4, 0xFF00B000);
		if ( multiplayer_mode )
		{
			// In multiplayer mode the head is two pixels wider and two pixels shorter.
			headOval_pixels = createRadialPixels( icon_size / 2 + 2, icon_size / 2 - 2, icon_size / 4, 0xFF00B000 );
		}
		
		int[] pixels = new int[icon_size * icon_size];
		for ( int i = 0; i < pixels.length; i++ )
		{
			pixels[i] = 0;
		}
		
		for ( int i = 0; i < bodyOval_pixels.length; i++ )
		{
			if ( multiplayer_mode )
			{
				// An offset of icon_size × 2 shifts the body down by exactly two rows.
				pixels[icon_size * 2 + i] = bodyOval_pixels[i];
			}
			else
			{
				pixels[i] = bodyOval_pixels[i];
			}
		}
		
		int sx, sy, dx;
		if ( multiplayer_mode )
		{
			sx = icon_size / 4 - 1; sy = icon_size / 2 + 2;
			// dx must equal the width of the head array, or its rows would shear when copied.
			dx = icon_size / 2 + 2;
		}
		else
		{
			sx = icon_size / 4; sy = icon_size / 2;
			dx = icon_size / 2;
		}
		for ( int i = 0; i < headOval_pixels.length; i++ )
		{
			// Head pixel i goes to row sy + i / dx and column sx + i % dx of the icon.
			pixels[icon_size * ( sy + i / dx ) + sx + i % dx] = headOval_pixels[i];
		}
		return Image.createRGBImage( pixels, icon_size, icon_size, true );
	}	
	
	/**
	 * Draws an up-pointing arrow and then flips or transposes it for the requested direction.
	 * Example: length 40 gives a margin of 2 and a head up to row 18. Row 10 spans columns 16 to
	 * 24, and the shaft covers columns 18 to 22.
	 */
	public static Image createArrowImage( int icon_length, int icon_margins, int arrowType )
	{
		int[] pixels = new int[icon_length * icon_length];
		for ( int i = 0; i < pixels.length; i++ )
		{
			pixels[i] = 0;
		}		
		
		int iconWidth = icon_length;
		int iconHeight = icon_length;
		int borderSize = iconWidth / 20;
		int startHead = iconHeight * 9 / 20;
		int centerLine = (int)( iconWidth / 2 );
		for ( int i = 0; i < iconWidth; i++ )
		{
			for ( int j = 0; j < iconHeight; j++ )
			{
				if ( j >= borderSize && ( iconHeight - 1 - j ) >= borderSize )
				{
					if ( j > startHead )
					{
						if ( i >= centerLine - borderSize && i <= centerLine + borderSize )
						{
							pixels[i + j * iconWidth] = 0xFF00B000;
						}
					}
					else
					{
						int halfWidth = ( j - borderSize ) / 2;
						if ( i >= centerLine - halfWidth && i <= centerLine + halfWidth )
						{
							pixels[i + j * iconWidth] = 0xFF00B000;
						}
					}
				}				
			}
		}
		
		// Arrow direction: 'u' up, 'd' down, 'l' left, 'r' right.
		if ( arrowType == 'u' )
		{
			return Image.createRGBImage( pixels, iconWidth, iconHeight, true );
		}
		else
		if ( arrowType == 'd' )
		{
			// Flips the rows vertically, so the point moves to the bottom.
			int[] rotated_pixels = new int[iconWidth * iconHeight];
			for ( int i = 0; i < iconWidth; i++ )
			{
				for ( int j = 0; j < iconHeight; j++ )
				{
					int newIndex = j * iconWidth + i;
					int rotIndex = ( iconHeight - 1 - j ) * iconWidth + i;
					rotated_pixels[rotIndex] = pixels[newIndex];
				}
			}
			return Image.createRGBImage( rotated_pixels, iconWidth, iconHeight, true );
		}		
		else
		if ( arrowType == 'l' )
		{

			// Transposes the array, so the top point moves to the left edge; this works because
			// the icon is square.
			int[] rotated_pixels = new int[iconWidth * iconHeight];
			for ( int i = 0; i < iconWidth; i++ )
			{
				for ( int j = 0; j < iconHeight; j++ )
				{
					int newIndex = j * iconWidth + i;
					int rotIndex = i * iconWidth + j;
					rotated_pixels[rotIndex] = pixels[newIndex];
				}
			}			
			return Image.createRGBImage( rotated_pixels, iconWidth, iconHeight, true );
		}
		else
		if ( arrowType == 'r' )
		{

			// Transposes and mirrors, so the point moves to the right edge.
			int[] rotated_pixels = new int[iconWidth * iconHeight];
			for ( int i = 0; i < iconWidth; i++ )
			{
				for ( int j = 0; j < iconHeight; j++ )
				{
					int newIndex = j * iconWidth + i;
					int rotIndex = i * iconWidth + ( iconHeight - 1 - j );
					rotated_pixels[rotIndex] = pixels[newIndex];
				}
			}			
			return Image.createRGBImage( rotated_pixels, iconWidth, iconHeight, true );
		}
		// Any other code returns the up arrow.
		return Image.createRGBImage( pixels, iconWidth, iconHeight, true );
	}	
}
