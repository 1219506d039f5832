/*
 * Float max and min, and int absolute value. g_Abs of Integer.MIN_VALUE stays negative because of
 * two's-complement overflow.
 */
package com.calrovan.railcartrace;

class bb_math2
{
	public static float g_Max2( float t_x,float t_y ){
		return t_x>t_y?t_x:t_y;
	}
	public static float g_Min2( float t_x,float t_y ){
		return t_x<t_y?t_x:t_y;
	}
	public static int g_Abs( int t_x ){
		return t_x<0?-t_x:t_x;
	}
}
