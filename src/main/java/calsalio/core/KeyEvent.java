package calsalio.core;

// Zdarzenie klawisza: akcja gry (albo surowy kod, gdy klawisz jej nie ma)
public final class KeyEvent
{
	public int keyCode;
	public boolean pressed;
	public boolean released;

	public KeyEvent(int keyCode, boolean pressed)
	{
		this.keyCode = keyCode;
		this.pressed = pressed;
		this.released = !pressed;
	}
}
