/*
 * No-op base for the lifecycle calls TWSDK forwards to its one registered callback; a channel
 * subclasses it and overrides only the calls it needs, and any call not overridden is ignored.
 */
package com.eltator.game.sdk;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

/**
 * Empty lifecycle methods, one per TWSDK lifecycle call, for channels to override.
 */
public class TWActivityCallbackAdapter {
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    public void onConfigurationChanged(Configuration newConfig) {

    }

    public void onCreate(Bundle savedInstanceState) {

    }

    public void onDestroy() {

    }

    public void onNewIntent(Intent intent) {

    }

    public void onPause() {

    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

    }

    public void onRestart() {

    }

    public void onResume() {

    }

    public void onSaveInstanceState(Bundle outState) {

    }

    public void onStart() {

    }

    public void onStop() {

    }

    public void onWindowFocusChanged(boolean hasFocus) {

    }

    /**
     * Not a lifecycle call: TWSDK.extraChanged forwards its type, data and extra here unchanged.
     */
    public void extraChanged(int type, String data, Bundle extra) {

    }
}
