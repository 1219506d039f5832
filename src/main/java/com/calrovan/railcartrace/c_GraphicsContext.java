/*
 * Holds the drawing state: fonts, a 2D transform, colour, alpha, blend mode, scissor rectangle and
 * a 192-float matrix stack with its pointer. The transform is kept as six floats, and Validate
 * sends them to the render device only when m_matDirty is set and then clears that flag.
 */
package com.calrovan.railcartrace;

class c_GraphicsContext
{
	c_Image m_defaultFont=null;
	c_Image m_font=null;
	int m_firstChar=0;
	int m_matrixSp=0;
	/**
	 * The matrix starts as the identity, with ix and jy at 1 and the other parts at 0.
	 */
	float m_ix=1.0f;
	float m_iy=0.0f;
	float m_jx=0.0f;
	float m_jy=1.0f;
	float m_tx=0.0f;
	float m_ty=0.0f;
	int m_tformed=0;
	int m_matDirty=0;
	float m_color_r=0.0f;
	float m_color_g=0.0f;
	float m_color_b=0.0f;
	float m_alpha=0.0f;
	int m_blend=0;
	float m_scissor_x=0.0f;
	float m_scissor_y=0.0f;
	float m_scissor_width=0.0f;
	float m_scissor_height=0.0f;
	float[] m_matrixStack=new float[192];
	public final c_GraphicsContext m_GraphicsContext_new(){
		return this;
	}
	// Pushes the current matrix to the render device if it has changed
	public final int p_Validate(){
		if((m_matDirty)!=0){
			bb_graphics.g_renderDevice.SetMatrix( m_ix,m_iy,m_jx,m_jy,m_tx,m_ty );
			m_matDirty=0;
		}
		return 0;
	}
}
