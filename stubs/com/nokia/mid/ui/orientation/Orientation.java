/*
 * Stand-in for Nokia's orientation API, which no registry serves: the display's orientation.
 * The system property display.orientation ("portrait" or "landscape") stands for the device's
 * sensor, so a run can turn it.
 */
package com.nokia.mid.ui.orientation;

public final class Orientation
{
	public static final int PORTRAIT = 1;

	public static final int LANDSCAPE = 2;

	private static int appOrientation = PORTRAIT;

	public static int getDisplayOrientation()
	{
		return "landscape".equals( System.getProperty( "display.orientation" ) ) ? LANDSCAPE : PORTRAIT;
	}

	public static void setAppOrientation( int orientation )
	{
		appOrientation = orientation;
	}
}
