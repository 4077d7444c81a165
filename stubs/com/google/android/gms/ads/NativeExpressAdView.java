// Stands in for AdMob's NativeExpressAdView. No ad can load here, so it stays an empty frame.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class NativeExpressAdView extends FrameLayout {
    public NativeExpressAdView(Context context) {
        super(context);
    }

    public NativeExpressAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // The request fails (no ad service here) and no listener is set, so nothing shows.
    public void loadAd(AdRequest adRequest) {
    }
}
