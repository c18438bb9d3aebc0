/*
 * Stand-in for the JSR-256 sensor API: the readings of one channel.
 */
package javax.microedition.sensor;

public final class Data
{
	private final double[] values;

	public Data( double[] values )
	{
		this.values = values;
	}

	public double[] getDoubleValues()
	{
		return values;
	}
}
