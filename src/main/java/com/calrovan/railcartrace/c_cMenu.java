/*
 * Runs the front-end menu as a state machine kept in m_menuState: 0 main menu, 1 guide, 2 options,
 * 3 stats, 4 store, 5 track and cart selection, and 6 a guide shown before the first game.
 * p_checkInput, p_update and p_render each dispatch on this same state value. A touch usually only
 * marks an animated button as pressed. About 250 ms later the matching update routine calls
 * p_doAction, which starts a fade to black; the fade switches the state at full darkness and then
 * fades back in. m_blockInput, m_messageIsShown and the per-button pressed flags are shared by
 * these paths so that one press fires only once, while track, cart, purchase and settings choices
 * are written into the shared c_cGlobals values.
 */
package com.calrovan.railcartrace;

/**
 * Holds every menu screen's state, images and button timers in one object. Create it with
 * m_cMenu_new, then call p_init before input or update and p_loadGraphics before the first render.
 */
class c_cMenu
{
	//Global variables
	c_cAnimatedButton[] m_animButton = new c_cAnimatedButton[0];
	/**
	 * Ten reusable slots for the store's purchase icons. The array exists from construction, but
	 * its elements stay null until p_init fills them.
	 */
	c_cIconAnimation[] m_iconAnimation = new c_cIconAnimation[10];
	/**
	 * Nonzero while presses must be ignored. p_checkInput reads touches only when it is 0, and the
	 * per-state update routines clear it on every call.
	 */
	int				m_blockInput = 0;
	/**
	 * 1 while the modal message is up. In states 0, 4 and 5 it routes input and update to the OK
	 * button only and draws the box over the screen.
	 */
	int				m_messageIsShown = 0;
	c_cIapShop		m_myIap = null;
	/**
	 * Set to -1 on entering state 0, to 2 by a main menu hotspot and to 0 by the OK hotspot on the
	 * selection screen. Nothing in this class reads it back.
	 */
	int				m_menuResponse = 0;
	/**
	 * Current screen from 0 to 6; it is assigned only inside p_switchState.
	 */
	int				m_menuState = 0;
	
	//Global graphics
	c_Image[]		m_imgPlay = new c_Image[0];
	c_Image[]		m_imgOptions = new c_Image[0];
	c_Image[]		m_imgGuide = new c_Image[0];
	c_Image[]		m_imgStats = new c_Image[0];
	c_Image			m_imgBackground = null;
	c_Image			m_imgStore = null;
	c_Image			m_imgContinue = null;
	c_Image			m_imgBackgroundOptions = null;
	c_Image			m_imgCheck = null;
	c_Image			m_imgOptionsBack = null;
	c_Image			m_imgBackgroundGuide = null;
	c_Image			m_imgBackgroundGuideBeforeStart = null;
	c_Image			m_imgBackgroundStats = null;
	c_Image			m_imgBackgroundStore = null;
	c_Image			m_imgBackgroundSelectTrack = null;
	c_Image			m_imgTrackSelect = null;
	c_Image			m_imgCartSelect = null;
	c_Image			m_imgOffLimits25 = null;
	c_Image			m_imgOffLimits50 = null;
	c_Image			m_imgMessage = null;
	c_Image			m_imgMessageOk = null;
	c_Image			m_imgMessageNoLogin = null;
	
	/**
	 * Indexed by cart number 0 to 3 and by store icon id 0 to 3 respectively.
	 */
	c_Image			m_imgCartSkin[] = new c_Image[0];
	c_Image			m_iconStore[] = new c_Image[0];
	
	c_BitmapFont	m_fontMenuScore = null;
	c_BitmapFont	m_fontMenuStore = null;
	
	/**
	 * 0 is idle, 1 darkening and -1 brightening. m_fadeValue is the overlay alpha from 0 to 1,
	 * m_fadeLastCheck the time of the last step, and m_fadeNextState the screen switched to at
	 * full black.
	 */
	int				m_fadeState = 0;
	float			m_fadeValue = 0.0f;
	int				m_fadeLastCheck = 0;
	int				m_fadeNextState = 0;
	
	/**
	 * Text of the modal message, set by p_showMessage; an unknown message code keeps the previous
	 * text.
	 */
	String			m_messageText = "";
	
	
	/**
	 * Returns this so construction can be chained. It sets nothing, so p_init is still required.
	 */
	public final c_cMenu m_cMenu_new()
	{
		return this;
	}
	/**
	 * Requires the seven buttons from p_init. Puts every button back to state 1 (sliding) and
	 * unpressed, and places the four main menu rows at x 640 or more, to the right, so
	 * p_updateButtonsAnimations slides them in.
	 */
	public final int p_reset()
	{
		for (int i = 0; i <= 6; i = i + 1)
		{
			m_animButton[i].m_state = 1;
			m_animButton[i].m_pressed = 0;
		}
		// Start x values rise by 100 from 640, so the rows arrive one after another. At a delta
		// factor of 1, button 0 moves 10 px per update and passes its stop of 239 after 41 updates
		// (640 - 410 = 230), while button 3 needs 72.
		m_animButton[0].m_posX = 640;
		m_animButton[0].m_posY = 500;
		m_animButton[1].m_posX = 740;
		m_animButton[1].m_posY = 600;
		m_animButton[2].m_posX = 840;
		m_animButton[2].m_posY = 700;
		m_animButton[3].m_posX = 940;
		m_animButton[3].m_posY = 800;
		// Back (4), OK (5) and continue (6) positions are used when their pressed images are
		// drawn. The selection screen ignores button 4's x and draws its back image at 77.
		m_animButton[4].m_posX = 238;
		m_animButton[4].m_posY = 853;
		m_animButton[5].m_posX = 277;
		m_animButton[5].m_posY = 671;
		m_animButton[6].m_posX = 172;
		m_animButton[6].m_posY = 851;
		// Input starts blocked and opens again on the first update of the current screen.
		m_blockInput = 1;
		m_messageIsShown = 0;
		return 0;
	}
	/**
	 * Builds a new store object and initialises it. p_switchState calls this again each time state
	 * 4 is entered, replacing the previous instance.
	 */
	public final int p_initIAP()
	{
		m_myIap = new c_cIapShop().m_cIapShop_new();
		m_myIap.p_init();
		return 0;
	}
	/**
	 * Runs per-state entry work and then stores the state. Only state 0 (which clears the menu
	 * response) and state 4 (which rebuilds the store) have entry work. Any other value is stored
	 * unchanged, including values outside 0 to 6; every dispatcher then ignores those, apart from
	 * the fade.
	 */
	public final int p_switchState(int t_pState)
	{
		
		//this function will take care of all the codes that need to be changed for every state
		//it will resets certain variables...etc
		
		//check what kind of state is it
		if (t_pState == 0)
		{
			m_menuResponse = -1;
		}
		else if(t_pState == 2)
		{
		}
		else if(t_pState == 1)
		{
		}
		else if(t_pState == 6)
		{
		}
		else if(t_pState == 3)
		{
		}
		else if(t_pState == 4)
		{
			p_initIAP();
		}
		else if(t_pState == 5)
		{
		}
		m_menuState = t_pState;
		return 0;
	}
	/**
	 * Must run before p_reset, p_update or p_checkInput. It allocates the seven buttons and fills
	 * the ten icon slots, then resets, creates the store and enters state 0.
	 */
	public final int p_init()
	{
		// Allocation has to come before the p_reset call below, which indexes buttons 0 to 6.
		m_animButton = new c_cAnimatedButton[7];
		//init MENU buttons
		for (int i = 0; i <= 6; i = i + 1)
		{
			m_animButton[i] = new c_cAnimatedButton().m_cAnimatedButton_new();
		}
		
		//init ICON animations
		for (int a = 0; a <= 9; a = a + 1)
		{
			m_iconAnimation[a] = new c_cIconAnimation().m_cIconAnimation_new();
		}
		
		//reset variables
		p_reset();
		
		//init IAP
		p_initIAP();
		
		//switch to initial state (main menu)
		p_switchState(0);
		return 0;
	}
	/**
	 * Loads every menu image and both bitmap fonts. Rendering reads these arrays by index (pressed
	 * flag, cart number, icon id), so their sizes cover those ranges: two frames per main menu
	 * row, four carts and four store icons.
	 */
	public final int p_loadGraphics()
	{
		m_imgPlay = new c_Image[2];
		m_imgOptions = new c_Image[2];
		m_imgGuide = new c_Image[2];
		m_imgStats = new c_Image[2];
		m_imgBackground = bb_graphics.g_LoadImage("menu/background.png", 1, c_Image.m_DefaultFlags);
		m_imgPlay[0] = bb_graphics.g_LoadImage("menu/play0.png", 1, c_Image.m_DefaultFlags);
		m_imgPlay[1] = bb_graphics.g_LoadImage("menu/play1.png", 1, c_Image.m_DefaultFlags);
		m_imgOptions[0] = bb_graphics.g_LoadImage("menu/options0.png", 1, c_Image.m_DefaultFlags);
		m_imgOptions[1] = bb_graphics.g_LoadImage("menu/options1.png", 1, c_Image.m_DefaultFlags);
		m_imgGuide[0] = bb_graphics.g_LoadImage("menu/guide0.png", 1, c_Image.m_DefaultFlags);
		m_imgGuide[1] = bb_graphics.g_LoadImage("menu/guide1.png", 1, c_Image.m_DefaultFlags);
		m_imgStats[0] = bb_graphics.g_LoadImage("menu/stats0.png", 1, c_Image.m_DefaultFlags);
		m_imgStats[1] = bb_graphics.g_LoadImage("menu/stats1.png", 1, c_Image.m_DefaultFlags);
		m_imgStore = bb_graphics.g_LoadImage("menu/store.png", 1, c_Image.m_DefaultFlags);
		m_imgContinue = bb_graphics.g_LoadImage("menu/continue.png", 1, c_Image.m_DefaultFlags);
		m_imgBackgroundOptions = bb_graphics.g_LoadImage("menu/menuOptions.png", 1, c_Image.m_DefaultFlags);
		m_imgCheck = bb_graphics.g_LoadImage("menu/menuCheck.png", 1, c_Image.m_DefaultFlags);
		m_imgOptionsBack = bb_graphics.g_LoadImage("menu/back1.png", 1, c_Image.m_DefaultFlags);
		m_imgBackgroundGuide = bb_graphics.g_LoadImage("menu/menuGuide.png", 1, c_Image.m_DefaultFlags);
		m_imgBackgroundGuideBeforeStart = bb_graphics.g_LoadImage("menu/menuGuideBeforeStart.png", 1, c_Image.m_DefaultFlags);
		m_imgBackgroundStats = bb_graphics.g_LoadImage("menu/menuStats.png", 1, c_Image.m_DefaultFlags);
		m_imgBackgroundStore = bb_graphics.g_LoadImage("menu/menuStore.png", 1, c_Image.m_DefaultFlags);
		m_imgBackgroundSelectTrack = bb_graphics.g_LoadImage("menu/menuSelectTrack.png", 1, c_Image.m_DefaultFlags);
		m_imgTrackSelect = bb_graphics.g_LoadImage("menu/trackSelect.png", 1, c_Image.m_DefaultFlags);
		m_imgCartSelect = bb_graphics.g_LoadImage("menu/cartSelect.png", 1, c_Image.m_DefaultFlags);
		m_imgOffLimits25 = bb_graphics.g_LoadImage("menu/x25.png", 1, c_Image.m_DefaultFlags);
		m_imgOffLimits50 = bb_graphics.g_LoadImage("menu/x50.png", 1, c_Image.m_DefaultFlags);
		m_imgMessage = bb_graphics.g_LoadImage("menu/message.png", 1, c_Image.m_DefaultFlags);
		m_imgMessageOk = bb_graphics.g_LoadImage("menu/ok1.png", 1, c_Image.m_DefaultFlags);
		m_imgMessageNoLogin = bb_graphics.g_LoadImage("menu/menuScoresNoLogin.png", 1, c_Image.m_DefaultFlags);
		m_imgCartSkin = new c_Image[4];
		m_imgCartSkin[0] = bb_graphics.g_LoadImage("menu/skin0.png", 1, c_Image.m_DefaultFlags);
		m_imgCartSkin[1] = bb_graphics.g_LoadImage("menu/skin1.png", 1, c_Image.m_DefaultFlags);
		m_imgCartSkin[2] = bb_graphics.g_LoadImage("menu/skin2.png", 1, c_Image.m_DefaultFlags);
		m_imgCartSkin[3] = bb_graphics.g_LoadImage("menu/skin3.png", 1, c_Image.m_DefaultFlags);
		m_iconStore = new c_Image[4];
		// Store icons use flags 1 rather than the default flags. They are the only images in this
		// class drawn with a scale, through g_DrawImage2.
		m_iconStore[0] = bb_graphics.g_LoadImage("level/gui/iconGold.png", 1, 1);
		m_iconStore[1] = bb_graphics.g_LoadImage("level/gui/iconTrack.png", 1, 1);
		m_iconStore[2] = bb_graphics.g_LoadImage("level/gui/iconCrystal.png", 1, 1);
		m_iconStore[3] = bb_graphics.g_LoadImage("level/gui/iconTnt.png", 1, 1);
		// m_fontMenuScore draws the stats and the message text; m_fontMenuStore draws the store
		// counters.
		m_fontMenuScore = new c_BitmapFont().m_BitmapFont_new2("fonts/menuStats.txt");
		m_fontMenuStore = new c_BitmapFont().m_BitmapFont_new2("fonts/guiStore.txt");
		return 0;
	}
	/**
	 * Hotspot for the message box OK button. Every hit box here uses screen coordinates with its y
	 * bounds shifted up by c_cGlobals.m_difY, the same shift used when drawing. With m_difY at 88,
	 * this box spans y 561 to 675.
	 */
	public final int p_checkInputMessageBox(int t_pMouseX, int t_pMouseY)
	{
		//check if OK button is touched from message box
		if ((t_pMouseX >= 178 && t_pMouseX <= 465) && (t_pMouseY >= 649 - c_cGlobals.m_difY && t_pMouseY <= 763 - c_cGlobals.m_difY))
		{
			c_cSound.m_playSFX(0);
			// Only arms the button. About 250 ms later, p_updateButtonsAnimationsMessage sees the
			// pressed flag and hides the message, and the pressed OK image stays visible in the
			// meantime.
			m_animButton[5].m_pressed = 1;
			m_blockInput = 1;
			m_animButton[5].m_lastCheck = c_cDeltaTimer.m_gDeltaTime;
		}
		return 0;
	}
	/**
	 * Begins darkening toward t_pStateToSwitch; the state change itself waits until
	 * p_updateFadeEffect reaches full black. Calling it again mid-fade restarts from alpha 0 with
	 * the newer target.
	 */
	public final int p_startFadeEffect(int t_pStateToSwitch)
	{
		m_fadeState = 1;
		m_blockInput = 1;
		m_fadeValue = 0.0f;
		m_fadeLastCheck = c_cDeltaTimer.m_gDeltaTime;
		m_fadeNextState = t_pStateToSwitch;
		return 0;
	}
	public final int p_hideMessage()
	{
		//function will hide the modal message window
		m_messageIsShown = 0;
		return 0;
	}
	/**
	 * Maps a button index to its effect. 0 starts a game: it goes to the guide screen (6) the
	 * first time and to selection (5) after that. 1, 2 and 3 fade to options (2), stats (3) and
	 * guide (1). 4 returns to the main menu. 5 closes the message if one is shown and otherwise
	 * fades to the store. 6 goes to selection. Indexes outside 0 to 6 do nothing.
	 */
	public final int p_doAction(int t_pButton)
	{
		//check what action has been pressed
		if (t_pButton == 0)
		{
			if (c_cGlobals.m_gameNeverStarted == 1)
			{
				p_startFadeEffect(6);
				// Cleared so that later play presses skip state 6 unless something sets the flag
				// again.
				c_cGlobals.m_gameNeverStarted = 0;
			}
			else
			{
				p_hideMessage();
				p_startFadeEffect(5);
				// Entering selection this way always resets the choice to track 0 and cart 0.
				c_cGlobals.m_playerTrack = 0;
				c_cGlobals.m_playerCart = 0;
			}
		}
		if (t_pButton == 1)
		{
			p_startFadeEffect(2);
		}
		if (t_pButton == 2)
		{
			p_startFadeEffect(3);
		}
		if (t_pButton == 3)
		{
			p_startFadeEffect(1);
		}
		if (t_pButton == 4)
		{
			p_startFadeEffect(0);
		}
		if (t_pButton == 5)
		{
			if (m_messageIsShown == 1)
			{
				p_hideMessage();
			}
			else
			{
				p_startFadeEffect(4);
			}
		}
		if (t_pButton == 6)
		{
			p_hideMessage();
			p_startFadeEffect(5);
			c_cGlobals.m_playerTrack = 0;
			c_cGlobals.m_playerCart = 0;
		}
		return 0;
	}
	/**
	 * Four main menu rows, each 100 px tall, lie between y 490 and 890 before the m_difY shift and
	 * share x 180 to 460. The nested else chain lets one touch press at most one row, and the
	 * half-open ranges put y 590 in the second row only. Example: y 650 with m_difY 0 presses
	 * button 1.
	 */
	public final int p_checkInputMainMenu(int t_pMouseX, int t_pMouseY)
	{
		//check if MAIN MENU buttons has been clicked
		if (t_pMouseX >= 180 && t_pMouseX <= 460)
		{
			if (t_pMouseY >= 490 - c_cGlobals.m_difY && t_pMouseY < 590 - c_cGlobals.m_difY)
			{
				c_cSound.m_playSFX(0);
				m_animButton[0].m_pressed = 1;
				m_blockInput = 1;
				m_animButton[0].m_lastCheck = c_cDeltaTimer.m_gDeltaTime;
			}
			else
			{
				if (t_pMouseY >= 590 - c_cGlobals.m_difY && t_pMouseY < 690 - c_cGlobals.m_difY)
				{
					c_cSound.m_playSFX(0);
					m_animButton[1].m_pressed = 1;
					m_blockInput = 1;
					m_animButton[1].m_lastCheck = c_cDeltaTimer.m_gDeltaTime;
				}
				else
				{
					if (t_pMouseY >= 690 - c_cGlobals.m_difY && t_pMouseY < 790 - c_cGlobals.m_difY)
					{
						c_cSound.m_playSFX(0);
						m_animButton[2].m_pressed = 1;
						m_blockInput = 1;
						m_animButton[2].m_lastCheck = c_cDeltaTimer.m_gDeltaTime;
					}
					else
					{
						if (t_pMouseY >= 790 - c_cGlobals.m_difY && t_pMouseY < 890 - c_cGlobals.m_difY)
						{
							c_cSound.m_playSFX(0);
							m_animButton[3].m_pressed = 1;
							m_blockInput = 1;
							m_animButton[3].m_lastCheck = c_cDeltaTimer.m_gDeltaTime;
						}
					}
				}
			}
			
		}

		//check if logo is clicked
		if ((t_pMouseX >= 436 && t_pMouseX <= 640) && (t_pMouseY >= 910 - c_cGlobals.m_difY && t_pMouseY <= 1039 - c_cGlobals.m_difY))
		{
			// This region calls p_doAction(5) at once, without the press delay. p_checkInput sends
			// touches to the message box whenever a message is shown, so here the call always
			// fades to the store.
			c_cSound.m_playSFX(0);
			p_doAction(5);
		}

		//check if the button for menu response 2 is clicked
		if ((t_pMouseX >= 436 && t_pMouseX <= 640) && (t_pMouseY >= 753 - c_cGlobals.m_difY && t_pMouseY <= 888 - c_cGlobals.m_difY))
		{
			c_cSound.m_playSFX(0);
			// This box's x range overlaps the rows at 436 to 460, so a touch there at y 753 to 888
			// presses a row and sets this value together.
			m_menuResponse = 2;
		}
		
		//check if developer website link is clicked
		if ((t_pMouseX >= 0 && t_pMouseX <= 268) && (t_pMouseY >= 954 - c_cGlobals.m_difY && t_pMouseY <= 1058 - c_cGlobals.m_difY))
		{
			c_cSound.m_playSFX(0);
			// Opens an external page through the platform's URL handler; the menu state is not
			// changed.
			bb_app.g_OpenUrl("http://games.developer.example");
		}
		return 0;
	}
	/**
	 * Three bands inside x 36 to 596: sound toggle, music toggle and back. The else chain tests
	 * them from top to bottom, and any other y is ignored.
	 */
	public final int p_checkInputOptions(int t_pMouseX, int t_pMouseY)
	{
		//check if sound settings has been changed
		if (t_pMouseX >= 36 && t_pMouseX <= 596)
		{
			if (t_pMouseY >= 381 - c_cGlobals.m_difY && t_pMouseY <= 450 - c_cGlobals.m_difY)
			{
				c_cGlobals.m_switchSound();
				c_cSound.m_playSFX(0);
			}
			else
			{
				//check if music settings is clicked
				if (t_pMouseY >= 517 - c_cGlobals.m_difY && t_pMouseY <= 584 - c_cGlobals.m_difY)
				{
					c_cSound.m_playSFX(0);
					c_cGlobals.m_switchMusic();
					// When the new setting is 1, music restarts from the menu track at volume 0.1;
					// when it is 0, music stops. Any other value leaves playback alone.
					if (c_cGlobals.m_settingsMusic == 1)
					{
						bb_audio.g_SetMusicVolume(0.1f);
						bb_audio.g_PlayMusic("sounds/musicMenu.mp3", 0);
						c_cGlobals.m_currentMusicTrack = 0;
					}
					else
					{
						if (c_cGlobals.m_settingsMusic == 0)
						{
							bb_audio.g_StopMusic();
						}
					}
				}
				else
				{
				
					//check if back button is clicked
					if (t_pMouseY >= 852 - c_cGlobals.m_difY && t_pMouseY <= 921 - c_cGlobals.m_difY)
					{
						c_cSound.m_playSFX(0);
						m_animButton[4].m_pressed = 1;
						m_blockInput = 1;
						m_animButton[4].m_lastCheck = c_cDeltaTimer.m_gDeltaTime;
						// Settings are saved only when back is pressed, not on each toggle.
						c_cGlobals.m_saveSettings();
					}
				}
			}
			
		}
		return 0;
	}
	/**
	 * The guide, stats and pre-game guide screens share the same band, x 36 to 596 by y 852 to
	 * 921; only which button index gets armed differs.
	 */
	public final int p_checkInputInstructions(int t_pMouseX, int t_pMouseY)
	{
		//check if back button is clicked
		if ((t_pMouseX >= 36 && t_pMouseX <= 596) && (t_pMouseY >= 852 - c_cGlobals.m_difY && t_pMouseY <= 921 - c_cGlobals.m_difY))
		{
			c_cSound.m_playSFX(0);
			m_animButton[4].m_pressed = 1;
			m_blockInput = 1;
			m_animButton[4].m_lastCheck = c_cDeltaTimer.m_gDeltaTime;
		}
		return 0;
	}
	/**
	 * Arms button 6, whose delayed action leads to selection rather than to the main menu.
	 */
	public final int p_checkInputInstructionsBeforeStart(int t_pMouseX, int t_pMouseY)
	{
		//check if continue button is clicked
		if ((t_pMouseX >= 36 && t_pMouseX <= 596) && (t_pMouseY >= 852 - c_cGlobals.m_difY && t_pMouseY <= 921 - c_cGlobals.m_difY))
		{
			c_cSound.m_playSFX(0);
			m_animButton[6].m_pressed = 1;
			m_blockInput = 1;
			m_animButton[6].m_lastCheck = c_cDeltaTimer.m_gDeltaTime;
		}
		return 0;
	}
	public final int p_checkInputStats(int t_pMouseX, int t_pMouseY)
	{
		//check if back button is clicked
		if ((t_pMouseX >= 36 && t_pMouseX <= 596) && (t_pMouseY >= 852 - c_cGlobals.m_difY && t_pMouseY <= 921 - c_cGlobals.m_difY))
		{
			c_cSound.m_playSFX(0);
			m_animButton[4].m_pressed = 1;
			m_blockInput = 1;
			m_animButton[4].m_lastCheck = c_cDeltaTimer.m_gDeltaTime;
		}
		return 0;
	}
	/**
	 * Claims the lowest free of the ten slots for an icon with id t_pType, starting fully opaque
	 * at scale 1. If all ten slots are busy, the request is dropped, though the purchase it marks
	 * has already been applied.
	 */
	public final int p_createIconAnimation(int t_pType)
	{
		//use the first free icon animation slot
		for (int i = 0; i <= 9; i = i + 1)
		{
			if (m_iconAnimation[i].m_isUsed == 0)
			{
				m_iconAnimation[i].m_iconId = t_pType;
				m_iconAnimation[i].m_alpha = 1.0f;
				m_iconAnimation[i].m_scale = 1.0f;
				m_iconAnimation[i].m_isUsed = 1;
				break;
			}
		}
		return 0;
	}
	/**
	 * Codes 1, 2, 4 and 5 choose the text. Any other code reuses the last text but still shows the
	 * box and plays alert sound 6.
	 */
	public final int p_showMessage(int t_pMessage)
	{
		//check what message needs to be displayed
		if (t_pMessage == 1)
		{
			m_messageText = "You don't have enough gold!";
		}
		else
		{
			if(t_pMessage == 5)
			{
				m_messageText = "This track is locked.\nScore 50.000 points to\nunlock it!";
			}
			else
			{
				if(t_pMessage == 2)
				{
					m_messageText = "This track is locked.\nScore 25.000 points to\nunlock it!";
				}
				else
				{
					if(t_pMessage == 4)
					{
						m_messageText = "Congratulations!\n New scenario is now\nunlocked.";
					}
				}
			}
		}
		c_cSound.m_playSFX(6);
		m_messageIsShown = 1;
		return 0;
	}
	/**
	 * Asks the store to buy a product only when it is open and not busy; a closed or busy store
	 * plays alert sound 6 instead. The result arrives later through m_pResponse, which
	 * p_checkForStoreResponse polls.
	 */
	public final int p_buyProduct(int t_pProductId)
	{
		if (m_myIap.m__store.p_IsOpen())
		{
			if (m_myIap.m__store.p_IsBusy())
			{
				c_cSound.m_playSFX(6);
			}
			else
			{
				c_cSound.m_playSFX(0);
				m_myIap.p_buyProduct(t_pProductId);
			}
		}
		else
		{
			c_cSound.m_playSFX(6);
		}
		return 0;
	}
	/**
	 * Item rows use strict bounds, so their edge pixels miss. The rows are tested as an else chain
	 * in this order: track, dynamite, crystal, then the two paid gold packs. The back band is
	 * checked separately afterwards and overlaps none of the rows.
	 */
	public final int p_checkInputStore(int t_pMouseX, int t_pMouseY)
	{
		if((t_pMouseX >= 27 && t_pMouseX <= 612))
		{
			//check if buy TRACK is clicked
			if((t_pMouseY > 599 - c_cGlobals.m_difY && t_pMouseY < 650 - c_cGlobals.m_difY))
			{
				// Items cost gold: a track 10, dynamite 25, a crystal 150. Example: with 30 gold,
				// one dynamite leaves 5 and a second tap shows message 1. The icon id passed on
				// decides which column the icon animates over.
				if(c_cGlobals.m_playerGold >= 10)
				{
					c_cGlobals.m_playerGold -= 10;
					c_cGlobals.m_playerTracks += 1;
					c_cSound.m_playSFX(5);
					p_createIconAnimation(1);
				}
				else
				{
					p_showMessage(1);
				}
			}
			else
			{
				//check if buy DYNAMITE is clicked
				if((t_pMouseY > 687 - c_cGlobals.m_difY && t_pMouseY < 738 - c_cGlobals.m_difY))
				{
					c_cSound.m_playSFX(0);
					if(c_cGlobals.m_playerGold >= 25)
					{
						c_cGlobals.m_playerGold -= 25;
						c_cGlobals.m_playerDynamite += 1;
						c_cSound.m_playSFX(5);
						p_createIconAnimation(3);
					}
					else
					{
						p_showMessage(1);
					}
					
				}
				else
				{
					//check if buy CRYSTAL is clicked
					if((t_pMouseY > 777 - c_cGlobals.m_difY && t_pMouseY < 827 - c_cGlobals.m_difY))
					{
						c_cSound.m_playSFX(0);
						if(c_cGlobals.m_playerGold >= 150)
						{
							c_cGlobals.m_playerGold -= 150;
							c_cGlobals.m_playerCrystals += 1;
							c_cSound.m_playSFX(5);
							p_createIconAnimation(2);
						}
						else
						{
							p_showMessage(1);
						}
					}
					else
					{
						//check if 100 gold is clicked
						if((t_pMouseY > 420 - c_cGlobals.m_difY && t_pMouseY < 472 - c_cGlobals.m_difY))
						{
							// Paid packs go through the store object as product slots 0 and 1,
							// unlike the items above, which spend gold directly.
							p_buyProduct(0);
						}
						else
						{
							//check if 250gold is clicked
							if((t_pMouseY > 510 - c_cGlobals.m_difY && t_pMouseY < 561 - c_cGlobals.m_difY))
							{
								p_buyProduct(1);
							}
						}
					}
				}
			}
		}
		//check if back button is clicked
		if(t_pMouseX >= 36 && t_pMouseX <= 596)
		{
			if(t_pMouseY >= 852 - c_cGlobals.m_difY && t_pMouseY <= 921 - c_cGlobals.m_difY)
			{
				c_cSound.m_playSFX(0);
				m_animButton[4].m_pressed = 1;
				m_blockInput = 1;
				m_animButton[4].m_lastCheck = c_cDeltaTimer.m_gDeltaTime;
			}
		}
		return 0;
	}
	/**
	 * Three track columns and four cart columns, each chosen by x inside its own y band. The
	 * locked tracks 1 and 2 show message 2 or 5 instead of changing the choice. The back and OK
	 * boxes split at x 320 with strict bounds, so x 320 hits neither.
	 */
	public final int p_checkInputSelectTrack(int t_pMouseX, int t_pMouseY)
	{
		//check track selection
		if(t_pMouseY >= 350 - c_cGlobals.m_difY && t_pMouseY <= 613 - c_cGlobals.m_difY)
		{
			if(t_pMouseX >= 50 && t_pMouseX <= 236)
			{
				c_cSound.m_playSFX(0);
				c_cGlobals.m_playerTrack = 0;
			}
			else
			{
				if(t_pMouseX >= 237 && t_pMouseX <= 401)
				{
					if(c_cGlobals.m_trackJungleOpen == 1)
					{
						c_cSound.m_playSFX(0);
						c_cGlobals.m_playerTrack = 1;
					}
					else
					{
						p_showMessage(2);
					}
				}
				else
				{
					if(t_pMouseX >= 402 && t_pMouseX <= 583)
					{
						if(c_cGlobals.m_trackCaveOpen == 1)
						{
							c_cSound.m_playSFX(0);
							c_cGlobals.m_playerTrack = 2;
						}
						else
						{
							p_showMessage(5);
						}
					}
				}
			}
		}
		
		//check cart selection
		if(t_pMouseY >= 684 - c_cGlobals.m_difY && t_pMouseY <= 827 - c_cGlobals.m_difY)
		{
			if(t_pMouseX >= 50 && t_pMouseX <= 198)
			{
				c_cSound.m_playSFX(0);
				c_cGlobals.m_playerCart = 0;
			}
			else
			{
				if(t_pMouseX >= 199 && t_pMouseX <= 309)
				{
					c_cSound.m_playSFX(0);
					c_cGlobals.m_playerCart = 1;
				}
				else
				{
					if(t_pMouseX >= 310 && t_pMouseX <= 441)
					{
						c_cSound.m_playSFX(0);
						c_cGlobals.m_playerCart = 2;
					}
					else
					{
						if(t_pMouseX >= 442 && t_pMouseX <= 583)
						{
							c_cSound.m_playSFX(0);
							c_cGlobals.m_playerCart = 3;
						}
					}
				}
			}
		}
		
		//check if back button has been pressed
		if(t_pMouseX > 32 && t_pMouseX < 320 && t_pMouseY > 823 - c_cGlobals.m_difY && t_pMouseY < 941 - c_cGlobals.m_difY)
		{
			c_cSound.m_playSFX(0);
			m_animButton[4].m_pressed = 1;
			m_blockInput = 1;
			m_animButton[4].m_lastCheck = c_cDeltaTimer.m_gDeltaTime;
		}
		
		//check if okay button has been pressed
		if(t_pMouseX > 320 && t_pMouseX < 596 && t_pMouseY > 823 - c_cGlobals.m_difY && t_pMouseY < 941 - c_cGlobals.m_difY)
		{
			c_cSound.m_playSFX(0);
			// OK does not change the state here; it only sets m_menuResponse to 0.
			m_menuResponse = 0;
		}
		return 0;
	}
	/**
	 * A touch counts only while mouse button 0 is down and input isn't blocked. In states 0, 4 and
	 * 5, an open message takes every touch. Because this checks whether the button is held, a held
	 * touch is seen again on each call once m_blockInput drops to 0.
	 */
	public final int p_checkInput(int t_pMouseX, int t_pMouseY)
	{
		if (m_menuState == 0)
		{
			if (bb_input.g_MouseDown(0) != 0 && m_blockInput == 0)
			{
				if (m_messageIsShown == 1)
				{
					p_checkInputMessageBox(t_pMouseX, t_pMouseY);
				}
				else
				{
					p_checkInputMainMenu(t_pMouseX, t_pMouseY);
				}
			}
		}
		else if(m_menuState == 2)
		{
			if (bb_input.g_MouseDown(0) != 0 && m_blockInput == 0)
			{
				p_checkInputOptions(t_pMouseX, t_pMouseY);
			}
		}
		else if(m_menuState == 1)
		{
			if (bb_input.g_MouseDown(0) != 0 && m_blockInput == 0)
			{
				p_checkInputInstructions(t_pMouseX, t_pMouseY);		
			}
		}
		else if(m_menuState == 6)
		{
			if (bb_input.g_MouseDown(0) != 0 && m_blockInput == 0)
			{
				p_checkInputInstructionsBeforeStart(t_pMouseX, t_pMouseY);		
			}
		}
		else if(m_menuState == 3)
		{
			if (bb_input.g_MouseDown(0) != 0 && m_blockInput == 0)
			{
				p_checkInputStats(t_pMouseX, t_pMouseY);		
			}
		}
		else if(m_menuState == 4)
		{
			if (bb_input.g_MouseDown(0) != 0 && m_blockInput == 0)
			{
				if (m_messageIsShown == 1)
				{
					p_checkInputMessageBox(t_pMouseX, t_pMouseY);
				}
				else
				{
					p_checkInputStore(t_pMouseX, t_pMouseY);
				}		
			}
		}
		else if(m_menuState == 5)
		{
			if (bb_input.g_MouseDown(0) != 0 && m_blockInput == 0)
			{
				if (m_messageIsShown == 1)
				{
					p_checkInputMessageBox(t_pMouseX, t_pMouseY);
				}
				else
				{
					p_checkInputSelectTrack(t_pMouseX, t_pMouseY);		
				}
			}
		}
		return 0;
	}
	/**
	 * Clears the input block at once, then fires button 5 after its 250 ms press delay; through
	 * p_doAction this hides the message.
	 */
	public final int p_updateButtonsAnimationsMessage()
	{
		//update BLOCK INPUT
		m_blockInput = 0;
		if(m_animButton[5].m_pressed == 1 && (c_cDeltaTimer.m_gDeltaTime - m_animButton[5].m_lastCheck) > 250.0f)
		{
			m_animButton[5].m_pressed = 0;
			p_doAction(5);
		}
		return 0;
	}
	/**
	 * Slides main menu buttons 0 to 3 left by 10 px times the frame's delta factor until each
	 * passes its stop x (239, 189, 221 or 229). There the button is clamped and state 0 marks it
	 * settled.
	 */
	public final int p_updateButtonsAnimations()
	{
		//run through all buttons from MAIN MENU and update their animations
		for (int i = 0; i <= 3; i = i + 1)
		{
			// m_lastCheck serves both as the slide timestamp and, after a touch, as the press
			// timestamp that the 250 ms check below measures from.
			if ((m_animButton[i].m_state == 1) && (m_animButton[i].m_lastCheck < (c_cDeltaTimer.m_gDeltaTime + 10)))
			{
				// The int cast truncates the result toward zero. At a delta factor of 0.55, a
				// button at 640 moves to 634, not 634.5.
				m_animButton[i].m_posX = (int)(m_animButton[i].m_posX - c_cDeltaTimer.m_gDeltaFactor * 10.0f);
				m_animButton[i].m_lastCheck = c_cDeltaTimer.m_gDeltaTime;
			}
		}
		if ((m_animButton[0].m_posX) < 239)
		{
			m_animButton[0].m_posX = 239;
			m_animButton[0].m_state = 0;
		}
		if ((m_animButton[1].m_posX) < 189)
		{
			m_animButton[1].m_posX = 189;
			m_animButton[1].m_state = 0;
		}
		if ((m_animButton[2].m_posX) < 221)
		{
			m_animButton[2].m_posX = 221;
			m_animButton[2].m_state = 0;
		}
		if ((m_animButton[3].m_posX) < 229)
		{
			m_animButton[3].m_posX = 229;
			m_animButton[3].m_state = 0;
		}
		
		//update BLOCK INPUT
		m_blockInput = 0;
		
		//run through all MAIN MENU buttons and check if pressed state should change
		for (int j = 0; j <= 3; j = j + 1)
		{
			// A press fires its action only after more than 250 ms, leaving time for the pressed
			// image to show. The flag is cleared first so the action runs once.
			if ((m_animButton[j].m_pressed == 1) && ((c_cDeltaTimer.m_gDeltaTime - m_animButton[j].m_lastCheck) > 250.0f))
			{
				m_animButton[j].m_pressed = 0;
				p_doAction(j);
			}
		}
		
		//refresh BLOCK INPUT
		for (int k = 0; k <= 3; k = k + 1)
		{
			// Input stays blocked while any of the four rows is still sliding or waiting on its
			// press delay, which overrides the clear above.
			if ((m_animButton[k].m_state == 1) || (m_animButton[k].m_pressed == 1))
			{
				m_blockInput = 1;
			}
		}
		return 0;
	}
	/**
	 * The guide, options, stats, store and selection screens use this same pattern with back
	 * button 4: clear the block, then fire the armed button after 250 ms.
	 */
	public final int p_updateButtonsAnimationsInstructions()
	{
		//update BLOCK INPUT
		m_blockInput = 0;
		
		//check if back button should change state
		if(m_animButton[4].m_pressed == 1 && (c_cDeltaTimer.m_gDeltaTime - m_animButton[4].m_lastCheck) > 250.0f)
		{
			m_animButton[4].m_pressed = 0;
			p_doAction(4);
		}
		return 0;
	}
	/**
	 * Same pattern for continue button 6 on the pre-game guide.
	 */
	public final int p_updateButtonsAnimationsInstructionsBeforeStart()
	{
		//update BLOCK INPUT
		m_blockInput = 0;
		
		//check if continue button should change state
		if(m_animButton[6].m_pressed == 1 && (c_cDeltaTimer.m_gDeltaTime - m_animButton[6].m_lastCheck) > 250.0f)
		{
			m_animButton[6].m_pressed = 0;
			p_doAction(6);
		}
		return 0;
	}
	public final int p_updateButtonsAnimationsOptions()
	{
		//update BLOCK INPUT
		m_blockInput = 0;
		
		//check if back button should change state
		if(m_animButton[4].m_pressed == 1 && (c_cDeltaTimer.m_gDeltaTime - m_animButton[4].m_lastCheck) > 250.0f)
		{
			m_animButton[4].m_pressed = 0;
			p_doAction(4);
		}
		return 0;
	}
	public final int p_updateButtonsAnimationsStats()
	{
		//update BLOCK INPUT
		m_blockInput = 0;
		
		//check if back button should change state
		if(m_animButton[4].m_pressed == 1 && (c_cDeltaTimer.m_gDeltaTime - m_animButton[4].m_lastCheck) > 250.0f)
		{
			m_animButton[4].m_pressed = 0;
			p_doAction(4);
		}
		return 0;
	}
	public final int p_updateButtonsAnimationsStore()
	{
		//update BLOCK INPUT
		m_blockInput = 0;
		
		//check if back button should change state
		if(m_animButton[4].m_pressed == 1 && (c_cDeltaTimer.m_gDeltaTime - m_animButton[4].m_lastCheck) > 250.0f)
		{
			m_animButton[4].m_pressed = 0;
			p_doAction(4);
		}
		return 0;
	}
	/**
	 * Each update lowers a used icon's alpha by 0.1 and raises its scale by 0.25, both times the
	 * delta factor. At factor 1, an icon lasts about ten updates and ends near scale 3.5, when its
	 * slot is freed. This runs only in state 4, so icons left mid-fade wait until the store is
	 * shown again.
	 */
	public final int p_updateIconAnimation()
	{
		//update all icon animations
		for (int i = 0; i <= 9; i = i + 1)
		{
			if (m_iconAnimation[i].m_isUsed == 1)
			{
				m_iconAnimation[i].m_alpha -= (c_cDeltaTimer.m_gDeltaFactor * 0.1f);
				m_iconAnimation[i].m_scale = m_iconAnimation[i].m_scale + (c_cDeltaTimer.m_gDeltaFactor * 0.25f);
				if (m_iconAnimation[i].m_alpha <= 0.0f)
				{
					m_iconAnimation[i].m_isUsed = 0;
				}
			}
		}
		return 0;
	}
	/**
	 * Polls the store's last response on every update in state 4. A matching product id credits
	 * gold and resets the response, so the credit happens once. Other responses are left in place.
	 */
	public final int p_checkForStoreResponse()
	{
		//check for store responses
		if(m_myIap.m_pResponse.compareTo("com.calrovan.railcartrace.100gold") == 0)
		{
			c_cSound.m_playSFX(7);
			c_cGlobals.m_playerGold += 1000;
			m_myIap.p_resetPResponse();
		}
		else if(m_myIap.m_pResponse.compareTo("com.calrovan.railcartrace.250gold") == 0)
		{
			c_cSound.m_playSFX(7);
			c_cGlobals.m_playerGold += 2500;
			m_myIap.p_resetPResponse();
		}
		return 0;
	}
	public final int p_updateButtonsAnimationsSelectTrack()
	{
		//update BLOCK INPUT
		m_blockInput = 0;

		//check if back button should change state
		if(m_animButton[4].m_pressed == 1 && (c_cDeltaTimer.m_gDeltaTime - m_animButton[4].m_lastCheck) > 250.0f)
		{
			m_animButton[4].m_pressed = 0;
			p_doAction(4);
		}
		return 0;
	}
	/**
	 * Steps the fade at most once per call, and only when more than 5 ms have passed since the
	 * last step. Each step moves the alpha by 0.1, so each half takes about ten steps. At full
	 * black the state switches and the fade reverses; when the alpha reaches 0, input is
	 * unblocked.
	 */
	public final int p_updateFadeEffect()
	{
		//check if effect should be updated
		if((c_cDeltaTimer.m_gDeltaTime > (m_fadeLastCheck + 5)))
		{
			//check if curtains are closing or opening
			if(m_fadeState == 1)
			{
				m_fadeValue += 0.1f;
				if(m_fadeValue >= 1.0f)
				{
					// Switching at full alpha hides the screen change under the black overlay;
					// switching to state 4 also rebuilds the store at this point.
					m_fadeState = -1;
					
					//switch state
					p_switchState(m_fadeNextState);
				}
			}
			else
			{
				//curtain is opening
				if(m_fadeState == -1)
				{
					m_fadeValue -= 0.1f;
					if(m_fadeValue <= 0.0f)
					{
						m_fadeState = 0;
						m_blockInput = 0;
					}
				}
			}
			m_fadeLastCheck = c_cDeltaTimer.m_gDeltaTime;
		}		
		return 0;
	}
	/**
	 * Runs the current screen's button timing, then the fade. The store state also ages icons and
	 * polls purchases, even while a message is open.
	 */
	public final int p_update()
	{
		//update the MENU
		if (m_menuState == 0)
		{
			if (m_messageIsShown == 1)
			{
				p_updateButtonsAnimationsMessage();
			}
			else
			{
			p_updateButtonsAnimations();
			}
		}
		else if(m_menuState == 1)
		{
			p_updateButtonsAnimationsInstructions();
		}
		else if(m_menuState == 6)
		{
			p_updateButtonsAnimationsInstructionsBeforeStart();
		}
		else if(m_menuState == 2)
		{
			p_updateButtonsAnimationsOptions();
		}
		else if(m_menuState == 3)
		{
			p_updateButtonsAnimationsStats();
		}
		else if(m_menuState == 4)
		{
			if (m_messageIsShown == 1)
			{
				p_updateButtonsAnimationsMessage();
			}
			else
			{
				p_updateButtonsAnimationsStore();
			}
			p_updateIconAnimation();
			p_checkForStoreResponse();
		}
		else if(m_menuState == 5)
		{
			if (m_messageIsShown == 1)
			{
				p_updateButtonsAnimationsMessage();
			}
			else
			{
				p_updateButtonsAnimationsSelectTrack();
			}
		}
		
		//check if FADE EFFECT IS ACTIVE
		if(m_fadeState != 0)
		{
			p_updateFadeEffect();
			
		}
		
		return 0;
	}
	/**
	 * Rows are drawn at fixed y values 500 to 800 with their sliding x; the pressed flag picks
	 * frame 0 or 1 of each pair.
	 */
	public final int p_renderMainMenu()
	{
		//draw menu background
		bb_graphics.g_DrawImage( m_imgBackground, 0.0f, 0 - c_cGlobals.m_difY, 0);

		//draw menu buttons
		bb_graphics.g_DrawImage( m_imgPlay[m_animButton[0].m_pressed], m_animButton[0].m_posX, 500 - c_cGlobals.m_difY, 0);
		bb_graphics.g_DrawImage( m_imgOptions[m_animButton[1].m_pressed], m_animButton[1].m_posX, 600 - c_cGlobals.m_difY, 0);
		bb_graphics.g_DrawImage( m_imgStats[m_animButton[2].m_pressed], m_animButton[2].m_posX, 700 - c_cGlobals.m_difY, 0);
		bb_graphics.g_DrawImage( m_imgGuide[m_animButton[3].m_pressed], m_animButton[3].m_posX, 800 - c_cGlobals.m_difY, 0);
		return 0;
	}
	/**
	 * Drawn over the current screen, with the text centred on x 320. The OK image is drawn only
	 * while button 5 is armed.
	 */
	public final int p_renderMessage()
	{
		//draw MESSAGE background
		bb_graphics.g_DrawImage( m_imgMessage, 0.0f, 0 - c_cGlobals.m_difY, 0);
		
		//draw MESSAGE text (centered)
		m_fontMenuScore.p_DrawText3( m_messageText, 320.0f, 450 - c_cGlobals.m_difY, 2);
		
		//draw MESSAGE button
		if(m_animButton[5].m_pressed == 1)
		{
			bb_graphics.g_DrawImage( m_imgMessageOk, m_animButton[5].m_posX, m_animButton[5].m_posY - c_cGlobals.m_difY, 0);
		}
		return 0;
	}
	/**
	 * Each sub-screen draws the main background first and its own panel over it. The back image
	 * appears only while button 4 is armed.
	 */
	public final int p_renderGuide()
	{
		//draw menu background
		bb_graphics.g_DrawImage( m_imgBackground, 0.0f, 0 - c_cGlobals.m_difY, 0);
		
		//draw guide background
		bb_graphics.g_DrawImage( m_imgBackgroundGuide, 0.0f, 0 - c_cGlobals.m_difY, 0);
		
		//check if back button should be drawn
		if(m_animButton[4].m_pressed == 1)
		{
			bb_graphics.g_DrawImage( m_imgOptionsBack, m_animButton[4].m_posX, 853 - c_cGlobals.m_difY, 0);
		}
		return 0;
	}
	public final int p_renderGuideBeforeStart()
	{
		//draw menu background
		bb_graphics.g_DrawImage( m_imgBackground, 0.0f, 0 - c_cGlobals.m_difY, 0);
		
		//draw guide background
		bb_graphics.g_DrawImage( m_imgBackgroundGuideBeforeStart, 0.0f, 0 - c_cGlobals.m_difY, 0);
		
		//check if continue button should be drawn
		if(m_animButton[6].m_pressed == 1)
		{
			bb_graphics.g_DrawImage( m_imgContinue, m_animButton[6].m_posX, 853 - c_cGlobals.m_difY, 0);
		}
		return 0;
	}
	/**
	 * Check marks sit at x 425 when a setting is 0 and at x 359 otherwise, on the sound row (y
	 * 393) and the music row (y 529).
	 */
	public final int p_renderOptions()
	{
		//draw menu background
		bb_graphics.g_DrawImage( m_imgBackground, 0.0f, 0 - c_cGlobals.m_difY, 0);
		
		//draw options background
		bb_graphics.g_DrawImage( m_imgBackgroundOptions, 0.0f, 0 - c_cGlobals.m_difY, 0);
		
		//check if sounds is checked
		if(c_cGlobals.m_settingsSound == 0)
		{
			bb_graphics.g_DrawImage( m_imgCheck, 425.0f, 393 - c_cGlobals.m_difY, 0);	
		}
		else
		{
			bb_graphics.g_DrawImage( m_imgCheck, 359.0f, 393 - c_cGlobals.m_difY, 0);			
		}
		
		//check if music is checked
		if(c_cGlobals.m_settingsMusic == 0)
		{
			bb_graphics.g_DrawImage( m_imgCheck, 425.0f, 529 - c_cGlobals.m_difY, 0);	
		}
		else
		{
			bb_graphics.g_DrawImage( m_imgCheck, 359.0f, 529 - c_cGlobals.m_difY, 0);			
		}
		
		//check if back button should be drawn
		if(m_animButton[4].m_pressed == 1)
		{
			bb_graphics.g_DrawImage( m_imgOptionsBack, m_animButton[4].m_posX, 853 - c_cGlobals.m_difY, 0);
		}
		return 0;
	}
	/**
	 * Draws the seven stored score values from c_cGlobals in two groups, using the menu score font
	 * at x 145.
	 */
	public final int p_renderStats()
	{
		//draw menu background
		bb_graphics.g_DrawImage( m_imgBackground, 0.0f, 0 - c_cGlobals.m_difY, 0);
		
		//draw stats background
		bb_graphics.g_DrawImage( m_imgBackgroundStats, 0.0f, 0 - c_cGlobals.m_difY, 0);
		
		//draw highest score
		m_fontMenuScore.p_DrawText2("Highest Score: " + String.valueOf( c_cGlobals.m_scoreSRHighestScore ), 145.0f, 390 - c_cGlobals.m_difY);
		
		//draw longest run
		m_fontMenuScore.p_DrawText2("Longest Run: " + String.valueOf( c_cGlobals.m_scoreSRLongestRun ), 145.0f, 440 - c_cGlobals.m_difY);
		
		//draw most gold
		m_fontMenuScore.p_DrawText2("Most Gold: " + String.valueOf( c_cGlobals.m_scoreSRMostGold ), 145.0f, 490 - c_cGlobals.m_difY);
		
		//draw most crystals
		m_fontMenuScore.p_DrawText2("Most Crystals: " + String.valueOf( c_cGlobals.m_scoreSRMostCrystals ), 145.0f, 540 - c_cGlobals.m_difY);
		
		//draw total distance
		m_fontMenuScore.p_DrawText2("Total Distance: " + String.valueOf( c_cGlobals.m_scoreTotalDistance ), 145.0f, 650 - c_cGlobals.m_difY);
		
		//draw total gold
		m_fontMenuScore.p_DrawText2("Total Gold: " + String.valueOf( c_cGlobals.m_scoreTotalGold ), 145.0f, 700 - c_cGlobals.m_difY);
		
		//draw total crystals
		m_fontMenuScore.p_DrawText2("Total Crystals: " + String.valueOf( c_cGlobals.m_scoreTotalCrystals ), 145.0f, 750 - c_cGlobals.m_difY);
		
		//check if back button should be drawn
		if(m_animButton[4].m_pressed == 1)
		{
			bb_graphics.g_DrawImage( m_imgOptionsBack, m_animButton[4].m_posX, 853 - c_cGlobals.m_difY, 0);
		}
		return 0;
	}
	/**
	 * Draws the four owned counts in the columns the purchase icons animate over. When the store
	 * isn't open, it dims the two paid gold buttons with 40% black boxes, then restores full alpha
	 * and white so later draws are unaffected.
	 */
	public final int p_renderStore()
	{
		//draw menu background
		bb_graphics.g_DrawImage( m_imgBackground, 0.0f, 0 - c_cGlobals.m_difY, 0);
		
		//draw store background
		bb_graphics.g_DrawImage( m_imgBackgroundStore, 0.0f, 0 - c_cGlobals.m_difY, 0);
		
		//draw gold
		m_fontMenuStore.p_DrawText2( String.valueOf( c_cGlobals.m_playerGold ), 144.0f, 348 - c_cGlobals.m_difY );
		
		//draw tracks
		m_fontMenuStore.p_DrawText2( String.valueOf( c_cGlobals.m_playerTracks ), 273.0f, 348 - c_cGlobals.m_difY );
		
		//draw dynamite
		m_fontMenuStore.p_DrawText2( String.valueOf( c_cGlobals.m_playerDynamite ), 401.0f, 348 - c_cGlobals.m_difY );
		
		//draw crystals
		m_fontMenuStore.p_DrawText2( String.valueOf( c_cGlobals.m_playerCrystals ), 532.0f, 348 - c_cGlobals.m_difY );
		
		//check if back button should be drawn
		if(m_animButton[4].m_pressed == 1)
		{
			bb_graphics.g_DrawImage( m_imgOptionsBack, m_animButton[4].m_posX, 853 - c_cGlobals.m_difY, 0);
		}
		
		//check if store is not open and hide buttons
		if(!m_myIap.m__store.p_IsOpen())
		{
			bb_graphics.g_SetColor(0.0f, 0.0f, 0.0f);
			bb_graphics.g_SetAlpha(0.4f);
			bb_graphics.g_DrawRect(435.0f, 423 - c_cGlobals.m_difY, 126.0f, 47.0f);
			bb_graphics.g_DrawRect(435.0f, 512 - c_cGlobals.m_difY, 126.0f, 47.0f);
			bb_graphics.g_SetAlpha(1.0f);
			bb_graphics.g_SetColor(255.0f, 255.0f, 255.0f);
		}
		return 0;
	}
	/**
	 * The icon id selects both the image and its column: 0 at x 113, 1 at 235 and 3 at 356, all at
	 * y 361, and 2 at 480, y 358. Alpha is set per icon and reset to 1 after the loop.
	 */
	public final int p_renderIconAnimation()
	{
		//run through all icon animations and draw them
		for (int i = 0; i <= 9; i = i + 1)
		{
			//check if icon animation is used
			if (m_iconAnimation[i].m_isUsed == 1)
			{
				bb_graphics.g_SetAlpha(m_iconAnimation[i].m_alpha);
				
				//draw icon
				if((m_iconAnimation[i].m_iconId) == 0)
				{
					bb_graphics.g_DrawImage2(m_iconStore[m_iconAnimation[i].m_iconId], 113.0f, 361 - c_cGlobals.m_difY, 0.0f, m_iconAnimation[i].m_scale, m_iconAnimation[i].m_scale, 0);
				
				}
				else
				{
					if((m_iconAnimation[i].m_iconId) == 1)
					{
						bb_graphics.g_DrawImage2(m_iconStore[m_iconAnimation[i].m_iconId], 235.0f, 361 - c_cGlobals.m_difY, 0.0f, m_iconAnimation[i].m_scale, m_iconAnimation[i].m_scale, 0);
					}
					else
					{

						if((m_iconAnimation[i].m_iconId) == 3)
						{
							bb_graphics.g_DrawImage2(m_iconStore[m_iconAnimation[i].m_iconId], 356.0f, 361 - c_cGlobals.m_difY, 0.0f, m_iconAnimation[i].m_scale, m_iconAnimation[i].m_scale, 0);
						}
						else
						{
							if((m_iconAnimation[i].m_iconId) == 2)
							{
								bb_graphics.g_DrawImage2(m_iconStore[m_iconAnimation[i].m_iconId], 480.0f, 358 - c_cGlobals.m_difY, 0.0f, m_iconAnimation[i].m_scale, m_iconAnimation[i].m_scale, 0);
							}
						}
					}
				}
				
			}
		}
		bb_graphics.g_SetAlpha(1.0f);
		return 0;
	}
	/**
	 * Highlights the chosen track and cart at fixed positions, and draws the lock images over
	 * tracks 1 and 2 while their open flags are 0. A choice outside the known range draws no
	 * highlight.
	 */
	public final int p_renderSelectTrack()
	{
		//draw menu background
		bb_graphics.g_DrawImage( m_imgBackground, 0.0f, 0 - c_cGlobals.m_difY, 0);
		
		//draw select track background
		bb_graphics.g_DrawImage( m_imgBackgroundSelectTrack, 0.0f, 0 - c_cGlobals.m_difY, 0);		
		
		//draw cart skins
		bb_graphics.g_DrawImage( m_imgCartSkin[0], 96.0f, (700 - c_cGlobals.m_difY), 0);
		bb_graphics.g_DrawImage( m_imgCartSkin[1], 217.0f, (700 - c_cGlobals.m_difY), 0);
		bb_graphics.g_DrawImage( m_imgCartSkin[2], 337.0f, (700 - c_cGlobals.m_difY), 0);
		bb_graphics.g_DrawImage( m_imgCartSkin[3], 458.0f, (700 - c_cGlobals.m_difY), 0);
		
		
		//draw select track square		
		if(c_cGlobals.m_playerTrack == 0)
		{
			bb_graphics.g_DrawImage( m_imgTrackSelect, 83.0f, (387 - c_cGlobals.m_difY), 0);
		}
		else
		{
			if(c_cGlobals.m_playerTrack == 1)
			{
				bb_graphics.g_DrawImage( m_imgTrackSelect, 247.0f, (387 - c_cGlobals.m_difY), 0);
			}
			else
			{
				if(c_cGlobals.m_playerTrack == 2)
				{
					bb_graphics.g_DrawImage( m_imgTrackSelect, 411.0f, (387 - c_cGlobals.m_difY), 0);
				}
			}
		}
		
		//check if cave track is unlocked
		if(c_cGlobals.m_trackCaveOpen == 0)
		{
			//draw the x50 in front of cave track
			bb_graphics.g_DrawImage( m_imgOffLimits50, 400.0f, (355 - c_cGlobals.m_difY), 0);
		}
		
		//check if jungle track is unlocked
		if(c_cGlobals.m_trackJungleOpen == 0)
		{
			//draw the x25 in front of jungle track
			bb_graphics.g_DrawImage( m_imgOffLimits25, 235.0f, (355 - c_cGlobals.m_difY), 0);
		}
		
		//draw select cart square
		if(c_cGlobals.m_playerCart == 0)
		{
			bb_graphics.g_DrawImage( m_imgCartSelect, 90.0f, (698 - c_cGlobals.m_difY), 0);
		}
		else
		{
			if(c_cGlobals.m_playerCart == 1)
			{
				bb_graphics.g_DrawImage( m_imgCartSelect, 209.0f, (698 - c_cGlobals.m_difY), 0);
			}
			else
			{
				if(c_cGlobals.m_playerCart == 2)
				{
					bb_graphics.g_DrawImage( m_imgCartSelect, 331.0f, (698 - c_cGlobals.m_difY), 0);
				}
				else
				{
					if(c_cGlobals.m_playerCart == 3)
					{
						bb_graphics.g_DrawImage( m_imgCartSelect, 453.0f, (698 - c_cGlobals.m_difY), 0);
					}
				}
			}
		}
		
		//check if back button should be drawn
		if(m_animButton[4].m_pressed == 1)
		{
			bb_graphics.g_DrawImage( m_imgOptionsBack, 77.0f, 853 - c_cGlobals.m_difY, 0);
		}
		return 0;
	}
	/**
	 * Covers a 640 by 1136 area from the origin in black at alpha m_fadeValue; unlike the other
	 * draws, it is not shifted by m_difY. Alpha and colour are restored afterwards.
	 */
	public final int p_renderFadeEffect()
	{
		//draw fade rectangle
		bb_graphics.g_SetAlpha(m_fadeValue);
		bb_graphics.g_SetColor(0.0f, 0.0f, 0.0f);
		bb_graphics.g_DrawRect(0.0f, 0.0f, 640.0f, 1136.0f);		
			
		bb_graphics.g_SetAlpha(1.0f);
		bb_graphics.g_SetColor(255.0f, 255.0f, 255.0f);
		return 0;
	}
	/**
	 * Draws the state's screen, then the message box on top in states 0, 4 and 5, and the fade
	 * last so that it covers everything.
	 */
	public final int p_render()
	{
		//render MENU
		if (m_menuState == 0)
		{
			p_renderMainMenu();
			if (m_messageIsShown == 1)
			{
				p_renderMessage();
			}
		}
		else if(m_menuState == 1)
		{
			p_renderGuide();
		}
		else if(m_menuState == 6)
		{
			p_renderGuideBeforeStart();
		}
		else if(m_menuState == 2)
		{
			p_renderOptions();
		}
		else if(m_menuState == 3)
		{
			p_renderStats();
		}
		else if(m_menuState == 4)
		{
			p_renderStore();
			p_renderIconAnimation();
			if (m_messageIsShown == 1)
			{
				p_renderMessage();
			}
		}
		else if(m_menuState == 5)
		{
			p_renderSelectTrack();
			if (m_messageIsShown == 1)
			{
				p_renderMessage();
			}
		}

		//render FADE EFFECT
		if (m_fadeState != 0)
		{
			p_renderFadeEffect();
		}
		return 0;
	}
}
