/*
 * Receives sensor data callbacks and copies the first value of channels 0 and 1 into the
 * TiltSensor's x and y, overwriting them on each call.
 */
package unnamed;

import javax.microedition.sensor.Data;
import javax.microedition.sensor.DataListener;
import javax.microedition.sensor.SensorConnection;

final class TiltSensorListener implements DataListener
{
	private final TiltSensor sensor;
    
    TiltSensorListener( TiltSensor s ) 
    {
        this.sensor = s;
    }

    public final void dataReceived( SensorConnection sensorConnection, Data[] data, boolean isDataLost )
    {    	
       sensor.x = data[0].getDoubleValues()[0];

       sensor.y = data[1].getDoubleValues()[0];
    }
}
