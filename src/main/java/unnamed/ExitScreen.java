/*
 * A message screen whose close handler calls the shared midlet's exit method.
 */
package unnamed;

final class ExitScreen extends MessageScreen 
{
	ExitScreen( String message )
	{
		super( message );
	}
	
	public final void onClose()
	{
		midlet.exit();
	}
}
