package com.calrovan.railcartrace;

/**
 * Stand-in for the audio device: it plays nothing and prints one line for each sound or tune it is
 * asked to play. Music counts as playing from PlayMusic until StopMusic; every channel is free.
 */
class AudioDevice
{
	String m_sound="";
	String m_music="";
	int m_musicState=0;
	boolean LoadSample( String t_path ){
		try{
			MonkeyGame.m_activity.getAssets().open( t_path ).close();
			return true;
		}catch(java.io.IOException t_e){
			return false;
		}
	}
	void PlaySample( String t_path,int t_channel,int t_flags ){
		System.out.println( "[audio] sound "+t_path );
		m_sound=t_path;
	}
	int ChannelState( int t_channel ){
		return 0;
	}
	int PlayMusic( String t_path,int t_flags ){
		System.out.println( "[audio] music "+t_path );
		m_music=t_path;
		m_musicState=1;
		return 0;
	}
	void StopMusic(){
		m_musicState=0;
	}
	int MusicState(){
		return m_musicState;
	}
	void SetMusicVolume( float t_volume ){
	}
}
