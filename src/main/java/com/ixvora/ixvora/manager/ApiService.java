package com.ixvora.ixvora.manager;

import com.google.gson.JsonArray;
import com.ixvora.ixvora.dao.BirthDateHoroItem;
import com.ixvora.ixvora.dao.GetData;
import com.ixvora.ixvora.dao.GetDataItem;
import com.ixvora.ixvora.dao.MemberMatched;
import com.ixvora.ixvora.dao.PhotoVerifyItem;
import com.ixvora.ixvora.dao.RedeemVoucherData;
import com.ixvora.ixvora.dao.SchoolDataCollection;
import com.ixvora.ixvora.dao.get_chat_room.ChatData;
import com.ixvora.ixvora.dao.get_chat_room.UnblurChat;
import com.ixvora.ixvora.dao.get_messages.MessageData;
import com.ixvora.ixvora.dao.get_search_member.GetMemberListData;
import com.ixvora.ixvora.dao.get_search_member.MemberListData;
import com.ixvora.ixvora.dao.get_search_member.Photo;
import com.ixvora.ixvora.dao.get_send_message.GetSendData;
import com.ixvora.ixvora.dao.get_sticker_data.StickerSet;
import com.ixvora.ixvora.dao.get_user_profile.Preferences;
import com.ixvora.ixvora.dao.get_user_profile.User;
import com.ixvora.ixvora.dao.get_validate_googleplay_purchasing.ValidateGoogleplayPurchasingDetail;
import com.ixvora.ixvora.dao.shop.MolOrderIdData;
import com.ixvora.ixvora.dao.stat.StatListItem;
import com.ixvora.ixvora.manager.jsonPost.GetMemberDao;
import com.ixvora.ixvora.manager.jsonPost.MolDao;
import com.ixvora.ixvora.manager.jsonPost.PostAccessToken;
import com.ixvora.ixvora.manager.jsonPost.PostBirthDateHoro;
import com.ixvora.ixvora.manager.jsonPost.PostBlockMember;
import com.ixvora.ixvora.manager.jsonPost.PostCheckDisplayName;
import com.ixvora.ixvora.manager.jsonPost.PostClaimVip;
import com.ixvora.ixvora.manager.jsonPost.PostDeleteAccount;
import com.ixvora.ixvora.manager.jsonPost.PostDeleteChatRooms;
import com.ixvora.ixvora.manager.jsonPost.PostFollowMember;
import com.ixvora.ixvora.manager.jsonPost.PostGetMessages;
import com.ixvora.ixvora.manager.jsonPost.PostGetUserProfile;
import com.ixvora.ixvora.manager.jsonPost.PostMemberWithId;
import com.ixvora.ixvora.manager.jsonPost.PostReadAlert;
import com.ixvora.ixvora.manager.jsonPost.PostReadCoinAlert;
import com.ixvora.ixvora.manager.jsonPost.PostReadMessages;
import com.ixvora.ixvora.manager.jsonPost.PostRedeemVoucher;
import com.ixvora.ixvora.manager.jsonPost.PostRegister;
import com.ixvora.ixvora.manager.jsonPost.PostResetPassword;
import com.ixvora.ixvora.manager.jsonPost.PostSearchMember;
import com.ixvora.ixvora.manager.jsonPost.PostSearchSchool;
import com.ixvora.ixvora.manager.jsonPost.PostSendMessage;
import com.ixvora.ixvora.manager.jsonPost.PostSubmitIdCardVerify;
import com.ixvora.ixvora.manager.jsonPost.PostSubmitPhotoVerify;
import com.ixvora.ixvora.manager.jsonPost.PostUnblurChat;
import com.ixvora.ixvora.manager.jsonPost.PostUpdateDeviceToken;
import com.ixvora.ixvora.manager.jsonPost.PostUpdateProfile;
import com.ixvora.ixvora.manager.jsonPost.PostUpdateReviewStatus;
import com.ixvora.ixvora.manager.jsonPost.PostUploadMemberPhoto;
import com.ixvora.ixvora.manager.jsonPost.PostUseCoin;
import com.ixvora.ixvora.manager.jsonPost.PostValidateGooglePlayPurchasing;
import com.ixvora.ixvora.manager.jsonPost.PostVerify;
import com.ixvora.ixvora.manager.jsonPost.RequestReportMember;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The backend's REST service. Every endpoint is a POST of one JSON body to the path named like the
 * method, relative to R.string.api_base_url; the answer is the GetData envelope (res_code 1 = ok,
 * 2 = the access token is unknown or expired, 6 = maintenance, anything else = refused with
 * res_desc). The access token rides in the body as "access_token" and, for every request, in the
 * "Access-Token" header that HttpManager adds.
 */
public interface ApiService {

    // ---- account, login, OTP ----

    /** Success means the phone number is not registered yet; unsuccess means it is. */
    @POST("checkDisplayName")
    Call<GetData> checkDisplayName(@Body PostCheckDisplayName body);

    /** Sends a one-time password to the phone number (phone_number, language). */
    @POST("requestPhoneOtp")
    Call<GetData> requestPhoneOtp(@Body PostCheckDisplayName body);

    /** Keys phone_number and otp; data is the sms token that proves the number (VerifyOTPResult). */
    @POST("verifyPhoneOtp")
    Call<GetDataItem<String>> verifyPhoneOtp(@Body Map<String, Object> body);

    /**
     * Keys login_type ("P" sms/Account Kit token, "PW" phone_number + password, "E" email +
     * password, "F" facebook_token), token, phone_number, email, password, facebook_token,
     * language. data is the member with its access_token. An unregistered phone answers res_code 3.
     */
    @POST("login")
    Call<GetDataItem<User>> login(@Body Map<String, Object> body);

    /** Keys phone_number, token (sms token proving the phone), password (the new one); answers like login. */
    @POST("resetPhonePassword")
    Call<GetDataItem<User>> resetPhonePassword(@Body Map<String, Object> body);

    @POST("logout")
    Call<GetData> logout(@Body PostAccessToken body);

    /** The sign-up steps' collected answers plus the sms token of the verified phone. */
    @POST("register")
    Call<GetDataItem<User>> register(@Body PostRegister body);

    @POST("resetPassword")
    Call<GetData> resetPassword(@Body PostResetPassword body);

    @POST("deleteAccount")
    Call<GetData> deleteAccount(@Body PostDeleteAccount body);

    @POST("acceptAgreements")
    Call<GetDataItem<User>> acceptAgreements(@Body PostAccessToken body);

    @POST("updateDeviceToken")
    Call<GetData> updateDeviceToken(@Body PostUpdateDeviceToken body);

    // ---- register params ----

    /**
     * Keys language, country_id. The raw text is returned so GetRegisterParamsManager can keep it
     * (getFullParams) and parse it into GetParamData.
     */
    @POST("getRegisterParams")
    Call<ResponseBody> getRegisterParams(@Body Map<String, Object> body);

    @POST("getBirthDateHoro")
    Call<GetDataItem<BirthDateHoroItem>> getBirthDateHoro(@Body PostBirthDateHoro body);

    // ---- own profile ----

    @POST("getUserProfile")
    Call<GetDataItem<User>> getUserProfile(@Body PostGetUserProfile body);

    /** The general profile update with hand-built JSON (profile form and question pop-ups). */
    @POST("updateQuestion")
    Call<GetDataItem<User>> updateQuestion(@Body RequestBody body);

    /** The sign-up education, job and income steps and the register banner. */
    @POST("updateProfile")
    Call<GetDataItem<User>> updateProfile(@Body PostUpdateProfile body);

    /**
     * Keys gender, lgbt, age_min, age_max, noti_follow, noti_message, noti_visitor, use_location,
     * latitude, longitude, hide_profile, hide_vip (each optional).
     */
    @POST("updateSetting")
    Call<GetDataItem<User>> updateSetting(@Body Map<String, Object> body);

    @POST("uploadMemberPhoto")
    Call<GetDataItem<Photo>> uploadMemberPhoto(@Body PostUploadMemberPhoto body);

    @POST("deleteMemberPhoto")
    Call<GetData> deleteMemberPhoto(@Body PostMemberWithId body);

    @POST("searchSchool")
    Call<SchoolDataCollection> searchSchool(@Body PostSearchSchool body);

    @POST("readAlert")
    Call<GetData> readAlert(@Body PostReadAlert body);

    /** Unread server alerts: objects with id, title, detail. */
    @POST("getAlerts")
    Call<GetDataItem<JsonArray>> getAlerts(@Body PostAccessToken body);

    @POST("readCoinAlert")
    Call<GetData> readCoinAlert(@Body PostReadCoinAlert body);

    /** Unread coin grants: objects with id, title, detail, coin_amount, remaining_coin. */
    @POST("getCoinAlerts")
    Call<GetDataItem<JsonArray>> getCoinAlerts(@Body PostAccessToken body);

    @POST("updateReviewStatus")
    Call<GetData> updateReviewStatus(@Body PostUpdateReviewStatus body);

    // ---- members, feed, follows ----

    @POST("searchMember")
    Call<GetMemberListData> searchMember(@Body PostSearchMember body);

    @POST("getMemberDetail")
    Call<GetDataItem<MemberListData>> getMemberDetail(@Body PostMemberWithId body);

    @POST("visitMember")
    Call<GetData> visitMember(@Body PostMemberWithId body);

    /** Keys member_id, source ("C" = card feed): a card the member has seen. */
    @POST("addViewedMember")
    Call<GetData> addViewedMember(@Body Map<String, Object> body);

    @POST("getMemberStat")
    Call<StatListItem> getMemberStat(@Body GetMemberDao body);

    @POST("getMemberSpec")
    Call<GetDataItem<Preferences>> getMemberSpec(@Body GetMemberDao body);

    @POST("followMember")
    Call<GetDataItem<MemberMatched>> followMember(@Body PostFollowMember body);

    /** Key max_date (optional, older entries than it); newest first. */
    @POST("getFollowers")
    Call<GetMemberListData> getFollowers(@Body Map<String, Object> body);

    @POST("getFollowing")
    Call<GetMemberListData> getFollowing(@Body Map<String, Object> body);

    @POST("getVisitors")
    Call<GetMemberListData> getVisitors(@Body Map<String, Object> body);

    @POST("getBlockedMembers")
    Call<GetMemberListData> getBlockedMembers(@Body PostAccessToken body);

    @POST("reportMember")
    Call<GetData> reportMember(@Body RequestReportMember body);

    @POST("blockMember")
    Call<GetData> blockMember(@Body PostBlockMember body);

    @POST("unblockMember")
    Call<GetData> unblockMember(@Body PostMemberWithId body);

    // ---- chat ----

    /** Keys active (1 active rooms, 0 inactive ones) and max_date (optional, older rooms). */
    @POST("getChatRooms")
    Call<GetDataItem<List<ChatData>>> getChatRooms(@Body Map<String, Object> body);

    @POST("getMessages")
    Call<GetDataItem<MessageData>> getMessages(@Body PostGetMessages body);

    @POST("sendMessage")
    Call<GetDataItem<GetSendData>> sendMessage(@Body PostSendMessage body);

    @POST("sendReadMessages")
    Call<GetData> sendReadMessages(@Body PostReadMessages body);

    @POST("unblurChatFree")
    Call<GetDataItem<UnblurChat>> unblurChatFree(@Body PostUnblurChat body);

    @POST("unblurChatLuckyDraw")
    Call<GetDataItem<UnblurChat>> unblurChatLuckyDraw(@Body PostUnblurChat body);

    @POST("deleteChatRooms")
    Call<GetData> deleteChatRooms(@Body PostDeleteChatRooms body);

    @POST("getStickers")
    Call<GetDataItem<List<StickerSet>>> getStickers(@Body PostAccessToken body);

    // ---- coins, VIP, shop ----

    @POST("useCoin")
    Call<GetDataItem<MolOrderIdData>> useCoin(@Body PostUseCoin body);

    /** Keys vip_feature (54 = open a room as its VIP creator) and room_id. */
    @POST("useVip")
    Call<GetData> useVip(@Body Map<String, Object> body);

    @POST("claimFreeVip")
    Call<GetDataItem<MolOrderIdData>> claimFreeVip(@Body PostClaimVip body);

    @POST("claimShareFacebook")
    Call<GetData> claimShareFacebook(@Body PostAccessToken body);

    @POST("claimLikePageFacebook")
    Call<GetData> claimLikePageFacebook(@Body PostAccessToken body);

    @POST("getValidateGooglePlayPurchasing")
    Call<GetDataItem<ValidateGoogleplayPurchasingDetail>> getValidateGooglePlayPurchasing(@Body PostValidateGooglePlayPurchasing body);

    @POST("createMolOrder")
    Call<GetDataItem<MolOrderIdData>> createMolOrder(@Body MolDao body);

    @POST("checkMolOrder")
    Call<GetDataItem<MolOrderIdData>> checkMolOrder(@Body MolDao body);

    @POST("redeemVoucher")
    Call<GetDataItem<RedeemVoucherData>> redeemVoucher(@Body PostRedeemVoucher body);

    // ---- verification ----

    @POST("verifyPhoneNumber")
    Call<GetData> verifyPhoneNumber(@Body PostVerify body);

    @POST("verifyFacebook")
    Call<GetData> verifyFacebook(@Body PostVerify body);

    @POST("getPhotoVerify")
    Call<GetDataItem<PhotoVerifyItem>> getPhotoVerify(@Body PostAccessToken body);

    @POST("submitPhotoVerify")
    Call<GetData> submitPhotoVerify(@Body PostSubmitPhotoVerify body);

    @POST("submitIdCardVerify")
    Call<GetData> submitIdCardVerify(@Body PostSubmitIdCardVerify body);
}
