package com.eltator.example;

import static org.junit.Assert.*;

import com.eltator.stub.server.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** deleteAccount needs a login; a logout type other than 2 only shows the notice. */
@RunWith(RobolectricTestRunner.class)
public class DeleteAccountRulesTest {

    @Test
    public void noticeOnlyUnlessType2() {
        StubServer server = StubServer.start();
        server.setSwitch("logOutDetail.type", "0");
        GameHost host = new GameHost(server);
        GameActivity game = host.start();
        host.click("deleteAccount");
        assertNull(GameHost.dialog(game, "deleteAccountDialog1"));

        PlayerSteps.loginPlayer1(host);
        host.click("deleteAccount");
        GameHost.view(GameHost.dialog(game, "deleteAccountDialog1"), "eltator_btn_right").performClick();
        GameHost.settle();
        assertNull(server.lastParams.get("cancel_submit"));
        assertTrue(server.accounts.containsKey("player1"));
        assertNull(GameHost.dialog(game, "delete_account_success_dialog"));
        assertNull(game.lastDeleteAccountResult);
        assertNotNull(game.lastUser);
        server.stop();
    }
}
