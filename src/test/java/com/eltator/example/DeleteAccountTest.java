package com.eltator.example;

import static org.junit.Assert.*;

import android.app.DialogFragment;

import com.eltator.game.sdk.TWSDK;
import com.eltator.stub.server.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** deleteAccount: notice, confirm, cancel_submit, success dialog, then the result and logout. */
@RunWith(RobolectricTestRunner.class)
public class DeleteAccountTest {

    @Test
    public void deleteAccount() {
        StubServer server = StubServer.start();
        GameHost host = PlayerSteps.loggedIn(server);
        GameActivity game = host.game;

        host.click("deleteAccount");
        DialogFragment notice = GameHost.dialog(game, "deleteAccountDialog1");
        assertNotNull(notice);
        GameHost.view(notice, "eltator_btn_right").performClick();
        assertTrue(GameHost.waitFor(() -> GameHost.dialog(game, "delete_account_success_dialog") != null));
        assertFalse(server.accounts.containsKey("player1"));
        assertNull(game.lastDeleteAccountResult);

        GameHost.view(GameHost.dialog(game, "delete_account_success_dialog"), "eltator_btn_left").performClick();
        assertEquals(Boolean.TRUE, game.lastDeleteAccountResult);
        assertTrue(GameHost.waitFor(() -> game.lastLogoutResult != null));
        assertEquals(Integer.valueOf(8), game.lastLogoutResult);
        assertNotNull(server.lastParams.get("unlogin"));
        assertEquals(0, TWSDK.getInstance().getUser().getUserID());
        server.stop();
    }
}
