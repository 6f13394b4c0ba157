/*
 * Holds the overall partner-spec fit and its per-field CompareItem entries as Gson reads them. It
 * passes through a Parcel as one boxed value followed by a typed list, and exposes only getters.
 */
package com.ixvora.ixvora.dao.get_search_member;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * How well the member fits the user's partner spec, as a fraction: 0.456 shows as 46%. items
 * compare each field. Parcelable because it travels inside MemberListData.
 */
public class Spec implements Parcelable {
    private @Expose
    @SerializedName("overall")
    Double overall;
    private @Expose
    @SerializedName("items")
    List<CompareItem> items;

    public Spec() {
    }

    /**
     * Reads overall and then items, the order writeToParcel uses. items come back through
     * CompareItem.CREATOR, and a null list written with writeTypedList returns as null, not as an
     * empty list.
     */
    protected Spec(Parcel in) {
        overall = (Double) in.readValue(Double.class.getClassLoader());
        items = in.createTypedArrayList(CompareItem.CREATOR);
    }

    public static final Creator<Spec> CREATOR = new Creator<Spec>() {
        @Override
        public Spec createFromParcel(Parcel in) {
            return new Spec(in);
        }

        @Override
        public Spec[] newArray(int size) {
            return new Spec[size];
        }
    };

    public Double getOverall() {
        return overall;
    }

    /**
     * Returns the live list, not a copy.
     */
    public List<CompareItem> getItems() {
        return items;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(overall);
        dest.writeTypedList(items);
    }
}
