/*
 * Stand-in for the JSR-256 sensor API: the accelerometer that SensorManager finds.
 */
package javax.microedition.sensor;

public final class SensorInfo
{
	/**
	 * The system property that holds the current readings, "x,y".
	 */
	public static final String SETTING = "sensor.acceleration";

	public String getUrl()
	{
		return "sensor:acceleration";
	}
}
