import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class TRCanvas extends Canvas implements Runnable, CommandListener{
    
    Graphics g;
    Random r=new Random();
    int s_h;
    int m_index;
    int g_cnt;
    int i;
    int j;
    
    int stage;
    int p_x;
    int p_y;
    int c_index;
    
    int score;
    int b_cnt;
    int power;
    int mi_k;
    int energy;
    int a_index;

    int p_cnt;
    int life=2;
    int p_status=1;
    
    int mi_x[]=new int[10];
    int mi_y[]=new int[10];
    int mm_x[]=new int[10];
    int mm_x2[]=new int[10];
    int mm_y[]=new int[10];
    int mm_y2[]=new int[10];
    int boss_p;
    
    int i_cnt;
    
    int amy_w,amy_h;
    
    int e_state;
    
    int ax,ay;
    
    int pa_cnt;
    
    int a_item;

    
    int m_f;
    int sh_w;
    int sh_h=3;
       
    int data[][][];
    int direc[][];
    int emyPos[][][];
    int direc2[][];
    
    int fItemX[];
    int fItemY[];
    int it_k[];
    int direct[];
    int hitCnt[];
    int em_mi[][][];
    int em_pp[][];
    
    boolean is_ait;
    boolean is_mi;
    boolean start;
    boolean subFlag;
    
    boolean is_fit[];
    boolean col_1[];
    boolean em_st1[];
    
    
    Image img_MF[];
    Image img_MM[];
    Image my_p[];
    Image img_FI[];    
    Image b_hole[];
    Image img_HU[];
    Image img_BB[];
    Image mis[];
    Image img_lc;
    Image img_sa;
    Image img_up;
    int col_f1[];
    int temp;
    
    public void game_Start() {
		// This runs once. It resets m_index and moves to state 110, then clears the flag.
		if(subFlag){
		    m_index=0;
		    setGameState(110);
		    subFlag=false;
		}		
    	bg_Scroll();
    	// stage counts from 1. Once c_index passes the last row of this stage's data, the frame
    	// starts the boss phase and returns early.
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
	            	// hitCheckItem returns false when the player touches the item, so is_fit
	            	// turning false means the item was collected. The item is drawn offset by
	            	// direc[direct[i]], and direct cycles through 0..7.
	            	is_fit[i]=hitCheckItem(fItemX[i]+direc[direct[i]][0],fItemY[i]+direc[direct[i]][1]);
	            	if(!is_fit[i]){
	            		if(it_k[i]==1){
	            			i_cnt++;
	            			// After the increment, 8 is set back to 6, so i_cnt never stays above
	            			// 7.
	            			if(i_cnt>7) i_cnt=6;
	            			sPlay(13);
	            		}else if (it_k[i]==0){
	            			energy=5;
	            			sPlay(13);
	            		}else if (it_k[i]==2){
	            			// power stays within 0..2, and p_status rises together with it.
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
    			// An item that falls below y 200 expires without being collected.
    			if(fItemY[i]>200) is_fit[i]=false;
			}
        }
    	enermyPlane();
    	if(stage>3){
    		enermyPlane2();
    	}
    	// The missile list ends at the first slot whose y is 10 or less, and each frame moves
    	// every live missile up by 10. The next two lines rely on that stopping slot.
    	for (i = 0; mi_y[i]>10; i++) {
    		mi_y[i]-=10;
    		if(mi_k==0){
    			// mi_k picks a group of three sprites and power picks one within it. For mi_k=1
    			// and power=2 that is mis[5]. The x shift is power*(2*mi_k+1), which for mi_k=0
    			// and power=2 moves the sprite 2 px left.
    			g.drawImage(mis[3*mi_k+power], mi_x[i]-(power*((2*mi_k)+1)), mi_y[i], 0);
    		}else if(mi_k==2||mi_k==1) g.drawImage(mis[3*mi_k+power], mi_x[i]-(power*2), mi_y[i], 0);
		}
    	// This counts the live missiles plus the stopping slot. With three missiles in flight, i
    	// ends at 3, a_index is 4 and mi_y[3] is set to 0, so the list stays terminated.
    	a_index=i+1;
    	mi_y[i]=0;
    	if(is_mi){
		// Any exception raised in the side-missile collision pass is discarded and the frame
		// carries on.
		try{
    		for(i=0;i<a_index;i++){
    	    	for (j = 0; j < emyPos[0][0].length; j++)
        			if(col_1[j]){
        				if(emyPos[0][0][j]>mm_x[i]-amy_w&&emyPos[0][0][j]<mm_x[i]+4&&emyPos[0][1][j]>mm_y[i]-amy_h-sh_h&&emyPos[0][1][j]<mm_y[i]+sh_h){
		        			selectSortingMissile1(i);
		        			// For e_state 6, 7, 8 or 11, hits only add to hitCnt, and only for the
		        			// first two targets. In all other states each kill scores 5.
		        			if(e_state==6||e_state==8||e_state==7||e_state==11){
			        			if(j<2) hitCnt[j]+=3;
		        			}else {
			        			score+=5;
			        			if(e_state!=10)sPlay(12);
			        		}
			        		col_1[j]=false;
		    			}
        				if(emyPos[0][0][j]>mm_x2[i]-amy_w&&emyPos[0][0][j]<mm_x2[i]+4&&emyPos[0][1][j]>mm_y2[i]-amy_h-sh_h&&emyPos[0][1][j]<mm_y2[i]+sh_h){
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
    			// mm_ missiles drift left 4 px per frame and mm2_ missiles drift right 4 px, both
    			// rising 10 px.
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
        	// pa_cnt is incremented before the switch, so the first active frame has pa_cnt=1. For
        	// example, pa_cnt<10 gives nine frames.
        	pa_cnt++;
    		switch(a_item){
    			case 1:
    					ay-=10;
            			for(i=0;i<temp;i++)if(em_st1[i]){
    						if(em_mi[0][0][i]>ax && em_mi[0][0][i]<ax+15 && em_mi[0][1][i]>ay && em_mi[0][1][i]<ay+15)
    						em_st1[i]=false;
            				else if(em_mi[0][0][i]>ax+60 && em_mi[0][0][i]<ax+15+60 && em_mi[0][1][i]>ay && em_mi[0][1][i]<ay+15)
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
    						else if(emyPos[0][0][i]>ax+60-amy_w && emyPos[0][0][i]<ax+15+6+60 && emyPos[0][1][i]>ay-amy_h && emyPos[0][1][i]<ay+15+11){
        						if(e_state==6||e_state==8||e_state==7||e_state==11){
	        						if(i<2) hitCnt[i]+=4;
    							}else {
    								score+=5;
    							}
	        					col_1[i]=false;
    						}	
						}
            			
            			// This effect rises 10 px per frame and ends once ay goes above the top.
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
            			// The band is drawn as 8 px tiles across a width of 176.
            			for (i = 0; i < 176; i+=8)
						g.drawImage(img_lc,ax+i,ay+10, 0);
						break;
    			case 3:
    					if(pa_cnt<10){
    						for(i=0;i<em_st1.length;i++){
            					em_st1[i]=false;
    						}
    						// Enemy positions are restored from em_pp every frame while the effect
    						// lasts.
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
    						// While this effect runs, side-missile collision and movement happen
    						// even when is_mi is false.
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
        						// Math.abs is needed because % keeps the sign of a negative
        						// nextInt(). The index therefore stays within 0..2.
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
    	// With life below 0, the player is parked at y 200 and the missile kind falls back to 0.
    	if(life<0){
				p_y=200;
				energy=0;
    			if(energy==0) mi_k=0;
        	
        }else if(start){
        	g.drawImage(my_p[p_status],p_x,p_y, 0);
        	// While start is true, hitCheck applies no player damage. The flag clears once p_cnt
        	// exceeds 10.
        	if(p_cnt>10)start=false;
        }else 
        	g.drawImage(my_p[p_status],p_x,p_y, 0);
        // A p_status of 4 or more also turns off item pickup and player collision.
        if(p_status<4) g.drawImage(img_MF[m_f],p_x+8,p_y+21, 0);
		drawInfo();
	}
    
    /**
     * This reads the field i set by the calling item loop. It returns false on contact.
     */
    public boolean hitCheckItem(int x,int y){
    	if(p_status<4 && x>p_x-5&&x<p_x+12&&y>p_y-5&&y<p_y+12){
    		em_st1[i]=false;
			return false;
    	}
		return true;
    }
    /**
     * i and j are shared fields, so any loop here overwrites the caller's indices. The hit box
     * widens by 2*power*mi_k on each side; with power=2 and mi_k=1 that is 4 px.
     */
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
					em_st1[i+data*5]=false;
					energy--;
					// Energy reaching 0 from a bullet hit resets the missile kind and sets player
					// status 4.
					if(energy==0){
						mi_k=0;
						sPlay(7);
						setPlayerStatus(4);
					}													
				}
			}

			for(i=0;i<emyPos[0][0].length;i++)if(col_1[i]){
				if(emyPos[0][0][i]>p_x-w+4 && emyPos[0][0][i]<p_x+18-4&&emyPos[0][1][i]>p_y-h+4 && emyPos[0][1][i]<p_y+18-4){
	    			// Touching an e_state 10 target still sets status 4, but does not drain
	    			// energy.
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
    	// Each destroyed target's frame counter stops at 6 for e_state 6 or 11 and at 4 otherwise.
    	for(i=0;i<emyPos[0][0].length;i++)if (!col_1[i]){
    		col_f1[i]++;
			if(e_state==6||e_state==11)
    						{if(col_f1[i]>5) col_f1[i]=6;}
			else {
				if(col_f1[i]>3) col_f1[i]=4;				
    			}
		}
	}
}
