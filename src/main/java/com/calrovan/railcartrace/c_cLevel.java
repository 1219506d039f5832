/*
 * Runs one endless three-lane cart run: it builds rows of track with obstacles, scenery and
 * pickups, scrolls them down the screen, resolves the cart's lane changes and collisions, and
 * draws every layer. The value in m_levelState routes p_update, p_render and p_checkInput: 0
 * plays, 1 shows the pause screen, 3 follows a crash, 2 tallies the game over, and 4 and 5 show
 * the store opened from pause or from a crash. Every moving thing lives in a fixed pool whose
 * slots are reused through an isUsed flag, and player counters and records are shared through
 * static c_cGlobals fields. The calls need this order: p_init, p_loadGraphics,
 * p_loadLevelGraphics, then p_resetLevelObjects and p_initNewLevel before the first p_update or
 * p_render.
 */
package com.calrovan.railcartrace;

class c_cLevel {
    /**
     * GUI helper created by p_init; this class drives its magnet charge, direction arrows and
     * distance banner and reads its bar images when drawing.
     */
    c_cGui m_myGui = null;
    /**
     * Ten reusable slots for the store's grow-and-fade purchase icons; p_createIconAnimation takes
     * the first free one and drops the request when all ten are busy.
     */
    c_cIconAnimation[] m_iconAnimation = new c_cIconAnimation[10];
    /**
     * Indexed directly by a track row's m_trackId, so it needs an image for every id from 0 to 8
     * that p_generateTracks can write; rows with id -1 are gaps and are never drawn.
     */
    c_Image[] m_imgTrack = new c_Image[0];
    /**
     * Slots 0 to 7 hold the current theme's scenery images and 8 and 9 the two hole images,
     * matching the object types stored in m_myObject.
     */
    c_Image[] m_imgObject = new c_Image[0];
    /**
     * Indexed by an effect's m_type: 0 and 2 are strips of 128-pixel cells, 1 of 256-pixel cells,
     * and 3 the magnet aura used only by m_magnetEffect.
     */
    c_Image[] m_imgEffects = new c_Image[0];
    /**
     * Indexed by c_cGlobals.m_playerCart in p_renderCart, so that value has to stay within 0 to 3.
     */
    c_Image[] m_imgCart = new c_Image[4];
    c_Image m_imgHL = null;
    c_Image m_imgFBShare = null;
    c_Image m_imgGold = null;
    c_Image m_imgCrystal = null;
    c_Image m_imgMagnet = null;
    c_Image m_imgShield = null;
    c_Image m_imgDanger = null;
    c_Image m_imgStones = null;
    c_Image m_imgGameOverScreen = null;
    c_Image m_imgCrashedScreen = null;
    c_Image m_imgPauseScreen = null;
    c_Image m_imgCheck = null;
    c_Image m_imgStoreScreen = null;
    c_Image m_imgMagnetEnabled = null;
    c_Image m_imgShieldEnabled = null;
    c_BitmapFont m_fontGUIScore = null;
    c_BitmapFont m_fontGUIIcons = null;
    c_BitmapFont m_fontGUIScoreGameOver = null;
    c_BitmapFont m_fontGUIScoreTotal = null;
    c_BitmapFont m_fontMenuStore = null;
    c_Image m_imgMessage = null;
    c_Image m_imgMessageOk = null;
    c_Image[] m_iconStore = new c_Image[0];
    /**
     * Three lanes of 15 rows each at track x 140, 260 and 380. The rows form a ring: each row sits
     * 120 px above the one before it, and row 0 follows row 14 once it wraps.
     */
    c_cTrack[] m_trackLeft = new c_cTrack[0];
    c_cTrack[] m_trackMid = new c_cTrack[0];
    c_cTrack[] m_trackRight = new c_cTrack[0];
    c_cCart m_myCart = null;
    /**
     * Y offsets of the two background copies; they stay 1136 apart and leapfrog in
     * p_updateLevelBackgrounds so the image tiles without a seam.
     */
    float m_posBack1 = .0f;
    float m_posBack2 = .0f;
    int m_algoritm1 = 0;
    /**
     * Position in the 28-row track pattern, 0 to 27, advanced once for every generated row before
     * the pattern is read.
     */
    int m_algoritm2 = 0;
    /**
     * Gold counter, 0 to 6, advanced once per row; gold is laid on the rows where it reads 2 to 5.
     */
    int m_algoritmGold = 0;
    /**
     * Lane chosen for the current run of gold: 0 is the left lane (x 200), 1 the middle, 2 the
     * right, and -1 means none chosen yet.
     */
    int m_goldLocationForCurrentSet = 0;
    /**
     * Time of the last one-second tick of the crystal timer; m_algoritmCrystalSeconds counts ticks
     * while the cart lives, and m_algoritmCrystal becomes 1 when a crystal is due.
     */
    float m_algoritmCrystalLastCheck = .0f;
    int m_algoritmCrystal = 0;
    int m_algoritmCrystalSeconds = 0;
    int m_algoritmStone = 0;
    /**
     * Same timer pattern as the crystal fields, feeding the due flag m_algoritmMagnetOrShield for
     * a magnet or shield pickup.
     */
    float m_algoritmMoSLastCheck = .0f;
    int m_algoritmMoSSeconds = 0;
    int m_algoritmMagnetOrShield = 0;
    int m_constructionFailed = 0;
    /**
     * Bag of 24 scenery types for the current theme; drawn entries become -1 and the bag refills
     * when all 24 are used. It is empty until p_initObjects allocates it.
     */
    int[] m_objectsPool = bb_std_lang.emptyIntArray;
    /**
     * 0, 1 or 2; selects the scenery bag, the x positions in p_addRandomObject and which object
     * types are drawn above the cart.
     */
    int m_levelTheme = 0;
    /**
     * Six used/unused flags that spread holes evenly over the three lanes; see
     * p_searchInHolesPool.
     */
    int[] m_holesPool = bb_std_lang.emptyIntArray;
    /**
     * 50 shared slots for scenery (types 0 to 7) and holes (types 8 and 9); both scroll and are
     * freed in p_updateObjects.
     */
    c_cObject[] m_myObject = new c_cObject[0];
    /**
     * Set by p_generateTracks when the row it just built got a hole or stone, so
     * p_updateTracksPosition adds no scenery to that row.
     */
    int m_flagCurrentTrackLineHasHole = 0;
    /**
     * 30 pickup slots. Going by p_checkCartAgainstBonuses, type 15 adds gold, 16 adds a crystal,
     * 17 turns on the shield and 18 the magnet.
     */
    c_cObject[] m_myBonus = new c_cObject[0];
    /**
     * 20 one-shot animation slots; a finished effect whose m_isFinalExplosion is 1 moves the level
     * to state 3.
     */
    c_cEffect[] m_myEffect = new c_cEffect[0];
    /**
     * One looping aura shown while the magnet is on; it is restarted and moved directly and never
     * uses the isUsed flag.
     */
    c_cEffect m_magnetEffect = null;
    /**
     * Ten stone slots; a stone's m_tileX uses the cart's lane numbering (0 left, 2 right).
     */
    c_cObject[] m_myStone = new c_cObject[0];
    /**
     * 20 slots for collected gold and crystals flying up to the top bar.
     */
    c_cAnimMove[] m_myAnimMove = new c_cAnimMove[0];
    /**
     * Game-over tally values shown on screen; they count up toward the run's real numbers in
     * p_updateGameOverScreen.
     */
    int m_goCrystals = 0;
    int m_goGold = 0;
    int m_goDistance = 0;
    int m_goScore = 0;
    int m_goScoreCrystals = 0;
    int m_goScoreGold = 0;
    int m_goScoreDistance = 0;
    /**
     * Time of the last tally step; the tally advances once every 10 time units.
     */
    float m_goLastCheck = .0f;
    /**
     * Tally phase: 0 counts crystals, 1 gold, 2 distance, and -1 means finished, which is what
     * lets the restart button act.
     */
    int m_goCurrentCheck = 0;
    /**
     * Set by a press on the game-over screen so the next update fills in the whole tally at once.
     */
    int m_goSkipNumaratoare = 0;
    /**
     * Guard for p_checkHiScore: the run's distance, gold and crystals are added to the running
     * totals only while this is 0.
     */
    int m_goRecorded = 0;
    c_cIapShop m_myIap = null;
    /**
     * 0 playing, 1 pause screen, 2 game over, 3 crashed, 4 store from pause, 5 store from crash;
     * every change goes through p_switchState.
     */
    int m_levelState = 0;
    /**
     * 1 while the message box is up; in states 3, 4 and 5 it takes all input until its button is
     * pressed.
     */
    int m_messageIsShown = 0;
    /**
     * Set to 1 only by the p_checkHiScore call that opens a new track theme, and cleared at the
     * start of each run.
     */
    int m_flagLevelMinesUnlocked = 0;
    int m_flagLevelJungleUnlocked = 0;
    c_Image m_imgBackground = null;
    /**
     * Set to 1 when the player leaves from the pause screen or the game-over screen.
     */
    int m_levelResponse = 0;
    String m_messageText = "";
    
    /**
     * Sets nothing; pools, images and the cart stay empty until p_init, p_loadGraphics and
     * p_resetLevelObjects run.
     */
    public c_cLevel m_cLevel_new(){
        return this;
    }
    /**
     * Creates the GUI and the ten icon-animation slots; must run before p_loadGraphics and
     * p_resetLevelObjects, which both call into m_myGui.
     */
    public int p_init(){
        m_myGui = new c_cGui().m_cGui_new();
        for(int t_i = 0; t_i <= 9; t_i = t_i + 1){
            m_iconAnimation[t_i] = new c_cIconAnimation().m_cIconAnimation_new();
        }
        return 0;
    }
    /**
     * Loads every image and font that does not depend on the theme, and sizes m_imgObject to 10
     * for p_loadLevelGraphics to fill, so it must run before that method.
     */
    public int p_loadGraphics(){
        m_imgTrack = new c_Image[9];
        m_imgObject = new c_Image[10];
        m_imgEffects = new c_Image[4];
        // Nine track images, one for each m_trackId from 0 to 8 that a row can hold.
        m_imgTrack[0] = bb_graphics.g_LoadImage("level/track/track0.png", 1, c_Image.m_DefaultFlags);
        m_imgTrack[1] = bb_graphics.g_LoadImage("level/track/track1.png", 1, c_Image.m_DefaultFlags);
        m_imgTrack[2] = bb_graphics.g_LoadImage("level/track/track2.png", 1, c_Image.m_DefaultFlags);
        m_imgTrack[3] = bb_graphics.g_LoadImage("level/track/track3.png", 1, c_Image.m_DefaultFlags);
        m_imgTrack[4] = bb_graphics.g_LoadImage("level/track/track4.png", 1, c_Image.m_DefaultFlags);
        m_imgTrack[5] = bb_graphics.g_LoadImage("level/track/track5.png", 1, c_Image.m_DefaultFlags);
        m_imgTrack[6] = bb_graphics.g_LoadImage("level/track/track6.png", 1, c_Image.m_DefaultFlags);
        m_imgTrack[7] = bb_graphics.g_LoadImage("level/track/track7.png", 1, c_Image.m_DefaultFlags);
        m_imgTrack[8] = bb_graphics.g_LoadImage("level/track/track8.png", 1, c_Image.m_DefaultFlags);
        // The four cart skins; the index is c_cGlobals.m_playerCart at draw time.
        m_imgCart[0] = bb_graphics.g_LoadImage("level/skin0.png", 1, 1);
        m_imgCart[1] = bb_graphics.g_LoadImage("level/skin1.png", 1, 1);
        m_imgCart[2] = bb_graphics.g_LoadImage("level/skin2.png", 1, 1);
        m_imgCart[3] = bb_graphics.g_LoadImage("level/skin3.png", 1, 1);
        m_imgHL = bb_graphics.g_LoadImage("level/hl.png", 1, c_Image.m_DefaultFlags);
        m_imgFBShare = bb_graphics.g_LoadImage("menu/sharefb.png", 1, c_Image.m_DefaultFlags);
        // Strips cut into 32 cells each, matching the 32 frames that p_createEffect and
        // p_createMagnetEffect set. The cell size fixes the centring offsets used when an effect
        // is placed: half of 128 is 64, half of 256 is 128.
        m_imgEffects[0] = bb_graphics.g_LoadImage2("explosion.png", 128, 128, 32, c_Image.m_DefaultFlags);
        m_imgEffects[1] = bb_graphics.g_LoadImage2("impact.png", 256, 256, 32, c_Image.m_DefaultFlags);
        m_imgEffects[2] = bb_graphics.g_LoadImage2("explosionRock.png", 128, 128, 32, c_Image.m_DefaultFlags);
        m_imgEffects[3] = bb_graphics.g_LoadImage2("level/gui/magnet.png", 128, 128, 32, 1);
        m_imgGold = bb_graphics.g_LoadImage("level/bonus/gold.png", 1, 1);
        m_imgCrystal = bb_graphics.g_LoadImage("level/bonus/crystal.png", 1, 1);
        m_imgMagnet = bb_graphics.g_LoadImage("level/bonus/iconMagnet.png", 1, 1);
        m_imgShield = bb_graphics.g_LoadImage("level/bonus/iconShield.png", 1, 1);
        m_imgDanger = bb_graphics.g_LoadImage("level/bonus/danger.png", 1, 1);
        m_imgStones = bb_graphics.g_LoadImage("level/objects/trackstone.png", 1, 1);
        m_imgGameOverScreen = bb_graphics.g_LoadImage("menu/gameOver.png", 1, c_Image.m_DefaultFlags);
        m_imgCrashedScreen = bb_graphics.g_LoadImage("menu/gameCrashed.png", 1, c_Image.m_DefaultFlags);
        m_imgPauseScreen = bb_graphics.g_LoadImage("menu/menuPause.png", 1, c_Image.m_DefaultFlags);
        m_imgCheck = bb_graphics.g_LoadImage("menu/menuCheck.png", 1, c_Image.m_DefaultFlags);
        m_imgStoreScreen = bb_graphics.g_LoadImage("menu/menuStore.png", 1, c_Image.m_DefaultFlags);
        m_imgMagnetEnabled = bb_graphics.g_LoadImage("level/gui/magnetEnabled.png", 1, c_Image.m_DefaultFlags);
        m_imgShieldEnabled = bb_graphics.g_LoadImage("level/gui/shieldEnabled.png", 1, 1);
        // Bitmap fonts read from their description files; one each for the score, the counters,
        // the game-over numbers, the total and the store counts.
        m_fontGUIScore = new c_BitmapFont().m_BitmapFont_new2("fonts/guiScoreDistance.txt");
        m_fontGUIIcons = new c_BitmapFont().m_BitmapFont_new2("fonts/guiIcons.txt");
        m_fontGUIScoreGameOver = new c_BitmapFont().m_BitmapFont_new2("fonts/guiScoreGameOver.txt");
        m_fontGUIScoreTotal = new c_BitmapFont().m_BitmapFont_new2("fonts/guiScoreTotal.txt");
        m_fontMenuStore = new c_BitmapFont().m_BitmapFont_new2("fonts/guiStore.txt");
        m_imgMessage = bb_graphics.g_LoadImage("menu/message.png", 1, c_Image.m_DefaultFlags);
        m_imgMessageOk = bb_graphics.g_LoadImage("menu/ok1.png", 1, c_Image.m_DefaultFlags);
        // Indexed by c_cIconAnimation.m_iconId; store purchases create id 1 for a track piece, 3
        // for dynamite and 2 for a crystal.
        m_iconStore = new c_Image[4];
        m_iconStore[0] = bb_graphics.g_LoadImage("level/gui/iconGold.png", 1, 1);
        m_iconStore[1] = bb_graphics.g_LoadImage("level/gui/iconTrack.png", 1, 1);
        m_iconStore[2] = bb_graphics.g_LoadImage("level/gui/iconCrystal.png", 1, 1);
        m_iconStore[3] = bb_graphics.g_LoadImage("level/gui/iconTnt.png", 1, 1);
        m_myGui.p_loadGraphics();
        return 0;
    }
    /**
     * Lays 15 straight rows (id 0) per lane, row i at y 1136 - 120·i, so row 0 starts at 1136 and
     * row 14 at -544, above the screen. Row 0 already sits at 1136, so the first update with any
     * positive delta wraps it and generates the first new row.
     */
    public int p_initNewLevel(){
        m_trackLeft = new c_cTrack[15];
        m_trackMid = new c_cTrack[15];
        m_trackRight = new c_cTrack[15];
        for(int t_i = 0; t_i <= 14; t_i = t_i + 1){
            m_trackLeft[t_i] = new c_cTrack().m_cTrack_new();
            m_trackLeft[t_i].m_trackId = 0;
            m_trackLeft[t_i].m_posX = 140.0f;
            m_trackLeft[t_i].m_posY = 1136 -t_i * 120;
        }
        for(int t_i2 = 0; t_i2 <= 14; t_i2 = t_i2 + 1){
            m_trackMid[t_i2] = new c_cTrack().m_cTrack_new();
            m_trackMid[t_i2].m_trackId = 0;
            m_trackMid[t_i2].m_posX = 260.0f;
            m_trackMid[t_i2].m_posY = 1136 -t_i2 * 120;
        }
        for(int t_i3 = 0; t_i3 <= 14; t_i3 = t_i3 + 1){
            m_trackRight[t_i3] = new c_cTrack().m_cTrack_new();
            m_trackRight[t_i3].m_trackId = 0;
            m_trackRight[t_i3].m_posX = 380.0f;
            m_trackRight[t_i3].m_posY = 1136 -t_i3 * 120;
        }
        return 0;
    }
    public int p_resetObjectsPool(){
        // Clears all 24 entries first, so a theme other than 0 to 2 leaves a bag that holds only
        // type 0. Needs the 24-entry array that p_initObjects allocates.
        for(int t_i = 0; t_i <= 23; t_i = t_i + 1){
            m_objectsPool[t_i] = 0;
        }
        // Theme 0: types 0, 1 and 3 five times each, 4 four times, 2 and 5 twice and 7 once; type
        // 6 is never drawn in this theme.
        if(m_levelTheme == 0){
            m_objectsPool[0] = 0;
            m_objectsPool[1] = 0;
            m_objectsPool[2] = 0;
            m_objectsPool[3] = 0;
            m_objectsPool[4] = 0;
            m_objectsPool[5] = 1;
            m_objectsPool[6] = 1;
            m_objectsPool[7] = 1;
            m_objectsPool[8] = 1;
            m_objectsPool[9] = 1;
            m_objectsPool[10] = 2;
            m_objectsPool[11] = 2;
            m_objectsPool[12] = 3;
            m_objectsPool[13] = 3;
            m_objectsPool[14] = 3;
            m_objectsPool[15] = 3;
            m_objectsPool[16] = 3;
            m_objectsPool[17] = 4;
            m_objectsPool[18] = 4;
            m_objectsPool[19] = 4;
            m_objectsPool[20] = 4;
            m_objectsPool[21] = 5;
            m_objectsPool[22] = 5;
            m_objectsPool[23] = 7;
        }else{
            // Theme 1: each type 0 to 7 three times, except 4 only twice and 7 four times.
            if(m_levelTheme == 1){
                m_objectsPool[0] = 0;
                m_objectsPool[1] = 0;
                m_objectsPool[2] = 0;
                m_objectsPool[3] = 1;
                m_objectsPool[4] = 1;
                m_objectsPool[5] = 1;
                m_objectsPool[6] = 2;
                m_objectsPool[7] = 2;
                m_objectsPool[8] = 2;
                m_objectsPool[9] = 3;
                m_objectsPool[10] = 3;
                m_objectsPool[11] = 3;
                m_objectsPool[12] = 4;
                m_objectsPool[13] = 4;
                m_objectsPool[14] = 5;
                m_objectsPool[15] = 5;
                m_objectsPool[16] = 5;
                m_objectsPool[17] = 6;
                m_objectsPool[18] = 6;
                m_objectsPool[19] = 6;
                m_objectsPool[20] = 7;
                m_objectsPool[21] = 7;
                m_objectsPool[22] = 7;
                m_objectsPool[23] = 7;
            }else{
                // Theme 2: types 3 and 6 four times, 0, 2, 4 and 5 three times, 1 and 7 twice.
                if(m_levelTheme == 2){
                    m_objectsPool[0] = 0;
                    m_objectsPool[1] = 0;
                    m_objectsPool[2] = 0;
                    m_objectsPool[3] = 1;
                    m_objectsPool[4] = 1;
                    m_objectsPool[5] = 2;
                    m_objectsPool[6] = 2;
                    m_objectsPool[7] = 2;
                    m_objectsPool[8] = 3;
                    m_objectsPool[9] = 3;
                    m_objectsPool[10] = 3;
                    m_objectsPool[11] = 3;
                    m_objectsPool[12] = 4;
                    m_objectsPool[13] = 4;
                    m_objectsPool[14] = 4;
                    m_objectsPool[15] = 5;
                    m_objectsPool[16] = 5;
                    m_objectsPool[17] = 5;
                    m_objectsPool[18] = 6;
                    m_objectsPool[19] = 6;
                    m_objectsPool[20] = 6;
                    m_objectsPool[21] = 6;
                    m_objectsPool[22] = 7;
                    m_objectsPool[23] = 7;
                }
            }
        }
        return 0;
    }
    /**
     * Marks all six hole slots free; needs the 6-entry array from p_initObjects.
     */
    public int p_resetHolesPool(){
        for(int t_i = 0; t_i <= 5; t_i = t_i + 1){
            m_holesPool[t_i] = 0;
        }
        return 0;
    }
    /**
     * Allocates and refills both bags and frees all 50 object slots; run at the start of every run
     * by p_resetLevelObjects.
     */
    public int p_initObjects(){
        m_objectsPool = new int[24];
        p_resetObjectsPool();
        m_holesPool = new int[6];
        p_resetHolesPool();
        m_myObject = new c_cObject[50];
        for(int t_i = 0; t_i <= 49; t_i = t_i + 1){
            m_myObject[t_i] = new c_cObject().m_cObject_new();
            m_myObject[t_i].m_isUsed = 0;
        }
        m_flagCurrentTrackLineHasHole = 0;
        return 0;
    }
    /**
     * Frees all 30 pickup slots by building new objects.
     */
    public int p_initBonuses(){
        m_myBonus = new c_cObject[30];
        for(int t_i = 0; t_i <= 29; t_i = t_i + 1){
            m_myBonus[t_i] = new c_cObject().m_cObject_new();
            m_myBonus[t_i].m_isUsed = 0;
        }
        return 0;
    }
    /**
     * Builds 20 free effect slots and a fresh magnet aura, whose fields are filled later by
     * p_createMagnetEffect.
     */
    public int p_initEffects2(){
        m_myEffect = new c_cEffect[20];
        for(int t_i = 0; t_i <= 19; t_i = t_i + 1){
            m_myEffect[t_i] = new c_cEffect().m_cEffect_new();
            m_myEffect[t_i].m_isUsed = 0;
        }
        m_magnetEffect = new c_cEffect().m_cEffect_new();
        return 0;
    }
    /**
     * Builds ten free stone slots.
     */
    public int p_initStones(){
        m_myStone = new c_cObject[10];
        for(int t_i = 0; t_i <= 9; t_i = t_i + 1){
            m_myStone[t_i] = new c_cObject().m_cObject_new();
            m_myStone[t_i].m_isUsed = 0;
        }
        return 0;
    }
    /**
     * Builds 20 free slots for flying pickups.
     */
    public int p_initAnimMove(){
        m_myAnimMove = new c_cAnimMove[20];
        for(int t_i = 0; t_i <= 19; t_i = t_i + 1){
            m_myAnimMove[t_i] = new c_cAnimMove().m_cAnimMove_new();
            m_myAnimMove[t_i].m_isUsed = 0;
        }
        return 0;
    }
    /**
     * Zeroes the tally and clears m_goRecorded, so the next p_checkHiScore adds this run to the
     * totals; the tally's step timer starts now.
     */
    public int p_resetGameOverScreen(){
        m_goCrystals = 0;
        m_goGold = 0;
        m_goDistance = 0;
        m_goScore = 0;
        m_goScoreCrystals = 0;
        m_goScoreGold = 0;
        m_goScoreDistance = 0;
        // Starting the timer at the current time makes the first tally step wait a full 10 units.
        m_goLastCheck = c_cDeltaTimer.m_gDeltaTime;
        m_goCurrentCheck = 0;
        m_goSkipNumaratoare = 0;
        m_goRecorded = 0;
        return 0;
    }
    /**
     * Builds and initializes a new shop every time a store state is entered; p_update then polls
     * its response while the store is open.
     */
    public int p_initIAP(){
        m_myIap = new c_cIapShop().m_cIapShop_new();
        m_myIap.p_init();
        return 0;
    }
    /**
     * Runs a state's entry action, then stores the state. States 2 and 3 mark the cart dead so
     * p_update stops moving the world; 2 also restarts the tally; 4 and 5 open a fresh shop; 0, 1
     * and any other value only store it. States 2 and 3 need m_myCart to exist.
     */
    public int p_switchState(int t_state){
        switch(t_state){
            case 0:
            case 1:
            default:
                break;
            case 3:
                m_myCart.m_isDead = 1;
                break;
            case 2:
                m_myCart.m_isDead = 1;
                p_resetGameOverScreen();
                break;
            case 4:
                p_initIAP();
                break;
            case 5:
                p_initIAP();
                break;
        }
        m_levelState = t_state;
        return 0;
    }
    /**
     * Starts a run. It creates a new cart, clears the run counters, puts the second background one
     * screen above the first and measures the spawn timers from now. m_myGui must already exist
     * (p_init).
     */
    public int p_resetLevelObjects(){
        m_myCart = new c_cCart().m_cCart_new();
        m_myCart.p_init();
        c_cGlobals.m_playerDistance = 0;
        c_cGlobals.m_playerLevelCrystals = 0;
        c_cGlobals.m_playerLevelGold = 0;
        c_cGlobals.m_playerScore = 0;
        c_cGlobals.m_playerScoreToShow = 0;
        c_cGlobals.m_playerSpeed = 5.0f;
        m_posBack1 = 0.0f;
        m_posBack2 = -1136.0f;
        m_algoritm1 = 0;
        m_algoritm2 = 0;
        m_algoritmGold = 0;
        // -1 matches no lane, so no gold is laid until the counter reaches 2 and picks one.
        m_goldLocationForCurrentSet = -1;
        // The spawn timers measure from now, so time spent before the run does not count toward a
        // crystal or a magnet or shield.
        m_algoritmCrystalLastCheck = c_cDeltaTimer.m_gDeltaTime;
        m_algoritmCrystal = 0;
        m_algoritmCrystalSeconds = 0;
        m_algoritmStone = 0;
        m_algoritmMoSLastCheck = c_cDeltaTimer.m_gDeltaTime;
        m_algoritmMoSSeconds = 0;
        m_algoritmMagnetOrShield = 0;
        m_constructionFailed = 0;
        // Pools are rebuilt before the state is set to 0, so the first update and render see only
        // empty slots.
        p_initObjects();
        p_initBonuses();
        p_initEffects2();
        p_initStones();
        p_initAnimMove();
        m_myGui.p_reset();
        p_switchState(0);
        m_messageIsShown = 0;
        m_flagLevelMinesUnlocked = 0;
        m_flagLevelJungleUnlocked = 0;
        return 0;
    }
    /**
     * Loads the theme's images from the folder named by t_sceneName: scenery 0 to 7, holes into 8
     * and 9, and the background. Needs the 10-slot array from p_loadGraphics.
     */
    public int p_loadLevelGraphics(String t_sceneName){
        for(int t_i = 0; t_i <= 7; t_i = t_i + 1){
            m_imgObject[t_i] = bb_graphics.g_LoadImage("level/objects/" + t_sceneName + "/" + String.valueOf(t_i) + ".png", 1, c_Image.m_DefaultFlags);
        }
        m_imgObject[8] = bb_graphics.g_LoadImage("level/objects/" + t_sceneName + "/hole0.png", 1, c_Image.m_DefaultFlags);
        m_imgObject[9] = bb_graphics.g_LoadImage("level/objects/" + t_sceneName + "/hole1.png", 1, c_Image.m_DefaultFlags);
        m_imgBackground = bb_graphics.g_LoadImage("level/objects/" + t_sceneName + "/background.png", 1, c_Image.m_DefaultFlags);
        return 0;
    }
    /**
     * Starts an effect in the first free of 20 slots: 32 frames at 30 time units each, so it runs
     * 960 units. If all slots are busy nothing starts, including the state change that a final
     * explosion would trigger when it ends.
     */
    public int p_createEffect(int t_posX,int t_posY,int t_type,int t_isFinalExplosion){
        for(int t_i = 0; t_i <= 19; t_i = t_i + 1){
            if(m_myEffect[t_i].m_isUsed != 0){
                continue;
            }
            m_myEffect[t_i].m_posX = t_posX;
            m_myEffect[t_i].m_posY = t_posY;
            m_myEffect[t_i].m_numberOfFrames = 32;
            m_myEffect[t_i].m_pauseBetweenFrames = 30;
            m_myEffect[t_i].m_lastCheck = c_cDeltaTimer.m_gDeltaTime;
            m_myEffect[t_i].m_currentFrame = 0;
            m_myEffect[t_i].m_isFinalExplosion = t_isFinalExplosion;
            m_myEffect[t_i].m_type = t_type;
            m_myEffect[t_i].m_isUsed = 1;
            break;
        }
        return 0;
    }
    /**
     * Handles a tap on a hole or a stone during play and returns 1 when it hit one, so
     * p_checkInput does not also read the tap as steering. Holes are tested before stones and only
     * the first hit is used.
     */
    public int p_checkInputOnMap(int t_lastMouseX,int t_lastMouseY){
        boolean t_done = false;
        for(int t_i = 0; t_i <= 49; t_i = t_i + 1){
            if(m_myObject[t_i].m_isUsed == 1 && m_myObject[t_i].m_type == 8 || m_myObject[t_i].m_isUsed == 1 && m_myObject[t_i].m_type == 9){
                // A hole's hit box runs 140 px right and 111 px down from its top-left corner.
                if(t_lastMouseX >= m_myObject[t_i].m_posX && t_lastMouseX <= m_myObject[t_i].m_posX + 140){
                    if(t_lastMouseY >= m_myObject[t_i].m_posY && t_lastMouseY <= m_myObject[t_i].m_posY + 111.0f){
                        // A track piece refills the gap. The hole's m_tileX uses the generator's
                        // lane order (0 right, 1 middle, 2 left), so it is mapped back to the
                        // matching lane array and row m_tileY.
                        if(c_cGlobals.m_playerTracks > 0){
                            c_cSound.m_playSFX(4);
                            if(m_myObject[t_i].m_tileX == 0){
                                m_trackRight[m_myObject[t_i].m_tileY].m_trackId = 0;
                            }else{
                                if(m_myObject[t_i].m_tileX == 1){
                                    m_trackMid[m_myObject[t_i].m_tileY].m_trackId = 0;
                                }else{
                                    if(m_myObject[t_i].m_tileX == 2){
                                        m_trackLeft[m_myObject[t_i].m_tileY].m_trackId = 0;
                                    }
                                }
                            }
                            c_cGlobals.m_playerTracks -= 1;
                        }else{
                            // Without a track piece the tap is still handled, with sound 10, and
                            // no steering follows.
                            c_cSound.m_playSFX(10);
                        }
                        t_done = true;
                        break;
                    }
                }
            }
        }
        if(t_done){
            return 1;
        }else{
            for(int t_j = 0; t_j <= 9; t_j = t_j + 1){
                if(m_myStone[t_j].m_isUsed == 1){
                    // A stone's hit box runs from 44 px left of and above its anchor to 90 px
                    // right and 120 px below it.
                    if(t_lastMouseX >= m_myStone[t_j].m_posX - 44 && t_lastMouseX <= m_myStone[t_j].m_posX + 90){
                        if(t_lastMouseY >= m_myStone[t_j].m_posY - 44.0f && t_lastMouseY <= m_myStone[t_j].m_posY + 120.0f){
                            if(c_cGlobals.m_playerDynamite > 0){
                                // The rock explosion is shifted by 64, half its 128-px cell, to
                                // centre on the stone; type 2 effects then scroll with the track
                                // in p_updateCart.
                                p_createEffect(m_myStone[t_j].m_posX - 64, (int)(m_myStone[t_j].m_posY - 64.0f), 2, 0);
                                m_myStone[t_j].m_isUsed = 0;
                                c_cSound.m_playSFX(2);
                                c_cGlobals.m_playerDynamite -= 1;
                            }else{
                                c_cSound.m_playSFX(10);
                            }
                            // Returns at the first stone in range whether or not dynamite was
                            // spent.
                            return 1;
                        }
                    }
                }
            }
        }
        return 0;
    }
    /**
     * Restarts the single magnet aura at frame 0; p_updateMagnetEffect keeps it on the cart and
     * loops it while the magnet is on.
     */
    public int p_createMagnetEffect(int t_posX,int t_posY){
        m_magnetEffect.m_posX = t_posX;
        m_magnetEffect.m_posY = t_posY;
        m_magnetEffect.m_numberOfFrames = 32;
        m_magnetEffect.m_pauseBetweenFrames = 30;
        m_magnetEffect.m_lastCheck = c_cDeltaTimer.m_gDeltaTime;
        m_magnetEffect.m_currentFrame = 0;
        return 0;
    }
    public int p_hideMessage(){
        m_messageIsShown = 0;
        return 0;
    }
    /**
     * Only the OK button area hides the box; any other tap is ignored while it is shown.
     */
    public int p_checkInputMessageBox(int t_lastMouseX,int t_lastMouseY){
        if(t_lastMouseX >= 178 && t_lastMouseX <= 465){
            if(t_lastMouseY >= 649 -c_cGlobals.m_difY && t_lastMouseY <= 763 -c_cGlobals.m_difY){
                c_cSound.m_playSFX(0);
                p_hideMessage();
            }
        }
        return 0;
    }
    /**
     * Ids 1 and 3 set the text; any other id keeps the previous text but still opens the box with
     * sound 6.
     */
    public int p_showMessage(int t_messageId){
        if(t_messageId == 1){
            m_messageText = "You don't have enough gold!";
        }else{
            if(t_messageId == 3){
                m_messageText = "No crystals available.\nGet one from the store.";
            }
        }
        c_cSound.m_playSFX(6);
        m_messageIsShown = 1;
        return 0;
    }
    /**
     * Starts a grow-and-fade icon for a purchase in the first free of ten slots, at full alpha and
     * scale 1; ignored when all ten are busy.
     */
    public int p_createIconAnimation(int t_type){
        for(int t_i = 0; t_i <= 9; t_i = t_i + 1){
            if(m_iconAnimation[t_i].m_isUsed != 0){
                continue;
            }
            m_iconAnimation[t_i].m_iconId = t_type;
            m_iconAnimation[t_i].m_alpha = 1.0f;
            m_iconAnimation[t_i].m_scale = 1.0f;
            m_iconAnimation[t_i].m_isUsed = 1;
            break;
        }
        return 0;
    }
    /**
     * Hands the purchase to the shop only when the store is open and not busy; otherwise it only
     * plays sound 6.
     */
    public int p_buyProduct(int t_id){
        if(m_myIap.m__store.p_IsOpen()){
            if(m_myIap.m__store.p_IsBusy()){
                c_cSound.m_playSFX(6);
            }else{
                c_cSound.m_playSFX(0);
                m_myIap.p_buyProduct(t_id);
            }
        }else{
            c_cSound.m_playSFX(6);
        }
        return 0;
    }
    /**
     * Store input after a crash. The three lower rows buy with in-game gold: 10 for a track piece,
     * 25 for dynamite, 150 for a crystal, or open the gold message when short. The rows at y 420
     * and 510 start purchases 0 and 1. The bottom button returns to state 3.
     */
    public int p_checkInputStoreScreenFromCrash(int t_lastMouseX,int t_lastMouseY){
        if(t_lastMouseX >= 27 && t_lastMouseX <= 612){
            // Row bounds are exclusive and offset by m_difY like the drawn screen; an else-chain,
            // so one tap buys at most one item.
            if(t_lastMouseY > 599 -c_cGlobals.m_difY && t_lastMouseY < 650 -c_cGlobals.m_difY){
                if(c_cGlobals.m_playerGold >= 10){
                    c_cGlobals.m_playerGold -= 10;
                    c_cGlobals.m_playerTracks += 1;
                    c_cSound.m_playSFX(5);
                    p_createIconAnimation(1);
                }else{
                    p_showMessage(1);
                }
            }else{
                if(t_lastMouseY > 687 -c_cGlobals.m_difY && t_lastMouseY < 738 -c_cGlobals.m_difY){
                    if(c_cGlobals.m_playerGold >= 25){
                        c_cGlobals.m_playerGold -= 25;
                        c_cGlobals.m_playerDynamite += 1;
                        c_cSound.m_playSFX(5);
                        p_createIconAnimation(3);
                    }else{
                        p_showMessage(1);
                    }
                }else{
                    if(t_lastMouseY > 777 -c_cGlobals.m_difY && t_lastMouseY < 827 -c_cGlobals.m_difY){
                        if(c_cGlobals.m_playerGold >= 150){
                            c_cGlobals.m_playerGold -= 150;
                            c_cGlobals.m_playerCrystals += 1;
                            c_cSound.m_playSFX(5);
                            p_createIconAnimation(2);
                        }else{
                            p_showMessage(1);
                        }
                    }else{
                        if(t_lastMouseY > 420 -c_cGlobals.m_difY && t_lastMouseY < 472 -c_cGlobals.m_difY){
                            p_buyProduct(0);
                        }else{
                            if(t_lastMouseY > 510 -c_cGlobals.m_difY && t_lastMouseY < 561 -c_cGlobals.m_difY){
                                p_buyProduct(1);
                            }
                        }
                    }
                }
            }
        }
        // Checked after the rows; its y band lies below every row, so it never fires on the same
        // tap as a purchase.
        if(t_lastMouseX >= 36 && t_lastMouseX <= 596){
            if(t_lastMouseY >= 852 -c_cGlobals.m_difY && t_lastMouseY <= 921 -c_cGlobals.m_difY){
                p_switchState(3);
            }
        }
        return 0;
    }
    /**
     * Same layout and prices as p_checkInputStoreScreenFromCrash; only the back button differs,
     * returning to the pause state 1.
     */
    public int p_checkInputStoreScreen(int t_lastMouseX,int t_lastMouseY){
        if(t_lastMouseX >= 27 && t_lastMouseX <= 612){
            if(t_lastMouseY > 599 -c_cGlobals.m_difY && t_lastMouseY < 650 -c_cGlobals.m_difY){
                if(c_cGlobals.m_playerGold >= 10){
                    c_cGlobals.m_playerGold -= 10;
                    c_cGlobals.m_playerTracks += 1;
                    c_cSound.m_playSFX(5);
                    p_createIconAnimation(1);
                }else{
                    p_showMessage(1);
                }
            }else{
                if(t_lastMouseY > 687 -c_cGlobals.m_difY && t_lastMouseY < 738 -c_cGlobals.m_difY){
                    if(c_cGlobals.m_playerGold >= 25){
                        c_cGlobals.m_playerGold -= 25;
                        c_cGlobals.m_playerDynamite += 1;
                        c_cSound.m_playSFX(5);
                        p_createIconAnimation(3);
                    }else{
                        p_showMessage(1);
                    }
                }else{
                    if(t_lastMouseY > 777 -c_cGlobals.m_difY && t_lastMouseY < 827 -c_cGlobals.m_difY){
                        if(c_cGlobals.m_playerGold >= 150){
                            c_cGlobals.m_playerGold -= 150;
                            c_cGlobals.m_playerCrystals += 1;
                            c_cSound.m_playSFX(5);
                            p_createIconAnimation(2);
                        }else{
                            p_showMessage(1);
                        }
                    }else{
                        if(t_lastMouseY > 420 -c_cGlobals.m_difY && t_lastMouseY < 472 -c_cGlobals.m_difY){
                            p_buyProduct(0);
                        }else{
                            if(t_lastMouseY > 510 -c_cGlobals.m_difY && t_lastMouseY < 561 -c_cGlobals.m_difY){
                                p_buyProduct(1);
                            }
                        }
                    }
                }
            }
        }
        if(t_lastMouseX >= 36 && t_lastMouseX <= 596){
            if(t_lastMouseY >= 852 -c_cGlobals.m_difY && t_lastMouseY <= 921 -c_cGlobals.m_difY){
                // Going back reuses the paused run unchanged.
                p_switchState(1);
            }
        }
        return 0;
    }
    /**
     * Updates the best records and unlocks the jungle at 25000 points and the caves at 50000, then
     * saves. The m_flagLevel flags are set only by the call that does the unlocking. Only the
     * first call after the game over screen opens adds the run's distance, gold and crystals to
     * the running totals.
     */
    public int p_checkHiScore(int t_score){
        if(t_score > c_cGlobals.m_scoreSRHighestScore){
            c_cGlobals.m_scoreSRHighestScore = t_score;
        }
        // Tested before the jungle check with its own guard, so a score of 50000 or more opens
        // both themes in one call.
        if(t_score >= 50000 && c_cGlobals.m_trackCaveOpen == 0){
            m_flagLevelMinesUnlocked = 1;
            c_cGlobals.m_trackCaveOpen = 1;
        }
        if(t_score >= 25000 && c_cGlobals.m_trackJungleOpen == 0){
            m_flagLevelJungleUnlocked = 1;
            c_cGlobals.m_trackJungleOpen = 1;
        }
        if(c_cGlobals.m_playerDistance > c_cGlobals.m_scoreSRLongestRun){
            c_cGlobals.m_scoreSRLongestRun = c_cGlobals.m_playerDistance;
        }
        if(c_cGlobals.m_playerGold > c_cGlobals.m_scoreSRMostGold){
            c_cGlobals.m_scoreSRMostGold = c_cGlobals.m_playerGold;
        }
        if(c_cGlobals.m_playerCrystals > c_cGlobals.m_scoreSRMostCrystals){
            c_cGlobals.m_scoreSRMostCrystals = c_cGlobals.m_playerCrystals;
        }
        // Repeat calls, from the left button or the share area, update records but do not add the
        // run to the totals again.
        if(m_goRecorded == 0){
            m_goRecorded = 1;
            c_cGlobals.m_scoreTotalDistance += c_cGlobals.m_playerDistance;
            c_cGlobals.m_scoreTotalGold += c_cGlobals.m_playerGold;
            c_cGlobals.m_scoreTotalCrystals += c_cGlobals.m_playerCrystals;
        }
        // Saves on every call, including the repeat calls.
        c_cGlobals.m_saveScore();
        c_cGlobals.m_savePlayer();
        return 0;
    }
    /**
     * Routes a tap by m_levelState. Play uses MouseHit, so a tap acts once; the menu states use
     * MouseDown, which stays true on every update while the button is held.
     */
    public int p_checkInput(int t_lastMouseX,int t_lastMouseY){
        if(m_levelState == 0){
            // A dead cart ignores taps in state 0 while its explosion plays.
            if(m_myCart.m_isDead == 0){
                if(bb_input.g_MouseHit(0) != 0){
                    if(p_checkInputOnMap(t_lastMouseX, t_lastMouseY) == 0){
                        // Steering is read only above the bottom bar, whose top is at 1062 -
                        // 2·m_difY; the left half of the 640-px width asks for a left change, the
                        // right half for a right one. The request waits in m_dirUser until
                        // p_updateCart finds a switch tile.
                        if(t_lastMouseY < 1062 - c_cGlobals.m_difY * 2){
                            if(t_lastMouseX < 320){
                                m_myCart.m_dirUser = -1;
                                m_myGui.p_selectDir(m_myCart.m_dirUser);
                                c_cSound.m_playSFX(9);
                            }else{
                                m_myCart.m_dirUser = 1;
                                m_myGui.p_selectDir(m_myCart.m_dirUser);
                                c_cSound.m_playSFX(9);
                            }
                        }
                    }
                    // These bar checks run even when the tap hit a hole or stone; their y band
                    // lies below the steering area.
                    if(t_lastMouseX >= 568 && t_lastMouseX < 640){
                        if(t_lastMouseY > 1074 - c_cGlobals.m_difY * 2 && t_lastMouseY < 1136 - c_cGlobals.m_difY * 2){
                            c_cSound.m_playSFX(0);
                            p_switchState(1);
                        }
                    }
                    if(t_lastMouseX >= 0 && t_lastMouseX < 568){
                        if(t_lastMouseY > 1074 - c_cGlobals.m_difY * 2 && t_lastMouseY < 1136 - c_cGlobals.m_difY * 2){
                            // The magnet button works only at exactly 100 charge, and then
                            // restarts the GUI's charge from zero at the current time.
                            if(m_myGui.m_magnetProgress == 100.0f){
                                m_myCart.p_enableMagnet();
                                p_createMagnetEffect((int)m_myCart.m_posX, (int)m_myCart.m_posY);
                                m_myGui.m_magnetProgress = 0.0f;
                                m_myGui.m_magnetSecondsPast = 0;
                                m_myGui.m_magnetLastCheck = c_cDeltaTimer.m_gDeltaTime;
                            }
                        }
                    }
                }
            }
        }else{
            if(m_levelState == 1){
                // Pause screen: two rows toggle sound and music, the large middle area opens the
                // store, and the bottom row either leaves (left half) or resumes after the cart's
                // countdown (right half).
                if(bb_input.g_MouseDown(0) != 0){
                    if(t_lastMouseX >= 36 && t_lastMouseX <= 596){
                        if(t_lastMouseY >= 381 -c_cGlobals.m_difY && t_lastMouseY <= 450 -c_cGlobals.m_difY){
                            c_cGlobals.m_switchSound();
                            c_cSound.m_playSFX(0);
                        }
                    }
                    if(t_lastMouseX >= 36 && t_lastMouseX <= 596){
                        if(t_lastMouseY >= 517 -c_cGlobals.m_difY && t_lastMouseY <= 584 -c_cGlobals.m_difY){
                            c_cSound.m_playSFX(0);
                            c_cGlobals.m_switchMusic();
                            // Switching music on restarts the level track at volume 0.1; switching
                            // it off stops it.
                            if(c_cGlobals.m_settingsMusic == 1){
                                bb_audio.g_SetMusicVolume(0.1f);
                                bb_audio.g_PlayMusic("sounds/musicLevel.mp3", 0);
                                c_cGlobals.m_currentMusicTrack = 1;
                            }else{
                                if(c_cGlobals.m_settingsMusic == 0){
                                    bb_audio.g_StopMusic();
                                }
                            }
                        }
                    }
                    if(t_lastMouseX > 24 && t_lastMouseX < 605 && t_lastMouseY > 587 -c_cGlobals.m_difY && t_lastMouseY < 786 -c_cGlobals.m_difY){
                        c_cSound.m_playSFX(0);
                        p_switchState(4);
                    }
                    if(t_lastMouseX > 32 && t_lastMouseX < 320 && t_lastMouseY > 823 -c_cGlobals.m_difY && t_lastMouseY < 941 -c_cGlobals.m_difY){
                        c_cSound.m_playSFX(0);
                        p_switchState(0);
                        m_levelResponse = 1;
                    }else{
                        if(t_lastMouseX > 320 && t_lastMouseX < 596){
                            if(t_lastMouseY > 823 -c_cGlobals.m_difY && t_lastMouseY < 941 -c_cGlobals.m_difY){
                                c_cSound.m_playSFX(0);
                                // Resuming starts the cart's countdown; p_update holds the world
                                // still until it reaches zero.
                                m_myCart.p_startCounting();
                                p_switchState(0);
                            }
                        }
                    }
                }
            }else{
                if(m_levelState == 3){
                    // Crash screen: a crystal revives the cart with temporary god mode, the middle
                    // area opens the store as state 5, and the bottom row ends the run with the
                    // game-over tally.
                    if(bb_input.g_MouseDown(0) != 0){
                        if(m_messageIsShown == 1){
                            p_checkInputMessageBox(t_lastMouseX, t_lastMouseY);
                        }else{
                            if(t_lastMouseX > 176 && t_lastMouseX < 488 && t_lastMouseY > 436 -c_cGlobals.m_difY && t_lastMouseY < 533 -c_cGlobals.m_difY){
                                if(c_cGlobals.m_playerCrystals > 0){
                                    c_cGlobals.m_playerCrystals -= 1;
                                    c_cSound.m_playSFX(0);
                                    // m_isDead is cleared here because p_switchState(0) does not
                                    // touch it.
                                    m_myCart.m_isDead = 0;
                                    m_myCart.p_enableGodMode();
                                    p_switchState(0);
                                }else{
                                    // With no crystal the cart stays dead and message 3 opens.
                                    p_showMessage(3);
                                }
                            }else{
                                if(t_lastMouseX > 24 && t_lastMouseX < 605 && t_lastMouseY > 587 -c_cGlobals.m_difY && t_lastMouseY < 786 -c_cGlobals.m_difY){
                                    c_cSound.m_playSFX(0);
                                    p_switchState(5);
                                }else{
                                    if(t_lastMouseX > 24 && t_lastMouseX < 605){
                                        if(t_lastMouseY > 823 -c_cGlobals.m_difY && t_lastMouseY < 941 -c_cGlobals.m_difY){
                                            c_cSound.m_playSFX(0);
                                            p_switchState(2);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }else{
                    // In both store states an open message takes the tap before the store does.
                    if(m_levelState == 5){
                        if(bb_input.g_MouseDown(0) != 0){
                            if(m_messageIsShown == 1){
                                p_checkInputMessageBox(t_lastMouseX, t_lastMouseY);
                            }else{
                                p_checkInputStoreScreenFromCrash(t_lastMouseX, t_lastMouseY);
                            }
                        }
                    }else{
                        if(m_levelState == 4){
                            if(bb_input.g_MouseDown(0) != 0){
                                if(m_messageIsShown == 1){
                                    p_checkInputMessageBox(t_lastMouseX, t_lastMouseY);
                                }else{
                                    p_checkInputStoreScreen(t_lastMouseX, t_lastMouseY);
                                }
                            }
                        }else{
                            if(m_levelState == 2){
                                // Game over: the left button leaves, the right button skips or
                                // restarts, and the centre area opens a share page.
                                if(bb_input.g_MouseDown(0) != 0){
                                    if(t_lastMouseX > 32 && t_lastMouseX < 320 && t_lastMouseY > 823 -c_cGlobals.m_difY && t_lastMouseY < 941 -c_cGlobals.m_difY){
                                        c_cSound.m_playSFX(0);
                                        p_switchState(0);
                                        m_levelResponse = 1;
                                        // Called again on leaving; m_goRecorded keeps the totals
                                        // from being added twice.
                                        p_checkHiScore(c_cGlobals.m_playerScore);
                                    }else{
                                        if(t_lastMouseX > 320 && t_lastMouseX < 596 && t_lastMouseY > 823 -c_cGlobals.m_difY && t_lastMouseY < 941 -c_cGlobals.m_difY){
                                            c_cSound.m_playSFX(0);
                                            // The first press skips the tally. Only after the
                                            // tally has finished (m_goCurrentCheck is -1) does a
                                            // press restart the run. Restart order matters:
                                            // p_resetLevelObjects rebuilds the cart and pools,
                                            // then p_initNewLevel lays fresh rows.
                                            if(m_goCurrentCheck == -1){
                                                p_resetLevelObjects();
                                                p_initNewLevel();
                                                c_cGlobals.m_playerSpeed = 5.0f;
                                                p_switchState(0);
                                            }else{
                                                m_goSkipNumaratoare = 1;
                                            }
                                        }else{
                                            // Share area: records the score first, then opens a
                                            // feed-dialog address built from the fixed strings,
                                            // with every space turned into %20.
                                            if(t_lastMouseX > 144 && t_lastMouseX < 481){
                                                if(t_lastMouseY > 726 -c_cGlobals.m_difY && t_lastMouseY < 825 -c_cGlobals.m_difY){
                                                    p_checkHiScore(c_cGlobals.m_playerScore);
                                                    String t_appName = "Railcart RACE";
                                                    String t_description = "Greatest adventure ever!";
                                                    String t_message = "I just scored: " + String.valueOf(c_cGlobals.m_playerScore) + ". Can you do better? https://game.example/";
                                                    String t_url = "https://store.example/app";
                                                    String t_picture = "https://publisher.example/icon.png";
                                                    String t_id = "YOUR_FACEBOOK_APP_ID";
                                                    t_message = bb_std_lang.replace(t_message, "%%", String.valueOf(c_cGlobals.m_playerScore));
                                                    bb_app.g_OpenUrl(bb_std_lang.replace("https://www.facebook.com/dialog/feed?app_id=" + t_id + "&link=" + t_url + "&picture=" + t_picture + "&name=" + t_appName + "&caption=" + t_description + "&description=" + t_message + "&redirect_uri=" + t_url + "&display=popup", " ", "%20"));
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return 0;
    }
    /**
     * Advances each active effect one frame whenever m_pauseBetweenFrames units have passed. On
     * the last frame the slot frees, and a final explosion switches to state 3; as this runs while
     * the cart is dead, the crash screen appears only once the explosion ends.
     */
    public int p_updateEffects2(){
        for(int t_i = 0; t_i <= 19; t_i = t_i + 1){
            if(m_myEffect[t_i].m_isUsed == 1){
                if(c_cDeltaTimer.m_gDeltaTime >= m_myEffect[t_i].m_lastCheck + m_myEffect[t_i].m_pauseBetweenFrames){
                    m_myEffect[t_i].m_lastCheck = c_cDeltaTimer.m_gDeltaTime;
                    m_myEffect[t_i].m_currentFrame += 1;
                    if(m_myEffect[t_i].m_currentFrame == m_myEffect[t_i].m_numberOfFrames){
                        m_myEffect[t_i].m_isUsed = 0;
                        if(m_myEffect[t_i].m_isFinalExplosion == 1){
                            p_switchState(3);
                        }
                    }
                }
            }
        }
        return 0;
    }
    /**
     * Moves each flying pickup 10·m_gDeltaFactor px per update toward its target along the atan2
     * direction, storing positions as ints, and frees it within 10 px. Example: from (320, 500) to
     * (15, 40) is about 552 px, about 55 updates at a factor of 1.
     */
    public int p_updateAnimMove(){
        for(int t_i = 0; t_i <= 19; t_i = t_i + 1){
            if(m_myAnimMove[t_i].m_isUsed == 1){
                float t_xx = m_myAnimMove[t_i].m_destX - m_myAnimMove[t_i].m_posX;
                float t_yy = m_myAnimMove[t_i].m_destY - m_myAnimMove[t_i].m_posY;
                float t_angle = (float)(Math.atan2(t_yy, t_xx) * bb_std_lang.R2D);
                float t_dirX = c_cDeltaTimer.m_gDeltaFactor * 10.0f * (float)Math.cos(bb_std_lang.D2R * t_angle);
                float t_dirY = c_cDeltaTimer.m_gDeltaFactor * 10.0f * (float)Math.sin(bb_std_lang.D2R * t_angle);
                m_myAnimMove[t_i].m_posX = (int)(m_myAnimMove[t_i].m_posX + t_dirX);
                m_myAnimMove[t_i].m_posY = (int)(m_myAnimMove[t_i].m_posY + t_dirY);
                float t_dist = (float)Math.sqrt((float)(bb_math2.g_Abs(m_myAnimMove[t_i].m_posX - m_myAnimMove[t_i].m_destX) * bb_math2.g_Abs(m_myAnimMove[t_i].m_posX - m_myAnimMove[t_i].m_destX)) + (float)(bb_math2.g_Abs(m_myAnimMove[t_i].m_posY - m_myAnimMove[t_i].m_destY) * bb_math2.g_Abs(m_myAnimMove[t_i].m_posY - m_myAnimMove[t_i].m_destY)));
                if(t_dist <= 10.0f){
                    m_myAnimMove[t_i].m_isUsed = 0;
                }
            }
        }
        return 0;
    }
    /**
     * Returns the m_trackId of the row in lane t_lane (0 left, 1 middle, 2 right) whose y + 50 to
     * y + 60 window holds the cart's y, else 0. Rows are 120 apart, so at most one matches;
     * between windows, and for any other lane, 0 is returned, which is neither a switch tile nor a
     * gap.
     */
    public int p_getTrackTile(int t_lane){
        if(t_lane == 0){
            for(int t_i = 0; t_i <= 14; t_i = t_i + 1){
                if(m_myCart.m_posY >= m_trackLeft[t_i].m_posY + 50.0f){
                    if(m_myCart.m_posY <= m_trackLeft[t_i].m_posY + 60.0f){
                        return m_trackLeft[t_i].m_trackId;
                    }
                }
            }
        }else{
            if(t_lane == 1){
                for(int t_i2 = 0; t_i2 <= 14; t_i2 = t_i2 + 1){
                    if(m_myCart.m_posY >= m_trackMid[t_i2].m_posY + 50.0f){
                        if(m_myCart.m_posY <= m_trackMid[t_i2].m_posY + 60.0f){
                            return m_trackMid[t_i2].m_trackId;
                        }
                    }
                }
            }else{
                if(t_lane == 2){
                    for(int t_i3 = 0; t_i3 <= 14; t_i3 = t_i3 + 1){
                        if(m_myCart.m_posY >= m_trackRight[t_i3].m_posY + 50.0f){
                            if(m_myCart.m_posY <= m_trackRight[t_i3].m_posY + 60.0f){
                                return m_trackRight[t_i3].m_trackId;
                            }
                        }
                    }
                }
            }
        }
        return 0;
    }
    /**
     * Kills the cart when a stone in its lane is within 50 px or when the row under it is a gap
     * (-1); god mode or the shield prevents both. The stone is not removed, so a shielded cart
     * passes it.
     */
    public int p_checkCartAgainstRocksAndHoles(){
        float t_dist = 0.0f;
        for(int t_i = 0; t_i <= 9; t_i = t_i + 1){
            if(m_myStone[t_i].m_isUsed == 1){
                // m_tileX changes only when a lane change finishes, so during a change the old
                // lane is the one tested.
                if(m_myStone[t_i].m_tileX == m_myCart.m_tileX){
                    t_dist = (float)Math.sqrt((m_myCart.m_posX - m_myStone[t_i].m_posX) * (m_myCart.m_posX - m_myStone[t_i].m_posX) + (m_myCart.m_posY - m_myStone[t_i].m_posY) * (m_myCart.m_posY - m_myStone[t_i].m_posY));
                    if(t_dist <= 50.0f){
                        if(m_myCart.m_godMode == 0){
                            if(m_myCart.m_shieldMode == 0){
                                // Offset by 128, half the 256-px impact cell, to centre it; the
                                // final-explosion flag later opens the crash state.
                                p_createEffect((int)(m_myCart.m_posX - 128.0f), (int)(m_myCart.m_posY - 128.0f), 1, 1);
                                c_cSound.m_playSFX(1);
                                m_myCart.m_isDead = 1;
                            }
                        }
                    }
                }
            }
        }
        // The gap test uses the row under the cart in the lane's window, so a hole is fatal only
        // while its row passes the cart's y.
        if(p_getTrackTile(m_myCart.m_tileX) == -1){
            if(m_myCart.m_godMode == 0){
                if(m_myCart.m_shieldMode == 0){
                    // Offset by 64, half the 128-px explosion cell.
                    p_createEffect((int)(m_myCart.m_posX - 64.0f), (int)(m_myCart.m_posY - 64.0f), 0, 1);
                    c_cSound.m_playSFX(3);
                    m_myCart.m_isDead = 1;
                }
            }
        }
        return 0;
    }
    /**
     * Starts a pickup flying from where it was collected: gold (15) to (15, 40), crystal (16) to
     * (100, 40); other types keep the slot's earlier target. Dropped when all 20 slots are busy.
     */
    public int p_createAnimMove(int t_type,int t_posX,int t_posY){
        for(int t_i = 0; t_i <= 19; t_i = t_i + 1){
            if(m_myAnimMove[t_i].m_isUsed != 0){
                continue;
            }
            m_myAnimMove[t_i].m_imageId = t_type;
            m_myAnimMove[t_i].m_posX = t_posX;
            m_myAnimMove[t_i].m_posY = t_posY;
            m_myAnimMove[t_i].m_alpha = 1.0f;
            m_myAnimMove[t_i].m_isUsed = 1;
            if(t_type == 15){
                m_myAnimMove[t_i].m_destX = 15;
                m_myAnimMove[t_i].m_destY = 40;
            }else{
                if(t_type == 16){
                    m_myAnimMove[t_i].m_destX = 100;
                    m_myAnimMove[t_i].m_destY = 40;
                }
            }
            break;
        }
        return 0;
    }
    /**
     * Collects pickups near the cart. Gold and crystals add 1 to the run and overall counters and
     * 10 to the score, then fly to the top bar; shield and magnet each switch the other off, and
     * the magnet also restarts the aura and the GUI charge.
     */
    public int p_checkCartAgainstBonuses(){
        float t_dist = 0.0f;
        // With the magnet active, gold and crystals are picked up from a wider radius
        if(m_myCart.m_magnetMode == 1){
            // Magnet branch: a 300 px radius, but only gold and crystals are collected, so shield
            // and magnet pickups scroll past.
            for(int t_i = 0; t_i <= 29; t_i = t_i + 1){
                if(m_myBonus[t_i].m_isUsed == 1){
                    if(m_myBonus[t_i].m_type == 15 || m_myBonus[t_i].m_type == 16){
                        t_dist = (float)Math.sqrt((m_myCart.m_posX - m_myBonus[t_i].m_posX) * (m_myCart.m_posX - m_myBonus[t_i].m_posX) + (m_myCart.m_posY - m_myBonus[t_i].m_posY) * (m_myCart.m_posY - m_myBonus[t_i].m_posY));
                        if(t_dist <= 300.0f){
                            if(m_myBonus[t_i].m_type == 15){
                                c_cGlobals.m_playerGold += 1;
                                c_cGlobals.m_playerLevelGold += 1;
                                c_cGlobals.m_playerScore += 10;
                                c_cSound.m_playSFX(8);
                                p_createAnimMove(15, m_myBonus[t_i].m_posX, (int)m_myBonus[t_i].m_posY);
                            }else{
                                if(m_myBonus[t_i].m_type == 16){
                                    c_cGlobals.m_playerCrystals += 1;
                                    c_cGlobals.m_playerLevelCrystals += 1;
                                    c_cGlobals.m_playerScore += 10;
                                    p_createAnimMove(16, m_myBonus[t_i].m_posX, (int)m_myBonus[t_i].m_posY);
                                }
                            }
                            m_myBonus[t_i].m_isUsed = 0;
                        }
                    }
                }
            }
        }else{
            if(m_myCart.m_magnetMode == 0){
                // Normal branch: a 50 px radius for all four types.
                for(int t_i2 = 0; t_i2 <= 29; t_i2 = t_i2 + 1){
                    if(m_myBonus[t_i2].m_isUsed == 1){
                        if(m_myBonus[t_i2].m_type == 15 || m_myBonus[t_i2].m_type == 16 || m_myBonus[t_i2].m_type == 17 || m_myBonus[t_i2].m_type == 18){
                            t_dist = (float)Math.sqrt((m_myCart.m_posX - m_myBonus[t_i2].m_posX) * (m_myCart.m_posX - m_myBonus[t_i2].m_posX) + (m_myCart.m_posY - m_myBonus[t_i2].m_posY) * (m_myCart.m_posY - m_myBonus[t_i2].m_posY));
                            if(t_dist <= 50.0f){
                                if(m_myBonus[t_i2].m_type == 15){
                                    c_cGlobals.m_playerGold += 1;
                                    c_cGlobals.m_playerLevelGold += 1;
                                    c_cGlobals.m_playerScore += 10;
                                    c_cSound.m_playSFX(8);
                                    p_createAnimMove(15, m_myBonus[t_i2].m_posX, (int)m_myBonus[t_i2].m_posY);
                                }else{
                                    if(m_myBonus[t_i2].m_type == 16){
                                        c_cGlobals.m_playerCrystals += 1;
                                        c_cGlobals.m_playerLevelCrystals += 1;
                                        c_cGlobals.m_playerScore += 10;
                                        p_createAnimMove(16, m_myBonus[t_i2].m_posX, (int)m_myBonus[t_i2].m_posY);
                                    }else{
                                        if(m_myBonus[t_i2].m_type == 17){
                                            m_myCart.p_enableShield();
                                            m_myCart.p_disableMagnet();
                                            m_myBonus[t_i2].m_isUsed = 0;
                                        }else{
                                            if(m_myBonus[t_i2].m_type == 18){
                                                m_myCart.p_enableMagnet();
                                                m_myCart.p_disableShield();
                                                p_createMagnetEffect((int)m_myCart.m_posX, (int)m_myCart.m_posY);
                                                m_myGui.m_magnetProgress = 0.0f;
                                                m_myGui.m_magnetSecondsPast = 0;
                                                m_myGui.m_magnetLastCheck = c_cDeltaTimer.m_gDeltaTime;
                                                m_myBonus[t_i2].m_isUsed = 0;
                                            }
                                        }
                                    }
                                }
                                // Frees every pickup that was in range, whatever its type.
                                m_myBonus[t_i2].m_isUsed = 0;
                            }
                        }
                    }
                }
            }
        }
        return 0;
    }
    /**
     * Keeps the aura on the cart and loops its 32 frames, one per 30 units, wrapping to 0.
     */
    public int p_updateMagnetEffect(int t_posX,int t_posY){
        m_magnetEffect.m_posX = t_posX;
        m_magnetEffect.m_posY = t_posY;
        if(c_cDeltaTimer.m_gDeltaTime >= m_magnetEffect.m_lastCheck + m_magnetEffect.m_pauseBetweenFrames){
            m_magnetEffect.m_lastCheck = c_cDeltaTimer.m_gDeltaTime;
            m_magnetEffect.m_currentFrame += 1;
            if(m_magnetEffect.m_currentFrame >= m_magnetEffect.m_numberOfFrames){
                m_magnetEffect.m_currentFrame = 0;
            }
        }
        return 0;
    }
    /**
     * Per-frame cart logic: finishes or starts lane changes, runs collisions and pickups, scrolls
     * rock explosions, counts distance, raises speed, and runs the shield, magnet and god-mode
     * timers. t_delta is this frame's scroll distance and also the sideways step of a lane change.
     */
    public int p_updateCart(float t_delta){
        // A lane change moves by t_delta and snaps to the target x once it reaches or passes it;
        // only then does m_tileX take the new lane and the GUI arrow stop.
        if(m_myCart.m_dir == -1){
            m_myCart.m_posX -= t_delta;
            if(m_myCart.m_posX <= m_myCart.m_dirTrack){
                m_myCart.m_posX = m_myCart.m_dirTrack;
                m_myCart.m_tileX = m_myCart.m_dirTileX;
                m_myCart.m_dir = 0;
                m_myCart.m_angle = 0.0f;
                m_myGui.p_stopDir();
            }
        }else{
            if(m_myCart.m_dir == 1){
                m_myCart.m_posX += t_delta;
                if(m_myCart.m_posX >= m_myCart.m_dirTrack){
                    m_myCart.m_posX = m_myCart.m_dirTrack;
                    m_myCart.m_tileX = m_myCart.m_dirTileX;
                    m_myCart.m_dir = 0;
                    m_myCart.m_angle = 0.0f;
                    m_myGui.p_stopDir();
                }
            }
        }
        // A pending left request fires only while the cart's lane has tile 3 under it, a right
        // request only on tile 5; otherwise it keeps waiting. Left moves the target one lane: 320
        // to 200 or 440 to 320.
        if(m_myCart.m_dirUser == -1){
            if(p_getTrackTile(m_myCart.m_tileX) == 3){
                m_myCart.m_dir = -1;
                m_myCart.m_dirUser = 0;
                m_myCart.m_angle = 45.0f;
                if(m_myCart.m_dirTrack == 320){
                    m_myCart.m_dirTrack = 200;
                    m_myCart.m_dirTileX = 0;
                }else{
                    if(m_myCart.m_dirTrack == 440){
                        m_myCart.m_dirTrack = 320;
                        m_myCart.m_dirTileX = 1;
                    }
                }
            }
        }else{
            if(m_myCart.m_dirUser == 1){
                // Right moves the target one lane: 200 to 320 or 320 to 440.
                if(p_getTrackTile(m_myCart.m_tileX) == 5){
                    m_myCart.m_dir = 1;
                    m_myCart.m_dirUser = 0;
                    m_myCart.m_angle = 315.0f;
                    if(m_myCart.m_dirTrack == 200){
                        m_myCart.m_dirTrack = 320;
                        m_myCart.m_dirTileX = 1;
                    }else{
                        if(m_myCart.m_dirTrack == 320){
                            m_myCart.m_dirTrack = 440;
                            m_myCart.m_dirTileX = 2;
                        }
                    }
                }
            }
        }
        // Collisions run before pickups, and the pickup check does not read m_isDead, so a cart
        // killed this frame still collects what it touches.
        p_checkCartAgainstRocksAndHoles();
        p_checkCartAgainstBonuses();
        // Rock explosions (type 2) move with the track so they stay over the stone's place; other
        // effects stay fixed on screen.
        for(int t_i = 0; t_i <= 19; t_i = t_i + 1){
            if(m_myEffect[t_i].m_isUsed == 1){
                if(m_myEffect[t_i].m_type == 2){
                    m_myEffect[t_i].m_posY += t_delta;
                }
            }
        }
        // Each 120 px scrolled, one row height, adds 1 to distance and 10 to score. Example: 130
        // px accumulated gives distance +1 and carries 10 px.
        m_myCart.m_posInTile += t_delta;
        if(m_myCart.m_posInTile >= 120.0f){
            m_myCart.m_posInTile -= 120.0f;
            c_cGlobals.m_playerDistance += 1;
            c_cGlobals.m_playerScore += 10;
            // Every 50 rows the GUI shows the distance banner, starting above the screen.
            if(c_cGlobals.m_playerDistance % 50 == 0){
                m_myGui.m_distanceText = String.valueOf(c_cGlobals.m_playerDistance);
                m_myGui.m_distancePosY = -100.0f;
                m_myGui.m_distanceIsMoving = 1;
                m_myGui.m_distanceIsVisible = 1;
            }
            // Speed steps; later checks overwrite earlier ones, so distance 250 gives 6.0 and
            // anything from 500 on gives 7.5. A new run goes back to 5.0.
            if(c_cGlobals.m_playerDistance >= 100){
                c_cGlobals.m_playerSpeed = 5.5f;
            }
            if(c_cGlobals.m_playerDistance >= 200){
                c_cGlobals.m_playerSpeed = 6.0f;
            }
            if(c_cGlobals.m_playerDistance >= 300){
                c_cGlobals.m_playerSpeed = 6.5f;
            }
            if(c_cGlobals.m_playerDistance >= 400){
                c_cGlobals.m_playerSpeed = 7.0f;
            }
            if(c_cGlobals.m_playerDistance >= 500){
                c_cGlobals.m_playerSpeed = 7.5f;
            }
        }
        // The shield's alpha pulses between about 0.6 and 1.0, scaled by frame time.
        if(m_myCart.m_shieldMode == 1){
            if(m_myCart.m_shieldDirection == -1){
                m_myCart.m_shieldAlpha -= c_cDeltaTimer.m_gDeltaFactor * 0.01f;
                if(m_myCart.m_shieldAlpha < 0.6f){
                    m_myCart.m_shieldDirection = 1;
                }
            }else{
                if(m_myCart.m_shieldDirection == 1){
                    m_myCart.m_shieldAlpha += c_cDeltaTimer.m_gDeltaFactor * 0.01f;
                    if(m_myCart.m_shieldAlpha > 1.0f){
                        m_myCart.m_shieldDirection = -1;
                    }
                }
            }
            // The shield bar loses elapsed·120/30000 px. Example: 15000 units in gives 60, leaving
            // 60 of 120 px; at 30000 the shield ends.
            m_myCart.m_bufferProgressValue = (int)((c_cDeltaTimer.m_gDeltaTime - m_myCart.m_shieldModeLastCheck) * 120.0f / 30000.0f);
            if(c_cDeltaTimer.m_gDeltaTime >= m_myCart.m_shieldModeLastCheck + 30000.0f){
                m_myCart.p_disableShield();
            }
        }
        if(m_myCart.m_magnetMode == 1){
            p_updateMagnetEffect((int)m_myCart.m_posX, (int)m_myCart.m_posY);
            // Same 30000-unit countdown and bar for the magnet.
            m_myCart.m_bufferProgressValue = (int)((c_cDeltaTimer.m_gDeltaTime - m_myCart.m_magnetModeLastCheck) * 120.0f / 30000.0f);
            if(c_cDeltaTimer.m_gDeltaTime >= m_myCart.m_magnetModeLastCheck + 30000.0f){
                m_myCart.p_disableMagnet();
            }
        }
        // God mode blinks the cart every 25 units, alpha stepping by 0.2 between 0 and 1, and ends
        // 3000 units after it began.
        if(m_myCart.m_godMode == 1){
            if(c_cDeltaTimer.m_gDeltaTime >= m_myCart.m_flashLastCheck + 25.0f){
                if(m_myCart.m_flashDirection == -1){
                    m_myCart.m_flashAlpha -= 0.2f;
                    if(m_myCart.m_flashAlpha <= 0.0f){
                        m_myCart.m_flashAlpha = 0.0f;
                        m_myCart.m_flashDirection = 1;
                    }
                }else{
                    if(m_myCart.m_flashDirection == 1){
                        m_myCart.m_flashAlpha += 0.2f;
                        if(m_myCart.m_flashAlpha >= 1.0f){
                            m_myCart.m_flashAlpha = 1.0f;
                            m_myCart.m_flashDirection = -1;
                        }
                    }
                }
                m_myCart.m_flashLastCheck = c_cDeltaTimer.m_gDeltaTime;
            }
            if(c_cDeltaTimer.m_gDeltaTime >= m_myCart.m_godModeLastCheck + 3000.0f){
                m_myCart.p_disableGodMode();
            }
        }
        return 0;
    }
    /**
     * Scrolls both background copies; one that reaches 1136 jumps up by 2272, two image heights,
     * keeping the 1136 gap. Example: 1140 becomes -1132, right above the other copy at 4.
     */
    public int p_updateLevelBackgrounds(float t_delta){
        m_posBack1 += t_delta;
        m_posBack2 += t_delta;
        if(m_posBack1 >= 1136.0f){
            m_posBack1 = m_posBack1 - 1136.0f + -1136.0f;
        }
        if(m_posBack2 >= 1136.0f){
            m_posBack2 = m_posBack2 - 1136.0f + -1136.0f;
        }
        return 0;
    }
    /**
     * Refills the hole bag once all six slots are used, so the next p_searchInHolesPool always
     * finds a free slot.
     */
    public int p_checkNumbersOfHolesinPool(){
        int t_number = 0;
        for(int t_i = 0; t_i <= 5; t_i = t_i + 1){
            if(m_holesPool[t_i] == 0){
                t_number += 1;
            }
        }
        if(t_number == 0){
            p_resetHolesPool();
        }
        return 0;
    }
    /**
     * Draws random slots until a free one turns up, marks it and returns it. Over each six holes
     * every slot is used once, and as the caller maps slots in pairs to lanes, each lane gets two
     * holes.
     */
    public int p_searchInHolesPool(){
        int t_found = 0;
        int t_loc = 0;
        do{
            t_loc = (int)bb_random.g_Rnd2(0.0f, 6.0f);
            if(m_holesPool[t_loc] == 0){
                m_holesPool[t_loc] = 1;
                t_found = 1;
            }
        }while(!(t_found == 1));
        p_checkNumbersOfHolesinPool();
        return t_loc;
    }
    /**
     * Places a pickup in the first free of 30 slots, pulsing from scale 1; x must be 200, 320 or
     * 440 to set a lane, and any other x keeps the slot's earlier m_tileX. Dropped when all slots
     * are busy.
     */
    public int p_addBonus(int t_type,int t_posX,int t_posY){
        for(int t_i = 0; t_i <= 29; t_i = t_i + 1){
            if(m_myBonus[t_i].m_isUsed != 0){
                continue;
            }
            m_myBonus[t_i].m_isUsed = 1;
            m_myBonus[t_i].m_posX = t_posX;
            m_myBonus[t_i].m_posY = t_posY;
            m_myBonus[t_i].m_type = t_type;
            m_myBonus[t_i].m_scale = 1.0f;
            m_myBonus[t_i].m_scaleDir = -1;
            if(m_myBonus[t_i].m_posX == 200){
                m_myBonus[t_i].m_tileX = 0;
            }else{
                if(m_myBonus[t_i].m_posX == 320){
                    m_myBonus[t_i].m_tileX = 1;
                }else{
                    if(m_myBonus[t_i].m_posX == 440){
                        m_myBonus[t_i].m_tileX = 2;
                    }
                }
            }
            m_myBonus[t_i].m_mapId = m_myCart.m_matrixId;
            break;
        }
        return 0;
    }
    /**
     * t_0 is the right lane (x 440), t_1 the middle (x 320) and t_2 the left (x 200). A bonus is
     * placed only where its lane is not -1. Every bonus spawns at y -240, above the screen.
     */
    public int p_addBonusesOnTracks(int t_0,int t_1,int t_2){
        int[] t_cache = new int[]{t_0, t_1, t_2};
        int[] t_bonusesPackCache = new int[]{0, 0, 0};
        int t_spawnLocation = 0;
        // At gold counter 2 a new lane is drawn and gets the first coin; at 3 to 5 the same lane
        // gets more, so up to four coins follow one lane and counters 6, 0 and 1 stay empty. A
        // coin is skipped where its lane is -1.
        if(m_algoritmGold == 2){
            m_goldLocationForCurrentSet = (int)bb_random.g_Rnd2(0.0f, 3.0f);
            if(m_goldLocationForCurrentSet == 0){
                if(t_cache[2] != -1){
                    p_addBonus(15, 200, -240);
                    t_bonusesPackCache[0] = 1;
                }
            }else{
                if(m_goldLocationForCurrentSet == 1){
                    if(t_cache[1] != -1){
                        p_addBonus(15, 320, -240);
                        t_bonusesPackCache[1] = 1;
                    }
                }else{
                    if(m_goldLocationForCurrentSet == 2){
                        if(t_cache[0] != -1){
                            p_addBonus(15, 440, -240);
                            t_bonusesPackCache[2] = 1;
                        }
                    }
                }
            }
        }else{
            if(m_algoritmGold > 2 && m_algoritmGold < 6){
                if(m_goldLocationForCurrentSet == 0){
                    if(t_cache[2] != -1){
                        p_addBonus(15, 200, -240);
                        t_bonusesPackCache[0] = 1;
                    }
                }else{
                    if(m_goldLocationForCurrentSet == 1){
                        if(t_cache[1] != -1){
                            p_addBonus(15, 320, -240);
                            t_bonusesPackCache[1] = 1;
                        }
                    }else{
                        if(m_goldLocationForCurrentSet == 2){
                            if(t_cache[0] != -1){
                                p_addBonus(15, 440, -240);
                                t_bonusesPackCache[2] = 1;
                            }
                        }
                    }
                }
            }
        }
        // A due crystal tries one random lane; if that lane is a gap the flag stays set and the
        // next row tries again.
        if(m_algoritmCrystal == 1){
            t_spawnLocation = (int)bb_random.g_Rnd2(0.0f, 3.0f);
            if(t_spawnLocation == 0){
                if(t_cache[2] != -1){
                    p_addBonus(16, 200, -240);
                    m_algoritmCrystal = 0;
                    t_bonusesPackCache[0] = 1;
                }
            }else{
                if(t_spawnLocation == 1){
                    if(t_cache[1] != -1){
                        p_addBonus(16, 320, -240);
                        m_algoritmCrystal = 0;
                        t_bonusesPackCache[1] = 1;
                    }
                }else{
                    if(t_spawnLocation == 2){
                        if(t_cache[0] != -1){
                            p_addBonus(16, 440, -240);
                            m_algoritmCrystal = 0;
                            t_bonusesPackCache[2] = 1;
                        }
                    }
                }
            }
        }
        // A due magnet-or-shield picks magnet (18) or shield (17) with equal chance and a random
        // lane, retrying on later rows like the crystal.
        if(m_algoritmMagnetOrShield == 1){
            int t_identifyType = (int)bb_random.g_Rnd2(0.0f, 2.0f);
            t_spawnLocation = (int)bb_random.g_Rnd2(0.0f, 3.0f);
            if(t_identifyType == 0){
                if(t_spawnLocation == 0){
                    if(t_cache[2] != -1){
                        p_addBonus(18, 200, -240);
                        m_algoritmMagnetOrShield = 0;
                    }
                }else{
                    if(t_spawnLocation == 1){
                        if(t_cache[1] != -1){
                            p_addBonus(18, 320, -240);
                            m_algoritmMagnetOrShield = 0;
                        }
                    }else{
                        if(t_spawnLocation == 2){
                            if(t_cache[0] != -1){
                                p_addBonus(18, 440, -240);
                                m_algoritmMagnetOrShield = 0;
                            }
                        }
                    }
                }
            }else{
                if(t_spawnLocation == 0){
                    if(t_cache[2] != -1){
                        p_addBonus(17, 200, -240);
                        m_algoritmMagnetOrShield = 0;
                    }
                }else{
                    if(t_spawnLocation == 1){
                        if(t_cache[1] != -1){
                            p_addBonus(17, 320, -240);
                            m_algoritmMagnetOrShield = 0;
                        }
                    }else{
                        if(t_spawnLocation == 2){
                            if(t_cache[0] != -1){
                                p_addBonus(17, 440, -240);
                                m_algoritmMagnetOrShield = 0;
                            }
                        }
                    }
                }
            }
        }
        return 0;
    }
    /**
     * Puts a hole in the first free of the 50 object slots, randomly type 8 or 9 for one of the
     * two hole images, with its danger marker opaque and fading first. Dropped when no slot is
     * free.
     */
    public int p_addHoleInTracks(int t_posX,int t_posY,int t_tileX,int t_tileY){
        for(int t_i = 0; t_i <= 49; t_i = t_i + 1){
            if(m_myObject[t_i].m_isUsed != 0){
                continue;
            }
            m_myObject[t_i].m_isUsed = 1;
            m_myObject[t_i].m_posX = t_posX;
            m_myObject[t_i].m_posY = t_posY;
            m_myObject[t_i].m_tileX = t_tileX;
            m_myObject[t_i].m_tileY = t_tileY;
            m_myObject[t_i].m_dangerAlpha = 1.0f;
            m_myObject[t_i].m_dangerDir = -1;
            int t_build = (int)bb_random.g_Rnd2(0.0f, 2.0f);
            if(t_build == 0){
                m_myObject[t_i].m_type = 8;
            }else{
                m_myObject[t_i].m_type = 9;
            }
            break;
        }
        return 0;
    }
    /**
     * Stones derive their lane from x using the cart's numbering (0 left), so
     * p_checkCartAgainstRocksAndHoles can compare the two directly.
     */
    public int p_addStone(int t_posX,int t_posY){
        for(int t_i = 0; t_i <= 9; t_i = t_i + 1){
            if(m_myStone[t_i].m_isUsed != 0){
                continue;
            }
            m_myStone[t_i].m_isUsed = 1;
            m_myStone[t_i].m_posX = t_posX;
            m_myStone[t_i].m_posY = t_posY;
            if(m_myStone[t_i].m_posX == 200){
                m_myStone[t_i].m_tileX = 0;
            }else{
                if(m_myStone[t_i].m_posX == 320){
                    m_myStone[t_i].m_tileX = 1;
                }else{
                    if(m_myStone[t_i].m_posX == 440){
                        m_myStone[t_i].m_tileX = 2;
                    }
                }
            }
            m_myStone[t_i].m_dangerAlpha = 1.0f;
            m_myStone[t_i].m_dangerDir = -1;
            break;
        }
        return 0;
    }
    /**
     * Builds the row at index t_newTrackTile. The pattern counter decides which lanes are
     * straight, which hold switch tiles and which get an obstacle; an obstacle becomes a hole in a
     * gap or a stone on intact track, with equal chance. t_newTracks uses index 0 for right, 1
     * middle, 2 left.
     */
    public int p_generateTracks(int t_newTrackTile){
        int[] t_newTracks = new int[3];
        int t_logicalTrackLocation = 0;
        for(int t_i = 0; t_i <= 2; t_i = t_i + 1){
            t_newTracks[t_i] = -1;
        }
        // The counter wraps 27 to 0 and is advanced before use, so the pattern repeats every 28
        // rows and a new run starts at 1.
        if(m_algoritm2 == 27){
            m_algoritm2 = 0;
        }else{
            m_algoritm2 += 1;
        }
        // The gold counter wraps 6 to 0, giving a seven-row gold cycle beside the 28-row track
        // pattern.
        if(m_algoritmGold == 6){
            m_algoritmGold = 0;
        }else{
            m_algoritmGold += 1;
        }
        // Rows 1, 8, 15 and 22 of the pattern carry one obstacle.
        if(m_algoritm2 == 1 || m_algoritm2 == 8 || m_algoritm2 == 15 || m_algoritm2 == 22){
            t_newTracks[0] = 0;
            t_newTracks[1] = 0;
            t_newTracks[2] = 0;
            // Map the six hole slots onto the three lanes
            t_logicalTrackLocation = p_searchInHolesPool();
            if(t_logicalTrackLocation == 0 || t_logicalTrackLocation == 1){
                t_logicalTrackLocation = 0;
            }else{
                if(t_logicalTrackLocation == 2 || t_logicalTrackLocation == 3){
                    t_logicalTrackLocation = 1;
                }else{
                    if(t_logicalTrackLocation == 4 || t_logicalTrackLocation == 5){
                        t_logicalTrackLocation = 2;
                    }
                }
            }
            // Example: slot 3 gives index 1, so the middle lane becomes -1 and the other two stay
            // straight.
            t_newTracks[t_logicalTrackLocation] = -1;
        }else{
            // Rows 4/5, 11/12, 18/19 and 25/26 are switch pairs. The first row of each pair holds
            // a 3 (left change allowed) or a 5 (right change allowed) in one lane: row 4 lets the
            // middle go left, 11 the middle go right, 18 the left go right, 25 the right go left.
            if(m_algoritm2 == 4){
                t_newTracks[0] = 0;
                t_newTracks[1] = 3;
                t_newTracks[2] = 4;
            }else{
                if(m_algoritm2 == 5){
                    t_newTracks[0] = 0;
                    t_newTracks[1] = 2;
                    t_newTracks[2] = 1;
                }else{
                    if(m_algoritm2 == 11){
                        t_newTracks[0] = 6;
                        t_newTracks[1] = 5;
                        t_newTracks[2] = 0;
                    }else{
                        if(m_algoritm2 == 12){
                            t_newTracks[0] = 7;
                            t_newTracks[1] = 8;
                            t_newTracks[2] = 0;
                        }else{
                            if(m_algoritm2 == 18){
                                t_newTracks[0] = 0;
                                t_newTracks[1] = 6;
                                t_newTracks[2] = 5;
                            }else{
                                if(m_algoritm2 == 19){
                                    t_newTracks[0] = 0;
                                    t_newTracks[1] = 7;
                                    t_newTracks[2] = 8;
                                }else{
                                    if(m_algoritm2 == 25){
                                        t_newTracks[0] = 3;
                                        t_newTracks[1] = 4;
                                        t_newTracks[2] = 0;
                                    }else{
                                        if(m_algoritm2 == 26){
                                            t_newTracks[0] = 2;
                                            t_newTracks[1] = 1;
                                            t_newTracks[2] = 0;
                                        }else{
                                            t_newTracks[0] = 0;
                                            t_newTracks[1] = 0;
                                            t_newTracks[2] = 0;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Pickups see the lanes before a stone restores its track, so no pickup is laid in the
        // obstacle lane.
        p_addBonusesOnTracks(t_newTracks[0], t_newTracks[1], t_newTracks[2]);
        // Only one lane per row can be -1, so only one branch below runs.
        if(t_newTracks[0] == -1){
            // 0 keeps the gap and adds a hole object at the lane's track x; 1 refills the track
            // and places a stone at the lane's centre x, 60 px right of the track x.
            int t_obstacle = (int)bb_random.g_Rnd2(0.0f, 2.0f);
            if(t_obstacle == 0){
                p_addHoleInTracks(380, (int)m_trackMid[t_newTrackTile].m_posY, 0, t_newTrackTile);
            }else{
                t_newTracks[0] = 0;
                p_addStone(440, (int)m_trackMid[t_newTrackTile].m_posY);
            }
            m_flagCurrentTrackLineHasHole = 1;
            // While the run's gold is under 500 and the player lacks what clears this obstacle (a
            // track piece for a hole, dynamite for a stone), the two rows below get a detour: row
            // -2 gets 3 here and 4 in the middle, row -1 gets 2 and 1, letting the cart move left
            // first.
            if(c_cGlobals.m_playerLevelGold < 500){
                if(t_obstacle == 0 && c_cGlobals.m_playerTracks == 0 || t_obstacle == 1 && c_cGlobals.m_playerDynamite == 0){
                    // Indices wrap round the 15-row ring: tile 1 uses rows 0 and 14, tile 0 uses
                    // 14 and 13. Both rows are still above the screen, at about -544 and -424 when
                    // the new row lands at -664.
                    if(t_newTrackTile > 1){
                        m_trackRight[t_newTrackTile - 1].m_trackId = 2;
                        m_trackMid[t_newTrackTile - 1].m_trackId = 1;
                        m_trackRight[t_newTrackTile - 2].m_trackId = 3;
                        m_trackMid[t_newTrackTile - 2].m_trackId = 4;
                    }else{
                        if(t_newTrackTile == 1){
                            m_trackRight[0].m_trackId = 2;
                            m_trackMid[0].m_trackId = 1;
                            m_trackRight[14].m_trackId = 3;
                            m_trackMid[14].m_trackId = 4;
                        }else{
                            m_trackRight[14].m_trackId = 2;
                            m_trackMid[14].m_trackId = 1;
                            m_trackRight[13].m_trackId = 3;
                            m_trackMid[13].m_trackId = 4;
                        }
                    }
                }
            }
        }else{
            // Middle-lane obstacle: the same 3/4 then 2/1 detour, into the left lane.
            if(t_newTracks[1] == -1){
                int t_obstacle2 = (int)bb_random.g_Rnd2(0.0f, 2.0f);
                if(t_obstacle2 == 0){
                    p_addHoleInTracks(260, (int)m_trackMid[t_newTrackTile].m_posY, 1, t_newTrackTile);
                }else{
                    t_newTracks[1] = 0;
                    p_addStone(320, (int)m_trackMid[t_newTrackTile].m_posY);
                }
                m_flagCurrentTrackLineHasHole = 1;
                if(c_cGlobals.m_playerLevelGold < 500){
                    if(t_obstacle2 == 0 && c_cGlobals.m_playerTracks == 0 || t_obstacle2 == 1 && c_cGlobals.m_playerDynamite == 0){
                        if(t_newTrackTile > 1){
                            m_trackMid[t_newTrackTile - 1].m_trackId = 2;
                            m_trackLeft[t_newTrackTile - 1].m_trackId = 1;
                            m_trackMid[t_newTrackTile - 2].m_trackId = 3;
                            m_trackLeft[t_newTrackTile - 2].m_trackId = 4;
                        }else{
                            if(t_newTrackTile == 1){
                                m_trackMid[0].m_trackId = 2;
                                m_trackLeft[0].m_trackId = 1;
                                m_trackMid[14].m_trackId = 3;
                                m_trackLeft[14].m_trackId = 4;
                            }else{
                                m_trackMid[14].m_trackId = 2;
                                m_trackLeft[14].m_trackId = 1;
                                m_trackMid[13].m_trackId = 3;
                                m_trackLeft[13].m_trackId = 4;
                            }
                        }
                    }
                }
            }else{
                // Left-lane obstacle: the detour goes right instead, 5/6 then 8/7, since the left
                // lane can only move to the middle.
                if(t_newTracks[2] == -1){
                    int t_obstacle3 = (int)bb_random.g_Rnd2(0.0f, 2.0f);
                    if(t_obstacle3 == 0){
                        // Holes use the lane's track x (140), stones its centre x (200).
                        p_addHoleInTracks(140, (int)m_trackMid[t_newTrackTile].m_posY, 2, t_newTrackTile);
                    }else{
                        t_newTracks[2] = 0;
                        p_addStone(200, (int)m_trackLeft[t_newTrackTile].m_posY);
                    }
                    m_flagCurrentTrackLineHasHole = 1;
                    if(c_cGlobals.m_playerLevelGold < 500){
                        if(t_obstacle3 == 0 && c_cGlobals.m_playerTracks == 0 || t_obstacle3 == 1 && c_cGlobals.m_playerDynamite == 0){
                            if(t_newTrackTile > 1){
                                m_trackMid[t_newTrackTile - 1].m_trackId = 7;
                                m_trackLeft[t_newTrackTile - 1].m_trackId = 8;
                                m_trackMid[t_newTrackTile - 2].m_trackId = 6;
                                m_trackLeft[t_newTrackTile - 2].m_trackId = 5;
                            }else{
                                if(t_newTrackTile == 1){
                                    m_trackMid[0].m_trackId = 7;
                                    m_trackLeft[0].m_trackId = 8;
                                    m_trackMid[14].m_trackId = 6;
                                    m_trackLeft[14].m_trackId = 5;
                                }else{
                                    m_trackMid[14].m_trackId = 7;
                                    m_trackLeft[14].m_trackId = 8;
                                    m_trackMid[13].m_trackId = 6;
                                    m_trackLeft[13].m_trackId = 5;
                                }
                            }
                        }
                    }
                }
            }
        }
        // The row is written last, so a stone lane's refilled 0 replaces its earlier -1.
        m_trackLeft[t_newTrackTile].m_trackId = t_newTracks[2];
        m_trackMid[t_newTrackTile].m_trackId = t_newTracks[1];
        m_trackRight[t_newTrackTile].m_trackId = t_newTracks[0];
        return 0;
    }
    /**
     * Reseeds the shared generator before each scenery object from the time value multiplied by
     * two fields of the current date.
     */
    public int p_generateRandom(){
        int[] t_date = bb_app.g_GetDate2();
        bb_random.g_Seed = c_cDeltaTimer.m_gDeltaTime * t_date[4] * t_date[5];
        return 0;
    }
    /**
     * Draws a type 0 to 7 and removes its first remaining copy from the bag, redrawing while none
     * is left, so the bag is drawn without replacement. Types a theme never lists, such as 6 in
     * theme 0, are always redrawn. The bag needs at least one entry left.
     */
    public int p_searchInPool(){
        int t_objectToSpawn = 0;
        boolean t_changed = false;
        do{
            t_objectToSpawn = (int)bb_random.g_Rnd2(0.0f, 8.0f);
            for(int t_i = 0; t_i <= 23; t_i = t_i + 1){
                if(m_objectsPool[t_i] == t_objectToSpawn){
                    m_objectsPool[t_i] = -1;
                    t_changed = true;
                    break;
                }
            }
        }while(!(t_changed == true));
        return t_objectToSpawn;
    }
    /**
     * Refills the bag once all 24 entries are -1; between refills each type appears exactly as
     * often as the theme lists it.
     */
    public int p_checkNumberOfObjectsInPool(){
        int t_n = 0;
        for(int t_i = 0; t_i <= 23; t_i = t_i + 1){
            if(m_objectsPool[t_i] != -1){
                t_n += 1;
            }
        }
        if(t_n == 0){
            p_resetObjectsPool();
        }
        return 0;
    }
    /**
     * Adds a scenery object on the new row at the middle lane's y, takes its type from the bag,
     * then an x from that theme's list for the type. A draw that matches no listed x leaves the
     * slot's earlier x.
     */
    public int p_addRandomObject(int t_newTile){
        int t_slot = 0;
        int t_result = 0;
        for(int t_i = 0; t_i <= 49; t_i = t_i + 1){
            if(m_myObject[t_i].m_isUsed == 0){
                t_slot = t_i;
                m_myObject[t_slot].m_isUsed = 1;
                m_myObject[t_slot].m_posY = m_trackMid[t_newTile].m_posY;
                break;
            }
        }
        // Reseeding here makes the type and x draws depend on the moment this row appears.
        p_generateRandom();
        m_myObject[t_slot].m_type = p_searchInPool();
        p_checkNumberOfObjectsInPool();
        if(m_levelTheme == 0){
            if(m_myObject[t_slot].m_type == 0){
                t_result = (int)bb_random.g_Rnd2(0.0f, 4.0f);
                if(t_result == 0){
                    m_myObject[t_slot].m_posX = 111;
                }else{
                    if(t_result == 1){
                        m_myObject[t_slot].m_posX = 232;
                    }else{
                        if(t_result == 2){
                            m_myObject[t_slot].m_posX = 351;
                        }else{
                            if(t_result == 3){
                                m_myObject[t_slot].m_posX = 475;
                            }
                        }
                    }
                }
            }else{
                if(m_myObject[t_slot].m_type == 1){
                    t_result = (int)bb_random.g_Rnd2(0.0f, 4.0f);
                    if(t_result == 0){
                        m_myObject[t_slot].m_posX = 118;
                    }else{
                        if(t_result == 1){
                            m_myObject[t_slot].m_posX = 238;
                        }else{
                            if(t_result == 2){
                                m_myObject[t_slot].m_posX = 357;
                            }else{
                                if(t_result == 3){
                                    m_myObject[t_slot].m_posX = 481;
                                }
                            }
                        }
                    }
                }else{
                    if(m_myObject[t_slot].m_type == 2){
                        t_result = (int)bb_random.g_Rnd2(0.0f, 2.0f);
                        if(t_result == 0){
                            m_myObject[t_slot].m_posX = 103;
                        }else{
                            if(t_result == 1){
                                m_myObject[t_slot].m_posX = 465;
                            }
                        }
                    }else{
                        if(m_myObject[t_slot].m_type == 3){
                            t_result = (int)bb_random.g_Rnd2(0.0f, 4.0f);
                            if(t_result == 0){
                                m_myObject[t_slot].m_posX = 111;
                            }else{
                                if(t_result == 1){
                                    m_myObject[t_slot].m_posX = 234;
                                }else{
                                    if(t_result == 2){
                                        m_myObject[t_slot].m_posX = 351;
                                    }else{
                                        if(t_result == 3){
                                            m_myObject[t_slot].m_posX = 476;
                                        }
                                    }
                                }
                            }
                        }else{
                            if(m_myObject[t_slot].m_type == 4){
                                t_result = (int)bb_random.g_Rnd2(0.0f, 4.0f);
                                if(t_result == 0){
                                    m_myObject[t_slot].m_posX = 123;
                                }else{
                                    if(t_result == 1){
                                        m_myObject[t_slot].m_posX = 245;
                                    }else{
                                        if(t_result == 2){
                                            m_myObject[t_slot].m_posX = 364;
                                        }else{
                                            if(t_result == 3){
                                                m_myObject[t_slot].m_posX = 487;
                                            }
                                        }
                                    }
                                }
                            }else{
                                if(m_myObject[t_slot].m_type == 5){
                                    // Theme 0 lists a single x for types 5 and 6, so these draws
                                    // always land on 456 and 433.
                                    t_result = (int)bb_random.g_Rnd2(0.0f, 1.0f);
                                    if(t_result == 0){
                                        m_myObject[t_slot].m_posX = 456;
                                    }
                                }else{
                                    if(m_myObject[t_slot].m_type == 6){
                                        t_result = (int)bb_random.g_Rnd2(0.0f, 1.0f);
                                        if(t_result == 0){
                                            m_myObject[t_slot].m_posX = 433;
                                        }
                                    }else{
                                        if(m_myObject[t_slot].m_type == 7){
                                            t_result = (int)bb_random.g_Rnd2(0.0f, 4.0f);
                                            if(t_result == 0){
                                                m_myObject[t_slot].m_posX = 115;
                                            }else{
                                                if(t_result == 1){
                                                    m_myObject[t_slot].m_posX = 240;
                                                }else{
                                                    if(t_result == 2){
                                                        m_myObject[t_slot].m_posX = 356;
                                                    }else{
                                                        if(t_result == 3){
                                                            m_myObject[t_slot].m_posX = 481;
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }else{
            // Theme 1 uses three positions for type 4 and two for types 5 and 6; type 4 is drawn
            // above the cart.
            if(m_levelTheme == 1){
                if(m_myObject[t_slot].m_type == 0){
                    t_result = (int)bb_random.g_Rnd2(0.0f, 4.0f);
                    if(t_result == 0){
                        m_myObject[t_slot].m_posX = 111;
                    }else{
                        if(t_result == 1){
                            m_myObject[t_slot].m_posX = 232;
                        }else{
                            if(t_result == 2){
                                m_myObject[t_slot].m_posX = 351;
                            }else{
                                if(t_result == 3){
                                    m_myObject[t_slot].m_posX = 475;
                                }
                            }
                        }
                    }
                }else{
                    if(m_myObject[t_slot].m_type == 1){
                        t_result = (int)bb_random.g_Rnd2(0.0f, 4.0f);
                        if(t_result == 0){
                            m_myObject[t_slot].m_posX = 92;
                        }else{
                            if(t_result == 1){
                                m_myObject[t_slot].m_posX = 217;
                            }else{
                                if(t_result == 2){
                                    m_myObject[t_slot].m_posX = 339;
                                }else{
                                    if(t_result == 3){
                                        m_myObject[t_slot].m_posX = 465;
                                    }
                                }
                            }
                        }
                    }else{
                        if(m_myObject[t_slot].m_type == 2){
                            t_result = (int)bb_random.g_Rnd2(0.0f, 4.0f);
                            if(t_result == 0){
                                m_myObject[t_slot].m_posX = 107;
                            }else{
                                if(t_result == 1){
                                    m_myObject[t_slot].m_posX = 227;
                                }else{
                                    if(t_result == 2){
                                        m_myObject[t_slot].m_posX = 349;
                                    }else{
                                        if(t_result == 3){
                                            m_myObject[t_slot].m_posX = 469;
                                        }
                                    }
                                }
                            }
                        }else{
                            if(m_myObject[t_slot].m_type == 3){
                                t_result = (int)bb_random.g_Rnd2(0.0f, 4.0f);
                                if(t_result == 0){
                                    m_myObject[t_slot].m_posX = 107;
                                }else{
                                    if(t_result == 1){
                                        m_myObject[t_slot].m_posX = 227;
                                    }else{
                                        if(t_result == 2){
                                            m_myObject[t_slot].m_posX = 349;
                                        }else{
                                            if(t_result == 3){
                                                m_myObject[t_slot].m_posX = 469;
                                            }
                                        }
                                    }
                                }
                            }else{
                                if(m_myObject[t_slot].m_type == 4){
                                    t_result = (int)bb_random.g_Rnd2(0.0f, 3.0f);
                                    if(t_result == 0){
                                        m_myObject[t_slot].m_posX = 188;
                                    }else{
                                        if(t_result == 1){
                                            m_myObject[t_slot].m_posX = 306;
                                        }else{
                                            if(t_result == 2){
                                                m_myObject[t_slot].m_posX = 424;
                                            }
                                        }
                                    }
                                }else{
                                    if(m_myObject[t_slot].m_type == 5){
                                        t_result = (int)bb_random.g_Rnd2(0.0f, 2.0f);
                                        if(t_result == 0){
                                            m_myObject[t_slot].m_posX = 229;
                                        }else{
                                            if(t_result == 1){
                                                m_myObject[t_slot].m_posX = 350;
                                            }
                                        }
                                    }else{
                                        if(m_myObject[t_slot].m_type == 6){
                                            t_result = (int)bb_random.g_Rnd2(0.0f, 2.0f);
                                            if(t_result == 0){
                                                m_myObject[t_slot].m_posX = 225;
                                            }else{
                                                if(t_result == 1){
                                                    m_myObject[t_slot].m_posX = 345;
                                                }
                                            }
                                        }else{
                                            if(m_myObject[t_slot].m_type == 7){
                                                t_result = (int)bb_random.g_Rnd2(0.0f, 4.0f);
                                                if(t_result == 0){
                                                    m_myObject[t_slot].m_posX = 111;
                                                }else{
                                                    if(t_result == 1){
                                                        m_myObject[t_slot].m_posX = 234;
                                                    }else{
                                                        if(t_result == 2){
                                                            m_myObject[t_slot].m_posX = 351;
                                                        }else{
                                                            if(t_result == 3){
                                                                m_myObject[t_slot].m_posX = 476;
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }else{
                // Theme 2 pins type 0 at x 0 and draws it above the cart.
                if(m_levelTheme == 2){
                    if(m_myObject[t_slot].m_type == 0){
                        m_myObject[t_slot].m_posX = 0;
                    }else{
                        if(m_myObject[t_slot].m_type == 1){
                            t_result = (int)bb_random.g_Rnd2(0.0f, 4.0f);
                            if(t_result == 0){
                                m_myObject[t_slot].m_posX = 111;
                            }else{
                                if(t_result == 1){
                                    m_myObject[t_slot].m_posX = 234;
                                }else{
                                    if(t_result == 2){
                                        m_myObject[t_slot].m_posX = 351;
                                    }else{
                                        if(t_result == 3){
                                            m_myObject[t_slot].m_posX = 476;
                                        }
                                    }
                                }
                            }
                        }else{
                            if(m_myObject[t_slot].m_type == 2){
                                t_result = (int)bb_random.g_Rnd2(0.0f, 4.0f);
                                if(t_result == 0){
                                    m_myObject[t_slot].m_posX = 107;
                                }else{
                                    if(t_result == 1){
                                        m_myObject[t_slot].m_posX = 230;
                                    }else{
                                        if(t_result == 2){
                                            m_myObject[t_slot].m_posX = 351;
                                        }else{
                                            if(t_result == 3){
                                                m_myObject[t_slot].m_posX = 478;
                                            }
                                        }
                                    }
                                }
                            }else{
                                if(m_myObject[t_slot].m_type == 3){
                                    t_result = (int)bb_random.g_Rnd2(0.0f, 4.0f);
                                    if(t_result == 0){
                                        m_myObject[t_slot].m_posX = 90;
                                    }else{
                                        if(t_result == 1){
                                            m_myObject[t_slot].m_posX = 220;
                                        }else{
                                            if(t_result == 2){
                                                m_myObject[t_slot].m_posX = 337;
                                            }else{
                                                if(t_result == 3){
                                                    m_myObject[t_slot].m_posX = 463;
                                                }
                                            }
                                        }
                                    }
                                }else{
                                    if(m_myObject[t_slot].m_type == 4){
                                        t_result = (int)bb_random.g_Rnd2(0.0f, 4.0f);
                                        if(t_result == 0){
                                            m_myObject[t_slot].m_posX = 111;
                                        }else{
                                            if(t_result == 1){
                                                m_myObject[t_slot].m_posX = 235;
                                            }else{
                                                if(t_result == 2){
                                                    m_myObject[t_slot].m_posX = 353;
                                                }else{
                                                    if(t_result == 3){
                                                        m_myObject[t_slot].m_posX = 479;
                                                    }
                                                }
                                            }
                                        }
                                    }else{
                                        if(m_myObject[t_slot].m_type == 5){
                                            t_result = (int)bb_random.g_Rnd2(0.0f, 4.0f);
                                            if(t_result == 0){
                                                m_myObject[t_slot].m_posX = 116;
                                            }else{
                                                if(t_result == 1){
                                                    m_myObject[t_slot].m_posX = 242;
                                                }else{
                                                    if(t_result == 2){
                                                        m_myObject[t_slot].m_posX = 360;
                                                    }else{
                                                        if(t_result == 3){
                                                            m_myObject[t_slot].m_posX = 492;
                                                        }
                                                    }
                                                }
                                            }
                                        }else{
                                            if(m_myObject[t_slot].m_type == 6){
                                                t_result = (int)bb_random.g_Rnd2(0.0f, 4.0f);
                                                if(t_result == 0){
                                                    m_myObject[t_slot].m_posX = 107;
                                                }else{
                                                    if(t_result == 1){
                                                        m_myObject[t_slot].m_posX = 228;
                                                    }else{
                                                        if(t_result == 2){
                                                            m_myObject[t_slot].m_posX = 347;
                                                        }else{
                                                            if(t_result == 3){
                                                                m_myObject[t_slot].m_posX = 473;
                                                            }
                                                        }
                                                    }
                                                }
                                            }else{
                                                if(m_myObject[t_slot].m_type == 7){
                                                    t_result = (int)bb_random.g_Rnd2(0.0f, 4.0f);
                                                    if(t_result == 0){
                                                        m_myObject[t_slot].m_posX = 106;
                                                    }else{
                                                        if(t_result == 1){
                                                            m_myObject[t_slot].m_posX = 232;
                                                        }else{
                                                            if(t_result == 2){
                                                                m_myObject[t_slot].m_posX = 351;
                                                            }else{
                                                                if(t_result == 3){
                                                                    m_myObject[t_slot].m_posX = 478;
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return 0;
    }
    /**
     * Scrolls all 45 rows, then moves any row at or past 1136 to 120 above its predecessor in the
     * ring (row 14 for row 0). Only the middle lane's wrap triggers generation; lanes share y
     * values and wrap together, left before generation and right after.
     */
    public int p_updateTracksPosition(float t_delta){
        for(int t_i = 0; t_i <= 14; t_i = t_i + 1){
            m_trackLeft[t_i].m_posY += t_delta;
            m_trackMid[t_i].m_posY += t_delta;
            m_trackRight[t_i].m_posY += t_delta;
        }
        for(int t_i2 = 0; t_i2 <= 14; t_i2 = t_i2 + 1){
            if(m_trackLeft[t_i2].m_posY >= 1136.0f){
                if(t_i2 == 0){
                    m_trackLeft[t_i2].m_posY = m_trackLeft[14].m_posY - 120.0f;
                }else{
                    m_trackLeft[t_i2].m_posY = m_trackLeft[t_i2 - 1].m_posY - 120.0f;
                }
            }
            if(m_trackMid[t_i2].m_posY >= 1136.0f){
                if(t_i2 == 0){
                    m_trackMid[t_i2].m_posY = m_trackMid[14].m_posY - 120.0f;
                }else{
                    m_trackMid[t_i2].m_posY = m_trackMid[t_i2 - 1].m_posY - 120.0f;
                }
                // Cleared before generation so p_addRandomObject runs only on rows without an
                // obstacle.
                m_flagCurrentTrackLineHasHole = 0;
                p_generateTracks(t_i2);
                if(m_flagCurrentTrackLineHasHole == 0){
                    p_addRandomObject(t_i2);
                }
            }
            if(m_trackRight[t_i2].m_posY >= 1136.0f){
                if(t_i2 == 0){
                    m_trackRight[t_i2].m_posY = m_trackRight[14].m_posY - 120.0f;
                }else{
                    m_trackRight[t_i2].m_posY = m_trackRight[t_i2 - 1].m_posY - 120.0f;
                }
            }
        }
        return 0;
    }
    /**
     * Moves objects down with the track and frees those past 1136. Hole markers blink by 0.05
     * alpha per update, about 20 updates each way, not scaled by frame time.
     */
    public int p_updateObjects(float t_delta){
        for(int t_i = 0; t_i <= 49; t_i = t_i + 1){
            if(m_myObject[t_i].m_isUsed == 1){
                if(m_myObject[t_i].m_type == 8 || m_myObject[t_i].m_type == 9){
                    if(m_myObject[t_i].m_dangerDir == -1){
                        m_myObject[t_i].m_dangerAlpha -= 0.05f;
                        if(m_myObject[t_i].m_dangerAlpha < 0.0f){
                            m_myObject[t_i].m_dangerAlpha = 0.0f;
                            m_myObject[t_i].m_dangerDir = 1;
                        }
                    }else{
                        if(m_myObject[t_i].m_dangerDir == 1){
                            m_myObject[t_i].m_dangerAlpha += 0.05f;
                            if(m_myObject[t_i].m_dangerAlpha > 1.0f){
                                m_myObject[t_i].m_dangerAlpha = 1.0f;
                                m_myObject[t_i].m_dangerDir = -1;
                            }
                        }
                    }
                }
                m_myObject[t_i].m_posY += t_delta;
                if(m_myObject[t_i].m_posY > 1136.0f){
                    m_myObject[t_i].m_isUsed = 0;
                }
            }
        }
        return 0;
    }
    /**
     * Runs the two pickup timers, then scrolls and pulses the pickups. A tick fires once 1000
     * units have passed and lastCheck jumps to now, so time spent in other states adds at most one
     * tick. After 180 ticks a crystal is due, after 120 a magnet or shield.
     */
    public int p_updateBonuses(float t_delta){
        if(c_cDeltaTimer.m_gDeltaTime >= m_algoritmCrystalLastCheck + 1000.0f){
            if(m_myCart.m_isDead == 0){
                m_algoritmCrystalSeconds += 1;
            }
            m_algoritmCrystalLastCheck = c_cDeltaTimer.m_gDeltaTime;
        }
        if(m_algoritmCrystalSeconds >= 180){
            m_algoritmCrystal = 1;
            m_algoritmCrystalSeconds = 0;
        }
        if(c_cDeltaTimer.m_gDeltaTime >= m_algoritmMoSLastCheck + 1000.0f){
            if(m_myCart.m_isDead == 0){
                m_algoritmMoSSeconds += 1;
            }
            m_algoritmMoSLastCheck = c_cDeltaTimer.m_gDeltaTime;
        }
        if(m_algoritmMoSSeconds >= 120){
            m_algoritmMagnetOrShield = 1;
            m_algoritmMoSSeconds = 0;
        }
        // Pickups past the bottom edge at 1136 free their slot.
        for(int t_i = 0; t_i <= 29; t_i = t_i + 1){
            if(m_myBonus[t_i].m_isUsed == 1){
                m_myBonus[t_i].m_posY += t_delta;
                if(m_myBonus[t_i].m_posY > 1136.0f){
                    m_myBonus[t_i].m_isUsed = 0;
                }
            }
        }
        // Gold pulses between 0.7 and 1.0, the other three between 1.0 and 1.5. All start at 1.0
        // shrinking, so the first step of types 16 to 18 clamps to 1.0 and turns them to grow.
        for(int t_i2 = 0; t_i2 <= 29; t_i2 = t_i2 + 1){
            if(m_myBonus[t_i2].m_isUsed == 1){
                if(m_myBonus[t_i2].m_type == 15){
                    if(m_myBonus[t_i2].m_scaleDir == -1){
                        m_myBonus[t_i2].m_scale -= c_cDeltaTimer.m_gDeltaFactor * 0.005f;
                        if(m_myBonus[t_i2].m_scale < 0.7f){
                            m_myBonus[t_i2].m_scale = 0.7f;
                            m_myBonus[t_i2].m_scaleDir = 1;
                        }
                    }else{
                        if(m_myBonus[t_i2].m_scaleDir == 1){
                            m_myBonus[t_i2].m_scale += c_cDeltaTimer.m_gDeltaFactor * 0.005f;
                            if(m_myBonus[t_i2].m_scale > 1.0f){
                                m_myBonus[t_i2].m_scale = 1.0f;
                                m_myBonus[t_i2].m_scaleDir = -1;
                            }
                        }
                    }
                }
                if(m_myBonus[t_i2].m_type == 18 || m_myBonus[t_i2].m_type == 17 || m_myBonus[t_i2].m_type == 16){
                    if(m_myBonus[t_i2].m_scaleDir == -1){
                        m_myBonus[t_i2].m_scale -= c_cDeltaTimer.m_gDeltaFactor * 0.005f;
                        if(m_myBonus[t_i2].m_scale < 1.0f){
                            m_myBonus[t_i2].m_scale = 1.0f;
                            m_myBonus[t_i2].m_scaleDir = 1;
                        }
                    }else{
                        if(m_myBonus[t_i2].m_scaleDir == 1){
                            m_myBonus[t_i2].m_scale += c_cDeltaTimer.m_gDeltaFactor * 0.005f;
                            if(m_myBonus[t_i2].m_scale > 1.5f){
                                m_myBonus[t_i2].m_scale = 1.5f;
                                m_myBonus[t_i2].m_scaleDir = -1;
                            }
                        }
                    }
                }
            }
        }
        return 0;
    }
    /**
     * Stones blink and scroll exactly like holes.
     */
    public int p_updateStones(float t_delta){
        for(int t_i = 0; t_i <= 9; t_i = t_i + 1){
            if(m_myStone[t_i].m_isUsed == 1){
                if(m_myStone[t_i].m_dangerDir == -1){
                    m_myStone[t_i].m_dangerAlpha -= 0.05f;
                    if(m_myStone[t_i].m_dangerAlpha < 0.0f){
                        m_myStone[t_i].m_dangerAlpha = 0.0f;
                        m_myStone[t_i].m_dangerDir = 1;
                    }
                }else{
                    if(m_myStone[t_i].m_dangerDir == 1){
                        m_myStone[t_i].m_dangerAlpha += 0.05f;
                        if(m_myStone[t_i].m_dangerAlpha > 1.0f){
                            m_myStone[t_i].m_dangerAlpha = 1.0f;
                            m_myStone[t_i].m_dangerDir = -1;
                        }
                    }
                }
                m_myStone[t_i].m_posY += t_delta;
                if(m_myStone[t_i].m_posY > 1136.0f){
                    m_myStone[t_i].m_isUsed = 0;
                }
            }
        }
        return 0;
    }
    /**
     * At a delta factor of 1 an icon fades out in about 10 updates, growing to a scale near 3.5.
     */
    public int p_updateIconAnimation(){
        for(int t_i = 0; t_i <= 9; t_i = t_i + 1){
            if(m_iconAnimation[t_i].m_isUsed == 1){
                m_iconAnimation[t_i].m_alpha -= c_cDeltaTimer.m_gDeltaFactor * 0.1f;
                m_iconAnimation[t_i].m_scale += c_cDeltaTimer.m_gDeltaFactor * 0.25f;
                if(m_iconAnimation[t_i].m_alpha <= 0.0f){
                    m_iconAnimation[t_i].m_isUsed = 0;
                }
            }
        }
        return 0;
    }
    /**
     * Polls the shop's response string on each store update; a match with either gold product adds
     * 1000 or 2500 gold and clears the response, so each purchase is granted once. Any other
     * response is left as it is.
     */
    public int p_checkForStoreResponse(){
        if(m_myIap.m_pResponse.compareTo("com.calrovan.railcartrace.100gold") == 0){
            c_cSound.m_playSFX(7);
            c_cGlobals.m_playerGold += 1000;
            m_myIap.p_resetPResponse();
        }else{
            if(m_myIap.m_pResponse.compareTo("com.calrovan.railcartrace.250gold") == 0){
                c_cSound.m_playSFX(7);
                c_cGlobals.m_playerGold += 2500;
                m_myIap.p_resetPResponse();
            }
        }
        return 0;
    }
    /**
     * Counts the tally in three phases, one step per 10 units: crystals by 1, gold by 1, distance
     * by 10, each worth 10 points. Example: distance 235 shows 230, then 240, then snaps to 235.
     * The end records the score through p_checkHiScore and sets phase -1.
     */
    public int p_updateGameOverScreen(){
        // A skip request fills in every phase at once and records the same total.
        if(m_goSkipNumaratoare == 1){
            m_goCrystals = c_cGlobals.m_playerLevelCrystals;
            m_goScoreCrystals = m_goCrystals * 10;
            m_goScore = m_goScoreCrystals;
            m_goGold = c_cGlobals.m_playerLevelGold;
            m_goScoreGold = m_goGold * 10;
            m_goScore = m_goScoreCrystals + m_goScoreGold;
            m_goDistance = c_cGlobals.m_playerDistance;
            m_goScoreDistance = m_goDistance * 10;
            m_goScore = m_goScoreCrystals + m_goScoreGold + m_goScoreDistance;
            p_checkHiScore(m_goScore);
            m_goCurrentCheck = -1;
            m_goSkipNumaratoare = 0;
        }else{
            if(c_cDeltaTimer.m_gDeltaTime >= m_goLastCheck + 10.0f){
                m_goLastCheck = c_cDeltaTimer.m_gDeltaTime;
                if(m_goCurrentCheck == 0){
                    if(m_goCrystals < c_cGlobals.m_playerLevelCrystals){
                        m_goCrystals += 1;
                        m_goScoreCrystals = m_goCrystals * 10;
                        m_goScore = m_goScoreCrystals;
                    }else{
                        if(m_goCrystals >= c_cGlobals.m_playerLevelCrystals){
                            m_goCrystals = c_cGlobals.m_playerLevelCrystals;
                            m_goScoreCrystals = m_goCrystals * 10;
                            m_goScore = m_goScoreCrystals;
                            m_goCurrentCheck = 1;
                        }
                    }
                }else{
                    if(m_goCurrentCheck == 1){
                        if(m_goGold < c_cGlobals.m_playerLevelGold){
                            m_goGold += 1;
                            m_goScoreGold = m_goGold * 10;
                            m_goScore = m_goScoreCrystals + m_goScoreGold;
                        }else{
                            if(m_goGold >= c_cGlobals.m_playerLevelGold){
                                m_goGold = c_cGlobals.m_playerLevelGold;
                                m_goScoreGold = m_goGold * 10;
                                m_goScore = m_goScoreCrystals + m_goScoreGold;
                                m_goCurrentCheck = 2;
                            }
                        }
                    }else{
                        if(m_goCurrentCheck == 2){
                            if(m_goDistance < c_cGlobals.m_playerDistance){
                                m_goDistance += 10;
                                m_goScoreDistance = m_goDistance * 10;
                                m_goScore = m_goScoreCrystals + m_goScoreGold + m_goScoreDistance;
                            }else{
                                if(m_goDistance >= c_cGlobals.m_playerDistance){
                                    m_goDistance = c_cGlobals.m_playerDistance;
                                    m_goScoreDistance = m_goDistance * 10;
                                    m_goScore = m_goScoreCrystals + m_goScoreGold + m_goScoreDistance;
                                    p_checkHiScore(m_goScore);
                                    m_goCurrentCheck = -1;
                                }
                            }
                        }
                    }
                }
            }
        }
        return 0;
    }
    /**
     * Per-frame update. In state 0 effects, flying pickups and the GUI always run, the countdown
     * ticks once per 1000 units, and the world moves only while the cart lives and no countdown
     * runs. States 4 and 5 animate icons and poll purchases, 2 runs the tally, 1 and 3 do nothing.
     */
    public int p_update(){
        if(m_levelState == 0){
            // This frame's scroll step: frame-time factor times speed, e.g. 1.0 × 5.0 = 5 px.
            float t_delta = c_cDeltaTimer.m_gDeltaFactor * c_cGlobals.m_playerSpeed;
            p_updateEffects2();
            p_updateAnimMove();
            m_myGui.p_update();
            if(m_myCart.m_isCounting == 1){
                if(c_cDeltaTimer.m_gDeltaTime >= m_myCart.m_countingLastCheck + 1000.0f){
                    m_myCart.m_countingSeconds -= 1;
                    m_myCart.m_countingLastCheck = c_cDeltaTimer.m_gDeltaTime;
                    if(m_myCart.m_countingSeconds == 0){
                        m_myCart.m_isCounting = 0;
                    }
                }
            }
            if(m_myCart.m_isDead == 0){
                if(m_myCart.m_isCounting == 0){
                    p_updateCart(t_delta);
                    p_updateLevelBackgrounds(t_delta);
                    p_updateTracksPosition(t_delta);
                    p_updateObjects(t_delta);
                    p_updateBonuses(t_delta);
                    p_updateStones(t_delta);
                }
            }
        }else{
            if(m_levelState == 1){
            }else{
                if(m_levelState == 3){
                }else{
                    if(m_levelState == 4){
                        p_updateIconAnimation();
                        p_checkForStoreResponse();
                    }else{
                        if(m_levelState == 5){
                            p_updateIconAnimation();
                            p_checkForStoreResponse();
                        }else{
                            if(m_levelState == 2){
                                p_updateGameOverScreen();
                            }
                        }
                    }
                }
            }
        }
        return 0;
    }
    /**
     * The two copies together cover the screen as they leapfrog.
     */
    public int p_renderLevelBackground(){
        bb_graphics.g_DrawImage(m_imgBackground, 0.0f, m_posBack1, 0);
        bb_graphics.g_DrawImage(m_imgBackground, 0.0f, m_posBack2, 0);
        return 0;
    }
    /**
     * Holes are drawn before tracks, with a blinking danger marker 60 px into the hole image.
     */
    public int p_renderHoles(){
        for(int t_i = 0; t_i <= 49; t_i = t_i + 1){
            if(m_myObject[t_i].m_isUsed == 1 && m_myObject[t_i].m_type == 8 || m_myObject[t_i].m_isUsed == 1 && m_myObject[t_i].m_type == 9){
                bb_graphics.g_DrawImage(m_imgObject[m_myObject[t_i].m_type], m_myObject[t_i].m_posX, m_myObject[t_i].m_posY, 0);
                bb_graphics.g_SetAlpha(m_myObject[t_i].m_dangerAlpha);
                bb_graphics.g_DrawImage(m_imgDanger, m_myObject[t_i].m_posX + 60, m_myObject[t_i].m_posY + 60.0f, 0);
                bb_graphics.g_SetAlpha(1.0f);
            }
        }
        return 0;
    }
    /**
     * Rows with id -1 are gaps and are skipped.
     */
    public int p_renderTracks(){
        for(int t_i = 0; t_i <= 14; t_i = t_i + 1){
            if(m_trackLeft[t_i].m_trackId != -1){
                bb_graphics.g_DrawImage(m_imgTrack[m_trackLeft[t_i].m_trackId], m_trackLeft[t_i].m_posX, m_trackLeft[t_i].m_posY, 0);
            }
            if(m_trackMid[t_i].m_trackId != -1){
                bb_graphics.g_DrawImage(m_imgTrack[m_trackMid[t_i].m_trackId], m_trackMid[t_i].m_posX, m_trackMid[t_i].m_posY, 0);
            }
            if(m_trackRight[t_i].m_trackId != -1){
                bb_graphics.g_DrawImage(m_imgTrack[m_trackRight[t_i].m_trackId], m_trackRight[t_i].m_posX, m_trackRight[t_i].m_posY, 0);
            }
        }
        return 0;
    }
    public int p_renderStones(){
        for(int t_i = 0; t_i <= 9; t_i = t_i + 1){
            if(m_myStone[t_i].m_isUsed == 1){
                bb_graphics.g_DrawImage(m_imgStones, m_myStone[t_i].m_posX, m_myStone[t_i].m_posY, 0);
                bb_graphics.g_SetAlpha(m_myStone[t_i].m_dangerAlpha);
                bb_graphics.g_DrawImage(m_imgDanger, m_myStone[t_i].m_posX, m_myStone[t_i].m_posY, 0);
                bb_graphics.g_SetAlpha(1.0f);
            }
        }
        return 0;
    }
    /**
     * Draws scenery below the cart; theme 1 type 4 and theme 2 type 0 are left to
     * p_renderObjectsOverTheCart.
     */
    public int p_renderObjects(){
        if(m_levelTheme == 0){
            for(int t_i = 0; t_i <= 49; t_i = t_i + 1){
                if(m_myObject[t_i].m_isUsed == 1 && m_myObject[t_i].m_type != 8 && m_myObject[t_i].m_type != 9){
                    bb_graphics.g_DrawImage(m_imgObject[m_myObject[t_i].m_type], m_myObject[t_i].m_posX, m_myObject[t_i].m_posY, 0);
                }
            }
        }else{
            if(m_levelTheme == 1){
                for(int t_i2 = 0; t_i2 <= 49; t_i2 = t_i2 + 1){
                    if(m_myObject[t_i2].m_isUsed == 1 && m_myObject[t_i2].m_type != 8 && m_myObject[t_i2].m_type != 4 && m_myObject[t_i2].m_type != 9){
                        bb_graphics.g_DrawImage(m_imgObject[m_myObject[t_i2].m_type], m_myObject[t_i2].m_posX, m_myObject[t_i2].m_posY, 0);
                    }
                }
            }else{
                if(m_levelTheme == 2){
                    for(int t_i3 = 0; t_i3 <= 49; t_i3 = t_i3 + 1){
                        if(m_myObject[t_i3].m_isUsed == 1 && m_myObject[t_i3].m_type != 8 && m_myObject[t_i3].m_type != 0 && m_myObject[t_i3].m_type != 9){
                            bb_graphics.g_DrawImage(m_imgObject[m_myObject[t_i3].m_type], m_myObject[t_i3].m_posX, m_myObject[t_i3].m_posY, 0);
                        }
                    }
                }
            }
        }
        return 0;
    }
    /**
     * Pickups are drawn at their current pulse scale.
     */
    public int p_renderBonuses(){
        for(int t_i = 0; t_i <= 29; t_i = t_i + 1){
            if(m_myBonus[t_i].m_isUsed == 1){
                if(m_myBonus[t_i].m_type == 15){
                    bb_graphics.g_DrawImage2(m_imgGold, m_myBonus[t_i].m_posX, m_myBonus[t_i].m_posY, 0.0f, m_myBonus[t_i].m_scale, m_myBonus[t_i].m_scale, 0);
                }else{
                    if(m_myBonus[t_i].m_type == 16){
                        bb_graphics.g_DrawImage2(m_imgCrystal, m_myBonus[t_i].m_posX, m_myBonus[t_i].m_posY, 0.0f, m_myBonus[t_i].m_scale, m_myBonus[t_i].m_scale, 0);
                    }else{
                        if(m_myBonus[t_i].m_type == 18){
                            bb_graphics.g_DrawImage2(m_imgMagnet, m_myBonus[t_i].m_posX, m_myBonus[t_i].m_posY, 0.0f, m_myBonus[t_i].m_scale, m_myBonus[t_i].m_scale, 0);
                        }else{
                            if(m_myBonus[t_i].m_type == 17){
                                bb_graphics.g_DrawImage2(m_imgShield, m_myBonus[t_i].m_posX, m_myBonus[t_i].m_posY, 0.0f, m_myBonus[t_i].m_scale, m_myBonus[t_i].m_scale, 0);
                            }
                        }
                    }
                }
            }
        }
        return 0;
    }
    /**
     * Draws the aura's current frame at three times its 128-px cell.
     */
    public int p_renderMagnetEffect(){
        bb_graphics.g_DrawImage2(m_imgEffects[3], m_magnetEffect.m_posX, m_magnetEffect.m_posY, 0.0f, 3.0f, 3.0f, m_magnetEffect.m_currentFrame);
        return 0;
    }
    /**
     * God mode (blinking) takes priority over the shield and the shield over the magnet. Shield
     * and magnet draw a 120-px bar under the cart, shortened by m_bufferProgressValue, blue for
     * the shield and yellow for the magnet.
     */
    public int p_renderCart(){
        if(m_myCart.m_isDead == 0){
            if(m_myCart.m_godMode == 1){
                bb_graphics.g_SetAlpha(m_myCart.m_flashAlpha);
                bb_graphics.g_DrawImage2(m_imgCart[c_cGlobals.m_playerCart], m_myCart.m_posX, m_myCart.m_posY, m_myCart.m_angle, 1.0f, 1.0f, 0);
                bb_graphics.g_SetAlpha(1.0f);
            }else{
                if(m_myCart.m_shieldMode == 1){
                    bb_graphics.g_DrawImage2(m_imgCart[c_cGlobals.m_playerCart], m_myCart.m_posX, m_myCart.m_posY, m_myCart.m_angle, 1.0f, 1.0f, 0);
                    bb_graphics.g_SetAlpha(m_myCart.m_shieldAlpha);
                    bb_graphics.g_SetBlend(1);
                    bb_graphics.g_DrawImage2(m_imgShieldEnabled, m_myCart.m_posX, m_myCart.m_posY - 12.0f, m_myCart.m_angle, 1.0f, 1.0f, 0);
                    bb_graphics.g_SetBlend(0);
                    bb_graphics.g_SetAlpha(1.0f);
                    bb_graphics.g_SetColor(0.0f, 0.0f, 255.0f);
                    bb_graphics.g_DrawRect(m_myCart.m_posX - 60.0f, m_myCart.m_posY + 60.0f, 120 - m_myCart.m_bufferProgressValue, 4.0f);
                    bb_graphics.g_SetColor(255.0f, 255.0f, 255.0f);
                }else{
                    if(m_myCart.m_magnetMode == 1){
                        bb_graphics.g_SetAlpha(0.9f);
                        bb_graphics.g_DrawImage(m_imgMagnetEnabled, m_myCart.m_posX - 61.0f, m_myCart.m_posY - 61.0f, 0);
                        p_renderMagnetEffect();
                        bb_graphics.g_SetAlpha(1.0f);
                        bb_graphics.g_DrawImage2(m_imgCart[c_cGlobals.m_playerCart], m_myCart.m_posX, m_myCart.m_posY, m_myCart.m_angle, 1.0f, 1.0f, 0);
                        bb_graphics.g_SetColor(255.0f, 255.0f, 0.0f);
                        bb_graphics.g_DrawRect(m_myCart.m_posX - 60.0f, m_myCart.m_posY + 60.0f, 120 - m_myCart.m_bufferProgressValue, 4.0f);
                        bb_graphics.g_SetColor(255.0f, 255.0f, 255.0f);
                    }else{
                        bb_graphics.g_DrawImage2(m_imgCart[c_cGlobals.m_playerCart], m_myCart.m_posX, m_myCart.m_posY, m_myCart.m_angle, 1.0f, 1.0f, 0);
                    }
                }
            }
        }
        return 0;
    }
    /**
     * Draws the theme's objects that belong above the cart: type 4 in theme 1, type 0 in theme 2;
     * theme 0 has none.
     */
    public int p_renderObjectsOverTheCart(){
        if(m_levelTheme == 1){
            for(int t_i = 0; t_i <= 49; t_i = t_i + 1){
                if(m_myObject[t_i].m_isUsed == 1 && m_myObject[t_i].m_type == 4){
                    bb_graphics.g_DrawImage(m_imgObject[m_myObject[t_i].m_type], m_myObject[t_i].m_posX, m_myObject[t_i].m_posY, 0);
                }
            }
        }else{
            if(m_levelTheme == 2){
                for(int t_i2 = 0; t_i2 <= 49; t_i2 = t_i2 + 1){
                    if(m_myObject[t_i2].m_isUsed == 1 && m_myObject[t_i2].m_type == 0){
                        bb_graphics.g_DrawImage(m_imgObject[m_myObject[t_i2].m_type], m_myObject[t_i2].m_posX, m_myObject[t_i2].m_posY, 0);
                    }
                }
            }
        }
        return 0;
    }
    /**
     * Draws each effect at its current cell of its strip.
     */
    public int p_renderEffects2(){
        for(int t_i = 0; t_i <= 19; t_i = t_i + 1){
            if(m_myEffect[t_i].m_isUsed == 1){
                bb_graphics.g_DrawImage(m_imgEffects[m_myEffect[t_i].m_type], m_myEffect[t_i].m_posX, m_myEffect[t_i].m_posY, m_myEffect[t_i].m_currentFrame);
            }
        }
        return 0;
    }
    public int p_renderAnimMove(){
        for(int t_i = 0; t_i <= 19; t_i = t_i + 1){
            if(m_myAnimMove[t_i].m_isUsed == 1){
                if(m_myAnimMove[t_i].m_imageId == 15){
                    bb_graphics.g_DrawImage(m_imgGold, m_myAnimMove[t_i].m_posX, m_myAnimMove[t_i].m_posY, 0);
                }else{
                    if(m_myAnimMove[t_i].m_imageId == 16){
                        bb_graphics.g_DrawImage(m_imgCrystal, m_myAnimMove[t_i].m_posX, m_myAnimMove[t_i].m_posY, 0);
                    }
                }
            }
        }
        return 0;
    }
    /**
     * Draws the bars, the magnet charge, the counters, the GUI's own layer, the distance banner
     * and, during the countdown, a dimmed screen with the seconds left.
     */
    public int p_renderGUI(){
        bb_graphics.g_DrawImage(m_myGui.m_topBar, 0.0f, 0.0f, 0);
        bb_graphics.g_DrawImage(m_myGui.m_bottomBar, 0.0f, 1064 - c_cGlobals.m_difY * 2, 0);
        if(m_myGui.m_magnetProgress == 100.0f){
            bb_graphics.g_SetAlpha(m_myGui.m_iconMagnetBottomAlpha);
            bb_graphics.g_SetBlend(1);
            bb_graphics.g_DrawImage2(m_myGui.m_iconMagnetBottom, 46.0f, 1103 - c_cGlobals.m_difY * 2, 0.0f, m_myGui.m_iconMagnetBottomSize, m_myGui.m_iconMagnetBottomSize, 0);
            bb_graphics.g_SetBlend(0);
            bb_graphics.g_SetAlpha(1.0f);
        }
        // Charge bar width is progress·458/100; 50 gives 229 px.
        bb_graphics.g_DrawImageRect(m_myGui.m_progressBar, 91.0f, 1094 - c_cGlobals.m_difY * 2, 0, 0, (int)(m_myGui.m_magnetProgress * 458.0f / 100.0f), 15, 0);
        m_fontGUIScore.p_DrawText3(String.valueOf(c_cGlobals.m_playerScore), 320.0f, 3.0f, 2);
        m_fontGUIIcons.p_DrawText2(String.valueOf(c_cGlobals.m_playerGold), 55.0f, 10.0f);
        // The crystal count moves 20 px right once gold reaches 999.
        if(c_cGlobals.m_playerGold < 999){
            m_fontGUIIcons.p_DrawText2(String.valueOf(c_cGlobals.m_playerCrystals), 155.0f, 10.0f);
        }else{
            m_fontGUIIcons.p_DrawText2(String.valueOf(c_cGlobals.m_playerCrystals), 175.0f, 10.0f);
        }
        m_fontGUIIcons.p_DrawText2(String.valueOf(c_cGlobals.m_playerTracks), 595.0f, 10.0f);
        m_fontGUIIcons.p_DrawText2(String.valueOf(c_cGlobals.m_playerDynamite), 505.0f, 10.0f);
        m_myGui.p_render();
        if(m_myGui.m_distanceIsVisible == 1){
            m_fontGUIIcons.p_DrawText3(m_myGui.m_distanceText, 320.0f, m_myGui.m_distancePosY - 20.0f, 2);
        }
        if(m_myCart.m_isCounting == 1){
            bb_graphics.g_SetColor(0.0f, 0.0f, 0.0f);
            bb_graphics.g_SetAlpha(0.3f);
            bb_graphics.g_DrawRect(0.0f, 0.0f, 640.0f, 1136.0f);
            bb_graphics.g_SetAlpha(1.0f);
            bb_graphics.g_SetColor(255.0f, 255.0f, 255.0f);
            m_fontGUIScoreTotal.p_DrawText3(String.valueOf(m_myCart.m_countingSeconds), 320.0f, 568 -c_cGlobals.m_difY, 2);
        }
        return 0;
    }
    /**
     * Each toggle's check mark sits at x 425 when off and 359 when on.
     */
    public int p_renderPauseScreen(){
        bb_graphics.g_DrawImage(m_imgPauseScreen, 0.0f, 0 -c_cGlobals.m_difY, 0);
        if(c_cGlobals.m_settingsSound == 0){
            bb_graphics.g_DrawImage(m_imgCheck, 425.0f, 393 -c_cGlobals.m_difY, 0);
        }else{
            bb_graphics.g_DrawImage(m_imgCheck, 359.0f, 393 -c_cGlobals.m_difY, 0);
        }
        if(c_cGlobals.m_settingsMusic == 0){
            bb_graphics.g_DrawImage(m_imgCheck, 425.0f, 529 -c_cGlobals.m_difY, 0);
        }else{
            bb_graphics.g_DrawImage(m_imgCheck, 359.0f, 529 -c_cGlobals.m_difY, 0);
        }
        return 0;
    }
    public int p_renderCrashedScreen(){
        bb_graphics.g_DrawImage(m_imgCrashedScreen, 0.0f, 0 -c_cGlobals.m_difY, 0);
        return 0;
    }
    public int p_renderMessage(){
        bb_graphics.g_DrawImage(m_imgMessage, 0.0f, 0 -c_cGlobals.m_difY, 0);
        m_fontGUIScore.p_DrawText3(m_messageText, 320.0f, 486 -c_cGlobals.m_difY, 2);
        return 0;
    }
    /**
     * Shows the four counts; when the store is not open the two purchase buttons are dimmed with
     * 40% black.
     */
    public int p_renderStoreScreen(){
        bb_graphics.g_DrawImage(m_imgStoreScreen, 0.0f, 0 -c_cGlobals.m_difY, 0);
        m_fontMenuStore.p_DrawText2(String.valueOf(c_cGlobals.m_playerGold), 144.0f, 348 -c_cGlobals.m_difY);
        m_fontMenuStore.p_DrawText2(String.valueOf(c_cGlobals.m_playerTracks), 273.0f, 348 -c_cGlobals.m_difY);
        m_fontMenuStore.p_DrawText2(String.valueOf(c_cGlobals.m_playerDynamite), 401.0f, 348 -c_cGlobals.m_difY);
        m_fontMenuStore.p_DrawText2(String.valueOf(c_cGlobals.m_playerCrystals), 532.0f, 348 -c_cGlobals.m_difY);
        if(!m_myIap.m__store.p_IsOpen()){
            bb_graphics.g_SetColor(0.0f, 0.0f, 0.0f);
            bb_graphics.g_SetAlpha(0.4f);
            bb_graphics.g_DrawRect(435.0f, 423 -c_cGlobals.m_difY, 126.0f, 47.0f);
            bb_graphics.g_DrawRect(435.0f, 512 -c_cGlobals.m_difY, 126.0f, 47.0f);
            bb_graphics.g_SetAlpha(1.0f);
            bb_graphics.g_SetColor(255.0f, 255.0f, 255.0f);
        }
        return 0;
    }
    /**
     * Each purchase icon grows and fades near its count, with alpha restored to 1 afterward.
     */
    public int p_renderIconAnimation(){
        for(int t_i = 0; t_i <= 9; t_i = t_i + 1){
            if(m_iconAnimation[t_i].m_isUsed == 1){
                bb_graphics.g_SetAlpha(m_iconAnimation[t_i].m_alpha);
                if(m_iconAnimation[t_i].m_iconId == 0){
                    bb_graphics.g_DrawImage2(m_iconStore[m_iconAnimation[t_i].m_iconId], 113.0f, 361 -c_cGlobals.m_difY, 0.0f, m_iconAnimation[t_i].m_scale, m_iconAnimation[t_i].m_scale, 0);
                }else{
                    if(m_iconAnimation[t_i].m_iconId == 1){
                        bb_graphics.g_DrawImage2(m_iconStore[m_iconAnimation[t_i].m_iconId], 235.0f, 361 -c_cGlobals.m_difY, 0.0f, m_iconAnimation[t_i].m_scale, m_iconAnimation[t_i].m_scale, 0);
                    }else{
                        if(m_iconAnimation[t_i].m_iconId == 3){
                            bb_graphics.g_DrawImage2(m_iconStore[m_iconAnimation[t_i].m_iconId], 356.0f, 361 -c_cGlobals.m_difY, 0.0f, m_iconAnimation[t_i].m_scale, m_iconAnimation[t_i].m_scale, 0);
                        }else{
                            if(m_iconAnimation[t_i].m_iconId == 2){
                                bb_graphics.g_DrawImage2(m_iconStore[m_iconAnimation[t_i].m_iconId], 480.0f, 358 -c_cGlobals.m_difY, 0.0f, m_iconAnimation[t_i].m_scale, m_iconAnimation[t_i].m_scale, 0);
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
     * Shows the tally values, which count up in p_updateGameOverScreen, and the share button.
     */
    public int p_renderGameOverScreen(){
        bb_graphics.g_DrawImage(m_imgGameOverScreen, 0.0f, 0 -c_cGlobals.m_difY, 0);
        m_fontGUIScoreGameOver.p_DrawText3(String.valueOf(m_goCrystals), 156.0f, 460 -c_cGlobals.m_difY, 2);
        m_fontGUIScoreGameOver.p_DrawText3(String.valueOf(m_goGold), 320.0f, 460 -c_cGlobals.m_difY, 2);
        m_fontGUIScoreGameOver.p_DrawText3(String.valueOf(m_goDistance), 479.0f, 460 -c_cGlobals.m_difY, 2);
        m_fontGUIScoreTotal.p_DrawText3(String.valueOf(m_goScore), 320.0f, 605 -c_cGlobals.m_difY, 2);
        bb_graphics.g_DrawImage(m_imgFBShare, 165.0f, 749 -c_cGlobals.m_difY, 0);
        return 0;
    }
    public int p_renderDebug(){
        return 0;
    }
    /**
     * Draws layers back to front per state. Play, pause and both store states draw the full scene,
     * the stores without stones; the crash screen leaves out holes, stones, cart, effects and
     * flying pickups, and game over the same but keeps holes.
     */
    public int p_render(){
        if(m_levelState == 0){
            p_renderLevelBackground();
            p_renderHoles();
            p_renderTracks();
            p_renderStones();
            p_renderObjects();
            p_renderBonuses();
            p_renderCart();
            p_renderObjectsOverTheCart();
            p_renderEffects2();
            p_renderAnimMove();
            p_renderGUI();
        }else{
            if(m_levelState == 1){
                p_renderLevelBackground();
                p_renderHoles();
                p_renderTracks();
                p_renderStones();
                p_renderObjects();
                p_renderBonuses();
                p_renderCart();
                p_renderObjectsOverTheCart();
                p_renderEffects2();
                p_renderAnimMove();
                p_renderGUI();
                p_renderPauseScreen();
            }else{
                if(m_levelState == 3){
                    p_renderLevelBackground();
                    p_renderTracks();
                    p_renderObjects();
                    p_renderBonuses();
                    p_renderObjectsOverTheCart();
                    p_renderGUI();
                    p_renderCrashedScreen();
                    if(m_messageIsShown == 1){
                        p_renderMessage();
                    }
                }else{
                    if(m_levelState == 4){
                        p_renderLevelBackground();
                        p_renderHoles();
                        p_renderTracks();
                        p_renderObjects();
                        p_renderBonuses();
                        p_renderCart();
                        p_renderObjectsOverTheCart();
                        p_renderEffects2();
                        p_renderAnimMove();
                        p_renderGUI();
                        p_renderStoreScreen();
                        p_renderIconAnimation();
                        if(m_messageIsShown == 1){
                            p_renderMessage();
                        }
                    }else{
                        if(m_levelState == 5){
                            p_renderLevelBackground();
                            p_renderHoles();
                            p_renderTracks();
                            p_renderObjects();
                            p_renderBonuses();
                            p_renderCart();
                            p_renderObjectsOverTheCart();
                            p_renderEffects2();
                            p_renderAnimMove();
                            p_renderGUI();
                            p_renderStoreScreen();
                            p_renderIconAnimation();
                            if(m_messageIsShown == 1){
                                p_renderMessage();
                            }
                        }else{
                            if(m_levelState == 2){
                                p_renderLevelBackground();
                                p_renderHoles();
                                p_renderTracks();
                                p_renderObjects();
                                p_renderBonuses();
                                p_renderObjectsOverTheCart();
                                p_renderGUI();
                                p_renderGameOverScreen();
                            }
                        }
                    }
                }
            }
        }
        p_renderDebug();
        return 0;
    }
}
