package com.eltator.example;

import android.app.DialogFragment;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.eltator.stub.server.StubServer;

/** Test helper: starts the example game, logs player1 in, opens the pay screen. */
class RolePlayer {
    static GameHost started(StubServer server) {
        GameHost host = new GameHost(server);
        host.launch();
        GameHost.waitFor(() -> host.game.lastInitResult != null);
        return host;
    }

    static void enter(GameHost host, String password) {
        host.click("login");
        GameHost.waitFor(() -> GameHost.dialog(host.game, "TwLoginDialog") != null);
        DialogFragment login = GameHost.dialog(host.game, "TwLoginDialog");
        ((EditText) GameHost.view(login, "eltator_et_account")).setText("player1");
        ((EditText) GameHost.view(login, "eltator_et_password")).setText(password);
        GameHost.view(login, "eltator_btn_login").performClick();
    }

    static GameHost loggedIn(StubServer server) {
        GameHost host = started(server);
        enter(host, "pass123");
        GameHost.waitFor(() -> host.game.lastUser != null);
        return host;
    }

    /** Clicks the game's pay button; the pay-type buttons of the pay screen. */
    static LinearLayout payTypes(GameHost host) {
        host.game.lastPayResult = null;
        host.click("pay");
        GameHost.waitFor(() -> GameHost.dialog(host.game, "TwPayDialog") != null);
        return (LinearLayout) GameHost.view(GameHost.dialog(host.game, "TwPayDialog"), "eltator_ll_paytypes");
    }
}
