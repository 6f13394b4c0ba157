package com.ixvora.ixvora.dao.get_search_member;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The chance of a match with the member, as a fraction: 0.456 shows as 46%. items compare the
 * fields it is based on. Parcelable because it travels inside MemberListData.
 */
public class Chance implements Parcelable {
    private @Expose
    @SerializedName("overall")
    Double overall;
    private @Expose
    @SerializedName("items")
    List<CompareItem> items;

    public Chance() {
    }

    protected Chance(Parcel in) {
        overall = (Double) in.readValue(Double.class.getClassLoader());
        items = in.createTypedArrayList(CompareItem.CREATOR);
    }

    public static final Creator<Chance> CREATOR = new Creator<Chance>() {
        @Override
        public Chance createFromParcel(Parcel in) {
            return new Chance(in);
        }

        @Override
        public Chance[] newArray(int size) {
            return new Chance[size];
        }
    };

    public Double getOverall() {
        return overall;
    }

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
