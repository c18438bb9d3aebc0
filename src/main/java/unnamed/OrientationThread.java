package unnamed;

import com.nokia.mid.ui.orientation.Orientation;

/**
 * Keeps the game's orientation following the display's, and repaints after each change.
 */
final class OrientationThread extends Thread
{
	public final void run()
	{
		// -1 is no orientation, so the first reading is always applied.
		int orientation = -1;
		while ( true )
		{
			int displayOrientation = Orientation.getDisplayOrientation();
			if ( displayOrientation != orientation )
			{
				orientation = displayOrientation;
				Orientation.setAppOrientation( orientation );
				Screen.canvas.repaint();
			}
			try
			{
				sleep( 500 );
			}
			catch ( Exception e ) {}
		}
	}
}
