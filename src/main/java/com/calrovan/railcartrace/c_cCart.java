/*
 * Holds the state of the player's cart: position, track and direction data, plus the timed
 * power-up modes. p_init resets it for a new run. Each enable method sets its flag and stamps
 * c_cDeltaTimer.m_gDeltaTime, so the timer must have been initialised for those stamps to be
 * meaningful.
 */
package com.calrovan.railcartrace;

class c_cCart extends Object{
	float m_posX;
	float m_posY;
	float m_posInTile;
	float m_angle;
	int m_matrixId;
	int m_mapId;
	int m_tileX;
	int m_dirUser;
	int m_dir;
	int m_dirTrack;
	int m_dirTileX;
	int m_isDead;
	int m_godMode;
	int m_shieldMode;
	int m_magnetMode;
	float m_magnetModeLastCheck;
	int m_isCounting;
	float m_countingLastCheck;
	int m_countingSeconds;
	float m_godModeLastCheck;
	float m_flashLastCheck;
	float m_flashAlpha;
	int m_flashDirection;
	float m_shieldModeLastCheck;
	float m_shieldAlpha;
	int m_shieldDirection;
	int m_bufferProgressValue;
	public c_cCart() {
		m_posX=0.0f;
		m_posY=0.0f;
		m_posInTile=0.0f;
		m_angle=0.0f;
		m_matrixId=0;
		m_mapId=0;
		m_tileX=0;
		m_dirUser=0;
		m_dir=0;
		m_dirTrack=0;
		m_dirTileX=0;
		m_isDead=0;
		m_godMode=0;
		m_shieldMode=0;
		m_magnetMode=0;
		m_magnetModeLastCheck=0.0f;
		m_isCounting=0;
		m_countingLastCheck=0.0f;
		m_countingSeconds=0;
		m_godModeLastCheck=0.0f;
		m_flashLastCheck=0.0f;
		m_flashAlpha=0.0f;
		m_flashDirection=0;
		m_shieldModeLastCheck=0.0f;
		m_shieldAlpha=0.0f;
		m_shieldDirection=0;
		m_bufferProgressValue=0;
	}
	public final c_cCart m_cCart_new() {
		return this;
	}
	/**
	 * Resets position, direction and mode flags only. The counting, flash and shield timing fields
	 * keep their previous values.
	 */
	public final int p_init() {
		m_posX=320.0f;
		m_posY=850.0f;
		m_posInTile=0.0f;
		m_angle=0.0f;
		m_matrixId=0;
		m_mapId=0;
		m_tileX=1;
		m_dirUser=0;
		m_dir=m_dirUser;
		m_dirTrack=320;
		m_dirTileX=1;
		m_isDead=0;
		m_godMode=0;
		m_shieldMode=0;
		m_magnetMode=0;
		return 0;
	}
	public final int p_enableMagnet() {
		m_magnetMode=1;
		// The stamp is the millisecond time of the last timer update, so the time elapsed since
		// enabling can be measured against it.
		m_magnetModeLastCheck=c_cDeltaTimer.m_gDeltaTime;
		return 0;
	}
	public final int p_startCounting() {
		m_isCounting=1;
		m_countingLastCheck=c_cDeltaTimer.m_gDeltaTime;
		// The countdown always starts from 3 seconds.
		m_countingSeconds=3;
		return 0;
	}
	public final int p_enableGodMode() {
		m_godMode=1;
		m_godModeLastCheck=c_cDeltaTimer.m_gDeltaTime;
		m_flashLastCheck=c_cDeltaTimer.m_gDeltaTime;
		// Alpha starts at full, so only a downward direction keeps it in range at first.
		m_flashAlpha=1.0f;
		m_flashDirection=-1;
		return 0;
	}
	public final int p_enableShield() {
		m_shieldMode=1;
		m_shieldModeLastCheck=c_cDeltaTimer.m_gDeltaTime;
		m_shieldAlpha=1.0f;
		m_shieldDirection=-1;
		return 0;
	}
	public final int p_disableMagnet() {
		m_magnetMode=0;
		return 0;
	}
	public final int p_disableShield() {
		m_shieldMode=0;
		return 0;
	}
	public final int p_disableGodMode() {
		m_godMode=0;
		// Turning off god mode also switches the magnet off.
		p_disableMagnet();
		return 0;
	}
}
