/*
 * Plain data holder for an app entry: package name, icon name and display name, plus an integer
 * id. second_adapter reads getAppname for the label and getIcon to build the icon URL for each
 * tile. The three-argument constructor leaves id at 0, and the empty one leaves every field at its
 * default.
 */
package com.oblevex.all.video.downloader.models;

public class getapp_link_add {

    String pkname;
    String icon;
    String appname;
    private int id;

    public getapp_link_add() {

    }

    public getapp_link_add(int id, String pkname, String icon, String appname) {
        this.id = id;
        this.pkname = pkname;
        this.icon = icon;
        this.appname = appname;
    }

    public getapp_link_add(String pkname, String icon, String appname) {
        this.pkname = pkname;
        this.icon = icon;
        this.appname = appname;
    }

    public int getID() {
        return this.id;
    }

    public void setID(int id) {
        this.id = id;
    }

    public String getAppname() {
        return this.appname;
    }

    public void setAppName(String appName) {
        this.appname = appName;
    }

    public String getPkName() {
        return this.pkname;
    }

    public void setPkName(String pkname) {
        this.pkname = pkname;
    }

    public String getIcon() {
        return this.icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }
}
