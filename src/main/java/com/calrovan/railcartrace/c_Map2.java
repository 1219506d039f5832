package com.calrovan.railcartrace;

/**
 * Base of the int-keyed maps.
 */
abstract class c_Map2
{
	public final c_Map2 m_Map_new(){
		return this;
	}
}
