package calsalio.screens;

import calsalio.core.GameApp;
import calsalio.game.GameManager;
import calsalio.system.ImageAssets;
import calsalio.system.OptionsMenu;
import calsalio.ui.ScreenManager;

// Вывод главного меню игры
public final class MainMenu extends TiledMenu {
	/**
	 * Item order fixes the indices that selectItem switches on, so reorder both together. Building
	 * this menu clears the game state.
	 */
	public MainMenu() {
		addItem(GameApp.Strings.get(OptionsMenu.language, "ID_QUICK_START"));
		addItem(GameApp.Strings.get(OptionsMenu.language, "GAME_TYPE_CHAMPIONSHIPS"));
		addItem(GameApp.Strings.get(OptionsMenu.language, "GAME_TYPE_HOT_SEAT"));
		addItem(GameApp.Strings.get(OptionsMenu.language, "ID_OPTIONS"));
		addItem(GameApp.Strings.get(OptionsMenu.language, "ID_HELP"));
		addItem(GameApp.Strings.get(OptionsMenu.language, "ID_CREDITS"));
		addItem(GameApp.Strings.get(OptionsMenu.language, "ID_QUIT"));
		setSoftButtons(ImageAssets.okButton, ImageAssets.okButtonActive, null, null);
		GameApp.getState().clear();
	}

	// Выполнение выбранного пункта меню
	public final void selectItem(int item) {
		switch (item) {
		// быстрый старт
	    case 0:
			CareerMenu.gameMode = CareerMenu.MODE_QUICK_RACE;
			HintScreen.show(new WorldSelectScreen(), HintScreen.HINT_QUICK_RACE);
	        break;
	    // карьера
		case 1:
			CareerMenu.gameMode = CareerMenu.MODE_CAREER;
			// A running career is resumed. Otherwise career data and missions are reset, and the
			// default name and nationality 0 are set before name entry. ResetGameMenu repeats this
			// sequence.
			if (GameController.hasActiveGame()) {
				ScreenManager.setScreen(new CareerMenu());
			} else {
				// Сброс данных об уровнях
				CareerData.resetCareer();
				// reset unlocked resources
				GameManager.instance.getMissionDb().reset();
				// set default data
				NameEntryScreen.playerName = GameApp.Strings.get(OptionsMenu.language, "EDIT_PLAYERS_DEFAULT_PLAYER");
				NationalityPickerScreen.nationalityIndex = 0;
				HintScreen.show(new NameEntryScreen(), HintScreen.HINT_CHAMPIONSHIPS);
			}
		    break;
		// с другом
		case 2:
			CareerMenu.gameMode = CareerMenu.MODE_HOT_SEAT;
			HintScreen.show(new PlayerCountMenu(), HintScreen.HINT_HOT_SEAT);
	        break;
	    // настройки
		case 3:
			ScreenManager.setScreen(new OptionsMenu());
	        break;
	    // справка
		case 4:
			ScreenManager.setScreen(new HelpMenu());
	        break;
	    // разработчик
		case 5:
			ScreenManager.setScreen(new CreditsScreen(false, 2, false, this));
	        break;
	    // выйти из игры
		case 6:
			ScreenManager.setScreen(new QuitConfirmMenu());
	        break;
		}
	}

	// Обработка нажатия на экран и движения курсора. Если результат true, то отключение обработки остальных действий касательно курсора
	public final boolean onButton(int id, boolean pressed) {
		if (pressed) {
			return super.onButton(id, pressed);
		}
		// Item buttons carry ids from 1000, so id 1003 opens the options. Only releases select an
		// item.
		if (id >= 1000) {
			selectItem(id - 1000);
			return true;
		} else {
			return super.onButton(id, pressed);
		}
	}

	// Обработка нажатия на кнопку "Ок"
	public final boolean onConfirm() {
		selectItem(selectedIndex);
		return true;
	}
}
