// Stands in for AdMob's banner AdView. No ad can load here, so it stays an empty frame.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    private AdSize adSize;
    private String adUnitId;

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    // The request fails (no ad service here) and no listener is set on banners, so nothing shows.
    public void loadAd(AdRequest adRequest) {
    }

    // Nothing loaded, so nothing to release.
    public void destroy() {
    }
}
