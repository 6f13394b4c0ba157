/*
 * Holds the sign-up answers in Gson-annotated fields, so one object is both the request body and
 * the value passed between steps in a Parcel. Each step fills its part through setters.
 * writeToParcel and the Parcel constructor must list the fields in the same order: a Parcel has no
 * keys, and a mismatch would shift values into the wrong fields. Unlike the PostAccessToken
 * bodies, it carries no access token.
 */
package com.ixvora.ixvora.manager.jsonPost;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The answers collected by the sign-up steps, with the verified phone that registers. Parcelable
 * because each step hands it to the next in its arguments. gender_id is 1 male or 2 female;
 * is_lgbt is 1 or 0; birthdate is "yyyyMMdd"; token is the sms token proving the phone number
 * and login_type the kind of login it came from.
 */
public class PostRegister implements Parcelable {
    private @Expose
    @SerializedName("display_name")
    String displayName;
    private @Expose
    @SerializedName("gender_id")
    Integer genderId;
    private @Expose
    @SerializedName("is_lgbt")
    Integer isLgbt;
    private @Expose
    @SerializedName("birthdate")
    String birthDate;
    private @Expose
    @SerializedName("country_id")
    Integer countryId;
    private @Expose
    @SerializedName("province_id")
    Integer provinceId;
    private @Expose
    @SerializedName("password")
    String password;
    private @Expose
    @SerializedName("phone_number")
    String phoneNumber;
    private @Expose
    @SerializedName("token")
    String smsToken;
    private @Expose
    @SerializedName("login_type")
    String loginType;
    private @Expose
    @SerializedName("language")
    String language;

    public PostRegister() {
    }

    /**
     * Rebuilds the object in exactly the order writeToParcel wrote it: eleven values, with strings
     * read by readString and Integers by readValue.
     */
    protected PostRegister(Parcel in) {
        displayName = in.readString();
        // readValue keeps a null Integer written by writeValue as null. readInt only yields a
        // primitive, so it cannot return null.
        genderId = (Integer) in.readValue(Integer.class.getClassLoader());
        isLgbt = (Integer) in.readValue(Integer.class.getClassLoader());
        birthDate = in.readString();
        countryId = (Integer) in.readValue(Integer.class.getClassLoader());
        provinceId = (Integer) in.readValue(Integer.class.getClassLoader());
        password = in.readString();
        phoneNumber = in.readString();
        smsToken = in.readString();
        loginType = in.readString();
        language = in.readString();
    }

    /**
     * CREATOR is the static field Android looks up to rebuild the object from a Bundle or Intent.
     * It delegates to the Parcel constructor or allocates an array.
     */
    public static final Creator<PostRegister> CREATOR = new Creator<PostRegister>() {
        @Override
        public PostRegister createFromParcel(Parcel in) {
            return new PostRegister(in);
        }

        @Override
        public PostRegister[] newArray(int size) {
            return new PostRegister[size];
        }
    };

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public Integer getGenderId() {
        return genderId;
    }

    public void setGenderId(Integer genderId) {
        this.genderId = genderId;
    }

    public Integer getIsLgbt() {
        return isLgbt;
    }

    public void setIsLgbt(Integer isLgbt) {
        this.isLgbt = isLgbt;
    }

    public String getBirthDate() {
        return birthDate;
    }

    public void setBirthDate(String birthDate) {
        this.birthDate = birthDate;
    }

    public Integer getCountryId() {
        return countryId;
    }

    public void setCountryId(Integer countryId) {
        this.countryId = countryId;
    }

    public Integer getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(Integer provinceId) {
        this.provinceId = provinceId;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getSmsToken() {
        return smsToken;
    }

    public void setSmsToken(String smsToken) {
        this.smsToken = smsToken;
    }

    public String getLoginType() {
        return loginType;
    }

    public void setLoginType(String loginType) {
        this.loginType = loginType;
    }

    /**
     * language has a setter but no getter, so it is only read by Gson when sending and by
     * writeToParcel.
     */
    public void setLanguage(String language) {
        this.language = language;
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(displayName);
        dest.writeValue(genderId);
        dest.writeValue(isLgbt);
        dest.writeString(birthDate);
        dest.writeValue(countryId);
        dest.writeValue(provinceId);
        dest.writeString(password);
        dest.writeString(phoneNumber);
        dest.writeString(smsToken);
        dest.writeString(loginType);
        dest.writeString(language);
    }
}
