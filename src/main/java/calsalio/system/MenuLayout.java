package calsalio.system;

public final class MenuLayout
{
	public static String fontPath = "/snowboard_font.fte"; // Domyslnie snowboard_font
	
	public static int shadowOffsetX = 0;
	public static int shadowOffsetY = 0;
	public static int outlineOffsetX = 0;
	public static int outlineOffsetY = 0;
	public static int labelOffsetX = 0;
	public static int labelOffsetY = 0;
	public static int iconOffsetX = 0;
	public static int iconOffsetY = 0;
	
	// Wspolrzedne przyciskow
	public static final int[] buttonXs = new int[] {20, 45, 56, 41, 91};
	public static final int[] buttonYs = new int[] {10, 17, 39, 55, 63};
	// Wspolrzedne etykiet i ikonek
	public static final int[] labelXs = new int[] {64, 19, 29, 75, 87};
	public static final int[] labelYs = new int[] {15, 37, 63, 49, 63};
	public static final int[] iconXs = new int[] {28, 51, 37, 65, 96};
	public static final int[] iconYs = new int[] {15, 28, 45, 53, 61};
}
