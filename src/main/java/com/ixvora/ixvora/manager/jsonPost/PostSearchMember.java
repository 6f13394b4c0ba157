/*
 * Holds every search filter in a Gson-annotated field set through plain void setters with no
 * defaults, so any field the caller never sets stays null. It does not extend PostAccessToken, so
 * the token must be set through setAccessToken.
 */
package com.ixvora.ixvora.manager.jsonPost;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The member search: search_mode horo, spec, location, top100 or last_register, horo_trait work,
 * money, habit or "", and page, counted from 1. gender is 1 male, 2 female or 3 both; lgbt 1
 * includes LGBT members; a null range end or id list means any. It is also saved as JSON and read
 * back as ReadJsonData, so the keys they share must stay the same in both.
 */
public class PostSearchMember {
    /**
     * Nothing here fills this from UserProfileManager; it stays null until setAccessToken is
     * called.
     */
    private @Expose
    @SerializedName("access_token")
    String accessToken;
    private @Expose
    @SerializedName("search_mode")
    String searchMode;
    private @Expose
    @SerializedName("horo_trait")
    String horoTrait;
    /**
     * A boxed Integer, so an unset page stays null rather than 0.
     */
    private @Expose
    @SerializedName("page")
    Integer page;
    private @Expose
    @SerializedName("gender")
    Integer gender;
    private @Expose
    @SerializedName("lgbt")
    Integer lgbt;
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
     * The setters store each id list by reference. Changing the caller's list after setting it
     * also changes what is sent or saved.
     */
    private @Expose
    @SerializedName("education_ids")
    List<Integer> educationIds;
    private @Expose
    @SerializedName("job_ids")
    List<Integer> jobIds;
    private @Expose
    @SerializedName("salary_ids")
    List<Integer> salaryIds;
    private @Expose
    @SerializedName("shape_ids")
    List<Integer> shapeIds;
    private @Expose
    @SerializedName("skin_ids")
    List<Integer> skinIds;
    private @Expose
    @SerializedName("global_region_ids")
    List<Integer> globalRegionIds;
    private @Expose
    @SerializedName("region_ids")
    List<Integer> regionIds;

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setSearchMode(String searchMode) {
        this.searchMode = searchMode;
    }

    public void setHoroTrait(String horoTrait) {
        this.horoTrait = horoTrait;
    }

    public void setPage(Integer page) {
        this.page = page;
    }

    public void setGender(Integer gender) {
        this.gender = gender;
    }

    public void setLgbt(Integer lgbt) {
        this.lgbt = lgbt;
    }

    public void setAgeMin(Integer ageMin) {
        this.ageMin = ageMin;
    }

    public void setAgeMax(Integer ageMax) {
        this.ageMax = ageMax;
    }

    public void setHeightMin(Integer heightMin) {
        this.heightMin = heightMin;
    }

    public void setHeightMax(Integer heightMax) {
        this.heightMax = heightMax;
    }

    public void setEducationIds(List<Integer> educationIds) {
        this.educationIds = educationIds;
    }

    public void setJobIds(List<Integer> jobIds) {
        this.jobIds = jobIds;
    }

    public void setSalaryIds(List<Integer> salaryIds) {
        this.salaryIds = salaryIds;
    }

    public void setShapeIds(List<Integer> shapeIds) {
        this.shapeIds = shapeIds;
    }

    public void setSkinIds(List<Integer> skinIds) {
        this.skinIds = skinIds;
    }

    public void setGlobalRegionIds(List<Integer> globalRegionIds) {
        this.globalRegionIds = globalRegionIds;
    }

    public void setRegionIds(List<Integer> regionIds) {
        this.regionIds = regionIds;
    }
}
