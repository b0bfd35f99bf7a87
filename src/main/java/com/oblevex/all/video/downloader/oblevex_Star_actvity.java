/*
 * Counts launches in a private preferences file and shows a rating dialog on each launch from the
 * third on, until a flag stops it. app_launched returns early once DONT_SHOW_AGAIN is set;
 * otherwise it increments LAUNCH_COUNT and, at or past the threshold, calls showRateDialog with
 * the same preferences. Rate and No, thanks both set the flag. Later writes nothing, so the next
 * launch asks again.
 */
package com.oblevex.all.video.downloader;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

/**
 * Counts the app's launches and, from LAUNCHES_UNTIL_PROMPT on, asks the user to rate the app
 * until they rate it or say no thanks.
 */
public class oblevex_Star_actvity {

    private static final String PREFS = "oblevex_star";
    private static final String LAUNCH_COUNT = "launch_count";
    private static final String DONT_SHOW_AGAIN = "dont_show_again";
    private static final int LAUNCHES_UNTIL_PROMPT = 3;

    public static void app_launched(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        // The return comes before the increment, so once the flag is set the count stops growing
        // too.
        if (prefs.getBoolean(DONT_SHOW_AGAIN, false)) {
            return;
        }
        // Example: the first launch reads 0 and stores 1; the third stores 3, which meets the
        // threshold of 3, as does every later launch.
        int launches = prefs.getInt(LAUNCH_COUNT, 0) + 1;
        prefs.edit().putInt(LAUNCH_COUNT, launches).apply();
        // The in-memory value decides here, so the prompt doesn't wait for the stored count to be
        // read back.
        if (launches >= LAUNCHES_UNTIL_PROMPT) {
            showRateDialog(context, prefs);
        }
    }

    private static void showRateDialog(final Context context, final SharedPreferences prefs) {
        new AlertDialog.Builder(context)
                .setTitle("Rate " + context.getString(R.string.app_name))
                .setMessage("If you enjoy using this app, please take a moment to rate it. Thanks for your support!")
                .setPositiveButton("Rate", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // The store URI is built from this package's own name, so it names
                        // whichever build is installed.
                        context.startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("market://details?id=" + context.getPackageName())));
                        prefs.edit().putBoolean(DONT_SHOW_AGAIN, true).apply();
                    }
                })
                .setNeutralButton("Later", null)
                .setNegativeButton("No, thanks", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        prefs.edit().putBoolean(DONT_SHOW_AGAIN, true).apply();
                    }
                })
                .show();
    }
}
