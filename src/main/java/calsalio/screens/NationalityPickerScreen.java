package calsalio.screens;

import calsalio.core.GameApp;
import calsalio.core.PointerEvent;
import calsalio.ui.Button;
import calsalio.ui.MenuButton;
import calsalio.ui.ScreenManager;
import calsalio.gfx.Graphics;
import calsalio.game.GameManager;
import calsalio.system.ImageAssets;
import calsalio.system.OptionsMenu;

public final class NationalityPickerScreen extends BaseScreen
{
	public static int selectedNationalityFlag = 0;
	public static int nationalityIndex = 0;

	public NationalityPickerScreen()
	{
		// create main buttons
		this.addMainButtons(ImageAssets.okButton,
				ImageAssets.okButtonActive,
				ImageAssets.backButton,
				ImageAssets.backButtonActive);

		// set title
		this.setTitle(GameApp.Strings.getString(OptionsMenu.language, "ID_CHOOSE_NATIONALITY"));

		// create navigation buttons
		Button button;
		int buttonX;
		int buttonY;

		buttonX = GameApp.screenWidth / 4 - ImageAssets.arrowLeft.getWidth() / 2;
		buttonY = GameApp.screenHeight / 2 + ImageAssets.careerSkier.getHeight() / 2;
		button = new Button(buttonX, buttonY, ImageAssets.arrowLeft, ImageAssets.arrowLeftActive, 100);
		button.setListener(this);
		button.setDirection(1.0f);
		this.addComponent(button);

		buttonX = GameApp.screenWidth - GameApp.screenWidth / 4 - ImageAssets.arrowRight.getWidth() / 2;
		buttonY = GameApp.screenHeight / 2 + ImageAssets.careerSkier.getHeight() / 2;
		button = new Button(buttonX, buttonY, ImageAssets.arrowRight, ImageAssets.arrowRightActive, 101);
		button.setListener(this);
		button.setDirection(-1.0f);
		this.addComponent(button);
	}

	public final void resetSelection()
	{
		elapsed = 0;
		lastTime = now;
	}

	public final void drawScreen()
	{
		// draw image
		Graphics.drawImage(ImageAssets.careerSkier, GameApp.screenWidth >> 1, GameApp.screenHeight >> 1, 3);

		// draw player text
		PointerEvent.drawString(GameApp.Strings.getString(OptionsMenu.language, "ID_NATIONALITY_" + nationalityIndex),
				0,
				GameApp.screenWidth >> 1,
				(GameApp.screenHeight >> 1) - (3 * ImageAssets.careerSkier.getHeight() / 4),
				33);

		// draw flag
		Graphics.drawImage(ImageAssets.flagSpace, GameApp.screenWidth >> 1, (GameApp.screenHeight >> 1) + ImageAssets.careerSkier.getHeight() / 2, 17);
		Graphics.drawImage(ImageAssets.countryFlags[nationalityIndex], GameApp.screenWidth >> 1, (GameApp.screenHeight >> 1) + ImageAssets.careerSkier.getHeight() / 2, 17);
	}

	public final boolean handleKey(int key, boolean pointer)
	{
		if (super.handleKey(key, pointer) == true)
		{
			return true;
		}

		if (pointer == false)
		{
			this.releaseButtons();

			if (key == 100)
			{
				this.moveLeft();
				return true;
			}

			if (key == 101)
			{
				this.moveRight();
				return true;
			}
		}

		return false;
	}

	public final boolean activateLeftArrow()
	{
		MenuButton button = getComponent(100);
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
		MenuButton button = getComponent(101);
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
		nationalityIndex--;
		if (nationalityIndex < 0)
		{
			nationalityIndex = ImageAssets.countryFlags.length - 1;
		}
		return true;
	}

	public final boolean moveRight()
	{
		nationalityIndex++;
		if (nationalityIndex >= ImageAssets.countryFlags.length)
		{
			nationalityIndex = 0;
		}
		return true;
	}

	public final boolean onSelect()
	{
		return confirm();
	}

	public final boolean confirm()
	{
		// init mission
		GameManager.instance.getMissionDb().missionIndex = 0;
		GameManager.instance.getMissionDb().nationality = nationalityIndex;

		// reset index
		nationalityIndex = 0;

		// go to world select
		ScreenManager.switchTo(new WorldSelectScreen2());
		return true;
	}

	public final boolean goBack()
	{
		// reset
		nationalityIndex = 0;

		// back to name entry
		ScreenManager.switchTo(new NameEntryScreen());
		return true;
	}
}
