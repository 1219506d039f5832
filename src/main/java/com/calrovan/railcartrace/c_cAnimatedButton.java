/*
 * A plain data record for a button's position, state, pressed flag and a timestamp of its last
 * check.
 */
package com.calrovan.railcartrace;

class c_cAnimatedButton extends Object{
	int m_state;
	int m_pressed;
	int m_posX;
	int m_posY;
	float m_lastCheck;
	public c_cAnimatedButton() {
		m_state=0;
		m_pressed=0;
		m_posX=0;
		m_posY=0;
		m_lastCheck=0.0f;
	}
	public final c_cAnimatedButton m_cAnimatedButton_new() {
		return this;
	}
}
