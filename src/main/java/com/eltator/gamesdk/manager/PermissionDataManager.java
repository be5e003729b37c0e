/*
 * Runs the pre-init flow for one server data object. initShowAgreementDialog either shows the
 * agreement first or goes straight to the runtime permission request. Every outcome reaches the
 * PermissionListern through onGranted or onDenied. onActivityResult rechecks the same list after
 * the settings screen. The listener must be set before any result arrives, since both outcome
 * methods call it without a null check.
 */
package com.eltator.gamesdk.manager;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Process;
import android.text.TextUtils;

import com.eltator.game.sdk.connect.TwConnectSDK;
import com.eltator.gamesdk.dialog.TwTemporaryAgreementDialog;
import com.eltator.gamesdk.net.model.InitBeforeBean;
import com.eltator.gamesdk.twpermissions.Permission;
import com.eltator.gamesdk.twpermissions.Permissions;
import com.eltator.gamesdk.twpermissions.PermissionsObserver;
import com.eltator.gamesdk.utils.Constants;
import com.eltator.gamesdk.utils.LogUtil;
import com.eltator.gamesdk.utils.SPUtils;

/**
 * The online agreement and permission flow before init: the agreement dialog (once), then the
 * permissions of Constants.PERMISSIONS. 200 = all granted, 201 = some denied but not required.
 */
public class PermissionDataManager {
    /** Request code of the app settings screen opened when permissions are missing. */
    public static final int SETTINGS_REQUEST_CODE = 20500;
    private final InitBeforeBean.DataDTO mData;
    private PermissionListern mPermissionListern;

    public PermissionDataManager(InitBeforeBean.DataDTO data) {
        mData = data;
    }

    public void setPermissionListern(PermissionListern permissionListern) {
        mPermissionListern = permissionListern;
    }

    public void initShowAgreementDialog() {
        final Activity activity = TwConnectSDK.getInstance().getActivity();
        // The dialog appears only when the server's winSwitch is 1 and no agreement value is
        // saved; once saved, later launches go straight to permissions.
        if (mData.getUserOnceDetail().getWinSwitch() == 1
                && TextUtils.isEmpty((String) SPUtils.get(activity, "agreement", ""))) {
            TwTemporaryAgreementDialog dialog = new TwTemporaryAgreementDialog();
            dialog.setData(mData);
            dialog.setOnButtonClickListener(new TwTemporaryAgreementDialog.OnButtonClickListener() {
                @Override
                public void onLeftButtonClick() {
                    LogUtil.e("协议未同意，退出游戏");
                    // Refusing finishes the game activity, so permissions are never requested and
                    // the listener is never called.
                    activity.finish();
                }

                @Override
                public void onRightButtonClick() {
                    SPUtils.put(activity, "agreement", "agree");
                    requestPermissions(activity);
                }
            });
            // Not cancelable, so back or an outside tap cannot leave the flow without a choice.
            dialog.setCancelable(false);
            dialog.show(activity.getFragmentManager(), "TwTemporaryAgreementDialog");
        } else {
            requestPermissions(activity);
        }
    }

    /**
     * Back from the app settings screen: the permissions are checked again without asking.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Other request codes belong to someone else and are ignored. resultCode and data are
        // unused; the grant state is read from the system.
        if (requestCode != SETTINGS_REQUEST_CODE) {
            return;
        }
        Activity activity = TwConnectSDK.getInstance().getActivity();
        for (String permission : Constants.PERMISSIONS) {
            // Stops at the first missing permission. With three permissions and the second denied,
            // onDenied runs once and the third is never checked; an empty list ends in onGranted.
            if (activity.checkPermission(permission, Process.myPid(), Process.myUid()) != PackageManager.PERMISSION_GRANTED) {
                onDenied();
                return;
            }
        }
        onGranted();
    }

    private void requestPermissions(Activity activity) {
        // onNext does nothing here: the flow moves on only through onGranted or onDenied, and the
        // onComplete message is only logged.
        new Permissions(activity).ensureEach(new PermissionsObserver() {
            @Override
            public void onNext(Permission permission) {
            }

            @Override
            public void onGranted() {
                PermissionDataManager.this.onGranted();
            }

            @Override
            public void onDenied() {
                PermissionDataManager.this.onDenied();
            }

            @Override
            public void onComplete(String message) {
                LogUtil.e(message);
            }
        }, Constants.PERMISSIONS);
    }

    private void onGranted() {
        mPermissionListern.onPermissionSucc(200, "获取全部权限");
    }

    /**
     * A denial blocks only when the server marks the device permissions as required (isMust 1).
     */
    private void onDenied() {
        // A missing deviceDetail counts as not required. For example, no detail or isMust 0 gives
        // 201 through onPermissionSucc, while isMust 1 gives 202 through onPermissionReject.
        if (mData.getDeviceDetail() != null && mData.getDeviceDetail().getIsMust() == 1) {
            mPermissionListern.onPermissionReject(202, "缺少必要权限");
        } else {
            mPermissionListern.onPermissionSucc(201, "部分权限未获取");
        }
    }

    public interface PermissionListern {

        void onPermissionReject(int code, String msg);

        void onPermissionSucc(int code, String msg);
    }
}
