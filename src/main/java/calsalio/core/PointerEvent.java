package calsalio.core;

// Zdarzenie dotyku: nacisniecie (pressed) albo puszczenie ekranu
public final class PointerEvent
{
	public int x;
	public int y;
	/**
	 * false for a release. Screens act on the button under the release point.
	 */
	public boolean pressed;

	public PointerEvent(int x, int y, boolean pressed)
	{
		this.x = x;
		this.y = y;
		this.pressed = pressed;
	}
}
