package com.eltator.example;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.DialogFragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.eltator.stub.server.StubServer;

/** Test steps on top of GameHost: player1's login, the pay screen, the float view, the real-name form. */
class PlayerSteps {

    /** Logs player1 in through the login dialog and waits for the game's onLoginResult. */
    static GameActivity loginPlayer1(GameHost host) {
        host.login("player1", "pass123");
        // Returns only after the game has received a user; the assertion fails if none arrives.
        assertTrue(GameHost.waitFor(() -> host.game.lastUser != null));
        return host.game;
    }

    /** The game started with player1 logged in. */
    static GameHost loggedIn(StubServer server) {
        GameHost host = new GameHost(server);
        host.start();
        loginPlayer1(host);
        return host;
    }

    /** Clicks the game's pay button; the pay-type buttons of the pay screen. */
    static LinearLayout payTypes(GameHost host) {
        // Cleared first, so a caller's waitFor on lastPayResult sees only this pay's result.
        host.game.lastPayResult = null;
        host.click("pay");
        GameHost.waitFor(() -> GameHost.dialog(host.game, "TwPayDialog") != null);
        return (LinearLayout) GameHost.view(GameHost.dialog(host.game, "TwPayDialog"), "eltator_ll_paytypes");
    }

    /** The SDK's float button on the game's content view, or null. */
    static View floatView(Activity activity) {
        // Only direct children of the content view are searched, and the float button is matched
        // by its text.
        ViewGroup content = activity.findViewById(android.R.id.content);
        for (int i = 0; i < content.getChildCount(); i++) {
            View v = content.getChildAt(i);
            if (v instanceof Button && "我的".contentEquals(((Button) v).getText())) return v;
        }
        return null;
    }

    /** Fills and submits the real-name dialog. */
    static void submitRealName(GameActivity game, String name, String idCard) {
        DialogFragment d = GameHost.dialog(game, "twAuthenticationDialog");
        ((EditText) GameHost.view(d, "eltator_et_name")).setText(name);
        ((EditText) GameHost.view(d, "eltator_et_idcard")).setText(idCard);
        // Does not wait; callers check toasts or results themselves.
        GameHost.view(d, "eltator_btn_submit").performClick();
    }
}
