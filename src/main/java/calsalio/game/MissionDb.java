package calsalio.game;

import java.util.Vector;

/**
 * The career: the order of its missions (missions_db.txt, one "world level" a line)
 * and the player's progress through them.
 */
public final class MissionDb {

   /**
    * One mission of the career: a race on a track.
    */
   public static final class Mission {
      public TrackInfo track;
   }

   /** Index of the mission being played, -1 when no career runs. */
   public int currentMission = -1;
   public int completedMissions = 0;
   public int unlockedMissions = 0;
   /** Nationality (flag index) of the career player. */
   public int nationality = 0;

   private Vector missions = new Vector();

   /**
    * Reads the missions; the tracks they name come from GameManager's TrackDb.
    */
   public final void load(String path) {
      missions.removeAllElements();
      Vector lines = TrackDb.readLines(path);
      for (int i=0; i<lines.size(); i++) {
         String[] f = TrackDb.split((String)lines.elementAt(i));
         if (f.length < 2) continue;
         Mission m = new Mission();
         m.track = GameManager.instance.getTrackDb().getTrack(Integer.parseInt(f[0]), Integer.parseInt(f[1]));
         missions.addElement(m);
      }
   }

   private Mission getMission(int index) {
      if (index < 0 || index >= missions.size()) {
         return null;
      }
      return (Mission)missions.elementAt(index);
   }

   public final Mission getCurrentMission() {
      return getMission(currentMission);
   }

   public final Mission getPreviousMission() {
      return getMission(currentMission-1);
   }

   /**
    * Returns the mission after the current one, null after the last.
    */
   public final Mission getNextMission() {
      return getMission(currentMission+1);
   }

   /**
    * Forgets the career's progress.
    */
   public final void reset() {
      currentMission = -1;
      completedMissions = 0;
      unlockedMissions = 0;
      nationality = 0;
   }
}
