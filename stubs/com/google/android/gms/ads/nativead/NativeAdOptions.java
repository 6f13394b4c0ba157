// Stand-in for Google Mobile Ads' NativeAdOptions: native-ad request options built by NativeAdOptions.Builder (none are set by the app).
package com.google.android.gms.ads.nativead;

public final class NativeAdOptions {

    private NativeAdOptions() {
    }

    public static final class Builder {
        public NativeAdOptions build() {
            return new NativeAdOptions();
        }
    }
}
