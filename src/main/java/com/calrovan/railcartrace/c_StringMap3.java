package com.calrovan.railcartrace;

/**
 * String-keyed map of JSON values, in key order; a key may hold null.
 */
class c_StringMap3
{
	java.util.TreeMap<String,c_JsonValue> m__nodes=new java.util.TreeMap<String,c_JsonValue>();
	public final c_StringMap3 m_StringMap_new(){
		return this;
	}
	public final boolean p_Contains( String t_key ){
		return m__nodes.containsKey( t_key );
	}
	public final c_JsonValue p_Get( String t_key ){
		return m__nodes.get( t_key );
	}
	public final boolean p_Set4( String t_key,c_JsonValue t_value ){
		m__nodes.put( t_key,t_value );
		return true;
	}
}
