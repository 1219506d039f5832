/*
 * Draws and animates the in-game HUD: resource icons, pause button, steering arrows, a magnet
 * charge bar and a sliding distance tag. p_loadGraphics must run before p_render, and p_reset
 * restarts the magnet timer and clears the chosen direction. p_update runs each frame and advances
 * every timer by comparing c_cDeltaTimer.m_gDeltaTime against stored timestamps plus 25, 1000 or
 * 3000, while movement scales by m_gDeltaFactor. p_render then draws from the state that p_update
 * leaves behind.
 */
package com.calrovan.railcartrace;

class c_cGui
{
	c_Image m_leftArrow=null;
	c_Image m_rightArrow=null;
	c_Image m_iconGold=null;
	c_Image m_iconTrack=null;
	c_Image m_iconTnt=null;
	c_Image m_iconCrystal=null;
	c_Image m_pause=null;

	c_Image m_topBar=null;
	c_Image m_bottomBar=null;
	c_Image m_progressBar=null;
	c_Image m_iconMagnetBottom=null;
	
	c_Image m_imgDistance=null;
	
	public final c_cGui m_cGui_new(){
		return this;
	}	
	
	public final int p_loadGraphics(){	
		m_leftArrow=bb_graphics.g_LoadImage("level/gui/left.png",1,c_Image.m_DefaultFlags);
		m_rightArrow=bb_graphics.g_LoadImage("level/gui/right.png",1,c_Image.m_DefaultFlags);
		m_iconGold=bb_graphics.g_LoadImage("level/gui/iconGold.png",1,c_Image.m_DefaultFlags);
		m_iconTrack=bb_graphics.g_LoadImage("level/gui/iconTrack.png",1,c_Image.m_DefaultFlags);
		m_iconTnt=bb_graphics.g_LoadImage("level/gui/iconTnt.png",1,c_Image.m_DefaultFlags);
		m_iconCrystal=bb_graphics.g_LoadImage("level/gui/iconCrystal.png",1,c_Image.m_DefaultFlags);

		m_pause=bb_graphics.g_LoadImage("level/gui/pause1.png",1,c_Image.m_DefaultFlags);

		m_topBar=bb_graphics.g_LoadImage("level/gui/topBar.png",1,c_Image.m_DefaultFlags);
		m_bottomBar=bb_graphics.g_LoadImage("level/gui/bottomBar.png",1,c_Image.m_DefaultFlags);
		m_progressBar=bb_graphics.g_LoadImage("level/gui/bottomBarProgress.png",1,c_Image.m_DefaultFlags);
		m_iconMagnetBottom=bb_graphics.g_LoadImage("level/gui/iconMagnetBottom.png",1,1);
		m_imgDistance=bb_graphics.g_LoadImage("level/gui/tag50.png",1,1);
		return 0;
	}
	
	public final int p_reset(){		
		m_nextDir=0;
		m_magnetProgress=0;
		m_magnetLastCheck=c_cDeltaTimer.m_gDeltaTime;
		m_magnetSecondsPast=0;
		return 0;
	}

	/**
	 * Records the chosen direction and starts the blink cycle on its fading half; the alpha itself
	 * keeps whatever value it already had.
	 */
	public final int p_selectDir(int pDir){
		m_nextDir=pDir;
		m_nextDirLastChecked=c_cDeltaTimer.m_gDeltaTime;
		m_nextDirAlphaPath=-1;
		return 0;
	}

	public final int p_updateDistanceMessage(){
		// The tag shows only while m_distanceIsVisible is 1, and this class only ever clears it.
		// It slides down 6.5 units per frame scaled by m_gDeltaFactor and stops at 150; starting
		// from 0 at factor 1, it arrives after 24 frames.
		if(m_distanceIsVisible==1){
			if(m_distanceIsMoving==1){				
				m_distancePosY+=6.5f*c_cDeltaTimer.m_gDeltaFactor;
				if(m_distancePosY>=150){
					m_distancePosY=150;
					m_distanceIsMoving=0;
					m_distanceLastCheck=c_cDeltaTimer.m_gDeltaTime;
				}
			}else{
				// hide the message three seconds after it stopped moving
				if(c_cDeltaTimer.m_gDeltaTime>=m_distanceLastCheck+3000.0f){
					m_distanceIsVisible=0;
				}
			}
		}
		return 0;
	}

	public final int p_update(){		
		p_updateDistanceMessage();
		if(m_magnetProgress<100){
			// Counts whole seconds by adding one step whenever at least 1000 time units have
			// passed since the last step.
			if(c_cDeltaTimer.m_gDeltaTime>=m_magnetLastCheck+1000.0f){
				m_magnetSecondsPast+=1;
				m_magnetLastCheck=c_cDeltaTimer.m_gDeltaTime;
			}
			// the magnet bar fills up over 114 seconds
			m_magnetProgress=(m_magnetSecondsPast*100)/114;
			if(m_magnetProgress>=100){
				m_magnetProgress=100;
				m_iconMagnetBottomAlpha=1.0f;
				m_iconMagnetBottomSize=1.00f;
			}			
		}
		// Once full, the icon pulses: alpha drops by 0.025 per frame at factor 1, taking about 40
		// frames to go from 1 to 0, and then wraps back to 1.
		if(m_magnetProgress==100){
			m_iconMagnetBottomAlpha-=0.025f*c_cDeltaTimer.m_gDeltaFactor;
			m_iconMagnetBottomSize=1.1f;
			if(m_iconMagnetBottomAlpha<0){
				m_iconMagnetBottomAlpha=1;
				m_iconMagnetBottomSize=1.00f;
			}
		}
		// blink the selected direction arrow between 0 and 0.5 alpha
		if(m_nextDirAlphaPath==-1){
			// Each 25-unit tick moves alpha by 0.05, so a sweep between 0.5 and 0 takes 10 ticks
			// (about 250 units), and a full blink takes twice that.
			if(c_cDeltaTimer.m_gDeltaTime>=m_nextDirLastChecked+25.0f){
				m_nextDirAlpha-=0.05f;
				m_nextDirLastChecked=c_cDeltaTimer.m_gDeltaTime;
			}
			if(m_nextDirAlpha<=0.0f){
				m_nextDirAlpha=0;
				m_nextDirAlphaPath=1;
			}
		}else if(m_nextDirAlphaPath==1){
			if(c_cDeltaTimer.m_gDeltaTime>=m_nextDirLastChecked+25.0f){
				m_nextDirAlpha+=0.05f;
				m_nextDirLastChecked=c_cDeltaTimer.m_gDeltaTime;
			}
			if(m_nextDirAlpha>=0.5f){
				m_nextDirAlpha=0.5f;
				m_nextDirAlphaPath=-1;
			}
		}
		return 0;
	}
		
	public final int p_stopDir(){
		m_nextDir=0;
		return 0;
	}
	
	float m_magnetProgress=0;
	float m_magnetLastCheck=0;
	int m_magnetSecondsPast=0;
	/**
	 * Chosen direction: -1 blinks the left arrow, 1 blinks the right, 0 shows both dimmed, and any
	 * other value draws neither.
	 */
	int m_nextDir=0;
	
	float m_nextDirLastChecked=0;
	float m_nextDirAlpha=0;
	int m_nextDirAlphaPath=0;

	int m_distanceIsVisible=0;
	int m_distanceIsMoving=0;
	float m_distancePosY=0;
	float m_distanceLastCheck=0;
	String m_distanceText="";

	float m_iconMagnetBottomAlpha=0;
	float m_iconMagnetBottomSize=0;

	public final int p_renderDistanceMessage(){
		if(m_distanceIsVisible==1){			
			bb_graphics.g_DrawImage(m_imgDistance,320.0f,m_distancePosY,0);
		}		
		return 0;
	}

	public final int p_render(){
		p_renderDistanceMessage();
		bb_graphics.g_DrawImage(m_iconGold,10.0f,10.0f,0);
		// The crystal icon moves 20 pixels to the right once gold reaches 999.
		if(c_cGlobals.m_playerGold<999){
			bb_graphics.g_DrawImage(m_iconCrystal,110.0f,10.0f,0);
		}else{
			bb_graphics.g_DrawImage(m_iconCrystal,130.0f,10.0f,0);
		}
		bb_graphics.g_DrawImage(m_iconTrack,550.0f,10.0f,0);
		bb_graphics.g_DrawImage(m_iconTnt,460.0f,10.0f,0);		

		bb_graphics.g_DrawImage(m_pause,579.0f,1080-(c_cGlobals.m_difY*2),0);
		if(m_nextDir==-1){
			bb_graphics.g_SetAlpha(0.5f);
			bb_graphics.g_DrawImage(m_rightArrow,487.0f,950-(c_cGlobals.m_difY*2),0);
			bb_graphics.g_SetAlpha(m_nextDirAlpha);
			bb_graphics.g_DrawImage(m_leftArrow,15.0f,950-(c_cGlobals.m_difY*2),0);
			// Alpha is restored to 1 after each branch so that later drawing is not left
			// translucent.
			bb_graphics.g_SetAlpha(1);
		}else if(m_nextDir==1){
			bb_graphics.g_SetAlpha(0.5f);
			bb_graphics.g_DrawImage(m_leftArrow,15.0f,950-(c_cGlobals.m_difY*2),0);
			bb_graphics.g_SetAlpha(m_nextDirAlpha);
			bb_graphics.g_DrawImage(m_rightArrow,487.0f,950-(c_cGlobals.m_difY*2),0);
			bb_graphics.g_SetAlpha(1);
		}else if(m_nextDir==0){
			bb_graphics.g_SetAlpha(0.5f);
			bb_graphics.g_DrawImage(m_leftArrow,15.0f,950-(c_cGlobals.m_difY*2),0);
			bb_graphics.g_DrawImage(m_rightArrow,487.0f,950-(c_cGlobals.m_difY*2),0);
			bb_graphics.g_SetAlpha(1);
		}
		return 0;
	}
	
}
