package unnamed;

/**
 * A byte buffer with one position that both read and write move on. A recording is a run of
 * entries, each a tick in four bytes, high byte first, and then one action byte.
 */
public final class InputRecorder
{
	private byte[] buffer;
	
	private int length;
	
	private int position;
	
	public InputRecorder( int capacity )
	{
		buffer = new byte[capacity];
	}
	
	/**
	 * Copies the bytes in and moves the position back to the start.
	 */
	public final void load( byte[] bytes )
	{
		System.arraycopy( bytes, 0, buffer, 0, bytes.length );
		length = bytes.length;
		position = 0;
	}
	
	public final byte[] toBytes()
	{
		byte[] bytes = new byte[length];
		System.arraycopy( buffer, 0, bytes, 0, length );
		return bytes;
	}
	
	/**
	 * Writes each char as one byte.
	 */
	public final void write( String text )
	{
		for ( int i = 0; i < text.length(); i++ )
		{
			write( text.charAt( i ) );
		}
	}
	
	public final void write( int value )
	{
		buffer[position++] = (byte)value;
		if ( position > length ) length = position;
	}
	
	public final int read()
	{
		return buffer[position++];
	}
	
	public final void addTime( long tick )
	{
		for ( int shift = 24; shift >= 0; shift -= 8 )
		{
			write( (int)( tick >> shift ) );
		}
	}
	
	public final void addAction( int action )
	{
		write( action );
	}
	
	/**
	 * Past the end of the recording this gives Long.MAX_VALUE, a tick that never comes.
	 */
	public final long nextTime()
	{
		if ( position + 4 > length ) return Long.MAX_VALUE;
		long tick = 0;
		for ( int i = 0; i < 4; i++ )
		{
			tick = ( tick << 8 ) + ( read() & 0xFF );
		}
		return tick;
	}
	
	/**
	 * Past the end of the recording this gives 0, which is no action.
	 */
	public final int nextAction()
	{
		if ( position >= length ) return 0;
		return read();
	}
}
