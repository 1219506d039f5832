/*
 * Record for one icon animation slot: usage flag, icon id, alpha and scale.
 */
package com.calrovan.railcartrace;

class c_cIconAnimation
{
	public final c_cIconAnimation m_cIconAnimation_new(){
		return this;
	}

	int m_isUsed=0;
	int m_iconId=0;
	float m_alpha=0;
	float m_scale=0;
}
