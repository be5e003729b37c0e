/*
 * Logs player1 in and submits a valid name and ID number in the real-name dialog. It checks that
 * the game result and the authentication callback both get 1, that the server stored the ID under
 * user 10001, and that the SDK's authentication bean matches the server's verified flag and age
 * before the dialog closes.
 */
package com.eltator.example;

import static org.junit.Assert.*;

import com.eltator.gamesdk.TwAPI;
import com.eltator.stub.server.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** showRealNameVerificationDialog with a valid name and ID number. */
@RunWith(RobolectricTestRunner.class)
public class RealNameTest {

    @Test
    public void verified() {
        StubServer server = StubServer.start();
        GameHost host = PlayerSteps.loggedIn(server);
        GameActivity game = host.game;
        final Integer[] auth = {null};
        TwAPI.getInstance().setAuthenticationCallBack((code, msg) -> auth[0] = code);

        host.click("realName");
        PlayerSteps.submitRealName(game, "张三", "11010119900307123X");
        assertTrue(GameHost.waitFor(() -> game.lastRealNameResult != null));
        assertEquals(Integer.valueOf(1), game.lastRealNameResult);
        assertEquals(Integer.valueOf(1), auth[0]);
        assertEquals("11010119900307123X", server.realNames.get("10001").get("idcard"));
        assertEquals(1, TwAPI.getInstance().getAuthenticationBean().getIs_verify());
        // The server keeps age as a string, so the bean's int age is concatenated onto "" before
        // comparing.
        assertEquals(server.realNames.get("10001").get("age"), "" + TwAPI.getInstance().getAuthenticationBean().getAge());
        assertNull(GameHost.dialog(game, "twAuthenticationDialog"));
        server.stop();
    }
}
