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

/**
 * Describes the world of the current mission. OK opens TrackSelectScreen2, and back opens
 * CareerMenu.
 */
public final class WorldSelectScreen2 extends BaseScreen {

    private int worldIndex;
    private InfoPanel descriptionView;

    /*
     * WorldSelectScreen2
     * 
     * Constructor which performs initialization
     */
    public WorldSelectScreen2() {
        drawBackground = false;
        // Mission 0 has no previous mission, so the previous one is only looked up after it.
        if (GameManager.instance.getMissionDb().currentMission == 0) {
            worldIndex = GameManager.instance.getMissionDb().getCurrentMission().track.world;
        } else {
            int prevWorld = GameManager.instance.getMissionDb().getPreviousMission().track.world;
            worldIndex = GameManager.instance.getMissionDb().getCurrentMission().track.world;
            // This check only logs, and the screen goes on showing the current world.
            if (prevWorld == worldIndex) {
                System.out.println("ERROR - prev mission is in the same world as current!!!");
            }
        }

        setSoftButtons(ImageAssets.okButton, ImageAssets.okButtonActive,
                ImageAssets.backButton, ImageAssets.backButtonActive);

        // The panel starts 1/16 of the window height down and is 3/16 shorter. For example, a
        // window of 160 gives a start of 10 and a height of 130.
        int yPos = ImageAssets.textWindow.getHeight() / 16;
        descriptionView = new InfoPanel(true, 0, yPos, GameApp.screenWidth,
                ImageAssets.textWindow.getHeight() - yPos * 3);


        // The arrows are placed symmetrically about the screen centre. For example, a width of 240
        // and an arrow of 20 give x=90 for up and x=130 for down.
        int xPos = GameApp.screenWidth / 2 - ImageAssets.arrowUp.getWidth()
                - ImageAssets.arrowUp.getWidth() / 2;
        // Both arrows sit directly below the text window.
        yPos = ImageAssets.textWindow.getHeight();
        Button arrowUpButton = new Button(xPos, yPos, ImageAssets.arrowUp,
                ImageAssets.arrowUpActive, 102);
        arrowUpButton.setListener(this);
        arrowUpButton.setDirection(1.0f);
        this.addButton(arrowUpButton);

        xPos = GameApp.screenWidth / 2 + ImageAssets.arrowUp.getWidth()
                - ImageAssets.arrowUp.getWidth() / 2;
        Button arrowDownButton = new Button(xPos, yPos, ImageAssets.arrowDown,
                ImageAssets.arrowDownActive, 103);
        arrowDownButton.setListener(this);
        arrowDownButton.setDirection(-1.0f);
        this.addButton(arrowDownButton);

        // Keys are 1-based, so worldIndex 0 reads ID_WORLDDESC_1.
        descriptionView.setText(GameApp.Strings.get(OptionsMenu.language,
                "ID_WORLDDESC_" + (worldIndex + 1)));

        if (getButton(102) != null) {
            getButton(102).setOffset(descriptionView.getHeight());
        }

        if (getButton(103) != null) {
            getButton(103).setOffset(descriptionView.getHeight());
        }
    }

    /*
     * resetScroll
     * 
     * Resets the scroll position of the screen.
     */
    public final void resetScroll() {
        scrollOffset = 0;
        scrollLimit = height;
    }

    /*
     * update
     * 
     * Used for updating the screen parameters.
     */
    public final void update(float delta) {
        // update the base class
        super.update(delta);

        // update the info panel
        descriptionView.update(delta);

        // The flags are rewritten on every update, so each is true only while its button is held.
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

    /*
     * paint
     * 
     * Implements the "paint" method from BaseScreen class.
     */
    public final void paint() {
        // draw the background image first
        Graphics.drawImage(ImageAssets.textWindow, GameApp.screenWidth / 2, 0, 17);

        // paint name of the world (at title position)
        Font.drawString(GameApp.Strings.get(OptionsMenu.language, worldNames[worldIndex]),
                GameApp.screenWidth >> 1, 9 * GameApp.screenHeight / 20, 3, 0);

        // worldIndex must be 0 to 2, because worldNames has three entries. Other values draw no
        // icon.
        if (worldIndex == 0) {
            Graphics.drawImage(ImageAssets.yetiIcons[0], 0, GameApp.screenHeight, 36);
        } else if (worldIndex == 1) {
            Graphics.drawImage(ImageAssets.trainerIcons[0], 0, GameApp.screenHeight, 36);
        } else if (worldIndex == 2) {
            Graphics.drawImage(ImageAssets.girlIcons[0], 0, GameApp.screenHeight, 36);
        }

        descriptionView.draw();
    }

    /*
     * isPointerEnabled
     * 
     * Indicates whether the screen responds to touch interface
     */
    public final boolean isPointerEnabled() {
        return false;
    }

    /*
     * isKeyEnabled
     * 
     * Indicates whether the screen responds to number keys
     */
    public final boolean isKeyEnabled() {
        return false;
    }

    private String[] worldNames = {"ID_WORLDNAME_1", "ID_WORLDNAME_2", "ID_WORLDNAME_3"};

    /*
     * onSelect
     * 
     * Performs the confirm action.
     */
    public final boolean onSelect() {
        return onConfirm();
    }

    /*
     * isScrollable
     * 
     * Indicates whether the screen can scroll (up or down)
     */
    public final boolean isScrollable() {
        return false;
    }

    /*
     * isAnimated
     * 
     * Indicates whether the screen is animated
     */
    public final boolean isAnimated() {
        return false;
    }

    /*
     * onButton
     * 
     * Passes a button event to the base class.
     */
    public final boolean onButton(int id, boolean pressed) {
        // call base class implementation
        if (super.onButton(id, pressed)) {
            // Returns exactly what the base class returns.
            return true;
        }
        return false;
    }

    /*
     * onBack
     * 
     * Opens the main menu screen.
     */
    public final boolean onBack() {
        ScreenManager.setScreen(new CareerMenu());
        return true;
    }

    /*
     * onConfirm
     * 
     * Opens the track selection screen.
     */
    public final boolean onConfirm() {
        ScreenManager.setScreen(new TrackSelectScreen2());
        return true;
    }
}
