package com.calrovan.railcartrace;

/**
 * Boxes an int so it can be compared, converted or printed as an object.
 */
class c_IntObject
{
	int m_value=0;
	public final c_IntObject m_IntObject_new( int t_value ){
		m_value=t_value;
		return this;
	}
	public final c_IntObject m_IntObject_new2( float t_value ){
		// The float is truncated toward zero, so 3.7 stores 3.
		m_value=(int)t_value;
		return this;
	}
	public final int p_ToInt(){
		return m_value;
	}
	public final float p_ToFloat(){
		return m_value;
	}
	public final String p_ToString2(){
		return String.valueOf( m_value );
	}
	public final boolean p_Equals2( c_IntObject t_box ){
		return m_value==t_box.m_value;
	}
	public final int p_Compare2( c_IntObject t_box ){
		// The difference carries the order: 7 against 3 gives 4, and a positive result means this
		// value is greater.
		return m_value-t_box.m_value;
	}
	public final c_IntObject m_IntObject_new3(){
		return this;
	}
}
