/*
 * Walks a logged-in player through the pay screen. Opening the screen creates one order on the
 * stub server, the first pay type starts TwWebReActivity for result with a pay_url naming that
 * order, and the page hands pay-app URL schemes to the system as ACTION_VIEW intents. Results fed
 * back through onActivityResult reach the game as codes, with 10 for success; four later pays then
 * check the cancel, back, close and fail paths, and each of them adds an order.
 */
package com.eltator.example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.eltator.gamesdk.activity.TwWebReActivity;
import com.eltator.stub.server.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class PayTest {
    @Test
    public void payScreenOrderPayPageAndResults() {
        StubServer server = StubServer.start();
        try {
            GameHost host = PlayerSteps.loggedIn(server);
            GameActivity game = host.game;
            // payTypes clears lastPayResult before clicking pay, so each wait below sees only the
            // new result.
            LinearLayout types = PlayerSteps.payTypes(host);
            assertEquals(1, server.orders.size()); // the stand-in keeps an order only when its sign is right
            Map<String, String> o = server.orders.get(0);
            assertEquals(2, types.getChildCount());

            // a pay type opens the pay page for result from the game activity
            types.getChildAt(0).performClick();
            ShadowActivity.IntentForResult started = shadowOf(game).getNextStartedActivityForResult();
            assertEquals(TwWebReActivity.class.getName(), started.intent.getComponent().getClassName());
            String url = started.intent.getStringExtra("pay_url");
            // startsWith leaves room for further query parameters after the type.
            assertTrue(url, url.startsWith(server.baseUrl() + "/pay/page?orderid=" + o.get("orderID") + "&type=alipay"));

            // the pay page hands the pay apps' URLs to the system
            TwWebReActivity page = Robolectric.buildActivity(TwWebReActivity.class, started.intent).setup().get();
            WebView view = page.findViewById(page.getResources().getIdentifier("eltator_web_recharge", "id", page.getPackageName()));
            assertEquals(url, shadowOf(view).getLastLoadedUrl());
            for (String app : new String[]{"alipays://platformapi/startapp?saId=10000007", "weixin://wap/pay?prepayid=1"}) {
                // For these schemes shouldOverrideUrlLoading returns true, and the page starts a
                // view intent carrying the same URL.
                assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, app));
                Intent system = shadowOf(page).getNextStartedActivity();
                assertEquals(Intent.ACTION_VIEW + app, system.getAction() + system.getDataString());
            }

            // the pay app's answer reaches the game activity
            game.onActivityResult(started.requestCode, Activity.RESULT_OK, new Intent().putExtra("pay_result", "success"));
            GameHost.waitFor(() -> game.lastPayResult != null);
            assertEquals(Integer.valueOf(10), game.lastPayResult);
            assertNull(GameHost.dialog(game, "TwPayDialog"));

            // each later pay gets its own result: cancelled by the pay app, back on the pay page, the screen closed, failed
            for (int i = 0; i < 4; i++) {
                GameHost.settle();
                PlayerSteps.payTypes(host).getChildAt(1).performClick();
                Intent pay = shadowOf(game).getNextStartedActivityForResult().intent;
                if (i == 0) {
                    // These rounds pass request code 100 directly instead of the captured code.
                    game.onActivityResult(100, Activity.RESULT_OK, new Intent().putExtra("pay_result", "cancel"));
                } else if (i == 1) {
                    Robolectric.buildActivity(TwWebReActivity.class, pay).setup().get().onBackPressed();
                } else if (i == 2) {
                    GameHost.view(GameHost.dialog(game, "TwPayDialog"), "eltator_iv_close").performClick();
                } else {
                    game.onActivityResult(100, Activity.RESULT_OK, new Intent().putExtra("pay_result", "fail"));
                }
                GameHost.waitFor(() -> game.lastPayResult != null);
                // Only the fail round (i == 3) gives 11; cancel, back on the page and closing the
                // dialog all give 33.
                assertEquals(Integer.valueOf(i == 3 ? 11 : 33), game.lastPayResult);
                assertNull(GameHost.dialog(game, "TwPayDialog"));
            }
            // One order from the first pay plus one for each of the four rounds gives 5.
            assertEquals(5, server.orders.size());
        } finally {
            server.stop();
        }
    }
}
