package myApp;

/**
 * Waits 800 ms, shows a blank screen, then starts ResumeThread. An interrupted sleep just
 * continues early.
 */
final class StartupThread extends Thread
{
	private final GameController settings;

	StartupThread( GameController settings )
	{
		this.settings = settings;
	}

	public final void run()
	{
		try
		{
			sleep( 800 );
		}
		catch( Exception e )
		{
		}

		unnamed.Screen.showBlankScreen();
		( new ResumeThread( this ) ).start();
	}

	static GameController getSettings( StartupThread thread )
	{
		return thread.settings;
	}
}
