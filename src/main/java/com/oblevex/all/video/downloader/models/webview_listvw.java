package com.oblevex.all.video.downloader.models;

/**
 * One browsing history entry: the page's title and address. Gson stores the list of them.
 */
public class webview_listvw {

    private String title;
    private String url;

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return this.url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
