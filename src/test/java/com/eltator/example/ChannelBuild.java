package com.eltator.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import com.eltator.game.sdk.TWSDK;
import com.eltator.game.sdk.TWSDKParams;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.CopyOnWriteArrayList;

import cn.gundam.sdk.shell.even.SDKEventReceiver;
import cn.gundam.sdk.shell.even.Subscribe;
import cn.gundam.sdk.shell.open.OrderInfo;
import cn.uc.gamesdk.UCGameSdk;

/** Turns the example (an own-platform build) into a channel build for one test JVM. */
class ChannelBuild {

    /** Sets an int manifest meta-data of the app, where the PackageManager (FromMateDataUtils) reads it. */
    static void channel(int channelId) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData.putInt("ELTATOR_CHANNELID", channelId);
    }

    /** The UC channel: channel 9 and the UC params on top of the example's assets params. */
    static Properties uc() throws Exception {
        channel(9);
        TWSDKParams params = new TWSDKParams(RuntimeEnvironment.getApplication());
        Properties p = (Properties) field(TWSDKParams.class, "properties").get(params);
        p.setProperty("channel_configured", "0");
        p.setProperty("user_plugin", "com.a.b.c.a.a");
        p.setProperty("pay_plugin", "com.a.b.c.a.b");
        p.setProperty("UCGameId", "123456");
        p.setProperty("UC_Orientation", "0");
        p.setProperty("NortifyUrl", "https://pay.sdk-server.example/uc/notify");
        field(TWSDK.class, "sdkParams").set(TWSDK.getInstance(), params);
        return p;
    }

    private static Field field(Class<?> c, String name) throws Exception {
        Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }

    /** The UC events the stand-in sends (4 login, 7 paid, 8 unpaid, 16 exit cancelled). */
    static List<Integer> watchUc() {
        final List<Integer> events = new CopyOnWriteArrayList<>();
        UCGameSdk.defaultSdk().registerSDKEventReceiver(new SDKEventReceiver() {
            @Subscribe(event = 4)
            void login(String sid) {
                events.add(4);
            }

            @Subscribe(event = 7)
            void paid(OrderInfo o) {
                events.add(7);
            }

            @Subscribe(event = 8)
            void unpaid(OrderInfo o) {
                events.add(8);
            }

            @Subscribe(event = 16)
            void exitCancel() {
                events.add(16);
            }
        });
        return events;
    }
}
