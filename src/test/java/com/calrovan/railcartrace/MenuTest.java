/*
 * Drives the main menu through taps at screen-pixel positions and checks what each page changes in
 * the game's static globals, in the audio device and in the URLs it opens. Every test begins with
 * startMenu, which relaunches the game and waits out its 1500 ms start-up. The globals live in
 * static fields, so values set before a relaunch, such as the sound settings, are still there on
 * the next start. Taps that change page go through tapAndFade, while buttons that act on the
 * current page are checked right after a plain tap.
 */
package com.calrovan.railcartrace;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MenuTest
{
	/**
	 * Returns the menu of a newly started game; Play.start closes any running game first, so each
	 * call is a relaunch.
	 */
	static c_cMenu startMenu(){
		Play.start();
		Play.waitMs( 1500 );
		return Play.app().m_myMenu;
	}
	// Taps and waits out the press delay and the fade.
	static void tapAndFade( float t_x,float t_y ){
		Play.tap( t_x,t_y );
		Play.waitMs( 700 );
	}
	@Test
	public void optionsToggleAndAreSavedOnBack(){
		c_cMenu t_menu=startMenu();
		// Opens the options page; its toggles act at once, so they use plain taps without waiting
		// for a fade.
		tapAndFade( 320,640 );
		Play.tap( 320,415 );
		assertEquals( 0,c_cGlobals.m_settingsSound );
		Play.tap( 320,550 );
		assertEquals( 0,c_cGlobals.m_settingsMusic );
		assertEquals( 0,bb_audio.g_MusicState() );
		// A second tap turns music back on, and the menu tune starts playing again.
		Play.tap( 320,550 );
		assertEquals( 1,bb_audio.g_MusicState() );
		assertEquals( "sounds/musicMenu.mp3",bb_audio.g_audioDevice.m_music );
		tapAndFade( 320,880 );
		// Back returns to state 0; the relaunch then checks that the toggles were kept, with sound
		// off and music on.
		assertEquals( 0,t_menu.m_menuState );
		startMenu();
		assertEquals( 0,c_cGlobals.m_settingsSound );
		assertEquals( 1,c_cGlobals.m_settingsMusic );
	}
	@Test
	public void statsShowSavedRecords(){
		startMenu();
		// The record is saved and the game relaunched before the stats page (state 3) is opened.
		c_cGlobals.m_scoreSRHighestScore=4321;
		c_cGlobals.m_saveScore();
		c_cMenu t_menu=startMenu();
		tapAndFade( 320,740 );
		assertEquals( 3,t_menu.m_menuState );
		assertEquals( 4321,c_cGlobals.m_scoreSRHighestScore );
		tapAndFade( 320,880 );
		assertEquals( 0,t_menu.m_menuState );
	}
	@Test
	public void guideOpensAndGoesBack(){
		c_cMenu t_menu=startMenu();
		tapAndFade( 320,840 );
		assertEquals( 1,t_menu.m_menuState );
		tapAndFade( 320,880 );
		assertEquals( 0,t_menu.m_menuState );
	}
	@Test
	public void storeSellsForGold(){
		c_cMenu t_menu=startMenu();
		c_cGlobals.m_playerGold=200;
		tapAndFade( 540,970 );
		assertEquals( 4,t_menu.m_menuState );
		// Prices follow from the gold: 200 to 190 costs 10 for a track, 190 to 165 costs 25 for
		// dynamite, and 165 to 15 costs 150 for crystals.
		Play.tap( 320,625 );
		assertEquals( 190,c_cGlobals.m_playerGold );
		assertEquals( 1,c_cGlobals.m_playerTracks );
		assertEquals( 1,t_menu.m_iconAnimation[0].m_isUsed );
		Play.tap( 320,712 );
		assertEquals( 165,c_cGlobals.m_playerGold );
		assertEquals( 1,c_cGlobals.m_playerDynamite );
		Play.tap( 320,800 );
		assertEquals( 15,c_cGlobals.m_playerGold );
		assertEquals( 1,c_cGlobals.m_playerCrystals );
		// With 15 gold left, a second crystal at 150 is refused: the gold stays the same and a
		// message is shown instead.
		Play.tap( 320,800 );
		assertEquals( 15,c_cGlobals.m_playerGold );
		assertEquals( 1,t_menu.m_messageIsShown );
		assertEquals( "You don't have enough gold!",t_menu.m_messageText );
		// A tap on the message closes it, once the 400 ms wait has passed.
		Play.tap( 320,700 );
		Play.waitMs( 400 );
		assertEquals( 0,t_menu.m_messageIsShown );
	}
	@Test
	public void goldPurchasesGoThroughTheStore(){
		c_cMenu t_menu=startMenu();
		tapAndFade( 540,970 );
		// Opens the gold page, which opens the store; the short wait lets the request be polled.
		Play.tap( 500,446 );
		Play.waitMs( 100 );
		assertEquals( 0,c_cGlobals.m_playerGold );
		assertTrue( t_menu.m_myIap.m__store.p_IsOpen() );
		assertFalse( t_menu.m_myIap.m__store.p_IsBusy() );
		// The BillingService class answers every purchase with result 1, which gives no gold, so
		// it is swapped for one that answers 0 before buying.
		t_menu.m_myIap.m__store.m__service=new BillingService(){
			void BuyProductAsync( String t_product ){
				m_result=0;
			}
		};
		Play.tap( 500,535 );
		Play.waitMs( 500 );
		assertEquals( 2500,c_cGlobals.m_playerGold );
		// With a new store object in place, the same tap only plays the alert sound and leaves the
		// gold as it was.
		t_menu.m_myIap.m__store=new c_MonkeyStore().m_MonkeyStore_new();
		Play.tap( 500,446 );
		Play.waitMs( 100 );
		assertEquals( "sounds/p/alert.wav",bb_audio.g_audioDevice.m_sound );
		assertEquals( 2500,c_cGlobals.m_playerGold );
	}
	@Test
	public void playLeadsThroughGuideAndSelectionToTheLevel(){
		c_cMenu t_menu=startMenu();
		tapAndFade( 320,540 );
		// The first Play tap shows state 6 before the selection page (state 5); after going back,
		// the second Play tap goes straight to state 5.
		assertEquals( 6,t_menu.m_menuState );
		tapAndFade( 320,880 );
		assertEquals( 5,t_menu.m_menuState );
		tapAndFade( 100,880 );
		tapAndFade( 320,540 );
		assertEquals( 5,t_menu.m_menuState );
		// While a track is locked, each tap on it shows a message, one with 25.000 and one with
		// 50.000, and each message is closed by a tap and a wait.
		Play.tap( 320,480 );
		assertTrue( t_menu.m_messageText.contains( "25.000" ) );
		Play.tap( 320,700 );
		Play.waitMs( 400 );
		Play.tap( 500,480 );
		assertTrue( t_menu.m_messageText.contains( "50.000" ) );
		Play.tap( 320,700 );
		Play.waitMs( 400 );
		// Once the jungle flag is set, the same tap selects track 1, which later becomes the level
		// theme.
		c_cGlobals.m_trackJungleOpen=1;
		Play.tap( 320,480 );
		assertEquals( 1,c_cGlobals.m_playerTrack );
		// Each cart button sits at its own x on y 750 and selects its index, 0 to 3.
		for(int t_cart=0;t_cart<4;t_cart=t_cart+1){
			Play.tap( new int[]{120,250,375,510}[t_cart],750 );
			assertEquals( t_cart,c_cGlobals.m_playerCart );
		}
		// Starting the level sets game state 1, with the chosen track as its theme.
		Play.tap( 450,880 );
		assertEquals( 1,Play.app().m_gameState );
		assertEquals( 1,Play.app().m_myLevel.m_levelTheme );
	}
	@Test
	public void shareAndWebsiteOpenTheirUrls(){
		startMenu();
		c_cGlobals.m_scoreSRHighestScore=4321;
		Play.tap( 540,820 );
		String t_url=Play.openedUrl();
		assertTrue( t_url.startsWith( "https://www.facebook.com/dialog/feed?" ) );
		// The score is URL-encoded into the feed dialog link, with spaces as %20.
		assertTrue( t_url.contains( "My%20best%20score%20is:%204321." ) );
		Play.waitMs( 100 );
		Play.tap( 130,1000 );
		assertEquals( "http://games.developer.example",Play.openedUrl() );
	}
}
