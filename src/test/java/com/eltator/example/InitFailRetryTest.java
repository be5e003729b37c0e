/*
 * Drives the game through a failed SDK init by turning on the stub server's fail.init switch, then
 * turns the switch off and presses the left button of the init-failure dialog to run init again. A
 * login error then reuses the same dialog, and the test checks that the retry action is not
 * carried over to it.
 */
package com.eltator.example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.DialogFragment;
import android.widget.TextView;

import com.eltator.stub.server.StubServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A server error in init shows the init-failure dialog; its retry runs init again. */
@RunWith(RobolectricTestRunner.class)
public class InitFailRetryTest {
    private final StubServer server = StubServer.start();

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void retryAfterInitErrorReachesResultOneAndLeavesNoRetryBehind() {
        server.setSwitch("fail.init", "1");
        GameHost host = new GameHost(server);
        GameActivity game = host.launch();

        assertTrue(GameHost.waitFor(() -> GameHost.dialog(game, "initFailDialog") != null));
        DialogFragment fail = GameHost.dialog(game, "initFailDialog");
        assertTrue(((TextView) GameHost.view(fail, "eltator_tv_content")).getText().toString().contains("服务器繁忙"));
        assertNull(game.lastInitResult);

        // The switch has to be cleared before the click; otherwise the retried init would fail
        // again and lastInitResult would stay null.
        server.setSwitch("fail.init", "0");
        GameHost.view(fail, "eltator_btn_left").performClick();
        assertTrue(GameHost.waitFor(() -> game.lastInitResult != null));
        assertEquals(Integer.valueOf(1), game.lastInitResult);
        assertTrue(GameHost.waitFor(() -> GameHost.dialog(game, "initFailDialog") == null));

        // the next user of the shared dialog (a login error) must not get the retry button
        game.lastInitResult = null;
        host.login("player1", "wrong");
        assertTrue(GameHost.waitFor(() -> GameHost.dialog(game, "onAuthResult") != null));
        DialogFragment error = GameHost.dialog(game, "onAuthResult");
        TextView ok = (TextView) GameHost.view(error, "eltator_btn_left");
        assertNotEquals("点击重试", ok.getText().toString());
        ok.performClick();
        assertTrue(GameHost.waitFor(() -> GameHost.dialog(game, "onAuthResult") == null));
        // settle runs any pending work first, so a retry left attached to the dialog would have
        // set lastInitResult again before the final null check.
        GameHost.settle();
        assertNull(game.lastInitResult);
    }
}
