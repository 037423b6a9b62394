import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class TRCanvas extends Canvas implements Runnable, CommandListener {

	Image img;
	Graphics g;
	Random r = new Random();
	Image[] img_MF;
	Image[] img_EM;
	Image[] img_MM;
	Image[] my_p;
	Image[] img_MB;
	Image[] img_FI;
	Image[] b_hole;
	Image[] img_HU;
	Image[] img_BB;
	Image[] mis;
	Image img_lc;
	Image img_sa;
	Image[] imgNum;
	Image[] img_CO;
	Image img_ast;
	Image img_sc;
	Image img_mp;
	Image img_hp;
	Image img_to;
	Image img_bo;
	Image img_pe;

	int s_h;

	int m_page;
	int m_index;

	int g_cnt;
	int i, j;

	int stage;
	int p_x;
	int p_y;
	int e_cnt;
	int score;
	int power;
	int coin_s;
	int mi_k;
	int energy;
	int a_index;
	int p_cnt;
	int life = 2;
	int p_status = 1;
	int[] mi_x = new int[10];
	int[] mi_y = new int[10];
	int[] mm_x = new int[10];
	int[] mm_x2 = new int[10];
	int[] mm_y = new int[10];
	int[] mm_y2 = new int[10];
	int boss_p;
	int i_cnt;
	int amy_w;
	int amy_h;
	int e_state;
	int ax;
	int ay;
	int pe_cnt;
	int m_f;
	int sh_h=3;

	int[][][] emyPos;
	int[] hitCnt;
	int[][][] em_mi;
	int[][] em_pp;

	boolean is_ait;
	boolean is_mi;
	boolean start;
	boolean subFlag;
	boolean init;

	int hit_p;
	int c_cnt, k_b_cnt;

	boolean col_1[];
	boolean[] em_st1;

	int[] ma_sk;

	int temp;

	int pa_cnt;
	int a_item;

	public void drawKing() {
		int k=0;

		if (subFlag) {

			m_index = 0;
			setGameState(110);
			subFlag = false;
		}

		e_cnt++;
		bg_Scroll();

		// Snapshot of the boss position before this frame's movement. Item 3 copies it back at
		// 511, so the boss cannot move while that item lasts.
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
			// The boss slides down one pixel per frame to its resting height, then runs its attack
			// pattern.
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
		// 10. That slot is zeroed and a_index is one past it, so the hit loop at 345 also checks
		// the end slot.
		for (i = 0; mi_y[i] > 10; i++) {
			mi_y[i] -= 10;
			g.drawImage(mis[3 * mi_k + power ], mi_x[i] - power , mi_y[i], 0);
		}
		a_index = i + 1;
		mi_y[i] = 0;

		if (stage == 10 && hitCnt[k] > 150&& boss_p<3) {

			if ((++k_b_cnt )< 15) {
				// This increment cancels the decrement at 240, so the defeated boss holds still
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
				// A hit clears col_1 and the next draw sets it again, so each target takes at most
				// one hit per frame.
				col_1[0] = true;
			}
		}

		if (boss_p == 3) {
			enermyPlane2();
		}

		for (i = 0; i < 10; i++) {
			if (em_st1[i])
				g.drawImage(img_EM[0], em_mi[0][0][i], em_mi[0][1][i],
						0);
		}

		// With no lives left the ship is moved down to y 200 and the weapon level drops to 0.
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

		// Defeat threshold for bosses 1 and 2 is 150 + (stage % 10) * 10, e.g. stage 3 needs 181
		// and stage 10 needs 151. Boss 3 needs more than 500.
		if (hitCnt[k] > 150+stage%10*10 && boss_p<3|| hitCnt[k] > 500 && boss_p==3) {

			emyPos[k][1][k]--;

			if (emyPos[k][1][0] < -10) {
				if (stage == 10 && boss_p<3) {

					// Stage 10 runs its bosses back to back. When bosses 1 and 2 are gone past
					// -40, the next one is loaded instead of the result panel.
					if (emyPos[k][1][0] < -40) {
						g_cnt = 0;
						freeKing();
						initKing();
						bgKing();
					}

				}
				else {

					// init makes sound 8 play only once on the result panel.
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
					// While the hit bonus is still draining, pe_cnt is left out of the coin count.
					// Once it reaches 0 the total appears, e.g. 3 coins + 2 pe + 1 item = 5*50 +
					// 100 = 350.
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
					// Once the boss is above -20, the bonus drains 4 per frame and is clamped at
					// 0.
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
						// Integer division makes the climb speed up: m_page 0..4 moves 0, 0, 1, 3,
						// 5 pixels.
						p_y -= m_page * (m_page) / 3;
						m_page++;
						// Rewards are added once here, then the state changes and the method
						// returns, so drawInfo is skipped on this frame.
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
			// For the first 10 frames image 135 blinks on even g_cnt. It is reloaded and dropped
			// each time.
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

							// The boss counts as hit when its corner lies between amy_w left of
							// the shot and 4 right of it, with sh_h of slack vertically.
							if (emyPos[k][0][j] > mm_x[i] - amy_w
									&& emyPos[k][0][j] < mm_x[i] + 4
									&& emyPos[k][1][j] > mm_y[i] - amy_h - sh_h
									&& emyPos[k][1][j] < mm_y[i] + sh_h) {
								selectSortingMissile1(i);
								// In these e_state values a hit adds damage instead of score, and
								// only for the first two targets.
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

							if (emyPos[k][0][j] > mm_x2[i] - amy_w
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

					// Left-wing shots drift 4 left and right-wing shots 4 right, both rising 10
					// per frame.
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
			// Two 15x15 bullet-clearing boxes sit 60 apart and rise 10 per frame until they pass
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
						else if (em_mi[0][0][i] > ax + 60
								&& em_mi[0][0][i] < ax + 15 + 60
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
						} else if (emyPos[k][0][0] > ax + 60 - amy_w
								&& emyPos[k][0][0] < ax + 21 + 60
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

			// A 20-pixel-tall band across the screen clears every bullet in it as it rises.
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

			// A shield follows the ship for 30 frames, and p_cnt is pinned at 8 during that time.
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

			// The black hole clears bullets inside a 29x29 box for 10 frames.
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

			// The blast lasts 5 frames and hits bullets and bosses inside a box around ax+17, ay.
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
								// Only indices 0 and 1 accumulate damage.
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

}
