package com.eltator.example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.DialogFragment;
import android.widget.EditText;

import com.eltator.gamesdk.net.model.LoginInfo;
import com.eltator.gamesdk.utils.LoginInfoUtils;
import com.eltator.stub.server.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** Saved accounts: written by a login, added, listed and removed in the files dir and on external storage. */
@RunWith(RobolectricTestRunner.class)
public class LoginInfoTest {

    static GameActivity launch(GameHost host) {
        GameActivity game = host.launch();
        assertTrue(GameHost.waitFor(() -> game.lastInitResult != null));
        return game;
    }

    /** Logs in through the login dialog. */
    static GameActivity login(GameHost host, String name, String pwd) {
        GameActivity game = host.game;
        host.click("login");
        assertTrue(GameHost.waitFor(() -> GameHost.dialog(game, "TwLoginDialog") != null));
        DialogFragment login = GameHost.dialog(game, "TwLoginDialog");
        ((EditText) GameHost.view(login, "eltator_et_account")).setText(name);
        ((EditText) GameHost.view(login, "eltator_et_password")).setText(pwd);
        GameHost.view(login, "eltator_btn_login").performClick();
        assertTrue(GameHost.waitFor(() -> game.lastUser != null));
        return game;
    }

    private static String saved(List<LoginInfo> list) {
        StringBuilder sb = new StringBuilder();
        for (LoginInfo i : list) sb.append(i.getU()).append('=').append(i.getP()).append(';');
        return sb.toString();
    }

    @Test
    public void accountsAddedListedRemoved() {
        StubServer server = StubServer.start();
        try {
            GameHost host = new GameHost(server);
            launch(host);
            GameActivity game = login(host, "player1", "pass123");
            Application app = game.getApplication();
            assertEquals("player1=pass123;", saved(LoginInfoUtils.getInnerLoginInfo()));
            assertEquals("player1=pass123;", saved(LoginInfoUtils.getLoginInfoFormSDCard()));

            // not remembered: listed without its password; it is now the last account
            LoginInfoUtils.addLoginInfoToSDCard(app, "player2", "pass456", false);
            assertEquals("player1=pass123;player2=;", saved(LoginInfoUtils.getInnerLoginInfo()));
            assertEquals("player1=pass123;player2=;", saved(LoginInfoUtils.getLoginInfoFormSDCard()));
            assertEquals("player2", LoginInfoUtils.getLastLoginInfo(app, LoginInfoUtils.getInnerLoginInfo()).getU());

            // removing the last account forgets it as last; the list's last one is offered instead
            LoginInfoUtils.delAccountFormSDCard("player2");
            assertEquals("player1=pass123;", saved(LoginInfoUtils.getInnerLoginInfo()));
            assertEquals("player1=pass123;", saved(LoginInfoUtils.getLoginInfoFormSDCard()));
            LoginInfo last = LoginInfoUtils.getLastLoginInfo(app, LoginInfoUtils.getInnerLoginInfo());
            assertEquals("player1", last.getU());
            assertEquals("pass123", last.getP());

            // without the storage permission only the files dir keeps accounts
            shadowOf(app).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            LoginInfoUtils.addLoginInfoToSDCard(app, "player3", "pw3", true);
            assertEquals("player1=pass123;player3=pw3;", saved(LoginInfoUtils.getInnerLoginInfo()));
            assertEquals("", saved(LoginInfoUtils.getLoginInfoFormSDCard()));
            shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            assertEquals("player1=pass123;", saved(LoginInfoUtils.getLoginInfoFormSDCard()));
        } finally {
            server.stop();
        }
    }
}
