/*
 * Runs the app's top-level loop and switches between a menu screen (state 0) and a level (state
 * 1). OnCreate sets up the virtual display, saved data, both screens and sounds. Each frame,
 * OnUpdate then pumps async events and the delta timer, restarts finished music, passes taps to
 * the active screen and updates it. It then acts on the response value that the screen leaves in
 * its field: menu response 0 builds a level and switches to state 1, and level response 1 saves
 * the player and returns to state 0. The choice of music follows m_currentMusicTrack, which is
 * shared through c_cGlobals.
 */
package com.calrovan.railcartrace;

class c_Game extends c_App
{
	c_cMenu m_myMenu=null;
	c_cLevel m_myLevel=null;
	/**
	 * State 0 updates and renders the menu and state 1 the level, while any other value leaves
	 * both idle.
	 */
	int m_gameState=0;
	public final c_Game m_Game_new(){
		super.m_App_new();
		return this;
	}
	public final int p_OnCreate(){
		// 960 px high screens get a shorter virtual display with a vertical offset
		if(bb_app.g_DeviceHeight()==960){
			// 88 equals (1136 - 960) / 2.
			c_cGlobals.m_difY=88;
			bb_autofit.g_SetVirtualDisplay( 640,960,1.0f );
		}else{
			c_cGlobals.m_difY=0;
			bb_autofit.g_SetVirtualDisplay( 640,1136,1.0f );
		}
		c_cGlobals.m_fileHandler=c_VirtualFileSystem.m_Create( String.valueOf( (char)9 ) );
		c_cDeltaTimer.m_init();
		bb_app.g_SetUpdateRate( 60 );
		c_cGlobals.m_loadPlayer();
		c_cGlobals.m_loadScore();
		// Settings must be loaded before the check below reads m_settingsMusic to decide whether
		// to start the menu track.
		c_cGlobals.m_loadSettings();
		m_myMenu=new c_cMenu().m_cMenu_new();
		m_myMenu.p_init();
		m_myMenu.p_loadGraphics();
		m_myLevel=new c_cLevel().m_cLevel_new();
		m_myLevel.p_init();
		m_myLevel.p_loadGraphics();
		c_cSound.m_loadSounds();
		// Track 0 is the menu track, which matches the file played just below.
		c_cGlobals.m_currentMusicTrack=0;
		if(c_cGlobals.m_settingsMusic==1){
			bb_audio.g_SetMusicVolume( 0.1f );
			bb_audio.g_PlayMusic( "sounds/musicMenu.mp3",0 );
		}
		m_gameState=0;
		return 0;
	}
	// Restarts music once a track has ended; in a level the two tracks alternate
	public final int p_checkMusic(){
		if(m_gameState==0){
			// Music is only restarted when the music setting is 1.
			if((bb_audio.g_MusicState())==0 && c_cGlobals.m_settingsMusic==1){
				bb_audio.g_SetMusicVolume( 0.1f );
				bb_audio.g_PlayMusic( "sounds/musicMenu.mp3",0 );
				c_cGlobals.m_currentMusicTrack=0;
			}
		}else{
			if(m_gameState==1){
				if((bb_audio.g_MusicState())==0 && c_cGlobals.m_settingsMusic==1){
					// Example: if the level track ends while m_currentMusicTrack is 1, the menu
					// track starts and the value becomes 0, and when that ends the level track
					// plays again.
					if(c_cGlobals.m_currentMusicTrack==0){
						bb_audio.g_SetMusicVolume( 0.1f );
						bb_audio.g_PlayMusic( "sounds/musicLevel.mp3",0 );
						c_cGlobals.m_currentMusicTrack=1;
					}else{
						if(c_cGlobals.m_currentMusicTrack==1){
							bb_audio.g_SetMusicVolume( 0.1f );
							bb_audio.g_PlayMusic( "sounds/musicMenu.mp3",0 );
							c_cGlobals.m_currentMusicTrack=0;
						}
					}
				}
			}
		}
		return 0;
	}
	/**
	 * Music is stopped and the new state's track started only when the music setting is 1, and
	 * m_gameState takes any value passed, though only 0 and 1 run setup.
	 */
	public final int p_switchToState( int t_pState ){
		if(t_pState==0){
			m_myMenu.p_init();
			if(c_cGlobals.m_settingsMusic==1){
				bb_audio.g_StopMusic();
				c_cGlobals.m_currentMusicTrack=0;
				bb_audio.g_SetMusicVolume( 0.1f );
				bb_audio.g_PlayMusic( "sounds/musicMenu.mp3",0 );
			}
		}else{
			if(t_pState==1){
				// Nothing else in this class clears m_levelResponse, so resetting it here stops a
				// leftover 1 from sending the game straight back to the menu.
				m_myLevel.m_levelResponse=-1;
				if(c_cGlobals.m_settingsMusic==1){
					bb_audio.g_StopMusic();
					c_cGlobals.m_currentMusicTrack=1;
					bb_audio.g_SetMusicVolume( 0.1f );
					bb_audio.g_PlayMusic( "sounds/musicLevel.mp3",0 );
				}
			}
		}
		m_gameState=t_pState;
		return 0;
	}
	public final int p_checkMenuResponse( int t_pResponse ){
		if(t_pResponse==0){
			// For m_playerTrack values 0, 1 and 2 this loads desert, jungle or mines graphics and
			// sets the same theme number, while any other value loads nothing and keeps the old
			// theme but still enters the level.
			m_myLevel.p_initNewLevel();
			m_myLevel.p_resetLevelObjects();
			if(c_cGlobals.m_playerTrack==0){
				m_myLevel.p_loadLevelGraphics( "desert" );
				m_myLevel.m_levelTheme=0;
			}else{
				if(c_cGlobals.m_playerTrack==1){
					m_myLevel.p_loadLevelGraphics( "jungle" );
					m_myLevel.m_levelTheme=1;
				}else{
					if(c_cGlobals.m_playerTrack==2){
						m_myLevel.p_loadLevelGraphics( "mines" );
						m_myLevel.m_levelTheme=2;
					}
				}
			}
			p_switchToState( 1 );
		}
		// Share on Facebook through the feed dialog
		if(t_pResponse==2){
			String t_varAppName="Railcart RACE";
			String t_varCaption="Greatest adventure ever!";
			String t_varMessage;
			if(c_cGlobals.m_scoreSRHighestScore!=0){
				t_varMessage="My best score is: "+String.valueOf( c_cGlobals.m_scoreSRHighestScore )+". Can you do better? http://www.facebook.com/examplepage";
			}else{
				t_varMessage="I am playing railcart RACE on iOS. Join me! http://www.facebook.com/examplepage";
			}
			String t_fbAppURL="https://itunes.apple.com/us/app/example-app/idYOUR_ITUNES_APP_ID";
			String t_fbAppLogo="http://assets.example/publisher/example/icon.png";
			String t_fbAppID="YOUR_FACEBOOK_APP_ID";
			// Only spaces are percent-encoded, so other characters in the message go into the URL
			// unchanged.
			bb_app.g_OpenUrl( bb_std_lang.replace( "https://www.facebook.com/dialog/feed?app_id="+t_fbAppID+"&link="+t_fbAppURL+"&picture="+t_fbAppLogo+"&name="+t_varAppName+"&caption="+t_varCaption+"&description="+t_varMessage+"&redirect_uri="+t_fbAppURL+"&display=popup"," ","%20" ) );
			// OnUpdate rereads m_menuResponse every frame, so clearing it stops the dialog from
			// being opened again on each following frame.
			m_myMenu.m_menuResponse=-1;
		}
		return 0;
	}
	public final int p_checkLevelResponse( int t_pResponse ){
		// Progress is saved before leaving the level, and message 4 is shown after switchToState
		// has already run the menu's init.
		if(t_pResponse==1){
			c_cGlobals.m_savePlayer();
			p_switchToState( 0 );
			if(m_myLevel.m_flagLevelMinesUnlocked==1 || m_myLevel.m_flagLevelJungleUnlocked==1){
				m_myMenu.p_showMessage( 4 );
			}
		}
		return 0;
	}
	public final int p_OnUpdate(){
		// Async callbacks and the delta timer run first, then input is handled before update, and
		// the screen's response is acted on after update in the same frame.
		bb_asyncevent.g_UpdateAsyncEvents();
		c_cDeltaTimer.m_update();
		p_checkMusic();
		if(m_gameState==0){
			if((bb_input.g_MouseHit(0))!=0){
				// The tap position is passed in virtual-display coordinates as converted by
				// bb_autofit, truncated to int.
				m_myMenu.p_checkInput( (int)bb_autofit.g_VMouseX( true ),(int)bb_autofit.g_VMouseY( true ) );
			}
			m_myMenu.p_update();
			p_checkMenuResponse( m_myMenu.m_menuResponse );
		}else{
			if(m_gameState==1){
				if((bb_input.g_MouseHit(0))!=0){
					m_myLevel.p_checkInput( (int)bb_autofit.g_VMouseX( true ),(int)bb_autofit.g_VMouseY( true ) );
				}
				m_myLevel.p_update();
				p_checkLevelResponse( m_myLevel.m_levelResponse );
			}
		}
		return 0;
	}
	public final int p_OnRender(){
		// The virtual display is updated before the screen is cleared to the background colour
		// (238, 155, 101) and the active screen is drawn.
		bb_autofit.g_UpdateVirtualDisplay( true,true );
		bb_graphics.g_Cls( 238.0f,155.0f,101.0f );
		if(m_gameState==0){
			m_myMenu.p_render();
		}else{
			if(m_gameState==1){
				m_myLevel.p_render();
			}
		}
		return 0;
	}
	public final int p_OnLoading(){
		return 0;
	}
	public final int p_OnResize(){
		return 0;
	}
	// Pause a running level when the app is suspended
	public final int p_OnSuspend(){
		// Only a level whose m_levelState is 0 is switched to level state 1, and the menu or other
		// level states are left alone.
		if(m_gameState==1 && m_myLevel.m_levelState==0){
			m_myLevel.p_switchState( 1 );
		}
		return 0;
	}
	public final int p_OnResume(){
		return 0;
	}
	public final int p_OnClose(){
		super.p_OnClose();
		return 0;
	}
	public final int p_OnBack(){
		super.p_OnBack();
		return 0;
	}
}
