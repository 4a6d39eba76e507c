package com.google.android.gms.ads;

/**
 * Plain stand-in for Google Mobile Ads' listener (see MobileAds): the stand-in ads never call it.
 */
public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdClosed() {
    }
}
