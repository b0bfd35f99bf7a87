/*
 * Lists the files in the app's save folder on external storage in a grid, opens a tapped one in an
 * external video player, and deletes one after a confirmation dialog. onCreate loads a banner ad,
 * reads the folder into videoFiles and attaches the inner Adapter, which reads that same array for
 * its count and rows. The delete dialog re-reads the folder into the array and tells the adapter
 * to redraw. Each tap also starts loading an interstitial ad that shows itself once loaded, and
 * onDestroy releases both ads.
 */
package com.oblevex.all.video.downloader;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import java.io.File;

public class download_video_activity extends AppCompatActivity {

    public static final String save_folder = "/All Video Downloader/";
    private Adapter adapter;
    /**
     * Current listing of the save folder, shared by the click listener, the delete dialog and
     * Adapter; null when the folder is missing.
     */
    private File[] videoFiles;
    private GridView gridView;
    private AdView adView;
    private InterstitialAd interstitialAd;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_download_activity);
        // Initiate the ADs
        adView = new AdView(this, "BANNER_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);
        LinearLayout bannerLayout = findViewById(R.id.baner);
        bannerLayout.addView(adView);
        adView.loadAd();

        TextView textView = findViewById(R.id.texti);
        Typeface oblevex = Typeface.createFromAsset(getApplication().getAssets(),"Satisfy-Regular.ttf"); // font styling
        textView.setTypeface(oblevex);

        gridView = findViewById(R.id.grid_vieew);
        videoFiles = getDownloadedFiles();
        adapter = new Adapter();
        gridView.setAdapter(adapter);
        // Setting listener on the gridview
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The file is shared through a FileProvider whose authority is the package name
                // plus ".provider", so the player receives a content URI instead of a file path.
                Uri videopath = FileProvider.getUriForFile(
                        getApplicationContext(),
                        getApplicationContext().getPackageName() + ".provider",
                        videoFiles[i]);
                // Only starts the ad load; the ad appears later from its own callback, independent
                // of the player launch below.
                showInterstitialAds();
                Intent intent = new Intent(Intent.ACTION_VIEW,videopath);
                intent.setDataAndType(videopath, "video/*");
                // These grants let the receiving player open the content URI without storage
                // permission of its own.
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                startActivity(intent);
            }
        });
    }
    @Override
    protected void onDestroy() {
        // adView is always created in onCreate, while the interstitial exists only after a first
        // tap, hence the null check.
        adView.destroy();
        if (interstitialAd != null) interstitialAd.destroy();
        super.onDestroy();
    }

    /*
    Here we're trying to get all the downladed files
     */
    private File[] getDownloadedFiles() {
        try {
            // Returns null when the folder is missing or an exception is thrown; listFiles itself
            // also returns null if the path can't be listed.
            File myDir = new File(Environment.getExternalStorageDirectory().toString() + save_folder);
            if (myDir.exists()) {
                return myDir.listFiles();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /*
    Interstitial ADS Here
     */
    public void showInterstitialAds(){
        // The previous interstitial is destroyed first so only one is held at a time.
        if (interstitialAd != null) interstitialAd.destroy();
        interstitialAd = new InterstitialAd(this, "INTERSTITIAL_PLACEMENT_ID");
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial ad displayed callback

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
            }
            @Override
            public void onError(Ad ad, AdError adError) {

                // Ad error callback
            }

            // show() must wait for this callback because an interstitial can only be displayed
            // once loaded; on a load error nothing is shown.
            @Override
            public void onAdLoaded(Ad ad) {
                // Show the ad when it's done loading.
                interstitialAd.show();
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
            }

        });
        interstitialAd.loadAd();
    }

    /*
    Delete downloaded videos
     */
    private void showAlertDialog(final int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Are you sure?")
                .setCancelable(false)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        // After deleting, the folder is listed again so array indexes match what
                        // is on disk before the grid redraws from it.
                        videoFiles[position].delete();
                        videoFiles= getDownloadedFiles();
                        adapter.notifyDataSetChanged();
                        adapter.notifyDataSetInvalidated();
                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        builder.create().show();
    }
    /*
       Video ADapter Here
           */
    class Adapter extends BaseAdapter {

        @Override
        public int getCount() {
            // A null listing gives an empty grid instead of an exception.
            if (videoFiles == null)
                return 0;
            return videoFiles.length;
        }

        @Override
        public Object getItem(int i) {
            // Rows are looked up by position in videoFiles directly, so getItem and getItemId are
            // not relied on.
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(final int i, View view, ViewGroup viewGroup) {
            Holder holder;
            if (view == null) {
                // With a null parent, the layout_ attributes on the item's root are not applied.
                view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.video_item, null);
                holder = new Holder();
                holder.nameText = view.findViewById(R.id.video_name);
                holder.delete_button = view.findViewById(R.id.delete_video);
                holder.thumbnail = view.findViewById(R.id.down_imag_view);
                view.setTag(holder);
            } else {
                holder = (Holder) view.getTag();
            }

            holder.nameText.setText(videoFiles[i].getName());
            // A new listener is set on every bind so a recycled row's button deletes the file at
            // its current position.
            holder.delete_button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showAlertDialog(i);
                }
            });

            // The thumbnail is decoded from the video file on the UI thread for each row drawn; a
            // null result leaves the image empty.
            holder.thumbnail.setImageBitmap(ThumbnailUtils.createVideoThumbnail(videoFiles[i].getPath(), MediaStore.Video.Thumbnails.MINI_KIND));

            return view;
        }
        class Holder {
            private TextView nameText;
            private ImageButton delete_button;
            private ImageView thumbnail;
        }
    }
}
