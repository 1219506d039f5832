package com.calrovan.railcartrace;

/**
 * Same fields as c_cIconAnimation. Its init method is named m_cIconAnimation_new.
 */
class c_cIconAnimation2
{
	public final c_cIconAnimation2 m_cIconAnimation_new(){
		return this;
	}

	int m_isUsed=0;
	int m_iconId=0;
	float m_alpha=0;
	float m_scale=0;
}
