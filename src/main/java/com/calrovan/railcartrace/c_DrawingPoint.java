/*
 * Mutable point with float x and y, where the no-argument constructor leaves both at 0.
 */
package com.calrovan.railcartrace;

class c_DrawingPoint
{
	float m_x=0.0f;
	float m_y=0.0f;
	public final c_DrawingPoint m_DrawingPoint_new( float t_x,float t_y ){
		m_x=t_x;
		m_y=t_y;
		return this;
	}
	public final c_DrawingPoint m_DrawingPoint_new2(){
		return this;
	}
}
