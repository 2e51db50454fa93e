/*
 * Loads a UTF-8 text resource of KEY=text1|text2|... lines into a table that holds one text per
 * key for the chosen language. The static currentLanguage is set to that language even when
 * loading fails. get falls back to returning the key itself, and languageCount is the largest
 * number of columns found on any line.
 */
package calsalio.core;

import java.io.InputStream;
import java.io.ByteArrayOutputStream;
import java.util.Hashtable;

// Teksty gry w jednym jezyku. Plik: w kazdej linii KLUCZ=tekst1|tekst2|... (po jednym tekscie na jezyk), '#' - komentarz
public final class LocaleLoader
{
	public static int currentLanguage = -1;

	private Hashtable texts = new Hashtable();
	private int languageCount = 0;

	public static LocaleLoader loadTexts(String path, int language)
	{
		LocaleLoader table = new LocaleLoader();
		try
		{
			InputStream in = LocaleLoader.class.getResourceAsStream(path);
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			int b;
			while ((b = in.read()) != -1)
			{
				bytes.write(b);
			}
			in.close();
			String all = new String(bytes.toByteArray(), "UTF-8");

			int start = 0;
			while (start < all.length())
			{
				int end = all.indexOf('\n', start);
				if (end < 0) end = all.length();
				String line = all.substring(start, end).trim();
				start = end + 1;

				int eq = line.indexOf('=');
				if (line.startsWith("#") || eq < 0) continue;

				// wybor tekstu jezyka (pierwszy, gdy go brak)
				String value = line.substring(eq + 1);
				int column = 0;
				String text = null;
				int from = 0;
				while (true)
				{
					int bar = value.indexOf('|', from);
					String part = value.substring(from, bar < 0 ? value.length() : bar);
					// Column 0 is kept as a fallback and is overwritten when the requested column
					// exists. For example, "A|B|C" with language 1 gives B, and with language 5
					// gives A.
					if (column == 0 || column == language) text = part;
					column++;
					if (bar < 0) break;
					from = bar + 1;
				}
				if (column > table.languageCount) table.languageCount = column;
				table.texts.put(line.substring(0, eq), text);
			}
		}
		catch (Exception e)
		{
			// If the resource is missing or a read fails, the table keeps whatever keys were read
			// so far, which may be none.
			System.out.println("Texts not loaded " + path);
		}
		currentLanguage = language;
		return table;
	}

	public final String get(int language, String key)
	{
		String text = (String)texts.get(key);
		return text != null ? text : key;
	}

	public final int getLanguageCount()
	{
		return languageCount;
	}
}
