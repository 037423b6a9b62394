/*
 * Checks the program's start, the main menu, its two ways to end the MIDlet, and the sound. A
 * second run on the same record stores shows that start reads the volume saved with saveGame and
 * the best score from writeScore. The sound test compares the canvas's Player object before and
 * after a key to see whether a new sound began.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.media.Player;

import org.junit.Test;
import org.microemu.MIDletBridge;

/** Jobs 1, 2, 20 and 21: the start, the main menu, the ways out and the sound. */
public class StartTest {

    @Test
    public void titleThenFireOpensTheMainMenu() throws Exception {
        Play p = Play.start();
        assertEquals(10, p.canvas.g_state);
        // The height is 208 because Play starts the 176x208 device.
        assertEquals(208, p.canvas.getHeight());
        p.key(Play.FIRE);
        p.waitFor("the main menu", () -> p.canvas.g_state == 15);
    }

    @Test
    public void startReadsTheStoredVolumeAndBestScoreAndPlaysSoundZero() throws Exception {
        Play first = Play.start();
        // The first argument of saveGame comes back as s_vol 2 on the next start.
        first.midlet.saveGame(2, 500);
        first.midlet.writeScore(900, 3);
        Play p = first.restart();
        assertEquals(2, p.canvas.s_vol);
        assertEquals(900, p.canvas.h_score);
        assertEquals(Player.STARTED, p.canvas.player.getState());
    }

    @Test
    public void mainMenuWrapsScrollsAndPicks() throws Exception {
        Play p = Play.start().atMenu();
        // UP from row 0 wraps to 5, the last of six rows, and DOWN wraps back to 0.
        p.key(Play.UP);
        assertEquals(5, p.canvas.m_index);
        p.key(Play.DOWN);
        assertEquals(0, p.canvas.m_index);
        // The background's sc_y changes from frame to frame on the menu.
        int y = p.canvas.sc_y[0];
        p.frames(2);
        assertTrue("the background scrolls", p.canvas.sc_y[0] != y);

        // Three DOWN presses reach row 3, where FIRE opens options, the same screen as '4'.
        p.keys(Play.DOWN, Play.DOWN, Play.DOWN, Play.FIRE);
        assertEquals(3, p.canvas.g_state);
        p.key(Play.FIRE);
        p.waitFor("the main menu", () -> p.canvas.g_state == 15);
        p.key('5');
        assertEquals(4, p.canvas.g_state);
    }

    @Test
    public void menuExitEndsTheMidlet() throws Exception {
        Play p = Play.start().atMenu();
        p.key('6');
        p.waitFor("the end", p::ended);
    }

    @Test
    public void exitCommandEndsTheMidlet() throws Exception {
        Play p = Play.start();
        // Sending exitCom through the display ends the MIDlet the same way as menu row '6'.
        MIDletBridge.getMIDletAccess(p.midlet).getDisplayAccess()
                .commandAction(p.canvas.exitCom, p.canvas);
        p.waitFor("the end", p::ended);
    }

    @Test
    public void eachEventPlaysItsSoundAndVolumeZeroPlaysNone() throws Exception {
        Play p = Play.start().atMenu();
        Player before = p.canvas.player;
        // A menu move plays a sound in a new Player, which is started.
        p.key(Play.DOWN);
        assertNotSame(before, p.canvas.player);
        assertEquals(Player.STARTED, p.canvas.player.getState());

        p.key('4');
        // One LEFT takes the fresh volume of 1 to 0, and FIRE leaves options.
        p.keys(Play.LEFT, Play.FIRE);
        p.waitFor("the main menu", () -> p.canvas.g_state == 15);
        assertEquals(0, p.canvas.s_vol);
        Player silent = p.canvas.player;
        p.key(Play.DOWN);
        // At volume 0 no new Player is made for the move.
        assertSame(silent, p.canvas.player);
    }
}
