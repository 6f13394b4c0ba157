/*
 * Carries the OTP outcome back as a Parcelable: error and token are set once by the constructor,
 * written by writeToParcel and restored in the same order by the Parcel constructor through
 * CREATOR.
 */
package com.ixvora.ixvora.dao;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What the OTP screen returns under RESULT_KEY: the verified token, or an error flag.
 */
public class VerifyOTPResult implements Parcelable {
    public static final String RESULT_KEY = "VerifyOTPResult";

    private boolean error;
    private String token;

    public VerifyOTPResult(boolean error, String token) {
        this.error = error;
        this.token = token;
    }

    protected VerifyOTPResult(Parcel in) {
        // The boolean travels as one byte, 1 for true and 0 for false, so any nonzero byte reads
        // back as an error.
        error = in.readByte() != 0;
        token = in.readString();
    }

    public static final Creator<VerifyOTPResult> CREATOR = new Creator<VerifyOTPResult>() {
        @Override
        public VerifyOTPResult createFromParcel(Parcel in) {
            return new VerifyOTPResult(in);
        }

        @Override
        public VerifyOTPResult[] newArray(int size) {
            return new VerifyOTPResult[size];
        }
    };

    public boolean isError() {
        return error;
    }

    public String getToken() {
        return token;
    }

    @Override
    public int describeContents() {
        // Returns 0 since no file descriptors are included.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (error ? 1 : 0));
        dest.writeString(token);
    }
}
