package com.eltator.example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.DialogFragment;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job accountCenter: login when logged out, the account centre when logged in; the float view. */
@RunWith(RobolectricTestRunner.class)
public class AccountCenterTest {
    private final LoginSteps s = new LoginSteps();

    @After
    public void stop() {
        s.server.stop();
    }

    @Test
    public void accountCenterShowsTheAccountAndSwitchesIt() {
        GameActivity game = s.start();
        s.host.click("accountCenter");
        assertTrue(GameHost.waitFor(() -> GameHost.dialog(game, "TwLoginDialog") != null));
        LoginSteps.type(GameHost.dialog(game, "TwLoginDialog"), "player1", "pass123");
        assertTrue(GameHost.waitFor(() -> game.lastUser != null));

        // the float view: hidden while the game is paused, back on resume
        s.host.controller.pause();
        assertEquals(View.GONE, LoginSteps.floatView(game).getVisibility());
        s.host.controller.resume();
        assertEquals(View.VISIBLE, LoginSteps.floatView(game).getVisibility());

        s.host.click("accountCenter");
        assertTrue(GameHost.waitFor(() -> GameHost.dialog(game, "twUserCenterDialog") != null));
        DialogFragment center = GameHost.dialog(game, "twUserCenterDialog");
        assertEquals("账号：player1", ((TextView) GameHost.view(center, "eltator_tv_account")).getText().toString());
        assertEquals("ID：10001", ((TextView) GameHost.view(center, "eltator_tv_uid")).getText().toString());

        GameHost.view(center, "eltator_btn_switch").performClick();
        assertTrue(GameHost.waitFor(() -> game.lastLogoutResult != null));
        assertEquals(Integer.valueOf(8), game.lastLogoutResult);
        assertNull(GameHost.dialog(game, "twUserCenterDialog"));
        assertNull(LoginSteps.floatView(game));
        // the switched-out player is logged out: the account centre asks for a login again
        s.host.click("accountCenter");
        assertTrue(GameHost.waitFor(() -> GameHost.dialog(game, "TwLoginDialog") != null));
    }
}
