package com.ixvora.ixvora.manager.jsonPost;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Asks for the horoscope indexes of a birth date given as "yyyyMMdd".
 */
public class PostBirthDateHoro extends PostAccessToken {
    private @Expose
    @SerializedName("birthdate")
    String birthDate;

    public PostBirthDateHoro(String birthDate) {
        this.birthDate = birthDate;
    }
}
