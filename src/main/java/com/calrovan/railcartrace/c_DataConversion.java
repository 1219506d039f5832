/*
 * Converts ints to decimal text and back using Java's Integer and String methods.
 */
package com.calrovan.railcartrace;

class c_DataConversion
{
	public final c_DataConversion m_DataConversion_new(){
		return this;
	}
	public final int p_StringToInt( String t_val ){
		// Trimming lets " 42 " parse as 42, while text that is still not a number makes parseInt
		// throw NumberFormatException.
		return Integer.parseInt( t_val.trim() );
	}
	public final String p_IntToString( int t_val ){
		return String.valueOf( t_val );
	}
}
