/*
 * Robolectric tests for the home and browsing screen, AVLINK_MAIN_Actvity, plus the shared helpers
 * the other test classes call. start builds the activity, then settle waits for the AsyncTasks its
 * start-up queued and idles the main looper, so a test sees the screen after its background work.
 * Tests drive the screen through its WebViewClient directly, calling onPageFinished,
 * onLoadResource and onPageStarted as the WebView would, and read the shadow WebView's last loaded
 * URL. serve starts a local HTTP server that the screen's background checks or config request can
 * reach, and stopServer shuts it down after each test.
 */
package com.oblevex.all.video.downloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.facebook.ads.AdView;
import com.oblevex.all.video.downloader.models.webview_listvw;
import com.google.gson.Gson;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    private HttpServer server;

    @After
    public void stopServer() {
        // Tests that never call serve leave server null.
        if (server != null) server.stop(0);
    }

    /** Waits for the AsyncTasks started so far, then runs what they posted to the main thread. */
    static void settle() throws Exception {
        // The serial executor runs tasks one at a time in order, so this empty task finishes only
        // after every AsyncTask queued before it.
        FutureTask<Void> done = new FutureTask<>(() -> null);
        AsyncTask.SERIAL_EXECUTOR.execute(done);
        // The 30-second limit turns a hung background task into a TimeoutException that fails the
        // test instead of blocking it.
        done.get(30, TimeUnit.SECONDS);
        // Idling runs onPostExecute and anything else the finished tasks posted to the main
        // thread.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a button of the latest dialog and runs what it posted. */
    static void answer(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        // A dialog's click handler may post work, and idling runs it before the test checks
        // results.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static AVLINK_MAIN_Actvity start() throws Exception {
        AVLINK_MAIN_Actvity main = Robolectric.buildActivity(AVLINK_MAIN_Actvity.class).setup().visible().get();
        // settle comes before clearing, so intents started by the finished start-up work are
        // cleared as well.
        settle();
        // After this, getNextStartedActivity reports only what the test's own actions start.
        shadowOf(main).clearNextStartedActivities();
        return main;
    }

    /** Serves body at path on 127.0.0.1:port. */
    private void serve(int port, String path, byte[] body) throws Exception {
        // Port 0 lets the system pick a free port, which tests read back through getAddress; the
        // config test passes 80 so the screen's request reaches this server.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext(path, exchange -> {
            // A length of -1 tells HttpServer there is no body, which is how an empty file is
            // served; 0 would mean a chunked body of unknown length.
            exchange.sendResponseHeaders(200, body.length == 0 ? -1 : body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    private static webview_listvw entry(String title, String url) {
        webview_listvw entry = new webview_listvw();
        entry.setTitle(title);
        entry.setUrl(url);
        return entry;
    }

    /**
     * Stores the entries as a Gson JSON array under the key the screen reads at start; commit
     * writes synchronously, so the next start sees them.
     */
    private static void saveHistory(webview_listvw... entries) {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("savedataforhiistory", new Gson().toJson(entries)).commit();
    }

    private static WebViewClient client(AVLINK_MAIN_Actvity main) {
        // The shadow keeps the client the activity installed, so tests can call its callbacks
        // without loading real pages.
        return shadowOf(main.web_viw).getWebViewClient();
    }

    private static String loaded(AVLINK_MAIN_Actvity main) {
        return shadowOf(main.web_viw).getLastLoadedUrl();
    }

    private static boolean shown(AVLINK_MAIN_Actvity main, int id) {
        return main.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** The home screen with the restored history, banner, permission request and launch count. */
    @Test
    public void startShowsHomeWithRestoredHistory() throws Exception {
        // Entries are stored newest first, so row 0 must show Two.
        saveHistory(entry("Two", "http://two.example/"), entry("One", "http://one.example/"));
        AVLINK_MAIN_Actvity main = start();

        for (int id : new int[] {R.id.enter_text, R.id.go_load, R.id.face1, R.id.in4, R.id.vmo5, R.id.dal3,
                R.id.live6, R.id.tub2, R.id.history_list}) {
            assertTrue(shown(main, id));
        }
        // The web view stays hidden until a page is requested.
        assertEquals(View.GONE, main.web_viw.getVisibility());
        ListView history = main.findViewById(R.id.history_list);
        assertEquals(2, history.getAdapter().getCount());
        View row = history.getAdapter().getView(0, null, history);
        assertEquals("Two", ((TextView) row.findViewById(R.id.enter_text)).getText().toString());
        assertEquals("http://two.example/", ((TextView) row.findViewById(R.id.uurrll)).getText().toString());
        assertTrue(((LinearLayout) main.findViewById(R.id.banner)).getChildAt(0) instanceof AdView);
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);
        // One launch has been counted in the rating prompt's preferences file.
        assertEquals(1, main.getSharedPreferences("oblevex_star", Context.MODE_PRIVATE).getInt("launch_count", 0));
    }

    /** An address loads as http, other words as a search, from the go button or the keyboard's Go. */
    @Test
    public void goLoadsAddressOrSearch() throws Exception {
        AVLINK_MAIN_Actvity main = start();
        EditText address = main.findViewById(R.id.enter_text);

        address.setText("example.com/videos");
        main.findViewById(R.id.go_load).performClick();
        assertEquals("http://example.com/videos", loaded(main));
        assertTrue(shown(main, R.id.history_web_view));
        assertEquals(View.GONE, main.findViewById(R.id.apps_layout).getVisibility());

        address.setText("funny cats");
        address.onEditorAction(EditorInfo.IME_ACTION_GO);
        // This text becomes a search URL with its space encoded as %20; the keyboard's Go action
        // takes the same path as the button.
        assertEquals("http://www.google.com.my/search?q=funny%20cats", loaded(main));
    }

    /** Each site button loads its site and hides the home parts. */
    @Test
    public void siteButtonsLoadTheirSites() throws Exception {
        AVLINK_MAIN_Actvity main = start();
        // buttons and sites are parallel arrays: the button at index i must load sites[i].
        int[] buttons = {R.id.face1, R.id.in4, R.id.vmo5, R.id.dal3, R.id.live6, R.id.tub2};
        String[] sites = {"http://www.facebook.com/login/", "https://www.instagram.com/", "http://vuclip.com/",
                "https://www.dailymotion.com/", "https://www.liveleak.com/", "https://tubidy.mobi/"};
        // The clicks run one after another on one activity, so every check after the first starts
        // from an already open site.
        for (int i = 0; i < buttons.length; i++) {
            main.findViewById(buttons[i]).performClick();
            assertEquals(sites[i], loaded(main));
            assertEquals(View.GONE, main.findViewById(R.id.apps_layout).getVisibility());
            assertEquals(View.GONE, main.findViewById(R.id.myll).getVisibility());
            assertTrue(shown(main, R.id.history_web_view));
        }
    }

    /** Finished pages go to the top of the saved history, at most 20; a row reopens its page. */
    @Test
    public void finishedPagesGoToHistory() throws Exception {
        AVLINK_MAIN_Actvity main = start();
        WebView web = main.web_viw;
        for (String url : new String[] {"http://one.example/", "http://two.example/"}) {
            web.loadUrl(url);
            // Robolectric's WebView doesn't load pages, so onPageFinished is called by hand; this
            // call is what adds the history entry.
            client(main).onPageFinished(web, url);
        }
        // Both the static list and the saved copy put the last finished page first.
        assertEquals("http://two.example/", Oblevex_link.wb_lst.get(0).getUrl());
        assertEquals(2, main.getArrayList("savedataforhiistory").size());
        assertEquals("http://two.example/", main.getArrayList("savedataforhiistory").get(0).getUrl());

        ((ListView) main.findViewById(R.id.history_list)).performItemClick(null, 1, 1);
        // Row 1 is the older page, so clicking it reloads one.example.
        assertEquals("http://one.example/", loaded(main));

        // Pages 3 to 21 add 19 entries, 21 in all; the limit of 20 drops one.example, leaving
        // two.example as the oldest at index 19.
        for (int i = 3; i <= 21; i++) {
            web.loadUrl("http://page" + i + ".example/");
            client(main).onPageFinished(web, "http://page" + i + ".example/");
        }
        ArrayList<webview_listvw> saved = main.getArrayList("savedataforhiistory");
        assertEquals(20, saved.size());
        assertEquals("http://page21.example/", saved.get(0).getUrl());
        assertEquals("http://two.example/", saved.get(19).getUrl());
    }

    /** A video the page loads is checked, offered, and downloaded into the save folder. */
    @Test
    public void videoResourceIsOfferedAndDownloaded() throws Exception {
        // The context path /media/ matches clip.mp4 below it, and the query string is not part of
        // the matched path.
        serve(0, "/media/", new byte[] {1, 2, 3, 4});
        // The token query shows that the offered name comes from the last path segment without the
        // query, clip.mp4.
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/media/clip.mp4?token=1";
        AVLINK_MAIN_Actvity main = start();

        client(main).onLoadResource(main.web_viw, url);
        // The resource is only checked once settle has drained the background work, so the dialog
        // appears after this.
        settle();
        assertNotNull(ShadowAlertDialog.getLatestAlertDialog());
        answer(AlertDialog.BUTTON_POSITIVE);
        settle();

        assertEquals("Downloading: clip.mp4", ShadowToast.getTextOfLatestToast());
        ShadowDownloadManager downloads = shadowOf((DownloadManager) main.getSystemService(Context.DOWNLOAD_SERVICE));
        // Exactly one request is queued, for the original URL, with its destination in the save
        // folder under the file's name.
        assertEquals(1, downloads.getRequestCount());
        DownloadManager.Request request = downloads.getRequest(0);
        assertEquals(Uri.parse(url), shadowOf(request).getUri());
        assertEquals(Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "All Video Downloader/clip.mp4")),
                shadowOf(request).getDestination());
    }

    /** An empty file and a page that isn't media are not offered; YouTube is refused. */
    @Test
    public void emptyNonMediaAndYouTubeAreNotOffered() throws Exception {
        // The context / matches every path, so both URLs get the empty body: empty.mp4 is an empty
        // file and page.html is not media.
        serve(0, "/", new byte[0]);
        AVLINK_MAIN_Actvity main = start();
        client(main).onLoadResource(main.web_viw, "http://127.0.0.1:" + server.getAddress().getPort() + "/empty.mp4");
        client(main).onLoadResource(main.web_viw, "http://127.0.0.1:" + server.getAddress().getPort() + "/page.html");
        settle();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // A URL on this host is refused with a toast and no dialog.
        client(main).onLoadResource(main.web_viw, "https://www.youtube.com/videoplayback.mp4");
        settle();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("Can't download Video from Youtube!", ShadowToast.getTextOfLatestToast());

        client(main).onPageStarted(main.web_viw, "https://www.youtube.com/watch?v=1", null);
        // Starting a page on that host sends the view to a different site's mobile address
        // instead.
        assertEquals("http://m.vuclip.com/", loaded(main));
    }

    /** The action bar's downloads item opens the downloads screen. */
    @Test
    public void downloadsMenuOpensDownloadsScreen() throws Exception {
        AVLINK_MAIN_Actvity main = start();
        shadowOf(main).clickMenuItem(R.id.btndownload);
        // Only the target class is checked here; DownloadsScreenTest opens the screen itself from
        // the same menu item.
        assertEquals(download_video_activity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /** Back while browsing returns home with the history; back at home opens the exit screen. */
    @Test
    public void backReturnsHomeThenOpensExitScreen() throws Exception {
        saveHistory(entry("One", "http://one.example/"));
        AVLINK_MAIN_Actvity main = start();
        // Any site button switches to browsing; dal3 is one of them.
        main.findViewById(R.id.dal3).performClick();

        // The first back returns home without starting an activity.
        main.onBackPressed();
        assertEquals(View.GONE, main.web_viw.getVisibility());
        assertTrue(shown(main, R.id.apps_layout));
        assertTrue(shown(main, R.id.history_list));
        assertNull(shadowOf(main).getNextStartedActivity());

        // The second back, now at home, starts the exit screen.
        main.onBackPressed();
        Intent exit = shadowOf(main).getNextStartedActivity();
        assertEquals(Close_Activity.class.getName(), exit.getComponent().getClassName());
    }

    /** The config line's fields are kept; a sixth field of 1 stops the app. */
    @Test
    public void remoteConfigIsReadAndCanStopTheApp() throws Exception {
        // The line is split at commas and each field is trimmed, as the assertions show: package
        // name, flag, message, key, link, and a sixth field whose 0 lets start finish.
        serve(80, "/api/config05-02.php",
                "com.oblevex.other, 1, Update now, KEY42, http://example.com/app, 0".getBytes(StandardCharsets.UTF_8));
        AVLINK_MAIN_Actvity main = start();
        assertEquals("com.oblevex.other", main.str_p_name);
        assertEquals("1", main.str_ok);
        assertEquals("Update now", main.str_msg);
        assertEquals("KEY42", main.str_key);
        assertEquals("http://example.com/app", main.link_of_address);
        // The first server must stop before a second can bind port 80.
        server.stop(0);

        serve(80, "/api/config05-02.php", "p,1,m,k,l,1".getBytes(StandardCharsets.UTF_8));
        // With the sixth field set to 1, start is expected to throw NullPointerException.
        assertThrows(NullPointerException.class, MainScreenTest::start);
    }
}
