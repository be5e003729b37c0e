package com.eltator.example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.eltator.gamesdk.utils.IsFastClickUtils;
import com.eltator.stub.server.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

import cn.uc.gamesdk.UCGameSdk;

/** The example as a UC channel build (server login type "0"): every job goes through UC. */
@RunWith(RobolectricTestRunner.class)
public class UcChannelTest {

    @Test
    public void ucChannelSession() throws Exception {
        ChannelBuild.uc();
        List<Integer> uc = ChannelBuild.watchUc();
        StubServer server = StubServer.start();
        // Setting both switches to "0" is what sends login and pay through UC, unlike the "1"
        // types used in UcChannelRulesTest.
        server.setSwitch("login.platform", "0");
        server.setSwitch("pay.platform", "0");
        try {
            GameHost host = new GameHost(server);
            GameActivity game = host.start();
            assertEquals(1, (int) game.lastInitResult);

            host.click("login");
            assertTrue(GameHost.waitFor(() -> game.lastUser != null));
            Map<String, String> token = server.lastParams.get("/user/getToken");
            // The token request carries channel id 9, and its extension JSON carries the UC
            // session as openid, which must equal the user's SDK user id.
            assertEquals("9", token.get("channelID"));
            assertTrue(token.get("extension").contains("\"openid\":\"" + game.lastUser.getSdkUserID() + "\""));
            assertTrue(uc.contains(4));

            host.click("role");
            assertTrue(GameHost.waitFor(() -> UCGameSdk.defaultSdk().getLastRoleData() != null));
            assertEquals("测试角色", UCGameSdk.defaultSdk().getLastRoleData().get("roleName"));

            IsFastClickUtils.setFastClickTrue();
            host.click("pay");
            assertTrue(GameHost.waitFor(() -> uc.contains(8)));
            Map<String, String> sign = server.lastParams.get("/api/sdk_v4/server/uc/get_sign.php");
            // The sign request's cpOrderId must equal the id of the first order the server
            // created, which ties UC's pay to the SDK's own order.
            assertEquals(server.orders.get(0).get("orderID"), sign.get("cpOrderId"));
            GameHost.settle();
            assertNull(game.lastPayResult); // Tsdk reports nothing for an unpaid UC order

            UCGameSdk.setPayResultForTest(true);
            IsFastClickUtils.setFastClickTrue();
            host.click("pay");
            assertTrue(GameHost.waitFor(() -> game.lastPayResult != null));
            assertEquals(10, (int) game.lastPayResult);

            host.click("exit");
            assertTrue(GameHost.waitFor(() -> uc.contains(16)));
            assertNull(game.lastExitResult);
            assertFalse(game.isFinishing());

            host.click("logout");
            assertTrue(GameHost.waitFor(() -> game.lastLogoutResult != null));
            assertEquals(8, (int) game.lastLogoutResult);
        } finally {
            UCGameSdk.setPayResultForTest(false);
            server.stop();
        }
    }
}
