/*
 * Stand-in for the JSR-256 sensor API, which no registry serves: the device's accelerometer.
 * It exists only when the system property sensor.acceleration gives its readings as "x,y".
 */
package javax.microedition.sensor;

public final class SensorManager
{
	public static SensorInfo[] findSensors( String quantity, String contextType )
	{
		if ( !"acceleration".equals( quantity ) || System.getProperty( SensorInfo.SETTING ) == null )
		{
			return new SensorInfo[0];
		}
		return new SensorInfo[] { new SensorInfo() };
	}
}
