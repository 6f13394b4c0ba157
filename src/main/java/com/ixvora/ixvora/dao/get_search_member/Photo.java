/*
 * Holds one photo's id, slot, three URLs and aspect ratio as Gson reads them, and round-trips them
 * through a Parcel, with writeToParcel and the Parcel constructor using the same field order. Only
 * getters are exposed, and the URLs are returned as received, with no check on their format.
 */
package com.ixvora.ixvora.dao.get_search_member;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A member photo in its large, small and cropped sizes. position is its slot, 0 to 5, where 0 is
 * the main photo; ratio is width over height. Parcelable because it travels inside MemberListData
 * and in photo lists handed to other screens.
 */
public class Photo implements Parcelable {
    private @Expose
    @SerializedName("id")
    Integer id;
    private @Expose
    @SerializedName("position")
    Integer position;
    private @Expose
    @SerializedName("url_large")
    String urlLarge;
    private @Expose
    @SerializedName("url_small")
    String urlSmall;
    private @Expose
    @SerializedName("url_crop")
    String urlCrop;
    /**
     * Width over height, so a 1080 by 1350 photo gives 0.8. It is boxed, so a missing ratio is
     * null and callers must handle that.
     */
    private @Expose
    @SerializedName("ratio")
    Float ratio;

    public Photo() {
    }

    /**
     * Mirrors writeToParcel: two values, then three strings, then one value. readValue restores a
     * null id, position or ratio as null.
     */
    protected Photo(Parcel in) {
        id = (Integer) in.readValue(Integer.class.getClassLoader());
        position = (Integer) in.readValue(Integer.class.getClassLoader());
        urlLarge = in.readString();
        urlSmall = in.readString();
        urlCrop = in.readString();
        ratio = (Float) in.readValue(Float.class.getClassLoader());
    }

    public static final Creator<Photo> CREATOR = new Creator<Photo>() {
        @Override
        public Photo createFromParcel(Parcel in) {
            return new Photo(in);
        }

        @Override
        public Photo[] newArray(int size) {
            return new Photo[size];
        }
    };

    public Integer getId() {
        return id;
    }

    public Integer getPosition() {
        return position;
    }

    /**
     * getUrl_large, getUrl_small and getUrl_crop return the raw URL strings, which are null when
     * the key was absent.
     */
    public String getUrl_large() {
        return urlLarge;
    }

    public String getUrl_small() {
        return urlSmall;
    }

    public String getUrl_crop() {
        return urlCrop;
    }

    public Float getRatio() {
        return ratio;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(id);
        dest.writeValue(position);
        dest.writeString(urlLarge);
        dest.writeString(urlSmall);
        dest.writeString(urlCrop);
        dest.writeValue(ratio);
    }
}
