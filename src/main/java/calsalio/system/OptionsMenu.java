/*
 * Options screen with sound, vibration, an optional reset entry and language items. Choosing an
 * item, by select or by button release, goes through onItemSelected, which changes the static
 * settings and rebuilds every label. The settings persist through saveConfiguration and
 * loadConfiguration, which share a fixed field order. Defaults come from the Application instance
 * through loadSettings. resetData restores those defaults and also resets the other stored game
 * data.
 */
package calsalio.system;

import calsalio.core.GameApp;
import calsalio.core.LocaleLoader;
import calsalio.game.GameManager;
import calsalio.screens.TiledMenu;
import calsalio.screens.CareerData;
import calsalio.screens.HintScreen;
import calsalio.screens.MainMenu;
import calsalio.screens.PauseMenu;
import calsalio.screens.NameEntryScreen;
import calsalio.screens.NationalityPickerScreen;
import calsalio.screens.NationalityScreen;
import calsalio.screens.PlayerNameScreen;
import calsalio.screens.ResetAppMenu;
import calsalio.ui.ScreenManager;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class OptionsMenu extends TiledMenu
{
	/**
	 * Menu indexes of the reset and language items. refreshOptionLabels moves them because the
	 * reset item is hidden in game state 4, and -1 then makes the reset branch unreachable.
	 */
	private static int resetCommand = 2;
	private static int languageCommand = 3;
	
	private static boolean gfxEnabled = true;
	public static boolean vibrationEnabled = false;
	public static int language = 1;
	private static String netResultsUrl = new String();
	
	/**
	 * Indexed by language, so language must be within range before a label is built.
	 */
	private static String[] languageIds = new String[] {
	"ID_LANGUAGE_ENGLISH", 
	"ID_LANGUAGE_FRENCH", 
	"ID_LANGUAGE_GERMAN", 
	"ID_LANGUAGE_ITALIAN", 
	"ID_LANGUAGE_SPANISH", 
	"ID_LANGUAGE_PORTUGUESE"};
	// 0 - angielskie, 1 - francuskie, 2 - niemieckie, 3 - wloskie, 4 - hiszpanskie, 5 - portugalskie

	public OptionsMenu()
	{
		setTitle(GameApp.Strings.get(language, "ID_OPTIONS"));
		
		refreshOptionLabels();
		setSoftButtons(ImageAssets.okButton, ImageAssets.okButtonActive, ImageAssets.backButton, ImageAssets.backButtonActive);
	}

	
	
	/**
	 * Texts are reloaded only when the language actually changed. The null checks let this run
	 * before scores, achievements or missions exist. The default player name is read after any
	 * reload, so it comes in the new language.
	 */
	public static void resetData() 
	{
		int old_language = language;
		loadSettings();
		 
		if (old_language != language)
		{
			GameApp.Strings = LocaleLoader.loadTexts("/gameTexts.EEE", language);
		}

		if( GameApp.Scores != null )
			GameApp.Scores.load();
		
		if( GameApp.Achievements != null )
			GameApp.Achievements.load();
		
		if( GameManager.instance != null && GameManager.instance.getMissionDb() != null )
			GameManager.instance.getMissionDb().reset();
		
		CareerData.resetCareer();
		
		PlayerNameScreen.loadPlayerNames();
		
		NationalityScreen.resetNationalities();
		
		NameEntryScreen.playerName = GameApp.Strings.get( language, "EDIT_PLAYERS_DEFAULT_PLAYER" );
		NationalityPickerScreen.nationalityIndex = 0;
	}

	/**
	 * The volume always returns to the low level, whatever was stored before.
	 */
	public static void loadSettings()
	{
		gfxEnabled = Application.getInstance().getBoolean("Options_GFXOnOff", false);
		vibrationEnabled = Application.getInstance().getBoolean("Options_Vibration", false);
        
		language = Application.getInstance().getInt("Options_Language", 0);
		netResultsUrl = Application.getInstance().getString("netResultsURL", "http://results.example:8080/");
        AudioManager.volume = AudioManager.lowVolume;
	}
	
    /**
     * Fields are read in the order saveConfiguration writes them: two booleans, language, volume,
     * two UTF strings, then hint data. An empty store keeps the current values and still returns
     * true. Any read error falls back to loadSettings and returns false.
     */
    public static boolean loadConfiguration() 
    {
        RecordStore r = RecordStore.open("Configuration");

        try 
        {
        	DataInputStream dis;

            if( ( dis = r.openInput() ) != null && dis.available() > 0 ) 
            {
               gfxEnabled = dis.readBoolean();
               vibrationEnabled = dis.readBoolean();
               language = dis.readInt();
               AudioManager.volume = dis.readInt();

               netResultsUrl = dis.readUTF();
            
               NameEntryScreen.playerName = dis.readUTF();
 
               HintScreen.load( dis );
            }

            r.close();
        } 
        catch (Exception e) 
        {
            loadSettings();
            return false;
        }

		return true;
    }
    
	/**
	 * Writes in the order loadConfiguration expects, so changing one side alone would misalign
	 * every later field. IO errors are swallowed, so a failed save goes unreported.
	 */
	public static void saveConfiguration()
	{
        RecordStore r = RecordStore.create("Configuration");

        try 
        {
            DataOutputStream dos = r.openOutput();

            // refresh options
            dos.writeBoolean( gfxEnabled );
            dos.writeBoolean( vibrationEnabled );
            dos.writeInt( language );
            dos.writeInt( AudioManager.volume );
            
            dos.writeUTF( netResultsUrl );
            
            dos.writeUTF(NameEntryScreen.playerName);

            HintScreen.save( dos );

            r.close();
        } 
        catch (IOException e) 
        {
        }
    }
    
	/**
	 * Rebuilds the whole item list from the current settings. When the chosen language differs
	 * from the loaded one, the texts, title, soft buttons, HUD name and player names are refreshed
	 * first, so every label below comes out in the new language.
	 */
	private void refreshOptionLabels()
	{
		clearItems();

		if(language != LocaleLoader.currentLanguage)
		{
			GameApp.Strings = LocaleLoader.loadTexts("/gameTexts.EEE", language);
			setTitle(GameApp.Strings.get(language, "ID_OPTIONS"));
			setSoftButtons(ImageAssets.okButton, ImageAssets.okButtonActive, ImageAssets.backButton, ImageAssets.backButtonActive);
			GameManager.instance.getHud().updatePlayerName();
			PlayerNameScreen.loadPlayerNames();
		}
		
		if(GameApp.Audio.isMusicEnabled())
		{
			if(AudioManager.volume == AudioManager.lowVolume)
			{
				addItem(GameApp.Strings.get(language, "OPTIONS_SOUND_LOW"));
			}
			else if(AudioManager.volume == AudioManager.mediumVolume)
			{
				addItem(GameApp.Strings.get(language, "OPTIONS_SOUND_MEDIUM"));
			}
			else if(AudioManager.volume == AudioManager.highVolume)
			{
				addItem(GameApp.Strings.get(language, "OPTIONS_SOUND_HIGH"));
			}
		}
		else
			addItem(GameApp.Strings.get(language, "OPTIONS_SOUND_OFF"));

		if( vibrationEnabled )
			addItem( GameApp.Strings.get(language, "OPTIONS_VIBRATION_ON") );
		else
			addItem( GameApp.Strings.get(language, "OPTIONS_VIBRATION_OFF") );
		
		// Outside state 4 the items are 0 sound, 1 vibration, 2 reset and 3 language; in state 4
		// the reset item is dropped and language moves to 2.
		if( GameApp.getState().state == 4 )
		{
			resetCommand = -1;
			languageCommand = 2;
		}
		else
		{
			resetCommand = 2; languageCommand = 3;
			addItem(GameApp.Strings.get(language, "OPTIONS_RESETAPP_DATA"));
		}
		
		
		addItem( GameApp.Strings.get(language, "ID_LANGUAGE") + GameApp.Strings.get(language, languageIds[language]) );
		
	}
	
	public final void onItemSelected(int index)
	{
	    if(index == 0) //music
	    {
	    	// Event 21 steps the volume cycle; the new label comes from refreshOptionLabels at the
	    	// end.
	    	GameApp.Audio.onSoundEvent(21);
	    }
	    else if(index == 1) //vibrations
	    {
	    	vibrationEnabled = !vibrationEnabled;
	    	
	    	if( vibrationEnabled )
	    	{
	    		Application.vibrate( 100 );
	    	}
	    }
	    else if( index == resetCommand )
	    {
	    	// Returns at once, skipping the label rebuild, since this screen is being replaced.
	    	ScreenManager.setScreen( new ResetAppMenu() );
	    	return;
		}       
	    else if( index == languageCommand )
	    {
	    	if( GameApp.multiLanguage )
	    		language++;
	    }
	    
	    // Keeps language in range: if getLanguageCount returns 6, stepping from 5 gives 6, which
	    // wraps to 0, and a negative stored value goes to the last language.
	    if(language < 0)
	    {
	    	language = GameApp.Strings.getLanguageCount() - 1;
	    }

	    if(language >= GameApp.Strings.getLanguageCount())
	    {
	    	language = 0;
	    }

		refreshOptionLabels();
	}

	public final boolean onBack()
	{
		// Back leads to the main menu only in game state 3; any other state leads to the pause
		// menu.
		if( GameApp.getState().state != 3 )
		{
			ScreenManager.setScreen( new PauseMenu() );
		}
		else
			ScreenManager.setScreen( new MainMenu() );
		
		return true;
	}

	public final boolean onSelect()
	{
		onItemSelected(selectedIndex);
		return true;
	}

	/**
	 * Presses go to the base class; a release treats id minus 1000 as the item index, so id 1002
	 * selects item 2.
	 */
	public final boolean onButton( int id, boolean pressed )
	{
		if(pressed)
		{
			return super.onButton(id, pressed);
		}
		else
		{
			// Pozostale kody wybieraja pozycje menu o numerze id - 1000
			onItemSelected(id - 1000);
		}
		return true;
	}
}
