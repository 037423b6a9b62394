/*
 * Runs a vertical-scrolling shooter on one MIDP Canvas. The constructor reads settings and scores
 * and starts a thread that repaints about every 30 ms. paint dispatches on g_state to the title,
 * menus, stage play, boss fight, side-view dungeons, shop and ending, and keyPressed switches
 * states and edits player data. Almost all state sits in shared fields, including the loop
 * counters i and j that most methods reuse. A stage runs as initStage, then game_Start every
 * frame, which builds waves through enemyPlane and setEmyState, then drawKing for the boss, then
 * the shop menus, whose Next Stage entry calls initStage again.
 */
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.media.control.VolumeControl;

/**
 * Implements Runnable for the repaint loop started at the end of the constructor, and
 * CommandListener for the single Exit command.
 */
public class TRCanvas extends Canvas implements Runnable,CommandListener {
	
	/**
	 * Handles the Exit soft command with the same shutdown steps paint uses for states 5 and 6:
	 * stop and close the current Player, then let the MIDlet destroy itself. player stays null
	 * until sPlay first builds one, which is why stop sits in its own try and close is checked for
	 * null.
	 */
	public void commandAction(Command c, Displayable d) {
		if(c.getLabel()=="Exit"){
			t=null;
			try {
				player.stop();
				} catch (Exception me) {
				}
			if(player != null){ player.close(); }
			midlet.destroyApp(false);
		}
	}
	
	TRMIDlet midlet;
	Graphics g;
	Thread t;
	Player player; 
	/**
	 * The first five values equal Canvas.UP, LEFT, RIGHT, DOWN and FIRE, which are the codes
	 * keyPressed substitutes for game actions. The rest equal the character codes MIDP reports for
	 * the keypad keys, which is why keyPressed compares raw numbers such as 49 for key 1 and 57
	 * for key 9.
	 */
	public static final int K_UP=1, K_DOWN=6, K_LEFT=2, K_RIGHT=5, K_FIRE=8,
	K_POUND=35,K_STAR=42,K_NUM0=48,K_NUM1=49,K_NUM2=50,K_NUM3=51,K_NUM4=52,
	K_NUM5=53,K_NUM6=54,K_NUM7=55,K_NUM8=56,K_NUM9=57;
	
	static final Font fontSmall= Font.getFont(Font.FACE_SYSTEM,Font.STYLE_PLAIN,Font.SIZE_SMALL);
	
	/*******基本変数群********/
	Random r=new Random();
	/**
	 * w and h come from the canvas size, and s_h is the top offset every screen adds to its y
	 * values. g_state_p remembers the state left by setGameState so pause and menus can return to
	 * it. g_cnt counts painted frames and is reset on most state changes. i and j are loop
	 * counters shared by almost every method.
	 */
	int w, h, s_h, e_h, g_state, g_state_p, m_page, m_index, g_cnt,i ,j;
	/**
	 * stage is 1-based and indexes data as stage - 1; c_index is the current wave within that
	 * stage and e_cnt counts frames inside the wave. ep_hit and ep_num feed the hit percentage in
	 * bgKing: ep_num grows as waves are built, and ep_hit grows once per enemy whose explosion
	 * reaches frame 2. power runs 0 to 2 and b_cnt holds bombs.
	 */
	int stage,p_x,p_y, c_index, e_cnt, ep_hit,ep_num,score,b_cnt,power;
	/**
	 * coin_s is the shop balance, charged 200 per purchase. mi_k picks the shot sprite row (0 to
	 * 2) and widens hit boxes. energy is the hit bar drawn by drawInfo, refilled to 5. a_index is
	 * one past the last player-shot slot found in flight on the latest frame. p_cnt counts frames
	 * since the last player status change.
	 */
	int coin_s,mi_k,energy,a_index,h_score,p_cnt;
	/**
	 * Volume step 0 to 3, where 0 mutes sPlay and the other steps set the level to s_vol * 20.
	 */
	int s_vol=1;
	int life=2;//残機
	/**
	 * Index into my_p. Values 1 to 3 are the normal sprites raised by power; 4 starts the
	 * destruction sequence that setPlayer advances one step a frame up to 9. Any value above 3
	 * blocks firing, auto fire and collision checks.
	 */
	int p_status=1;//1:標準(m_k) 2:F 3:MM 4:F+MM
	/**
	 * Last key code seen in an action state; setPlayer replays it through movePlane, and
	 * keyReleased sets it to 0.
	 */
	int k_flag=1;

	/**
	 * Top y of each of the eleven 20-pixel background strips; bg_Scroll moves and wraps them.
	 */
	int[] sc_y=new int[11];
	/**
	 * Explosion frame of the two side enemies handled by enemyPlane2 and enemyPlane3: 0 while
	 * alive, then counting up to 4 after a hit.
	 */
	int[] col_f2=new int[2];
	/**
	 * x of the two side enemies; emyY holds their y, and em_x and em_y hold their single bullet
	 * each.
	 */
	int[] emyX=new int[2];
	
	/*******メインショット********/
	int[] mi_x =new int[10];
	/**
	 * Three inventory slots fired by the *, 0 and # keys. Each holds a magic kind 1 to 5, or 0
	 * when empty, and is cleared when used.
	 */
	int[] magicKind =new int[3];//魔法種類
	int[] mi_y  =new int[10];
	
	/*******マインミサイル*******/
	int[] mm_x =new int[10];
	/**
	 * Second missile stream. mm_x and mm_y drift left while mm_x2 and mm_y2 drift right, both
	 * rising 10 pixels a frame, so bought missiles fan out in a V from the player.
	 */
	int[] mm_x2=new int[10];
	int[] mm_y=new int[10];
	int[] mm_y2 =new int[10];
	/**
	 * boss_p chooses the boss image, size and attack pattern (1, 2 or 3). i_cnt counts magic
	 * beads. amy_w and amy_h are the enemy hit-box size set by setEmyState and bgKing. e_state is
	 * the wave kind passed to setEmyState, or 100 once a dungeon has been entered.
	 */
	int boss_p ,i_cnt ,amy_w,amy_h, e_state;
	/**
	 * ax and ay place the running item effect; a_item is its kind (1 to 5 for magic, 7 for a bomb)
	 * and pa_cnt its age in frames. m_f picks one of the two thruster frames. sh_w and sh_h pad
	 * shot hit boxes, and sh_w keeps its default of 0.
	 */
	int ax, ay, pa_cnt,a_item,m_f,sh_w,sh_h=3;
	
	/****ステージ他***********/
	int[][][] data ; //ステージのデータ
	/**
	 * Eight offsets around a circle of radius about 5. A falling item adds the one picked by
	 * direct[i] and steps to the next each frame, so it wobbles round an octagon as it drops.
	 */
	int[][] direc ; //自機ショットの当たり判定
	/**
	 * Only emyPos[0] is used. Row 0 holds x and row 1 holds y, one column per enemy of the current
	 * wave; it is replaced whenever a wave, boss or dungeon starts.
	 */
	int [][][] emyPos; //EM方向設定
	/**
	 * Eight-way bullet velocities indexed 0 left, 1 up-left, 2 up, 3 up-right, 4 right, 5
	 * down-right, 6 down, 7 down-left. Straight moves are 7 pixels and diagonals 6 on each axis;
	 * mi_st stores these indices for aimed shots.
	 */
	int[][] direc2;    // EM_S
	int[]  fItemX; int[] fItemY; //雑魚のアイテム用の位置
	/**
	 * Kind of each falling item, as game_Start applies it on pickup: 0 refills energy, 1 adds a
	 * magic bead, 2 raises power, 3 adds a bomb. It also indexes img_FI.
	 */
	int[] it_k;//0:静  1:動  2:無し
	int[] direct;
	int[] hitCnt;
	/**
	 * Enemy bullets: em_mi[0][0] holds x and em_mi[0][1] holds y for ten slots, each live while
	 * the matching em_st1 entry is true.
	 */
	int[][][] em_mi; //EMのショット
	/**
	 * Copy of emyPos taken at the start of each enemy frame; the freeze magic and the pause screen
	 * copy it back to undo movement.
	 */
	int[][] em_pp;//パワーアップ 0:x 1:y
	/**
	 * High-score table from the MIDlet. Column 0 is drawn as the level and column 1 as the score,
	 * and row 0 column 1 seeds h_score.
	 */
	int[][] scores;
	
	/********フラグ群********/
	int s_stage,t_out;
	/**
	 * Above: s_stage is the stage a continued game starts at, filled by loadData, and t_out is
	 * read from and written back to the settings record. key_u is cleared by keyPressed and set
	 * again each paint, so only one key press is handled per frame.
	 */
	boolean key_u;
	/**
	 * run repaints only while this is true; hideNotify and showNotify switch it.
	 */
	boolean active;
	/**
	 * True while an item effect runs; keyPressed refuses to start another until game_Start or
	 * drawKing clears it.
	 */
	boolean is_ait;
	/**
	 * Bought missile upgrade. When true, shoot_MI also launches the V-shaped missile pair; losing
	 * all energy clears it.
	 */
	boolean is_mi;
	/**
	 * Continuous fire: when true, paint calls shoot_MI every frame in the play and boss states.
	 */
	boolean auto_s;
	/**
	 * Blink window after a respawn or while the shield magic runs. Collisions with the player are
	 * skipped while it is true, and it clears once p_cnt passes 10.
	 */
	boolean start	;
	/**
	 * Set once the pause submenu has been shown; drawMenu then draws its header from img_mm
	 * without the fallback image.
	 */
	boolean i_flag ;
	/**
	 * Shows the save notice in drawStore. The save keys zero g_cnt, so the notice stays up for
	 * four frames.
	 */
	boolean isSave;
	/**
	 * Set when help is opened from the pause submenu. The gameplay screen reopens the submenu
	 * (state 110) on its next frame when it sees this, so help returns there.
	 */
	boolean subFlag;
	/**
	 * One-shot flag: screens do their heavy drawing or loading only while it is true and then
	 * clear it. setGameState and showNotify set it.
	 */
	boolean init =true;
	/**
	 * Whether each of the two falling item slots is in use.
	 */
	boolean[] is_fit=new boolean[2];
	/**
	 * Per-enemy collidable flag. A hit sets it false, after which hitCheck advances that enemy's
	 * explosion frame in col_f1 each frame.
	 */
	boolean[] col_1;
	/**
	 * Per-slot live flag for enemy bullets, reallocated with a size that depends on the wave.
	 */
	boolean[] em_st1;
	
	/*********画像データ*******/
	Image img ;
	Image img_mt;
	Image img_mc;
	Image[] img_mm =new Image[6];//メイン画面
	Image[] img_BG =new Image[11];//背景
	Image[] img_MF =new Image[2];//魔法陣
	Image[] img_EP =new Image[6];//パワーアップ勇者
	Image[] img_EM =new Image[6];//EM個別
	Image[] img_MM =new Image[2];//ミニ勇者
	/**
	 * Player sprites indexed by p_status, loaded by gameImage or imgDunjunPlane; several indices
	 * share one image after loading.
	 */
	Image[] my_p =new Image[10];//自機
	Image[] img_EC =new Image[2];//敵共通
	Image[] img_MI =new Image[7];//自機弾
	Image[] img_MB =new Image[6];//爆発
	Image[] img_ST =new Image[4];//ステータス
	Image[] img_FI =new Image[4];//アイテム
	Image[] b_hole =new Image[2];//ブラックホール
	Image[] img_EF =new Image[2];//敵共通1
	Image[] img_LP =new Image[2];//ラスボス
	Image[] img_SBF =new Image[2];//ボス前座
	Image[] img_BF =new Image[2];//エネミーアイテム
	Image[] img_CA =new Image[2];//海
	Image[] img_HU =new Image[2];//女
	Image[] img_BB =new Image[3];//ボスショット
	Image[] mis =new Image[9];//お邪魔ミサイル
	Image img_h,img1P,img_pi,img_ga,img_lg,img_go,img_ta,img_mb2,img_lc,img_sa,img_bi,imgX;
	/**
	 * Digit images 0 to 9 at indices 0 to 9, as drawNum and drawNum2 use them, plus three more
	 * images that drawInfo draws under the inventory slots.
	 */
	Image[] imgNum=new Image[13];
	Image img_ne,img_pr,img_up,imgSeaRock;		
	/**
	 * hit_p is the hit percentage computed in bgKing; c_cnt counts coins caught in the coin
	 * dungeon; k_b_cnt counts stage 10 boss explosion frames; pe_cnt is the bonus coin count
	 * picked from hit_p. flag is the shared direction (-1, 0 or 1) for formations and bosses, v_sx
	 * is the dungeon scroll offset, and inv_num is the slot a newly identified magic went to.
	 */
	int inv_num,v_sx,hit_p,c_cnt,k_b_cnt,pe_cnt,flag,e_state_p ;
	/**
	 * Vertical step in pixels per frame for most enemies.
	 */
	int esp=4;
	
	/**
	 * Labels for the two-entry shop choice (state 117) and the three-entry stage-clear menu (state
	 * 116), both drawn by drawStore(String[]).
	 */
	String[] ss_list=new String[]{"Item Shop","Magic Shop"};
	String[] sm_list=new String[]{"Shop","Next Stage","Save"};
	Image[] img_IS=new Image[4];//Item
	Image[] imgMagic=new Image[5];//Magic
	/**
	 * One image per unidentified bead, sized to i_cnt by loadImageStore.
	 */
	Image[] img_MS;
	Image[] img_CO=new Image[4];
	Image img_ast,img_sc,img_mp,img_hp,img_to,img_bo,img_pe,img_la;
	
	int[] col_f1=new int [10];
	/**
	 * Magic kind identified for each bead, 0 while unidentified; reallocated as i_cnt zeros when a
	 * boss is beaten.
	 */
	int[] ma_sk; //魔法の種類
	int[] emyY=new int[2];
	int[] em_x=new int[2];
	int[] em_y=new int[2];
	/**
	 * Direction index into direc2 for each enemy bullet slot that flies in a straight aimed line.
	 */
	int[] mi_st=new int[10];
	/**
	 * Last aimed direction per turret.
	 */
	int[] can_flag=new int[2];
	
	boolean[] col_2=new boolean[2];
	boolean[] em_st2=new boolean[2];
	/**
	 * Whether each kind 5 enemy has released its bullet burst yet.
	 */
	boolean[] isBomb;//ボス爆破
	/**
	 * Scratch value shared between setEmyState calls: the start x of the last column formation,
	 * also used as the column x by kind 0.
	 */
	int temp;
	Image[] imgDong=new Image[2];

	/**
	 * Pixels per frame for background and dungeon scrolling: 2 is shown as fast and 1 as slow in
	 * the settings screen.
	 */
	int speed =2;
	Command exitCom =new Command("Exit",Command.OK,1);


	//コンストラクタ
	public TRCanvas(TRMIDlet midlet){
		// Exit is registered before anything else, so it is available from the first frame.
		this.midlet= midlet;
		addCommand(exitCom);
		setCommandListener(this);
		
		// Most drawing below uses fixed coordinates for a 176-pixel-wide area; w and h are used
		// for clears, clips and a few centred items.
		w =getWidth();
		h =getHeight();
		s_h= 0;
		e_h=h;
		//スクリーンの座標
		sc_y[0]=-20;
		sc_y[1]=0;
		sc_y[2]=20;
		sc_y[3]=40;
		sc_y[4]=60;
		sc_y[5]=80;
		sc_y[6]=100;
		sc_y[7]=120;
		sc_y[8]=140;
		sc_y[9]=160;
		sc_y[10]=180;

		//エネミー発生の位置など
		data= new int[][][]{
				{//stage1
					{3,20},{2,80},{0,40},{0,40},{0,40},{0,40},{4,10},{5,10},
					{5,65},{5,10},{5,65},{6,40},{1,40},{1,40},
					{1,40},{1,40},{10,40},{7,40}
				},
				{//stage2
					{2,20},{1,80},{1,80},{10,0},{5,65},{4,10},{5,10},
					{9,40},{8,40},{11,40},{9,40},{9,40},{5,10},{5,65},{7,40},
					{0,40},{0,40},{0,40}
				},		
				{//stage3
					{3,20},{2,80},{0,40},{0,40},{0,40},{0,40},{4,10},{5,10},
					{5,65},{5,10},{5,65},{6,40},{1,40},{1,40},
					{1,40},{1,40},{10,40},{7,40}
				},					
				{//stage4
					{2,20},{1,80},{1,80},{10,0},{5,65},{4,10},{5,10},
					{9,40},{8,40},{11,40},{9,40},{9,40},{5,10},{5,65},{7,40},
					{0,40},{0,40},{0,40}
				},				
				{//stage5
					{3,20},{2,80},{0,40},{0,40},{0,40},{0,40},{4,10},{5,10},
					{5,65},{5,10},{5,65},{6,40},{1,40},{1,40},
					{1,40},{1,40},{10,40},{7,40}
				},						
				{//stage6
					{2,20},{1,80},{1,80},{10,0},{5,65},{4,10},{5,10},
					{9,40},{8,40},{11,40},{9,40},{9,40},{5,10},{5,65},{7,40},
					{0,40},{0,40},{0,40}
				},
				{//stage7
					{3,20},{2,80},{0,40},{0,40},{0,40},{0,40},{4,10},{5,10},
					{5,65},{5,10},{5,65},{6,40},{1,40},{1,40},
					{1,40},{1,40},{10,40},{7,40}
				},	
				{//stage8
					{2,20},{1,80},{1,80},{10,0},{5,65},{4,10},{5,10},
					{9,40},{8,40},{11,40},{9,40},{9,40},{5,10},{5,65},{7,40},
					{0,40},{0,40},{0,40}
				},	
				{//stage9
					{3,20},{2,80},{0,40},{0,40},{0,40},{0,40},{4,10},{5,10},
					{5,65},{5,10},{5,65},{6,40},{1,40},{1,40},
					{1,40},{1,40},{10,40},{7,40}
				},
				{//stage10
					
				}	

		};
		
	direc = new int[][]{//0 1 2 3 順番
			{-5,0},{-4,-4},{0,-5},{4,-4},{5,0},{4,4},{0,5},{-4,4}
	};

	// Holds the one wave slot; setEmyState, initKing and the dungeon setups replace emyPos[0].
	emyPos= new int[1][][];

			
	direc2= new int[][]{
			{-7,0},{-6,-6},{0,-7},{6,-6},{7,0},{6,6},{0,7},{-6,6}
	};
	fItemX = new int[2]; //雑魚のアイテム出るところ
	fItemY = new int[2]; //敵のアイテム出るところ
	it_k= new int[2];
	direct=new int [2];
	hitCnt=new int[2];
	// One block of ten bullet slots, matching em_st1 arrays of up to ten entries.
	em_mi =new int[1][2][10];
	em_pp =new int [2][10];
	// Default used until the settings record is read below.
	t_out=500;

	//画像データ
	try {
		 // Digits come from images 120 to 132 in index order. The loop is inside the try, so the
		 // first missing file stops it and leaves every later digit null.
		 for(i=0;i<13;i++){
			 imgNum[i]= Image.createImage("/image/"+(120+i)+".png");
		 }
	} catch (IOException ioe) {}	

	//設定の読み込み
	int[] t_array =midlet.loadGame(1);
	// Record 1 holds the settings: [0] volume and [1] t_out. An out-of-range volume wraps the way
	// the settings screen does, above 3 to 0 and below 0 to 3.
	if(t_array !=null){
		s_vol =t_array[0];
		if(s_vol>3) s_vol=0;
		else if(s_vol<0) s_vol=3;
		t_out =t_array[1];
	}
	//ハイスコアの読み込み
	scores =midlet.loadScore();
	// With no stored table the high score starts at 0.
	if(scores ==null) h_score=0;
	else h_score=scores[0][1];
	try {
		imgX= Image.createImage("/image/1111.png");
	} catch (IOException ioe) {}
	 // The title screen comes first, and the thread is started last so every field above is set
	 // before the first paint.
	 setGameState(10);
	 active =true;
	 auto_s=true;	 
 	t= new Thread(this);
	t.start();
	}

	/************************* 実行*************************/
	public void hideNotify(){
		active =false;
	}
	/**
	 * init is set so the current screen redraws the parts it paints only once, which the covering
	 * screen may have overwritten.
	 */
	public void showNotify(){
		init =true;
		active =true;
	}
	/**
	 * While active, sleeps 30 ms, requests a repaint of the play area, and waits in
	 * serviceRepaints until paint has finished. Frames therefore never overlap and run at most
	 * about 33 per second.
	 */
	public void run(){
		while (true) {
			if (active){
				try {Thread.sleep(30);} catch (InterruptedException e) {}
				repaint(0,s_h,w,h);
				serviceRepaints();
			}
		}
	}

/**
 * Draws one frame: advances g_cnt, runs setPlayer for the respawn and key-repeat logic, then hands
 * control to the routine for g_state. The Graphics is kept in g because helpers draw through it,
 * and it is only valid during this call.
 */
public void paint(Graphics g) {
	this.g =g;
	g_cnt++;
	setPlayer();//bgmセット
	// Set after setPlayer, so setPlayer still sees a false value when a key arrived since the last
	// frame and repeats that move.
	key_u=true;

	switch(g_state){
	case 10:
		gameTitle();
		break;
	case 15:
		bg_Scroll();
		drawMain();
		break;
		// Stage play. Auto fire stops while the player is being destroyed (p_status above 3).
		case 0:
			//メイン
			if(auto_s && p_status<4) shoot_MI();
			if(init) {
				// Strips are built only on entry to the state, which keeps this work off the
				// per-frame path: drawDesert for stages 1, 4 and 7, drawSea for 2, 5 and 8,
				// drawSpace for 3, 6, 9 and 10.
				if(stage ==1 || stage ==4 || stage ==7)	drawDesert();
				else if(stage ==2 || stage ==5 || stage ==8) drawSea();
				else if(stage ==3 || stage ==6 || stage ==9 ||stage ==10 ) drawSpace();
				init =false;
			}
			game_Start();
			break;
		case 99:
			drawIntro();
			break;
		case 2:
			freeImage();
			drawMenu();
			drawConfig();
			break;
		// Return-to-menu step. It frees stage sprites, builds a background for the current stage
		// (stage 0, before any game, gets the drawDesert strips), loads the main menu images and
		// moves to main menu state 15 on the same frame.
		case 124:
			freeImage();

			if(init) {
				if(stage ==0 ||stage ==1 || stage ==4 || stage ==7)	drawDesert();
				else if(stage ==2 || stage ==5 || stage ==8) drawSea();
				else if(stage ==3 || stage ==6 || stage ==9 ||stage ==10 ) drawSpace();
				init =false;
			}
			mm_load();
			setGameState(15);
			break;
		case 112:
			freeImage();
			drawMenu();
			drawConfig();
			break;
		case 104:
			drawPause();
			break;
		case 107:
			allStageClear();
			break;
		case 102://ラスボス
			if(auto_s && p_status<4) shoot_MI();
			drawKing();
			break;
	
		// Settings screen; setGame redraws its rows every frame.
		case 3:
			freeImage();
			drawMenu();
			setGame();	
			break;
		case 4:
			freeImage();
			drawMenu();
			drawScores();
			break;
		// Exit from the main menu or the pause menu, with the same shutdown as commandAction.
		case 6:
		case 5:
			t=null;
			try {
				player.stop();
			} catch (Exception me) {
			}
			if(player != null){ player.close(); }
			midlet.destroyApp(false);
			break;	
		case 110://save or end
			subMenu();//保存
			break;
		case 116:
			drawStore(sm_list);
			break;
		case 117:
			drawStore(ss_list);
			break;
		case 119:
			drawStore(img_IS,0);
			break;
		case 120:
			drawStore(img_MS,1);
			break;
		// Game over: image 8 is drawn over the scrolling background each frame, and keyPressed
		// returns to the main menu.
		case 105:
			freeImage();
			bg_Scroll();
			loadImage(8);
			g.drawImage(img ,w/2 ,h/2, 3);
			img =null;
			break;
			
		case 122:
			seaDunjun2();
			break;
			case 123:
				dongDunjun2();
				break;
	}
	
	}

    // 按键处理
    public void keyPressed(int keyCode) {
        // Handles at most one key per frame. Codes outside the keypad range 35 to 57 become the
        // game-action codes 1, 2, 5, 6 and 8, which equal Canvas.UP, LEFT, RIGHT, DOWN and FIRE,
        // so movePlane can test either form. Keypad keys, and codes whose game action is none of
        // these (such as -6), keep their value. The rest is one switch case per screen.
        if (key_u) {
            key_u = false;
            if (keyCode < 35 || keyCode > 57) {
                int k = getGameAction(keyCode);
                // 动作
                switch(k)
                {
                default:
                    break;
                case Canvas.UP:
                    keyCode = 1;
                    break;
                case Canvas.LEFT:
                    keyCode = 2;
                    break;
                case Canvas.RIGHT:
                    keyCode = 5;
                    break;
                case Canvas.DOWN:
                    keyCode = 6;
                    break;
                case Canvas.FIRE:
                    keyCode = 8;
                    break;
                }
            }
            switch (g_state) {
            // Stage play: every key first moves the ship, and nothing else happens while the ship
            // is being destroyed.
            case 0://游戏画面
                k_flag = keyCode;
                movePlane(keyCode);//移动控制
                if(p_status > 3)
                    return;
                // 命小于0时按确认键
                if (life < 0 && keyCode == 8) {
                    // After the last life, fire leaves the game-over frame for the main menu.
                    setGameState(15);
                }
                if (keyCode == 57) {//keyCode57是键盘的[9]
                    sPlay(1);
                    setGameState(104);
                } else if (keyCode == 53 || keyCode == 8) //键盘[5]或确认键
                {
                    shoot_MI();// 弓箭输出
                } else if (keyCode == 49) //keyCode49是键盘的[1]
                {
                    // 火弹的数量
                    if (is_ait || b_cnt <= 0) {
                        break;
                    }
                    // Key 1 drops a bomb once there is no running effect and at least one bomb.
                    // The bomb starts 50 pixels above the player, and game_Start plays it out as
                    // effect kind 7 for 6 frames.
                    sPlay(15);
                    b_cnt--;
                    is_ait = true;
                    a_item = 7;// 火弹
                    ax = p_x - 5;
                    ay = p_y - 50;
                    pa_cnt = 0;
                } else if (keyCode == 42) // keyCode42是键盘的[*]
                {
                    if (is_ait || magicKind[0] <= 0) {
                        break;
                    }
                    is_ait = true;
                    a_item = magicKind[0];
                    pa_cnt = 0;
                    // Starting points per magic kind. Kinds 1 and 2 begin at the bottom edge (s_h
                    // + 176) and rise; kind 3 freezes enemies by clearing their bullets and
                    // restoring positions from em_pp; kind 4 starts the shield blink; kind 5 opens
                    // a black hole 70 pixels above the player. game_Start or drawKing then runs
                    // the effect each frame.
                    switch (magicKind[0]) {
                    case 1:
                        ax = 20;
                        ay = s_h + 176;
                        sPlay(19);
                        break;

                    case 2:
                        ax = 0;
                        ay = s_h + 176;
                        sPlay(5);
                        break;

                    case 3:
                        for (i = 0; i < em_st1.length; i++) {
                            em_st1[i] = false;//冰封术
                        }
                        System.arraycopy(em_pp[0], 0, emyPos[0][0], 0,
                                         emyPos[0][0].length);
                        System.arraycopy(em_pp[1], 0, emyPos[0][1], 0,
                                         emyPos[0][1].length);
                        sPlay(18);
                        break;

                    case 4:
                        start = true;// 舞动
                        p_cnt = 0;
                        sPlay(20);
                        break;

                    case 5:
                        ax = p_x - 5;
                        ay = p_y - 70;
                        sPlay(5);
                        break;
                    }
                    magicKind[0] = 0;
                } else if (keyCode == 48) // keyCode48是键盘的[0]
                {
                    if (is_ait || magicKind[1] <= 0) {
                        break;
                    }
                    is_ait = true;
                    a_item = magicKind[1];
                    pa_cnt = 0;
                    // Same starting points as the * key, for inventory slot 1 (key 0).
                    switch (magicKind[1]) {
                    case 1:
                        ax = 20;
                        ay = s_h + 176;
                        sPlay(19);
                        break;

                    case 2:
                        ax = 0;
                        ay = s_h + 176;
                        sPlay(11);
                        break;

                    case 3:
                        for (i = 0; i < em_st1.length; i++) {
                            em_st1[i] = false;//冰封术
                        }
                        System.arraycopy(em_pp[0], 0, emyPos[0][0], 0,
                                         emyPos[0][0].length);
                        System.arraycopy(em_pp[1], 0, emyPos[0][1], 0,
                                         emyPos[0][1].length);
                        sPlay(18);
                        break;

                    case 4:
                        start = true;// 舞动
                        p_cnt = 0;
                        sPlay(20);
                        break;

                    case 5:
                        ax = p_x - 5;
                        ay = p_y - 70;
                        sPlay(5);
                        break;
                    }
                    magicKind[1] = 0;
                } else if (keyCode == 35 && !is_ait && magicKind[2] > 0) // keyCode35是键盘的[#]
                {
                    is_ait = true;
                    a_item = magicKind[2];
                    pa_cnt = 0;
                    // Same starting points again, for inventory slot 2 (key #).
                    switch (magicKind[2]) {
                    case 1:
                        ax = 20;
                        ay = s_h + 176;
                        sPlay(19);
                        break;

                    case 2:
                        ax = 0;
                        ay = s_h + 176;
                        sPlay(5);
                        break;

                    case 3:
                        for (i = 0; i < em_st1.length; i++) {
                            em_st1[i] = false;//冰封术
                        }
                        System.arraycopy(em_pp[0], 0, emyPos[0][0], 0,
                                         emyPos[0][0].length);
                        System.arraycopy(em_pp[1], 0, emyPos[0][1], 0,
                                         emyPos[0][1].length);
                        sPlay(18);
                        break;

                    case 4:
                        start = true;// 舞动
                        p_cnt = 0;
                        sPlay(20);
                        break;

                    case 5:
                        ax = p_x - 5;
                        ay = p_y - 70;
                        sPlay(5);
                        break;
                    }
                    magicKind[2] = 0;
                }
                break;
            // Boss fight keys work as in stage play, plus -6 opening the pause submenu, and the
            // bomb starts 40 pixels above the player instead of 50.
            case 102:
                k_flag = keyCode;
                movePlane(keyCode);//移动控制
                if(p_status > 3)
                    return;
                // 命小于0时按确认键
                if (life < 0 && keyCode == 8) {
                    setGameState(15);
                }
                if (keyCode == -6) {
                    sPlay(1);
                    m_index = 0;
                    setGameState(110);
                } else if (keyCode == 57) {//keyCode57是键盘的[9]
                    sPlay(2);
                    setGameState(104);
                } else if (keyCode == 53 || keyCode == 8) //键盘[5]或确认键
                {
                    shoot_MI();// 弓箭输出
                } else if (keyCode == 49) //keyCode49是键盘的[1]
                {
                    // 火弹的数量
                    if (is_ait || b_cnt <= 0) {
                        break;
                    }
                    sPlay(15);
                    b_cnt--;
                    is_ait = true;
                    a_item = 7;// 火弹
                    ax = p_x - 5;
                    ay = p_y - 40;
                    pa_cnt = 0;
                } else if (keyCode == 42) // keyCode42是键盘的[*]
                {
                    if (is_ait || magicKind[0] <= 0) {
                        break;
                    }
                    is_ait = true;
                    a_item = magicKind[0];
                    pa_cnt = 0;
                    switch (magicKind[0]) {
                    case 1:
                        ax = 20;
                        ay = s_h + 176;
                        sPlay(19);
                        break;

                    case 2:
                        ax = 0;
                        ay = s_h + 176;
                        sPlay(5);
                        break;

                    case 3:
                        for (i = 0; i < em_st1.length; i++) {
                            em_st1[i] = false;//冰封术
                        }
                        System.arraycopy(em_pp[0], 0, emyPos[0][0], 0,
                                         emyPos[0][0].length);
                        System.arraycopy(em_pp[1], 0, emyPos[0][1], 0,
                                         emyPos[0][1].length);
                        sPlay(18);
                        break;

                    case 4:
                        start = true;// 舞动
                        p_cnt = 0;
                        sPlay(20);
                        break;

                    case 5:
                        ax = p_x - 5;
                        ay = p_y - 70;
                        sPlay(5);
                        break;
                    }
                    magicKind[0] = 0;
                } else if (keyCode == 48) // keyCode48是键盘的[0]
                {
                    if (is_ait || magicKind[1] <= 0) {
                        break;
                    }
                    is_ait = true;
                    a_item = magicKind[1];
                    pa_cnt = 0;
                    switch (magicKind[1]) {
                    case 1:
                        ax = 20;
                        ay = s_h + 176;
                        sPlay(19);
                        break;

                    case 2:
                        ax = 0;
                        ay = s_h + 176;
                        sPlay(5);
                        break;

                    case 3:
                        for (i = 0; i < em_st1.length; i++) {
                            em_st1[i] = false;//冰封术
                        }
                        System.arraycopy(em_pp[0], 0, emyPos[0][0], 0,
                                         emyPos[0][0].length);
                        System.arraycopy(em_pp[1], 0, emyPos[0][1], 0,
                                         emyPos[0][1].length);
                        sPlay(18);
                        break;

                    case 4:
                        start = true;// 舞动
                        p_cnt = 0;
                        sPlay(20);
                        break;

                    case 5:
                        ax = p_x - 5;
                        ay = p_y - 70;
                        sPlay(5);
                        break;
                    }
                    magicKind[1] = 0;
                } else if (keyCode == 35 && !is_ait && magicKind[2] > 0) // keyCode35是键盘的[#]
                {
                    is_ait = true;
                    a_item = magicKind[2];
                    pa_cnt = 0;
                    switch (magicKind[2]) {
                    case 1:
                        ax = 20;
                        ay = s_h + 176;
                        sPlay(19);
                        break;

                    case 2:
                        ax = 0;
                        ay = s_h + 176;
                        sPlay(5);
                        break;

                    case 3:
                        for (i = 0; i < em_st1.length; i++) {
                            em_st1[i] = false;//冰封术
                        }
                        System.arraycopy(em_pp[0], 0, emyPos[0][0], 0,
                                         emyPos[0][0].length);
                        System.arraycopy(em_pp[1], 0, emyPos[0][1], 0,
                                         emyPos[0][1].length);
                        sPlay(18);
                        break;

                    case 4:
                        start = true;// 舞动
                        p_cnt = 0;
                        sPlay(20);
                        break;

                    case 5:
                        ax = p_x - 5;
                        ay = p_y - 70;
                        sPlay(5);
                        break;
                    }
                    magicKind[2] = 0;
                }
                break;
            // Coin dungeon: the ship moves freely and fires to the right. A new arrow is allowed
            // only once the newest one (slot 0) is at least 35 pixels ahead of the ship. Older
            // arrows shift one slot down up to a_index and the new one takes slot 0, keeping the
            // list ordered by x.
            case 122:
                {
                    k_flag = keyCode;
                    movePlane(keyCode);//移动控制
                    if (keyCode != 53 && keyCode != 8) {
                        if (keyCode == -6) {
                            sPlay(1);
                            m_index = 0;
                            setGameState(110);
                        } else if (keyCode == 57) {
                            sPlay(2);
                            setGameState(104);
                        }
                        break;
                    }
                    // 上一支弓箭还没飞远时不能再发
                    if (mi_x[0] < p_x + 35) {
                        return;
                    }
                    for (int i = a_index; i > 0; i--) {
                        mi_x[i] = mi_x[i - 1];
                        mi_y[i] = mi_y[i - 1];
                    }
                    mi_x[0] = p_x + 7;
                    mi_y[0] = p_y + 3;
                    break;
                }
            // Hazard dungeon: same firing rule. After the last life the ship is parked off-screen
            // at x -50, and fire returns to the menu.
            case 123:
                {
                    k_flag = keyCode;
                    movePlane(keyCode);//移动控制
                    if (life < 0) {
                        if (keyCode == 8) {
                            setGameState(15);
                        }
                        p_x = -50;
                        break;
                    }
                    if (keyCode != 53 && keyCode != 8) {
                        if (keyCode == -6) {
                            sPlay(1);
                            m_index = 0;
                            setGameState(110);
                        } else if (keyCode == 57) {
                            sPlay(2);
                            setGameState(104);
                        }
                        break;
                    }
                    // 上一支弓箭还没飞远时不能再发
                    if (mi_x[0] < p_x + 35) {
                        return;
                    }
                    for (int i = a_index; i > 0; i--) {
                        mi_x[i] = mi_x[i - 1];
                        mi_y[i] = mi_y[i - 1];
                    }
                    mi_x[0] = p_x + 7;
                    mi_y[0] = p_y + 3;
                    break;
                }
            // Help pages from the main menu: left and right page through 0 to 7, and fire goes
            // back with the menu cursor on row 2.
            case 2:
                if (keyCode == 8) {
                    sPlay(2);
                    m_index = 2;
                    setGameState(124);
                } else if (keyCode == 2) {
                    sPlay(1);
                    if (m_page > 0) {
                        m_page--;
                        init = true;
                    }
                } else if (keyCode == 5) {
                    sPlay(1);
                    if (m_page < 7) {
                        m_page++;
                        init = true;
                    }
                }
                break;
            case 3://声音画面
                // Up and down move between the three rows and wrap; left and right change the
                // value in the selected row.
                if (keyCode == 6) {
                    sPlay(1);
                    m_page++;
                } else if (keyCode == 1) {
                    sPlay(1);
                    m_page--;
                } else if (keyCode == 2 || keyCode == 5) {
                    if (m_page == 0) {
                        if (keyCode == 2) {
                            s_vol--;
                            if (s_vol < 0) {
                                s_vol = 3;
                            } else if (s_vol > 3) {
                                s_vol = 0;
                            }
                            sPlay(1);
                        } else if (keyCode == 5) {
                            s_vol++;
                            if (s_vol < 0) {
                                s_vol = 3;
                            } else if (s_vol > 3) {
                                s_vol = 0;
                            }
                            sPlay(1);
                        }
                    } else if (m_page == 1) {
                        sPlay(1);
                        //自动攻击的改变
                        if (auto_s) {
                            auto_s = false;
                        } else {
                            auto_s = true;
                        }
                    } else if (m_page == 2) {
                        // Speed only takes 1 or 2: incrementing past 2 wraps to 1.
                        sPlay(1);
                        speed++;
                        if (speed > 2) {
                            speed = 1;
                        } else if (speed < 0) {
                            speed = 2;
                        }
                    }
                } else if (keyCode == 8) {
                    // Fire saves the settings and returns to the main menu with its cursor on row
                    // 3.
                    sPlay(2);
                    midlet.saveGame(s_vol, t_out);
                    m_index = 3;
                    setGameState(124);
                }
                if (m_page < 0) {
                    m_page = 2;
                } else if (m_page > 2) {
                    m_page = 0;
                }
                break;
            case 4://帮助画面
                if (keyCode == 8) {
                    sPlay(2);
                    m_index = 4;
                    setGameState(124);
                }
                break;
            // Main menu: up and down move over six rows with wrap-around, and keys 1 to 6 jump
            // straight to an entry. Key 1 starts the intro, key 2 continues from the saved game,
            // and keys 3 to 6 become states 2 to 5 (help, settings, scores, exit). Each choice
            // drops the menu images and background first.
            case 15:
                if (keyCode == 6) {
                    sPlay(1);
                    if (++m_index > 5) {
                        m_index = 0;
                    } else if (m_index < 0) {
                        m_index = 5;
                    }
                } else if (keyCode == 1) {
                    sPlay(1);
                    if (--m_index > 5) {
                        m_index = 0;
                    } else if (m_index < 0) {
                        m_index = 5;
                    }
                } else if (keyCode > 48 && keyCode < 56) {
                    if (keyCode == 49) {
                        sPlay(16);
                        mm_del();
                        delBackground();
                        setGameState(99);
                    } else if (keyCode == 50) {
                        sPlay(2);
                        mm_del();
                        delBackground();
                        loadData();
                        initStage(s_stage);
                    } else if (keyCode > 50 && keyCode < 55) {
                        mm_del();
                        delBackground();
                        sPlay(2);
                        setGameState(keyCode - 49);
                        m_index = keyCode - 49;
                    }
                } else if (keyCode == 8) {
                    if (m_index == 0) {
                        mm_del();
                        delBackground();
                        sPlay(16);
                        setGameState(99);
                    } else if (m_index == 1) {
                        mm_del();
                        delBackground();
                        loadData();
                        sPlay(2);
                        initStage(s_stage);
                    } else if (m_index > 1 && m_index < 6) {
                        mm_del();
                        delBackground();
                        sPlay(2);
                        setGameState(m_index);
                    }
                }
                break;
            case 6://开始画面
                break;
            // Title: fire goes to the main menu.
            case 10:
                if (keyCode == 8) {
                    sPlay(2);
                    setGameState(124);
                }
                break;
            // Intro: fire or # on the first page jumps g_cnt to 40, so the opening reveal ends on
            // the next frame; on the text page it skips to the final page. * skips the whole
            // intro.
            case 99:
                if (keyCode == 8 || keyCode == 35) {
                    sPlay(1);
                    if (m_page == 0) {
                        g_cnt = 40;
                    } else if (m_page == 1) {
                        m_page = 2;
                    }
                } else if (keyCode == 42) {
                    sPlay(1);
                    setGameState(124);
                }
                break;
            case 104://暂停画面
                if (keyCode == 57) {
                    sPlay(2);
                    // Resume the state that was paused. init is cleared again so entering that
                    // state does not rebuild its background.
                    setGameState(g_state_p);//回到状态g_state_p
                    init = false;
                }
                break;
            case 105:
                // Fire is ignored for the first 15 frames of the game-over screen.
                if (keyCode == 8) {
                    if (g_cnt > 15) {
                        sPlay(2);
                        m_index = 0;
                        setGameState(124);
                        s_stage = stage;
                    }
                }
                break;
            case 107:
                // Ending screen. Fire on the reveal page pushes g_cnt past 40 to finish it. On
                // text pages it sets g_cnt to 30, so the page turns about ten frames later. On the
                // last page a press after frame 40 returns to the title.
                if (keyCode == 8) {
                    if (m_page == 0) {
                        g_cnt = 41;
                    } else if (m_page < 4) {
                        if (g_cnt <= 40) {
                            g_cnt = 30;
                        } else {
                            g_cnt = 40;
                        }
                    } else {
                        if (g_cnt < 40) {
                            g_cnt = 30;
                        } else if (g_cnt > 40) {
                            setGameState(10);
                        }
                    }
                    sPlay(1);
                }
                break;
            case 110://退出
                // Pause submenu with rows 0 to 4: Continue, Help, Sound, MainMenu, Exit, also
                // reachable with keys 1 to 5; -6 resumes as well. Help sets subFlag so that, after
                // help returns to the game, the submenu opens again.
                if (keyCode == -6) {
                    sPlay(1);
                    setGameState(g_state_p);
                } else if (keyCode == 49) {
                    sPlay(2);
                    setGameState(g_state_p);
                } else if (keyCode == 50) {
                    sPlay(2);
                    delBackground();
                    subFlag = true;
                    m_index = 2;
                    setGameState(112);
                } else if (keyCode == 51) {
                    s_vol++;
                    if (s_vol > 3) {
                        s_vol = 0;
                    }
                    sPlay(2);
                    m_index = 2;
                } else if (keyCode == 52) {
                    // Going to the main menu drops both dungeon image sets and the stage sprites,
                    // whichever were loaded.
                    sPlay(2);
                    seaDunFree();
                    dongDunFree();
                    freeImage();
                    m_index = 0;
                    setGameState(124);
                } else if (keyCode == 53) {
                    setGameState(6);
                } else if (keyCode == 6) {
                    sPlay(1);
                    m_index++;
                } else if (keyCode == 1) {
                    sPlay(1);
                    m_index--;
                } else if (keyCode == 5) {
                    if (m_index == 2) {
                        s_vol++;
                        if (s_vol > 3) {
                            s_vol = 0;
                        }
                        sPlay(1);
                    }
                } else if (keyCode == 2) {
                    if (m_index == 2) {
                        s_vol--;
                        if (s_vol < 0) {
                            s_vol = 3;
                        }
                        sPlay(1);
                    }
                } else if (keyCode == 8) {
                    if (m_index == 0) {
                        sPlay(2);
                        setGameState(g_state_p);
                    } else if (m_index == 1) {
                        sPlay(2);
                        delBackground();
                        subFlag = true;
                        m_index = 2;
                        setGameState(112);
                    } else if (m_index == 3) {
                        sPlay(2);
                        seaDunFree();
                        dongDunFree();
                        freeImage();
                        m_index = 0;
                        setGameState(124);
                    } else if (m_index == 4) {
                        setGameState(6);
                    } else if (m_index == 2) {
                        s_vol++;
                        if (s_vol > 3) {
                            s_vol = 0;
                        }
                        sPlay(2);
                    }
                }
                if (m_index > 4) {
                    m_index = 0;
                } else if (m_index < 0) {
                    m_index = 4;
                }
                break;
            case 112:
                // Leaving help reloads the stage sprites that paint freed while help was shown. A
                // boss fight is not resumed but sent to the main menu instead.
                if (keyCode == 8 || keyCode == 42) {
                    sPlay(1);
                    freeImage();
                    img_ne = null;
                    img_pr = null;
                    gameImage();
                    if (g_state_p == 102) {
                        setGameState(124);
                    } else {
                        setGameState(g_state_p);
                    }
                }
                // Help pages run 0 to 10 here.
                if (keyCode == 2) {
                    if (m_page > 0) {
                        sPlay(1);//按键响声
                        m_page--;
                        init = true;
                    }
                } else if (keyCode == 5 && m_page < 10) {
                    sPlay(1);
                    m_page++;
                    init = true;
                }
                break;
            // Stage-clear menu with rows Shop, Next Stage and Save, also reachable with keys 1 to
            // 3.
            case 116:
                if (keyCode == 6) {
                    sPlay(1);
                    if (++m_index < 0) {
                        m_index = 2;
                    } else if (m_index > 2) {
                        m_index = 0;
                    }
                } else if (keyCode == 1) {
                    sPlay(1);
                    if (--m_index < 0) {
                        m_index = 2;
                    } else if (m_index > 2) {
                        m_index = 0;
                    }
                } else if (keyCode == 8) {
                    if (m_index == 0) {
                        sPlay(2);
                        m_index = 0;
                        setGameState(117);
                    } else if (m_index == 1) {
                        // Before the next stage, i_cnt becomes the number of beads still
                        // unidentified; identified beads have already gone into inventory slots.
                        i_cnt = 0;
                        for (i = 0; i < ma_sk.length; i++) {
                            if (ma_sk[i] == 0) {
                                i_cnt++;
                            }
                        }
                        sPlay(2);
                        initStage(++stage);
                    } else if (m_index == 2) {
                        sPlay(2);
                        // Saves stage, power, shot kind, bombs, lives, the count of unidentified
                        // beads, the three inventory slots and the missile flag; loadData reads
                        // them back in that order.
                        int temp = 0;
                        for (i = 0; i < ma_sk.length; i++) {
                            if (ma_sk[i] == 0) {
                                temp++;
                            }
                        }
                        this.isSave = true;
                        g_cnt = 0;
                        midlet.saveGame2(stage, power, mi_k, b_cnt, life, temp,
                                         magicKind[0], magicKind[1],
                                         magicKind[2], is_mi);
                    }
                } else if (keyCode == 49) {
                    sPlay(2);
                    m_index = 0;
                    setGameState(117);
                } else if (keyCode == 50) {
                    sPlay(2);
                    i_cnt = 0;
                    for (i = 0; i < ma_sk.length; i++) {
                        if (ma_sk[i] == 0) {
                            i_cnt++;
                        }
                    }
                    initStage(++stage);
                } else if (keyCode == 51) {
                    sPlay(2);
                    int temp = 0;
                    for (i = 0; i < ma_sk.length; i++) {
                        if (ma_sk[i] == 0) {
                            temp++;
                        }
                    }
                    this.isSave = true;
                    g_cnt = 0;
                    midlet.saveGame2(stage, power, mi_k, b_cnt, life, temp,
                                     magicKind[0], magicKind[1], magicKind[2],
                                     is_mi);
                }
                break;
            // Shop choice: up or down toggles between the two entries, fire opens item shop 119 or
            // magic shop 120, and # goes back.
            case 117:
                if (keyCode == 6 || keyCode == 1) {
                    if (m_index == 1) {
                        m_index = 0;
                    } else {
                        m_index = 1;
                    }
                } else if (keyCode == 8) {
                    sPlay(2);
                    setGameState(m_index + 119);
                } else if (keyCode == 49) {
                    sPlay(2);
                    m_index = 0;
                    setGameState(119);
                } else if (keyCode == 50) {
                    sPlay(2);
                    m_index = 0;
                    setGameState(120);
                } else if (keyCode == 35) {
                    sPlay(2);
                    m_index = 0;
                    setGameState(116);
                }
                break;
            case 119://购买物品
                // Left and right move across the four items, clamped to 0..3 below; up and down
                // jump between the first and the last.
                if (keyCode == 5) {
                    sPlay(1);
                    m_index++;
                    m_page = 0;
                }
                else if (keyCode == 2) {
                    sPlay(1);
                    m_index--;
                    m_page = 0;
                } else if (keyCode == 6 || keyCode == 1) {
                    sPlay(1);
                    if (m_index == 0) {
                        m_index = 3;
                    } else if (m_index == 3) {
                        m_index = 0;
                    }
                    m_page = 0;
                } else if (keyCode == 8) {
                    // Every purchase costs 200 coins. Item 0 sets shot kind 2, item 1 shot kind 1,
                    // item 2 adds a bomb up to 5, and item 3 buys the missile upgrade. m_page then
                    // shows 1 (bought) or 2 (too few coins) until the cursor moves.
                    if (m_page == 0) {
                        sPlay(2);
                        if (coin_s - 200 >= 0) {
                            if (m_index == 0) {
                                mi_k = 2;
                            } else if (m_index == 1) {
                                mi_k = 1;
                            } else if (m_index == 2) {
                                if (b_cnt < 5) {
                                    b_cnt++;
                                }
                            }
                            if (m_index == 3) {
                                switch (mi_k) {
                                case 0:
                                    is_mi = true;
                                    break;

                                case 1:
                                    is_mi = true;
                                    break;

                                case 2:
                                    is_mi = true;
                                    break;
                                }
                            }
                            coin_s -= 200;
                            m_page = 1;
                        } else {
                            m_page = 2;
                        }
                    }
                } else if (keyCode == 35) {
                    sPlay(1);
                    m_index = 0;
                    setGameState(117);
                }
                if (m_index < 0) {
                    m_index = 0;
                } else if (m_index > 3) {
                    m_index = 3;
                }
                break;
            case 120://购买魔法
                if (keyCode == 5) {
                    sPlay(1);
                    m_index++;
                    m_page = 0;
                }
                else if (keyCode == 2) {
                    sPlay(1);
                    m_index--;
                    m_page = 0;
                } else if (keyCode == 8) {
                    // Identifying needs a bead and 200 coins. The first empty inventory slot gets
                    // a random kind 1 to 5: nextInt() % 5 lies in -4..4, so its absolute value
                    // plus 1 is 1..5. The same kind is stored in ma_sk for the bead so the shop
                    // can show it. With all three slots full nothing is charged.
                    if (m_page == 0 && i_cnt > 0) {
                        if (coin_s - 200 >= 0) {
                            inv_num = 0;
                            for (i = 0; i < 3; i++) {
                                if (magicKind[i] == 0) {
                                    ma_sk[m_index] = Math.abs(r.nextInt() % 5) + 1;
                                    inv_num = i + 1;
                                    coin_s -= 200;
                                    m_page = 1;
                                    magicKind[i] = ma_sk[m_index];
                                    break;
                                }
                            }
                        } else {
                            m_page = 2;
                        }
                        sPlay(2);
                    }
                } else if (keyCode == 35) {
                    sPlay(2);
                    m_index = 0;
                    setGameState(117);
                }
                // The cursor is clamped to the beads on offer, and up or down moves it three slots
                // when that stays in range.
                if (i_cnt > 0) {
                    if (m_index < 0) {
                        m_index = 0;
                    } else if (m_index > i_cnt - 1) {
                        m_index = i_cnt - 1;
                    }
                } else {
                    m_index = 0;
                }
                if (keyCode == 1 || keyCode == 6) {
                    if (m_index > 2) {
                        m_index -= 3;
                    } else if (m_index + 3 <= i_cnt - 1) {
                        m_index += 3;
                    }
                    m_page = 0;
                    sPlay(1);
                }
                break;
            case 121://帮助物品
                if (keyCode == 8) {
                    sPlay(2);
                    m_index = 0;
                    setGameState(116);
                }
                break;
            }
        }
    }

    /**
     * Ends key repeat in the four action states, since setPlayer keeps replaying k_flag.
     */
    public void keyReleased(int keyCode) {
	if (this.g_state == 0 || this.g_state == 102
		|| this.g_state == 123 || this.g_state == 122) {
	    this.k_flag = 0;
	}
    }

    /**
     * Switches screen; asking for the current state does nothing. g_state_p keeps the state being
     * left, except when entering help 112, so help from the pause menu can still return to the
     * game state beneath it. g_cnt restarts at 0 unless leaving pause 104 or submenu 110, so
     * resumed play keeps its timing. m_page resets, and init makes the new screen do its one-time
     * drawing.
     */
    public void setGameState(int state) {
	if (state == g_state)
	    return;
	if (state != 112)
	    g_state_p = g_state;
	g_state = state;
	if (g_state_p != 110 && g_state_p != 104)
	    g_cnt = 0;
	m_page = 0;
	init = true;
    }

    /**
     * Loads /image/<st>.png into the shared img field, leaving it null if the file cannot be read.
     * Callers draw it at once, and most set img to null afterwards so the heap can reclaim it.
     */
    public void loadImage(int st) {
	img = null;
	try {
	    img = Image.createImage("/image/" + Integer.toString(st) + ".png");
	} catch (IOException e) {
	}
    }

    /**
     * Player life cycle, run at the start of every frame. p_status values 4 to 8 step up once a
     * frame. At 9, p_cnt counts to 11 and then the ship respawns with the blink window, full
     * energy, 3 bombs, power 0 and one life fewer. Example: a hit sets 4, the next frames read 5,
     * 6, 7, 8, 9, and about ten frames later the respawn happens. Otherwise a key pressed since
     * the last frame is replayed.
     */
    public void setPlayer() {
	if (this.p_status == 9) {
	    if (p_cnt > 10) {
		start = true;
		p_status = 1;
		p_cnt = 0;
		energy = 5;
		b_cnt = 3;
		--life;
		power = 0;
		// Dropping below 0 lives ends the game.
		if (this.life < 0) {
		    gameOver();
		    setGameState(105);
		}
	    }
	} else if (this.p_status > 3) {
	    p_status += 1;
	    p_cnt = 0;
	} else if (!key_u) {
	    movePlane(k_flag);
	    if (k_flag == 0)
		k_flag = 1;
	}
	p_cnt++;
    }

    /**
     * Plays one sound, replacing whatever was playing: the previous Player is stopped and closed
     * first, so only one sound exists at a time. Ids map to MIDI or WAV resources, and only id 16
     * loops forever. Volume steps 1 to 3 give levels 20, 40 and 60. Any exception while building
     * or starting the player is swallowed, so a failure leaves no sound playing.
     */
    public void sPlay(int st) {
	if (s_vol != 0) {
	    String f_n = null;
	    String filetype = null;
	    boolean loop = false;
	    switch (st) {
	    case 0:
		f_n = "/sound/sound_start.mid";
		filetype = "midi";
		break;
	    case 1:
		f_n = "/sound/sound_move.mid";
		filetype = "midi";
		break;
	    case 2:
		f_n = "/sound/sound_select.mid";
		filetype = "midi";
		break;
	    case 3:
		f_n = "/sound/sound_redmissile.waf";
		filetype = "x-wav";
		break;
	    case 4:
		f_n = "/sound/sound_warning.mid";
		filetype = "midi";
		break;
	    case 5:
		f_n = "/sound/sound_lasercutt.wav";
		filetype = "x-wav";
		break;
	    case 6:
		f_n = "/sound/sound/sound_gameover.mid";
		filetype = "midi";
		break;
	    case 7:
		f_n = "/sound/sound_playercrash.wav";
		filetype = "x-wav";
		break;
	    case 8:
		f_n = "/sound/sound_clear.mid";
		filetype = "midi";
		break;
	    case 9:
		f_n = "/sound/sound_allclear.mid";
		filetype = "midi";
		break;
	    case 11:
		f_n = "/sound/sound_dunjun.mid";
		filetype = "midi";
		break;
	    case 12:
		f_n = "/sound/sound_enemycrash.wav";
		filetype = "x-wav";
		break;
	    case 13:
		f_n = "/sound/sound_item.mid";
		filetype = "midi";
		break;
	    case 14:
		f_n = "/sound/sound_lastboss.mid";
		filetype = "midi";
		break;
	    case 15:
		f_n = "/sound/sound_bomb.wav";
		filetype = "x-wav";
		break;
	    case 16:
		f_n = "/sound/sound_intro.mid";
		filetype = "midi";
		loop = true;
		break;
	    case 17:
		f_n = "/sound/sound_bluemissile.wav";
		filetype = "x-wav";
		break;
	    case 18:
		f_n = "/sound/sound_panic.wav";
		filetype = "x-wav";
		break;
	    case 19:
		f_n = "/sound/sound_toneido.wav";
		filetype = "x-wav";
		break;
	    case 20:
		f_n = "/sound/sound_hole.wav";
		filetype = "x-wav";
		break;
	    default:
		break;
	    }
	    try {
		try {
		    player.stop();
		} catch (Exception e) {
		}
		if (player != null)
		    player.close();
		InputStream stream = getClass().getResourceAsStream(f_n);
		// The MIME type is built as audio/midi or audio/x-wav from filetype.
		player = Manager.createPlayer(stream, "audio/" + filetype);
		player.setLoopCount(loop ? -1 : 1);
		player.prefetch();
		VolumeControl c = (VolumeControl) player.getControl("VolumeControl");
		c.setLevel(s_vol * 20);
		player.start();
	    } catch (Exception e) {
	    }
	}
    }

    /**
     * Restores a saved run from record 2, in the order keyPressed saves it. Play continues at the
     * stage after the saved one, and the ship sprite follows power. If anything in the read
     * throws, the run starts at stage 1 with the current values.
     */
    public void loadData() {
	try {
	    int[] vals = midlet.loadGame(2);
	    s_stage = vals[0] + 1;
	    power = vals[1];
	    mi_k = vals[2];
	    b_cnt = vals[3];
	    life = vals[4];
	    i_cnt = vals[5];
	    magicKind[0] = vals[6];
	    magicKind[1] = vals[7];
	    magicKind[2] = vals[8];
	    if (vals[9] == 0)
		is_mi = true;
	    else
		is_mi = false;
	    // p_status 1 to 3 are the normal sprites for power 0 to 2.
	    this.p_status = this.power + 1;
	} catch (Exception err) {
	    s_stage = 1;
	}
    }

    /**
     * Starts stage st: ship at (80, 150), first wave, no items or effects, shots cleared. Stage 1
     * also resets the whole run: 2 lives, 3 bombs, no coins or upgrades, and magic kind 4 in slot
     * 0. Sprites are reloaded and state 0 is entered with init set, so the next paint builds the
     * stage background. e_cnt 0 means the first wave is built on the second enemy frame, when
     * e_cnt reaches 1.
     */
    public void initStage(int st) {

	this.stage = st;
	p_x = 80;
	p_y = 150;
	c_index = 0;
	e_cnt = 0;
	is_fit[0] = false;
	is_fit[1] = false;
	is_ait = false;
	ep_hit = 0; 
	ep_num = 0; 
	// Both side enemies start at explosion frame 4, the value col_f2 rests at after a kill.
	col_f2[0] = 4; 
	col_f2[1] = 4; 
	emyX[1] = 15;
	for (i = 0; i < 10; i++) {
	    mi_x[i] = 0;
	    mi_y[i] = 0;
	}
	if (st == 1) {// ステージ1のときだけパラメータ初期化
	    score = 0;
	    life = 2;
	    b_cnt = 3;
	    coin_s = 0;
	    is_mi = false;
	    power = 0;
	    mi_k = 0;
	    magicKind[0] = 4;
	    magicKind[1] = 0;
	    magicKind[2] = 0;
	}
	freeImage();
	gameImage();
	energy = 5;
	setGameState(0);
    }
    
    /**
     * 文字列をページ幅に沿って書く すべて左揃えで実装
     * @param str 描画する文字列
     * @param x 領域のx座標
     * @param y 領域のy座標
     * @param width ページ幅（pixel)
     * @param lineheight 改行幅
     */
    public void paintString(String str, int x, int y, int width, int lineheight) {
	// Wraps by pixel width, not at spaces. len grows one character at a time until the run from
	// offset is wider than width; then the len - 1 characters that fit are drawn, and the next
	// line starts at the first one that did not. Example: if characters 0 to 26 measure 161 pixels
	// against a width of 160, characters 0 to 25 go on the first line and the second line begins
	// at 26.
	Font font = g.getFont();
	int offset = 0; // 描画を開始する文字の番号
	int len = 0; // 現在の描画文字数
	while (true) {
	    int strWidth = font.substringWidth(str, offset, len); // 現在の描画文字列の幅
	    if (strWidth > width) {
		g.drawString(str.substring(offset, offset + len - 1), x, y, 0);
		offset += len - 1; // オフセットを現在の文字数分加えながら
		len = 0;
		y += lineheight; // Yのオフセットを移動
	    }
	    // 描画する文字数+改行による文字のオフセットが現在の文字数を越えていれば終了
	    if (offset + len >= str.length()) {
		// When the run reaches the end of the string the loop stops, and the rest is drawn below
		// as the last line.
		break;
	    }
	    len++;
	}
	// 未だあまっている文字列があれば描画
	g.drawString(str.substring(offset), x, y, 0);
    }
    
    
    /**
     * Builds wave kind pa and returns its positions as [2][n] (row 0 x, row 1 y), for enemyPlane
     * to store in emyPos[0]. It first resets shared wave state: bullet slots, explosion frames,
     * hit counters, g_cnt, and a 12 by 12 hit box that some kinds override. Each case sizes col_1
     * and em_st1 for its enemies and adds to ep_num, which bgKing divides hits by.
     */
    public int[][] setEmyState(int pa) { // 状態をセットする関数
	
	// 変数初期化
	int[][] enemy = null;
	e_state_p = e_state;
	e_state = pa;
	em_st1 = null;
	g_cnt = 0;
	amy_w = 12;
	amy_h = 12;
	hitCnt[0] = 0;
	hitCnt[1] = 0;
	for (i = 0; i < 10; i++) {
	    this.em_mi[0][0][i] = 0;
	    this.em_mi[0][1][i] = 0;
	    this.col_f1[i] = 0;
	}
	
	// 変数初期化ここまで
	
	// switchの中で各stateに応じたvalue代入してるだけ
	switch (pa) {
	case 0:
	    col_1 = new boolean[4];
	    em_st1 = new boolean[4];
	    enemy = new int[2][4];
	    // Kind 0: a column of four at x 25 or 145 depending on flag, 20 pixels apart starting at y
	    // 0, with their bullets waiting at y 40 just right of them.
	    if (flag == 1) {
		this.em_mi[0][0][0] = 25;
		temp = 25;
	    } else {
		this.em_mi[0][0][0] = 145;
		temp = 145;
	    }
	    for (i = 0; i < 4; i++) {
		this.em_mi[0][1][i] = 40;
		this.em_mi[0][0][i] = temp + 4;
		enemy[1][i] = -i * 20;
		em_st1[i] = false;
		enemy[0][i] = temp;
		col_1[i] = true;
	    }
	    ep_num += 4;
	    break;

	case 1: {
	    // Kind 1: eight enemies in two staggered rows from this table; only 5 are added to ep_num.
	    int[][] data_1 = { { 13, -40 }, { 30, 0 }, { 46, -40 }, { 76, -40 },
		    { 76, 0 }, { 106, -40 }, { 110, 0 }, { 137, -40 } };
	    col_1 = new boolean[8];
	    em_st1 = new boolean[8];
	    enemy = new int[2][8];
	    for (i = 0; i < 8; i++) {
		enemy[1][i] = data_1[i][1];
		enemy[0][i] = data_1[i][0];
		col_1[i] = true;
		this.em_mi[0][1][i] = 0;
		this.em_mi[0][0][i] = enemy[0][i] + 4;
		em_st1[i] = false;
	    }
	    ep_num += 5;
	    break;
	}
	    
	// Kind 10: the black hole, one 30 by 30 target at (130, -10) that adds nothing to ep_num.
	case 10:
	    em_st1 = new boolean[1];
	    col_1 = new boolean[1];
	    enemy = new int[2][1];
	    col_1[0] = true;
	    enemy[0][0] = 130;
	    enemy[1][0] = -10;
	    amy_w = 30;
	    amy_h = 30;
	    break;
	case 3:
	case 2: {
	    em_st1 = new boolean[4];
	    // Kinds 2 and 3: a column of four, 80 pixels apart, starting at y -20. In the stage tables
	    // these kinds appear only as the first or second wave, the two c_index values handled
	    // here. Example: stage 1 opens with {3, 20}, giving x 20 and flag 1, then {2, 80}, giving
	    // x 65 + 80 = 145 and flag -1, so each column drifts toward the far side.
	    if (c_index == 1)
		temp = 65 + data[stage - 1][c_index][1];
	    else if (c_index == 0)
		temp = data[stage - 1][c_index][1];

	    col_1 = new boolean[4];
	    enemy = new int[2][4];
	    for (i = 0; i < 4; i++)
		em_st1[i] = false;

	    if (temp < 80)
		flag = 1;
	    else
		flag = -1;
	    for (i = 0; i < 4; i++) {
		enemy[1][i] = -20 + -i * 80;
		enemy[0][i] = temp;
		col_1[i] = true;
	    }
	    ep_num += 4;
	    break;
	}

	// Kind 4: two 15 by 15 enemies at x 50 and 120 whose bullets are live from the start.
	case 4: {
	    col_1 = new boolean[2];
	    enemy = new int[2][2];
	    em_st1 = new boolean[2];
	    amy_w = 15;
	    amy_h = 15;
	    enemy[0][0] = 50;
	    enemy[0][1] = 120;
	    this.em_mi[0][0][0] = enemy[0][0] + 6;
	    this.em_mi[0][0][1] = enemy[0][1] + 6;
	    for (i = 0; i < 2; i++) {
		enemy[1][i] = 0;
		em_st1[i] = true;
		col_1[i] = true;
		this.em_mi[0][1][i] = 0;
	    }
	    ep_num += 2;
	    break;
	}

	case 5: {
	    isBomb = new boolean[2];
	    // Kind 5: a pair 40 pixels apart starting at x 30 + parameter; {5, 65}, for example, puts
	    // them at 95 and 135. em_st1 gets ten slots for the two five-bullet bursts, and isBomb is
	    // reset.
	    temp = 30 + data[stage - 1][c_index][1];
	    col_1 = new boolean[2];
	    enemy = new int[2][2];
	    em_st1 = new boolean[10];
	    enemy[0][0] = temp;
	    enemy[0][1] = temp + 40;
	    for (i = 0; i < 2; i++) {
		enemy[1][i] = 0;
		em_st1[i] = false;
		col_1[i] = true;
	    }
	    ep_num += 2;
	    break;
	}

	case 6: {
	    // Kind 6: two 51 by 19 mid-bosses at x 25 and 105, worn down through hitCnt rather than
	    // killed by one shot.
	    em_st1 = new boolean[10];
	    col_1 = new boolean[2];
	    enemy = new int[2][2];
	    amy_w = 51;
	    amy_h = 19;
	    enemy[0][0] = 25;
	    enemy[0][1] = 105;
	    for (i = 0; i < 2; i++) {
		enemy[1][i] = 0;
		em_st1[i] = false;
		col_1[i] = true;
	    }
	    ep_num += 2;
	    break;
	}

	case 7: {
	    int[][] enemyX1 = {
		    { 15, 65, 145, 45, 110, 160, 5, 77, 150, 145 },
		    { 0, 7, -10, -35, -45, -65, -90, -112, -92, -108 } };

	    int[][] enemyX2 = {
		    { 25, 76, 145, 10, 90, 155, 15, 85, 115, 154 },
		    { 5, 0, -5, -42, -50, -57, -85, -110, -105, -99 } };

	    int[][] enemyX3 = {
		    { 15, 80, 150, 50, 100, 125, 20, 90, 110, 160 },
		    { 0, -10, -5, -35, -30, -40, -88, -105, -97, -100 } };

	    // Kind 7: ten obstacles from one of three layouts chosen by stage: stages 2, 5 and 9 use
	    // the second, 1, 3 and 7 the third, and the rest the first.
	    int[][] data_1 = enemyX1;
	    if (stage == 2 || stage == 5 || stage == 9)
		data_1 = enemyX2;
	    else if (stage == 1 || stage == 3 || stage == 7)
		data_1 = enemyX3;

	    em_st1 = new boolean[1];
	    col_1 = new boolean[10];
	    enemy = new int[2][10];
	    amy_w = 11;
	    amy_h = 13;
	    for (i = 0; i < 10; i++) {
		enemy[1][i] = data_1[1][i];
		enemy[0][i] = data_1[0][i];
		col_1[i] = true;
	    }

	    break;
	}

	case 8: {
	    // Kind 8: two turrets at x 15 and 90 plus two chasers at x 55, the second starting far
	    // above at y -200; can_flag starts at 6 (straight down).
	    em_st1 = new boolean[10];
	    col_1 = new boolean[4];
	    enemy = new int[2][4];
	    enemy[1][1] = enemy[1][0] = -5;
	    enemy[0][0] = 15;
	    enemy[0][1] = 90;
	    enemy[1][2] = -5;
	    enemy[0][2] = 55;
	    enemy[1][3] = -200;
	    enemy[0][3] = 55;
	    can_flag[1] = can_flag[0] = 6;

	    for (i = 0; i < 4; i++)
		col_1[i] = true;
	    for (i = 0; i < 10; i++) {
		em_st1[i] = false;
	    }
	    ep_num += 4;
	    break;
	}

	case 9: {
	    // Kind 9: six narrow 7 by 18 enemies in two rows of three, 100 pixels apart, firing from
	    // the start.
	    int[][] data_1 = { { 35, 0 }, { 65, 0 }, { 95, 0 }, { 45, -100 },
		    { 75, -100 }, { 105, -100 }, };
	    em_st1 = new boolean[6];
	    col_1 = new boolean[6];
	    enemy = new int[2][6];
	    amy_w = 7;
	    amy_h = 18;

	    for (i = 0; i < 6; i++) {
		if (i < data_1.length) {
		    enemy[0][i] = data_1[i][0];
		    enemy[1][i] = data_1[i][1];
		    em_st1[i] = true;
		    col_1[i] = true;
		}
	    }
	    ep_num += 6;
	    break;
	}

	case 11: {
	    // Kind 11: one 21 by 35 heavy enemy at (55, -20), worn down through hitCnt[0].
	    em_st1 = new boolean[10];
	    col_1 = new boolean[1];
	    enemy = new int[2][1];
	    amy_w = 21;
	    amy_h = 35;

	    enemy[0][0] = 55;
	    enemy[1][0] = -20;
	    em_st1[0] = false;
	    col_1[0] = true;
	    ep_num += 1;
	    break;
	}

	default:
	    break;
	}
	return enemy;
    }
    
    /**
     * Starts destruction (type above 3) only when energy is gone, which also loses the missile
     * upgrade. In the black-hole wave (e_state 10) it starts it even with energy left; enemyPlane
     * then resets p_status and uses the blink window to enter a dungeon.
     */
    public void setPlayerStatus(int type ) {
	if ( energy < 1 && type > 3 ) {
	    this.is_mi  = false;
	    this.p_status = type ;
	}
	else if( e_state == 10 && type > 3)
	    this.p_status = type ;
    }
    
    /**
     * Stores this run's score and stage through the MIDlet, then reloads the table so drawScores
     * shows it.
     */
    protected final void writeScore(){
	midlet.writeScore(score, stage);
	scores = midlet.loadScore();
    }

    /**
     * Draws the title once per entry from four image bands 50 pixels apart and plays the start
     * jingle; later frames leave the screen as it is.
     */
    public void gameTitle() {
	if (init) {
	    g.setColor(0, 0, 0);
	    g.fillRect(0, 0, w, h);
	    loadImage(500);
	    g.drawImage(img, 0, s_h, 0);
	    loadImage(501);
	    g.drawImage(img, 0, s_h + 50, 0);
	    loadImage(502);
	    g.drawImage(img, 0, s_h + 100, 0);
	    loadImage(503);
	    g.drawImage(img, 0, s_h + 150, 0);
	    img = null;
	    sPlay(0);
	    init = false;
	}
    }

    /**
     * Shows the game-over image and plays its sound, but only when init is set at the time of the
     * call.
     */
    public void gameOver() {
	if (init) {
	    freeImage();
	    loadImage(8);
	    g.drawImage(img, w / 2, h / 2, 3);
	    sPlay(6);
	    img = null;
	    System.gc();
	    init = false;
	}
    }

    /**
     * テクスチャ画像を生成、img_BGに格納 砂漠をプロシージャル描画
     */

    public void drawDesert() {

	// Pre-renders the scene into ten 176 by 20 strips. Strip ix holds scene rows 20 * (ix - 1) to
	// 20 * (ix - 1) + 19, so strip 3 holds rows 40 to 59. Slot 0 reuses strip 10, giving bg_Scroll
	// the eleven slots it cycles.
	for (int ix = 1; ix < 11; ix++) {
	    img_BG[ix] = Image.createImage(176, 20);
	    drawDesert(img_BG[ix].getGraphics(), 20 * (ix - 1));

	}
	img_BG[0] = img_BG[10];

    }

    /**
     * Paints the whole scene shifted up by sy into one strip; anything outside the 20-pixel strip
     * is clipped by the image, so only that strip's band survives. A tile is first drawn on a
     * 10-pixel grid of 18 by 22 cells, then decorations go on at fixed scene positions. It uses
     * the shared i and j.
     */
    public void drawDesert(Graphics gx, int sy) {

	int tempY = 60;
	int tempX = 30;
	loadImage(402);

	for (i = 0; i < 18; i++) {
	    for (j = 0; j < 22; j++) {
		gx.drawImage(img, i * 10, s_h - sy + j * 10, 0);
	    }
	}

	loadImage(407);
	gx.drawImage(img, 0, 0 - sy, 0);

	loadImage(406);
	gx.drawImage(img, 125, tempY - sy - 5, 0);

	loadImage(405);
	gx.drawImage(img, 155, 130 - sy, 0);

	loadImage(403);
	gx.drawImage(img, -10, tempY - sy - 10, 0);

	loadImage(404);
	gx.drawImage(img, tempX, 75 - sy, 0);
	gx.drawImage(img, tempX - 10, 95 - sy, 0);
	gx.drawImage(img, tempX - 25, 155 - sy, 0);
	gx.drawImage(img, tempX + 60, 120 - sy, 0);
	gx.drawImage(img, tempX + 15, 160 - sy, 0);
	gx.drawImage(img, tempX + 90, 164 - sy, 0);

	loadImage(401);
	gx.drawImage(img, tempX + 75, 150 - sy, 0);

	loadImage(400);
	gx.drawImage(img, tempX + 60, 40 - sy, 0);
	gx.drawImage(img, tempX + 75, 45 - sy, 0);
	gx.drawImage(img, tempX - 5, 160 - sy, 0);
	gx.drawImage(img, tempX + 105, 145 - sy, 0);
	gx.drawImage(img, tempX - 5, 45 - sy, 0);

	// Each decoration image was loaded into the shared img; dropping the last one here lets gc
	// reclaim it.
	img = null;
	System.gc();
	init = false;

    }

    /**
     * Same strip layout as drawDesert, with the drawSea scene.
     */
    public void drawSea() {

	for (int ix = 1; ix < 11; ix++) {
	    img_BG[ix] = Image.createImage(176, 20);
	    drawSea(img_BG[ix].getGraphics(), 20 * (ix - 1));
	}
	img_BG[0] = img_BG[10];

    }

    public void drawSea(Graphics gx, int sy) {
	loadImage(67);
	for (int i = 0; i < 18; i++) {
	    for (int j = 0; j < 22; j++) {
		gx.drawImage(img, i * 10, 0 - sy + j * 10, 0);
	    }
	}

	loadImage(70);
	gx.drawImage(img, 10, 10 - sy, 0);
	gx.drawImage(img, 120, 145 - sy, 0);
	gx.drawImage(img, 100, 120 - sy, 0);

	loadImage(69);
	gx.drawImage(img, 5, 12 - sy, 0);
	gx.drawImage(img, 45, 35 - sy, 0);
	gx.drawImage(img, 98, 142 - sy, 0);
	gx.drawImage(img, 75, 132 - sy, 0);
	gx.drawImage(img, 130, 40 - sy, 0);

	loadImage(68);
	gx.drawImage(img, 25, 50 - sy, 0);
	gx.drawImage(img, 4, 28 - sy, 0);
	gx.drawImage(img, 88, 120 - sy, 0);
	gx.drawImage(img, 152, 35 - sy, 0);

	img = null;
	System.gc();
	init = false;
    }

	public void drawSpace() {
		for (int i=1; i<11; i++) {
			img_BG[i] = Image.createImage(176, 20);
			drawSpace(img_BG[i].getGraphics(), 20*(i-1));
		}
		img_BG[0] = img_BG[10];
	}

	/**
	 * Fills the strip black, then places three images at heights measured from the screen height
	 * h, unlike the other two scenes.
	 */
	public void drawSpace(Graphics gx, int s_y) {
		gx.setColor(0x000000);
		gx.fillRect(0, 0, 176, 140);
		loadImage(99);
		gx.drawImage(img, 0, h-60-s_y, 0);
		loadImage(52);
		gx.drawImage(img, 10, h-175-s_y, 0);
		loadImage(53);
		gx.drawImage(img, 150, h-130-s_y, 0);
		img = null;
		System.gc();
		init = false;
	}

	/**
	 * Drops all eleven strip references so the heap can reclaim them before large image sets load.
	 */
	public void delBackground() {
		for (i = 0; i<11; i++) {
			img_BG[i] = null;
		}
		System.gc();
	}

	public void bg_Scroll() {
		// these stages scroll the background strips; the others draw them fixed
		if (stage == 0 || stage == 1 || stage == 2 ||
			stage == 4 || stage == 5 || stage == 7 ||
			stage == 8) {
			// Each strip moves down by speed and, once below 200, jumps up by 220, the height of
			// all eleven strips, so their order is kept. Example with speed 2: a strip at 200 goes
			// to 202 and wraps to -18, directly above the strip that has just moved from 0 to 2.
			for (int i=0; i<11; i++) {
				sc_y[i] = sc_y[i] + speed;
				if (sc_y[i] > 200) {
					sc_y[i] = sc_y[i] - 220;
				}
				g.drawImage(img_BG[i], 0, sc_y[i], 0);
			}
		} else {
			// The other stages draw the strips fixed: strip 1 at the top through strip 10 at 180,
			// and slot 0, the same image as strip 10, at 200.
			g.drawImage(img_BG[1], 0, 0, 20);
			g.drawImage(img_BG[2], 0, 20, 0);
			g.drawImage(img_BG[3], 0, 40, 0);
			g.drawImage(img_BG[4], 0, 60, 0);
			g.drawImage(img_BG[5], 0, 80, 0);
			g.drawImage(img_BG[6], 0, 100, 0);
			g.drawImage(img_BG[7], 0, 120, 0);
			g.drawImage(img_BG[8], 0, 140, 0);
			g.drawImage(img_BG[9], 0, 160, 0);
			g.drawImage(img_BG[10], 0, 180, 0);
			g.drawImage(img_BG[0], 0, 200, 0);
		}
	}

	/**
	 * Loads the stage sprites from one packed resource. The whole file is read into a 33538-byte
	 * buffer, and each sprite is decoded from a slice given by offset and length. Each offset is
	 * the previous offset plus its length, and the last slice, 33368 plus 170, ends exactly at the
	 * buffer size, so a new sprite would go at 33538 with the buffer grown to match. Any failure
	 * is swallowed and leaves later sprites unset.
	 */
	public void gameImage() {
		InputStream is = null;
		try {
			
				is = getClass().getResourceAsStream("/byte/MixImage_1.dat");
				byte[] ByteImage_1 = new byte[33538];
				// readFully fills the whole buffer or throws, so a short file lands in the catch.
				new DataInputStream(is).readFully(ByteImage_1);
				is.close();

				img_MF[0] = Image.createImage(ByteImage_1, 0, 177);
				img_EP[0] = Image.createImage(ByteImage_1, 177, 289);
				img_EM[0] = Image.createImage(ByteImage_1, 466, 169);
				img_h = Image.createImage(ByteImage_1, 635, 202);
				img1P = Image.createImage(ByteImage_1, 837, 193);
				img_pi = Image.createImage(ByteImage_1, 1030, 206);
				img_MM[1] = Image.createImage(ByteImage_1, 1236, 199);
				img_MM[0] = Image.createImage(ByteImage_1, 1435, 200);
				my_p[4] = Image.createImage(ByteImage_1, 1635, 268);
				my_p[2] = Image.createImage(ByteImage_1, 1903, 317);
				my_p[3] = Image.createImage(ByteImage_1, 2220, 341);
				img_up = Image.createImage(ByteImage_1, 2561, 257);
				img_EC[0] = Image.createImage(ByteImage_1, 2818, 303);
				img_EC[1] = Image.createImage(ByteImage_1, 3121, 309);
				my_p[5] = Image.createImage(ByteImage_1, 3430, 546);
				img_MI[1] = Image.createImage(ByteImage_1, 3976, 175);
				img_MI[2] = Image.createImage(ByteImage_1, 4151, 159);
				img_MI[3] = Image.createImage(ByteImage_1, 4310, 177);
				img_MI[4] = Image.createImage(ByteImage_1, 4487, 173);
				img_MI[5] = Image.createImage(ByteImage_1, 4660, 181);
				img_MI[6] = Image.createImage(ByteImage_1, 4841, 218);
				my_p[6] = Image.createImage(ByteImage_1, 5059, 466);
				my_p[7] = Image.createImage(ByteImage_1, 5525, 321);
				img_MF[1] = Image.createImage(ByteImage_1, 5846, 174);
				my_p[8] = Image.createImage(ByteImage_1, 6020, 286);
				img_MB[0] = Image.createImage(ByteImage_1, 6306, 504);
				img_ST[0] = Image.createImage(ByteImage_1, 6810, 288);
				my_p[9] = Image.createImage(ByteImage_1, 7098, 153);
				my_p[0] = Image.createImage(ByteImage_1, 7251, 288);
				img_FI[1] = Image.createImage(ByteImage_1, 7539, 206);
				img_FI[3] = Image.createImage(ByteImage_1, 7745, 199);
				img_FI[2] = Image.createImage(ByteImage_1, 7944, 212);
				img_ga = Image.createImage(ByteImage_1, 8156, 152);
				img_lg = Image.createImage(ByteImage_1, 8308, 155);
				mis[0] = Image.createImage(ByteImage_1, 8463, 142);
				mis[1] = Image.createImage(ByteImage_1, 8605, 157);
				mis[2] = Image.createImage(ByteImage_1, 8762, 164);
				mis[3] = Image.createImage(ByteImage_1, 8926, 170);
				mis[4] = Image.createImage(ByteImage_1, 9096, 178);
				mis[5] = Image.createImage(ByteImage_1, 9274, 186);
				b_hole[0] = Image.createImage(ByteImage_1, 9460, 967);
				b_hole[1] = Image.createImage(ByteImage_1, 10427, 963);
				img_FI[0] = Image.createImage(ByteImage_1, 11390, 215);
				img_MI[0] = Image.createImage(ByteImage_1, 11605, 148);
				img_bi = Image.createImage(ByteImage_1, 11753, 207);
				img_EF[0] = Image.createImage(ByteImage_1, 11960, 181);
				img_EF[1] = Image.createImage(ByteImage_1, 12141, 176);
				img_LP[0] = Image.createImage(ByteImage_1, 12317, 248);
				img_LP[1] = Image.createImage(ByteImage_1, 12565, 255);
				img_EP[1] = Image.createImage(ByteImage_1, 12820, 187);
				img_EP[2] = Image.createImage(ByteImage_1, 13007, 530);
				img_EP[3] = Image.createImage(ByteImage_1, 13537, 483);
				img_MB[1] = Image.createImage(ByteImage_1, 14020, 377);
				img_MB[2] = Image.createImage(ByteImage_1, 14397, 869);
				img_MB[3] = Image.createImage(ByteImage_1, 15266, 1116);
				img_MB[4] = Image.createImage(ByteImage_1, 16382, 167);
				img_SBF[1] = Image.createImage(ByteImage_1, 16549, 151);
				img_go = Image.createImage(ByteImage_1, 16700, 232);
				img_BF[0] = Image.createImage(ByteImage_1, 16932, 184);
				img_BF[1] = Image.createImage(ByteImage_1, 17116, 177);
				img_CA[0] = Image.createImage(ByteImage_1, 17293, 247);
				img_CA[1] = Image.createImage(ByteImage_1, 17540, 247);
				img_ta = Image.createImage(ByteImage_1, 17787, 241);
				img_mb2 = Image.createImage(ByteImage_1, 18028, 590);
				img_HU[0] = Image.createImage(ByteImage_1, 18618, 621);
				img_HU[1] = Image.createImage(ByteImage_1, 19239, 599);
				img_lc = Image.createImage(ByteImage_1, 19838, 226);
				img_sa = Image.createImage(ByteImage_1, 20064, 270);
				img_BB[0] = Image.createImage(ByteImage_1, 20334, 1383);
				mis[7] = Image.createImage(ByteImage_1, 21717, 178);
				mis[8] = Image.createImage(ByteImage_1, 21895, 186);
				img_BB[1] = Image.createImage(ByteImage_1, 22081, 5159);
				img_BB[2] = Image.createImage(ByteImage_1, 27240, 5385);
				img_ST[1] = Image.createImage(ByteImage_1, 32625,276);
				img_ST[2] = Image.createImage(ByteImage_1, 32901,260);
				img_ST[3] = Image.createImage(ByteImage_1, 33161,207);
				mis[6] = Image.createImage(ByteImage_1, 33368,170);
				// After decoding, some slots share another slot's image instead of having their
				// own slice.
				img_SBF[0] = img_MB[4];
				my_p[1] = my_p[0];
				img_EP[4] = my_p[9];
				img_EP[5] = my_p[9];
				img_MB[5] = my_p[9];
				img_FI[3] = img_bi;
				ByteImage_1 = null;


		} catch (Exception e) {
		} finally {
			try {
				if (is != null) is.close();
			} catch (Exception e) {}
		}
		System.gc();
	}

	/**
	 * Drops the references to stage and boss sprites and calls gc, so the next screen has heap for
	 * its own images. Anything that draws these sprites afterwards needs gameImage or bgKing to
	 * run again first.
	 */
	public void freeImage() {
		for (i=0; i<10; i++) my_p[i] = null;
		for (i=0; i<4; i++) img_FI[i] = null;
		for (i=0; i<6; i++) img_MB[i] = null;
		for (i=0; i<9; i++) mis[i] = null;
		for (i=0; i<6; i++) img_EP[i] = null;
		for (i=0; i<2; i++) {
			b_hole[i] = null;
			img_MF[i] = null;
			img_EF[i] = null;
			img_LP[i] = null;
			img_SBF[i] = null;
			img_BF[i] = null;
			img_HU[i] = null;
			img_MM[i] = null;
			img_EC[i] = null;
			img_CA[i] = null;
		}
		for (i=0; i<7; i++) img_MI[i] = null;
		img_EM[0] = null;
		img_ga = null;
		img_lg = null;
		img_pi = null;
		for (i=0; i<4; i++) img_ST[i] = null;
		img_bi = null;
		img_ta = null;
		img_mb2 = null;
		img_lc = null;
		img_sa = null;
		img_CO[0] = null;
		img_go = null;
		img_up = null;

		img_h = null;
		img1P = null;
		img_bo = null;

		img_la = null;

		img_ast = null;

		img_sc = null;
		img_to = null;
		img_hp = null;
		img_pe = null;
		img_mp = null;
		System.gc();
	}

	/**
	 * Intro in pages. Page 0 opens image 97 through a growing clip, page 1 scrolls the story text
	 * up, page 2 shows image 203 for one frame, and the frame after that starts stage 1. The
	 * one-time part paints the key hints and, when re-entered past page 0, the image again.
	 */
	public void drawIntro() {
		if (init) {
			g.setColor(0x000000);
			g.fillRect(0, s_h, w, h);
			loadImage(223);
			g.drawImage(img, 5, s_h+185, 0);
			loadImage(222);
			g.drawImage(img, 142, s_h+185, 0);

			loadImage(107);
			g.drawImage(img, w/2, s_h+185, 17);
			loadImage(97);

			if (m_page > 0) {
				g.drawImage(img, 0, 20, 0);
			}


			init = false;
			System.gc();
		}
		g.setColor(0x000000);
		if (m_page == 2) {
			g.setClip(0, s_h+90, 176, 85);
			g.setColor(0x000000);
			g.fillRect(0, s_h+90, 176, 85);
			loadImage(203);
			g.drawImage(img, 67, 120, 0);
			img = null;
			m_page++;
		} else if (m_page > 1) {
			
			sPlay(1);
			initStage(1);
			
		} else if (m_page == 1) {
				g.setClip(0, s_h+90, 176, 85);
			g.setColor(0x000000);
			g.fillRect(0, s_h+90, 176, 85);
			g.setColor(0xFFFFFF);
			String[] g_int = {"The outside joint seal which dreams the endurance conquest to use the time machine! And Earth Safeguard. Them to close the aggression at ancient times Egypt time, hour to flow and to defend put out?"};
			// The text starts at y s_h + 190 and rises 2 pixels a frame inside the clip band that
			// starts at s_h + 90, so it crosses the band in about 90 frames, when the page turns.
			paintString(g_int[m_page-1], 10, s_h+190-2*g_cnt, 160, 18);
			img = null;
			g_int = null;
			if (g_cnt > 90) {
				g_cnt = 1;
				m_page = 2;
			}
		} else {
			// The clip grows from the point (90, 50) by 8 pixels wide and 2 high per frame. At
			// g_cnt 10 it is 80 by 20 at (50, 40); after 40 frames it spans 320 by 80, wider than
			// the screen, and the text page begins.
			g.setClip(90-(g_cnt*4), s_h+50-g_cnt, g_cnt*8, g_cnt*2);
			g.drawImage(img, 0, s_h, 0);
			if (g_cnt > 40) {
				g_cnt = 1;
				m_page = 1;
				img = null;
			}
		}
		// The clip is reset to the whole play area so later drawing is not cut off.
		g.setClip(0, s_h, w, h);
	}

	/**
	 * HUD drawn last each frame. The top row has the stage number, the score, the higher of score
	 * and h_score, and one life icon per life placed from the right edge 8 pixels apart. The
	 * bottom row has the three inventory slots with their labels and magic icons, the bomb count,
	 * and one 22-pixel energy segment per point.
	 */
	public void drawInfo() {
		g.drawImage(img_h, 90, s_h+7, 0);
		if (score > h_score) {
			drawNum(score, 150, s_h+7);
		} else {
			drawNum(h_score,150, s_h+7);
		}
		drawNum2(stage, 9, s_h+7);
		g.drawImage(img1P, 13, s_h+7, 0);
		drawNum(score, 65, s_h+7);
		for (i=0; i<life; i++) {
			g.drawImage(img_pi, 162-(i*8), s_h+6, 0);
		}
		g.drawImage(img_MI[0], 2, 188+s_h, 0);
		g.drawImage(img_MI[0], 13, 188+s_h, 0);
		g.drawImage(img_MI[0], 24, 188+s_h, 0);
		g.drawImage(imgNum[12], 17, 191+s_h, 0);
	g.drawImage(imgNum[10], 7, 191+s_h, 0);
	g.drawImage(imgNum[11], 27, 191+s_h, 0);
		for (i=0; i<3; i++){
			if (magicKind[i] > 0) {
				g.drawImage(img_MI[magicKind[i]], 3+i*11, 189+s_h, 0);
			}
		}
		g.drawImage(imgX, 164, 190+s_h, 0);
		g.drawImage(img_bi, 150, 189+s_h, 0);
		g.drawImage(imgNum[b_cnt], 170, 189+s_h, 0);
		g.drawImage(img_ga, 38, 190+s_h, 0);
		for (i=0; i<energy; i++) {
			g.drawImage(img_lg, 39+(i*22), 190+s_h+1, 0);
		}
	}

	/**
	 * Draws value as exactly seven digits with leading zeros, right-aligned so the last digit
	 * starts at x - 7 and each digit sits 5 pixels left of the next; 1234, for example, appears as
	 * 0001234. It expects 0 to 9,999,999.
	 */
	private void drawNum(int value, int x, int y) {
        int temp = value,     
            _1000000  = (temp) /  1000000,
            _100000    = (temp %= 1000000) /  100000,
            _10000   = (temp %= 100000)  /  10000,
            _1000 = (temp %= 10000) /  1000; 
            
        temp %= 1000;
        int _100 = (temp) / 100;
        temp %= 100;
        int _10 = (temp) / 10;
        temp %= 10;
        int _1 = (temp);  
        g.drawImage(imgNum[_1000000], x - 37, y, 0);
        g.drawImage(imgNum[_100000], x - 32, y, 0);
        g.drawImage(imgNum[_10000], x - 27, y, 0);
        g.drawImage(imgNum[_1000], x - 22, y, 0);
        g.drawImage(imgNum[_100], x - 17, y, 0);
        g.drawImage(imgNum[_10], x - 12, y, 0);
        g.drawImage(imgNum[_1], x - 7, y, 0);
    } 
	/**
	 * Draws value without leading zeros, digits 4 pixels apart, with the last starting at x - 4;
	 * 37 puts the 3 at x - 8 and the 7 at x - 4. Up to five digits are drawn.
	 */
	private void drawNum2(int value, int x, int y) {
        int temp = value,     
            _10000  = (temp) /  10000,
            _1000    = (temp %= 10000) /  1000,
            _100   = (temp %= 1000)  /  100; 
            
        temp %= 100;
        int _10 = (temp) / 10;
        temp %= 10;
        int _1 = (temp);
        if (value >= 10000) {
        	g.drawImage(imgNum[_10000], x - 20, y, 0);
        }
        if (value >= 1000) {
        	g.drawImage(imgNum[_1000], x - 16, y, 0);
        }
        if (value >= 100) {
        	g.drawImage(imgNum[_100], x - 12, y, 0);
        }
        if (value >= 10) {
        	g.drawImage(imgNum[_10], x - 8, y, 0);
        }
        g.drawImage(imgNum[_1], x - 4, y, 0);
    }

	/**
	 * Ending in pages. Page 0 opens image 210 through the same growing clip as the intro, then
	 * pages 1 to 4 show text, each turning after 40 frames. keyPressed shortens pages and leaves
	 * for the title from page 4.
	 */
	public void allStageClear() {

		if (init) {
			g.setColor(0x000000);
			g.fillRect(0, s_h, w, h);
			loadImage(222);
			g.drawImage(img, 142, s_h+185, 0);
			loadImage(107);
			g.drawImage(img, 75, s_h+185, 0);
			loadImage(210);
			if (m_page > 0) {
				g.drawImage(img, 0, s_h, 0);
			}
			init = false;
		}
		g.setColor(0x000000);
		if (m_page > 0) {
			g.setColor(0x000000);
			g.fillRect(0, s_h+90, 176, 85);
			g.setClip(0, s_h+90, 176, 85);
			g.setColor(0xffffff);
			String[] g_ast = {"Answer EarthSafegaurd! Defeat all enemy.",
							  "In order to return with a present time again.",
							  "It did well. But also executed a different aggression the report came in the different hour unit"," It returns quickly and it waits a following order..."};
			paintString(g_ast[m_page-1], 10, (s_h+110), 165, 18);
			// The page stops advancing at 4, leaving the last text on screen.
			if (g_cnt > 40 && m_page < 4) {
				g_cnt = 1;
				m_page = m_page + 1;
			}
		} else {
			g.setClip(90-(g_cnt*4), s_h+50-g_cnt, g_cnt*8, g_cnt*2);
			g.drawImage(img, 1, s_h, 0);
			if (g_cnt > 40) {
				g_cnt = 1;
				m_page++;
			}
		}

	}
	
	/**
	 * Loads the side-view ship and thruster sprites for both dungeons from a packed 1942-byte
	 * file, sliced like gameImage; the last slice, 1679 plus 263, ends at the buffer size. Sprites
	 * 1 to 3 share sprite 0, so power does not change the ship here.
	 */
	public void imgDunjunPlane() {
		InputStream is = null;
		try {
				is = getClass().getResourceAsStream("/byte/dunjunplane.dat");
				byte[] plane = new byte[1942];
				new DataInputStream(is).readFully(plane);
				is.close();
				img_MF[0] = Image.createImage(plane, 0, 172);
				img_MF[1] = Image.createImage(plane, 172, 151);

				my_p[4] = Image.createImage(plane, 323, 193);
				my_p[5] = Image.createImage(plane, 516, 307);
				my_p[6] = Image.createImage(plane, 823, 276);
				my_p[7] = Image.createImage(plane, 1099, 221);
				my_p[8] = Image.createImage(plane, 1320, 206);
				my_p[9] = Image.createImage(plane, 1526, 153);
				my_p[0] = Image.createImage(plane, 1679, 263);

				my_p[1] = my_p[0];
				my_p[2] = my_p[0];
				my_p[3] = my_p[0];

				plane = null;
		} catch (Exception e) {
		} finally {
			try {
				if (is != null) is.close();
			} catch (Exception e) {}
		}
	}
	
	/**
	 * Drops the hazard-dungeon images and the side-view sprites before gameImage reloads the stage
	 * set.
	 */
	public void dongDunFree() {
		mis[0] = null;
		my_p[0] = null;
		my_p[1] = null;
		my_p[2] = null;
		my_p[3] = null;
		my_p[4] = null;
		my_p[5] = null;
		my_p[6] = null;
		my_p[7] = null;
		my_p[8] = null;
		my_p[9] = null;
		img_MF[0] = null;
		img_MF[1] = null;
		imgDong[0] = null;
		imgDong[1] = null;
		System.gc();
	}
	
	/**
	 * Sets up the hazard dungeon, where obstacles and walls cost energy. The ship starts at the
	 * left edge. Arrows are parked at x 176, so the firing rule allows a shot and the arrow loop
	 * stops at slot 0. The nine obstacle slots are parked at x -10, so the spawner sees them as
	 * free. e_cnt starts at 3, so the first obstacles appear at frame 30.
	 */
	public void dongDunjun() {
		delBackground();
		p_x = 0;
		p_y = 60;
		g.setColor(0);
		g.setClip(0, s_h, w, h);
		try {
			mis[0] = Image.createImage("/image/5.png");
			imgDong[0] = Image.createImage("/image/50.png");
			imgDong[1] = Image.createImage("/image/51.png");
		} catch (IOException e) {
		}
		
		for (i=0; i<10; i++) {
			mi_x[i] = 176;
		}
		// emyPos[0] becomes nine obstacle slots; on exit the dungeon advances c_index past the
		// black-hole wave.
		col_1 = new boolean[9];
		emyPos[0] = new int[2][9];
		em_st1 = new boolean[1];
		
		for (i=0; i<9; i++) {
			emyPos[0][0][i] = -10;
		}
		e_state = 7;
		e_cnt = 3;
			
		sPlay(11);
		setGameState(123);
	}

	/**
	 * One frame of the hazard dungeon. Two copies of each background image scroll left by speed
	 * and wrap at -176, and obstacles spawn every 30 frames until e_cnt 200. At e_cnt 251 the
	 * dungeon ends and the stage resumes at its next wave, with the stage sprites and background
	 * rebuilt.
	 */
	public void dongDunjun2() {
		if (subFlag) {
			m_index = 0;
			setGameState(110);
			subFlag = false;
		}
		// Loaded on every entry to this state, including returns from pause or help, because
		// setGameState sets init.
		if (init) {
			imgDunjunPlane();
			init = false;
		}

		g.setColor(0);
		g.fillRect(0, s_h, w, h);

		v_sx -= speed;
		if (v_sx < -176)
			v_sx = 0;
		g.drawImage(imgDong[0], v_sx, s_h, 0);
		g.drawImage(imgDong[0], v_sx + 176, s_h, 0);
		g.drawImage(imgDong[1], v_sx, s_h + 166, 0);
		g.drawImage(imgDong[1], v_sx + 176, s_h + 166, 0);

		if (e_cnt > 200) {
			// End Dunjun
			if (e_cnt > 250) {
				for (i = 0; i < 10; i++) {
					mi_x[i] = mi_y[i] = 0;
				}
				dongDunFree();
				freeImage();
				e_cnt = 0;
				c_index++;
				gameImage();
				p_x = 53;
				p_y = 105;
				p_status = power + 1;
				if (stage == 1 || stage == 4 || stage == 7) {
					drawDesert();
				} else if (stage == 2 || stage == 5 || stage == 8) {
					drawSea();
				} else if (stage == 3 || stage == 6 || stage == 9
						|| stage == 10) {
					drawSpace();
				}
				setGameState(0);
				return;
			}
		} else if (e_cnt % 30 == 0) {
			// first slot whose enemy has left the screen
			for (i = 0; i < 9; i++) {
				if (emyPos[0][0][i] < -5)
					break;
			}

			// The free slot and the next two get obstacles in three bands: y 41 to 59 with x 130
			// to 149, y 71 to 89 with x 150 to 169, and y 121 to 139 with x 165 to 184. nextInt()
			// % 10 can be negative, hence the ranges around each base; slots past 8 are skipped.
			if (i < 9) {
				col_1[i] = true;
				emyPos[0][1][i] = 40 + r.nextInt() % 10 + 1 * 10;
				emyPos[0][0][i] = 120 + Math.abs(r.nextInt() % 20) + 1 * 10;
			}
			if (i + 1 < 9) {
				col_1[i + 1] = true;
				emyPos[0][1][i + 1] = 60 + r.nextInt() % 10 + 2 * 10;
				emyPos[0][0][i + 1] = 120 + Math.abs(r.nextInt() % 20) + 3 * 10;
			}
			if (i + 2 < 9) {
				col_1[i + 2] = true;
				emyPos[0][1][i + 2] = 90 + r.nextInt() % 10 + 4 * 10;
				emyPos[0][0][i + 2] = 120 + Math.abs(r.nextInt() % 20) + 45;
			}

		}

		// Arrows sit packed from slot 0 and move right 10 a frame. The loop stops at the first
		// slot at or past x 176, and a_index, one past it, bounds the next hit check and the shift
		// in keyPressed.
		for (i = 0; mi_x[i] < 176; i++) {
			mi_x[i] += 10;
			g.drawImage(mis[0], mi_x[i] - 5, mi_y[i], 0);
		}
		a_index = i + 1;
		mi_y[i] = 120;

		for (i = 0; i < 9; i++) {
			// Obstacles move left 3 pixels a frame; the image chosen depends on the stage group
			// and the slot number.
			emyPos[0][0][i] -= 3;
			if (stage == 1 || stage == 4 || stage == 9) {
				if (i != 0 && i != 7 && i != 8) {
					if (i == 1 || i == 6 || i == 9) {
						g.drawImage(img_ST[1], emyPos[0][0][i], emyPos[0][1][i],
								0);
					} else if (i == 4 || i == 5 || i == 8) {
						g.drawImage(img_ST[2], emyPos[0][0][i], emyPos[0][1][i],
								0);
					} else if (i == 2 || i == 3 || i == 6 || i == 5) {
						g.drawImage(img_ST[3], emyPos[0][0][i], emyPos[0][1][i],
								0);
					}

				} else {
					g.drawImage(img_ST[0], emyPos[0][0][i], emyPos[0][1][i], 0);
				}
			} else if (stage == 2 || stage == 5 || stage == 10) {
				if (i != 0 && i != 6 && i != 8) {
					if (i == 1 || i == 5 || i == 9) {
						g.drawImage(img_ST[1], emyPos[0][0][i], emyPos[0][1][i],
								0);
					} else if (i == 3 || i == 7 || i == 6) {
						g.drawImage(img_ST[2], emyPos[0][0][i], emyPos[0][1][i],
								0);
					} else if (i == 2 || i == 4 || i == 1 || i == 5) {
						g.drawImage(img_ST[3], emyPos[0][0][i], emyPos[0][1][i],
								0);
					}
				} else {
					g.drawImage(img_ST[0], emyPos[0][0][i], emyPos[0][1][i], 0);
				}
			} else {
				if (i != 0 && i != 2 && i != 3) {
					if (i == 1 || i == 5 || i == 9) {
						g.drawImage(img_ST[1], emyPos[0][0][i], emyPos[0][1][i],
								0);
					} else if (i == 5 || i == 2 || i == 6) {
						g.drawImage(img_ST[2], emyPos[0][0][i], emyPos[0][1][i],
								0);
					} else if (i == 2 || i == 9 || i == 4 || i == 7) {
						g.drawImage(img_ST[3], emyPos[0][0][i], emyPos[0][1][i],
								0);
					}

				} else {
					g.drawImage(img_ST[0], emyPos[0][0][i], emyPos[0][1][i], 0);
				}
			}
		}
		// Side enemies, then collisions with the hazard rules of data 0 and an 11 by 14 box.
		enemyPlane3();
		// ship - fall
		hitCheckDunjun(0, 11, 14);
		// With no lives left the ship is moved off-screen to x -100.
		if (life < 0) {
			p_x = -100;
			energy = 0;
			if (energy == 0)
				mi_k = 0;
		} else if (start) {
			g.drawImage(my_p[p_status], p_x, p_y, 0);
			g.drawImage(img_MF[m_f], p_x, p_y + 7, Graphics.BOTTOM | Graphics.RIGHT);
			if (p_cnt > 10)
				start = false;
		} else
			g.drawImage(my_p[p_status], p_x, p_y, 0);
		if (p_status < 4 && !start) {
			g.drawImage(img_MF[m_f], p_x, p_y + 7, Graphics.BOTTOM | Graphics.RIGHT);
		}

		drawInfo();
		e_cnt++;
	}

	/**
	 * Loads the coin-dungeon background tile into img and four coin frames into img_CO from a
	 * packed 1223-byte file; the last slice, 1019 plus 204, ends at the buffer size.
	 */
	public void imgSeaDunjun() {
		InputStream is = null;
		try {
			is = this.getClass().getResourceAsStream("/byte/seadunjun.dat");

			byte[] seadunjun = new byte[1223];
			new DataInputStream(is).readFully(seadunjun);
			is.close();
			img = Image.createImage(seadunjun, 0, 424);
			img_CO[0] = Image.createImage(seadunjun, 424, 219);
			img_CO[1] = Image.createImage(seadunjun, 643, 208);
			img_CO[2] = Image.createImage(seadunjun, 851, 168);
			img_CO[3] = Image.createImage(seadunjun, 1019, 204);
			seadunjun = null;
		} catch (Exception e) {
		} finally {
			try {
				if (is != null)
					is.close();
			} catch (Exception ex) {
			}
		}
	}

	/**
	 * Drops the coin-dungeon images and the side-view sprites before gameImage reloads the stage
	 * set.
	 */
	public void seaDunFree() {
		mis[0] = null;
		my_p[0] = null;
		my_p[1] = null;
		my_p[2] = null;
		my_p[3] = null;
		my_p[4] = null;
		my_p[5] = null;
		my_p[6] = null;
		my_p[7] = null;
		my_p[8] = null;
		my_p[9] = null;
		img_CO[0] = null;
		img_CO[1] = null;
		img_CO[2] = null;
		img_CO[3] = null;
		img_MF[0] = null;
		img_MF[1] = null;
		imgSeaRock = null;
		System.gc();
	}

	/**
	 * Same setup as dongDunjun for the coin dungeon, with a rock strip as its scrolling floor,
	 * entering state 122.
	 */
	public void drawSeaDunjun() {
		delBackground();

		p_x = 0;
		p_y = 60;

		try {
			mis[0] = Image.createImage("/image/5.png");
			imgSeaRock = Image.createImage("/image/600.png");
		} catch (IOException ie) {
		}

		for (i = 0; i < 10; i++)
			mi_x[i] = 176;

		col_1 = new boolean[9];
		emyPos[0] = new int[2][9];
		em_st1 = new boolean[1];

		for (i = 0; i < 9; i++)
			emyPos[0][0][i] = -10;

		e_state = 7;
		e_cnt = 3;
		sPlay(11);
		setGameState(122);
	}

	/**
	 * One frame of the coin dungeon. The tile repeats 16 pixels apart across the top, the rock
	 * strip scrolls, and coins spawn and move like the hazard dungeon's obstacles. Each coin is
	 * drawn with a random one of four frames, so it flickers. hitCheckDunjun with data 1 collects
	 * coins on contact and costs energy only below y 175.
	 */
	public void seaDunjun2() {
		int j;
		if (subFlag) {
			m_index = 0;
			setGameState(110);
			subFlag = false;
		}
		if (init) {
			imgSeaDunjun();
			imgDunjunPlane();
			init = false;
		}

		for (i = 0; i < 11; i++) {
			g.drawImage(img, i * 16, s_h, 0);
		}

		v_sx -= speed;
		if (v_sx < -176)
			v_sx = 0;
		g.drawImage(imgSeaRock, v_sx, s_h + 170, 0);
		g.drawImage(imgSeaRock, v_sx + 176, s_h + 170, 0);

		if (e_cnt > 200) {
			// End Dunjun
			if (e_cnt > 250) {
				for (i = 0; i < 10; i++) {
					mi_x[i] = mi_y[i] = 0;
				}
				seaDunFree();
				freeImage();
				e_cnt = 0;
				c_index++;
				gameImage();
				p_x = 53;
				p_y = 105;
				p_status = power + 1;
				if (stage == 1 || stage == 4 || stage == 7) {
					drawDesert();
				} else if (stage == 2 || stage == 5 || stage == 8) {
					drawSea();
				} else if (stage == 3 || stage == 6 || stage == 9
						|| stage == 10) {
					drawSpace();
				}
				setGameState(0);
				return;
			}
		} else if (e_cnt % 30 == 0) {
			// first slot whose enemy has left the screen
			for (i = 0; i < 9; i++) {
				if (emyPos[0][0][i] < -5)
					break;
			}

			if (i < 9) {
				col_1[i] = true;
				emyPos[0][1][i] = 40 + r.nextInt() % 10 + 1 * 10;
				emyPos[0][0][i] = 120 + Math.abs(r.nextInt() % 20) + 1 * 10;
			}
			if (i + 1 < 9) {
				col_1[i + 1] = true;
				emyPos[0][1][i + 1] = 60 + r.nextInt() % 10 + 2 * 10;
				emyPos[0][0][i + 1] = 120 + Math.abs(r.nextInt() % 20) + 3 * 10;
			}
			if (i + 2 < 9) {
				col_1[i + 2] = true;
				emyPos[0][1][i + 2] = 90 + r.nextInt() % 10 + 4 * 10;
				emyPos[0][0][i + 2] = 120 + Math.abs(r.nextInt() % 20) + 45;
			}
		}

		for (i = 0; mi_x[i] < 176; i++) {
			mi_x[i] += 10;
			g.drawImage(mis[0], mi_x[i] - 5, mi_y[i], 0);
		}
		a_index = i + 1;
		mi_y[i] = 210;

		for (i = 0; i < 9; i++) {
			emyPos[0][0][i] -= 3;

			// Only live coins between y 0 and 250 are drawn.
			if (col_1[i] && emyPos[0][1][i] > 0 && emyPos[0][1][i] < 250) {
				j = Math.abs(r.nextInt()) % 4;
				g.drawImage(img_CO[j], emyPos[0][0][i], emyPos[0][1][i], 0);
			}
		}

		enemyPlane3();
		// ship - fall
		hitCheckDunjun(1, 11, 13);
		if (life < 0) {
			p_x = -100;
			energy = 0;
			if (energy == 0)
				mi_k = 0;
		} else if (start) {
			g.drawImage(my_p[p_status], p_x, p_y, 0);
			g.drawImage(img_MF[m_f], p_x, p_y + 7, Graphics.BOTTOM | Graphics.RIGHT);
			if (p_cnt > 10)
				start = false;
		} else
			g.drawImage(my_p[p_status], p_x, p_y, 0);
		if (p_status < 4 && !start) {
			g.drawImage(img_MF[m_f], p_x, p_y + 7, Graphics.BOTTOM | Graphics.RIGHT);
		}

		drawInfo();
		e_cnt++;
	}

	/**
	 * Loads the main menu title, six entry images and the cursor; drawMain draws them and mm_del
	 * frees them.
	 */
	public void mm_load() {    

		try {
			img_mt = Image.createImage("/image/300.png");
			for (i = 0; i < 6; i++) {
				img_mm[i] = Image.createImage("/image/"
						+ String.valueOf(211 + i) + ".png");
			}	        	

			img_mc = Image.createImage("/image/218.png");
		} catch (Exception e) {	
		}
	}

	/**
	 * Draws the title at the top and six entries from y 90, 15 pixels apart. The selected entry
	 * gets one cursor 14 pixels to its left and another 2 pixels past its right edge.
	 */
	public void drawMain() {
		int length = img_mm.length;
		int startX = 60;
		int startY = 90 + s_h;
		int dy = startY;
		g.drawImage(img_mt, 34, s_h + 5, 0);

		for (i = 0; i < length; i++) {
			if (m_index == i) {
				g.drawImage(img_mc, startX - 14, dy - 1, 0);
				g.drawImage(img_mc, startX + img_mm[i].getWidth() + 2, dy - 1,
						0);
			}
			g.drawImage(img_mm[i], startX, dy, 0);
			dy += 15;
		}
	}

	public void mm_del() {
		img_mt = null;
		for (i = 0; i < 6; i++) {
			img_mm[i] = null;
		}	        

		img_mc = null;
		System.gc();
	}

	/**
	 * Frame shared by the help, settings and score screens, drawn once per entry: a border, a key
	 * hint, and a header image taken from the main menu entry that was chosen (m_index), or image
	 * 213 when that image is not loaded.
	 */
	public void drawMenu() {
		if (init) {

			g.fillRect(0, 0, w, h);			

			mm_load();

			loadImage(43);
			g.drawImage(img, 2, 6, 0);
			g.setColor(216, 211, 217);
			g.drawRect(2, 25, w - 5, h - 30);			

			loadImage(107);
			g.drawImage(img, w / 2, s_h + 180, Graphics.TOP | Graphics.HCENTER);
			if (!i_flag) {
				if (img_mm[m_index] == null) {
					loadImage(213);
					g.drawImage(img, 6, 11, 0);
				} else {
					g.drawImage(img_mm[m_index], 6, 11, 0);
				}
			} else if (i_flag) {
				g.drawImage(img_mm[m_index], 6, 11, 0);
			}

			img = null;

		}
	}

	/**
	 * Help text: page 0 is an image and pages 1 to 7 are wrapped text. Arrow hints show when a
	 * next or previous page exists. The work happens once per page, since keyPressed sets init on
	 * each turn.
	 */
	public void drawConfig() {
		if (init) {
			if (m_page == 0) {
				loadImage(1000);
				g.drawImage(img, 40, s_h + 40, 0);

				loadImage(226);
				g.drawImage(img, w - 7, s_h + 180, Graphics.TOP | Graphics.RIGHT);
				img = null;
			} else if (m_page > 0) {

				String[] g_inst = { "     * Dungeon System *     When you enter the Black Hole, there is a dungeon. The dungeon has two kind."
						+ "One for heaven, the other is evil. In a dungeon,  "
						+ "  this game changes to crosswaymode. Heaven dungeon is filled with",
						"coins. You can get much more coins than normal playing. And the other(evil) dungeon has hostility objects, like rocks, flying enemies, etc. You should clear that dungeon for surviving. This Black Hole Dungeon is not",
						"# Necessary for clearing stage. (It's optional stage. You can avoid it.) But if you want to get more coins, this dungeon can be the solution.",
						"           * Item Shop *          In the ItemShop, you can upgrade weapon of spaceship. There is RedChip, BlueChip, Bomb and Missile. If you have enough coins, you can buy every items in shop. You can get coins with stage",
						"clearing score and heaven dungeon.",
						"           * Magic Shop *        You can get Magic Bead in game. If you identify Magic Bead in this shop, you can use it in next stage. When Magic Bead identified, it is set to inventory #1,2,3. In playing game, you can use this to",
						"push button #1,2,3."
								+ "The kind of magic is variety. When you get Magic Bead, its kind'll be random. * If you don't have enough coins, you can't identify Magic Bead." };
				g.setColor(0xffff00);
				paintString(g_inst[m_page - 1], 10, s_h + 35, 156, 18);

				if (m_page < 7) {
					loadImage(226);
					g.drawImage(img, w - 7, s_h + 180,
							Graphics.TOP | Graphics.RIGHT);
				}
				if (m_page > 0) {
					loadImage(227);
					g.drawImage(img, 7, s_h + 180, 0);
				}
				img = null;
				for (i = 0; i < 7; i++) {
					g_inst[i] = null;
				}
			}
		}
		init = false;
	}

	/**
	 * Settings screen, redrawn each frame: three rows 40 pixels apart, the selected one in yellow
	 * with arrows around its value. Volume is drawn as rising bars: bar i sits at x 128 + 8i with
	 * height 7 + 4i and top 45 - 4i, so every bar ends at y 52.
	 */
	public void setGame() {
		if (init) {
			init = false;
		}

		g.setColor(0, 0, 0);
		g.fillRect(4, 30, w - 10, h - 60);

		g.setColor(0xffff00);

		g.drawString("<", 110, 40 + (m_page * 40), 0);
		g.drawString(">", 155, 40 + (m_page * 40), 0);

		if (m_page == 0)
			g.setColor(0xffff00);
		else
			g.setColor(0xffffff);
		g.drawString("Sound", 15, 40, 0);
		if (s_vol > 0) {
			for (int i = 0; i < s_vol; i++) {
				g.fillRect(128 + (i * 8), 45 - (i * 4), 5, 7 + (i * 4));
			}
		} else
			g.drawString("OFF", 130, 40, 0);

		if (m_page == 1)
			g.setColor(0xffff00);
		else
			g.setColor(0xffffff);
		g.drawString("Continuity firing", 15, 80, 0);
		if (auto_s) {
			g.drawString("ON", 130, 80, 0);
		} else {
			g.drawString("OFF", 130, 80, 0);
		}

		if (m_page == 2)
			g.setColor(0xffff00);
		else
			g.setColor(0xffffff);
		g.drawString("Speed", 15, 120, 0);
		if (speed == 2) {
			g.drawString("fast", 125, 120, 0);
		} else if (speed == 1) {
			g.drawString("slow", 125, 120, 0);
		}
	}

	/**
	 * Anchor 16 | 1 is TOP | HCENTER. One row per stored score, 25 pixels apart, with level and
	 * score columns.
	 */
	public void drawScores() {
		if (init) {
			if (scores != null && scores.length > 0) {
				g.setColor(0xffff00);
				g.drawString("Level  Score", (w >> 1) + 30, 40, 16 | 1);
				g.drawLine(10, 55, w - 10, 55);

				for (int i = 0; i < scores.length; i++) {
					g.drawString((i + 1) + ".", 50, 60 + (i * 25), 0);
					g.drawString(scores[i][0] + "", 100, 60 + (i * 25), 0);

					g.drawString(scores[i][1] + "", 140, (60 + i * 25),
							16 | 1);
				}

			} else {
				g.setColor(0xffffff);
				g.drawString("There is not a data", w >> 1, 70, 16 | 1);
				g.drawString("which is stored.", w >> 1, 85, 16 | 1);
			}
			init = false;
		}
	}

	public void drawCredit() {
		if (init) {
			g.setColor(0Xffff00);
			g.drawString("(\uc8fc) Studio", 50, 60, 0);
			g.drawString("www.studio.example", w >> 1, 75, 16 | 1);
			g.drawString("(00) 0000-0000", 50, 95, 0);
			g.drawString("\uac1c\ubc1c\uc790:\ud64d\uae38\ub3d9", 50, 115, 0);
			g.drawString("dev@studio.example", 50, 135, 0);

			init = false;
		}
	}

	public void drawPause() {
		int tempY = 90;
		int tempX = 60;

		if (init) {
			System.arraycopy(em_pp[0], 0, emyPos[0][0], 0,
					emyPos[0][0].length);
			System.arraycopy(em_pp[1], 0, emyPos[0][1], 0,
					emyPos[0][1].length);

			if (g_state_p == 0)
				game_Start();
			else if (g_state_p == 102)
				drawKing();
			else if (g_state_p == 122)
				seaDunjun2();
			else if (g_state_p == 123)
				dongDunjun2();

			init = false;
		}

		g.setColor(65, 65, 65);
		g.fillRect(tempX, tempY, 60, 20);
		g.setColor(255, 255, 255);
		g.drawRect(tempX, tempY, 60, 20);
		g.setColor(0xffff00);
		g.drawString("PAUSE", tempX + 15, tempY + 3, 0);

		System.gc();
	}	

	public void subMenu() {
		i_flag = true;
		int tempY = 123;
		int tempX = 5;

		g.setColor(64, 64, 64);
		g.fillRect(tempX - 5, tempY - 5, 90, 80);
		g.setColor(255, 255, 255);
		g.drawRect(tempX - 5, tempY - 5, 90, 80);

		String[] g_list = { "Continue", "Help", "Sound", "MainMenu", "Exit" };

		int lengths = g_list.length;
		for (i = 0; i < lengths; i++) {
			if (m_index == i)
				g.setColor(0xff0000);
			else
				g.setColor(0xffff00);
			if (i == 2) {
				if (s_vol == 0) {
					g.drawString("off", tempX + 50, tempY, 0);
				} else {
					g.drawString("[" + String.valueOf(s_vol) + "]",
							tempX + 50, tempY, 0);
				}
			}
			g.drawString(String.valueOf(i + 1), tempX, tempY, 0);
			g.drawString(g_list[i], tempX + 10, tempY, 0);
			tempY += 15;
		}

		if (init) {
			if (g_state_p == 0)
				game_Start();
			else if (g_state_p == 102)
				drawKing();
			else if (g_state_p == 122)
				seaDunjun2();
			else if (g_state_p == 123)
				dongDunjun2();

			init = false;
		}

	}

	// 상점 그리기
	public void drawStore(String[] img_stage) {
		try {
			bg_Scroll();
			int x_index, y_index; // 시작x,y좌표
			int index = 17; // 인덱스 간격 

			x_index 	= 55; // 시작 x
			y_index 	= 80; // 시작 y
			if((stage == 0)||(stage == 1)||(stage == 2)||(stage == 4)
					||(stage ==5)||(stage==7)||(stage ==8)){
				g.setColor(0,0,0);
				g.drawRect(52, 68+s_h, 73, 70);
				g.setColor(0, 0, 0);
				g.fillRect(52, 68+s_h, 73, 70);
	
				if (img_stage.length == 2) {
					loadImage(107);
					g.drawImage(img, 56, 127+s_h, 0);
					loadImage(108);
					g.drawImage(img, 96, 127+s_h, 0);
					img = null;
				} else {
	
					loadImage(107);
					g.drawImage(img, 71, 127+s_h, 0);
					img = null;
				}
			}
			else{
				g.setColor(192, 192, 192);
				g.drawRect(52, 68+s_h, 73, 70);
	
				g.setColor(192 , 192, 192);
				if (img_stage.length == 2) {
					loadImage(107);
					g.drawImage(img, 56, 127+s_h, 0);
					loadImage(108);
					g.drawImage(img, 96, 127+s_h, 0);
					img = null;
				} else {
	
					loadImage(107);
					g.drawImage(img, 71, 127+s_h, 0);
					img = null;
				}
			}

	
			if((stage == 0)||(stage == 1)||(stage == 2)||(stage == 4)
					||(stage ==5)||(stage==7)||(stage ==8)){
				//img_stage 배열 길이만큼 for문 실행
				for (i = 0; i < img_stage.length; i++) {
					if (m_index == i) { // 선택부분 
						g.setColor(0, 0, 0);
						g.fillRect(52,
								y_index + (i) * index - 4, 73, 15);
					}

					g.setColor(0xffffff); // 기본 폰트색
					g.drawString((i + 1) + "", x_index + 1, y_index + i
							* index - 3, 0);
					g.drawString(img_stage[i], x_index + 10, y_index + i
							* index - 3, 0);
				}
	
			}
			else{
				//img_stage 배열 길이만큼 for문 실행
					for (i = 0; i < img_stage.length; i++) {
						if (m_index == i) { // 선택부분 
							g.setColor(140, 140, 140);
							g.fillRect(52,
									y_index + (i) * index - 4, 73, 15);
						}

						g.setColor(0xffffff); // 기본 폰트색
						g.drawString((i + 1) + "", x_index + 1, y_index + i
								* index - 3, 0);
						g.drawString(img_stage[i], x_index + 10, y_index + i
								* index - 3, 0);
					}
			}
			if(isSave){
				
				g.setColor(46, 46, 46);
				g.fillRect(58, 145, 60, 20);
				g.setColor(0xffffff); // 기본 폰트색
				g.drawRect(58, 145, 60, 20);
				g.setColor(250, 238, 5);
				g.drawString("save...", 71, 147, 0);
				if(g_cnt>3){
					isSave= false;
				}
			}
					
		} catch (Exception e) {
		}
		
	}
	
	public void loadImageStore(){ 		// 상점 아이템 이미지 
		try{
			for( i=0; i<4; i++)	img_IS[i] = Image.createImage("/image/"+(100+i)+".png");
			
			for( i=0; i<5; i++) imgMagic[i] = Image.createImage("/image/"+(111+i)+".png"); 
			
			if(i_cnt>0){
				img_MS = new Image[i_cnt];
				
				for( i=0; i<i_cnt; i++){
					img_MS[i] = Image.createImage("/image/"+(35)+".png");
				}
			}
		
		}
		catch(Exception e){}
		
	}

	public void drawStore(Image[] images, int magic_index){
		String []g_mag = new String[]{"Confirms",  "a Magic(-200)"};
		String []g_ik = new String[]{"Redchip", "bluechip", "bomb", "Missile"};
		String []g_ite = new String[]{
				"- RedMissile" ,"Use possibility(-200)",
				"- BlueMissile", "Use possibility(-200)", 
			    "- Bomb", "Use possibility(-200)",
			    "- ShotMissile", "Use possibility(-200)",
			};
		String[] g_mk = {
				"Hurricane", "Lasercut", "Panic", "Shield",  "Blackhall"
			};
		int x_index, y_index; 
		int index_y = 26; 
		int index_x = 30;
		x_index 	= 23; // 시작 x
		y_index 	= 30; // 시작 y
		
		/**
		 * - 1  2  3  4  5
		 * - 6  7  8  9  10
		 */
		g.setColor(0, 0, 0);

		if(init)
		{
				
				g.setColor(0, 0, 0); g.fillRect(0, 0, w, h);
				loadImage(43);
				// 상점 레이어 
				
				g.drawImage(img, 0, 1+s_h, 0);

				g.setColor(216, 211, 217);
	
				g.drawRect(0, 19+s_h, 172, 178);
	
				loadImage(106);
				g.drawImage(img, 115, 84+s_h, 0);

				loadImage(107);
				g.drawImage(img, 75, 180+s_h, 0);
				loadImage(108);
				g.drawImage(img, 137, 180+s_h, 0);
				if(magic_index==0) loadImage(109);
				else loadImage(110);
				g.drawImage(img, 17, 8+s_h, 0);
				img = null;

				init=false;

	 	}
		
		g.setColor(81, 81, 81);
		g.fillRect(18, 95+s_h, 142, 80);

		for( i=0; i<10; i++){
			// 인벤토리
			if(m_index == i){
				g.setColor(0xff0000);
			}else{
				g.setColor(216, 211, 217);
			}
			g.fillRect(x_index + i%5*index_x-5, y_index + (i/5)*index_y,
						20, 20);
		}

		g.setColor(0, 0, 0);
		g.fillRect(110, y_index+ index_y*2, 30, 9);
		drawNum2(coin_s, 159, y_index+ index_y*2+2);

		if(magic_index==0){
			for( i=0; i<img_IS.length; i++){

				g.drawImage(images[i], x_index + i%5*index_x+10-5, y_index + (i/5)*index_y+10,
						3);
			}


		}
		else{
			
			if(i_cnt==0){
				g.setColor(0xffffff);
				g.drawString("There is not a Magic Glass.", 25, (s_h+y_index+5+index_y*3), 0);
				return ;
			}
			
			for( i=0; i<i_cnt; i++){

				if(ma_sk[i]==0){
					g.drawImage(images[i], x_index + i%5*index_x+10-5, y_index + (i/5)*index_y+10,
						3);
				}
				else if(ma_sk[i]>0){
					g.drawImage(imgMagic[ma_sk[i]-1], x_index + i%5*index_x+10-5, y_index + (i/5)*index_y+10,
						3);
				}
			}
		}
		
		g.setColor(0xffffff);
		if(m_page ==0){
			if(magic_index == 0){
				g.drawString(g_ik[m_index], 40, (s_h+y_index+5+index_y*3), 0);
				g.drawString(g_ite[2*m_index], 80, s_h+y_index+5+index_y*3,0);
				g.drawString(g_ite[(2*m_index)+1], 40, s_h+y_index+18+index_y*3,0);
				
			}
			else{
				if(ma_sk[m_index]==0){
					g.drawString(g_mag[0], 40,  s_h+y_index+40+index_y*2, 0);
					g.drawString(g_mag[1], 43, s_h+y_index+56+index_y*2, 0);
				}
				else{
					g.drawString("[Equip]", 40,  s_h+y_index+50+index_y*2, 0);
					g.drawString(g_mk[ma_sk[m_index]-1], 80, s_h+y_index+50+index_y*2, 0);
				}
			}
		}
		else if(m_page ==1){

			if(magic_index == 0){
				g.drawString("[Buy]", 50, s_h+y_index+50+index_y*2, 0);
				g.drawString(g_ik[m_index], 90, s_h+y_index+50+index_y*2,0);
			}
			else{
				g.drawString("[OK]", 40,  s_h+y_index+30+index_y*2, 0);
				g.drawString(g_mk[ma_sk[m_index]-1], 80, s_h+y_index+30+index_y*2, 0);
				g.drawString("Inventory "+inv_num+" Equip", 40,  s_h+y_index+50+index_y*2, 0);
			}
		}
		else if(m_page ==2){
			g.drawString("Not enough coin", 30, s_h+y_index+25+index_y*3, 0);
		}

	}

	public void movePlane(int keycode){

		if(keycode==Canvas.RIGHT||keycode==Canvas.KEY_NUM6){
				if(p_x<160) p_x+=5;

			if(m_f==0) m_f=1;
			else m_f=0;
		}
		else if(keycode==Canvas.LEFT||keycode==Canvas.KEY_NUM4){
			if(p_x>0) p_x-=5;

			if(m_f==0) m_f=1;
			else m_f=0;
		}
		else if(keycode==Canvas.DOWN||keycode==Canvas.KEY_NUM8){
			m_f=1;
			if(p_y<180) p_y+=5;
			

		}
		else if(keycode==Canvas.UP||keycode==Canvas.KEY_NUM2){
			m_f=0;
			if(p_y>10) p_y-=5;
			
		}
		else{
			if(m_f==0)m_f=1;
			else m_f =0;
		}
	}
	// 특수 미사일 쏘기 

	public void shoot_MI(){

		if(mi_k==1){
			if(mi_y[0]>p_y-25) return;
			if(auto_s) if(mi_y[0] > p_y-25) return;
		}
		else{
			if(mi_y[0]>p_y-25) return;
			if(auto_s) if(mi_y[0] > p_y-25) return;
		}

			int i=0;

			for (i = a_index; i > 0; i--) {
				mi_x[i] = mi_x[i - 1];
				mi_y[i] = mi_y[i - 1];
			}
			mi_x[0] = p_x + 12;
			mi_y[0] = p_y;
			// 미사일
			if(is_mi){
				if(mm_y[0]>p_y-30) return;
				if(auto_s) if(mm_y[0] > p_y-30) return;
				i=0;
				for (i = a_index; i > 0; i--) {
					mm_x[i] = mm_x[i - 1];mm_y[i] = mm_y[i - 1];
					mm_x2[i] = mm_x2[i-1];
					mm_y2[i] = mm_y2[i-1];
				}
				mm_x[i] = p_x +10;
				mm_x2[i] = p_x+10;
				mm_y[i] = p_y;
				mm_y2[i] = p_y;
			}

	 }

    public void game_Start() {
		if(subFlag){
		    m_index=0;
		    setGameState(110);
		    subFlag=false;
		}		
    	bg_Scroll();
    	if(c_index>data[stage-1].length-1){
    		boss_p=0;
    		initKing();
    		bgKing();
    		setGameState(102);
    		return;
    	}    		
    	else {
    		for (i = 0; i < 2; i++) {
    			if(is_fit[i]){
	    			fItemY[i]++;
	            	is_fit[i]=hitCheckItem(fItemX[i]+direc[direct[i]][0],fItemY[i]+direc[direct[i]][1]);
	            	if(!is_fit[i]){
	            		if(it_k[i]==1){
	            			i_cnt++;
	            			if(i_cnt>7) i_cnt=6;
	            			sPlay(13);
	            		}else if (it_k[i]==0){
	            			energy=5;
	            			sPlay(13);
	            		}else if (it_k[i]==2){
	            			if(power<2){
	            				g.drawImage(img_up, p_x-2, p_y-1, 0);
	            				p_status++;
	            				power++;
	            			}
	            			sPlay(13);
	            		}else if (it_k[i]==3){
	            			if(b_cnt<5)b_cnt++;
	            			sPlay(13);
	            		}    			
	            	}
	            	g.drawImage(img_FI[it_k[i]], fItemX[i]+direc[direct[i]][0], fItemY[i]+direc[direct[i]][1], 0);
	    			direct[i]++;
	    			if(direct[i]>7) direct[i]=0;
    			}
    			if(fItemY[i]>200) is_fit[i]=false;
			}
        }
    	enemyPlane();
    	if(stage>3){
    		enemyPlane2();
    	}
    	for (i = 0; mi_y[i]>10; i++) {
    		mi_y[i]-=10;
    		if(mi_k==0){
    			g.drawImage(mis[3*mi_k+power], mi_x[i]-(power*((2*mi_k)+1)), mi_y[i], 0);
    		}else if(mi_k==2||mi_k==1) g.drawImage(mis[3*mi_k+power], mi_x[i]-(power*2), mi_y[i], 0);
		}
    	a_index=i+1;
    	mi_y[i]=0;
    	if(is_mi){
		try{
    		for(i=0;i<a_index;i++){
    	    	for (j = 0; j < emyPos[0][0].length; j++)
        			if(col_1[j]){
        				if(emyPos[0][0][j]>mm_x[i]-amy_w&&emyPos[0][0][j]<mm_x[i]+4&&emyPos[0][1][j]>mm_y[i]-amy_h-sh_h&&emyPos[0][1][j]<mm_y[i]+sh_h){
		        			selectSortingMissile1(i);
		        			if(e_state==6||e_state==8||e_state==7||e_state==11){
			        			if(j<2) hitCnt[j]+=3;
		        			}else {
			        			score+=5;
			        			if(e_state!=10)sPlay(12);
			        		}
			        		col_1[j]=false;
		    			}
        				else if(emyPos[0][0][j]>mm_x2[i]-amy_w&&emyPos[0][0][j]<mm_x2[i]+4&&emyPos[0][1][j]>mm_y2[i]-amy_h-sh_h&&emyPos[0][1][j]<mm_y2[i]+sh_h){
		        			selectSortingMissile2(i);
		        			if(e_state==6||e_state==8||e_state==7||e_state==11){
			        			if(j<2) hitCnt[j]+=3;
		        			}else {
		        				score+=5;
		        				if(e_state!=10)sPlay(12);
		        			}
			        		col_1[j]=false;
		    			}

        			}
	    		}
    		}catch (Exception e) {
    		}
    		for (i = 0; mm_y[i]>10; i++) {
    			mm_x[i]-=4;
    			mm_y[i]-=10;
    			if(mi_k==0) g.drawImage(img_MM[1], mm_x[i],mm_y[i], 0);
    			else if(mi_k==2)g.drawImage(mis[3*mi_k+power], mm_x[i], mm_y[i], 0);
    			else if(mi_k==1)g.drawImage(mis[3*mi_k+power], mm_x[i], mm_y[i], 0);

    		}
    		for (i = 0; mm_y2[i]>10; i++) {
    			mm_x2[i]+=4;
    			mm_y2[i]-=10;
    			if(mi_k==0) g.drawImage(img_MM[0], mm_x2[i],mm_y2[i], 0);
    			else if(mi_k==2) g.drawImage(mis[3*mi_k+power], mm_x2[i], mm_y2[i], 0);
    			else if(mi_k==1) g.drawImage(mis[3*mi_k+power], mm_x2[i], mm_y2[i], 0);

			}
    	}
    	
    	// active special item effect
    	if(is_ait){
    		int temp = em_st1.length;
        	pa_cnt++;
    		switch(a_item){
    			case 1:
    					ay-=10;
            			for(i=0;i<temp;i++)if(em_st1[i]){
    						if(em_mi[0][0][i]>ax && em_mi[0][0][i]<ax+15 && em_mi[0][1][i]>ay && em_mi[0][1][i]<ay+15)
    						em_st1[i]=false;
            				else if(em_mi[0][0][i]>ax+115 && em_mi[0][0][i]<ax+15+115 && em_mi[0][1][i]>ay && em_mi[0][1][i]<ay+15)
            				em_st1[i]=false;
						}
            			for(i=0;i<emyPos[0][0].length;i++)if(col_1[i]){
    						if(emyPos[0][0][i]>ax-amy_w && emyPos[0][0][i]<ax+15+6 && emyPos[0][1][i]>ay-amy_h && emyPos[0][1][i]<ay+15+11){
        						if(e_state==6||e_state==8||e_state==7||e_state==11){
    	    						if(i<2) hitCnt[i]+=4;
    							}else {
    								score+=5;
    	    					}col_1[i]=false;
    						}
    						else if(emyPos[0][0][i]>ax+115-amy_w && emyPos[0][0][i]<ax+15+6+115 && emyPos[0][1][i]>ay-amy_h && emyPos[0][1][i]<ay+15+11){
        						if(e_state==6||e_state==8||e_state==7||e_state==11){
	        						if(i<2) hitCnt[i]+=4;
    							}else {
    								score+=5;
    							}
	        					col_1[i]=false;
    						}	
						}
            			
            			if(ay<0) is_ait=false;
            			g.drawImage(img_HU[Math.abs(g_cnt%2)], ax, ay, 0);
            			g.drawImage(img_HU[Math.abs(g_cnt%2)], ax+115, ay, 0);
    					break;
    			case 2:
    					ay-=10;
						for( i=0;i<temp;i++)if(em_st1[i]){
    						if(em_mi[0][1][i]>=ay &&em_mi[0][1][i]<=ay+20)
    							em_st1[i]=false;
						}
            			for(i=0;i<emyPos[0][0].length;i++)if(col_1[i]){
    						if(emyPos[0][1][i]>=ay && emyPos[0][1][i]<=ay+20){
    							if(e_state==6||e_state==8||e_state==7||e_state==11){
	    							if(i<2) hitCnt[i]+=4;
    							}else {
    								score+=5;
    							}
    							col_1[i]=false;
    						}    							
    					}
            			if(ay<0) is_ait=false;
            			for (i = 0; i < 176; i+=8)
						g.drawImage(img_lc,ax+i,ay+10, 0);
						break;
    			case 3:
    					if(pa_cnt<10){
    						for(i=0;i<em_st1.length;i++){
            					em_st1[i]=false;
    						}
    						System.arraycopy(em_pp[0],0,emyPos[0][0],0,emyPos[0][0].length);
    						System.arraycopy(em_pp[1],0,emyPos[0][1],0,emyPos[0][1].length);
    					}else is_ait=false;
    					
    					break;
    			case 4:
    					if(pa_cnt<30){
    						p_cnt=8;
    						ax=p_x-1;
    						ay=p_y;
    						for(i=0;i<temp;i++)if(em_st1[i]){
	    						if(em_mi[0][0][i]>ax && em_mi[0][0][i]<ax+16 && em_mi[0][1][i]>ay && em_mi[0][1][i]<ay+16){
	    						em_st1[i]=false;
	    						}
    						}
            				for(i=0;i<emyPos[0][0].length;i++)if(col_1[i]){
    							if(emyPos[0][0][i]>ax-amy_w && emyPos[0][0][i]<ax+16 && emyPos[0][1][i]>ay-amy_h && emyPos[0][1][i]<ay+16){
        							score+=5;
		        					col_1[i]=false;
	    							if(i<2) hitCnt[i]+=4;
    							}
    						}
            				g.drawImage(img_sa,ax+2,ay+2, 0);
    					}else is_ait=false;
    					break;
    			case 5:
    					if(pa_cnt<10){
							g.drawImage(b_hole[Math.abs(g_cnt%2)],ax,ay, 0);
				        	for(i=0;i<temp;i++)if(em_st1[i]){
								if(em_mi[0][0][i]>ax && em_mi[0][0][i]<ax+29 && em_mi[0][1][i]>ay && em_mi[0][1][i]<ay+29)
				        		em_st1[i]=false;
				        	}
				        	// pull nearby enemies towards the hole
				        	if((e_state!=11&&e_state!=6&&e_state!=8&&e_state!=9)){
			    	    		for(i=0;i<emyPos[0][0].length;i++){
			    					if(emyPos[0][1][i]>s_h && emyPos[0][1][i]<130){
			    	    				if(emyPos[0][1][i]<ay+30&&emyPos[0][1][i]>ay-amy_h){
			    	    					if(emyPos[0][0][i]>=ax){
			    	    						emyPos[0][0][i]+=direc2[0][0];
			    	    						emyPos[0][1][i]+=direc2[0][1];		    	    						
			    	    					}else {
			    	    						emyPos[0][0][i]+=direc2[4][0];
			    	    						emyPos[0][1][i]+=direc2[4][1];
			    	    					}
			    	    				}else if(emyPos[0][0][i]<ax+30&&emyPos[0][0][i]>ax-amy_w){
			    	    					if(emyPos[0][1][i]>=ay){
			    	    						emyPos[0][0][i]+=direc2[2][0];
			    	    						emyPos[0][1][i]+=direc2[2][1];
			    	    					}else {
			    	    						emyPos[0][0][i]+=direc2[6][0];
			    	    						emyPos[0][1][i]+=direc2[6][1];
			    	    					}
			    	    				}else if (emyPos[0][0][i]<ax) {
			    	    					if(emyPos[0][1][i]<ay){
			    	    						emyPos[0][0][i]+=direc2[5][0];
			    	    						emyPos[0][1][i]+=direc2[5][1];
			    	    					}else {
			    	    						emyPos[0][0][i]+=direc2[3][0];
			    	    						emyPos[0][1][i]+=direc2[3][1];
			    	    					}
			    	    				}else if (emyPos[0][1][i]<ay) {
			    	    					emyPos[0][0][i]+=direc2[7][0];
			    	    					emyPos[0][1][i]+=direc2[7][1];
			    						}else {
			    	    					emyPos[0][0][i]+=direc2[4][0];
			    	    					emyPos[0][1][i]+=direc2[4][1];
			    						}
			    	    			}
			    	    			if(col_1[i]){
			    						if(emyPos[0][0][i]>ax-amy_w && emyPos[0][0][i]<ax+29 && emyPos[0][1][i]>ay-amy_h && emyPos[0][1][i]<ay+29){
			    							col_1[i]=false;
			    						}
			    					}
			    				}
    					}
    					}else is_ait=false;
    					break;
    				case 6:
    					if(pa_cnt<300){
    						for(i=0;i<a_index;i++)
    						for(j=0;j<emyPos[0][0].length;j++)if(col_1[j]){
    		    				if(emyPos[0][0][j]>mm_x[i]-amy_w&&emyPos[0][0][j]<mm_x[i]+4&&emyPos[0][1][j]>mm_y[i]-amy_h-sh_h&&emyPos[0][1][j]<mm_y[i]+sh_h){
    			        			selectSortingMissile1(i);
    			        			if(e_state==6||e_state==8||e_state==7||e_state==11){
    			        				if(j<2) hitCnt[j]+=3;
    		        				}else {
    			        				score+=5;
    			        			}
    			        			col_1[j]=false;
    		    				}
    		    				if(emyPos[0][0][j]>mm_x2[i]-amy_w&&emyPos[0][0][j]<mm_x2[i]+4&&emyPos[0][1][j]>mm_y2[i]-amy_h-sh_h&&emyPos[0][1][j]<mm_y2[i]+sh_h){
    			        			selectSortingMissile2(i);
    			        			if(e_state==6||e_state==8||e_state==7||e_state==11){
    			        				if(j<2) hitCnt[j]+=3;
    		        				}else {
    			        				score+=5;
    			        			}
    			        			col_1[j]=false;
    		    				}
    			        	}
    						for(i=0;mm_y[i]>10;i++){
    			    			mm_x[i]-=4;
    			    			mm_y[i]-=10;
    			    			if(mi_k==0) g.drawImage(img_MM[1], mm_x[i],mm_y[i], 0);
    			    			else if(mi_k==2)g.drawImage(mis[3*mi_k+power], mm_x[i], mm_y[i], 0);
    			    			else if(mi_k==1)g.drawImage(mis[3*mi_k+power], mm_x[i], mm_y[i], 0);

    			    		}
    			    		for(i=0;mm_y2[i]>10;i++){
    			    			mm_x2[i]+=4;
    			    			mm_y2[i]-=10;
    			    			if(mi_k==0) g.drawImage(img_MM[0], mm_x2[i],mm_y2[i], 0);
    			    			else if(mi_k==2) g.drawImage(mis[3*mi_k+power], mm_x2[i], mm_y2[i], 0);
    			    			else if(mi_k==1) g.drawImage(mis[3*mi_k+power], mm_x2[i], mm_y2[i], 0);

    						}
    					}else is_ait=false;
    					break;
    			case 7:
    					if (pa_cnt<6) {
    						if(pa_cnt==5){
        						g.drawImage(img_BB[Math.abs(r.nextInt()%3)],ax+17,ay, 3);
        						g.drawImage(img_BB[Math.abs(r.nextInt()%3)],ax+17,ay, 3);
        						g.drawImage(img_BB[Math.abs(r.nextInt()%3)],ax+17,ay, 3);
    						}else{
        						g.drawImage(img_BB[Math.abs(r.nextInt()%3)],ax+17,ay, 3);
        						g.drawImage(img_BB[Math.abs(r.nextInt()%3)],ax+17,ay, 3);
        						g.drawImage(img_BB[Math.abs(r.nextInt()%3)],ax+17,ay, 3);
    						}
    		            	for(i=0;i<temp;i++)if(em_st1[i]){
            					if(em_mi[0][0][i]>ax-10 && em_mi[0][0][i]<ax+38+10 && em_mi[0][1][i]>ay-5 && em_mi[0][1][i]<ay+25+25){
    								em_st1[i]=false;
    							}
    						}
            		   		for(i=0;i<emyPos[0][0].length;i++){
            		   			if(col_1[i]){
    	        					if(emyPos[0][0][i]>ax-amy_w-10 && emyPos[0][0][i]<ax+38+10&&emyPos[0][1][i]>ay-amy_h-5 && emyPos[0][1][i]<ay+25+25){
			        					if(e_state==6||e_state==8||e_state==7||e_state==11){
    			        					if(i<2) hitCnt[i]+=4;
			        					}else {
		        							score+=5;
		        						}
            							col_1[i]=false;
    	    						}
            		   			}
            		   		}
    						break;
    					}else is_ait=false;
				}
    	
    	}
    	if(life<0){
				p_y=200;
				energy=0;
    			if(energy==0) mi_k=0;
        	
        }else if(start){
        	g.drawImage(my_p[p_status],p_x,p_y, 0);
        	if(p_cnt>10)start=false;
        }else 
        	g.drawImage(my_p[p_status],p_x,p_y, 0);
        if(p_status<4) g.drawImage(img_MF[m_f],p_x+8,p_y+21, 0);
		drawInfo();
	}
    
    public boolean hitCheckItem(int x,int y){
    	if(p_status<4 && x>p_x-5&&x<p_x+12&&y>p_y-5&&y<p_y+12){
    		em_st1[i]=false;
			return false;
    	}
		return true;
    }
    public void hitCheck(int data,int w,int h){
	    for(i=0;i<a_index;i++)
    			for(j=0;j<emyPos[0][0].length;j++)
        			if(col_1[j]){
	        			if(mi_y[i]>0 && emyPos[0][0][j]>mi_x[i]-w-(2*(power*mi_k))&&emyPos[0][0][j]<mi_x[i]+sh_w+1+(2*(power*mi_k))&&emyPos[0][1][j]>mi_y[i]-h-sh_h&&emyPos[0][1][j]<mi_y[i]+sh_h){
		        			selectSorting(i);
		        			if(e_state==6||e_state==8||e_state==7||e_state==11){
			        			if(j<2)hitCnt[j]+=power+2;
		        			}else {
		        				score+=5;
		        				if(e_state!=10)sPlay(12);
		        			}
			        		col_1[j]=false;
		    			}
		    		}

		if(!start&&p_status<4){
        	int temp = em_st1.length;
        	for(i=0;i<temp;i++)if(em_st1[i]){
				if(em_mi[data][0][i]>p_x-1 && em_mi[data][0][i]<p_x+14+4 && em_mi[data][1][i]>p_y && em_mi[data][1][i]<p_y+14+4){
					em_st1[i]=false;
					energy--;
					if(energy==0){
						mi_k=0;
						sPlay(7);
						setPlayerStatus(4);
					}													
				}
			}

			for(i=0;i<emyPos[0][0].length;i++)if(col_1[i]){
				if(emyPos[0][0][i]>p_x-w+4 && emyPos[0][0][i]<p_x+18-4&&emyPos[0][1][i]>p_y-h+4 && emyPos[0][1][i]<p_y+18-4){
	    			if(e_state!=10){
     					energy=0;
     					mi_k=0;
     					sPlay(7);
     				}
     				setPlayerStatus(4);
     				col_1[i]=false;
				}
			}
		}		
    	for(i=0;i<emyPos[0][0].length;i++)if (!col_1[i]){
    		col_f1[i]++;
			if(e_state==6||e_state==11)
    						{if(col_f1[i]>5) col_f1[i]=6;}
			else {
				if(col_f1[i]>3) col_f1[i]=4;				
    			}
		}
	}

    public void hitCheck2(int w, int h) {
        for (i = 0; i < a_index; i++) {
            for (j = 0; j < 2; j++) {
                if (col_2[j]) {
                    if (mi_y[i] > 0 && emyX[j] > mi_x[i] - w - 2 * (power * mi_k) && emyX[j] < mi_x[i] + sh_w + 1 + 2 * (power * mi_k)) {
                        if (emyY[j] > mi_y[i] - h - sh_h && emyY[j] < mi_y[i] + sh_h) {
                            selectSorting(i);
                            score += 5;
                            col_2[j] = false;
                            if (e_state != 10) {
                                sPlay(12);
                            }
                        }
                    }
                }
            }
        }

        if (!start && p_status < 4) {
            for (i = 0; i < 2; i++) {
                if (em_st2[i]) {
                    if (em_x[i] > p_x - 1 && em_x[i] < p_x + 18) {
                        if (em_y[i] > p_y && em_y[i] < p_y + 20) {
                            em_st2[i] = false;
                            energy--;
                            if (energy == 0) {
                                mi_k = 0;
                                sPlay(7);
                                setPlayerStatus(4);
                            }
                        }
                    }
                }
            }
            for (i = 0; i < 2; i++) {
                if (col_2[i] == true) {
                    if (emyX[i] > p_x - w && emyX[i] < p_x + 18) {
                        if (emyY[i] > p_y - h && emyY[i] < p_y + 20) {
                            energy = 0;
                            mi_k = 0;
                            setPlayerStatus(4);
                            col_2[i] = false;
                            sPlay(7);
                        }
                    }
                }
            }
        }

        for (i = 0; i < 2; i++) {
            if (!col_2[i]) {
                col_f2[i]++;
                if (col_f2[i] > 3) {
                    col_f2[i] = 4;
                }
            }
        }
    }

    public void hitCheckBoss(int w, int h) {
        for (i = 0; i < a_index; i++) {
            if (col_1[0]) {
                if (mi_y[i] > 0 && emyPos[0][0][0] > mi_x[i] - w - 2 * (power * mi_k) && emyPos[0][0][0] < mi_x[i] + sh_w + 1 + 2 * (power * mi_k)) {
                    if (emyPos[0][1][0] > mi_y[i] - h - sh_h && emyPos[0][1][0] < mi_y[i] + sh_h) {
                        selectSorting(i);
                        hitCnt[0] += power + 2;
                        col_1[0] = false;
                    }
                }
            }
        }
        if (!start && p_status < 4) {
            for (i = 0; i < 10; i++) {
                if (em_st1[i]) {
                    if (em_mi[0][0][i] > p_x - 1 && em_mi[0][0][i] < p_x + 18) {
                        if (em_mi[0][1][i] > p_y && em_mi[0][1][i] < p_y + 18) {
                            em_st1[i] = false;
                            energy--;
                            if (energy == 0) {
                                mi_k = 0;
                                sPlay(7);
                                setPlayerStatus(4);
                            }
                        }
                    }
                }
            }
            if (col_1[0] == true) {
                if (emyPos[0][0][0] > p_x - w && emyPos[0][0][0] < p_x + 18) {
                    if (emyPos[0][1][0] > p_y - h && emyPos[0][1][0] < p_y + 18) {
                        energy = 0;
                        if (energy == 0) {
                            mi_k = 0;
                            sPlay(7);
                            setPlayerStatus(4);
                        }
                    }
                }
            }
        }
    }

    public void hitCheckDunjun(int data, int w, int h) {
        for (i = 0; i < a_index; i++) {
            for (j = 0; j < 9; j++) {
                if (col_1[j]) {
                    if (emyPos[0][0][j] > mi_x[i] - w && emyPos[0][0][j] < mi_x[i] + sh_w + 1) {
                        if (emyPos[0][1][j] > mi_y[i] - h - sh_h && emyPos[0][1][j] < mi_y[i] + sh_h) {
                            selectSorting2(i);
                            if (data == 1) {
                                col_1[j] = false;
                                sPlay(7);
                            }
                        }
                    }
                }
            }
        }

        if (!start && p_status < 4) {
            for (i = 0; i < emyPos[0][0].length; i++) {
                if (col_1[i]) {
                    if (emyPos[0][0][i] > p_x - w + 4 && emyPos[0][0][i] < p_x + 18 - 4) {
                        if (emyPos[0][1][i] > p_y - h + 4 && emyPos[0][1][i] < p_y + 8 - 4) {
                            col_1[i] = false;
                            if (data == 1) {
                                c_cnt++;
                                sPlay(13);
                            } else {
                                energy = 0;
                                if (energy == 0) {
                                    mi_k = 0;
                                    sPlay(7);
                                    setPlayerStatus(4);
                                }
                            }
                        }
                    }
                }
            }
        }

        if (data == 0) {
            if (p_y < 25 + s_h || p_y > 175 + s_h) {
                energy--;
                if (energy == 0) {
                    mi_k = 0;
                    sPlay(7);
                    setPlayerStatus(4);
                }
            }
        } else if (data == 1) {
            if (p_y > 175 + s_h) {
                energy--;
                if (energy == 0) {
                    mi_k = 0;
                    sPlay(7);
                    setPlayerStatus(4);
                }
            }
        }

    }

     public void enemyPlane(){     //적기 생성..
    	 
         if(e_cnt==1){
             
             int temp = r.nextInt() % 2;
             if(temp==0)  flag = -1;
             else  flag = 1;   

             emyPos[0] = setEmyState(this.data[stage - 1][c_index][0]);
         }
         else if(e_cnt>1){
             
             System.arraycopy(emyPos[0][0], 0, em_pp[0], 0, emyPos[0][0].length);  //x좌표
             System.arraycopy(emyPos[0][1], 0, em_pp[1], 0, emyPos[0][0].length);  //y좌표
             hitCheck(0, amy_w, amy_h);
             int length = emyPos[0][1].length;
             switch(e_state){
             case 0:
            	 for(i=0;i<4;i++){
            		 if(emyPos[0][1][i]>40){
                		 if(emyPos[0][1][i]<40+esp+1&&col_1[i])
                 			em_st1[i] = true;
                 		emyPos[0][0][i] += esp*flag;
                 	 }
                 	 emyPos[0][1][i] += esp;
                 	 g.drawImage(img_EP[col_f1[i]], emyPos[0][0][i], emyPos[0][1][i], 0);
                 	 
                 	 if(col_f1[i]==0)
                 		 g.drawImage(img_EF[Math.abs(g_cnt%2)], emyPos[0][0][i]+4, emyPos[0][1][i]-5, 0);
                 	 else if(col_f1[i]==2)
                 	     ep_hit++;
                 	 if(em_st1[i]){
                 		 em_mi[0][0][i] += (2*i*flag);
                 		em_mi[0][1][i] += 8;
                 		g.drawImage(img_EM[0], em_mi[0][0][i], em_mi[0][1][i], 0); 
                 	 }
                 	 if(!(stage!=2&&stage!=5&&stage!=8)){
                 		if(col_f1[3]==2&&!is_fit[0]&&!col_1[0]&&!col_1[1]&&!col_1[2]&&!col_1[3]){
                 	 		is_fit[0] = true;
                 	 		if((r.nextInt() % 2) ==0){
                 	 		    it_k[0] = 1;
                 	 		}else
                 	 		{
                 	 		    it_k[0] = 2;
                 	 		}
                 	 		fItemX[0] = emyPos[0][0][3];
                 	 		fItemY[0] = emyPos[0][1][3];
                 	 	    }
                 	 }
                 	    }
            		 break;
            	 case 1:
            	 if(p_x>emyPos[0][0][4])      //x좌표
                 	    emyPos[0][0][4] ++; 
                 	    else if(p_x<emyPos[0][0][4])
                 		emyPos[0][0][4] --;

                 	      for(i=0;i<8;i++){
                 		      if(emyPos[0][1][i]>=0&&emyPos[0][1][i]<esp)  
                 			em_st1[i] = true;
                 		      if(em_st1[i]){
                 	    	    	 em_mi[0][1][i] += (8+1);
                 		         g.drawImage(img_EM[0], em_mi[0][0][i], em_mi[0][1][i], 0);
                 	    	  } 
                 		      
                 	    	    g.drawImage(img_EP[col_f1[i]], emyPos[0][0][i], emyPos[0][1][i], 0);
                     	     
                     	 	 	 if(col_f1[i]==0)
                     		 g.drawImage(img_EF[Math.abs(g_cnt%2)], emyPos[0][0][i]+5, emyPos[0][1][i]-5, 0);
                     	 	 	 else if(col_f1[i]==2)
                     	 	 	 ep_hit++;
                     	 	 	emyPos[0][1][i] += esp;

                 		 	if(col_f1[3]==2&&!is_fit[0]&&!col_1[0]&&!col_1[1]&&!col_1[2]&&!col_1[3]){
                 			is_fit[0] = true;
                 			it_k[0] = 1;
                 			fItemX[0] = emyPos[0][0][3];
                 			fItemY[0] = emyPos[0][1][3];
                 	 	    }
                 	       }
                 	       
            		 break;
            	 case 2:
            	 for(i=0;i<4;i++){
            		if(emyPos[0][1][i]>=0){
            			 if(!em_st1[i]&&emyPos[0][1][i]<esp){
            			em_mi[0][1][i] = emyPos[0][1][i];
            			em_mi[0][0][i] = emyPos[0][0][i]+4;
            			 em_st1[i] = true;
	            		}
            			em_mi[0][1][i] += 8;
	            		 if  (em_st1[i]){
	            	 	g.drawImage(img_EM[0], em_mi[0][0][i], em_mi[0][1][i], 0);
	            		 }
	            	 }  
            		 }

            	 if(col_f1[3]==2&&!is_fit[0]&&!col_1[0]&&!col_1[1]&&!col_1[2]&&!col_1[3]){
            		is_fit[0] = true;
            		it_k[0] = 2;
            		fItemX[0] = emyPos[0][0][3];
            		fItemY[0] = emyPos[0][1][3];
            	    }
            	 // falls through to the shared formation movement below
            	 case 3:
            	 if(emyPos[0][1][3]<203){
            		 for(i=0;i<4;i++){
            			 if(emyPos[0][1][i]<20)
            				 emyPos[0][1][i] += esp;
            			 else if(emyPos[0][1][i]<120){
            				 emyPos[0][1][i] += esp;
            				 emyPos[0][0][i] += 3*flag;
            			 }else
            				 emyPos[0][1][i] += esp;
            			 if(emyPos[0][1][i]>=0){
            				 g.drawImage(img_EP[col_f1[i]], emyPos[0][0][i], emyPos[0][1][i], 0);
            				 if(col_f1[i]==0)
            					 g.drawImage(img_EF[Math.abs(g_cnt%2)], emyPos[0][0][i]+4, emyPos[0][1][i]-6, 0);
            				 else if(col_f1[i]==2)
            					 ep_hit++;
            			 }
            		 }
            	 }
            	 if(col_f1[3]==2&&!is_fit[0]&&!col_1[0]&&!col_1[1]&&!col_1[2]&&!col_1[3]){
            		is_fit[0] = true;
            		it_k[0] = 2;
            		fItemX[0] = emyPos[0][0][3];
            		fItemY[0] = emyPos[0][1][3];
            	    }
            		 break;
            	 case 4:
            		 for(i=0;i<2;i++){
                     	emyPos[0][1][i] += esp;
                     	 em_mi[0][1][i] += 8;     
	                     g.drawImage(img_EP[col_f1[i]], emyPos[0][0][i], emyPos[0][1][i], 0);
	                     if(col_f1[i]==2) ep_hit++;
		                     if(!is_fit[i]&&col_f1[i]==2){
		                    	   if(i == 0){
		                    			it_k[0] = 0;
		                    			}else{
		                    		    it_k[1] = 1;
		                    			}
		                    	 is_fit[i] = true;
		                     	 fItemX[i] = emyPos[0][0][i];  
		                     	 fItemY[i] = emyPos[0][1][i];
		                    }
		            		if(em_st1[i]){	
		            			g.drawImage(img_EM[0], em_mi[0][0][i], em_mi[0][1][i], 0); 
		    		                if(col_f1[i]==0)
		                	    	    g.drawImage(img_EF[Math.abs(g_cnt%2)], emyPos[0][0][i]+4, emyPos[0][1][i]-5, 0);
		            			}
		            	   }
            		 break;
            	 case 5:
            	for(i=0;i<2;i++){
            	 if(emyPos[0][1][1]>40){
            	 	    	 if(e_cnt>8) col_1[i] = false;
            	 	    	 if(e_cnt==50){
            	 	    		c_index++;
            	 	    		e_cnt = 0;
            	 	    	 }
            	 }else
            	 {
            	emyPos[0][1][i] += esp;
            	e_cnt = 2;
            	 }

            	 g.drawImage(img_EP[col_f1[i]], emyPos[0][0][i], emyPos[0][1][i], 0); 
                 if(col_f1[i]==0)
             	    	    g.drawImage(img_EF[Math.abs(g_cnt%2)], emyPos[0][0][i]+4, emyPos[0][1][i]-5, 0);
                 else if(col_f1[i]==2){
                	 score = score+20;
                 ep_hit++;
                 }
                 if (!col_1[i]) { //폭팔로 상태 변환
                 	 	 if (!isBomb[i]) {
                 	 	isBomb[i] = true;
                 	 	j = i*5;
                 	 	    if(i == 0){
                 	 		for (j = 0; j < 5; j++) { 
                 	 		em_mi[0][0][j] = emyPos[0][0][0]+3*j;
                 	 		em_mi[0][1][j] = emyPos[0][1][0]+5;
                 	 		em_st1[j] = true;
                 	 		}
                 	 		}else{
                 	 		for (j = 5; j < 10; j++) { 
                 	 		em_mi[0][0][j] = emyPos[0][0][1]+3*(j-5);
                 	 		em_mi[0][1][j] = emyPos[0][1][1]+5;
                 	 	    em_st1[j] = true;
                 	 		}	
                 	 		}
                 	 	 } else {
                 	 		if(i==0){
                 	 		for (j = 0; j < 5; j++) { 
                 	 		    if (em_st1[j]) {
                 	 		em_mi[0][0][j] += (j*2 -6);
                 	 		if (i == 0) {
                 	 		em_mi[0][1][j] += (7-Math.abs(2 - j));
                 	 		}
                 	 		g.drawImage(img_EM[0], em_mi[0][0][j],em_mi[0][1][j], 0);  
                 	 		}
                 	 		}
                 	 	}else{
                 	 		for (j = 5; j < 10; j++) { 
                 	 		if (em_st1[j]) {
                 	 		em_mi[0][0][j] += ((j - 5) * 2 - 6);
                 	 		if (i == 1) {
                 	 		em_mi[0][1][j] += (7-Math.abs(2 - (j - 5)));
                 	 		}
                 	 		g.drawImage(img_EM[0], em_mi[0][0][j], em_mi[0][1][j],0);
                 	 		}
                 	 		 }		  	 	 
                 	 	}
                 	 }
                 }
            	}
             		 break;
             	 case 6: 
                    for(i=0;i<2;i++){	     
                	 if(g_cnt<10||g_cnt>210)  emyPos[0][1][i] += esp;
             	 if(hitCnt[i]<20){
             	 	if(g_cnt%35==15){
             	 		for(j=0;j<5;j++){ 
             	 	em_mi[0][0][j +i* 5] = emyPos[0][0][i]+4*j+20;
             	 	em_mi[0][1][j +i* 5] = emyPos[0][1][i]+15;
             	 	em_st1[j + i*5] = true;
             	    }
             	    	}
             		 if(!col_1[i]){    
             	 		g.drawImage(img_MB[0], emyPos[0][0][i], emyPos[0][1][i], 0); 	
             	 	}else{
             	 		g.drawImage(img_MB[0], emyPos[0][0][i], emyPos[0][1][i], 0);
             	 	    }
             		 g.drawImage(img_SBF[Math.abs(g_cnt % 2)], emyPos[0][0][i]+5, emyPos[0][1][i]+20, 0);
              		    g.drawImage(img_SBF[Math.abs(g_cnt % 2)], emyPos[0][0][i]+56, emyPos[0][1][i]+20, 0);
              		    col_1[i] = true;
              		col_f1[i] = 0;              
             	 }else{
              		   	 g.drawImage(img_MB[col_f1[i]-1], emyPos[0][0][i]+25, emyPos[0][1][i]+10, 1|2);
              		   	 col_1[i] = false;
              		  if(col_f1[i]==2)
              			ep_hit++;
              		   if(!is_fit[i]&&col_f1[i]==2){
                	    if(i == 0)  it_k[0] = 2;
                		else it_k[1] = 3;
                	 	is_fit[i] = true;
                	 	fItemX[i] = emyPos[0][0][i]+25;
                	 	fItemY[i] = emyPos[0][1][i]+10;
                	 	score = score+20;
                	 	}   
             	     }
				   for(j=0;j<5;j++){
					em_mi[0][0][j+i*5] += (j-1-2*i);
					em_mi[0][1][j+i*5] += (7-Math.abs(1 - j + i * 2));
					if(em_st1[j+i*5])
					g.drawImage(img_EM[0], em_mi[0][0][j+i*5], em_mi[0][1][j+i*5], 0);
				   }
                    }
               if(hitCnt[0]>19&&hitCnt[1]>19) emyPos[0][1][length-1] += 5;
            
             		 break;
             	 case 7:
              	 for(i=0;i<10;i++){
              		col_1[i] = true;
              		emyPos[0][1][i] += 3; 
                        if(emyPos[0][1][i]>0&&emyPos[0][1][i]<210){  
                      	  if(stage==1||stage==4||stage==9){
                	   	      if(i==0||i==7||i==8){
                	   	    	g.drawImage(img_ST[0], emyPos[0][0][i], emyPos[0][1][i], 0);
                	   	      }else if(i==1||i==6||i==9){
                	   	    	g.drawImage(img_ST[1], emyPos[0][0][i], emyPos[0][1][i], 0);
                	   	      }else if(i==4||i==5||i==7){
                	   	    	g.drawImage(img_ST[2], emyPos[0][0][i], emyPos[0][1][i], 0);
                	   	      }else if(i==2||i==3||i==6||i==5){
                	   	    	g.drawImage(img_ST[3], emyPos[0][0][i], emyPos[0][1][i], 0);
                	   	      }
                	       }else if(stage==2||stage==5||stage==10){
                	   	      if(i==0||i==6||i==8){
                	    	    	g.drawImage(img_ST[0], emyPos[0][0][i], emyPos[0][1][i], 0);
                	   	      }else if(i==1||i==5||i==9){
                	   	    	g.drawImage(img_ST[1], emyPos[0][0][i], emyPos[0][1][i], 0);
                	   	      }else if(i==3||i==7||i==8){
                	   	    	g.drawImage(img_ST[2], emyPos[0][0][i], emyPos[0][1][i], 0);
                	   	      }else if(i==2||i==4||i==1||i==5){
                	   	  	g.drawImage(img_ST[3], emyPos[0][0][i], emyPos[0][1][i], 0);
                	   	     }
                	          }else{
                	        	  if(i==0||i==2||i==3){
                	        		g.drawImage(img_ST[0], emyPos[0][0][i], emyPos[0][1][i], 0);
                	        	  }else if(i==1||i==5||i==9){
                	        	    g.drawImage(img_ST[1], emyPos[0][0][i], emyPos[0][1][i], 0);
                	        	  }else if(i==5||i==3||i==6){
                	        	    g.drawImage(img_ST[2], emyPos[0][0][i], emyPos[0][1][i], 0);
                	          }else if(i==2||i==9||i==4||i==7){
                	        	g.drawImage(img_ST[3], emyPos[0][0][i], emyPos[0][1][i], 0);
                	          }
                	             }
                        }
              	 }
             		 break;
             	 case 8:   
            	if(stage==2||stage==5||stage==8){
             	 int data = e_cnt%30;
             	 for(i=0; i<2; i++){              //사라지는 포탑
             	 		 emyPos[0][1][i] += 1;
             	 		 g.drawImage(img_ta, emyPos[0][0][i], emyPos[0][1][i], 0); 
             	 		 if(hitCnt[i]>10){
                	    	 if(col_f1[i]==2) {
                	    		 ep_hit++; 
                    	    	 score += 10;
                	    	 }
             	 		 g.drawImage(img_EP[col_f1[i]], emyPos[0][0][i]-2, emyPos[0][1][i]-2, 0);  
             	 		 }else if(e_cnt>10 && e_cnt<125){
              	    	 switch(data){         		
              	 	     	 case 0:
              	 	     	case 5:
              	 	     	case 10: 
              	 	     		if (emyPos[0][1][i]-15 < p_y  && emyPos[0][1][i]+15>p_y)
                                    {
                                        if (emyPos[0][0][i] >= p_x) 
                                        	mi_st[(data/5)+i*5] = 0;      // 왼쪽
                                        else  
                                        	mi_st[(data/5)+i*5] = 4;      // 오른쪽
                                    }
                                    else if (emyPos[0][0][i]-15 < p_x && emyPos[0][0][i]+15 > p_x)
                                    {
                                        if (emyPos[0][1][i] >= p_y)   
                                        	mi_st[(data/5)+i*5] = 2; // 위 
                                        else
                                        	mi_st[(data/5)+i*5] = 6; // 아래                          
                                    }
                                    else if (emyPos[0][0][i] < p_x) 
                                    {
                                        if (emyPos[0][1][i] < p_y) {
                                        	mi_st[(data/5)+i*5] = 5; 
                                            // 오른쪽밑
                                        }
                                        else {
                                        	mi_st[(data/5)+i*5] = 3; 
                                            // 오른쪽위
                                        }
                                    }
                                    else
                                    {
                                        if (emyPos[0][1][i] < p_y)        
                                        	mi_st[(data/5)+i*5] = 7; // 왼쪽밑
                                        else               
                                        	mi_st[(data/5)+i*5] = 1; // 왼쪽위
                                    }
              	 	     		em_st1[(data/5)+i*5] = true;
              	 	     	em_mi[0][0][(data/5)+i*5] = emyPos[0][0][i]+3; 
              	 	        em_mi[0][1][(data/5)+i*5] = emyPos[0][1][i]+3 ;      //총구 위치
              	 	        can_flag[i] = mi_st[(data/5)+i*5];
              	 	     	 break;
              	    	 }  
              	    	 if(!col_1[i]){    
              	    	 		g.drawImage(img_CA[i], emyPos[0][0][i], emyPos[0][1][i], 0); 
              	    	 		col_1[i] = true;
              	    	 		col_f1[i] = 0;  
              	    	 	}else{
              	    	 		g.drawImage(img_CA[i], emyPos[0][0][i], emyPos[0][1][i], 0);
              	    	 	    }
              	 	 }else{
              	 		col_1[i] = true;
              	 		col_f1[i] = 0;  
              	 		g.drawImage(img_CA[i], emyPos[0][0][i], emyPos[0][1][i], 0); 
              	     }
             	}
        
             	 for(i=0;i<10;i++){
        			 em_mi[0][0][i] += direc2[mi_st[i]][0];
        			 em_mi[0][1][i] += direc2[mi_st[i]][1];
                	 if(em_st1[i])
               	         g.drawImage(img_EM[0], em_mi[0][0][i], em_mi[0][1][i], 0); 
        		}
             	 
             	length = speed;
                for(i=2; i<4; i++){     
                    emyPos[0][1][i] += esp;
                    if( emyPos[0][1][i] > s_h)
                    {
                         if(emyPos[0][0][i] > p_x) emyPos[0][0][i] --;
                         else if(emyPos[0][0][i] < p_x)  emyPos[0][0][i] ++;
                    }
                    
                    g.drawImage(img_EP[col_f1[2]], emyPos[0][0][i], emyPos[0][1][i], 0); 
               }
                }else{
                	int data = e_cnt%30;
                	for(i=0; i<2; i++){
                		emyPos[0][1][i] += 1;
                	}
                    for(i=0;i<10;i++){
            			 em_mi[0][0][i] += direc2[mi_st[i]][0];
            			 em_mi[0][1][i] += direc2[mi_st[i]][1];
                	if(em_st1[i])
                   	         g.drawImage(img_EM[0], em_mi[0][0][i], em_mi[0][1][i], 0); 
                	}
                    length = speed;
                    for(i=2; i<4; i++){     
                    emyPos[0][1][i] += esp;
                    if( emyPos[0][1][i] > s_h)
                    {
                         if(emyPos[0][0][i] > p_x) emyPos[0][0][i] --;
                        else if(emyPos[0][0][i] < p_x)  emyPos[0][0][i] ++;
                    }
                    
                    g.drawImage(img_EP[col_f1[2]], emyPos[0][0][i], emyPos[0][1][i], 0); 
                 }
                }
             		 break;
             	 case 9:
             		 for(i=0;i<6;i++){
             			 if(emyPos[0][1][i]<30)   
             			emyPos[0][1][i] += esp;
             		 else emyPos[0][1][i] += 15;
             		 if(col_f1[i]>0){
             			if(emyPos[0][1][i]>30)	 emyPos[0][1][i] -= 13;
             			 if(col_f1[i]==2)ep_hit++;
             			 g.drawImage(img_EP[col_f1[i]], emyPos[0][0][i], emyPos[0][1][i], 0);
             		 }else{
             		g.drawImage(img_LP[Math.abs(g_cnt%2)], emyPos[0][0][i], emyPos[0][1][i], 0);
            	    g.drawImage(img_EF[Math.abs(g_cnt%2)], emyPos[0][0][i]+1, emyPos[0][1][i]-5, 0);
             			 }
             	 }  
              		 break;
             	 case 10:
              		if(p_y>emyPos[0][1][0]-20&&p_y<emyPos[0][1][0]+30){
    					if(p_x>emyPos[0][0][0]-15&&p_x<emyPos[0][0][0]+30){
    						if(p_status>3){
    							if(!start){
    							    start = true;
    							p_cnt = 0;
    							}
    							p_status = 1;
    						}
    						
    					if(start&&(p_cnt>2)){
    						
    						if((r.nextInt()%2)==0)
    							dongDunjun();
    						else drawSeaDunjun();
    						
    						e_state = 100;
    						a_index = 0;
    						for(i=0;i<10;i++) mi_x[i] = 210;
    						return;
    					}
    					}
    				}
              		 col_1[0] = true;
              		 emyPos[0][1][0] += 3;   
               	    g.drawImage(b_hole[Math.abs(g_cnt%2)], emyPos[0][0][0], emyPos[0][1][0], 0);
             		 break;
             	case 11:
              		 if(g_cnt<15||g_cnt>200) emyPos[0][1][0] += esp;
 					    else{
 					    	if(emyPos[0][0][0]<10) flag *= -1;
 					    	else if(emyPos[0][0][0]>90) flag *= -1;
 					    	if(emyPos[0][0][0]==50){
 					    		if(r.nextInt()%20==5) flag = -1;
 					    		else if(r.nextInt()%20==7) flag = 1;
 					    		else flag = 0;
 					    	}
 					    	
 					    	emyPos[0][0][0] += flag;
 					    	if(emyPos[0][0][0]>50) emyPos[0][1][0] -= flag;
 					    	else if(emyPos[0][0][0]<50) emyPos[0][1][0] += flag;
 					    }
 					  if(hitCnt[0]<(20)){
                	    		 if(g_cnt%30==15){
                	 			 for(j=0;j<5;j++){ 
                	 				  em_mi[0][0][j] = emyPos[0][0][0] +4*j;
                                      em_mi[0][1][j] = emyPos[0][1][0]+10;
                	 			  em_st1[j] = true;
                	 		  }
                                   em_st1[6] =  em_st1[5] = true;
                  				 em_mi[0][0][5] = emyPos[0][0][0];
                  				 em_mi[0][0][6] = emyPos[0][0][0]+20;
                  				 em_mi[0][1][5] = em_mi[0][1][6] = emyPos[0][1][0];
                  				 }
                        
        				 em_mi[0][1][5] += 7;
        				 em_mi[0][1][6] += 7;
        				 
        				 for(j=0;j<5;j++){
        					  em_mi[0][0][j] = em_mi[0][0][j] + (j-2)*2;
                			  em_mi[0][1][j] = em_mi[0][1][j] +(7-Math.abs(2 - j));
                			  if(em_st1[j])
                		 	      	    	 g.drawImage(img_EM[0], em_mi[0][0][j], em_mi[0][1][j], 0); 
        				   }
        				 if(em_st1[5]) g.drawImage(img_EM[0], em_mi[0][0][5], em_mi[0][1][5], 0);
        		 	      if(em_st1[6]) g.drawImage(img_EM[0], em_mi[0][0][6], em_mi[0][1][6], 0);
        				  
        		 	     if(!col_1[0]){    
        		 	   		g.drawImage(img_mb2, emyPos[0][0][0], emyPos[0][1][0], 0); 	
        		 	   	}else{
        		 	   		g.drawImage(img_mb2, emyPos[0][0][0], emyPos[0][1][0], 0);
        		 	   	    }
        		   	    	col_1[0] = true;
        		   	    	col_f1[0] = 0;
        		   	    	
	                     }else{              
	                 	   if(col_f1[0]>5) col_f1[0] = 5;
                 		  if(col_f1[0]==2) ep_hit++;
                 		g.drawImage(img_MB[col_f1[0]], emyPos[0][0][0]+25, emyPos[0][1][0]+10, 1|2); 
                 		 col_1[0] = false;
                 		   if(!is_fit[0]&&col_f1[0]==2){
                 	    		it_k[0] = 0;
                 	    		score = score+20;
                 	 			is_fit[0] = true;
	                 	 		fItemX[0] = emyPos[0][0][0]+25;
	                 	 		fItemY[0] = emyPos[0][1][0]+10;
	                 		}       
	               	    }
        		 	   if(hitCnt[0]>19) emyPos[0][1][length-1] += 5;
        		   		 break;
             }

    	if(emyPos[0][1][length - 1] > 200) {
            c_index++;
            e_cnt=0;
        }
        }
        e_cnt++;
    }

	public void enemyPlane2() {
		int temp = 0;
		if (stage < 3)
			temp = 0;
		else if (stage < 7)
			temp = 1;
		else
			temp = 2;
		hitCheck2(15, 15);
		try {
			for (i = 0; i < temp; i++) {
				if (emyY[i] > 10 && emyY[i] < 10 + 1 + esp && col_f2[i] == 0) {
					if (stage > 4)
						em_st2[i] = true;
					em_x[i] = emyX[i] + 4;
					em_y[i] = emyY[i];
				}
				em_y[i] = em_y[i] + 10;
				if (em_st2[i])
					g.drawImage(img_EM[0], em_x[i], em_y[i], 0);
				if (p_x < emyX[0])
					emyX[i] = emyX[i] - 1;
				else if (p_x > emyX[0])
					emyX[i] = emyX[i] + 1;
				emyY[i] = emyY[i] + esp;
				if (col_f2[i] == 0) {
					g.drawImage(img_EC[Math.abs(e_cnt % 2)], emyX[i], emyY[i],
							0);
				} else {
					if (col_f2[i] == 2)
						ep_hit++;
					g.drawImage(img_EP[col_f2[i]], emyX[i], emyY[i], 0);
				}
				if (emyY[i] > 210) {
					if (stage == 10) {
						if (hitCnt[0] > 200)
							break;
					} else if (c_index >= data[stage - 1].length)
						break;
					emyY[i] = -30;
					col_2[i] = true;
					col_f2[i] = 0;
					ep_num++;
				}
			}
		} catch (Exception ex) {
		}
	}

	public void enemyPlane3() {
		int temp = 0;
		if (stage < 3)
			temp = 1;
		else if (stage < 7)
			temp = 1;
		else
			temp = 2;
		hitCheck2(15, 15);
		try {
			for (i = 0; i < temp; i++) {
				if (emyX[i] > 10 && emyX[i] < 10 + 1 + esp && col_f2[i] == 0) {
					if (stage > 4)
						em_st2[i] = true;
					em_x[i] = emyX[i];
					em_y[i] = emyY[i] + 4;
				}
				em_x[i] = em_x[i] - 10;
				if (em_st2[i])
					g.drawImage(img_EM[0], em_x[i], em_y[i], 0);
				if (p_y < emyY[0])
					emyY[i] = emyY[i] - 1;
				else if (p_y > emyY[0])
					emyY[i] = emyY[i] + 1;
				emyX[i] = emyX[i] - esp;
				if (col_f2[i] == 0) {
					g.drawImage(img_EC[Math.abs(e_cnt % 2)], emyX[i], emyY[i],
							0);
				} else {
					if (col_f2[i] == 2)
						ep_hit++;
					g.drawImage(img_EP[col_f2[i]], emyX[i], emyY[i], 0);
				}
				if (emyX[i] < -30) {
					if (stage == 10) {
						if (hitCnt[0] > 200)
							break;
					} else if (c_index >= data[stage - 1].length)
						break;
					emyX[i] = 210;
					col_2[i] = true;
					col_f2[i] = 0;
					ep_num++;
				}
			}
		} catch (Exception ex) {
		}
	}

	public void selectSorting(int x) {
		mi_x[x] = 0;
		mi_y[x] = 0;
		int tempp;
		for (int i = x; i < a_index; i++)
			if (mi_y[i] < mi_y[i + 1]) {
				tempp = mi_x[i];
				mi_x[i] = mi_x[i + 1];
				mi_x[i + 1] = tempp;
				tempp = mi_y[i];
				mi_y[i] = mi_y[i + 1];
				mi_y[i + 1] = tempp;
			}
	}

	public void selectSorting2(int x) {
		mi_x[x] = 0;
		mi_y[x] = 0;
		int tempp;
		for (int i = x; i < a_index; i++)
			if (mi_x[i] > mi_x[i + 1]) {
				tempp = mi_x[i];
				mi_x[i] = mi_x[i + 1];
				mi_x[i + 1] = tempp;
				tempp = mi_y[i];
				mi_y[i] = mi_y[i + 1];
				mi_y[i + 1] = tempp;
			}
	}

	public void selectSortingMissile1(int y) {
		mm_x[y] = 0;
		mm_y[y] = 0;
		int tempp;
		for (int i = y; i < 9; i++)
			if (mm_x[i] > mm_x[i + 1]) {
				tempp = mm_x[i];
				mm_x[i] = mm_x[i + 1];
				mm_x[i + 1] = tempp;
				tempp = mm_y[i];
				mm_y[i] = mm_y[i + 1];
				mm_y[i + 1] = tempp;
			}
	}

	public void selectSortingMissile2(int y) {
		mm_x2[y] = 0;
		mm_y2[y] = 0;
		int tempp;
		for (int i = y; i < 9; i++)
			if (mm_x2[i] > mm_x2[i + 1]) {
				tempp = mm_x2[i];
				mm_x2[i] = mm_x2[i + 1];
				mm_x2[i + 1] = tempp;
				tempp = mm_y2[i];
				mm_y2[i] = mm_y2[i + 1];
				mm_y2[i + 1] = tempp;
			}
	}

	public void initKing() {
		emyPos[0] = new int[2][1];
		em_st1 = new boolean[10];
		col_1 = new boolean[1];
		col_1[0] = true;
		hitCnt[0] = 0;
		flag = 1;
		e_cnt = 0;
		k_b_cnt = 0;
		for (i = 0; i < 10; i++)
			em_st1[i] = false;
	}

	public void bgKing() {
		if (stage == 10)
			boss_p = boss_p + 1;
		else if (stage < 10) {
			if (stage == 1 || stage == 4 || stage == 7 || stage == 3
					|| stage == 6 || stage == 9)
				boss_p = 1;
			else
				boss_p = 2;
		}
		try {
			if (boss_p == 1) {
				img_bo = Image.createImage("/image/27.png");
				img_la = Image.createImage("/image/28.png");
				amy_w = 67;
				amy_h = 29;
				emyPos[0][0][0] = 50;
				emyPos[0][1][0] = -30;
				sPlay(4);
			} else if (boss_p == 2) {
				img_bo = Image.createImage("/image/92.png");
				amy_w = 33;
				amy_h = 54;
				emyPos[0][0][0] = 45;
				emyPos[0][1][0] = -30;
				sPlay(4);
			} else if (boss_p == 3) {
				img_bo = null;
				img_la = null;
				img_bo = Image.createImage("/image/204.png");
				img_la = Image.createImage("/image/205.png");
				img_ast = Image.createImage("/image/221.png");
				amy_w = 140;
				amy_h = 35;
				emyPos[0][0][0] = -10;
				emyPos[0][1][0] = -30;
				sPlay(14);
			}
			img_CO[0] = Image.createImage("/image/206.png");
			img_hp = Image.createImage("/image/207.png");
			img_pe = Image.createImage("/image/208.png");
			img_mp = Image.createImage("/image/209.png");
			img_sc = Image.createImage("/image/220.png");
			img_to = Image.createImage("/image/9.png");
			if (stage < 10)
				hit_p = (ep_hit * 100) / ep_num;
			if (hit_p < 70)
				pe_cnt = 4;
			else if (hit_p < 90)
				pe_cnt = 8;
			else if (hit_p < 100)
				pe_cnt = 12;
			else
				pe_cnt = 16;
			img_EP[0] = null;
			img_LP[0] = null;
			img_LP[1] = null;
			img_mb2 = null;
			img_MB[0] = null;
			img_ta = null;
			for (i = 0; i < 2; i++)
				img_CA[i] = null;
			System.gc();
		} catch (Exception ex) {
		}
	}

	public void freeKing() {
		img_bo = null;
		img_la = null;
		img_ast = null;
		img_CO[0] = null;
		img_hp = null;
		img_pe = null;
		img_mp = null;
		img_sc = null;
		img_to = null;
		System.gc();
	}

	public void drawKing() {
		int k=0;

		if (subFlag) {

			m_index = 0;
			setGameState(110);
			subFlag = false;
		}

		e_cnt++;
		bg_Scroll();

		// Snapshot of the boss position before this frame's movement. Item 3 copies it back
		// below, so the boss cannot move while that item lasts.
		System.arraycopy(emyPos[k][0], 0, em_pp[0], 0, emyPos[0][0].length);
		System.arraycopy(emyPos[k][1], 0, em_pp[1], 0, emyPos[0][0].length);

		if (p_y > 0) {
			if (boss_p==1)
				hitCheckBoss(67,29);
			else if (boss_p==2)
				hitCheckBoss(33,54);
			else if (boss_p==3)
				hitCheckBoss(140,35);
		}
		
		if (boss_p == 3) {
			if (s_h-5 > emyPos[k][1][0] && hitCnt[k] < 151)
				emyPos[k][1][0]++;
			else
				bossPatternLast();
		} else if (s_h+5 > emyPos[k][1][0] && hitCnt[k] < 151)
			emyPos[k][1][0]++;
		else {
			if (boss_p == 1)
				bossPattern1();
			else if (boss_p == 2)
				bossPattern2();

		}

		// Player shots are packed from index 0 and the run ends at the first slot at or below y
		// 10. That slot is zeroed and a_index is one past it, so the hit loop in hitCheckBoss also
		// checks the end slot.
		for (i = 0; mi_y[i] > 10; i++) {
			mi_y[i] -= 10;
			g.drawImage(mis[3 * mi_k + power ], mi_x[i] - power , mi_y[i], 0);
		}
		a_index = i + 1;
		mi_y[i] = 0;

		if (stage == 10 && hitCnt[k] > 150&& boss_p<3) {

			if ((++k_b_cnt )< 15) {
				// This increment cancels the decrement below, so the defeated boss holds still
				// while it explodes. Pre-increment gives 14 frames of blasts, and the hull shows
				// for the first 9 of them.
				emyPos[k][1][0]++;
				if(k_b_cnt <10)
					g.drawImage(img_bo, emyPos[0][0][0], emyPos[0][1][0],
							0);
				g.drawImage(img_MB[Math.abs(r.nextInt() % 4) + 1],
						emyPos[0][0][0]+10, emyPos[0][1][0], Graphics.HCENTER | Graphics.VCENTER);
				g.drawImage(img_MB[Math.abs(r.nextInt() % 4) + 1],
						emyPos[0][0][0]+img_bo.getWidth()-10, emyPos[0][1][0], Graphics.HCENTER | Graphics.VCENTER);
				g.drawImage(img_MB[Math.abs(r.nextInt() % 4) + 1],
						emyPos[0][0][0]+img_bo.getWidth()/2, emyPos[0][1][0]+img_bo.getHeight()-10, Graphics.HCENTER | Graphics.VCENTER);
				g.drawImage(img_MB[Math.abs(r.nextInt() % 4) + 1],
						emyPos[0][0][0]+img_bo.getWidth()/2, emyPos[0][1][0]+img_bo.getHeight()-30, Graphics.HCENTER | Graphics.VCENTER);
			}

		}
		else if (stage == 10 && hitCnt[k] > 500&& boss_p==3) {

			if ((++k_b_cnt )< 15) {
				emyPos[k][1][0]++;
				if(k_b_cnt <10)
					g.drawImage(img_bo, emyPos[0][0][0], emyPos[0][1][0],
							0);
				g.drawImage(img_MB[Math.abs(r.nextInt() % 4) + 1],
						emyPos[0][0][0]+30, emyPos[0][1][0]+15, Graphics.HCENTER | Graphics.VCENTER);
				g.drawImage(img_MB[Math.abs(r.nextInt() % 4) + 1],
						emyPos[0][0][0]-30+img_bo.getWidth(), emyPos[0][1][0]+15, Graphics.HCENTER | Graphics.VCENTER);
				g.drawImage(img_MB[Math.abs(r.nextInt() % 4) + 1],
						emyPos[0][0][0]+15, emyPos[0][1][0]+20, Graphics.HCENTER | Graphics.VCENTER);
				g.drawImage(img_MB[Math.abs(r.nextInt() % 4) + 1],
						emyPos[0][0][0]-25+img_bo.getWidth(), emyPos[0][1][0]+15, Graphics.HCENTER | Graphics.VCENTER);
				g.drawImage(img_MB[Math.abs(r.nextInt() % 4) + 1],
						emyPos[0][0][0]+img_bo.getWidth()/2, emyPos[0][1][0]+img_bo.getHeight()/2, Graphics.HCENTER | Graphics.VCENTER);
				g.drawImage(img_MB[Math.abs(r.nextInt() % 4) + 1],
						emyPos[0][0][0]+img_bo.getWidth()/2, emyPos[0][1][0]+img_bo.getHeight()-10, Graphics.HCENTER | Graphics.VCENTER);
				g.drawImage(img_MB[Math.abs(r.nextInt() % 4) + 1],
						emyPos[0][0][0]+img_bo.getWidth()/2, emyPos[0][1][0]+img_bo.getHeight()-30, Graphics.HCENTER | Graphics.VCENTER);
				g.drawImage(img_MB[Math.abs(r.nextInt() % 4) + 1],
						emyPos[0][0][0]+35, emyPos[0][1][0]+35, Graphics.HCENTER | Graphics.VCENTER);
				g.drawImage(img_MB[Math.abs(r.nextInt() % 4) + 1],
						emyPos[0][0][0]-35+img_bo.getWidth(), emyPos[0][1][0]+35, Graphics.HCENTER | Graphics.VCENTER);
			}

		}
		else {
			if (col_1[0])
				g.drawImage(img_bo, emyPos[0][0][0], emyPos[0][1][0],
						0);
			else {
				g.drawImage(img_bo, emyPos[0][0][0], emyPos[0][1][0],
						0);
				col_1[0] = true;
			}
		}

		if (boss_p == 3) {
			enemyPlane2();
		}

		for (i = 0; i < 10; i++) {
			if (em_st1[i])
				g.drawImage(img_EM[0], em_mi[0][0][i], em_mi[0][1][i],
						0);
		}

		if (life < 0) {

			p_y = 200;
			energy = 0;
			if (energy == 0)
				mi_k = 0;

		} else {
			if (start) {
				g.drawImage(my_p[p_status], p_x,
						p_y, 0);
				if (p_cnt > 10)
					start = false;
			} else {

				g.drawImage(my_p[p_status], p_x,
						p_y, 0);

			}

		}

		if (p_status < 4) {
		    g.drawImage(img_MF[m_f], p_x + 8, p_y + 21, 0);
		}

		if (hitCnt[k] > 150+stage%10*10 && boss_p<3|| hitCnt[k] > 500 && boss_p==3) {

			emyPos[k][1][k]--;

			if (emyPos[k][1][0] < -10) {
				if (stage == 10 && boss_p<3) {

					if (emyPos[k][1][0] < -40) {
						g_cnt = 0;
						freeKing();
						initKing();
						bgKing();
					}

				}
				else {

					if (init) {
						sPlay(8);
						init = false;
					}
					g.setColor(0);
					g.drawRect(52, 68+s_h, 73, 70);
					g.setColor(0);
					g.fillRect(52, 68+s_h, 73, 70);
					if (boss_p==3) {
						g.drawImage(img_ast, 62, 73, 0);
						g.drawImage(img_sc, 72, 73, 0);
					} else {

						g.drawImage(imgNum[stage], 64, 74, 0);
						g.drawImage(img_sc, 72, 73, 0);
					}

					g.drawImage(img_CO[0], 68, 87, 0);
					if (hit_p == 0) {
						drawNum2(c_cnt + pe_cnt, 87, 87);
						drawNum2((c_cnt + pe_cnt)*50 + i_cnt*100, 111, 129);
					} else
						drawNum2(c_cnt, 87, 87);
					g.drawImage(img_mp, 92, 89, 0);
					drawNum2(50, 111, 87);
					g.drawImage(img_FI[1], 68, 102, 0);
					g.drawImage(imgNum[i_cnt], 84, 101, 0);
					g.drawImage(img_mp, 92, 102, 0);
					drawNum2(100, 111, 101);
					g.drawImage(img_hp, 68, 115, 0);
					if (emyPos[k][1][0] < -20) {

						if (hit_p > 0)
							hit_p -= 4;

						if (hit_p < 1)
							hit_p = 0;
					}

					drawNum2(hit_p, 101, 116);
					g.drawImage(img_pe, 106, 117, 0);
					g.setColor(16777215);
					g.drawLine(64, 125, 115, 125);
					g.drawImage(img_to, 68, 129, 0);

					if (emyPos[k][1][0] < -55) {
						p_y -= m_page * (m_page) / 3;
						m_page++;
						if (p_y < -200) {
							if(boss_p==3){
								sPlay(9);
								freeKing();
								e_cnt=0;
								freeImage();

								setGameState(107);
	
							}else{
								coin_s = coin_s+ (c_cnt + pe_cnt)*50;
								score += ((c_cnt + pe_cnt)*50 + i_cnt*100);
								ma_sk=new int[i_cnt];
								
								freeKing();
								freeImage();
							
								loadImageStore();
								m_index = 0;
								setGameState(116);
							}
							
							writeScore();
							return;
						}
					}
				}
			}

		} else if (e_cnt < 10) {
			if (g_cnt % 2 == 0) {
				loadImage(135);
				g.drawImage(img, 93, 100, Graphics.HCENTER | Graphics.VCENTER);
				img = null;
			}
		}
		
		

		if (is_mi) {
			try {

				for (i = 0; i < a_index; i++) {
					for (j = 0; j < emyPos[k][0].length; j++) {
						if (col_1[j]) {

							if (emyPos[k][0][j] > mm_x[i] - amy_w
									&& emyPos[k][0][j] < mm_x[i] + 4
									&& emyPos[k][1][j] > mm_y[i] - amy_h - sh_h
									&& emyPos[k][1][j] < mm_y[i] + sh_h) {
								selectSortingMissile1(i);
								if (e_state == 6 || e_state == 7 || e_state == 8 || e_state == 11) {
									if(j<2)
										hitCnt[j] = hitCnt[j] + 3;
								}
								else {
									score += 5;
									if(e_state!=10)
										sPlay(12);
								}
								col_1[j] = false;
							}
							else if (emyPos[k][0][j] > mm_x2[i] - amy_w
									&& emyPos[k][0][j] < mm_x2[i] + 4
									&& emyPos[k][1][j] > mm_y2[i] - amy_h - sh_h
									&& emyPos[k][1][j] < mm_y2[i] + sh_h) {
								selectSortingMissile2(i);
								if (e_state == 6 || e_state == 7 || e_state == 8 || e_state == 11) {
									if(j<2)
										hitCnt[j] = hitCnt[j] + 3;
								}
								else {
									score += 5;
									if(e_state!=10)
										sPlay(12);
								}
								col_1[j] = false;
							}
							
						}
					}
				}

				for (i = 0; mm_y[i] > 10; i++) {

					mm_x[i] -= 4;
					mm_y[i] -= 10;

					if (mi_k == 0)
						g.drawImage(img_MM[1], mm_x[i], mm_y[i],
								0);
					else if (mi_k == 2)
						g.drawImage(mis[3 * mi_k + power], mm_x[i],
								mm_y[i], 0);
					else if (mi_k == 1)
						g.drawImage(mis[3 * mi_k + power ], mm_x[i], mm_y[i],
								0);
				}

				for (i = 0; mm_y2[i] > 10; i++) {

					mm_x2[i] += 4;
					mm_y2[i] -= 10;

					if (mi_k == 0)
						g.drawImage(img_MM[0], mm_x2[i], mm_y2[i],
								0);
					else if (mi_k == 2)
						g.drawImage(mis[3 * mi_k + power], mm_x2[i],
								mm_y2[i], 0);
					else if (mi_k == 1)
						g.drawImage(mis[3 * mi_k + power], mm_x2[i],
								mm_y2[i], 0);

				}

			} catch (Exception e) {
			}

		}

		if (is_ait) {

			int temp = em_st1.length;

			pa_cnt++;
			switch (a_item) {
			// Two 15x15 bullet-clearing boxes sit 115 apart and rise 10 per frame until they pass
			// the top.
			case 1:
				ay -= 10;

				for (i = 0; i < temp; i++) {
					if (em_st1[i]) {
						if (em_mi[0][0][i] > ax
								&& em_mi[0][0][i] < ax + 15
								&& em_mi[0][1][i] > ay
								&& em_mi[0][1][i] < ay + 15)
							em_st1[i] = false;
						else if (em_mi[0][0][i] > ax + 115
								&& em_mi[0][0][i] < ax + 15 + 115
								&& em_mi[0][1][i] > ay
								&& em_mi[0][1][i] < ay + 15)
							em_st1[i] = false;
					}
				}

				for (i = 0; i < 1; i++) {
					if (col_1[0]) {
						if (emyPos[k][0][0] > ax - amy_w
								&& emyPos[k][0][0] < ax + 21
								&& (emyPos[k][1][0]) > ay - amy_h
								&& (emyPos[k][1][0]) < ay + 26){
							hitCnt[0] += 8;
							col_1[0] = false;
						} else if (emyPos[k][0][0] > ax + 115 - amy_w
								&& emyPos[k][0][0] < ax + 21 + 115
								&& (emyPos[k][1][0]) > ay - amy_h
								&& (emyPos[k][1][0]) < ay + 26){
							hitCnt[0] += 8;
							col_1[0] = false;
						}
					}
				}

				if (ay < 0){
					is_ait = false;
				}

				g.drawImage(img_HU[Math.abs(g_cnt % 2)], ax, ay,
						0);
				g.drawImage(img_HU[Math.abs(g_cnt % 2)], ax + 115, ay,
						0);

				break;

			case 2:
				ay -= 10;
				for (i = 0; i < temp; i++) {
					if (em_st1[i]) {
						if (em_mi[0][1][i] >= ay
								&& em_mi[0][1][i] <= ay + 20)
							em_st1[i] = false;
					}
				}

				if (col_1[0]) {
					if (emyPos[k][1][0] >= ay
							&& emyPos[k][1][0] <= ay + 20) {

						col_1[0] = false;
						hitCnt[0] += 8;

					}
				}
				if (ay < 0)
					is_ait = false;

				for (i = 0; i < 176; i += 8)
					g.drawImage(img_lc, ax + i, ay + 10,
							0);

				break;

			case 3:
				if (pa_cnt < 10) {
					for (i = 0; i < em_st1.length; i++)
						em_st1[i] = false;

					System.arraycopy(em_pp[0], 0, emyPos[0][0], 0, emyPos[0][0].length);
					System.arraycopy(em_pp[1], 0, emyPos[0][1], 0, emyPos[0][1].length);
				} else
					is_ait = false;

				break;

			case 4:
				if (pa_cnt < 30) {
					
					p_cnt = 8;
					ax = p_x - 1;
					ay = p_y;
					
					for (i = 0; i < temp; i++) {
						if (em_st1[i]) {
							if (em_mi[0][0][i] > ax
									&& em_mi[0][0][i] < ax + 16
									&& em_mi[0][1][i] > ay
									&& em_mi[0][1][i] < ay + 16)
								em_st1[i] = false;
						}
					}

					
					if (col_1[0]) {
						if (emyPos[k][0][0] > ax - amy_w
								&& emyPos[k][0][0] < ax + 16
								&& emyPos[k][1][0] > ay - amy_h
								&& emyPos[k][1][0] < ay + 16) {
							score += 5;
							col_1[0] = false;
							hitCnt[0] += 6;
						}
					}

					g.drawImage(img_sa, ax + 2, ay + 2,
							0);
				} else
					is_ait = false;

				 break;

			case 5:
				if (pa_cnt < 10) {

					g.drawImage(b_hole[Math.abs(g_cnt % 2)], ax, ay,
							0);

					for (i = 0; i < temp; i++) {
						if (em_st1[i]) {
							if (em_mi[0][0][i] > ax
									&& em_mi[0][0][i] < ax + 29
									&& em_mi[0][1][i] > ay
									&& em_mi[0][1][i] < ay + 29)
								em_st1[i] = false;
						}
					}

				} else
					is_ait = false;
				break;

			case 7:
				if (pa_cnt < 6) {
					if (pa_cnt == 5) {
						g.drawImage(img_BB[Math.abs(r.nextInt() % 3)],
								ax + 17, ay, Graphics.HCENTER | Graphics.VCENTER);
						g.drawImage(img_BB[Math.abs(r.nextInt() % 3)],
								ax + 17, ay, Graphics.HCENTER | Graphics.VCENTER);
						g.drawImage(img_BB[Math.abs(r.nextInt() % 3)],
								ax + 17, ay, Graphics.HCENTER | Graphics.VCENTER);
					} else {
						g.drawImage(img_BB[Math.abs(r.nextInt() % 3)],
								ax + 17, ay, Graphics.HCENTER | Graphics.VCENTER);
						g.drawImage(img_BB[Math.abs(r.nextInt() % 3)],
								ax + 17, ay, Graphics.HCENTER | Graphics.VCENTER);
						g.drawImage(img_BB[Math.abs(r.nextInt() % 3)],
								ax + 17, ay, Graphics.HCENTER | Graphics.VCENTER);
					}

					for (i = 0; i < temp; i++) {
						if (em_st1[i]) {
							if (em_mi[0][0][i] > ax - 10
									&& em_mi[0][0][i] < ax + 48
									&& em_mi[0][1][i] > ay - 5
									&& em_mi[0][1][i] < ay + 50) {
								em_st1[i] = false;
							}
						}
					}
					for (i = 0; i < emyPos[k][0].length; i++) {
						if (col_1[i]) {
							if (emyPos[k][0][i] > ax - amy_w - 10
									&& emyPos[k][0][i] < ax + 48
									&& emyPos[k][1][i] > ay - amy_h - 5
									&& emyPos[k][1][i] < ay + 50) {
								if(i<2)
									hitCnt[i] = hitCnt[i] + 8;
								col_1[i] = false;
							}
						}
					}
				} else
					is_ait = false;
				break;

			}

		}
		
		drawInfo();
	}

	public void bossPattern1() {
		if (hitCnt[0] < 151 + (stage % 10) * 10) {
			if (emyPos[0][0][0] >= 20 && emyPos[0][0][0] <= 100) {
				if (emyPos[0][0][0] == 70) {
					if (r.nextInt() % 10 == 5) {
						flag = -1;
					} else if (r.nextInt() % 10 == 7) {
						flag = +1;
					} else {
						flag = 0;
					}
				}
			} else {
				flag *= -1;
			}
			emyPos[0][0][0] += flag;

			if (em_mi[0][1][9] > 200) {
				for (i = 0; i < 5; i++) {
					em_mi[0][0][i] = emyPos[0][0][0] + 20;
					em_mi[0][0][i + 5] = emyPos[0][0][0] + 60;
					em_mi[0][1][i] = em_mi[0][1][i + 5] = emyPos[0][1][0] + 15;
					em_st1[i] = true;
					em_st1[i + 5] = true;
				}
			}
			if (e_cnt > 20) {
				if (g_cnt % 100 == 0 || g_cnt % 100 == 1) {
					g.drawImage(my_p[5], emyPos[0][0][0] + 32,
							emyPos[0][1][0] + 22, 0);
				} else if (g_cnt % 100 == 3 || g_cnt % 100 == 4) {
					if (emyPos[0][0][0] > p_x - 32
							&& emyPos[0][0][0] < p_x - 13 && start == false) {
						energy = 0;
						if (energy == 0) {
							mi_k = 0;
						}
						setPlayerStatus(4);
					}
					for (i = emyPos[0][1][0] + 20; i < 200; i = i + 20) {
						g.drawImage(img_la, emyPos[0][0][0] + 40, i, 0);
					}
				}
			}
			g.drawImage(img_BF[Math.abs(g_cnt % 2)], emyPos[0][0][0] + 5,
					emyPos[0][1][0] + 2,
					Graphics.LEFT | Graphics.BOTTOM);
			g.drawImage(img_BF[Math.abs(g_cnt % 2)], emyPos[0][0][0] + 75,
					emyPos[0][1][0] + 2,
					Graphics.LEFT | Graphics.BOTTOM);
		} else {
			if (g_cnt % 3 == 0) {
				col_1[0] = false;
			}
			if (k_b_cnt < 15) {
				g.drawImage(img_MB[Math.abs(g_cnt % 4) + 1],
						emyPos[0][0][0] + 15, emyPos[0][1][0] + 15,
						Graphics.VCENTER | Graphics.HCENTER);
				g.drawImage(img_MB[Math.abs(g_cnt % 4) + 1],
						emyPos[0][0][0] + 55, emyPos[0][1][0] + 15,
						Graphics.VCENTER | Graphics.HCENTER);
			}
		}

		for (i = 0; i < 5; i++) {
			em_mi[0][0][i] += (i * 3) - 6;
			em_mi[0][0][i + 5] += ((i * 3) - 6);
			em_mi[0][1][i] += (7 - Math.abs(2 - i));
			em_mi[0][1][i + 5] += (7 - Math.abs(2 - i));
		}
	}

	public void bossPattern2() {
		int b_cnt = g_cnt % 25;
		if (hitCnt[0] < 151 + (stage % 10) * 10) {
			if (emyPos[0][0][0] < 1) {
				flag *= -1;
			} else if (emyPos[0][0][0] > 130) {
				flag *= -1;
			}
			if (emyPos[0][0][0] == 65) {
				if (r.nextInt() % 30 == 5) {
					flag = -1;
				} else if (r.nextInt() % 30 == 7) {
					flag = +1;
				} else {
					flag = 0;
				}
			}
			emyPos[0][0][0] += (flag * 2);
			if (emyPos[0][0][0] > 65) {
				emyPos[0][1][0] += ((flag) * -1);
			} else if (emyPos[0][0][0] < 65) {
				emyPos[0][1][0] += (flag);
			}
			if (emyPos[0][1][0] <= s_h + 5) {
				emyPos[0][1][0] = s_h + 5;
			}

			if (em_mi[0][1][4] > 200) {
				for (i = 0; i < 5; i++) {
					em_mi[0][0][i] = emyPos[0][0][0] + 20;
					em_mi[0][1][i] = emyPos[0][1][0] + 20;
					em_st1[i] = true;
				}
			}
			if (b_cnt == 10 || b_cnt == 20) {

				if (emyPos[0][0][0] - 15 < p_x
						&& emyPos[0][0][0] + 15 > p_x) {
					if (emyPos[0][1][0] >= p_y) {
						mi_st[b_cnt / 5 + 5] = 2;
					} else {
						mi_st[b_cnt / 5 + 5] = 6;
					}
				} else if (emyPos[0][0][0] < p_x) {
					if (emyPos[0][1][0] < p_y) {
						mi_st[b_cnt / 5 + 5] = 5;
					} else {
						mi_st[b_cnt / 5 + 5] = 3;
					}
				} else {
					if (emyPos[0][1][0] < p_y) {
						mi_st[b_cnt / 5 + 5] = 7;
					} else {
						mi_st[b_cnt / 5 + 5] = 1;
					}
				}
				em_st1[b_cnt / 5 + 5] = true;
				em_mi[0][0][b_cnt / 5 + 5] = emyPos[0][0][0] + 10;
				em_mi[0][1][b_cnt / 5 + 5] = emyPos[0][1][0] + 32;
				can_flag[0] = mi_st[b_cnt / 5 + 5];
			} else if (b_cnt == 15 || b_cnt == 5) {

				if (emyPos[0][0][0] < p_x + 5
						&& emyPos[0][0][0] + 45 > p_x) {
					if (emyPos[0][1][0] >= p_y) {
						mi_st[b_cnt / 5 + 5] = 2;
					} else {
						mi_st[b_cnt / 5 + 5] = 6;
					}
				} else if (emyPos[0][0][0] < p_x) {
					if (emyPos[0][1][0] + 25 < p_y) {
						mi_st[b_cnt / 5 + 5] = 5;
					} else {
						mi_st[b_cnt / 5 + 5] = 3;
					}
				} else {
					if (emyPos[0][1][0] < p_y) {
						mi_st[b_cnt / 5 + 5] = 7;
					} else {
						mi_st[b_cnt / 5 + 5] = 1;
					}
				}
				em_st1[b_cnt / 5 + 5] = true;
				em_mi[0][0][b_cnt / 5 + 5] = emyPos[0][0][0] + 30;
				em_mi[0][1][b_cnt / 5 + 5] = emyPos[0][1][0] + 32;
				can_flag[0] = mi_st[b_cnt / 5 + 5];
			}
			g.drawImage(img_BF[Math.abs(g_cnt % 2)], emyPos[0][0][0] + 5,
					emyPos[0][1][0] + 2,
					Graphics.LEFT | Graphics.BOTTOM);
			g.drawImage(img_BF[Math.abs(g_cnt % 2)], emyPos[0][0][0] + 29,
					emyPos[0][1][0] + 2,
					Graphics.LEFT | Graphics.BOTTOM);
		} else {
			if (g_cnt % 3 == 0) {
				col_1[0] = false;
			}
			if (k_b_cnt < 15) {

				g.drawImage(img_MB[Math.abs(g_cnt % 4) + 1],
						emyPos[0][0][0] + 5, emyPos[0][1][0] + 30,
						Graphics.VCENTER | Graphics.HCENTER);
				g.drawImage(img_MB[Math.abs(g_cnt % 4) + 1],
						emyPos[0][0][0] + 30, emyPos[0][1][0] + 30,
						Graphics.VCENTER | Graphics.HCENTER);
			}
		}

		for (i = 0; i < 5; i++) {
			em_mi[0][0][i] += ((i * 2) - 4);
			em_mi[0][1][i] += (7 - Math.abs(2 - i));
		}
		for (i = 6; i < 10; i++) {
			em_mi[0][0][i] += (direc2[mi_st[i]][0]);
			em_mi[0][1][i] += (direc2[mi_st[i]][1]);
		}
	}


	public void bossPatternLast() {
		int b_cnt = g_cnt % 20;

		if (emyPos[0][0][0] < -20) {
			flag *= -1;
		} else if (emyPos[0][0][0] > 20) {
			flag *= -1;
		}
		if (emyPos[0][0][0] == 5) {
			if (r.nextInt() % 10 == 5) {
				flag = -1;
			} else if (r.nextInt() % 10 == 7) {
				flag = +1;
			} else {
				flag = 0;
			}
		}
		emyPos[0][0][0] += flag;

		if (hitCnt[0] < 501) {
			if (em_mi[0][1][7] > 200) {
				for (i = 0; i < 4; i++) {
					em_mi[0][0][i] = emyPos[0][0][0] + 40;
					em_mi[0][0][i + 4] = emyPos[0][0][0] + 140;
					em_mi[0][1][i] = em_mi[0][1][i + 4] = emyPos[0][1][0] + 10;
					em_st1[i] = true;
					em_st1[i + 4] = true;
				}
			}
			if (e_cnt > 20) {
				if (g_cnt % 100 == 0 || g_cnt % 100 == 1) {
					g.drawImage(my_p[5], emyPos[0][0][0] + 78,
							emyPos[0][1][0] + 36, 0);
				} else if (g_cnt % 100 == 3 || g_cnt % 100 == 4) {
					if (emyPos[0][0][0] > p_x - 80
							&& emyPos[0][0][0] < p_x - 45 && start == false) {
						energy = 0;
						if (energy == 0) {
							mi_k = 0;
						}
						setPlayerStatus(4);
					}
					for (i = emyPos[0][1][0] + 40; i < 200; i = i + 20) {
						g.drawImage(img_la, emyPos[0][0][0] + 72, i, 0);
					}
				}
			}
			if (b_cnt == 5) {
				if (emyPos[0][0][0] + 15 < p_x
						&& emyPos[0][0][0] + 45 > p_x) {
					mi_st[b_cnt / 5 + 8] = 6;
				} else if (emyPos[0][0][0] + 40 < p_x) {
					mi_st[b_cnt / 5 + 8] = 5;
				} else {
					mi_st[b_cnt / 5 + 8] = 7;
				}
				em_st1[b_cnt / 5 + 8] = true;
				em_mi[0][0][b_cnt / 5 + 8] = emyPos[0][0][0] + 40;
				em_mi[0][1][b_cnt / 5 + 8] = emyPos[0][1][0] + 10;
				can_flag[0] = mi_st[b_cnt / 5 + 8];
			} else if (b_cnt == 0) {
				if (emyPos[0][0][0] + 75 < p_x
						&& emyPos[0][0][0] + 105 > p_x) {
					mi_st[8] = 6;
				} else if (emyPos[0][0][0] + 100 < p_x) {
					mi_st[8] = 5;
				} else {
					mi_st[8] = 7;
				}
				em_st1[8] = true;
				em_mi[0][0][8] = emyPos[0][0][0] + 100;
				em_mi[0][1][8] = emyPos[0][1][0] + 10;
				can_flag[0] = mi_st[8];
			}
		}
		for (i = 0; i < 4; i++) {
			em_mi[0][0][i] += ((i * 3) - 4);
			em_mi[0][0][i + 4] += ((i * 3) - 6);
			em_mi[0][1][i] += (7 - Math.abs(1 - i));
			em_mi[0][1][i + 4] += (7 - Math.abs(2 - i));
		}
		for (i = 8; i < 10; i++) {
			em_mi[0][0][i] += (direc2[mi_st[i]][0]);
			em_mi[0][1][i] += (direc2[mi_st[i]][1]);
		}
	}
}
