/*
 * Builds the career submenu of two or three entries and routes the chosen one to its next screen.
 * The "continue" entry is added only while GameController reports an active game, so its presence
 * decides every later index. Both the confirm key and a button release go through selectOption,
 * which maps the visible position onto fixed cases. Both career entries set the shared static
 * gameMode before switching screens.
 */
package calsalio.screens;

import calsalio.core.GameApp;
import calsalio.ui.ScreenManager;
import calsalio.system.ImageAssets;
import calsalio.system.OptionsMenu;

public final class CareerMenu extends TiledMenu {
    /**
     * Shared with WorldSelectScreen and TrackSelectScreen, which read it to pick texts and
     * counters; it stays 0 until a menu entry sets it.
     */
    public static int gameMode = 0;
    public static final int MODE_CAREER = 1;
    public static final int MODE_QUICK_RACE = 2;
    public static final int MODE_HOT_SEAT = 3;

    public CareerMenu() {
        if (GameController.hasActiveGame()) {
            addItem(GameApp.Strings.get(OptionsMenu.language, "ID_CONTINUE"));
        }
        addItem(GameApp.Strings.get(OptionsMenu.language, "ID_NEW_CAREER"));
        addItem(GameApp.Strings.get(OptionsMenu.language, "ID_WALL_OF_FAME"));
        setSoftButtons(ImageAssets.okButton, ImageAssets.okButtonActive,
                ImageAssets.backButton, ImageAssets.backButtonActive);
        setOkText(GameApp.Strings.get(OptionsMenu.language, "ID_START"));
    }

    public void selectOption(int optionIndex) {
        int actualIndex = optionIndex;
        // without a game to continue the first entry is missing
        if (!GameController.hasActiveGame()) {
            // Example: with no active game, visible entry 0 (new career) becomes case 1 and opens
            // ResetGameMenu, and entry 1 becomes case 2.
            actualIndex += 1;
        }
        switch (actualIndex) {
            case 0:
                gameMode = CareerMenu.MODE_CAREER;
                ScreenManager.setScreen(new TrackSelectScreen2());
                break;
            case 1:
                gameMode = CareerMenu.MODE_CAREER;
                ScreenManager.setScreen(new ResetGameMenu(1));
                break;
            case 2:
                ScreenManager.setScreen(new AchievementsScreen());
                break;
            default:
                break;
        }
    }

    public boolean onButton(int buttonId, boolean pressed) {
        // Only presses reach TiledMenu; a release of any button is taken as a menu choice.
        if (pressed) {
            return super.onButton(buttonId, pressed);
        } else {
            // Subtracting 1000 turns a released button id into its entry index, e.g. id 1001 gives
            // visible entry 1, which selectOption then shifts.
            int optionIndex = buttonId - 1000;
            selectOption(optionIndex);
            return true;
        }
    }

    public boolean onBack() {
        ScreenManager.setScreen(new MainMenu());
        return true;
    }

    public boolean onConfirm() {
        // selectedIndex is the visible position from TiledMenu, so it needs the same shift that
        // selectOption applies.
        selectOption(selectedIndex);
        return true;
    }
}
