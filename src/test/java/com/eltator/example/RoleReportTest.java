/*
 * Logs player1 in, triggers the game's role report, and checks the fields the stub server stored,
 * including the user id and name the SDK adds. It then submits extra data with types 7, -1 and 6
 * and expects only the type 6 role to be posted.
 */
package com.eltator.example;

import static org.junit.Assert.assertEquals;

import com.eltator.game.sdk.TWUserExtraData;
import com.eltator.gamesdk.TwAPI;
import com.eltator.stub.server.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class RoleReportTest {
    @Test
    public void roleIsPostedAndOutOfRangeTypesAreNot() {
        StubServer server = StubServer.start();
        try {
            GameHost host = PlayerSteps.loggedIn(server);
            host.click("role");
            GameHost.waitFor(() -> !server.roles.isEmpty());
            Map<String, String> role = server.roles.get(0);
            assertEquals("10001", role.get("roleID"));
            assertEquals("测试角色", role.get("roleName"));
            assertEquals("3", role.get("dataType"));
            assertEquals("10001", role.get("userid"));
            assertEquals("player1", role.get("uname"));

            // dataType out of 0..6 is not posted; a valid one sent after it arrives
            for (int type : new int[]{7, -1, 6}) {
                TWUserExtraData data = new TWUserExtraData();
                data.setDataType(type);
                data.setRoleID("r" + type);
                TwAPI.getInstance().submitExtendData(host.game, data);
            }
            // Waiting for a second role and then settling gives any out-of-range submission time
            // to arrive, so the exact count of 2 means something.
            GameHost.waitFor(() -> server.roles.size() >= 2);
            GameHost.settle();
            assertEquals(2, server.roles.size());
            assertEquals("r6", server.roles.get(1).get("roleID"));
        } finally {
            server.stop();
        }
    }
}
