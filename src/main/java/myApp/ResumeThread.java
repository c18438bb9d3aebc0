package myApp;

final class ResumeThread extends Thread
{

	private final StartupThread startup;

	ResumeThread( StartupThread startup )
	{

		this.startup = startup;
	}

	/**
	 * After 200 ms, a level whose solution was replaying restarts unpaused. Otherwise
	 * advance() is called.
	 */
	public final void run()
	{
		try
		{
			sleep( 200 );
		}
		catch( Exception e )
		{
		}

		if( StartupThread.getGame( startup ).paused )
		{
			StartupThread.getGame( startup ).paused = false;
			GameController.restartLevel( StartupThread.getGame( startup ) );
		}
		else
		{
			StartupThread.getGame( startup ).advance();
		}
	}
}
