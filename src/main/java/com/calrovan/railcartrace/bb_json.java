/*
 * Raises c_JsonError. The int return is never reached, because the method always throws.
 */
package com.calrovan.railcartrace;

class bb_json
{
	public static int g_ThrowError(){
		throw new c_JsonError().m_JsonError_new();
	}
}
