/*
 * Keeps the game's shared state as static fields (player profile, score records, sound and music
 * settings) and persists each group to its own file through m_fileHandler. Each load method reads
 * integers in the same order its save method writes them, and falls back to a reset method when
 * the file is absent, so the three files load independently. Save methods write their group and
 * then call p_SaveAll. Toggling or changing values here persists nothing until the matching save
 * method is called.
 */
package com.calrovan.railcartrace;

class c_cGlobals
{
	static int m_playerTracks,m_playerDynamite,m_playerCart,m_playerCrystals;
	static float m_playerSpeed;
	static int m_playerScoreToShow;
	static int m_playerScore,m_playerDistance,m_playerGold,m_playerTrack,m_playerLevelGold,m_playerLevelCrystals;
	/**
	 * Vertical offset read by c_cGui.p_render, which subtracts twice this value from the y of the
	 * pause button and arrows; a value of 20 raises them by 40 pixels.
	 */
	static int m_difY;
	/**
	 * Set to 1 only by m_newProfile; loading an existing profile leaves it untouched.
	 */
	static int m_gameNeverStarted;
	static int m_currentMusicTrack;
	
	/**
	 * Must be assigned before any load or save method runs, since each one dereferences it without
	 * a check.
	 */
	static c_VirtualFileSystem m_fileHandler;

	//functions to save / load data	
	public static int m_newProfile(){
		c_cGlobals.m_playerSpeed = 5;
		c_cGlobals.m_playerDistance = 0;
		c_cGlobals.m_playerGold = 0;
		c_cGlobals.m_playerCrystals = 0;
		c_cGlobals.m_playerTracks = 0;
		c_cGlobals.m_playerDynamite = 0;
		m_trackJungleOpen = 0;
		m_trackCaveOpen = 0;
		c_cGlobals.m_gameNeverStarted = 1;
		return 0;
	}

	public static int m_loadPlayer(){
		c_VirtualFileStream streamProfile = c_cGlobals.m_fileHandler.p_ReadFile("profile.txt");
		if(streamProfile!=null){
			bb_std_lang.print("am gasit fisierul de profile");
			c_cGlobals.m_playerGold = streamProfile.p_ReadInt();
			c_cGlobals.m_playerCrystals = streamProfile.p_ReadInt();
			c_cGlobals.m_playerTracks= streamProfile.p_ReadInt();
			c_cGlobals.m_playerDynamite = streamProfile.p_ReadInt();
			c_cGlobals.m_trackJungleOpen = streamProfile.p_ReadInt();
			c_cGlobals.m_trackCaveOpen = streamProfile.p_ReadInt();
			// Speed is not part of the profile file, so it is forced back to 5 on every load.
			c_cGlobals.m_playerSpeed = 5;
		}else{		
			bb_std_lang.print("nu am gasit fisier profile: new profile");
			c_cGlobals.m_newProfile();
		}
		return 0;
	}
	
	public static int m_resetScore(){
		c_cGlobals.m_scoreSRHighestScore = 0;
		c_cGlobals.m_scoreSRLongestRun = 0;
		c_cGlobals.m_scoreSRMostGold = 0;
		c_cGlobals.m_scoreSRMostCrystals = 0;
		c_cGlobals.m_scoreTotalDistance = 0;
		c_cGlobals.m_scoreTotalGold = 0;
		c_cGlobals.m_scoreTotalCrystals = 0;
		return 0;
	}

	/**
	 * Reads seven integers in the order m_saveScore writes them; a missing file zeroes every score
	 * field instead.
	 */
	public static int m_loadScore(){
		c_VirtualFileStream streamScore = c_cGlobals.m_fileHandler.p_ReadFile("score.txt");
		if(streamScore!=null){
			bb_std_lang.print("am gasit fisierul de score");
			c_cGlobals.m_scoreSRHighestScore = streamScore.p_ReadInt();
			c_cGlobals.m_scoreSRLongestRun = streamScore.p_ReadInt();
			c_cGlobals.m_scoreSRMostGold = streamScore.p_ReadInt();
			c_cGlobals.m_scoreSRMostCrystals = streamScore.p_ReadInt();
			c_cGlobals.m_scoreTotalDistance = streamScore.p_ReadInt();
			c_cGlobals.m_scoreTotalGold = streamScore.p_ReadInt();
			c_cGlobals.m_scoreTotalCrystals = streamScore.p_ReadInt();		
		}else{		
			bb_std_lang.print("nu am gasit fisier score: resetam score");
			c_cGlobals.m_resetScore();
		}
		return 0;
	}
	
	public static int m_defaultSettings(){
		c_cGlobals.m_settingsSound = 1;
		c_cGlobals.m_settingsMusic = 1;
		return 0;
	}

	public static int m_loadSettings(){
		c_VirtualFileStream streamSettings = c_cGlobals.m_fileHandler.p_ReadFile("settings.txt");
		if(streamSettings!=null){
			bb_std_lang.print("am gasit fisierul de settings");
			c_cGlobals.m_settingsSound = streamSettings.p_ReadInt();
			c_cGlobals.m_settingsMusic = streamSettings.p_ReadInt();
		}else{		
			bb_std_lang.print("nu am gasit fisier settings: default settings");
			c_cGlobals.m_defaultSettings();
		}
		return 0;
	}

	/**
	 * Any nonzero value turns off and 0 turns on; the change stays in memory only until
	 * m_saveSettings runs.
	 */
	public static int m_switchSound(){
		if(c_cGlobals.m_settingsSound==0){
			c_cGlobals.m_settingsSound = 1;
		}else{
			c_cGlobals.m_settingsSound = 0;
		}
		return 0;
	}

	public static int m_switchMusic(){
		if(c_cGlobals.m_settingsMusic==0){
			c_cGlobals.m_settingsMusic = 1;
		}else{
			c_cGlobals.m_settingsMusic = 0;
		}
		return 0;
	}

	public static int m_saveSettings(){
		c_VirtualFileStream streamSettings = c_cGlobals.m_fileHandler.p_WriteFile("settings.txt");
		streamSettings.p_WriteInt(c_cGlobals.m_settingsSound);
		streamSettings.p_WriteInt(c_cGlobals.m_settingsMusic);

		c_cGlobals.m_fileHandler.p_SaveAll();
		bb_std_lang.print("settings saved");
		return 0;
	}

	/**
	 * The write order here is the profile format that m_loadPlayer reads back, so add or reorder
	 * fields in both methods together.
	 */
	public static int m_savePlayer(){
		c_VirtualFileStream streamProfile = c_cGlobals.m_fileHandler.p_WriteFile("profile.txt");
		streamProfile.p_WriteInt(c_cGlobals.m_playerGold);
		streamProfile.p_WriteInt(c_cGlobals.m_playerCrystals);
		streamProfile.p_WriteInt(c_cGlobals.m_playerTracks);
		streamProfile.p_WriteInt(c_cGlobals.m_playerDynamite);
		streamProfile.p_WriteInt(c_cGlobals.m_trackJungleOpen);
		streamProfile.p_WriteInt(c_cGlobals.m_trackCaveOpen);

		c_cGlobals.m_fileHandler.p_SaveAll();
		bb_std_lang.print("profile saved");
		return 0;
	}

	public static int m_saveScore(){
		c_VirtualFileStream streamScore = c_cGlobals.m_fileHandler.p_WriteFile("score.txt");
		streamScore.p_WriteInt(c_cGlobals.m_scoreSRHighestScore);
		streamScore.p_WriteInt(c_cGlobals.m_scoreSRLongestRun);
		streamScore.p_WriteInt(c_cGlobals.m_scoreSRMostGold);
		streamScore.p_WriteInt(c_cGlobals.m_scoreSRMostCrystals);
		streamScore.p_WriteInt(c_cGlobals.m_scoreTotalDistance);
		streamScore.p_WriteInt(c_cGlobals.m_scoreTotalGold);
		streamScore.p_WriteInt(c_cGlobals.m_scoreTotalCrystals);
		
		c_cGlobals.m_fileHandler.p_SaveAll();
		bb_std_lang.print("score saved");
		return 0;
	}
	
	static int m_scoreSRHighestScore,m_scoreSRLongestRun,m_scoreSRMostGold,m_scoreSRMostCrystals,m_scoreTotalDistance,m_scoreTotalGold,m_scoreTotalCrystals;
	static int m_settingsSound,m_settingsMusic;
	/**
	 * Track unlock flags stored in the profile; both are 0 after a new profile.
	 */
	static int m_trackJungleOpen,m_trackCaveOpen;
}
