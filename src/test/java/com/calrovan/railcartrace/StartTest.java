package com.calrovan.railcartrace;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest
{
	@Test
	public void startsToMainMenu(){
		MonkeyGame t_game=Robolectric.setupActivity( MonkeyGame.class );
		shadowOf( Looper.getMainLooper() ).idleFor( Duration.ofMillis( 1500 ) );
		c_Game t_app=(c_Game)bb_app.g__app;
		System.out.println( "size "+bb_app.g_DeviceWidth()+"x"+bb_app.g_DeviceHeight()+" state "+t_app.m_gameState+" menu "+t_app.m_myMenu.m_menuState+" x0 "+t_app.m_myMenu.m_animButton[0].m_posX );
	}
}
