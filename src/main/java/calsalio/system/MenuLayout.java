/*
 * Static layout values: the font path, text and icon offsets that all start at zero, and five
 * track-marker positions per world map, with X and Y stored in parallel arrays.
 */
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
	
	// Wspolrzedne znacznikow tras na mapie swiata 1
	public static final int[] world1TrackXs = new int[] {20, 45, 56, 41, 91};
	/**
	 * Entry i of each Y array pairs with entry i of the matching X array, so both must keep the
	 * same length.
	 */
	public static final int[] world1TrackYs = new int[] {10, 17, 39, 55, 63};
	// Wspolrzedne znacznikow tras na mapach swiatow 2 i 3
	public static final int[] world2TrackXs = new int[] {64, 19, 29, 75, 87};
	public static final int[] world2TrackYs = new int[] {15, 37, 63, 49, 63};
	public static final int[] world3TrackXs = new int[] {28, 51, 37, 65, 96};
	public static final int[] world3TrackYs = new int[] {15, 28, 45, 53, 61};
}
