/*
 * Holds one compared field and carries it between screens as a Parcelable: Gson fills it from
 * JSON, writeToParcel flattens it, and the Parcel constructor rebuilds it, reading title, owner,
 * member and score in the order they were written.
 */
package com.ixvora.ixvora.dao.get_search_member;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One field compared between the user and the member: the user's value (owner), the
 * member's value and how well they fit, as a fraction.
 */
public class CompareItem implements Parcelable {
    private @Expose
    @SerializedName("title")
    String title;
    private @Expose
    @SerializedName("owner")
    String owner;
    private @Expose
    @SerializedName("member")
    String member;
    private @Expose
    @SerializedName("score")
    Double score;

    public CompareItem() {
    }

    protected CompareItem(Parcel in) {
        title = in.readString();
        owner = in.readString();
        member = in.readString();
        // readValue pairs with writeValue, so a null score survives the round trip; reading a
        // primitive double could not carry null.
        score = (Double) in.readValue(Double.class.getClassLoader());
    }

    /**
     * Chance uses this creator to rebuild its items list with createTypedArrayList.
     */
    public static final Creator<CompareItem> CREATOR = new Creator<CompareItem>() {
        @Override
        public CompareItem createFromParcel(Parcel in) {
            return new CompareItem(in);
        }

        @Override
        public CompareItem[] newArray(int size) {
            return new CompareItem[size];
        }
    };

    public String getTitle() {
        return title;
    }

    public String getOwner() {
        return owner;
    }

    public String getMember() {
        return member;
    }

    public Double getScore() {
        return score;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the Parcel constructor; a new field needs the same position
        // in both.
        dest.writeString(title);
        dest.writeString(owner);
        dest.writeString(member);
        dest.writeValue(score);
    }
}
