package com.calrovan.railcartrace;

/**
 * Marker interface that declares no methods, so any class can implement it.
 */
interface c_Font
{
}
