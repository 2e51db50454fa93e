package calsalio.screens;

import calsalio.core.GameApp;
import calsalio.game.GameManager;
import calsalio.system.ImageAssets;
import calsalio.system.OptionsMenu;
import calsalio.ui.ScreenManager;

// Показ имени победившего игрока и переход по указанному маршруту
public final class WinnerMenu extends BaseMenu {
	// Конструктор 
	public WinnerMenu(String winnerName) {
		super(false);
		resetScroll();

		// The text is the winner's name followed by the question whether to play again.
		String text = GameApp.Strings.get(OptionsMenu.language, "ID_WINNER_IS") + winnerName + GameApp.mainFont.format("++") + GameApp.Strings.get(OptionsMenu.language, "ID_REPEAT_QUESTION") + GameApp.mainFont.format("+");
		
		setTitle(GameApp.Strings.get(OptionsMenu.language, "GAME_TYPE_HOT_SEAT"));
		setText(text);
		setSoftButtons(ImageAssets.okButton, ImageAssets.okButtonActive, ImageAssets.cancelButton, ImageAssets.cancelButtonActive);
	}

	// Обработка нажатия на кнопку "Отмена"
	public final boolean onBack() {
		ScreenManager.setScreen(null);
		// включение фоновой музыки
		GameApp.Audio.playMidi("/mainMenu.mid");
		GameApp.Audio.playMidi("/mainMenu.mid");
		// переход в основное меню
		GameApp.returnToMenu();
		return true;
	}

	// Обработка нажатия на клавишу и кнопку "Ок"
	public final boolean onConfirm() {
		// Обнуляем переменную, хранящую количество пройденных гонок
		GameManager.instance.getRecords().currentPlayer = 0;
		// Обновление данных по сохранению
		GameManager.instance.getGame().refresh();
		// Confirm restarts the round from the first player after refresh. Cancel returns to the
		// main menu instead.
		ScreenManager.setScreen(null);
		return true;
	}
}
