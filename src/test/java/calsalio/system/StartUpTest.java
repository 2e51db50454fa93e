package calsalio.system;

import static org.junit.Assert.*;

import calsalio.TestGame;
import calsalio.core.GameApp;
import calsalio.screens.ConfirmMenu;
import calsalio.screens.LanguageSelectScreen;
import calsalio.screens.MainMenu;
import calsalio.screens.SplashScreen;
import calsalio.screens.SplashScreen2;
import org.junit.Test;

public class StartUpTest
{
	// First start: language, sound question, logo, title, main menu in the language chosen
	@Test
	public void firstStartAsksLanguageAndSoundThenShowsTheMainMenu() throws Exception
	{
		// With no configuration stored, the start opens on language selection.
		TestGame.start();
		LanguageSelectScreen languages = (LanguageSelectScreen)TestGame.waitFor(LanguageSelectScreen.class, 5000);
		assertFalse(GameApp.hasSavedGame);

		// DOWN moves from the first language to index 1.
		TestGame.key(TestGame.DOWN);
		TestGame.key(TestGame.OK);
		TestGame.waitFor(ConfirmMenu.class, 2000);
		assertEquals(1, OptionsMenu.language);

		TestGame.key(TestGame.OK);
		TestGame.waitFor(SplashScreen2.class, 2000);
		// OK on the sound question turns the music on.
		assertTrue(GameApp.Audio.isMusicEnabled());
		TestGame.key(TestGame.FIRE);
		TestGame.waitFor(SplashScreen.class, 2000);
		MainMenu menu = (MainMenu)TestGame.waitFor(MainMenu.class, 8000);
		assertEquals(3, GameApp.getState().state);

		// the menu lists its seven entries in French, UP wraps to the last one
		assertEquals("Course rapide", GameApp.Strings.get(OptionsMenu.language, "ID_QUICK_START"));
		TestGame.key(TestGame.UP);
		// UP from the first of the seven entries wraps to index 6.
		assertEquals(6, menu.selectedIndex);

		// the setup was saved: the next start goes straight to the splash screens
		assertTrue(RecordStore.open("Configuration").openInput() != null);

		// English after French brings the English texts back
		languages.setLanguage(0);
		assertEquals("Quick race", GameApp.Strings.get(OptionsMenu.language, "ID_QUICK_START"));
	}
}
