/*
 * Stand-in for the accelerometer behind the JSR-256 stand-in: MicroEmulator's Connector opens
 * "sensor:" URLs through this class. While a listener is set it reads the system property
 * sensor.acceleration ("x,y") every 50 ms and delivers x and y as channels 0 and 1.
 */
package org.microemu.cldc.sensor;

import javax.microedition.sensor.Data;
import javax.microedition.sensor.DataListener;
import javax.microedition.sensor.SensorConnection;
import javax.microedition.sensor.SensorInfo;

import org.microemu.cldc.ClosedConnection;

public final class Connection implements ClosedConnection, SensorConnection, Runnable
{
	private volatile DataListener listener;

	public javax.microedition.io.Connection open( String name )
	{
		return new Connection();
	}

	public void setDataListener( DataListener l, int bufferSize )
	{
		listener = l;
		new Thread( this ).start();
	}

	public void removeDataListener()
	{
		listener = null;
	}

	public void close()
	{
		listener = null;
	}

	public void run()
	{
		DataListener l;
		while ( ( l = listener ) != null )
		{
			String setting = System.getProperty( SensorInfo.SETTING, "0,0" );
			int comma = setting.indexOf( ',' );
			Data x = new Data( new double[] { Double.parseDouble( setting.substring( 0, comma ) ) } );
			Data y = new Data( new double[] { Double.parseDouble( setting.substring( comma + 1 ) ) } );
			l.dataReceived( this, new Data[] { x, y }, false );
			try
			{
				Thread.sleep( 50 );
			}
			catch ( InterruptedException e )
			{
				return;
			}
		}
	}
}
