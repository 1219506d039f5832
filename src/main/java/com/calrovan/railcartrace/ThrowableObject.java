package com.calrovan.railcartrace;

/**
 * Base of every exception the game throws or catches.
 */
class ThrowableObject extends RuntimeException
{
}
