/*
 * An abstract hook that maps an object to its c_ClassInfo reflection record, which concrete
 * subclasses supply.
 */
package com.calrovan.railcartrace;

abstract class c__GetClass extends Object{
	public c__GetClass() {
	}
	public final c__GetClass m__GetClass_new() {
		return this;
	}
	abstract public c_ClassInfo p_GetClass(Object t_o);
}
