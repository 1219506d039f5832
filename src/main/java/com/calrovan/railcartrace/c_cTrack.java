/*
 * Record pairing a track id with its x and y position.
 */
package com.calrovan.railcartrace;

class c_cTrack
{
	public final c_cTrack m_cTrack_new(){
		return this;
	}

	int m_trackId=0;
	float m_posX=0;
	float m_posY=0;		
}
