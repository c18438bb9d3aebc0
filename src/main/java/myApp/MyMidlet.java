package myApp;

import com.nokia.mid.ui.DeviceControl;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;

import unnamed.Screen;
import unnamed.TiltSensor;

public class MyMidlet extends MIDlet {
	private boolean paused;
	public int frameDelay; //delay between frames in ms

	// display current displayable
	public void setDisplayable(Displayable di) {
		Display.getDisplay(this).setCurrent(di);
	}
	
	public GameScreen cnv;
	private Thread gameThread;
	
	//start MIDlet
	public void startApp() {
		// startApp runs again after every resume; only the first call creates the canvas and the
		// game thread.
		paused = false;
		//turn on backlight
		try {
			// The class lookup fails on devices without the Nokia UI API, so the catch skips the
			// backlight call and startup continues.
			Class.forName("com.nokia.mid.ui.DeviceControl");
			DeviceControl.setLights(0, 80);
		} catch (Exception e) {
		}
		//game thread
		if (gameThread == null) {
			//show canvas
			cnv = new GameScreen(this);
			Display.getDisplay(this).setCurrent(cnv);
			//start thread
			gameThread = new GameLoopThread(this);
			gameThread.start();
		}
	}
	//pause MIDlet
	public void pauseApp() {
		paused = true;
	}
	//close MIDlet
	public void destroyApp(boolean unconditional) {
		if (cnv != null) {
			// The sensor is released only if the canvas was created and a sensor exists.
			if (Screen.tiltSensor != null) {
				((TiltSensor) Screen.tiltSensor).release();
			}
		}
	}
	//exit from midlet
	public void exit() {
		Display.getDisplay(this).setCurrent(null);
		this.destroyApp(true);
		this.notifyDestroyed();
	}

	public void confirmExit() {
		exit();
	}

	static boolean isPaused(MyMidlet midlet) {
		return midlet.paused;
	}
}
