/*
 * Checks start-up on two screen sizes, the back key, and two helper classes: exception text and
 * JSON reading. Each test begins with Play.start; the layout tests then wait 1500 ms for the game
 * to reach the main menu before reading globals and tapping.
 */
package com.calrovan.railcartrace;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class StartTest
{
	@Test
	public void startsToMainMenuAndOptionsOpens(){
		Play.start();
		Play.waitMs( 1500 );
		c_Game t_app=Play.app();
		// At the default screen the layout needs no offset, and the virtual height is 1136.
		assertEquals( 0,c_cGlobals.m_difY );
		assertEquals( 1136.0f,bb_autofit.g_VDeviceHeight(),0.0f );
		assertEquals( 0,t_app.m_gameState );
		assertEquals( 0,t_app.m_myMenu.m_menuState );
		assertEquals( 239,t_app.m_myMenu.m_animButton[0].m_posX );
		// A first start has sound and music on, no gold, and the never-started flag set.
		assertEquals( 1,c_cGlobals.m_settingsSound );
		assertEquals( 1,c_cGlobals.m_settingsMusic );
		assertEquals( 0,c_cGlobals.m_playerGold );
		assertEquals( 1,c_cGlobals.m_gameNeverStarted );
		assertEquals( 1,bb_audio.g_MusicState() );
		assertEquals( "sounds/musicMenu.mp3",bb_audio.g_audioDevice.m_music );
		// Options sits at y 640 and opens state 2.
		Play.tap( 320,640 );
		Play.waitMs( 1000 );
		assertEquals( 2,t_app.m_myMenu.m_menuState );
	}
	@Test
	@Config(qualifiers="w640dp-h960dp-mdpi")
	public void shortScreenUsesOffsetLayout(){
		Play.start();
		Play.waitMs( 1500 );
		assertEquals( 88,c_cGlobals.m_difY );
		assertEquals( 960.0f,bb_autofit.g_VDeviceHeight(),0.0f );
		// The layout moves up by m_difY, 88 here, so the Options tap moves up by the same amount.
		Play.tap( 320,640-88 );
		Play.waitMs( 1000 );
		assertEquals( 2,Play.app().m_myMenu.m_menuState );
	}
	@Test
	public void backEndsTheApp(){
		Play.start();
		Play.waitMs( 500 );
		// Back on the main menu finishes the activity.
		Play.m_game.onBackPressed();
		assertTrue( Play.m_game.isFinishing() );
	}
	@Test
	public void exceptionNamesItsTypeAndCause(){
		Play.start();
		c_FormatException t_e=new c_FormatException().m_FormatException_new( "bad number",new c_IllegalArgumentException().m_IllegalArgumentException_new( "not a digit",null ) );
		// With true, the text adds the cause on a new line after "Caused by".
		assertEquals( "FormatException: bad number\nCaused by IllegalArgumentException: not a digit",t_e.p_ToString( true ) );
	}
	@Test
	public void jsonObjectReadsInts(){
		Play.start();
		c_JsonObject t_json=new c_JsonObject().m_JsonObject_new3( "{\"gold\": 250, \"open\": true, \"none\": null}" );
		// GetInt reads a number and returns the given default, 7, for a missing key; a document
		// holding a string value is expected to throw c_JsonError.
		assertEquals( 250,t_json.p_GetInt( "gold",0 ) );
		assertEquals( 7,t_json.p_GetInt( "missing",7 ) );
		try{
			new c_JsonObject().m_JsonObject_new3( "{\"name\": \"x\"}" );
			fail();
		}catch(c_JsonError t_e){
		}
	}
}
