// Stand-in for the ad service's SDK, which can't be had here: the error that onError would carry.
package com.facebook.ads;

public class AdError {
}
