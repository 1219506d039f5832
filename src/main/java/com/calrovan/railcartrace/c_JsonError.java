package com.calrovan.railcartrace;

/**
 * Throwable with no state of its own, whose constructor only returns the instance.
 */
class c_JsonError extends ThrowableObject 
{
	public final c_JsonError m_JsonError_new(){
		return this;
	}
}
