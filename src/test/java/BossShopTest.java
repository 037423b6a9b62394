/*
 * Drives stage 1 to its boss through Play, then checks the result, the menu after it (g_state
 * 116), the shop choice (117), the item shop (119), the magic shop (120) and the save that
 * Continue reads. Every test starts from atShop, which jumps the stage to its last wave, keeps
 * lives high and forces the boss down. Tests then write coins, slots and flags straight into
 * canvas fields, send keys and assert on the fields the key handlers changed. The save test
 * restarts the program on the same record stores, which Play.start had emptied.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Jobs 9 to 13: the boss and its result, the shop menu, both shops, save and continue. */
public class BossShopTest {

    /** Stage 1 from its last wave through the boss, which falls with beads in hand. */
    static Play atShop(int beads) throws Exception {
        Play p = StageTest.stageOne(Play.start());
        TRCanvas c = p.canvas;
        // Nine lives keep enemy hits from ending the run before the boss is reached.
        c.life = 9;
        // Pointing c_index at the last entry of data[0] and zeroing e_cnt makes the stage run from
        // its final wave.
        c.c_index = c.data[0].length - 1;
        c.e_cnt = 0;
        p.waitFor("the boss to arrive", () -> c.g_state == 102 && c.emyPos[0][1][0] >= c.s_h + 5);
        // i_cnt holds the beads the magic shop later identifies, one ma_sk entry per bead.
        c.i_cnt = beads;
        // A hitCnt[0] of 155 makes the boss fall, and the result screen then leads on to the menu
        // in state 116.
        c.hitCnt[0] = 155;
        p.waitFor("the shop menu", () -> c.g_state == 116);
        p.frames(1);
        return p;
    }

    @Test
    public void bossFallsThenTheResultCountsCoinsAndWritesTheScore() throws Exception {
        Play p = atShop(1);
        TRCanvas c = p.canvas;
        // Coins come from (c_cnt + pe_cnt) * 50, so counts of 3 and 1 give 200.
        assertEquals((c.c_cnt + c.pe_cnt) * 50, c.coin_s);
        assertTrue(c.score >= c.coin_s + 100);
        // The record store was emptied at start, so this run's score must be the top row of the
        // table, whose second column is the score.
        assertEquals(c.score, c.scores[0][1]);
        // One bead carried in (atShop(1)) gives ma_sk exactly one entry.
        assertEquals(1, c.ma_sk.length);
    }

    @Test
    public void shopMenuOpensTheShopsAndTheNextStage() throws Exception {
        Play p = atShop(0);
        TRCanvas c = p.canvas;
        p.key('1');
        assertEquals(117, c.g_state);
        p.key('1');
        assertEquals(119, c.g_state);
        // '#' climbs back from the item shop to 117, and '2' there opens the magic shop.
        p.keys('#', '2');
        assertEquals(120, c.g_state);
        // Two '#' presses climb from 120 past 117 back to the menu at 116.
        p.keys('#', '#');
        assertEquals(116, c.g_state);
        // '2' on the menu leaves for play, and the stage number moves from 1 to 2.
        p.key('2');
        assertEquals(0, c.g_state);
        assertEquals(2, c.stage);
    }

    @Test
    public void itemShopBuysForTwoHundredOrSaysNotEnoughCoin() throws Exception {
        Play p = atShop(0);
        TRCanvas c = p.canvas;
        // 200 coins is exactly one item's price, so one purchase empties them.
        c.coin_s = 200;
        int bombs = c.b_cnt;
        // '1' twice reaches the item shop, two RIGHT presses move to the bomb and FIRE buys it.
        p.keys('1', '1', Play.RIGHT, Play.RIGHT, Play.FIRE);
        assertEquals(bombs + 1, c.b_cnt);
        assertEquals(0, c.coin_s);
        assertEquals(1, c.m_page);
        // With 0 coins left, FIRE on another item changes nothing but the page, which becomes 2
        // for the refusal instead of 1 for a sale.
        p.keys(Play.LEFT, Play.FIRE);
        assertEquals(2, c.m_page);
        assertEquals(0, c.coin_s);
    }

    @Test
    public void itemShopChargesEachItemAndCapsBombsAtFive() throws Exception {
        Play p = atShop(0);
        TRCanvas c = p.canvas;
        // 600 coins pays for three items at 200 each: 600 to 400 to 200 to 0.
        c.coin_s = 600;
        c.b_cnt = 5;
        c.mi_k = 0;
        c.is_mi = false;
        // At the cap of five the bomb is still charged: b_cnt stays 5 while coins drop from 600 to
        // 400.
        p.keys('1', '1', Play.RIGHT, Play.RIGHT, Play.FIRE);
        assertEquals(5, c.b_cnt);
        assertEquals(400, c.coin_s);
        // Two LEFT presses from the bomb reach the item that sets mi_k, which goes from 0 to 2.
        p.keys(Play.LEFT, Play.LEFT, Play.FIRE);
        assertEquals(2, c.mi_k);
        // UP then FIRE buys is_mi, the third charge, which leaves 0 coins.
        p.keys(Play.UP, Play.FIRE);
        assertTrue(c.is_mi);
        assertEquals(0, c.coin_s);
    }

    @Test
    public void magicShopIdentifiesABeadIntoTheFirstEmptySlot() throws Exception {
        // Two beads give ma_sk two entries to identify, one per FIRE.
        Play p = atShop(2);
        TRCanvas c = p.canvas;
        c.coin_s = 600;
        // Slot 0 already holds kind 4, so the first identified bead must land in slot 1 and the
        // second in slot 2.
        c.magicKind[0] = 4;
        c.magicKind[1] = 0;
        c.magicKind[2] = 0;
        p.keys('1', '2', Play.FIRE);
        assertTrue(c.ma_sk[0] >= 1 && c.ma_sk[0] <= 5);
        assertEquals(c.ma_sk[0], c.magicKind[1]);
        assertEquals(2, c.inv_num);
        assertEquals(400, c.coin_s);

        // RIGHT moves to the second bead, and it fills slot 2 for another 200 coins.
        p.keys(Play.RIGHT, Play.FIRE);
        assertEquals(c.ma_sk[1], c.magicKind[2]);
        assertEquals(200, c.coin_s);
        p.keys(Play.LEFT, Play.FIRE);
        assertEquals("all three slots full charges nothing", 200, c.coin_s);
        assertEquals(0, c.m_page);
    }

    @Test
    public void magicShopWithoutABeadBuysNothingAndStillAnswers() throws Exception {
        // With no beads in hand, FIRE in the magic shop must leave the 400 coins untouched and '#'
        // must still leave the shop.
        Play p = atShop(0);
        TRCanvas c = p.canvas;
        c.coin_s = 400;
        p.keys('1', '2', Play.FIRE);
        assertEquals(400, c.coin_s);
        p.key('#');
        assertEquals(117, c.g_state);
    }

    @Test
    public void saveThenContinueStartsTheNextStageWithTheSavedGame() throws Exception {
        Play p = atShop(0);
        TRCanvas c = p.canvas;
        // Each value differs from a new game's (2 lives, 3 bombs, slots {4, 0, 0}), so matching
        // values after the restart can only come from the saved record.
        c.power = 1;
        c.mi_k = 2;
        c.b_cnt = 4;
        c.life = 1;
        c.magicKind[0] = 0;
        c.magicKind[1] = 5;
        c.magicKind[2] = 2;
        c.is_mi = true;
        // '3' on the menu saves the game.
        p.key('3');

        // The restart keeps the record stores, so Continue ('2') on the new run reads the save and
        // starts the stage after stage 1.
        Play next = p.restart().atMenu();
        TRCanvas n = next.canvas;
        next.key('2');
        next.waitFor("stage 2", () -> n.g_state == 0);
        assertEquals(2, n.stage);
        assertEquals(1, n.power);
        assertEquals(2, n.mi_k);
        assertEquals(4, n.b_cnt);
        assertEquals(1, n.life);
        assertArrayEquals(new int[] {0, 5, 2}, n.magicKind);
        assertTrue(n.is_mi);
    }
}
