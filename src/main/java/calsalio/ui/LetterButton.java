package calsalio.ui;

import calsalio.core.Font;
import calsalio.graphics.Image;

// Key of the on-screen keyboard: a button with a letter drawn in its middle
public final class LetterButton extends Button {
	private String label = "";

	public LetterButton(int x, int y, Image image, Image activeImage, Image image2, int id) {
		super(x, y, image, activeImage, id);
	}

	public final void setLabel(String label) {
		this.label = label;
	}

	public final void draw() {
		super.draw();
		Font.drawString(label, x + width / 2, y + height / 2, 3, 0);
	}
}
