/*
 * Collects a name and an ID number and checks them locally before posting them as do=realName. On
 * success the returned verify state and age are copied into the SDK's AuthenticationBean, and the
 * verify state into the current session when one exists. Success is then reported to TwConnectSDK
 * and to the optional callback, and the dialog closes. On an error only the message is toasted and
 * the form stays open for another try.
 */
package com.eltator.gamesdk.dialog;

import android.app.Activity;
import android.app.DialogFragment;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;

import com.eltator.game.sdk.connect.TwConnectSDK;
import com.eltator.gamesdk.callback.RealNameRegisterCallBack;
import com.eltator.gamesdk.net.http.CallBackAdapter;
import com.eltator.gamesdk.net.http.TwHttpUtils;
import com.eltator.gamesdk.net.model.AuthenticationBean;
import com.eltator.gamesdk.net.model.BaseData;
import com.eltator.gamesdk.net.status.TwBaseInfo;
import com.eltator.gamesdk.statistics.util.ToastUtils;
import com.eltator.gamesdk.utils.TwUtils;

/**
 * 实名认证：姓名 + 身份证号，提交 do=realName
 */
public class TwAuthenticationDialog extends DialogFragment {
    /**
     * Optional; when null, success reaches only TwConnectSDK.
     */
    private RealNameRegisterCallBack mCallBack;
    private EditText mEtName;
    private EditText mEtIdCard;

    /** do=realName 的返回：data 为认证结果 */
    private static class RealNameResult extends BaseData {
        /**
         * Null when the response carries no data; then nothing stored is updated, yet success is
         * still reported.
         */
        private AuthenticationBean data;
    }

    public void setRealNameRegisterCallBack(RealNameRegisterCallBack callBack) {
        mCallBack = callBack;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(TwUtils.addRInfo("layout", "eltator_dialog_authentication"), container, false);
        mEtName = view.findViewById(TwUtils.addRInfo("id", "eltator_et_name"));
        mEtIdCard = view.findViewById(TwUtils.addRInfo("id", "eltator_et_idcard"));
        view.findViewById(TwUtils.addRInfo("id", "eltator_iv_close")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        view.findViewById(TwUtils.addRInfo("id", "eltator_btn_submit")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
        return view;
    }

    private void submit() {
        // Captured as final so the anonymous response callback can toast with it after the request
        // returns.
        final Activity activity = getActivity();
        String name = mEtName.getText().toString().trim();
        String idCard = mEtIdCard.getText().toString().trim();
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(idCard)) {
            ToastUtils.toastShow(activity, "请输入姓名和身份证号");
            return;
        }
        // Only the length is checked: 17 or 19 characters are rejected, but the characters
        // themselves are not validated here.
        if (idCard.length() != 18) {
            ToastUtils.toastShow(activity, "请输入18位身份证号");
            return;
        }
        TwHttpUtils.getInstance().postBASE_URL().addDo("realName")
                .addParams("truename", name)
                .addParams("idcard", idCard)
                .build()
                .execute(new CallBackAdapter<RealNameResult>(RealNameResult.class) {
                    @Override
                    protected void onNext(RealNameResult result) {
                        if (result.data != null) {
                            AuthenticationBean bean = TwConnectSDK.getInstance().getAuthenticationBean();
                            bean.setIs_verify(result.data.getIs_verify());
                            bean.setAge(result.data.getAge());
                            if (TwBaseInfo.gSessionObj != null) {
                                TwBaseInfo.gSessionObj.setIs_verify(result.data.getIs_verify());
                            }
                        }
                        ToastUtils.toastShow(activity, result.getMsg());
                        // Code 1 is reported whether or not data was present, right after the
                        // server message is toasted.
                        TwConnectSDK.getInstance().setAuthenticationSucc(1, result.getMsg());
                        if (mCallBack != null) mCallBack.onRealNameResult(1, result.getMsg());
                        // The response can arrive after the activity has saved its state, where
                        // plain dismiss would throw IllegalStateException.
                        dismissAllowingStateLoss();
                    }

                    @Override
                    protected void onError(int code, String msg) {
                        ToastUtils.toastShow(activity, msg);
                    }
                });
    }
}
