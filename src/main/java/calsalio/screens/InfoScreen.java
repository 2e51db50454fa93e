package calsalio.screens;

import calsalio.core.GameApp;
import calsalio.ui.ScreenManager;
import calsalio.system.ImageAssets;
import calsalio.system.OptionsMenu;

/**
 * Shows the ID_STRING_EXISTS message with only an OK button.
 */
public final class InfoScreen extends BaseMenu {

    /*
     * InfoScreen
     * 
     * Constructor which performs initialization
     */
    public InfoScreen(boolean withFlag, int alignHint, boolean backEnabled, ScreenManager caller) {
        // The base menu always gets false here, whatever backEnabled holds.
        super(false, 2, false, caller);

        resetScroll();

        //set the title
        setTitle(GameApp.Strings.get(OptionsMenu.language, "ID_INFO"));

        //set the message
        setText(GameApp.Strings.get(OptionsMenu.language, "ID_STRING_EXISTS"));

        //set buttons
        setSoftButtons(ImageAssets.okButton, ImageAssets.okButtonActive, null, null);
    }

    /*
     * onBack
     * 
     * Cancel action; does nothing on this screen.
     */
    public boolean onBack() {
        // Back is ignored, so OK is the only way out.
        return false;
    }

    /*
     * onConfirm
     * 
     * Confirm action; closes the screen when an item is selected.
     */
    public boolean onConfirm() {
        // close screen
        if (caller != null) {
            // This closes only when a caller exists. Otherwise confirm returns false and the
            // screen stays.
            closing = true;
            return true;
        }

        //none
        return false;
    }
}
