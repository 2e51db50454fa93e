/*
 * Turns three-digit codes typed on the phone keypad into debug toggles and a few one-off actions,
 * and draws a debug overlay from those toggles. handleCheatKey builds the code from digit keys,
 * clears it on '*', and applies it on '#'. drawDebugOverlay reads the resulting static flags each
 * time it is called. All state is static, so a code entered on any screen stays until it is
 * cleared or replaced.
 */
package calsalio.screens;

import calsalio.core.GameApp;
import calsalio.graphics.Graphics;

import javax.microedition.lcdui.Canvas;

public final class CheatCodes
{
	/**
	 * Code built so far, as hundreds, tens and units; it keeps its value after '#', so pressing
	 * '#' again applies the same code again.
	 */
	private static int cheatCode;
	/**
	 * Number of digits already added to cheatCode, from 0 to 3.
	 */
	private static int codeDigits = 0;

	private static boolean showFps = false;
	private static boolean showMemory = false;
	private static boolean cheatFlag100 = true;
	private static boolean cheatFlag101 = true;
	public static boolean updatesEnabled = true;
	private static boolean cheatFlag103 = false;
	private static boolean cheatFlag104 = true;
	private static boolean cheatFlag666 = false;
	private static boolean cheatFlag555 = false;
	private static boolean showBounds = false;
	private static boolean cheatFlag222 = false;
	private static boolean cheatFlag111 = true;

	public static void handleCheatKey(int keyCode)
	{
		switch (keyCode)
		{
			// '#' applies the entered code
			case Canvas.KEY_POUND:
			{
				// Whatever has been accumulated is applied, even with fewer than three digits:
				// typing 1 then '#' gives 100 and toggles cheatFlag100. Codes with no case do
				// nothing.
				switch (cheatCode)
				{
					case 100:
					{
						cheatFlag100 = !cheatFlag100;
					}
					break;
		
					case 101:
					{
						cheatFlag101 = !cheatFlag101;
					}
					break;
		
					case 102:
					{
						updatesEnabled = !updatesEnabled;
					}
					break;
		
					case 103:
					{
						cheatFlag103 = !cheatFlag103;
					}
					break;
		
					case 104:
					{
						cheatFlag104 = !cheatFlag104;
					}
					break;
		
					case 111:
					{
						cheatFlag111 = !cheatFlag111;
					}
					break;
		
					case 222:
					{
						cheatFlag222 = !cheatFlag222;
					}
					break;
		
					case 300:
					{
						// Adds 1000 cash each time it is applied, so repeated '#' presses stack.
						CareerData.currentCash += 1000;
					}
					break;
		
					case 444:
					{
						showBounds = !showBounds;
					}
					break;
		
					case 555:
					{
						cheatFlag555 = !cheatFlag555;
					}
					break;
		
					case 666:
					{
						cheatFlag666 = !cheatFlag666;
					}
					break;
		
					case 777:
					{
						showMemory = !showMemory;
					}
					break;
		
					case 888:
					{
						BestResults.unlockAll();
					}
					break;
		
					case 999:
					{
						showFps = !showFps;
					}
					break;
		
					default:
					{
						// nothing
					}
					break;
				}
			}
			break;

			// digit keys '0' to '9'
			case Canvas.KEY_NUM0:
			case Canvas.KEY_NUM1:
			case Canvas.KEY_NUM2:
			case Canvas.KEY_NUM3:
			case Canvas.KEY_NUM4:
			case Canvas.KEY_NUM5:
			case Canvas.KEY_NUM6:
			case Canvas.KEY_NUM7:
			case Canvas.KEY_NUM8:
			case Canvas.KEY_NUM9:
			{
				// get the digit
				final int value = keyCode - Canvas.KEY_NUM0;

				// code complete, start over
				if (codeDigits == 3)
				{
					cheatCode = 0;
					codeDigits = 0;
				}

				if (codeDigits == 0)
				{
					cheatCode += 100 * value;
				}
				if (codeDigits == 1)
				{
					cheatCode += 10 * value;
				}
				if (codeDigits == 2)
				{
					cheatCode += value;
				}

				codeDigits++;
			}
			break;

			// '*' clears the code
			case Canvas.KEY_STAR:
			{
				cheatCode = 0;
				codeDigits = 0;
			}
			break;

			default:
			{
				// nothing
			}
			break;
		}
	}

	public static void drawDebugOverlay()
	{
		if (showFps == true)
		{
			Graphics.setColor(0xFF7070);
		}

		// memory bar
		if (showMemory == true)
		{
			// free memory ratio
			float freeRatio = (float)(Runtime.getRuntime().freeMemory() / 1024) / (Runtime.getRuntime().totalMemory() / 1024);

			// draw used memory
			int freeMemoryWidth = (int)((1.0f - freeRatio) * GameApp.screenWidth);
			Graphics.setColor(0x40F040);
			Graphics.fillRect(0, 0, GameApp.screenWidth, 8);
			Graphics.setColor(0xFF4040);
			Graphics.fillRect(0, 0, freeMemoryWidth, 8);
		}

		if (showBounds == true)
		{
			Graphics.setColor(0x80FF70);
		}
	}
}
