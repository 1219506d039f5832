/*
 * Holds the name of one registered class for bb_reflection, such as "monkey.lang.Object".
 */
package com.calrovan.railcartrace;

class c_ClassInfo
{
	String m__name="";
	public final c_ClassInfo m_ClassInfo_new( String t_name ){
		m__name=t_name;
		return this;
	}
	public final String p_Name(){
		return m__name;
	}
}
