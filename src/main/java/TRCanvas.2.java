import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Image;

public class TRCanvas extends Canvas implements Runnable, CommandListener {
    TRMIDlet midlet;
    Random r = new Random();
    int s_h;// 画面高
    int g_state;// 状态
    int g_state_p;
    int m_page;//画页数
    int m_index;//指示
    int g_cnt;//计数
    int i;//计数
    int stage;// 关卡
    int p_x;// 人X
    int p_y;// 人Y
    /**
     * The shop caps this at 5.
     */
    int b_cnt;// 火弹的数量
    int power;// 战斗力
    int coin_s;// 分数
    int mi_k;// 弓箭等级
    int a_index;
    int p_cnt;// 无敌计数
    /**
     * Volume runs 0 to 3.
     */
    int s_vol = 1;// 声音大小
    /**
     * Below 0, fire opens state 15.
     */
    int life = 2;// 命
    int p_status = 1;//动画帧的控制
    int k_flag = 1;//按键控制
    /**
     * Arrow positions are kept in parallel arrays, with slot 0 the newest.
     */
    int[] mi_x = new int[10];// 弓箭
    /**
     * These are the magic slots for '*', '0' and '#'. 0 means empty, and filled values are 1 to 5.
     */
    int[] magicKind = new int[3];
    int[] mi_y = new int[10];// 弓箭
    int i_cnt;// 魔包
    int ax;// 火弹
    int ay;
    int pa_cnt;// 火弹动画
    int a_item;// 法术
    int[][][] emyPos;
    int[][] em_pp;
    int s_stage;
    boolean key_u;
    boolean is_ait;// 火弹
    boolean is_mi;// 弓箭
    boolean auto_s;
    boolean start;// 舞动
    boolean isSave;// 存盘
    boolean subFlag;// 显示用
    boolean init;// 初始化
    boolean[] em_st1;// 冰冻数据
    Image img_ne;
    Image img_pr;
    int inv_num;
    /**
     * Zero entries are counted into i_cnt and into the saved item count.
     */
    int[] ma_sk;// 魔包物品
    int temp;
    int speed;

    // 按键处理
    public void keyPressed(int keyCode) {
        // A press is handled only while key_u is true. It is cleared at once, so later presses are
        // dropped until key_u is set again.
        if (key_u) {
            key_u = false;
            // Codes 35 to 57 are the MIDP numeric keys ('#' is 35, '*' is 42, '0' to '9' are 48 to
            // 57) and pass through unchanged. Every other code is mapped to the internal codes 1,
            // 2, 5, 6 and 8, which lie below 35, so they never collide with a numeric key.
            if (keyCode < 35 || keyCode > 57) {
                int k = getGameAction(keyCode);
                // 动作
                switch(k)
                {
                // A code with no game action keeps its raw value. This is how the soft key -6
                // reaches the states that test for it.
                default:
                    break;
                case Canvas.UP:
                    keyCode = 1;
                    break;
                case Canvas.LEFT:
                    keyCode = 2;
                    break;
                case Canvas.RIGHT:
                    keyCode = 5;
                    break;
                case Canvas.DOWN:
                    keyCode = 6;
                    break;
                case Canvas.FIRE:
                    keyCode = 8;
                    break;
                }
            }
            switch (g_state) {
            case 0://游戏画面
                k_flag = keyCode;
                movePlane(keyCode);//移动控制
                // Once p_status exceeds 3, the key only moves the player. No action key is
                // handled.
                if(p_status > 3)
                    return;
                // 命小于0时按确认键
                if (life < 0 && keyCode == 8) {
                    setGameState(15);
                }
                if (keyCode == 57) {//keyCode57是键盘的[9]
                    sPlay(1);
                    setGameState(104);
                } else if (keyCode == 53 || keyCode == 8) //键盘[5]或确认键
                {
                    shoot_MI();// 弓箭输出
                } else if (keyCode == 49) //keyCode49是键盘的[1]
                {
                    // 火弹的数量
                    if (is_ait || b_cnt <= 0) {
                        break;
                    }
                    sPlay(15);
                    b_cnt--;
                    is_ait = true;
                    a_item = 7;// 火弹
                    // The fire bomb spawns 5 pixels left of and 50 above the player. In state 102
                    // it spawns 40 above.
                    ax = p_x - 5;
                    ay = p_y - 50;
                    pa_cnt = 0;
                } else if (keyCode == 42) // keyCode42是键盘的[*]
                {
                    // Slot 0 is fired by '*', slot 1 by '0' and slot 2 by '#'. Only one effect can
                    // run while is_ait is set. A used slot is reset to 0, which means empty.
                    if (is_ait || magicKind[0] <= 0) {
                        break;
                    }
                    is_ait = true;
                    a_item = magicKind[0];
                    pa_cnt = 0;
                    // Kinds 1 and 2 start at a fixed x with ay = s_h + 176. Kind 5 starts 5 pixels
                    // left of and 70 above the player. Kinds 3 and 4 leave ax and ay alone.
                    switch (magicKind[0]) {
                    case 1:
                        ax = 20;
                        ay = s_h + 176;
                        sPlay(19);
                        break;

                    case 2:
                        ax = 0;
                        ay = s_h + 176;
                        sPlay(5);
                        break;

                    case 3:
                        // Kind 3 clears every em_st1 flag and restores the first two rows of
                        // emyPos[0] from em_pp. The copy length is taken from the destination, so
                        // each em_pp row must be at least that long or arraycopy throws.
                        for (i = 0; i < em_st1.length; i++) {
                            em_st1[i] = false;//冰封术
                        }
                        System.arraycopy(em_pp[0], 0, emyPos[0][0], 0,
                                         emyPos[0][0].length);
                        System.arraycopy(em_pp[1], 0, emyPos[0][1], 0,
                                         emyPos[0][1].length);
                        sPlay(18);
                        break;

                    case 4:
                        start = true;// 舞动
                        p_cnt = 0;
                        sPlay(20);
                        break;

                    case 5:
                        ax = p_x - 5;
                        ay = p_y - 70;
                        sPlay(5);
                        break;
                    }
                    magicKind[0] = 0;
                } else if (keyCode == 48) // keyCode48是键盘的[0]
                {
                    if (is_ait || magicKind[1] <= 0) {
                        break;
                    }
                    is_ait = true;
                    a_item = magicKind[1];
                    switch (magicKind[1]) {
                    case 1:
                        ax = 20;
                        ay = s_h + 176;
                        sPlay(19);
                        break;

                    case 2:
                        ax = 0;
                        ay = s_h + 176;
                        sPlay(11);
                        break;

                    case 3:
                        for (i = 0; i < em_st1.length; i++) {
                            em_st1[i] = false;//冰封术
                        }
                        System.arraycopy(em_pp[0], 0, emyPos[0][0], 0,
                                         emyPos[0][0].length);
                        System.arraycopy(em_pp[1], 0, emyPos[0][1], 0,
                                         emyPos[0][1].length);
                        sPlay(18);
                        break;

                    case 4:
                        start = true;// 舞动
                        p_cnt = 0;
                        sPlay(20);
                        break;

                    case 5:
                        ax = p_x - 5;
                        ay = p_y - 70;
                        sPlay(5);
                        break;
                    }
                    magicKind[1] = 0;
                } else if (keyCode == 35 && !is_ait && magicKind[2] > 0) // keyCode35是键盘的[#]
                {
                    is_ait = true;
                    a_item = magicKind[2];
                    pa_cnt = 0;
                    switch (magicKind[2]) {
                    case 1:
                        ax = 20;
                        ay = s_h + 176;
                        sPlay(19);
                        break;

                    case 2:
                        ax = 0;
                        ay = s_h + 176;
                        sPlay(5);
                        break;

                    case 3:
                        for (i = 0; i < em_st1.length; i++) {
                            em_st1[i] = false;//冰封术
                        }
                        System.arraycopy(em_pp[0], 0, emyPos[0][0], 0,
                                         emyPos[0][0].length);
                        System.arraycopy(em_pp[1], 0, emyPos[0][1], 0,
                                         emyPos[0][1].length);
                        sPlay(18);
                        break;

                    case 4:
                        start = true;// 舞动
                        p_cnt = 0;
                        sPlay(20);
                        break;

                    case 5:
                        ax = p_x - 5;
                        ay = p_y - 70;
                        sPlay(5);
                        break;
                    }
                    magicKind[2] = 0;
                }
                break;
            // Same as state 0, but the soft key -6 also opens the exit menu (110) with the first
            // item selected.
            case 102:
                k_flag = keyCode;
                movePlane(keyCode);//移动控制
                if(p_status > 3)
                    return;
                // 命小于0时按确认键
                if (life < 0 && keyCode == 8) {
                    setGameState(15);
                }
                if (keyCode == -6) {
                    sPlay(1);
                    m_index = 0;
                    setGameState(110);
                } else if (keyCode == 57) {//keyCode57是键盘的[9]
                    sPlay(2);
                    setGameState(104);
                } else if (keyCode == 53 || keyCode == 8) //键盘[5]或确认键
                {
                    shoot_MI();// 弓箭输出
                } else if (keyCode == 49) //keyCode49是键盘的[1]
                {
                    // 火弹的数量
                    if (is_ait || b_cnt <= 0) {
                        break;
                    }
                    sPlay(15);
                    b_cnt--;
                    is_ait = true;
                    a_item = 7;// 火弹
                    ax = p_x - 5;
                    ay = p_y - 40;
                    pa_cnt = 0;
                } else if (keyCode == 42) // keyCode42是键盘的[*]
                {
                    if (is_ait || magicKind[0] <= 0) {
                        break;
                    }
                    is_ait = true;
                    a_item = magicKind[0];
                    pa_cnt = 0;
                    switch (magicKind[0]) {
                    case 1:
                        ax = 20;
                        ay = s_h + 176;
                        sPlay(19);
                        break;

                    case 2:
                        ax = 0;
                        ay = s_h + 176;
                        sPlay(5);
                        break;

                    case 3:
                        for (i = 0; i < em_st1.length; i++) {
                            em_st1[i] = false;//冰封术
                        }
                        System.arraycopy(em_pp[0], 0, emyPos[0][0], 0,
                                         emyPos[0][0].length);
                        System.arraycopy(em_pp[1], 0, emyPos[0][1], 0,
                                         emyPos[0][1].length);
                        sPlay(18);
                        break;

                    case 4:
                        start = true;// 舞动
                        p_cnt = 0;
                        sPlay(20);
                        break;

                    case 5:
                        ax = p_x - 5;
                        ay = p_y - 70;
                        sPlay(5);
                        break;
                    }
                    magicKind[0] = 0;
                } else if (keyCode == 48) // keyCode48是键盘的[0]
                {
                    if (is_ait || magicKind[1] <= 0) {
                        break;
                    }
                    is_ait = true;
                    a_item = magicKind[1];
                    pa_cnt = 0;
                    switch (magicKind[1]) {
                    case 1:
                        ax = 20;
                        ay = s_h + 176;
                        sPlay(19);
                        break;

                    case 2:
                        ax = 0;
                        ay = s_h + 176;
                        sPlay(5);
                        break;

                    case 3:
                        for (i = 0; i < em_st1.length; i++) {
                            em_st1[i] = false;//冰封术
                        }
                        System.arraycopy(em_pp[0], 0, emyPos[0][0], 0,
                                         emyPos[0][0].length);
                        System.arraycopy(em_pp[1], 0, emyPos[0][1], 0,
                                         emyPos[0][1].length);
                        sPlay(18);
                        break;

                    case 4:
                        start = true;// 舞动
                        p_cnt = 0;
                        sPlay(20);
                        break;

                    case 5:
                        ax = p_x - 5;
                        ay = p_y - 70;
                        sPlay(5);
                        break;
                    }
                    magicKind[1] = 0;
                } else if (keyCode == 35 && !is_ait && magicKind[2] > 0) // keyCode35是键盘的[#]
                {
                    is_ait = true;
                    a_item = magicKind[2];
                    pa_cnt = 0;
                    switch (magicKind[2]) {
                    case 1:
                        ax = 20;
                        ay = s_h + 176;
                        sPlay(19);
                        break;

                    case 2:
                        ax = 0;
                        ay = s_h + 176;
                        sPlay(5);
                        break;

                    case 3:
                        for (i = 0; i < em_st1.length; i++) {
                            em_st1[i] = false;//冰封术
                        }
                        System.arraycopy(em_pp[0], 0, emyPos[0][0], 0,
                                         emyPos[0][0].length);
                        System.arraycopy(em_pp[1], 0, emyPos[0][1], 0,
                                         emyPos[0][1].length);
                        sPlay(18);
                        break;

                    case 4:
                        start = true;// 舞动
                        p_cnt = 0;
                        sPlay(20);
                        break;

                    case 5:
                        ax = p_x - 5;
                        ay = p_y - 70;
                        sPlay(5);
                        break;
                    }
                    magicKind[2] = 0;
                }
                break;
            // Only movement, soft key -6, '9' and fire are handled here. Fire adds an arrow
            // directly instead of going through shoot_MI.
            case 122:
                {
                    k_flag = keyCode;
                    movePlane(keyCode);//移动控制
                    if (keyCode != 53 && keyCode != 8) {
                        if (keyCode == -6) {
                            sPlay(1);
                            m_index = 0;
                            setGameState(110);
                        } else if (keyCode == 57) {
                            sPlay(2);
                            setGameState(104);
                        }
                        break;
                    }
                    // 上一支弓箭还没飞远时不能再发
                    if (mi_x[0] < p_x + 35) {
                        return;
                    }
                    int tempX = p_x + 7;
                    int tempY = p_y + 3;
                    // This shifts the arrow trail one slot towards the end so the new arrow can go
                    // in slot 0. With a_index = 2, mi[2] takes mi[1] and mi[1] takes mi[0].
                    // a_index must stay below 10, the array length.
                    for (int i = a_index; i > 0; i--) {
                        mi_x[i] = mi_x[i - 1];
                        mi_y[i] = mi_y[i - 1];
                    }
                    mi_x[0] = p_x + 7;
                    mi_y[0] = p_y + 3;
                    break;
                }
            // While life is below 0, every key pushes the player off screen to x = -50. Fire also
            // opens state 15.
            case 123:
                {
                    k_flag = keyCode;
                    movePlane(keyCode);//移动控制
                    if (life < 0) {
                        if (keyCode == 8) {
                            setGameState(15);
                        }
                        p_x = -50;
                        break;
                    }
                    if (keyCode != 53 && keyCode != 8) {
                        if (keyCode == -6) {
                            sPlay(1);
                            m_index = 0;
                            setGameState(110);
                        } else if (keyCode == 57) {
                            sPlay(2);
                            setGameState(104);
                        }
                        break;
                    }
                    // 上一支弓箭还没飞远时不能再发
                    if (mi_x[0] < p_x + 35) {
                        return;
                    }
                    int tempX = p_x + 7;
                    int tempY = p_y + 3;
                    for (int i = a_index; i > 0; i--) {
                        mi_x[i] = mi_x[i - 1];
                        mi_y[i] = mi_y[i - 1];
                    }
                    mi_x[0] = p_x + 7;
                    mi_y[0] = p_y + 3;
                    break;
                }
            case 2:
                if (keyCode == 8) {
                    sPlay(2);
                    m_index = 2;
                    setGameState(124);
                } else if (keyCode == 2) {
                    sPlay(1);
                    // Pages run 0 to 7 without wrapping. init is set so the new page is built
                    // again.
                    if (m_page > 0) {
                        m_page--;
                        init = true;
                    }
                } else if (keyCode == 5) {
                    sPlay(1);
                    if (m_page < 7) {
                        m_page++;
                        init = true;
                    }
                }
                break;
            // There are three option pages, 0 to 2, and they wrap. Left and right change the value
            // on the current page.
            case 3://声音画面
                if (keyCode == 6) {
                    sPlay(1);
                    m_page++;
                } else if (keyCode == 1) {
                    sPlay(1);
                    m_page--;
                } else if (keyCode == 2 || keyCode == 5) {
                    if (m_page == 0) {
                        if (keyCode == 2) {
                            // Volume runs 0 to 3 and wraps, so left from 0 gives 3.
                            s_vol--;
                            if (s_vol < 0) {
                                s_vol = 3;
                            } else if (s_vol > 3) {
                                s_vol = 0;
                            }
                            sPlay(1);
                        } else if (keyCode == 5) {
                            s_vol++;
                            if (s_vol < 0) {
                                s_vol = 3;
                            } else if (s_vol > 3) {
                                s_vol = 0;
                            }
                            sPlay(1);
                        }
                    } else if (m_page == 1) {
                        sPlay(1);
                        //自动攻击的改变
                        if (auto_s) {
                            auto_s = false;
                        } else {
                            auto_s = true;
                        }
                    } else if (m_page == 2) {
                        sPlay(1);
                        // After any press, speed is only ever 1 or 2: 0 becomes 1, 1 becomes 2,
                        // and 2 becomes 1.
                        speed++;
                        if (speed > 2) {
                            speed = 1;
                        } else if (speed < 0) {
                            speed = 2;
                        }
                    }
                } else if (keyCode == 8) {
                    sPlay(2);
                    m_index = 3;
                    setGameState(124);
                }
                if (m_page < 0) {
                    m_page = 2;
                } else if (m_page > 2) {
                    m_page = 0;
                }
                break;
            case 4://帮助画面
                if (keyCode == 8) {
                    sPlay(2);
                    m_index = 4;
                    setGameState(124);
                }
                break;
            // There are six menu items, 0 to 5, and they wrap. The key range covers '1' to '7',
            // but '7' (55) does nothing.
            case 15:
                if (keyCode == 6) {
                    sPlay(1);
                    if (++m_index > 5) {
                        m_index = 0;
                    } else if (m_index < 0) {
                        m_index = 5;
                    }
                } else if (keyCode == 1) {
                    sPlay(1);
                    if (--m_index > 5) {
                        m_index = 0;
                    } else if (m_index < 0) {
                        m_index = 5;
                    }
                } else if (keyCode > 48 && keyCode < 56) {
                    if (keyCode == 49) {
                        sPlay(16);
                        // Stage data and the background are released before any exit from this
                        // menu.
                        mm_del();
                        delBackground();
                        setGameState(99);
                    } else if (keyCode == 50) {
                        sPlay(2);
                        mm_del();
                        delBackground();
                        // Continuing reloads the saved data first, so s_stage holds the loaded
                        // stage when initStage runs.
                        loadData();
                        initStage(s_stage);
                    } else if (keyCode > 50 && keyCode < 55) {
                        mm_del();
                        delBackground();
                        sPlay(2);
                        // '3' to '6' map to states 2 to 5 (for example 51 - 49 = 2). m_index gets
                        // the same value, so that item is selected.
                        setGameState(keyCode - 49);
                        m_index = keyCode - 49;
                    }
                } else if (keyCode == 8) {
                    if (m_index == 0) {
                        mm_del();
                        delBackground();
                        sPlay(16);
                        setGameState(99);
                    } else if (m_index == 1) {
                        mm_del();
                        delBackground();
                        loadData();
                        sPlay(2);
                        initStage(s_stage);
                    } else if (m_index > 1 && m_index < 6) {
                        mm_del();
                        delBackground();
                        sPlay(2);
                        setGameState(m_index);
                    }
                }
                break;
            case 6://开始画面
                break;
            case 10:
                if (keyCode == 8) {
                    sPlay(2);
                    setGameState(124);
                }
                break;
            case 99:
                if (keyCode == 8 || keyCode == 35) {
                    sPlay(1);
                    // On page 0, g_cnt jumps to 40. Page 1 skips to page 2. '*' leaves at once for
                    // state 124.
                    if (m_page == 0) {
                        g_cnt = 40;
                    } else if (m_page == 1) {
                        m_page = 2;
                    }
                } else if (keyCode == 42) {
                    sPlay(1);
                    setGameState(124);
                }
                break;
            case 104://暂停画面
                if (keyCode == 57) {
                    sPlay(2);
                    // init is cleared after the state change, so any value setGameState leaves in
                    // init is overridden.
                    setGameState(g_state_p);//回到状态g_state_p
                    init = false;
                }
                break;
            case 105:
                if (keyCode == 8) {
                    // Fire is ignored until g_cnt passes 15. s_stage is set to the stage just
                    // reached.
                    if (g_cnt > 15) {
                        sPlay(2);
                        m_index = 0;
                        setGameState(124);
                        s_stage = stage;
                    }
                }
                break;
            // g_cnt is pushed to 30, 40 or 41 depending on the page. Beyond page 3, fire leaves
            // for state 10 only once g_cnt is above 40; at exactly 40 it does nothing.
            case 107:
                if (keyCode == 8) {
                    if (m_page == 0) {
                        g_cnt = 41;
                    } else if (m_page < 4) {
                        if (g_cnt <= 40) {
                            g_cnt = 30;
                        } else {
                            g_cnt = 40;
                        }
                    } else {
                        if (g_cnt < 40) {
                            g_cnt = 30;
                        } else if (g_cnt > 40) {
                            setGameState(10);
                        }
                    }
                    sPlay(1);
                }
                break;
            // There are five items, 0 to 4, and they wrap. '1' to '5' act like fire on items 0 to
            // 4. Left and right only change the volume on item 2.
            case 110://退出
                if (keyCode == -6) {
                    sPlay(1);
                    setGameState(g_state_p);
                } else if (keyCode == 49) {
                    sPlay(2);
                    setGameState(g_state_p);
                } else if (keyCode == 50) {
                    sPlay(2);
                    delBackground();
                    // Both routes to 112 release the background and preselect item 2.
                    subFlag = true;
                    m_index = 2;
                    setGameState(112);
                } else if (keyCode == 51) {
                    s_vol++;
                    if (s_vol > 3) {
                        s_vol = 0;
                    }
                    sPlay(2);
                    m_index = 2;
                } else if (keyCode == 52) {
                    sPlay(2);
                    seaDunFree();
                    dongDunFree();
                    freeImage();
                    m_index = 0;
                    setGameState(124);
                } else if (keyCode == 53) {
                    // This route to state 6 plays no sound.
                    setGameState(6);
                } else if (keyCode == 6) {
                    sPlay(1);
                    m_index++;
                } else if (keyCode == 1) {
                    sPlay(1);
                    m_index--;
                } else if (keyCode == 5) {
                    if (m_index == 2) {
                        s_vol++;
                        if (s_vol > 3) {
                            s_vol = 0;
                        }
                        sPlay(1);
                    }
                } else if (keyCode == 2) {
                    if (m_index == 2) {
                        s_vol--;
                        if (s_vol < 0) {
                            s_vol = 3;
                        }
                        sPlay(1);
                    }
                } else if (keyCode == 8) {
                    if (m_index == 0) {
                        sPlay(2);
                        setGameState(g_state_p);
                    } else if (m_index == 1) {
                        sPlay(2);
                        delBackground();
                        subFlag = true;
                        m_index = 2;
                        setGameState(112);
                    } else if (m_index == 3) {
                        sPlay(2);
                        seaDunFree();
                        dongDunFree();
                        freeImage();
                        m_index = 0;
                        setGameState(124);
                    } else if (m_index == 4) {
                        setGameState(6);
                    } else if (m_index == 2) {
                        s_vol++;
                        if (s_vol > 3) {
                            s_vol = 0;
                        }
                        sPlay(2);
                    }
                }
                if (m_index > 4) {
                    m_index = 0;
                } else if (m_index < 0) {
                    m_index = 4;
                }
                break;
            case 112:
                // Images are reloaded before returning. A return to 102 goes to 124 instead.
                if (keyCode == 8 || keyCode == 42) {
                    sPlay(1);
                    freeImage();
                    img_ne = null;
                    img_pr = null;
                    gameImage();
                    if (g_state_p == 102) {
                        setGameState(124);
                    } else {
                        setGameState(g_state_p);
                    }
                }
                if (keyCode == 2) {
                    if (m_page > 0) {
                        sPlay(1);//按键响声
                        m_page--;
                        init = true;
                    }
                } else if (keyCode == 5 && m_page < 10) {
                    sPlay(1);
                    m_page++;
                    init = true;
                }
                break;
            // There are three items, 0 to 2, and they wrap. '1' to '3' act like fire on each item.
            case 116:
                if (keyCode == 6) {
                    sPlay(1);
                    if (++m_index < 0) {
                        m_index = 2;
                    } else if (m_index > 2) {
                        m_index = 0;
                    }
                } else if (keyCode == 1) {
                    sPlay(1);
                    if (--m_index < 0) {
                        m_index = 2;
                    } else if (m_index > 2) {
                        m_index = 0;
                    }
                } else if (keyCode == 8) {
                    if (m_index == 0) {
                        sPlay(2);
                        m_index = 0;
                        setGameState(117);
                    } else if (m_index == 1) {
                        // The count of empty ma_sk entries becomes i_cnt. It must be set before
                        // the next stage, since state 120 uses it as the item count.
                        i_cnt = 0;
                        for (i = 0; i < ma_sk.length; i++) {
                            if (ma_sk[i] == 0) {
                                i_cnt++;
                            }
                        }
                        sPlay(2);
                        initStage(++stage);
                    } else if (m_index == 2) {
                        sPlay(2);
                        // This local temp hides the field of the same name, so the field is not
                        // changed.
                        int temp = 0;
                        for (i = 0; i < ma_sk.length; i++) {
                            if (ma_sk[i] == 0) {
                                temp++;
                            }
                        }
                        // isSave is set and g_cnt reset before saving. The save records the empty
                        // ma_sk count rather than i_cnt.
                        this.isSave = true;
                        g_cnt = 0;
                        midlet.saveGame2(stage, power, mi_k, b_cnt, life, temp,
                                         magicKind[0], magicKind[1],
                                         magicKind[2], is_mi);
                    }
                } else if (keyCode == 49) {
                    sPlay(2);
                    m_index = 0;
                    setGameState(117);
                } else if (keyCode == 50) {
                    sPlay(2);
                    i_cnt = 0;
                    for (i = 0; i < ma_sk.length; i++) {
                        if (ma_sk[i] == 0) {
                            i_cnt++;
                        }
                    }
                    initStage(++stage);
                } else if (keyCode == 51) {
                    sPlay(2);
                    int temp = 0;
                    for (i = 0; i < ma_sk.length; i++) {
                        if (ma_sk[i] == 0) {
                            temp++;
                        }
                    }
                    this.isSave = true;
                    g_cnt = 0;
                    midlet.saveGame2(stage, power, mi_k, b_cnt, life, temp,
                                     magicKind[0], magicKind[1], magicKind[2],
                                     is_mi);
                }
                break;
            case 117:
                // There are two items, and up or down toggles between them. Fire gives 119 for
                // items and 120 for magic.
                if (keyCode == 6 || keyCode == 1) {
                    if (m_index == 1) {
                        m_index = 0;
                    } else {
                        m_index = 1;
                    }
                } else if (keyCode == 8) {
                    sPlay(2);
                    setGameState(m_index + 119);
                } else if (keyCode == 49) {
                    sPlay(2);
                    m_index = 0;
                    setGameState(119);
                } else if (keyCode == 50) {
                    sPlay(2);
                    m_index = 0;
                    setGameState(120);
                } else if (keyCode == 35) {
                    sPlay(2);
                    m_index = 0;
                    setGameState(116);
                }
                break;
            // Left and right step 0 to 3 and clamp without wrapping. Up and down only swap 0 and
            // 3.
            case 119://购买物品
                if (keyCode == 5) {
                    sPlay(1);
                    m_index++;
                    m_page = 0;
                }
                else if (keyCode == 2) {
                    sPlay(1);
                    m_index--;
                    m_page = 0;
                } else if (keyCode == 6 || keyCode == 1) {
                    sPlay(1);
                    if (m_index == 0) {
                        m_index = 3;
                    } else if (m_index == 3) {
                        m_index = 0;
                    }
                    m_page = 0;
                } else if (keyCode == 8) {
                    // A purchase is taken only from page 0. Page 1 means bought and page 2 means
                    // too few coins, so the next buy needs a move first.
                    if (m_page == 0) {
                        sPlay(2);
                        // Every accepted purchase costs 200, whichever item is chosen.
                        if (coin_s - 200 >= 0) {
                            if (m_index == 0) {
                                mi_k = 2;
                            } else if (m_index == 1) {
                                mi_k = 1;
                            } else if (m_index == 2) {
                                // Fire bombs are capped at 5.
                                if (b_cnt < 5) {
                                    b_cnt++;
                                }
                            }
                            if (m_index == 3) {
                                // is_mi is set only when mi_k is 0, 1 or 2.
                                switch (mi_k) {
                                case 0:
                                    is_mi = true;
                                    break;

                                case 1:
                                    is_mi = true;
                                    break;

                                case 2:
                                    is_mi = true;
                                    break;
                                }
                            }
                            coin_s -= 200;
                            m_page = 1;
                        } else {
                            m_page = 2;
                        }
                    }
                } else if (keyCode == 35) {
                    sPlay(1);
                    m_index = 0;
                    setGameState(117);
                }
                if (m_index < 0) {
                    m_index = 0;
                } else if (m_index > 3) {
                    m_index = 3;
                }
                break;
            case 120://购买魔法
                if (keyCode == 5) {
                    sPlay(1);
                    m_index++;
                    m_page = 0;
                }
                else if (keyCode == 2) {
                    sPlay(1);
                    m_index--;
                    m_page = 0;
                } else if (keyCode == 8) {
                    if (m_page == 0) {
                        if (coin_s - 200 >= 0) {
                            inv_num = 0;
                            // The first empty magic slot (0) receives the kind, and inv_num
                            // becomes that slot plus one. If all three slots are full, nothing is
                            // charged, inv_num stays 0 and m_page stays 0.
                            for (i = 0; i < 3; i++) {
                                if (magicKind[i] == 0) {
                                    // r.nextInt() % 5 lies in -4..4, so the result is always 1..5.
                                    // For example, -7 % 5 = -2, abs gives 2, and adding 1 gives
                                    // kind 3. Taking % before Math.abs keeps Integer.MIN_VALUE
                                    // from giving a negative value.
                                    ma_sk[m_index] = Math.abs(r.nextInt() % 5) + 1;
                                    inv_num = i + 1;
                                    coin_s -= 200;
                                    m_page = 1;
                                    magicKind[i] = ma_sk[m_index];
                                    break;
                                }
                            }
                        } else {
                            m_page = 2;
                        }
                        sPlay(2);
                    }
                } else if (keyCode == 35) {
                    sPlay(2);
                    m_index = 0;
                    setGameState(117);
                }
                // m_index is clamped to 0..i_cnt-1, where i_cnt counts the empty ma_sk entries
                // from state 116. If i_cnt is 0, m_index is forced to 0.
                if (i_cnt > 0) {
                    if (m_index < 0) {
                        m_index = 0;
                    } else if (m_index > i_cnt - 1) {
                        m_index = i_cnt - 1;
                    }
                } else {
                    m_index = 0;
                }
                // Rows hold three entries. Up and down move by 3 only if the target is inside
                // 0..i_cnt-1. With i_cnt = 5, index 1 goes to 4 and index 4 goes back to 1.
                if (keyCode == 1 || keyCode == 6) {
                    if (m_index > 2) {
                        m_index -= 3;
                    } else if (m_index + 3 <= i_cnt - 1) {
                        m_index += 3;
                    }
                    m_page = 0;
                    sPlay(1);
                }
                break;
            case 121://帮助物品
                if (keyCode == 8) {
                    sPlay(2);
                    m_index = 0;
                    setGameState(116);
                }
                break;
            }
        }
    }

}
