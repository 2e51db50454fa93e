package calsalio.screens;

import static org.junit.Assert.*;

import calsalio.TestGame;
import calsalio.core.GameApp;
import calsalio.game.GameManager;
import calsalio.game.MissionDb;
import calsalio.game.Skier;
import calsalio.system.RecordStore;
import calsalio.ui.ScreenManager;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

public class CareerTest
{
	// Buttons of the on-screen keyboard (1000 + row * 7 + column)
	private static final int KEY_B = 1001, KEY_O = 1014, KEY_DELETE = 1027;

	@BeforeClass
	public static void startGame() throws Exception
	{
		TestGame.toMainMenu();
	}

	// Each test starts in the main menu with no career
	@Before
	public void noCareer() throws Exception
	{
		synchronized (GameApp.getInstance())
		{
			// Without a career, Championships leads straight to SelectionMenu; the tests rely on
			// that.
			CareerData.resetCareer();
			missions().reset();
			GameApp.returnToMenu();
		}
		TestGame.waitFor(MainMenu.class, 1000);
	}

	private static MissionDb missions()
	{
		return GameManager.instance.getMissionDb();
	}

	// Taps the middle of the key of the name screen
	private static void tap(int id) throws Exception
	{
		calsalio.ui.Button key = ScreenManager.getCurrentScreen().getButton(id);
		// The button's x and y are its top left, so this taps its centre.
		TestGame.tap(key.x + key.image.getWidth() / 2, key.y + key.image.getHeight() / 2);
	}

	// Plays the race started from TrackSelectScreen2: the skier starts, collects the items given and skis to the finish
	private static MissionSummaryScreen race(int items) throws Exception
	{
		synchronized (GameApp.getInstance())
		{
			assertNull(ScreenManager.getCurrentScreen());
			assertEquals(4, GameApp.getState().state);
		}
		return TestGame.skiToTheSummary(items);
	}

	// Races the current mission with its goal met (or not), then OK on the summary
	private static ScreenManager playMission(int mission, boolean won) throws Exception
	{
		synchronized (GameApp.getInstance())
		{
			CareerMenu.gameMode = CareerMenu.MODE_CAREER;
			// Missions count from 0 to 11, four per world: mission m is world m / 4, level m % 4,
			// e.g. 6 is world 1, level 2.
			missions().currentMission = mission;
			GameApp.startRace();
		}
		// 0 items fails the mission; goalCount items meet it.
		race(won ? missions().getCurrentMission().track.goalCount : 0);
		TestGame.key(TestGame.OK);
		// The pause lets the screen after the summary appear; callers check its class.
		Thread.sleep(100);
		return ScreenManager.getCurrentScreen();
	}

	// A new career as the player makes it: name typed, flag, world, track, a won race, a lost one
	@Test
	public void newCareerFromTheMenuToTheSecondMission() throws Exception
	{
		TestGame.key(TestGame.DOWN);
		TestGame.key(TestGame.OK);
		TestGame.waitFor(SelectionMenu.class, 1000);
		TestGame.key(TestGame.OK);
		TestGame.waitFor(NameEntryScreen.class, 1000);
		// This tap empties the proposed name, so the three letters give "BOB".
		tap(KEY_DELETE);
		tap(KEY_B);
		tap(KEY_O);
		tap(KEY_B);
		TestGame.key(TestGame.OK);
		assertEquals("BOB", NameEntryScreen.playerName);

		TestGame.waitFor(NationalityPickerScreen.class, 1000);
		TestGame.key(TestGame.RIGHT);
		TestGame.key(TestGame.OK);
		TestGame.waitFor(WorldSelectScreen2.class, 1000);
		assertEquals(1, missions().nationality);
		assertEquals(0, missions().currentMission);
		TestGame.key(TestGame.OK);
		TestGame.waitFor(TrackSelectScreen2.class, 1000);
		TestGame.key(TestGame.OK);

		// won: mission 2, the next track of the same world
		race(6);
		TestGame.key(TestGame.OK);
		TestGame.waitFor(TrackSelectScreen2.class, 1000);
		assertEquals(1, missions().currentMission);
		assertEquals(1, missions().getCurrentMission().track.level);

		// lost: the same track again
		TestGame.key(TestGame.OK);
		race(0);
		TestGame.key(TestGame.OK);
		TestGame.waitFor(TrackSelectScreen2.class, 1000);
		assertEquals(1, missions().currentMission);
	}

	// The four tracks of a world, then the next world: WorldSelectScreen2 only when the world changes
	@Test
	public void wonMissionGoesToTheNextTrackAndAfterTheFourthToTheNextWorld() throws Exception
	{
		assertTrue(playMission(2, true) instanceof TrackSelectScreen2);
		assertEquals(3, missions().currentMission);

		// Winning the fourth track of a world (mission 3) opens WorldSelectScreen2.
		assertTrue(playMission(3, true) instanceof WorldSelectScreen2);
		assertEquals(4, missions().currentMission);
		assertEquals(0, missions().getPreviousMission().track.world);
		assertEquals(1, missions().getCurrentMission().track.world);
		assertEquals(0, missions().getCurrentMission().track.level);
		TestGame.key(TestGame.OK);
		TestGame.waitFor(TrackSelectScreen2.class, 1000);

		assertTrue(playMission(4, false) instanceof TrackSelectScreen2);
		assertEquals(4, missions().currentMission);
	}

	// After the twelfth mission the championships end and the career starts anew
	@Test
	public void lastMissionFinishesTheChampionshipsAndResetsTheCareer() throws Exception
	{
		assertTrue(playMission(11, true) instanceof ChampionshipsFinishedMenu);
		assertEquals(2, missions().getCurrentMission().track.world);
		TestGame.key(TestGame.OK);
		TestGame.waitFor(MainMenu.class, 1000);
		// -1 means there is no career.
		assertEquals(-1, missions().currentMission);
		assertFalse(GameController.hasActiveGame());

		// "Championships" starts a new career again
		TestGame.key(TestGame.DOWN);
		TestGame.key(TestGame.OK);
		TestGame.waitFor(SelectionMenu.class, 1000);
	}

	// The mission reached is stored in the RMS and read back at the next start; Championships then offers Continue
	@Test
	public void careerSurvivesSaveAndLoad() throws Exception
	{
		assertTrue(playMission(5, true) instanceof TrackSelectScreen2);
		assertNotNull(RecordStore.open("Career").openInput());

		synchronized (GameApp.getInstance())
		{
			CareerData.resetCareer();
			assertEquals(-1, missions().currentMission);
			CareerData.loadCareer();
			GameApp.returnToMenu();
		}
		// The loaded mission is 6, the one after the won mission 5.
		assertEquals(6, missions().currentMission);
		TestGame.key(TestGame.DOWN);
		TestGame.key(TestGame.OK);
		TestGame.waitFor(CareerMenu.class, 1000);
		TestGame.key(TestGame.OK);
		TestGame.waitFor(TrackSelectScreen2.class, 1000);
		assertEquals(2, missions().getCurrentMission().track.level);
	}

	// On the keypad FIRE types the letter in focus, and '#' then takes back only that letter
	@Test
	public void keypadBackspaceRemovesOneLetter() throws Exception
	{
		NameEntryScreen screen;
		synchronized (GameApp.getInstance())
		{
			NameEntryScreen.playerName = "BOB";
			screen = new NameEntryScreen();
			ScreenManager.setScreen(screen);
		}
		// FIRE types the focused 'A'; UP and LEFT then move the focus to '#'.
		TestGame.key(TestGame.FIRE);
		assertEquals("BOBA", screen.typedText);
		TestGame.key(TestGame.UP);
		TestGame.key(TestGame.LEFT);
		TestGame.key(TestGame.FIRE);
		assertEquals("BOB", screen.typedText);
	}

	// An empty name is refused with InfoMenu, whose OK goes back to the name
	@Test
	public void emptyNameOpensInfoMenu() throws Exception
	{
		TestGame.key(TestGame.DOWN);
		TestGame.key(TestGame.OK);
		TestGame.waitFor(SelectionMenu.class, 1000);
		TestGame.key(TestGame.OK);
		TestGame.waitFor(NameEntryScreen.class, 1000);
		tap(KEY_DELETE);
		TestGame.key(TestGame.OK);
		TestGame.waitFor(InfoMenu.class, 1000);
		assertEquals(-1, missions().currentMission);
		TestGame.key(TestGame.OK);
		TestGame.waitFor(NameEntryScreen.class, 2000);
	}
}
