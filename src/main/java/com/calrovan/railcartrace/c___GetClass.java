/*
 * Resolves an object's reflection record by testing it against each known type in turn and
 * returning the matching entry of bb_reflection.g__classes.
 */
package com.calrovan.railcartrace;

class c___GetClass extends c__GetClass{
	public c___GetClass() {
	}
	public final c___GetClass m___GetClass_new() {
		super.m__GetClass_new();
		return this;
	}
	public final c_ClassInfo p_GetClass(Object t_o) {
		// Order matters here because the first match wins. c_XMLParseException extends
		// c_DiddyException, so it must be tested first, or it would get index 2. Any other
		// non-null object gets index 0, and null gets g__unknownClass.
		return bb_std_lang.as(c_StringObject.class, t_o)!=null ? bb_reflection.g__classes[13] : bb_std_lang.as(c_FloatObject.class, t_o)!=null ? bb_reflection.g__classes[12] : bb_std_lang.as(c_IntObject.class, t_o)!=null ? bb_reflection.g__classes[11] : bb_std_lang.as(c_BoolObject.class, t_o)!=null ? bb_reflection.g__classes[10] : bb_std_lang.as(c_FormatException.class, t_o)!=null ? bb_reflection.g__classes[9] : bb_std_lang.as(c_UnsupportedOperationException.class, t_o)!=null ? bb_reflection.g__classes[8] : bb_std_lang.as(c_XMLParseException.class, t_o)!=null ? bb_reflection.g__classes[7] : bb_std_lang.as(c_IllegalArgumentException.class, t_o)!=null ? bb_reflection.g__classes[6] : bb_std_lang.as(c_IndexOutOfBoundsException.class, t_o)!=null ? bb_reflection.g__classes[5] : bb_std_lang.as(c_ConcurrentModificationException.class, t_o)!=null ? bb_reflection.g__classes[4] : bb_std_lang.as(c_AssertException.class, t_o)!=null ? bb_reflection.g__classes[3] : bb_std_lang.as(c_DiddyException.class, t_o)!=null ? bb_reflection.g__classes[2] : bb_std_lang.as(ThrowableObject.class, t_o)!=null ? bb_reflection.g__classes[1] : t_o!=null ? bb_reflection.g__classes[0] : bb_reflection.g__unknownClass;
	}
}
