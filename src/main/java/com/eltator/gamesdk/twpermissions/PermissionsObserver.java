package com.eltator.gamesdk.twpermissions;

/**
 * Results of Permissions.ensureEach: onNext per permission, then onGranted or onDenied, then
 * onComplete.
 */
public interface PermissionsObserver {

    /**
     * Called once per requested permission, in the order given.
     */
    void onNext(Permission permission);

    void onGranted();

    void onDenied();

    void onComplete(String message);
}
