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
		this.addMainButtons(ImageAssets.okButton,
				ImageAssets.okButtonActive,
				ImageAssets.backButton,
				ImageAssets.backButtonActive);

		// set title
		this.setTitle(GameApp.Strings.getString(OptionsMenu.language, "ID_ENTER_PLAYER_NAME"));
	}

	public final boolean goBack()
	{
		HintScreen.show(this, HintScreen.HINT_TIPS);
		return true;
	}

	public final boolean confirm()
	{
		// check name
		if (typedText.length() > 0)
		{
			// assign name
			playerName = typedText;

			CareerData.resetCareer();

			GameManager.instance.getMissionDb().missionIndex = 0;
			ScreenManager.switchTo(new WorldSelectScreen2());
		}
		else
		{
			ScreenManager.switchTo(new InfoMenu(false, 2, false, this));
		}
		return true;
	}
}
