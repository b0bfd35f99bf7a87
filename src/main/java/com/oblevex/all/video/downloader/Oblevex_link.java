package com.oblevex.all.video.downloader;

import com.oblevex.all.video.downloader.models.webview_listvw;

import java.util.ArrayList;

/**
 * Holds the browsing history, newest first, that the main screen shows and saves.
 */
public class Oblevex_link {
    public static ArrayList<webview_listvw> wb_lst;
}
