/*
 * Plays quick races on the headless emulator and checks what comes out of them: the result kind
 * MissionSummaryScreen receives, the best times kept in Records and BestResults, time formatting,
 * obstacle unpacking, parameter loading and the track database. Every test shares the one game
 * that startGame brings to the main menu, so a track, mode or record one test leaves behind is
 * what the next one finds. Game state is changed under the GameApp lock, the same lock
 * TestGame.race holds while it plays frames. raceWith sets the mode, world and track statics,
 * calls GameApp.startRace, then hands over to TestGame.skiToTheSummary.
 */
package calsalio.game;

import static org.junit.Assert.*;

import calsalio.TestGame;
import calsalio.core.GameApp;
import calsalio.screens.BestResults;
import calsalio.screens.CareerData;
import calsalio.screens.GameController;
import calsalio.screens.MainMenu;
import calsalio.screens.CareerMenu;
import calsalio.screens.MissionSummaryScreen;
import calsalio.screens.SelectionMenu;
import calsalio.screens.TrackSelectScreen;
import calsalio.screens.WorldSelectScreen;
import calsalio.system.ImageAssets;
import calsalio.ui.InfoPanel;
import calsalio.ui.ScreenManager;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import org.junit.BeforeClass;
import org.junit.Test;

public class QuickRaceTest
{
	@BeforeClass
	public static void startGame() throws Exception
	{
		// TestGame.start only launches the emulator when GameApp has no instance yet, so a test
		// class run after another reuses the running game.
		TestGame.toMainMenu();
	}

	// The outcome MissionSummaryScreen was given by GameManager.showResult
	private static int result() throws Exception
	{
		// getDeclaredField looks only at MissionSummaryScreen itself, not its superclasses, and
		// setAccessible lets the read pass the access check.
		java.lang.reflect.Field field = MissionSummaryScreen.class.getDeclaredField("resultType");
		field.setAccessible(true);
		// getInt fails unless the current screen is a MissionSummaryScreen; callers reach this
		// only after skiToTheSummary has waited for that screen.
		return field.getInt(ScreenManager.getCurrentScreen());
	}

	// Starts a quick race on world 0, track 0 with the time limit given, collects the items given, skis to the finish
	private static int raceWith(int timeLimit, int items) throws Exception
	{
		synchronized (GameApp.getInstance())
		{
			CareerMenu.gameMode = CareerMenu.MODE_QUICK_RACE;
			WorldSelectScreen.selectedWorld = 0;
			TrackSelectScreen.trackIndex = 0;
			GameApp.startRace();
			// The limit is written after startRace, on the track info of the race just started. A
			// limit of 1000 ms makes any run too slow, whatever it collects.
			GameManager.instance.getCurrentTrackInfo().timeLimit = timeLimit;
		}
		TestGame.skiToTheSummary(items);
		return result();
	}

	@Test
	public void quickStartRacesTheChosenTrackAndStoresTheTime() throws Exception
	{
		synchronized (GameApp.getInstance())
		{
			// Back in the main menu, the keys below go the way a player would: OK to
			// SelectionMenu, OK to WorldSelectScreen, OK to TrackSelectScreen.
			GameApp.returnToMenu();
		}
		TestGame.key(TestGame.OK);
		TestGame.waitFor(SelectionMenu.class, 1000);
		TestGame.key(TestGame.OK);
		TestGame.waitFor(WorldSelectScreen.class, 1000);
		TestGame.key(TestGame.OK);
		TestGame.waitFor(TrackSelectScreen.class, 1000);
		// without a career only the first track is open
		TestGame.key(TestGame.RIGHT);
		TestGame.key(TestGame.OK);
		// OK on the locked second track is refused, so TrackSelectScreen still shows; LEFT then
		// returns to track 0, whose OK starts the race.
		TestGame.waitFor(TrackSelectScreen.class, 100);
		TestGame.key(TestGame.LEFT);
		TestGame.key(TestGame.OK);
		Skier skier;
		synchronized (GameApp.getInstance())
		{
			// A running race shows here as no current screen with game state 4; skier state 0 is
			// the wait before the run.
			assertNull(ScreenManager.getCurrentScreen());
			assertEquals(4, GameApp.getState().state);
			assertEquals("/track_0_0.bin", GameManager.instance.getCurrentTrackInfo().layoutPath);
			skier = GameManager.instance.getSkier();
			assertEquals(0, skier.getState());
		}
		// OK starts the run, DOWN leaves the start, the countdown runs, then the skier goes down the track
		TestGame.key(TestGame.OK);
		TestGame.key(TestGame.DOWN);
		synchronized (GameApp.getInstance())
		{
			assertEquals(2, skier.getState());
			float startY = skier.getY();
			// 100 frames of 0.04 s play 4 s of game time, within which the countdown must end for
			// the skier to reach state 3 and move down.
			for (int i = 0; i < 100; i++)
			{
				GameApp.getInstance().gameController.update(0.04F);
				GameApp.getInstance().gameController.render();
			}
			assertEquals(3, skier.getState());
			assertTrue(skier.getY() > startY);
		}
		// Up to 5000 frames, that is 200 s of game time. The short waitFor only confirms the
		// summary arrived and fails otherwise.
		TestGame.race(MissionSummaryScreen.class, 5000);
		TestGame.waitFor(MissionSummaryScreen.class, 100);
		int time = skier.getTime();
		assertTrue(time > 0);

		// OK saves and goes back to the menu; the stored time is the one to beat after a reload
		TestGame.key(TestGame.OK);
		TestGame.waitFor(MainMenu.class, 1000);
		// A fresh BestResults loaded from the store shows what OK saved, not what is in memory.
		BestResults saved = new BestResults();
		saved.load();
		assertTrue(saved.addResult(GameManager.instance.getTrackDb().getTrackId(0, 0), "X", time - 1));
		// a slower time still has room in the top ten
		assertTrue(saved.addResult(GameManager.instance.getTrackDb().getTrackId(0, 0), "Y", time + 1));
	}

	// Before the run a tap on the OK button drawn at the bottom left starts it, as the left soft key does
	@Test
	public void tapOnTheOkButtonStartsTheRun() throws Exception
	{
		synchronized (GameApp.getInstance())
		{
			CareerMenu.gameMode = CareerMenu.MODE_QUICK_RACE;
			WorldSelectScreen.selectedWorld = 0;
			TrackSelectScreen.trackIndex = 0;
			GameApp.startRace();
		}
		Skier skier = GameManager.instance.getSkier();
		assertEquals(0, skier.getState());
		// The tap goes 2 pixels inside the bottom-left corner of an area as tall as the pause
		// button. For example, with a height of 320 and a button 40 high, it lands at (2, 282).
		TestGame.tap(2, GameApp.screenHeight - ImageAssets.pauseButton.getHeight() + 2);
		assertEquals(1, skier.getState());
		TestGame.key(TestGame.DOWN);
		assertEquals(2, skier.getState());
	}

	// A press on the up arrow where it is drawn (left, centred at 12/28 of the height) holds it
	@Test
	public void pressOnTheDrawnUpArrowHoldsIt() throws Exception
	{
		synchronized (GameApp.getInstance())
		{
			CareerMenu.gameMode = CareerMenu.MODE_QUICK_RACE;
			GameApp.startRace();
		}
		// The arrow is centred at 12/28 of the height, so its top is half its image height above
		// that. For example, with a height of 280 and an image 20 high, the top is 120 - 10 = 110.
		int top = GameApp.screenHeight * 12 / 28 - ImageAssets.ingameUp[0].getHeight() / 2;
		// pointerPressed is called alone, not through tap, so the arrow stays held while accelHeld
		// is checked.
		GameApp.getInstance().pointerPressed(GameApp.screenWidth / 15 + 2, top + 2);
		Thread.sleep(150);
		assertTrue(GameController.accelHeld);
		GameApp.getInstance().pointerReleased(GameApp.screenWidth / 15 + 2, top + 2);
		Thread.sleep(150);
		assertFalse(GameController.accelHeld);
	}

	@Test
	public void showResultTellsTooSlowShortOfItemsAndSuccess() throws Exception
	{
		// A limit of 1000 ms gives 1, too slow, even with 100 items. Ten minutes with no items
		// gives 0, short of items. Exactly goalCount items gives 2, success.
		assertEquals(1, raceWith(1000, 100));
		assertEquals(0, raceWith(600000, 0));
		// goalCount is read from the track info of the race the previous call started, world 0
		// track 0 again.
		assertEquals(2, raceWith(600000, GameManager.instance.getCurrentTrackInfo().goalCount));
	}

	@Test
	public void saveResultKeepsTheBestTimeOfTheTrack() throws Exception
	{
		raceWith(600000, 0);
		Records records = GameManager.instance.getRecords();
		int time = GameManager.instance.getSkier().getTime();
		assertEquals(time, records.finishTimes[0]);
		assertEquals(time, records.timeSlots[0]);

		synchronized (GameApp.getInstance())
		{
			// reset comes before each saveResult. A stored best of time - 1 beats the run and
			// stays, while time + 1 is replaced by the run's time, so only the lower time is kept.
			GameManager.instance.reset();
			records.bestTimes[0] = time - 1;
			GameManager.instance.saveResult();
			assertEquals(time - 1, records.bestTimes[0]);

			GameManager.instance.reset();
			records.bestTimes[0] = time + 1;
			GameManager.instance.saveResult();
			assertEquals(time, records.bestTimes[0]);
		}
	}

	@Test
	public void formatTimeShowsSignMinutesSecondsAndHundredths()
	{
		// 61230 ms is 1 min 1.23 s, shown with minutes. Under a minute the minutes are dropped:
		// -5000 gives "-5.00" and 70 gives "+0.07".
		assertEquals("+01:01.23", GameHud.formatTime(61230));
		assertEquals("-5.00", GameHud.formatTime(-5000));
		assertEquals("+0.07", GameHud.formatTime(70));
	}

	@Test
	public void readObjectUnpacksSignedXAndY() throws Exception
	{
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		// Each object is one int: the high 16 bits hold x, with 0x8000 as the sign and 120 as the
		// size, so x is -120; the low 16 bits hold y, 3000.
		out.writeInt((0x8000 | 120) << 16 | 3000);
		// A y of 65000 uses the top bit of the low half, and reading back 65000 shows y is not
		// taken as signed.
		out.writeInt(75 << 16 | 65000);
		DataInputStream in = new DataInputStream(new ByteArrayInputStream(bytes.toByteArray()));

		Obstacle left = new Obstacle();
		assertEquals(1, left.readObject(in, 14));
		assertEquals(-120, left.x);
		assertEquals(3000, left.y);
		Obstacle right = new Obstacle();
		// The second object's values show that each readObject call took exactly one int from the
		// stream.
		right.readObject(in, 14);
		assertEquals(75, right.x);
		assertEquals(65000, right.y);
	}

	@Test
	public void gameParamsFillTheCareerTables()
	{
		// Each field is first set to a value load must overwrite, so the asserts prove that load
		// wrote them.
		CareerData.defaultCash = 0;
		CareerData.pointTable[19] = -1;
		CareerData.minimumPositions[2] = -1;
		GameParams.load("/game_params.txt");
		assertEquals(1000, CareerData.defaultCash);
		assertEquals(0, CareerData.pointTable[19]);
		assertEquals(3, CareerData.minimumPositions[2]);
	}

	// Every track of the database can be won: its layout holds enough items of its kind
	@Test
	public void eachTrackHasItsLayoutWithEnoughItems() throws Exception
	{
		TrackDb db = GameManager.instance.getTrackDb();
		for (int world = 0; world < 3; world++)
		{
			for (int level = 0; level < 4; level++)
			{
				TrackInfo track = db.getTrack(world, level);
				assertEquals(world, track.world);
				assertEquals(level, track.level);
				// The ids run through 3 worlds of 4 levels each, so world 2, level 3 gets id 2 * 4
				// + 3 = 11.
				assertEquals(world * 4 + level, db.getTrackId(world, level));
				DataInputStream in = new DataInputStream(InfoPanel.openResource(track.layoutPath));
				int items = 0;
				// As read here, a layout is an int count followed by one kind int and one further
				// int per entry; only kinds equal to trophyType are counted.
				for (int count = in.readInt(); count > 0; count--)
				{
					if (in.readInt() == track.trophyType) items++;
					in.readInt();
				}
				// The message names the layout of the failing track.
				assertTrue(track.layoutPath, items >= track.goalCount);
			}
		}
	}
}
