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
			child.setSelectedIndex(GameController.gameSpeed-1);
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
			if (GameController.scale == 8) {
				child.setSelectedIndex(0);
			}
			if (GameController.scale == 10) {
				child.setSelectedIndex(1);
			}
			if (GameController.scale == 15) {
				child.setSelectedIndex(2);
			}
			if (GameController.scale == 20) {
				child.setSelectedIndex(3);
			}
			child.show();
		}
		//exit
		if (label.startsWith("Выход")) {
			parent.exit();
		}
		//Restart level
		if (label.startsWith("Повтор уровня")) {
			GameController.restartLevel(parent);
		}
		//view score
		if (label.startsWith("Счёт")) {
			// Both modes are cleared before the view is rebuilt, and scoreMode is set only after
			// the clock is zeroed.
			parent.scoreMode = false;
			parent.solutionMode = false;
			dismiss();
			parent.gameView = parent.createGameView();
			GameController.resetGame(parent);
			parent.field = new InputRecorder(20000);
			//unpause game
			game.show();
			parent.startTime = 0;
			parent.scoreMode = true;
		}	
		//start level solution
		if (label.startsWith("Решение")) {
			parent.scoreMode = false;
			parent.solutionMode = false;
			dismiss();
			parent.gameView = parent.createGameView();
			GameController.resetGame(parent);
			try {
				// Level 3 reads /help/3.sqvh. If loading fails, the catch resumes the game with
				// solutionMode still false.
				InputStream is = Class.class.getResourceAsStream("/help/" + level + ".sqvh");
				int size = is.available();
				byte[] buffer = new byte[size];
				is.read(buffer);
				// The capacity is the file size plus 50 spare.
				parent.field = new InputRecorder(size + 50);
				parent.field.load(buffer);
				//visible panel (show score, level)
				parent.visibleParams = parent.field.getVisibleParams();
				//view solution already is completed
				parent.solutionCompleted = parent.field.getCompleted();
				//unpause gameview
				game.show();
				parent.startTime = 0;
				parent.solutionMode = true;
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
