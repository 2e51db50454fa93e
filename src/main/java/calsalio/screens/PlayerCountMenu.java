/*
 * Lets the player pick a hot-seat player count from 2 to 4, using two arrow buttons or left/right
 * steps that wrap around. The count is static, so it carries over between visits. Confirming
 * copies it into GameManager's records, resets PlayerNameScreen.playerIndex to 0 and opens name
 * entry. Back shows the hot-seat hint with this screen as its parent.
 */
package calsalio.screens;

import calsalio.core.Font;
import calsalio.core.GameApp;
import calsalio.game.GameManager;
import calsalio.system.ImageAssets;
import calsalio.system.OptionsMenu;
import calsalio.ui.Button;
import calsalio.ui.ScreenManager;

public final class PlayerCountMenu extends BaseScreen {
    /**
     * Kept within 2..4 by moveLeft() and moveRight(); it starts at 2.
     */
    private static int selectedPlayers = 2;
    private String playerCountText;

    public PlayerCountMenu() {
        this.updatePlayerText();
        this.setSoftButtons(ImageAssets.okButton, ImageAssets.okButtonActive, ImageAssets.backButton, ImageAssets.backButtonActive);
        this.setTitle(GameApp.Strings.get(OptionsMenu.language, "GAME_TYPE_HOT_SEAT"));
        // The arrows are centred at a quarter and three quarters of the width, at mid-screen
        // height. On a 240-wide screen with 24-wide arrows, the right one is placed at x 168 and
        // the left one at x 48.
        int arrowX = GameApp.screenWidth - (GameApp.screenWidth >> 2) - (ImageAssets.arrowRight.getWidth() / 2);
        int arrowY = GameApp.screenHeight / 2;
        Button rightArrow = new Button(arrowX, arrowY, ImageAssets.arrowRight, ImageAssets.arrowRightActive, 101);
        rightArrow.setListener(this);
        rightArrow.setDirection(1.0F);
        this.addButton(rightArrow);
        int leftArrowX = (GameApp.screenWidth >> 2) - (ImageAssets.arrowLeft.getWidth() / 2);
        Button leftArrow = new Button(leftArrowX, arrowY, ImageAssets.arrowLeft, ImageAssets.arrowLeftActive, 100);
        leftArrow.setListener(this);
        leftArrow.setDirection(-1.0F);
        this.addButton(leftArrow);
    }

    public final void resetScroll() {
        this.scrollOffset = 0;
        this.focusIndex = this.defaultFocus;
    }

    public final void paint() {
        // The count is drawn half an arrow height below mid-screen and the label half an arrow
        // height above it, so the two texts stack around the arrows' row.
        Font.drawString(this.playerCountText, GameApp.screenWidth / 2, (GameApp.screenHeight + ImageAssets.arrowLeft.getHeight()) / 2, 3, 2);
        Font.drawString(GameApp.Strings.get(OptionsMenu.language, "EDIT_PLAYERS_NUM_PLAYERS"), GameApp.screenWidth / 2, (GameApp.screenHeight - ImageAssets.arrowLeft.getHeight()) / 2, 33, 2);
    }

    public final boolean onBack() {
        HintScreen.show(this, HintScreen.HINT_HOT_SEAT);
        return true;
    }

    public final boolean onConfirm() {
        GameManager.instance.getRecords().playerCount = selectedPlayers;
        PlayerNameScreen.playerIndex = 0;
        ScreenManager.setScreen(new PlayerNameScreen());
        return true;
    }

    public final boolean onSelect() {
        return this.onConfirm();
    }

    /**
     * Stepping below 2 wraps to 4, and moveRight() wraps 5 back to 2. Both refresh the cached
     * text.
     */
    public final boolean moveLeft() {
        --selectedPlayers;
        if (selectedPlayers < 2) {
            selectedPlayers = 4;
        }
        this.updatePlayerText();
        return true;
    }

    public final boolean moveRight() {
        ++selectedPlayers;
        if (selectedPlayers > 4) {
            selectedPlayers = 2;
        }
        this.updatePlayerText();
        return true;
    }

    /**
     * Only marks the left arrow's button as pressed. Returns false if no button has id 100.
     */
    public final boolean activateLeftArrow() {
        Button button;
        if ((button = this.getButton(100)) != null) {
            button.setPressed(true);
            return true;
        }
        return false;
    }

    public final boolean activateRightArrow() {
        Button button;
        if ((button = this.getButton(101)) != null) {
            button.setPressed(true);
            return true;
        }
        return false;
    }

    /**
     * The base class gets the event first. On release, focus is reset and the arrow ids step the
     * count. A press on an arrow returns false.
     */
    public final boolean onButton(int id, boolean pressed) {
        if (super.onButton(id, pressed)) {
            return true;
        }
        if (!pressed) {
            this.resetFocus();
            if (id == LEFT_ARROW_ID) {
                this.moveLeft();
                return true;
            }
            if (id == RIGHT_ARROW_ID) {
                this.moveRight();
                return true;
            }
        }
        return false;
    }

    /**
     * The count is formatted once here and cached, so paint() does not rebuild the text every
     * frame.
     */
    private void updatePlayerText() {
        this.playerCountText = GameApp.mainFont.format(selectedPlayers + "");
    }

    private static final int LEFT_ARROW_ID = 100;
    private static final int RIGHT_ARROW_ID = 101;
}
