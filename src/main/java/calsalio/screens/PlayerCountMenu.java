package calsalio.screens;

import calsalio.core.Font;
import calsalio.core.GameApp;
import calsalio.game.GameManager;
import calsalio.system.ImageAssets;
import calsalio.system.OptionsMenu;
import calsalio.ui.Button;
import calsalio.ui.MenuButton;
import calsalio.ui.ScreenManager;

public final class PlayerCountMenu extends BaseScreen {
    private static int selectedPlayers = 2;
    private String playerCountText;

    public PlayerCountMenu() {
        this.updatePlayerText();
        this.setSoftKeys(ImageAssets.okButton, ImageAssets.okButtonActive, ImageAssets.backButton, ImageAssets.backButtonActive);
        this.setTitle(GameApp.Strings.get(OptionsMenu.language, "GAME_TYPE_HOT_SEAT"));
        int arrowX = GameApp.width - (GameApp.width >> 2) - (ImageAssets.arrowRight.getWidth() / 2);
        int arrowY = GameApp.height / 2;
        Button rightArrow = new Button(arrowX, arrowY, ImageAssets.arrowRight, ImageAssets.arrowRightActive, 101);
        rightArrow.setListener(this);
        rightArrow.setDirection(1.0F);
        this.addControl(rightArrow);
        int leftArrowX = (GameApp.width >> 2) - (ImageAssets.arrowLeft.getWidth() / 2);
        Button leftArrow = new Button(leftArrowX, arrowY, ImageAssets.arrowLeft, ImageAssets.arrowLeftActive, 100);
        leftArrow.setListener(this);
        leftArrow.setDirection(-1.0F);
        this.addControl(leftArrow);
    }

    public final void resetScroll() {
        this.listScroll = 0;
        this.focusIndex = this.defaultFocus;
    }

    public final void paint() {
        Font.drawString(this.playerCountText, GameApp.width / 2, (GameApp.height + ImageAssets.arrowLeft.getHeight()) / 2, 3, 2);
        Font.drawString(GameApp.Strings.get(OptionsMenu.language, "EDIT_PLAYERS_NUM_PLAYERS"), GameApp.width / 2, (GameApp.height - ImageAssets.arrowLeft.getHeight()) / 2, 33, 2);
    }

    public final boolean goBack() {
        HintScreen.show(this, 0);
        return true;
    }

    public final boolean onConfirm() {
        GameManager.instance.getRecords().playerCount = selectedPlayers;
        PlayerNameScreen.playerIndex = 0;
        ScreenManager.setScreen(new PlayerNameScreen());
        return true;
    }

    public final boolean onFire() {
        return this.onConfirm();
    }

    public final boolean onLeftKey() {
        --selectedPlayers;
        if (selectedPlayers < 2) {
            selectedPlayers = 4;
        }
        this.updatePlayerText();
        return true;
    }

    public final boolean onRightKey() {
        ++selectedPlayers;
        if (selectedPlayers > 4) {
            selectedPlayers = 2;
        }
        this.updatePlayerText();
        return true;
    }

    public final boolean activateLeftArrow() {
        MenuButton button;
        if ((button = this.findControl(100)) != null) {
            button.setPressed(true);
            return true;
        }
        return false;
    }

    public final boolean activateRightArrow() {
        MenuButton button;
        if ((button = this.findControl(101)) != null) {
            button.setPressed(true);
            return true;
        }
        return false;
    }

    public final boolean handleCommand(int commandId, boolean released) {
        if (super.handleCommand(commandId, released)) {
            return true;
        }
        if (!released) {
            this.onControlPressed();
            if (commandId == LEFT_ARROW_ID) {
                this.onLeftKey();
                return true;
            }
            if (commandId == RIGHT_ARROW_ID) {
                this.onRightKey();
                return true;
            }
        }
        return false;
    }

    private void updatePlayerText() {
        this.playerCountText = GameApp.localizer.localize(selectedPlayers + "");
    }

    private static final int LEFT_ARROW_ID = 100;
    private static final int RIGHT_ARROW_ID = 101;
}
