/*
 * Stand-in for Nokia's UI API, which no registry serves: the phone's backlight.
 * MicroEmulator shows no backlight, so this does nothing.
 */
package com.nokia.mid.ui;

public final class DeviceControl
{
	public static void setLights( int num, int level )
	{
	}
}
