package calsalio.game;

/**
 * One track of tracks_db.txt.
 */
public final class TrackInfo {
   public int world;
   public int level;
   /** Resource path of the binary layout read by SceneRenderer.setTrack. */
   public String layoutPath;
   /** Item type to collect (index into ImageAssets.itemIcons). */
   public int trophyType;
   /** Items of that type needed, 0 for none. */
   public int goalCount;
   /** Time limit in milliseconds. */
   public int timeLimit;
}
