import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class TRCanvas extends Canvas implements Runnable, CommandListener {
	boolean start;

	int p_x;
	int p_y;
	int mi_k;

	int stage;
	int g_cnt;
	int e_cnt;
	int s_h;

	int energy;

	int[][][] emyPos;
	int[][][] em_mi;
	int[][] direc2;

	int[] hitCnt;
	int[] mi_st;
	int[] can_flag;

	boolean[] col_1;
	boolean[] em_st1;

	Graphics g;

	Random r = new Random();

	int i;

	Image[] my_p, img_BF, img_MB;
	Image img_la;

	int k_b_cnt;

	// horizontal movement direction of the boss (-1, 0 or 1)
	int flag;

	public void bossPattern1() {
		// The boss is beaten once hitCnt[0] reaches this limit, which grows 10 per stage and wraps
		// every ten stages: stage 3 needs 181 hits, stage 10 needs 151 again.
		if (hitCnt[0] < 151 + (stage % 10) * 10) {
			if (emyPos[0][0][0] >= 20 && emyPos[0][0][0] <= 100) {
				if (emyPos[0][0][0] == 70) {
					// nextInt() may be negative, so the remainder runs from -9 to 9. The second
					// test draws a fresh number. If flag becomes 0 the boss stays at 70 and
					// re-rolls next frame.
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

			// Shots are reloaded only after the last one, slot 9, passes y 200.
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
				// Frames 0 and 1 of every 100 show a warning, and frames 3 and 4 fire the laser.
				// The player dies if p_x lies strictly between boss x + 13 and boss x + 32.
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
			// Math.abs keeps the frame index non-negative even if g_cnt goes negative.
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

		// Shots keep moving even after the boss is beaten. For i = 0..4, x steps by -6, -3, 0, 3,
		// 6 and y by 5, 6, 7, 6, 5, giving a fan.
		for (i = 0; i < 5; i++) {
			em_mi[0][0][i] += (i * 3) - 6;
			em_mi[0][0][i + 5] += ((i * 3) - 6);
			em_mi[0][1][i] += (7 - Math.abs(2 - i));
			em_mi[0][1][i + 5] += (7 - Math.abs(2 - i));
		}
	}

	public void bossPattern2() {
		// At b_cnt 5, 10, 15 and 20, an aimed shot goes into slot b_cnt/5+5, which is 6, 7, 8 or
		// 9. These are the slots moved by the direc2 loop below.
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
			// y moves against flag on the right of 65 and with it on the left. The boss rises
			// while moving away from the centre and sinks while returning.
			if (emyPos[0][0][0] > 65) {
				emyPos[0][1][0] += ((flag) * -1);
			} else if (emyPos[0][0][0] < 65) {
				emyPos[0][1][0] += (flag);
			}
			// The boss is kept at least 5 below s_h.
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
		// Slot 9 fires at b_cnt 5 and slot 8 at b_cnt 0.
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
		// This boss keeps drifting between -20 and 20 even after it is beaten.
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
		// Shots 0-3 step x by -4, -1, 2, 5 and y by 6, 7, 6, 5. Shots 4-7 step x by -6, -3, 0, 3
		// and y by 5, 6, 7, 6.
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
