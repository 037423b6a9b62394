import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class TRCanvas extends Canvas implements Runnable, CommandListener{

    int i;
    int j;
    int speed;
    int esp;
    int flag;
    int e_cnt;
    int c_index;
    int g_cnt;   //게임카운터..
    boolean[] col_1;
    int e_state;
    int[] mi_x=new int[10];
    int amy_w,amy_h;
    boolean[] em_st1;
    /**
     * Index [0][0] is the x row and [0][1] is the y row. em_mi holds missiles in the same layout.
     */
    int[][][] emyPos;
    int[][] direc2;
    int[][][] em_mi;
    int[][] em_pp;
    Image[] img_EP;        //적기
    Image[] img_EM;        //적미사일
     int[] col_f1;         //충돌플래그
     Image[] img_ST;        //지형물
     int[] mi_st;
     int a_index;
     int[] can_flag;
     int temp;
     Image[] img_MB;
     Image[] img_EF;
     Image[] b_hole;
     int[] hitCnt;
     Random r = new Random();
     Image[] img_LP;
     Image[] img_SBF;
     Image[] img_CA;
     Image img_ta;
     int score;
     int ep_hit;
     boolean start = false;
     boolean[] isBomb;
     int[] fItemX,fItemY,it_k;
     boolean[] is_fit;
     Image img_mb2;
     int p_y;
     int p_x;
     int p_status = 1;
     Graphics g;
     int s_h;
	 int p_cnt;
	 int stage;
     int[][][] data;

     /**
      * Called once per frame. Frame 1 of a wave loads the formation from data[stage -
      * 1][c_index][0]. Every later frame moves and draws it by e_state, then checks whether the
      * wave has ended. stage is 1-based.
      */
     public void enermyPlane(){     //적기 생성..
    	 
         if(e_cnt==1){
             
             // nextInt() % 2 is -1, 0 or 1. Only 0 gives flag -1, and odd values of either sign
             // give 1, so the two directions come up about equally often.
             int temp = r.nextInt() % 2;
             if(temp==0)  flag = -1;
             else  flag = 1;   

             emyPos[0] = setEmyState(this.data[stage - 1][c_index][0]);
         }
         else if(e_cnt>1){
             
             // em_pp keeps this frame's positions before any movement. Both copies use the x row's
             // length, so the x and y rows must be the same length.
             System.arraycopy(emyPos[0][0], 0, em_pp[0], 0, emyPos[0][0].length);  //x좌표
             System.arraycopy(emyPos[0][1], 0, em_pp[1], 0, emyPos[0][0].length);  //y좌표
             hitCheck(0, amy_w, amy_h);
             // length picks the last entry, which the end-of-wave check watches. State 8 replaces
             // it with speed.
             int length = emyPos[0][1].length;
             switch(e_state){
             case 0:
            	 for(i=0;i<4;i++){
            		 if(emyPos[0][1][i]>40){
                		 // Firing starts only in the step that carries the plane past y 40, within
                		 // esp pixels of it, and only while col_1 is set.
                		 if(emyPos[0][1][i]<40+esp+1&&col_1[i])
                 			em_st1[i] = true;
                 		emyPos[0][0][i] += esp*flag;
                 	 }
                 	 emyPos[0][1][i] += esp;
                 	 // col_f1 indexes img_EP. 0 also draws the exhaust flame, and 2 counts a hit.
                 	 // Math.abs keeps the flame frame at 0 or 1 even if g_cnt is negative.
                 	 g.drawImage(img_EP[col_f1[i]], emyPos[0][0][i], emyPos[0][1][i], 0);
                 	 
                 	 if(col_f1[i]==0)
                 		 g.drawImage(img_EF[Math.abs(g_cnt%2)], emyPos[0][0][i]+4, emyPos[0][1][i]-5, 0);
                 	 else if(col_f1[i]==2)
                 	     ep_hit++;
                 	 if(em_st1[i]){
                 		 // Sideways drift grows with the plane index. Plane 0 fires straight down
                 		 // and plane 3 moves 6 px a frame in the flag direction.
                 		 em_mi[0][0][i] += (2*i*flag);
                 		em_mi[0][1][i] += 8;
                 		g.drawImage(img_EM[0], em_mi[0][0][i], em_mi[0][1][i], 0); 
                 	 }
                 	 // This condition holds only on stages 2, 5 and 8. The item drops at plane 3
                 	 // once all four col_1 flags are clear.
                 	 if(!(stage!=2&&stage!=5&&stage!=8)){
                 		if(col_f1[3]==2&&!is_fit[0]&&!col_1[0]&&!col_1[1]&&!col_1[2]&&!col_1[3]){
                 	 		is_fit[0] = true;
                 	 		// As at the top, only a remainder of 0 picks kind 1, and -1 or 1 picks
                 	 		// kind 2.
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
            	 // Plane 4 follows the player's x by 1 px per frame.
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
            			 // The missile takes its start from the plane the first time the plane is
            			 // inside the band [0, esp).
            			 if(!em_st1[i]&&emyPos[0][1][i]<esp){
            			em_mi[0][1][i] = emyPos[0][1][i];
            			em_mi[0][0][i] = emyPos[0][0][i]+4;
            			 em_st1[i] = true;
	            		}
            			// The y value moves 8 each frame even before the shot is armed, and is
            			// reset when it fires.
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
            	 // Movement stops once plane 3 reaches y 203. Between y 20 and 120 the planes also
            	 // drift 3 px a frame sideways.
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
                     	 // The missile y moves every frame, but it is drawn only while em_st1 is
                     	 // set.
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
            	 	    	 // At 50 the wave moves on without waiting for a plane to leave the
            	 	    	 // screen. e_cnt is 0 here and the ++ below makes it 1, so the next
            	 	    	 // call loads the next wave.
            	 	    	 if(e_cnt==50){
            	 	    		c_index++;
            	 	    		e_cnt = 0;
            	 	    	 }
            	 }else
            	 {
            	emyPos[0][1][i] += esp;
            	// e_cnt is held here while the pair descends, so the counts of 8 and 50 start when
            	// plane 1 passes y 40.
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
                 	 		// Burst slots: plane 0 uses 0-4 and plane 1 uses 5-9, each spaced 3 px
                 	 		// apart.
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
                 	 		// The spread per frame is dx -6,-4,-2,0,2 and dy 5,6,7,6,5 for j =
                 	 		// 0..4.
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
             	 	// A living boss fires every 35 frames into slots i*5..i*5+4.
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
              		   	 // Anchor 1|2 is Graphics.HCENTER|VCENTER, so the wreck is centred on the
              		   	 // offset point. col_f1[i] must be at least 1 for the index col_f1[i]-1.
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
					// For i=0, dx is -1..3 and dy is 6,7,6,5,4. For i=1, dx is -3..1 and dy is
					// 4,5,6,7,6. Positions move even in slots that are not armed.
					em_mi[0][0][j+i*5] += (j-1-2*i);
					em_mi[0][1][j+i*5] += (7-Math.abs(1 - j + i * 2));
					if(em_st1[j+i*5])
					g.drawImage(img_EM[0], em_mi[0][0][j+i*5], em_mi[0][1][j+i*5], 0);
				   }
                    }
               // Once both bosses are down, the last entry falls 5 px a frame so the wave can end.
               if(hitCnt[0]>19&&hitCnt[1]>19) emyPos[0][1][length-1] += 5;
            
             		 break;
             	 case 7:
              	 for(i=0;i<10;i++){
              		col_1[i] = true;
              		emyPos[0][1][i] += 3; 
                        if(emyPos[0][1][i]>0&&emyPos[0][1][i]<210){  
                      	  // The branches are tested in order, so an index listed in more than one
                      	  // branch takes the first image.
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
                    	    	 score = 10;
                	    	 }
             	 		 g.drawImage(img_EP[col_f1[i]], emyPos[0][0][i]-2, emyPos[0][1][i]-2, 0);  
             	 		 }else if(e_cnt>10 && e_cnt<125){
              	    	 // Within each 30-frame cycle a turret fires at 0, 5 and 10. Slot data/5 +
              	    	 // i*5 gives slots 0-2 for turret 0 and 5-7 for turret 1.
              	    	 switch(data){         		
              	 	     	 case 0:
              	 	     	case 5:
              	 	     	case 10: 
              	 	     		// The player counts as level with the turret when within 15 px of
              	 	     		// it. Direction codes 0-7 index direc2.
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
        			 // Every slot moves each frame, so mi_st values must stay in 0-7 and direc2
        			 // needs eight {dx, dy} rows.
        			 em_mi[0][0][i] += direc2[mi_st[i]][0];
        			 em_mi[0][1][i] += direc2[mi_st[i]][1];
                	 if(em_st1[i])
               	         g.drawImage(img_EM[0], em_mi[0][0][i], em_mi[0][1][i], 0); 
        		}
             	 
             	length = speed;
                for(i=2; i<4; i++){     
                    emyPos[0][1][i] += esp;
                    // Below s_h, planes 2 and 3 home in on the player's x by 1 px a frame. Both
                    // are drawn with col_f1[2].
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
              		// This is the hit box around the hole: from y-20 to y+30, and from x-15 to
              		// x+30.
              		if(p_y>emyPos[0][1][0]-20&&p_y<emyPos[0][1][0]+30){
    					if(p_x>emyPos[0][0][0]-15&&p_x<emyPos[0][0][0]+30){
    						// p_status above 3 starts the timer once and resets p_status to 1.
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
    						
    						// No case matches 100, so later frames only run the end-of-wave check.
    						// The return skips e_cnt++ and that check for this frame.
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
 					    	// The boss patrols x from 10 to 90 and reverses at either edge.
 					    	if(emyPos[0][0][0]<10) flag *= -1;
 					    	else if(emyPos[0][0][0]>90) flag *= -1;
 					    	// At x 50 the direction is rolled again. A result of 5 or 7 on the
 					    	// first or second call picks -1 or 1, and otherwise the boss stops.
 					    	if(emyPos[0][0][0]==50){
 					    		if(r.nextInt()%20==5) flag = -1;
 					    		else if(r.nextInt()%20==7) flag = 1;
 					    		else flag = 0;
 					    	}
 					    	
 					    	emyPos[0][0][0] += flag;
 					    	// Moving y against flag on the right of x 50 and with it on the left
 					    	// traces a V across the patrol.
 					    	if(emyPos[0][0][0]>50) emyPos[0][1][0] -= flag;
 					    	else if(emyPos[0][0][0]<50) emyPos[0][1][0] += flag;
 					    }
 					  if(hitCnt[0]<(20)){
                	    		 // Every 30 frames the boss fires a five-shot spread into slots
                	    		 // 0-4, plus two straight shots in slots 5 and 6 at x and x+20.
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
        					  // For j = 0..4, dx is -4,-2,0,2,4 and dy is 5,6,7,6,5.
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
	                 	   // col_f1[0] indexes img_MB, so it is capped at 5 and img_MB needs at
	                 	   // least six frames.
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

    	// A wave ends once the last entry of the y row passes 200: c_index moves to the next wave
    	// and e_cnt drops to 0, so the ++ below makes it 1 and the next call builds that wave. In
    	// state 8, length was replaced by speed, so speed must be between 1 and the row length.
    	if(emyPos[0][1][length - 1] > 200) {
            c_index++;
            e_cnt=0;
        }
        }
        e_cnt++;
    }
}
