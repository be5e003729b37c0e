/*
 * Launches the game and checks that no "sdk onPause" line is logged under the eltator tag. It then
 * sends the log broadcast, idles the main looper so the receiver runs, and pauses the activity to
 * check that the line now appears.
 */
package com.eltator.example;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.eltator.stub.server.StubServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** The log broadcast (action of the manifests) turns the SDK's log on. */
@RunWith(RobolectricTestRunner.class)
public class LogPrintJobTest {
    private final StubServer server = StubServer.start();

    @After
    public void stop() {
        server.stop();
    }

    /**
     * Scans every captured log entry for the tag and matches the text as a substring.
     */
    private static boolean logged(String text) {
        return ShadowLog.getLogsForTag("eltator").stream().anyMatch(l -> l.msg.contains(text));
    }

    @Test
    public void broadcastTurnsTheSdkLogOn() {
        GameHost host = new GameHost(server);
        GameActivity game = host.launch();
        assertFalse(logged("sdk onPause"));

        game.sendBroadcast(new Intent("com.eltator.gamesdk.action.LOG_PRINT"));
        // Broadcast receivers run on the main looper; without idling, the pause could come before
        // logging is switched on.
        shadowOf(Looper.getMainLooper()).idle();
        host.controller.pause();
        assertTrue(logged("sdk onPause"));
    }
}
