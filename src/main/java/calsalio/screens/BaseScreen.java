package calsalio.screens;

import calsalio.core.GameApp;
import calsalio.core.Viewport;
import calsalio.graphics.Graphics;
import calsalio.system.ImageAssets;
import calsalio.ui.ScreenManager;

// Представляет основной класс для вывода экрана
public class BaseScreen extends ScreenManager {
	// Указание включения фоновой картинки
	protected boolean drawBackground = true;

	// Отрисовка фона
	public void paintBackground() {
		// сохранение в переменной отступа по ширине экрана
		int offset = ImageAssets.menuBackground.getWidth();
		// закраска экрана с некоторым отступом
		for (int imageOffset = 0; imageOffset < GameApp.screenWidth; imageOffset++) {
			// Background tiles go edge to edge from x 0, each one image width apart.
			Graphics.drawImage(ImageAssets.menuBackground,  imageOffset * offset, 0, 17);
		}
		// Изменение координат и размеров области, в которой производится отрисовка
		Viewport.reset();

		// Включение фоновой картинки
		if (drawBackground) {
			// Viewport.reset runs before this offset image, which shows only its lower-right two
			// thirds.
			Graphics.drawImage(ImageAssets.panelBackground, -ImageAssets.panelBackground.getWidth() / 3, -ImageAssets.panelBackground.getHeight() / 3, 20);
		}
	}

	// Отрисовка содержимого экрана
	public void paint() {
	}
}
