/*
 * Turns touch and key input into skier actions, steps the game each frame and draws the in-game
 * controls over the scene. The pointer and key handlers set the static held flags and call the
 * skier in GameManager.instance directly. render() reads the same flags to choose between the
 * pressed and idle arrow images. Pausing takes a press and then a release on the pause button or
 * right soft key: the press sets pendingExit, which render() shows as the active pause image, and
 * the release calls pauseGame() and opens PauseMenu. update() does nothing while paused, so
 * resumeGame() must run before play continues.
 */
package calsalio.screens;

import calsalio.core.GameApp;
import calsalio.core.KeyEvent;
import calsalio.core.PointerEvent;
import calsalio.core.Session;
import calsalio.game.GameManager;
import calsalio.graphics.Graphics;
import calsalio.system.ImageAssets;
import calsalio.ui.ScreenManager;

import javax.microedition.lcdui.Canvas;

public final class GameController {
    /**
     * Set by pauseGame() and cleared by resumeGame(). While it is true, update() returns false and
     * render() hides the on-screen buttons.
     */
    private boolean paused = false;
    /**
     * Number of simulation passes per update() call. The loop runs while i < speed, so 1.0 gives
     * one pass and 1.5 would give two.
     */
    private static float speed = 1.0F;

    /**
     * The held flags are static and shared with render(), which draws an arrow's pressed image
     * while its flag is true. clearInputFlags() resets all of them.
     */
    public static boolean accelHeld = false;
    public static boolean brakeHeld = false;
    public static boolean steerLeftHeld = false;
    public static boolean steerRightHeld = false;
    /**
     * Set when the pause button or right soft key goes down during a run. The pointer release path
     * pauses only if it is still set, and render() draws the active pause image in the meantime.
     */
    public static boolean pendingExit = false;
    private static boolean hintShown = false;
    /**
     * Set back to 3 by startNewGame().
     */
    public int mode = 3;

    /**
     * Also clears pendingExit, so the active pause image is not drawn once the pause menu is up.
     */
    private void pauseGame() {
        this.paused = true;
        pendingExit = false;
        GameApp.Audio.pauseMusic();
    }

    public final void resumeGame() {
        this.paused = false;
        pendingExit = false;
    }

    public final boolean isPaused() {
        return this.paused;
    }

    /**
     * Replaces the singleton before loading, so the previous GameManager and its skier are no
     * longer referenced here. Session is reset after the load.
     */
    public final void startNewGame() {
        GameManager.instance = new GameManager();
        GameManager.instance.loadGame();
        Session.reset();
        this.mode = 3;
    }

    /**
     * Called on every pointer press and release, so only the zone under the current touch stays
     * held. It also clears hintShown.
     */
    private static void clearInputFlags() {
        steerRightHeld = false;
        steerLeftHeld = false;
        brakeHeld = false;
        accelHeld = false;
        pendingExit = false;
        hintShown = false;
    }

    /**
     * Ignored while another screen is open or while there is no GameManager or skier.
     */
    public final void handlePointerEvent(PointerEvent pe) {
        if (GameManager.instance == null || GameManager.instance.getSkier() == null) {
            return;
        }
        if (ScreenManager.getCurrentScreen() != null) {
            return;
        }
        int zoneTop;
        int zoneBottom;
        int leftZoneLeft;
        int leftZoneRight;
        int rightZoneLeft;
        int rightZoneRight;
        // Both rows use the width of the first left-arrow image, so all four touch zones have the
        // same width.
        int buttonW = ImageAssets.ingameLeft[0].getWidth();
        if (pe.pressed) {
            // Each press starts from cleared flags, so a new touch replaces whatever was held
            // before.
            clearInputFlags();
            // left/right arrows - lower row
            zoneTop = ((3 * GameApp.screenHeight) / 4) - (ImageAssets.ingameLeft[0].getHeight() / 2);
            zoneBottom = zoneTop + ImageAssets.ingameLeft[0].getHeight();
            leftZoneLeft = GameApp.screenWidth / 15;
            leftZoneRight = leftZoneLeft + buttonW;
            rightZoneLeft = GameApp.screenWidth - (GameApp.screenWidth / 15) - buttonW;
            rightZoneRight = rightZoneLeft + buttonW;
            if (pe.y >= zoneTop && pe.y <= zoneBottom) {
                if (pe.x >= leftZoneLeft && pe.x <= leftZoneRight) {
                    steerLeftHeld = true;
                } else if (pe.x >= rightZoneLeft && pe.x <= rightZoneRight) {
                    steerRightHeld = true;
                }
            }
            // up/down arrows - upper row
            zoneTop = ((GameApp.screenHeight * 12) / 28) - (ImageAssets.ingameLeft[0].getHeight() / 2);
            zoneBottom = zoneTop + ImageAssets.ingameLeft[0].getHeight();
            if (pe.y >= zoneTop && pe.y <= zoneBottom) {
                if (pe.x >= leftZoneLeft && pe.x <= leftZoneRight) {
                    accelHeld = true;
                    // The upper-left arrow also jumps at once, but only while the skier can steer.
                    if (GameManager.instance.getSkier().canSteer()) {
                        GameManager.instance.getSkier().jump();
                    }
                } else if (pe.x >= rightZoneLeft && pe.x <= rightZoneRight) {
                    brakeHeld = true;
                    // The upper-right arrow brakes a skier that has started; otherwise it starts
                    // the run, passing the game's elapsed time.
                    if (GameManager.instance.getSkier().isStarted()) {
                        GameManager.instance.getSkier().brake();
                    } else {
                        GameManager.instance.getSkier().start(GameManager.instance.elapsedTime);
                    }
                }
            }
            // exit touch zone
            if (ScreenManager.getCurrentScreen() == null) {
                // During a run, a press inside the bottom-right pause-button rectangle only arms
                // the exit; the pause itself happens on release.
                if (GameManager.instance.getSkier().getState() != 0) {
                    if (pe.y > GameApp.screenHeight - ImageAssets.pauseButton.getHeight()
                            && pe.x > GameApp.screenWidth - ImageAssets.pauseButton.getWidth()) {
                        pendingExit = true;
                    }
                }
                // OK button before the run: as the left soft key
                if (GameManager.instance.getSkier().getState() == 0 && pe.x < ImageAssets.okButton.getWidth()
                        && pe.y >= GameApp.screenHeight - ImageAssets.pauseButton.getHeight()
                        && pe.y < GameApp.screenHeight - ImageAssets.pauseButton.getHeight() + ImageAssets.okButton.getHeight()) {
                    GameManager.instance.getSkier().startRun();
                    hintShown = false;
                }
            }
        } else {
            // pointer released
            if (ScreenManager.getCurrentScreen() == null) {
                if (GameManager.instance.getSkier().getState() != 0) {
                    // Pausing needs a press that armed pendingExit and a release still inside the
                    // pause button, so sliding off the button cancels the pause.
                    if (pendingExit) {
                        if (pe.y > GameApp.screenHeight - ImageAssets.pauseButton.getHeight()
                                && pe.x > GameApp.screenWidth - ImageAssets.pauseButton.getWidth()) {
                            pendingExit = false;
                            pauseGame();
                            ScreenManager.setScreen(new PauseMenu());
                            return;
                        }
                    }
                }
            }
            // A release clears every held flag, then repeats the zone tests to clear the released
            // arrow's own flag.
            clearInputFlags();
            // left/right arrows - lower row
            zoneTop = ((3 * GameApp.screenHeight) / 4) - (ImageAssets.ingameLeft[0].getHeight() / 2);
            zoneBottom = zoneTop + ImageAssets.ingameLeft[0].getHeight();
            leftZoneLeft = GameApp.screenWidth / 15;
            leftZoneRight = leftZoneLeft + buttonW;
            rightZoneLeft = GameApp.screenWidth - (GameApp.screenWidth / 15) - buttonW;
            rightZoneRight = rightZoneLeft + buttonW;
            if (pe.y >= zoneTop && pe.y <= zoneBottom) {
                if (pe.x >= leftZoneLeft && pe.x <= leftZoneRight) {
                    steerLeftHeld = false;
                } else if (pe.x >= rightZoneLeft && pe.x <= rightZoneRight) {
                    steerRightHeld = false;
                }
            }
            // up/down arrows - upper row
            zoneTop = ((GameApp.screenHeight * 12) / 28) - (ImageAssets.ingameLeft[0].getHeight() / 2);
            zoneBottom = zoneTop + ImageAssets.ingameLeft[0].getHeight();
            if (pe.y >= zoneTop && pe.y <= zoneBottom) {
                if (pe.x >= leftZoneLeft && pe.x <= leftZoneRight) {
                    accelHeld = false;
                } else if (pe.x >= rightZoneLeft && pe.x <= rightZoneRight) {
                    brakeHeld = false;
                }
            }
        }
    }

    public final void handleKeyEvent(KeyEvent ke) {
        if (GameManager.instance == null) {
            return;
        }
        if (GameManager.instance.getSkier() == null) {
            return;
        }
        if (ke.pressed) {
            // Before the run, the left soft key starts it, and nothing else in this press is
            // handled.
            if (GameManager.instance.getSkier().getState() == 0 && ke.keyCode == GameApp.leftSoftKey) {
                GameManager.instance.getSkier().startRun();
                hintShown = false;
                return;
            }
            // DOWN and UP are tested before the open-screen check, so they act on the skier even
            // while another screen is shown. DOWN brakes when the skier can steer and otherwise
            // starts the run from state 1.
            if (ke.keyCode == Canvas.DOWN) {
                if (GameManager.instance.getSkier().canSteer()) {
                    GameManager.instance.getSkier().brake();
                } else if (GameManager.instance.getSkier().getState() == 1) {
                    GameManager.instance.getSkier().start(GameManager.instance.elapsedTime);
                }
            } else if (ke.keyCode == Canvas.UP) {
                if (GameManager.instance.getSkier().canSteer()) {
                    GameManager.instance.getSkier().jump();
                }
            } else if (ScreenManager.getCurrentScreen() != null) {
                return;
            } else if (GameManager.instance.getSkier().getState() == 0) {
                return;
            } else if (ke.keyCode == GameApp.rightSoftKey) {
                pendingExit = true;
            }
        } else {
            if (ScreenManager.getCurrentScreen() != null) {
                return;
            }
            if (GameManager.instance.getSkier().getState() == 0) {
                return;
            }
            // On release, the right soft key pauses the game and opens PauseMenu without checking
            // pendingExit.
            if (ke.keyCode == GameApp.rightSoftKey) {
                pendingExit = false;
                pauseGame();
                ScreenManager.setScreen(new PauseMenu());
                return;
            }
            return;
        }
    }

    /**
     * Returns false only while paused. When CheatCodes disables updates, it returns true without
     * stepping the game.
     */
    public final boolean update(float delta) {
        if (this.paused) {
            return false;
        }
        if (!CheatCodes.updatesEnabled) {
            return true;
        }
        for (int i = 0; i < speed; i++) {
            if (GameManager.instance != null) {
                // delta is in seconds and timeStep is in whole milliseconds; a delta of 0.016
                // gives 16.
                GameManager.instance.speed = delta;
                GameManager.instance.timeStep = (int) (delta * 1000.0F);
                // Left, right and action are polled from GameApp's held state on each pass rather
                // than from key events, so holding a key keeps steering. A direction that is not
                // held is reported to the skier as released on every pass.
                if (GameApp.isLeftHeld()) {
                    GameManager.instance.getSkier().steerLeft();
                } else {
                    GameManager.instance.getSkier().releaseLeft();
                }
                if (GameApp.isRightHeld()) {
                    GameManager.instance.getSkier().steerRight();
                } else {
                    GameManager.instance.getSkier().releaseRight();
                }
                if (GameApp.isActionHeld()) {
                    GameManager.instance.getSkier().start(GameManager.instance.elapsedTime);
                }
            }
        }
        return true;
    }

    /**
     * Pauses the game and shows PauseMenu with no previous screen set.
     */
    public final void quitToMenu() {
        this.pauseGame();
        PauseMenu menu = new PauseMenu();
        menu.setPreviousScreen(null);
        ScreenManager.setScreen(menu);
    }

    /**
     * True only when a GameManager exists with a mission database whose currentMission is
     * non-negative.
     */
    public static boolean hasActiveGame() {
        return GameManager.instance != null
                && GameManager.instance.getMissionDb() != null
                && GameManager.instance.getMissionDb().currentMission >= 0;
    }

    /**
     * Draws the scene first, then the overlays on top of it.
     */
    public final void render() {
        try {
            if (GameManager.instance != null) {
                GameManager.instance.render();
            }
            // Overlays are drawn only while unpaused and with no screen open: the OK image before
            // the run, and the pause button, idle or active, during it.
            if (!this.paused && ScreenManager.getCurrentScreen() == null) {
                if (GameManager.instance.getSkier().getState() == 0) {
                    Graphics.drawImage(ImageAssets.okButton, 0, GameApp.screenHeight - ImageAssets.pauseButton.getHeight(), 0);
                } else {
                    if (!pendingExit) {
                        Graphics.drawImage(ImageAssets.pauseButton,
                                GameApp.screenWidth - ImageAssets.pauseButton.getWidth(),
                                GameApp.screenHeight - ImageAssets.pauseButton.getHeight(), 0);
                    } else {
                        Graphics.drawImage(ImageAssets.pauseButtonActive,
                                GameApp.screenWidth - ImageAssets.pauseButtonActive.getWidth(),
                                GameApp.screenHeight - ImageAssets.pauseButtonActive.getHeight(), 0);
                    }
                }
                // The four arrows appear only on touch devices and only once the skier has
                // started. Each one switches to its pressed image, index 1, while its held flag is
                // set.
                if (GameApp.touchEnabled) {
                    if (GameManager.instance.getSkier().isStarted()) {
                        if (steerLeftHeld) {
                            Graphics.drawImage(ImageAssets.ingameLeft[1], GameApp.screenWidth / 15, (3 * GameApp.screenHeight) / 4, 6);
                        } else {
                            Graphics.drawImage(ImageAssets.ingameLeft[0], GameApp.screenWidth / 15, (3 * GameApp.screenHeight) / 4, 6);
                        }
                        if (steerRightHeld) {
                            Graphics.drawImage(ImageAssets.ingameRight[1], GameApp.screenWidth - (GameApp.screenWidth / 15), (3 * GameApp.screenHeight) / 4, 10);
                        } else {
                            Graphics.drawImage(ImageAssets.ingameRight[0], GameApp.screenWidth - (GameApp.screenWidth / 15), (3 * GameApp.screenHeight) / 4, 10);
                        }
                        if (accelHeld) {
                            Graphics.drawImage(ImageAssets.ingameUp[1], GameApp.screenWidth / 15, (GameApp.screenHeight * 12) / 28, 6);
                        } else {
                            Graphics.drawImage(ImageAssets.ingameUp[0], GameApp.screenWidth / 15, (GameApp.screenHeight * 12) / 28, 6);
                        }
                        if (brakeHeld) {
                            Graphics.drawImage(ImageAssets.ingameDown[1], GameApp.screenWidth - (GameApp.screenWidth / 15), (GameApp.screenHeight * 12) / 28, 10);
                        } else {
                            Graphics.drawImage(ImageAssets.ingameDown[0], GameApp.screenWidth - (GameApp.screenWidth / 15), (GameApp.screenHeight * 12) / 28, 10);
                        }
                    }
                }
            }
            // The debug overlay is drawn last, over everything else.
            CheatCodes.drawDebugOverlay();
        } catch (Exception e) {
        }
    }
}
