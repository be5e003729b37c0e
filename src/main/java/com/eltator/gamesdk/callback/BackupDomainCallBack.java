/*
 * Success hands over the parsed bean; failure gives a code and a message.
 */
package com.eltator.gamesdk.callback;

import com.eltator.gamesdk.net.model.BackupDomainBean;

public interface BackupDomainCallBack {
    void initBackupDomainSucc(BackupDomainBean backupDomainBean);

    void initBackupDomainError(int ret, String msg);
}
