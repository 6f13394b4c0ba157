/*
 * Holds a saved member search as Gson reads it back from JSON. Gson fills each field by reflection
 * from the key named in its SerializedName. There are no setters, so deserialization is the only
 * way the fields get values, and the getters hand them back unchanged.
 */
package com.ixvora.ixvora.dao.read_json_search;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The saved search read back from the JSON of a PostSearchMember, with the keys PostSearchMember
 * writes. gender is 1 male, 2 female or 3 both; lgbt 1 includes LGBT members.
 */
public class ReadJsonData {
    /**
     * Integer rather than int, so a key missing from the JSON leaves null instead of 0. Callers
     * must check for null before unboxing this or any of the other numeric fields.
     */
    private @Expose
    @SerializedName("gender")
    Integer gender;
    private @Expose
    @SerializedName("lgbt")
    Integer lgbt;
    /**
     * age_min and age_max arrive as two separate keys, and nothing here checks that the minimum is
     * at most the maximum. The same holds for the height pair.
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
     * Each id list stays null when its key is absent, while an empty JSON array gives an empty
     * list. A caller has to treat null and empty as separate cases.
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

    /**
     * Returns null when gender was absent from the JSON, so unboxing it directly throws a
     * NullPointerException.
     */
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

    /**
     * Returns the list Gson built itself, so a change a caller makes to it is seen by every later
     * read.
     */
    public List<Integer> getEducationIds() {
        return educationIds;
    }

    public List<Integer> getJobIds() {
        return jobIds;
    }

    public List<Integer> getSalaryIds() {
        return salaryIds;
    }

    public List<Integer> getShapeIds() {
        return shapeIds;
    }

    public List<Integer> getSkinIds() {
        return skinIds;
    }

    public List<Integer> getGlobalRegionIds() {
        return globalRegionIds;
    }

    public List<Integer> getRegionIds() {
        return regionIds;
    }
}
