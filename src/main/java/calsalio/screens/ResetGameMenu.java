/*
 * A confirmation dialog for restarting the championship career. Back returns to CareerMenu without
 * changes. OK follows the mode field: mode 1 clears career progress and starts a new career, and
 * any other value returns to the options menu.
 */
package calsalio.screens;

import calsalio.core.GameApp;
import calsalio.game.GameManager;
import calsalio.system.ImageAssets;
import calsalio.system.OptionsMenu;
import calsalio.ui.ScreenManager;

// Меню сброса текущего режима игры
public final class ResetGameMenu extends BaseMenu
{
	private int mode = 1;
	
    public ResetGameMenu(int gameMode)
    {
        super(false);
        resetScroll();
        
        setText(GameApp.Strings.get(OptionsMenu.language, "RESET_GAME_DATA"));
        setSoftButtons(ImageAssets.okButton, ImageAssets.okButtonActive, ImageAssets.backButton, ImageAssets.backButtonActive);
    	setTitle(GameApp.Strings.get(OptionsMenu.language, "GAME_TYPE_CHAMPIONSHIPS"));
    }

    // Обработка нажатия на кнопку "Назад"
    public final boolean onBack() {
		ScreenManager.setScreen(new CareerMenu());
		return true;
	}

    // Обработка нажатия на кнопку "Ок"
	public final boolean onConfirm() {
		// This is the same new-career sequence as in MainMenu: level data and mission data are
		// reset, the default player name and nationality index 0 are restored, and then the
		// championship hint is shown before NameEntryScreen.
		if (mode == 1) {
			// Сброс данных об уровнях
			CareerData.resetCareer();
			// reset unlocked resources
			GameManager.instance.getMissionDb().reset();
			// set default data
			NameEntryScreen.playerName = GameApp.Strings.get(OptionsMenu.language, "EDIT_PLAYERS_DEFAULT_PLAYER");
			NationalityPickerScreen.nationalityIndex = 0;
			HintScreen.show(new NameEntryScreen(), HintScreen.HINT_CHAMPIONSHIPS);
		} else {
			ScreenManager.setScreen(new OptionsMenu());
		}
		return true;
	}
}
