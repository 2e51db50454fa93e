package calsalio.screens;

import calsalio.core.GameApp;
import calsalio.ui.ScreenManager;
import calsalio.system.ImageAssets;
import calsalio.system.OptionsMenu;

/**
 * Asks whether to leave the running game. Confirming closes this screen, sets the next application
 * state to 3, restarts the menu music and returns to the menu. Back is left to BaseMenu.
 */
public final class AbortGameScreen extends BaseMenu {

    /*
     * AbortGameScreen
     *
     * Constructor which performs initialization
     */
    public AbortGameScreen() {
        super(false);

        resetScroll();

        //set the help text
        setText(GameApp.Strings.get(OptionsMenu.language, "ABORT_GAME_TEXT"));

        //set buttons
        setSoftButtons(ImageAssets.okButton, ImageAssets.okButtonActive, ImageAssets.cancelButton, ImageAssets.cancelButtonActive);
    }

    /*
     * onConfirm
     *
     * Confirm action; aborts the game and returns to the menu.
     */
    public boolean onConfirm() {
        // close screen
        ScreenManager.setScreen(null);

        // set the next application state
        GameApp.getState().nextState = 3;

        //restart the music
        GameApp.Audio.playMidi("/mainMenu.mid");

        // return to menu
        GameApp.returnToMenu();

        // success
        return true;
    }
}
