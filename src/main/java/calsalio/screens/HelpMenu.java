/*
 * Top-level help menu with three topics: controls, how to play and game modes. Building it already
 * switches to the controls page, because the constructor calls showHelpPage(0) after setting up
 * the list. Pages 0 and 1 are text pages parented to this menu, while page 2 hands over to
 * GameModesHelpMenu.
 */
package calsalio.screens;

import calsalio.core.GameApp;
import calsalio.system.ImageAssets;
import calsalio.system.OptionsMenu;
import calsalio.ui.ScreenManager;

public final class HelpMenu extends TiledMenu {
    public HelpMenu() {
        this.addItem(GameApp.Strings.get(OptionsMenu.language, "HELP_MENU_CONTROLS"));
        this.addItem(GameApp.Strings.get(OptionsMenu.language, "HELP_MENU_HOW_TO_PLAY"));
        this.addItem(GameApp.Strings.get(OptionsMenu.language, "HELP_MENU_GAME_MODES"));
        this.setSoftButtons(ImageAssets.okButton, ImageAssets.okButtonActive, ImageAssets.backButton, ImageAssets.backButtonActive);
        this.setTitle(GameApp.Strings.get(OptionsMenu.language, "ID_HELP"));
        this.showHelpPage(0);
    }

    public final void showHelpPage(int pageIndex) {
        if (pageIndex == 2) {
            ScreenManager.setScreen(new GameModesHelpMenu());
            return;
        }
        BaseMenu menu = new BaseMenu(true, this);
        String helpText = "";
        switch (pageIndex) {
            case 0:
                menu.setTitle(GameApp.Strings.get(OptionsMenu.language, "HELP_MENU_CONTROLS"));
                break;
            case 1:
                menu.setTitle(GameApp.Strings.get(OptionsMenu.language, "HELP_MENU_HOW_TO_PLAY"));
                break;
        }
        switch (pageIndex) {
            case 0:
                // The touch variant of the controls text is chosen when GameApp reports touch
                // input.
                String controlsKey = "HELP_CONTROLS";
                if (GameApp.touchEnabled) {
                    controlsKey = "HELP_CONTROLS_TOUCH";
                }
                helpText = GameApp.Strings.get(OptionsMenu.language, controlsKey);
                break;
            case 1:
                helpText = GameApp.Strings.get(OptionsMenu.language, "HELP_HOW_TO_PLAY");
                break;
        }
        menu.setSoftButtons(null, null, ImageAssets.backButton, ImageAssets.backButtonActive);
        menu.resetScroll();
        menu.setText(helpText);
        ScreenManager.setScreen(menu);
    }

    /**
     * Only a release opens a page; a released id of 1001 gives page 1, how to play.
     */
    public final boolean onButton(int id, boolean pressed) {
        if (pressed) {
            return super.onButton(id, pressed);
        }
        this.showHelpPage(id - 1000);
        return true;
    }

    public final boolean onBack() {
        // Back leads to MainMenu when GameApp's state is 3 and to PauseMenu in any other state.
        if (GameApp.getState().state != 3) {
            ScreenManager.setScreen(new PauseMenu());
        } else {
            ScreenManager.setScreen(new MainMenu());
        }
        return true;
    }

    public final boolean onConfirm() {
        this.showHelpPage(this.selectedIndex);
        return true;
    }
}
