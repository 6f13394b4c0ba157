// Stand-in for Google Mobile Ads' AdRequest: a request built by AdRequest.Builder; it carries no targeting.
package com.google.android.gms.ads;

public class AdRequest {

    private AdRequest() {
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
