/*
 * Empty class that declares no fields or methods of its own.
 */
package com.calrovan.railcartrace;

class c_ConstInfo
{
}
