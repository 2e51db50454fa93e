/*
 * Lets the player page through the 15 achievements one at a time. achievementIndex (0 to 14)
 * selects the current one, and the arrow buttons (ids 100 and 101) or moveLeft/moveRight change it
 * with wrap-around. Each change calls refreshText, which reloads the counter, the name, the long
 * description in the panel and the locked/unlocked status. paint then draws these with an icon
 * chosen by unlock state, and Back returns to CareerMenu.
 */
package calsalio.screens;

import calsalio.core.Font;
import calsalio.core.GameApp;
import calsalio.graphics.Graphics;
import calsalio.system.ImageAssets;
import calsalio.system.OptionsMenu;
import calsalio.ui.Button;
import calsalio.ui.InfoPanel;
import calsalio.ui.ScreenManager;

// Экран просмотра достижений
public final class AchievementsScreen extends BaseScreen {
	private InfoPanel panel;

	private String title;
	private String subtitle;
	private String statusText;

	private int achievementIndex = 0;

	public AchievementsScreen() {
		setSoftButtons(null, null, ImageAssets.backButton, ImageAssets.backButtonActive);
		setTitle(GameApp.Strings.get(OptionsMenu.language, "ID_WALL_OF_FAME"));

		// The description panel starts below the header image plus three quarters of an
		// achievement icon's height, and it extends down to the top of the bottom menu bar.
		panel = new InfoPanel(false, 0, ImageAssets.panelBackground.getHeight() + 3 * ImageAssets.achievementIcons[0].getHeight() / 4, GameApp.screenWidth, GameApp.screenHeight - ImageAssets.panelBackground.getHeight() - ImageAssets.bottomMenuBar.getHeight() - 3 * ImageAssets.achievementIcons[0].getHeight() / 4);

		// This call must come after the panel exists, because refreshText calls panel.setText.
		refreshText();

		
		int nextButtonX, previousButtonX, buttonsY, buttonsOffset;
		
		// The offset is a twentieth plus a half of the button base width, and each arrow sits two
		// offsets from the screen centre; e.g. base width 40 gives 2 + 20 = 22, so on a 240-wide
		// screen the right arrow's x is 120 + 44 = 164.
		buttonsOffset = ImageAssets.buttonBase.getWidth() / 20;
		buttonsOffset += ImageAssets.buttonBase.getWidth() / 2;

		nextButtonX = GameApp.screenWidth / 2;
		nextButtonX += buttonsOffset * 2;
		
		previousButtonX = GameApp.screenWidth / 2;
		previousButtonX -= buttonsOffset * 2;
		// The left arrow is also moved left by its own width, so its right edge ends where the
		// right arrow's left edge begins, mirrored about the centre.
		previousButtonX -= ImageAssets.arrowLeft.getWidth();
		
		buttonsY = GameApp.screenHeight / 2;
		buttonsY -= ImageAssets.arrowRight.getHeight() / 4;

		Button button;

		// Кнопка следующего достижения (событие 101)
		button = new Button(nextButtonX, buttonsY, ImageAssets.arrowRight, ImageAssets.arrowRightActive, 101);
		// Registering this screen as listener routes the button's id to onButton below.
		button.setListener(this);
		button.setDirection(1.0F);
		addButton(button);

		// Кнопка предыдущего достижения (событие 100)
		button = new Button(previousButtonX, buttonsY, ImageAssets.arrowLeft, ImageAssets.arrowLeftActive, 100);
		button.setListener(this);
		button.setDirection(-1.0F);
		addButton(button);
	}

	/**
	 * Resets the inherited scroll state: offset back to the top, and the limit equal to the full
	 * content height.
	 */
	public final void resetScroll() {
		scrollOffset = 0;
		scrollLimit = contentHeight;
	}

	public final void paint() {
		int y;

		y = (2 * (ImageAssets.panelBackground.getHeight())) / 3;

		Graphics.setClip(0, 0, GameApp.screenWidth, GameApp.screenHeight);

		Font.drawString(title, GameApp.screenWidth / 2, y, 33, 2);

		y += (ImageAssets.buttonBase.getHeight()) / 10;
			
		Font.drawString(subtitle, GameApp.screenWidth / 2, y, 17, 2);

		int xCoord = GameApp.screenWidth / 2;
			
		int yCoord = GameApp.screenHeight / 2;
		yCoord += ImageAssets.arrowRight.getHeight() / 4;
			
		// Icon 0 marks an unlocked achievement and icon 1 a locked one; it is centred horizontally
		// and sits a quarter arrow height below mid-screen.
		if (GameApp.Achievements.isUnlocked(achievementIndex)) {
			Graphics.drawImage(ImageAssets.achievementIcons[0], xCoord, yCoord, 3);
		} else {
			Graphics.drawImage(ImageAssets.achievementIcons[1], xCoord, yCoord, 3);
		}
		
		xCoord = GameApp.screenWidth / 2;
		yCoord = GameApp.screenHeight - ImageAssets.bottomMenuBar.getHeight() / 2;
	
		Font.drawString(statusText, xCoord, yCoord, 3, 2);

		panel.draw();
	}

	// Обработка событий кнопок перелистывания достижений
	public final boolean onButton(int id, boolean pressed) {
		// The base class gets the event first, and if it handles it (for example, a soft button),
		// the arrows are skipped.
		if (super.onButton(id, pressed)) {
			return true;
		}

		// Arrows act only on release (pressed false); a press event falls through and returns
		// false.
		if (!pressed) {
			resetFocus();

			if (id == 100) {
				moveLeft();
				return true;
			} else if (id == 101) {
				moveRight();
				return true;
			}
		}

		return false;
	}

	// Обработка нажатия на кнопку "Назад"
	public final boolean onBack() {
		ScreenManager.setScreen(new CareerMenu());
		return true;		
	}

	public final boolean onConfirm() {
		return false;
	}

	public final boolean moveLeft() {
		// Stepping left from 0 wraps to the last index, 14.
		--achievementIndex;
		if (achievementIndex < 0)
			achievementIndex = 14;

		refreshText();

		return true;
	}

	public final boolean moveRight() {
		// Stepping right from 14 wraps back to 0.
		++achievementIndex;
		if (achievementIndex >= 15)
			achievementIndex = 0;

		refreshText();

		return true;
	}

	/**
	 * Only marks button 100 as pressed and does not change the index; it returns false when no
	 * such button is registered.
	 */
	public final boolean activateLeftArrow() {
		Button button = getButton(100);

		if (button != null) {
			button.setPressed(true);
			return true;
		}

		return false;
	}

	public final boolean activateRightArrow() {
		Button button = getButton(101);

		if (button != null) {
			button.setPressed(true);
			return true;
		}

		return false;
	}

	public final boolean onSelect() {
		return false;
	}
	
	// Обновление текстов для текущего достижения
	private void refreshText()
	{
		// The counter is one-based; e.g. index 2 gives "3/15".
		title = GameApp.mainFont.format("" + (achievementIndex + 1) + "/" + 15);
		subtitle = GameApp.mainFont.format("++") + GameApp.Strings.get(OptionsMenu.language, "ID_ACH_SHORT_" + achievementIndex);
		
		// Both branches set the same long description; only the status string differs between
		// locked and unlocked.
		if (!GameApp.Achievements.isUnlocked(achievementIndex))
		{
			panel.setText(GameApp.Strings.get(OptionsMenu.language, "ID_ACH_LONG_" + achievementIndex));
			statusText = GameApp.Strings.get(OptionsMenu.language, "ID_LOCKED");
		}
		else
		{
			panel.setText(GameApp.Strings.get(OptionsMenu.language, "ID_ACH_LONG_" + achievementIndex));	
			statusText = GameApp.Strings.get(OptionsMenu.language, "ID_UNLOCKED");
		}
	}
}
