package com.eltator.example;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.DialogFragment;
import android.widget.TextView;

import com.eltator.gamesdk.TwAPI;
import com.eltator.stub.server.StubServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Server agreement switch on (init_before userOnceDetail.winSwitch): the agreement comes before init ends. */
@RunWith(RobolectricTestRunner.class)
public class AgreementJobTest {
    private final StubServer server = StubServer.start();

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void agreeingEndsInitThenAgreementIsShownAndGiven() throws Exception {
        server.setSwitch("userOnceDetail.winSwitch", "1");
        GameHost host = new GameHost(server);
        GameActivity game = host.launch();

        assertTrue(GameHost.waitFor(() -> GameHost.dialog(game, "TwTemporaryAgreementDialog") != null));
        DialogFragment agreement = GameHost.dialog(game, "TwTemporaryAgreementDialog");
        assertTrue(((TextView) GameHost.view(agreement, "eltator_tv_content")).getText().toString().contains("《用户使用协议》"));
        GameHost.settle();
        assertNull(game.lastInitResult);

        GameHost.view(agreement, "eltator_btn_right").performClick();
        assertTrue(GameHost.waitFor(() -> Integer.valueOf(1).equals(game.lastInitResult)));

        JSONObject json = new JSONObject(TwAPI.getInstance().getAgreement());
        assertTrue(json.getString("gameTitle").contains("用户协议"));
        host.click("agreement");
        assertNotNull(GameHost.dialog(game, "TwTemporaryAgreementDialog2"));
        // the agreement given is the one login checks
        host.click("login");
        assertTrue(GameHost.waitFor(() -> GameHost.dialog(game, "TwLoginDialog") != null));
    }
}
