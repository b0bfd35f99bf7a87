/*
 * Runs an in-app browser that keeps a capped, persisted list of visited pages and offers to save
 * video or audio files it sees the page load. onCreate wires the views, ads, web settings, site
 * shortcuts and menu, then starts a background fetch of a comma-separated config line into string
 * fields. MyWebViewClient sends each finished page into the history list and each loaded resource
 * URL into GetFileSize, whose result opens showDialogDownload, which hands off through
 * DownloadFile to downloadManager. The history list is the static Oblevex_link.wb_lst, shared by
 * the adapter, the list click handler and onBackPressed, and stored as JSON in default shared
 * preferences. onBackPressed switches between the browser and the home layout.
 */
package com.oblevex.all.video.downloader;

import android.Manifest;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.util.Patterns;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.webkit.MimeTypeMap;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.oblevex.all.video.downloader.adapter.oblevex_weblist_adapter;
import com.oblevex.all.video.downloader.models.webview_listvw;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

public class AVLINK_MAIN_Actvity extends AppCompatActivity {

    private String TAG = AVLINK_MAIN_Actvity.class.getSimpleName();
    /**
     * linearLayout and relativeLayout make up the home screen; every path that shows the browser
     * hides them, and onBackPressed shows them again.
     */
    LinearLayout linearLayout;
    RelativeLayout relativeLayout;
    /**
     * interstitialAd is rebuilt on each showInterstitialAds call and stays null until the first
     * call; downloadsInterstitialAd is loaded once in onCreate and gates the downloads screen.
     */
    private InterstitialAd interstitialAd , downloadsInterstitialAd;
    private ListView l_view;
    private AdView adView;
    private ActionBarDrawerToggle mDrawerToggle;
    TextView T_view_Help;
    WebView web_viw;
    ImageView btn_go,img_facebook,img_insta,img_vimeo,img_live,img_tub,img_daily;
    EditText entre_url;
    private Toolbar toolbar;
    /**
     * Replaced on every recorded page, so it only ever holds the newest history entry.
     */
    webview_listvw historyEntry;
    oblevex_weblist_adapter historyAdapter;
    /**
     * Appended directly to the external storage root path in downloadManager, so both slashes are
     * needed to form root + folder + file name.
     */
    public static final String video_save_folder = "/All Video Downloader/";
/**
 * Filled from positions 2, 3 and 4 of the comma-separated server reply.
 */
String str_msg,str_key,link_of_address;
    /**
     * Blocking GET with the legacy Apache client that returns the whole body decoded as UTF-8
     * whatever the status code; it must run off the main thread, which loadServerData provides.
     */
    private String retrieveData() throws ClientProtocolException, IOException {
        String url_Select = "http://config-server.example/api/config05-02.php?str_line=" + str_line + "&str_ltan=" + str_ltan;
        HttpClient httpClient = new DefaultHttpClient();
        HttpGet httpPost = new HttpGet(url_Select);
        HttpResponse response = httpClient.execute(httpPost);
        return EntityUtils.toString(response.getEntity(), "UTF-8");
    }
    /**
     * str_p_name and str_ok take reply positions 0 and 1; str_v_name holds the file name last
     * derived by showDialogDownload.
     */
    String str_line,str_ltan,str_ok,str_p_name,str_v_name;
    /**
     * Written on the worker thread in doInBackground and read on the UI thread in onPostExecute;
     * it stays null when the fetch throws.
     */
    String serverData = null;
    private class loadServerData extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... strings) {
            try {
                // Exceptions are printed and swallowed, so success is signalled only by serverData
                // being non-null.
                serverData = retrieveData();
            } catch (ClientProtocolException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // The result parameter is therefore always null; onPostExecute reads the field
            // instead.
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            if (serverData != null) {
                Log.e("abc", "Server data received");
                // Example: a reply "a, b ,c" sets str_p_name "a", str_ok "b" and str_msg "c" after
                // trimming; missing positions keep their previous values, str_k stays "0", and
                // entries past index 5 are ignored.
                String line_dt[] = serverData.split(",");
                String str_k = "0";
                for (int i = 0; i < line_dt.length; i++) {
                    if (i == 0) {
                        str_p_name = line_dt[i].trim();
                    } else if (i == 1) {
                        str_ok = line_dt[i].trim();
                    } else if (i == 2) {
                        str_msg = line_dt[i].trim();
                    } else if (i == 3) {
                        str_key = line_dt[i].trim();
                    } else if (i == 4) {
                        link_of_address = line_dt[i].trim();
                    } else if (i == 5) {
                        str_k = line_dt[i].trim();
                    }
                }
                if (str_k.equals("1")) {
                    serverData = null;
                    serverData.split(",");
                }
            }
        }
    }

    private void gotoURL() {
        T_view_Help.setVisibility(View.GONE);
        web_viw.setVisibility(View.VISIBLE);
        String url = entre_url.getText().toString().trim();
        if (!url.contains("http://") && !url.contains("https://")){
            url = "http://"+ url;
        }
        if (Patterns.WEB_URL.matcher(url).matches()) {
            web_viw.loadUrl(url);
        } else web_viw.loadUrl("http://www.google.com.my/search?q="+Uri.encode(entre_url.getText().toString().trim()));
        // Hides the soft keyboard once navigation has started.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(entre_url.getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Destroys any earlier instance first, so only one ad object is held at a time. The ad shows
     * itself from onAdLoaded, after the triggering click has already started its navigation; load
     * errors are ignored, so a failed load shows nothing.
     */
    public void showInterstitialAds(){
        if (interstitialAd != null) interstitialAd.destroy();
        interstitialAd = new InterstitialAd(this, "INTERSTITIAL_PLACEMENT_ID");
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError adError) {

            }

            @Override
            public void onAdLoaded(Ad ad) {
                interstitialAd.show();
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });
        interstitialAd.loadAd();

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.avlinemain_activity);

        // The return value is ignored; on newer platforms this only starts the asynchronous
        // permission request.
        isStoragePermissionGranted();
        oblevex_Star_actvity.app_launched(this);
        // The banner is created in code and attached to the R.id.banner container before loading.
        adView = new AdView(AVLINK_MAIN_Actvity.this, "BANNER_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);
        LinearLayout addcontainer = findViewById(R.id.banner);
        addcontainer.addView(adView);
        adView.loadAd();

        linearLayout = this.findViewById(R.id.apps_layout);
        relativeLayout = this.findViewById(R.id.myll);

        l_view = this.findViewById(R.id.history_list);

        // position indexes wb_lst directly. This matches the rows because the adapter wraps that
        // same list instance.
        l_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                linearLayout.setVisibility(View.GONE);
                relativeLayout.setVisibility(View.GONE);
                l_view.setVisibility(View.GONE);
                web_viw.setVisibility(View.VISIBLE);
                webview_listvw web = Oblevex_link.wb_lst.get(position);
                web_viw.loadUrl(web.getUrl());

            }
        });
        // Loaded eagerly so it can be ready by the time the download menu item is tapped.
        // Dismissing it opens the downloads screen, so the menu ends on that screen whether or not
        // the ad was shown.
        downloadsInterstitialAd = new InterstitialAd(this, "INTERSTITIAL_PLACEMENT_ID");
        downloadsInterstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {

                Intent li = new Intent(AVLINK_MAIN_Actvity.this, download_video_activity.class);
                startActivity(li);

            }

            @Override
            public void onError(Ad ad, AdError adError) {

            }

            @Override
            public void onAdLoaded(Ad ad) {
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });
        downloadsInterstitialAd.loadAd();

        toolbar = this.findViewById(R.id.tool);

        T_view_Help = this.findViewById(R.id.no_history);


        web_viw = this.findViewById(R.id.history_web_view);

        // getArrayList returns an empty list instead of null when nothing is stored, so the list
        // branch below runs even with no saved history.
        Oblevex_link.wb_lst = getArrayList("savedataforhiistory");

        // The adapter wraps the list instance that onPageFinished edits in place, so
        // notifyDataSetChanged is enough to refresh rows after each visit.
        historyAdapter = new oblevex_weblist_adapter(AVLINK_MAIN_Actvity.this, R.layout.history_row, Oblevex_link.wb_lst);

        if (Oblevex_link.wb_lst == null) {
            T_view_Help.setVisibility(View.VISIBLE);
            l_view.setVisibility(View.GONE);
        } else {
            T_view_Help.setVisibility(View.GONE);
            l_view.setVisibility(View.VISIBLE);
            historyAdapter.notifyDataSetChanged();

            l_view.setAdapter(historyAdapter);
        }

        // JavaScript and DOM storage let script-heavy sites work. Wide viewport with overview mode
        // fits pages to the screen width. Geolocation data goes into the app-private "geolocation"
        // directory.
        WebSettings settings = web_viw.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        settings.setGeolocationEnabled(true);
        settings.setGeolocationDatabasePath(getDir("geolocation", MODE_PRIVATE).getPath());
        settings.setPluginState(WebSettings.PluginState.ON);
        settings.setUseWideViewPort(true);
        // Pages cannot open new windows by script, so navigation stays inside this WebView.
        settings.setJavaScriptCanOpenWindowsAutomatically(false);
        settings.setBuiltInZoomControls(true);
        settings.setDomStorageEnabled(true);
        web_viw.requestFocus();
        web_viw.requestFocusFromTouch();
        // The custom client keeps navigation in this view and drives history recording and media
        // detection; the chrome client is the plain default.
        web_viw.setWebViewClient(new MyWebViewClient());
        web_viw.setWebChromeClient(new WebChromeClient());



        entre_url = findViewById(R.id.enter_text);
        entre_url.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent keyEvent) {
                // Only the GO action navigates; returning false lets the default editor handling
                // continue.
                if (actionId == EditorInfo.IME_ACTION_GO) gotoURL();
                return false;
            }
        });

         btn_go = this.findViewById(R.id.go_load);
        btn_go.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The ad load starts before navigation, but the ad appears only later, when
                // onAdLoaded fires.
                showInterstitialAds();
                linearLayout.setVisibility(View.GONE);
                relativeLayout.setVisibility(View.GONE);
                l_view.setVisibility(View.GONE);
                gotoURL();
            }
        });
        // Runs once per activity creation; its fields are filled whenever the reply arrives,
        // independently of the UI setup.
        new loadServerData().execute();

        img_facebook = this.findViewById(R.id.face1);
        // Each shortcut below follows the same steps: request an interstitial, hide the home views
        // and help text, show the browser and load one fixed site.
        img_facebook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showInterstitialAds();
                linearLayout.setVisibility(View.GONE);
                relativeLayout.setVisibility(View.GONE);
                T_view_Help.setVisibility(View.GONE);
                web_viw.setVisibility(View.VISIBLE);
                l_view.setVisibility(View.GONE);
                web_viw.loadUrl("http://www.facebook.com/login/");
            }
        });

        img_insta = this.findViewById(R.id.in4);
        img_insta.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showInterstitialAds();

                linearLayout.setVisibility(View.GONE);
                relativeLayout.setVisibility(View.GONE);
                T_view_Help.setVisibility(View.GONE);
                web_viw.setVisibility(View.VISIBLE);
                l_view.setVisibility(View.GONE);
                web_viw.loadUrl("https://www.instagram.com/");
            }
        });
        img_vimeo = this.findViewById(R.id.vmo5);
        img_vimeo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showInterstitialAds();
                linearLayout.setVisibility(View.GONE);
                relativeLayout.setVisibility(View.GONE);
                T_view_Help.setVisibility(View.GONE);
                web_viw.setVisibility(View.VISIBLE);
                l_view.setVisibility(View.GONE);
                web_viw.loadUrl("http://vuclip.com/");
            }
        });
        img_daily = this.findViewById(R.id.dal3);
        img_daily.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showInterstitialAds();

                linearLayout.setVisibility(View.GONE);
                relativeLayout.setVisibility(View.GONE);
                T_view_Help.setVisibility(View.GONE);
                web_viw.setVisibility(View.VISIBLE);
                l_view.setVisibility(View.GONE);
                web_viw.loadUrl("https://www.dailymotion.com/");
            }
        });
        img_live = this.findViewById(R.id.live6);
        img_live.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showInterstitialAds();

                linearLayout.setVisibility(View.GONE);
                relativeLayout.setVisibility(View.GONE);
                T_view_Help.setVisibility(View.GONE);
                web_viw.setVisibility(View.VISIBLE);
                l_view.setVisibility(View.GONE);
                web_viw.loadUrl("https://www.liveleak.com/");
            }
        });
        img_tub = this.findViewById(R.id.tub2);
        img_tub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showInterstitialAds();

                linearLayout.setVisibility(View.GONE);
                relativeLayout.setVisibility(View.GONE);
                T_view_Help.setVisibility(View.GONE);
                web_viw.setVisibility(View.VISIBLE);
                l_view.setVisibility(View.GONE);
                web_viw.loadUrl("https://tubidy.mobi/");
            }
        });
    }


    /**
     * interstitialAd needs the null check because it exists only after the first
     * showInterstitialAds call; the other two ads are always created in onCreate.
     */
    @Override
    protected void onDestroy() {
        adView.destroy();
        downloadsInterstitialAd.destroy();
        if (interstitialAd != null) interstitialAd.destroy();
        super.onDestroy();
    }

    /**
     * On API 23 and up it reports the state at call time and, if not granted, asks for write
     * access with request code 1; the user's answer arrives later. Below API 23 it returns true at
     * once.
     */
    public boolean isStoragePermissionGranted() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
                Log.v(TAG, "Permission is granted");
                return true;
            } else {
                Log.v(TAG, "Permission is revoked");
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                return false;
            }
        }
        else { //permission is automatically granted on sdk<23 upon installation
            Log.v(TAG,"Permission is granted");
            return true;
        }
    }
    /**
     * Inflates the menu that holds the download item handled below.
     */
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.star, menu);
        return true;
    }
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        if(id == R.id.btndownload){

            // If the ad is not ready, it opens the downloads screen directly; otherwise the ad's
            // dismiss callback opens it.
            if(downloadsInterstitialAd.isAdLoaded()){
                downloadsInterstitialAd.show();
            }else {

                Intent intent = new Intent(this, download_video_activity.class);
                startActivity(intent);
            }
        }



        return super.onOptionsItemSelected(item);
    }
    /**
     * Checks whether a media URL reports a body before offering it for download. A positive
     * Content-Length returns the URL. A length of 0, or -1 when unknown, returns null and no
     * dialog appears. Any exception while opening the URL or connecting returns the URL anyway, so
     * the dialog still appears on failure.
     */
    private class GetFileSize extends AsyncTask<String, Void, String> {



        @Override
        protected String doInBackground(final String... params) {

            String remoteFile;
            try {
                remoteFile = params[0];
                URL url = new URL(remoteFile);


                int contentLength = 0;
                try {

                    URLConnection urlConnection = url.openConnection();
                    urlConnection.connect();
                    contentLength = urlConnection.getContentLength();
                    // Only HTTP connections are disconnected; other URL schemes leave the
                    // connection as is.
                    if (urlConnection instanceof HttpURLConnection) ((HttpURLConnection) urlConnection).disconnect();

                } catch (Exception e) {

                    e.printStackTrace();
                    return remoteFile;
                }


                if (contentLength > 0)
                    return remoteFile;

                else
                    remoteFile = null;
            } catch (Exception e) {
                e.printStackTrace();
                return params[0];
            }
            return remoteFile;



        }


        @Override
        protected void onPostExecute(String result) {

            // This runs on the UI thread, so it can show the ad and the dialog directly.
            if (result != null) {
                showInterstitialAds();
                showDialogDownload(result);

            }
        }
    }
    /**
     * new File(url).getName() keeps the text after the last slash. For example "/v/clip.mp4?sig=1"
     * gives "clip.mp4?sig=1", and the split at '?' leaves "clip.mp4". A URL ending in a slash
     * gives an empty name, so the whole URL is used before the query is cut.
     */
    private void showDialogDownload(final String url){

        try{
            final File file = new File(url);

            str_v_name = file.getName();

            if(str_v_name == null || str_v_name.length() == 0)
                str_v_name = url;

            str_v_name = str_v_name.split("\\?")[0];
            // Copied into a final local so the dialog keeps this name even if str_v_name is
            // overwritten by a later dialog.
            final String name = str_v_name;

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Confirm Download....");
            builder.setMessage("Do you wants to Download this video?");
            builder.setPositiveButton("yes",
                    new DialogInterface.OnClickListener(){
                        public void onClick(DialogInterface dialog,int which){

                            Toast.makeText(AVLINK_MAIN_Actvity.this, "Downloading: "+name, Toast.LENGTH_LONG).show();
                            // Download starts only on a positive answer; "No" just closes the
                            // dialog.
                            new DownloadFile().execute(url, name);

                        }

                    });
            builder.setNegativeButton("No",
                    new DialogInterface.OnClickListener(){
                        public void onClick(DialogInterface dialog,int which){

                        }
                    });
            builder.create().show();
        }catch(Exception e){
            e.printStackTrace();
        }

    }

    private void downloadManager(String url, String fileName){

        DownloadManager downloadManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
        Uri uri = Uri.parse(url);

        DownloadManager.Request request = new DownloadManager.Request(uri);

        File file = new File(Environment.getExternalStorageDirectory().toString()+video_save_folder);
        file.mkdirs();

        request.setDestinationUri(Uri.fromFile(new File(file,fileName)))
                .setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE|DownloadManager.Request.NETWORK_WIFI)
                .setTitle(fileName)
                .setDescription("Downloading")
                .setMimeType("video/*");

        // Before HONEYCOMB only the running-notification flag exists; newer versions keep the
        // notification visible during the download and after it completes.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            request.setShowRunningNotification(true);
        } else {
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);

        }

        // The returned download id is discarded, so this class cannot track or cancel the download
        // later.
        downloadManager.enqueue(request);

    }

    /**
     * Moves the DownloadManager call off the UI thread; the actual transfer is done by the system
     * service, and the result is always null.
     */
    private class DownloadFile extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... params) {

            downloadManager(params[0], params[1]);

            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
        }
    }
    /**
     * There are three cases. If the WebView can go back, it goes back. If the browser is showing,
     * it returns to the home layout, loads an empty URL and clears the address box. If home is
     * already showing, it opens Close_Activity instead of finishing. MyWebViewClient clears
     * history on every resource and page load, so the first case seldom applies.
     */
    public void onBackPressed() {

        if (web_viw.canGoBack()) {
            web_viw.goBack();

        } else {
            if (web_viw.getVisibility() == View.GONE){
                Intent li = new Intent(AVLINK_MAIN_Actvity.this, Close_Activity.class);
                startActivity(li);
            }
            else{
                linearLayout.setVisibility(View.VISIBLE);
                relativeLayout.setVisibility(View.VISIBLE);
                T_view_Help.setVisibility(View.VISIBLE);
                web_viw.setVisibility(View.GONE);
                web_viw.loadUrl("");

                entre_url.setText(null);
                l_view.setVisibility(View.VISIBLE);

                // Decides the final visibility of the help text and the list, replacing the
                // settings made just above.
                if (Oblevex_link.wb_lst == null) {
                    T_view_Help.setVisibility(View.VISIBLE);
                    l_view.setVisibility(View.GONE);
                } else {
                    T_view_Help.setVisibility(View.GONE);
                    l_view.setVisibility(View.VISIBLE);
                }

            }
        }
    }

    /**
     * Serialises the whole list with Gson under the given key; apply writes asynchronously, so the
     * call returns before the data reaches disk.
     */
    public void saveArrayList(ArrayList<webview_listvw> list, String key){
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        SharedPreferences.Editor editor = prefs.edit();
        Gson gson = new Gson();
        String json = gson.toJson(list);
        editor.putString(key, json);
        editor.apply();
    }

    /**
     * A missing key gives a null JSON string, so fromJson returns null, Arrays.asList then throws,
     * and the catch leaves the empty list to be returned.
     */
    public ArrayList<webview_listvw> getArrayList(String key){
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        Gson gson = new Gson();
        String json = prefs.getString(key,null);
        ArrayList<webview_listvw> arrayList = new ArrayList<>();
        webview_listvw[] scanArray =  gson.fromJson(json,webview_listvw[].class);
        try {
            arrayList = new ArrayList<>(Arrays.asList(scanArray));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return arrayList;
    }
    public final class MyWebViewClient extends WebViewClient {

        private boolean flag;

        /**
         * Runs for every resource the page loads. The extension is taken from the URL and turned
         * into a MIME type by guessing from a dummy file name, so "/a.mp4" gives "mp4", then
         * "video/mp4", and starts a size probe. Each matching resource starts its own probe, so
         * one page can raise several dialogs.
         */
        @Override
        public final void onLoadResource(WebView view, String url) {

            // Clearing history on every resource keeps canGoBack false in most cases, which
            // affects onBackPressed.
            view.clearHistory();
            super.onLoadResource(view, url);
            try {

                String extension = MimeTypeMap.getFileExtensionFromUrl(url);

                if (extension != null) {

                    String mimeType = URLConnection
                            .guessContentTypeFromName("placeholder." + extension);

                    // Any resource from the excluded host only shows the toast; its media is never
                    // probed.
                    if (mimeType != null && !url.contains("youtube.com")) {

                        if (mimeType.contains("video")
                                || mimeType.contains("audio")) {
                            new GetFileSize().execute(url);
                        }
                    }  else if (url.contains("youtube.com")) {

                        Toast.makeText(AVLINK_MAIN_Actvity.this, "Can't download Video from Youtube!", Toast.LENGTH_LONG).show();

                    }
                }
            } catch (Exception e) {

                e.printStackTrace();
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Pages on the excluded host are replaced by a fixed site at once; all other pages
            // mirror their original URL into the address box.
            if (url != null && (url.indexOf("youtube.com") >= 0)) {
                view.loadUrl("http://m.vuclip.com/");
                super.onLoadResource(view, url);

            } else {

                entre_url.setText(view.getOriginalUrl());
            }
        }


        @Override
        public void onPageFinished(WebView view, String url) {
            view.clearHistory();
            super.onPageFinished(view, url);

            String m_title = view.getTitle();

            // Each titled page is recorded, except the blank placeholder; revisiting a URL adds it
            // again rather than moving it.
            if (m_title != null && !m_title.equals("about:blank")) {

                historyEntry = new webview_listvw();
                historyEntry.setUrl(url);
                historyEntry.setTitle(m_title);

                // The list is kept newest-first and capped at 20. Reversing puts the oldest entry
                // at index 0. At exactly 20 entries that oldest one is removed, then the new entry
                // is appended. Example without the cap: [C,B,A] becomes [A,B,C], then [A,B,C,D].
                if ((Oblevex_link.wb_lst != null)& (Oblevex_link.wb_lst.size() == 20) ) {

                    Collections.reverse(Oblevex_link.wb_lst);
                    Oblevex_link.wb_lst.remove(0);
                    Oblevex_link.wb_lst.add(historyEntry);
                } else {
                    Collections.reverse(Oblevex_link.wb_lst);
                    Oblevex_link.wb_lst.add(historyEntry);
                }

                // Reversing back puts the new entry first, so [A,B,C,D] becomes [D,C,B,A], which
                // matches the order the adapter shows.
                Collections.reverse(Oblevex_link.wb_lst);

                historyAdapter.notifyDataSetChanged();
                // Saved after every recorded page, so the stored history is always the current
                // in-memory list.
                saveArrayList(Oblevex_link.wb_lst,"savedataforhiistory");

                if (url != null && (url.indexOf("youtube.com") >= 0)) {

                    super.onLoadResource(view, url);
                } else {

                    entre_url.setText(view.getOriginalUrl());
                }

            }

        }
    }
}
