/*
 * Covers verification from my profile, the share and VIP settings, and the settings tab, each
 * checked against the in-test server's store. Robolectric records intents for activities started
 * for a result without launching them, so runForResult builds the requested screen from its intent
 * and returnResult hands its result back to the caller. Phone verification chains two such
 * screens, and each result goes back one level in turn. VIP and settings tests restart with
 * newProcess and reopen from the feed to show that what they saved came from the server.
 */
package com.ixvora.ixvora.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.facebook.AccessToken;
import com.google.gson.JsonObject;
import com.facebook.FacebookActivity;
import com.ixvora.ixvora.R;
import com.ixvora.ixvora.activity.MainMyProfileActivity;
import com.ixvora.ixvora.activity.PhoneOtpActivity;
import com.ixvora.ixvora.activity.PhoneVerifyActivity;
import com.ixvora.ixvora.activity.ShopActivity;
import com.ixvora.ixvora.activity.VerifyPhotoActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;
import java.util.Date;

/** Verification from my profile, the share and VIP settings, and the settings tab. */
public class VerifyAndSettingsJobsTest extends ProfileTest {

    /** The host's part for a screen started for a result: it runs, and its result goes back to the caller. */
    private static <T extends Activity> T runForResult(Activity caller, Intent intent, Class<T> type) {
        // The intent must name the expected screen, so a wrong target fails before anything runs.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // setup() takes the new activity through create, start and resume.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void returnResult(Activity caller, Intent intent, Activity child) {
        // The child first has to finish, which is when its result code and data are final.
        waitFor(child::isFinishing);
        // Delivers the child's result to the caller's onActivityResult as the platform would.
        shadowOf(caller).receiveResult(intent, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        waitFor(() -> true);
    }

    /** Facebook sign-in (stand-in) then the server marks the account verified. */
    @Test
    public void verifyFacebook() throws Exception {
        MainMyProfileActivity activity = openMyProfile(false);
        // No current token, so the click has to go through sign-in.
        AccessToken.setCurrentAccessToken(null);
        // The next login yields a token valid for one hour (3600_000 ms) with the email and public
        // profile permissions.
        com.facebook.login.LoginManager.setNextLoginResult(new AccessToken("fb-token-1", "app", "fb-user", Arrays.asList("email", "public_profile"), new Date(System.currentTimeMillis() + 3600_000)));
        activity.findViewById(R.id.iv_verify_facebook).performClick();
        Intent login = nextIntent();
        // The login screen runs and its result returns to my profile, which then asks the server
        // to verify.
        returnResult(activity, login, runForResult(activity, login, FacebookActivity.class));
        waitFor(() -> profile().get("verified_facebook").getAsInt() == 1);
        // The badge turns selected once the server has marked the account verified.
        waitFor(() -> activity.findViewById(R.id.iv_verify_facebook).isSelected());
    }

    /** The phone number by OTP through PhoneVerifyActivity and PhoneOtpActivity. */
    @Test
    public void verifyPhoneByOtp() throws Exception {
        MainMyProfileActivity activity = openMyProfile(false);
        activity.findViewById(R.id.iv_verify_phone).performClick();
        Intent verifyIntent = nextIntent();
        PhoneVerifyActivity verify = runForResult(activity, verifyIntent, PhoneVerifyActivity.class);
        ((com.hbb20.CountryCodePicker) verify.findViewById(R.id.countryCodePicker)).setCountryForNameCode("TH");
        ((EditText) verify.findViewById(R.id.phoneEditText)).setText("812345678");
        // The next button is enabled only once the number is accepted.
        waitFor(() -> verify.findViewById(R.id.nextButton).isEnabled());
        verify.findViewById(R.id.nextButton).performClick();
        Intent otpIntent = nextIntent();
        PhoneOtpActivity otp = runForResult(verify, otpIntent, PhoneOtpActivity.class);
        // Waits until at least two OTP requests have been counted before the code is read.
        waitFor(() -> server.store().callCount("requestPhoneOtp") >= 2);
        ((EditText) otp.findViewById(R.id.otpView)).setText(server.store().lastOtp(PHONE));
        otp.findViewById(R.id.continueButton).performClick();
        returnResult(verify, otpIntent, otp);
        waitFor(() -> profile().get("verified_phone").getAsInt() == 1);
        returnResult(activity, verifyIntent, verify);
        assertTrue(activity.findViewById(R.id.iv_verify_phone).isSelected());
    }

    /** The main photo replaced from the verify screen (its row shows only with one), then the pose photo, pending review. */
    @Test
    public void verifyByPosePhoto() throws Exception {
        MainMyProfileActivity activity = openMyProfile(true);
        // The current main photo's id, so replacing it shows as a change of id.
        int oldMain = profile().getAsJsonArray("photos").get(0).getAsJsonObject().get("id").getAsInt();
        grantCamera();
        activity.findViewById(R.id.iv_verify_photo).performClick();
        VerifyPhotoActivity verify = next(VerifyPhotoActivity.class);
        // The verify screen loads its state with exactly one getPhotoVerify call.
        waitFor(() -> server.store().callCount("getPhotoVerify") == 1);
        // This row shows only when the member has a main photo, which openMyProfile(true)
        // provides.
        assertTrue(verify.findViewById(R.id.userProfileLayout).isShown());
        verify.findViewById(R.id.userProfileLayout).performClick();
        // The INCalertOK button confirms replacing the main photo before the image chooser opens.
        verify.findViewById(R.id.INCalertOK).performClick();
        click(dialog(verify.getSupportFragmentManager(), "SELECT_IMAGE"), R.id.btnCamera);
        // The session has expired: the upload logs in again and is sent once more.
        server.store().expireAccessTokens();
        takePhoto(verify);
        waitFor(() -> profile().getAsJsonArray("photos").get(0).getAsJsonObject().get("id").getAsInt() != oldMain);
        // The second capture is the pose photo; confirming it sends it for verification.
        verify.findViewById(R.id.btn_take_photo).performClick();
        takePhoto(verify);
        waitFor(() -> verify.findViewById(R.id.btn_confirm).isShown());
        verify.findViewById(R.id.btn_confirm).performClick();
        // 2 is the state the store holds for a photo verification awaiting review.
        waitFor(() -> profile().get("verified_photo").getAsInt() == 2);
    }

    /** The ID card photo, pending review. */
    @Test
    public void verifyIdCard() throws Exception {
        MainMyProfileActivity activity = openMyProfile(true);
        grantCamera();
        activity.findViewById(R.id.iv_verify_id_card).performClick();
        VerifyPhotoActivity verify = next(VerifyPhotoActivity.class);
        // One pass of queued work lets the screen settle before the take-photo button is used.
        waitFor(() -> true);
        verify.findViewById(R.id.btn_take_photo).performClick();
        takePhoto(verify);
        waitFor(() -> verify.findViewById(R.id.btn_confirm).isShown());
        verify.findViewById(R.id.btn_confirm).performClick();
        // As with the pose photo, 2 marks the ID card as awaiting review.
        waitFor(() -> profile().get("verified_idcard").getAsInt() == 2);
    }

    /** Share my story opens the browser; the VIP settings are for VIP members, the dialog leads to the shop. */
    @Test
    public void shareStoryAndVipSettings() throws Exception {
        MainMyProfileActivity activity = openMyProfile(false);
        // The share button opens the browser on a page that ends with this member's id.
        activity.findViewById(R.id.shareImpressiveButton).performClick();
        Intent browser = nextIntent();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertTrue(browser.getDataString(), browser.getDataString().endsWith("id=" + memberId));
        androidx.fragment.app.DialogFragment vip = vipSettings(activity);
        assertTrue(text(vip).contains(activity.getString(R.string.show_vip_feature_title_hide_profile)));
        // The member is not VIP, so the hide-profile switch is disabled.
        assertFalse(vip.getDialog().findViewById(R.id.switch1).isEnabled());
        // The dialog's confirm button starts the shop, with showVip set so it opens on VIP.
        click(vip, R.id.confirmButton);
        Intent shop = nextIntent();
        assertEquals(ShopActivity.class.getName(), shop.getComponent().getClassName());
        assertTrue(shop.getBooleanExtra("showVip", false));
    }

    /** The VIP settings dialog, opened from my profile's Ixvora Plus button. */
    private static androidx.fragment.app.DialogFragment vipSettings(MainMyProfileActivity activity) {
        activity.findViewById(R.id.ixvoraPlusButton).performClick();
        // The dialog belongs to MainMyProfileFragment's child fragment manager, not the
        // activity's, so it is looked up there.
        return dialog(activity.getSupportFragmentManager().findFragmentByTag("MainMyProfileFragment").getChildFragmentManager(), "IxvoraPlusSettingDialogFragment");
    }

    /** The VIP settings on the VIP side: a member with VIP from a voucher hides the profile and the VIP badge; saved on the server, shown again after a restart. */
    @Test
    public void vipHidesProfileAndBadge() throws Exception {
        // Registered directly, without openMyProfile, so memberId is set by hand and no token is
        // kept.
        JsonObject user = register(PHONE, "Somchai", 1, "19950101");
        memberId = user.get("member_id").getAsInt();
        // A voucher code the store will redeem, with the token passed separately from the body
        // this time.
        server.store().addVoucher("PLUS30", null, 30, 1);
        JsonObject redeem = new JsonObject();
        redeem.addProperty("voucher_code", "PLUS30");
        server.store().handle("redeemVoucher", redeem, user.get("access_token").getAsString());
        saveLogin(user, PHONE);
        MainMyProfileActivity activity = openFromFeed();
        android.app.Dialog vip = vipSettings(activity).getDialog();
        CompoundButton hideProfile = vip.findViewById(R.id.switch1), showVip = vip.findViewById(R.id.switch2);
        // Starting state for a new VIP: the profile is visible and the VIP badge is shown.
        assertTrue(hideProfile.isEnabled() && !hideProfile.isChecked() && showVip.isChecked());
        hideProfile.performClick();
        // Each switch saves at once; the badge switch is enabled again only after the first save.
        waitFor(() -> profile().get("hide_profile").getAsInt() == 1);
        waitFor(showVip::isEnabled);
        showVip.performClick();
        waitFor(() -> profile().get("hide_vip").getAsInt() == 1);
        vip.cancel();
        // After the dialog closes, my profile shows that the profile is hidden.
        waitFor(() -> activity.findViewById(R.id.hideProfileLayout).isShown());

        newProcess();
        MainMyProfileActivity again = openFromFeed();
        waitFor(() -> again.findViewById(R.id.hideProfileLayout).isShown());
        android.app.Dialog vip2 = vipSettings(again).getDialog();
        // After the restart the switches show the server's values: hidden profile on, badge off.
        assertTrue(((CompoundButton) vip2.findViewById(R.id.switch1)).isChecked());
        assertFalse(((CompoundButton) vip2.findViewById(R.id.switch2)).isChecked());
    }

    /** The gender buttons Settings shows as chosen (white text on pink). */
    private static String chosenGender(Activity activity) {
        // Concatenates the labels of every button with white text, so two chosen genders would
        // come back joined together.
        ViewGroup genders = activity.findViewById(R.id.genderLayout);
        StringBuilder chosen = new StringBuilder();
        for (int i = 0; i < genders.getChildCount(); i++) {
            TextView button = (TextView) genders.getChildAt(i);
            if (button.getCurrentTextColor() == activity.getColor(R.color.colorWhite)) chosen.append(button.getText());
        }
        return chosen.toString();
    }

    /** Settings (its tab shown as the open one) shows the server's preferences and opening it sends nothing; "LGBT", all ages (17..70) and the switches are saved on the server and shown after a restart on a new install. */
    @Test
    public void settingsSurviveARestart() throws Exception {
        MainMyProfileActivity activity = openMyProfile(true);
        // The preferences as the server holds them before anything is changed.
        JsonObject prefs = profile().getAsJsonObject("preferences");
        activity.findViewById(R.id.btnSetting).performClick();
        waitFor(() -> activity.findViewById(R.id.switchFollow) != null);
        // The open tab has white text and the other tab does not.
        assertEquals(android.graphics.Color.WHITE, ((TextView) activity.findViewById(R.id.btnSetting)).getCurrentTextColor());
        assertNotEquals(android.graphics.Color.WHITE, ((TextView) activity.findViewById(R.id.btnProfile)).getCurrentTextColor());
        // Age range text built from the server's numbers, for example 20 and 35 give "20 - 35".
        assertEquals(prefs.get("age_min") + " - " + prefs.get("age_max"), ((TextView) activity.findViewById(R.id.textAge)).getText().toString());
        // Runs queued main-thread work so the gender buttons are laid out before one is looked up
        // by tag.
        org.robolectric.Robolectric.flushForegroundThreadScheduler();
        // The Integer tag 3 finds the LGBT button.
        View lgbt = activity.findViewById(R.id.genderLayout).findViewWithTag(3);
        assertTrue(lgbt.isShown());
        lgbt.performClick();
        assertEquals("LGBT", chosenGender(activity));
        ((CompoundButton) activity.findViewById(R.id.switchFollow)).performClick();
        ((CompoundButton) activity.findViewById(R.id.switchLocation)).performClick();
        View range = activity.findViewById(R.id.rbAge);
        long t = SystemClock.uptimeMillis();
        // A tap near each end moves both thumbs to the extremes, which the screen shows as all
        // ages.
        for (float x : new float[]{1, range.getWidth() - 1}) {
            range.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, range.getHeight() / 2f, 0));
            range.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, x, range.getHeight() / 2f, 0));
        }
        String ages = ((TextView) activity.findViewById(R.id.textAge)).getText().toString();
        assertEquals(activity.getString(R.string.search_by_spec_all), ages);
        // The location switch's starting value, so its flip can be checked.
        int location = profile().get("use_location").getAsInt();
        activity.onBackPressed();
        org.robolectric.Robolectric.flushForegroundThreadScheduler();
        waitFor(() -> profile().get("noti_follow").getAsInt() == 0);
        assertEquals(1 - location, profile().get("use_location").getAsInt());
        // All ages is stored as the lowest value, 17.
        assertEquals(17, profile().getAsJsonObject("preferences").get("age_min").getAsInt());
        assertEquals(1, profile().getAsJsonObject("preferences").get("lgbt").getAsInt());
        assertEquals(1, server.store().callCount("updateSetting"));

        newProcess();
        // A new install keeps no search spec: settings show what the server holds.
        activity.getSharedPreferences("spec_search", android.content.Context.MODE_PRIVATE).edit().clear().commit();
        MainMyProfileActivity again = openFromFeed();
        again.findViewById(R.id.btnSetting).performClick();
        waitFor(() -> again.findViewById(R.id.switchFollow) != null);
        assertFalse(((CompoundButton) again.findViewById(R.id.switchFollow)).isChecked());
        // The same range text as before the restart, now built from the server's values.
        assertEquals(ages, ((TextView) again.findViewById(R.id.textAge)).getText().toString());
        assertEquals("LGBT", chosenGender(again));
    }

    /** Help, privacy policy, terms, and the social pages open as links. */
    @Test
    public void helpAndSocialLinks() throws Exception {
        MainMyProfileActivity activity = openMyProfile(false);
        activity.findViewById(R.id.btnSetting).performClick();
        waitFor(() -> activity.findViewById(R.id.helpLayout) != null);
        // Each row pairs a clickable view with the string resource its link must equal.
        int[][] links = {{R.id.helpLayout, R.string.url_help}, {R.id.privacyLayout, R.string.url_privacy_policy}, {R.id.termsLayout, R.string.url_terms},
                {R.id.ivFacebook, R.string.ixvora_facebook_page}, {R.id.ivTwitter, R.string.ixvora_twitter_page},
                {R.id.ivInstagram, R.string.ixvora_instagram_page}, {R.id.ivLine, R.string.ixvora_line}};
        for (int[] link : links) {
            activity.findViewById(link[0]).performClick();
            // Each click must start exactly one intent whose data is that string; a missing intent
            // leaves nextIntent waiting.
            assertEquals(activity.getString(link[1]), nextIntent().getDataString());
        }
    }
}
