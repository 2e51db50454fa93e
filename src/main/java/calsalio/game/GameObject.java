package calsalio.game;

import calsalio.graphics.Image;

/**
 * Base of the objects placed on a track: position, texture and animation state.
 */
public class GameObject {
   /** Position in world units (x may be negative, y grows down the slope). */
   public int x, y;
   /** Width of one animation frame in world units, 0 for a single frame. */
   public int tileSpan;
   /** Drawing layer; the skier is drawn between layers 1 and 3. */
   public int depth;
   /** Transform (animated) or anchor (still) used when drawing. */
   public int drawMode;
   public Image image;
   /**
    * frameIndex is the frame shown now, and frameTime records when it last changed.
    */
   public int frameCount;
   public int frameIndex;
   /** Time of the last frame change (GameManager.elapsedTime). */
   public int frameTime;
}
