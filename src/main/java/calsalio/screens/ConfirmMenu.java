/*
 * A two-choice dialog whose answer sets background music: OK enables it and Back disables it.
 * Either way it clears the current screen and calls GameApp.proceed.
 */
package calsalio.screens;

import calsalio.core.GameApp;
import calsalio.ui.ScreenManager;

// Окно подтверждения
public final class ConfirmMenu extends TitledListPanel {
	public ConfirmMenu(String title, String text, int selectedItem, String basePath, int backgroundColor, long options) {
		super(title, text, -1, basePath, 4);
	}

	// Обработка нажатия на кнопку "Ок"
	public final boolean onConfirm() {
		GameApp.Audio.enableMusic();
		ScreenManager.setScreen(null);

		GameApp.proceed();
		return true;
	}

	// Обработка нажатия на кнопку "Отмена"
	public final boolean onBack() {
		GameApp.Audio.disableMusic();
		ScreenManager.setScreen(null);

		GameApp.proceed();
		return true;
	}
}
