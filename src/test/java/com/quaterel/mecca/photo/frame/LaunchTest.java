/*
 * Robolectric tests that follow the app from launch: the splash screen's delay and hand-off to
 * StartActivity, the catalog JSON that fills StartActivity's static in-house ad link and image,
 * and JsonParserTask fetching from a local HTTP server. They also cover the remote ad flag saved
 * in SharedPrefs and the buttons of the start and home screens. Several checks write static fields
 * such as StartActivity.DownloadUri or InitialCheck.REMOTE_AD and read them back, so the steps
 * within a test depend on their order.
 */
package com.quaterel.mecca.photo.frame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;

import com.quaterel.mecca.photo.frame.controller.activity.BrowseFrameActivity;
import com.quaterel.mecca.photo.frame.controller.activity.HomeActivity;
import com.quaterel.mecca.photo.frame.controller.activity.SplashScreen;
import com.quaterel.mecca.photo.frame.controller.activity.StartActivity;
import com.quaterel.mecca.photo.frame.controller.ad.SharedPrefs;
import com.quaterel.mecca.photo.frame.util.AdAdmob;
import com.quaterel.mecca.photo.frame.util.JsonParserTask;
import com.sun.net.httpserver.HttpServer;
import com.talretix.initialcheck.internal.InitialCheck;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class LaunchTest extends AppTestBase {

    /**
     * %s is the Photoframe store link. Each category is an array of one-key objects, link then
     * image, and the Photoeditor entry is fixed so the asserts can tell which category was taken.
     */
    private static final String CATALOG = "{\"Category\":{"
            + "\"Photoframe\":[{\"InHouseAdPlaystorelink\":\"%s\"},{\"InHouseAdImageUrl\":\"http://img/frame.png\"}],"
            + "\"Photoeditor\":[{\"InHouseAdPlaystorelink\":\"market://details?id=editor\"},{\"InHouseAdImageUrl\":\"http://img/editor.png\"}]}}";

    @Test
    public void launchShowsSplashThenStartScreen() {
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        // Nothing may start by 2900 ms, and StartActivity must start by 3200 ms (2900 + 300), so
        // the splash delay lies between the two.
        idle(2900);
        assertNull(shadowOf(splash).getNextStartedActivity());

        idle(300);
        assertEquals(StartActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void catalogGivesTheInHouseAd() {
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).create().get();
        splash.onJsonParseComplete(String.format(CATALOG, "market://details?id=other"));
        assertEquals("market://details?id=other", StartActivity.DownloadUri);
        assertEquals("http://img/frame.png", StartActivity.ImageUri);

        // a link to this app itself: the editor category instead
        splash.onJsonParseComplete(String.format(CATALOG, "market://details?id=com.quaterel.mecca.photo.frame"));
        assertEquals("market://details?id=editor", StartActivity.DownloadUri);
        assertEquals("http://img/editor.png", StartActivity.ImageUri);

        // A null result, which JsonParserTask reports for a failed fetch as the HTTP test shows,
        // must keep the last good links.
        splash.onJsonParseComplete(null);
        assertEquals("market://details?id=editor", StartActivity.DownloadUri);
    }

    @Test
    public void jsonParserTaskFetchesOverHttp() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            byte[] body = "{\"a\":1}".getBytes(StandardCharsets.UTF_8);
            // Every path gets the same body, but only /catalog.json gets 200, so a null second
            // result proves the task drops the body of a 404 instead of passing it on.
            exchange.sendResponseHeaders(exchange.getRequestURI().getPath().equals("/catalog.json") ? 200 : 404, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        try {
            String base = "http://localhost:" + server.getAddress().getPort();
            List<String> results = new ArrayList<>();
            new JsonParserTask(results::add).execute(base + "/catalog.json");
            // Waiting for each result before the next request keeps results in request order:
            // index 0 is the catalog, index 1 the missing file.
            idleUntil(() -> results.size() == 1);
            new JsonParserTask(results::add).execute(base + "/missing.json");
            idleUntil(() -> results.size() == 2);
            assertEquals("{\"a\":1}", results.get(0));
            assertNull(results.get(1));
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void versionCheckStoresOnlyAOrF() {
        // Order matters: the "x" launch follows the stored "f", proving that an unknown value
        // neither replaces the stored flag nor changes AdAdmob.REMOTE_AD.
        InitialCheck.REMOTE_AD = "f";
        launch();
        assertEquals("f", SharedPrefs.getREMOTE_AD(app));

        InitialCheck.REMOTE_AD = "x";
        launch();
        assertEquals("f", SharedPrefs.getREMOTE_AD(app));
        assertEquals("f", AdAdmob.REMOTE_AD);

        InitialCheck.REMOTE_AD = "a";
        launch();
        assertEquals("a", SharedPrefs.getREMOTE_AD(app));
    }

    @Test
    public void startScreenOpensAdHomeAndAsksBeforeExit() {
        StartActivity start = launch();
        // Set after launch, so the click must read the static link at click time, not when the
        // screen was built.
        StartActivity.DownloadUri = "market://details?id=other";
        start.findViewById(R.id.inHouseAd).performClick();
        Intent ad = shadowOf(start).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, ad.getAction());
        assertEquals("market://details?id=other", ad.getDataString());

        start.findViewById(R.id.btnStart).performClick();
        next(start, HomeActivity.class);

        // Back asks first: No leaves the screen open, Yes finishes it, and each back press shows
        // the dialog anew.
        start.onBackPressed();
        press(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(!start.isFinishing());
        start.onBackPressed();
        press(DialogInterface.BUTTON_POSITIVE);
        assertTrue(start.isFinishing());
    }

    @Test
    public void homeRateUsOpensTheStorePage() {
        HomeActivity home = home();
        home.findViewById(R.id.btn_rateme).performClick();
        assertEquals("market://details?id=com.quaterel.mecca.photo.frame", shadowOf(home).getNextStartedActivity().getDataString());
    }

    @Test
    public void selectFrameAsksForPermissionsFirst() {
        HomeActivity home = home();
        home.findViewById(R.id.btn_selectframe).performClick();
        // Activity.requestPermissions starts the system's permission intent, which Robolectric
        // records as a started activity, so the click asked for access instead of opening the
        // frame browser.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(home).getNextStartedActivity().getAction());
        ShadowActivity.PermissionsRequest request = shadowOf(home).getLastRequestedPermission();
        assertEquals(Manifest.permission.READ_MEDIA_IMAGES, request.requestedPermissions[0]);

        // Once all three are granted, the click opens BrowseFrameActivity, and assertSame shows
        // that no new permission request was made.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.CAMERA);
        home.findViewById(R.id.btn_selectframe).performClick();
        next(home, BrowseFrameActivity.class);
        assertSame(request, shadowOf(home).getLastRequestedPermission());
    }
}
