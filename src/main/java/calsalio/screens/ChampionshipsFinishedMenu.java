/*
 * Shows a single-button notice that the championships are over. Confirming wipes career progress
 * and mission state, restores the localized default player name, clears the current screen and
 * returns to the main menu with its music.
 */
package calsalio.screens;

import calsalio.core.GameApp;
import calsalio.game.GameManager;
import calsalio.system.ImageAssets;
import calsalio.system.OptionsMenu;
import calsalio.ui.ScreenManager;

public final class ChampionshipsFinishedMenu extends BaseMenu {
    public ChampionshipsFinishedMenu() {
        super(false);
        resetScroll();
        setTitle(GameApp.Strings.get(OptionsMenu.language, "ID_INFO"));
        setText(GameApp.Strings.get(OptionsMenu.language, "ID_CHANPIONSHIPS_FINISHED"));
        setSoftButtons(ImageAssets.okButton, ImageAssets.okButtonActive, null, null);
    }

    public final boolean onConfirm() {
        CareerData.resetCareer();
        GameManager.instance.getMissionDb().reset();
        NameEntryScreen.playerName = GameApp.Strings.get(OptionsMenu.language, "EDIT_PLAYERS_DEFAULT_PLAYER");
        ScreenManager.setScreen(null);
        GameApp.Audio.playMidi("/mainMenu.mid");
        GameApp.returnToMenu();
        return true;
    }

    /**
     * Returning false refuses Back, so OK is the only way to leave this notice.
     */
    public final boolean onBack() {
        return false;
    }
}
