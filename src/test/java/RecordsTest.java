/*
 * Calls TRMIDlet's record methods directly and checks what they store and how Continue uses it.
 * The score table holds five {stage, score} rows sorted by score, and each stored stage is one
 * higher than passed in, so writeScore(90, 1) gives {2, 90}. The saved game reads back as ten
 * ints, the last holding the missile flag inverted.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The record rules the jobs rest on: the best-scores table and the saved game. */
public class RecordsTest {

    @Test
    public void writeScoreRanksBelowEqualScoresAndKeepsFive() throws Exception {
        TRMIDlet m = Play.start().midlet;
        m.writeScore(90, 1);
        m.writeScore(70, 2);
        m.writeScore(50, 3);
        // A second 70 goes below the first one: {3, 70} then {5, 70}, with the unfilled fifth row
        // still {1, 0}.
        m.writeScore(70, 4);
        assertArrayEquals(new int[][] {{2, 90}, {3, 70}, {5, 70}, {4, 50}, {1, 0}}, m.loadScore());
        // 10 takes the fifth row over {1, 0}; then 60 goes in above 50 and pushes {7, 10} out.
        m.writeScore(10, 6);
        m.writeScore(60, 7);
        assertArrayEquals(new int[][] {{2, 90}, {3, 70}, {5, 70}, {8, 60}, {4, 50}}, m.loadScore());
    }

    @Test
    public void continueWithNothingSavedStartsStageOne() throws Exception {
        Play p = Play.start().atMenu();
        // With no save, loadGame(2) is null and Continue falls back to stage 1.
        assertNull(p.midlet.loadGame(2));
        p.key('2');
        p.waitFor("a stage", () -> p.canvas.g_state == 0);
        assertEquals(1, p.canvas.stage);
    }

    @Test
    public void savedMissileFlagIsStoredInvertedAndReadBack() throws Exception {
        Play p = Play.start().atMenu();
        p.midlet.saveGame2(3, 2, 1, 4, 1, 2, 1, 0, 5, true);
        // true is stored as 0 in the tenth int, and false as 1.
        assertArrayEquals(new int[] {3, 2, 1, 4, 1, 2, 1, 0, 5, 0}, p.midlet.loadGame(2));
        p.key('2');
        p.waitFor("the stage after the saved one", () -> p.canvas.g_state == 0);
        // Continue starts stage 4, one after the saved 3, with is_mi, p_status and i_cnt set from
        // the saved record.
        assertEquals(4, p.canvas.stage);
        assertTrue(p.canvas.is_mi);
        assertEquals(3, p.canvas.p_status);
        assertEquals(2, p.canvas.i_cnt);

        p.midlet.saveGame2(3, 0, 0, 3, 2, 0, 0, 0, 0, false);
        assertEquals(1, p.midlet.loadGame(2)[9]);
        // The restart makes Continue read the second save, whose false flag must come back as
        // is_mi false.
        Play next = p.restart().atMenu();
        next.key('2');
        next.waitFor("a stage", () -> next.canvas.g_state == 0);
        assertFalse(next.canvas.is_mi);
    }
}
