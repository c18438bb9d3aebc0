package unnamed;

import javax.microedition.lcdui.Canvas;

/**
* A full-screen canvas
*/ 
public abstract class FullScreenCanvas extends Canvas 
{

	public FullScreenCanvas() 
	{
		super.setFullScreenMode( true );
	}

	/**
	 * Return true if javax.microedition.global.Formatter class is available
	 */
	public static boolean isFormatterAvailable()
	{
		// Any exception, including the class being absent, is caught and reported as false.
		try { Class.forName( "javax.microedition.global.Formatter" ); return true; }
		catch ( Exception e ) { }
		return false;
	}
	
	/**
	 * Starts the orientation thread if com.nokia.mid.ui.orientation.Orientation class is available.
	 */
	public static void startOrientationThread() 
	{		
		try 
		{
			// Only probes for the class; if it is absent, the thread is never created.
			Class.forName( "com.nokia.mid.ui.orientation.Orientation" );
			OrientationThread orientationThread = new OrientationThread();
			orientationThread.start();
		}
		catch ( Exception e ) {}		
	}
}
