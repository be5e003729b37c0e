/*
 * Opens TwCommonWebActivity on a stub-server page after a player has logged in and submitted a
 * role, then inspects its WebView through Robolectric shadows. It checks the URL the page was
 * loaded with and the mixed-content setting. It also checks how the WebViewClient splits same-site
 * links from other-site links. Finally it checks the user-data JSON and the switch-user call that
 * the page reaches through its JavaScript interface. The session id is read from SPUtils first, so
 * that both the URL and the JSON can be compared with it.
 */
package com.eltator.example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.eltator.gamesdk.activity.TwCommonWebActivity;
import com.eltator.gamesdk.utils.SPUtils;
import com.eltator.stub.server.StubServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WebCommonTest {
    @Test
    public void pageGetsSessionHeadUserDataAndSwitchesUser() throws Exception {
        StubServer server = StubServer.start();
        try {
            GameHost host = PlayerSteps.loggedIn(server);
            GameActivity game = host.game;
            host.click("role");
            // Waits for the role to reach the server before the session is read and the page is
            // opened.
            GameHost.waitFor(() -> !server.roles.isEmpty());
            String session = (String) SPUtils.get(game, SPUtils.SESSIONID, "");

            String page = server.baseUrl() + "/page/service";
            TwCommonWebActivity web = Robolectric.buildActivity(TwCommonWebActivity.class,
                    new Intent(game, TwCommonWebActivity.class).putExtra("url", page)).setup().get();
            // The container is found by resource name at runtime, and the WebView is taken as its
            // first child.
            int id = web.getResources().getIdentifier("eltator_ll_blank_view", "id", web.getPackageName());
            WebView view = (WebView) ((ViewGroup) web.findViewById(id)).getChildAt(0);
            String loaded = shadowOf(view).getLastLoadedUrl();
            assertTrue(loaded, loaded.contains("phpsessid=" + session + "&userid=10001&") && loaded.endsWith("&url=" + Uri.encode(page)));
            assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, view.getSettings().getMixedContentMode());

            // a link on the page's own site loads in place; another site's link goes to the system
            WebViewClient client = shadowOf(view).getWebViewClient();
            // Both calls return true, so the WebView never loads either link by itself: the
            // same-site link is loaded into the view, and the other site's link becomes an intent.
            assertTrue(client.shouldOverrideUrlLoading(view, server.baseUrl() + "/page/privacy"));
            assertTrue(client.shouldOverrideUrlLoading(view, "https://www.example.org/"));
            // The other site's URL is the data of the next activity started from the web activity.
            assertEquals("https://www.example.org/", shadowOf(web).getNextStartedActivity().getDataString());
            assertEquals(server.baseUrl() + "/page/privacy", shadowOf(view).getLastLoadedUrl());

            TwCommonWebActivity.JavascriptInterfaces js =
                    (TwCommonWebActivity.JavascriptInterfaces) shadowOf(view).getJavascriptInterface("twAndMixedSDK");
            // role_id 10001 matches the userid carried in the loaded URL above.
            JSONObject data = new JSONObject(js.getUserData());
            assertEquals("1001", data.getString("appid"));
            assertEquals("10001", data.getString("role_id"));
            assertEquals(session, data.getString("session_id"));

            // switchUser logs the player out, which the game sees as result 8, and it closes the
            // web activity.
            js.switchUser();
            GameHost.waitFor(() -> game.lastLogoutResult != null);
            assertEquals(Integer.valueOf(8), game.lastLogoutResult);
            assertTrue(web.isFinishing());
        } finally {
            server.stop();
        }
    }
}
