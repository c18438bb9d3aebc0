package myApp;

final class GameLoopThread extends Thread {

	private final MyMidlet midlet;
	
	GameLoopThread(MyMidlet m){
		midlet = m;
	}
	/**
	 * Never returns. While paused it polls every 10 ms instead of ticking, and interrupted sleeps
	 * are ignored.
	 */
	public final void run() {
		while (true) { //endless loop
			//if game is paused, don't update
			if (MyMidlet.isPaused(midlet)) {
				try {
					sleep(10);
				}
				catch (Exception e) {}
				continue;
			}
			//delay between frames
			try {
				sleep(midlet.frameDelay);
			}
			catch (Exception ex) {}
			//update game view
			GameScreen s = midlet.cnv;
			if (s.gameView != null) {
				s.gameView.tick();
			}
		}
	}
}
