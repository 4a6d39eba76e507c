package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Plain stand-in for Google Mobile Ads' banner (see MobileAds): a view that a layout can hold and
 * that never fills, so its listener is never called.
 */
public class AdView extends View {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest request) {
    }

    /**
     * Dropped here; the library keeps and calls it.
     */
    public void setAdListener(AdListener listener) {
    }
}
