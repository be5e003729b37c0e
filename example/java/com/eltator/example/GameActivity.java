/*
 * Drives the SDK from a game's side: onCreate hands the activity to TwAPI, builds a column of
 * buttons and calls initSDK with one callback object, and each button makes one TwAPI call.
 * Results come back through mSDKCallBack or the real-name callback, which store them in the public
 * last* fields and print them, so a test can poll those fields. Every lifecycle method calls super
 * first and then forwards the same call to TwAPI.
 */
package com.eltator.example;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.eltator.game.sdk.TWPayParams;
import com.eltator.game.sdk.TWUserExtraData;
import com.eltator.game.sdk.TwSDKCallBack;
import com.eltator.game.sdk.verify.TwUser;
import com.eltator.gamesdk.TwAPI;
import com.eltator.gamesdk.callback.RealNameRegisterCallBack;
import com.eltator.gamesdk.net.model.ExtensionBean;

/**
 * The game's activity: calls TwAPI the way a game does and prints every result it is told.
 * The last results are kept in public fields for tests; each button carries its job as tag.
 */
public class GameActivity extends Activity {

    /**
     * Each last* field stays null until its callback first fires and then holds the latest value;
     * boxed types let null mean no answer yet.
     */
    public Integer lastInitResult;
    public TwUser lastUser;
    public Integer lastLogoutResult;
    public Integer lastPayResult;
    public Boolean lastExitResult;
    public Boolean lastDeleteAccountResult;
    public ExtensionBean lastExtension;
    public Integer lastRealNameResult;

    /**
     * One callback object for all SDK results, handed to initSDK in onCreate; each method records
     * its value before printing it.
     */
    private final TwSDKCallBack mSDKCallBack = new TwSDKCallBack() {
        @Override
        public void onInitResult(int result) {
            lastInitResult = result;
            System.out.println("onInitResult " + result);
        }

        @Override
        public void onLoginResult(TwUser user) {
            lastUser = user;
            // Printing reads the user's fields, so a null user would throw here after lastUser has
            // already been set to null.
            System.out.println("onLoginResult uid=" + user.getUserID() + " username=" + user.getUsername()
                    + " token=" + user.getToken());
        }

        @Override
        public void onLogoutResult(int logout) {
            lastLogoutResult = logout;
            System.out.println("onLogoutResult " + logout);
        }

        @Override
        public void onPayResult(int pay) {
            lastPayResult = pay;
            System.out.println("onPayResult " + pay);
        }

        @Override
        public void onExitResult(boolean b) {
            lastExitResult = b;
            System.out.println("onExitResult " + b);
            // Only a true answer closes the activity; false leaves the game running.
            if (b) {
                finish();
            }
        }

        @Override
        public void onDeleteAccountResult(boolean b) {
            lastDeleteAccountResult = b;
            System.out.println("onDeleteAccountResult " + b);
        }

        @Override
        public void onExtension(ExtensionBean data) {
            lastExtension = data;
            System.out.println("onExtension " + data);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TwAPI.getInstance().onLauncherCreate(this);
        if (isFinishing()) {
            return; // a second launcher instance of a YSDK build: onLauncherCreate finished it
        }
        setContentView(buildButtons());
        // Runs only for an instance that was not finished by onLauncherCreate; init results come
        // back through mSDKCallBack, and GameHost.start waits on lastInitResult.
        TwAPI.getInstance().initSDK(this, savedInstanceState, mSDKCallBack);
    }

    /**
     * Builds one vertical column of buttons, each tagged with its job name (login, role, pay,
     * accountCenter, realName, agreement, deleteAccount, logout, exit) so GameHost.click can find
     * it with findViewWithTag.
     */
    private LinearLayout buildButtons() {
        // Inside the anonymous listeners this would be the listener, so the activity is captured
        // here for the TwAPI calls.
        final Activity activity = this;
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        addButton(layout, "login", "登录", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TwAPI.getInstance().login(activity);
            }
        });
        addButton(layout, "role", "角色上报", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TWUserExtraData data = new TWUserExtraData();
                // A fixed role entering server 1; every value except the creation time is a
                // constant.
                data.setDataType(TWUserExtraData.TYPE_ENTER_GAME);
                data.setServerID("1");
                data.setServerName("一服");
                data.setRoleID("10001");
                data.setRoleName("测试角色");
                data.setRoleLevel("1");
                // Creation time in whole seconds: 1700000000123 ms becomes 1700000000.
                data.setRoleCreateTime(System.currentTimeMillis() / 1000);
                data.setMoneyNum("0");
                TwAPI.getInstance().submitExtendData(activity, data);
            }
        });
        addButton(layout, "pay", "支付", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TWPayParams params = new TWPayParams();
                params.setProductId("gold_60");
                params.setProductName("60元宝");
                params.setProductDesc("60元宝");
                params.setPrice(6.0f);
                params.setRoleId("10001");
                params.setRoleName("测试角色");
                params.setRoleLevel("1");
                params.setServerId("1");
                params.setServerName("一服");
                // Read at click time, so the user id follows whatever login TwAPI holds then.
                params.setUserId(TwAPI.getInstance().getUid());
                // Makes the extension differ per click, as in example-1700000000123; two clicks in
                // the same millisecond would share it.
                params.setExtension("example-" + System.currentTimeMillis());
                TwAPI.getInstance().payV2(activity, params);
            }
        });
        addButton(layout, "accountCenter", "用户中心", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TwAPI.getInstance().accountCenter(activity);
            }
        });
        addButton(layout, "realName", "实名认证", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Real-name results bypass mSDKCallBack and arrive in this separate callback,
                // which records the code in lastRealNameResult.
                TwAPI.getInstance().showRealNameVerificationDialog(activity, new RealNameRegisterCallBack() {
                    @Override
                    public void onRealNameResult(int code, String msg) {
                        lastRealNameResult = code;
                        System.out.println("onRealNameResult " + code + " " + msg);
                    }
                });
            }
        });
        addButton(layout, "agreement", "用户协议", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TwAPI.getInstance().showAgreementDialog();
            }
        });
        addButton(layout, "deleteAccount", "注销账号", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TwAPI.getInstance().deleteAccount(activity);
            }
        });
        addButton(layout, "logout", "退出登录", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TwAPI.getInstance().logout(activity);
            }
        });
        addButton(layout, "exit", "退出游戏", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The answer arrives in onExitResult; a true answer finishes this activity.
                TwAPI.getInstance().exit(activity);
            }
        });
        return layout;
    }

    /**
     * The tag is how tests find the button; buttons appear top to bottom in the order they are
     * added.
     */
    private void addButton(LinearLayout layout, String tag, String text, View.OnClickListener listener) {
        Button button = new Button(this);
        button.setTag(tag);
        button.setText(text);
        button.setOnClickListener(listener);
        layout.addView(button);
    }

    @Override
    protected void onStart() {
        // super runs before each forward, so TwAPI sees a call only after the framework has
        // handled it.
        super.onStart();
        TwAPI.getInstance().onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The launcher hook runs before the general resume call; onNewIntent below keeps the same
        // order.
        TwAPI.getInstance().onLauncherResume(this);
        TwAPI.getInstance().onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        TwAPI.getInstance().onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        TwAPI.getInstance().onStop();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        TwAPI.getInstance().onRestart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        TwAPI.getInstance().onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        TwAPI.getInstance().onLauncherNewIntent(intent);
        TwAPI.getInstance().onNewIntent(intent);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        TwAPI.getInstance().onConfigurationChanged(newConfig);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        TwAPI.getInstance().onSaveInstanceState(outState);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        TwAPI.getInstance().onWindowFocusChanged(hasFocus);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded unchanged; the example test calls this directly with request code 100,
        // RESULT_OK and a pay_result extra as the pay app's answer.
        TwAPI.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        TwAPI.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
