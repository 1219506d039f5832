/*
 * Keeps virtual file streams by name in a TreeMap. p_FirstNode and p_Values therefore walk the
 * files in key order.
 */
package com.calrovan.railcartrace;

/**
 * String-keyed map of virtual files, its nodes kept in key order.
 */
class c_Map3
{
	java.util.TreeMap<String,c_VirtualFileStream> m__nodes=new java.util.TreeMap<String,c_VirtualFileStream>();
	public final c_Map3 m_Map_new(){
		return this;
	}
	public final void p_Clear(){
		m__nodes.clear();
	}
	public final boolean p_Insert2( String t_key,c_VirtualFileStream t_value ){
		// put replaces any file under the same key, and true is returned either way, so a
		// duplicate name overwrites.
		m__nodes.put( t_key,t_value );
		return true;
	}
	public final boolean p_Contains( String t_key ){
		return m__nodes.containsKey( t_key );
	}
	public final c_VirtualFileStream p_ValueForKey( String t_key ){
		// Gives null when the key is absent.
		return m__nodes.get( t_key );
	}
	public final int p_Count(){
		return m__nodes.size();
	}
	public final c_MapValues p_Values(){
		return new c_MapValues().m_MapValues_new( this );
	}
	public final java.util.Iterator<c_VirtualFileStream> p_FirstNode(){
		// The iterator reads the live map, so changing the map during a walk makes the iterator
		// throw ConcurrentModificationException.
		return m__nodes.values().iterator();
	}
}
