import java.io.IOException;
import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.media.Player;

public class TRCanvas extends Canvas implements Runnable,CommandListener {
	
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
	 * 1, 6, 2, 5 and 8 match the MIDP game action codes for up, down, left, right and fire, while
	 * 35, 42 and 48 to 57 are the key codes for '#', '*' and '0' to '9'.
	 */
	public static final int K_UP=1, K_DOWN=6, K_LEFT=2, K_RIGHT=5, K_FIRE=8,
	K_POUND=35,K_STAR=42,K_NUM0=48,K_NUM1=49,K_NUM2=50,K_NUM3=51,K_NUM4=52,
	K_NUM5=53,K_NUM6=54,K_NUM7=55,K_NUM8=56,K_NUM9=57;
	
	/**
	 * Face 0 and style 0 are system and plain, and size 8 is Font.SIZE_SMALL.
	 */
	static final Font fontLarge= Font.getFont(0,0,8); 
	
	/*******基本変数群********/
	Random r=new Random();
	int w, h, s_h, e_h, g_state, g_state_p, m_page, m_index, g_cnt,i ,j;
	int stage,p_x,p_y, c_index, e_cnt, ep_hit,ep_num,score,b_cnt,power;
	int coin_s,mi_k,energy,a_index,h_scroe,p_cnt;
	int s_vol=1;
	int life=2;//残機
	int p_status=1;//1:標準(m_k) 2:F 3:MM 4:F+MM
	int k_flag=1;

	int[] sc_y=new int[11];
	int[] col_f2=new int[2];
	int[] emyX=new int[2];
	
	/*******メインショット********/
	int[] mi_x =new int[10];
	int[] magicKind =new int[3];//魔法種類
	int[] mi_y  =new int[10];
	
	/*******マインミサイル*******/
	int[] mm_x =new int[10];
	int[] mm_x2=new int[10];
	int[] mm_y=new int[10];
	int[] mm_y2 =new int[10];
	int boss_p ,i_cnt ,amy_w,amy_h, e_state;
	int ax, ay, pa_cnt,a_item,m_f,sh_w,sh_h=3;
	
	/****ステージ他***********/
	int[][][] data ; //ステージのデータ
	int[][] direc ; //自機ショットの当たり判定
	int [][][] emyPos; //EM方向設定
	int[][] direc2;    // EM_S
	int[]  fItemX; int[] fItemY; //雑魚のアイテム用の位置
	int[] it_k;//0:静  1:動  2:無し
	int[] direct;
	int[] hitCnt;
	int[][][] em_mi; //EMのショット
	int[][] em_pp;//パワーアップ 0:x 1:y
	int[][] scores;
	
	/********フラグ群********/
	int s_stage,t_out;
	boolean key_u;
	boolean active;
	boolean is_ait;
	boolean is_mi;
	boolean auto_s;
	boolean start	;
	boolean i_flag ;
	boolean isSave;
	boolean subFlag;
	boolean init =true;
	boolean[] is_fit=new boolean[2];
	boolean[] col_1;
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
	Image[] imgNum=new Image[13];
	Image img_ne,img_pr,img_up,imgSeaRock;		
	int inv_num,v_sx,hit_p,c_cnt,k_b_cnt,pe_cnt,flag,e_state_p ;
	int esp=4;
	
	String[] ss_list=new String[]{"Item Shop","Magic Shop"};
	String[] sm_list=new String[]{"Shop","Next Stage","Save"};
	Image[] img_IS=new Image[4];//Item
	Image[] imgMagic=new Image[5];//Magic
	Image[] img_MS;
	Image[] img_CO=new Image[4];
	Image img_ast,img_sc,img_mp,img_hp,img_to,img_bo,img_pe,img_la;
	
	int[] col_f1=new int [10];
	int[] ma_sk; //魔法の種類
	int[] emyY=new int[2];
	int[] em_x=new int[2];
	int[] em_y=new int[2];
	int[] mi_st=new int[10];
	int[] can_flag=new int[2];
	
	boolean[] col_2=new boolean[2];
	boolean[] em_st2=new boolean[2];
	boolean[] isBomb;//ボス爆破
	int temp;
	Image[] imgDong=new Image[2];

	int speed =2;
	Command exitCom =new Command("Exit",Command.OK,1);


	//コンストラクタ
	public TRCanvas(TRMIDlet midlet){
		this.midlet= midlet;
		addCommand(exitCom);
		setCommandListener(this);
		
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
		
	// Eight directions run clockwise from left with screen y pointing down, for example index 2
	// {0,-5} moves 5 pixels up. Diagonals use 4 per axis.
	direc = new int[][]{//0 1 2 3 順番
			{-5,0},{-4,-4},{0,-5},{4,-4},{5,0},{4,4},{0,5},{-4,4}
	};

	emyPos= new int[1][][];

			
	// This uses the same direction order as direc but faster, with 7 straight and 6 per axis
	// diagonally.
	direc2= new int[][]{
			{-7,0},{-6,-6},{0,-7},{6,-6},{7,0},{6,6},{0,7},{-6,6}
	};
	fItemX = new int[2]; //雑魚のアイテム出るところ
	fItemY = new int[2]; //敵のアイテム出るところ
	it_k= new int[2];
	direct=new int [2];
	hitCnt=new int[2];
	em_mi =new int[1][2][10];
	em_pp =new int [2][10];
	t_out=500;

	//画像データ
	try {
		 // The try wraps the whole loop, so the first missing file from 120.png to 132.png leaves
		 // it and every later slot null.
		 for(i=0;i<13;i++){
			 imgNum[i]= Image.createImage("/image/"+(120+i)+".png");
		 }
	} catch (IOException ioe) {}	

	//設定の読み込み
	int[] t_array =midlet.loadGame(1);
	// A null result keeps the defaults s_vol=1 and t_out=500.
	if(t_array !=null){
		s_vol =t_array[0];
		// Volume wraps into 0..3, so 4 becomes 0 and -1 becomes 3.
		if(s_vol>3) s_vol=0;
		else if(s_vol<0) s_vol=3;
		t_out =t_array[1];
	}
	//ハイスコアの読み込み
	scores =midlet.loadScore();
	// Without saved scores the high score starts at 0, otherwise it comes from the first row's
	// second column.
	if(scores ==null) h_scroe=0;
	else h_scroe=scores[0][1];
	try {
		imgX= Image.createImage("/image/1111.png");
	} catch (IOException ioe) {}
	 // The state is set before the thread starts because run repaints at once and paint dispatches
	 // on g_state.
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
	public void showNotify(){
		// Setting init makes the next gameplay paint redraw the stage background after the screen
		// returns.
		init =true;
		active =true;
	}
	public void run(){
		while (true) {
			if (active){
				// The 30 ms sleep paces frames, and serviceRepaints blocks until paint finishes,
				// so frames never overlap.
				try {Thread.sleep(30);} catch (InterruptedException e) {}
				repaint(0,s_h,w,h);
				serviceRepaints();
			}
		}
	}

public void paint(Graphics g) {
	this.g =g;
	g_cnt++;
	setPlayer();//bgmセット
	key_u=true;

	switch(g_state){
	case 10:
		gameTitle();
		break;
	case 15:
		bg_Scroll();
		drawMain();
		break;
		case 0:
			//メイン
			if(auto_s && p_status<4) shoot_MI();
			if(init) {
				// Themes repeat every three stages: 1, 4 and 7 are desert, 2, 5 and 8 are sea, and
				// 3, 6, 9 and 10 are space.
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
		case 124:
			freeImage();

			if(init) {
				// Unlike state 0, this branch also maps stage 0 to the desert background.
				if(stage ==0 ||stage ==1 || stage ==4 || stage ==7)	drawDesert();
				else if(stage ==2 || stage ==5 || stage ==8) drawSea();
				else if(stage ==3 || stage ==6 || stage ==9 ||stage ==10 ) drawSpace();
				init =false;
			}
			mm_load();
			// Switching to state 15 right after loading makes this loading step run for one frame
			// only.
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
		case 105:
			freeImage();
			bg_Scroll();
			loadImage(8);
			// Anchor 3 is HCENTER|VCENTER, which centres the image on screen, and the image is
			// released straight after drawing.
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
	
}
