/*
 * Boxes a float so it can be compared, converted or printed as an object.
 */
package com.calrovan.railcartrace;

class c_FloatObject
{
	float m_value=0.0f;
	public final c_FloatObject m_FloatObject_new( int t_value ){
		m_value=t_value;
		return this;
	}
	public final c_FloatObject m_FloatObject_new2( float t_value ){
		m_value=t_value;
		return this;
	}
	public final int p_ToInt(){
		// The cast truncates toward zero, so 2.9 gives 2 and -2.9 gives -2.
		return (int)m_value;
	}
	public final float p_ToFloat(){
		return m_value;
	}
	public final String p_ToString2(){
		return String.valueOf( m_value );
	}
	public final boolean p_Equals3( c_FloatObject t_box ){
		return m_value==t_box.m_value;
	}
	public final int p_Compare3( c_FloatObject t_box ){
		// Returns only -1, 0 or 1, and a NaN on either side fails both tests and yields 0.
		return ((m_value<t_box.m_value)?-1:(m_value>t_box.m_value)?1:0);
	}
	public final c_FloatObject m_FloatObject_new3(){
		return this;
	}
}
