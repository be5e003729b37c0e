package com.eltator.example;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.eltator.stub.server.StubServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AgreementDisagreeTest {
    private final StubServer server = StubServer.start();

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void disagreeingFinishesTheGame() {
        server.setSwitch("userOnceDetail.winSwitch", "1");
        GameActivity game = new GameHost(server).launch();
        assertTrue(GameHost.waitFor(() -> GameHost.dialog(game, "TwTemporaryAgreementDialog") != null));

        GameHost.view(GameHost.dialog(game, "TwTemporaryAgreementDialog"), "eltator_btn_left").performClick();
        assertTrue(GameHost.waitFor(game::isFinishing));
        GameHost.settle();
        assertNull(game.lastInitResult);
    }
}
