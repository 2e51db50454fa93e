/*
 * Plays hot seat, where several players ski one track in turn before a results table and a winner.
 * The first test drives the whole flow by keys and taps. The others set statics of
 * PlayerCountMenu, PlayerNameScreen, CareerMenu and Records under the GameApp lock, call a
 * screen's onConfirm directly, and check which screen becomes current. Private fields such as
 * rows, winnerName, lines and resultType are read through field(), which searches a class and then
 * its superclasses. All tests share one running game, so most of them go back to the menu with
 * returnToMenu before they end.
 */
package calsalio.screens;

import static org.junit.Assert.*;

import calsalio.TestGame;
import calsalio.core.GameApp;
import calsalio.game.GameManager;
import calsalio.game.Records;
import calsalio.ui.Button;
import calsalio.ui.ScreenManager;
import java.lang.reflect.Field;
import java.util.Vector;
import org.junit.BeforeClass;
import org.junit.Test;

public class HotSeatTest
{
	@BeforeClass
	public static void startGame() throws Exception
	{
		TestGame.toMainMenu();
	}

	// Three players named on the on-screen keyboard ski one track in turn; the table and the winner follow the times
	@Test
	public void threePlayersSkiInTurnAndTheFastestWins() throws Exception
	{
		synchronized (GameApp.getInstance())
		{
			GameApp.returnToMenu();
			// PlayerCountMenu starts from this value, so the single RIGHT below chooses three
			// players, as the wrap test shows.
			setStatic(PlayerCountMenu.class, "selectedPlayers", Integer.valueOf(2));
		}
		// Two DOWN presses then OK choose the third main menu entry, which leads to SelectionMenu.
		TestGame.key(TestGame.DOWN);
		TestGame.key(TestGame.DOWN);
		TestGame.key(TestGame.OK);
		TestGame.waitFor(SelectionMenu.class, 2000);
		TestGame.key(TestGame.OK);
		TestGame.waitFor(PlayerCountMenu.class, 2000);
		TestGame.key(TestGame.RIGHT);
		TestGame.key(TestGame.OK);

		String[] names = { "A", "B", "C" };
		for (int p = 0; p < 3; p++)
		{
			// Each player gets a name screen and then a nationality screen. OK on the third
			// nationality leads to WorldSelectScreen.
			ScreenManager screen = TestGame.waitFor(PlayerNameScreen.class, 2000);
			tapButton(screen, 1000 + 27);  // '#' clears the proposed name
			tapButton(screen, 1000 + p);   // the letter
			TestGame.key(TestGame.OK);
			TestGame.waitFor(NationalityScreen.class, 2000);
			TestGame.key(TestGame.OK);
		}
		TestGame.waitFor(WorldSelectScreen.class, 2000);
		TestGame.key(TestGame.OK);
		TestGame.waitFor(TrackSelectScreen.class, 2000);
		TestGame.key(TestGame.OK);

		// A brakes three times, B never, C once: B, C, A
		int[] brakes = { 3, 0, 1 };
		for (int p = 0; p < 3; p++)
		{
			// A run starts with no current screen, once the previous player's summary is gone.
			waitForRace();
			assertEquals(p, GameManager.instance.getRecords().currentPlayer);
			assertEquals(0, GameManager.instance.getSkier().getState());
			// OK starts this player's run, and the HUD then shows their name.
			TestGame.key(TestGame.OK);
			assertEquals(1, GameManager.instance.getSkier().getState());
			assertEquals(names[p], GameManager.instance.getHud().getPlayerName());
			TestGame.key(TestGame.DOWN);
			// Up to 100 frames pass before the brakes, so that they fall in the run.
			TestGame.race(MissionSummaryScreen.class, 100);
			for (int b = 0; b < brakes[p]; b++)
			{
				TestGame.key(TestGame.DOWN);
			}
			// Each player gets up to 3000 frames to reach the summary; OK there hands the turn to
			// the next player.
			TestGame.race(MissionSummaryScreen.class, 3000);
			TestGame.key(TestGame.OK);
		}

		// finishTimes follow the order of play: B at index 1 is fastest, then C at 2, then A at 0.
		int[] times = GameManager.instance.getRecords().finishTimes;
		assertTrue(times[1] < times[2] && times[2] < times[0]);
		Vector rows = (Vector)get(TestGame.waitFor(RaceResultsScreen.class, 2000), "rows");
		assertEquals(3, rows.size());
		for (int i = 0; i < 3; i++)
		{
			// Each row is a String[] with the rank at 0, the name at 1 and the time at 2, sorted
			// so it reads B, C, A.
			assertEquals("BCA".substring(i, i + 1), ((String[])rows.elementAt(i))[1]);
		}

		TestGame.key(TestGame.OK);
		assertTrue(text(TestGame.waitFor(WinnerMenu.class, 2000)).indexOf(": B") >= 0);
		// BACK on WinnerMenu leaves hot seat for the main menu, game state 3.
		TestGame.key(TestGame.BACK);
		TestGame.waitFor(MainMenu.class, 2000);
		assertEquals(3, GameApp.getState().state);
	}

	// Best time first; equal times keep the order of play; the winner is the first of the table
	@Test
	public void rankingSortsByTimeAndKeepsTheOrderOfPlayOnATie() throws Exception
	{
		synchronized (GameApp.getInstance())
		{
			CareerMenu.gameMode = CareerMenu.MODE_HOT_SEAT;
			Records rec = GameManager.instance.getRecords();
			rec.playerCount = 4;
			rec.currentPlayer = 3;
			rec.finishTimes[0] = 31000;
			// X and Z tie at 12000. X played before Z, at index 1 against 3, so X ranks first and
			// is the winner.
			rec.finishTimes[1] = 12000;
			rec.finishTimes[2] = 25000;
			rec.finishTimes[3] = 12000;
			String[] names = { "W", "X", "Y", "Z" };
			System.arraycopy(names, 0, PlayerNameScreen.playerNames, 0, 4);

			RaceResultsScreen results = new RaceResultsScreen();
			Vector rows = (Vector)get(results, "rows");
			String[] expected = { "X", "Z", "Y", "W" };
			for (int i = 0; i < 4; i++)
			{
				String[] row = (String[])rows.elementAt(i);
				assertEquals(expected[i], row[1]);
				assertTrue(row[0].startsWith((i + 1) + "."));
			}
			// The time column formats 12000 ms as "12.00".
			assertTrue(((String[])rows.elementAt(0))[2].indexOf("12.00") >= 0);
			assertEquals("X", get(results, "winnerName"));
			GameApp.returnToMenu();
		}
	}

	// An empty name or one an earlier player took is refused; another one moves on to the nationality
	@Test
	public void nameMustBeSetAndNotTakenByAnEarlierPlayer() throws Exception
	{
		synchronized (GameApp.getInstance())
		{
			GameManager.instance.getRecords().playerCount = 3;
			// new String makes an object distinct from the literal "AB", so refusing it needs a
			// comparison by content.
			PlayerNameScreen.playerNames[0] = new String("AB");
			// Player 2 comes after player 1, so "CD" is free for player 1: only earlier players'
			// names count.
			PlayerNameScreen.playerNames[2] = "CD";
			PlayerNameScreen.playerIndex = 1;
			PlayerNameScreen screen = new PlayerNameScreen();

			screen.typedText = new String("AB");
			screen.onConfirm();
			// A taken name opens InfoScreen, while an empty one opens InfoMenu.
			assertTrue(ScreenManager.getCurrentScreen() instanceof InfoScreen);

			screen.typedText = "";
			screen.onConfirm();
			assertTrue(ScreenManager.getCurrentScreen() instanceof InfoMenu);

			screen.typedText = "CD";
			screen.onConfirm();
			assertTrue(ScreenManager.getCurrentScreen() instanceof NationalityScreen);
			assertEquals("CD", PlayerNameScreen.playerNames[1]);
			GameApp.returnToMenu();
		}
	}

	// LEFT and RIGHT run through 2, 3, 4 and wrap at both ends
	@Test
	public void playerCountWrapsBetweenTwoAndFour() throws Exception
	{
		synchronized (GameApp.getInstance())
		{
			setStatic(PlayerCountMenu.class, "selectedPlayers", Integer.valueOf(2));
			PlayerCountMenu menu = new PlayerCountMenu();
			// From 2, RIGHT gives 3, 4, then wraps to 2; LEFT gives 4, 3, 2. Each onConfirm writes
			// the choice to playerCount and sets playerIndex back to 0.
			int[] expected = { 3, 4, 2, 4, 3, 2 };
			for (int i = 0; i < 6; i++)
			{
				if (i < 3) menu.moveRight(); else menu.moveLeft();
				menu.onConfirm();
				assertEquals(expected[i], GameManager.instance.getRecords().playerCount);
			}
			assertEquals(0, PlayerNameScreen.playerIndex);
			GameApp.returnToMenu();
		}
	}

	// After each run the next player starts with their name; after the last the results; "again" starts with the first
	@Test
	public void turnsGoInOrderAndPlayingAgainStartsWithTheFirst() throws Exception
	{
		synchronized (GameApp.getInstance())
		{
			CareerMenu.gameMode = CareerMenu.MODE_HOT_SEAT;
			String[] names = { "P", "Q", "R" };
			System.arraycopy(names, 0, PlayerNameScreen.playerNames, 0, 3);
			Records rec = GameManager.instance.getRecords();
			rec.playerCount = 3;
			// startRace is called once; after that, each summary's onConfirm starts the next
			// player's race.
			GameApp.startRace();
			for (int round = 0; round < 2; round++)
			{
				for (int p = 0; p < 3; p++)
				{
					assertNull(ScreenManager.getCurrentScreen());
					assertEquals(4, GameApp.getState().state);
					assertEquals(p, rec.currentPlayer);
					assertEquals(0, GameManager.instance.getSkier().getState());
					assertEquals(names[p], GameManager.instance.getHud().getPlayerName());
					// The times are 20000, 19999 and 19998, so R, last in order of play, is
					// fastest and must win.
					rec.finishTimes[p] = 20000 - p;
					new MissionSummaryScreen(0, 0, 0, 0).onConfirm();
				}
				assertTrue(ScreenManager.getCurrentScreen() instanceof RaceResultsScreen);
				// onConfirm on the results opens the winner page, and its onConfirm plays again,
				// with currentPlayer back at 0 in round two.
				ScreenManager.getCurrentScreen().onConfirm();
				assertTrue(text(ScreenManager.getCurrentScreen()).indexOf(": R") >= 0);
				ScreenManager.getCurrentScreen().onConfirm();
			}
			GameApp.returnToMenu();
		}
	}

	// A hot seat run has no time limit: past the track's limit it is not too slow
	@Test
	public void hotSeatRunIsNeverTooSlow() throws Exception
	{
		int limit;
		synchronized (GameApp.getInstance())
		{
			CareerMenu.gameMode = CareerMenu.MODE_HOT_SEAT;
			GameManager.instance.getRecords().playerCount = 2;
			GameApp.startRace();
			// The track's limit is kept here and put back at the end.
			limit = GameManager.instance.getCurrentTrackInfo().timeLimit;
			// A limit of 1 ms is shorter than any run, yet resultType must come out as 2, success.
			GameManager.instance.getCurrentTrackInfo().timeLimit = 1;
		}
		TestGame.skiToTheSummary(GameManager.instance.getCurrentTrackInfo().goalCount);
		assertEquals(Integer.valueOf(2), get(ScreenManager.getCurrentScreen(), "resultType"));
		synchronized (GameApp.getInstance())
		{
			GameManager.instance.getCurrentTrackInfo().timeLimit = limit;
			GameApp.returnToMenu();
		}
	}

	private static void waitForRace() throws Exception
	{
		// Up to 40 tries of 50 ms, that is 2 s, for the race to show.
		for (int i = 0; i < 40 && ScreenManager.getCurrentScreen() != null; i++)
		{
			Thread.sleep(50);
		}
		assertNull(ScreenManager.getCurrentScreen());
	}

	private static void tapButton(ScreenManager screen, int id) throws Exception
	{
		Button b = screen.getButton(id);
		TestGame.tap(b.x + b.image.getWidth() / 2, b.y + b.image.getHeight() / 2);
	}

	// The text of a Menu page, its lines joined
	private static String text(ScreenManager menu) throws Exception
	{
		// Vector.toString joins the lines between brackets, separated by ", ", which is enough for
		// indexOf.
		return get(menu, "lines").toString();
	}

	private static Field field(Class c, String name)
	{
		// Fields like lines are declared on Menu rather than on the screen class, hence the walk
		// up. The first match wins, so a subclass field hides a superclass field of the same name.
		for (; c != null; c = c.getSuperclass())
		{
			Field[] fields = c.getDeclaredFields();
			for (int i = 0; i < fields.length; i++)
			{
				if (fields[i].getName().equals(name))
				{
					fields[i].setAccessible(true);
					return fields[i];
				}
			}
		}
		throw new AssertionError("no field " + name);
	}

	private static Object get(Object o, String name) throws Exception
	{
		return field(o.getClass(), name).get(o);
	}

	private static void setStatic(Class c, String name, Object value) throws Exception
	{
		// A static field takes null as its object.
		field(c, name).set(null, value);
	}
}
