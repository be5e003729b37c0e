/*
 * Switches on the Tencent build by writing its flag and app ids into the application meta-data
 * before the game starts, so the login dialog shows the QQ and WeChat buttons. The QQ tests answer
 * the started login intent with a response JSON or a cancel. The WeChat test reads the request
 * held by TencentLoginControl.api, then delivers an answer through the game's alias of
 * WXEntryActivity; each login yields a username of tencent_ plus the openid or code.
 */
package com.eltator.example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.DialogFragment;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.view.View;

import com.a.b.c.a.TencentLoginControl;
import com.eltator.gamesdk.wxapi.WXEntryActivity;
import com.eltator.stub.server.StubServer;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job QQ and WeChat login of the Tencent build (ELTATOR_ISTENCENT with QQ and WeChat app ids). */
@RunWith(RobolectricTestRunner.class)
public class TencentLoginTest {
    /**
     * Set in start(), so each test gets its own server and game, created after the meta-data is
     * written.
     */
    private GameHost host;
    private GameActivity game;

    @Before
    public void start() {
        // the Tencent build's meta-data, where FromMateDataUtils reads it (PackageManager hands out copies)
        Application app = RuntimeEnvironment.getApplication();
        // These writes come before host.start(), so the game starts with these values already in
        // place.
        Bundle meta = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData;
        meta.putBoolean("ELTATOR_ISTENCENT", true);
        meta.putInt("ELTATOR_QQAPPID", 1109999999); // aapt reads a numeric value as a number
        meta.putString("ELTATOR_WXAPPID", "wx0123456789abcdef");
        host = new GameHost(StubServer.start());
        game = host.start();
    }

    @After
    public void stop() {
        host.server.stop();
    }

    /** Clicks QQ in the login dialog; returns the intent the QQ stand-in started for result. */
    private Intent clickQQ() {
        DialogFragment login = host.loginDialog();
        // The visible WeChat button shows the Tencent flag has taken effect before the QQ button
        // is used.
        assertEquals(View.VISIBLE, GameHost.view(login, "eltator_btn_wx").getVisibility());
        GameHost.view(login, "eltator_btn_qq").performClick();
        Intent started = shadowOf(game).getNextStartedActivityForResult().intent;
        assertEquals(Tencent.ACTION_LOGIN, started.getAction());
        return started;
    }

    @Test
    public void qqLoginEndsInTheGameUser() {
        // The response is a JSON string with ret 0, an openid and an access token; the expected
        // username is tencent_ followed by that openid.
        Intent answer = new Intent().putExtra("response", "{\"ret\":0,\"openid\":\"qq-openid-1\",\"access_token\":\"qq-token\"}");
        shadowOf(game).receiveResult(clickQQ(), Activity.RESULT_OK, answer);
        assertTrue(GameHost.waitFor(() -> game.lastUser != null));
        assertEquals("tencent_qq-openid-1", game.lastUser.getUsername());
        // On the server, the token must map to the same user id the game received.
        assertEquals(Integer.valueOf(game.lastUser.getUserID()), host.server.sessions.get(game.lastUser.getToken()));
    }

    @Test
    public void cancelledQqLoginGivesNoUser() {
        shadowOf(game).receiveResult(clickQQ(), Activity.RESULT_CANCELED, new Intent());
        GameHost.settle();
        assertNull(game.lastUser);
        // A cancelled login must never reach the server's token exchange.
        assertNull(host.server.lastParams.get("/user/getToken"));
    }

    @Test
    public void weChatAnswerLogsIn() {
        GameHost.view(host.loginDialog(), "eltator_btn_wx").performClick();
        // The casts read the request held by the API object; the login has to ask for the
        // snsapi_userinfo scope.
        assertEquals("snsapi_userinfo", ((SendAuth.Req) ((WXAPIFactory.Api) TencentLoginControl.api).sentReq).scope);

        // WeChat answers the game's wxapi.WXEntryActivity, an alias of the SDK's one
        Intent answer = new Intent().setClassName(game, game.getPackageName() + ".wxapi.WXEntryActivity")
                .putExtra("errCode", 0).putExtra("code", "wx-code-1").putExtra("state", "wechat_sdk_demo_test");
        // Resolving the intent confirms that the alias targets the SDK's WXEntryActivity before
        // that activity is launched with the answer.
        ResolveInfo entry = game.getPackageManager().resolveActivity(answer, 0);
        assertEquals(WXEntryActivity.class.getName(), entry.activityInfo.targetActivity);
        Robolectric.buildActivity(WXEntryActivity.class, answer).setup();
        assertTrue(GameHost.waitFor(() -> game.lastUser != null));
        // The username is built from the code in the answer, giving tencent_wx-code-1.
        assertEquals("tencent_wx-code-1", game.lastUser.getUsername());
    }
}
