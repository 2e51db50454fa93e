package calsalio.screens;

import calsalio.core.GameApp;
import calsalio.core.Viewport;
import calsalio.graphics.Graphics;
import calsalio.system.ImageAssets;
import calsalio.ui.Menu;
import calsalio.ui.ScreenManager;

// Меню, выполняющее заданное действие при выходе из него
public final class SelectionMenu extends Menu {
	// Выполняемое действие
	private int selectedAction = -1;
	// Указание включения фоновой картинки
	private boolean showBackground = true;
	
	/**
	 * Takes a HintScreen hint code that decides where Back leads.
	 */
	public final void setSelected(int action)
    {
		selectedAction = action;
    }
	
	public SelectionMenu(boolean withFlag, int alignHint, boolean backEnabled, ScreenManager caller)
	{
		super(true, 2, true, caller);
    }

	// Отрисовка фона
	public final void paintBackground() {
		int offset = ImageAssets.menuBackground.getWidth();
		for (int imageOffset = 0; imageOffset < GameApp.screenWidth; imageOffset++) {
			Graphics.drawImage(ImageAssets.menuBackground, imageOffset * offset, 0, 17);
		}

		Viewport.reset();

		// Включение фоновой картинки
		if (showBackground) {
			Graphics.drawImage(ImageAssets.panelBackground, -ImageAssets.panelBackground.getWidth() / 3, -ImageAssets.panelBackground.getHeight() / 3, 20);
		}
	}

	// Обработка нажатия на кнопку "Отмена"
	public final boolean onBack() {
		// выполнение выбранного действия, если кнопка есть на экране
		if (getButton(ScreenManager.CANCEL_BUTTON_ID) != null) {
			// Back acts only while a cancel button is shown. An action matching no hint code,
			// including the default -1, changes no screen but still consumes Back.
			if (selectedAction == HintScreen.HINT_CHAMPIONSHIPS) {
				if (GameController.hasActiveGame())
					ScreenManager.setScreen(new CareerMenu());
				else
					ScreenManager.setScreen(new MainMenu());
			} else if (selectedAction == HintScreen.HINT_QUICK_RACE) {
				GameApp.returnToMenu();
			} else if (selectedAction == HintScreen.HINT_HOT_SEAT) {
				GameApp.returnToMenu();
			}
			return true;
		} else {
			return false;
		}
	}

	// Обработка нажатия на кнопку "Ок"
	public final boolean onConfirm() {
		// Closing needs both an OK button and a caller to return to.
		if (getButton(ScreenManager.OK_BUTTON_ID) != null && caller != null) {
			closing = true;
			return true;
		}
		return false;
	}
}
