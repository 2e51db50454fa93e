/*
 * Draws text in one of the game's fonts, each pairing a MIDP font with a colour and looked up by
 * index through GameApp.getFont. drawString turns the anchor into a top-left position itself and
 * always hands the platform anchor 20 (TOP|LEFT). drawLines stacks strings through drawString, and
 * splitText breaks text into the lines that drawLines draws.
 */
package calsalio.core;

import calsalio.graphics.Graphics;
import java.util.Vector;

// Czcionka systemowa (plik czcionki bitmapowej nie jest wczytywany)
public final class Font
{
	private javax.microedition.lcdui.Font font;
	private int color;

	public Font(javax.microedition.lcdui.Font font, int color)
	{
		this.font = font;
		this.color = color;
	}

	public final int getHeight()
	{
		return font.getHeight();
	}

	// Przygotowuje napis do rysowania ta czcionka
	public final String format(String s)
	{
		return s;
	}

	public static void drawString(String s, int x, int y, int anchor, int font)
	{
		if (s == null) return;
		Font f = GameApp.getFont(font);
		int w = f.font.stringWidth(s);
		// Anchor bits follow MIDP: 1 centres horizontally and 8 right-aligns, 2 centres vertically
		// and 32 bottom-aligns. For example, a string 40 wide centred at x=100 starts at x=80.
		if ((anchor & 1) != 0) x -= w / 2;
		else if ((anchor & 8) != 0) x -= w;
		if ((anchor & 2) != 0) y -= f.getHeight() / 2;
		else if ((anchor & 32) != 0) y -= f.getHeight();
		Graphics.target.setFont(f.font);
		Graphics.setColor(f.color);
		Graphics.target.drawString(s, x, y, 20);
	}

	// Rysuje linie jedna pod druga; kotwica dotyczy calego bloku
	public static void drawLines(Vector lines, int x, int y, int anchor, int font)
	{
		int h = GameApp.getFont(font).getHeight();
		if ((anchor & 2) != 0) y -= h * lines.size() / 2;
		else if ((anchor & 32) != 0) y -= h * lines.size();
		for (int i = 0; i < lines.size(); i++)
		{
			// Keeps the horizontal bits and forces 16 (TOP), because the vertical offset for the
			// whole block was already applied above.
			drawString((String)lines.elementAt(i), x, y + i * h, (anchor & 13) | 16, font);
		}
	}

	// Dzieli tekst na linie: separator konczy linie, dluzsze linie sa zawijane do szerokosci
	public static Vector splitText(String text, String separator, int width, int font)
	{
		javax.microedition.lcdui.Font f = GameApp.getFont(font).font;
		Vector lines = new Vector();
		int from = 0;
		// The loop still runs when from equals the length, so text ending with the separator gives
		// a final empty line; "a|" split at "|" gives "a" and "".
		while (from <= text.length())
		{
			int end = text.indexOf(separator, from);
			if (end < 0) end = text.length();
			String line = text.substring(from, end);
			from = end + separator.length();

			// zawijanie po slowach
			while (f.stringWidth(line) > width)
			{
				int cut = line.length();
				while (cut > 0 && f.substringWidth(line, 0, cut) > width) cut--;
				// A space found exactly at cut still works, because substring(0, cut) leaves that
				// space out.
				int space = line.lastIndexOf(' ', cut);
				if (space > 0) cut = space;
				// Forcing one character keeps the loop moving when not even one character fits the
				// width.
				if (cut == 0) cut = 1;
				lines.addElement(line.substring(0, cut));
				line = line.substring(cut).trim();
			}
			lines.addElement(line);
		}
		return lines;
	}
}
