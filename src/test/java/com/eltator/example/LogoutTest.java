package com.eltator.example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.eltator.gamesdk.TwAPI;
import com.eltator.stub.server.StubServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job logout: the game is told 8, the float view goes, no user id is left. */
@RunWith(RobolectricTestRunner.class)
public class LogoutTest {
    private final GameHost host = new GameHost(StubServer.start());

    @After
    public void stop() {
        host.server.stop();
    }

    @Test
    public void logoutTellsTheGameAndClearsThePlayer() {
        GameActivity game = host.start();
        PlayerSteps.loginPlayer1(host);
        // The float view exists only while logged in; the check below confirms logout removes it.
        assertNotNull(PlayerSteps.floatView(game));

        host.click("logout");
        assertTrue(GameHost.waitFor(() -> game.lastLogoutResult != null));
        // 8 is the logout result the game receives.
        assertEquals(Integer.valueOf(8), game.lastLogoutResult);
        assertNull(PlayerSteps.floatView(game));
        assertEquals("", TwAPI.getInstance().getUid());
        // The logout request carries the id of the user who logged out.
        assertEquals("10001", host.server.lastParams.get("unlogin").get("user_id"));

        // no auto-login after a logout: login shows the dialog with the last account filled in
        EditText account = (EditText) GameHost.view(host.loginDialog(), "eltator_et_account");
        // The uid is empty, yet the account field still holds player1.
        assertEquals("player1", account.getText().toString());
    }
}
