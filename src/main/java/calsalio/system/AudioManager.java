/*
 * Plays looping MIDI music and WAV sound effects through MMAPI Players, all driven by integer
 * event codes passed to onSoundEvent. The musicEnabled flag gates both music and effects. Effects
 * also need mixingSupported, which only checkMixingSupport sets, so that call must come before
 * effects can play. Event 2 stops the music and realizes and prefetches each enabled effect
 * player, and later effect events start those cached players. The static volume is shared with
 * OptionsMenu, which displays it, saves it and restores it.
 */
package calsalio.system;

import calsalio.core.GameApp;

import javax.microedition.media.Controllable;
import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.media.control.VolumeControl;

public final class AudioManager
{
	private static int activeSoundCount = 0;
	
	public static int lowVolume = 30;
	public static int mediumVolume = 50;
	public static int highVolume = 80;
	
	/**
	 * Stays false until checkMixingSupport reads the supports.mixing property as true; while
	 * false, playSfx and the preload in event 2 skip every effect.
	 */
	private boolean mixingSupported = false;
	
	/**
	 * Level handed to VolumeControl.setLevel for every player, on its 0 to 100 scale; 0 marks
	 * sound off in the event 21 cycle.
	 */
	public static int volume = lowVolume;
	
	private boolean musicEnabled = true;
	private boolean sfxEnabled = true;
	private boolean midiEnabled = true;

	private Player midiPlayer;
	/**
	 * One cached Player per effect index, created lazily and reused; only indexes below the length
	 * of sfxPaths are filled, while stopAllSounds walks all 15 slots.
	 */
	private Player sfxPlayers[] = new Player[15];
	
	// Sound effects channel enabling
	private boolean sfxChannelEnabled[] = new boolean[] {true, true, true, true, true, true, true, true};

    private static String menuMusicPath = "/mainMenu.mid";
    private static String midiPaths[] = new String[] { "/antigravity.mid", "/breakneck.mid", "/skiJump.mid",
    												   "/antigravity.mid", "/breakneck.mid", "/skiJump.mid", 
    												   "/antigravity.mid" ,"/breakneck.mid" ,"/skiJump.mid",
    												   "/antigravity.mid" ,"/breakneck.mid" ,"/skiJump.mid",
    												   "/antigravity.mid" ,"/breakneck.mid" ,"/skiJump.mid",
    												   "/antigravity.mid" ,"/breakneck.mid" ,"/skiJump.mid"};
    /**
     * Position in this array is the sfxIndex used by playSfx, by event 2 and by sfxChannelEnabled.
     */
    private static String sfxPaths[] = new String[] {"/crowd_1.wav",
    												 "/snow_skate_1.wav", "/snow_skate_2.wav",
    												 "/beep_start_1.wav", "/beep_start_2.wav",
    												 "/item.wav", "/powerup.wav", "/uuuaaa.wav"};
	
	public final void enableMusic()
	{
        musicEnabled = true;
	}

	public final void disableMusic(){
		musicEnabled = false;
	}
	public final boolean isMusicEnabled(){
		return musicEnabled;
	}
	/**
	 * Builds a new player from the classpath resource on each call and loops it forever with loop
	 * count -1. Volume is applied only after start. Any failure is printed and leaves the music
	 * silent.
	 */
	public final void playMidi(String midiFile)
	{
		if(musicEnabled && midiEnabled)
		{
			try
			{
				midiPlayer = Manager.createPlayer
				(
					getClass().getResourceAsStream(midiFile), "audio/midi"
				);
				midiPlayer.setLoopCount(-1);
				midiPlayer.start();
				
		        VolumeControl volumeControl = (VolumeControl) ((Controllable)midiPlayer).getControl("VolumeControl");
		        if(volumeControl != null)
		        {
		            volumeControl.setLevel(volume);
		        }
			}
			catch (Exception e)
			{
				e.printStackTrace();
				System.out.println("Playing mid failed");
			}
		}
	}

	private void applyVolume()
	{
		if(midiPlayer != null)
		{
			VolumeControl volumeControl = (VolumeControl) ((Controllable)midiPlayer).getControl("VolumeControl");
			if(volumeControl != null)
			{
				volumeControl.setLevel(volume);
			}
		}
	}

	/**
	 * Stops without closing, so resumeMusic can restart the same player; stopMusic instead closes
	 * it and drops it.
	 */
	public final void pauseMusic()
	{
		try
		{
			if(midiPlayer != null)
			{
				midiPlayer.stop();
			}
		}
		catch(Exception e)
		{
		}
	}

	public final void resumeMusic()
	{
		try
		{
			if(midiPlayer != null)
			{
				midiPlayer.start();
			}
		}
		catch (Exception e)
		{
		}
	}

	public final void stopMusic()
	{
		try
		{
			if(midiPlayer != null)
			{
				midiPlayer.stop();
				midiPlayer.close();
				midiPlayer = null;
			}
		}
		catch (Exception e)
		{
		}
	}

	public final void stopAllSounds()
	{
		// Music goes first, then each cached effect player is closed and cleared, so playSfx or
		// event 2 must create it again.
		stopMusic();
		for (int i = 0; i < 15; i++)
		{
			try
			{
				if (this.sfxPlayers[i] != null)
				{
					this.sfxPlayers[i].stop();
					this.sfxPlayers[i].close();
					this.sfxPlayers[i] = null;
				}
			}
			catch (Exception e)
			{
			}
		}
	}
	
	/**
	 * If the property is absent, getProperty yields null and compareTo throws, so this returns
	 * false and mixingSupported keeps its previous value. The return value tells whether the
	 * property could be read, not whether mixing is supported.
	 */
	public final boolean checkMixingSupport()
	{
        try
        {
            mixingSupported = System.getProperty("supports.mixing").compareTo("true") == 0;
        }
        catch (Exception e)
        {
			return false;
        }
		return true;
	}
	
	/**
	 * Needs music, effects and mixing all on. A player already in STARTED state is left alone, so
	 * triggering an effect again while it sounds does not restart it; volume is set each time
	 * playback starts.
	 */
	private void playSfx(int sfxIndex)
	{
		if(musicEnabled && sfxEnabled && mixingSupported)
		{
			try
			{
				if(sfxPlayers[sfxIndex] == null)
				{
					sfxPlayers[sfxIndex] = Manager.createPlayer(getClass().getResourceAsStream(sfxPaths[sfxIndex]), "audio/x-wav");
				}
				if(sfxPlayers[sfxIndex].getState() != Player.STARTED)
				{
					sfxPlayers[sfxIndex].start();

					VolumeControl volumeControl = (VolumeControl) ((Controllable) sfxPlayers[sfxIndex]).getControl("VolumeControl");
					if(volumeControl != null)
					{
						volumeControl.setLevel(volume);
					}
				}
			}
			catch (Exception e)
			{
			}
		}
	}
	
	/**
	 * 0 and 14 start menu music (14 also turns music on), 2 stops music and preloads effects, 15
	 * silences everything, 21 steps the volume, 7-9 play effects 0-2 and 16-20 play effects 3-7; 1
	 * and unknown codes do nothing.
	 */
	public final void onSoundEvent(int eventType)
	{
		switch(eventType)
		{
			case 0:
				playMidi(menuMusicPath);
				break;
			case 1:
				break;
			case 2: 
			{
				stopMusic();
				
				// Laduje tylko wlaczone kanaly
				for( int sfxIndex = 0; sfxIndex < sfxPaths.length; sfxIndex++ )
				{
					if( sfxChannelEnabled[sfxIndex] )
					{
						if(musicEnabled && sfxEnabled && mixingSupported)
						{
							try
							{
								if(sfxPlayers[sfxIndex] == null)
								{
									sfxPlayers[sfxIndex] = Manager.createPlayer(getClass().getResourceAsStream(sfxPaths[sfxIndex]), "audio/x-wav");
								}
								// Realizing and prefetching here leaves later playSfx calls
								// needing only start.
								sfxPlayers[sfxIndex].realize();
								sfxPlayers[sfxIndex].prefetch();
							}
							catch(Exception e)
							{
								// Druga proba jako audio/mpeg
								try 
								{
									// The half-built WAV player is closed before a second attempt
									// as audio/mpeg; a failure there is ignored and that effect
									// stays silent.
									if(sfxPlayers[sfxIndex] != null)
									{
										sfxPlayers[sfxIndex].close();
									}
									sfxPlayers[sfxIndex] = Manager.createPlayer(getClass().getResourceAsStream(sfxPaths[sfxIndex]), "audio/mpeg");
									sfxPlayers[sfxIndex].realize();
									sfxPlayers[sfxIndex].prefetch();
								}
								catch(Exception e2)
								{
									
								}
							}
						}
					}
				}
				
				break;
			}
			case 7: playSfx(0); break;
			case 8: playSfx(1); break;
			case 9: playSfx(2); break;
			case 14:
				musicEnabled = true;
				playMidi(menuMusicPath);
				break;
			case 15:
				stopAllSounds();
				musicEnabled = false;
				break;
			case 16: playSfx(3); break;
			case 17: playSfx(4); break;
			case 18: playSfx(5); break;
			case 19: playSfx(6); break;
			case 20: playSfx(7); break;
			case 21:
			{
				// Each call moves one step: with default levels 0 -> 30 -> 50 -> 80 -> 0. Leaving
				// 0 turns music on, and menu music restarts only when the game state is 3. The top
				// step stops everything and disables music. A volume equal to none of the four
				// values is left as it is.
				if(volume == 0)
				{
					musicEnabled = true;
					volume = lowVolume;
					
					if(GameApp.getState().state == 3)
					{
						playMidi(menuMusicPath);
					}
					applyVolume();
				}
				else if(lowVolume == volume)
				{
					volume = mediumVolume;
					applyVolume();
				}
				else if(mediumVolume == volume)
				{
					volume = highVolume;
					applyVolume();
				}
				else if(highVolume == volume)
				{
					stopAllSounds();
					musicEnabled = false;
					volume = 0;
				}
				break;
			}
			default:
				break;
		}
	}
}
