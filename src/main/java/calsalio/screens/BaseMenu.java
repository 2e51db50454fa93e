package calsalio.screens;

import calsalio.core.GameApp;
import calsalio.core.Viewport;
import calsalio.graphics.Graphics;
import calsalio.system.ImageAssets;
import calsalio.ui.Menu;
import calsalio.ui.ScreenManager;

// Основа меню
public class BaseMenu extends Menu {
	// Указание включения фоновой картинки
	private boolean drawBackground = true;

	public BaseMenu(boolean withFlag, int alignHint, boolean backEnabled, ScreenManager caller) {
		super(withFlag, alignHint, backEnabled, caller);
    }

	public BaseMenu(boolean withFlag, ScreenManager caller) {
		super(true, caller);
    }

	public BaseMenu(boolean withFlag) {
		super(withFlag);
    }

	// Отрисовка фона
	public final void paintBackground() {
		// Сохранение в переменной отступа по ширине экрана
		int offset = ImageAssets.menuBackground.getWidth();
		// Закраска экрана с некоторым отступом
		for (int imageOffset = 0; imageOffset < GameApp.screenWidth; imageOffset++) {
			// Tiles are laid edge to edge, with pass n at n times the tile width.
			Graphics.drawImage(ImageAssets.menuBackground, imageOffset * offset, 0, 17);
		}
		// Изменение координат и размеров области, в которой производится отрисовка
		Viewport.reset();

		// Включение фоновой картинки
		if (drawBackground) {
			// The image is shifted up and left by a third of its size, so a 90×60 image lands at
			// (−30, −20) and only its lower-right part shows.
			Graphics.drawImage(ImageAssets.panelBackground, -ImageAssets.panelBackground.getWidth() / 3, -ImageAssets.panelBackground.getHeight() / 3, 20);
		}
	}
}
