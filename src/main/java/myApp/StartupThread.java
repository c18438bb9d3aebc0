/*
 * Waits 800 ms, shows a blank screen, then starts a ResumeThread that reaches the held controller
 * through getGame.
 */
package myApp;

final class StartupThread extends Thread
{
	private final GameController game;

	StartupThread( GameController game )
	{
		this.game = game;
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

	static GameController getGame( StartupThread thread )
	{
		return thread.game;
	}
}
