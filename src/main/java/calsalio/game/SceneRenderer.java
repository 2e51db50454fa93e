package calsalio.game;

import calsalio.core.GameApp;
import calsalio.graphics.Graphics;
import calsalio.graphics.Image;
import calsalio.graphics.ImageLoader;
import calsalio.ui.InfoPanel;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Holds the objects of the current track and draws them and the skier.
 *
 * Layout file (binary, big-endian as DataInputStream reads it): int count, then per
 * object an int object id (see ObjectRegistry) and an int of packed coordinates in world
 * units (high 16 bits: x in sign-magnitude, low 16 bits: y), as Obstacle.readObject reads it.
 */
public final class SceneRenderer {
   /** Skier sprite size in world units (the centre is at +44, as Obstacle assumes). */
   private static final int SKIER_SIZE = 88;

   private Obstacle[] objects = new Obstacle[0];
   private int[] objectIds = new int[0];
   /** Items and power-ups already taken by the skier. */
   private boolean[] taken = new boolean[0];
   private int objectCount = 0;
   private int finishY = Integer.MAX_VALUE;

   // Skier frames from the sprite packs
   private Image startFrame, straightFrame, leftFrame, rightFrame, brakeFrame;
   private Image fallFrame, jumpFrame, speedFrame, happyFrame, sadFrame;

   public SceneRenderer() {
      startFrame = ImageLoader.loadImage("/start_0.png");
      straightFrame = ImageLoader.loadImage("/balans_0.png");
      leftFrame = ImageLoader.loadImage("/slalom_0.png");
      rightFrame = ImageLoader.loadImage("/slalom_1.png");
      brakeFrame = ImageLoader.loadImage("/break_0.png");
      fallFrame = ImageLoader.loadImage("/fall_0.png");
      jumpFrame = ImageLoader.loadImage("/jump_0.png");
      speedFrame = ImageLoader.loadImage("/speeding_0.png");
      happyFrame = ImageLoader.loadImage("/happy_0.png");
      sadFrame = ImageLoader.loadImage("/sad_0.png");
   }

   /**
    * Removes every object of the track.
    */
   public final void reset() {
      objects = new Obstacle[0];
      objectIds = new int[0];
      taken = new boolean[0];
      objectCount = 0;
      finishY = Integer.MAX_VALUE;
   }

   /**
    * Reads the objects of a track layout.
    */
   public final void setTrack(String layoutPath) {
      InputStream in = InfoPanel.openResource(layoutPath);
      if (in == null) {
         System.out.println("ERROR: missing layout " + layoutPath);
         return;
      }
      DataInputStream dis = new DataInputStream(in);
      try {
         int count = dis.readInt();
         objects = new Obstacle[count];
         objectIds = new int[count];
         taken = new boolean[count];
         objectCount = 0;
         for (int i=0; i<count; i++) {
            int objectId = dis.readInt();
            Obstacle o = new Obstacle();
            int loaded = o.readObject(dis, objectId);
            if (objectId == ObjectRegistry.FINISH) {
               finishY = o.y;
            }
            if (loaded > 0) {
               objects[objectCount] = o;
               objectIds[objectCount] = objectId;
               objectCount++;
            }
         }
         dis.close();
      } catch (IOException e) {
         e.printStackTrace();
      }
   }

   /**
    * The y of the finish line in world units.
    */
   public final int getFinishY() {
      return finishY;
   }

   /**
    * Draws the objects whose depth is from fromDepth to toDepth, seen from the camera.
    */
   public final void drawLayer(float camX, float camY, int fromDepth, int toDepth) {
      for (int i=0; i<objectCount; i++) {
         Obstacle o = objects[i];
         if (taken[i] || o.depth < fromDepth || o.depth > toDepth) continue;
         // Skip objects well above or below the screen
         int screenY = (o.y - (int)camY + Skier.offsetY)/GameManager.zoom;
         if (screenY > GameApp.screenHeight || screenY + o.image.getHeight() < -GameApp.screenHeight/4) continue;
         o.drawAt(camX, camY);
      }
   }

   /**
    * Draws the skier in the frame of its state, seen from the camera.
    */
   public final void drawSkier(float camX, float camY, Skier skier) {
      int drawX = ((int)skier.getX() - (int)camX + Skier.offsetX)/GameManager.zoom;
      int drawY = ((int)skier.getY() - (int)camY + Skier.offsetY)/GameManager.zoom;
      int size = SKIER_SIZE/GameManager.zoom;

      Image frame;
      int state = skier.getState();
      if (state < 3) {
         frame = startFrame;
      } else if (state == 4) {
         frame = skier.getTime() <= GameManager.instance.getHud().timeLimit || GameManager.instance.getHud().timeLimit == 0 ? happyFrame : sadFrame;
      } else if (skier.isCrashed()) {
         frame = fallFrame;
      } else if (skier.isAirborne()) {
         frame = jumpFrame;
         // Rise and fall along the jump
         drawY -= skier.getJumpHeight()/GameManager.zoom;
      } else if (skier.isBraking()) {
         frame = brakeFrame;
      } else if (skier.getSteering() < 0) {
         frame = leftFrame;
      } else if (skier.getSteering() > 0) {
         frame = rightFrame;
      } else if (skier.hasPowerup(1)) {
         frame = speedFrame;
      } else {
         frame = straightFrame;
      }

      if (skier.isShielded()) {
         Graphics.setColor(0x40A0FF);
         Graphics.fillRect(drawX - 2, drawY - 2, size + 4, size + 4);
      }
      if (frame != null) {
         Graphics.drawImage(frame, drawX, drawY, 0);
      } else {
         Graphics.setColor(0xD02020);
         Graphics.fillRect(drawX, drawY, size, size);
      }
   }

   /**
    * Gives the skier the items and power-ups it skis over; a jumping skier takes nothing.
    */
   public final void pickUp(Skier skier) {
      if (skier.isAirborne()) return;
      int cx = (int)skier.getX() + SKIER_SIZE/2;
      int cy = (int)skier.getY() + SKIER_SIZE/2;
      for (int i=0; i<objectCount; i++) {
         int id = objectIds[i];
         if (taken[i] || id > ObjectRegistry.SHIELD) continue;
         Obstacle o = objects[i];
         int w = o.image.getWidth()*GameManager.zoom;
         int h = o.image.getHeight()*GameManager.zoom;
         // The skier's middle (with some reach) over the object
         if (cx + 24 >= o.x && cx - 24 <= o.x + w && cy + 24 >= o.y && cy - 24 <= o.y + h) {
            taken[i] = true;
            if (id < ObjectRegistry.ITEM_COUNT) {
               skier.addItem(id);
            } else {
               skier.addPowerup(id == ObjectRegistry.BOOST ? 1 : 2);
            }
         }
      }
   }
}
