package com.eltator.example;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.DialogFragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.eltator.stub.server.StubServer;

/** Shared steps of the login/logout/account-centre tests: start the game, fill the login dialog. */
class LoginSteps {
    final StubServer server = StubServer.start();
    final GameHost host = new GameHost(server);
    GameActivity game;

    GameActivity start() {
        game = host.launch();
        assertTrue(GameHost.waitFor(() -> game.lastInitResult != null));
        return game;
    }

    DialogFragment loginDialog() {
        host.click("login");
        assertTrue(GameHost.waitFor(() -> GameHost.dialog(game, "TwLoginDialog") != null));
        return GameHost.dialog(game, "TwLoginDialog");
    }

    static void type(DialogFragment login, String account, String password) {
        ((EditText) GameHost.view(login, "eltator_et_account")).setText(account);
        ((EditText) GameHost.view(login, "eltator_et_password")).setText(password);
        GameHost.view(login, "eltator_btn_login").performClick();
    }

    /** Logs player1 in through the dialog and waits for the game's onLoginResult. */
    void loginPlayer1() {
        type(loginDialog(), "player1", "pass123");
        assertTrue(GameHost.waitFor(() -> game.lastUser != null));
    }

    /** The SDK's float button on the game's content view, or null. */
    static View floatView(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        for (int i = 0; i < content.getChildCount(); i++) {
            View v = content.getChildAt(i);
            if (v instanceof Button && "我的".contentEquals(((Button) v).getText())) return v;
        }
        return null;
    }
}
