import java.io.IOException;
import java.io.InputStream;
import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class TRCanvas extends Canvas implements Runnable, CommandListener {
	Graphics g;

	Random r = new Random();


	int w, h, s_h;

	int g_state_p;

	// main menu
	int m_page, m_index, i;

	// game

	int stage, p_x, p_y;

	int c_index;

	int e_cnt, power;

	int mi_k, energy;

	int a_index, p_cnt;

	int s_vol = 1;

	int life = 2;

	int p_status = 1;

	int[] mi_x = new int[10];

	int[] mi_y = new int[10];

	int e_state;

	int m_f;

	int[][][] emyPos;

	int[][] em_pp;

	// score

	int[][] scores;

	// flag

	boolean auto_s, start; // firing

	boolean i_flag, subFlag; // menu

	boolean init; // game

	boolean[] col_1, em_st1;

	// image

	Image img, img_mt, img_mc;

	Image[] img_mm, img_MF, my_p, img_ST, mis;

	Image imgSeaRock;

	int v_sx;

	Image[] img_CO, imgDong;

	// enemy
	int speed;

	public void dongDunjun2() {
		// Opening the sub menu switches to state 110 with the first entry selected; the rest of
		// this frame is still drawn.
		if (subFlag) {
			m_index = 0;
			setGameState(110);
			subFlag = false;
		}
		if (init) {
			imgDunjunPlane();
			init = false;
		}

		g.setColor(0);
		g.fillRect(0, s_h, w, h);

		// The two strip copies sit 176 px apart, so resetting to 0 after passing -176 loops
		// seamlessly; at speed 2 the offset runs 0, -2 … -176, -178, then back to 0.
		v_sx -= speed;
		if (v_sx < -176)
			v_sx = 0;
		g.drawImage(imgDong[0], v_sx, s_h, 0);
		g.drawImage(imgDong[0], v_sx + 176, s_h, 0);
		g.drawImage(imgDong[1], v_sx, s_h + 166, 0);
		g.drawImage(imgDong[1], v_sx + 176, s_h + 166, 0);

		// Timeline by frame count: waves spawn every 30 frames up to 200, none spawn from 201 to
		// 250, and at 251 the dungeon is torn down and play returns to the stage.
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
				// The ship sprite index follows the power level, one above it.
				p_status = power + 1;
				// Stages 1, 4, 7 use the desert, 2, 5, 8 the sea, and 3, 6, 9, 10 space.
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
				// A slot counts as free once its x is below -5; the setup puts every slot at -10,
				// so all start free.
				if (emyPos[0][0][i] < -5)
					break;
			}

			if (i < 9) {
				col_1[i] = true;
				// Java's % keeps the sign, so r.nextInt() % 10 is -9..9, giving y 41..59;
				// Math.abs(% 20) is 0..19, giving x 130..149. The later two land at y 71..89, x
				// 150..169 and y 121..139, x 165..184.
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

		// Each in-flight missile moves 10 px right and is drawn; the walk stops at the first slot
		// at or past x 176, and that slot is reset to the launch height.
		for (i = 0; mi_x[i] < 176; i++) {
			mi_x[i] += 10;
			g.drawImage(mis[0], mi_x[i] - 5, mi_y[i], 0);
		}
		a_index = i + 1;
		mi_y[i] = 120;

		for (i = 0; i < 9; i++) {
			// Enemies drift left 3 px per frame whether drawn or not.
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
		enermyPlane3();
		// ship - fall
		hitCheckDunjun(0, 11, 14);
		if (life < 0) {
			// With no lives left the ship is parked off-screen at x -100.
			p_x = -100;
			energy = 0;
			if (energy == 0)
				mi_k = 0;
		} else if (start) {
			g.drawImage(my_p[p_status], p_x, p_y, 0);
			// The flame is anchored by its bottom-right corner, so it sits left of the ship,
			// ending 7 px below its top.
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

	public void imgSeaDunjun() {
		InputStream is = null;
		try {
			is = this.getClass().getResourceAsStream("/byte/seadunjun.dat");

			// The slices are contiguous: 0+424=424, 424+219=643, 643+208=851, 851+168=1019,
			// 1019+204=1223, the full buffer.
			byte[] seadunjun = new byte[1223];
			is.read(seadunjun);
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

	public void drawSeaDunjun() {
		delBackground();

		p_x = 0;
		p_y = 60;

		try {
			mis[0] = Image.createImage("/image/5.png");
			imgSeaRock = Image.createImage("/image/600.png");
		} catch (IOException ie) {
		}

		// Every missile slot starts at 176, so the launch walk stops at slot 0 on the first frame.
		for (i = 0; i < 10; i++)
			mi_x[i] = 176;

		col_1 = new boolean[9];
		// Row 0 holds the x of each of the 9 enemy slots, row 1 the y; col_1 flags the same slots.
		emyPos[0] = new int[2][9];
		em_st1 = new boolean[1];

		for (i = 0; i < 9; i++)
			emyPos[0][0][i] = -10;

		e_state = 7;
		// Starting at 3 means the first wave comes at frame 30.
		e_cnt = 3;
		sPlay(11);
		setGameState(122);
	}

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

		// 11 tiles of 16 px cover the 176 px width.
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

			// Only flagged slots with y strictly between 0 and 250 are drawn.
			if (col_1[i] && emyPos[0][1][i] > 0 && emyPos[0][1][i] < 250) {
				// j is always 0..3: even when Math.abs returns Integer.MIN_VALUE unchanged, its
				// remainder by 4 is 0.
				j = Math.abs(r.nextInt()) % 4;
				g.drawImage(img_CO[j], emyPos[0][0][i], emyPos[0][1][i], 0);
			}
		}

		enermyPlane3();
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

	public void drawMain() {
		int length = img_mm.length;
		int startX = 60;
		int startY = 90 + s_h;
		int dy = startY;
		g.drawImage(img_mt, 34, s_h + 5, 0);

		for (i = 0; i < length; i++) {
			if (m_index == i) {
				// Cursor marks go 14 px left of the item and 2 px past its right edge; rows are 15
				// px apart.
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

	public void drawMenu() {
		if (init) {

			int startX = 25;
			int startY = 30;

			g.fillRect(0, 0, w, h);			

			mm_load();

			loadImage(43);
			g.drawImage(img, 2, 6, 0);
			g.setColor(216, 211, 217);
			g.drawRect(2, 25, w - 5, h - 30);			

			loadImage(107);
			g.drawImage(img, w / 2, s_h + 180, Graphics.TOP | Graphics.HCENTER);
			if (!i_flag) {
				// Falls back to image 213 when the selected entry has not been loaded.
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

	public void drawConfig() {
		if (init) {
			if (m_page == 0) {
				loadImage(1000);
				g.drawImage(img, 40, s_h + 40, 0);

				loadImage(226);
				g.drawImage(img, w - 7, s_h + 180, Graphics.TOP | Graphics.RIGHT);
				img = null;
			} else if (m_page > 0) {

				// Pages 1..7 map to g_inst[m_page - 1]; the forward arrow shows only while m_page
				// is below 7.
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
		// Cleared on every page so the static page is painted only once.
		init = false;
	}

	public void setGame() {
		if (init) {
			init = false;
		}

		g.setColor(0, 0, 0);
		g.fillRect(4, 30, w - 10, h - 60);

		g.setColor(0xffff00);

		// The arrow row, 40 + 40*m_page, lines up with the option rows at y 40, 80, 120.
		g.drawString("<", 110, 40 + (m_page * 40), 0);
		g.drawString(">", 155, 40 + (m_page * 40), 0);

		if (m_page == 0)
			g.setColor(0xffff00);
		else
			g.setColor(0xffffff);
		g.drawString("Sound", 15, 40, 0);
		if (s_vol > 0) {
			for (int i = 0; i < s_vol; i++) {
				// Bar i is 8 px further right and 4 px taller; the top 45-4i plus the height 7+4i
				// keeps every bottom at y 52.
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

	public void drawScores() {
		if (init) {
			if (scores != null && scores.length > 0) {
				g.setColor(0xffff00);
				// 16 | 1 is Graphics.TOP | Graphics.HCENTER.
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
			// Enemy positions are restored from em_pp (row 0 x, row 1 y) before the paused state's
			// frame is redrawn once under the overlay.
			System.arraycopy(em_pp[0], 0, emyPos[0][0], 0,
					emyPos[0][0].length);
			System.arraycopy(em_pp[1], 0, emyPos[0][1], 0,
					emyPos[0][1].length);

			// g_state_p is the state to resume; 122 is the sea dungeon and 123 the other dungeon.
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
}
