/*
 * Exception base that stores a message, an optional cause and two type names taken from the
 * object's runtime class by reflection. It renders itself as "Type: message", optionally followed
 * by its cause chain.
 */
package com.calrovan.railcartrace;

class c_DiddyException extends ThrowableObject
{
	String m_message="";
	ThrowableObject m_cause=null;
	String m_type="";
	String m_fullType="";
	public final String p_Message(){
		return m_message;
	}
	public final void p_Message2( String t_message ){
		m_message=t_message;
	}
	public final ThrowableObject p_Cause(){
		return m_cause;
	}
	public final void p_Cause2( ThrowableObject t_cause ){
		// Refusing itself as cause keeps the chain walk in ToString from printing the same
		// exception again.
		m_cause=((t_cause==this)?null:t_cause);
	}
	public final String p_Type(){
		return m_type;
	}
	public final String p_FullType(){
		return m_fullType;
	}
	public final String p_ToString( boolean t_recurse ){
		String t_rv=m_type+": "+m_message;
		if(t_recurse){
			// Follow the cause chain, at most 10 levels deep
			int t_depth=10;
			ThrowableObject t_current=m_cause;
			// Example: with 15 nested exceptions, this one is printed plus 10 "Caused by" lines,
			// and then the walk stops.
			while(t_current!=null && t_depth>0){
				if(bb_std_lang.as(c_DiddyException.class,t_current)!=null){
					t_rv=t_rv+("\nCaused by "+bb_std_lang.as(c_DiddyException.class,t_current).m_type+": "+bb_std_lang.as(c_DiddyException.class,t_current).m_message);
					t_current=bb_std_lang.as(c_DiddyException.class,t_current).m_cause;
					t_depth-=1;
				}else{
					// Any cause that is not a c_DiddyException ends the walk with a fixed line,
					// since only that class has the type and message fields read here.
					t_rv=t_rv+"\nCaused by a non-Diddy exception.";
					t_current=null;
				}
			}
		}
		return t_rv;
	}
	public final c_DiddyException m_DiddyException_new( String t_message,ThrowableObject t_cause ){
		m_message=t_message;
		m_cause=t_cause;
		// The reflected class name becomes m_fullType, and the fixed name below is used when no
		// class info is found.
		c_ClassInfo t_ci=bb_reflection.g_GetClass2( this );
		if(t_ci!=null){
			m_fullType=t_ci.p_Name();
		}else{
			m_fullType="diddy.exception.DiddyException";
		}
		// Short type name is the part after the last dot
		if(m_fullType.indexOf( "." )!=-1){
			// Example: "diddy.exception.DiddyException" gives an m_type of "DiddyException".
			m_type=bb_std_lang.slice( m_fullType,m_fullType.lastIndexOf( "." )+1 );
		}else{
			m_type=m_fullType;
		}
		return this;
	}
}
