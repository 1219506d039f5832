package com.calrovan.railcartrace;

/**
 * Callback that receives only an error code when opening the store completes.
 */
interface c_IOnOpenStoreComplete
{
	public abstract void p_OnOpenStoreComplete( int t_errorCode );
}
