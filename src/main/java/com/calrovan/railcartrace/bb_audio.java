/*
 * Thin audio layer over g_audioDevice. A c_Sound records only a path, and playing it sends that
 * path to the device together with a channel and flags.
 */
package com.calrovan.railcartrace;

class bb_audio
{
	static AudioDevice g_audioDevice;
	public static c_Sound g_LoadSound( String t_path ){
		// A sample that fails to load gives null, and g_PlaySound ignores null, so a missing sound
		// file plays as silence.
		return g_audioDevice.LoadSample( t_path )?new c_Sound().m_Sound_new( t_path ):null;
	}
	public static int g_PlaySound( c_Sound t_sound,int t_channel,int t_flags ){
		if(t_sound!=null){
			g_audioDevice.PlaySample( t_sound.m__path,t_channel,t_flags );
		}
		return 0;
	}
	public static int g_ChannelState( int t_channel ){
		return g_audioDevice.ChannelState( t_channel );
	}
	public static int g_PlayMusic( String t_path,int t_flags ){
		return g_audioDevice.PlayMusic( t_path,t_flags );
	}
	public static int g_StopMusic(){
		g_audioDevice.StopMusic();
		return 0;
	}
	public static int g_MusicState(){
		return g_audioDevice.MusicState();
	}
	public static int g_SetMusicVolume( float t_volume ){
		g_audioDevice.SetMusicVolume( t_volume );
		return 0;
	}
}
