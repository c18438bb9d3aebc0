/*
 * Stand-in for the JSR-256 sensor API: receives a sensor's readings.
 */
package javax.microedition.sensor;

public interface DataListener
{
	void dataReceived( SensorConnection sensor, Data[] data, boolean isDataLost );
}
