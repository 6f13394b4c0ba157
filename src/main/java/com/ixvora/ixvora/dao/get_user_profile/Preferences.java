/*
 * Holds a member's partner preferences as Gson reads them and copies them through a Parcel. The
 * scalars and the id lists are all written with writeValue and read back with readValue in one
 * order, so each field that was null stays null. The class offers only getters and keeps no rule
 * between each min and its max; both are stored as received.
 */
package com.ixvora.ixvora.dao.get_user_profile;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * The partner a member looks for: a gender id, whether LGBT members are included (lgbt 1), age
 * and height ranges, and lists of option ids from the register params. Parcelable because it
 * travels inside MemberListData.
 */
public class Preferences implements Parcelable {
    private @Expose
    @SerializedName("gender")
    Integer gender;
    private @Expose
    @SerializedName("lgbt")
    Integer lgbt;
    /**
     * Bounds as sent; one end of a range can be null when the JSON leaves it out.
     */
    private @Expose
    @SerializedName("age_min")
    Integer ageMin;
    private @Expose
    @SerializedName("age_max")
    Integer ageMax;
    private @Expose
    @SerializedName("height_min")
    Integer heightMin;
    private @Expose
    @SerializedName("height_max")
    Integer heightMax;
    /**
     * Option ids, not titles. An absent list stays null rather than empty, so callers check for
     * null before looping.
     */
    private @Expose
    @SerializedName("shapes")
    List<Integer> shapes;
    private @Expose
    @SerializedName("skins")
    List<Integer> skins;
    private @Expose
    @SerializedName("educations")
    List<Integer> educations;
    private @Expose
    @SerializedName("salaries")
    List<Integer> salaries;
    private @Expose
    @SerializedName("jobs")
    List<Integer> jobs;
    private @Expose
    @SerializedName("global_regions")
    List<Integer> globalRegions;
    private @Expose
    @SerializedName("countries")
    List<Integer> countries;
    private @Expose
    @SerializedName("regions")
    List<Integer> regions;

    public Preferences() {
    }

    /**
     * The unchecked casts hold because writeToParcel stored each list with writeValue, which tags
     * it as a list. readValue then builds an ArrayList and reads each element back as an Integer.
     */
    @SuppressWarnings("unchecked")
    protected Preferences(Parcel in) {
        gender = (Integer) in.readValue(Integer.class.getClassLoader());
        lgbt = (Integer) in.readValue(Integer.class.getClassLoader());
        ageMin = (Integer) in.readValue(Integer.class.getClassLoader());
        ageMax = (Integer) in.readValue(Integer.class.getClassLoader());
        heightMin = (Integer) in.readValue(Integer.class.getClassLoader());
        heightMax = (Integer) in.readValue(Integer.class.getClassLoader());
        // For a null list readValue returns null, and the cast passes that null through.
        shapes = (ArrayList<Integer>) in.readValue(Integer.class.getClassLoader());
        skins = (ArrayList<Integer>) in.readValue(Integer.class.getClassLoader());
        educations = (ArrayList<Integer>) in.readValue(Integer.class.getClassLoader());
        salaries = (ArrayList<Integer>) in.readValue(Integer.class.getClassLoader());
        jobs = (ArrayList<Integer>) in.readValue(Integer.class.getClassLoader());
        globalRegions = (ArrayList<Integer>) in.readValue(Integer.class.getClassLoader());
        countries = (ArrayList<Integer>) in.readValue(Integer.class.getClassLoader());
        regions = (ArrayList<Integer>) in.readValue(Integer.class.getClassLoader());
    }

    /**
     * Parcel uses this to rebuild Preferences when reading a MemberListData; newArray only
     * allocates the array.
     */
    public static final Creator<Preferences> CREATOR = new Creator<Preferences>() {
        @Override
        public Preferences createFromParcel(Parcel in) {
            return new Preferences(in);
        }

        @Override
        public Preferences[] newArray(int size) {
            return new Preferences[size];
        }
    };

    public Integer getGender() {
        return gender;
    }

    public Integer getLgbt() {
        return lgbt;
    }

    public Integer getAgeMin() {
        return ageMin;
    }

    public Integer getAgeMax() {
        return ageMax;
    }

    public Integer getHeightMin() {
        return heightMin;
    }

    public Integer getHeightMax() {
        return heightMax;
    }

    public List<Integer> getShapes() {
        return shapes;
    }

    public List<Integer> getSkins() {
        return skins;
    }

    public List<Integer> getEducations() {
        return educations;
    }

    public List<Integer> getSalaries() {
        return salaries;
    }

    public List<Integer> getJobs() {
        return jobs;
    }

    public List<Integer> getGlobalRegions() {
        return globalRegions;
    }

    public List<Integer> getCountries() {
        return countries;
    }

    public List<Integer> getRegions() {
        return regions;
    }

    /**
     * 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(gender);
        dest.writeValue(lgbt);
        dest.writeValue(ageMin);
        dest.writeValue(ageMax);
        dest.writeValue(heightMin);
        dest.writeValue(heightMax);
        // writeValue writes a list tag, the size and each element with its own type tag, which is
        // what lets the constructor's readValue restore the list. Switching to another Parcel call
        // needs the matching read changed as well.
        dest.writeValue(shapes);
        dest.writeValue(skins);
        dest.writeValue(educations);
        dest.writeValue(salaries);
        dest.writeValue(jobs);
        dest.writeValue(globalRegions);
        dest.writeValue(countries);
        dest.writeValue(regions);
    }
}
