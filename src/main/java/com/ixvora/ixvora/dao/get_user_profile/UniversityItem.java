/*
 * Holds one school as an id and title pair that Gson reads and writes through the @Expose fields,
 * and passes it through a Parcel id first, then title. Setters let code build a school by hand,
 * such as one typed by the user with a title and a null id.
 */
package com.ixvora.ixvora.dao.get_user_profile;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One of the user's schools. A school typed by the user has no id. Parcelable because it travels
 * inside PostUpdateProfile.
 */
public class UniversityItem implements Parcelable {
    private @Expose
    @SerializedName("id")
    Integer id;
    private @Expose
    @SerializedName("title")
    String title;

    public UniversityItem() {
    }

    /**
     * readValue returns null where writeValue wrote null, so a typed school keeps its null id
     * instead of becoming 0.
     */
    protected UniversityItem(Parcel in) {
        id = (Integer) in.readValue(Integer.class.getClassLoader());
        title = in.readString();
    }

    public static final Creator<UniversityItem> CREATOR = new Creator<UniversityItem>() {
        @Override
        public UniversityItem createFromParcel(Parcel in) {
            return new UniversityItem(in);
        }

        @Override
        public UniversityItem[] newArray(int size) {
            return new UniversityItem[size];
        }
    };

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Must stay in step with the Parcel constructor: id as a tagged value first, then title as a
     * string.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(id);
        dest.writeString(title);
    }
}
