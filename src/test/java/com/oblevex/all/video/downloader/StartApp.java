/*
 * Launches the activity that the package's launch intent names, loading its class by name and
 * building it through Robolectric with that intent. It then waits out start-up work with
 * MainScreenTest.settle. When the launcher is the main screen, it prints the remote config fields
 * that start-up received. Finally it draws the window's decor view into an ARGB bitmap at the
 * configured 360 by 640 dp size and saves it as a PNG.
 */
package com.oblevex.all.video.downloader;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app as its launcher does (the README's start command), lets its start-up run and
 * writes a picture of its window to target/home.png. Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class StartApp {

    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // asSubclass throws ClassCastException if the named class isn't an Activity, before
        // anything is built.
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().visible().get();
        MainScreenTest.settle();
        if (activity instanceof AVLINK_MAIN_Actvity) {
            AVLINK_MAIN_Actvity main = (AVLINK_MAIN_Actvity) activity;
            System.out.println("Remote config: " + main.str_p_name + ", " + main.str_ok + ", " + main.str_msg
                    + ", " + main.str_key + ", " + main.link_of_address);
        }

        View window = activity.getWindow().getDecorView();
        // The size comes from the window laid out by visible, and native graphics mode lets draw
        // render real pixels into the bitmap.
        Bitmap picture = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(picture));
        File png = new File("target/home.png").getAbsoluteFile();
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Home screen picture: " + png);
    }
}
