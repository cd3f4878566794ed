/*
 * Polls the condition and idles Robolectric's main looper between checks, so callbacks posted
 * there run on the test thread; throws AssertionError after ten seconds.
 */
package utils;

import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

/**
 * Runs the main looper until a result that other threads deliver there has come.
 */
public class LooperWait {

    public static void until(BooleanSupplier done) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("Nothing came within 10 s");
            }
            ShadowLooper.idleMainLooper();
            // Gives worker threads time to post.
            Thread.sleep(5);
        }
    }
}
