/*
 * A confirmation dialog for wiping stored data. OK calls OptionsMenu.resetData, then resets
 * GameApp.Scores, then reopens the options menu. Cancel reopens the options menu with nothing
 * changed.
 */
package calsalio.screens;

import calsalio.core.GameApp;
import calsalio.system.ImageAssets;
import calsalio.system.OptionsMenu;
import calsalio.ui.ScreenManager;

// Меню сброса приложения (все данные)
public final class ResetAppMenu extends BaseMenu
{
    public ResetAppMenu()
    {
        super(true);        
        resetScroll();
        setTitle(GameApp.Strings.get(OptionsMenu.language, "OPTIONS_RESETAPP_DATA"));
        setText(GameApp.Strings.get(OptionsMenu.language, "RESET_APPLICATION_TB"));
        setSoftButtons(ImageAssets.okButton, ImageAssets.okButtonActive, ImageAssets.cancelButton, ImageAssets.cancelButtonActive);
    }

    // Обработка нажатия на кнопку "Отмена"
	public final boolean onBack() {
		ScreenManager.setScreen(new OptionsMenu());
		return true;
	}

	// Обработка нажатия на кнопку "Ок"
	public final boolean onConfirm() {

         OptionsMenu.resetData();

         // Сброс рекордов
         GameApp.Scores.reset();

         ScreenManager.setScreen(new OptionsMenu());		

		return true;
	}
}
