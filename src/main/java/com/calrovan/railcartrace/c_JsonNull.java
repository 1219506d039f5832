package com.calrovan.railcartrace;

/**
 * Represents JSON null, and Instance returns the shared object held in the static m__instance
 * field.
 */
class c_JsonNull extends c_JsonValue
{
	static c_JsonNull m__instance;
	public final c_JsonNull m_JsonNull_new(){
		super.m_JsonValue_new();
		return this;
	}
	public static c_JsonNull m_Instance(){
		return m__instance;
	}
}
