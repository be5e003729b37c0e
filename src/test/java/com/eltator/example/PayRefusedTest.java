/*
 * Covers pay requests the SDK refuses before an order is kept. These are pay and payV2 with no
 * logged-in user, a payV2 whose user id differs from the logged-in player, and a price of 10001.
 * The first three end in toasts only; the last reaches the game as pay result 11, and the server
 * keeps no order.
 */
package com.eltator.example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.eltator.game.sdk.TWPayParams;
import com.eltator.gamesdk.TwAPI;
import com.eltator.stub.server.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PayRefusedTest {
    /**
     * Builds pay parameters with a fixed product and extension, varying only the user id and the
     * price.
     */
    private static TWPayParams params(String uid, float price) {
        TWPayParams p = new TWPayParams();
        p.setProductId("gold");
        p.setExtension("e");
        p.setUserId(uid);
        p.setPrice(price);
        return p;
    }

    @Test
    public void refusedPays() {
        StubServer server = StubServer.start();
        try {
            GameHost host = new GameHost(server);
            GameActivity game = host.start();
            TwAPI.getInstance().pay(game, params("", 6));
            GameHost.settle();
            assertEquals("用户未登录", ShadowToast.getTextOfLatestToast());
            // Resetting the toast record means the second check proves that payV2 raised its own
            // toast.
            ShadowToast.reset();
            TwAPI.getInstance().payV2(game, params("", 6));
            GameHost.settle();
            assertEquals("用户未登录", ShadowToast.getTextOfLatestToast());

            PlayerSteps.loginPlayer1(host);
            TwAPI.getInstance().payV2(game, params("10002", 6));
            GameHost.settle();
            assertEquals("账户信息异常，请重新登录", ShadowToast.getTextOfLatestToast());
            // The user mismatch is caught before ordering, so there is neither a stored order nor
            // a getOrderID call.
            assertTrue(server.orders.isEmpty() && !server.lastParams.containsKey("/pay/getOrderID"));

            // over 10000: the order is refused and the game told the pay failed
            TwAPI.getInstance().payV2(game, params("10001", 10001));
            GameHost.waitFor(() -> game.lastPayResult != null);
            assertEquals(Integer.valueOf(11), game.lastPayResult);
            assertEquals("下单失败，充值金额过大", ShadowToast.getTextOfLatestToast());
            assertTrue(server.orders.isEmpty());
        } finally {
            server.stop();
        }
    }
}
