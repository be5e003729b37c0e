/*
 * Runs two scenarios, each on its own stub server. In the first, player1 logs in through the
 * dialog and the server's session map ties both the user token and a separate SDK session id to
 * 10001; after the activity is destroyed, a fresh start logs in again without showing the dialog.
 * In the second, empty and wrong credentials are entered and the test checks the toasts, the error
 * dialog and that no user is reported.
 */
package com.eltator.example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.eltator.gamesdk.TwAPI;
import com.eltator.stub.server.StubServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Job login: account login through the dialog, its error paths, and auto-login at the next start. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    /**
     * The host, and the server it holds, are created for each test instance, and stop() shuts the
     * server down after each test.
     */
    private final GameHost host = new GameHost(StubServer.start());

    @After
    public void stop() {
        host.server.stop();
    }

    @Test
    public void accountLogsInAndTheNextStartLogsInByItself() {
        GameActivity game = host.start();
        PlayerSteps.loginPlayer1(host);
        assertEquals(10001, game.lastUser.getUserID());
        assertEquals("player1", game.lastUser.getUsername());
        assertEquals(Integer.valueOf(10001), host.server.sessions.get(game.lastUser.getToken()));
        assertEquals("10001", TwAPI.getInstance().getUid());
        String sid = TwAPI.getInstance().getSessionId(game);
        assertEquals(Integer.valueOf(10001), host.server.sessions.get(sid));
        // The session id and the user token are different values that the server maps to the same
        // user.
        assertFalse(sid.equals(game.lastUser.getToken()));

        // the next start: the game is closed and started again; login needs no dialog
        host.controller.pause().stop().destroy();
        // Removing the first login entry means the later check reads only the request sent by the
        // auto-login.
        host.server.lastParams.remove("login");
        GameActivity next = host.start();
        host.click("login");
        assertTrue(GameHost.waitFor(() -> next.lastUser != null));
        assertEquals(10001, next.lastUser.getUserID());
        assertEquals("player1", host.server.lastParams.get("login").get("uname"));
        assertNull(GameHost.dialog(next, "TwLoginDialog"));
    }

    @Test
    public void wrongPasswordShowsTheErrorAndEmptyFieldsAreRefused() {
        GameActivity game = host.start();
        host.login("", "");
        GameHost.settle();
        assertEquals("请输入账号", ShadowToast.getTextOfLatestToast());
        host.login("player1", "");
        GameHost.settle();
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        // Both empty-field refusals happen before any request, so the server has no login entry.
        assertNull(host.server.lastParams.get("login"));

        host.login("player1", "wrong");
        assertTrue(GameHost.waitFor(() -> GameHost.dialog(game, "onAuthResult") != null));
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        TextView content = (TextView) GameHost.view(GameHost.dialog(game, "onAuthResult"), "eltator_tv_content");
        assertTrue(content.getText().toString().contains("密码错误"));
        // After the error dialog appears, the login dialog stays open and no user has been set.
        GameHost.settle();
        assertNull(game.lastUser);
        assertNotNull(GameHost.dialog(game, "TwLoginDialog"));
    }
}
