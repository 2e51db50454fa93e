/*
 * Shows the next race of the current mission on its world map before the race starts. The world
 * and level come from the mission database; the map and the current level marker are drawn with a
 * flashing marker on the following level, and an info panel shows the track goal. Two arrow
 * buttons under the panel set GameController's held flags on each update, and confirm or select
 * starts the race through GameApp. In career and quick race modes, a count of collected items for
 * the track is drawn near the top right.
 */
package calsalio.screens;

import calsalio.core.Font;
import calsalio.core.GameApp;
import calsalio.ui.Button;
import calsalio.ui.InfoPanel;
import calsalio.ui.ScreenManager;
import calsalio.graphics.Graphics;
import calsalio.graphics.Image;
import calsalio.graphics.ImageLoader;
import calsalio.game.GameManager;
import calsalio.game.TrackInfo;
import calsalio.system.ImageAssets;
import calsalio.system.MenuLayout;
import calsalio.system.OptionsMenu;

public final class TrackSelectScreen2 extends BaseScreen
{
	/**
	 * World and level are fixed at construction from the current mission's track; they index
	 * trackNames, trackGoals and the per-world map coordinate tables.
	 */
	private int worldIndex = 0;
	private int levelIndex = 0;
	private Image mapImage;
	private Image levelImage;
	private Image flashImage;
	private InfoPanel infoPanel;

	/**
	 * String keys indexed by [world][level]: three worlds of four tracks each.
	 */
	private String[][] trackNames = new String[][]
	{
		{ "ID_TRACKNAME_1", "ID_TRACKNAME_2", "ID_TRACKNAME_3", "ID_TRACKNAME_4" },
		{ "ID_TRACKNAME_5", "ID_TRACKNAME_6", "ID_TRACKNAME_7", "ID_TRACKNAME_8" },
		{ "ID_TRACKNAME_9", "ID_TRACKNAME_10", "ID_TRACKNAME_11", "ID_TRACKNAME_12" }
	};
	private String[][] trackGoals = new String[][]
	{
		{ "ID_TRACKGOAL_1", "ID_TRACKGOAL_2", "ID_TRACKGOAL_3", "ID_TRACKGOAL_4" },
		{ "ID_TRACKGOAL_5", "ID_TRACKGOAL_6", "ID_TRACKGOAL_7", "ID_TRACKGOAL_8" },
		{ "ID_TRACKGOAL_9", "ID_TRACKGOAL_10", "ID_TRACKGOAL_11", "ID_TRACKGOAL_12" }
	};

	public TrackSelectScreen2()
	{
		worldIndex = GameManager.instance.getMissionDb().getCurrentMission().track.world;
		levelIndex = GameManager.instance.getMissionDb().getCurrentMission().track.level;
		// World index 0 loads /world_1_map.png, since the file numbers start at 1.
		mapImage = ImageLoader.loadImage("/world_" + (worldIndex + 1) + "_map.png");
		levelImage = ImageLoader.loadImage("/current_level.png");
		// Loaded separately from the same file as levelImage, so the two markers are separate
		// Image objects.
		flashImage = ImageLoader.loadImage("/current_level.png");
		drawBackground = false;

		// add main buttons
		setSoftButtons(ImageAssets.okButton,
				ImageAssets.okButtonActive,
				ImageAssets.backButton,
				ImageAssets.backButtonActive);

		// create info panel
		final int gameInfoMargin = ImageAssets.textWindow.getHeight() / 16;
		infoPanel = new InfoPanel(true,
				0,
				GameApp.screenHeight - ImageAssets.okButton.getHeight() - ImageAssets.textWindow.getHeight() + gameInfoMargin,
				GameApp.screenWidth,
				ImageAssets.textWindow.getHeight() - gameInfoMargin * 3);

		// create scroll buttons
		Button button;
		int buttonX;
		int buttonY;

		// Up and down arrows sit side by side around the screen centre with one arrow width
		// between them, their tops one and a half OK button heights above the bottom of the
		// screen.
		buttonX = GameApp.screenWidth / 2 - ImageAssets.arrowUp.getWidth() - ImageAssets.arrowUp.getWidth() / 2;
		buttonY = GameApp.screenHeight - ImageAssets.okButton.getHeight() * 3 / 2;
		button = new Button(buttonX, buttonY, ImageAssets.arrowUp, ImageAssets.arrowUpActive, 102);
		button.setListener(this);
		button.setDirection(1.0f);
		addButton(button);

		buttonX = GameApp.screenWidth / 2 + ImageAssets.arrowUp.getWidth() - ImageAssets.arrowUp.getWidth() / 2;
		buttonY = GameApp.screenHeight - ImageAssets.okButton.getHeight() * 3 / 2;
		button = new Button(buttonX, buttonY, ImageAssets.arrowDown, ImageAssets.arrowDownActive, 103);
		button.setListener(this);
		button.setDirection(-1.0f);
		addButton(button);

		infoPanel.setText(GameApp.Strings.get(OptionsMenu.language, trackGoals[worldIndex][levelIndex]));

		// assign panel to buttons
		if (getButton(102) != null)
		{
			getButton(102).setOffset(infoPanel.getHeight());
		}
		if (getButton(103) != null)
		{
			getButton(103).setOffset(infoPanel.getHeight());
		}
	}

	public final void resetScroll()
	{
		elapsedTime = 0;
		lastTime = now;
	}

	public final void update(float seconds)
	{
		// check base class update
		super.update(seconds);

		// update components
		infoPanel.update(seconds);

		// update held arrow state
		if (getButton(102) != null &&
			getButton(102).isPressed() == true)
		{
			GameController.accelHeld = true;
		}
		else
		{
			GameController.accelHeld = false;
		}
		if (getButton(103) != null &&
			getButton(103).isPressed() == true)
		{
			GameController.brakeHeld = true;
		}
		else
		{
			GameController.brakeHeld = false;
		}
	}

	public final void paint()
	{
		// draw world map
		final int mapX = (GameApp.screenWidth / 2) - (mapImage.getWidth() / 2);
		// The map is centred horizontally with its bottom edge on the screen's vertical centre.
		final int mapY = (GameApp.screenHeight / 2) - (mapImage.getHeight());
		Graphics.drawImage(mapImage, mapX, mapY, 20);

		if (worldIndex == 0)
		{
			Graphics.drawImage(ImageAssets.yetiIcons[0],
					0,
					GameApp.screenHeight,
					36);
		}
		else
		if (worldIndex == 1)
		{
			Graphics.drawImage(ImageAssets.trainerIcons[0],
					0,
					GameApp.screenHeight,
					36);
		}

		if (worldIndex == 2)
		{
			Graphics.drawImage(ImageAssets.girlIcons[0],
					0,
					GameApp.screenHeight,
					36);
		}

		final int infoX = GameApp.screenWidth / 2;
		final int infoY = GameApp.screenHeight - ImageAssets.okButton.getHeight();
		Graphics.drawImage(ImageAssets.textWindow, infoX, infoY, 33);

		// True on even whole units of elapsedTime, so the next-level marker shows and hides in
		// alternating units.
		final boolean flash = ((int)elapsedTime % 2) == 0;

		// draw current level
		if (worldIndex == 0)
		{
			// current level marker
			Graphics.drawImage(levelImage,
					mapX + MenuLayout.world1TrackXs[levelIndex],
					mapY + MenuLayout.world1TrackYs[levelIndex],
					33);

			// next level flash
			if (flash == true)
			{
				// Reads the entry at levelIndex + 1, so each world's coordinate tables need one
				// entry past the current level.
				Graphics.drawImage(flashImage,
						mapX + MenuLayout.world1TrackXs[levelIndex + 1],
						mapY + MenuLayout.world1TrackYs[levelIndex + 1],
						33);
			}
		}
		else
		if (worldIndex == 1)
		{
			// current level marker
			Graphics.drawImage(levelImage,
					mapX + MenuLayout.world2TrackXs[levelIndex],
					mapY + MenuLayout.world2TrackYs[levelIndex],
					33);

			// next level flash
			if (flash == true)
			{
				Graphics.drawImage(flashImage,
						mapX + MenuLayout.world2TrackXs[levelIndex + 1],
						mapY + MenuLayout.world2TrackYs[levelIndex + 1],
						33);
			}
		}
		else
		if (worldIndex == 2)
		{
			// current level marker
			Graphics.drawImage(levelImage,
					mapX + MenuLayout.world3TrackXs[levelIndex],
					mapY + MenuLayout.world3TrackYs[levelIndex],
					33);

			// next level flash
			if (flash == true)
			{
				Graphics.drawImage(flashImage,
						mapX + MenuLayout.world3TrackXs[levelIndex + 1],
						mapY + MenuLayout.world3TrackYs[levelIndex + 1],
						33);
			}
		}

		// draw level info
		Font.drawString(GameApp.Strings.get(OptionsMenu.language, trackNames[worldIndex][levelIndex]),
			   GameApp.screenWidth >> 1,
			   1 * GameApp.screenHeight / 3,
			   3,
			   0);

		// draw component
		infoPanel.draw();

		// reset clip
		Graphics.setClip(0, 0, GameApp.screenWidth, GameApp.screenHeight);

		// check game type
		if (CareerMenu.gameMode == CareerMenu.MODE_CAREER ||
			CareerMenu.gameMode == CareerMenu.MODE_QUICK_RACE)
		{
			// get the track info
			final TrackInfo track = GameManager.instance.getTrackDb().getTrack(worldIndex, levelIndex);

			// trophyType selects both the CareerData.trackStats counter and the item icon; with 2
			// collected and a goalCount of 5 the text reads 2/5.
			final int itemIndex = track.trophyType;

			final int donePos = CareerData.trackStats[itemIndex];
			final int totalPos = track.goalCount;

			// draw item progress
			if (totalPos > 0)
			{
				// The counter sits at 80% of the screen width, one font line from the top; its
				// icon is placed from a point a fifth of the icon width to the left and half a
				// line lower.
				final int itemX = 16 * GameApp.screenWidth / 20;
				final int itemY = GameApp.getFont(0).getHeight();

				Font.drawString(GameApp.mainFont.format(donePos + "/" + totalPos),
						itemX,
						itemY,
						20,
						0);

				Graphics.drawImage(ImageAssets.itemIcons[itemIndex],
						itemX - ImageAssets.itemIcons[itemIndex].getWidth() / 5,
						itemY + GameApp.getFont(0).getHeight() / 2,
						10);
			}
		}
	}

	public final boolean onBack()
	{
		ScreenManager.setScreen(new CareerMenu());
		return true;
	}

	public final boolean onConfirm()
	{
		GameApp.startRace();
		return true;
	}

	/**
	 * Horizontal moves are not handled on this screen and are reported as unhandled.
	 */
	public final boolean moveRight()
	{
		return false;
	}

	public final boolean moveLeft()
	{
		return false;
	}

	public final boolean onSelect()
	{
		GameApp.startRace();
		return true;
	}

	public final boolean onButton(int id, boolean pressed)
	{
		// On a press, focus is cleared before the base class handles the button.
		if (pressed == true)
		{
			resetFocus();
		}
		if (super.onButton(id, pressed) == true)
		{
			return true;
		}
		else
		{
			return false;
		}
	}
}
