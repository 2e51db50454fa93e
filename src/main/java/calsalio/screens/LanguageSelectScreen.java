/*
 * Offers six languages and applies the chosen one. setLanguage reloads the global text table only
 * when the language differs from the one LocaleLoader already holds, stores the choice in
 * OptionsMenu, reloads player names, and then calls GameApp.askForSound. The constructor already
 * applies index 0 before any choice, and it stops music and fires sound event 0.
 */
package calsalio.screens;

import calsalio.core.GameApp;
import calsalio.core.LocaleLoader;
import calsalio.system.ImageAssets;
import calsalio.system.OptionsMenu;

public final class LanguageSelectScreen extends TiledMenu {
    public LanguageSelectScreen() {
        addItem(GameApp.Strings.get(OptionsMenu.language, "ID_LANGUAGE_ENGLISH"));
        addItem(GameApp.Strings.get(OptionsMenu.language, "ID_LANGUAGE_FRENCH"));
        addItem(GameApp.Strings.get(OptionsMenu.language, "ID_LANGUAGE_GERMAN"));
        addItem(GameApp.Strings.get(OptionsMenu.language, "ID_LANGUAGE_ITALIAN"));
        addItem(GameApp.Strings.get(OptionsMenu.language, "ID_LANGUAGE_SPANISH"));
        addItem(GameApp.Strings.get(OptionsMenu.language, "ID_LANGUAGE_PORTUGUESE"));
        setSoftButtons(ImageAssets.okButton, ImageAssets.okButtonActive,
            null, null);
        // Index 0 is the first entry, English; this call also runs askForSound during
        // construction.
        setLanguage(0);
        GameApp.Audio.stopMusic();
        GameApp.Audio.onSoundEvent(0);
    }

    public void setLanguage(int language) {
        // a language already loaded keeps its texts
        if (language != LocaleLoader.currentLanguage) {
            // Replacing GameApp.Strings changes the texts that every screen reads afterwards.
            GameApp.Strings = LocaleLoader.loadTexts("/gameTexts.EEE", language);
        }
        // The language is stored before player names are reloaded and before askForSound runs.
        OptionsMenu.language = language;
        PlayerNameScreen.loadPlayerNames();
        GameApp.askForSound();
    }

    public boolean onButton(int buttonId, boolean pressed) {
        // menu entries report their index offset by 1000
        if (buttonId >= 1000) {
            // Example: id 1003 selects index 3, the Italian entry.
            setLanguage(buttonId - 1000);
            return true;
        }
        return super.onButton(buttonId, pressed);
    }

    public boolean onBack() {
        // Returning false leaves back unhandled, so this screen offers no way back.
        return false;
    }

    public boolean onConfirm() {
        setLanguage(selectedIndex);
        return true;
    }
}
