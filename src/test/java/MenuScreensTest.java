/*
 * Checks the main-menu screens opened by number keys, each left with FIRE back to the main menu
 * (15): '3' help (state 2), '4' options (3) and '5' scores (4). The options and score tests
 * restart the program on the same record stores. That shows a second run reads the volume and
 * scores written by the first, and that leaving options keeps an earlier saved game.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import org.junit.Test;

/** Jobs 17, 18 and 19: help, options and scores from the main menu. */
public class MenuScreensTest {

    @Test
    public void helpTurnsPagesAndFireGoesBack() throws Exception {
        Play p = Play.start().atMenu();
        p.key('3');
        assertEquals(2, p.canvas.g_state);
        // Pages follow the arrows, so RIGHT, RIGHT, LEFT from page 0 ends on page 1.
        p.keys(Play.RIGHT, Play.RIGHT, Play.LEFT);
        assertEquals(1, p.canvas.m_page);
        // Two LEFT presses from page 1 end at 0, so paging does not go below the first page.
        p.keys(Play.LEFT, Play.LEFT);
        assertEquals(0, p.canvas.m_page);
        p.key(Play.FIRE);
        p.waitFor("the main menu", () -> p.canvas.g_state == 15);
    }

    @Test
    public void optionsChangeAndTheNextStartReadsTheVolume() throws Exception {
        Play p = Play.start().atMenu();
        p.key('4');
        assertEquals(3, p.canvas.g_state);
        // RIGHT on each of the three rows changes its setting, and DOWN moves between them: s_vol
        // 2, auto_s off, speed 1.
        p.keys(Play.RIGHT, Play.DOWN, Play.RIGHT, Play.DOWN, Play.RIGHT);
        assertEquals(2, p.canvas.s_vol);
        assertFalse(p.canvas.auto_s);
        assertEquals(1, p.canvas.speed);
        p.key(Play.FIRE);
        p.waitFor("the main menu", () -> p.canvas.g_state == 15);

        assertEquals(2, p.restart().canvas.s_vol);
    }

    @Test
    public void optionsVolumeWrapsBothWays() throws Exception {
        Play p = Play.start().atMenu();
        p.key('4');
        // The fresh volume is 1, so two LEFT presses go 1 to 0 and then wrap to 3.
        p.keys(Play.LEFT, Play.LEFT);
        assertEquals(3, p.canvas.s_vol);
        p.key(Play.RIGHT);
        assertEquals(0, p.canvas.s_vol);
        // UP from the top row wraps, and two presses end on m_page 1.
        p.keys(Play.UP, Play.UP);
        assertEquals(1, p.canvas.m_page);
    }

    @Test
    public void optionsLeaveASavedGameToContinue() throws Exception {
        Play p = Play.start().atMenu();
        // A saved game at stage 4 must survive the options screen writing the volume.
        p.midlet.saveGame2(4, 0, 0, 3, 2, 0, 0, 0, 0, false);
        p.key('4');
        p.keys(Play.RIGHT, Play.FIRE);
        p.waitFor("the main menu", () -> p.canvas.g_state == 15);

        Play next = p.restart().atMenu();
        assertEquals(2, next.canvas.s_vol);
        next.key('2');
        next.waitFor("the stage after the saved one", () -> next.canvas.g_state == 0);
        // Continue starts stage 5, the one after the saved stage 4.
        assertEquals(5, next.canvas.stage);
    }

    @Test
    public void scoresShowTheStoredBestOrNone() throws Exception {
        Play p = Play.start().atMenu();
        p.key('5');
        assertEquals(4, p.canvas.g_state);
        // With nothing stored, scores stays null.
        assertNull(p.canvas.scores);
        p.midlet.writeScore(300, 2);

        Play next = p.restart().atMenu();
        next.key('5');
        // The screen shows each stage one higher than stored.
        assertEquals(3, next.canvas.scores[0][0]);
        assertEquals(300, next.canvas.scores[0][1]);
        next.key(Play.FIRE);
        next.waitFor("the main menu", () -> next.canvas.g_state == 15);
    }
}
