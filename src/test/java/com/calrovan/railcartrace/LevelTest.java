/*
 * Robolectric play-throughs of a level. startLevel taps through the menus into a run and captures
 * System.out, so heard can check which sound files were played. clear empties the track of stones
 * and bonuses, and crash wrecks the cart. The runs check scrolling, score and speed, steering,
 * pickups and the magnet, holes and stones, the pause menu, reviving with a crystal, the game-over
 * tally with its unlocks and totals, and reading the profile back after a relaunch. Play.waitMs
 * lets the game tick for that long.
 */
package com.calrovan.railcartrace;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LevelTest
{
	/**
	 * The real stdout, put back after each test because startLevel redirects output.
	 */
	static PrintStream m_stdout=System.out;
	/**
	 * Collects printed output; heard searches it for a sound file name.
	 */
	static ByteArrayOutputStream m_out=new ByteArrayOutputStream();
	// Main menu Play, the first game's guide Continue, then OK on track and cart selection.
	static c_cLevel startLevel(){
		Play.start();
		Play.waitMs( 1500 );
		Play.tap( 320,540 );
		Play.waitMs( 1000 );
		Play.tap( 320,880 );
		Play.waitMs( 1000 );
		Play.tap( 450,880 );
		Play.waitMs( 50 );
		// Output is reset only after the menu taps, so heard sees sounds from the run alone.
		m_out.reset();
		System.setOut( new PrintStream( m_out,true ) );
		return Play.app().m_myLevel;
	}
	// Plain track in every row, no stones, no bonuses: the next random ones are 2.4 s (bonuses)
	// and 4.8 s (obstacles) away from the cart.
	static void clear( c_cLevel t_level ){
		// Indexes cover 15 rows per lane, 10 stones and 30 bonuses.
		for(int t_i=0;t_i<=14;t_i++){
			t_level.m_trackLeft[t_i].m_trackId=0;
			t_level.m_trackMid[t_i].m_trackId=0;
			t_level.m_trackRight[t_i].m_trackId=0;
		}
		for(int t_i=0;t_i<=9;t_i++){
			t_level.m_myStone[t_i].m_isUsed=0;
		}
		for(int t_i=0;t_i<=29;t_i++){
			t_level.m_myBonus[t_i].m_isUsed=0;
		}
	}
	// A stone on the cart crashes it; the impact plays, then the crashed screen shows.
	static void crash( c_cLevel t_level ){
		// x 320 is the middle lane, where the cart starts (tileX 1).
		t_level.p_addStone( 320,830 );
		Play.waitMs( 1200 );
		assertEquals( 3,t_level.m_levelState );
	}
	static boolean heard( String t_sound ){
		// A sound counts if its name was printed at least once since the last reset.
		return m_out.toString().contains( t_sound );
	}
	@After
	public void restoreOut(){
		System.setOut( m_stdout );
	}
	@Test
	public void runScrollsScoresSteersPicksUpAndFiresMagnet(){
		c_cLevel t_level=startLevel();
		// Game state 1 is a run in progress, with the level tune playing.
		assertEquals( 1,Play.app().m_gameState );
		assertEquals( "sounds/musicLevel.mp3",bb_audio.g_audioDevice.m_music );
		Play.waitMs( 2000 );
		int t_distance=c_cGlobals.m_playerDistance;
		// About 2 s of play covers at least 3 distance units, and the score is exactly 10 per
		// unit.
		assertTrue( t_distance>=3 );
		assertEquals( t_distance*10,c_cGlobals.m_playerScore );
		assertTrue( t_level.m_algoritm2>=t_distance );
		// Speed is still the starting 5.0 early in the run.
		assertEquals( 5.0f,c_cGlobals.m_playerSpeed,0.0f );
		clear( t_level );
		// Moving the distance to 99 means it passes 100 within 0.5 s. Speed then rises to 5.5, and
		// the "100" badge shows above its resting y of 150.
		c_cGlobals.m_playerDistance=99;
		Play.waitMs( 500 );
		assertEquals( 5.5f,c_cGlobals.m_playerSpeed,0.0f );
		assertEquals( 1,t_level.m_myGui.m_distanceIsVisible );
		assertEquals( "100",t_level.m_myGui.m_distanceText );
		assertTrue( t_level.m_myGui.m_distancePosY<150.0f );
		// A left tap waits for a switch tile in the cart's lane.
		Play.tap( 100,600 );
		Play.waitMs( 300 );
		// Plain middle track has no switch, so after the left tap the cart is still in lane 1.
		assertEquals( 1,t_level.m_myCart.m_tileX );
		for(int t_i=0;t_i<=14;t_i++){
			// With trackId 3 in every middle row, the waiting left turn happens within 0.8 s,
			// putting the cart in lane 0 at x 200.
			t_level.m_trackMid[t_i].m_trackId=3;
		}
		Play.waitMs( 800 );
		assertEquals( 0,t_level.m_myCart.m_tileX );
		assertEquals( 200.0f,t_level.m_myCart.m_posX,0.0f );
		// By now the distance badge is back at y 150.
		assertEquals( 150.0f,t_level.m_myGui.m_distancePosY,0.0f );
		clear( t_level );
		// Types 15 to 17 placed on the cart in its new lane give one gold, one crystal and the
		// shield within 50 ms.
		t_level.p_addBonus( 15,200,800 );
		t_level.p_addBonus( 16,200,800 );
		t_level.p_addBonus( 17,200,800 );
		Play.waitMs( 50 );
		assertEquals( 1,c_cGlobals.m_playerGold );
		assertEquals( 1,c_cGlobals.m_playerCrystals );
		assertEquals( 1,t_level.m_myCart.m_shieldMode );
		// The bar fills in 114 s and a tap on it fires the magnet.
		t_level.m_myGui.m_magnetSecondsPast=113;
		Play.tap( 300,1100 );
		// 113 of 114 s shows as 99, so this tap does not fire; about one more second fills the bar
		// to 100.
		assertEquals( 99.0f,t_level.m_myGui.m_magnetProgress,0.0f );
		assertEquals( 0,t_level.m_myCart.m_magnetMode );
		Play.waitMs( 1100 );
		assertEquals( 100.0f,t_level.m_myGui.m_magnetProgress,0.0f );
		Play.tap( 300,1100 );
		assertEquals( 1,t_level.m_myCart.m_magnetMode );
		// Firing the magnet empties the bar to 0.
		assertEquals( 0.0f,t_level.m_myGui.m_magnetProgress,0.0f );
		// With the magnet on, gold is pulled in from 300 px; a magnet pickup ends the shield.
		t_level.p_addBonus( 15,200,600 );
		Play.waitMs( 50 );
		// Gold 200 px above the earlier pickup spot is still collected, because the magnet is on.
		assertEquals( 2,c_cGlobals.m_playerGold );
		// The magnet is turned off first so a type 18 pickup can be seen turning it on, and ending
		// the shield.
		t_level.m_myCart.p_disableMagnet();
		t_level.p_addBonus( 18,200,800 );
		Play.waitMs( 50 );
		assertEquals( 1,t_level.m_myCart.m_magnetMode );
		assertEquals( 0,t_level.m_myCart.m_shieldMode );
	}
	@Test
	public void holesAndStonesCrashOrAreClearedWithStock(){
		c_cLevel t_level=startLevel();
		clear( t_level );
		// Picks the middle row whose y lies in [280, 400), so the hole is on screen but far above
		// the cart.
		int t_row=0;
		for(int t_i=0;t_i<=14;t_i++){
			if(t_level.m_trackMid[t_i].m_posY<400.0f && t_level.m_trackMid[t_i].m_posY>=280.0f){
				t_row=t_i;
			}
		}
		// trackId -1 makes the row a gap, and p_addHoleInTracks adds the hole at that row.
		t_level.m_trackMid[t_row].m_trackId=-1;
		t_level.p_addHoleInTracks( 260,(int)t_level.m_trackMid[t_row].m_posY,1,t_row );
		t_level.p_addStone( 440,300 );
		// A tap 55 px below the row's y aims at the hole, and the next tap at the stone, whose x
		// is 440.
		Play.tap( 330,t_level.m_trackMid[t_row].m_posY+55 );
		Play.tap( 460,t_level.m_myStone[0].m_posY );
		// With no tracks or dynamite in stock, both taps only play noResources.wav and leave the
		// gap and the stone in place.
		assertTrue( heard( "noResources.wav" ) );
		assertEquals( -1,t_level.m_trackMid[t_row].m_trackId );
		assertEquals( 1,t_level.m_myStone[0].m_isUsed );
		// Output is reset so the checks below show that noResources.wav is not played again.
		m_out.reset();
		// With one of each in stock, the same taps lay track (trackId back to 0) and blow up the
		// stone, using up both.
		c_cGlobals.m_playerTracks=1;
		c_cGlobals.m_playerDynamite=1;
		Play.tap( 330,t_level.m_trackMid[t_row].m_posY+55 );
		assertEquals( 0,t_level.m_trackMid[t_row].m_trackId );
		assertEquals( 0,c_cGlobals.m_playerTracks );
		Play.tap( 460,t_level.m_myStone[0].m_posY );
		assertEquals( 0,t_level.m_myStone[0].m_isUsed );
		assertEquals( 0,c_cGlobals.m_playerDynamite );
		assertTrue( heard( "buildRail.wav" ) && heard( "explosion2.wav" ) );
		assertFalse( heard( "noResources.wav" ) );
		// Gap rows laid as rows scroll in: a stone in any lane, the right one too, starts on the
		// new row above the screen.
		int t_right=0;
		for(int t_n=0;t_n<30;t_n++){
			clear( t_level );
			t_level.m_algoritm2=0;
			int t_last=0;
			// Finds the lowest middle row, the one with the largest y.
			for(int t_i=0;t_i<=14;t_i++){
				if(t_level.m_trackMid[t_i].m_posY>t_level.m_trackMid[t_last].m_posY){
					t_last=t_i;
				}
			}
			// Scrolls by exactly the amount that takes that row to y 1136. The row is reused as
			// the new row above the screen, so any stone laid with it must share its y within 1
			// px.
			t_level.p_updateTracksPosition( 1136.0f-t_level.m_trackMid[t_last].m_posY );
			for(int t_i=0;t_i<=9;t_i++){
				if(t_level.m_myStone[t_i].m_isUsed==1){
					assertEquals( t_level.m_trackMid[t_last].m_posY,t_level.m_myStone[t_i].m_posY,1.0f );
					// Counts stones placed in the right lane at x 440; 30 rounds give the random
					// placement a chance to choose it.
					t_right+=t_level.m_myStone[t_i].m_posX==440?1:0;
				}
			}
		}
		assertTrue( t_right>0 );
		// A new row's gold at x 200 needs track in the left lane (t_2), at x 440 in the right (t_0).
		t_level.m_algoritmGold=3;
		t_level.m_algoritmCrystal=0;
		t_level.m_algoritmMagnetOrShield=0;
		// The first row lacks the left lane (t_2 is -1), the second the right lane (t_0 is -1).
		int[][] t_rows={{0,0,-1},{-1,0,0}};
		for(int t_lane=0;t_lane<=2;t_lane+=2){
			for(int[] t_tracks:t_rows){
				clear( t_level );
				t_level.m_goldLocationForCurrentSet=t_lane;
				t_level.p_addBonusesOnTracks( t_tracks[0],t_tracks[1],t_tracks[2] );
				// Lane 0 checks t_tracks[2] and lane 2 checks t_tracks[0]: gold appears as bonus 0
				// only when that lane has track. For example, lane 0 with {0,0,-1} expects 0.
				assertEquals( t_tracks[2-t_lane]==-1?0:1,t_level.m_myBonus[0].m_isUsed );
			}
		}
		clear( t_level );
		// A gap under the cart: the explosion plays, then the crashed screen shows.
		for(int t_i=0;t_i<=14;t_i++){
			// Every middle row is a gap, so the cart in the middle lane falls wherever the scroll
			// stands.
			t_level.m_trackMid[t_i].m_trackId=-1;
		}
		Play.waitMs( 500 );
		assertEquals( 1,t_level.m_myCart.m_isDead );
		assertTrue( heard( "explosion3.wav" ) );
		// Within 0.5 s the cart is dead while the state is still 0 during the explosion; 1.2 s
		// later the state is 3.
		assertEquals( 0,t_level.m_levelState );
		Play.waitMs( 1200 );
		assertEquals( 3,t_level.m_levelState );
	}
	@Test
	public void pauseTogglesOpensStoreResumesAfterCountdownAndExits(){
		c_cLevel t_level=startLevel();
		// The tap at (600,1100) pauses the run; state 1 is paused.
		Play.tap( 600,1100 );
		assertEquals( 1,t_level.m_levelState );
		int t_distance=c_cGlobals.m_playerDistance;
		// In the pause menu, y 415 toggles sound and y 550 toggles music; turning music off stops
		// playback.
		Play.tap( 320,415 );
		assertEquals( 0,c_cGlobals.m_settingsSound );
		Play.tap( 320,550 );
		assertEquals( 0,c_cGlobals.m_settingsMusic );
		assertEquals( 0,bb_audio.g_MusicState() );
		// Turning music back on restarts the level tune as track 1.
		Play.tap( 320,550 );
		assertEquals( "sounds/musicLevel.mp3",bb_audio.g_audioDevice.m_music );
		assertEquals( 1,c_cGlobals.m_currentMusicTrack );
		// When the level tune ends, the menu tune follows.
		bb_audio.g_StopMusic();
		Play.waitMs( 50 );
		assertEquals( "sounds/musicMenu.mp3",bb_audio.g_audioDevice.m_music );
		// (320,680) opens the store as state 4. Once it has settled, (320,880) goes back to pause
		// and (450,880) resumes.
		Play.tap( 320,680 );
		assertEquals( 4,t_level.m_levelState );
		Play.waitMs( 200 );
		Play.tap( 320,880 );
		assertEquals( 1,t_level.m_levelState );
		Play.tap( 450,880 );
		assertEquals( 0,t_level.m_levelState );
		// After resuming, a countdown holds the distance for about 2.5 s; by 3.5 s it is counting
		// up again.
		Play.waitMs( 2500 );
		assertEquals( t_distance,c_cGlobals.m_playerDistance );
		Play.waitMs( 1000 );
		assertEquals( 0,t_level.m_myCart.m_isCounting );
		assertTrue( c_cGlobals.m_playerDistance>t_distance );
		// Suspending the app pauses the run.
		Play.m_game.onPause();
		// With ticking on, onPause calls OnSuspend, which pauses the run. onResume restarts
		// ticking but leaves the run paused.
		assertEquals( 1,t_level.m_levelState );
		Play.m_game.onResume();
		Play.waitMs( 100 );
		assertEquals( 1,t_level.m_levelState );
		c_cGlobals.m_playerGold=7;
		// (150,880) leaves to the main menu, which saves, so the state string contains
		// profile.txt.
		Play.tap( 150,880 );
		assertEquals( 0,Play.app().m_gameState );
		assertEquals( 0,Play.app().m_myMenu.m_menuState );
		assertTrue( bb_app.g_LoadState().contains( "profile.txt" ) );
	}
	@Test
	public void crashedScreenRevivesWithCrystalAndOpensStore(){
		c_cLevel t_level=startLevel();
		clear( t_level );
		crash( t_level );
		// (320,480) on the crashed screen is revive. With no crystals it shows a message instead.
		Play.tap( 320,480 );
		assertEquals( 3,t_level.m_levelState );
		assertEquals( 1,t_level.m_messageIsShown );
		assertTrue( t_level.m_messageText.startsWith( "No crystals available" ) );
		// (320,700) dismisses the message.
		Play.tap( 320,700 );
		assertEquals( 0,t_level.m_messageIsShown );
		// From the crashed screen (320,680) opens the store as state 5, and (320,880) goes back to
		// state 3.
		Play.tap( 320,680 );
		assertEquals( 5,t_level.m_levelState );
		Play.waitMs( 200 );
		Play.tap( 320,880 );
		assertEquals( 3,t_level.m_levelState );
		// One crystal: revive spends it, restarts the run and gives god mode for between 2.8 s and
		// 3.1 s.
		c_cGlobals.m_playerCrystals=1;
		Play.tap( 320,480 );
		assertEquals( 0,t_level.m_levelState );
		assertEquals( 0,c_cGlobals.m_playerCrystals );
		assertEquals( 0,t_level.m_myCart.m_isDead );
		assertEquals( 1,t_level.m_myCart.m_godMode );
		Play.waitMs( 2800 );
		assertEquals( 1,t_level.m_myCart.m_godMode );
		Play.waitMs( 300 );
		assertEquals( 0,t_level.m_myCart.m_godMode );
		assertEquals( 0,t_level.m_myCart.m_isDead );
	}
	@Test
	public void gameOverTalliesSavesUnlocksRestartsSharesAndReturns(){
		c_cLevel t_level=startLevel();
		clear( t_level );
		// The run's crystals, gold and distance are set directly, so the tally can be checked
		// against them.
		c_cGlobals.m_playerLevelCrystals=2;
		c_cGlobals.m_playerLevelGold=3;
		c_cGlobals.m_playerDistance=25;
		crash( t_level );
		// On the crashed screen (320,880) gives up; state 2 is game over.
		Play.tap( 320,880 );
		assertEquals( 2,t_level.m_levelState );
		Play.waitMs( 1000 );
		// After 1 s the tally has finished, shown by m_goCurrentCheck at -1. A score of 300
		// becomes the best score, but it does not open the jungle track.
		assertEquals( -1,t_level.m_goCurrentCheck );
		assertEquals( 2,t_level.m_goCrystals );
		assertEquals( 3,t_level.m_goGold );
		assertEquals( 25,t_level.m_goDistance );
		assertEquals( 300,t_level.m_goScore );
		assertEquals( 300,c_cGlobals.m_scoreSRHighestScore );
		assertEquals( 0,c_cGlobals.m_trackJungleOpen );
		int t_total=c_cGlobals.m_scoreTotalDistance;
		// Restart, then a run worth 25000: a tap skips the tally.
		Play.tap( 450,880 );
		// (450,880) restarts: state 0, with the distance back at 0.
		assertEquals( 0,t_level.m_levelState );
		assertEquals( 0,c_cGlobals.m_playerDistance );
		clear( t_level );
		// Distance 2500 scores at least 25000, which opens the jungle track but not the cave.
		c_cGlobals.m_playerDistance=2500;
		crash( t_level );
		Play.tap( 320,880 );
		Play.waitMs( 50 );
		// 50 ms in, the tally is still running; the same (450,880) point then jumps it to the end.
		assertNotEquals( -1,t_level.m_goCurrentCheck );
		Play.tap( 450,880 );
		assertEquals( -1,t_level.m_goCurrentCheck );
		assertTrue( t_level.m_goScore>=25000 );
		assertEquals( t_level.m_goScore,c_cGlobals.m_scoreSRHighestScore );
		// The longest run is recorded as the run's distance.
		assertEquals( c_cGlobals.m_playerDistance,c_cGlobals.m_scoreSRLongestRun );
		assertEquals( 1,c_cGlobals.m_trackJungleOpen );
		assertEquals( 0,c_cGlobals.m_trackCaveOpen );
		// The run is added to the totals once: not again on later frames, on sharing or on leaving.
		t_total+=c_cGlobals.m_playerDistance;
		Play.waitMs( 100 );
		// (320,780) shares; the opened link carries the score URL-encoded, with spaces as %20.
		Play.tap( 320,780 );
		assertTrue( Play.openedUrl().contains( "I%20just%20scored:%20"+c_cGlobals.m_playerScore+"." ) );
		assertEquals( t_total,c_cGlobals.m_scoreTotalDistance );
		// After a restart, distance 5000 raises the speed to 7.5 within 0.5 s.
		Play.tap( 450,880 );
		clear( t_level );
		c_cGlobals.m_playerDistance=5000;
		Play.waitMs( 500 );
		assertEquals( 7.5f,c_cGlobals.m_playerSpeed,0.0f );
		crash( t_level );
		Play.tap( 320,880 );
		Play.waitMs( 50 );
		Play.tap( 450,880 );
		// This run opens the cave track.
		assertEquals( 1,c_cGlobals.m_trackCaveOpen );
		t_total+=c_cGlobals.m_playerDistance;
		// Returning to the menu adds nothing more: the total has grown by exactly the two later
		// runs, and the menu shows a congratulation message.
		Play.tap( 150,880 );
		assertEquals( t_total,c_cGlobals.m_scoreTotalDistance );
		assertEquals( 0,Play.app().m_gameState );
		assertEquals( 1,Play.app().m_myMenu.m_messageIsShown );
		assertTrue( Play.app().m_myMenu.m_messageText.startsWith( "Congratulations!" ) );
		// The next run from the menu starts again at the first speed.
		Play.waitMs( 1500 );
		// Dismisses the message, taps Play, then OK. The guide tapped through in startLevel is not
		// shown this time.
		Play.tap( 320,700 );
		Play.waitMs( 1500 );
		Play.tap( 320,540 );
		Play.waitMs( 1000 );
		Play.tap( 450,880 );
		Play.waitMs( 50 );
		assertEquals( 1,Play.app().m_gameState );
		// Speed is back at 5.0 even though the previous run ended at 7.5.
		assertEquals( 5.0f,c_cGlobals.m_playerSpeed,0.0f );
	}
	@Test
	public void relaunchReadsBackProfileAndRecords(){
		c_cLevel t_level=startLevel();
		clear( t_level );
		// A type 15 pickup at the cart gives 1 gold, which must come back after the relaunch as
		// the most gold.
		t_level.p_addBonus( 15,320,800 );
		c_cGlobals.m_playerTracks=4;
		c_cGlobals.m_playerDistance=2600;
		crash( t_level );
		Play.tap( 320,880 );
		Play.waitMs( 50 );
		Play.tap( 450,880 );
		Play.tap( 150,880 );
		int t_score=c_cGlobals.m_scoreSRHighestScore;
		int t_total=c_cGlobals.m_scoreTotalDistance;
		assertTrue( t_score>=26000 );
		// Clears profile and scores in memory, so the values checked below can only come from the
		// saved state read by the new Play.start.
		c_cGlobals.m_newProfile();
		c_cGlobals.m_resetScore();
		Play.start();
		Play.waitMs( 100 );
		assertEquals( 1,c_cGlobals.m_playerGold );
		assertEquals( 4,c_cGlobals.m_playerTracks );
		assertEquals( 1,c_cGlobals.m_trackJungleOpen );
		assertEquals( t_score,c_cGlobals.m_scoreSRHighestScore );
		assertEquals( t_total,c_cGlobals.m_scoreTotalDistance );
		assertEquals( 1,c_cGlobals.m_scoreSRMostGold );
	}
}
