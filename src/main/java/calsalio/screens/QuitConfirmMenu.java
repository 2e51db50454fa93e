package calsalio.screens;

import calsalio.core.GameApp;
import calsalio.system.ImageAssets;
import calsalio.system.OptionsMenu;
import calsalio.ui.ScreenManager;

// Вывод меню с подтверждением о выходе из игры (выход)
public final class QuitConfirmMenu extends BaseMenu {
	public QuitConfirmMenu() {
		super(false);
		resetScroll();
		setTitle(GameApp.Strings.get(OptionsMenu.language, "ID_QUIT"));
		setText(GameApp.Strings.get(OptionsMenu.language, "ABORT_APP_TEXT"));
		setSoftButtons(ImageAssets.okButton, ImageAssets.okButtonActive, ImageAssets.cancelButton, ImageAssets.cancelButtonActive);
	}

	// Обработка нажатия клавиши или кнопки "Отмена"
	public final boolean onBack() {
		// A fresh MainMenu is built, and its constructor clears the game state.
		ScreenManager.setScreen(new MainMenu());
		return true;
	}

	// Обработка нажатия на клавишу или кнопку "Ок"
	public final boolean onConfirm() {
		// This exits the whole application.
		GameApp.quit();
		return true;
	}
}
