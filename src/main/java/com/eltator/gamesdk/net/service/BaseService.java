/*
 * Holds the four fixed server addresses and a lazily created shared instance whose
 * initBackupDomain fetches the backup domain list. A successful reply is saved to SPUtils in two
 * forms: the whole bean as JSON and, when the list has entries, the first entry's apisdk address.
 * DomainInterceptor reads that address when a request fails with an IOException. The callback then
 * gets either the bean or the error code and message.
 */
package com.eltator.gamesdk.net.service;

import android.app.Activity;

import com.eltator.gamesdk.callback.BackupDomainCallBack;
import com.eltator.gamesdk.net.http.CallBackAdapter;
import com.eltator.gamesdk.net.http.TwHttpUtils;
import com.eltator.gamesdk.net.model.BackupDomainBean;
import com.eltator.gamesdk.utils.JsonUtils;
import com.eltator.gamesdk.utils.SPUtils;

public class BaseService {
    public static final String BASE_URL = "https://apisdk.platform.example/state.php";
    public static final String DATAS_URL = "https://datas.platform.example/state.php";
    public static final String URL_GETTOKEN = "https://user.sdk-server.example/user/getToken";
    public static final String ORDER_URL = "https://pay.sdk-server.example/pay/getOrderID";

    //隐私政策链接
    public static String XIEYIHTML;

    private static BaseService mInstance;

    public static BaseService getDefault() {
        if (mInstance == null) {
            mInstance = new BaseService();
        }
        return mInstance;
    }

    /**
     * 获取备用域名: the list is kept as JSON, the first entry's apisdk becomes the retry address of DomainInterceptor.
     */
    public void initBackupDomain(final Activity activity, final BackupDomainCallBack callBack) {
        TwHttpUtils.getInstance().postBASE_URL()
                .addDo("backupDomain")
                .build()
                .execute(new CallBackAdapter<BackupDomainBean>(BackupDomainBean.class) {
                    @Override
                    protected void onNext(BackupDomainBean bean) {
                        // Saved before the list check, so a reply with an empty or null list is
                        // still stored as JSON.
                        SPUtils.put(activity, SPUtils.BACKUPDOMAINURL, JsonUtils.toJson(bean));
                        if (bean.getLists() != null && !bean.getLists().isEmpty()) {
                            // An empty list leaves any earlier BACKUPDOMAIN value in place.
                            SPUtils.put(activity, SPUtils.BACKUPDOMAIN, bean.getLists().get(0).getApisdk());
                        }
                        // Called after both saves, so the callback already finds the stored
                        // values.
                        callBack.initBackupDomainSucc(bean);
                    }

                    @Override
                    protected void onError(int code, String msg) {
                        callBack.initBackupDomainError(code, msg);
                    }
                });
    }
}
