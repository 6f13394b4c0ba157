/*
 * Carries three strings between screens as a Parcelable: the public constructor sets them,
 * writeToParcel writes them, and the Parcel constructor, reached through CREATOR, reads them back
 * in the same order.
 */
package com.ixvora.ixvora.dao;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The phone number picked on the phone screen, handed to the OTP and password screens. The
 * arguments follow the Account Kit PhoneNumber order.
 */
public class PhoneNumberData implements Parcelable {
    private String countryCode;
    private String nationalNumber;
    private String countryNameCode;

    public PhoneNumberData(String countryCode, String nationalNumber, String countryNameCode) {
        this.countryCode = countryCode;
        this.nationalNumber = nationalNumber;
        this.countryNameCode = countryNameCode;
    }

    /**
     * Reads in exactly the order writeToParcel writes; since all three are plain strings,
     * reordering either side would silently swap fields instead of failing.
     */
    protected PhoneNumberData(Parcel in) {
        countryCode = in.readString();
        nationalNumber = in.readString();
        countryNameCode = in.readString();
    }

    /**
     * The Parcelable contract needs this static CREATOR to rebuild objects from a Parcel and to
     * make typed arrays.
     */
    public static final Creator<PhoneNumberData> CREATOR = new Creator<PhoneNumberData>() {
        @Override
        public PhoneNumberData createFromParcel(Parcel in) {
            return new PhoneNumberData(in);
        }

        @Override
        public PhoneNumberData[] newArray(int size) {
            return new PhoneNumberData[size];
        }
    };

    public String getCountryCode() {
        return countryCode;
    }

    public String getNationalNumber() {
        return nationalNumber;
    }

    public String getCountryNameCode() {
        return countryNameCode;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(countryCode);
        dest.writeString(nationalNumber);
        dest.writeString(countryNameCode);
    }
}
