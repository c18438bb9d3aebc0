/*
 * Stand-in for Nokia's UI API, which no registry serves: the phone's backlight.
 * MicroEmulator shows no backlight, so the level is only kept.
 */
package com.nokia.mid.ui;

public final class DeviceControl
{
	private static int level;

	public static void setLights( int num, int lightLevel )
	{
		level = lightLevel;
	}
}
