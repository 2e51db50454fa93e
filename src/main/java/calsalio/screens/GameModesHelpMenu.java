/*
 * Lists the three game-mode help topics and opens a scrolling text page for the chosen one, with
 * this menu as the page's parent. Confirm uses the selected row index as the page index, and a
 * released button uses its id minus 1000. When GameApp's state is 3, the menu gets a title and
 * Back returns to HelpMenu; in any other state Back goes to PauseMenu.
 */
package calsalio.screens;

import calsalio.core.GameApp;
import calsalio.system.ImageAssets;
import calsalio.system.OptionsMenu;
import calsalio.ui.ScreenManager;

public final class GameModesHelpMenu extends TiledMenu {
    public GameModesHelpMenu() {
        this.addItem(GameApp.Strings.get(OptionsMenu.language, "HELP_MENU_HOT_SEAT"));
        this.addItem(GameApp.Strings.get(OptionsMenu.language, "HELP_MENU_CAREER"));
        this.addItem(GameApp.Strings.get(OptionsMenu.language, "HELP_MENU_SINGLE_RACE"));
        this.setSoftButtons(ImageAssets.okButton, ImageAssets.okButtonActive, ImageAssets.backButton, ImageAssets.backButtonActive);
        if (GameApp.getState().state == 3) {
            this.setTitle(GameApp.Strings.get(OptionsMenu.language, "ID_HELP"));
        }
    }

    /**
     * Left and right steps leave this menu: left opens OptionsMenu, and right opens CreditsScreen
     * with this menu passed in.
     */
    public final boolean moveLeft() {
        ScreenManager.setScreen(new OptionsMenu());
        return true;
    }

    public final boolean moveRight() {
        ScreenManager.setScreen(new CreditsScreen(false, 2, true, this));
        return true;
    }

    /**
     * Pages 0, 1 and 2 match the rows added in the constructor. Any other index opens a page with
     * no title and empty text. Every page has only a Back button.
     */
    public final void showHelpPage(int pageIndex) {
        BaseMenu menu = new BaseMenu(true, this);
        String helpText = "";
        switch (pageIndex) {
            case 0:
                menu.setTitle(GameApp.Strings.get(OptionsMenu.language, "HELP_MENU_HOT_SEAT"));
                break;
            case 1:
                menu.setTitle(GameApp.Strings.get(OptionsMenu.language, "HELP_MENU_CAREER"));
                break;
            case 2:
                menu.setTitle(GameApp.Strings.get(OptionsMenu.language, "HELP_MENU_SINGLE_RACE"));
                break;
        }
        switch (pageIndex) {
            case 0:
                helpText = GameApp.Strings.get(OptionsMenu.language, "HELP_HOT_SEAT");
                break;
            case 1:
                helpText = GameApp.Strings.get(OptionsMenu.language, "HELP_CAREER");
                break;
            case 2:
                helpText = GameApp.Strings.get(OptionsMenu.language, "HELP_SINGLE_RACE");
                break;
        }
        menu.setSoftButtons(null, null, ImageAssets.backButton, ImageAssets.backButtonActive);
        menu.resetScroll();
        menu.setText(helpText);
        ScreenManager.setScreen(menu);
    }

    /**
     * Presses go to the base class, and only a release opens a page. A released id of 1002, for
     * example, shows the single race page.
     */
    public final boolean onButton(int id, boolean pressed) {
        if (pressed) {
            return super.onButton(id, pressed);
        }
        this.showHelpPage(id - 1000);
        return true;
    }

    public final boolean onBack() {
        if (GameApp.getState().state == 3) {
            ScreenManager.setScreen(new HelpMenu());
        } else {
            ScreenManager.setScreen(new PauseMenu());
        }
        return true;
    }

    public final boolean onConfirm() {
        this.showHelpPage(this.selectedIndex);
        return true;
    }
}
