package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * The control setup. It asks in turn for the key of each name, or takes a tap for touch control,
 * and saves the choice in a record store of its own. It takes keys before any are set up.
 */
public abstract class ChoiceScreen extends Screen
{
	/**
	 * Not "vb", which saveProgress resets.
	 */
	private static final String STORE = "controls";
	
	private String[] names;
	
	private int[] codes;
	
	private int step;
	
	/**
	 * The flag does not change the setup.
	 */
	public ChoiceScreen( boolean back )
	{
	}
	
	public abstract void onAccept();
	
	public abstract void onCancel();
	
	/**
	 * Shows the setup, which starts with the first name.
	 */
	public final void showSetup( String[] names )
	{
		this.names = names;
		codes = new int[names.length];
		step = 0;
		show();
	}
	
	public final void dismiss()
	{
		onCancel();
	}
	
	public final void paint( Graphics g )
	{
		MessageScreen.paintText( g, "Нажмите клавишу: " + names[step] + "\n\nили коснитесь экрана для сенсорного управления" );
	}
	
	public final void keyPressed( int keyCode )
	{
		codes[step] = keyCode;
		// The step stays on the last name, which paint shows until the next screen.
		if ( step + 1 < names.length )
		{
			step++;
			canvas.repaint();
			return;
		}
		keyCodes = codes;
		keysEnabled = true;
		touchEnabled = false;
		accept();
	}
	
	public final void pointerPressed( int x, int y )
	{
		touchEnabled = true;
		keysEnabled = false;
		accept();
	}
	
	private void accept()
	{
		if ( tiltSensor == null ) tiltSensor = openTiltSensor();
		// Saved as text: 't' or 'k' for touch or keys, '1' or '0' for tilt, then ",code" per key.
		String text = ( touchEnabled ? "t" : "k" ) + ( tiltSensor != null ? "1" : "0" );
		for ( int i = 0; keysEnabled && i < keyCodes.length; i++ )
		{
			text += "," + keyCodes[i];
		}
		RecordStorage storage = new RecordStorage( STORE );
		storage.open();
		storage.reset();
		storage.writeRecord( text.getBytes() );
		storage.close();
		onAccept();
	}
	
	/**
	 * Loads the saved choice and returns false, or returns true when none is saved.
	 */
	public static boolean needsSetup( String[] names )
	{
		RecordStorage storage = new RecordStorage( STORE );
		storage.open();
		String text = storage.readText( 1 );
		storage.close();
		if ( text.length() == 0 ) return true;
		
		touchEnabled = text.charAt( 0 ) == 't';
		keysEnabled = !touchEnabled;
		if ( keysEnabled )
		{
			keyCodes = new int[names.length];
			int comma = 2;
			for ( int i = 0; i < names.length; i++ )
			{
				int next = text.indexOf( ',', comma + 1 );
				if ( next < 0 ) next = text.length();
				keyCodes[i] = Integer.parseInt( text.substring( comma + 1, next ) );
				comma = next;
			}
		}
		if ( text.charAt( 1 ) == '1' ) tiltSensor = openTiltSensor();
		return false;
	}
	
	/**
	 * Probes the JSR-256 class the way FullScreenCanvas probes its classes. Gives null when the
	 * class or the sensor is absent.
	 */
	private static Object openTiltSensor()
	{
		try
		{
			Class.forName( "javax.microedition.sensor.SensorManager" );
			return new TiltSensor();
		}
		catch ( Exception e ) {}
		return null;
	}
}
