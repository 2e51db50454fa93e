/*
 * Wraps a MIDP image so the game's drawing helpers can take it and read its size.
 */
package calsalio.graphics;

// Obrazek gry (opakowanie obrazka MIDP)
public final class Image
{
	public javax.microedition.lcdui.Image image;

	public Image(javax.microedition.lcdui.Image image)
	{
		this.image = image;
	}

	public final int getWidth()
	{
		return image.getWidth();
	}

	public final int getHeight()
	{
		return image.getHeight();
	}
}
