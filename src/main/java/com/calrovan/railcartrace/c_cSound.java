/*
 * Loads the game's sound effects into a static array by index and plays one on request when sound
 * is enabled.
 */
package com.calrovan.railcartrace;

class c_cSound
{
	static c_Sound[] m_soundFile;
	
	public static int m_loadSounds(){
		// Callers pass these indices to m_playSFX; for example, 7 plays coins.wav.
		m_soundFile=new c_Sound[15];
		//utils
		m_soundFile[0]=bb_audio.g_LoadSound("sounds/tap.wav");
		m_soundFile[1]=bb_audio.g_LoadSound("sounds/p/explosion1.wav");
		m_soundFile[2]=bb_audio.g_LoadSound("sounds/p/explosion2.wav");
		m_soundFile[3]=bb_audio.g_LoadSound("sounds/p/explosion3.wav");
		m_soundFile[4]=bb_audio.g_LoadSound("sounds/p/buildRail.wav");
		m_soundFile[5]=bb_audio.g_LoadSound("sounds/p/buy.wav");
		m_soundFile[6]=bb_audio.g_LoadSound("sounds/p/alert.wav");
		m_soundFile[7]=bb_audio.g_LoadSound("sounds/p/coins.wav");
		m_soundFile[8]=bb_audio.g_LoadSound("sounds/p/collectGold.wav");
		m_soundFile[9]=bb_audio.g_LoadSound("sounds/p/switchTrack.wav");
		m_soundFile[10]=bb_audio.g_LoadSound("sounds/p/noResources.wav");
		return 0;
	}
	
	public static int m_playSFX(int soundId){
		if(c_cGlobals.m_settingsSound!=0){
			int i=0;
			// play on the first channel that is not busy
			for(i=0;i<=31;i=i+1){
				// State 1 is treated as busy; if all 32 channels report it, the sound is skipped
				// without notice.
				if(bb_audio.g_ChannelState(i)!=1){
					bb_audio.g_PlaySound(m_soundFile[soundId],i,0);
					break;	
				}
			}
		}
		return 0;
	}
}
