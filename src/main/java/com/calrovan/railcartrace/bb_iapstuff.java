/*
 * Product identifiers listed as consumables for the in-app store.
 */
package com.calrovan.railcartrace;

class bb_iapstuff
{
	static String[] g_CONSUMABLES=new String[]{"com.calrovan.railcartrace.100gold","com.calrovan.railcartrace.250gold"};
}
