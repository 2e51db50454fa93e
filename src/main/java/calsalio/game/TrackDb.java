package calsalio.game;

import calsalio.ui.InfoPanel;
import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

/**
 * The tracks of every world, read from a text file.
 * One track a line: world level layoutPath trophyType goalCount timeLimit(ms);
 * lines starting with '#' are comments.
 */
public final class TrackDb {
   public static final int TRACKS_PER_WORLD = 4;

   private Vector tracks = new Vector();

   public final void load(String path) {
      tracks.removeAllElements();
      Vector lines = readLines(path);
      for (int i=0; i<lines.size(); i++) {
         String[] f = split((String)lines.elementAt(i));
         if (f.length < 6) continue;
         TrackInfo info = new TrackInfo();
         info.world = Integer.parseInt(f[0]);
         info.level = Integer.parseInt(f[1]);
         info.layoutPath = f[2];
         info.trophyType = Integer.parseInt(f[3]);
         info.goalCount = Integer.parseInt(f[4]);
         info.timeLimit = Integer.parseInt(f[5]);
         tracks.addElement(info);
      }
   }

   /**
    * Returns the track of the given world and level, null when there is none.
    */
   public final TrackInfo getTrack(int world, int level) {
      for (int i=0; i<tracks.size(); i++) {
         TrackInfo info = (TrackInfo)tracks.elementAt(i);
         if (info.world == world && info.level == level) {
            return info;
         }
      }
      return null;
   }

   /**
    * Returns the number of the track among all tracks (the best results table index).
    */
   public final int getTrackId(int world, int level) {
      return world*TRACKS_PER_WORLD + level;
   }

   /**
    * Reads a text resource into its lines, skipping empty lines and '#' comments.
    */
   static Vector readLines(String path) {
      Vector lines = new Vector();
      InputStream in = InfoPanel.openResource(path);
      if (in == null) {
         System.out.println("ERROR: missing " + path);
         return lines;
      }
      StringBuffer line = new StringBuffer();
      try {
         int b;
         do {
            b = in.read();
            if (b == '\r' || b == '\n' || b == -1) {
               String s = line.toString().trim();
               if (s.length() > 0 && s.charAt(0) != '#') {
                  lines.addElement(s);
               }
               line.setLength(0);
            } else {
               line.append((char)b);
            }
         } while (b != -1);
         in.close();
      } catch (IOException e) {
         e.printStackTrace();
      }
      return lines;
   }

   /**
    * Splits a line at spaces and tabs.
    */
   static String[] split(String s) {
      Vector parts = new Vector();
      int start = -1;
      for (int i=0; i<=s.length(); i++) {
         boolean blank = (i == s.length()) || s.charAt(i) == ' ' || s.charAt(i) == '\t';
         if (blank && start >= 0) {
            parts.addElement(s.substring(start, i));
            start = -1;
         } else if (!blank && start < 0) {
            start = i;
         }
      }
      String[] result = new String[parts.size()];
      parts.copyInto(result);
      return result;
   }
}
