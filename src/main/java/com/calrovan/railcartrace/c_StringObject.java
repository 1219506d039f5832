/*
 * Boxes a String so it can be held where an object is needed.
 */
package com.calrovan.railcartrace;

class c_StringObject
{
	String m_value="";
	public final c_StringObject m_StringObject_new( String t_value ){
		m_value=t_value;
		return this;
	}
}
