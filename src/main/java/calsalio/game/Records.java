package calsalio.game;

/**
 * Times of the race: the players of a hot seat round and the time slots of a run.
 */
public final class Records {
   public int playerCount;
   /** The player racing now. */
   public int currentPlayer;
   /** Finish time of each rider (ms). */
   public int[] finishTimes;
   /** Times of the current run, 0 = empty slot. */
   public int[] timeSlots;
   /** Best time slots so far. */
   public int[] bestTimes;

   public final void init(int players) {
      playerCount = players;
      currentPlayer = 0;
      // Sizes are fixed at 20 finish times and 10 time slots, whatever the player count.
      finishTimes = new int[20];
      timeSlots = new int[10];
      bestTimes = new int[10];
   }

   /**
    * Stores a time in the first empty time slot.
    */
   public final void addTime(int t) {
      // Once all ten slots hold a time, further times are dropped. A time of 0 would leave its
      // slot counted as empty.
      for (int i=0; i<timeSlots.length; i++) {
         if (timeSlots[i] == 0) {
            timeSlots[i] = t;
            return;
         }
      }
   }
}
