package com.eltator.example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.eltator.gamesdk.TwAPI;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job logout: the game is told 8, the float view goes, no user id is left. */
@RunWith(RobolectricTestRunner.class)
public class LogoutTest {
    private final LoginSteps s = new LoginSteps();

    @After
    public void stop() {
        s.server.stop();
    }

    @Test
    public void logoutTellsTheGameAndClearsThePlayer() {
        GameActivity game = s.start();
        s.loginPlayer1();
        assertNotNull(LoginSteps.floatView(game));

        s.host.click("logout");
        assertTrue(GameHost.waitFor(() -> game.lastLogoutResult != null));
        assertEquals(Integer.valueOf(8), game.lastLogoutResult);
        assertNull(LoginSteps.floatView(game));
        assertEquals("", TwAPI.getInstance().getUid());
        assertEquals("10001", s.server.lastParams.get("unlogin").get("user_id"));

        // no auto-login after a logout: login shows the dialog with the last account filled in
        EditText account = (EditText) GameHost.view(s.loginDialog(), "eltator_et_account");
        assertEquals("player1", account.getText().toString());
    }
}
