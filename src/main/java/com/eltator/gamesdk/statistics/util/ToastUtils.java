/*
 * Shows short or long toasts through one shared Toast, reused so that a new message replaces the
 * current one instead of queuing behind it. On Android 7.x the toast is built by NougatCompat. The
 * Activity overloads post to the UI thread and drop calls whose activity is null or finishing.
 */
package com.eltator.gamesdk.statistics.util;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.widget.Toast;

public class ToastUtils {

    /**
     * Created on the first show with that call's context and reused afterwards; contexts passed
     * later are used only for new text and duration.
     */
    private static Toast toast;

    private static void show(Context context, final String content, final int length) {
        if (toast == null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                toast = new NougatCompat().makeText(context, content, length);
            } else {
                toast = Toast.makeText(context, content, length);
            }
        } else {
            toast.setText(content);
            toast.setDuration(length);
        }
        toast.show();
    }

    public static void toastShow(final Context context, final String content) {
        if (context == null)
            return;
        // Unlike the Activity overloads, this does not switch threads, so it must be called on a
        // thread with a Looper, such as the main thread.
        show(context, content, Toast.LENGTH_SHORT);
    }

    public static void toastShow(final Activity context, final String content) {
        if (context == null || context.isFinishing()) return;
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                show(context, content, Toast.LENGTH_SHORT);
            }
        });
    }

    public static void toastLongShow(final Activity context, final String content) {
        if (context == null || context.isFinishing()) return;
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                show(context, content, Toast.LENGTH_LONG);
            }
        });
    }
}
