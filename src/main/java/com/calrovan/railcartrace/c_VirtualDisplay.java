/*
 * Maps a fixed virtual resolution onto the real device screen, with letterboxing and an extra zoom
 * factor. m_VirtualDisplay_new records the virtual size and registers the instance in the static
 * m_Display. p_UpdateVirtualDisplay is called before drawing each frame. It recomputes scale,
 * borders and scissor only when the device size or the zoom has changed, and then applies clear,
 * scissor, scale and translate. p_VMouseX and p_VMouseY undo that transform to turn device mouse
 * positions into virtual ones, so they rely on m_multi, which only an update sets.
 */
package com.calrovan.railcartrace;

class c_VirtualDisplay extends Object{
	float m_vwidth;
	float m_vheight;
	float m_vzoom;
	float m_lastvzoom;
	float m_vratio;
	float m_multi;
	int m_lastdevicewidth;
	int m_lastdeviceheight;
	int m_device_changed;
	float m_fdw;
	float m_fdh;
	float m_dratio;
	float m_heightborder;
	float m_widthborder;
	int m_zoom_changed;
	float m_realx;
	float m_realy;
	float m_offx;
	float m_offy;
	float m_sx;
	float m_sw;
	float m_sy;
	float m_sh;
	float m_scaledw;
	float m_scaledh;
	float m_vxoff;
	float m_vyoff;
	public c_VirtualDisplay() {
		m_vwidth=0.0f;
		m_vheight=0.0f;
		m_vzoom=0.0f;
		m_lastvzoom=0.0f;
		m_vratio=0.0f;
		m_multi=0.0f;
		m_lastdevicewidth=0;
		m_lastdeviceheight=0;
		m_device_changed=0;
		m_fdw=0.0f;
		m_fdh=0.0f;
		m_dratio=0.0f;
		m_heightborder=0.0f;
		m_widthborder=0.0f;
		m_zoom_changed=0;
		m_realx=0.0f;
		m_realy=0.0f;
		m_offx=0.0f;
		m_offy=0.0f;
		m_sx=0.0f;
		m_sw=0.0f;
		m_sy=0.0f;
		m_sh=0.0f;
		m_scaledw=0.0f;
		m_scaledh=0.0f;
		m_vxoff=0.0f;
		m_vyoff=0.0f;
	}
	static c_VirtualDisplay m_Display;
	public final c_VirtualDisplay m_VirtualDisplay_new(int t_width,int t_height,float t_zoom) {
		m_vwidth=t_width;
		m_vheight=t_height;
		m_vzoom=t_zoom;
		// Starting one above the zoom makes the first update see a zoom change, so the layout is
		// always computed on the first frame.
		m_lastvzoom=m_vzoom+1.0f;
		m_vratio=m_vheight/m_vwidth;
		c_VirtualDisplay.m_Display=this;
		return this;
	}
	public final c_VirtualDisplay m_VirtualDisplay_new2() {
		return this;
	}
	public final float p_VMouseX(boolean t_limit) {
		// The offset from the device centre is divided by the total scale and added to the virtual
		// centre. Example: device width 1280, m_multi 2, zoom 1, mouse at 1280 gives 640/2 plus
		// half the virtual device width.
		float t_mouseoffset=bb_input.g_MouseX()-bb_app.g_DeviceWidth()*0.5f;
		float t_x=t_mouseoffset/m_multi/m_vzoom+bb_autofit.g_VDeviceWidth()*0.5f;
		// Clamps to the range 0 to width-1, and any value at or below zero becomes 0.
		if(t_limit) {
			float t_widthlimit=m_vwidth-1.0f;
			if(t_x>0.0f) {
				if(!(t_x<t_widthlimit)) {
					t_x=t_widthlimit;
				}
			}else {
				t_x=0.0f;
			}
		}
		return t_x;
	}
	public final float p_VMouseY(boolean t_limit) {
		float t_mouseoffset=bb_input.g_MouseY()-bb_app.g_DeviceHeight()*0.5f;
		float t_y=t_mouseoffset/m_multi/m_vzoom+bb_autofit.g_VDeviceHeight()*0.5f;
		if(t_limit) {
			float t_heightlimit=m_vheight-1.0f;
			if(t_y>0.0f) {
				if(!(t_y<t_heightlimit)) {
					t_y=t_heightlimit;
				}
			}else {
				t_y=0.0f;
			}
		}
		return t_y;
	}
	public final int p_UpdateVirtualDisplay(boolean t_zoomborders,boolean t_keepborders) {
		if(bb_app.g_DeviceWidth()!=m_lastdevicewidth || bb_app.g_DeviceHeight()!=m_lastdeviceheight) {
			m_lastdevicewidth=bb_app.g_DeviceWidth();
			m_lastdeviceheight=bb_app.g_DeviceHeight();
			m_device_changed=1;
		}
		if(m_device_changed!=0) {
			m_fdw=bb_app.g_DeviceWidth();
			m_fdh=bb_app.g_DeviceHeight();
			m_dratio=m_fdh/m_fdw;
			// A taller device than the virtual ratio means the width is fitted, with bars above
			// and below. Example: virtual 640x960 (ratio 1.5) on a 720x1280 device (ratio 1.78)
			// gives m_multi 1.125 and a height border of (1280-1080)/2 = 100.
			if(m_dratio>m_vratio) {
				m_multi=m_fdw/m_vwidth;
				m_heightborder=(m_fdh-m_vheight*m_multi)*0.5f;
				m_widthborder=0.0f;
			}else {
				m_multi=m_fdh/m_vheight;
				m_widthborder=(m_fdw-m_vwidth*m_multi)*0.5f;
				m_heightborder=0.0f;
			}
		}
		if(m_vzoom!=m_lastvzoom) {
			m_lastvzoom=m_vzoom;
			m_zoom_changed=1;
		}
		if(m_zoom_changed!=0 || m_device_changed!=0) {
			// With zoom borders the scissor follows the zoomed area. keepborders stops that area
			// from spreading into the letterbox bars when zoomed in.
			if(t_zoomborders) {
				m_realx=m_vwidth*m_vzoom*m_multi;
				m_realy=m_vheight*m_vzoom*m_multi;
				m_offx=(m_fdw-m_realx)*0.5f;
				m_offy=(m_fdh-m_realy)*0.5f;
				if(t_keepborders) {
					if(m_offx<m_widthborder) {
						m_sx=m_widthborder;
						m_sw=m_fdw-m_widthborder*2.0f;
					}else {
						m_sx=m_offx;
						m_sw=m_fdw-m_offx*2.0f;
					}
					if(m_offy<m_heightborder) {
						m_sy=m_heightborder;
						m_sh=m_fdh-m_heightborder*2.0f;
					}else {
						m_sy=m_offy;
						m_sh=m_fdh-m_offy*2.0f;
					}
				}else {
					m_sx=m_offx;
					m_sw=m_fdw-m_offx*2.0f;
					m_sy=m_offy;
					m_sh=m_fdh-m_offy*2.0f;
				}
				// Clamps the scissor rectangle so it never starts before 0 or exceeds the device
				// size.
				m_sx=bb_math2.g_Max2(0.0f,m_sx);
				m_sy=bb_math2.g_Max2(0.0f,m_sy);
				m_sw=bb_math2.g_Min2(m_sw,m_fdw);
				m_sh=bb_math2.g_Min2(m_sh,m_fdh);
			}else {
				m_sx=bb_math2.g_Max2(0.0f,m_widthborder);
				m_sy=bb_math2.g_Max2(0.0f,m_heightborder);
				m_sw=bb_math2.g_Min2(m_fdw-m_widthborder*2.0f,m_fdw);
				m_sh=bb_math2.g_Min2(m_fdh-m_heightborder*2.0f,m_fdh);
			}
			m_scaledw=m_vwidth*m_multi*m_vzoom;
			m_scaledh=m_vheight*m_multi*m_vzoom;
			m_vxoff=(m_fdw-m_scaledw)*0.5f;
			m_vyoff=(m_fdh-m_scaledh)*0.5f;
			// The offsets are converted to virtual units because the translate below is applied
			// after the scale.
			m_vxoff=m_vxoff/m_multi/m_vzoom;
			m_vyoff=m_vyoff/m_multi/m_vzoom;
			m_device_changed=0;
			m_zoom_changed=0;
		}
		// The whole screen is cleared black before the scissor is narrowed, so the bars outside
		// the virtual area end up black.
		bb_graphics.g_SetScissor(0.0f,0.0f,bb_app.g_DeviceWidth(),bb_app.g_DeviceHeight());
		bb_graphics.g_Cls(0.0f,0.0f,0.0f);
		bb_graphics.g_SetScissor(m_sx,m_sy,m_sw,m_sh);
		bb_graphics.g_Scale(m_multi*m_vzoom,m_multi*m_vzoom);
		// At zoom 0 the offsets above divide by zero, so the translate is skipped.
		if(m_vzoom!=0.0f) {
			bb_graphics.g_Translate(m_vxoff,m_vyoff);
		}
		return 0;
	}
}
