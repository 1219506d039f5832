/*
 * A sample known only by its asset path, which bb_audio passes to the device.
 */
package com.calrovan.railcartrace;

class c_Sound
{
	String m__path="";
	public final c_Sound m_Sound_new( String t_path ){
		m__path=t_path;
		return this;
	}
}
