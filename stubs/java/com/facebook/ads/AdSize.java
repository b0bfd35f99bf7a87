// Stand-in for the ad service's SDK, which can't be had here: the banner size the code asks for.
package com.facebook.ads;

public class AdSize {
    public static final AdSize BANNER_HEIGHT_50 = new AdSize();
}
