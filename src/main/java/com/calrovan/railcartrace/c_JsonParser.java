/*
 * Recursive descent over one string with a single cursor, m__pos. p_PeekChar skips whitespace,
 * p_Expect consumes a literal, and p_ParseObject and p_ParseValue call each other for nested
 * objects.
 */
package com.calrovan.railcartrace;

/**
 * Reads one JSON object whose values are numbers, true, false, null or objects; anything else
 * throws through bb_json.g_ThrowError.
 */
class c_JsonParser
{
	String m__text="";
	int m__pos=0;
	public final c_JsonParser m_JsonParser_new( String t_json ){
		m__text=t_json;
		return this;
	}
	public final char p_PeekChar(){
		// Any char at or below space counts as whitespace, control characters included. At the end
		// of the text the char 0 is returned.
		while(m__pos<m__text.length() && m__text.charAt( m__pos )<=' '){
			m__pos+=1;
		}
		return m__pos<m__text.length()?m__text.charAt( m__pos ):0;
	}
	public final void p_Expect( String t_text ){
		p_PeekChar();
		if(!m__text.startsWith( t_text,m__pos )){
			bb_json.g_ThrowError();
		}
		m__pos+=t_text.length();
	}
	public final String p_ParseString(){
		p_Expect( "\"" );
		// A string ends at the next double quote; a backslash gets no special handling.
		int t_end=m__text.indexOf( '"',m__pos );
		if(t_end==-1){
			bb_json.g_ThrowError();
		}
		String t_str=m__text.substring( m__pos,t_end );
		m__pos=t_end+1;
		return t_str;
	}
	public final c_JsonValue p_ParseValue(){
		char t_c=p_PeekChar();
		if(t_c=='{'){
			return new c_JsonObject().m_JsonObject_new2( p_ParseObject() );
		}
		if(t_c=='t' || t_c=='f'){
			p_Expect( t_c=='t'?"true":"false" );
			return new c_JsonBool().m_JsonBool_new( t_c=='t' );
		}
		if(t_c=='n'){
			p_Expect( "null" );
			// JSON null comes back as a Java null, and c_StringMap3 stores it under its key.
			return null;
		}
		int t_start=m__pos;
		// A number is any run of these characters, checked by Double.parseDouble. An empty run, as
		// for a string value, fails the check and throws.
		while(m__pos<m__text.length() && "+-0123456789.eE".indexOf( m__text.charAt( m__pos ) )!=-1){
			m__pos+=1;
		}
		String t_number=m__text.substring( t_start,m__pos );
		try{
			Double.parseDouble( t_number );
		}catch(NumberFormatException t_e){
			bb_json.g_ThrowError();
		}
		return new c_JsonNumber().m_JsonNumber_new( t_number );
	}
	public final c_StringMap3 p_ParseObject(){
		c_StringMap3 t_map=new c_StringMap3().m_StringMap_new();
		p_Expect( "{" );
		// An empty object {} returns at once.
		if(p_PeekChar()=='}'){
			m__pos+=1;
			return t_map;
		}
		while(true){
			String t_key=p_ParseString();
			p_Expect( ":" );
			t_map.p_Set4( t_key,p_ParseValue() );
			// Without a comma the member list ends and p_Expect demands the closing brace. So a
			// truncated {"a": 1 throws, because the peek sees char 0.
			if(p_PeekChar()!=','){
				break;
			}
			m__pos+=1;
		}
		p_Expect( "}" );
		return t_map;
	}
}
