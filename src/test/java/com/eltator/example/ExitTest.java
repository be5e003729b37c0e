package com.eltator.example;

import static org.junit.Assert.*;

import com.eltator.stub.server.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** exit with ELTATOR_SHOW_EXIT_DIALOG true (the example manifest): the dialog decides. */
@RunWith(RobolectricTestRunner.class)
public class ExitTest {
    @Test
    public void exitDialogCancelKeepsGameExitEndsIt() {
        GameHost host = new GameHost(StubServer.start());
        GameActivity game = host.start();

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
        host.server.stop();
    }
}
