/*
 * Iterates a c_Stack9's data array from front to back. HasNext compares the position with the
 * stack's Length2, and NextObject returns the element at the position and then advances it.
 */
package com.calrovan.railcartrace;

class c_Enumerator
{
	c_Stack9 m_stack=null;
	int m_index=0;
	public final c_Enumerator m_Enumerator_new( c_Stack9 t_stack ){
		m_stack=t_stack;
		return this;
	}
	public final c_Enumerator m_Enumerator_new2(){
		return this;
	}
	public final boolean p_HasNext(){
		return m_index<m_stack.p_Length2();
	}
	public final c_Product p_NextObject(){
		m_index+=1;
		return m_stack.m_data[m_index-1];
	}
}
