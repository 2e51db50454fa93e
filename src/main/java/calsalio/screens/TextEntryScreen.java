/*
 * On-screen keyboard for typing short texts: a 4 by 7 grid of letter buttons with a blinking
 * cursor line above it. Tapping a key through onButton, or moving the focus and calling onSelect,
 * edits typedText, which subclasses read when confirming. Button ids are 1000 plus row times 7
 * plus column, and the bottom-right key acts as backspace. The first backspace clears the whole
 * start text; later ones remove one character.
 */
package calsalio.screens;

import calsalio.core.GameApp;
import calsalio.core.Font;
import calsalio.ui.LetterButton;
import calsalio.ui.Button;
import calsalio.system.ImageAssets;

public class TextEntryScreen extends BaseScreen
{
	/**
	 * Text never grows past this length; a letter typed at the limit replaces the last character.
	 */
	private int maxLength = 8;
	protected String typedText;

	private int columnIndex = 0;
	private int rowIndex = 0;
	/**
	 * True until the first key is used, so a prefilled name can be wiped with a single backspace.
	 */
	private boolean firstInput = true;

	/**
	 * keyRows is static and rewritten in place by the first constructor, so this flag stops later
	 * instances from formatting the labels a second time.
	 */
	private static boolean keyboardInitialized = false;

	private static String[][] keyRows = { { "A", "B", "C", "D", "E", "F", "G" },
									{ "H", "I", "J", "K", "L", "M", "N" },
									{ "O", "P", "Q", "R", "S", "T", "U" },
									{ "V", "W", "X", "Y", "Z", " ", "#" } };

	public TextEntryScreen(String startText)
	{
		typedText = startText;

		if (!keyboardInitialized)
		{
			keyboardInitialized = true;

			// localize keyboard
			for (int r = 0; r < 4; r++)
			{
				for (int c = 0; c < 7; c++)
				{
					keyRows[r][c] = GameApp.mainFont.format(keyRows[r][c]);
				}
			}
		}

		// Keys start below the text line (two thirds of the panel height) plus two orange box
		// heights; columns are an eighth of the screen width apart with the first centred on the
		// first eighth, and rows are one key height apart.
		final int buttonBaseY = (2 * ImageAssets.panelBackground.getHeight() / 3) + (ImageAssets.orangeBox.getHeight() << 1);
		final int buttonGapY = ImageAssets.keyboard.getHeight();
		final int buttonStartX = GameApp.screenWidth / 8 - ImageAssets.keyboard.getWidth() / 2;
		final int buttonGapX = GameApp.screenWidth / 8;

		int buttonIndex = 1000;
		LetterButton keyButton;
		int keyX;
		int keyY;

		// keyboard buttons
		for (int r = 0; r < 4; r++)
		{
			for (int c = 0; c < 7; c++)
			{
				keyX = buttonStartX + c * buttonGapX;
				keyY = buttonBaseY + r * buttonGapY;

				keyButton = new LetterButton(keyX, keyY, ImageAssets.keyboard, ImageAssets.keyboardActive, ImageAssets.keyboard, buttonIndex);
				keyButton.setLabel(keyRows[r][c]);
				addButton(keyButton);

				buttonIndex++;
			}
		}

		// reset position
		columnIndex = 0;
		rowIndex = 0;
		resetFocus();

		Button button;

		if ((button = getButton(1000 + rowIndex * 7 + columnIndex)) != null)
		{
			button.setFocused(true);
		}
	}

	public final void resetScroll()
	{
		// reset blink
		elapsedTime = 0;
		lastTime = now;
	}

	public final void paint()
	{
		int cycle = (int)elapsedTime;
		// Alternates with each whole unit of elapsedTime: even shows a space after the text, odd
		// an underscore; resetScroll restarts at the space phase.
		final boolean blink = (cycle % 2) == 0 ? true : false;
		Font.drawString(typedText + GameApp.mainFont.format(blink ? " " : "_"),
					GameApp.screenWidth >> 1,
					2 * ImageAssets.panelBackground.getHeight() / 3,
					17, 0);
	}

	private void appendText(String letter)
	{
		if (typedText.length() < maxLength)
		{
			typedText += letter;
		}
		else
		{
			// At the limit, for example "ABCDEFGH" plus "Z" gives "ABCDEFGZ".
			typedText = typedText.substring(0, maxLength - 1) + letter;
		}
	}

	public final boolean onButton(int id, boolean pressed)
	{
		if (super.onButton(id, pressed) == false && pressed == false)
		{
			// check id
			if (id >= 1000)
			{
				id -= 1000;

				// Decodes the id back to the grid: 1020 becomes 20, column 6, row 2, the letter U;
				// 1027 is row 3, column 6, the backspace key.
				columnIndex = id % 7;
				rowIndex = id / 7;

				// backspace
				if (columnIndex == 6 && rowIndex == 3)
				{
					if (firstInput)
					{
						typedText = "";
					}
					else if (typedText.length() > 0)
					{
						typedText = typedText.substring(0, typedText.length() - 1);
					}
				}
				else
				{
					appendText(keyRows[rowIndex][columnIndex]);
				}

				// reset all buttons
				resetFocus();

				Button button;

				// Focus follows the tapped key, so later cursor moves continue from it.
				if ((button = getButton(1000 + id)) != null)
				{
					button.setFocused(true);
				}

				firstInput = false;
			}
			return true;
		}
		else
		{
			return false;
		}
	}

	public final boolean moveLeft()
	{
		// update position
		columnIndex--;
		if (columnIndex < 0)
		{
			columnIndex = 6;
		}

		// reset all buttons
		resetFocus();

		Button button;

		if ((button = getButton(1000 + rowIndex * 7 + columnIndex)) != null)
		{
			button.setFocused(true);
		}
		return true;
	}

	public final boolean moveRight()
	{
		// update position
		columnIndex++;
		if (columnIndex > 6)
		{
			columnIndex = 0;
		}

		// reset all buttons
		resetFocus();

		Button button;

		if ((button = getButton(1000 + rowIndex * 7 + columnIndex)) != null)
		{
			button.setFocused(true);
		}
		return true;
	}

	public final boolean moveUp()
	{
		// update position
		rowIndex--;
		if (rowIndex < 0)
		{
			rowIndex = 3;
		}

		// reset all buttons
		resetFocus();

		Button button;

		if ((button = getButton(1000 + rowIndex * 7 + columnIndex)) != null)
		{
			button.setFocused(true);
		}
		return true;
	}

	public final boolean moveDown()
	{
		// update position
		rowIndex++;
		if (rowIndex > 3)
		{
			rowIndex = 0;
		}

		// reset all buttons
		resetFocus();

		Button button;

		if ((button = getButton(1000 + rowIndex * 7 + columnIndex)) != null)
		{
			button.setFocused(true);
		}
		return true;
	}

	public final boolean allowsCancel()
	{
		return false;
	}

	public final boolean onSelect()
	{
		// select letter
		if (columnIndex == 6 && rowIndex == 3)
		{
			// backspace
			if (firstInput)
			{
				typedText = "";
			}
			else if (typedText.length() > 0)
			{
				typedText = typedText.substring(0, typedText.length() - 1);
			}
		}
		else
		{
			appendText(keyRows[rowIndex][columnIndex]);
		}
		firstInput = false;
		return true;
	}
}
