/*
 * MIDlet entry point. startApp initialises everything once. A stored configuration record decides
 * whether the player's language and the splash screen are used, or language 0 and language
 * selection. It then loads options, settings, texts and images, shows the GameApp canvas, opens
 * the first screen and starts the app. pauseApp stops the music. destroyApp also saves a running
 * game. The getters read application properties and fall back to a default.
 */
package calsalio.system;

import calsalio.core.GameApp;
import calsalio.core.LocaleLoader;
import calsalio.game.GameManager;
import calsalio.screens.LanguageSelectScreen;
import calsalio.screens.NameEntryScreen;
import calsalio.screens.SplashScreen2;
import calsalio.ui.ScreenManager;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

// MIDlet gry
public final class Application extends MIDlet
{
	private static Application instance = null;
	public static String version = "";
	public Settings settings;

	public static Application getInstance()
	{
		return instance;
	}

	protected void startApp()
	{
		// A later startApp, such as a resume after pauseApp, keeps the existing state.
		if (instance != null)
		{
			return;
		}
		instance = this;
		version = getString("MIDlet-Version", "1.0.0");

		// Ustawienia: zapisane przy poprzednim uruchomieniu?
		RecordStore store = RecordStore.open("Configuration");
		// A readable record means the game ran and saved its configuration before.
		GameApp.hasSavedGame = store.openInput() != null;
		OptionsMenu.loadConfiguration();
		// Settings reads AudioManager.volume when it is constructed, so it must come after
		// loadConfiguration.
		settings = new Settings();

		// Teksty (przy pierwszym uruchomieniu jezyk 0) i obrazki menu
		GameApp.Strings = LocaleLoader.loadTexts("/gameTexts.EEE", GameApp.hasSavedGame ? OptionsMenu.language : 0);
		GameApp.multiLanguage = GameApp.Strings.getLanguageCount() > 1;
		if (NameEntryScreen.playerName == null)
		{
			NameEntryScreen.playerName = GameApp.Strings.get(OptionsMenu.language, "EDIT_PLAYERS_DEFAULT_PLAYER");
		}
		ImageAssets.loadImages();

		GameApp app = new GameApp();
		if (settings.muted) GameApp.Audio.disableMusic();
		Display.getDisplay(this).setCurrent(app);
		// On the first run the player picks a language before anything else.
		ScreenManager.setScreen(GameApp.hasSavedGame ? (ScreenManager)new SplashScreen2() : new LanguageSelectScreen());
		app.start();
	}

	protected void pauseApp()
	{
		GameApp.Audio.pauseMusic();
	}

	protected void destroyApp(boolean unconditional)
	{
		GameApp.Audio.pauseMusic();
		if (GameManager.instance != null)
		{
			GameManager.instance.getGame().save();
		}
	}

	public final boolean getBoolean(String key, boolean defaultValue)
	{
		String value = getAppProperty(key);
		// Only the exact text "true" gives true; "TRUE" or "yes" give false.
		return value != null ? value.equals("true") : defaultValue;
	}

	public final int getInt(String key, int defaultValue)
	{
		try
		{
			// A missing key gives null, so parseInt throws and the default is returned, as it is
			// for non-numeric text.
			return Integer.parseInt(getAppProperty(key));
		}
		catch (Exception e)
		{
			return defaultValue;
		}
	}

	public final String getString(String key, String defaultValue)
	{
		String value = getAppProperty(key);
		return value != null ? value : defaultValue;
	}

	public static void vibrate(int ms)
	{
		// Needs startApp to have set instance first.
		Display.getDisplay(instance).vibrate(ms);
	}
}
