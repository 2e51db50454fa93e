/*
 * Shows the outcome text of a finished race and, on OK or select, chooses the next screen by
 * CareerMenu.gameMode. Quick race saves and returns to the menu. Hot seat passes the turn to the
 * next player, or shows the results after the last one. Career either retries on failure, advances
 * to the next mission, or ends the championship.
 */
package calsalio.screens;

import calsalio.core.GameApp;
import calsalio.game.GameManager;
import calsalio.system.ImageAssets;
import calsalio.system.OptionsMenu;
import calsalio.ui.InfoPanel;
import calsalio.ui.ScreenManager;

public final class MissionSummaryScreen extends ScreenManager
{
	private int resultType = 2;
	private InfoPanel panel;

    public MissionSummaryScreen(int x, int y, int width, int height)
    {
    	setSoftButtons(ImageAssets.okButton, ImageAssets.okButtonActive, null, null);
    	panel = new InfoPanel(true, x, y, width, height);
    	panel.drawBorders = false;
    }

    /**
     * resultType indexes this array, so setResult accepts only 0, 1 or 2: 0 and 1 are the failure
     * messages and 2 is success.
     */
    private String[] summaryKeys = { "ID_SUMMARY_NOT_ENOUGHT_ITEMS", "ID_SUMMARY_TOO_SLOW", "ID_SUMMARY_SUCCESS" };
    
    public final void setResult(int newResultType)
    {
        resultType = newResultType;
        panel.setText(GameApp.Strings.get(OptionsMenu.language, summaryKeys[resultType]));
    }

    public final void paintBackground()
    {
        
    }

    // Отрисовка результатов (кроме игры с другом)
    public final void paint()
    {
    	// In hot-seat mode nothing is drawn; only the OK button is shown.
    	if (CareerMenu.gameMode != CareerMenu.MODE_HOT_SEAT)
    		panel.draw();
    }

    public final boolean onSelect()
    {
    	return onConfirm();
    }

    
    public final boolean onConfirm()
    {
    	// Если тип запущенной игры - быстрый старт
        if (CareerMenu.gameMode == CareerMenu.MODE_QUICK_RACE)
        {
        	// Сохранение изменений
        	GameManager.instance.getGame().save();
        	// Включение фоновой музыки
            GameApp.Audio.playMidi("/mainMenu.mid");
            // Переключение на предыдущий экран
            ScreenManager.setScreen(null);
            GameApp.returnToMenu();
        }
        // Если тип запущенной игры - с другом
        else if (CareerMenu.gameMode == CareerMenu.MODE_HOT_SEAT)
        {
        	// If a later player still has to race, the turn index advances, the game is refreshed
        	// and saved, and the screen is cleared. Once the last player (currentPlayer + 1 equal
        	// to playerCount) finishes, the race results are shown instead.
        	if (GameManager.instance.getRecords().currentPlayer + 1 < GameManager.instance.getRecords().playerCount)
            {
        		// Увеличение на один количества завершённых гонок
                GameManager.instance.getRecords().currentPlayer++;
                // Обновление данных по сохранению
                GameManager.instance.getGame().refresh();
                // Обновление данных по сохранению
                GameManager.instance.getGame().save();
                
                ScreenManager.setScreen(null);
                return true;
            }
        	// Переход в экран результата гонки с другом
        	ScreenManager.setScreen(new RaceResultsScreen());
        }
        // Если тип запущенной игры - карьера
        else if (CareerMenu.gameMode == CareerMenu.MODE_CAREER)
        {
        	GameApp.getState().state = 3;
        	
            // A failed result (0 or 1) goes back to track selection without advancing the mission.
            if (resultType < 2)
            {
                GameApp.Audio.playMidi("/mainMenu.mid");
                ScreenManager.setScreen(new TrackSelectScreen2());
                return true;
            }

            // A non-null next mission means the career continues; otherwise the championship is
            // finished.
            if (GameManager.instance.getMissionDb().getNextMission() != null)
            {
            	System.out.println("GO TO THE NEXT MISSION...");
            	
            	// Переход на следующий уровень
            	GameManager.instance.getMissionDb().currentMission++;

            	// currentMission is incremented before the save, so the saved progress already
            	// points to the new mission.
            	GameManager.instance.getGame().save();

            	CareerData.resetTrackStats();
            	
            	// Включение фоновой музыки
                GameApp.Audio.playMidi("/mainMenu.mid");

            	// When the new mission lies in a different world from the previous one, the world
            	// is chosen again; otherwise only the track is chosen.
            	if (GameManager.instance.getMissionDb().getCurrentMission().track.world != GameManager.instance.getMissionDb().getPreviousMission().track.world)
    			{
                	// Переход к выбору нового мира
                    ScreenManager.setScreen(new WorldSelectScreen2());
    			} else
                {
                	// Переход к выбору трассы
                    ScreenManager.setScreen(new TrackSelectScreen2());
                }
            } else {                            
                ScreenManager.setScreen(new ChampionshipsFinishedMenu());
            }
        }

        // Returns true even when gameMode matches none of the branches.
        return true;
    }
}
