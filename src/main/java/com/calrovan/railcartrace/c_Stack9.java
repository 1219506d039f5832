package com.calrovan.railcartrace;

/**
 * Stack of store products; m_data may be longer than the stack.
 */
class c_Stack9
{
	c_Product[] m_data=new c_Product[0];
	int m_length=0;
	public final c_Stack9 m_Stack_new(){
		return this;
	}
	public final void p_Push( c_Product t_value ){
		if(m_length==m_data.length){
			m_data=java.util.Arrays.copyOf( m_data,m_length*2+10 );
		}
		m_data[m_length]=t_value;
		m_length+=1;
	}
	public final int p_Length2(){
		return m_length;
	}
}
