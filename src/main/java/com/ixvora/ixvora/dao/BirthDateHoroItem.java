package com.ixvora.ixvora.dao;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The horoscope indexes for a birth date, with the same keys as in User.
 */
public class BirthDateHoroItem {
    private @Expose
    @SerializedName("zodiac")
    Integer zodiac;
    private @Expose
    @SerializedName("chinese_zodiac")
    Integer chineseZodiac;
    private @Expose
    @SerializedName("day_of_week")
    Integer dayOfWeek;

    public Integer getZodiac() {
        return zodiac;
    }

    public Integer getChineseZodiac() {
        return chineseZodiac;
    }

    public Integer getDayOfWeek() {
        return dayOfWeek;
    }
}
