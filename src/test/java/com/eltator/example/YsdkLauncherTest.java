package com.eltator.example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.eltator.gamesdk.TwAPI;
import com.eltator.stub.server.StubServer;
import com.tencent.ysdk.api.YSDKApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The example as a channel 56 build hands its launcher calls to YSDK. */
@RunWith(RobolectricTestRunner.class)
public class YsdkLauncherTest {

    @Test
    public void launcherCallsReachYsdk() {
        ChannelBuild.channel(56);
        StubServer server = StubServer.start();
        try {
            GameHost host = new GameHost(server);
            GameActivity game = host.launch();
            // The launched activity becomes TwAPI's first activity.
            assertSame(game, TwAPI.mFirstActivity);
            // Launch passes one create, one intent and one resume to YSDK.
            assertEquals(1, YSDKApi.onCreateCount);
            assertEquals(1, YSDKApi.handleIntentCount);
            assertEquals(1, YSDKApi.onResumeCount);

            Intent intent = new Intent("ysdk.test");
            // A new intent to the launcher goes to YSDK as the same object.
            host.controller.newIntent(intent);
            assertSame(intent, YSDKApi.lastIntent);
            assertEquals(2, YSDKApi.handleIntentCount);

            // a second launcher instance: its intent goes to YSDK, then it is finished
            GameActivity second = Robolectric.buildActivity(GameActivity.class).create().get();
            assertTrue(second.isFinishing());
            assertFalse(game.isFinishing());
            // onCreate stays at 1, because only the first launcher sets YSDK up.
            assertEquals(1, YSDKApi.onCreateCount);
            assertEquals(3, YSDKApi.handleIntentCount);
            // the finishing instance does not init the SDK: the game's own init ends
            assertTrue(GameHost.waitFor(() -> game.lastInitResult != null));
            assertNull(second.lastInitResult);
        } finally {
            server.stop();
        }
    }
}
