/*
 * Runs the race session. loadGame loads the sprite packs, HUD, skier, parameter files and the
 * track and mission databases once, and selectTrack then prepares the scene, skier and HUD time
 * limit for a single track. render advances the clock and draws one frame, while reset,
 * recordFinish, saveResult and showResult handle restarting and finishing a run. The most recently
 * constructed instance is published in the static instance field, which GameHud and Obstacle use
 * to reach the skier, records and databases. render does nothing until loadGame has run,
 * selectTrack needs the objects loadGame creates, and because timeStep is zeroed on load and on
 * track selection the clock stays still until timeStep is given a nonzero value.
 */
package calsalio.game;

import calsalio.core.GameApp;
import calsalio.graphics.Graphics;
import calsalio.graphics.ImageLoader;
import calsalio.graphics.PackLoader;
import calsalio.screens.CareerData;
import calsalio.screens.CareerMenu;
import calsalio.screens.MissionSummaryScreen;
import calsalio.system.OptionsMenu;
import calsalio.ui.ScreenManager;

/**
 * Orchestrates the active gameplay session.
 */
public final class GameManager {
   /** Scale step derived from the screen height in loadGame. */
   public static int tileSize = 3;
   /** Divisor from world to screen coordinates. */
   public static int zoom = 2;
   public static int pendingCount = 0;
   public float speed = 0;

   public int timeStep;                    // Time added to elapsedTime each frame (milliseconds)

   // Timing
   public int elapsedTime;                 // Total elapsed time (milliseconds)

   /** Set once loadGame has run; render does nothing before that. */
   private boolean running = false;

   private SceneRenderer scene;
   private SkierConfig  skierConfig;
   private Skier skier;
   private GameHud hud;
   private Records records = null;
   private TrackDb trackDb = null;
   private MissionDb missionDb = null;
   /**
    * Created with the manager, unlike the other session objects, which stay null until loadGame.
    */
   private GameSession game = new GameSession();

   private int worldIndex = 0;
   private int levelIndex = 0;

	/**
	 * Assigned in the constructor, so each new GameManager replaces the previous one.
	 */
	public static GameManager instance = null;
	
   public GameManager() {
      instance = this;
   }

   /**
    * Returns the shared track definition database.
    */
   public final TrackDb getTrackDb() {
      return trackDb;
   }
   
   /**
    * Returns the shared mission/reward database.
    */
   public final MissionDb getMissionDb() {
      return missionDb;
   }
      
   /**
    * Returns the track metadata for the currently selected world/level.
    */
   public final TrackInfo getCurrentTrackInfo() {
      // Uses the indices last stored by selectTrack, which are 0 and 0 before any selection.
      return trackDb.getTrack(worldIndex, levelIndex);
   }
   
   public final void loadGame() {
      running = true;

      zoom = 2;
      // With zoom 2 the divisor is 64, so a 320-pixel-high screen gives 1 + 5 = 6.
      tileSize = 1+GameApp.screenHeight/(128/zoom);

      // Load sprite packs
      PackLoader packLoader = new PackLoader();
      // Each txt/png pair is added and then loaded immediately, one pack at a time.
      packLoader.add("/start_pack.txt", "/start_pack.png");
      packLoader.load();
      packLoader.add("/slalom_pack.txt", "/slalom_pack.png");
      packLoader.load();
      packLoader.add("/break_pack.txt", "/break_pack.png");
      packLoader.load();
      packLoader.add("/happy_pack.txt", "/happy_pack.png");
      packLoader.load();
      packLoader.add("/sad_pack.txt", "/sad_pack.png");
      packLoader.load();
      packLoader.add("/speeding_pack.txt", "/speeding_pack.png");
      packLoader.load();
      packLoader.add("/balans_pack.txt", "/balans_pack.png");
      packLoader.load();
      packLoader.add("/fall_pack.txt", "/fall_pack.png");
      packLoader.load();
      packLoader.add("/jump_pack.txt", "/jump_pack.png");
      packLoader.load();
      packLoader.add("/ski_snow_pack.txt", "/ski_snow_pack.png");
      packLoader.load();
      packLoader.add("/snow_dust_pack.txt", "/snow_dust_pack.png");
      packLoader.load();
      // Loads environment0 through environment9.
      for (int i=0; i<10; i++)
      {
         packLoader.add("/environment"+i+"_pack.txt", "/environment"+i+"_pack.png");
         packLoader.load();
      }
      packLoader.add("/ingame_ui_pack.txt", "/ingame_ui_pack.png");
      packLoader.load();

      // Load records
      records = new Records();
      records.init(1);

      scene = new SceneRenderer();

      // Setup HUD
      hud = new GameHud();
      hud.loadImages();
      ImageLoader.loadImage("/polish_flag.png");

      // Setup skier
      skier = new Skier();
      skier.setup();
      skier.reset();

      // Fills the CareerData tables from key=value lines before the skier and track data load.
      GameParams.load("/game_params.txt");
      skierConfig = new SkierConfig();
      skierConfig.load("/skier_params.txt");
      
      trackDb = new TrackDb();
      trackDb.load("/tracks_db.txt");
      
      missionDb = new MissionDb();
      missionDb.load("/missions_db.txt");

      timeStep = 0;
      elapsedTime = 0;
   }

   /**
    * Selecting a track resets the scene before the new layout is set, puts the skier back to its
    * start state, zeroes the clock and sets the HUD time limit. The world and level indices stored
    * here feed getCurrentTrackInfo and the score id in saveResult.
    */
   public final void selectTrack(int world, int level)
   {
      TrackInfo info = trackDb.getTrack(world, level);
      worldIndex = world;
      levelIndex = level;

      scene.reset();
      scene.setTrack(info.layoutPath);

      // Apply the first skier preset
      SkierConfig.Preset p = skierConfig.getPreset(0);
      skier.setParams(p);

      skier.reset();
      timeStep = 0;
      elapsedTime = 0;
      
      // Hot seat runs without a time limit.
      if (CareerMenu.gameMode == CareerMenu.MODE_HOT_SEAT) {
         hud.timeLimit = 0;
      } else {
         hud.timeLimit = info.timeLimit;
      }
   }
   
   // Accessors for Screens to use
   public final GameHud getHud() { return hud; }
   public final Skier getSkier() { return skier; }
   public final SceneRenderer getScene() { return scene; }
   public final Records getRecords() { return records; }
   public final GameSession getGame() { return game; }

   /**
    * Draws one frame in layers: the screen is cleared, the clock is advanced, layers 0 and 1 are
    * drawn behind the skier, the skier is updated and drawn, layers 3 to 8 are drawn over it, and
    * the HUD is drawn last, on top.
    */
   public final void render() {
      if (!running) {
         return;
      }

      Graphics.clearRect(0, 0, GameApp.screenWidth, GameApp.screenHeight);
      this.elapsedTime += timeStep;

      // The camera is read before skier.update, so the whole frame is placed using the skier's
      // position from the start of the frame.
      float camX = skier.getX();
   	float camY = skier.getY();

      scene.drawLayer(camX, camY, 0, 1);
      skier.update();
      scene.drawSkier(camX, camY, skier);
      scene.drawLayer(camX, camY, 3, 8);

   	hud.draw();
   }
   
   /**
    * Hides the HUD, refreshes the player name and effect, empties all ten time slots and puts the
    * application into state 4.
    */
   public final void reset()
   {
      hud.hide();
      hud.updatePlayerName();

      // Clear the time slots
      Records rec = this.getRecords();
      for (int i=0; i<10; i++) {
         rec.timeSlots[i] = 0;
      }

      GameApp.getState().state = 4;
   }
   
   public final void showHud() {
      hud.show(true);
   }
   
   public final void recordFinish() {
      GameManager.instance.getRecords().addTime(skier.getTime());
   }
   
   /**
    * Records the finish time, unlocks achievement 7, stores the time for the current player,
    * promotes the run's time slots to best times when they are better, and adds a score entry.
    */
   public final void saveResult() {
      GameManager.instance.getRecords().addTime(skier.getTime());
   
      GameApp.Achievements.unlock(7);
   
      Records rec = GameManager.instance.getRecords();
      rec.finishTimes[rec.currentPlayer] = skier.getTime();
   	
      // Keep the new time slots if they beat the best ones
      int index = -1;
      // index becomes the last filled slot before the first empty one. Slots 0 to 2 filled and
      // slot 3 at 0 give 2; an empty slot 0 gives -1, which skips the copy.
      for (int i=0; i<10; i++) {
         if (rec.timeSlots[i] == 0) {
            index = i-1;
            break;
         }
      }
      // If all ten slots are filled the loop never breaks, so index is set to the last slot here.
      if (rec.timeSlots[9] != 0) index = 9;
      if (index >= 0) {
         // Only the last filled slot is compared with the best time at the same index, and when it
         // wins all ten slots are copied, zeros included.
         if (rec.bestTimes[index] == 0 || rec.timeSlots[index] < rec.bestTimes[index]) {
            // Copy time slots to best times
            for (int i=0; i<10; i++) {
               rec.bestTimes[i] = rec.timeSlots[i];
            }
         }
      }
   
      // Add score to the scores database
      int gameId = GameManager.instance.getTrackDb().getTrackId(worldIndex, levelIndex);
      // The score is keyed by the track id of the selected world and level, and the player name is
      // passed through the string table as a key.
      GameApp.Scores.addResult(gameId, GameApp.Strings.get(OptionsMenu.language, hud.getPlayerName()), skier.getTime());
   }
   
   public final void showResult() {
   	
      TrackInfo trackInfo = getCurrentTrackInfo();
      int trophyId = trackInfo.trophyType;
   	
      int curTime = skier.getTime();
      int maxTime = trackInfo.timeLimit;
      System.out.println("CurTime="+curTime+"   MaxTime="+maxTime);
   	
      // Career mode keeps the per-item counts of this run
      if (CareerMenu.gameMode == CareerMenu.MODE_CAREER) {
         for (int i=0; i<11; i++) {
            CareerData.trackStats[i] = skier.getCount(i);
         }
      }
   	
      // Result passed to the summary screen: 1 over the time limit, 0 short of the goal, else 2
      int resultType = 0;
      // Check time limit
      if (hud.timeLimit > 0 && curTime > maxTime) {
         // Time out
         resultType = 1;
      } else {
         // Goal limit
         int goalLimit = trackInfo.goalCount;
         System.out.println("Mam " + skier.getCount(trophyId) + "   a powinno byc " + goalLimit);
         // A count below the goal gives 0, and anything else gives 2, so a goal of 0 always gives
         // 2.
         if (skier.getCount(trophyId) < goalLimit) {
            resultType = 0;
         } else {
            resultType = 2;
         }
      }
   	
      // The panel is the full screen width and 180/320 of the height, centred horizontally at
      // 100/320 down; on a 240x320 screen that is 240x180 at (0, 100).
      int x = GameApp.screenWidth*240/240;
      int y = GameApp.screenHeight*180/320;
   	MissionSummaryScreen missionSummary = new MissionSummaryScreen(GameApp.screenWidth/2-x/2, GameApp.screenHeight*100/320, x, y);
      missionSummary.setResult(resultType);
      ScreenManager.setScreen(missionSummary);
   }
   
   

   
}
