package calsalio.screens;

import static org.junit.Assert.*;

import calsalio.TestGame;
import calsalio.core.GameApp;
import calsalio.game.GameManager;
import calsalio.game.Skier;
import calsalio.system.Application;
import calsalio.system.OptionsMenu;
import calsalio.ui.Menu;
import calsalio.ui.ScreenManager;
import java.util.Vector;
import javax.microedition.lcdui.Image;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.MIDletBridge;

// By name: quit... ends the MIDlet, and runs last
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class MenusTest
{
	// Raw codes of the keypad: digits, '*', '#'
	private static final int KEY_7 = 55, KEY_8 = 56, STAR = 42, POUND = 35;

	@BeforeClass
	public static void startGame() throws Exception
	{
		TestGame.toMainMenu();
	}

	// Each test starts in the main menu
	@Before
	public void mainMenu() throws Exception
	{
		// The game state is switched only while holding the game instance's lock, as every direct
		// state change in these tests does.
		synchronized (GameApp.getInstance())
		{
			GameApp.returnToMenu();
		}
		// Waits up to 1000 ms for the main menu before each test begins.
		TestGame.waitFor(MainMenu.class, 1000);
	}

	// A private field of an object
	private static Object field(Object object, Class type, String name) throws Exception
	{
		// getDeclaredField searches only the class given, not its superclasses. The declaring
		// class must be passed: Menu.class for the lines of a CreditsScreen, for example.
		java.lang.reflect.Field field = type.getDeclaredField(name);
		field.setAccessible(true);
		return field.get(object);
	}

	private static void keys(int[] codes) throws Exception
	{
		for (int i = 0; i < codes.length; i++)
		{
			TestGame.key(codes[i]);
		}
	}

	// Moves down the main menu to the entry given and selects it with FIRE
	private static void select(int entry) throws Exception
	{
		// Entry 0 is the top entry. For example, select(4) presses DOWN four times, then FIRE.
		for (int i = 0; i < entry; i++)
		{
			TestGame.key(TestGame.DOWN);
		}
		TestGame.key(TestGame.FIRE);
	}

	// A quick race on world 0, track 0 with the skier waiting at the start (state 1)
	private static Skier startRace() throws Exception
	{
		synchronized (GameApp.getInstance())
		{
			// Sets mode, world and track directly instead of picking them through the selection
			// screens.
			CareerMenu.gameMode = CareerMenu.MODE_QUICK_RACE;
			WorldSelectScreen.selectedWorld = 0;
			TrackSelectScreen.trackIndex = 0;
			GameApp.startRace();
			GameManager.instance.getSkier().startRun();
			return GameManager.instance.getSkier();
		}
	}

	// The colour of the race frame at (x, y) as the game draws it now
	private static int pixel(int x, int y)
	{
		// A fresh image for every call, so the pixel read comes only from this render.
		Image frame = Image.createImage(GameApp.screenWidth, GameApp.screenHeight);
		int[] rgb = new int[1];
		synchronized (GameApp.getInstance())
		{
			// Points the game's drawing at this image, so render paints the current race frame
			// into it.
			calsalio.graphics.Graphics.target = frame.getGraphics();
			GameApp.getInstance().gameController.render();
		}
		frame.getRGB(rgb, 0, 1, x, y, 1, 1);
		// getRGB yields ARGB. The mask drops alpha so results compare with plain 0xRRGGBB
		// constants.
		return rgb[0] & 0xFFFFFF;
	}

	// Help: controls and how to play pages, game modes with their own pages; back returns step by step
	@Test
	public void helpPagesAndGameModesGoBackStepByStep() throws Exception
	{
		select(4);
		HelpMenu help = (HelpMenu)TestGame.waitFor(HelpMenu.class, 1000);
		TestGame.key(TestGame.FIRE);
		Menu page = (Menu)TestGame.waitFor(BaseMenu.class, 1000);
		assertSame(help, page.caller);
		String controls = GameApp.Strings.get(OptionsMenu.language, GameApp.touchEnabled ? "HELP_CONTROLS_TOUCH" : "HELP_CONTROLS");
		// The page wraps the text into lines, so its first line is only a prefix of the whole
		// string.
		assertTrue(controls.startsWith((String)((Vector)field(page, Menu.class, "lines")).elementAt(0)));
		TestGame.key(TestGame.DOWN);
		// One DOWN scrolls one line of font 0, but never past scrollLimit. A page that needs no
		// scrolling stays at 0.
		assertEquals(Math.min(page.scrollLimit, GameApp.getFont(0).getHeight()), page.scrollOffset);
		TestGame.key(TestGame.UP);
		assertEquals(0, page.scrollOffset);
		TestGame.key(TestGame.BACK);
		assertSame(help, TestGame.waitFor(HelpMenu.class, 1000));

		// Two DOWNs from the first help entry reach the game modes entry.
		TestGame.key(TestGame.DOWN);
		TestGame.key(TestGame.DOWN);
		TestGame.key(TestGame.FIRE);
		GameModesHelpMenu modes = (GameModesHelpMenu)TestGame.waitFor(GameModesHelpMenu.class, 1000);
		TestGame.key(TestGame.DOWN);
		TestGame.key(TestGame.FIRE);
		page = (Menu)TestGame.waitFor(BaseMenu.class, 1000);
		assertTrue(GameApp.Strings.get(OptionsMenu.language, "HELP_CAREER")
				.startsWith((String)((Vector)field(page, Menu.class, "lines")).elementAt(0)));
		TestGame.key(TestGame.BACK);
		assertSame(modes, TestGame.waitFor(GameModesHelpMenu.class, 1000));
		TestGame.key(TestGame.BACK);
		TestGame.waitFor(HelpMenu.class, 1000);
		TestGame.key(TestGame.BACK);
		TestGame.waitFor(MainMenu.class, 1000);
	}

	// Credits show the title, the MIDlet's version and the text; back returns to the menu
	@Test
	public void creditsShowTheTitleVersionAndText() throws Exception
	{
		select(5);
		CreditsScreen credits = (CreditsScreen)TestGame.waitFor(CreditsScreen.class, 1000);
		Vector lines = (Vector)field(credits, Menu.class, "lines");
		assertEquals(GameApp.Strings.get(OptionsMenu.language, "GAME_TITLE"), lines.elementAt(0));
		// endsWith of an empty string always holds, so the version must be non-empty for the next
		// check to mean anything.
		assertFalse(Application.version.length() == 0);
		assertTrue(((String)lines.elementAt(1)).endsWith(Application.version));
		TestGame.key(TestGame.BACK);
		TestGame.waitFor(MainMenu.class, 1000);
	}

	// Quit asks: cancel stays, OK saves everything and ends the MIDlet (its frame loop stops: this test runs last)
	@Test
	public void quitAsksThenSavesEverythingAndEndsTheMidlet() throws Exception
	{
		// UP from the first entry wraps to the last one, Quit.
		TestGame.key(TestGame.UP);
		TestGame.key(TestGame.FIRE);
		TestGame.waitFor(QuitConfirmMenu.class, 1000);
		TestGame.key(TestGame.BACK);
		TestGame.waitFor(MainMenu.class, 1000);
		// After cancel the MIDlet is still the current one.
		assertSame(Application.getInstance(), MIDletBridge.getCurrentMIDlet());

		// a setting changed since the last save is stored by the quit
		boolean vibration = !OptionsMenu.vibrationEnabled;
		OptionsMenu.vibrationEnabled = vibration;
		TestGame.key(TestGame.UP);
		TestGame.key(TestGame.FIRE);
		TestGame.waitFor(QuitConfirmMenu.class, 1000);
		TestGame.key(TestGame.OK);
		// The MIDlet ends on another thread. Polls every 50 ms, for at most 3 s.
		long end = System.currentTimeMillis() + 3000;
		while (MIDletBridge.getCurrentMIDlet() == Application.getInstance() && System.currentTimeMillis() < end)
		{
			Thread.sleep(50);
		}
		assertNotSame(Application.getInstance(), MIDletBridge.getCurrentMIDlet());
		// Flips the value in memory first, so the assert only passes if loadConfiguration reads
		// the value the quit stored.
		OptionsMenu.vibrationEnabled = !vibration;
		OptionsMenu.loadConfiguration();
		assertEquals(vibration, OptionsMenu.vibrationEnabled);
	}

	// A finished race unlocks "Finisher": the popup slides in for 4 s; the wall of fame shows it unlocked, it is saved
	@Test
	public void finishedRaceUnlocksAnAchievementShownInTheWallOfFame() throws Exception
	{
		synchronized (GameApp.getInstance())
		{
			// Clears and stores the marks first, so the unlock can only come from this race, and
			// the stored copy starts without it.
			GameApp.Achievements.resetAll();
			GameApp.Achievements.save();
		}
		Skier skier = startRace();
		synchronized (GameApp.getInstance())
		{
			skier.start(GameManager.instance.elapsedTime);
		}
		// Allows up to 5000 ms for the race to reach the summary screen.
		TestGame.race(MissionSummaryScreen.class, 5000);
		TestGame.waitFor(MissionSummaryScreen.class, 100);
		assertTrue(GameApp.Achievements.isUnlocked(7));
		AchievementPopup popup = GameApp.achievementPopup;
		assertTrue(popup.isActive());
		assertEquals(GameApp.Strings.get(OptionsMenu.language, "ID_ACH_SHORT_7"), field(popup, AchievementPopup.class, "message"));
		// 4300 ms: the popup's 4 s plus a 300 ms margin.
		Thread.sleep(4300);
		assertFalse(popup.isActive());

		// OK stores the results and the achievements
		TestGame.key(TestGame.OK);
		TestGame.waitFor(MainMenu.class, 1000);
		// A new instance reads the stored data, not the in-memory GameApp.Achievements.
		Achievements saved = new Achievements();
		saved.load();
		assertTrue(saved.isUnlocked(7));

		// with a career under way Championships opens CareerMenu: continue, new career, wall of fame
		synchronized (GameApp.getInstance())
		{
			// Restored to -1 at the end of the test, so later tests see no career under way.
			GameManager.instance.getMissionDb().currentMission = 0;
		}
		select(1);
		TestGame.waitFor(CareerMenu.class, 1000);
		select(2);
		AchievementsScreen wall = (AchievementsScreen)TestGame.waitFor(AchievementsScreen.class, 1000);
		assertEquals(GameApp.Strings.get(OptionsMenu.language, "ID_LOCKED"), field(wall, AchievementsScreen.class, "statusText"));
		// The wall opens on 1/15. LEFT wraps: 1 → 15 → 14.
		TestGame.key(TestGame.LEFT);
		TestGame.key(TestGame.LEFT);
		assertEquals(GameApp.mainFont.format("14/15"), field(wall, AchievementsScreen.class, "title"));
		// Six more LEFTs: 14 → 8, the achievement unlocked by the race (index 7).
		for (int i = 0; i < 6; i++)
		{
			TestGame.key(TestGame.LEFT);
		}
		assertEquals(GameApp.mainFont.format("8/15"), field(wall, AchievementsScreen.class, "title"));
		assertEquals(GameApp.Strings.get(OptionsMenu.language, "ID_UNLOCKED"), field(wall, AchievementsScreen.class, "statusText"));
		// Eight RIGHTs: 8 → 15, then wrap to 1.
		for (int i = 0; i < 8; i++)
		{
			TestGame.key(TestGame.RIGHT);
		}
		assertEquals(GameApp.mainFont.format("1/15"), field(wall, AchievementsScreen.class, "title"));
		TestGame.key(TestGame.BACK);
		TestGame.waitFor(CareerMenu.class, 1000);
		synchronized (GameApp.getInstance())
		{
			GameManager.instance.getMissionDb().currentMission = -1;
		}
	}

	// In a race the right soft key or the pause button opens the pause menu; options and help come back to it; quit asks
	@Test
	public void pauseMenuContinuesOpensOptionsAndHelpAndQuitsToTheMainMenu() throws Exception
	{
		startRace();
		TestGame.key(TestGame.BACK);
		PauseMenu pause = (PauseMenu)TestGame.waitFor(PauseMenu.class, 1000);
		assertTrue(GameApp.getInstance().gameController.isPaused());
		TestGame.key(TestGame.FIRE);
		// No screen is current while the race runs.
		assertNull(ScreenManager.getCurrentScreen());
		assertFalse(GameApp.getInstance().gameController.isPaused());
		// A tap just inside the bottom-right corner hits the pause button.
		TestGame.tap(GameApp.screenWidth - 2, GameApp.screenHeight - 2);
		pause = (PauseMenu)TestGame.waitFor(PauseMenu.class, 1000);

		// options in a race: sound, vibration, language (no reset); back to the pause menu
		TestGame.key(TestGame.DOWN);
		TestGame.key(TestGame.FIRE);
		OptionsMenu options = (OptionsMenu)TestGame.waitFor(OptionsMenu.class, 1000);
		assertNull(options.getButton(1003));
		TestGame.key(TestGame.BACK);
		pause = (PauseMenu)TestGame.waitFor(PauseMenu.class, 1000);
		TestGame.key(TestGame.DOWN);
		TestGame.key(TestGame.DOWN);
		TestGame.key(TestGame.FIRE);
		TestGame.waitFor(HelpMenu.class, 1000);
		TestGame.key(TestGame.BACK);
		pause = (PauseMenu)TestGame.waitFor(PauseMenu.class, 1000);

		// quit: cancel comes back to this pause menu, OK to the main menu
		TestGame.key(TestGame.UP);
		TestGame.key(TestGame.FIRE);
		TestGame.waitFor(AbortGameScreen.class, 1000);
		TestGame.key(TestGame.BACK);
		assertSame(pause, TestGame.waitFor(PauseMenu.class, 1000));
		// Quit is still selected, so OK opens the abort screen again.
		TestGame.key(TestGame.OK);
		TestGame.waitFor(AbortGameScreen.class, 1000);
		TestGame.key(TestGame.OK);
		TestGame.waitFor(MainMenu.class, 1000);
		// The same state value StartUpTest sees once the main menu is reached.
		assertEquals(3, GameApp.getState().state);

		// the options of the menus have their reset entry back in place
		select(3);
		TestGame.waitFor(OptionsMenu.class, 1000);
		TestGame.key(TestGame.DOWN);
		TestGame.key(TestGame.DOWN);
		TestGame.key(TestGame.FIRE);
		TestGame.waitFor(ResetAppMenu.class, 1000);
		TestGame.key(TestGame.BACK);
		TestGame.waitFor(OptionsMenu.class, 1000);
	}

	// 888# opens every world and track; 777# draws a memory bar over the race
	@Test
	public void cheatCodesOpenEveryTrackAndDrawTheMemoryBar() throws Exception
	{
		// Cleared first, so the effect of the code entry is visible.
		WorldSelectScreen.unlockAll = false;
		// The leading '*' drops any partial code left in the entry by an earlier test.
		keys(new int[] { STAR, KEY_8, KEY_8, KEY_8, POUND });
		TestGame.key(TestGame.OK);
		TestGame.waitFor(SelectionMenu.class, 1000);
		TestGame.key(TestGame.OK);
		TestGame.waitFor(WorldSelectScreen.class, 1000);
		// Stops on world 2. The limit of three presses keeps a stuck selection from looping
		// forever; the asserts then fail instead.
		for (int i = 0; i < 3 && WorldSelectScreen.selectedWorld != 2; i++)
		{
			TestGame.key(TestGame.RIGHT);
		}
		TestGame.key(TestGame.OK);
		TestGame.waitFor(TrackSelectScreen.class, 1000);
		TestGame.key(TestGame.LEFT);
		TestGame.key(TestGame.OK);
		assertNull(ScreenManager.getCurrentScreen());
		assertEquals(2, GameManager.instance.getCurrentTrackInfo().world);
		assertEquals(3, GameManager.instance.getCurrentTrackInfo().level);

		// Taken before the bar is shown. Entering the same code again must bring this pixel back.
		int before = pixel(GameApp.screenWidth - 1, 2);
		keys(new int[] { KEY_7, KEY_7, KEY_7, POUND });
		assertEquals(0x40F040, pixel(GameApp.screenWidth - 1, 2));
		assertEquals(0xFF4040, pixel(0, 2));
		keys(new int[] { KEY_7, KEY_7, KEY_7, POUND });
		assertEquals(before, pixel(GameApp.screenWidth - 1, 2));
	}

	// Three digits make the code, '#' applies it, '*' clears it, a fourth digit starts a new code
	@Test
	public void cheatCodeEntryTakesThreeDigitsStarClearsPoundApplies() throws Exception
	{
		int cash = CareerData.currentCash;
		// Digit key codes are 48 + digit. "3", '*' clears it, then "300#" adds 1000.
		keys(new int[] { 51, STAR, 51, 48, 48, POUND });
		assertEquals(cash + 1000, CareerData.currentCash);
		// "111", then '3' starts a new code "300". The first '#' adds 1000, and the second applies
		// the same code again: +2000 in total, so 3000 since the start of the test.
		keys(new int[] { 49, 49, 49, 51, 48, 48, POUND, POUND });
		assertEquals(cash + 3000, CareerData.currentCash);
		CareerData.currentCash = cash;
	}

	// unlock marks the achievement asked for; save and load keep the marks
	@Test
	public void achievementsSurviveSaveAndLoad() throws Exception
	{
		synchronized (GameApp.getInstance())
		{
			Achievements achievements = new Achievements();
			achievements.unlock(2);
			achievements.save();
			Achievements loaded = new Achievements();
			loaded.load();
			// Index 2 is the only mark set among all 15.
			for (int i = 0; i < 15; i++)
			{
				assertEquals(i == 2, loaded.isUnlocked(i));
			}
			// Stores the game's own marks again, so the marks saved by this test are not left
			// behind.
			GameApp.Achievements.save();
		}
	}
}
