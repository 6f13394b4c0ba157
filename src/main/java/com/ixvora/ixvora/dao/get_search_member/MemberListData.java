/*
 * Carries one member as Gson reads it from the server JSON through the @Expose fields, and lets
 * screens pass it along as a Parcelable. The Parcel constructor and writeToParcel walk the fields
 * in one fixed order. Photos, chance, horo, spec and preferences go through their own Parcelable
 * code, so the whole nested tree is copied in one call. Unlike the nested types, most fields here
 * have setters, so a holder can change its instance in place. getIsLgbt and getShowVip are the
 * only getters that change a value on the way out; the rest return fields as stored.
 */
package com.ixvora.ixvora.dao.get_search_member;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ixvora.ixvora.dao.get_user_profile.Preferences;

import java.util.ArrayList;
import java.util.List;

/**
 * A member as listed in the feed, in chat rooms and on the detail screen. Parcelable because
 * screens hand it to each other in intents and arguments; the nested photos and scores are
 * Parcelable too.
 */
public class MemberListData implements Parcelable {
    /**
     * Like every number in this class, id is boxed, so a key the JSON leaves out stays null rather
     * than becoming 0.
     */
    private @Expose
    @SerializedName("id")
    Integer id;
    private @Expose
    @SerializedName("display_name")
    String displayName;
    /**
     * Starts empty, as in User, so a member sent without photos still gives a non-null list.
     */
    private @Expose
    @SerializedName("photos")
    List<Photo> photos = new ArrayList<>();
    private @Expose
    @SerializedName("online_status")
    Integer onlineStatus;
    private @Expose
    @SerializedName("gender_id")
    Integer genderId;
    /**
     * Stored raw, null included. writeToParcel copies that null, and only the getter swaps it for
     * 0.
     */
    private @Expose
    @SerializedName("is_lgbt")
    Integer isLgbt;
    private @Expose
    @SerializedName("age")
    Integer age;
    private @Expose
    @SerializedName("height")
    Integer height;
    /**
     * Display titles, not ids: skin, shape, province, country, education, job and salary come
     * already in the member's language.
     */
    private @Expose
    @SerializedName("skin")
    String skin;
    private @Expose
    @SerializedName("shape")
    String shape;
    private @Expose
    @SerializedName("province")
    String province;
    private @Expose
    @SerializedName("country")
    String country;
    /**
     * Boxed; writeValue and readValue keep a null distance as null across a Parcel.
     */
    private @Expose
    @SerializedName("distance")
    Double distance;
    /**
     * School titles.
     */
    private @Expose
    @SerializedName("schools")
    List<String> schools;
    private @Expose
    @SerializedName("education")
    String education;
    private @Expose
    @SerializedName("job")
    String job;
    private @Expose
    @SerializedName("salary")
    String salary;
    /**
     * Nested Parcelables. Each is written with writeParcelable, which records its class name, so a
     * null one comes back null and a non-null one is rebuilt through its own CREATOR.
     */
    private @Expose
    @SerializedName("chance")
    Chance chance;
    private @Expose
    @SerializedName("horo")
    Horo horo;
    private @Expose
    @SerializedName("horo_language")
    String horoLanguage;
    private @Expose
    @SerializedName("spec")
    Spec spec;
    /**
     * A type from the user profile package, reused here so a member's partner wishes are parcelled
     * along with the member.
     */
    private @Expose
    @SerializedName("preferences")
    Preferences preferences;
    private @Expose
    @SerializedName("introduce")
    String introduce;
    /**
     * Comma-separated titles, unlike the id lists in User.
     */
    private @Expose
    @SerializedName("hobbies")
    String hobbies;
    private @Expose
    @SerializedName("movies")
    String movies;
    private @Expose
    @SerializedName("musics")
    String musics;
    /**
     * Verification flags kept as raw Integers with plain getters. Nothing here turns them into
     * booleans the way getShowVip does, so callers compare the values themselves.
     */
    private @Expose
    @SerializedName("verified_photo")
    Integer verifiedPhoto;
    private @Expose
    @SerializedName("verified_phone")
    Integer verifiedPhone;
    private @Expose
    @SerializedName("verified_facebook")
    Integer verifiedFacebook;
    private @Expose
    @SerializedName("verified_idcard")
    Integer verifiedIdCard;
    /**
     * Raw flags returned as is; unlike getShowVip, a null here is not mapped to false.
     */
    private @Expose
    @SerializedName("following")
    Integer following;
    private @Expose
    @SerializedName("matched")
    Integer matched;
    private @Expose
    @SerializedName("matched_date")
    String matchedDate;
    private @Expose
    @SerializedName("unlocked")
    Integer unlocked;
    /**
     * The UTC time of the follow or visit, used to sort the connected-member lists.
     */
    private @Expose
    @SerializedName("action_time")
    String actionTime;
    /**
     * Has a getter but no setter, as does showVip, so only Gson or the Parcel constructor fills
     * it.
     */
    private @Expose
    @SerializedName("disable_block")
    Integer disableBlock;
    private @Expose
    @SerializedName("show_vip")
    Integer showVip;

    /**
     * Used by Gson and by code that builds a member by hand. photos starts as its empty list;
     * every other field starts null.
     */
    public MemberListData() {
    }

    /**
     * Must read in the same order writeToParcel writes. A Parcel stores no names, so a new field
     * needs its write and its read at the same position in both methods. Otherwise every later
     * field is read from the wrong bytes.
     */
    protected MemberListData(Parcel in) {
        id = (Integer) in.readValue(Integer.class.getClassLoader());
        displayName = in.readString();
        // Replaces the empty list from the field initializer. createTypedArrayList gives null when
        // a null list was written, so a member parcelled after setPhotos(null) comes back with
        // null photos.
        photos = in.createTypedArrayList(Photo.CREATOR);
        onlineStatus = (Integer) in.readValue(Integer.class.getClassLoader());
        genderId = (Integer) in.readValue(Integer.class.getClassLoader());
        isLgbt = (Integer) in.readValue(Integer.class.getClassLoader());
        age = (Integer) in.readValue(Integer.class.getClassLoader());
        height = (Integer) in.readValue(Integer.class.getClassLoader());
        skin = in.readString();
        shape = in.readString();
        province = in.readString();
        country = in.readString();
        distance = (Double) in.readValue(Double.class.getClassLoader());
        schools = in.createStringArrayList();
        education = in.readString();
        job = in.readString();
        salary = in.readString();
        // readParcelable loads each nested class by the name writeParcelable stored, using the
        // given class loader, then calls its CREATOR. A null that was written reads back as null.
        chance = in.readParcelable(Chance.class.getClassLoader());
        horo = in.readParcelable(Horo.class.getClassLoader());
        horoLanguage = in.readString();
        spec = in.readParcelable(Spec.class.getClassLoader());
        preferences = in.readParcelable(Preferences.class.getClassLoader());
        introduce = in.readString();
        hobbies = in.readString();
        movies = in.readString();
        musics = in.readString();
        verifiedPhoto = (Integer) in.readValue(Integer.class.getClassLoader());
        verifiedPhone = (Integer) in.readValue(Integer.class.getClassLoader());
        verifiedFacebook = (Integer) in.readValue(Integer.class.getClassLoader());
        verifiedIdCard = (Integer) in.readValue(Integer.class.getClassLoader());
        following = (Integer) in.readValue(Integer.class.getClassLoader());
        matched = (Integer) in.readValue(Integer.class.getClassLoader());
        matchedDate = in.readString();
        unlocked = (Integer) in.readValue(Integer.class.getClassLoader());
        actionTime = in.readString();
        disableBlock = (Integer) in.readValue(Integer.class.getClassLoader());
        showVip = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    /**
     * Used whenever a MemberListData is read from a Parcel, such as an Intent extra or a Bundle
     * argument; newArray returns an array whose slots are all null.
     */
    public static final Creator<MemberListData> CREATOR = new Creator<MemberListData>() {
        @Override
        public MemberListData createFromParcel(Parcel in) {
            return new MemberListData(in);
        }

        @Override
        public MemberListData[] newArray(int size) {
            return new MemberListData[size];
        }
    };

    public Integer getId() {
        return id;
    }

    /**
     * Setters change this instance only. A copy already written into a Parcel keeps the values it
     * had when written.
     */
    public void setId(Integer id) {
        this.id = id;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    /**
     * Returns the live list, not a copy, so edits through it change this member. It is null after
     * setPhotos(null), and in a Parcel copy of such a member.
     */
    public List<Photo> getPhotos() {
        return photos;
    }

    /**
     * Keeps the given list itself, so later edits to the caller's list show through here.
     */
    public void setPhotos(List<Photo> photos) {
        this.photos = photos;
    }

    public Integer getOnlineStatus() {
        return onlineStatus;
    }

    public void setOnlineStatus(Integer onlineStatus) {
        this.onlineStatus = onlineStatus;
    }

    public Integer getGenderId() {
        return genderId;
    }

    public void setGenderId(Integer genderId) {
        this.genderId = genderId;
    }

    public Integer getIsLgbt() {
        // Like User.getIsLgbt, a missing is_lgbt reads as 0, so callers may unbox it.
        return isLgbt == null ? Integer.valueOf(0) : isLgbt;
    }

    public void setIsLgbt(Integer isLgbt) {
        this.isLgbt = isLgbt;
    }

    public Integer getAge() {
        return age;
    }

    public void setAge(Integer age) {
        this.age = age;
    }

    public Integer getHeight() {
        return height;
    }

    public void setHeight(Integer height) {
        this.height = height;
    }

    public String getSkin() {
        return skin;
    }

    public void setSkin(String skin) {
        this.skin = skin;
    }

    public String getShape() {
        return shape;
    }

    public void setShape(String shape) {
        this.shape = shape;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public Double getDistance() {
        return distance;
    }

    public void setDistance(Double distance) {
        this.distance = distance;
    }

    /**
     * Unlike photos, schools has no default, so this is null when the JSON carries no schools.
     */
    public List<String> getSchools() {
        return schools;
    }

    public void setSchools(List<String> schools) {
        this.schools = schools;
    }

    public String getEducation() {
        return education;
    }

    public void setEducation(String education) {
        this.education = education;
    }

    public String getJob() {
        return job;
    }

    public void setJob(String job) {
        this.job = job;
    }

    public String getSalary() {
        return salary;
    }

    public void setSalary(String salary) {
        this.salary = salary;
    }

    public Chance getChance() {
        return chance;
    }

    public void setChance(Chance chance) {
        this.chance = chance;
    }

    public Horo getHoro() {
        return horo;
    }

    public void setHoro(Horo horo) {
        this.horo = horo;
    }

    public String getHoroLanguage() {
        return horoLanguage;
    }

    public void setHoroLanguage(String horoLanguage) {
        this.horoLanguage = horoLanguage;
    }

    public Spec getSpec() {
        return spec;
    }

    public void setSpec(Spec spec) {
        this.spec = spec;
    }

    public Preferences getPreferences() {
        return preferences;
    }

    public void setPreferences(Preferences preferences) {
        this.preferences = preferences;
    }

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public String getHobbies() {
        return hobbies;
    }

    public void setHobbies(String hobbies) {
        this.hobbies = hobbies;
    }

    public String getMovies() {
        return movies;
    }

    public void setMovies(String movies) {
        this.movies = movies;
    }

    public String getMusics() {
        return musics;
    }

    public void setMusics(String musics) {
        this.musics = musics;
    }

    public Integer getVerifiedPhoto() {
        return verifiedPhoto;
    }

    public void setVerifiedPhoto(Integer verifiedPhoto) {
        this.verifiedPhoto = verifiedPhoto;
    }

    public Integer getVerifiedPhone() {
        return verifiedPhone;
    }

    public void setVerifiedPhone(Integer verifiedPhone) {
        this.verifiedPhone = verifiedPhone;
    }

    public Integer getVerifiedFacebook() {
        return verifiedFacebook;
    }

    public void setVerifiedFacebook(Integer verifiedFacebook) {
        this.verifiedFacebook = verifiedFacebook;
    }

    public Integer getVerifiedIdCard() {
        return verifiedIdCard;
    }

    public void setVerifiedIdCard(Integer verifiedIdCard) {
        this.verifiedIdCard = verifiedIdCard;
    }

    public Integer getFollowing() {
        return following;
    }

    public void setFollowing(Integer following) {
        this.following = following;
    }

    public Integer getMatched() {
        return matched;
    }

    public void setMatched(Integer matched) {
        this.matched = matched;
    }

    public String getMatchedDate() {
        return matchedDate;
    }

    public void setMatchedDate(String matchedDate) {
        this.matchedDate = matchedDate;
    }

    public Integer getUnlocked() {
        return unlocked;
    }

    public void setUnlocked(Integer unlocked) {
        this.unlocked = unlocked;
    }

    /**
     * The raw string as sent; no parsing or time-zone change happens here.
     */
    public String getAction_time() {
        return actionTime;
    }

    public void setAction_time(String actionTime) {
        this.actionTime = actionTime;
    }

    public Integer getDisableBlock() {
        return disableBlock;
    }

    public boolean getShowVip() {
        // Same rule as User.getShowMol: only the exact value 1 counts as true.
        return showVip != null && showVip == 1;
    }

    /**
     * 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Passes flags on to each nested writeParcelable, so they reach chance, horo, spec and
     * preferences too. writeTypedList writes each photo without its class name, which is why the
     * reader must name Photo.CREATOR.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(id);
        dest.writeString(displayName);
        dest.writeTypedList(photos);
        dest.writeValue(onlineStatus);
        dest.writeValue(genderId);
        dest.writeValue(isLgbt);
        dest.writeValue(age);
        dest.writeValue(height);
        dest.writeString(skin);
        dest.writeString(shape);
        dest.writeString(province);
        dest.writeString(country);
        dest.writeValue(distance);
        dest.writeStringList(schools);
        dest.writeString(education);
        dest.writeString(job);
        dest.writeString(salary);
        dest.writeParcelable(chance, flags);
        dest.writeParcelable(horo, flags);
        dest.writeString(horoLanguage);
        dest.writeParcelable(spec, flags);
        dest.writeParcelable(preferences, flags);
        dest.writeString(introduce);
        dest.writeString(hobbies);
        dest.writeString(movies);
        dest.writeString(musics);
        dest.writeValue(verifiedPhoto);
        dest.writeValue(verifiedPhone);
        dest.writeValue(verifiedFacebook);
        dest.writeValue(verifiedIdCard);
        dest.writeValue(following);
        dest.writeValue(matched);
        dest.writeString(matchedDate);
        dest.writeValue(unlocked);
        dest.writeString(actionTime);
        dest.writeValue(disableBlock);
        dest.writeValue(showVip);
    }
}
