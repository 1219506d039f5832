/*
 * An exception subclass of c_DiddyException that adds no state. Its initializer passes the message
 * and cause upward and returns this for chaining.
 */
package com.calrovan.railcartrace;

class c_XMLParseException extends c_DiddyException{
	public c_XMLParseException() {
	}
	public final c_XMLParseException m_XMLParseException_new(String t_message,ThrowableObject t_cause) {
		super.m_DiddyException_new(t_message,t_cause);
		return this;
	}
}
