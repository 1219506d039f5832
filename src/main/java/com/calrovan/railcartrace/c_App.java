package com.calrovan.railcartrace;

/**
 * Base of the game: the host calls these as the app starts, ticks, is suspended and resumed.
 */
class c_App
{
	public final c_App m_App_new(){
		bb_app.g__app=this;
		return this;
	}
	public int p_OnCreate(){
		return 0;
	}
	public int p_OnUpdate(){
		return 0;
	}
	public int p_OnRender(){
		return 0;
	}
	public int p_OnSuspend(){
		return 0;
	}
	public int p_OnResume(){
		return 0;
	}
	public int p_OnClose(){
		MonkeyGame.m_activity.finish();
		return 0;
	}
	public int p_OnBack(){
		p_OnClose();
		return 0;
	}
}
