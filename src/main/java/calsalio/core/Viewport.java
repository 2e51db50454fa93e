package calsalio.core;

import calsalio.graphics.Graphics;

// Obszar rysowania
public final class Viewport
{
	// Przycina rysowanie do calego ekranu
	public static void reset()
	{
		Graphics.setClip(0, 0, GameApp.screenWidth, GameApp.screenHeight);
	}
}
