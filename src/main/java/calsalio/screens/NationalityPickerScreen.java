/*
 * Lets the career player cycle through nationalities with two arrow buttons or left/right moves,
 * showing the matching name string and flag. The choice lives in the static nationalityIndex,
 * which wraps over the flag image list. Confirm copies it into the mission database and opens
 * world selection; back returns to name entry. Both exits reset the index to 0, so the next visit
 * starts on the first nationality.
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

public final class NationalityPickerScreen extends BaseScreen
{
	public static int selectedNationalityFlag = 0;
	/**
	 * Index into ImageAssets.countryFlags and suffix of the ID_NATIONALITY_ string key; kept
	 * between 0 and the flag count minus one.
	 */
	public static int nationalityIndex = 0;

	public NationalityPickerScreen()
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

		// The arrows are centred at a quarter and three quarters of the screen width, half the
		// skier image height below screen centre, which is the same height the flag is drawn at.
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
		Font.drawString(GameApp.Strings.get(OptionsMenu.language, "ID_NATIONALITY_" + nationalityIndex),
				GameApp.screenWidth >> 1,
				(GameApp.screenHeight >> 1) - (3 * ImageAssets.careerSkier.getHeight() / 4),
				33, 0);

		// draw flag
		Graphics.drawImage(ImageAssets.flagSpace, GameApp.screenWidth >> 1, (GameApp.screenHeight >> 1) + ImageAssets.careerSkier.getHeight() / 2, 17);
		Graphics.drawImage(ImageAssets.countryFlags[nationalityIndex], GameApp.screenWidth >> 1, (GameApp.screenHeight >> 1) + ImageAssets.careerSkier.getHeight() / 2, 17);
	}

	public final boolean onButton(int id, boolean pressed)
	{
		if (super.onButton(id, pressed) == true)
		{
			return true;
		}

		// Arrows act on release, not on press, and only after the base class has declined the
		// event.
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
	 * Only marks the left arrow as pressed; the index itself changes when onButton later receives
	 * a release with id 100.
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
		// Wraps around: from 0 it goes to the last flag, for example index 11 when there are
		// twelve flags.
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
		return onConfirm();
	}

	public final boolean onConfirm()
	{
		// init mission
		GameManager.instance.getMissionDb().currentMission = 0;
		GameManager.instance.getMissionDb().nationality = nationalityIndex;

		// reset index
		nationalityIndex = 0;

		// go to world select
		ScreenManager.setScreen(new WorldSelectScreen2());
		return true;
	}

	public final boolean onBack()
	{
		// reset
		nationalityIndex = 0;

		// back to name entry
		ScreenManager.setScreen(new NameEntryScreen());
		return true;
	}
}
