/*
 * One placed track object. readObject decodes its position from a packed int, takes its span,
 * depth and mirroring from the registered ObjectType, picks a fixed hit box by texture name, loads
 * the texture and works out its animation frames. drawAt draws it relative to the camera and steps
 * multi-frame images at random. While the skier is airborne, drawAt also tests five points along
 * the skier's start-to-end segment against the hit box. A non-passable object crashes the skier on
 * any hit, while a passable one crashes only an unshielded skier.
 */
package calsalio.game;

import calsalio.core.GameApp;
import calsalio.graphics.Graphics;
import calsalio.graphics.ImageLoader;
import java.io.DataInputStream;
import java.io.IOException;

/**
 * Represents a single map object instance decoded from track data.
 */
public final class Obstacle  extends GameObject {
   /**
    * The hit box is in world units, the same units as x and y before division by zoom, and its
    * edges count as inside.
    */
   private float hitX, hitY, hitWidth, hitHeight;
   /**
    * When true, a shield protects the skier from this object's hit.
    */
   private boolean isPassable = false;

   /**
    * Reads a single obstacle record from the provided stream.
    */
   public final int readObject(DataInputStream dis, int objectId) throws IOException
   {
      ObjectType objectType;
      if ((objectType = ObjectRegistry.find(objectId)) == null) {
      	System.out.println("ERROR: Bad object ID (" + objectId + ")");
      }

      int packed = dis.readInt();

      // High 16 bits: sign-magnitude x, low 16 bits: y
      int rawX = packed >> 16;
      int scaledX;
      if ((rawX&0x8000)>0) {
         scaledX = -(rawX&0x7FFF); 
      } else {
         scaledX = rawX; 
      }
      // y is the unsigned low half, from 0 to 65535.
      int scaledY = packed&0xFFFF;
   	
      this.x = scaledX;
      this.y = scaledY;
      
      // The name bytes are decoded with the platform default charset.
      String textureString = new String(objectType.nameBytes);

      this.tileSpan = objectType.tileSpan; 
      this.depth = objectType.depth;
      this.drawMode = objectType.mirrored?1:0; 

      if (textureString.intern() == "ice_bigrocks.png") {
         // Offsets are from the object's origin: ice_bigrocks at (100, 200) covers x from 118 to
         // 217 and y from 205 to 270.
         this.hitX = this.x + 18; this.hitY = this.y + 5; this.hitWidth = 99; this.hitHeight = 65;
         this.isPassable = false;
      } else if (textureString.intern() == "ice_rocks.png") {
         this.hitX = this.x + 5; this.hitY = this.y + 3; this.hitWidth = 65; this.hitHeight = 38;
         this.isPassable = true;
      } else if (textureString.intern() == "ice_hole.png") {
         this.hitX = this.x + 15; this.hitY = this.y + 23; this.hitWidth = 44; this.hitHeight = 35;
         this.isPassable = true;
      } else if (textureString.intern() == "snow_bigrocks.png") {
         this.hitX = this.x + 22; this.hitY = this.y + 8; this.hitWidth = 95; this.hitHeight = 58;
         this.isPassable = false;
      } else if (textureString.intern() == "snow_rocks.png") {
         this.hitX = this.x + 7; this.hitY = this.y + 5; this.hitWidth = 58; this.hitHeight = 32;
         this.isPassable = true;
      } else if (textureString.intern() == "snow_hole.png") {
         this.hitX = this.x + 9; this.hitY = this.y + 10; this.hitWidth = 69; this.hitHeight = 60;
         this.isPassable = true;
      } else if (textureString.intern() == "spring_rocks.png") {
         this.hitX = this.x + 2; this.hitY = this.y + 5; this.hitWidth = 60; this.hitHeight = 30;
         this.isPassable = true;
      } else if (textureString.intern() == "ice_canion.png" || textureString.intern() == "snow_canion.png" || textureString.intern() == "spring_canion.png") {
         this.hitX = this.x; this.hitY = this.y + 5; this.hitWidth = 110; this.hitHeight = 45;
         this.isPassable = true;
      } else if (textureString.intern() == "snow_tree.png") {
         // The tree's hit width equals its tile span.
         this.hitX = this.x; this.hitY = this.y + 55; this.hitWidth = this.tileSpan; this.hitHeight = 30;
         this.isPassable = false;
      } else {
         // Textures without an entry get an empty box at the origin and keep the passable flag's
         // default of false.
         this.hitX = 0; this.hitY = 0; this.hitWidth = 0; this.hitHeight = 0;
      } 

      image = ImageLoader.loadImage("/"+textureString);
      // Mirrored objects end up with draw mode 2 and others with 0, replacing the 1 set above.
      this.drawMode = (drawMode != 0) ? 2 : 0; 
      if (image == null) {
         System.out.println("(nRecquireTexture>0 && m_Texture==null) ["+textureString+"]");
         return 0;
      }

      frameCount = 1; 
      // tileSpan is in world units, so dividing by zoom gives the frame width in image pixels; a
      // span of 64 at zoom 2 gives 32, and a 96-pixel-wide image then has 3 frames.
      if (image != null && tileSpan > 0) {
         int frameWidth = tileSpan/GameManager.zoom;
         frameCount = image.getWidth()/frameWidth;
         if (frameCount==0) frameCount = 1; // Minimum one frame
      } 

      return 1;
   }
   
   /**
    * Draws the obstacle and crashes the airborne skier when its path crosses the hit box.
    */
   public final void drawAt(float dispX, float dispY) {
      
      // World to screen: subtract the camera position, add the skier's screen offset, then divide
      // by zoom. For example, x 300, camera 250 and offset 40 give 90, which draws at 45.
      int screenX = (x-(int)dispX + Skier.offsetX);
      int screenY = (y-(int)dispY + Skier.offsetY);
      int drawX = screenX/GameManager.zoom;
      int drawY = screenY/GameManager.zoom;
   	
      if(frameCount>1) 
      {
         int frameWidth = image.getWidth()/frameCount;
         // Every 100 ms the frame index moves by -1, 0 or +1, clamped to the available frames,
         // giving a random walk.
         if(GameManager.instance.elapsedTime-frameTime>100) {
            int rnd = GameApp.random.nextInt(3) - 1;
            frameIndex +=  rnd;
            if(frameIndex<0) frameIndex = 0;
            if(frameIndex>=frameCount) frameIndex = frameCount-1;
            frameTime = GameManager.instance.elapsedTime;
         }
         Graphics.drawRegion(image, frameWidth*frameIndex, 0, frameWidth, image.getHeight(), drawMode, drawX, drawY, 20);
            
      } else {
         Graphics.drawImage(image, drawX, drawY, drawMode);
      }

      if (GameManager.instance.getSkier().isAirborne()) { 
         // Both ends of the skier's segment are shifted by 44 in each axis before sampling.
         float sx = GameManager.instance.getSkier().getStartX() + 44; 
         float sy = GameManager.instance.getSkier().getStartY() + 44; 
         float ex = GameManager.instance.getSkier().getEndX() + 44; 
         float ey = GameManager.instance.getSkier().getEndY() + 44; 
         // Samples t = 0, 0.25, 0.5, 0.75 and 1; 0.25 is exact in float, so the end point is
         // included. From 0 to 100 the samples are 0, 25, 50, 75 and 100.
         for (float t = 0; t <= 1; t += 0.25f) { 
            float x = sx + t * (ex - sx); 
            float y = sy + t * (ey - sy); 
            // The first sample inside the box decides the outcome, and the loop stops after a
            // crash.
            if(x >= hitX && x <= hitX + hitWidth && y >=hitY && y <= hitY + hitHeight && GameManager.instance.getSkier().isAirborne()) {
               if(!isPassable) {
                  GameManager.instance.getSkier().crash(); 
                  break; 
               } else if(!GameManager.instance.getSkier().isShielded()) {
                  GameManager.instance.getSkier().crash(); 
                  break; 
               }
            } 
         } 
      } 
   }
}
