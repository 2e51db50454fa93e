package calsalio.game;

import calsalio.core.GameApp;
import calsalio.ui.ScreenManager;

/**
 * The player's run down the track.
 * States: 0 before the run, 1 waiting for a key, 2 countdown, 3 racing, 4 finished.
 * Positions are in world units (the sprite's top-left corner); y grows down the slope.
 */
public final class Skier {
   /** The skier's place on the screen, in world units (screen = (world - cam + offset)/zoom). */
   public static int offsetX = 0;
   public static int offsetY = 0;

   /** Horizontal range of the skier's x on a track. */
   private static final int MIN_X = -214;
   /**
    * x stays within -214..126, a span of 340 units, and jump landings are clamped to it too.
    */
   private static final int MAX_X = 126;
   /**
    * Three whole seconds. update compares it in seconds.
    */
   private static final int COUNTDOWN_TIME = 3000;
   /** Speed a crashed skier keeps, and the lowest speed a brake slows to. */
   private static final float MIN_SPEED = 60;

   private SkierConfig.Preset params;

   private int state;
   private int stateTime;

   private float x, y;
   private float speed;
   /** -1 steering left, 1 right, 0 straight. */
   private int steering;
   private boolean leftHeld, rightHeld;

   /** Race time in ms; it does not run while a screen (pause menu) covers the race. */
   private int raceTime;

   private boolean airborne;
   private int jumpStart;
   private float startX, startY, endX, endY;

   private boolean crashed;
   private int crashTime;
   private int brakeTime;

   private int powerup;
   private int powerupTime;

   private int[] counts = new int[ObjectRegistry.ITEM_COUNT];

   /**
    * Places the skier on the screen: centred, a quarter down, so the slope ahead shows.
    */
   public final void setup() {
      // Subtracting 44 lines the sprite's top-left up with reset's x = -44. Example on a 240x320
      // screen at zoom 2: offsetX = 240*2/2 - 44 = 196, offsetY = 320*2/4 - 44 = 116.
      offsetX = GameApp.screenWidth*GameManager.zoom/2 - 44;
      offsetY = GameApp.screenHeight*GameManager.zoom/4 - 44;
   }

   /**
    * Back to the top of the track, before the run, with nothing collected.
    */
   public final void reset() {
      state = 0;
      stateTime = 0;
      x = -44;
      y = 0;
      speed = 0;
      steering = 0;
      leftHeld = rightHeld = false;
      raceTime = 0;
      airborne = false;
      crashed = false;
      // Set far in the past, so isBraking is false at the start of the run.
      brakeTime = -10000;
      powerup = 0;
      for (int i=0; i<counts.length; i++) {
         counts[i] = 0;
      }
   }

   public final void setParams(SkierConfig.Preset p) {
      params = p;
   }

   private void setState(int newState) {
      state = newState;
      stateTime = GameManager.instance.elapsedTime;
   }

   public final int getState() {
      return state;
   }

   /** Time the current state began (GameManager.elapsedTime). */
   public final int getStateTime() {
      return stateTime;
   }

   /**
    * The OK soft key: wait for the start key.
    */
   public final void startRun() {
      if (state == 0) {
         setState(1);
      }
   }

   /**
    * The start key: begins the countdown.
    */
   public final void start(int time) {
      if (state == 1) {
         // Unlike setState, the countdown starts at the given time. The first beep sounds here,
         // and update adds one at each later second.
         state = 2;
         stateTime = time;
         GameApp.Audio.onSoundEvent(16);
      }
   }

   public final boolean isStarted() {
      return state >= 2;
   }

   public final boolean canSteer() {
      return state == 3 && !crashed;
   }

   public final void steerLeft()    { leftHeld = true; }
   public final void steerRight()   { rightHeld = true; }
   public final void releaseLeft()  { leftHeld = false; }
   public final void releaseRight() { rightHeld = false; }

   /**
    * Brakes: loses speed at once.
    */
   public final void brake() {
      if (!canSteer() || airborne) return;
      // A brake takes off params.brake but never goes below MIN_SPEED, and it never raises a
      // slower skier. With brake 100: 200 becomes 100, 100 becomes 60, and 40 stays 40.
      speed = Math.max(Math.min(speed, MIN_SPEED), speed - params.brake);
      brakeTime = GameManager.instance.elapsedTime;
   }

   /**
    * Jumps: airborne for the preset's jump time, from here to where it lands.
    */
   public final void jump() {
      if (!canSteer() || airborne) return;
      airborne = true;
      jumpStart = GameManager.instance.elapsedTime;
      startX = x;
      startY = y;
      // The landing point is fixed at take-off from the current steering and speed. Example: speed
      // 300 and jumpTime 500 give endY = y + 150.
      endX = clampX(x + steering*params.steerSpeed*params.jumpTime/1000);
      endY = y + speed*params.jumpTime/1000;
   }

   /**
    * Falls: slows down and stands up after the preset's crash time.
    */
   public final void crash() {
      // Only while racing and not already down. A crash ends any jump.
      if (crashed || state != 3) return;
      crashed = true;
      airborne = false;
      crashTime = GameManager.instance.elapsedTime;
      speed = MIN_SPEED;
      GameApp.Audio.onSoundEvent(20);
   }

   public final boolean isAirborne() { return airborne; }
   public final boolean isCrashed()  { return crashed; }
   public final float getStartX()    { return startX; }
   public final float getStartY()    { return startY; }
   public final float getEndX()      { return endX; }
   public final float getEndY()      { return endY; }

   /** Height above the snow along the jump, in world units. */
   public final int getJumpHeight() {
      if (!airborne) return 0;
      int t = GameManager.instance.elapsedTime - jumpStart;
      // A parabola from 0 to a peak of 40 at half the jump. With jumpTime 1000 and t 500:
      // 160*500*500/1000000 = 40. The int product overflows once jumpTime exceeds about 7300 ms.
      return 4*40*t*(params.jumpTime - t)/(params.jumpTime*params.jumpTime);
   }

   public final boolean isBraking() {
      // The brake shows for 300 ms after each brake().
      return GameManager.instance.elapsedTime - brakeTime < 300;
   }

   /** -1 turning left, 1 right, 0 straight. */
   public final int getSteering() {
      return steering;
   }

   /**
    * Power-up 1 (boost) or 2 (shield) active now.
    */
   public final boolean hasPowerup(int type) {
      // Only one power-up is held at a time. A new one replaces the old and restarts the timer.
      return powerup == type && GameManager.instance.elapsedTime - powerupTime < params.powerupTime;
   }

   public final boolean isShielded() {
      return hasPowerup(2);
   }

   public final void addPowerup(int type) {
      powerup = type;
      powerupTime = GameManager.instance.elapsedTime;
      GameApp.Audio.onSoundEvent(19);
   }

   public final void addItem(int type) {
      // type must be below ObjectRegistry.ITEM_COUNT.
      counts[type]++;
      GameApp.Audio.onSoundEvent(18);
   }

   /** Items of type i collected in this run. */
   public final int getCount(int i) {
      return counts[i];
   }

   /** Milliseconds since the race started. */
   public final int getTime() {
      return raceTime;
   }

   public final float getX() { return x; }
   public final float getY() { return y; }

   private float clampX(float value) {
      if (value < MIN_X) return MIN_X;
      if (value > MAX_X) return MAX_X;
      return value;
   }

   /**
    * Moves the skier by one frame (GameManager.timeStep).
    */
   public final void update() {
      int now = GameManager.instance.elapsedTime;
      int step = GameManager.instance.timeStep;

      // The countdown ends after 3 s (the HUD shows one picture a second)
      if (state == 2) {
         // A beep sounds each time the whole second changes between the previous frame and this
         // one. Example: stateTime 1000, step 40, now 2020 gives second 1, while the previous
         // frame gives (1980-1000)/1000 = 0, so it beeps.
         int second = (now - stateTime)/1000;
         if (second >= COUNTDOWN_TIME/1000) {
            setState(3);
            raceTime = 0;
            GameApp.Audio.onSoundEvent(17);
            GameManager.instance.showHud();
         } else if ((now - step - stateTime)/1000 != second) {
            GameApp.Audio.onSoundEvent(16);
         }
      }
      // A screen over the race (pause menu, summary) stops the run
      if (state != 3 || ScreenManager.getCurrentScreen() != null) return;

      // The countdown above keeps running under a screen, but the race clock and movement do not.
      raceTime += step;
      float dt = step/1000.0f;

      // Crash and jump each end after their preset times, measured on GameManager's clock.
      if (crashed && now - crashTime >= params.crashTime) {
         crashed = false;
      }
      if (airborne && now - jumpStart >= params.jumpTime) {
         airborne = false;
      }

      // Speed up to the top speed (higher with the boost)
      float top = hasPowerup(1) ? params.boostSpeed : params.maxSpeed;
      // A crashed skier is held to MIN_SPEED.
      if (crashed) {
         top = MIN_SPEED;
      }
      // Speed moves toward top at the acceleration rate in either direction, without passing it.
      // With top 200, speed 190, acceleration 400 and dt 0.04: 190 + 16 = 206, clamped to 200.
      if (speed < top) {
         speed += params.acceleration*dt;
         if (speed > top) speed = top;
      } else {
         speed -= params.acceleration*dt;
         if (speed < top) speed = top;
      }

      // Steering, kept during a jump
      if (!airborne) {
         // Holding both keys means straight. Steering keeps its value for the whole jump.
         steering = 0;
         if (canSteer()) {
            if (leftHeld && !rightHeld) steering = -1;
            if (rightHeld && !leftHeld) steering = 1;
         }
      }
      // The landing point from jump() is not used here. x still follows steering and clampX.
      x = clampX(x + steering*params.steerSpeed*dt);
      y += speed*dt;

      // Pick-ups are checked before the finish test, so an item on the line still counts.
      GameManager.instance.getScene().pickUp(this);

      // Past the finish line
      if (y + 44 >= GameManager.instance.getScene().getFinishY()) {
         // stateTime stays the race start, so the HUD's 'GO!' does not show again
         state = 4;
         speed = 0;
         GameManager.instance.saveResult();
         GameManager.instance.showResult();
      }
   }
}
