/*
 * Robolectric tests for the exit screen and the launch-count rating prompt. openExit reaches
 * Close_Activity as a user would: it presses back on a freshly started home screen and builds the
 * activity from the recorded intent. The rating tests depend on each MainScreenTest.start counting
 * one launch in preferences that start empty in every test. They count prompts through the list of
 * all dialogs shown during the test.
 */
package com.oblevex.all.video.downloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ExitAndRateTest {

    /** Opens the exit screen the way the main screen does, from back at home. */
    private static Close_Activity openExit() throws Exception {
        AVLINK_MAIN_Actvity main = MainScreenTest.start();
        main.onBackPressed();
        Intent intent = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(Close_Activity.class, intent).setup().visible().get();
    }

    /** The more-apps list from the data file, and the two ways out. */
    @Test
    public void exitScreenListsAppsAndLeavesOrStays() throws Exception {
        Close_Activity exit = openExit();
        RecyclerView apps = exit.findViewById(R.id.more_apps);
        // The bundled more_apps.json is expected to hold three entries, and position 1, the
        // second, is the music player.
        assertEquals(3, apps.getAdapter().getItemCount());
        // Creating and binding a holder by hand checks the adapter's output without laying out the
        // grid.
        RecyclerView.ViewHolder holder = apps.getAdapter().createViewHolder(apps, 0);
        apps.getAdapter().bindViewHolder(holder, 1);
        assertEquals("Music Player", ((TextView) holder.itemView.findViewById(R.id.oblevex_ads_text)).getText());

        exit.findViewById(R.id.exit_yes).performClick();
        // Both buttons leave their screen finishing, so the two are told apart by what, if
        // anything, they start.
        assertTrue(exit.isFinishing());

        Close_Activity stay = openExit();
        stay.findViewById(R.id.exit_no).performClick();
        assertTrue(stay.isFinishing());
        // No activity is started, so the stay button only closes the exit screen and uncovers the
        // one below.
        assertEquals(null, shadowOf(stay).getNextStartedActivity());
    }

    private static int dialogs() {
        return ShadowDialog.getShownDialogs().size();
    }

    /** The third launch asks for a rating; rate opens the store page and it never asks again. */
    @Test
    public void rateOpensStoreAndStopsAsking() throws Exception {
        MainScreenTest.start();
        MainScreenTest.start();
        // Two launches stay under the threshold of three, so no dialog has been shown.
        assertEquals(0, dialogs());

        AVLINK_MAIN_Actvity third = MainScreenTest.start();
        assertEquals(1, dialogs());
        // The positive button is Rate, which starts the store view and sets the flag.
        MainScreenTest.answer(AlertDialog.BUTTON_POSITIVE);
        Intent store = shadowOf(third).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(Uri.parse("market://details?id=com.oblevex.all.video.downloader"), store.getData());

        MainScreenTest.start();
        // The fourth launch adds no dialog, since the flag makes app_launched return before
        // counting.
        assertEquals(1, dialogs());
    }

    /** Later asks again at the next launch; no thanks never asks again. */
    @Test
    public void laterAsksAgainNoThanksNever() throws Exception {
        MainScreenTest.start();
        MainScreenTest.start();
        MainScreenTest.start();
        // The neutral button is Later, which leaves the flag unset.
        MainScreenTest.answer(AlertDialog.BUTTON_NEUTRAL);
        MainScreenTest.start();
        // Later left the flag unset, so the fourth launch showed a second dialog.
        assertEquals(2, dialogs());
        MainScreenTest.answer(AlertDialog.BUTTON_NEGATIVE);
        MainScreenTest.start();
        assertEquals(2, dialogs());
        // The count stays at two and the answered dialog is closed, so the fifth launch showed
        // nothing new.
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }
}
