package calsalio.core;

// Stan sesji gry: 3 - menu, 4 - wyscig
public final class Session
{
	public int state = 3;
	public int nextState = 3;

	public final void clear()
	{
		state = 3;
		nextState = 3;
	}

	public static void reset()
	{
		GameApp.getState().clear();
	}
}
