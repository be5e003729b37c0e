package com.eltator.example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.eltator.stub.server.StubServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** exit with ELTATOR_SHOW_EXIT_DIALOG true (the example manifest): the dialog decides. */
@RunWith(RobolectricTestRunner.class)
public class ExitTest {
    private final StubServer server = StubServer.start();

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void exitDialogCancelKeepsGameExitEndsIt() {
        GameHost host = new GameHost(server);
        GameActivity game = host.launch();
        assertTrue(GameHost.waitFor(() -> game.lastInitResult != null));

        host.click("exit");
        assertNotNull(GameHost.dialog(game, "退出确认"));
        assertNull(game.lastExitResult);
        GameHost.view(GameHost.dialog(game, "退出确认"), "eltator_btn_right").performClick();
        GameHost.settle();
        assertNull(GameHost.dialog(game, "退出确认"));
        assertNull(game.lastExitResult);

        host.click("exit");
        GameHost.view(GameHost.dialog(game, "退出确认"), "eltator_btn_left").performClick();
        assertTrue(GameHost.waitFor(() -> game.lastExitResult != null));
        assertEquals(Boolean.TRUE, game.lastExitResult);
        assertTrue(game.isFinishing());
    }
}
