/*
 * Measures frame time. m_init stores the starting milliseconds, and each m_update turns the time
 * since the previous call into a factor relative to a 60 fps frame.
 */
package com.calrovan.railcartrace;

class c_cDeltaTimer extends Object{
	static float m_gDeltaFactor;
	static int m_gDeltaTime;
	public c_cDeltaTimer() {
	}
	static public void m_init() {
		m_gDeltaTime=bb_app.g_Millisecs();
	}
	static public void m_update() {
		int t_time=bb_app.g_Millisecs();
		// Example: 33 ms between updates gives a factor of about 1.98, and a 60 fps frame gives 1.
		// Skipping m_init leaves the stored time at 0, which makes the first factor huge.
		m_gDeltaFactor=(t_time-m_gDeltaTime)/16.666666f/*1.0e3/60.0*/;
		m_gDeltaTime=t_time;
	}
}
