/*
 * The string-keyed map of virtual files, adding nothing to c_Map3.
 */
package com.calrovan.railcartrace;

class c_StringMap2 extends c_Map3
{
	public final c_StringMap2 m_StringMap_new(){
		super.m_Map_new();
		return this;
	}
}
