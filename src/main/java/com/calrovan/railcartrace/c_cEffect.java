/*
 * A plain data record for a frame-by-frame effect, holding its position, frame count, pause
 * between frames, current frame, type and in-use flag.
 */
package com.calrovan.railcartrace;

class c_cEffect extends Object{
	int m_isUsed;
	int m_posX;
	float m_posY;
	int m_numberOfFrames;
	int m_pauseBetweenFrames;
	float m_lastCheck;
	int m_currentFrame;
	int m_isFinalExplosion;
	int m_type;
	public c_cEffect() {
		m_isUsed=0;
		m_posX=0;
		m_posY=0.0f;
		m_numberOfFrames=0;
		m_pauseBetweenFrames=0;
		m_lastCheck=0.0f;
		m_currentFrame=0;
		m_isFinalExplosion=0;
		m_type=0;
	}
	public final c_cEffect m_cEffect_new() {
		return this;
	}
}
