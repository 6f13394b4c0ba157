/*
 * Sets up the member and the screens shared by the profile tests. openMyProfile registers a member
 * in the in-test server's store, optionally completes the profile there, saves the login and opens
 * my profile the way the app starts: splash, feed, then the profile button. The token and memberId
 * it records are what profile() and direct store calls use later. The helpers wait for the next
 * started intent or a tagged dialog fragment, click inside dialogs, play the camera's part, and
 * open or save the edit form. newProcessStatics runs before each test to clear the static state a
 * real new process would not have.
 */
package com.ixvora.ixvora.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ixvora.ixvora.AppTest;
import com.ixvora.ixvora.R;
import com.ixvora.ixvora.activity.MainFeedActivity;
import com.ixvora.ixvora.activity.MainMyProfileActivity;
import com.ixvora.ixvora.activity.SplashActivity;
import com.ixvora.ixvora.fragment.MainMyProfileEditFragment;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.Base64;
import java.util.Calendar;

import javax.imageio.ImageIO;

/** My profile opened as the app opens it: the start with a saved login, then the feed's profile button. */
public abstract class ProfileTest extends AppTest {

    /** A new process also starts without the statics of the one before: FileProvider's paths and the edit form's picked birth date. */
    @org.junit.Before
    public void newProcessStatics() throws Exception {
        // FileProvider keeps its path strategies in the private static sCache. If that field were
        // renamed, reflection would throw NoSuchFieldException and every test would fail here.
        java.lang.reflect.Field cache = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((java.util.Map<?, ?>) cache.get(null)).clear();
        // Both static date fields of the edit form are reset before each test, so a date picked in
        // one test or process does not carry into the next.
        for (String name : new String[]{"oldBirthdate", "formBirthdate"}) {
            java.lang.reflect.Field field = MainMyProfileEditFragment.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, "");
        }
    }

    /**
     * The number every member here signs up with; verifyPhoneByOtp types it back as country code
     * 66 plus 812345678.
     */
    static final String PHONE = "+66812345678";
    /**
     * Set by openMyProfile; tests that register on their own set memberId themselves.
     */
    protected String token;
    protected int memberId;

    /** A JPEG as a camera or gallery would hand it over. */
    static byte[] jpeg() throws Exception {
        // A 120 by 160 RGB image; its pixels stay zero, so it encodes as a plain black JPEG.
        BufferedImage img = new BufferedImage(120, 160, BufferedImage.TYPE_INT_RGB);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "jpg", out);
        return out.toByteArray();
    }

    /** A member who signed up on an earlier install; complete = with a main photo and every field filled. */
    protected MainMyProfileActivity openMyProfile(boolean complete) throws Exception {
        // Registers with birth date 19950101, the date the birth-date tests expect to find stored.
        JsonObject user = register(PHONE, "Somchai", 1, "19950101");
        token = user.get("access_token").getAsString();
        memberId = user.get("member_id").getAsInt();
        // The complete member gets the photo at position 0, which is the main photo, and then the
        // fields below.
        if (complete) {
            JsonObject photo = new JsonObject();
            photo.addProperty("access_token", token);
            photo.addProperty("position", 0);
            photo.addProperty("photo", Base64.getEncoder().encodeToString(jpeg()));
            // The token travels in the body and the third argument is null, unlike calls that pass
            // it separately.
            server.store().handle("uploadMemberPhoto", photo, null);
            JsonObject b = new JsonObject();
            b.addProperty("access_token", token);
            // Each pair is a field name and an integer value sent in one updateProfile call;
            // height 170 is the value the tests later compare against.
            for (String[] kv : new String[][]{{"country_id", "1"}, {"province_id", "10"}, {"education_id", "2"}, {"job_id", "3"},
                    {"salary_id", "2"}, {"shape_id", "1"}, {"skin_id", "2"}, {"height", "170"}}) b.addProperty(kv[0], Integer.parseInt(kv[1]));
            server.store().handle("updateProfile", b, null);
        }
        // The saved login lets the splash screen go straight to the feed.
        saveLogin(user, PHONE);
        return openFromFeed();
    }

    /** The start with a saved login, then the feed's profile button. */
    protected MainMyProfileActivity openFromFeed() {
        // Starts from the splash screen, as a launch would, instead of opening the profile
        // directly.
        start(SplashActivity.class);
        MainFeedActivity feed = next(MainFeedActivity.class);
        // The profile button is clicked only once the feed's content fragment is attached.
        waitFor(() -> feed.getSupportFragmentManager().findFragmentById(R.id.contentContainer) != null);
        feed.findViewById(R.id.profileBtn).performClick();
        return next(MainMyProfileActivity.class);
    }

    protected JsonObject profile() {
        // Read afresh from the store on each call, so waits that call it see the server's latest
        // state.
        return server.store().profileOf(memberId);
    }

    protected static Intent nextIntent() {
        // A one-element array lets the lambda hand the intent out of waitFor.
        Intent[] started = new Intent[1];
        // getNextStartedActivity removes the intent from Robolectric's queue, so each started
        // screen can be taken only once.
        waitFor(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return started[0];
    }

    protected static DialogFragment dialog(FragmentManager fm, String tag) {
        // Waits until the fragment exists under the tag and has created its dialog, so callers can
        // use getDialog at once.
        waitFor(() -> fm.findFragmentByTag(tag) instanceof DialogFragment && ((DialogFragment) fm.findFragmentByTag(tag)).getDialog() != null);
        return (DialogFragment) fm.findFragmentByTag(tag);
    }

    protected static String text(DialogFragment dialog) {
        // Joins the texts of the dialog's whole window with " | ", for contains checks.
        return String.join(" | ", texts(dialog.getDialog().getWindow().getDecorView()));
    }

    protected static void click(DialogFragment dialog, int id) {
        // The view is looked up in the dialog's window, not the activity's.
        dialog.getDialog().findViewById(id).performClick();
        waitFor(() -> true);
    }

    /** The camera's part: it writes the photo where the app asked and reports OK. */
    protected static void takePhoto(Activity activity) throws Exception {
        // The capture request must be the next started intent; anything started before it would
        // fail the action check.
        Intent capture = nextIntent();
        assertEquals("android.media.action.IMAGE_CAPTURE", capture.getAction());
        // The app is expected to have asked for image.jpg in its external pictures directory, so
        // the photo is written there before the result is reported.
        File file = new File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "image.jpg");
        Files.write(file.toPath(), jpeg());
        // RESULT_OK with no data intent, the way a camera reports a photo written to the file it
        // was given.
        shadowOf(activity).receiveResult(capture, Activity.RESULT_OK, null);
    }

    protected static void grantCamera() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    }

    protected static MainMyProfileEditFragment edit(MainMyProfileActivity activity) {
        // The form is a fragment tagged MainMyProfileEditFragment on the activity's fragment
        // manager, found after one pass of queued work.
        activity.findViewById(R.id.editBtn).performClick();
        waitFor(() -> true);
        return (MainMyProfileEditFragment) activity.getSupportFragmentManager().findFragmentByTag("MainMyProfileEditFragment");
    }

    protected static void save(MainMyProfileActivity activity) {
        // Saving is asynchronous; callers wait on the store for the outcome.
        activity.findViewById(R.id.saveBtn).performClick();
        waitFor(() -> true);
    }

    /**
     * Clicks the group's first child with no wait, so its effect shows only once later work runs.
     */
    protected static void clickFirst(View root, int groupId) {
        ((ViewGroup) root.findViewById(groupId)).getChildAt(0).performClick();
    }

}
