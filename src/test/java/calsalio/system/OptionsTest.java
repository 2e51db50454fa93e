package calsalio.system;

import static org.junit.Assert.*;

import calsalio.TestGame;
import calsalio.core.GameApp;
import calsalio.core.LocaleLoader;
import calsalio.screens.MainMenu;
import calsalio.screens.NameEntryScreen;
import calsalio.screens.ResetAppMenu;
import calsalio.ui.Button;
import calsalio.ui.GridMenu;
import java.util.Vector;
import org.junit.BeforeClass;
import org.junit.Test;

public class OptionsTest
{
	@BeforeClass
	public static void startGame() throws Exception
	{
		TestGame.toMainMenu();
	}

	// Text of the entry i of the list shown now
	private static String item(int i) throws Exception
	{
		// items is declared in GridMenu, so the lookup must name GridMenu.class.
		java.lang.reflect.Field field = GridMenu.class.getDeclaredField("items");
		field.setAccessible(true);
		return (String)((Vector)field.get(TestGame.waitFor(OptionsMenu.class, 1000))).elementAt(i);
	}

	// A text of the language loaded now (the table holds one language)
	private static String text(int language, String key)
	{
		return GameApp.Strings.get(language, key);
	}

	// The player sets sound, vibration and language in the options, then resets all data
	@Test
	public void optionsChangeSoundVibrationLanguageAndResetAllData() throws Exception
	{
		// Three DOWNs reach the options entry (entry 3) of the main menu.
		TestGame.key(TestGame.DOWN);
		TestGame.key(TestGame.DOWN);
		TestGame.key(TestGame.DOWN);
		TestGame.key(TestGame.FIRE);
		assertEquals(text(0, "OPTIONS_SOUND_LOW"), item(0));

		// FIRE on the sound entry: the next volume; OK (the left soft key) acts on the entry as FIRE does
		TestGame.key(TestGame.FIRE);
		assertEquals(AudioManager.mediumVolume, AudioManager.volume);
		assertEquals(text(0, "OPTIONS_SOUND_MEDIUM"), item(0));
		TestGame.key(TestGame.OK);
		assertEquals(AudioManager.highVolume, AudioManager.volume);
		assertEquals(text(0, "OPTIONS_SOUND_HIGH"), item(0));

		// a tap on the vibration entry turns it on
		Button vibration = TestGame.waitFor(OptionsMenu.class, 100).getButton(1001);
		// 4 pixels inside the button's top-left corner.
		TestGame.tap(vibration.x + 4, vibration.y + 4);
		assertTrue(OptionsMenu.vibrationEnabled);
		String english = item(1);
		assertEquals(text(0, "OPTIONS_VIBRATION_ON"), english);

		// the language (the tap selected the vibration entry): the menu is in French at once
		TestGame.key(TestGame.DOWN);
		TestGame.key(TestGame.DOWN);
		TestGame.key(TestGame.FIRE);
		assertEquals(1, OptionsMenu.language);
		assertEquals(1, LocaleLoader.currentLanguage);
		// The language entry is its label followed by the name of the language.
		assertEquals(text(1, "ID_LANGUAGE") + text(1, "ID_LANGUAGE_FRENCH"), item(3));
		assertFalse(item(1).equals(english));

		// reset all data asks first, then the settings are back to their defaults
		TestGame.key(TestGame.UP);
		TestGame.key(TestGame.FIRE);
		TestGame.waitFor(ResetAppMenu.class, 1000);
		TestGame.key(TestGame.OK);
		TestGame.waitFor(OptionsMenu.class, 1000);
		assertEquals(0, OptionsMenu.language);
		assertFalse(OptionsMenu.vibrationEnabled);
		assertEquals(AudioManager.lowVolume, AudioManager.volume);
		assertEquals(text(0, "ID_LANGUAGE") + text(0, "ID_LANGUAGE_ENGLISH"), item(3));

		TestGame.key(TestGame.BACK);
		TestGame.waitFor(MainMenu.class, 1000);
	}

	// Sound: low, medium, high, off (music off), low again (music on)
	@Test
	public void volumeCyclesLowMediumHighOffLow() throws Exception
	{
		synchronized (GameApp.getInstance())
		{
			AudioManager.volume = AudioManager.lowVolume;
			GameApp.Audio.enableMusic();
			// Four presses from low come back to low. Volume 0 also turns the music off.
			int[] volumes = { AudioManager.mediumVolume, AudioManager.highVolume, 0, AudioManager.lowVolume };
			for (int i = 0; i < volumes.length; i++)
			{
				GameApp.Audio.onSoundEvent(21);
				assertEquals(volumes[i], AudioManager.volume);
				assertEquals(volumes[i] != 0, GameApp.Audio.isMusicEnabled());
			}
			// event 2 preloads every effect
			GameApp.Audio.onSoundEvent(2);
		}
	}

	// The language entry goes through the six languages and wraps to the first
	@Test
	public void languageWrapsAfterTheSixth() throws Exception
	{
		synchronized (GameApp.getInstance())
		{
			assertEquals(6, GameApp.Strings.getLanguageCount());
			OptionsMenu.language = 0;
			OptionsMenu options = new OptionsMenu();
			for (int i = 1; i <= 6; i++)
			{
				options.onItemSelected(3);
				// The sixth press gives 6 % 6 = 0, the first language again.
				assertEquals(i % 6, OptionsMenu.language);
				assertEquals(i % 6, LocaleLoader.currentLanguage);
			}
		}
	}

	// saveConfiguration stores what loadConfiguration reads back; a saved volume 0 starts muted
	@Test
	public void configurationSurvivesSaveAndLoad() throws Exception
	{
		synchronized (GameApp.getInstance())
		{
			OptionsMenu.vibrationEnabled = true;
			// These values differ from the defaults, so the load must really read them.
			OptionsMenu.language = 4;
			AudioManager.volume = 0;
			NameEntryScreen.playerName = "ZED";
			OptionsMenu.saveConfiguration();

			// Overwritten before the load, so the asserts only pass for stored values.
			OptionsMenu.vibrationEnabled = false;
			OptionsMenu.language = 0;
			AudioManager.volume = AudioManager.highVolume;
			NameEntryScreen.playerName = "X";
			assertTrue(OptionsMenu.loadConfiguration());
			assertTrue(OptionsMenu.vibrationEnabled);
			assertEquals(4, OptionsMenu.language);
			assertEquals(0, AudioManager.volume);
			assertEquals("ZED", NameEntryScreen.playerName);
			assertTrue(new Settings().muted);

			// Defaults are saved back, so later tests start from them.
			OptionsMenu.language = 0;
			AudioManager.volume = AudioManager.lowVolume;
			OptionsMenu.vibrationEnabled = false;
			OptionsMenu.saveConfiguration();
		}
	}
}
