package com.calrovan.railcartrace;

/**
 * Callback that receives an error code and the product once a purchase finishes.
 */
interface c_IOnBuyProductComplete
{
	public abstract void p_OnBuyProductComplete( int t_errorCode,c_Product t_product );
}
