/*
 * Builds the exit screen: onCreate fills a three-column grid from readApps, which parses the asset
 * more_apps.json with Gson into a list. That list goes to second_adapter along with the screen
 * width in pixels. The two buttons then differ only in how much they close: exit_yes ends every
 * activity in the task, while exit_no ends just this one.
 */
package com.oblevex.all.video.downloader;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.oblevex.all.video.downloader.adapter.second_adapter;
import com.oblevex.all.video.downloader.models.getapp_link_add;
import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The exit screen: shows the more-apps list from the asset more_apps.json and asks whether to
 * leave the app or go back to the main screen.
 */
public class Close_Activity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.close_activity);

        RecyclerView apps = findViewById(R.id.more_apps);
        apps.setLayoutManager(new GridLayoutManager(this, 3));
        apps.setAdapter(new second_adapter(this, readApps(), getResources().getDisplayMetrics().widthPixels));

        findViewById(R.id.exit_yes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finishAffinity also finishes the main screen below this one in the task, so the
                // app leaves instead of returning home.
                finishAffinity();
            }
        });
        findViewById(R.id.exit_no).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finish pops only this screen, so whatever activity started it shows again.
                finish();
            }
        });
    }

    private List<getapp_link_add> readApps() {
        try (Reader reader = new InputStreamReader(getAssets().open("more_apps.json"), "UTF-8")) {
            // Gson reads a top-level JSON array into an array, and Arrays.asList wraps it as a
            // fixed-size list for the adapter.
            return Arrays.asList(new Gson().fromJson(reader, getapp_link_add[].class));
        } catch (IOException e) {
            e.printStackTrace();
            // A missing or unreadable asset gives an empty list, so the grid shows no apps instead
            // of the screen failing.
            return new ArrayList<>();
        }
    }
}
