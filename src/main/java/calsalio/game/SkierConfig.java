package calsalio.game;

import java.util.Vector;

/**
 * Skier handling presets, read from a text file. One preset a line, '#' starts a comment:
 * maxSpeed acceleration steerSpeed brake jumpTime crashTime boostSpeed powerupTime
 * (speeds in world units per second, acceleration per second, brake = speed lost per brake
 * press, times in milliseconds).
 */
public final class SkierConfig {

   /**
    * One set of skier handling values.
    */
   public static final class Preset {
      public float maxSpeed;
      public float acceleration;
      public float steerSpeed;
      public float brake;
      public int jumpTime;
      public int crashTime;
      public float boostSpeed;
      public int powerupTime;
   }

   private Vector presets = new Vector();

   public final void load(String path) {
      presets.removeAllElements();
      Vector lines = TrackDb.readLines(path);
      for (int i=0; i<lines.size(); i++) {
         String[] f = TrackDb.split((String)lines.elementAt(i));
         if (f.length < 8) continue;
         Preset p = new Preset();
         p.maxSpeed = Float.parseFloat(f[0]);
         p.acceleration = Float.parseFloat(f[1]);
         p.steerSpeed = Float.parseFloat(f[2]);
         p.brake = Float.parseFloat(f[3]);
         p.jumpTime = Integer.parseInt(f[4]);
         p.crashTime = Integer.parseInt(f[5]);
         p.boostSpeed = Float.parseFloat(f[6]);
         p.powerupTime = Integer.parseInt(f[7]);
         presets.addElement(p);
      }
   }

   public final Preset getPreset(int i) {
      return (Preset)presets.elementAt(i);
   }
}
