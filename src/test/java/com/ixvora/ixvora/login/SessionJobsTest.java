/*
 * Drives the app's session flows against the test server's store: logging out, deleting the
 * account, a guest asked to log in, a language change, and finishing the profile from the banner.
 * Each test either logs in through startLoggedIn or registers, saves the login and starts at the
 * splash, then moves from screen to screen with click and next. Results are checked in two places:
 * UserProfileManager's login state on the device, and the store's sessions and profiles on the
 * server. The helpers step, choose and backAndOn walk the sign-up steps, which all swap in and out
 * of one container inside the register dialog.
 */
package com.ixvora.ixvora.login;

import static com.ixvora.ixvora.login.LoginJobsTest.click;
import static com.ixvora.ixvora.login.LoginJobsTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.test.platform.app.InstrumentationRegistry;

import com.ixvora.ixvora.fragment.signup.SignUpEducationFragment;
import com.ixvora.ixvora.fragment.signup.SignUpIncomeFragment;
import com.ixvora.ixvora.fragment.signup.SignUpJobFragment;
import com.ixvora.ixvora.fragment.signup.SignUpShapeFragment;
import com.ixvora.ixvora.fragment.signup.SignUpSkinFragment;
import com.ixvora.ixvora.fragment.signup.SignUpUploadImageFragment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

import com.google.gson.JsonObject;
import com.ixvora.ixvora.AppTest;
import com.ixvora.ixvora.R;
import com.ixvora.ixvora.activity.ChatActivity;
import com.ixvora.ixvora.activity.MainActivity;
import com.ixvora.ixvora.activity.MainFeedActivity;
import com.ixvora.ixvora.activity.MainMyProfileActivity;
import com.ixvora.ixvora.activity.SplashActivity;
import com.ixvora.ixvora.fragment.PhoneFragment;
import com.ixvora.ixvora.manager.MyPreferencesManager;
import com.ixvora.ixvora.manager.singleton.UserProfileManager;

import org.junit.Test;

import java.util.Locale;

/** Language restart, the force-login prompt, log out and delete the account. */
public class SessionJobsTest extends AppTest {

    /**
     * Used both to log in and by phoneCheck, so the phone check asks about the member the test
     * created.
     */
    static final String PHONE = "+66812345678";

    /**
     * The profile screen is reached only through the feed's profile button, so each caller passes
     * the feed it is on.
     */
    private MainMyProfileActivity openProfile(MainFeedActivity feed) {
        click(feed.findViewById(R.id.profileBtn));
        return next(MainMyProfileActivity.class);
    }

    /**
     * Sends only the phone number and no access token to the store's checkDisplayName handler;
     * deleteAccountWithAReason expects its res_code to be 1 once the account is gone.
     */
    private JsonObject phoneCheck() {
        JsonObject body = new JsonObject();
        body.addProperty("phone_number", PHONE);
        return server.store().handle("checkDisplayName", body, null);
    }

    /** Log out from my profile; the server ends the session and the next start opens the phone login. */
    @Test
    public void logoutClearsTheSavedLogin() {
        MainFeedActivity feed = startLoggedIn(PHONE, "Somchai", 1, "19950101");
        // Read before logging out, because afterwards the app no longer holds it and the store
        // could not be asked what the token maps to.
        String token = UserProfileManager.getInstance().getUserAccessToken();
        MainMyProfileActivity profile = openProfile(feed);
        // The button is polled for, not clicked at once, because the profile screen may not have
        // laid it out yet when next returns.
        waitFor(() -> profile.findViewById(R.id.btnLogout) != null && profile.findViewById(R.id.btnLogout).isShown());
        click(profile.findViewById(R.id.btnLogout));
        assertTrue(screen(profile).contains(profile.getString(R.string.alert_logout_title)));
        click(profile.findViewById(R.id.INCalertConfirm));
        MainActivity login = next(MainActivity.class);
        shown(login, PhoneFragment.class);
        assertFalse(UserProfileManager.getInstance().isLogin());
        // Polled rather than asserted, because the store may see the logout request after the
        // phone login is already on screen.
        waitFor(() -> server.store().memberIdOf(token) == null);

        // Starting again at the splash proves the saved login is gone: with a login still saved,
        // the splash would not land on the phone step.
        start(SplashActivity.class);
        shown(next(MainActivity.class), PhoneFragment.class);
    }

    /** Settings, cancel membership, pick a reason; the account is deleted and the phone login opens. */
    @Test
    public void deleteAccountWithAReason() {
        MainFeedActivity feed = startLoggedIn(PHONE, "Somchai", 1, "19950101");
        MainMyProfileActivity profile = openProfile(feed);
        click(profile.findViewById(R.id.btnSetting));
        waitFor(() -> profile.findViewById(R.id.btnCancelmember) != null && profile.findViewById(R.id.btnCancelmember).isShown());
        click(profile.findViewById(R.id.btnCancelmember));
        // The go button stays disabled until a reason row is picked; blockLayout_3 is the reason
        // row this test picks.
        View go = profile.findViewById(R.id.blockBtnGo);
        assertFalse(go.isEnabled());
        click(profile.findViewById(R.id.blockLayout_3));
        assertTrue(go.isEnabled());
        click(go);
        next(MainActivity.class);
        assertFalse(UserProfileManager.getInstance().isLogin());
        assertEquals(1, phoneCheck().get("res_code").getAsInt());
    }

    /** A member whose account is gone is a guest on the feed; chat asks to log in, and confirm opens the phone login. */
    @Test
    public void guestIsAskedToLogIn() {
        MainFeedActivity feed = startLoggedIn(PHONE, "Somchai", 1, "19950101");
        // The account is deleted at the store behind the app's back, so the app still believes it
        // is logged in until a server call fails.
        server.store().handle("deleteAccount", new JsonObject(), UserProfileManager.getInstance().getUserAccessToken());
        click(feed.findViewById(R.id.chatBtn));
        next(ChatActivity.class);
        // The first chat tap opens ChatActivity while the app still counts as logged in; the test
        // then waits for the app's login state to drop, which follows from the deleted account.
        waitFor(() -> !UserProfileManager.getInstance().isLogin());

        // This second tap, made as a guest, is the one that shows the force-login alert instead of
        // opening chat.
        click(feed.findViewById(R.id.chatBtn));
        assertTrue(screen(feed).contains(feed.getString(R.string.alert_force_login_title)));
        click(feed.findViewById(R.id.INCalertConfirm));
        shown(next(MainActivity.class), PhoneFragment.class);
    }

    /** After the device language changes, the next screen restarts the app at the splash in that language. */
    @Test
    public void languageChangeRestartsAtTheSplash() {
        MainFeedActivity feed = startLoggedIn(PHONE, "Somchai", 1, "19950101");
        Locale before = Locale.getDefault();
        try {
            // The default locale is changed for the whole JVM, so the finally block puts back the
            // old one and later tests are not affected.
            Locale.setDefault(new Locale("th"));
            click(feed.findViewById(R.id.profileBtn));
            // The host's part: the feed pauses as my profile comes to the front.
            InstrumentationRegistry.getInstrumentation().callActivityOnPause(feed);
            next(MainMyProfileActivity.class);
            // Seeing the splash, then the feed, after my profile is how the restart shows, and the
            // saved language is read afterwards.
            next(SplashActivity.class);
            next(MainFeedActivity.class);
            assertEquals("th", MyPreferencesManager.getInstance().getLanguage());
        } finally {
            Locale.setDefault(before);
        }
    }

    /**
     * Both conditions are needed: the container can still hold the previous step, or hold the
     * right type before its view exists, and requireView would then throw in the callers.
     */
    private Fragment step(DialogFragment dialog, Class<? extends Fragment> type) {
        waitFor(() -> type.isInstance(dialog.getChildFragmentManager().findFragmentById(R.id.signUpContainer))
                && dialog.getChildFragmentManager().findFragmentById(R.id.signUpContainer).getView() != null);
        return dialog.getChildFragmentManager().findFragmentById(R.id.signUpContainer);
    }

    /**
     * Taps the first child of the option layout (for these steps, the option with id 1) and moves
     * on with continue.
     */
    private void choose(DialogFragment dialog, Class<? extends Fragment> type, int flexId) {
        Fragment f = step(dialog, type);
        click(((ViewGroup) f.requireView().findViewById(flexId)).getChildAt(0));
        click(f.requireView().findViewById(R.id.continueButton));
    }

    /** Back from the step shown to the one before, and on again. */
    private void backAndOn(DialogFragment dialog, Class<? extends Fragment> shown, Class<? extends Fragment> before) {
        // Each step fragment is looked up fresh, because going back swaps out the one shown
        // before.
        click(step(dialog, shown).requireView().findViewById(R.id.backButton));
        click(step(dialog, before).requireView().findViewById(R.id.continueButton));
    }

    /** A Thai member completes the profile from the banner: education, job, income, shape, skin, photo. */
    @Test
    public void profileCompletionStepsSaveTheProfileAndThePhoto() throws Exception {
        JsonObject user = register(PHONE, "Somchai", 1, "19950101");
        JsonObject where = new JsonObject();
        where.addProperty("country_id", 1);
        where.addProperty("province_id", 10);
        // Saved answers the member changes in the steps.
        for (String key : new String[]{"education_id", "job_id", "salary_id"}) where.addProperty(key, 2);
        // Education, job and salary are saved as 2 first, so the later check that they read 1 can
        // only pass if the steps saved the new picks.
        server.store().handle("updateProfile", where, user.get("access_token").getAsString());
        // A saved login plus a start at the splash opens the feed without going through the login
        // screens.
        saveLogin(user, PHONE);
        start(SplashActivity.class);
        MainFeedActivity feed = next(MainFeedActivity.class);
        MainMyProfileActivity profile = openProfile(feed);
        waitFor(() -> profile.findViewById(R.id.updateProfileBannerLayout) != null && profile.findViewById(R.id.updateProfileBannerLayout).isShown());
        click(profile.findViewById(R.id.updateProfileBannerLayout));
        // Both dialogs are children of the fragment in contentContainer, not of the activity, so
        // they are looked up through its child manager.
        Fragment host = profile.getSupportFragmentManager().findFragmentById(R.id.contentContainer);
        waitFor(() -> host.getChildFragmentManager().findFragmentByTag("UpdateProfileAlertDialogFragment") != null);
        click(((DialogFragment) host.getChildFragmentManager().findFragmentByTag("UpdateProfileAlertDialogFragment")).getDialog().findViewById(R.id.confirmButton));
        waitFor(() -> host.getChildFragmentManager().findFragmentByTag("RegisterDialogFragment") != null);
        DialogFragment dialog = (DialogFragment) host.getChildFragmentManager().findFragmentByTag("RegisterDialogFragment");

        choose(dialog, SignUpEducationFragment.class, R.id.flexEducation);
        backAndOn(dialog, SignUpJobFragment.class, SignUpEducationFragment.class);
        choose(dialog, SignUpJobFragment.class, R.id.flexJob);
        backAndOn(dialog, SignUpIncomeFragment.class, SignUpJobFragment.class);
        choose(dialog, SignUpIncomeFragment.class, R.id.flexSalary);
        backAndOn(dialog, SignUpShapeFragment.class, SignUpIncomeFragment.class);
        // Shape and skin lay out their options under the same flexSalary id that income uses.
        choose(dialog, SignUpShapeFragment.class, R.id.flexSalary);
        choose(dialog, SignUpSkinFragment.class, R.id.flexSalary);
        Fragment upload = step(dialog, SignUpUploadImageFragment.class);
        // The check runs once the upload step is shown, so every answer before it has been saved
        // by then.
        JsonObject saved = server.store().profileOf(user.get("member_id").getAsInt());
        for (String key : new String[]{"education_id", "job_id", "salary_id", "shape_id", "skin_id"}) {
            assertFalse(key, saved.get(key).isJsonNull());
        }
        // The picks (each step's first option, id 1) are saved, not the answers saved before.
        for (String key : new String[]{"education_id", "job_id", "salary_id"}) assertEquals(key, 1, saved.get(key).getAsInt());
        // Continue stays disabled until a photo is picked.
        assertFalse(upload.requireView().findViewById(R.id.continueButton).isEnabled());

        click(upload.requireView().findViewById(R.id.li_1));
        // The photo option starts a pick activity for a result; the test reads that request so it
        // can answer it.
        ShadowActivity.IntentForResult pick = shadowOf(profile).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // A real 40 by 40 PNG is written, so the app can decode the picked image from the content
        // resolver.
        File photo = File.createTempFile("photo", ".png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Uri uri = Uri.fromFile(photo);
        // The shadow content resolver serves the file's stream for this file URI, and
        // receiveResult then hands the app the picked image, as a gallery would.
        shadowOf(profile.getContentResolver()).registerInputStream(uri, new FileInputStream(photo));
        shadowOf(profile).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(uri));
        waitFor(() -> upload.requireView().findViewById(R.id.continueButton).isEnabled());
        click(upload.requireView().findViewById(R.id.continueButton));
        // The dialog is gone only after the upload finishes, so the photo check below can be made
        // at once.
        waitFor(() -> host.getChildFragmentManager().findFragmentByTag("RegisterDialogFragment") == null);
        assertFalse(server.store().profileOf(user.get("member_id").getAsInt()).getAsJsonArray("photos").size() == 0);
        // The banner shows the server's completion, which counts the photo.
        String percent = server.store().profileOf(user.get("member_id").getAsInt()).get("percent_complete_profile").getAsString() + "%";
        // Polled because the banner text is updated after the server answers.
        waitFor(() -> percent.equals(((android.widget.TextView) profile.findViewById(R.id.profilePercentTextView)).getText().toString()));
    }
}
