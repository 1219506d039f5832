/*
 * Language helpers: printing, raising runtime errors, checked casts, array length, and string
 * splitting, replacing and slicing.
 */
package com.calrovan.railcartrace;

class bb_std_lang
{
	static final int[] emptyIntArray=new int[0];
	static final double D2R=Math.PI/180.0;
	static final double R2D=180.0/Math.PI;
	public static void print( String t_str ){
		System.out.println( t_str );
	}
	public static void error( String t_err ){
		throw new RuntimeException( t_err );
	}
	public static <T> T as( Class<T> t_class,Object t_o ){
		// Gives null instead of throwing when the object is not of the class; a null object also
		// gives null.
		return t_class.isInstance( t_o )?t_class.cast( t_o ):null;
	}
	public static int length( Object[] t_arr ){
		return t_arr.length;
	}
	// The pieces between delimiters, empty ones included: "" gives one empty piece.
	public static String[] split( String t_str,String t_delim ){
		java.util.ArrayList<String> t_pieces=new java.util.ArrayList<String>();
		int t_from=0;
		int t_at=t_str.indexOf( t_delim );
		// An empty delimiter skips the loop and returns the whole string as one piece, since
		// indexOf would otherwise match at the same place forever. For example,
		// split("a\n\nb","\n") gives "a", "" and "b".
		while(t_delim.length()>0 && t_at!=-1){
			t_pieces.add( t_str.substring( t_from,t_at ) );
			t_from=t_at+t_delim.length();
			t_at=t_str.indexOf( t_delim,t_from );
		}
		// The tail after the last delimiter is always added, so a trailing delimiter yields a
		// final empty piece.
		t_pieces.add( t_str.substring( t_from ) );
		return t_pieces.toArray( new String[0] );
	}
	public static String replace( String t_str,String t_find,String t_rep ){
		return t_str.replace( t_find,t_rep );
	}
	public static String slice( String t_str,int t_from ){
		// Clamps t_from into 0..length: a negative value starts at 0, and a value past the end
		// gives an empty result.
		return t_str.substring( Math.max( 0,Math.min( t_from,t_str.length() ) ) );
	}
}
