/*
 * Abstract base for JSON values, whose default IntValue calls bb_json.g_ThrowError and returns 0
 * if that call returns.
 */
package com.calrovan.railcartrace;

abstract class c_JsonValue
{
	public final c_JsonValue m_JsonValue_new(){
		return this;
	}
	public int p_IntValue(){
		bb_json.g_ThrowError();
		return 0;
	}
}
