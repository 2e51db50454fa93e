/*
 * Runs the game on a full-screen canvas: one thread loops over frames while the platform's key and
 * pointer callbacks queue events that each frame hands to the current screen, or to the game
 * controller when no screen is set. Statics set up in the constructor (screen size, fonts, audio,
 * scores, achievements) are shared by all screens, and the static helpers need the constructor to
 * have run first because they use instance. The race is updated and drawn only while the session
 * state is 4, and screens draw over it. The static helpers move between the sound prompt, splash
 * screens, menu, race and exit by swapping screens and session state.
 */
package calsalio.core;

import calsalio.game.GameManager;
import calsalio.game.TrackInfo;
import calsalio.screens.AchievementPopup;
import calsalio.screens.BestResults;
import calsalio.screens.CareerData;
import calsalio.screens.CheatCodes;
import calsalio.screens.ConfirmMenu;
import calsalio.screens.GameController;
import calsalio.screens.MainMenu;
import calsalio.screens.CareerMenu;
import calsalio.screens.PlayerNameScreen;
import calsalio.screens.SplashScreen;
import calsalio.screens.SplashScreen2;
import calsalio.screens.TrackSelectScreen;
import calsalio.screens.WorldSelectScreen;
import calsalio.system.Application;
import calsalio.system.AudioManager;
import calsalio.system.OptionsMenu;
import calsalio.ui.ScreenManager;

import java.util.Random;
import java.util.Vector;
import javax.microedition.lcdui.game.GameCanvas;

// Plotno gry: petla klatek, wejscie i wspolne dane ekranow
public final class GameApp extends GameCanvas implements Runnable
{
	public static int screenWidth;
	public static int screenHeight;

	public static LocaleLoader Strings;
	public static Font mainFont;
	private static Font[] fonts;

	public static AudioManager Audio;
	public static calsalio.screens.Achievements Achievements;
	public static BestResults Scores;
	public static AchievementPopup achievementPopup;
	public static Random random = new Random();

	public static boolean touchEnabled = false;
	public static boolean multiLanguage = false;
	public static boolean hasSavedGame = false;

	// Kody lewego i prawego klawisza funkcyjnego
	public static int leftSoftKey = -6;
	public static int rightSoftKey = -7;

	private static GameApp instance;
	private static Session session = new Session();

	public final GameController gameController = new GameController();
	// Zdarzenia wejscia czekajace na nastepna klatke
	private Vector events = new Vector();

	public GameApp()
	{
		// Passing false keeps key events flowing to keyPressed and keyReleased, which is where
		// events get queued.
		super(false);
		setFullScreenMode(true);
		instance = this;
		// The size is read after full-screen mode is set, so it covers the whole display.
		screenWidth = getWidth();
		screenHeight = getHeight();
		touchEnabled = hasPointerEvents();

		fonts = new Font[3];
		// The getFont arguments are face, style and size: medium plain, small plain, and large
		// bold (style 1, size 16), each paired with a draw colour.
		fonts[0] = new Font(javax.microedition.lcdui.Font.getFont(0, 0, 0), 0x102040);
		fonts[1] = new Font(javax.microedition.lcdui.Font.getFont(0, 0, 8), 0xB03000);
		fonts[2] = new Font(javax.microedition.lcdui.Font.getFont(0, 1, 16), 0x102040);
		mainFont = fonts[0];

		Audio = new AudioManager();
		Audio.checkMixingSupport();
		Achievements = new calsalio.screens.Achievements();
		Scores = new BestResults();
		achievementPopup = new AchievementPopup();
	}

	public static GameApp getInstance()
	{
		return instance;
	}

	public static Session getState()
	{
		return session;
	}

	public static Font getFont(int i)
	{
		return fonts[i];
	}

	// Zegar w milisekundach
	public static long elapsedTime()
	{
		return System.currentTimeMillis();
	}

	public static boolean isLeftHeld()
	{
		// The held key state or the controller's on-screen steering flag both count.
		return (instance.getKeyStates() & LEFT_PRESSED) != 0 || GameController.steerLeftHeld;
	}

	public static boolean isRightHeld()
	{
		return (instance.getKeyStates() & RIGHT_PRESSED) != 0 || GameController.steerRightHeld;
	}

	public static boolean isActionHeld()
	{
		return (instance.getKeyStates() & (DOWN_PRESSED | FIRE_PRESSED)) != 0;
	}

	// Wczytanie danych gry (ekran ladowania)
	public static void init()
	{
		// The career is cleared before it is loaded, so anything a load does not set keeps its
		// reset value.
		instance.gameController.startNewGame();
		CareerData.resetCareer();
		CareerData.loadCareer();
		Scores.load();
		Achievements.load();
		PlayerNameScreen.loadPlayerNames();
	}

	public static void returnToMenu()
	{
		// State 3 stops the frame loop from updating and drawing the race.
		session.state = 3;
		ScreenManager.setScreen(new MainMenu());
	}

	// Pierwsze uruchomienie: pytanie o dzwiek
	public static void askForSound()
	{
		ScreenManager.setScreen(new ConfirmMenu(Strings.get(OptionsMenu.language, "ID_SOUND"),
				Strings.get(OptionsMenu.language, "ID_ENABLE_SOUND"), 0, "/sound_icon", 0, 0));
	}

	public static void showTitle()
	{
		ScreenManager.setScreen(new SplashScreen());
	}

	// Ustawienia pierwszego uruchomienia sa zapisane, dalej logo
	public static void proceed()
	{
		hasSavedGame = true;
		// When music is off, the volume is saved as 0 with the configuration.
		if (!Audio.isMusicEnabled()) AudioManager.volume = 0;
		OptionsMenu.saveConfiguration();
		ScreenManager.setScreen(new SplashScreen2());
	}

	public static void startRace()
	{
		int world = WorldSelectScreen.selectedWorld;
		int level = TrackSelectScreen.trackIndex;
		// In career mode the track comes from the current mission rather than from the world and
		// track selection screens.
		if (CareerMenu.gameMode == CareerMenu.MODE_CAREER)
		{
			TrackInfo track = GameManager.instance.getMissionDb().getCurrentMission().track;
			world = track.world;
			level = track.level;
		}
		GameManager.instance.getRecords().currentPlayer = 0;
		// With no screen, frame sends input to the game controller and runs the race update.
		ScreenManager.setScreen(null);
		Audio.stopMusic();
		instance.gameController.resumeGame();
		// The track is selected before reset so that reset works on the chosen track.
		GameManager.instance.selectTrack(world, level);
		GameManager.instance.reset();
	}

	public static void quit()
	{
		// Player data is written before the application ends.
		GameManager.instance.getGame().save();
		Application.getInstance().notifyDestroyed();
	}

	public final void start()
	{
		new Thread(this).start();
	}

	public final void run()
	{
		long last = System.currentTimeMillis();
		while (true)
		{
			long now = System.currentTimeMillis();
			// The delta is in seconds and includes the sleep, so a 45 ms gap gives 0.045.
			frame((now - last) / 1000.0F);
			last = now;

			try
			{
				// The 30 ms pause keeps the loop under about 33 frames per second.
				Thread.sleep(30);
			}
			catch (InterruptedException e)
			{
			}
		}
	}

	// Jedna klatka: wejscie, aktualizacja (delta w sekundach), rysowanie
	private synchronized void frame(float delta)
	{
		// wejscie
		while (events.size() > 0)
		{
			// Events are handled oldest first, in the order the callbacks queued them.
			Object event = events.elementAt(0);
			events.removeElementAt(0);
			// The screen is looked up again for each event, because handling an event can change
			// it.
			ScreenManager screen = ScreenManager.getCurrentScreen();
			if (event instanceof KeyEvent)
			{
				if (screen != null) screen.onInput((KeyEvent)event);
				else gameController.handleKeyEvent((KeyEvent)event);
			}
			else
			{
				if (screen != null) screen.onTouch((PointerEvent)event);
				else gameController.handlePointerEvent((PointerEvent)event);
			}
		}

		// aktualizacja
		if (ScreenManager.getCurrentScreen() != null)
		{
			ScreenManager.getCurrentScreen().update(delta);
		}
		// When the controller's update returns false, the time step is zeroed, so code that reads
		// it sees no time pass in this frame.
		if (session.state == 4 && !gameController.update(delta))
		{
			GameManager.instance.timeStep = 0;
		}

		// rysowanie
		calsalio.graphics.Graphics.target = getGraphics();
		// Each frame resets the clip and clears to black, then draws the race, then the screen on
		// top, and the achievement popup last so it covers both.
		Viewport.reset();
		calsalio.graphics.Graphics.setColor(0);
		calsalio.graphics.Graphics.fillRect(0, 0, screenWidth, screenHeight);
		if (session.state == 4)
		{
			gameController.render();
		}
		ScreenManager screen = ScreenManager.getCurrentScreen();
		if (screen != null)
		{
			screen.paintBackground();
			screen.paint();
			screen.paintButtons();
		}
		achievementPopup.update();
		flushGraphics();
	}

	public final void keyPressed(int keyCode)
	{
		// Cheat codes see the raw key code, and only on presses.
		CheatCodes.handleCheatKey(keyCode);
		events.addElement(new KeyEvent(gameKey(keyCode), true));
	}

	public final void keyReleased(int keyCode)
	{
		events.addElement(new KeyEvent(gameKey(keyCode), false));
	}

	public final void pointerPressed(int x, int y)
	{
		events.addElement(new PointerEvent(x, y, true));
	}

	public final void pointerReleased(int x, int y)
	{
		events.addElement(new PointerEvent(x, y, false));
	}

	// Akcja gry klawisza albo jego surowy kod
	private int gameKey(int keyCode)
	{
		int action = 0;
		try
		{
			action = getGameAction(keyCode);
		}
		catch (Exception e)
		{
		}
		// A key with no game action, or one of the soft keys, returns its raw code; for example,
		// -6 stays -6 even if the platform maps it to an action.
		return action != 0 && keyCode != leftSoftKey && keyCode != rightSoftKey ? action : keyCode;
	}
}
