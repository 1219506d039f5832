/*
 * A plain data record for an image moving from a position toward a destination, with an alpha
 * value and an in-use flag, all set by its users.
 */
package com.calrovan.railcartrace;

class c_cAnimMove extends Object{
	int m_isUsed;
	int m_destY;
	int m_posY;
	int m_destX;
	int m_posX;
	int m_imageId;
	float m_alpha;
	public c_cAnimMove() {
		m_isUsed=0;
		m_destY=0;
		m_posY=0;
		m_destX=0;
		m_posX=0;
		m_imageId=0;
		m_alpha=0.0f;
	}
	public final c_cAnimMove m_cAnimMove_new() {
		return this;
	}
}
