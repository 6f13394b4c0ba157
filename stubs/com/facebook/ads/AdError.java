// Stand-in for Facebook Audience Network's AdError: the error a failed ad load reports (code and message).
package com.facebook.ads;

public class AdError {

    /** The SDK's AdError.NETWORK_ERROR_CODE: the ad request could not reach the network. */
    public static final int NETWORK_ERROR_CODE = 1000;

    private final int errorCode;
    private final String errorMessage;

    public AdError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    @Override
    public String toString() {
        return "AdError{code=" + errorCode + ", message='" + errorMessage + "'}";
    }
}
