/*
 * Robolectric checks of the engine layer. Each check that needs the host starts it with
 * Play.start. Together they cover screen scaling and a tap on the menu, the saved file format, the
 * seeded random generator, cutting images into frames, exception text, and JSON errors.
 */
package com.calrovan.railcartrace;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class EngineTest
{
	@Test
	@Config(qualifiers="w320dp-h568dp-mdpi")
	public void halfSizeScreenScalesEachFrameOnceAndMapsTaps(){
		Play.start();
		Play.waitMs( 1500 );
		// A 320x568 mdpi screen gives scale exactly 0.5 in ix and jy. If a frame applied the scale
		// twice, the value would be 0.25.
		assertEquals( 0.5f,bb_graphics.g_context.m_ix,0.0f );
		assertEquals( 0.5f,bb_graphics.g_context.m_jy,0.0f );
		// After the tap and a short wait, the menu must be in state 2.
		Play.tap( 160,320 );
		Play.waitMs( 700 );
		assertEquals( 2,Play.app().m_myMenu.m_menuState );
	}
	@Test
	public void savedFilesKeepEmptyFilesAndStopAtTheirEnd(){
		Play.start();
		c_VirtualFileSystem t_fs=c_VirtualFileSystem.m_Create( "\t" );
		// Names are stored in lower case: "B.txt" is saved as b.txt and can be read back as
		// "b.TXT".
		c_VirtualFileStream t_f=t_fs.p_WriteFile( "B.txt" );
		t_f.p_WriteInt( 1 );
		t_f.p_WriteInt( -2 );
		t_fs.p_WriteFile( "a.txt" );
		t_fs.p_SaveAll();
		// Tab-separated save: a header, then the file count, then for each file in name order its
		// name, its number of values and the values. Empty a.txt keeps a count of 0, and a.txt
		// sorts before b.txt.
		assertEquals( "MKYDATA\t2\ta.txt\t0\tb.txt\t2\t1\t-2",bb_app.g_LoadState() );
		c_VirtualFileSystem t_read=c_VirtualFileSystem.m_Create( "\t" );
		assertNotNull( t_read.p_ReadFile( "a.txt" ) );
		c_VirtualFileStream t_b=t_read.p_ReadFile( "b.TXT" );
		assertEquals( 1,t_b.p_ReadInt() );
		assertEquals( -2,t_b.p_ReadInt() );
		// Reading past the end gives 0 and sets m_errStr rather than throwing.
		assertEquals( 0,t_b.p_ReadInt() );
		assertEquals( "End of file: b.txt",t_b.m_errStr );
		// An unknown name gives null.
		assertNull( t_read.p_ReadFile( "c.txt" ) );
	}
	@Test
	public void randomRepeatsForASeedAndStaysBelowHigh(){
		// Resetting g_Seed to the same value must replay the same number.
		bb_random.g_Seed=99;
		float t_first=bb_random.g_Rnd2( 0.0f,6.0f );
		bb_random.g_Seed=99;
		assertEquals( t_first,bb_random.g_Rnd2( 0.0f,6.0f ),0.0f );
		boolean[] t_seen=new boolean[6];
		// 10000 draws cast to int must cover 0 to 5. A draw of 6 would index past t_seen and fail.
		for(int t_i=0;t_i<10000;t_i=t_i+1){
			t_seen[(int)bb_random.g_Rnd2( 0.0f,6.0f )]=true;
		}
		for(boolean t_s : t_seen){
			assertTrue( t_s );
		}
	}
	@Test
	public void imagesAreCutIntoFramesAndMissingFilesGiveNull(){
		Play.start();
		c_Image t_sheet=bb_graphics.g_LoadImage2( "explosion.png",128,128,32,0 );
		// Frame 9 at (128,128) means 8 cells per row, since 9%8 = 1 and 9/8 = 1.
		assertEquals( 128,t_sheet.m_frames[9].m_x );
		assertEquals( 128,t_sheet.m_frames[9].m_y );
		c_Image t_strip=bb_graphics.g_LoadImage( "fonts/guiStore.png",4,1 );
		// Frame 3 at x 384 means frames 128 wide, so the strip is 512 px. Flag 1 puts the handle
		// at (64,96), half of a 128x192 frame.
		assertEquals( 384,t_strip.m_frames[3].m_x );
		assertEquals( 64.0f,t_strip.m_tx,0.0f );
		assertEquals( 96.0f,t_strip.m_ty,0.0f );
		// A missing file gives null from both the image loader and the sound loader.
		assertNull( bb_graphics.g_LoadImage( "missing.png",1,0 ) );
		assertNull( bb_audio.g_LoadSound( "missing.wav" ) );
	}
	@Test
	public void exceptionsNameTheirOwnTypeAndStopAtForeignCauses(){
		Play.start();
		c_XMLParseException t_e=new c_XMLParseException().m_XMLParseException_new( "bad tag",new ThrowableObject() );
		assertEquals( "diddy.exception.XMLParseException",t_e.p_FullType() );
		// p_ToString(true) adds the cause chain; a plain ThrowableObject cause ends it with a
		// fixed sentence.
		assertEquals( "XMLParseException: bad tag\nCaused by a non-Diddy exception.",t_e.p_ToString( true ) );
	}
	@Test
	public void jsonNullsAndBrokenTextRaiseJsonError(){
		Play.start();
		c_JsonObject t_json=new c_JsonObject().m_JsonObject_new3( "{\"inner\": {\"a\": 1}, \"none\": null}" );
		// A JSON null read through p_Get2 comes back as the shared c_JsonNull instance, not as
		// Java null.
		assertSame( c_JsonNull.m_Instance(),t_json.p_Get2( "none",null ) );
		// p_GetInt must raise c_JsonError both for a null value and for a nested object.
		for(String t_bad : new String[]{"none","inner"}){
			try{
				t_json.p_GetInt( t_bad,0 );
				fail( t_bad );
			}catch(c_JsonError t_err){
			}
		}
		try{
			// A missing closing brace must raise c_JsonError rather than return a partial object.
			new c_JsonObject().m_JsonObject_new3( "{\"a\": 1" );
			fail();
		}catch(c_JsonError t_err){
		}
	}
}
