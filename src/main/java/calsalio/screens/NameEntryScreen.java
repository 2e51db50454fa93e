/*
 * Single-player name entry for a career: keeps the typed name in a static field, starts a fresh
 * career on confirm and then moves on to choosing a nationality.
 */
package calsalio.screens;

import calsalio.ui.ScreenManager;
import calsalio.game.GameManager;
import calsalio.core.GameApp;
import calsalio.system.ImageAssets;
import calsalio.system.OptionsMenu;

public final class NameEntryScreen extends TextEntryScreen
{
	public static String playerName;

	public NameEntryScreen()
	{
		super(playerName);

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
		HintScreen.show(this, HintScreen.HINT_CHAMPIONSHIPS);
		return true;
	}

	/**
	 * An empty name opens an info menu that returns to this screen; otherwise the career data and
	 * current mission are reset before the nationality picker opens.
	 */
	public final boolean onConfirm()
	{
		// check name
		if (typedText.length() > 0)
		{
			// assign name
			playerName = typedText;

			CareerData.resetCareer();

			GameManager.instance.getMissionDb().currentMission = 0;
			ScreenManager.setScreen(new NationalityPickerScreen());
		}
		else
		{
			ScreenManager.setScreen(new InfoMenu(false, 2, false, this));
		}
		return true;
	}
}
