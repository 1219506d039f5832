package com.calrovan.railcartrace;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Starts the game and plays the script of -Dplay, e.g. "wait 1500; tap 320 640; wait 1000" (taps in
 * screen pixels), printing each URL the game opens and at the end what the screen shows. The tests
 * drive the game through its helpers.
 */
@RunWith(RobolectricTestRunner.class)
public class Play
{
	static ActivityController<MonkeyGame> m_controller;
	static MonkeyGame m_game;
	// Starts the game; a game already running is closed first, as a relaunch does.
	static MonkeyGame start(){
		if(m_controller!=null && !m_game.isDestroyed()){
			m_controller.pause().stop().destroy();
		}
		m_controller=Robolectric.buildActivity( MonkeyGame.class ).setup();
		m_game=m_controller.get();
		waitMs( 0 );
		return m_game;
	}
	static void waitMs( int t_ms ){
		shadowOf( Looper.getMainLooper() ).idleFor( Duration.ofMillis( t_ms ) );
	}
	// Holds the finger down for one tick.
	static void tap( float t_x,float t_y ){
		touch( MotionEvent.ACTION_DOWN,t_x,t_y );
		waitMs( 1000/60 );
		touch( MotionEvent.ACTION_UP,t_x,t_y );
	}
	static void touch( int t_action,float t_x,float t_y ){
		long t_now=SystemClock.uptimeMillis();
		MotionEvent t_event=MotionEvent.obtain( t_now,t_now,t_action,t_x,t_y,0 );
		m_game.dispatchTouchEvent( t_event );
		t_event.recycle();
	}
	static c_Game app(){
		return (c_Game)bb_app.g__app;
	}
	static String openedUrl(){
		Intent t_intent=shadowOf( m_game ).getNextStartedActivity();
		return t_intent==null?null:t_intent.getDataString();
	}
	static String screen(){
		c_Game t_app=app();
		String t_where=t_app.m_gameState==0?"menu state "+t_app.m_myMenu.m_menuState:"level state "+t_app.m_myLevel.m_levelState;
		return t_where+", gold "+c_cGlobals.m_playerGold+", tracks "+c_cGlobals.m_playerTracks+", dynamite "+c_cGlobals.m_playerDynamite+", crystals "+c_cGlobals.m_playerCrystals+", score "+c_cGlobals.m_playerScore+", distance "+c_cGlobals.m_playerDistance+", sound "+c_cGlobals.m_settingsSound+", music "+c_cGlobals.m_settingsMusic;
	}
	@Test
	public void play(){
		start();
		for(String t_step : System.getProperty( "play","" ).split( ";" )){
			String[] t_words=t_step.trim().split( "\\s+" );
			if(t_words[0].equals( "wait" )){
				waitMs( Integer.parseInt( t_words[1] ) );
			}else if(t_words[0].equals( "tap" )){
				tap( Float.parseFloat( t_words[1] ),Float.parseFloat( t_words[2] ) );
			}
			for(String t_url=openedUrl();t_url!=null;t_url=openedUrl()){
				System.out.println( "opened "+t_url );
			}
		}
		System.out.println( "screen: "+screen() );
	}
}
