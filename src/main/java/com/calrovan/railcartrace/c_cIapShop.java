/*
 * Wraps an in-app store for two gold packs. p_init creates the purchase record and the store,
 * registers the consumable list, and opens the store asynchronously with this object as the
 * listener. Purchase callbacks update the record and put the bought product's identifier in
 * m_pResponse, which stays set until p_resetPResponse replaces it with the text "null".
 */
package com.calrovan.railcartrace;

class c_cIapShop implements c_IOnOpenStoreComplete,c_IOnBuyProductComplete,c_IOnGetOwnedProductsComplete
{
	public final c_cIapShop m_cIapShop_new(){
		return this;
	}
	c_JsonObject m__purchases=null;
	c_MonkeyStore m__store=null;
	String m_pResponse="";
	public final int p_resetPResponse(){
		m_pResponse="null";
		return 0;
	}
	public final int p_init(){
		m__purchases=new c_JsonObject().m_JsonObject_new();
		m__store=new c_MonkeyStore().m_MonkeyStore_new();
		m__store.p_AddProducts(bb_iapstuff.g_CONSUMABLES,1);
		m__store.p_OpenStoreAsync(this);
		p_resetPResponse();
		return 0;
	}
	/**
	 * Only ids 0 and 1 start a purchase; any other id does nothing.
	 */
	public final int p_buyProduct(int pIapId){
		if(pIapId==0){
			m__store.p_BuyProductAsync(m__store.p_GetProduct("com.calrovan.railcartrace.100gold"),this);
		}else if(pIapId==1){
			m__store.p_BuyProductAsync(m__store.p_GetProduct("com.calrovan.railcartrace.250gold"),this);
		}
		return 0;
	}
	@Override
	public final void p_OnOpenStoreComplete(int t_result){
		bb_std_lang.print("OpenStoreComplete, result = "+String.valueOf(t_result));
		if(t_result!=0){
			bb_std_lang.error("Store unavailable");
		}
	}
	@Override
	public final void p_OnBuyProductComplete(int t_result,c_Product t_product){
		bb_std_lang.print("BuyProductComplete, result = "+String.valueOf(t_result));
		if(t_result==0){
			int productType=t_product.p_Type();
			// Type 1 counts repeat purchases per identifier, starting from 0; type 2 just marks
			// the identifier true.
			if(productType==1){
				m__purchases.p_SetInt(t_product.p_Identifier(),m__purchases.p_GetInt(t_product.p_Identifier(),0)+1);
			}else if(productType==2){
				m__purchases.p_SetBool(t_product.p_Identifier(),true);
			}
			m_pResponse=t_product.p_Identifier();
			bb_std_lang.print("pResponse: "+m_pResponse);
		}
	}
	@Override
	public final void p_OnGetOwnedProductsComplete(int t_result,c_Product[] t_products){
		bb_std_lang.print("GetOwnedProductsComplete, result = "+String.valueOf(t_result));
		// Marks every reported owned product as true in the purchase record.
		if(t_result==0 && t_products.length!=0){
			int index=0;
			while(index<bb_std_lang.length(t_products)){
				c_Product ownedProduct=t_products[index];
				index=index+1;
				m__purchases.p_SetBool(ownedProduct.p_Identifier(),true);
			}
		}
	}
}
