/*
 * Abstract class with no members of its own, usable only through subclasses.
 */
package com.calrovan.railcartrace;

abstract class c_GlobalInfo
{
}
