/*
 * Starts the game with no user, registers an authentication callback, and steps through the
 * refusals of the real-name dialog: before login, with a missing field, with a 17-character ID,
 * and with an 18-character ID that the server rejects.
 */
package com.eltator.example;

import static org.junit.Assert.*;

import com.eltator.gamesdk.TwAPI;
import com.eltator.stub.server.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Real name: login needed; empty fields and IDs not 18 long are refused here; a server refusal tells nothing. */
@RunWith(RobolectricTestRunner.class)
public class RealNameRulesTest {

    @Test
    public void refused() {
        StubServer server = StubServer.start();
        GameHost host = new GameHost(server);
        GameActivity game = host.start();
        // A one-slot array captures the callback code from inside the lambda; it stays null as
        // long as no verification succeeds.
        final Integer[] auth = {null};
        TwAPI.getInstance().setAuthenticationCallBack((code, msg) -> auth[0] = code);
        host.click("realName");
        assertEquals("用户未登录", ShadowToast.getTextOfLatestToast());
        assertNull(GameHost.dialog(game, "twAuthenticationDialog"));

        PlayerSteps.loginPlayer1(host);
        host.click("realName");
        PlayerSteps.submitRealName(game, "张三", "");
        assertEquals("请输入姓名和身份证号", ShadowToast.getTextOfLatestToast());
        PlayerSteps.submitRealName(game, "", "11010119900307123X");
        assertEquals("请输入姓名和身份证号", ShadowToast.getTextOfLatestToast());
        // This is the 18-character ID used below for a missing name, minus its last character, so
        // only the length rule is triggered.
        PlayerSteps.submitRealName(game, "张三", "11010119900307123");
        assertEquals("请输入18位身份证号", ShadowToast.getTextOfLatestToast());
        GameHost.settle();
        // All three refusals are handled locally, so the server has no realName entry.
        assertNull(server.lastParams.get("realName"));

        // an 18-character number the server cannot read: its message, no result
        PlayerSteps.submitRealName(game, "张三", "110101199013401234");
        assertTrue(GameHost.waitFor(() -> "身份证号码错误".equals(ShadowToast.getTextOfLatestToast())));
        assertNotNull(GameHost.dialog(game, "twAuthenticationDialog"));
        assertNull(game.lastRealNameResult);
        assertNull(auth[0]);
        // is_verify stays 0 because the server's refusal left the authentication bean unchanged.
        assertEquals(0, TwAPI.getInstance().getAuthenticationBean().getIs_verify());
        server.stop();
    }
}
