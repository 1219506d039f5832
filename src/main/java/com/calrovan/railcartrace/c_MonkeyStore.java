/*
 * Products are registered with p_AddProducts, and p_BuyProductAsync does nothing until
 * p_OpenStoreAsync has succeeded. Each request stores its listener, starts the service and
 * registers the store as an async source. p_UpdateAsyncEvents waits until the service stops
 * running, then unregisters the store and passes the result to whichever listener is set, clearing
 * that listener first.
 */
package com.calrovan.railcartrace;

/**
 * The in-app store: one request runs at a time through the billing service, and its result
 * reaches the listener from bb_asyncevent.g_UpdateAsyncEvents.
 */
class c_MonkeyStore implements c_IAsyncEventSource
{
	c_Stack9 m__products=null;
	BillingService m__service=null;
	boolean m__open=false;
	c_IOnOpenStoreComplete m__onOpen=null;
	c_IOnBuyProductComplete m__onBuy=null;
	c_Product m__buying=null;
	public final c_MonkeyStore m_MonkeyStore_new(){
		m__products=new c_Stack9().m_Stack_new();
		m__service=new BillingService();
		return this;
	}
	public final void p_AddProducts( String[] t_ids,int t_type ){
		for(String t_id : t_ids){
			m__products.p_Push( new c_Product().m_Product_new( t_id,t_type ) );
		}
	}
	public final void p_OpenStoreAsync( c_IOnOpenStoreComplete t_onComplete ){
		// A call while the store is open or busy is dropped with no callback.
		if(m__open || p_IsBusy()){
			return;
		}
		String[] t_ids=new String[m__products.p_Length2()];
		for(int t_i=0;t_i<t_ids.length;t_i=t_i+1){
			t_ids[t_i]=m__products.m_data[t_i].p_Identifier();
		}
		m__onOpen=t_onComplete;
		m__service.OpenStoreAsync( t_ids );
		bb_asyncevent.g_AddAsyncEventSource( this );
	}
	public final void p_BuyProductAsync( c_Product t_product,c_IOnBuyProductComplete t_onComplete ){
		// Buying before a successful open, or during another request, is ignored with no callback.
		if(!m__open || p_IsBusy()){
			return;
		}
		m__onBuy=t_onComplete;
		m__buying=t_product;
		m__service.BuyProductAsync( t_product.p_Identifier() );
		bb_asyncevent.g_AddAsyncEventSource( this );
	}
	public final boolean p_IsOpen(){
		return m__open;
	}
	public final boolean p_IsBusy(){
		// The listener fields are the only record of which request is in flight.
		return m__onOpen!=null || m__onBuy!=null;
	}
	public final c_Product p_GetProduct( String t_identifier ){
		c_Enumerator t_=new c_Enumerator().m_Enumerator_new( m__products );
		while(t_.p_HasNext()){
			c_Product t_product=t_.p_NextObject();
			// Matches the identifier exactly and case-sensitively; gives null when no product
			// matches.
			if(t_product.p_Identifier().compareTo( t_identifier )==0){
				return t_product;
			}
		}
		return null;
	}
	public final void p_UpdateAsyncEvents(){
		// Polled on every update; nothing happens until the service has finished.
		if(m__service.IsRunning()){
			return;
		}
		bb_asyncevent.g_RemoveAsyncEventSource( this );
		int t_result=m__service.GetResult();
		if(m__onOpen!=null){
			c_IOnOpenStoreComplete t_onOpen=m__onOpen;
			// Cleared before the callback so p_IsBusy is false and the listener can start a new
			// request from inside the callback.
			m__onOpen=null;
			// Only result 0 marks the store open. Any other result leaves it closed, so opening
			// can be tried again.
			m__open=t_result==0;
			t_onOpen.p_OnOpenStoreComplete( t_result );
		}else if(m__onBuy!=null){
			c_IOnBuyProductComplete t_onBuy=m__onBuy;
			m__onBuy=null;
			// m__buying is passed on but not cleared; the next purchase overwrites it.
			t_onBuy.p_OnBuyProductComplete( t_result,m__buying );
		}
	}
}
