import java.io.IOException;
import java.io.InputStream;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.media.Controllable;
import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.media.control.VolumeControl;

public class TRCanvas  extends Canvas implements Runnable, CommandListener{

    TRMIDlet midlet; // ミドレットへの参照

    Graphics g; // 描画用Graphisオブジェクト

    Player player; // 音声プレイヤー

    // 全体に関わる情報
    int w; // 画面の幅
    int h; // 画面の高さ
    int s_h; // 天井までの高さ
    int g_state; // 現在進行中のゲーム状態
    int g_state_p; // 以前のゲーム状態
    int m_page; // ページめくりのカウント
    int m_index; // 変わりうるメニューインデックス
    int g_cnt; // 進行中のゲーム状態でのカウント
    int i, j; // ループ用カウンタ
    int s_vol = 1; // サウンドボリューム
    boolean key_u;
    boolean start; // ゲーム開始時ならtrue
    boolean init; // 一部の処理を初期化したかどうか

    int stage; // 現在のステージ
    int p_x, p_y; // プレイヤー座標
    int c_index; // 現在までのシナリオのポインタ
    int life = 2; // 残機
    int e_cnt;
    int score; // 現在のスコア
    int ep_hit, ep_num;
    int coin_s; // お金
    int power, mi_k; // パワー管理
    int[] col_f2 = new int[2];
    int[] emyX = new int[2];
    int[] mi_x = new int[10];
    int[] magicKind = new int[3]; // 魔法の種類
    int[] mi_y = new int[10];
    int energy; // エネルギー
    int p_status = 1, p_cnt;
    int k_flag = 1;

    boolean[] is_fit;
    boolean is_ait;
    boolean is_mi; // お金で魔法が打てるようになったかどうか
    int b_cnt; // スペルブレーカーの残り回数
    int i_cnt; // アイテムの取得個数
    int amy_w, amy_h; // 敵の幅、高さ

    int e_state; // 現在進行中の敵の状態
    int[][][] data; // シナリオ読み込み用
    int[] hitCnt;
    int[][][] em_mi;
    int[][] scores;
    int s_stage;

    boolean[] col_1;
    boolean[] em_st1;

    Image img; // 一時的イメージ
    Image[] img_BG; // テクスチャ用イメージ

    int flag;
    int e_state_p; // 前回の敵の状態
    int[] col_f1;
    int[] can_flag;
    boolean[] isBomb;
    int temp;
    
    public void keyReleased(int parm1) {
	if (this.g_state == 0 || this.g_state == 102
		|| this.g_state == 123 || this.g_state == 122) {
	    this.k_flag = 0;
	}
    }

    public void setGameState(int state) {
	if (state == g_state)
	    return;
	// Entering state 112 leaves g_state_p as it was, so it still names the state before 112.
	if (state != 112)
	    g_state_p = g_state;
	g_state = state;
	if (g_state_p != 110 || g_state_p != 104)
	    g_cnt = 0;
	m_page = 0;
	if (g_state > 15)
	    m_index = m_index;
	// This is set on every real change, so routines such as gameTitle and gameOver run their
	// one-time drawing once per entry.
	init = true;
    }

    public void loadImage(int st) {
	img = null;
	try {
	    img = Image.createImage("/image/" + Integer.toString(st) + ".png");
	} catch (IOException e) {
	}
    }

    public void setPlayer() {
	// Status 9 is held for more than 10 ticks before respawning. Each respawn spends one life, and
	// once life drops below 0 the game ends. With life 2, the third loss ends it.
	if (this.p_status == 9) {
	    if (p_cnt > 10) {
		start = true;
		p_status = 1;
		p_cnt = 0;
		energy = 5;
		b_cnt = 3;
		--life;
		power = 0;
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
	    // k_flag is 0 only for the one move after a key release in states 0, 102, 122 or 123, and
	    // then it returns to 1.
	    if (k_flag == 0)
		k_flag = 1;
	}
	p_cnt++;
    }

    public void sPlay(int st) {
	// A volume of 0 skips everything and leaves any current player as it is.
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
		filetype = "midi";
		break;
	    case 6:
		f_n = "/sound/sound/sound_gameover.mid";
		filetype = "midi";
		break;
	    case 7:
		f_n = "/sound/sound_playercrash.wav";
		filetype = "midi";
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
		// The inner catch covers the first call, when player is still null.
		try {
		    player.stop();
		} catch (Exception e) {
		}
		if (player != null)
		    player.close();
		InputStream stream = getClass().getResourceAsStream(f_n);
		player = Manager.createPlayer(stream, "audio/" + filetype);
		// A count of -1 loops without end; only sound 16 loops.
		player.setLoopCount(loop ? -1 : 1);
		player.prefetch();
		VolumeControl c = (VolumeControl) ((Controllable) player).getControl("VolumeControl");
		// s_vol is scaled by 20 into the 0–100 VolumeControl range, so 1 gives 20 and 5 gives 100.
		c.setLevel(s_vol * 20);
		player.start();
	    } catch (Exception e) {
	    }
	}
    }

    public void loadData() {
	try {
	    // Record layout: 0 stage, 1 power, 2 mi_k, 3 b_cnt, 4 life, 5 i_cnt, 6–8 magicKind, and 9
	    // is 0 when is_mi.
	    int[] vals = midlet.loadGame(2);
	    // Play resumes at the stage after the saved one, so a saved 3 gives 4.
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
	    // p_status follows power, so power 0 gives status 1.
	    this.p_status = this.power + 1;
	} catch (Exception err) {
	    // Any load failure, including a missing or short record, starts from stage 1.
	    s_stage = 1;
	}
    }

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
	// Old images are released before the stage images load.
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
	Font font = g.getFont();
	int offset = 0; // 描画を開始する文字の番号
	int len = 0; // 現在の描画文字数
	// An empty string breaks out at once and draws an empty line.
	while (true) {
	    int strWidth = font.substringWidth(str, offset, len); // 現在の描画文字列の幅
	    if (strWidth > width) {
		// The run has just passed width, so all but its last character is drawn and that character
		// starts the next line. If 3 characters fit, len reaches 4, "ABC" is drawn and offset
		// moves by 3.
		g.drawString(str.substring(offset, offset + len - 1), x, y, 0);
		offset += len - 1; // オフセットを現在の文字数分加えながら
		len = 0;
		y += lineheight; // Yのオフセットを移動
	    }
	    // 描画する文字数+改行による文字のオフセットが現在の文字数を越えていれば終了
	    if (offset + len >= str.length()) {
		break;
	    }
	    len++;
	}
	// 未だあまっている文字列があれば描画
	g.drawString(str.substring(offset), x, y, 0);
    }
    
    
    public int[][] setEmyState(int pa) { // 状態をセットする関数
	
	// 変数初期化
	int[][] enemy = (int[][]) null;
	e_state_p = e_state;
	e_state = pa;
	em_st1 = null;
	g_cnt = 0;
	amy_w = 12;
	amy_h = 12;
	// This needs hitCnt to have at least 2 entries, and em_mi and col_f1 at least 10.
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
	    // flag picks the side: 1 places the column at x 25, any other value at 145.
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
		// Enemies are spaced 20 px upward: y 0, -20, -40, -60.
		enemy[1][i] = -i * 20;
		em_st1[i] = false;
		enemy[0][i] = temp;
		col_1[i] = true;
	    }
	    ep_num += 4;
	    break;

	case 1: {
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
	    // When c_index is above 1, temp keeps its previous value.
	    if (c_index == 1)
		temp = 65 + data[stage - 1][c_index][1];
	    else if (c_index == 0)
		temp = data[stage - 1][c_index][1];

	    col_1 = new boolean[4];
	    enemy = new int[2][4];
	    for (i = 0; i < 4; i++)
		em_st1[i] = false;

	    // Columns entering left of x 80 get flag 1, the others -1.
	    if (temp < 80)
		flag = 1;
	    else
		flag = -1;
	    for (i = 0; i < 4; i++) {
		// Enemies are spaced 80 px apart, starting above the top: y -20, -100, -180, -260.
		enemy[1][i] = -20 + -i * 80;
		enemy[0][i] = temp;
		col_1[i] = true;
	    }
	    ep_num += 4;
	    break;
	}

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

	    int[][] data_1 = enemyX1;
	    // Stages 2, 5 and 9 use the second formation, 1, 3 and 7 the third, and all others the
	    // first.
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
	    em_st1 = new boolean[10];
	    col_1 = new boolean[4];
	    enemy = new int[2][4];
	    enemy[1][1] = enemy[1][0] = -5;
	    enemy[0][0] = 15;
	    enemy[0][1] = 90;
	    enemy[1][2] = -5;
	    enemy[0][2] = 55;
	    // The fourth enemy starts 200 px above the top, well behind the other three.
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
    
    public void setPlayerStatus(int type ) {
	// A status above 3 is accepted only with no energy left, which also clears is_mi, or while the
	// enemy state is 10.
	if ( energy < 1 && type > 3 ) {
	    this.is_mi  = false;
	    this.p_status = type ;
	}
	else if( e_state == 10 && type > 3)
	    this.p_status = type ;
    }
    
    protected final void writeScore(){
	midlet.writeScore(score, stage);
	// Reloaded so that scores includes the entry just written.
	scores = midlet.loadScore();
    }

    public void gameTitle() {
	if (init) {
	    g.setColor(0, 0, 0);
	    g.fillRect(0, 0, w, h);
	    loadImage(500);
	    // The title strips stack 50 px apart, starting at s_h.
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

    public void gameOver() {
	if (init) {
	    freeImage();
	    loadImage(8);
	    // Anchor 3 is HCENTER|VCENTER, which centres the image on the screen.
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

	// Ten 176×20 strips cover scene rows 0–199. Strip ix shows rows from 20*(ix-1), so strip 10
	// shows 180–199.
	for (int ix = 1; ix < 11; ix++) {
	    img_BG[ix] = Image.createImage(176, 20);
	    drawDesert(img_BG[ix].getGraphics(), 20 * (ix - 1));

	}
	// Slot 0 refers to the same image as strip 10.
	img_BG[0] = img_BG[10];

    }

    public void drawDesert(Graphics gx, int sy) {

	int tempY = 60;
	int tempX = 30;
	loadImage(402);

	// The shared fields i and j serve as the loop counters.
	for (i = 0; i < 18; i++) {
	    for (j = 0; j < 22; j++) {
		// 18×22 tiles of 10 px cover 180×220. Drawing at -sy shifts the scene so only this strip's
		// rows fall inside the 20-px image.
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

	img = null;
	System.gc();
	init = false;

    }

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
}
