/*
 * Static drawing helpers over the MIDP Graphics held in target, which must be set before any call.
 * left and top turn a position and the MIDP anchor bits (1 and 8 horizontally, 2 and 32
 * vertically) into a top-left corner, so the platform always receives anchor 20.
 */
package calsalio.graphics;

import javax.microedition.lcdui.game.Sprite;

// Rysowanie na aktualnie malowanej klatce
public final class Graphics
{
	// Kontekst graficzny klatki (ustawiany przez GameApp przed malowaniem)
	public static javax.microedition.lcdui.Graphics target;

	// Lewy gorny rog obszaru o rozmiarach w x h zakotwiczonego w (x, y)
	private static int left(int x, int w, int anchor)
	{
		// For example, w=30 at x=100 gives 85 when centred and 70 when right-aligned; any other
		// bits, LEFT included, keep x unchanged.
		if ((anchor & 1) != 0) return x - w / 2;
		if ((anchor & 8) != 0) return x - w;
		return x;
	}

	private static int top(int y, int h, int anchor)
	{
		if ((anchor & 2) != 0) return y - h / 2;
		if ((anchor & 32) != 0) return y - h;
		return y;
	}

	public static void drawImage(Image img, int x, int y, int anchor)
	{
		if (img == null) return;
		target.drawImage(img.image, left(x, img.getWidth(), anchor), top(y, img.getHeight(), anchor), 20);
	}

	public static void drawRegion(Image img, int srcX, int srcY, int w, int h, int transform, int x, int y, int anchor)
	{
		if (img == null) return;
		// Only transform 2 mirrors the region; any other value draws it unchanged.
		target.drawRegion(img.image, srcX, srcY, w, h, transform == 2 ? Sprite.TRANS_MIRROR : Sprite.TRANS_NONE,
				left(x, w, anchor), top(y, h, anchor), 20);
	}

	public static void setClip(int x, int y, int w, int h)
	{
		target.setClip(x, y, w, h);
	}

	public static void setColor(int rgb)
	{
		target.setColor(rgb);
	}

	public static void fillRect(int x, int y, int w, int h)
	{
		target.fillRect(x, y, w, h);
	}

	public static void clearRect(int x, int y, int w, int h)
	{
		// Clears by filling with white, and leaves the current colour set to white for later
		// fills.
		target.setColor(0xFFFFFF);
		target.fillRect(x, y, w, h);
	}

	public static void drawLine(int x1, int y1, int x2, int y2)
	{
		target.drawLine(x1, y1, x2, y2);
	}

	// Dzieli obrazek na cols x rows klatek
	public static Image[] splitImage(Image img, int cols, int rows)
	{
		Image[] frames = new Image[cols * rows];
		// Integer division drops leftover pixels at the right and bottom edges. Frames are
		// numbered row by row.
		int w = img.getWidth() / cols;
		int h = img.getHeight() / rows;
		for (int r = 0; r < rows; r++)
		{
			for (int c = 0; c < cols; c++)
			{
				frames[r * cols + c] = new Image(javax.microedition.lcdui.Image.createImage(img.image, c * w, r * h, w, h, Sprite.TRANS_NONE));
			}
		}
		return frames;
	}
}
