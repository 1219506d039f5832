/*
 * Static bridge from the game to the platform, all through MonkeyGame.m_activity. It gives the
 * view size, the uptime clock, the tick rate, one saved-state string in the activity's
 * preferences, opening a link, the local date and reading text assets.
 */
package com.calrovan.railcartrace;

class bb_app
{
	static c_App g__app;
	public static int g_DeviceWidth(){
		return MonkeyGame.m_activity.m_view.getWidth();
	}
	public static int g_DeviceHeight(){
		return MonkeyGame.m_activity.m_view.getHeight();
	}
	public static int g_Millisecs(){
		// Uptime in ms cast to int. It wraps after about 24.8 days of uptime, so only differences
		// between two readings are meaningful.
		return (int)android.os.SystemClock.uptimeMillis();
	}
	public static int g_SetUpdateRate( int t_hertz ){
		MonkeyGame.m_activity.p_SetUpdateRate( t_hertz );
		return 0;
	}
	public static String g_LoadState(){
		return MonkeyGame.m_activity.getPreferences( 0 ).getString( "state","" );
	}
	public static int g_SaveState( String t_state ){
		// apply updates the in-memory preferences at once, so g_LoadState sees the new string
		// immediately; the disk write happens in the background.
		MonkeyGame.m_activity.getPreferences( 0 ).edit().putString( "state",t_state ).apply();
		return 0;
	}
	public static int g_OpenUrl( String t_url ){
		MonkeyGame.m_activity.startActivity( new android.content.Intent( android.content.Intent.ACTION_VIEW,android.net.Uri.parse( t_url ) ) );
		return 0;
	}
	// Year, month, day, hour, minute, second and millisecond now.
	public static int[] g_GetDate2(){
		java.util.Calendar t_c=java.util.Calendar.getInstance();
		// Calendar counts months from 0, hence the +1, so January is 1.
		return new int[]{t_c.get( java.util.Calendar.YEAR ),t_c.get( java.util.Calendar.MONTH )+1,t_c.get( java.util.Calendar.DAY_OF_MONTH ),t_c.get( java.util.Calendar.HOUR_OF_DAY ),t_c.get( java.util.Calendar.MINUTE ),t_c.get( java.util.Calendar.SECOND ),t_c.get( java.util.Calendar.MILLISECOND )};
	}
	// Reads a text asset; "" when it is missing.
	public static String g_LoadString( String t_path ){
		// try-with-resources closes the asset stream on both the success and the IOException
		// paths.
		try(java.io.InputStream t_in=MonkeyGame.m_activity.getAssets().open( t_path )){
			return new String( t_in.readAllBytes(),java.nio.charset.StandardCharsets.UTF_8 );
		}catch(java.io.IOException t_e){
			return "";
		}
	}
}
