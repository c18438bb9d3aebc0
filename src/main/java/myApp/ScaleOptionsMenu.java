package myApp;

import unnamed.MenuScreen;

final class ScaleOptionsMenu extends MenuScreen
{
	private final MainMenu owner;

	ScaleOptionsMenu( MainMenu owner, String title, String[] options )
	{
		super( title, options );
		this.owner = owner;
	}

	/**
	 * The label prefix picks the cell size, so "1.5" gives 15; any other label keeps the current
	 * size. Sprites, the ball, the camera and the images are rebuilt either way.
	 */
	public final void onItemSelected( String label, int index )
	{
		if( label != null )
		{
			if( label.startsWith( "0.8" ) )
				GameController.zoom = 8;
			if( label.startsWith( "1.0" ) )
				GameController.zoom = 10;
			if( label.startsWith( "1.5" ) )
				GameController.zoom = 15;
			if( label.startsWith( "2.0" ) )
				GameController.zoom = 20;
		}

		Sprites.buildSprites( GameController.zoom );
		MainMenu.getGame( owner ).buildBallImage();
		MainMenu.getGame( owner ).centerCamera();
		MainMenu.getGame( owner ).loadImages();

		MainMenu.getParent( owner ).show();
	}
}
