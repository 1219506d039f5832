/*
 * Drawing front end. Colour, alpha, blend and scissor are stored in g_context and also passed
 * straight to g_renderDevice. The 2D matrix is only stored and marked dirty, and draw calls run
 * p_Validate before reaching the device. g_Transform composes onto the current matrix, and
 * g_DrawImage2 pushes that matrix, draws through a rotated and scaled one, then restores it. Each
 * frame of an image is drawn as a sub-rectangle of its surface.
 */
package com.calrovan.railcartrace;

/**
 * Drawing state lives in g_context; every draw validates it, then goes to the render device.
 */
class bb_graphics
{
	static c_GraphicsContext g_context;
	static RenderDevice g_renderDevice;
	// Starts a frame from the identity matrix, white, alpha 1 and blend 0.
	public static void g_BeginRender(){
		g_SetMatrix( 1.0f,0.0f,0.0f,1.0f,0.0f,0.0f );
		g_SetColor( 255.0f,255.0f,255.0f );
		g_SetAlpha( 1.0f );
		g_SetBlend( 0 );
	}
	public static c_Image g_LoadImage( String t_path,int t_frames,int t_flags ){
		RenderDevice.Surface t_surface=g_renderDevice.LoadSurface( t_path );
		// Frames sit side by side across the surface, so t_frames must be at least 1. For example,
		// a 512-wide strip with 4 frames gives frames 128 wide. A missing file gives null.
		return t_surface==null?null:new c_Image().m_Image_new( t_surface,t_surface.m_width/t_frames,t_surface.m_height,t_frames,t_flags );
	}
	public static c_Image g_LoadImage2( String t_path,int t_frameWidth,int t_frameHeight,int t_frames,int t_flags ){
		RenderDevice.Surface t_surface=g_renderDevice.LoadSurface( t_path );
		return t_surface==null?null:new c_Image().m_Image_new( t_surface,t_frameWidth,t_frameHeight,t_frames,t_flags );
	}
	public static void g_SetMatrix( float t_ix,float t_iy,float t_jx,float t_jy,float t_tx,float t_ty ){
		g_context.m_ix=t_ix;
		g_context.m_iy=t_iy;
		g_context.m_jx=t_jx;
		g_context.m_jy=t_jy;
		g_context.m_tx=t_tx;
		g_context.m_ty=t_ty;
		// The device is not told here. The dirty flag carries the new matrix to the next draw's
		// p_Validate.
		g_context.m_matDirty=1;
	}
	public static void g_Transform( float t_ix,float t_iy,float t_jx,float t_jy,float t_tx,float t_ty ){
		c_GraphicsContext t_c=g_context;
		// Puts the given matrix before the current one, so it acts on points first. For example,
		// with the current scale at 0.5 (ix = jy = 0.5), Translate(100,0) gives tx = 100*0.5 = 50.
		g_SetMatrix( t_ix*t_c.m_ix+t_iy*t_c.m_jx,t_ix*t_c.m_iy+t_iy*t_c.m_jy,t_jx*t_c.m_ix+t_jy*t_c.m_jx,t_jx*t_c.m_iy+t_jy*t_c.m_jy,t_tx*t_c.m_ix+t_ty*t_c.m_jx+t_c.m_tx,t_tx*t_c.m_iy+t_ty*t_c.m_jy+t_c.m_ty );
	}
	public static int g_Scale( float t_x,float t_y ){
		// Starting from identity, Scale(0.5,0.5) leaves ix = 0.5 and jy = 0.5. A second call in
		// the same frame would give 0.25.
		g_Transform( t_x,0.0f,0.0f,t_y,0.0f,0.0f );
		return 0;
	}
	public static int g_Translate( float t_x,float t_y ){
		g_Transform( 1.0f,0.0f,0.0f,1.0f,t_x,t_y );
		return 0;
	}
	public static int g_SetColor( float t_r,float t_g,float t_b ){
		g_context.m_color_r=t_r;
		g_context.m_color_g=t_g;
		g_context.m_color_b=t_b;
		g_renderDevice.SetColor( t_r,t_g,t_b );
		return 0;
	}
	public static int g_SetAlpha( float t_alpha ){
		g_context.m_alpha=t_alpha;
		g_renderDevice.SetAlpha( t_alpha );
		return 0;
	}
	public static int g_SetBlend( int t_blend ){
		g_context.m_blend=t_blend;
		g_renderDevice.SetBlend( t_blend );
		return 0;
	}
	public static int g_SetScissor( float t_x,float t_y,float t_width,float t_height ){
		g_context.m_scissor_x=t_x;
		g_context.m_scissor_y=t_y;
		g_context.m_scissor_width=t_width;
		g_context.m_scissor_height=t_height;
		// The device gets the rectangle truncated to whole pixels, while the context keeps the
		// float values.
		g_renderDevice.SetScissor( (int)t_x,(int)t_y,(int)t_width,(int)t_height );
		return 0;
	}
	public static int g_Cls( float t_r,float t_g,float t_b ){
		g_renderDevice.Cls( t_r,t_g,t_b );
		return 0;
	}
	public static int g_DrawRect( float t_x,float t_y,float t_width,float t_height ){
		g_context.p_Validate();
		g_renderDevice.DrawRect( t_x,t_y,t_width,t_height );
		return 0;
	}
	public static int g_DrawImage( c_Image t_image,float t_x,float t_y,int t_frame ){
		// The source rectangle is the whole frame: its offset is 0,0 and its size is the image's
		// frame size.
		return g_DrawImageRect( t_image,t_x,t_y,0,0,t_image.m_width,t_image.m_height,t_frame );
	}
	public static int g_DrawImage2( c_Image t_image,float t_x,float t_y,float t_rotation,float t_scaleX,float t_scaleY,int t_frame ){
		// The matrix is saved on the context's own stack while the image is drawn.
		c_GraphicsContext t_c=g_context;
		// Six floats are written at m_matrixSp, so the stack array needs room for index sp+5.
		float[] t_saved=t_c.m_matrixStack;
		int t_sp=t_c.m_matrixSp;
		t_saved[t_sp]=t_c.m_ix;
		t_saved[t_sp+1]=t_c.m_iy;
		t_saved[t_sp+2]=t_c.m_jx;
		t_saved[t_sp+3]=t_c.m_jy;
		t_saved[t_sp+4]=t_c.m_tx;
		t_saved[t_sp+5]=t_c.m_ty;
		// Advancing the stack pointer keeps anything that pushes during the draw from overwriting
		// the saved matrix.
		t_c.m_matrixSp=t_sp+6;
		// Degrees are turned into radians through D2R.
		float t_cos=(float)Math.cos( t_rotation*bb_std_lang.D2R );
		float t_sin=(float)Math.sin( t_rotation*bb_std_lang.D2R );
		// Rotation and scale around (x,y); the image is then drawn at this local origin, so its
		// handle lands on (x,y). For example, rotation 90 with scale 1 gives ix 0, iy -1, jx 1 and
		// jy 0.
		g_Transform( t_cos*t_scaleX,-t_sin*t_scaleX,t_sin*t_scaleY,t_cos*t_scaleY,t_x,t_y );
		g_DrawImage( t_image,0.0f,0.0f,t_frame );
		// Pops, then restores through g_SetMatrix, so the restored matrix is marked dirty for the
		// next draw.
		t_c.m_matrixSp=t_sp;
		g_SetMatrix( t_saved[t_sp],t_saved[t_sp+1],t_saved[t_sp+2],t_saved[t_sp+3],t_saved[t_sp+4],t_saved[t_sp+5] );
		return 0;
	}
	public static int g_DrawImageRect( c_Image t_image,float t_x,float t_y,int t_srcX,int t_srcY,int t_srcWidth,int t_srcHeight,int t_frame ){
		// t_frame must index into m_frames; otherwise the array access throws.
		c_Frame t_f=t_image.m_frames[t_frame];
		g_context.p_Validate();
		// The destination is shifted by the handle, and the source starts at the frame origin plus
		// the requested offset. For example, a 128x192 frame with flag 1 has its handle at
		// (64,96), so drawing it at (200,300) starts at (136,204).
		g_renderDevice.DrawSurface( t_image.m_surface,t_x-t_image.m_tx,t_y-t_image.m_ty,t_f.m_x+t_srcX,t_f.m_y+t_srcY,t_srcWidth,t_srcHeight );
		return 0;
	}
}
