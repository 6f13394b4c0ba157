// Stand-in for Google Mobile Ads' LoadAdError: the error a failed ad load reports (code, message, domain).
package com.google.android.gms.ads;

public final class LoadAdError {

    /** The SDK's AdRequest.ERROR_CODE_NETWORK_ERROR: the ad request could not reach an ad server. */
    public static final int ERROR_CODE_NETWORK_ERROR = 2;

    private final int code;
    private final String message;
    private final String domain;

    public LoadAdError(int code, String message, String domain) {
        this.code = code;
        this.message = message;
        this.domain = domain;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "LoadAdError{code=" + code + ", message='" + message + "', domain='" + domain + "'}";
    }
}
