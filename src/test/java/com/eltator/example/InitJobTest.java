package com.eltator.example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.eltator.gamesdk.TwAPI;
import com.eltator.stub.server.StubServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** initSDK from the game: backup domain, init_before, permissions, OAID, initConfig, init, announcement. */
@RunWith(RobolectricTestRunner.class)
public class InitJobTest {
    private final StubServer server = StubServer.start();

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void initEndsInResultOneAndShowsTheAnnouncement() {
        server.setSwitch("news.show", "1");
        GameHost host = new GameHost(server);
        GameActivity game = host.start();
        assertEquals(Integer.valueOf(1), game.lastInitResult);
        for (String step : new String[]{"backupDomain", "init_before", "activate", "init"}) {
            assertNotNull(step, server.lastParams.get(step));
        }
        assertTrue(GameHost.waitFor(() -> GameHost.dialog(game, server.baseUrl() + "/page/news") != null));

        // agreement switch off: no agreement text, no agreement dialog
        assertEquals("", TwAPI.getInstance().getAgreement());
        host.click("agreement");
        assertNull(GameHost.dialog(game, "TwTemporaryAgreementDialog2"));
    }
}
