/*
 * A small class registry. g_Init creates one c_ClassInfo per type name in a fixed order, plus one
 * separate entry named "?", and a c___GetClass. g_GetClass2 hands the lookup of an object's entry
 * to that c___GetClass. MonkeyGame.onCreate calls g_Init, and that must happen before any lookup.
 */
package com.calrovan.railcartrace;

class bb_reflection
{
	/**
	 * In the index order of c___GetClass.
	 */
	static c_ClassInfo[] g__classes;
	static c_ClassInfo g__unknownClass;
	static c__GetClass g__getClass;
	public static void g_Init(){
		// Inserting or reordering names shifts the index of every later entry.
		String[] t_names=new String[]{"monkey.lang.Object","monkey.lang.Throwable","diddy.exception.DiddyException","diddy.exception.AssertException","diddy.exception.ConcurrentModificationException","diddy.exception.IndexOutOfBoundsException","diddy.exception.IllegalArgumentException","diddy.exception.XMLParseException","diddy.exception.UnsupportedOperationException","diddy.exception.FormatException","monkey.boxes.BoolObject","monkey.boxes.IntObject","monkey.boxes.FloatObject","monkey.boxes.StringObject"};
		g__classes=new c_ClassInfo[t_names.length];
		for(int t_i=0;t_i<t_names.length;t_i=t_i+1){
			g__classes[t_i]=new c_ClassInfo().m_ClassInfo_new( t_names[t_i] );
		}
		// Kept apart from the indexed array, so it takes no index.
		g__unknownClass=new c_ClassInfo().m_ClassInfo_new( "?" );
		g__getClass=new c___GetClass().m___GetClass_new();
	}
	public static c_ClassInfo g_GetClass2( Object t_o ){
		return g__getClass.p_GetClass( t_o );
	}
}
