/*
 * Holds one user's profile as read from a JSON response by Gson, where each field's
 * @SerializedName gives the snake_case key it is filled from and @Expose marks it for Gson. Most
 * values stay as the raw Integer or String that arrived, but several 0/1 flags are also offered as
 * booleans that treat a missing value as false. Counters for unread items, verification states and
 * usage quotas have setters, so the app can change the parsed object in place. The four usage
 * quotas can be read and written either by name or by a numeric type code, and both routes touch
 * the same fields.
 */
package com.ixvora.ixvora.dao.get_user_profile;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ixvora.ixvora.dao.get_search_member.Photo;

import java.util.ArrayList;
import java.util.List;

/**
 * Fields are filled by Gson reflection rather than a constructor, so any key absent from the JSON
 * leaves its field at its Java default (null for Integer and String) unless the field has an
 * initializer.
 */
public class User {
    /**
     * These three permission flags are handed out as raw Integers, so callers must handle null and
     * compare the number themselves, unlike showMol and showRedeem.
     */
    private @Expose
    @SerializedName("can_update_display_name")
    Integer canUpdateDisplayName;
    private @Expose
    @SerializedName("can_update_gender_id")
    Integer canUpdateGenderId;
    private @Expose
    @SerializedName("can_update_birthdate")
    Integer canUpdateBirthdate;
    private @Expose
    @SerializedName("day_of_week")
    Integer dayOfWeek;
    private @Expose
    @SerializedName("show_mol")
    Integer showMol;
    private @Expose
    @SerializedName("show_redeem")
    Integer showRedeem;

    /**
     * Checking null first matters because showMol == 1 unboxes the Integer and would throw a
     * NullPointerException on null. Only exactly 1 counts as true; null, 0 or any other number
     * gives false.
     */
    public boolean getShowMol() {
        return (showMol != null && showMol == 1);
    }

    /**
     * Same rule as getShowMol: null or any value other than 1 gives false.
     */
    public boolean getShowRedeem() {
        return (showRedeem != null && showRedeem == 1);
    }

    public Integer getCanUpdateDisplayName() {
        return canUpdateDisplayName;
    }

    public Integer getCanUpdateGenderId() {
        return canUpdateGenderId;
    }

    public Integer getCanUpdateBirthdate() {
        return canUpdateBirthdate;
    }

    public Integer getDayOfWeek() {
        return dayOfWeek;
    }

    private @Expose
    @SerializedName("zodiac")
    Integer zodiac;
    private @Expose
    @SerializedName("chinese_zodiac")
    Integer chineseZodiac;
    private @Expose
    @SerializedName("job_id")
    Integer jobId;
    private @Expose
    @SerializedName("member_id")
    Integer memberId;
    private @Expose
    @SerializedName("display_name")
    String displayName;
    private @Expose
    @SerializedName("introduce")
    String introduce;
    private @Expose
    @SerializedName("email")
    String email;
    private @Expose
    @SerializedName("birthdate")
    String birthdate;
    private @Expose
    @SerializedName("age")
    Integer age;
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
    @SerializedName("salary_id")
    Integer salaryId;
    private @Expose
    @SerializedName("height")
    Integer height;
    private @Expose
    @SerializedName("gender_id")
    Integer genderId;
    private @Expose
    @SerializedName("is_lgbt")
    Integer isLgbt;
    private @Expose
    @SerializedName("shape_id")
    Integer shapeId;
    private @Expose
    @SerializedName("skin_id")
    Integer skinId;
    private @Expose
    @SerializedName("total_following")
    Integer totalFollowing;
    private @Expose
    @SerializedName("total_follower")
    Integer totalFollower;
    /**
     * The JSON key is total_visitor while the field is totalVisit; the annotation, not the field
     * name, decides which key is read, so the field can be renamed without changing parsing.
     */
    private @Expose
    @SerializedName("total_visitor")
    Integer totalVisit;
    private @Expose
    @SerializedName("new_follower")
    Integer newFollower;
    /**
     * Reads new_visitor into newVisit, the same name mismatch as totalVisit.
     */
    private @Expose
    @SerializedName("new_visitor")
    Integer newVisit;
    private @Expose
    @SerializedName("new_message")
    Integer newMessage;
    private @Expose
    @SerializedName("new_match")
    Integer newMatch;
    /**
     * The empty-list initializer means a response without a photos key still gives a non-null
     * list, but setPhotos can later replace it with null.
     */
    private @Expose
    @SerializedName("photos")
    List<Photo> photos = new ArrayList<>();
    private @Expose
    @SerializedName("noti_follow")
    Integer notiFollow;
    private @Expose
    @SerializedName("noti_message")
    Integer notiMessage;
    private @Expose
    @SerializedName("noti_visitor")
    Integer notiVisitor;
    /**
     * hobbyIds, movieIds and musicIds start as empty lists for the same reason as photos, and none
     * of the three has a setter here.
     */
    private @Expose
    @SerializedName("hobby_ids")
    List<Integer> hobbyIds = new ArrayList<Integer>();
    private @Expose
    @SerializedName("movie_ids")
    List<Integer> movieIds = new ArrayList<Integer>();
    private @Expose
    @SerializedName("music_ids")
    List<Integer> musicIds = new ArrayList<Integer>();
    /**
     * Returned through getAccess_token, one of several accessors here that keep underscores in
     * their names.
     */
    private @Expose
    @SerializedName("access_token")
    String accessToken;
    private @Expose
    @SerializedName("use_location")
    Integer useLocation;
    private @Expose
    @SerializedName("preferences")
    Preferences preferences;
    private @Expose
    @SerializedName("remaining_coin")
    Integer remainingCoin;
    private @Expose
    @SerializedName("remaining_vip_time")
    Integer remainingVipTime;
    private @Expose
    @SerializedName("language")
    String language;
    private @Expose
    @SerializedName("horo_language")
    String horoLanguage;
    /**
     * No initializer, so getSchools returns null when the key is missing and callers must check
     * for it.
     */
    private @Expose
    @SerializedName("schools")
    List<UniversityItem> schools;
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
    @SerializedName("remaining_create_chat")
    Integer remainingCreateChat;
    /**
     * JSON remaining_unblur_chat fills remainingUnblurChatFree, quota type 1; with
     * remainingCreateChat (type 0), the lucky-draw field (type 2) and remainingFollow (type 3) it
     * forms the set used by getRemainingQuota and setRemainingQuota.
     */
    private @Expose
    @SerializedName("remaining_unblur_chat")
    Integer remainingUnblurChatFree;
    /**
     * JSON remaining_lucky_draw_chat fills this field, quota type 2.
     */
    private @Expose
    @SerializedName("remaining_lucky_draw_chat")
    Integer remainingUnblurChatLuckyDraw;
    private @Expose
    @SerializedName("remaining_follow")
    Integer remainingFollow;
    /**
     * Kept as the string the server sent; nothing here parses it as a date.
     */
    private @Expose
    @SerializedName("remaining_quota_expire_date")
    String remainingQuotaExpireDate;
    /**
     * No initializer, so null when the key is missing, the same as schools.
     */
    private @Expose
    @SerializedName("new_agreements")
    List<Agreement> newAgreements;
    /**
     * hideProfile and hideVip are read back as booleans that never come out null.
     */
    private @Expose
    @SerializedName("hide_profile")
    Integer hideProfile;
    private @Expose
    @SerializedName("hide_vip")
    Integer hideVip;
    /**
     * Public so Kotlin can write the Integer flag: the Boolean getter makes its property read-only.
     */
    public @Expose
    @SerializedName("is_give_free_vip")
    Integer isGiveFreeVip;
    private @Expose
    @SerializedName("last_login")
    String lastLogin;
    private @Expose
    @SerializedName("expire_date")
    String expireDate;
    /**
     * Passed through unchanged; nothing here checks that it lies between 0 and 100.
     */
    private @Expose
    @SerializedName("percent_complete_profile")
    Integer percentCompleteProfile;
    private @Expose
    @SerializedName("verified_idcard")
    Integer verifiedIdCard;

    public Integer getZodiac() {
        return zodiac;
    }

    public Integer getChineseZodiac() {
        return chineseZodiac;
    }

    public Integer getJobId() {
        return jobId;
    }

    public Integer getMemberId() {
        return memberId;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getIntroduce() {
        return introduce;
    }

    public String getEmail() {
        return email;
    }

    public String getBirthdate() {
        return birthdate;
    }

    public Integer getAge() {
        return age;
    }

    public Integer getCountryId() {
        return countryId;
    }

    public Integer getProvinceId() {
        return provinceId;
    }

    public Integer getEducationId() {
        return educationId;
    }

    public Integer getSalaryId() {
        return salaryId;
    }

    public Integer getHeight() {
        return height;
    }

    public Integer getGenderId() {
        return genderId;
    }

    public Integer getShapeId() {
        return shapeId;
    }

    public Integer getSkinId() {
        return skinId;
    }

    public Integer getTotalFollowing() {
        return totalFollowing;
    }

    public Integer getTotalFollower() {
        return totalFollower;
    }

    /**
     * Returns the value parsed from total_visitor.
     */
    public Integer getTotalVisit() {
        return totalVisit;
    }

    public Integer getNewFollower() {
        return newFollower;
    }

    /**
     * The four new-item counters have setters while the total counters do not, so only the
     * new-item counts can be changed after parsing.
     */
    public void setNewFollower(Integer newFollower) {
        this.newFollower = newFollower;
    }

    public Integer getNewVisit() {
        return newVisit;
    }

    public void setNewVisit(Integer newVisit) {
        this.newVisit = newVisit;
    }

    public Integer getNewMessage() {
        return newMessage;
    }

    public void setNewMessage(Integer newMessage) {
        this.newMessage = newMessage;
    }

    public Integer getNewMatch() {
        return newMatch;
    }

    public void setNewMatch(Integer newMatch) {
        this.newMatch = newMatch;
    }

    public Integer getNotiFollow() {
        return notiFollow;
    }

    public Integer getNotiMessage() {
        return notiMessage;
    }

    public List<Photo> getPhotos() {
        return photos;
    }

    public void setPhotos(List<Photo> photos) {
        this.photos = photos;
    }

    public Preferences getPreferences() {
        return preferences;
    }

    public String getAccess_token() {
        return accessToken;
    }

    public List<Integer> getHobby_ids() {
        return hobbyIds;
    }

    public List<Integer> getMovie_ids() {
        return movieIds;
    }

    public List<Integer> getMusic_ids() {
        return musicIds;
    }

    public Integer getUse_location() {
        return useLocation;
    }

    /**
     * Stores the flag as given, including null; there is no boolean view of it.
     */
    public void setUse_location(Integer useLocation) {
        this.useLocation = useLocation;
    }

    public Integer getRemaining_coin() {
        return remainingCoin;
    }

    /**
     * Overwrites the parsed coin balance with no range check, so a negative or null value is
     * stored as given.
     */
    public void setRemaining_coin(Integer remainingCoin) {
        this.remainingCoin = remainingCoin;
    }

    public Integer getNoti_visitor() {
        return notiVisitor;
    }

    public Integer getRemainingVipTime() {
        return remainingVipTime;
    }

    public void setRemainingVipTime(Integer remainingVipTime) {
        this.remainingVipTime = remainingVipTime;
    }

    public String getLanguage() {
        return language;
    }

    public String getHoroLanguage() {
        return horoLanguage;
    }

    public List<UniversityItem> getSchools() {
        return schools;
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

    public Integer getRemainingCreateChat() {
        return remainingCreateChat;
    }

    public void setRemainingCreateChat(Integer remainingCreateChat) {
        this.remainingCreateChat = remainingCreateChat;
    }

    public Integer getRemainingUnblurChatFree() {
        return remainingUnblurChatFree;
    }

    public void setRemainingUnblurChatFree(Integer remainingUnblurChatFree) {
        this.remainingUnblurChatFree = remainingUnblurChatFree;
    }

    public Integer getRemainingUnblurChatLuckyDraw() {
        return remainingUnblurChatLuckyDraw;
    }

    public void setRemainingUnblurChatLuckyDraw(Integer remainingUnblurChatLuckyDraw) {
        this.remainingUnblurChatLuckyDraw = remainingUnblurChatLuckyDraw;
    }

    public Integer getRemainingFollow() {
        return remainingFollow;
    }

    public void setRemainingFollow(Integer remainingFollow) {
        this.remainingFollow = remainingFollow;
    }

    public String getRemainingQuotaExpireDate() {
        return remainingQuotaExpireDate;
    }

    public void setRemainingQuotaExpireDate(String remainingQuotaExpireDate) {
        this.remainingQuotaExpireDate = remainingQuotaExpireDate;
    }

    // type: 0 create chat, 1 free unblur, 2 lucky draw unblur, 3 follow
    public Integer getRemainingQuota(int type) {
        // Each case returns at once, so no break is needed. A type outside 0 to 3 falls through to
        // return null, which callers cannot tell apart from a quota whose key was missing.
        // Example: getRemainingQuota(2) returns the value read from remaining_lucky_draw_chat.
        switch (type) {
            case 0: {
                return remainingCreateChat;
            }

            case 1: {
                return remainingUnblurChatFree;
            }

            case 2: {
                return remainingUnblurChatLuckyDraw;
            }
            case 3: {
                return remainingFollow;
            }
        }

        // Reached only for an unknown type code.
        return null;
    }

    /**
     * Uses the same code-to-field mapping as getRemainingQuota, so a value written with type 1 is
     * read back with type 1 or getRemainingUnblurChatFree. An unknown code changes nothing and
     * raises no error. A null value is stored as given.
     */
    public void setRemainingQuota(int type, Integer value) {
        switch (type) {
            case 0: {
                this.remainingCreateChat = value;
                // Each break keeps the switch from falling into the next case, which would
                // otherwise also overwrite the later counters; without them type 0 would write the
                // value into all four.
                break;
            }

            case 1: {
                this.remainingUnblurChatFree = value;
                break;
            }

            case 2: {
                this.remainingUnblurChatLuckyDraw = value;
                break;
            }
            case 3: {
                this.remainingFollow = value;
                break;
            }
        }
    }

    public List<Agreement> getNewAgreements() {
        return newAgreements;
    }

    public void setNewAgreements(List<Agreement> newAgreements) {
        this.newAgreements = newAgreements;
    }

    /**
     * The return type is a boxed Boolean but never null: a missing field gives false, and only 1
     * gives true. Example: hide_profile 2 yields false.
     */
    public Boolean getHideProfile() {
        if (hideProfile == null)
            return false;
        return hideProfile == 1 ? true : false;
    }

    public void setHideProfile(Integer hideProfile) {
        this.hideProfile = hideProfile;
    }

    /**
     * Same rule as getHideProfile, applied to hide_vip.
     */
    public Boolean getHideVip() {
        if (hideVip == null)
            return false;
        return hideVip == 1 ? true : false;
    }

    public void setHideVip(Integer hideVip) {
        this.hideVip = hideVip;
    }

    /**
     * Takes the Integer form, so writing 1 makes getIsGiveFreeVip report true and any other
     * number, or null, makes it report false.
     */
    public void setIsGiveFreeVip(Integer isGiveFreeVip) {
        this.isGiveFreeVip = isGiveFreeVip;
    }

    /**
     * Same null-as-false, only-1-is-true rule as the other boolean views.
     */
    public Boolean getIsGiveFreeVip() {
        if (isGiveFreeVip == null)
            return false;
        return isGiveFreeVip == 1 ? true : false;
    }

    public Integer getPercentCompleteProfile() {
        return percentCompleteProfile;
    }

    public void setPercentCompleteProfile(Integer percentCompleteProfile) {
        this.percentCompleteProfile = percentCompleteProfile;
    }

    public Integer getVerifiedIdCard() {
        return verifiedIdCard;
    }

    public void setVerifiedIdCard(Integer verifiedIdCard) {
        this.verifiedIdCard = verifiedIdCard;
    }

    public Integer getIsLgbt() {
        // Unlike the other Integer getters, this one returns 0 instead of null when is_lgbt was
        // missing, so callers can unbox it directly. The field itself stays null.
        return isLgbt == null ? new Integer(0) : isLgbt;
    }
}
