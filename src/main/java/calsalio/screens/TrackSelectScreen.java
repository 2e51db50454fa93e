/*
 * Shows the map of one world with its four tracks. The player cycles the static trackIndex with
 * arrow buttons, and the info panel shows either that track's goal or an unlock hint. updateInfo
 * derives the unlocked flag from the mission database's current mission and enables OK to match,
 * and onConfirm starts a race only while that flag is set. Each update copies the state of the two
 * scroll buttons into GameController.accelHeld and brakeHeld. Names and goals are looked up by
 * WorldSelectScreen.selectedWorld, while the map and markers use worldIndex, so both must name the
 * same world.
 */
package calsalio.screens;

import calsalio.core.Font;
import calsalio.core.GameApp;
import calsalio.ui.Button;
import calsalio.ui.InfoPanel;
import calsalio.ui.ScreenManager;
import calsalio.graphics.Graphics;
import calsalio.graphics.Image;
import calsalio.graphics.ImageLoader;
import calsalio.game.GameManager;
import calsalio.game.TrackInfo;
import calsalio.system.ImageAssets;
import calsalio.system.MenuLayout;
import calsalio.system.OptionsMenu;

public final class TrackSelectScreen extends BaseScreen {    
    private int worldIndex;
    /**
     * Static and reset to 0 on every construction; moveLeft and moveRight keep it in 0..3.
     */
    public static int trackIndex;
    private Image mapImage;
    private Image levelIconA;
    private Image levelIconB;
    private InfoPanel infoLabel;
    private boolean unlocked;
    /**
     * Rows are worlds 0..2 and columns are tracks 0..3; the same layout holds for trackNameKeys.
     */
    private String[][] trackGoalKeys = {
        { "ID_TRACKGOAL_1", "ID_TRACKGOAL_2", "ID_TRACKGOAL_3", "ID_TRACKGOAL_4" },
        { "ID_TRACKGOAL_5", "ID_TRACKGOAL_6", "ID_TRACKGOAL_7", "ID_TRACKGOAL_8" },
        { "ID_TRACKGOAL_9", "ID_TRACKGOAL_10", "ID_TRACKGOAL_11", "ID_TRACKGOAL_12" },
    };
    private String[][] trackNameKeys = {
        { "ID_TRACKNAME_1", "ID_TRACKNAME_2", "ID_TRACKNAME_3", "ID_TRACKNAME_4" },
        { "ID_TRACKNAME_5", "ID_TRACKNAME_6", "ID_TRACKNAME_7", "ID_TRACKNAME_8" },
        { "ID_TRACKNAME_9", "ID_TRACKNAME_10", "ID_TRACKNAME_11", "ID_TRACKNAME_12" },
    };

    public TrackSelectScreen(int worldIndex) {
        // Resets the skier kept by GameManager before paint reads its counts.
        GameManager.instance.getSkier().reset();
        unlocked = true;
        this.worldIndex = worldIndex;
        trackIndex = 0;
        mapImage = ImageLoader.loadImage("/world_" + (worldIndex + 1) + "_map.png");
        levelIconA = ImageLoader.loadImage("/current_level.png");
        // The same image is loaded into both fields: A marks the current track and B the blinking
        // next one.
        levelIconB = ImageLoader.loadImage("/current_level.png");
        drawBackground = false;
        setSoftButtons(ImageAssets.okButton, ImageAssets.okButtonActive,
                ImageAssets.backButton, ImageAssets.backButtonActive);
        // button ids: 100 left arrow, 101 right arrow, 102/103 scroll buttons of the info panel
        Button button;
        int x;
        int y;
        // Centres the right arrow on five sixths of the width; e.g. width 240 and arrow width 20
        // give x = 200 - 10 = 190.
        x = (GameApp.screenWidth * 5 / 6) - (ImageAssets.arrowRight.getWidth() / 2);
        y = (GameApp.screenHeight * 1 / 3);
        button = new Button(x, y, ImageAssets.arrowRight,
                ImageAssets.arrowRightActive, 101);
        button.setListener(this);
        button.setDirection(1.0F);
        addButton(button);

        // The left arrow is centred on one sixth of the width, using the right arrow's width.
        x = (GameApp.screenWidth * 1 / 6) - (ImageAssets.arrowRight.getWidth() / 2);
        button = new Button(x, y, ImageAssets.arrowLeft,
                ImageAssets.arrowLeftActive, 100);
        button.setListener(this);
        button.setDirection(-1.0F);
        addButton(button);

        Button scrollButton;
        // With arrow width w and screen centre c, up starts at c - 1.5w and down at c + 0.5w,
        // leaving a gap of w between them; e.g. c = 120 and w = 16 give 96 and 128.
        x = (GameApp.screenWidth / 2) - ImageAssets.arrowUp.getWidth() - (ImageAssets.arrowUp.getWidth() / 2);
        // The same y is used in paint for the text window, 1.5 OK-button heights above the bottom.
        y = GameApp.screenHeight - (3 * ImageAssets.okButton.getHeight() / 2);
        scrollButton = new Button(x, y, ImageAssets.arrowUp, ImageAssets.arrowUpActive, 102);
        scrollButton.setListener(this);
        scrollButton.setDirection(1.0F);
        addButton(scrollButton);

        x = (GameApp.screenWidth / 2) + ImageAssets.arrowUp.getWidth() - (ImageAssets.arrowUp.getWidth() / 2);
        scrollButton = new Button(x, y, ImageAssets.arrowDown, ImageAssets.arrowDownActive, 103);
        scrollButton.setListener(this);
        scrollButton.setDirection(-1.0F);
        addButton(scrollButton);

        // Example: a window height of 64 gives adjust 4, so the panel starts 4 below the window
        // top and is 52 tall, leaving 8 free at its bottom.
        int adjust = ImageAssets.textWindow.getHeight() / 16;
        infoLabel = new InfoPanel(true, 0, (GameApp.screenHeight - (3 * ImageAssets.okButton.getHeight() / 2)) - ImageAssets.textWindow.getHeight() + adjust,
                GameApp.screenWidth,
                ImageAssets.textWindow.getHeight() - adjust * 3);
        // This must run after setSoftButtons and the scroll buttons exist, because updateInfo
        // offsets buttons 102 and 103 and enables the OK button without a null check.
        updateInfo();
    }

    private void updateInfo() {
        // Stays 0 when there is no mission database or no current mission, so only track 0 is open
        // unless unlockAll is set.
        int tracksUnlocked = 0;
        if (GameManager.instance.getMissionDb() != null && GameManager.instance.getMissionDb().getCurrentMission() != null) {
            int worldIndex = GameManager.instance.getMissionDb().getCurrentMission().track.world;
            if (worldIndex == this.worldIndex) {
                // A track is locked when its index exceeds the mission's level; e.g. level 1
                // leaves tracks 0 and 1 open and locks 2 and 3.
                tracksUnlocked = GameManager.instance.getMissionDb().getCurrentMission().track.level;
                if (tracksUnlocked < trackIndex && !WorldSelectScreen.unlockAll) {
                    infoLabel.setText(GameApp.Strings.get(OptionsMenu.language, "ID_TRACK_UNLOCK_INFO"));
                    unlocked = false;
                    if (getButton(102) != null) {
                        getButton(102).setOffset(infoLabel.getHeight());
                    }
                    if (getButton(103) != null) {
                        getButton(103).setOffset(infoLabel.getHeight());
                    }
                    getButton(ScreenManager.OK_BUTTON_ID).setEnabled(unlocked);
                    // The early return skips the goal text but still updates the scroll offsets
                    // and the OK button first.
                    return;
                }
            } else {
                // other worlds than the career's current one have all tracks open
                tracksUnlocked = 4;
            }
        }
        // With no mission, tracksUnlocked is 0, so for example trackIndex 2 shows the unlock hint.
        if (tracksUnlocked < trackIndex && !WorldSelectScreen.unlockAll) {
            infoLabel.setText(GameApp.Strings.get(OptionsMenu.language, "ID_TRACK_UNLOCK_INFO"));
            unlocked = false;
        } else {
            unlocked = true;
            // In hot-seat mode every track shows the same fixed goal text.
            if (CareerMenu.gameMode != CareerMenu.MODE_HOT_SEAT) {
                infoLabel.setText(GameApp.Strings.get(OptionsMenu.language, trackGoalKeys[WorldSelectScreen.selectedWorld][trackIndex]));
            } else {
                infoLabel.setText(GameApp.Strings.get(OptionsMenu.language, "ID_TRACKGOAL_5"));
            }
        }
        // Offsets are set after the text, from the panel's height.
        if (getButton(102) != null) {
            getButton(102).setOffset(infoLabel.getHeight());
        }
        if (getButton(103) != null) {
            getButton(103).setOffset(infoLabel.getHeight());
        }
        getButton(ScreenManager.OK_BUTTON_ID).setEnabled(unlocked);
    }

    public void resetScroll() {
        // Both fields are inherited; the limit is moved back to scrollStart.
        scrollOffset = 0;
        scrollLimit = scrollStart;
    }

    public void update(float deltaTime) {
        super.update(deltaTime);
        infoLabel.update(deltaTime);
        // Written every frame, so releasing a scroll button clears the shared flag on the next
        // update.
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
        int x;
        int y;
        int levelFlashIndex;
        int iconIndex;
        int iconValue;
        int numIcons;
        int xOffset;
        int adjust;
        // x centres the map horizontally; y places it one map height above the screen middle.
        x = (GameApp.screenWidth / 2) - mapImage.getWidth() / 2;
        y = (GameApp.screenHeight / 2) - mapImage.getHeight();
        Graphics.drawImage(mapImage, x, y, 20);

        // Each world shows variant 0 of its own character icon.
        if (worldIndex == 0) {
            Graphics.drawImage(ImageAssets.yetiIcons[0],
                    0, GameApp.screenHeight, 36);
        } else if (worldIndex == 1) {
            Graphics.drawImage(ImageAssets.trainerIcons[0],
                    0, GameApp.screenHeight, 36);
        } 
        if (worldIndex == 2) {
            Graphics.drawImage(ImageAssets.girlIcons[0],
                    0, GameApp.screenHeight, 36);
        }
        Graphics.drawImage(ImageAssets.textWindow, GameApp.screenWidth / 2,
                (GameApp.screenHeight - (3 * ImageAssets.okButton.getHeight() / 2)), 33);
        
        // the marker of the next track blinks every other time unit
        levelFlashIndex = ((int) elapsedTime) % 2;
        if (worldIndex == 0) {
            Graphics.drawImage(levelIconA,
                x + MenuLayout.world1TrackXs[trackIndex],
                y + MenuLayout.world1TrackYs[trackIndex], 33);

            if (levelFlashIndex == 0) {
                // Reads entry trackIndex + 1, so with trackIndex up to 3 each MenuLayout track
                // array is indexed up to 4.
                Graphics.drawImage(levelIconB,
                    x + MenuLayout.world1TrackXs[trackIndex + 1],
                    y + MenuLayout.world1TrackYs[trackIndex + 1], 33);
            }
        } else if (worldIndex == 1) {
            Graphics.drawImage(levelIconA,
                x + MenuLayout.world2TrackXs[trackIndex],
                y + MenuLayout.world2TrackYs[trackIndex], 33);

            if (levelFlashIndex == 0) {
                Graphics.drawImage(levelIconB,
                    x + MenuLayout.world2TrackXs[trackIndex + 1],
                    y + MenuLayout.world2TrackYs[trackIndex + 1], 33);
            } 
        } else if (worldIndex == 2) {
            Graphics.drawImage(levelIconA,
                x + MenuLayout.world3TrackXs[trackIndex],
                y + MenuLayout.world3TrackYs[trackIndex], 33);

            if (levelFlashIndex == 0) {
                Graphics.drawImage(levelIconB,
                    x + MenuLayout.world3TrackXs[trackIndex + 1],
                    y + MenuLayout.world3TrackYs[trackIndex + 1], 33);
            }
        }
        Font.drawString(GameApp.Strings.get(OptionsMenu.language,
            trackNameKeys[WorldSelectScreen.selectedWorld][trackIndex]),
            (GameApp.screenWidth >> 1), (GameApp.screenHeight / 3) + (ImageAssets.arrowRight.getHeight() / 2),
            3, 0);

        infoLabel.draw();
        
        // The clip is set to the whole screen before the counter is drawn at the top.
        Graphics.setClip(0, 0, GameApp.screenWidth, GameApp.screenHeight);
        // The counter appears only in career and quick race; hot seat and mode 0 skip it.
        if (CareerMenu.gameMode == CareerMenu.MODE_CAREER
                || CareerMenu.gameMode == CareerMenu.MODE_QUICK_RACE) {
            // trophyType indexes both the skier's count and itemIcons; e.g. count 3 with goalCount
            // 5 draws "3/5", and a goalCount of 0 hides the counter.
            TrackInfo track = GameManager.instance.getTrackDb().getTrack(worldIndex, trackIndex);
            iconIndex = track.trophyType;
            iconValue = GameManager.instance.getSkier().getCount(iconIndex);
            numIcons = track.goalCount;
            if (numIcons > 0) {
                // Example: width 240 puts the counter at x 192, one font height below the top.
                xOffset = 16 * GameApp.screenWidth / 20;
                adjust = GameApp.getFont(0).getHeight();
                Font.drawString(GameApp.mainFont.format(iconValue + "/" + numIcons),
                    xOffset, adjust, 20, 0);
                Graphics.drawImage(ImageAssets.itemIcons[iconIndex],
                    xOffset - ImageAssets.itemIcons[iconIndex].getWidth() / 5,
                    adjust + GameApp.getFont(0).getHeight() / 2,
                    10);
            }
        }
    }

    public boolean onBack() {
        ScreenManager.setScreen(new WorldSelectScreen());
        return true;
    }

    public boolean onConfirm() {
        // While locked the key is not consumed and no race starts.
        if (unlocked) {
            GameApp.startRace();
            return true;
        }
        return false;
    }

    /**
     * Wraps 3 to 0; moveLeft wraps 0 to 3.
     */
    public boolean moveRight() {
        trackIndex++;
        if (trackIndex >= 4) {
            trackIndex = 0;
        }
        updateInfo();
        return true;
    }

    public boolean moveLeft() {
        trackIndex--;
        if (trackIndex < 0) {
            trackIndex = 3;
        }
        updateInfo();
        return true;
    }

    public boolean onSelect() {
        return onConfirm();
    }

    /**
     * Focus is reset on press; arrows 100 and 101 act only on release, and only when the base
     * class has not handled the id.
     */
    public boolean onButton(int buttonId, boolean pressed) {
        if (pressed) {
            resetFocus();
        }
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
