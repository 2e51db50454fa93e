/*
 * Caches images by resource path. register puts pack frames into the cache, and loadImage creates
 * and caches a resource image only for a path that is not cached yet.
 */
package calsalio.graphics;

import java.util.Hashtable;

// Wczytywanie obrazkow: najpierw klatki z paczek, potem pliki zasobow
public final class ImageLoader
{
	private static Hashtable images = new Hashtable();

	// Rejestruje obrazek pod podana sciezka (klatki paczek)
	static void register(String path, Image img)
	{
		images.put(path, img);
	}

	public static Image loadImage(String path)
	{
		Image img = (Image)images.get(path);
		if (img == null)
		{
			try
			{
				img = new Image(javax.microedition.lcdui.Image.createImage(path));
				images.put(path, img);
			}
			catch (Exception e)
			{
				// A failed load returns null and is not cached, so the next call for that path
				// tries again.
				System.out.println("Missing image " + path);
			}
		}
		return img;
	}

	public static void release(Image img)
	{
		java.util.Enumeration keys = images.keys();
		while (keys.hasMoreElements())
		{
			Object key = keys.nextElement();
			if (images.get(key) == img)
			{
				images.remove(key);
			}
		}
	}
}
