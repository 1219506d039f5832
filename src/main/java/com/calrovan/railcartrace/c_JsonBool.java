/*
 * A JSON true or false, as produced by c_JsonParser.
 */
package com.calrovan.railcartrace;

class c_JsonBool extends c_JsonValue
{
	boolean m__value=false;
	public final c_JsonBool m_JsonBool_new( boolean t_value ){
		super.m_JsonValue_new();
		m__value=t_value;
		return this;
	}
}
