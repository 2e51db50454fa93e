package calsalio.ui;

import calsalio.core.Font;
import calsalio.core.GameApp;
import calsalio.core.KeyEvent;
import calsalio.core.PointerEvent;
import calsalio.graphics.Image;
import calsalio.system.ImageAssets;

import java.util.Vector;
import javax.microedition.lcdui.Canvas;

// Base of every screen, and the screen shown now (null = the race view)
public class ScreenManager {
	// Ids of the soft buttons
	public static final int OK_BUTTON_ID = 1;
	/**
	 * Menus give list items ids from 1000 up, clear of these two.
	 */
	public static final int CANCEL_BUTTON_ID = 2;

	// Screen shown now
	private static ScreenManager currentScreen = null;

	// Screen size
	public int width;
	public int height;

	// Seconds since the screen was created
	public float elapsedTime = 0.0F;
	// Clock (ms) of the previous and of the last update
	public long lastTime = 0L;
	public long now = 0L;

	// Scrolling of the content
	public int scrollOffset = 0;
	public int scrollLimit = 0;
	public int scrollStart = 0;
	public int contentHeight = 0;

	// Focus of the key navigation
	public int focusIndex = 0;
	public int defaultFocus = 0;

	// Content area (under the title)
	public int areaX;
	public int areaY;
	public int areaWidth;

	// Screen to open next
	public ScreenManager nextScreen = null;
	// The screen has done its work
	public boolean finished = false;

	// Screen the back key returns to (null = none)
	protected ScreenManager previousScreen = null;

	// Buttons, the soft buttons too
	protected Vector buttons = new Vector();

	private String title = null;

	public ScreenManager() {
		width = GameApp.screenWidth;
		height = GameApp.screenHeight;
		areaX = 0;
		// contentTop depends on ImageAssets, so a screen built before the images load falls back
		// to two font lines.
		areaY = contentTop();
		areaWidth = width;
		now = GameApp.elapsedTime();
		lastTime = now;
	}

	// Opens a screen (null = back to the race view)
	public static void setScreen(ScreenManager screen) {
		// null returns input and updates to the race. The scroll is reset on every open, also when
		// going back to a previous screen.
		currentScreen = screen;
		if (screen != null) {
			screen.resetScroll();
		}
	}

	public static ScreenManager getCurrentScreen() {
		return currentScreen;
	}

	public final void setPreviousScreen(ScreenManager screen) {
		previousScreen = screen;
	}

	public final void setTitle(String title) {
		this.title = title;
	}

	// Soft buttons: OK at the bottom left, back / cancel at the bottom right (null image = no such button)
	public final void setSoftButtons(Image okImage, Image okActiveImage, Image backImage, Image backActiveImage) {
		// The old soft buttons are removed first, so calling this again replaces them.
		removeButton(OK_BUTTON_ID);
		removeButton(CANCEL_BUTTON_ID);
		if (okImage != null) {
			addButton(new Button(0, height - okImage.getHeight(), okImage, okActiveImage, OK_BUTTON_ID));
		}
		if (backImage != null) {
			// Example: on a 240x320 screen a 40x30 back image is placed at (200, 290).
			addButton(new Button(width - backImage.getWidth(), height - backImage.getHeight(), backImage, backActiveImage, CANCEL_BUTTON_ID));
		}
	}

	public final void addButton(Button button) {
		buttons.addElement(button);
	}

	public final Button getButton(int id) {
		for (int i = 0; i < buttons.size(); i++) {
			Button button = (Button) buttons.elementAt(i);
			// The first match wins.
			if (button.id == id) {
				return button;
			}
		}
		return null;
	}

	private void removeButton(int id) {
		Button button = getButton(id);
		if (button != null) {
			buttons.removeElement(button);
		}
	}

	// Releases and unfocuses all buttons
	public final void resetFocus() {
		for (int i = 0; i < buttons.size(); i++) {
			Button button = (Button) buttons.elementAt(i);
			button.setPressed(false);
			button.setFocused(false);
		}
	}

	// Releases the pressed buttons (the focus stays)
	private void releaseButtons() {
		for (int i = 0; i < buttons.size(); i++) {
			((Button) buttons.elementAt(i)).setPressed(false);
		}
	}

	// Top of the content, under the title
	protected static int contentTop() {
		if (ImageAssets.panelBackground != null) {
			// Example: a 60 pixel panel gives 40.
			return 2 * ImageAssets.panelBackground.getHeight() / 3;
		}
		return 2 * GameApp.getFont(0).getHeight();
	}

	// Top of the soft buttons' row
	protected final int contentBottom() {
		if (ImageAssets.okButton != null) {
			return height - ImageAssets.okButton.getHeight();
		}
		return height;
	}

	// Update by the time passed (seconds)
	public void update(float seconds) {
		lastTime = now;
		now = GameApp.elapsedTime();
		elapsedTime += seconds;
	}

	public void paintBackground() {
	}

	public void paint() {
	}

	// Title at the top, the buttons and the soft buttons
	public final void paintButtons() {
		if (title != null) {
			Font.drawString(title, width >> 1, contentTop() / 2, 3, 2);
		}
		for (int i = 0; i < buttons.size(); i++) {
			Button button = (Button) buttons.elementAt(i);
			// Disabled buttons are neither drawn nor touchable.
			if (button.enabled) {
				button.draw();
			}
		}
	}

	// Keys: soft keys and FIRE act on release, the arrows on press
	public boolean onInput(KeyEvent event) {
		int key = event.keyCode;
		if (event.released) {
			// A release first releases every button, then acts.
			releaseButtons();
			if (key == GameApp.leftSoftKey) {
				Button ok = getButton(OK_BUTTON_ID);
				// The left soft key confirms only if an enabled OK button exists. The right soft
				// key calls onBack even without a cancel button.
				if (ok != null && ok.enabled) {
					return onConfirm();
				}
				return false;
			}
			if (key == GameApp.rightSoftKey) {
				return onBack();
			}
			if (key == Canvas.FIRE) {
				return onSelect();
			}
			return false;
		}
		if (!event.pressed) {
			return false;
		}
		// A soft key press only shows its button pressed, and the action waits for the release.
		if (key == GameApp.leftSoftKey || key == GameApp.rightSoftKey) {
			Button soft = getButton(key == GameApp.leftSoftKey ? OK_BUTTON_ID : CANCEL_BUTTON_ID);
			if (soft != null && soft.enabled) {
				soft.setPressed(true);
			}
			return true;
		}
		switch (key) {
		case Canvas.LEFT:
			// The arrow is shown pressed, and its result is not used.
			activateLeftArrow();
			return moveLeft();
		case Canvas.RIGHT:
			activateRightArrow();
			return moveRight();
		case Canvas.UP:
			return moveUp();
		case Canvas.DOWN:
			return moveDown();
		}
		return false;
	}

	// Touch: a button reports its press and its release; soft buttons act on release
	public boolean onTouch(PointerEvent event) {
		Button button = null;
		// The search starts from the last added button, so a later button lying over another wins.
		for (int i = buttons.size() - 1; i >= 0; i--) {
			Button b = (Button) buttons.elementAt(i);
			if (b.enabled && b.contains(event.x, event.y)) {
				button = b;
				break;
			}
		}
		if (event.pressed) {
			if (button == null) {
				return false;
			}
			button.setPressed(true);
			// Soft buttons report nothing on press, while other buttons are told at once.
			if (button.id != OK_BUTTON_ID && button.id != CANCEL_BUTTON_ID) {
				onButton(button.id, true);
			}
			return true;
		}
		boolean handled = false;
		// It acts only if the button under the release point was pressed, so pressing one button
		// and releasing on another does nothing.
		if (button != null && button.isPressed()) {
			if (button.id == OK_BUTTON_ID) {
				handled = onConfirm();
			} else if (button.id == CANCEL_BUTTON_ID) {
				handled = onBack();
			} else {
				handled = onButton(button.id, false);
			}
		}
		releaseButtons();
		return handled;
	}

	// A button pressed (pressed) or released; the base handles the soft buttons
	public boolean onButton(int id, boolean pressed) {
		// A press returns true without acting, and the release confirms or goes back.
		if (id == OK_BUTTON_ID) {
			if (!pressed) {
				onConfirm();
			}
			return true;
		}
		if (id == CANCEL_BUTTON_ID) {
			if (!pressed) {
				onBack();
			}
			return true;
		}
		return false;
	}

	// OK soft key
	public boolean onConfirm() {
		return false;
	}

	// Back / cancel soft key: back to the previous screen when one was set
	public boolean onBack() {
		if (previousScreen != null) {
			ScreenManager.setScreen(previousScreen);
			return true;
		}
		return false;
	}

	// FIRE key
	public boolean onSelect() {
		return onConfirm();
	}

	public boolean moveLeft() {
		return false;
	}

	public boolean moveRight() {
		return false;
	}

	public boolean moveUp() {
		return false;
	}

	public boolean moveDown() {
		return false;
	}

	// LEFT / RIGHT held: shows the arrow button pressed
	public boolean activateLeftArrow() {
		return false;
	}

	public boolean activateRightArrow() {
		return false;
	}

	public void resetScroll() {
	}

	// Scrolls the content by whole lines, between 0 and scrollLimit
	protected final boolean scrollLines(int lines) {
		// Example: font 16 high, limit 100, offset 96, one line down gives min(100, 112) = 100.
		scrollOffset = Math.max(0, Math.min(scrollLimit, scrollOffset + lines * GameApp.getFont(0).getHeight()));
		return true;
	}
}
