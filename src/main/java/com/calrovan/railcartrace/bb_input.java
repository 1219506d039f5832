package com.calrovan.railcartrace;

/**
 * Touch state of the first finger, fed by the host's view.
 */
class bb_input
{
	static int g__down;
	static int g__hits;
	static float g__x;
	static float g__y;
	public static int g_MouseDown( int t_button ){
		return g__down;
	}
	// Presses since the last update.
	public static int g_MouseHit( int t_button ){
		return g__hits;
	}
	public static float g_MouseX(){
		return g__x;
	}
	public static float g_MouseY(){
		return g__y;
	}
}
