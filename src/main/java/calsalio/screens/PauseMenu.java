/*
 * Pause menu shown during a race. Its four items are added in the same order as the ID constants,
 * so an item's index is its ID. Keys select an item through onConfirm with selectedIndex, and
 * touches through onButton. Continue clears the screen and resumes the game controller. Options
 * and Help replace the menu. Quit opens an abort screen that can come back here.
 */
package calsalio.screens;

import calsalio.core.GameApp;
import calsalio.system.ImageAssets;
import calsalio.system.OptionsMenu;
import calsalio.ui.ScreenManager;

// Menu pauzy w czasie wyscigu
public final class PauseMenu extends TiledMenu {
	public static final int ID_CONTINUE = 0;
	public static final int ID_OPTIONS = 1;
	public static final int ID_HELP = 2;
	public static final int ID_QUIT = 3;

	/**
	 * The order of these calls must match ID_CONTINUE..ID_QUIT, because the item added i-th is
	 * button 1000 + i.
	 */
	public PauseMenu() {
		addItem(GameApp.Strings.get(OptionsMenu.language, "ID_CONTINUE"));
		addItem(GameApp.Strings.get(OptionsMenu.language, "ID_OPTIONS"));
		addItem(GameApp.Strings.get(OptionsMenu.language, "ID_HELP"));
		addItem(GameApp.Strings.get(OptionsMenu.language, "ID_QUIT"));
		setSoftButtons(ImageAssets.okButton, ImageAssets.okButtonActive, ImageAssets.backButton, ImageAssets.backButtonActive);
		setTitle(GameApp.Strings.get(OptionsMenu.language, "ID_PAUSE"));
	}

	// Wykonanie wybranego punktu menu
	public final void selectItem(int item) {
		switch (item) {
		case ID_CONTINUE:
			onBack();
			break;
		case ID_OPTIONS:
			ScreenManager.setScreen(new OptionsMenu());
			break;
		case ID_HELP:
			ScreenManager.setScreen(new HelpMenu());
			break;
		case ID_QUIT:
			AbortGameScreen abort = new AbortGameScreen();
			// The back key on the abort screen returns to this menu.
			abort.setPreviousScreen(this);
			ScreenManager.setScreen(abort);
			break;
		}
	}

	public final boolean onButton(int id, boolean pressed) {
		// Presses and soft buttons go to GridMenu, which only marks an item as selected on press.
		// The release of an item button runs it, e.g. releasing 1002 opens HelpMenu.
		if (pressed || id < 1000) {
			return super.onButton(id, pressed);
		}
		selectItem(id - 1000);
		return true;
	}

	public final boolean onConfirm() {
		selectItem(selectedIndex);
		return true;
	}

	// Powrot do wyscigu
	public final boolean onBack() {
		// A null screen means the race view.
		ScreenManager.setScreen(null);
		GameApp.getInstance().gameController.resumeGame();
		return true;
	}
}
