package com.eltator.example;

import android.app.DialogFragment;
import android.content.Intent;

import com.eltator.stub.server.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * README's start command: the example game under Robolectric against the server stand-in. It plays
 * one session (init, login, role report, pay, logout, exit); the game prints what it is told.
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleGameRun {

    @Test
    public void play() {
        StubServer server = StubServer.start();
        try {
            GameHost host = new GameHost(server);
            GameActivity game = host.start();
            host.login("player1", "pass123");
            // login returns once the button is pressed; lastUser is set only when onLoginResult
            // arrives after the server has answered.
            GameHost.waitFor(() -> game.lastUser != null);

            host.click("role");
            GameHost.waitFor(() -> !server.roles.isEmpty());
            System.out.println("role reported: " + server.roles);

            host.click("pay");
            GameHost.waitFor(() -> GameHost.dialog(game, "TwPayDialog") != null);
            DialogFragment pay = GameHost.dialog(game, "TwPayDialog");
            System.out.println("order: " + server.orders);
            // waitFor returns false on a timeout and never throws, so without a pay dialog the run
            // skips the pay result and goes on to logout.
            if (pay != null) {
                // the pay app answers the game activity
                Intent result = new Intent().putExtra("pay_result", "success");
                // The result is handed to the activity, so the SDK gets it only through the
                // activity's own onActivityResult forwarding.
                game.onActivityResult(100, android.app.Activity.RESULT_OK, result);
                GameHost.waitFor(() -> game.lastPayResult != null);
            }

            host.click("logout");
            GameHost.waitFor(() -> game.lastLogoutResult != null);

            host.click("exit");
            // Exit ends either in onExitResult or in a dialog under the tag 退出确认, whichever shows
            // up first.
            GameHost.waitFor(() -> game.lastExitResult != null || GameHost.dialog(game, "退出确认") != null);
        } finally {
            server.stop();
        }
    }
}
