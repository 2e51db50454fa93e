package calsalio.screens;

import calsalio.core.Font;
import calsalio.core.GameApp;
import calsalio.graphics.Graphics;
import calsalio.graphics.Image;
import calsalio.graphics.ImageLoader;
import calsalio.system.Application;
import calsalio.system.OptionsMenu;
import calsalio.ui.ScreenManager;

// Экран заставки при запуске игры
public final class SplashScreen extends ScreenManager {
	// Экземпляр картинки
	private Image splashImage = null;
	// Время, прошедшее с момента создания экрана
	private float elapsedTime = 0.0F;
	// Количество отрисованных кадров
	private int frameCount = 0;

	// Конструктор по умолчанию
	public SplashScreen() {
		splashImage = ImageLoader.loadImage("/splash.png");
		elapsedTime = 0.0F;
	}

	public final void paintBackground() {
	}

	// Отрисовка заставки и надписи о загрузке
	public final void paint() {
		if (splashImage != null) {
			Graphics.drawImage(splashImage, GameApp.screenWidth / 2, GameApp.screenHeight / 2, 3);
		}

		Font.drawString(GameApp.Strings.get(OptionsMenu.language, "ID_GAME_LOADING"), width >> 1, 0, 17, 0);

		// Initialisation waits for the second frame, so the splash and loading text have already
		// been drawn once. The count keeps rising afterwards, so init runs only once.
		frameCount++;

		// Инициализация игры после отрисовки второго кадра
		if (frameCount == 2) {
			GameApp.init();
		}
	}

	// Обновление по прошедшему времени
	public final void update(float seconds) {
		elapsedTime += seconds;
		// Seconds are summed across calls. After 3 s the screen closes and playMidi is called, but
		// music resumes only when sound is not muted.
		if (elapsedTime > 3.0F) {
			ScreenManager.setScreen(null);
			// включение фоновой музыки
			GameApp.Audio.playMidi("/mainMenu.mid");
			// воспроизведение, если звук не выключен в настройках
			if (!Application.getInstance().settings.muted) {
				GameApp.Audio.resumeMusic();
			}
			GameApp.returnToMenu();
		}
	}
}
