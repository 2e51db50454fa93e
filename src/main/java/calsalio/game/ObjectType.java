package calsalio.game;

/**
 * Describes one kind of track object: its texture and how it is drawn.
 */
public final class ObjectType {
   /** Texture file name, without the leading '/'. */
   public byte[] nameBytes;
   /** Frame width in world units, 0 for a single frame. */
   public int tileSpan;
   public int depth;
   /** Draws the texture mirrored. */
   public boolean mirrored;

   ObjectType(String name, int tileSpan, int depth, boolean mirrored) {
      // getBytes uses the platform default encoding, so names should be plain ASCII.
      this.nameBytes = name.getBytes();
      this.tileSpan = tileSpan;
      this.depth = depth;
      this.mirrored = mirrored;
   }
}
