// Stands in for AdMob's AdLoader (native ads). The app only declares a field of this type.
package com.google.android.gms.ads;

public class AdLoader {
}
