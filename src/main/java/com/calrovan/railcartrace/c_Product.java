/*
 * A store item: its identifier and the type number given to p_AddProducts.
 */
package com.calrovan.railcartrace;

class c_Product
{
	String m__identifier="";
	int m__type=0;
	public final c_Product m_Product_new( String t_identifier,int t_type ){
		m__identifier=t_identifier;
		m__type=t_type;
		return this;
	}
	public final String p_Identifier(){
		return m__identifier;
	}
	public final int p_Type(){
		return m__type;
	}
}
