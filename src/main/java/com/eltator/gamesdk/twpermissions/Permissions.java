/*
 * Checks each requested permission against the running process. If all are held, it reports each
 * one as granted at once. Otherwise it adds a headless fragment that asks the system only for the
 * missing ones. The fragment reports every originally requested permission through onNext, removes
 * itself, then calls onGranted or onDenied, followed by onComplete. The fragment's fields are set
 * before the transaction commits, so they are in place when onCreate runs.
 */
package com.eltator.gamesdk.twpermissions;

import android.app.Activity;
import android.app.Fragment;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Process;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks for the missing permissions through a headless fragment and reports each one.
 */
public class Permissions {
    private static final String TAG = "TwPermissionsFragment";
    private final Activity mActivity;

    public Permissions(Activity activity) {
        mActivity = activity;
    }

    public void ensureEach(PermissionsObserver observer, String... permissions) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            // Permissions that are already held stay out of the system request, but they are still
            // reported later.
            if (mActivity.checkPermission(permission, Process.myPid(), Process.myUid()) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            for (String permission : permissions) {
                observer.onNext(new Permission(permission, true));
            }
            observer.onGranted();
            observer.onComplete("获取全部权限");
            return;
        }
        PermissionsFragment fragment = new PermissionsFragment();
        fragment.mObserver = observer;
        // mPermissions keeps the full list for reporting, while mMissing holds only what the
        // system is asked for.
        fragment.mPermissions = permissions;
        fragment.mMissing = missing.toArray(new String[0]);
        mActivity.getFragmentManager().beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
    }

    public static class PermissionsFragment extends Fragment {
        /**
         * The code is matched in onRequestPermissionsResult, so other results delivered to this
         * fragment are ignored.
         */
        private static final int REQUEST_CODE = 42;
        private PermissionsObserver mObserver;
        private String[] mPermissions;
        private String[] mMissing;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (mObserver == null) {
                // Recreated by the system after the app was killed: nobody waits for an answer.
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            // Kept over configuration changes, so the request is made once and answered here.
            setRetainInstance(true);
            requestPermissions(mMissing, REQUEST_CODE);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            if (requestCode != REQUEST_CODE) {
                return;
            }
            List<String> denied = new ArrayList<>();
            for (String permission : mPermissions) {
                boolean granted = true;
                // A permission absent from the result arrays keeps granted true, which covers
                // those held before the request. Example: requested {A, B}, missing {B}, result
                // {B: denied} reports A granted and B denied, then onDenied.
                for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
                    if (permissions[i].equals(permission)) {
                        granted = grantResults[i] == PackageManager.PERMISSION_GRANTED;
                    }
                }
                if (!granted) {
                    denied.add(permission);
                }
                mObserver.onNext(new Permission(permission, granted));
            }
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (denied.isEmpty()) {
                mObserver.onGranted();
                mObserver.onComplete("获取全部权限");
            } else {
                mObserver.onDenied();
                // The denied list prints in List form, for example 拒绝权限：[B] for the trace above.
                mObserver.onComplete("拒绝权限：" + denied);
            }
        }
    }
}
