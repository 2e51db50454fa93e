package calsalio.game;

import calsalio.core.GameApp;
import calsalio.graphics.Graphics;

/**
 * Snowfall drawn over the race view.
 */
public final class Effect {
   private float[] flakeX;
   private float[] flakeY;
   private float[] flakeSpeed;
   private int size;

   /**
    * Starts count flakes falling about speed pixels every 1/60 s, each size pixels wide.
    */
   public final void start(int count, float speed, int size) {
      this.size = (size < 1) ? 1 : size;
      flakeX = new float[count];
      flakeY = new float[count];
      flakeSpeed = new float[count];
      for (int i=0; i<count; i++) {
         flakeX[i] = GameApp.random.nextInt(GameApp.screenWidth);
         flakeY[i] = GameApp.random.nextInt(GameApp.screenHeight);
         // Nearer flakes fall faster
         flakeSpeed[i] = speed * (0.5f + GameApp.random.nextFloat());
      }
   }

   public final void update() {
      if (flakeX == null) return;
      float step = GameManager.instance.timeStep * 60 / 1000.0f;
      for (int i=0; i<flakeX.length; i++) {
         flakeY[i] += flakeSpeed[i] * step;
         flakeX[i] += (flakeSpeed[i] - 1) * step * 0.3f;
         if (flakeY[i] > GameApp.screenHeight) {
            flakeY[i] -= GameApp.screenHeight + size;
            flakeX[i] = GameApp.random.nextInt(GameApp.screenWidth);
         }
         if (flakeX[i] > GameApp.screenWidth) flakeX[i] -= GameApp.screenWidth;
         if (flakeX[i] < 0) flakeX[i] += GameApp.screenWidth;
      }
   }

   public final void render() {
      if (flakeX == null) return;
      // Light blue-grey, so the flakes show on the white slope
      Graphics.setColor(0xB0C4DE);
      for (int i=0; i<flakeX.length; i++) {
         Graphics.fillRect((int)flakeX[i], (int)flakeY[i], size, size);
      }
   }
}
