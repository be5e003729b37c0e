package com.eltator.example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.eltator.gamesdk.TwAPI;
import com.eltator.sdk.TWSplashActivity;
import com.tencent.ysdk.api.YSDKApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The launcher rules of YSDK channels: the splash screen, the first launcher, other channels. */
@RunWith(RobolectricTestRunner.class)
public class YsdkSplashTest {

    @Test
    public void splashAndLauncherRules() {
        // Channel 122 follows the same YSDK launcher rules as channel 56.
        ChannelBuild.channel(122);
        // before any launcher: the splash sets YSDK up and stays
        ActivityController<TWSplashActivity> splashRun = Robolectric.buildActivity(TWSplashActivity.class).create();
        TWSplashActivity splash = splashRun.get();
        assertFalse(splash.isFinishing());
        // Starting and resuming the splash passes its resume to YSDK.
        splashRun.start().resume();
        assertEquals(1, YSDKApi.onCreateCount);
        assertEquals(1, YSDKApi.handleIntentCount);
        assertEquals(1, YSDKApi.onResumeCount);

        Activity first = Robolectric.buildActivity(Activity.class).create().get();
        // A launcher created after the splash sets YSDK up again, so onCreate goes to 2.
        TwAPI.getInstance().onLauncherCreate(first);
        assertEquals(2, YSDKApi.onCreateCount);

        // once a launcher is set up, a new splash only hands its intent to YSDK and closes
        ActivityController<TWSplashActivity> later = Robolectric.buildActivity(TWSplashActivity.class).create();
        assertTrue(later.get().isFinishing());
        assertEquals(2, YSDKApi.onCreateCount);
        assertEquals(3, YSDKApi.handleIntentCount);
        // Once a launcher exists, a new intent also closes the first splash, which brings the
        // intent count to 4.
        splashRun.newIntent(new Intent());
        assertTrue(splash.isFinishing());
        assertEquals(4, YSDKApi.handleIntentCount);

        // other channels leave YSDK alone
        ChannelBuild.channel(1);
        Activity other = Robolectric.buildActivity(Activity.class).create().get();
        TwAPI.getInstance().onLauncherCreate(other);
        TwAPI.getInstance().onLauncherResume(other);
        assertFalse(other.isFinishing());
        assertEquals(2, YSDKApi.onCreateCount);
        assertEquals(4, YSDKApi.handleIntentCount);
        // The counts stay at 2, 4 and 1.
        assertEquals(1, YSDKApi.onResumeCount);
    }
}
