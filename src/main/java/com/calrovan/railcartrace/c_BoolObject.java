/*
 * Boxes a boolean so it can be held where an object is needed.
 */
package com.calrovan.railcartrace;

class c_BoolObject
{
	boolean m_value=false;
	public final c_BoolObject m_BoolObject_new( boolean t_value ){
		m_value=t_value;
		return this;
	}
}
