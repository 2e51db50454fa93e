/*
 * An information dialog with a localized title and text and only an OK soft button. OK sets
 * closing only when a caller screen exists; Back is never handled.
 */
package calsalio.screens;

import calsalio.core.GameApp;
import calsalio.system.ImageAssets;
import calsalio.system.OptionsMenu;
import calsalio.ui.ScreenManager;

// Вывод информационного меню (инфо)
public final class InfoMenu extends BaseMenu {
	// Конструктор
	public InfoMenu(boolean withFlag, int alignHint, boolean backEnabled, ScreenManager caller) {
		super(false, 2, false, caller);
		resetScroll();
		setTitle(GameApp.Strings.get(OptionsMenu.language, "ID_INFO"));
		setText(GameApp.Strings.get(OptionsMenu.language, "ID_EMPTY_STRING_TEXT"));
		setSoftButtons(ImageAssets.okButton, ImageAssets.okButtonActive, null, null);
	}

	// Обработка нажатия на кнопку "Ок"
	public final boolean onConfirm() {
		// Without a caller there is nothing to return to, so OK stays unhandled and returns false.
		if (caller != null) {
			closing = true;
			return true;
		} else {
			return false;
		}
	}

	// Обработка нажатия на кнопку "Отмена"
	public final boolean onBack() {
		return false;
	}
}
