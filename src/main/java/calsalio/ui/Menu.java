package calsalio.ui;

import calsalio.core.Font;
import calsalio.core.GameApp;
import calsalio.core.Viewport;
import calsalio.graphics.Graphics;

import java.util.Vector;

// Titled text page with soft buttons; UP / DOWN scroll the text
public class Menu extends ScreenManager {
	// Screen the page returns to
	public ScreenManager caller;
	// Set true: the next update opens the caller again
	public boolean closing = false;

	// Back returns to the caller
	private boolean backEnabled;
	// Lines of the text
	private Vector lines = new Vector();

	// The first flag and the alignment are layout hints the page does not need
	public Menu(boolean withFlag, int alignHint, boolean backEnabled, ScreenManager caller) {
		this.backEnabled = backEnabled;
		this.caller = caller;
	}

	public Menu(boolean withFlag, ScreenManager caller) {
		this(withFlag, 2, true, caller);
	}

	public Menu(boolean withFlag) {
		this(withFlag, 2, true, null);
	}

	// Text of the page ("+" breaks a line)
	public final void setText(String text) {
		lines = Font.splitText(text, "+", width - (width >> 3), 0);
		contentHeight = lines.size() * GameApp.getFont(0).getHeight();
		scrollLimit = contentHeight - (contentBottom() - areaY);
		if (scrollLimit < 0) {
			scrollLimit = 0;
		}
	}

	public final void setBackEnabled(boolean enabled) {
		backEnabled = enabled;
	}

	public void resetScroll() {
		scrollOffset = 0;
	}

	public void update(float seconds) {
		super.update(seconds);
		if (closing) {
			closing = false;
			ScreenManager.setScreen(caller);
		}
	}

	public boolean onBack() {
		if (caller != null && backEnabled) {
			closing = true;
			return true;
		}
		return super.onBack();
	}

	public boolean moveUp() {
		return scrollLines(-1);
	}

	public boolean moveDown() {
		return scrollLines(1);
	}

	// Text lines under the title (centred in the area when they fit)
	public void paint() {
		int lineHeight = GameApp.getFont(0).getHeight();
		int areaHeight = contentBottom() - areaY;
		int y = areaY - scrollOffset;
		if (contentHeight < areaHeight) {
			y = areaY + (areaHeight - contentHeight) / 2;
		}
		Graphics.setClip(areaX, areaY, areaWidth, areaHeight);
		for (int i = 0; i < lines.size(); i++) {
			Font.drawString((String) lines.elementAt(i), areaX + areaWidth / 2, y + i * lineHeight, 17, 0);
		}
		Viewport.reset();
	}
}
