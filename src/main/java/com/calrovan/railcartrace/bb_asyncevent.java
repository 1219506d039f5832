/*
 * Keeps the objects that wait on background work and polls each one whenever g_UpdateAsyncEvents
 * is called.
 */
package com.calrovan.railcartrace;

class bb_asyncevent
{
	static java.util.ArrayList<c_IAsyncEventSource> g__sources=new java.util.ArrayList<c_IAsyncEventSource>();
	public static void g_AddAsyncEventSource( c_IAsyncEventSource t_source ){
		// Checking contains first means a source added twice is still polled once per update.
		if(!g__sources.contains( t_source )){
			g__sources.add( t_source );
		}
	}
	public static void g_RemoveAsyncEventSource( c_IAsyncEventSource t_source ){
		g__sources.remove( t_source );
	}
	public static int g_UpdateAsyncEvents(){
		// Iterates over a copy, because a source may remove itself while being polled, as
		// c_MonkeyStore does.
		for(c_IAsyncEventSource t_source : new java.util.ArrayList<c_IAsyncEventSource>( g__sources )){
			t_source.p_UpdateAsyncEvents();
		}
		return 0;
	}
}
