package calsalio.ui;

import calsalio.core.Font;
import calsalio.core.GameApp;
import calsalio.core.Viewport;
import calsalio.graphics.Graphics;
import calsalio.graphics.Image;
import calsalio.screens.GameController;
import calsalio.system.ImageAssets;

import java.io.InputStream;
import java.util.Vector;

// Framed text box; its text scrolls while the scroll arrows are held
public final class InfoPanel {
	// Alignment of the lines: 0 left, otherwise centred
	public int align = 1;
	// Draw the window frame around the box
	public boolean drawBorders;

	private int x;
	private int y;
	private int width;
	private int height;

	// Lines of the text
	private Vector lines = new Vector();
	// Scrolled distance (pixels)
	private float scroll = 0.0F;

	// Margin of the text inside the box
	private static final int MARGIN = 4;
	// Scrolling speed (pixels a second)
	private static final float SCROLL_SPEED = 60.0F;

	public InfoPanel(boolean framed, int x, int y, int width, int height) {
		this.drawBorders = framed;
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}

	// Stream of a resource of the program (null when missing)
	public static InputStream openResource(String path) {
		return InfoPanel.class.getResourceAsStream(path);
	}

	// Text of the box ("+" breaks a line)
	public final void setText(String text) {
		lines = Font.splitText(text, "+", width - 2 * MARGIN, 0);
		scroll = 0.0F;
	}

	public final int getHeight() {
		return height;
	}

	public final void setY(int y) {
		this.y = y;
	}

	// Scrolls up while accelHeld, down while brakeHeld
	public final void update(float seconds) {
		if (GameController.accelHeld) {
			scroll -= SCROLL_SPEED * seconds;
		}
		if (GameController.brakeHeld) {
			scroll += SCROLL_SPEED * seconds;
		}
		int limit = lines.size() * GameApp.getFont(0).getHeight() - (height - 2 * MARGIN);
		if (scroll > limit) {
			scroll = limit;
		}
		if (scroll < 0.0F) {
			scroll = 0.0F;
		}
	}

	// The frame and the lines (centred vertically when they fit)
	public final void draw() {
		if (drawBorders) {
			drawFrame();
		}
		int lineHeight = GameApp.getFont(0).getHeight();
		int textHeight = lines.size() * lineHeight;
		int top = y + MARGIN - (int) scroll;
		if (textHeight < height - 2 * MARGIN) {
			top = y + (height - textHeight) / 2;
		}
		int textX = align == 0 ? x + MARGIN : x + width / 2;
		int anchor = align == 0 ? 20 : 17;
		Graphics.setClip(x, y + MARGIN, width, height - 2 * MARGIN);
		for (int i = 0; i < lines.size(); i++) {
			Font.drawString((String) lines.elementAt(i), textX, top + i * lineHeight, anchor, 0);
		}
		Viewport.reset();
	}

	// Window of 3 x 3 tiles: corners, sides and the inside repeated
	private void drawFrame() {
		Image[] tiles = ImageAssets.windowBackgrounds;
		if (tiles == null || tiles.length < 9 || tiles[0] == null) {
			return;
		}
		int tileWidth = tiles[0].getWidth();
		int tileHeight = tiles[0].getHeight();
		Graphics.setClip(x, y, width, height);
		for (int ty = 0; ty < height; ty += tileHeight) {
			int row = ty == 0 ? 0 : (ty + tileHeight >= height ? 2 : 1);
			int py = Math.min(ty, height - tileHeight);
			for (int tx = 0; tx < width; tx += tileWidth) {
				int column = tx == 0 ? 0 : (tx + tileWidth >= width ? 2 : 1);
				int px = Math.min(tx, width - tileWidth);
				Graphics.drawImage(tiles[row * 3 + column], x + px, y + py, 20);
			}
		}
		Viewport.reset();
	}
}
