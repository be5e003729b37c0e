package com.eltator.example;

import static org.junit.Assert.*;

import com.eltator.stub.server.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The server refuses cancel_submit: its message is shown, the game is told nothing. */
@RunWith(RobolectricTestRunner.class)
public class DeleteAccountErrorTest {

    @Test
    public void refusedDeletion() {
        StubServer server = StubServer.start();
        GameHost host = PlayerSteps.loggedIn(server);
        GameActivity game = host.game;
        server.sessions.clear();
        host.click("deleteAccount");
        GameHost.view(GameHost.dialog(game, "deleteAccountDialog1"), "eltator_btn_right").performClick();
        assertTrue(GameHost.waitFor(() -> "登录已失效，请重新登录".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(server.accounts.containsKey("player1"));
        assertNull(GameHost.dialog(game, "delete_account_success_dialog"));
        assertNull(game.lastDeleteAccountResult);
        assertNull(game.lastLogoutResult);
        server.stop();
    }
}
