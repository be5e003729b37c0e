// Stand-in for the UC (Aligames) game SDK's UCGameSdk: answers each call with the SDK's event ids,
// delivered on the main thread to the registered receivers' @Subscribe(event = n) methods.
package cn.uc.gamesdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import cn.gundam.sdk.shell.even.SDKEventReceiver;
import cn.gundam.sdk.shell.even.Subscribe;
import cn.gundam.sdk.shell.exception.AliLackActivityException;
import cn.gundam.sdk.shell.exception.AliNotInitException;
import cn.gundam.sdk.shell.open.OrderInfo;
import cn.gundam.sdk.shell.open.ParamInfo;
import cn.gundam.sdk.shell.param.SDKParams;

import java.lang.reflect.Method;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public class UCGameSdk {
    /** Event ids: 1 init ok, 2 init fail, 4 login ok (session id), 7 paid, 8 pay left unpaid, 15 exit, 16 exit cancelled. */
    private static final int INIT_SUCC = 1, INIT_FAIL = 2, LOGIN_SUCC = 4, PAY_SUCC = 7, PAY_USER_EXIT = 8,
            EXIT_SUCC = 15, EXIT_CANCELED = 16;
    private static final String[] PAY_KEYS = {"callbackInfo", "notifyUrl", "amount", "cpOrderId", "accountId", "signType", "sign"};

    private static UCGameSdk sInstance;
    private static boolean sPayForTest;
    private static boolean sExitForTest;

    private final List<SDKEventReceiver> mReceivers = new CopyOnWriteArrayList<SDKEventReceiver>();
    private boolean mInited;
    private SDKParams mLastRoleData;

    public static synchronized UCGameSdk defaultSdk() {
        if (sInstance == null) {
            sInstance = new UCGameSdk();
        }
        return sInstance;
    }

    /** Test hook: true makes pay answer paid (event 7); the default answers unpaid (event 8). */
    public static void setPayResultForTest(boolean paid) {
        sPayForTest = paid;
    }

    /** Test hook: true makes exit answer a confirmed exit (event 15); the default is cancel (16). */
    public static void setExitResultForTest(boolean exit) {
        sExitForTest = exit;
    }

    /** The params of the last submitRoleData call, or null. */
    public SDKParams getLastRoleData() {
        return mLastRoleData;
    }

    public void registerSDKEventReceiver(SDKEventReceiver receiver) {
        if (receiver != null && !mReceivers.contains(receiver)) {
            mReceivers.add(receiver);
        }
    }

    public void unregisterSDKEventReceiver(SDKEventReceiver receiver) {
        mReceivers.remove(receiver);
    }

    public void initSdk(Activity activity, SDKParams params) {
        Object gameParams = params == null ? null : params.get("gameParams");
        mInited = gameParams instanceof ParamInfo && ((ParamInfo) gameParams).getGameId() != 0;
        post(mInited ? INIT_SUCC : INIT_FAIL);
    }

    public void login(Activity activity, SDKParams params) throws AliLackActivityException, AliNotInitException {
        check(activity);
        // This stub answers login at once with a random UUID as the session id, whereas the real
        // UC SDK shows its login screen first.
        post(LOGIN_SUCC, UUID.randomUUID().toString());
    }

    /** No event: the caller reports the logout itself. */
    public void logout(Activity activity, SDKParams params) throws AliLackActivityException, AliNotInitException {
        check(activity);
    }

    public void pay(Activity activity, SDKParams params) throws AliLackActivityException, AliNotInitException {
        check(activity);
        for (String key : PAY_KEYS) {
            if (params == null || params.get(key) == null) {
                throw new IllegalArgumentException("missing pay param: " + key);
            }
        }
        OrderInfo order = new OrderInfo(UUID.randomUUID().toString(),
                Float.parseFloat(String.valueOf(params.get("amount"))), 0, "");
        // This stub shows no pay screen, unlike the real SDK: the test hook alone decides the
        // answer, event 7 or 8, sent with a random order id.
        post(sPayForTest ? PAY_SUCC : PAY_USER_EXIT, order);
    }

    public void exit(Activity activity, SDKParams params) throws AliLackActivityException, AliNotInitException {
        check(activity);
        post(sExitForTest ? EXIT_SUCC : EXIT_CANCELED);
    }

    public void submitRoleData(Activity activity, SDKParams params) throws AliLackActivityException, AliNotInitException {
        check(activity);
        mLastRoleData = params;
    }

    private void check(Activity activity) throws AliLackActivityException, AliNotInitException {
        if (!mInited) {
            throw new AliNotInitException("UCGameSdk not initialized");
        }
        if (activity == null) {
            throw new AliLackActivityException("activity is null");
        }
    }

    private void post(final int event, final Object... args) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                for (SDKEventReceiver receiver : mReceivers) {
                    deliver(receiver, event, args);
                }
            }
        });
    }

    private static void deliver(SDKEventReceiver receiver, int event, Object[] args) {
        for (Class<?> c = receiver.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                Subscribe subscribe = m.getAnnotation(Subscribe.class);
                if (subscribe == null || subscribe.event() != event || m.getParameterTypes().length != args.length) {
                    continue;
                }
                try {
                    m.setAccessible(true);
                    m.invoke(receiver, args);
                } catch (Exception e) {
                    Log.e("UCGameSdk", "event " + event + " delivery failed", e);
                }
            }
        }
    }
}
