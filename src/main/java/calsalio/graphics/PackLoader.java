/*
 * Cuts frames out of one atlas image using a text resource whose lines read name x y w h. Each
 * frame is registered with ImageLoader under "/" plus its name. add must be called before load.
 * load reads the text byte by byte as chars, splits it on blanks and acts at each line end.
 */
package calsalio.graphics;

import calsalio.ui.InfoPanel;
import java.io.InputStream;
import java.util.Vector;
import javax.microedition.lcdui.game.Sprite;

// Paczka klatek: plik tekstowy (w kazdej linii "nazwa x y w h") i obrazek, z ktorego klatki sa wycinane
public final class PackLoader
{
	private String textPath;
	private String imagePath;

	public final void add(String txt, String png)
	{
		textPath = txt;
		imagePath = png;
	}

	public final void load()
	{
		try
		{
			InputStream in = InfoPanel.openResource(textPath);
			StringBuffer text = new StringBuffer();
			int b;
			while ((b = in.read()) != -1)
			{
				text.append((char)b);
			}
			in.close();
			javax.microedition.lcdui.Image atlas = javax.microedition.lcdui.Image.createImage(imagePath);

			Vector fields = new Vector();
			StringBuffer field = new StringBuffer();
			for (int i = 0; i <= text.length(); i++)
			{
				// A virtual newline after the last character lets the final line count even when
				// the file has no trailing newline.
				char c = i < text.length() ? text.charAt(i) : '\n';
				if (c == ' ' || c == '\t' || c == '\r' || c == '\n')
				{
					if (field.length() > 0)
					{
						fields.addElement(field.toString());
						field.setLength(0);
					}
					// Lines with any number of fields other than five are skipped. A '\r' only
					// ends a field, so files with CRLF line endings still parse.
					if (c == '\n' && fields.size() == 5)
					{
						int x = Integer.parseInt((String)fields.elementAt(1));
						int y = Integer.parseInt((String)fields.elementAt(2));
						int w = Integer.parseInt((String)fields.elementAt(3));
						int h = Integer.parseInt((String)fields.elementAt(4));
						ImageLoader.register("/" + fields.elementAt(0),
								new Image(javax.microedition.lcdui.Image.createImage(atlas, x, y, w, h, Sprite.TRANS_NONE)));
					}
					if (c == '\n')
					{
						fields.removeAllElements();
					}
				}
				else
				{
					field.append(c);
				}
			}
		}
		catch (Exception e)
		{
			System.out.println("Pack not loaded " + textPath);
		}
	}
}
