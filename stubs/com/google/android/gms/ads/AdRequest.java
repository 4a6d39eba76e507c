package com.google.android.gms.ads;

/**
 * Plain stand-in for Google Mobile Ads' ad request (see MobileAds): it carries nothing.
 */
public class AdRequest {

    public static class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
