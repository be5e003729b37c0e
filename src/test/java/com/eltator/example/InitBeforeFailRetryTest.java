package com.eltator.example;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.eltator.stub.server.StubServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A server error in init_before: the retry asks init_before again and init goes on to the end. */
@RunWith(RobolectricTestRunner.class)
public class InitBeforeFailRetryTest {
    private final StubServer server = StubServer.start();

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void retryAfterInitBeforeErrorReachesResultOne() {
        server.setSwitch("fail.init_before", "1");
        GameActivity game = new GameHost(server).launch();
        assertTrue(GameHost.waitFor(() -> GameHost.dialog(game, "initFailDialog") != null));
        GameHost.settle();
        assertNull(server.lastParams.get("init"));

        server.setSwitch("fail.init_before", "0");
        GameHost.view(GameHost.dialog(game, "initFailDialog"), "eltator_btn_left").performClick();
        assertTrue(GameHost.waitFor(() -> Integer.valueOf(1).equals(game.lastInitResult)));
    }
}
