package com.calrovan.railcartrace;

/**
 * Callback that receives an error code and an array of products when an owned-products query
 * completes.
 */
interface c_IOnGetOwnedProductsComplete
{
	public abstract void p_OnGetOwnedProductsComplete( int t_errorCode,c_Product[] t_products );
}
