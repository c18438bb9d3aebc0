/*
 * Full-screen canvas that owns the game's shared state and menus. The constructor fills the static
 * fields on unnamed.Screen, builds MainMenu2 and a StartMenu, and then either shows the control
 * setup or goes straight to the main menu. Painting and input go to gameView and are dropped while
 * it is null. selectLevel picks a zoom from GameController's width and height, and loadLevel reads
 * /levels/<n>.txt into a Board, opening a GameLevelScreen or, if nothing loads, a GameEndScreen.
 * Unlocked progress is kept in a record store under the key "vb", written by saveProgress and read
 * by readSavedLevel.
 */
package myApp;

import java.util.Random;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;

import unnamed.ChoiceScreen;
import unnamed.FullScreenCanvas;
import unnamed.InputRecorder;
import unnamed.MenuScreen;
import unnamed.RecordStorage;
import unnamed.ResourceReader;

public final class GameScreen extends FullScreenCanvas implements CommandListener
{
	private String title;
	private String author;
	private String website;
	private String instructions;
	private String aboutText;
	private String thanksText;
	/**
	 * Public so that the other screens can return to it through mainMenu.show().
	 */
	public MenuScreen mainMenu;
	/**
	 * Number of the level being played; loadLevel builds the resource path from it.
	 */
	private int currentLevel;
	/**
	 * Highest level the player may choose; MainMenu2 sets it before it shows the level list.
	 */
	private int unlockedLevel;
	/**
	 * The screen that receives paint, key, pointer and back events; while it is null these are
	 * ignored.
	 */
	public unnamed.Screen gameView;
	/**
	 * Created by addBackCommand; commandAction matches it by identity.
	 */
	private Command backCommand;

	public GameScreen(MyMidlet midlet)
	{
		super();
		// Shared state on unnamed.Screen is set first, so the menus built below can already use
		// midlet, canvas and random.
		unnamed.Screen.midlet = midlet;
		unnamed.Screen.canvas = this;
		unnamed.Screen.backgroundColor = 0xFF000000;
		unnamed.Screen.color = 0xFF00FF00;
		unnamed.Screen.random = new Random();
		unnamed.Screen.random.setSeed( System.currentTimeMillis() );
		// These are only defaults; selectLevel replaces zoom from the screen size.
		GameController.speed = 2;
		GameController.zoom = 8;
		startOrientationThread();

		title = "Squarventure";
		author = "Sample Games";
		website = "samplegames.example";
		aboutText = title + "\nv1.7" + "\nby " + author + "\n\n" + website;
		thanksText = "Спасибо за игру  " + title + ".\nХотите ещё игр, посетите " + website;

		instructions = title + " Вы двигаете куб внутри лабиринта." + 
			" Соберите все маленькие квадраты кубом. " +
			"Ты найдёшь предметы,\n" +
			"которые изменяют свойства куба. " +
			"Используй их аккуратно, иначе повтор уровня." +
			" Все " + "40" + " уровней проходимы." +
			"";

		String[] controlNames = {"Вверх","Вниз","Влево","Вправо","Выбор", "Меню"};
		String[] titles = {
			"Играть",
			"Настр. управления",
			"Помощь",
			"Об игре",
			"Выход"};

		String[] menu2Titles = {
			"Играть",
			"Настр. управления",
			"Помощь",
			"Об игре"
		};

		// When isFormatterAvailable() is true, the menu uses the list without the exit entry.
		if( isFormatterAvailable() )
			titles = menu2Titles;
		mainMenu = new MainMenu2( this, title, titles, controlNames );
		ChoiceScreen startMenu = new StartMenu( this, true );
		// needsSetup decides between showing the setup with the control names and
		// cancelling straight to the main menu.
		if( ChoiceScreen.needsSetup( controlNames ) )
		{
			startMenu.showSetup( controlNames );
		}
		else
		{
			startMenu.onCancel();
		}
	}

	public final void paint( Graphics g )
	{
		if( gameView != null )
		{
			// The canvas size is copied into unnamed.Screen on every paint, just before gameView
			// draws.
			unnamed.Screen.width = getWidth();
			unnamed.Screen.height = getHeight();
			gameView.paint( g );
		}
	}

	protected final void keyPressed( int keyCode )
	{
		if( gameView != null )
		{
			gameView.keyPressed( keyCode );
		}
	}

	protected final void keyReleased( int keyCode )
	{
		if( gameView != null )
		{
			gameView.keyReleased( keyCode );
		}
	}

	protected final void pointerPressed( int x, int y )
	{
		if( gameView != null )
		{
			gameView.pointerPressed( x, y );
		}
	}

	protected final void pointerReleased( int x, int y )
	{
		if( gameView != null )
		{
			gameView.pointerReleased( x, y );
		}
	}

	protected final void pointerDragged( int x, int y )
	{
		if( gameView != null )
		{
			gameView.pointerDragged( x, y );
		}
	}

	public final void commandAction( Command command, Displayable displayable )
	{
		// Only the command made by addBackCommand dismisses the view, and only while one is set;
		// other commands do nothing.
		if( command == backCommand && gameView != null )
		{
			gameView.dismiss();
		}
	}

	public final void selectLevel( int index )
	{
		currentLevel = index;
		// The larger of width and height sets the zoom. For example, 480 by 320 gives 480, which
		// is above 400, so the zoom is 20; a size of exactly 240 falls through to 8.
		int size = GameController.width > GameController.height ?
			GameController.width :
			GameController.height;

		if( size > 400 )
			GameController.zoom = 20;
		else if( size > 320 )
			GameController.zoom = 15;
		else if( size > 240 )
			GameController.zoom = 10;
		else
			GameController.zoom = 8;
		loadLevel();
	}

	private void loadLevel()
	{
		// Levels are numbered resources, so level 3 reads /levels/3.txt.
		String dataPath = "/levels/" + currentLevel + ".txt";
		String dataPath2 = dataPath;
		Board data;
		if( dataPath2 == null )
			data = null;
		else if( dataPath2.length() == 0 )
			data = null;
		else
		{
			Board board = new Board();
			board.size = 16;
			String size = ResourceReader.readLine( dataPath2, 0 );
			if( size != null )
				board.size = Integer.parseInt( size );
			board.grid = ResourceReader.readMatrix( dataPath2 );
			// A missing grid leaves data null, and that is what leads to the end screen below.
			data = board.grid == null ? null : board;
		}

		// Если уровней больше нет, показываем сообщение и возвращаемся в меню
		if( data == null )
		{
			new GameEndScreen( this, thanksText ).show();
		}
		else
		{
			new GameLevelScreen( this, data, currentLevel ).show();
		}
	}

	public final void addBackCommand()
	{
		backCommand = new Command( "Назад", Command.BACK, 0 );
		addCommand( backCommand );
		setCommandListener( this );
	}

	/**
	 * There are four texts: touch or keys, each with a tilt variant when unnamed.Screen.tiltSensor is
	 * non-null.
	 */
	static String getControlsHelp( GameScreen screen )
	{

		if( unnamed.Screen.touchEnabled )
		{
			if( unnamed.Screen.tiltSensor != null )
			{
				return "Управление 3: наклон вправо/влево - движение, тап - прыжок, длительный тап - выход в меню.";
			}
			else
			{
				return "Управление 4: касание экранных кнопок влево/вправо - движение, касание экрана влево/вправо/центр и перетаскивание - прыжок, длительное касание - выход в меню.";
			}
		}

		if( unnamed.Screen.tiltSensor != null )
		{
			return "Управление 2: наклон вправо/влево - движение, нажмите вверх - прыжок, нажми те меню - выход в меню.";
		}
		else
		{
			return "Управление 1: нажмите влево/вправо для движения, нажмите вверх для прыжка, нажмите меню для выхода в меню.";
		}
	}

	static String getInstructions( GameScreen screen )
	{

		return screen.instructions;
	}

	static String getAboutText( GameScreen screen )
	{

		return screen.aboutText;
	}

	/**
	 * Returns the value it assigned, so a caller can use the new level directly.
	 */
	static int setUnlockedLevel( GameScreen screen, int level )
	{

		return screen.unlockedLevel = level;
	}

	/**
	 * Returns the level stored by saveProgress, 0 if the record has no 'p' entry, or -1 if the
	 * record prefix does not start with the key.
	 */
	static int readSavedLevel()
	{
		String key = "vb";
		RecordStorage storage = new RecordStorage( key );
		storage.open();
		int unlocked = 0;

		String prefix = storage.readPrefix( 1, 5 );

		// The record is parsed only when its prefix starts with the same key that saveProgress
		// writes first.
		if( prefix.startsWith( key ) )
		{

			InputRecorder input = new InputRecorder( 1000 );
			input.load( storage.readBytes( 1 ) );
			input.write( key );

			// Ищем код 'p' с номером уровня до метки конца 'e'
			for( ;; )
			{
				// After each 'p' the next value is the level, so a later 'p' replaces an earlier
				// one; this matches the key, 'p', level, 'e' order that saveProgress writes.
				int code = input.read();
				if( code == 'e' )
				{
					break;
				}
				if( code == 'p' )
				{
					unlocked = input.read();
				}
			}
		}
		else
		{
			unlocked = -1;
		}


		storage.close();
		return unlocked;
	}

	static int getUnlockedLevel( GameScreen screen )
	{
		return screen.unlockedLevel;
	}

	static String getThanksText( GameScreen screen )
	{
		return screen.thanksText;
	}

	static int incrementCurrentLevel( GameScreen screen )
	{
		// Post-increment: it returns the old number, for example 3, while the field becomes 4.
		return screen.currentLevel++;
	}

	static int getCurrentLevel( GameScreen screen )
	{
		return screen.currentLevel;
	}

	static void saveProgress( int level )
	{
		// Builds a single record of the key, 'p', the level and 'e', then resets the store before
		// writing it, in the order readSavedLevel parses.
		String key = "vb";
		InputRecorder recorder = new InputRecorder( 1000 );
		recorder.write( key );
		recorder.write( 'p' );
		recorder.write( level );
		recorder.write( 'e' );
		RecordStorage storage = new RecordStorage( key );
		storage.open();
		storage.reset();
		storage.writeRecord( recorder.toBytes() );
		storage.close();
	}

	static void restartLevel( GameScreen screen )
	{
		// Reloads currentLevel, so after incrementCurrentLevel it opens the next level or the end
		// screen.
		screen.loadLevel();
	}
}
