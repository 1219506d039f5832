/*
 * p_IntValue parses the text as a double and truncates toward zero: "2.9" gives 2, "-2.9" gives -2
 * and "1e3" gives 1000.
 */
package com.calrovan.railcartrace;

/**
 * Keeps the number as its text.
 */
class c_JsonNumber extends c_JsonValue
{
	String m__value="";
	public final c_JsonNumber m_JsonNumber_new( String t_value ){
		super.m_JsonValue_new();
		m__value=t_value;
		return this;
	}
	public final int p_IntValue(){
		return (int)Double.parseDouble( m__value );
	}
}
