/*
 * JSON object backed by a string-keyed c_StringMap3 of JsonValues. It can be built empty, around a
 * given map, or by parsing JSON text with c_JsonParser. Reads return a caller's default when a key
 * is absent, and the typed setters wrap plain values in JsonNumber or JsonBool before storing
 * them.
 */
package com.calrovan.railcartrace;

class c_JsonObject extends c_JsonValue
{
	c_StringMap3 m__data;
	public final c_JsonObject m_JsonObject_new(){
		super.m_JsonValue_new();
		m__data=new c_StringMap3().m_StringMap_new();
		return this;
	}
	public final c_JsonObject m_JsonObject_new2( c_StringMap3 t_data ){
		super.m_JsonValue_new();
		// The given map is used directly, so changes made through either reference affect both.
		m__data=t_data;
		return this;
	}
	public final c_JsonObject m_JsonObject_new3( String t_json ){
		super.m_JsonValue_new();
		m__data=new c_JsonParser().m_JsonParser_new( t_json ).p_ParseObject();
		return this;
	}
	// A key stored with a null value yields the JsonNull instance
	public final c_JsonValue p_Get2( String t_key,c_JsonValue t_defval ){
		if(m__data.p_Contains( t_key )){
			c_JsonValue t_val=m__data.p_Get( t_key );
			if(t_val!=null){
				t_defval=t_val;
			}else{
				t_defval=c_JsonNull.m_Instance();
			}
		}
		return t_defval;
	}
	public final int p_GetInt( String t_key,int t_defval ){
		// A present key goes through Get2, so a stored null becomes the JsonNull instance before
		// IntValue is called, and value types that keep the base IntValue report an error through
		// g_ThrowError.
		return (m__data.p_Contains( t_key ))?p_Get2( t_key,null ).p_IntValue():t_defval;
	}
	public final void p_Set4( String t_key,c_JsonValue t_value ){
		m__data.p_Set4( t_key,t_value );
	}
	public final void p_SetInt( String t_key,int t_value ){
		// The int is stored as its decimal text, so 42 becomes a JsonNumber built from "42".
		p_Set4( t_key,(new c_JsonNumber().m_JsonNumber_new( String.valueOf( t_value ) )) );
	}
	public final void p_SetBool( String t_key,boolean t_value ){
		p_Set4( t_key,(new c_JsonBool().m_JsonBool_new( t_value )) );
	}
}
