package calsalio.ui;

import calsalio.core.Font;
import calsalio.core.GameApp;
import calsalio.graphics.Graphics;
import calsalio.graphics.Image;
import calsalio.system.ImageAssets;

import java.util.Vector;

// Vertical list of items drawn as buttons; the item i is the button 1000 + i
public class GridMenu extends ScreenManager {
	// Id of the first item
	private static final int FIRST_ITEM_ID = 1000;

	// Item chosen by UP / DOWN
	public int selectedIndex = 0;

	// Texts of the items
	private Vector items = new Vector();
	// Label of the OK action
	private String okText = null;

	public final void addItem(String text) {
		Button item = new Button(0, 0, null, null, FIRST_ITEM_ID + items.size());
		items.addElement(text);
		addButton(item);
		layoutItems();
	}

	public final void clearItems() {
		for (int i = 0; i < items.size(); i++) {
			buttons.removeElement(getButton(FIRST_ITEM_ID + i));
		}
		items.removeAllElements();
	}

	public final void setOkText(String text) {
		okText = text;
	}

	// Places the items one under the other, centred in the area under the title
	private void layoutItems() {
		int itemWidth = 3 * width / 4;
		int itemHeight = GameApp.getFont(0).getHeight() + 4;
		if (ImageAssets.buttonFrames != null && ImageAssets.buttonFrames[1] != null) {
			itemHeight = ImageAssets.buttonFrames[1].getHeight();
		}
		int areaHeight = contentBottom() - areaY;
		int step = itemHeight + itemHeight / 4;
		if (step * items.size() > areaHeight) {
			step = areaHeight / items.size();
		}
		int y = areaY + (areaHeight - step * items.size()) / 2;
		for (int i = 0; i < items.size(); i++) {
			Button item = getButton(FIRST_ITEM_ID + i);
			item.x = (width - itemWidth) / 2;
			item.y = y + i * step;
			item.width = itemWidth;
			item.height = itemHeight;
		}
	}

	// Tapping an item selects it
	public boolean onButton(int id, boolean pressed) {
		if (id >= FIRST_ITEM_ID && id < FIRST_ITEM_ID + items.size()) {
			if (pressed) {
				selectedIndex = id - FIRST_ITEM_ID;
			}
			return true;
		}
		return super.onButton(id, pressed);
	}

	public boolean moveUp() {
		if (items.size() > 0) {
			selectedIndex = (selectedIndex + items.size() - 1) % items.size();
		}
		return true;
	}

	public boolean moveDown() {
		if (items.size() > 0) {
			selectedIndex = (selectedIndex + 1) % items.size();
		}
		return true;
	}

	// Items: the frame of a button (the active button for the selected one) and the text centred
	public void paint() {
		for (int i = 0; i < items.size(); i++) {
			Button item = getButton(FIRST_ITEM_ID + i);
			boolean active = i == selectedIndex || item.isPressed();
			int centerY = item.y + item.height / 2;
			if (active && ImageAssets.activeButton != null) {
				Graphics.drawImage(ImageAssets.activeButton, width >> 1, centerY, 3);
			} else if (ImageAssets.buttonFrames != null) {
				drawFrame(item.x, item.y, item.width);
			}
			Font.drawString((String) items.elementAt(i), width >> 1, centerY, 3, active ? 1 : 0);
		}
		if (okText != null) {
			Font.drawString(okText, width >> 1, height, 33, 0);
		}
	}

	// Left end, the inside repeated, right end
	private void drawFrame(int x, int y, int w) {
		Image left = ImageAssets.buttonFrames[0];
		Image inside = ImageAssets.buttonFrames[1];
		Image right = ImageAssets.buttonFrames[2];
		if (left == null || inside == null || right == null || inside.getWidth() == 0) {
			return;
		}
		int end = x + w - right.getWidth();
		Graphics.setClip(x, y, w - right.getWidth(), height);
		for (int ix = x + left.getWidth(); ix < end; ix += inside.getWidth()) {
			Graphics.drawImage(inside, ix, y, 20);
		}
		Graphics.setClip(0, 0, width, height);
		Graphics.drawImage(left, x, y, 20);
		Graphics.drawImage(right, end, y, 20);
	}
}
