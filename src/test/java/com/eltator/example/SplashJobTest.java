/*
 * Builds the splash activity and checks that its tw_img_splash view has a drawable. It then moves
 * the main looper's clock forward by 2.5 seconds and expects the splash to have started
 * GameActivity and to be finishing.
 */
package com.eltator.example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;

import com.eltator.sdk.TWSplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashJobTest {

    @Test
    public void splashShowsItsImageThenStartsTheGameActivity() {
        TWSplashActivity splash = Robolectric.buildActivity(TWSplashActivity.class).setup().get();
        ImageView image = splash.findViewById(splash.getResources().getIdentifier("tw_img_splash", "id", splash.getPackageName()));
        assertNotNull(image.getDrawable());

        // idleFor moves the paused main looper's clock forward and runs posts that fall due within
        // that time; a delay longer than 2500 ms would leave no started activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(GameActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
