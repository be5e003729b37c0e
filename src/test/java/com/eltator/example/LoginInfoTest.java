package com.eltator.example;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;

import com.eltator.gamesdk.net.model.LoginInfo;
import com.eltator.gamesdk.utils.LoginInfoUtils;
import com.eltator.stub.server.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Saved accounts: written by a login, added, listed and removed in the files dir and on external storage. */
@RunWith(RobolectricTestRunner.class)
public class LoginInfoTest {

    /** Accounts in the files dir | on external storage, as u=p; */
    private static String saved() {
        StringBuilder sb = new StringBuilder();
        // The files-dir list, then '|', then the external list; each entry is written as u=p;.
        for (LoginInfo i : LoginInfoUtils.getInnerLoginInfo()) sb.append(i.getU()).append('=').append(i.getP()).append(';');
        sb.append('|');
        for (LoginInfo i : LoginInfoUtils.getLoginInfoFormSDCard()) sb.append(i.getU()).append('=').append(i.getP()).append(';');
        return sb.toString();
    }

    @Test
    public void accountsAddedListedRemoved() {
        GameHost host = new GameHost(StubServer.start());
        host.start();
        Application app = PlayerSteps.loginPlayer1(host).getApplication();
        assertEquals("player1=pass123;|player1=;", saved()); // other apps can read external storage: no password there

        // not remembered: listed without its password; it is now the last account
        LoginInfoUtils.addLoginInfoToSDCard(app, "player2", "pass456", false);
        assertEquals("player1=pass123;player2=;|player1=;player2=;", saved());
        // player2 becomes the last account even though its password was not stored.
        assertEquals("player2", LoginInfoUtils.getLastLoginInfo(app, LoginInfoUtils.getInnerLoginInfo()).getU());

        // removing the last account forgets it as last; the list's last one is offered instead
        LoginInfoUtils.delAccountFormSDCard("player2");
        assertEquals("player1=pass123;|player1=;", saved());
        LoginInfo last = LoginInfoUtils.getLastLoginInfo(app, LoginInfoUtils.getInnerLoginInfo());
        // The fallback last account comes from the files-dir list, password included.
        assertEquals("player1=pass123", last.getU() + "=" + last.getP());

        // without the storage permission only the files dir keeps accounts
        shadowOf(app).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        LoginInfoUtils.addLoginInfoToSDCard(app, "player3", "pw3", true);
        assertEquals("player1=pass123;player3=pw3;|", saved());
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // player3 was not written to external storage while the permission was denied, and
        // granting it again does not add player3 there.
        assertEquals("player1=pass123;player3=pw3;|player1=;", saved());
        host.server.stop();
    }
}
