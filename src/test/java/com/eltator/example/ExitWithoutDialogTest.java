package com.eltator.example;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import com.eltator.stub.server.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** exit without ELTATOR_SHOW_EXIT_DIALOG: onExitResult(true) at once, no dialog. */
@RunWith(RobolectricTestRunner.class)
public class ExitWithoutDialogTest {

    @Test
    public void exitAtOnce() {
        StubServer server = StubServer.start();
        Application app = RuntimeEnvironment.getApplication();
        // FromMateDataUtils reads the package manager's ApplicationInfo of the app
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData.remove("ELTATOR_SHOW_EXIT_DIALOG");
        GameHost host = new GameHost(server);
        GameActivity game = host.start();

        host.click("exit");
        assertNull(GameHost.dialog(game, "退出确认"));
        assertEquals(Boolean.TRUE, game.lastExitResult);
        server.stop();
    }
}
