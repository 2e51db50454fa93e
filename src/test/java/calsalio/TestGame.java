package calsalio;

import calsalio.core.GameApp;
import calsalio.game.GameManager;
import calsalio.game.Skier;
import calsalio.screens.ConfirmMenu;
import calsalio.screens.LanguageSelectScreen;
import calsalio.screens.MainMenu;
import calsalio.screens.MissionSummaryScreen;
import calsalio.screens.SplashScreen2;
import calsalio.ui.ScreenManager;
import org.microemu.app.Headless;

// Starts the MIDlet on MicroEmulator's headless device (memory record stores) and plays it by keys and taps
public final class TestGame
{
	// Raw key codes of the emulated phone
	public static final int UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, FIRE = -5, OK = -6, BACK = -7;

	/**
	 * The emulator is launched only once per JVM; every later call, from any test class, reuses
	 * the running MIDlet, so tests share its state.
	 */
	public static GameApp start() throws Exception
	{
		if (GameApp.getInstance() == null)
		{
			// The tests read GameApp and other statics directly, so the MIDlet has to run in the
			// test's own class loader.
			Headless.main(new String[] { "--usesystemclassloader", "calsalio.system.Application" });
		}
		return GameApp.getInstance();
	}

	// First start up to the main menu: English, sound on
	public static MainMenu toMainMenu() throws Exception
	{
		start();
		waitFor(LanguageSelectScreen.class, 5000);
		key(OK);
		waitFor(ConfirmMenu.class, 2000);
		key(OK);
		waitFor(SplashScreen2.class, 2000);
		key(FIRE);
		return (MainMenu)waitFor(MainMenu.class, 8000);
	}

	// Plays frames of 40 ms under the canvas lock until the screen of the given class shows (at most the frames given)
	public static void race(Class screen, int frames)
	{
		GameApp app = GameApp.getInstance();
		// Frames run under the same lock the tests take to change game state, so key handling
		// cannot interleave with a frame.
		synchronized (app)
		{
			// This stops as soon as the screen shows; 5000 frames of 0.04 s is at most 200 s of
			// game time.
			for (int i = 0; i < frames && !screen.isInstance(ScreenManager.getCurrentScreen()); i++)
			{
				app.gameController.update(0.04F);
				app.gameController.render();
			}
		}
	}

	// The skier of the race started leaves the start, takes the items given of the track's kind and skis to the summary
	public static MissionSummaryScreen skiToTheSummary(int items) throws Exception
	{
		synchronized (GameApp.getInstance())
		{
			Skier skier = GameManager.instance.getSkier();
			skier.startRun();
			skier.start(GameManager.instance.elapsedTime);
			for (int i = 0; i < items; i++)
			{
				skier.addItem(GameManager.instance.getCurrentTrackInfo().trophyType);
			}
		}
		race(MissionSummaryScreen.class, 5000);
		return (MissionSummaryScreen)waitFor(MissionSummaryScreen.class, 100);
	}

	/**
	 * This sends a press and then a release; the 150 ms pause gives the game time to react before
	 * the next step.
	 */
	public static void key(int code) throws Exception
	{
		GameApp.getInstance().keyPressed(code);
		GameApp.getInstance().keyReleased(code);
		Thread.sleep(150);
	}

	public static void tap(int x, int y) throws Exception
	{
		GameApp.getInstance().pointerPressed(x, y);
		GameApp.getInstance().pointerReleased(x, y);
		Thread.sleep(150);
	}

	// Waits for the screen of the given class, or fails after the time given (ms)
	public static ScreenManager waitFor(Class screen, long ms) throws Exception
	{
		long end = System.currentTimeMillis() + ms;
		// The screen is checked before the deadline, so a screen already showing is returned even
		// when ms is 0.
		while (!screen.isInstance(ScreenManager.getCurrentScreen()))
		{
			if (System.currentTimeMillis() > end)
			{
				throw new AssertionError("expected " + screen.getName() + " but shows " + ScreenManager.getCurrentScreen());
			}
			Thread.sleep(50);
		}
		return ScreenManager.getCurrentScreen();
	}
}
