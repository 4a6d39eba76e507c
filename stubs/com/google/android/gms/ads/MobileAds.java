package com.google.android.gms.ads;

import android.content.Context;

/**
 * Plain stand-in for Google Mobile Ads, an ad service that no registry here serves: it loads and
 * shows no ad, so the app runs as it does while no ad has been filled.
 */
public class MobileAds {

    /**
     * Empty here; the library starts its SDK.
     */
    public static void initialize(Context context, String applicationCode) {
    }
}
