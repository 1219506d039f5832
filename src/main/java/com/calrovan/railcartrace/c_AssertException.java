/*
 * An assertion failure that carries a message and a cause, passed to the c_DiddyException
 * constructor.
 */
package com.calrovan.railcartrace;

class c_AssertException extends c_DiddyException
{
	public final c_AssertException m_AssertException_new( String t_message,ThrowableObject t_cause ){
		super.m_DiddyException_new( t_message,t_cause );
		return this;
	}
}
