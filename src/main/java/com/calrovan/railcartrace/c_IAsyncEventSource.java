package com.calrovan.railcartrace;

/**
 * Contract for objects that process their pending asynchronous events when they are polled.
 */
interface c_IAsyncEventSource
{
	public abstract void p_UpdateAsyncEvents();
}
