package com.calrovan.railcartrace;

class bb_random
{
	static int g_Seed=1234;
	/**
	 * Steps a linear congruential generator on g_Seed and scales its top 23 bits into [low, high):
	 * the same seed gives the same numbers.
	 */
	public static float g_Rnd2( float t_low,float t_high ){
		g_Seed=g_Seed*1664525+1013904223;
		float t_rnd=(float)(g_Seed>>>9)/8388608.0f;
		return t_low+(t_high-t_low)*t_rnd;
	}
}
