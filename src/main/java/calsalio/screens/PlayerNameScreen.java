package calsalio.screens;

import calsalio.core.GameApp;
import calsalio.ui.ScreenManager;
import calsalio.game.GameManager;
import calsalio.system.ImageAssets;
import calsalio.system.OptionsMenu;

public final class PlayerNameScreen extends TextEntryScreen
{
	public static String[] playerNames = new String[8];
	public static int playerIndex = 0;

	public static void loadPlayerNames()
	{
		for (int i = 0; i < 4; i++)
		{
			playerNames[i] = new String(GameApp.Strings.getString(OptionsMenu.language, "ID_PLAYER_" + i));
		}
	}

	public PlayerNameScreen()
	{
		super(playerNames[playerIndex]);

		// create main buttons
		this.addMainButtons(ImageAssets.okButton,
				ImageAssets.okButtonActive,
				ImageAssets.backButton,
				ImageAssets.backButtonActive);

		// set title
		this.setTitle(GameApp.Strings.getString(OptionsMenu.language, "ID_ENTER_PLAYER_NAME"));
	}

	public final boolean goBack()
	{
		if (playerIndex == 0)
		{
			ScreenManager.switchTo(new PlayerCountMenu());
		}
		else
		{
			// previous player
			playerIndex--;
			ScreenManager.switchTo(new PlayerNameScreen());
		}
		return true;
	}

	public final boolean confirm()
	{
		// check name
		if (typedText.length() > 0)
		{
			// check for duplicates
			boolean unique = true;

			for (int i = 0; i < playerIndex; i++)
			{
				if (playerNames[i].intern() == typedText.intern())
				{
					unique = false;
					break;
				}
			}
			if (unique == true)
			{
				// assign name
				playerNames[playerIndex] = typedText;

				if (playerIndex + 1 < GameManager.instance.getRecords().playerCount)
				{
					// next player
					playerIndex++;
					ScreenManager.switchTo(new PlayerNameScreen());
				}
				else
				{
					ScreenManager.switchTo(new WorldSelectScreen());
				}
			}
			else
			{
				// name exists
				ScreenManager.switchTo(new InfoScreen(false, 2, false, this));
			}
		}
		else
		{
			// error name
			ScreenManager.switchTo(new InfoMenu(false, 2, false, this));
		}
		return true;
	}
}
