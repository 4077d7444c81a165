// Stands in for AdMob's UnifiedNativeAd. The app only keeps a list of this type; none loads here.
package com.google.android.gms.ads.formats;

public abstract class UnifiedNativeAd {
}
