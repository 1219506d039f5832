package com.calrovan.railcartrace;

/**
 * Exception type that only forwards its message and cause to the c_DiddyException constructor.
 */
class c_IllegalArgumentException extends c_DiddyException
{
	public final c_IllegalArgumentException m_IllegalArgumentException_new( String t_message,ThrowableObject t_cause ){
		super.m_DiddyException_new( t_message,t_cause );
		return this;
	}
}
