package unnamed;

import javax.microedition.io.Connector;
import javax.microedition.sensor.SensorConnection;
import javax.microedition.sensor.SensorInfo;
import javax.microedition.sensor.SensorManager;

/**
 * The device's acceleration sensor. x and y hold the latest readings that TiltSensorListener
 * receives.
 */
public final class TiltSensor
{
	public double x, y;
	
	private SensorConnection connection;
	
	/**
	 * Throws when the device has no acceleration sensor, since findSensors then returns none.
	 */
	TiltSensor() throws Exception
	{
		SensorInfo[] sensors = SensorManager.findSensors( "acceleration", null );
		connection = (SensorConnection) Connector.open( sensors[0].getUrl() );
		connection.setDataListener( new TiltSensorListener( this ), 1 );
	}
	
	/**
	 * Stops listening and closes the sensor.
	 */
	public final void release()
	{
		connection.removeDataListener();
		try
		{
			connection.close();
		}
		catch ( Exception e ) {}
	}
}
