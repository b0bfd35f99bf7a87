/*
 * Robolectric tests for the downloads screen, which lists the files in the external storage folder
 * All Video Downloader. Each test writes its files through saved before it calls open. open starts
 * the main screen with MainScreenTest.start, taps the downloads menu item and builds the screen
 * from the intent that tap recorded. item asks the grid's adapter for a row view directly, so
 * tests read or click row widgets without a layout pass.
 */
package com.oblevex.all.video.downloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class DownloadsScreenTest {

    /**
     * The same folder the main screen's download test expects requests to target, so files written
     * here are the ones the screen lists.
     */
    private final File folder = new File(Environment.getExternalStorageDirectory(), "All Video Downloader");

    private File saved(String name) throws Exception {
        // mkdirs returns false without failing when the folder already exists, so saved can be
        // called several times in one test.
        folder.mkdirs();
        File file = new File(folder, name);
        // Three bytes keep each file non-empty; their content is never checked.
        Files.write(file.toPath(), new byte[] {1, 2, 3});
        return file;
    }

    /** Opens the downloads screen the way the main screen does, from its menu item. */
    private static download_video_activity open() throws Exception {
        AVLINK_MAIN_Actvity main = MainScreenTest.start();
        shadowOf(main).clickMenuItem(R.id.btndownload);
        Intent intent = shadowOf(main).getNextStartedActivity();
        // setup runs create, start and resume, and visible attaches the window so the grid's views
        // can be clicked.
        return Robolectric.buildActivity(download_video_activity.class, intent).setup().visible().get();
    }

    private static GridView grid(download_video_activity screen) {
        return screen.findViewById(R.id.grid_vieew);
    }

    private static View item(download_video_activity screen, int position) {
        return grid(screen).getAdapter().getView(position, null, grid(screen));
    }

    /** The save folder's files show by name; a missing folder shows an empty grid. */
    @Test
    public void gridShowsSavedFiles() throws Exception {
        // Nothing is saved yet, so this first screen's adapter reports zero items.
        assertEquals(0, grid(open()).getAdapter().getCount());

        saved("first.mp4");
        saved("second.mp4");
        download_video_activity screen = open();
        ListAdapter adapter = grid(screen).getAdapter();
        assertEquals(2, adapter.getCount());
        // The names are gathered into one string so the test doesn't depend on the order the files
        // are listed in.
        String names = "";
        for (int i = 0; i < adapter.getCount(); i++) {
            names += ((TextView) item(screen, i).findViewById(R.id.video_name)).getText() + " ";
        }
        assertTrue(names.contains("first.mp4"));
        assertTrue(names.contains("second.mp4"));
    }

    /** Tapping a file hands a player a content URI from the app's FileProvider. */
    @Test
    public void tapOpensFileInPlayer() throws Exception {
        saved("clip.mp4");
        download_video_activity screen = open();
        // performItemClick with the row built for position 0 fires the grid's item listener as a
        // tap would.
        grid(screen).performItemClick(item(screen, 0), 0, 0);

        Intent play = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, play.getAction());
        assertEquals("video/*", play.getType());
        assertEquals("content", play.getData().getScheme());
        assertEquals("com.oblevex.all.video.downloader.provider", play.getData().getAuthority());
        assertTrue(play.getData().getPath().endsWith("/clip.mp4"));
        // The read grant lets the player open a content URI that belongs to this app's provider.
        assertTrue((play.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    /** Delete asks first; no keeps the file, yes deletes it and the grid shows the folder again. */
    @Test
    public void deleteAsksThenRemovesFile() throws Exception {
        File file = saved("only.mp4");
        download_video_activity screen = open();

        item(screen, 0).findViewById(R.id.delete_video).performClick();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Are you sure?", shadowOf(ask).getMessage().toString());
        // The negative button is the no answer; the file must survive it.
        MainScreenTest.answer(AlertDialog.BUTTON_NEGATIVE);
        assertTrue(file.exists());

        // A second tap opens a new dialog, which is answered yes this time.
        item(screen, 0).findViewById(R.id.delete_video).performClick();
        MainScreenTest.answer(AlertDialog.BUTTON_POSITIVE);
        assertFalse(file.exists());
        // The count drops to zero on the same screen, so the list is reloaded after deleting
        // rather than on the next open.
        assertEquals(0, grid(screen).getAdapter().getCount());
    }
}
