package myApp;

import java.io.InputStream;

import unnamed.InputRecorder;
import unnamed.MenuScreen;

//menu of main-section
final class MainMenu extends MenuScreen {

	private final GameController parent;
	private final GameController game;
	private final int level;

	MainMenu(GameController controller, String name, String[] items, GameController look, int level) {
		super(name, items);
		parent = controller;
		game = look;
		this.level = level;
	}

	/**
	 * Labels are matched by prefix and every test runs, so a label matching several prefixes
	 * triggers each action. An empty label also resumes the game.
	 */
	public final void onItemSelected(String label, int index) {
		//continue game
		if (label.length() == 0) {
			game.show();
		}
		if (label.startsWith("Продолжить")) {
			game.show();
		}
		//change Game Speed
		if (label.startsWith("Скорость игры")) {
			//show spinner
			String[] changeGameSpeedSpinnerData = {
				"1", "2", "3",
			};
			MenuScreen child = new ValueOptionsMenu(this, "Скорость игры", changeGameSpeedSpinnerData);
			// Speed is 1-based and the spinner index 0-based, so speed 1 selects "1" at index 0.
			child.setSelectedIndex(GameController.speed-1);
			child.show();
		}
		//change scale
		if (label.startsWith("Увеличение")) {
			String[] changeAnimationSpinnerData = {
				"0.8", "1.0", "1.5", "2.0"
			};
			MenuScreen child = new ScaleOptionsMenu(this, "Увеличение", changeAnimationSpinnerData);
			// Scale is stored in tenths, so 8 shows "0.8" and 20 shows "2.0". Any other value
			// leaves the default selection.
			if (GameController.zoom == 8) {
				child.setSelectedIndex(0);
			}
			if (GameController.zoom == 10) {
				child.setSelectedIndex(1);
			}
			if (GameController.zoom == 15) {
				child.setSelectedIndex(2);
			}
			if (GameController.zoom == 20) {
				child.setSelectedIndex(3);
			}
			child.show();
		}
		//exit
		if (label.startsWith("Выход")) {
			parent.onClose();
		}
		//Restart level
		if (label.startsWith("Повтор уровня")) {
			GameController.restartLevel(parent);
		}
		//view score
		if (label.startsWith("Счёт")) {
			// Both modes are cleared before the view is rebuilt, and recording is set only after
			// the clock is zeroed.
			parent.recording = false;
			parent.paused = false;
			dismiss();
			GameController.restartLevel(parent);
			parent.recorder = new InputRecorder(20000);
			//unpause game
			game.show();
			parent.tickCount = 0;
			parent.recording = true;
		}	
		//start level solution
		if (label.startsWith("Решение")) {
			parent.recording = false;
			parent.paused = false;
			dismiss();
			GameController.restartLevel(parent);
			try {
				// Level 3 reads /help/3.sqvh. If loading fails, the catch resumes the game with
				// paused still false.
				InputStream is = Class.class.getResourceAsStream("/help/" + level + ".sqvh");
				int size = is.available();
				byte[] buffer = new byte[size];
				is.read(buffer);
				is.close();
				// The capacity is the file size plus 50 spare.
				parent.recorder = new InputRecorder(size + 50);
				parent.recorder.load(buffer);
				//tick of the first recorded action
				parent.nextEventTick = parent.recorder.nextTime();
				//first recorded action
				parent.nextEvent = parent.recorder.nextAction();
				//unpause gameview
				game.show();
				parent.tickCount = 0;
				parent.paused = true;
			} catch (Exception ex) {
				game.show();
			}

		}				
	}

	static GameController getParent(MainMenu menu) {
		return menu.parent;
	}

	static GameController getGame(MainMenu menu) {
		return menu.game;
	}
}
