/*
 * Per-player nationality choice in a multiplayer setup, alternating with PlayerNameScreen: a
 * player enters a name, picks a nationality here, and then the next player's name screen opens,
 * until the last player is done and world selection opens. Choices are stored in a static array of
 * eight slots indexed by PlayerNameScreen.playerIndex, so moving back and forth keeps each
 * player's pick. Arrow buttons and left/right moves wrap the current slot over the available
 * flags.
 */
package calsalio.screens;

import calsalio.core.GameApp;
import calsalio.core.Font;
import calsalio.ui.Button;
import calsalio.ui.ScreenManager;
import calsalio.graphics.Graphics;
import calsalio.game.GameManager;
import calsalio.system.ImageAssets;
import calsalio.system.OptionsMenu;

public final class NationalityScreen extends BaseScreen
{
	/**
	 * Index into ImageAssets.countryFlags for each of up to eight players; this class reads and
	 * changes it at PlayerNameScreen.playerIndex.
	 */
	private static int[] playerNationalities = new int[8];

	public static void resetNationalities()
	{
		for (int i = 0; i < 8; i++)
		{
			playerNationalities[i] = 0;
		}
	}

	public NationalityScreen()
	{
		// create main buttons
		this.setSoftButtons(ImageAssets.okButton,
				ImageAssets.okButtonActive,
				ImageAssets.backButton,
				ImageAssets.backButtonActive);

		// set title
		this.setTitle(GameApp.Strings.get(OptionsMenu.language, "ID_CHOOSE_NATIONALITY"));

		// create navigation buttons
		Button button;
		int buttonX;
		int buttonY;

		buttonX = GameApp.screenWidth / 4 - ImageAssets.arrowLeft.getWidth() / 2;
		buttonY = GameApp.screenHeight / 2 + ImageAssets.careerSkier.getHeight() / 2;
		button = new Button(buttonX, buttonY, ImageAssets.arrowLeft, ImageAssets.arrowLeftActive, 100);
		button.setListener(this);
		button.setDirection(1.0f);
		this.addButton(button);

		buttonX = GameApp.screenWidth - GameApp.screenWidth / 4 - ImageAssets.arrowRight.getWidth() / 2;
		buttonY = GameApp.screenHeight / 2 + ImageAssets.careerSkier.getHeight() / 2;
		button = new Button(buttonX, buttonY, ImageAssets.arrowRight, ImageAssets.arrowRightActive, 101);
		button.setListener(this);
		button.setDirection(-1.0f);
		this.addButton(button);
	}

	public final void resetScroll()
	{
		elapsedTime = 0;
		lastTime = now;
	}

	public final void paint()
	{
		// draw image
		Graphics.drawImage(ImageAssets.careerSkier, GameApp.screenWidth >> 1, GameApp.screenHeight >> 1, 3);

		// draw player text
		Font.drawString(GameApp.Strings.get(OptionsMenu.language, "ID_NATIONALITY_" + playerNationalities[PlayerNameScreen.playerIndex]),
				GameApp.screenWidth >> 1,
				(GameApp.screenHeight >> 1) - (3 * ImageAssets.careerSkier.getHeight() / 4),
				33, 0);

		// draw flag
		Graphics.drawImage(ImageAssets.flagSpace, GameApp.screenWidth >> 1, (GameApp.screenHeight >> 1) + ImageAssets.careerSkier.getHeight() / 2, 17);
		Graphics.drawImage(ImageAssets.countryFlags[playerNationalities[PlayerNameScreen.playerIndex]], GameApp.screenWidth >> 1, (GameApp.screenHeight >> 1) + ImageAssets.careerSkier.getHeight() / 2, 17);
	}

	public final boolean onButton(int id, boolean pressed)
	{
		if (super.onButton(id, pressed) == true)
		{
			return true;
		}

		// Moves happen on release; a press the base class does not take returns false.
		if (pressed == false)
		{
			this.resetFocus();

			if (id == 100)
			{
				this.moveLeft();
				return true;
			}

			if (id == 101)
			{
				this.moveRight();
				return true;
			}
		}

		return false;
	}

	/**
	 * Only marks the left arrow as pressed; the actual move is made by onButton on release.
	 */
	public final boolean activateLeftArrow()
	{
		Button button = getButton(100);
		if (button != null)
		{
			button.setPressed(true);
			return true;
		}
		else
		{
			return false;
		}
	}

	public final boolean activateRightArrow()
	{
		Button button = getButton(101);
		if (button != null)
		{
			button.setPressed(true);
			return true;
		}
		else
		{
			return false;
		}
	}

	public final boolean moveLeft()
	{
		// Only the current player's slot changes; other players keep their earlier picks.
		playerNationalities[PlayerNameScreen.playerIndex]--;
		if (playerNationalities[PlayerNameScreen.playerIndex] < 0)
		{
			playerNationalities[PlayerNameScreen.playerIndex] = ImageAssets.countryFlags.length - 1;
		}
		return true;
	}

	public final boolean moveRight()
	{
		playerNationalities[PlayerNameScreen.playerIndex]++;
		if (playerNationalities[PlayerNameScreen.playerIndex] >= ImageAssets.countryFlags.length)
		{
			playerNationalities[PlayerNameScreen.playerIndex] = 0;
		}
		return true;
	}

	public final boolean onSelect()
	{
		return onConfirm();
	}

	public final boolean onConfirm()
	{
		// check player index
		if (PlayerNameScreen.playerIndex + 1 < GameManager.instance.getRecords().playerCount)
		{
			PlayerNameScreen.playerIndex++;
			ScreenManager.setScreen(new PlayerNameScreen());
		}
		else
		{
			ScreenManager.setScreen(new WorldSelectScreen());
		}
		return true;
	}

	public final boolean onBack()
	{
		// back to player name
		ScreenManager.setScreen(new PlayerNameScreen());
		return true;
	}
}
