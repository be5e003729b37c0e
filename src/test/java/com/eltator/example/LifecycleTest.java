/*
 * Runs one long scenario against two stub servers. It covers screen orientation, the switch for
 * the login-error dialog, forwarding of extraChanged to the activity callback, and lifecycle
 * reports read in arrival order through events(). The second server only gets traffic once the
 * first is stopped and the backup-domain preference points at it, which shows a failed report
 * being resent together with the next one.
 */
package com.eltator.example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;

import com.eltator.game.sdk.TWActivityCallbackAdapter;
import com.eltator.game.sdk.TWSDK;
import com.eltator.game.sdk.connect.TwConnectSDK;
import com.eltator.gamesdk.TwAPI;
import com.eltator.gamesdk.utils.SPUtils;
import com.eltator.stub.server.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class LifecycleTest {
    /**
     * Maps each recorded report to its event field and keeps arrival order, so whole sequences can
     * be compared.
     */
    static List<String> events(StubServer server) {
        return server.reports.stream().map(r -> r.get("event")).collect(Collectors.toList());
    }

    @Test
    public void settingsAndReports() {
        StubServer server = StubServer.start(), later = StubServer.start();
        try {
            GameHost host = new GameHost(server);
            GameActivity game = host.start();
            // Each row pairs an SDK orientation tag with the activity orientation it must produce;
            // for example, the landscape tag must give SCREEN_ORIENTATION_SENSOR_LANDSCAPE.
            for (int[] tagAndOrientation : new int[][]{
                    {TwAPI.SCREEN_ORIENTATION_LANDSCAPE, ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE},
                    {TwAPI.SCREEN_ORIENTATION_PORTRAIT, ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT},
                    {TwAPI.SCREEN_ORIENTATION_AUTO, ActivityInfo.SCREEN_ORIENTATION_SENSOR}}) {
                TwAPI.getInstance().setScreenOrientation(tagAndOrientation[0]);
                assertEquals(tagAndOrientation[1], game.getRequestedOrientation());
            }

            // a refused login: the toast always, the error dialog only while switched on
            TwAPI.getInstance().setShowDialogForLoginResultError(false);
            host.login("player1", "wrong");
            // The result of the toast wait is not asserted; settle then drains pending work, so a
            // late error dialog would show up in the null check.
            GameHost.waitFor(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
            GameHost.settle();
            assertNull(GameHost.dialog(game, "onAuthResult"));
            TwAPI.getInstance().setShowDialogForLoginResultError(true);
            // Clicking login in the still-open login dialog sends the wrong credentials again,
            // this time with the dialog switch on.
            GameHost.view(GameHost.dialog(game, "TwLoginDialog"), "eltator_btn_login").performClick();
            GameHost.waitFor(() -> GameHost.dialog(game, "onAuthResult") != null);
            assertNotNull(GameHost.dialog(game, "onAuthResult"));

            // A one-slot array lets the anonymous callback hand its value back; 3 and "x" join to
            // give "3x".
            Object[] got = new Object[1];
            TWSDK.getInstance().setActivityCallback(new TWActivityCallbackAdapter() {
                @Override
                public void extraChanged(int type, String data, Bundle extra) {
                    got[0] = type + data;
                }
            });
            TwAPI.getInstance().extraChanged(3, "x", null);
            assertEquals("3x", got[0]);

            // launcher and lifecycle calls reach the stand-in's reports
            host.controller.pause().resume();
            host.controller.newIntent(new Intent("game.intent"));
            GameHost.waitFor(() -> events(server).contains("onNewIntent"));
            // containsAll checks only that each event is present, not their order.
            assertTrue(events(server).toString(), events(server).containsAll(List.of("onLauncherResume", "onResume",
                    "onPause", "onLauncherNewIntent", "onNewIntent", "onLauncherCreate")));

            // the stand-in is gone: the report fails and stays queued until the next one is sent
            server.stop();
            host.controller.pause();
            // Posting a task to the SDK worker's looper and waiting for it to run means the failed
            // onPause report on that looper has already been handled.
            AtomicBoolean tried = new AtomicBoolean();
            new Handler(TwConnectSDK.getInstance().getTwWorker().getLooper()).post(() -> tried.set(true));
            GameHost.waitFor(tried::get);
            // With the backup domain pointing at the second server, the exact list shows the
            // queued onPause arriving ahead of the resume reports.
            SPUtils.put(game, SPUtils.BACKUPDOMAIN, later.baseUrl());
            host.controller.resume();
            GameHost.waitFor(() -> events(later).contains("onResume"));
            assertEquals(List.of("onPause", "onLauncherResume", "onResume"), events(later));
        } finally {
            server.stop();
            later.stop();
        }
    }
}
