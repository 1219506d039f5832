package com.calrovan.railcartrace;

/**
 * Stand-in for the billing service: opening the store succeeds with the products asked for, and
 * every purchase answers "not paid" (result 1). Each request is finished by the time it is next
 * polled.
 */
class BillingService
{
	int m_result=0;
	void OpenStoreAsync( String[] t_products ){
		m_result=0;
	}
	void BuyProductAsync( String t_product ){
		m_result=1;
	}
	boolean IsRunning(){
		return false;
	}
	int GetResult(){
		return m_result;
	}
}
