/*
 * Draws the in-race heads-up display over the scene. It shows the elapsed or remaining time, the
 * trophy item counter against the track goal, the power-up slot, and the start prompt and
 * countdown images chosen by the skier's state. GameManager creates it and calls loadImages once,
 * then calls updatePlayerName and hide on each reset, show when the HUD should appear, and draw at
 * the end of every rendered frame. The visible flag gates the timer, the counter and the power-up
 * panel, while the start prompt and countdown depend only on the skier's state. It reads its
 * inputs from GameManager.instance and from static fields of the menu screens rather than keeping
 * its own copies.
 */
package calsalio.game;

import calsalio.core.Font;
import calsalio.core.GameApp;
import calsalio.graphics.Graphics;
import calsalio.graphics.Image;
import calsalio.graphics.ImageLoader;
import calsalio.screens.CareerMenu;
import calsalio.screens.NameEntryScreen;
import calsalio.screens.PlayerNameScreen;
import calsalio.screens.TrackSelectScreen;
import calsalio.screens.WorldSelectScreen;
import calsalio.system.ImageAssets;
import calsalio.system.OptionsMenu;

public final class GameHud {

   /**
    * Gates the timer, trophy counter and power-up panel in draw; loadImages and hide clear it and
    * show sets it.
    */
   private boolean visible;

   private Image powerupBg = null;
   private Image powerupFill = null;
   private Image powerupBoost = null;
   private Image powerupShield = null;

   /**
    * Indexed by whole seconds spent in the countdown state: 0 to 2 hold the three, two and one
    * images, and 3 holds the go image.
    */
   private Image[] countdownImages = null;

   private Image[] directionArrows = null;
   
   private String playerName;
   
   /**
    * Optional overlay rolled in updatePlayerName; while null, draw skips it.
    */
   private Effect effect = null;
   
   /** Time limit in milliseconds, 0 for none */
   public int timeLimit = 0;
   
   /**
    * Must run before the first draw, which dereferences countdownImages and the power-up images.
    */
   public final void loadImages() {
      ImageLoader.loadImage("/white_box.png");
      ImageLoader.loadImage("/orange_box.png");

      ImageLoader.loadImage("/flag_space.png");
      ImageLoader.loadImage("/time.png");

      // Array order matters: draw uses the elapsed countdown second directly as the index.
      countdownImages = new Image[4];
      countdownImages[0] = ImageLoader.loadImage("/three.png");
      countdownImages[1] = ImageLoader.loadImage("/two.png");
      countdownImages[2] = ImageLoader.loadImage("/one.png");
      countdownImages[3] = ImageLoader.loadImage("/go.png");

      directionArrows = new Image[3];
      directionArrows[0] = ImageLoader.loadImage("/dir_arrow_down.png");
      directionArrows[1] = ImageLoader.loadImage("/dir_arrow_left.png");
      directionArrows[2] = ImageLoader.loadImage("/dir_arrow_right.png");

      powerupBg = ImageLoader.loadImage("/powerup_bg.png");
      powerupFill = ImageLoader.loadImage("/powerup_fill.png");
      powerupBoost = ImageLoader.loadImage("/powerup_boost.png");
      powerupShield = ImageLoader.loadImage("/powerup_shield.png");

      visible = false;
   }
   
   /**
    * Formats a signed millisecond value with a leading sign, and adds minutes only when there is
    * at least one whole minute. For example, -65432 gives "-01:05.43", 5432 gives "+5.43" and 0
    * gives "0.00".
    */
   public static String formatTime(long time) {
      StringBuffer text = new StringBuffer();
      long absTime = Math.abs(time);
      if (time<0) text.append("-");
      else if (time>0) text.append("+");
      long sec = absTime/1000;
      long min = (sec/60);
      sec %= 60;
      // Hundredths of a second, truncated: 432 ms leaves 43.
      long hup = (absTime%1000)/10;
   	
      if (min>=1) {
         if (min<10) text.append("0");
         text.append(min);
         text.append(":");
      }
   	
      if (min>=1) {
         if (sec<10) text.append("0");
      }
      text.append(sec);
   	
      text.append(".");
   	
      if (hup<10) text.append("0");
      text.append(hup);
   	
      return text.toString();
   }
   
   /**
    * Picks the name for the current mode; in any other mode playerName keeps its previous value.
    * It then rolls the random effect for the run.
    */
   public final void updatePlayerName() {
      System.out.println("ActualizePlayerName...");
      if (CareerMenu.gameMode == CareerMenu.MODE_CAREER) {
         playerName = NameEntryScreen.playerName;
      } else
      if (CareerMenu.gameMode == CareerMenu.MODE_HOT_SEAT) {
         playerName = PlayerNameScreen.playerNames[GameManager.instance.getRecords().currentPlayer];
      } else 
      if (CareerMenu.gameMode == CareerMenu.MODE_QUICK_RACE) {
         playerName = GameApp.Strings.get(OptionsMenu.language, "EDIT_PLAYERS_DEFAULT_PLAYER");
      }
   	
      // count is 1 to 5, so millis is 3600 to 18000 and seconds is 3 to 18 after integer division.
      // For example, count 2 gives 7200 ms and 7 s, which is passed as 1.4f.
      int count = (1 + GameApp.random.nextInt(5));
      int millis = count * 3600;
      int seconds = millis / 1000;
      // n is 0, 1 or 2, so one roll in three yields no effect; otherwise the first argument is 50
      // or 100. 3/GameManager.zoom is integer division, which gives 1 at zoom 2.
      int n = GameApp.random.nextInt(3);
      if (n>0) {
         effect = new Effect();
         effect.start(n*50, (seconds/5.0f), (3/GameManager.zoom));      	
      } else {
         effect = null;
      }
   }
   
   public final void draw() {

      // Runs before the state check, so the effect still animates while the skier is in state 0.
      if (effect != null) {
         effect.update();
         effect.render();
      }
   
      // State 0 shows nothing but the effect.
      if (GameManager.instance.getSkier().getState() == 0) {
         return;
      }
      
      int x = 0;
      int y = 0;

      // Margin of a tenth of the main font height from the top-left corner.
      x = GameApp.getFont(0).getHeight()/10;
      y = GameApp.getFont(0).getHeight()/10;
      if(visible) {
      
         int time;
         time = GameManager.instance.getSkier().getTime();
         
         // With a limit, the display counts down. A limit of 60000 and a time of 61500 give -1500,
         // which the next line clamps to 0 and shows as "00:00.00".
         if (timeLimit > 0) {
            time = timeLimit - time;
         }
         if (time < 0) time = 0;
         
         // Remaining or elapsed time as MM:SS.hh
         long ms = time;
         StringBuffer text = new StringBuffer();
         long sec = ms/1000;
         long min = sec/60;
         sec %= 60;
         long hup = (ms%1000)/10;
         // Unlike formatTime, there is no sign and minutes always appear with two digits; for
         // example, 75430 ms shows as "01:15.43".
         if (min<10) text.append("0");
         text.append(min);
         text.append(":");
         if (sec<10) text.append("0");
         text.append(sec);
         text.append(".");
         if (hup<10) text.append("0");
         text.append(hup);
         
         Font.drawString(GameApp.mainFont.format(text.toString()), x, y, 20, 0);
      }
   
      // Draw trophy icon and item count
      if (visible && (CareerMenu.gameMode == CareerMenu.MODE_CAREER || CareerMenu.gameMode == CareerMenu.MODE_QUICK_RACE))
      {
         int trophyId, goalCount;
         // Career mode takes the goal from the current mission's track, and quick race looks up
         // the track picked on the world and track selection screens.
         if(CareerMenu.gameMode == CareerMenu.MODE_CAREER){
            trophyId = GameManager.instance.getMissionDb().getCurrentMission().track.trophyType;
            goalCount = GameManager.instance.getMissionDb().getCurrentMission().track.goalCount;
         } else {
            TrackInfo info = GameManager.instance.getTrackDb().getTrack(WorldSelectScreen.quickRaceWorld, TrackSelectScreen.trackIndex);
            trophyId = info.trophyType;
            goalCount = info.goalCount;
         }
   		
         // A goalCount of 0 hides the counter.
         if (goalCount > 0) {
            x = GameApp.getFont(0).getHeight()/10;
            // Places the counter one and a half font heights below the timer.
            y = GameApp.getFont(0).getHeight()/10 + 3 * GameApp.getFont(0).getHeight()/2;
   			
            Graphics.drawImage(ImageAssets.itemIcons[trophyId], x, y, 20);
   			
            int count = GameManager.instance.getSkier().getCount(trophyId);
   			
            // The text starts 20/16 of the icon width from the icon's x, leaving a quarter-width
            // gap; a 32-pixel icon puts it 40 pixels right.
            int textX = x + ImageAssets.itemIcons[trophyId].getWidth() * 20/16;
            int textY = y + ImageAssets.itemIcons[trophyId].getHeight()/2;   			
            Font.drawString(GameApp.mainFont.format(count + "/" + goalCount), textX, textY, 6, 0);
         }
      }
      
      // Draw power-up icon
      if (visible) {
         // x is the full screen width, so the panel is positioned from the right edge.
         x = GameApp.screenWidth;
         y = 0;
         Graphics.drawImage(powerupBg, x, y, 24);
      
         // Power-up 1 is checked first, so if both are held only the boost icon is drawn.
         if (GameManager.instance.getSkier().hasPowerup(1))
         {
            Graphics.drawImage(powerupFill, x, y, 24);
            Graphics.drawImage(powerupBoost, x, y, 24);
         }
         else if (GameManager.instance.getSkier().hasPowerup(2))
         {
            Graphics.drawImage(powerupFill, x, y, 24);
            Graphics.drawImage(powerupShield, x, y, 24);
         }
      }

      int state = GameManager.instance.getSkier().getState();

      if(state == 1)
      {
         // Show a flashing keypress message.
         int flashState = (GameManager.instance.elapsedTime/1000) % 2;
         if(flashState==0)
         {
            Font.drawString(GameApp.Strings.get(OptionsMenu.language, "ID_PRESS_KEY_TO_START"), 
               GameApp.screenWidth/2, 1 * GameApp.screenHeight/3, 17, 2);
         }
         if (CareerMenu.gameMode == CareerMenu.MODE_HOT_SEAT) {
            Font.drawString(PlayerNameScreen.playerNames[GameManager.instance.getRecords().currentPlayer], 
               GameApp.screenWidth/2, GameApp.screenHeight/4, 17, 2);
         }
      }
      else if(state == 2)
      {
         // Show countdown sequence.
         int image = (GameManager.instance.elapsedTime-GameManager.instance.getSkier().getStateTime()) / 1000;
         // image is the number of whole seconds since state 2 began; at 1500 ms it is 1, the two
         // image. The index stays inside the four-entry array only while state 2 lasts under four
         // seconds.
         Graphics.drawImage(countdownImages[image], GameApp.screenWidth/2,GameApp.screenHeight/2,3);
      }
      else if(state == 3 || state == 4)
      {
         // Show 'GO!' sign.
         if (GameManager.instance.getSkier().getStateTime() > 0 && 
               GameManager.instance.elapsedTime - GameManager.instance.getSkier().getStateTime() < 1000)
         {
            Graphics.drawImage(countdownImages[3], GameApp.screenWidth/2, GameApp.screenHeight/2,3);
         }
      }
   }
   
   public final void hide() {
      visible = false;
   }
   
   /**
    * Only sets the flag; the timer, counter and power-up panel appear from the next draw.
    */
   public final void show(boolean first) {
      visible = true;
   }
   
   public final String getPlayerName() {
      return playerName;
   }
   
};
