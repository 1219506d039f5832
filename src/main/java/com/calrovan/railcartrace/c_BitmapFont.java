package com.calrovan.railcartrace;

/**
 * A font whose glyphs sit in equal cells of one page image. Its descriptor is one line: the page
 * path, the cell width and height, the code of the first glyph and the number of glyphs; cells run
 * left to right, top to bottom.
 */
class c_BitmapFont implements c_Font
{
	c_Image m__page=null;
	int m__cellWidth=0;
	int m__cellHeight=0;
	int m__firstChar=0;
	public final c_BitmapFont m_BitmapFont_new2( String t_path ){
		String[] t_fields=bb_app.g_LoadString( t_path ).trim().split( "\\s+" );
		m__cellWidth=Integer.parseInt( t_fields[1] );
		m__cellHeight=Integer.parseInt( t_fields[2] );
		m__firstChar=Integer.parseInt( t_fields[3] );
		m__page=bb_graphics.g_LoadImage2( t_fields[0],m__cellWidth,m__cellHeight,Integer.parseInt( t_fields[4] ),0 );
		return this;
	}
	public final void p_DrawText2( String t_text,float t_x,float t_y ){
		p_DrawText3( t_text,t_x,t_y,1 );
	}
	// Align 2 centres each line on x; any other value starts it at x.
	public final void p_DrawText3( String t_text,float t_x,float t_y,int t_align ){
		String[] t_lines=bb_std_lang.split( t_text,"\n" );
		for(int t_l=0;t_l<t_lines.length;t_l=t_l+1){
			float t_left=t_align==2?t_x-t_lines[t_l].length()*m__cellWidth/2.0f:t_x;
			for(int t_i=0;t_i<t_lines[t_l].length();t_i=t_i+1){
				int t_glyph=t_lines[t_l].charAt( t_i )-m__firstChar;
				if(t_glyph>=0 && t_glyph<m__page.m_frames.length){
					bb_graphics.g_DrawImage( m__page,t_left+t_i*m__cellWidth,t_y+t_l*m__cellHeight,t_glyph );
				}
			}
		}
	}
}
