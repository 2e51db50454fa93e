package calsalio.ui;

import calsalio.core.Font;
import calsalio.core.GameApp;
import calsalio.core.Viewport;
import calsalio.graphics.Graphics;

import java.util.Vector;

// Table: a header line and rows of cells in columns (RankWeight); UP / DOWN scroll the rows
public class GridScreen extends ScreenManager {
	// Columns (RankWeight)
	public Vector weights = new Vector();
	// Header of the columns (String)
	public Vector lines = new Vector();
	// The table is centred on the screen
	public boolean centered = false;
	// The rows appear one after the other
	public boolean animated = false;

	// Rows (String[] of the cells)
	private Vector rows = new Vector();
	// Highlighted row (-1 none)
	private int markedRow = -1;

	// Seconds between the appearance of two rows
	private static final float ROW_DELAY = 0.1F;

	public GridScreen(int param, boolean flag) {
	}

	public final void clearLines() {
		rows.removeAllElements();
		contentHeight = 0;
	}

	// Adds a cell; a column not after the last filled one starts a new row
	public final void addLine(String text, int column) {
		String[] row = rows.size() > 0 ? (String[]) rows.lastElement() : null;
		if (row == null || column < row.length && row[column] != null) {
			row = new String[weights.size()];
			rows.addElement(row);
		}
		if (column >= row.length) {
			String[] wider = new String[column + 1];
			System.arraycopy(row, 0, wider, 0, row.length);
			rows.setElementAt(wider, rows.size() - 1);
			row = wider;
		}
		row[column] = text;
		contentHeight = rows.size() * GameApp.getFont(0).getHeight();
		scrollLimit = contentHeight - (contentBottom() - rowsTop());
		if (scrollLimit < 0) {
			scrollLimit = 0;
		}
	}

	public final void markPlace(int row) {
		markedRow = row;
	}

	// Top of the rows, under the header
	private int rowsTop() {
		return areaY + GameApp.getFont(0).getHeight();
	}

	public boolean moveUp() {
		return scrollLines(-1);
	}

	public boolean moveDown() {
		return scrollLines(1);
	}

	// Header, the rows under it, the marked row highlighted
	public void paint() {
		int lineHeight = GameApp.getFont(0).getHeight();
		int count = rows.size();
		if (animated) {
			count = Math.min(count, (int) (elapsedTime / ROW_DELAY) + 1);
		}
		for (int c = 0; c < lines.size(); c++) {
			drawCell(c, (String) lines.elementAt(c), areaY, 1);
		}

		int top = rowsTop();
		Graphics.setClip(0, top, width, contentBottom() - top);
		for (int r = 0; r < count; r++) {
			int y = top + r * lineHeight - scrollOffset;
			if (r == markedRow) {
				Graphics.setColor(0x2385B7);
				Graphics.fillRect(0, y, width, lineHeight);
			}
			String[] row = (String[]) rows.elementAt(r);
			for (int c = 0; c < row.length; c++) {
				drawCell(c, row[c], y, 0);
			}
		}
		Viewport.reset();
	}

	// A cell in its column, placed by the column's anchor
	private void drawCell(int column, String text, int y, int font) {
		if (text == null || column >= weights.size()) {
			return;
		}
		float share = 0.0F;
		float before = 0.0F;
		for (int c = 0; c < weights.size(); c++) {
			float w = ((RankWeight) weights.elementAt(c)).widthShare;
			if (c < column) {
				before += w;
			}
			share += w;
		}
		RankWeight weight = (RankWeight) weights.elementAt(column);
		int columnWidth = (int) (width * weight.widthShare);
		int x = (int) (width * before);
		if (centered) {
			x += (int) (width * (1.0F - share) / 2);
		}
		if ((weight.anchor & 1) != 0) {
			x += columnWidth / 2;
		} else if ((weight.anchor & 8) != 0) {
			x += columnWidth;
		}
		Font.drawString(text, x, y, (weight.anchor & 13) | 16, font);
	}
}
