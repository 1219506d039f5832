/*
 * Raised for an operation a type does not support, with the message and cause passed to the
 * c_DiddyException constructor.
 */
package com.calrovan.railcartrace;

class c_UnsupportedOperationException extends c_DiddyException
{
	public final c_UnsupportedOperationException m_UnsupportedOperationException_new( String t_message,ThrowableObject t_cause ){
		super.m_DiddyException_new( t_message,t_cause );
		return this;
	}
}
