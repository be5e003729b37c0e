// Stand-in for the support library's ActivityCompat (not served): the two calls on the framework's own methods.
package android.support.v4.app;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Process;

public class ActivityCompat {

    public static int checkSelfPermission(Context context, String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }

    public static boolean shouldShowRequestPermissionRationale(Activity activity, String permission) {
        return Build.VERSION.SDK_INT >= 23 && activity.shouldShowRequestPermissionRationale(permission);
    }
}
