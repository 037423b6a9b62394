/*
 * Drives a new game from the title into stage 1 and checks play: moving and shooting, hits on
 * energy and lives, item pickups, the bomb and magic keys, pause, a turret's score and game over.
 * The helpers set up a case by writing canvas fields directly, putting an enemy shot or a falling
 * item on the player, and then wait for the loop's next frames to react. So a helper's effect
 * shows only after at least one frame. The boss and dungeon tests also use stageOne and intro to
 * reach play.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Jobs 3 to 8: a new game, stage play, items, bomb and magic, pause and game over. */
public class StageTest {

    /** From the title through the intro pages into stage 1. */
    static Play stageOne(Play p) throws Exception {
        // FIRE on the first main-menu row starts a new game, which opens the intro.
        p.atMenu().key(Play.FIRE);
        return intro(p);
    }

    /** The intro pages, stepped with fire and '#', into stage 1. */
    static Play intro(Play p) throws Exception {
        p.waitFor("the intro", () -> p.canvas.g_state == 99);
        // FIRE, two frames, then '#' step past the intro pages into play, state 0.
        p.key(Play.FIRE);
        p.frames(2);
        p.key('#');
        p.waitFor("stage 1", () -> p.canvas.g_state == 0);
        p.frames(3);
        return p;
    }

    /** Puts an enemy shot of the first wave onto the player; the next frame's hit check takes it. */
    static void shotAtPlayer(TRCanvas c) {
        // The shot is put 5 px right of and 2 px below the player's position, inside the next hit
        // check.
        c.em_mi[0][0][0] = c.p_x + 5;
        c.em_mi[0][1][0] = c.p_y + 2;
        c.em_st1[0] = true;
    }

    @Test
    public void newGameRunsTheIntroIntoStageOneOrBackToTheMenu() throws Exception {
        Play p = Play.start().atMenu();
        // '1' opens the intro at once, and '*' there backs out to the main menu.
        p.key('1');
        assertEquals(99, p.canvas.g_state);
        p.key('*');
        p.waitFor("the main menu", () -> p.canvas.g_state == 15);
        p.key(Play.FIRE);
        TRCanvas c = intro(p).canvas;
        assertEquals(1, c.stage);
        // A new game starts with 2 lives, 3 bombs and slots {4, 0, 0}.
        assertEquals(2, c.life);
        assertEquals(3, c.b_cnt);
        assertArrayEquals(new int[] {4, 0, 0}, c.magicKind);
    }

    @Test
    public void stagePlayMovesShootsAndCostsEnergyAndLives() throws Exception {
        Play p = stageOne(Play.start());
        TRCanvas c = p.canvas;
        // The opening wave's e_state comes from the first column of its data[0] row.
        assertEquals(c.data[0][c.c_index][0], c.e_state);
        p.waitFor("continuity firing", () -> c.mi_y[0] > 0);
        // Turning off auto fire and waiting for mi_y[0] to reach 0 clears the shots, so the later
        // shot can only come from '5'.
        c.auto_s = false;
        p.waitFor("the shots to leave", () -> c.mi_y[0] == 0);
        // RIGHT and '6' each move right and UP moves up, ending at 90, 145.
        p.keys(Play.RIGHT, '6', Play.UP);
        assertEquals(90, c.p_x);
        assertEquals(145, c.p_y);
        p.key('5');
        // A '5' shot starts 12 px right of the player's x.
        assertEquals(c.p_x + 12, c.mi_x[0]);
        assertTrue(c.mi_y[0] > 0);

        int energy = c.energy;
        shotAtPlayer(c);
        p.waitFor("a hit", () -> c.energy == energy - 1);
        // With energy 1 the next hit costs a life, 2 to 1, and refills energy to 5.
        c.energy = 1;
        shotAtPlayer(c);
        p.waitFor("a life lost", () -> c.life == 1);
        assertEquals(5, c.energy);
    }

    @Test
    public void itemsGiveABeadEnergyPowerAndABomb() throws Exception {
        Play p = stageOne(Play.start());
        TRCanvas c = p.canvas;
        // Kinds map as 1 bead, 0 energy refill (2 to 5), 2 power and 3 bomb (3 to 4).
        pickUp(p, 1);
        assertEquals(1, c.i_cnt);
        c.energy = 2;
        pickUp(p, 0);
        assertEquals(5, c.energy);
        pickUp(p, 2);
        assertEquals(1, c.power);
        pickUp(p, 3);
        assertEquals(4, c.b_cnt);
    }

    /** Drops an item of the given kind onto the player, who picks it up on the next frame. */
    static void pickUp(Play p, int kind) throws Exception {
        TRCanvas c = p.canvas;
        c.it_k[0] = kind;
        c.fItemX[0] = c.p_x + 3;
        c.fItemY[0] = c.p_y + 2;
        c.is_fit[0] = true;
        // The pickup clears is_fit[0], which ends the wait.
        p.waitFor("the pickup", () -> !c.is_fit[0]);
    }

    @Test
    public void bombAndMagicKeysUseTheirSlots() throws Exception {
        Play p = stageOne(Play.start());
        TRCanvas c = p.canvas;
        // Magic 1 rises in two columns, at x 20 and 115 px right of that; a shot under the right
        // one is cleared.
        c.magicKind[1] = 1;
        c.em_mi[0][0][0] = 142;
        c.em_mi[0][1][0] = 150;
        c.em_st1[0] = true;
        // '0' uses slot 1; the wait also ends when the effect stops, so a missed shot fails the
        // assert instead of timing out.
        p.key('0');
        p.waitFor("the columns to pass the shot", () -> !c.em_st1[0] || !c.is_ait);
        assertFalse(c.em_st1[0]);
        p.waitFor("the columns to end", () -> !c.is_ait);

        // '1' spends a bomb, 3 to 2, and sets a_item 7.
        p.key('1');
        assertEquals(2, c.b_cnt);
        assertEquals(7, c.a_item);
        p.waitFor("the bomb to end", () -> !c.is_ait);

        // '*' uses slot 0's kind 4, sets a_item 4 and empties the slot.
        p.key('*');
        assertEquals(4, c.a_item);
        assertTrue(c.start);
        assertEquals(0, c.magicKind[0]);
        p.waitFor("the shield to end", () -> !c.is_ait);

        c.magicKind[1] = 3;
        c.magicKind[2] = 5;
        // '0' uses slot 1's kind 3, and '#' later uses slot 2's kind 5, leaving all three slots
        // empty.
        p.key('0');
        assertEquals(3, c.a_item);
        assertTrue("the effect starts from its first frame", c.pa_cnt < 10);
        p.waitFor("the panic to end", () -> !c.is_ait);
        p.key('#');
        assertEquals(5, c.a_item);
        assertArrayEquals(new int[] {0, 0, 0}, c.magicKind);
    }

    @Test
    public void ninePausesAndResumes() throws Exception {
        Play p = stageOne(Play.start());
        p.key('9');
        assertEquals(104, p.canvas.g_state);
        // The first paused frame draws the stage once more beneath the overlay.
        p.frames(2);
        // While paused e_cnt must not change over five frames, even though g_cnt keeps counting
        // them.
        int waves = p.canvas.e_cnt;
        p.frames(5);
        assertEquals(waves, p.canvas.e_cnt);
        p.key('9');
        assertEquals(0, p.canvas.g_state);
        assertTrue("leaving the pause keeps the frame count", p.canvas.g_cnt >= 7);
    }

    @Test
    public void aFallenTurretAddsTenToTheScore() throws Exception {
        Play p = Play.start().atMenu();
        TRCanvas c = p.canvas;
        // A save at stage 1 makes Continue start stage 2, whose wave 8 has the turrets.
        p.midlet.saveGame2(1, 0, 0, 3, 2, 0, 0, 0, 0, false);
        p.key('2');
        p.waitFor("stage 2", () -> c.g_state == 0);
        c.auto_s = false;
        c.c_index = 8;
        c.e_cnt = 0;
        p.waitFor("the turrets", () -> c.e_state == 8 && c.e_cnt > 3);
        c.score = 1000;
        // hitCnt[0] 11 with col_1[0] false brings the turret down; once col_f1[0] reaches 4 the
        // score has gone from 1000 to 1010.
        c.hitCnt[0] = 11;
        c.col_1[0] = false;
        p.waitFor("the turret's fall", () -> c.col_f1[0] == 4);
        assertEquals(1010, c.score);
    }

    @Test
    public void lastLifeLostIsGameOverAndFireGoesToTheMenu() throws Exception {
        Play p = stageOne(Play.start());
        TRCanvas c = p.canvas;
        // With no lives left and one energy, the next hit means game over, state 105.
        c.life = 0;
        c.energy = 1;
        shotAtPlayer(c);
        p.waitFor("game over", () -> c.g_state == 105);
        // FIRE is only taken once g_cnt passes 15.
        p.waitFor("fire to count", () -> c.g_cnt > 15);
        p.key(Play.FIRE);
        p.waitFor("the main menu", () -> c.g_state == 15);
    }
}
