package com.calrovan.railcartrace;

/**
 * Stand-in for the renderer: it takes every call and draws nothing. A surface is only the size of
 * its picture, read through the host's asset loading.
 */
class RenderDevice
{
	static class Surface
	{
		int m_width;
		int m_height;
	}
	// null when the file is missing or is no picture.
	Surface LoadSurface( String t_path ){
		android.graphics.BitmapFactory.Options t_options=new android.graphics.BitmapFactory.Options();
		t_options.inJustDecodeBounds=true;
		try(java.io.InputStream t_in=MonkeyGame.m_activity.getAssets().open( t_path )){
			android.graphics.BitmapFactory.decodeStream( t_in,null,t_options );
		}catch(java.io.IOException t_e){
			return null;
		}
		if(t_options.outWidth<=0){
			return null;
		}
		Surface t_surface=new Surface();
		t_surface.m_width=t_options.outWidth;
		t_surface.m_height=t_options.outHeight;
		return t_surface;
	}
	void SetMatrix( float t_ix,float t_iy,float t_jx,float t_jy,float t_tx,float t_ty ){
	}
	void SetColor( float t_r,float t_g,float t_b ){
	}
	void SetAlpha( float t_alpha ){
	}
	void SetBlend( int t_blend ){
	}
	void SetScissor( int t_x,int t_y,int t_width,int t_height ){
	}
	void Cls( float t_r,float t_g,float t_b ){
	}
	void DrawRect( float t_x,float t_y,float t_width,float t_height ){
	}
	void DrawSurface( Surface t_surface,float t_x,float t_y,int t_srcX,int t_srcY,int t_srcWidth,int t_srcHeight ){
	}
}
