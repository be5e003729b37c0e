/*
 * Runs one Robolectric session against a StubServer for a UC channel build whose server login and
 * pay types are "1". Login, pay and exit stay on the SDK's own screens, and the test checks that
 * no UC event or UC sign request is seen. Role data is then submitted several times to show which
 * submissions reach UC. After that, the Properties returned by ChannelBuild.uc() are changed in
 * place, first to make UC init fail and then to mark the channel configured. These late steps
 * depend on the session set up above, so they must stay in this order.
 */
package com.eltator.example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.a.b.c.a.Tsdk;
import com.eltator.game.sdk.TWSDK;
import com.eltator.game.sdk.TWUserExtraData;
import com.eltator.game.sdk.connect.TwConnectSDK;
import com.eltator.gamesdk.TwAPI;
import com.eltator.gamesdk.utils.IsFastClickUtils;
import com.eltator.stub.server.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Properties;

import cn.uc.gamesdk.UCGameSdk;

/** The rules the UC build rests on: the server's login type, UC's role filter, UC init failure, isEltator. */
@RunWith(RobolectricTestRunner.class)
public class UcChannelRulesTest {

    @Test
    public void ownLoginTypeKeepsJobsOnTheSdk() throws Exception {
        Properties params = ChannelBuild.uc();
        List<Integer> uc = ChannelBuild.watchUc();
        StubServer server = StubServer.start(); // login type and pay type "1": own platform
        try {
            GameHost host = new GameHost(server);
            GameActivity game = host.start();
            // With own-platform types, the build starts as not isEltator; the last step of the
            // test turns this to true.
            assertFalse(TwConnectSDK.isEltator());

            PlayerSteps.loginPlayer1(host);
            assertEquals(10001, game.lastUser.getUserID());

            IsFastClickUtils.setFastClickTrue();
            host.click("pay");
            assertTrue(GameHost.waitFor(() -> GameHost.dialog(game, "TwPayDialog") != null));
            host.click("exit");
            assertTrue(GameHost.waitFor(() -> GameHost.dialog(game, "退出确认") != null));
            GameHost.settle();
            assertFalse(uc.contains(4) || uc.contains(8) || uc.contains(16));
            // lastParams is keyed by request path, so a missing key means the UC sign endpoint was
            // never called.
            assertFalse(server.lastParams.containsKey("/api/sdk_v4/server/uc/get_sign.php"));

            // UC gets role data of types 2, 3, 4 with a real role name only
            TWUserExtraData role = new TWUserExtraData();
            role.setRoleID("1");
            role.setRoleLevel("1");
            role.setRoleName("甲");
            role.setDataType(TWUserExtraData.TYPE_SELECT_SERVER);
            TwAPI.getInstance().submitExtendData(game, role);
            role.setDataType(TWUserExtraData.TYPE_LEVEL_UP);
            role.setRoleName(" 0 ");
            TwAPI.getInstance().submitExtendData(game, role);
            assertNull(UCGameSdk.defaultSdk().getLastRoleData());
            role.setRoleName("甲");
            TwAPI.getInstance().submitExtendData(game, role);
            // Only the name changed since the previous call, so the name alone decided whether
            // this level-up data reached UC.
            assertNotNull(UCGameSdk.defaultSdk().getLastRoleData());

            // UC init failing is told to the game as init result 2
            params.setProperty("UCGameId", "0");
            Tsdk.getInstance().initSDK(TWSDK.getInstance().getSDKParams());
            assertTrue(GameHost.waitFor(() -> game.lastInitResult == 2));

            // a configured channel is an own-platform build
            params.setProperty("channel_configured", "1");
            // isEltator returned false at the start, so it reads these params on each call rather
            // than keeping its first answer.
            assertTrue(TwConnectSDK.isEltator());
        } finally {
            server.stop();
        }
    }
}
