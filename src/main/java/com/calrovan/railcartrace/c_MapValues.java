/*
 * Exposes a c_Map3's values for iteration, and each ObjectEnumerator call starts a new
 * c_ValueEnumerator at the map's first node.
 */
package com.calrovan.railcartrace;

class c_MapValues
{
	c_Map3 m_map=null;
	public final c_MapValues m_MapValues_new( c_Map3 t_map ){
		m_map=t_map;
		return this;
	}
	public final c_MapValues m_MapValues_new2(){
		return this;
	}
	public final c_ValueEnumerator p_ObjectEnumerator(){
		return new c_ValueEnumerator().m_ValueEnumerator_new( m_map.p_FirstNode() );
	}
}
