// Stand-in for the ad service's SDK, which can't be had here: an ad as the callbacks name it.
package com.facebook.ads;

public interface Ad {
}
