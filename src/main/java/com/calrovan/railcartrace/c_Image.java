package com.calrovan.railcartrace;

/**
 * A picture cut into frames of one size; flag 1 puts the handle in its middle.
 */
class c_Image
{
	static int m_DefaultFlags;
	RenderDevice.Surface m_surface=null;
	int m_width=0;
	int m_height=0;
	float m_tx=0.0f;
	float m_ty=0.0f;
	c_Frame[] m_frames=new c_Frame[0];
	public final c_Image m_Image_new( RenderDevice.Surface t_surface,int t_width,int t_height,int t_count,int t_flags ){
		m_surface=t_surface;
		m_width=t_width;
		m_height=t_height;
		m_frames=new c_Frame[t_count];
		int t_across=Math.max( 1,t_surface.m_width/t_width );
		for(int t_i=0;t_i<t_count;t_i=t_i+1){
			m_frames[t_i]=new c_Frame().m_Frame_new( t_i%t_across*t_width,t_i/t_across*t_height );
		}
		if((t_flags&1)!=0){
			m_tx=t_width/2.0f;
			m_ty=t_height/2.0f;
		}
		return this;
	}
}
