/*
 * Empty abstract class; it holds no state and defines no behaviour.
 */
package com.calrovan.railcartrace;

abstract class c_eDrawMode
{
}
