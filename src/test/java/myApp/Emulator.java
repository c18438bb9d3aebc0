package myApp;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.concurrent.Callable;

import org.microemu.DisplayAccess;
import org.microemu.MIDletAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.device.DeviceFactory;
import org.microemu.device.impl.InputMethodImpl;

/**
 * Starts MyMidlet in MicroEmulator's headless host, through the emulator's own MIDlet class
 * loader as the start command does, and drives it by keys and taps. The game's classes live in
 * that loader, so their state is read by reflection.
 */
final class Emulator
{
	/** The key codes that tests give the control setup: up, down, left, right, select, menu. */
	static final int UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, SELECT = -5, MENU = 48;

	static final int[] KEYS = { UP, DOWN, LEFT, RIGHT, SELECT, MENU };

	/** Removes the record stores that the file RMS keeps under user.home, which the pom sets. */
	static void clearSavedData()
	{
		delete( new File( System.getProperty( "user.home" ), ".microemulator" ) );
	}

	private static void delete( File f )
	{
		File[] children = f.listFiles();
		for ( int i = 0; children != null && i < children.length; i++ ) delete( children[i] );
		f.delete();
	}

	final Object midlet;

	private Emulator( Object midlet )
	{
		this.midlet = midlet;
	}

	/** Starts the MIDlet and waits until its canvas shows a screen. */
	static Emulator start() throws Exception
	{
		Headless.main( new String[] { "--rms", "file", "--quiet", "myApp.MyMidlet" } );
		for ( int i = 0; i < 200; i++ )
		{
			Object midlet = MIDletBridge.getCurrentMIDlet();
			if ( midlet != null && midlet.getClass().getName().equals( "myApp.MyMidlet" ) )
			{
				Emulator e = new Emulator( midlet );
				if ( e.canvas() != null && e.display() != null && e.display().getCurrent() == e.canvas() ) return e;
			}
			Thread.sleep( 50 );
		}
		throw new AssertionError( "the MIDlet did not start" );
	}

	/** Starts the MIDlet and sets up the test keys, closing the controls help. */
	static Emulator startWithKeys() throws Exception
	{
		Emulator e = start();
		for ( int i = 0; i < KEYS.length; i++ ) e.key( KEYS[i] );
		e.waitFor( "StartControlsHelpScreen" );
		e.key( SELECT );
		e.waitFor( "MainMenu2" );
		return e;
	}

	/** Starts the MIDlet and chooses touch control by a tap, closing the controls help. */
	static Emulator startWithTouch() throws Exception
	{
		Emulator e = start();
		e.tap( 80, 100 );
		e.waitFor( "StartControlsHelpScreen" );
		e.tap( 80, 100 );
		e.waitFor( "MainMenu2" );
		return e;
	}

	/** Opens the level list from the main menu. */
	void openLevelList() throws Exception
	{
		choose( "Играть" );
		waitFor( "LevelSelectList" );
	}

	/** Starts a level the way the level list does, and gives its screen. */
	Object level( int number ) throws Exception
	{
		call( canvas(), "selectLevel", number );
		waitFor( "GameLevelScreen" );
		return view();
	}

	/** Opens the in-game menu by the menu key and chooses the entry. */
	void menu( String label ) throws Exception
	{
		key( MENU );
		waitFor( "MainMenu" );
		choose( label );
	}

	DisplayAccess display()
	{
		MIDletAccess access = MIDletBridge.getMIDletAccess( (javax.microedition.midlet.MIDlet)midlet );
		return access == null ? null : access.getDisplayAccess();
	}

	Object canvas()
	{
		return get( midlet, "cnv" );
	}

	Object view()
	{
		return get( canvas(), "gameView" );
	}

	String screen()
	{
		Object v = view();
		return v == null ? null : v.getClass().getName().substring( v.getClass().getName().indexOf( '.' ) + 1 );
	}

	/** Ends the MIDlet as the emulator does when its window closes. */
	void destroy() throws Exception
	{
		MIDletBridge.getMIDletAccess( (javax.microedition.midlet.MIDlet)midlet ).destroyApp( true );
	}

	/** True once the MIDlet has ended and the emulator shows something else. */
	boolean ended()
	{
		return MIDletBridge.getCurrentMIDlet() != midlet;
	}

	void waitFor( String screen ) throws InterruptedException
	{
		for ( int i = 0; i < 300 && !screen.equals( screen() ); i++ ) Thread.sleep( 20 );
		if ( !screen.equals( screen() ) ) throw new AssertionError( "expected " + screen + ", shown " + screen() );
	}

	/** Waits up to 15 seconds for the condition, which the game's own threads bring about. */
	static void until( String what, Callable<Boolean> condition ) throws Exception
	{
		for ( int i = 0; i < 1500 && !condition.call().booleanValue(); i++ ) Thread.sleep( 10 );
		if ( !condition.call().booleanValue() ) throw new AssertionError( "never: " + what );
	}

	/** A numeric field of the shown view, or of its ball when the name starts with "ball.". */
	double number( String name )
	{
		Object target = name.startsWith( "ball." ) ? get( view(), "ball" ) : view();
		return ( (Number)get( target, name.substring( name.indexOf( '.' ) + 1 ) ) ).doubleValue();
	}

	/** The ball rests on the ground: it can jump and is not on its way up. */
	boolean landed()
	{
		return Boolean.TRUE.equals( get( view(), "stuck" ) ) && number( "ball.vy" ) >= 0;
	}

	void press( int code )
	{
		display().keyPressed( code );
	}

	void release( int code )
	{
		display().keyReleased( code );
	}

	void key( int code )
	{
		press( code );
		release( code );
	}

	/** Pointer events take the way that the emulator's window gives mouse clicks. */
	static InputMethodImpl pointer()
	{
		return (InputMethodImpl)DeviceFactory.getDevice().getInputMethod();
	}

	/** The emulator's queue keeps only the latest of pointer events that wait, so they are paced. */
	void tap( int x, int y ) throws InterruptedException
	{
		pointer().pointerPressed( x, y );
		Thread.sleep( 100 );
		pointer().pointerReleased( x, y );
		Thread.sleep( 100 );
	}

	/** Chooses a menu entry by its label, moving with the down key from the current item. */
	void choose( String label ) throws Exception
	{
		Object menu = view();
		String[] items = (String[])get( menu, "items" );
		int index = 0;
		while ( !items[index].equals( label ) ) index++;
		for ( int i = 0; i < 100 && ( (Integer)get( menu, "selectedIndex" ) ).intValue() != index; i++ )
		{
			int before = ( (Integer)get( menu, "selectedIndex" ) ).intValue();
			key( DOWN );
			for ( int j = 0; j < 100 && ( (Integer)get( menu, "selectedIndex" ) ).intValue() == before; j++ ) Thread.sleep( 10 );
		}
		key( SELECT );
	}

	/** A static field of one of the game's classes, as the MIDlet's loader holds it. */
	Object statics( String className, String name ) throws Exception
	{
		Field f = Class.forName( className, true, midlet.getClass().getClassLoader() ).getDeclaredField( name );
		f.setAccessible( true );
		return f.get( null );
	}

	void setStatic( String className, String name, Object value ) throws Exception
	{
		Field f = Class.forName( className, true, midlet.getClass().getClassLoader() ).getDeclaredField( name );
		f.setAccessible( true );
		f.set( null, value );
	}

	static Object get( Object target, String name )
	{
		try
		{
			return field( target.getClass(), name ).get( target );
		}
		catch ( IllegalAccessException e )
		{
			throw new AssertionError( e );
		}
	}

	static void set( Object target, String name, Object value ) throws Exception
	{
		field( target.getClass(), name ).set( target, value );
	}

	private static Field field( Class c, String name )
	{
		for ( ; c != null; c = c.getSuperclass() )
		{
			try
			{
				Field f = c.getDeclaredField( name );
				f.setAccessible( true );
				return f;
			}
			catch ( NoSuchFieldException e ) {}
		}
		throw new AssertionError( "no field " + name );
	}

	/** Calls a method by name and argument count, public or not, on the target's class. */
	static Object call( Object target, String name, Object... args ) throws Exception
	{
		for ( Class c = target.getClass(); c != null; c = c.getSuperclass() )
		{
			Method[] methods = c.getDeclaredMethods();
			for ( int i = 0; i < methods.length; i++ )
			{
				if ( methods[i].getName().equals( name ) && methods[i].getParameterTypes().length == args.length )
				{
					methods[i].setAccessible( true );
					return methods[i].invoke( target, args );
				}
			}
		}
		throw new AssertionError( "no method " + name );
	}
}
