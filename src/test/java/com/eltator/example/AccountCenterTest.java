package com.eltator.example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.DialogFragment;
import android.view.View;
import android.widget.TextView;

import com.eltator.stub.server.StubServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job accountCenter: login when logged out, the account centre when logged in; the float view. */
@RunWith(RobolectricTestRunner.class)
public class AccountCenterTest {
    private final GameHost host = new GameHost(StubServer.start());

    @After
    public void stop() {
        host.server.stop();
    }

    @Test
    public void accountCenterShowsTheAccountAndSwitchesIt() {
        GameActivity game = host.start();
        host.click("accountCenter");
        assertTrue(GameHost.waitFor(() -> GameHost.dialog(game, "TwLoginDialog") != null));
        PlayerSteps.loginPlayer1(host);

        // the float view: hidden while the game is paused, back on resume
        host.controller.pause();
        assertEquals(View.GONE, PlayerSteps.floatView(game).getVisibility());
        host.controller.resume();
        assertEquals(View.VISIBLE, PlayerSteps.floatView(game).getVisibility());

        host.click("accountCenter");
        assertTrue(GameHost.waitFor(() -> GameHost.dialog(game, "twUserCenterDialog") != null));
        DialogFragment center = GameHost.dialog(game, "twUserCenterDialog");
        assertEquals("账号：player1", ((TextView) GameHost.view(center, "eltator_tv_account")).getText().toString());
        assertEquals("ID：10001", ((TextView) GameHost.view(center, "eltator_tv_uid")).getText().toString());

        GameHost.view(center, "eltator_btn_switch").performClick();
        assertTrue(GameHost.waitFor(() -> game.lastLogoutResult != null));
        assertEquals(Integer.valueOf(8), game.lastLogoutResult);
        assertNull(GameHost.dialog(game, "twUserCenterDialog"));
        assertNull(PlayerSteps.floatView(game));
        // the switched-out player is logged out: the account centre asks for a login again
        host.click("accountCenter");
        assertTrue(GameHost.waitFor(() -> GameHost.dialog(game, "TwLoginDialog") != null));
    }
}
