/*
 * Runs the game inside an Android activity. onCreate sets up the global engine state, constructs
 * c_Game and installs a view whose touch events write into bb_input. The view posts the game's
 * p_OnCreate on its first size change. Once the game calls p_SetUpdateRate with a positive rate,
 * m_tick runs on the main looper: it updates, clears hits, resets the drawing state, renders, and
 * reposts itself every m_period ms. onPause and onResume stop and restart that loop and tell the
 * game, but only while ticking is on.
 */
package com.calrovan.railcartrace;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

/**
 * The host: it sets up the engine, creates the game, feeds it touches and runs it on the main
 * looper, one update and one render per tick.
 */
public class MonkeyGame extends Activity
{
	/**
	 * The running activity, set first in onCreate; bb_app and c_App reach the view, preferences,
	 * assets and finish through it.
	 */
	static MonkeyGame m_activity;
	View m_view;
	Handler m_handler=new Handler( Looper.getMainLooper() );
	/**
	 * Delay between ticks in ms, from integer division. For example, 60 Hz gives 1000/60 = 16 ms,
	 * or about 62 ticks a second.
	 */
	int m_period=0;
	boolean m_ticking=false;
	Runnable m_tick=new Runnable(){
		public void run(){
			bb_app.g__app.p_OnUpdate();
			// Hits are cleared after the update has read them and before the next touches arrive,
			// so each press is counted in exactly one update.
			bb_input.g__hits=0;
			// Resets the matrix, colour, alpha and blend, so each render starts from the same
			// state whatever the last frame left behind.
			bb_graphics.g_BeginRender();
			bb_app.g__app.p_OnRender();
			// Reposting from inside run is what makes the loop. The delay counts from the end of
			// this tick's work, so the real rate is a little below the requested one.
			m_handler.postDelayed( this,m_period );
		}
	};
	@Override
	protected void onCreate( Bundle t_state ){
		super.onCreate( t_state );
		m_activity=this;
		bb_graphics.g_context=new c_GraphicsContext().m_GraphicsContext_new();
		bb_graphics.g_renderDevice=new RenderDevice();
		bb_audio.g_audioDevice=new AudioDevice();
		c_JsonNull.m__instance=new c_JsonNull().m_JsonNull_new();
		c_Image.m_DefaultFlags=0;
		// A fixed seed gives the same random sequence on every launch unless the game reseeds.
		bb_random.g_Seed=1234;
		bb_reflection.g_Init();
		bb_input.g__down=0;
		bb_input.g__hits=0;
		new c_Game().m_Game_new();
		m_view=new View( this ){
			@Override
			protected void onSizeChanged( int t_w,int t_h,int t_oldw,int t_oldh ){
				// An old size of 0x0 means the first layout, so p_OnCreate runs only once. Posting
				// it runs it after the layout pass, when g_DeviceWidth and g_DeviceHeight already
				// return the real size.
				if(t_oldw==0 && t_oldh==0){
					m_handler.post( new Runnable(){
						public void run(){
							bb_app.g__app.p_OnCreate();
						}
					} );
				}
			}
			@Override
			public boolean onTouchEvent( MotionEvent t_event ){
				int t_action=t_event.getActionMasked();
				// Position is taken on every action, moves included, so MouseX and MouseY follow
				// the finger; getX reads the first pointer.
				bb_input.g__x=t_event.getX();
				bb_input.g__y=t_event.getY();
				if(t_action==MotionEvent.ACTION_DOWN){
					bb_input.g__down=1;
					bb_input.g__hits+=1;
				}else if(t_action==MotionEvent.ACTION_UP || t_action==MotionEvent.ACTION_CANCEL){
					bb_input.g__down=0;
				}
				// Returning true claims the gesture, so the later move, up and cancel events reach
				// this view.
				return true;
			}
		};
		setContentView( m_view );
	}
	// Ticks every 1000/hertz ms from now on; 0 stops ticking.
	final void p_SetUpdateRate( int t_hertz ){
		// Removing the pending tick first keeps exactly one in the queue when the rate changes
		// while already ticking.
		m_handler.removeCallbacks( m_tick );
		m_period=t_hertz>0?1000/t_hertz:0;
		m_ticking=t_hertz>0;
		if(m_ticking){
			m_handler.postDelayed( m_tick,m_period );
		}
	}
	@Override
	protected void onPause(){
		super.onPause();
		// Suspend and resume reach the game only while ticking, so nothing is sent before the game
		// has set a rate.
		if(m_ticking){
			m_handler.removeCallbacks( m_tick );
			bb_app.g__app.p_OnSuspend();
		}
	}
	@Override
	protected void onResume(){
		super.onResume();
		if(m_ticking){
			bb_app.g__app.p_OnResume();
			m_handler.postDelayed( m_tick,m_period );
		}
	}
	@Override
	public void onBackPressed(){
		bb_app.g__app.p_OnBack();
	}
}
