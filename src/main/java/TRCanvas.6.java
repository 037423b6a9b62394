import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class TRCanvas extends Canvas implements Runnable, CommandListener{	

	Graphics g;
	int w, h;
	int s_h, i;
	int stage;
	int p_x, p_y;

	int coin_s;

	int a_index;
	int mi_k;
	int[] mi_x = new int[10]; // main shoot
	int[] mi_y = new int[10];
	int[] mm_x = new int[10];
	int[] mm_x2 = new int[10]; // missile shot
	int[] mm_y = new int[10];
	int[] mm_y2 = new int[10];

	int  g_cnt;
	boolean is_mi;
	boolean auto_s;
	boolean isSave;
	Image img;

	boolean init;
	int m_page;
	int m_index;
	int m_f;
	int inv_num=0;
	int i_cnt;
	int [] ma_sk;
	Image[] img_IS; // 이미지

	Image[] imgMagic; // 마법 이미지

	Image[] img_MS;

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
	
				// Two entries draw both buttons; otherwise one centred button is drawn.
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
					// Rows are 17 pixels apart. The highlight for row i starts at 80+17*i-4, so
					// row 1 starts at 93.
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
				// The save banner stays until g_cnt exceeds 3.
				if(g_cnt>3){
					isSave= false;
				}
			}
					
		} catch (Exception e) {
		}
		
	}
	
	public void loadImageStore(){ 		// 상점 아이템 이미지 
		try{
			// img_IS needs at least 4 slots and imgMagic at least 5.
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

		// The background and buttons are drawn once, then init is cleared. Later calls redraw only
		// the inventory and text.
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
			// The 10 slots form two rows of five: i%5 gives the column and i/5 the row. For
			// example, i=7 gives x=23+2*30-5=78 and y=30+26=56.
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
			
			// With no magic glass, this returns before any description text is drawn.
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
					// ma_sk values 1..5 select imgMagic and g_mk entries. A value of 0 marks an
					// empty slot, which shows images[i] instead.
					g.drawImage(imgMagic[ma_sk[i]-1], x_index + i%5*index_x+10-5, y_index + (i/5)*index_y+10,
						3);
				}
			}
		}
		
		g.setColor(0xffffff);
		if(m_page ==0){
			if(magic_index == 0){
				g.drawString(g_ik[m_index], 40, (s_h+y_index+5+index_y*3), 0);
				// g_ite holds two lines per item, so item m_index uses entries 2*m_index and
				// 2*m_index+1. For example, m_index 2 uses entries 4 and 5. This needs m_index in
				// 0..3.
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
				// This reads g_mk[ma_sk[m_index]-1], so it needs ma_sk[m_index] to be at least 1.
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

			// Each sideways step toggles m_f. Down always sets it to 1 and up to 0.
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
			// Fire only once the newest shot has climbed more than 25 pixels above the plane. This
			// keeps shots spaced apart.
			if(mi_y[0]>p_y-25) return;
			if(auto_s) if(mi_y[0] > p_y-25) return;
		}
		else{
			if(mi_y[0]>p_y-25) return;
			if(auto_s) if(mi_y[0] > p_y-25) return;
		}

		int temp_x, temp_y;
		temp_x = p_x+12;
		temp_y = p_y;

			int i=0;

			// Shift the shot history down one slot so index 0 always holds the newest shot; the
			// entry at a_index is dropped. a_index must stay at or below 9, since the arrays hold
			// 10.
			for (i = a_index; i > 0; i--) {
				mi_x[i] = mi_x[i - 1];
				mi_y[i] = mi_y[i - 1];
			}
			mi_x[0] = p_x + 12;
			mi_y[0] = p_y;
			// 미사일
			if(is_mi){
				// This return comes after the main shot was already stored, so a blocked missile
				// never cancels the main shot.
				if(mm_y[0]>p_y-30) return;
				if(auto_s) if(mm_y[0] > p_y-30) return;
				i=0;
				for (i = a_index; i > 0; i--) {
					mm_x[i] = mm_x[i - 1];mm_y[i] = mm_y[i - 1];
					mm_x2[i] = mm_x2[i-1];
					mm_y2[i] = mm_y2[i-1];
				}
				// The loop leaves i at 0, so these writes fill the newest slot.
				mm_x[i] = p_x +10;
				mm_x2[i] = p_x+10;
				mm_y[i] = p_y;
				mm_y2[i] = p_y;
			}

	 }	
	
	
}
