/*
 * Record for one map object: type, position in pixels and tiles, scale and danger fade.
 */
package com.calrovan.railcartrace;

class c_cObject
{
	public final c_cObject m_cObject_new(){
		return this;
	}

	int m_isUsed=0;
	int m_type=0;
	int m_posX=0;
	float m_posY=0;
	int m_tileX=0;
	int m_tileY=0;
	float m_scale=0;
	int m_scaleDir=0;
	int m_mapId=0;
	
	float m_dangerAlpha=0;
	int m_dangerDir=0;
}
