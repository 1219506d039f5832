/*
 * Walks virtual file streams through an iterator such as c_Map3.p_FirstNode gives, in key order.
 * p_NextObject past the end throws NoSuchElementException.
 */
package com.calrovan.railcartrace;

class c_ValueEnumerator
{
	java.util.Iterator<c_VirtualFileStream> m__node=null;
	public final c_ValueEnumerator m_ValueEnumerator_new( java.util.Iterator<c_VirtualFileStream> t_node ){
		m__node=t_node;
		return this;
	}
	public final boolean p_HasNext(){
		return m__node.hasNext();
	}
	public final c_VirtualFileStream p_NextObject(){
		return m__node.next();
	}
}
