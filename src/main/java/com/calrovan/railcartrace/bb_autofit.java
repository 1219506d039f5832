/*
 * g_SetVirtualDisplay builds a c_VirtualDisplay from a width, height and zoom. Every other call
 * reads c_VirtualDisplay.m_Display, so that field must be set before those calls run.
 */
package com.calrovan.railcartrace;

/**
 * Reaches the current virtual display, c_VirtualDisplay.m_Display.
 */
class bb_autofit
{
	public static int g_SetVirtualDisplay( int t_width,int t_height,float t_zoom ){
		new c_VirtualDisplay().m_VirtualDisplay_new( t_width,t_height,t_zoom );
		return 0;
	}
	public static float g_VMouseX( boolean t_limit ){
		return c_VirtualDisplay.m_Display.p_VMouseX( t_limit );
	}
	public static float g_VMouseY( boolean t_limit ){
		return c_VirtualDisplay.m_Display.p_VMouseY( t_limit );
	}
	public static float g_VDeviceWidth(){
		return c_VirtualDisplay.m_Display.m_vwidth;
	}
	public static float g_VDeviceHeight(){
		return c_VirtualDisplay.m_Display.m_vheight;
	}
	public static int g_UpdateVirtualDisplay( boolean t_zoomborders,boolean t_keepborders ){
		return c_VirtualDisplay.m_Display.p_UpdateVirtualDisplay( t_zoomborders,t_keepborders );
	}
}
