package calsalio.game;

import calsalio.core.GameApp;
import calsalio.screens.CareerData;
import calsalio.system.OptionsMenu;

/**
 * Saving the player's data and restarting a run (GameManager.getGame()).
 */
public final class GameSession {

   /**
    * Stores the career, the best results, the achievements and the configuration.
    */
   public final void save() {
      // quit and destroyApp both save through here, so everything the player keeps is written in
      // this method.
      CareerData.saveCareer();
      GameApp.Scores.save();
      GameApp.Achievements.save();
      OptionsMenu.saveConfiguration();
   }

   /**
    * Sets up the next run on the same track.
    */
   public final void refresh() {
      // The track running now is selected again, so a retry keeps its world and level. reset must
      // follow selectTrack.
      TrackInfo info = GameManager.instance.getCurrentTrackInfo();
      GameManager.instance.selectTrack(info.world, info.level);
      GameManager.instance.reset();
   }
}
