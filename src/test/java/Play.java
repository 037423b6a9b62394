import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.util.concurrent.CountDownLatch;
import java.util.function.BooleanSupplier;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Starts TRMIDlet in MicroEmulator's headless device, on the 176x208 device of the README's start
 * and with record stores in files under target/play-home, and presses keys through the display
 * the way the keypad sends them.
 */
class Play {
    static final int UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, FIRE = -5, SOFT_LEFT = -6;
    static final File HOME = new File("target/play-home");
    private static Play last;

    final TRMIDlet midlet;
    final TRCanvas canvas;

    private Play(TRMIDlet midlet) {
        this.midlet = midlet;
        this.canvas = midlet.canvas;
    }

    /** Starts the game on empty record stores and waits for the title. */
    static Play start() throws Exception {
        if (last != null)
            last.end();
        delete(new File(HOME, ".microemulator"));
        return launch();
    }

    /** Ends this game and starts the program again on the same record stores. */
    Play restart() throws Exception {
        end();
        return launch();
    }

    private static Play launch() throws Exception {
        System.setProperty("user.home", HOME.getAbsolutePath());
        final Object before = MIDletBridge.getCurrentMIDlet();
        Headless.main(new String[] {"--appclassloader", "system", "--rms", "file", "--device",
                "org/microemu/device/default/device176x208.xml", "TRMIDlet"});
        assertTrue("TRMIDlet did not start", waitUntil(() -> MIDletBridge.getCurrentMIDlet() != before
                && MIDletBridge.getCurrentMIDlet() instanceof TRMIDlet));
        final Play p = new Play((TRMIDlet) MIDletBridge.getCurrentMIDlet());
        last = p;
        p.waitFor("the title", () -> p.canvas.g_state == 10 && !p.canvas.init);
        return p;
    }

    private void end() {
        if (!ended())
            midlet.destroyApp(false);
        // The ended canvas's thread loops on; while active it sleeps between frames.
        canvas.active = true;
    }

    /** Fire on the title, then the main menu. */
    Play atMenu() throws Exception {
        key(FIRE);
        waitFor("the main menu", () -> canvas.g_state == 15);
        return this;
    }

    boolean ended() {
        return MIDletBridge.getCurrentMIDlet() != midlet;
    }

    /**
     * Presses and releases a key once the last one has been taken, and waits until it is handled
     * (or has ended the MIDlet).
     */
    void key(int code) throws Exception {
        waitFor("a frame that takes keys", () -> canvas.key_u);
        DisplayAccess display = MIDletBridge.getMIDletAccess(midlet).getDisplayAccess();
        display.keyPressed(code);
        display.keyReleased(code);
        CountDownLatch handled = new CountDownLatch(1);
        midlet.display.callSerially(handled::countDown);
        assertTrue("the event thread has stopped", waitUntil(() -> handled.getCount() == 0 || ended()));
    }

    void keys(int... codes) throws Exception {
        for (int code : codes)
            key(code);
    }

    void frames(int n) throws Exception {
        for (int k = 0; k < n; k++) {
            final int count = canvas.g_cnt;
            waitFor("a frame", () -> canvas.g_cnt != count);
        }
    }

    void waitFor(String what, BooleanSupplier condition) throws Exception {
        if (!waitUntil(condition))
            fail("timed out waiting for " + what + ", g_state " + canvas.g_state);
    }

    private static boolean waitUntil(BooleanSupplier condition) throws Exception {
        long end = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end)
                return false;
            Thread.sleep(5);
        }
        return true;
    }

    private static void delete(File f) {
        File[] children = f.listFiles();
        if (children != null)
            for (File child : children)
                delete(child);
        f.delete();
    }
}
