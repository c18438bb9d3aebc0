package myApp;

final class ResumeThread extends Thread
{

	private final StartupThread startup;

	ResumeThread( StartupThread startup )
	{

		this.startup = startup;
	}

	/**
	 * After 200 ms, saved state is loaded and resumed when canResume allows it. Otherwise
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

		if( GameController.canResume( StartupThread.getSettings( startup ) ) )
		{
			GameController.loadState( StartupThread.getSettings( startup ), false );
			GameController.resume( StartupThread.getSettings( startup ) );
		}
		else
		{
			StartupThread.getSettings( startup ).advance();
		}
	}
}
