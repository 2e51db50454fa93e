/*
 * Lets the player pick one of three worlds and stores the choice in the static selectedWorld,
 * which TrackSelectScreen reads. The starting world comes from quickRaceWorld in quick race and
 * from hotSeatWorld in every other mode; onConfirm saves it back to the same field.
 * updateUnlockInfo compares the world with the current mission's world, then sets the lock text
 * and enables OK to match. Confirm opens TrackSelectScreen for the world, and back goes to a hint
 * or to the player-name screen.
 */
package calsalio.screens;

import calsalio.core.Font;
import calsalio.core.GameApp;
import calsalio.ui.Button;
import calsalio.ui.InfoPanel;
import calsalio.ui.ScreenManager;
import calsalio.graphics.Graphics;
import calsalio.game.GameManager;
import calsalio.system.ImageAssets;
import calsalio.system.OptionsMenu;

public final class WorldSelectScreen extends BaseScreen {    
    /**
     * Also read by TrackSelectScreen, where it opens every track as well.
     */
    public static boolean unlockAll = false;
    public static int selectedWorld;
    public static int quickRaceWorld;
    /**
     * Private; it is only restored in the constructor and saved in onConfirm.
     */
    private static int hotSeatWorld;
    private InfoPanel unlockInfo;
    private String[] worldNameKeys = {
        "ID_WORLDNAME_1", "ID_WORLDNAME_2", "ID_WORLDNAME_3",
    };
    private boolean unlocked;

    public WorldSelectScreen() {
        if (CareerMenu.gameMode == CareerMenu.MODE_QUICK_RACE) {
            selectedWorld = quickRaceWorld;
        } else {
            // Career mode, too, reads and writes hotSeatWorld.
            selectedWorld = hotSeatWorld;
        }
        drawBackground = false;
        unlocked = true;

        setSoftButtons(ImageAssets.okButton, ImageAssets.okButtonActive,
            ImageAssets.backButton, ImageAssets.backButtonActive);
        // button ids: 100 left arrow, 101 right arrow, 102/103 scroll buttons of the info panel
        Button button;
        int x;
        int y;
        x = (GameApp.screenWidth * 5 / 6) - (ImageAssets.arrowRight.getWidth() / 2);
        // Centres the arrows vertically on 9/20 of the height, the line where paint writes the
        // world name.
        y = (GameApp.screenHeight * 9 / 20) - (ImageAssets.arrowRight.getHeight() / 2);
        button = new Button(x, y, ImageAssets.arrowRight,
            ImageAssets.arrowRightActive, 101);
        button.setListener(this);
        button.setDirection(1.0F);
        addButton(button);

        x = (GameApp.screenWidth * 1 / 6) - (ImageAssets.arrowRight.getWidth() / 2);
        button = new Button(x, y, ImageAssets.arrowLeft,
            ImageAssets.arrowLeftActive, 100);
        button.setListener(this);
        button.setDirection(-1.0F);
        addButton(button);

        int adjust = ImageAssets.textWindow.getHeight() / 16;
        // The panel sits at the top, over the text window that paint draws at y 0.
        unlockInfo = new InfoPanel(true, 0, adjust, 
            GameApp.screenWidth,
            ImageAssets.textWindow.getHeight() - adjust * 3);

        Button scrollButton;
        x = (GameApp.screenWidth / 2) - ImageAssets.arrowUp.getWidth() - (ImageAssets.arrowUp.getWidth() / 2);
        // The scroll buttons sit at the bottom edge of the text window.
        y = ImageAssets.textWindow.getHeight();
        scrollButton = new Button(x, y, ImageAssets.arrowUp, ImageAssets.arrowUpActive, 102);
        scrollButton.setListener(this);
        scrollButton.setDirection(1.0F);
        addButton(scrollButton);

        x = (GameApp.screenWidth / 2) + ImageAssets.arrowUp.getWidth() - (ImageAssets.arrowUp.getWidth() / 2);
        scrollButton = new Button(x, y, ImageAssets.arrowDown, ImageAssets.arrowDownActive, 103);
        scrollButton.setListener(this);
        scrollButton.setDirection(-1.0F);
        addButton(scrollButton);
        // Runs after all buttons exist, because updateUnlockInfo offsets 102 and 103 and enables
        // OK without a null check.
        updateUnlockInfo();
    }

    public void resetScroll() {
        scrollOffset = 0;
        scrollLimit = scrollStart;
    }

    private void updateUnlockInfo() {
        int worldsUnlocked = 0;
        if (GameManager.instance.getMissionDb() != null && GameManager.instance.getMissionDb().getCurrentMission() != null) {
            // Worlds up to the mission's world are open; e.g. a mission in world 1 opens worlds 0
            // and 1 and locks 2, and with no mission only world 0 is open.
            worldsUnlocked = GameManager.instance.getMissionDb().getCurrentMission().track.world;
        }
        if (worldsUnlocked >= selectedWorld || unlockAll) {
            unlocked = true;
            // The key is built from the index, e.g. world 2 gives "ID_WORLD_UNLOCKED_INFO_2".
            unlockInfo.setText(GameApp.Strings.get(OptionsMenu.language, "ID_WORLD_UNLOCKED_INFO_" + selectedWorld));
        } else {
            unlocked = false;
            unlockInfo.setText(GameApp.Strings.get(OptionsMenu.language, "ID_WORLD_UNLOCK_INFO_" + selectedWorld));
        }
        if (getButton(102) != null) {
            getButton(102).setOffset(unlockInfo.getHeight());
        }
        if (getButton(103) != null) {
            getButton(103).setOffset(unlockInfo.getHeight());
        }
        getButton(ScreenManager.OK_BUTTON_ID).setEnabled(unlocked);
    }

    public void update(float deltaTime) {
        super.update(deltaTime);
        unlockInfo.update(deltaTime);
        if (getButton(102) != null && getButton(102).isPressed()) {
            GameController.accelHeld = true;
        } else {
            GameController.accelHeld = false;
        }
        if (getButton(103) != null && getButton(103).isPressed()) {
            GameController.brakeHeld = true;
        } else {
            GameController.brakeHeld = false;
        }
    }

    public void paint() {
        Graphics.drawImage(ImageAssets.textWindow, GameApp.screenWidth / 2, 0, 17);
        // A locked world shows the locked label instead of its name.
        Font.drawString(GameApp.Strings.get(OptionsMenu.language,
            (unlocked ? worldNameKeys[selectedWorld] : "ID_LOCKED")), (GameApp.screenWidth >> 1),
            (GameApp.screenHeight * 9 / 20), 3, 0);

        int x;
        int y;

        // All three characters are drawn in every world; the selected world's character uses
        // variant 0 and the others variant 1.
        if (selectedWorld == 0) {
            // Characters overlap: yeti at x 0, trainer at 3/4 of the yeti width, girl a further
            // 3/4 of the trainer width; the girl is drawn first and the yeti last, on top.
            x = (3 * ImageAssets.yetiIcons[0].getWidth() / 4) + ((3 * ImageAssets.trainerIcons[1].getWidth() / 4));
            y = GameApp.screenHeight;
            Graphics.drawImage(ImageAssets.girlIcons[1], x, y, 36);
            
            x = (3 * ImageAssets.yetiIcons[0].getWidth() / 4);
            y = GameApp.screenHeight;
            Graphics.drawImage(ImageAssets.trainerIcons[1], x, y, 36);

            x = (0);
            y = GameApp.screenHeight;
            Graphics.drawImage(ImageAssets.yetiIcons[0], x, y, 36);
        }
        else if (selectedWorld == 1) {
            x = (3 * ImageAssets.yetiIcons[0].getWidth() / 4) + ((3 * ImageAssets.trainerIcons[1].getWidth() / 4));
            y = GameApp.screenHeight;
            Graphics.drawImage(ImageAssets.girlIcons[1], x, y, 36);
            
            x = (3 * ImageAssets.yetiIcons[0].getWidth() / 4);
            y = GameApp.screenHeight;
            Graphics.drawImage(ImageAssets.trainerIcons[0], x, y, 36);

            x = (0);
            y = GameApp.screenHeight;
            Graphics.drawImage(ImageAssets.yetiIcons[1], x, y, 36);
        }
        else if (selectedWorld == 2) {
            x = (3 * ImageAssets.yetiIcons[0].getWidth() / 4) + ((3 * ImageAssets.trainerIcons[1].getWidth() / 4));
            y = GameApp.screenHeight;
            Graphics.drawImage(ImageAssets.girlIcons[0], x, y, 36);
            
            x = (3 * ImageAssets.yetiIcons[0].getWidth() / 4);
            y = GameApp.screenHeight;
            Graphics.drawImage(ImageAssets.trainerIcons[1], x, y, 36);

            x = (0);
            y = GameApp.screenHeight;
            Graphics.drawImage(ImageAssets.yetiIcons[1], x, y, 36);
        }
        
        unlockInfo.draw();
    }

    public boolean onBack() {
        if (CareerMenu.gameMode == CareerMenu.MODE_QUICK_RACE) {
            HintScreen.show(this, HintScreen.HINT_QUICK_RACE);
        } else {
            // Returns to the name entry of the last player, index playerCount - 1.
            PlayerNameScreen.playerIndex = GameManager.instance.getRecords().playerCount - 1;
            ScreenManager.setScreen(new PlayerNameScreen());
        }
        return true;
    }

    public boolean onConfirm() {
        // A locked world still consumes the key but stays on this screen.
        if (unlocked) {
            if (CareerMenu.gameMode == CareerMenu.MODE_QUICK_RACE) {
                quickRaceWorld = selectedWorld;
            } else {
                hotSeatWorld = selectedWorld;
            }
            ScreenManager.setScreen(new TrackSelectScreen(selectedWorld));
        }
        return true;
    }

    public boolean moveRight() {
        selectedWorld++;
        if (selectedWorld >= 3) {
            selectedWorld = 0;
        }
        updateUnlockInfo();
        return true;
    }

    public boolean moveLeft() {
        selectedWorld--;
        if (selectedWorld < 0) {
            selectedWorld = 2;
        }
        updateUnlockInfo();
        return true;
    }

    public boolean onSelect() {
        return onConfirm();
    }

    /**
     * Only marks button 100 pressed, without moving; returns false when the button is absent.
     */
    public boolean activateLeftArrow() {
        Button button = getButton(100);
        if (button != null) {
            button.setPressed(true);
            return true;
        }
        return false;
    }

    public boolean activateRightArrow() {
        Button button = getButton(101);
        if (button != null) {
            button.setPressed(true);
            return true;
        }
        return false;
    }

    /**
     * Unlike TrackSelectScreen, a press does not reset focus before the base class sees it.
     */
    public boolean onButton(int buttonId, boolean pressed) {
        if (super.onButton(buttonId, pressed)) {
            return true;
        }
        if (!pressed) {
            resetFocus();
            if (buttonId == 100) {
                return moveLeft();
            }
            if (buttonId == 101) {
                return moveRight();
            }
        }
        return false;
    }
}
