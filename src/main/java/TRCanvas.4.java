import java.io.IOException;
import java.io.InputStream;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class TRCanvas extends Canvas implements Runnable, CommandListener {
	Graphics g;
	int w, h, s_h;

	int m_page;

	int g_cnt, i;

	int stage;

	int p_x, p_y;
	int e_cnt;
	int score;
	int b_cnt;
	int energy;
	int h_scroe;
	int life = 2;

	int[] sc_y = new int[11];
	int[] mi_x = new int[10];
	int[] magicKind = new int[3];

	int e_state;
	int[][][] emyPos;

	boolean init;
	boolean[] col_1;
	boolean[] em_st1;

	Image img;
	Image[] img_BG;
	Image[] img_MF;
	Image[] img_EP;
	Image[] img_EM;
	Image[] img_MM;
	Image[] my_p;
	Image[] img_EC;
	Image[] img_MI;
	Image[] img_MB;
	Image[] img_ST;
	Image[] img_FI;
	Image[] b_hole;
	Image[] img_EF;
	Image[] img_LP;
	Image[] img_SBF;
	Image[] img_BF;
	Image[] img_CA;
	Image[] img_HU;
	Image[] img_BB;
	Image[] mis;
	Image img_h;	// HiScore
	Image img1P;	// Player
	Image img_pi;	// remaining lives icon
	Image img_ga;
	Image img_lg;
	Image img_go;
	Image img_ta;
	Image img_mb2;
	Image img_lc;
	Image img_sa;
	Image img_bi;
	Image imgX;		// Image "X"
	Image[] imgNum;	// image Number
	Image img_up;	// Image "UP"
	Image[] img_CO;
	Image img_ast;
	Image img_sc;
	Image img_mp;
	Image img_hp;
	Image img_to;
	Image img_bo;
	Image img_pe;
	Image img_la;
	Image[] imgDong;

	int speed;


	/**
	 * Strips 1 to 10 each hold a 20-pixel band of one 200-pixel scene, with strip i starting
	 * 20*(i-1) pixels down. Slot 0 shares strip 10's image, so scrolling wraps through 11 slots.
	 */
	public void drawSpace() {
		for (int i=1; i<11; i++) {
			img_BG[i] = Image.createImage(176, 20);
			drawSpace(img_BG[i].getGraphics(), 20*(i-1));
		}
		img_BG[0] = img_BG[10];
	}

	public void drawSpace(Graphics gx, int s_y) {
		gx.setColor(0x000000);
		gx.fillRect(0, 0, 176, 140);
		loadImage(99);
		// Drawing s_y pixels higher puts only this strip's band of the scene inside the 20-pixel
		// image.
		gx.drawImage(img, 0, h-60-s_y, 0);
		loadImage(52);
		gx.drawImage(img, 10, h-175-s_y, 0);
		loadImage(53);
		gx.drawImage(img, 150, h-130-s_y, 0);
		img = null;
		System.gc();
		init = false;
	}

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
			for (int i=0; i<11; i++) {
				sc_y[i] = sc_y[i] + speed;
				// Eleven 20-pixel slots span 220 pixels, so a strip that moves past 200 goes back
				// to the top. For example, with speed 10, 195 becomes 205 and then -15.
				if (sc_y[i] > 200) {
					sc_y[i] = sc_y[i] - 220;
				}
				g.drawImage(img_BG[i], 0, sc_y[i], 0);
			}
		} else {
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

	public void gameImage() {
		InputStream is = null;
		try {
			
				is = getClass().getResourceAsStream("/byte/MixImage_1.dat");
				// The byte count is the end of the last entry: 33368 + 170 = 33538.
				byte[] ByteImage_1 = new byte[33538];
				is.read(ByteImage_1);
				is.close();

				// Each entry is one encoded image at a fixed offset and length, packed back to
				// back, so each offset equals the previous offset plus its length (0 + 177 = 177,
				// 177 + 289 = 466). Resizing one entry means shifting every offset after it.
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
				// These slots share an image with another slot instead of decoding their own.
				// Nulling only one of them leaves the image reachable through the other.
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

	public void freeImage() {
		// Only game sprites are dropped here. imgNum, imgX and the background strips stay loaded.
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

	public void drawIntro() {
		if (init) {
			g.setColor(0x000000);
			g.fillRect(0, s_h, w, h);
			loadImage(223);
			g.drawImage(img, 5, s_h+185, 0);
			loadImage(222);
			g.drawImage(img, 142, s_h+185, 0);

			loadImage(107);
			// Image 97 is loaded last and left in img, because the page 0 reveal below draws it on
			// later frames.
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
			// Page 2 draws its picture once. Page 3 and higher start stage 1.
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
			// The text moves up 2 pixels per g_cnt step. After 90 steps the page changes.
			paintString(g_int[m_page-1], 10, s_h+190-2*g_cnt, 160, 18);
			img = null;
			g_int = null;
			if (g_cnt > 90) {
				g_cnt = 1;
				m_page = 2;
			}
		} else {
			// The clip is an opening centred on x = 90 and y = s_h + 50. It is 8*g_cnt wide and
			// 2*g_cnt high, so at g_cnt 40 it is 320 by 80 and covers the width.
			g.setClip(90-(g_cnt*4), s_h+50-g_cnt, g_cnt*8, g_cnt*2);
			g.drawImage(img, 0, s_h, 0);
			if (g_cnt > 40) {
				g_cnt = 1;
				m_page = 1;
				img = null;
			}
		}
		// This restores the full play-area clip after any page narrowed it.
		g.setClip(0, s_h, w, h);
	}

	public void drawInfo() {
		if (!init || init) {
			g.drawImage(img_h, 90, s_h+7, 0);
			// The high-score slot shows the current score once it passes the stored high score.
			if (score > h_scroe) {
				drawNum(score, 150, s_h+7);
			} else {
				drawNum(h_scroe,150, s_h+7);
			}
			drawNum2(stage, 9, s_h+7);
			g.drawImage(img1P, 13, s_h+7, 0);
			drawNum(score, 65, s_h+7);
			// Life icons are drawn from x = 162 leftward, 8 pixels apart.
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
				// A magicKind of 0 is an empty slot. Other values index img_MI directly.
				if (magicKind[i] > 0) {
					g.drawImage(img_MI[magicKind[i]], 3+i*11, 189+s_h, 0);
				}
			}
			g.drawImage(imgX, 164, 190+s_h, 0);
			g.drawImage(img_bi, 150, 189+s_h, 0);
			// Only a single digit glyph is drawn here, so b_cnt must stay between 0 and 9.
			g.drawImage(imgNum[b_cnt], 170, 189+s_h, 0);
			g.drawImage(img_ga, 38, 190+s_h, 0);
			// Each energy unit adds one 22-pixel segment.
			for (i=0; i<energy; i++) {
				g.drawImage(img_lg, 39+(i*22), 190+s_h+1, 0);
			}
		}
	}

	/**
	 * This always draws 7 digits with leading zeros, 5 pixels apart, right-aligned at x. For
	 * example, 12345 shows as 0012345. The value must be between 0 and 9,999,999, or a digit index
	 * leaves 0 to 9.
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
	 * This draws up to 5 digits without leading zeros, 4 pixels apart, ending at x. For example, 7
	 * is drawn at x-4, and 12 draws 1 at x-8 and 2 at x-4.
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

	public void allStageClear() {

		if (init) {
			g.setColor(0x000000);
			g.fillRect(0, s_h, w, h);
			loadImage(222);
			g.drawImage(img, 142, s_h+185, 0);
			loadImage(107);
			g.drawImage(img, 75, s_h+185, 0);
			// Image 210 stays in img for the page 0 reveal.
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
			// m_page stops at 4, so the last message stays on screen. g_ast is indexed by
			// m_page-1, which needs m_page between 1 and 4.
			if (g_cnt > 40 && m_page < 4) {
				g_cnt = 1;
				m_page = m_page + 1;
			}
		} else {
			// This is the same centred opening used by the intro.
			g.setClip(90-(g_cnt*4), s_h+50-g_cnt, g_cnt*8, g_cnt*2);
			g.drawImage(img, 1, s_h, 0);
			if (g_cnt > 40) {
				g_cnt = 1;
				m_page++;
			}
		}

	}
	
	public void imgDunjunPlane() {
		InputStream is = null;
		try {
				is = getClass().getResourceAsStream("/byte/dunjunplane.dat");
				// The buffer size is the end of the last entry: 1679 + 263 = 1942.
				byte[] plane = new byte[1942];
				is.read(plane);
				is.close();
				// Entries are packed back to back, like the main image file: 0 + 172 = 172, 172 +
				// 151 = 323.
				img_MF[0] = Image.createImage(plane, 0, 172);
				img_MF[1] = Image.createImage(plane, 172, 151);

				my_p[4] = Image.createImage(plane, 323, 193);
				my_p[5] = Image.createImage(plane, 516, 307);
				my_p[6] = Image.createImage(plane, 823, 276);
				my_p[7] = Image.createImage(plane, 1099, 221);
				my_p[8] = Image.createImage(plane, 1320, 206);
				my_p[9] = Image.createImage(plane, 1526, 153);
				my_p[0] = Image.createImage(plane, 1679, 263);

				// Slots 1 to 3 share slot 0's image in this mode.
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
	 * This releases what dongDunjun and imgDunjunPlane load.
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
	
	public void dongDunjun() {
		// The background strips are freed before the new images are created, so both sets are
		// never held at once.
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
			// 176 is the screen width, so every entry starts at the right edge.
			mi_x[i] = 176;
		}
		col_1 = new boolean[9];
		emyPos[0] = new int[2][9];
		em_st1 = new boolean[1];
		
		// Only row 0 of the new 2-by-9 table is set. Row 1 starts at 0.
		for (i=0; i<9; i++) {
			emyPos[0][0][i] = -10;
		}
		e_state = 7;
		e_cnt = 3;
			
		sPlay(11);
		setGameState(123);
	}

}
