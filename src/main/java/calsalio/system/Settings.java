package calsalio.system;

// Ustawienia wczytane przy starcie
public final class Settings
{
	// Wyciszenie (zapisana glosnosc 0)
	public boolean muted = AudioManager.volume == 0;
}
