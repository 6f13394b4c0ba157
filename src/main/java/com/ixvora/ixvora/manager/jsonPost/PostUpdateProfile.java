/*
 * Carries a profile update in Gson-annotated fields, all filled by one positional constructor,
 * with getter and setter pairs for only five ids. writeToParcel flattens the same object into a
 * Parcel, and the Parcel constructor rebuilds it. That constructor must read the nineteen fields
 * in the order they were written. The access token is taken as an argument rather than inherited
 * from PostAccessToken, so callers must supply it.
 */
package com.ixvora.ixvora.manager.jsonPost;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ixvora.ixvora.dao.get_user_profile.UniversityItem;

import java.util.ArrayList;
import java.util.List;

/**
 * A profile update, with the same keys as the profile form sends; null values are left out.
 * is_register is 1 when the update comes from the complete-profile steps opened from the profile
 * banner. Parcelable because each sign-up step hands it to the next in its arguments.
 */
public class PostUpdateProfile implements Parcelable {
    /**
     * Set only from the constructor argument; nothing in this class fills it from the logged-in
     * user.
     */
    private @Expose
    @SerializedName("access_token")
    String accessToken;
    private @Expose
    @SerializedName("hobby_ids")
    List<Integer> hobbyIds;
    private @Expose
    @SerializedName("movie_ids")
    List<Integer> movieIds;
    private @Expose
    @SerializedName("music_ids")
    List<Integer> musicIds;
    private @Expose
    @SerializedName("introduce")
    String introduce;
    private @Expose
    @SerializedName("country_id")
    Integer countryId;
    private @Expose
    @SerializedName("province_id")
    Integer provinceId;
    private @Expose
    @SerializedName("education_id")
    Integer educationId;
    private @Expose
    @SerializedName("job_id")
    Integer jobId;
    private @Expose
    @SerializedName("salary_id")
    Integer salaryId;
    private @Expose
    @SerializedName("shape_id")
    Integer shapeId;
    private @Expose
    @SerializedName("skin_id")
    Integer skinId;
    private @Expose
    @SerializedName("height")
    Integer height;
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
    String birthdate;
    private @Expose
    @SerializedName("schools")
    List<UniversityItem> schools;
    private @Expose
    @SerializedName("is_register")
    Integer isRegister;

    /**
     * Assigns all nineteen arguments in declaration order. Many neighbouring parameters are
     * Integers, so swapping two, such as jobId and salaryId, still compiles and sends the wrong
     * values. Pass null for any field the update should not include.
     */
    public PostUpdateProfile(String accessToken,
                             List<Integer> hobbyIds,
                             List<Integer> movieIds,
                             List<Integer> musicIds,
                             String introduce,
                             Integer countryId,
                             Integer provinceId,
                             Integer educationId,
                             Integer jobId,
                             Integer salaryId,
                             Integer shapeId,
                             Integer skinId,
                             Integer height,
                             String displayName,
                             Integer genderId,
                             Integer isLgbt,
                             String birthdate,
                             List<UniversityItem> schools,
                             Integer isRegister) {
        this.accessToken = accessToken;
        this.hobbyIds = hobbyIds;
        this.movieIds = movieIds;
        this.musicIds = musicIds;
        this.introduce = introduce;
        this.countryId = countryId;
        this.provinceId = provinceId;
        this.educationId = educationId;
        this.jobId = jobId;
        this.salaryId = salaryId;
        this.shapeId = shapeId;
        this.skinId = skinId;
        this.height = height;
        this.displayName = displayName;
        this.genderId = genderId;
        this.isLgbt = isLgbt;
        this.birthdate = birthdate;
        this.schools = schools;
        this.isRegister = isRegister;
    }

    /**
     * Reads in writeToParcel's order. The three id lists were written with writeValue, which
     * Parcel reads back as an ArrayList, hence the unchecked casts. The class loader argument lets
     * the Integer elements be resolved.
     */
    @SuppressWarnings("unchecked")
    protected PostUpdateProfile(Parcel in) {
        accessToken = in.readString();
        hobbyIds = (ArrayList<Integer>) in.readValue(Integer.class.getClassLoader());
        movieIds = (ArrayList<Integer>) in.readValue(Integer.class.getClassLoader());
        musicIds = (ArrayList<Integer>) in.readValue(Integer.class.getClassLoader());
        introduce = in.readString();
        countryId = (Integer) in.readValue(Integer.class.getClassLoader());
        provinceId = (Integer) in.readValue(Integer.class.getClassLoader());
        educationId = (Integer) in.readValue(Integer.class.getClassLoader());
        jobId = (Integer) in.readValue(Integer.class.getClassLoader());
        salaryId = (Integer) in.readValue(Integer.class.getClassLoader());
        shapeId = (Integer) in.readValue(Integer.class.getClassLoader());
        skinId = (Integer) in.readValue(Integer.class.getClassLoader());
        height = (Integer) in.readValue(Integer.class.getClassLoader());
        displayName = in.readString();
        genderId = (Integer) in.readValue(Integer.class.getClassLoader());
        isLgbt = (Integer) in.readValue(Integer.class.getClassLoader());
        birthdate = in.readString();
        // schools uses the typed-list pair with UniversityItem.CREATOR, so its elements must be
        // Parcelable. A null list written by writeTypedList comes back null.
        schools = in.createTypedArrayList(UniversityItem.CREATOR);
        isRegister = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    /**
     * The static CREATOR that Parcelable requires; it rebuilds the object through the Parcel
     * constructor.
     */
    public static final Creator<PostUpdateProfile> CREATOR = new Creator<PostUpdateProfile>() {
        @Override
        public PostUpdateProfile createFromParcel(Parcel in) {
            return new PostUpdateProfile(in);
        }

        @Override
        public PostUpdateProfile[] newArray(int size) {
            return new PostUpdateProfile[size];
        }
    };

    /**
     * Only educationId, jobId, salaryId, shapeId and skinId have accessors, named after their JSON
     * keys. Every other field can be set only through the constructor.
     */
    public Integer getEducation_id() {
        return educationId;
    }

    public void setEducation_id(Integer educationId) {
        this.educationId = educationId;
    }

    public Integer getJob_id() {
        return jobId;
    }

    public void setJob_id(Integer jobId) {
        this.jobId = jobId;
    }

    public Integer getSalary_id() {
        return salaryId;
    }

    public void setSalary_id(Integer salaryId) {
        this.salaryId = salaryId;
    }

    public Integer getShape_id() {
        return shapeId;
    }

    public void setShape_id(Integer shapeId) {
        this.shapeId = shapeId;
    }

    public Integer getSkin_id() {
        return skinId;
    }

    public void setSkin_id(Integer skinId) {
        this.skinId = skinId;
    }

    /**
     * Returns 0 because no field is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(accessToken);
        dest.writeValue(hobbyIds);
        dest.writeValue(movieIds);
        dest.writeValue(musicIds);
        dest.writeString(introduce);
        dest.writeValue(countryId);
        dest.writeValue(provinceId);
        dest.writeValue(educationId);
        dest.writeValue(jobId);
        dest.writeValue(salaryId);
        dest.writeValue(shapeId);
        dest.writeValue(skinId);
        dest.writeValue(height);
        dest.writeString(displayName);
        dest.writeValue(genderId);
        dest.writeValue(isLgbt);
        dest.writeString(birthdate);
        dest.writeTypedList(schools);
        dest.writeValue(isRegister);
    }
}
