/*
 * Collects a unique, non-empty name for each player in turn, starting from the name already held
 * in that player's slot. A confirmed name goes into the static playerNames array at playerIndex
 * before NationalityScreen opens. Back steps to the previous player's name, or to the player-count
 * menu from the first player.
 */
package calsalio.screens;

import calsalio.core.GameApp;
import calsalio.ui.ScreenManager;
import calsalio.system.ImageAssets;
import calsalio.system.OptionsMenu;

public final class PlayerNameScreen extends TextEntryScreen
{
	public static String[] playerNames = new String[8];
	public static int playerIndex = 0;

	public static void loadPlayerNames()
	{
		// Only the first four slots get localized default names.
		for (int i = 0; i < 4; i++)
		{
			playerNames[i] = new String(GameApp.Strings.get(OptionsMenu.language, "ID_PLAYER_" + i));
		}
	}

	public PlayerNameScreen()
	{
		super(playerNames[playerIndex]);

		// create main buttons
		this.setSoftButtons(ImageAssets.okButton,
				ImageAssets.okButtonActive,
				ImageAssets.backButton,
				ImageAssets.backButtonActive);

		// set title
		this.setTitle(GameApp.Strings.get(OptionsMenu.language, "ID_ENTER_PLAYER_NAME"));
	}

	public final boolean onBack()
	{
		if (playerIndex == 0)
		{
			ScreenManager.setScreen(new PlayerCountMenu());
		}
		else
		{
			// previous player
			playerIndex--;
			ScreenManager.setScreen(new PlayerNameScreen());
		}
		return true;
	}

	public final boolean onConfirm()
	{
		// check name
		if (typedText.length() > 0)
		{
			// check for duplicates
			boolean unique = true;

			// Checks only against players before this one; intern() makes == a content comparison,
			// so typing "AB" for the second player after the first chose "AB" is rejected.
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

				ScreenManager.setScreen(new NationalityScreen());
			}
			else
			{
				// name exists
				ScreenManager.setScreen(new InfoScreen(false, 2, false, this));
			}
		}
		else
		{
			// error name
			ScreenManager.setScreen(new InfoMenu(false, 2, false, this));
		}
		return true;
	}
}
