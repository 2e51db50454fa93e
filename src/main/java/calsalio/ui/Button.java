package calsalio.ui;

import calsalio.graphics.Graphics;
import calsalio.graphics.Image;

// Button of a screen: an image at (x, y) (top-left corner), its active image while pressed or focused
public class Button {
	public int x;
	public int y;
	public Image image;
	public Image activeImage;
	public int id;

	// Size of the touch area (the image size; set by GridMenu for its items)
	int width;
	int height;

	// Screen the button belongs to
	private ScreenManager listener;
	// Direction of an arrow (1 next / up, -1 previous / down)
	private float direction;
	// Height of the text box a scroll button scrolls
	private int offset;

	private boolean pressed = false;
	private boolean focused = false;
	boolean enabled = true;

	public Button(int x, int y, Image image, Image activeImage, int id) {
		this.x = x;
		this.y = y;
		this.image = image;
		this.activeImage = activeImage;
		this.id = id;
		if (image != null) {
			width = image.getWidth();
			height = image.getHeight();
		}
	}

	public final void setListener(ScreenManager listener) {
		this.listener = listener;
	}

	public final void setDirection(float direction) {
		this.direction = direction;
	}

	public final void setOffset(int offset) {
		this.offset = offset;
	}

	public final void setPressed(boolean pressed) {
		this.pressed = pressed;
	}

	public final boolean isPressed() {
		return pressed;
	}

	public final void setFocused(boolean focused) {
		this.focused = focused;
	}

	// A disabled button is neither drawn nor touched
	public final void setEnabled(boolean enabled) {
		this.enabled = enabled;
		if (!enabled) {
			pressed = false;
		}
	}

	// Is the point inside the button
	final boolean contains(int px, int py) {
		return px >= x && px < x + width && py >= y && py < y + height;
	}

	// Drawing: the active image while pressed or focused
	public void draw() {
		if ((pressed || focused) && activeImage != null) {
			Graphics.drawImage(activeImage, x, y, 20);
		} else {
			Graphics.drawImage(image, x, y, 20);
		}
	}
}
