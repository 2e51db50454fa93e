package calsalio.game;

/**
 * The table of object kinds a track layout refers to by id.
 * Ids 0..10 are the items (in the order of ImageAssets.itemIcons),
 * then the two power-ups, the finish line and the obstacles.
 */
public final class ObjectRegistry {
   public static final int ITEM_COUNT = 11;
   public static final int BOOST = 11;
   public static final int SHIELD = 12;
   public static final int FINISH = 13;

   private static final ObjectType[] types = {
      // Items
      new ObjectType("w1t1crystal_i.png", 0, 1, false),
      new ObjectType("w1t2foot_i.png", 0, 1, false),
      new ObjectType("w1t3gold_i.png", 0, 1, false),
      new ObjectType("w1t4rabbit_i.png", 0, 1, false),
      new ObjectType("w2flag_i.png", 0, 1, false),
      new ObjectType("w3t1flower_i.png", 0, 1, false),
      new ObjectType("w3t2diamond_i.png", 0, 1, false),
      new ObjectType("w3t3ice_i.png", 0, 1, false),
      new ObjectType("w3t4candle_i.png", 0, 1, false),
      new ObjectType("w2cash_i.png", 0, 1, false),
      new ObjectType("w2drink_i.png", 0, 1, false),
      // Power-ups
      new ObjectType("powerup_boost.png", 0, 1, false),
      new ObjectType("powerup_shield.png", 0, 1, false),
      // Finish line
      new ObjectType("finish_line.png", 0, 0, false),
      // Obstacles (14..24)
      new ObjectType("snow_rocks.png", 0, 1, false),
      new ObjectType("snow_bigrocks.png", 0, 3, false),
      new ObjectType("snow_hole.png", 0, 0, false),
      new ObjectType("snow_canion.png", 0, 0, false),
      new ObjectType("snow_tree.png", 60, 4, false),
      new ObjectType("ice_rocks.png", 0, 1, false),
      new ObjectType("ice_bigrocks.png", 0, 3, false),
      new ObjectType("ice_hole.png", 0, 0, false),
      new ObjectType("ice_canion.png", 0, 0, false),
      new ObjectType("spring_rocks.png", 0, 1, false),
      new ObjectType("spring_canion.png", 0, 0, false),
   };

   /**
    * Returns the object kind of the given id, null when unknown.
    */
   public static ObjectType find(int id) {
      if (id < 0 || id >= types.length) {
         return null;
      }
      return types[id];
   }
}
