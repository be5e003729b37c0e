/*
 * Starts the game against a stub server with the news switch on. It checks that init ends with
 * result 1, that the server recorded each init step, and that the announcement page opens as a
 * dialog keyed by its URL. It also checks that the agreement path does nothing while its switch is
 * off, and that both the asynchronous GetBuilder request and the synchronous OkHttpManger GET send
 * their parameters on the URL.
 */
package com.eltator.example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.eltator.gamesdk.TwAPI;
import com.eltator.gamesdk.net.http.GetBuilder;
import com.eltator.gamesdk.okhttp3.OkHttpManger;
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
    public void initEndsInResultOneAndShowsTheAnnouncement() throws Exception {
        server.setSwitch("news.show", "1");
        GameHost host = new GameHost(server);
        GameActivity game = host.start();
        assertEquals(Integer.valueOf(1), game.lastInitResult);
        // lastParams is keyed by request name or by path, so a missing entry means that step never
        // reached the server.
        for (String step : new String[]{"backupDomain", "init_before", "activate", "init"}) {
            assertNotNull(step, server.lastParams.get(step));
        }
        assertTrue(GameHost.waitFor(() -> GameHost.dialog(game, server.baseUrl() + "/page/news") != null));

        // agreement switch off: no agreement text, no agreement dialog
        assertEquals("", TwAPI.getInstance().getAgreement());
        host.click("agreement");
        assertNull(GameHost.dialog(game, "TwTemporaryAgreementDialog2"));

        // GET requests, sent or awaited, carry their parameters on the URL
        new GetBuilder().url(server.baseUrl() + "/page/a").addParams("a", "1").build().execute();
        // The wait covers a request that only finishes after execute() has returned.
        assertTrue(GameHost.waitFor(() -> server.lastParams.containsKey("/page/a")));
        assertEquals("1", server.lastParams.get("/page/a").get("a"));
        // syncExecute returns the page body directly, and its query string is passed as a separate
        // argument.
        String page = OkHttpManger.getInstance().syncExecute(server.baseUrl() + "/page/b", OkHttpManger.GetMethod, "b=2");
        assertTrue(page, page.contains("<h3>b</h3>"));
        assertEquals("2", server.lastParams.get("/page/b").get("b"));
    }
}
