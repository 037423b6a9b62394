import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class TRCanvas extends Canvas implements Runnable, CommandListener {
	public void enermyPlane2() {
		int temp = 0;
		if (stage < 3)
			temp = 0;
		else if (stage < 7)
			temp = 1;
		else
			temp = 2;
		hitCheck2(15, 15);
		// Any exception silently ends this frame's update.
		try {
			// This loop uses the shared field i, so any method it calls that also uses i changes
			// this loop's count. Below stage 3 there are no planes here, so nothing moves or is
			// drawn.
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
				// Every plane steers by plane 0's x, so all planes shift by the same one pixel
				// toward p_x.
				if (p_x < emyX[0])
					emyX[i] = emyX[i] - 1;
				else if (p_x > emyX[0])
					emyX[i] = emyX[i] + 1;
				emyY[i] = emyY[i] + esp;
				if (col_f2[i] == 0) {
					// Math.abs keeps the frame index at 0 or 1 even when e_cnt is negative.
					g.drawImage(img_EC[Math.abs(e_cnt % 2)], emyX[i], emyY[i],
							0);
				} else {
					// ep_hit goes up once for every frame that a plane is drawn in state 2.
					if (col_f2[i] == 2)
						ep_hit++;
					g.drawImage(img_EP[col_f2[i]], emyX[i], emyY[i], 0);
				}
				// A plane that leaves the bottom respawns at -30. Once the stage runs out, break
				// leaves the remaining planes unmoved for this frame.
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

	public void enermyPlane3() {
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
				if (emyX[i] < 10 && emyX[i] > 10 + 1 + esp && col_f2[i] == 0) {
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
		// One pass carries the smallest mi_y to the end. For example, [0,5,3] becomes [5,3,0],
		// which pushes the cleared slot x back.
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
		// Row 0 holds the x position and row 1 holds the y position.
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
		// On stage 10 each call moves to the next boss. Past 3, no boss image is loaded.
		if (stage == 10)
			boss_p = boss_p + 1;
		else if (stage < 10) {
			// Stages 1, 3, 4, 6, 7 and 9 get boss 1. Stages 2, 5 and 8 get boss 2.
			if (stage == 1 || stage == 4 || stage == 7 || stage == 3
					|| stage == 6 || stage == 9)
				boss_p = 1;
			else
				boss_p = 1 + 1;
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
			// These images are dropped before gc to make room for the boss images.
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

	Graphics g;

	int i;

	int stage;

	int p_x, p_y;

	int c_index;

	int e_cnt, ep_hit, ep_num;

	int a_index;

	int[] col_f2 = new int[2];

	int[] emyX = new int[2];

	int[] mi_x = new int[10], mi_y = new int[10];

	int[] mm_x = new int[10];

	int[] mm_x2 = new int[10];

	int[] mm_y = new int[10], mm_y2 = new int[10];

	int boss_p, amy_w, amy_h;

	int[][][] data, emyPos;

	int[] hitCnt;

	boolean col_1[], em_st1[];

	Image[] img_EP, img_EM, img_EC, img_MB, img_LP, img_CA;

	Image img_ta, img_mb2;

	int hit_p;

	int k_b_cnt, pe_cnt;

	int flag;

	int esp;

	Image[] img_CO;

	Image img_ast, img_sc, img_mp, img_hp, img_to, img_bo, img_pe;

	Image img_la;

	int[] emyY;

	int[] em_x, em_y;

	boolean col_2[], em_st2[];

	int temp;
}
