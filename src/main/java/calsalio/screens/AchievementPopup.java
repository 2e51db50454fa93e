/*
 * Shows achievement notifications one at a time, each for four seconds, in a panel that slides up
 * from the bottom edge of the screen, holds, and slides back down. queuePopup starts a popup at
 * once when none is showing, or else appends the id to pendingPopups. update must be called every
 * frame: it both advances the timing and draws the panel, the heading, the message and the icon.
 * startTime doubles as the busy flag, where zero means nothing is showing, and isActive simply
 * reads it.
 */
package calsalio.screens;

import java.util.Vector;

import calsalio.core.Font;
import calsalio.core.GameApp;
import calsalio.graphics.Graphics;
import calsalio.graphics.Image;
import calsalio.graphics.ImageLoader;
import calsalio.system.ImageAssets;
import calsalio.system.OptionsMenu;
import calsalio.ui.InfoPanel;

public final class AchievementPopup
{
	// Окно сообщения
    private InfoPanel popupPanel;
    
    // Очередь сообщений о достижениях
    private Vector pendingPopups                = new Vector();
    
    // Время начала показа сообщения
    private long   startTime                     = 0;
    
    private int popupX;
    private int popupY;
    private int popupWidth;
    private int popupHeight;
	// Изображение из файла /trener.png
    private Image icon                          = null;
    
    private String message                  = new String();

    public AchievementPopup()
    {
    	// The panel width is the largest whole multiple of the background tile width that fits the
    	// screen, and x is half the leftover, so the panel is centred; e.g. screen 240 and tile 50
    	// give width 200 and x = 40 / 2 = 20.
    	popupX = (GameApp.screenWidth % ImageAssets.windowBackgrounds[0].getWidth()) / 2;
    	// This starting y is only provisional, because update recomputes popupY before every draw.
    	popupY = GameApp.screenHeight / 2;
    	popupWidth = (GameApp.screenWidth / ImageAssets.windowBackgrounds[0].getWidth()) * ImageAssets.windowBackgrounds[0].getWidth();
    	// Shifting left by 2 multiplies by four, so the panel is four font lines tall.
    	popupHeight = GameApp.getFont(0).getHeight() << 2;
    	popupPanel = new InfoPanel(false, 
    			popupX, popupY, popupWidth, popupHeight);
    	popupPanel.align = 0;
    	popupPanel.drawBorders = true;
    	startTime = 0;

       	icon = ImageLoader.loadImage("/trener.png"); 
    }

    // Проверка, показывается ли сейчас сообщение
    public final boolean isActive()
    {
        if (startTime > 0L) {
        	return true;
        } else {
        	return false;
        }
    }

    // Изменение координат отрисовки окна сообщения
    // Обновление сообщения (алгоритм последовательного показа всех сообщений)
    public final void update()
    {
        if (startTime > 0L) {
        	long elapsedTime;

        	// Получение прошедшего времени
            elapsedTime = GameApp.elapsedTime() - startTime;
            // Past 4000 ms the current popup is over: the next queued id becomes the message with
            // a fresh start time, or startTime drops to zero when the queue is empty. Returning
            // here skips drawing for this one frame.
            if (elapsedTime > 4000L) {
            	// Переход к следующему сообщению в очереди
            	if (pendingPopups.size() > 0) {
            		// The queue is first in, first out: the head item's achievementId builds the
            		// ID_ACH_SHORT_ key, and only then is the item removed.
            		message = GameApp.Strings.get(OptionsMenu.language, "ID_ACH_SHORT_" + ((AchievementsPopupItem)pendingPopups.elementAt(0)).achievementId);
            		startTime = GameApp.elapsedTime();
                    pendingPopups.removeElementAt(0);
            	} else {
            		startTime = 0L;
            	}
            	return;
            } else if (elapsedTime <= 300L) {
            	// Slide in over the first 300 ms; e.g. popupHeight 48 at elapsed 150 gives slide
            	// 24, so the panel top sits 24 pixels above the bottom edge.
            	int slide = ((int)elapsedTime * popupHeight) / 300;
            	popupY = GameApp.screenHeight - slide;
            } else if (elapsedTime <= 3700L) {
            	// From 300 to 3700 ms the panel rests fully visible, with its bottom on the
            	// screen's bottom edge.
            	popupY = GameApp.screenHeight - popupHeight;
            } else if (elapsedTime <= 4000L) {
            	// The last 300 ms mirror the slide-in, lowering the panel by up to its full
            	// height.
            	int slide = ((int)(elapsedTime - 3700L) * popupHeight) / 300;
            	popupY = GameApp.screenHeight - popupHeight + slide;
            }

            // Установка области отрисовки
        	Graphics.setClip(0, 0, GameApp.screenWidth, GameApp.screenHeight);
            popupPanel.setY(popupY);
            popupPanel.draw();
            
            // Координата X иконки
            int iconX = 0;
            
            // The icon starts a fifth of its own width left of the screen edge, so part of it is
            // cut off.
            iconX -= icon.getWidth() / 5;
            
            int tipX;
            int tipY;
            
            // Отображение слова "Достижение завершено !"
            tipX = (-icon.getWidth() / 6) + icon.getWidth();
            tipY = popupY + (GameApp.getFont(0).getHeight() / 2);
            
            Font.drawString(GameApp.mainFont.format("Achievement completed !"),
            			tipX,
            			tipY,
            			20, 0);

            // Отображение сообщения
            tipX = (-icon.getWidth() / 5) + icon.getWidth();
            tipY = popupY + (popupHeight / 2);
            
            Font.drawString(message,
            			tipX,
            			tipY,
            			20, 1);
            
            // Установка значений координат и размеров области, в которой производится отрисовка
            Graphics.setClip(0, 0, GameApp.screenWidth, GameApp.screenHeight);
            // The icon is drawn last, so it overlaps the panel and the text, and it rises above
            // the panel top by a sixth of its height.
            Graphics.drawImage(icon, iconX, popupY - (icon.getHeight() / 6), 20);
        }
    }
	
    public final void queuePopup(int i)
    {
    	// While a popup is showing, the new id only joins the queue; update picks it up once the
    	// current one ends.
    	if (startTime > 0L)
        {
    		// Установка значений для нового достижения
            AchievementsPopupItem trophyPopup = new AchievementsPopupItem();
            trophyPopup.achievementId  = i;

            // Добавление нового достижения
            pendingPopups.addElement(trophyPopup);
        }
    	else
    	{
    		message = GameApp.Strings.get(OptionsMenu.language, "ID_ACH_SHORT_" + i);
    		startTime = GameApp.elapsedTime();
    	}
    }
    
}
