/*
 * Drives the black-hole dungeons, the in-game menu opened with SOFT_LEFT, and stage 10's chain of
 * three bosses through Play. Tests reach each case by writing canvas fields such as c_index,
 * e_cnt, life and hitCnt, or by saving a game, and then waiting on g_state or another field. The
 * game loop must therefore pick up those writes on a later frame. States used: 0 play, 102 boss
 * fight, 110 in-game menu, 112 help, 122 and 123 the two dungeons, 107 the ending, 10 the title,
 * 15 the main menu.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

/** Jobs 14 to 16: the black-hole dungeons, the in-game menu and stage 10's three bosses. */
public class DungeonTest {

    /** Stage 1's boss fight, with lives to spare. */
    static Play bossFight() throws Exception {
        Play p = StageTest.stageOne(Play.start());
        TRCanvas c = p.canvas;
        c.life = 9;
        // A c_index one past the last entry of data[0] runs the stage out of waves, which brings
        // on the boss in state 102.
        c.c_index = c.data[0].length;
        p.waitFor("the boss", () -> c.g_state == 102);
        return p;
    }

    @Test
    public void flyingIntoTheHoleLeadsToBothDungeonsAndBack() throws Exception {
        Play p = StageTest.stageOne(Play.start());
        TRCanvas c = p.canvas;
        c.life = 9;
        // Ten RIGHT presses shift the player right before the first hole comes.
        p.keys(Play.RIGHT, Play.RIGHT, Play.RIGHT, Play.RIGHT, Play.RIGHT,
               Play.RIGHT, Play.RIGHT, Play.RIGHT, Play.RIGHT, Play.RIGHT);
        Set<Integer> seen = new HashSet<Integer>();
        // Which dungeon a hole leads to can change between rounds, so the loop repeats up to 20
        // times and stops once both 122 and 123 have been seen.
        for (int round = 0; round < 20 && seen.size() < 2; round++) {
            // c_index 16 with e_cnt 0 replays the wave whose e_state becomes 10, the hole.
            c.c_index = 16;
            c.e_cnt = 0;
            p.waitFor("the hole", () -> c.e_state == 10);
            p.waitFor("a dungeon", () -> c.g_state == 122 || c.g_state == 123);
            seen.add(c.g_state);
            if (round == 0) {
                // Past stage 4 a dungeon plane fires as it passes x 10.
                c.stage = 5;
                // The player at x 100, a plane at emyX 60 and its missile flag cleared let the
                // wait see em_st2[0] turn true once the plane passes x 10.
                c.p_x = 100;
                c.em_st2[0] = false;
                c.col_f2[0] = 0;
                c.col_2[0] = true;
                c.emyX[0] = 60;
                p.waitFor("a plane's missile", () -> c.em_st2[0]);
                // Stage goes back to 1 so later rounds run stage 1's dungeons.
                c.stage = 1;
            }
            // An e_cnt of 251 ends the dungeon; play resumes at c_index 17, one past the hole's
            // wave.
            c.e_cnt = 251;
            p.waitFor("the stage again", () -> c.g_state == 0);
            assertEquals(17, c.c_index);
            // The player is put back at 130, 150 before the next hole.
            c.p_x = 130;
            c.p_y = 150;
        }
        assertTrue("both dungeons: " + seen, seen.contains(122) && seen.contains(123));
    }

    @Test
    public void inGameMenuContinuesSetsSoundHelpsAndLeavesForTheMenu() throws Exception {
        Play p = bossFight();
        TRCanvas c = p.canvas;
        p.key(Play.SOFT_LEFT);
        assertEquals(110, c.g_state);
        // '3' in the in-game menu changes the volume, here to 2, and '1' continues the fight.
        p.key('3');
        assertEquals(2, c.s_vol);
        p.key('1');
        assertEquals(102, c.g_state);

        p.key(Play.SOFT_LEFT);
        // '2' opens help in state 112.
        p.key('2');
        assertEquals(112, c.g_state);
        p.key(Play.FIRE);
        // Help chosen in the boss fight returns to the main menu.
        p.waitFor("the main menu", () -> c.g_state == 15);

        // A fresh boss fight checks that '4' in the in-game menu leaves for the main menu.
        Play q = bossFight();
        q.keys(Play.SOFT_LEFT, '4');
        q.waitFor("the main menu", () -> q.canvas.g_state == 15);
    }

    @Test
    public void inGameMenuVolumeWrapsBothWays() throws Exception {
        Play p = bossFight();
        TRCanvas c = p.canvas;
        // UP from the first row wraps m_index to 4, the last of the five rows.
        p.keys(Play.SOFT_LEFT, Play.UP);
        assertEquals(4, c.m_index);
        // Two more UP presses reach the volume row; LEFT lowers s_vol and wraps below 0 to 3, and
        // RIGHT wraps 3 back to 0.
        p.keys(Play.UP, Play.UP, Play.LEFT, Play.LEFT);
        assertEquals(3, c.s_vol);
        p.key(Play.RIGHT);
        assertEquals(0, c.s_vol);
        // Each FIRE on the volume row steps s_vol up by one: 0 to 1 to 2.
        p.keys(Play.FIRE, Play.FIRE);
        assertEquals(2, c.s_vol);
    }

    @Test
    public void inGameMenuExitEndsTheMidlet() throws Exception {
        Play p = bossFight();
        p.keys(Play.SOFT_LEFT, '5');
        p.waitFor("the end", p::ended);
    }

    @Test
    public void stageTenRunsThreeBossesThenTheEndingThenTheTitle() throws Exception {
        Play p = Play.start().atMenu();
        TRCanvas c = p.canvas;
        // A save at stage 9 makes Continue start stage 10, where boss_p counts through the three
        // bosses.
        p.midlet.saveGame2(9, 0, 0, 3, 2, 0, 0, 0, 0, false);
        p.key('2');
        p.waitFor("the first boss", () -> c.g_state == 102 && c.boss_p == 1);
        assertEquals(10, c.stage);
        c.life = 9;
        // hitCnt[0] of 151 ends each of the first two bosses, and the third needs 501.
        c.hitCnt[0] = 151;
        p.waitFor("the second boss", () -> c.boss_p == 2);
        c.hitCnt[0] = 151;
        p.waitFor("the third boss", () -> c.boss_p == 3);
        c.hitCnt[0] = 501;
        p.waitFor("the ending", () -> c.g_state == 107);
        // Fire on pages 1 to 3 sets their count to 30, so the presses come 45 frames apart.
        for (int k = 0; k < 10 && c.g_state == 107; k++) {
            p.key(Play.FIRE);
            p.frames(45);
        }
        // After the ending pages the game returns to the title, state 10.
        assertEquals(10, c.g_state);
    }
}
