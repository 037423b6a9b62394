import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.CommandListener;

public class TRCanvas extends Canvas implements Runnable, CommandListener {
    int s_h;
    int e_state;

    int score;
    int power;
    int p_status = 1;
    int[] col_f2 = new int[2];

    int[] emyY;
    int[] emyX = new int[2];
    int mi_k;
    int[] mi_x = new int[10];
    int[] mi_y = new int[10];
    int a_index;
    int energy;
    boolean[] col_1;
    boolean[] col_2;
    boolean[] em_st1;
    boolean[] em_st2;
    int[] em_x;
    int[] em_y;
    int[][][] emyPos;
    int[] hitCnt;
    int[][][] em_mi;

    int sh_w;
    int sh_h = 3;

    int c_cnt;

    boolean start;
    int i;
    int j;
    int p_x;
    int p_y;

    /**
     * Shot tests use the fields i and j as loop counters, so selectSorting(i) runs while i is
     * still mid-loop. a_index must not exceed 10, the length of mi_x and mi_y.
     */
    public void hitCheck2(int w, int h) {
        for (i = 0; i < a_index; i++) {
            for (j = 0; j < 2; j++) {
                if (col_2[j]) {
                    // Only shots with mi_y above 0 count. The hit window widens by 2*power*mi_k on
                    // each side, e.g. power 2 and mi_k 1 give 4 extra pixels. Once mi_k is reset
                    // to 0 on death, the widening goes away.
                    if (mi_y[i] > 0 && emyX[j] > mi_x[i] - w - 2 * (power * mi_k) && emyX[j] < mi_x[i] + sh_w + 1 + 2 * (power * mi_k)) {
                        if (emyY[j] > mi_y[i] - h - sh_h && emyY[j] < mi_y[i] + sh_h) {
                            selectSorting(i);
                            score += 5;
                            col_2[j] = false;
                            // Hit sound 12 is skipped while e_state is 10.
                            if (e_state != 10) {
                                sPlay(12);
                            }
                        }
                    }
                }
            }
        }

        if (!start && p_status < 4) {
            for (i = 0; i < 2; i++) {
                if (em_st2[i]) {
                    // Here the player box is 18 wide and 20 tall, and a shot at exactly p_y
                    // misses.
                    if (em_x[i] > p_x - 1 && em_x[i] < p_x + 18) {
                        if (em_y[i] > p_y && em_y[i] < p_y + 20) {
                            em_st2[i] = false;
                            energy--;
                            // Death fires only on the hit that brings energy to exactly 0.
                            if (energy == 0) {
                                mi_k = 0;
                                sPlay(7);
                                setPlayerStatus(4);
                            }
                        }
                    }
                }
            }
            for (i = 0; i < 2; i++) {
                if (col_2[i] == true) {
                    if (emyX[i] > p_x - w && emyX[i] < p_x + 18) {
                        if (emyY[i] > p_y - h && emyY[i] < p_y + 20) {
                            // Touching an enemy body kills at once, whatever energy is left.
                            energy = 0;
                            mi_k = 0;
                            setPlayerStatus(4);
                            col_2[i] = false;
                            sPlay(7);
                        }
                    }
                }
            }
        }

        // This counts calls since each enemy went inactive and stops at 4.
        for (i = 0; i < 2; i++) {
            if (!col_2[i]) {
                col_f2[i]++;
                if (col_f2[i] > 3) {
                    col_f2[i] = 4;
                }
            }
        }
    }

    public void hitCheckBoss(int w, int h) {
        for (i = 0; i < a_index; i++) {
            if (col_1[0]) {
                if (mi_y[i] > 0 && emyPos[0][0][0] > mi_x[i] - w - 2 * (power * mi_k) && emyPos[0][0][0] < mi_x[i] + sh_w + 1 + 2 * (power * mi_k)) {
                    if (emyPos[0][1][0] > mi_y[i] - h - sh_h && emyPos[0][1][0] < mi_y[i] + sh_w) {
                        selectSorting(i);
                        // Each hit adds power + 2 to the boss counter, e.g. power 1 adds 3.
                        hitCnt[0] += power + 2;
                        col_1[0] = false;
                    }
                }
            }
        }
        if (!start && p_status < 4) {
            for (i = 0; i < 10; i++) {
                if (em_st1[i]) {
                    // Boss shots are checked against an 18 by 18 player box.
                    if (em_mi[0][0][i] > p_x - 1 && em_mi[0][0][i] < p_x + 18) {
                        if (em_mi[0][1][i] > p_y && em_mi[0][1][i] < p_y + 18) {
                            em_st1[i] = false;
                            energy--;
                            if (energy == 0) {
                                mi_k = 0;
                                sPlay(7);
                                setPlayerStatus(4);
                            }
                        }
                    }
                }
            }
            if (col_1[0] == true) {
                if (emyPos[0][0][0] > p_x - w && emyPos[0][0][0] < p_x + 18) {
                    if (emyPos[0][1][0] > p_y - h && emyPos[0][1][0] < p_y + 18) {
                        energy = 0;
                        if (energy == 0) {
                            mi_k = 0;
                            sPlay(7);
                            setPlayerStatus(4);
                        }
                    }
                }
            }
        }
    }

    public void hitCheckDunjun(int data, int w, int h) {
        for (i = 0; i < a_index; i++) {
            for (j = 0; j < 9; j++) {
                if (col_1[j]) {
                    // Unlike the other checks, this window has no power widening and ignores mi_y.
                    if (emyPos[0][0][j] > mi_x[i] - w && emyPos[0][0][j] < mi_x[i] + sh_w + 1) {
                        if (emyPos[0][1][j] > mi_y[i] - h - sh_h && emyPos[0][1][j] < mi_y[i] + sh_h) {
                            selectSorting2(i);
                            // Shots remove objects and play sound 7 only when data is 1.
                            if (data == 1) {
                                col_1[j] = false;
                                sPlay(7);
                            }
                        }
                    }
                }
            }
        }

        if (!start && p_status < 4) {
            for (i = 0; i < emyPos[0][0].length; i++) {
                if (col_1[i]) {
                    // The player box shrinks by 4 on each side, e.g. x must lie between p_x - w +
                    // 4 and p_x + 14.
                    if (emyPos[0][0][i] > p_x - w + 4 && emyPos[0][0][i] < p_x + 18 - 4) {
                        if (emyPos[0][1][i] > p_y - h + 4 && emyPos[0][1][i] < p_y + 8 - 4) {
                            col_1[i] = false;
                            // With data 1, touching an object collects it. Otherwise the contact
                            // kills.
                            if (data == 1) {
                                c_cnt++;
                                sPlay(13);
                            } else {
                                energy = 0;
                                if (energy == 0) {
                                    mi_k = 0;
                                    sPlay(7);
                                    setPlayerStatus(4);
                                }
                            }
                        }
                    }
                }
            }
        }

        if (data == 0) {
            // This drains energy on every call while the player is outside the band.
            if (p_y < 25 + s_h || p_y > 175 + s_h) {
                energy--;
                if (energy == 0) {
                    mi_k = 0;
                    sPlay(7);
                    setPlayerStatus(4);
                }
            }
        } else if (data == 1) {
            if (p_y > 175 + s_h) {
                energy--;
                if (energy == 0) {
                    mi_k = 0;
                    sPlay(7);
                    setPlayerStatus(4);
                }
            }
        }

    }


}
