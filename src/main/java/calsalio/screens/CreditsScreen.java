package calsalio.screens;

import calsalio.core.GameApp;
import calsalio.ui.ScreenManager;
import calsalio.system.Application;
import calsalio.system.ImageAssets;
import calsalio.system.OptionsMenu;

/**
 * Shows the title, version and credits text. Only Back is offered.
 */
public final class CreditsScreen extends BaseMenu {

    /*
     * CreditsScreen
     *
     * Constructor which performs initialization
     */
    public CreditsScreen(boolean withFlag, int alignHint, boolean backEnabled, ScreenManager caller) {
        // backEnabled is passed straight to the base menu.
        super(false, 2, backEnabled, caller);

        resetScroll();

        //set the title
        setTitle(GameApp.Strings.get(OptionsMenu.language, "ID_CREDITS"));

        //set the help text
        String help = GameApp.Strings.get(OptionsMenu.language, "GAME_TITLE");
        // Literal pieces go through mainFont.format, while resource strings are appended as they
        // are. The order is title, "+", version label, version number, credits.
        help += GameApp.mainFont.format("+");
        help += GameApp.Strings.get(OptionsMenu.language, "GAME_VERSION");
        help += GameApp.mainFont.format(Application.version);
        help += GameApp.Strings.get(OptionsMenu.language, "ID_CREDITS_TEXT");

        setText(help);

        //set buttons
        setSoftButtons(null, null, ImageAssets.backButton, ImageAssets.backButtonActive);
    }

    /*
     * onBack
     *
     * Cancel action; closes the screen when an item is selected.
     */
    public boolean onBack() {
        // close screen
        if (caller != null) {
            // The screen is closed through the caller. Without a caller, back returns false and
            // the screen stays.
            closing = true;
            return true;
        }

        //none
        return false;
    }

    /*
     * onConfirm
     *
     * Confirm action; does nothing on this screen.
     */
    public boolean onConfirm() {
        // Confirm is never handled, because no OK button is shown.
        return false;
    }
}
