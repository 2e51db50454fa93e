/*
 * Shows a full-screen splash: a solid fill in the color for the current frame, with that frame's
 * image drawn at the screen centre. update advances frameIndex each time the timer passes 9.0, and
 * a key press or touch forces that. After the last image it sets finished, releases the first
 * image, stops music and fires sound event 0. It then shows the title when a saved game exists, or
 * otherwise asks about sound.
 */
package calsalio.screens;

import calsalio.core.GameApp;
import calsalio.core.KeyEvent;
import calsalio.core.PointerEvent;
import calsalio.ui.ScreenManager;
import calsalio.graphics.Graphics;
import calsalio.graphics.Image;
import calsalio.graphics.ImageLoader;

public final class SplashScreen2 extends ScreenManager {
    private int frameIndex;
    /**
     * paint indexes this array and splashColors by the same frameIndex.
     */
    private Image[] splashImages = new Image[1];
    private int[] splashColors = {0xffffffff, 0xffffffff, 0xffffffff};
    private float timer = 0;

    public SplashScreen2() {
        splashImages[0] = ImageLoader.loadImage("/splash_1.png");
        timer = 0;
        frameIndex = 0;
    }

    public void onExit() {
    }

    public void paint() {
        Graphics.setColor(splashColors[frameIndex]);
        Graphics.fillRect(0, 0, GameApp.screenWidth, GameApp.screenHeight);
        if (splashImages[frameIndex] != null) {
            Graphics.drawImage(splashImages[frameIndex], GameApp.screenWidth / 2, GameApp.screenHeight / 2,
                    3);
        }
    }

    public boolean onInput(KeyEvent event) {
        // any key skips the current splash image
        if (!event.released) {
            // 9.0 does not exceed the limit, so the skip takes effect on the next update that adds
            // a positive delta.
            timer = 9.0f;
            return true;
        }
        return false;
    }

    public boolean onTouch(PointerEvent event) {
        if (event.pressed) {
            timer = 9.0f;
            return true;
        }
        return false;
    }

    public void update(float deltaTime) {
        timer += deltaTime;
        if (timer > 9.0f) {
            // The timer is reset rather than reduced, so time beyond 9.0 does not carry over to
            // the next image.
            timer = 0;
            frameIndex++;
            // With one image, the first advance already ends the splash.
            if (frameIndex >= splashImages.length) {
                finished = true;
                if (splashImages[0] != null) {
                    ImageLoader.release(splashImages[0]);
                }
                
                GameApp.Audio.stopMusic();
                GameApp.Audio.onSoundEvent(0);
                
                // The branch depends only on GameApp.hasSavedGame.
                if (GameApp.hasSavedGame) {
                    GameApp.showTitle();
                } else {
                    GameApp.askForSound();
                }
            }
        }
    }
}
