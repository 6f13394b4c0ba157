/*
 * Holds a horoscope fit score that Gson fills through the @Expose fields, and copies itself into
 * and back out of an Android Parcel so it can travel inside a parent Parcelable. writeToParcel and
 * the Parcel constructor walk the same fields in the same order: the four scores, the four
 * descriptions, the three sign indexes, then the language list. Parcel rebuilds an instance
 * through CREATOR. Once built, an instance offers only getters, so nothing outside Gson and the
 * Parcel constructor fills its fields.
 */
package com.ixvora.ixvora.dao.get_search_member;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * How well the horoscopes of the user and the member fit, as fractions: 0.456 shows as 46%.
 * overall is the whole fit, day, year and chinese the fit by weekday, zodiac and Chinese zodiac,
 * each with its description, and couple_description sums them up. day_of_week, zodiac and
 * chinese_zodiac are the member's signs, as indexes like in BirthDateHoroItem. languages are the
 * language codes the descriptions exist in. Parcelable because it travels inside MemberListData.
 */
public class Horo implements Parcelable {
    /**
     * Boxed Double, so a score missing from the JSON stays null instead of 0.0, and callers must
     * check for null before unboxing.
     */
    private @Expose
    @SerializedName("overall")
    Double overall;
    private @Expose
    @SerializedName("day")
    Double day;
    private @Expose
    @SerializedName("year")
    Double year;
    private @Expose
    @SerializedName("chinese")
    Double chinese;
    private @Expose
    @SerializedName("day_description")
    String dayDescription;
    private @Expose
    @SerializedName("year_description")
    String yearDescription;
    private @Expose
    @SerializedName("chinese_description")
    String chineseDescription;
    private @Expose
    @SerializedName("couple_description")
    String coupleDescription;
    /**
     * Boxed like the scores, so an absent sign index stays null and can't be mistaken for index 0.
     */
    private @Expose
    @SerializedName("day_of_week")
    Integer dayOfWeek;
    private @Expose
    @SerializedName("zodiac")
    Integer zodiac;
    private @Expose
    @SerializedName("chinese_zodiac")
    Integer chineseZodiac;
    private @Expose
    @SerializedName("languages")
    List<String> languages;

    public Horo() {
    }

    /**
     * Reads in exactly the order writeToParcel writes. A Parcel stores no field names, so a read
     * moved or added without the matching write shifts every later value. readValue gives back
     * null where writeValue wrote null, so missing scores and indexes stay null after the round
     * trip.
     */
    protected Horo(Parcel in) {
        overall = (Double) in.readValue(Double.class.getClassLoader());
        day = (Double) in.readValue(Double.class.getClassLoader());
        year = (Double) in.readValue(Double.class.getClassLoader());
        chinese = (Double) in.readValue(Double.class.getClassLoader());
        dayDescription = in.readString();
        yearDescription = in.readString();
        chineseDescription = in.readString();
        coupleDescription = in.readString();
        dayOfWeek = (Integer) in.readValue(Integer.class.getClassLoader());
        zodiac = (Integer) in.readValue(Integer.class.getClassLoader());
        chineseZodiac = (Integer) in.readValue(Integer.class.getClassLoader());
        // createStringArrayList returns null when writeStringList was given null, and an empty
        // list when it was given an empty one.
        languages = in.createStringArrayList();
    }

    /**
     * Parcel and Bundle readers use this to rebuild a Horo; newArray only allocates the array, and
     * its slots start null.
     */
    public static final Creator<Horo> CREATOR = new Creator<Horo>() {
        @Override
        public Horo createFromParcel(Parcel in) {
            return new Horo(in);
        }

        @Override
        public Horo[] newArray(int size) {
            return new Horo[size];
        }
    };

    public Double getOverall() {
        return overall;
    }

    public Double getDay() {
        return day;
    }

    public Double getYear() {
        return year;
    }

    public Double getChinese() {
        return chinese;
    }

    public String getDayDescription() {
        return dayDescription;
    }

    public String getYearDescription() {
        return yearDescription;
    }

    public String getChineseDescription() {
        return chineseDescription;
    }

    public String getCoupleDescription() {
        return coupleDescription;
    }

    public Integer getDayOfWeek() {
        return dayOfWeek;
    }

    public Integer getZodiac() {
        return zodiac;
    }

    public Integer getChineseZodiac() {
        return chineseZodiac;
    }

    public List<String> getLanguages() {
        return languages;
    }

    /**
     * 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Mirror of the Parcel constructor. flags go unused because no nested Parcelable is written.
     * writeValue tags each boxed number with its type, so null and non-null values both
     * round-trip.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(overall);
        dest.writeValue(day);
        dest.writeValue(year);
        dest.writeValue(chinese);
        dest.writeString(dayDescription);
        dest.writeString(yearDescription);
        dest.writeString(chineseDescription);
        dest.writeString(coupleDescription);
        dest.writeValue(dayOfWeek);
        dest.writeValue(zodiac);
        dest.writeValue(chineseZodiac);
        dest.writeStringList(languages);
    }
}
