/*
 * Drives my profile screen and its edit form through the UI under Robolectric, then checks the
 * result in the in-test server's store, read back through profile(). Each test first builds a
 * signed-up member with openMyProfile from ProfileTest, or reopens one with openFromFeed. It then
 * clicks views found by id and waits until the store or the screen shows the change. The private
 * helpers openAddress, shown, tap and chosen work the address picker dialog, and pickBirthDate
 * goes through the change confirmation to the date picker. Tests that check persistence call
 * newProcess and reopen the profile from the feed, so what shows comes from the server again.
 */
package com.ixvora.ixvora.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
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

import org.junit.Test;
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

/** My profile and its edit form, opened from the feed's profile button. */
public class MyProfileJobsTest extends ProfileTest {

    /**
     * A complete member seen without edits: the name and the server's age, the seeded height, an
     * empty introduction, the coin badge, no Facebook verification and no VIP icon.
     */
    @Test
    public void viewMyProfile() throws Exception {
        MainMyProfileActivity activity = openMyProfile(true);
        String screen = screen(activity);
        // The age comes from the server's profile rather than being computed here, so the check
        // does not depend on today's date.
        assertTrue(screen, screen.contains("Somchai, " + profile().get("age").getAsInt()));
        // 170 is the height openMyProfile(true) stores through updateProfile.
        assertTrue(screen, screen.contains("170"));
        // No introduction was ever set, and the screen shows an empty one as a dash.
        assertEquals("-", ((TextView) activity.findViewById(R.id.textIntroduce)).getText().toString());
        assertEquals(profile().get("remaining_coin").getAsString(), ((TextView) activity.findViewById(R.id.badgeCoin)).getText().toString());
        // The Facebook badge marks verification with its selected state, so not selected means not
        // verified.
        assertFalse(activity.findViewById(R.id.iv_verify_facebook).isSelected());
        // Only VIP members get the icon; this member has none.
        assertEquals(View.GONE, activity.findViewById(R.id.ivVipIcon).getVisibility());
    }

    /** The options, the address in another country (its provinces from the server, chosen ones marked), the height; saved on the server and shown on the profile, also after a restart. */
    @Test
    public void editMyProfileAndSave() throws Exception {
        // Each step waits on the store or the screen because both the province lists and the save
        // arrive asynchronously.
        MainMyProfileActivity activity = openMyProfile(true);
        View form = edit(activity).getView();
        TextView eAddress = form.findViewById(R.id.eAddress);
        // Kept to prove that cancelling the picker leaves the field as it was.
        String old = eAddress.getText().toString();
        android.app.Dialog address = openAddress(eAddress);
        // The country and province stored by openMyProfile(true) open as chosen.
        assertTrue(chosen(shown(address, R.id.boxCountry, "Thailand")) && chosen(shown(address, R.id.boxProvince, "Bangkok")));
        // The province box sits directly inside scrollProvince, so hiding that scroll view hides
        // the whole list, as the country-without-provinces test relies on.
        assertTrue(address.findViewById(R.id.scrollProvince) == address.findViewById(R.id.boxProvince).getParent());
        tap(shown(address, R.id.boxCountry, "Japan"));
        // Choosing a country fetches its provinces; the test's server returns exactly one for this
        // country.
        waitFor(() -> ((ViewGroup) address.findViewById(R.id.boxProvince)).getChildCount() == 1);
        // The mark moves: the new country is chosen and the old one no longer is.
        assertTrue(chosen(shown(address, R.id.boxCountry, "Japan")) && !chosen(shown(address, R.id.boxCountry, "Thailand")));
        // Cancelling must not write the country picked inside the dialog back to the field.
        address.cancel();
        assertEquals(old, eAddress.getText().toString());
        android.app.Dialog again = openAddress(eAddress);
        // Switching countries twice and waiting each time for the first province's name checks
        // that the list follows the latest country and not an earlier answer.
        tap(shown(again, R.id.boxCountry, "United States"));
        waitFor(() -> "New York".equals(((TextView) ((ViewGroup) again.findViewById(R.id.boxProvince)).getChildAt(0)).getText().toString()));
        tap(shown(again, R.id.boxCountry, "Japan"));
        waitFor(() -> "Tokyo".equals(((TextView) ((ViewGroup) again.findViewById(R.id.boxProvince)).getChildAt(0)).getText().toString()));
        tap(shown(again, R.id.boxProvince, "Tokyo"));
        assertFalse(again.isShowing());
        // Takes the first education option so that a changed option is part of the same save.
        clickFirst(form, R.id.groupEducation);
        ((EditText) form.findViewById(R.id.eTall)).setText("181");
        ((EditText) form.findViewById(R.id.eIntroduce)).setText("Hello there");
        // Save sends the whole form. The wait on height below stands for the whole save, and the
        // other fields are then read directly.
        save(activity);
        waitFor(() -> profile().get("height").getAsInt() == 181);
        assertEquals("Hello there", profile().get("introduce").getAsString());
        // The ids the server store gives the country and province picked above.
        assertEquals(2, profile().get("country_id").getAsInt());
        assertEquals(20, profile().get("province_id").getAsInt());
        waitFor(() -> screen(activity).contains("181 cm") && screen(activity).contains("Tokyo"));
        // boxAlert appears on the profile after the save.
        waitFor(() -> activity.findViewById(R.id.boxAlert) != null);

        // The restart drops in-memory state, so the reopened profile and picker must get the new
        // address from the server.
        newProcess();
        MainMyProfileActivity restarted = openFromFeed();
        waitFor(() -> screen(restarted).contains("Tokyo"));
        android.app.Dialog after = openAddress(edit(restarted).getView().findViewById(R.id.eAddress));
        // The saved choices, and not the seeded ones, open as chosen.
        assertTrue(chosen(shown(after, R.id.boxCountry, "Japan")) && chosen(shown(after, R.id.boxProvince, "Tokyo")));
    }

    /** A member whose country has no provinces takes that country alone again and saves. */
    @Test
    public void addressInACountryWithoutProvinces() throws Exception {
        openMyProfile(true);
        // From here on the server returns an empty province list for any country.
        server.store().setParam("provinces", new JsonArray());
        JsonObject b = new JsonObject();
        b.addProperty("access_token", token);
        b.addProperty("country_id", 3);
        // The country is changed straight in the store, with the token in the body and no separate
        // token argument, so the app sees it only after the restart below.
        server.store().handle("updateProfile", b, null);
        // Restart so the app loads the changed profile rather than the one it cached.
        newProcess();
        MainMyProfileActivity activity = openFromFeed();
        View form = edit(activity).getView();
        android.app.Dialog address = openAddress(form.findViewById(R.id.eAddress));
        // With no provinces the province scroll view stays hidden, so only a country can be
        // chosen.
        assertFalse(address.findViewById(R.id.scrollProvince).isShown());
        // Tapping the same country again has to leave the address valid even though no province
        // follows.
        tap(shown(address, R.id.boxCountry, "United Kingdom"));
        ((EditText) form.findViewById(R.id.eTall)).setText("182");
        // A new height makes the save detectable; the country must come back unchanged as 3.
        save(activity);
        waitFor(() -> profile().get("height").getAsInt() == 182);
        assertEquals(3, profile().get("country_id").getAsInt());
    }

    /**
     * Opens the address picker from the form's address field and returns it.
     */
    private static android.app.Dialog openAddress(View eAddress) {
        // The click opens the picker as a plain Dialog, not a DialogFragment, so it cannot be
        // looked up by tag.
        eAddress.performClick();
        // An always-true condition makes this a single pass through waitFor, not a wait on any
        // state.
        waitFor(() -> true);
        // getLatestDialog returns the most recently shown dialog, so it has to be read right after
        // the click, before anything else opens one.
        return org.robolectric.shadows.ShadowDialog.getLatestDialog();
    }

    /** The button with this title in the picker's box, checked to be on screen. */
    private static TextView shown(android.app.Dialog dialog, int boxId, String title) {
        ViewGroup box = dialog.findViewById(boxId);
        // A linear scan over the box's children, each of which must be a TextView. A different
        // child type fails with ClassCastException.
        for (int i = 0; i < box.getChildCount(); i++) {
            TextView button = (TextView) box.getChildAt(i);
            if (title.equals(button.getText().toString())) {
                // isShown also requires every ancestor to be visible, so a button inside a hidden
                // scroll view fails here.
                assertTrue(title, button.isShown());
                return button;
            }
        }
        // No button with that title means the server's list or the picker is not what the test
        // expects.
        throw new AssertionError(title);
    }

    /**
     * Clicks and then gives queued work one pass, as openAddress does.
     */
    private static void tap(View view) {
        view.performClick();
        waitFor(() -> true);
    }

    /** Chosen: white text on the pink button. */
    private static boolean chosen(TextView button) {
        // Both are needed: the selected state alone, or the white text alone, is not counted as
        // chosen.
        return button.isSelected() && button.getCurrentTextColor() == android.graphics.Color.WHITE;
    }

    /** submitForm's first check: no main photo, nothing is sent. */
    @Test
    public void saveWithoutMainPhotoIsRefused() throws Exception {
        // openMyProfile(false) leaves the member without any photo, so no main photo exists.
        MainMyProfileActivity activity = openMyProfile(false);
        edit(activity);
        save(activity);
        // updateQuestion is the call a save sends; a count of zero shows the refusal happened
        // before anything left the app.
        assertEquals(0, server.store().callCount("updateQuestion"));
        // The refusal is an alert on the screen, found by its title string.
        assertTrue(screen(activity), screen(activity).contains(activity.getString(R.string.alert_no_main_photo_title)));
    }

    /** submitForm's height (100-230) and age (18-70, a birth date picked after confirming the change) checks. */
    @Test
    public void saveChecksHeightAndAge() throws Exception {
        MainMyProfileActivity activity = openMyProfile(true);
        MainMyProfileEditFragment editFragment = edit(activity);
        View form = editFragment.getView();
        EditText tall = form.findViewById(R.id.eTall);
        // 99 and 231 are the nearest whole values just outside the accepted range 100 to 230.
        for (String wrong : new String[]{"99", "231"}) {
            tall.setText(wrong);
            save(activity);
            // The height error is set on the field itself rather than shown as a toast.
            assertEquals(activity.getString(R.string.error_height_wrong_format), String.valueOf(tall.getError()));
        }
        // A valid height, so the later refused save can only be failing on age.
        tall.setText("175");
        // In Thai the picker opens on the stored date's Buddhist era year and OK keeps that date.
        java.util.Locale before = java.util.Locale.getDefault();
        java.util.Locale.setDefault(new java.util.Locale("th"));
        try {
            pickBirthDate(activity, editFragment, null);
        } finally {
            java.util.Locale.setDefault(before);
        }
        // Worked example: the stored 19950101 opened in Thai shows year 1995 + 543 = 2538, so OK
        // with the opened date writes 01.01.2538 into the field.
        assertEquals("01.01.2538", ((EditText) form.findViewById(R.id.eBirthdate)).getText().toString());
        // Seventeen years back from today is under the minimum of 18.
        Calendar young = Calendar.getInstance();
        young.add(Calendar.YEAR, -17);
        pickBirthDate(activity, editFragment, young);
        save(activity);
        // The age error is a toast, unlike the height error.
        assertEquals(activity.getString(R.string.error_birth_date_age_lower), ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.store().callCount("updateQuestion"));
        // Still the seeded 170, not 175: the refused save sent nothing.
        assertEquals(170, profile().get("height").getAsInt());
        // The picked date, cancelled, is neither shown nor sent after the form opens again.
        activity.findViewById(R.id.cancelBtn).performClick();
        edit(activity);
        // The reopened form shows the stored date again, and in the default locale it is written
        // with the Gregorian year.
        assertEquals("01.01.1995", ((EditText) form.findViewById(R.id.eBirthdate)).getText().toString());
        save(activity);
        waitFor(() -> server.store().callCount("updateQuestion") == 1);
        // Exactly one updateQuestion was sent, and it carried the stored 19950101 and not the
        // cancelled pick.
        assertEquals("19950101", profile().get("birthdate").getAsString());
        // 18 years and ten days back is old enough, when picked and when stored.
        Calendar adult = Calendar.getInstance();
        adult.add(Calendar.YEAR, -18);
        adult.add(Calendar.DAY_OF_MONTH, -10);
        edit(activity);
        pickBirthDate(activity, editFragment, adult);
        save(activity);
        // The store keeps birth dates as yyyyMMdd, formatted here in US locale so the digits are
        // ASCII.
        waitFor(() -> new java.text.SimpleDateFormat("yyyyMMdd", java.util.Locale.US).format(adult.getTime()).equals(profile().get("birthdate").getAsString()));
        // A second save with only a new height shows that the stored adult date passes the age
        // check too, not just a freshly picked one.
        edit(activity);
        tall.setText("176");
        save(activity);
        waitFor(() -> profile().get("height").getAsInt() == 176);
    }

    /** The birth date picker, after confirming the change: OK with the given date, or with the date it opened on (null). */
    private static void pickBirthDate(MainMyProfileActivity activity, MainMyProfileEditFragment editFragment, Calendar date) {
        // The click first asks for confirmation in a CHANGE_INFO dialog owned by the form's child
        // fragment manager.
        editFragment.getView().findViewById(R.id.eBirthdate).performClick();
        click(dialog(editFragment.getChildFragmentManager(), "CHANGE_INFO"), R.id.btnConfirm);
        // After confirming, the picker is a DATE_PICKER dialog fragment on the activity's fragment
        // manager, not the form's.
        DatePickerDialog picker = (DatePickerDialog) dialog(activity.getSupportFragmentManager(), "DATE_PICKER").getDialog();
        // Calendar.MONTH is zero-based, which is the month numbering updateDate also takes.
        if (date != null) picker.updateDate(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
        // The positive button hands the date to the form; with no updateDate it hands over the
        // date the picker opened on.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> true);
    }

    /** The name changes once, after confirming; the next try shows that it can't change again. */
    @Test
    public void changeNameOnce() throws Exception {
        MainMyProfileActivity activity = openMyProfile(true);
        MainMyProfileEditFragment editFragment = edit(activity);
        EditText name = editFragment.getView().findViewById(R.id.eUsername);
        // The field is both clicked and focused, the two ways a user enters it, before the
        // confirmation is looked for.
        name.performClick();
        name.requestFocus();
        waitFor(() -> true);
        // The first attempt asks to confirm the change in a CHANGE_INFO dialog.
        DialogFragment confirm = dialog(editFragment.getChildFragmentManager(), "CHANGE_INFO");
        click(confirm, R.id.btnConfirm);
        name.setText("Somsak");
        save(activity);
        // The new name is in the store, and the profile header then shows it before the age.
        waitFor(() -> "Somsak".equals(profile().get("display_name").getAsString()));
        waitFor(() -> screen(activity).contains("Somsak, "));
        MainMyProfileEditFragment again = edit(activity);
        EditText name2 = again.getView().findViewById(R.id.eUsername);
        // Focus is cleared first so that requestFocus is a fresh gain of focus on the new form.
        name2.clearFocus();
        name2.requestFocus();
        waitFor(() -> true);
        // The second attempt opens CANT_UPDATE_INFO instead of the confirmation; dialog() returns
        // only once that fragment and its dialog exist.
        DialogFragment cannot = dialog(again.getChildFragmentManager(), "CANT_UPDATE_INFO");
        // The field is disabled, so the name cannot be typed over either.
        assertFalse(name2.isEnabled());
    }

    /** The birth date changes once, after confirming: its horoscope from the server, saved, the new age on my profile; the next try is refused. */
    @Test
    public void changeBirthDateOnce() throws Exception {
        MainMyProfileActivity activity = openMyProfile(true);
        MainMyProfileEditFragment editFragment = edit(activity);
        View form = editFragment.getView();
        // Month constant JUNE avoids the zero-based month: this is 15 June 1990, a Friday.
        pickBirthDate(activity, editFragment, new java.util.GregorianCalendar(1990, Calendar.JUNE, 15));
        // The server counts the call before the app has its answer: wait for the answer's day on screen.
        waitFor(() -> "Friday".equals(((TextView) form.findViewById(R.id.horoDayText)).getText().toString()));
        // One horoscope request for one picked date.
        assertEquals(1, server.store().callCount("getBirthDateHoro"));
        // The form shows dd.MM.yyyy and the store keeps yyyyMMdd, as the next check shows.
        assertEquals("15.06.1990", ((EditText) form.findViewById(R.id.eBirthdate)).getText().toString());
        save(activity);
        waitFor(() -> "19900615".equals(profile().get("birthdate").getAsString()));
        // The header age follows the server's age for the new birth date.
        waitFor(() -> screen(activity).contains("Somchai, " + profile().get("age").getAsInt()));
        MainMyProfileEditFragment again = edit(activity);
        // The second attempt goes straight to the refusal.
        again.getView().findViewById(R.id.eBirthdate).performClick();
        dialog(again.getChildFragmentManager(), "CANT_UPDATE_INFO");
        // No confirmation was offered at all on the second attempt.
        assertNull(again.getChildFragmentManager().findFragmentByTag("CHANGE_INFO"));
    }

    /** Photos through the camera; the face check's ML Kit stand-in fails, so its failure path uploads; an extra photo is removed. */
    @Test
    public void managePhotos() throws Exception {
        // The member starts with no photos, so the first slot becomes the main photo.
        MainMyProfileActivity activity = openMyProfile(false);
        // The camera route needs the CAMERA permission already granted, so no permission prompt
        // comes in between.
        grantCamera();
        // Installs a package under this name in Robolectric's package manager, so app code that
        // looks for it finds it installed.
        PackageInfo gms = new PackageInfo();
        gms.packageName = "com.google.android.gms";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(gms);
        View form = edit(activity).getView();
        // Each photo slot opens the SELECT_IMAGE chooser; the camera button then starts an image
        // capture intent.
        form.findViewById(R.id.photo_1).performClick();
        click(dialog(activity.getSupportFragmentManager(), "SELECT_IMAGE"), R.id.btnCamera);
        takePhoto(activity);
        // The store's photo count is what shows that the upload went through.
        waitFor(() -> profile().getAsJsonArray("photos").size() == 1);
        form.findViewById(R.id.photo_2).performClick();
        click(dialog(activity.getSupportFragmentManager(), "SELECT_IMAGE"), R.id.btnCamera);
        takePhoto(activity);
        waitFor(() -> profile().getAsJsonArray("photos").size() == 2);
        // After its upload the second slot shows its edit button, which removes this extra photo.
        waitFor(() -> form.findViewById(R.id.btnUpload_2).getVisibility() == View.VISIBLE);
        form.findViewById(R.id.btnUpload_2).performClick();
        waitFor(() -> profile().getAsJsonArray("photos").size() == 1);
        // The photo left is the main one at position 0.
        assertEquals(0, profile().getAsJsonArray("photos").get(0).getAsJsonObject().get("position").getAsInt());
        // Replacing the main photo fails without a connection: its edit button shows again for another try.
        server.stop();
        form.findViewById(R.id.btnUpload_1).performClick();
        click(dialog(activity.getSupportFragmentManager(), "SELECT_IMAGE"), R.id.btnCamera);
        takePhoto(activity);
        // The failure shows as the no-connection toast.
        waitFor(() -> activity.getString(R.string.error_internet_connection).equals(ShadowToast.getTextOfLatestToast()));
        // The button is visible again, so the user can retry.
        assertEquals(View.VISIBLE, form.findViewById(R.id.btnUpload_1).getVisibility());
    }

    /** Schools from the server's autocomplete; under three letters nothing is sent. */
    @Test
    public void addSchoolWithAutocomplete() throws Exception {
        MainMyProfileActivity activity = openMyProfile(true);
        View form = edit(activity).getView();
        android.widget.AutoCompleteTextView search = form.findViewById(R.id.schoolSearchView);
        // Two letters, under the three a search needs.
        search.setText("Ch");
        // A real-time pause lets any delayed search run before the count is checked, so a zero
        // count means none was sent rather than none yet.
        Thread.sleep(900);
        waitFor(() -> true);
        assertEquals(0, server.store().callCount("searchSchool"));
        // Four letters send exactly one search, and its answer fills the dropdown's adapter.
        search.setText("Chul");
        waitFor(() -> search.getAdapter().getCount() > 0);
        assertEquals(1, server.store().callCount("searchSchool"));
        // Picks the first suggestion the way a tap on the dropdown would; the listener gets no
        // views, only position 0.
        search.getOnItemClickListener().onItemClick(null, null, 0, 0);
        // The field is set to the suggestion's title, as a selection would leave it.
        search.setText(((com.ixvora.ixvora.dao.SchoolData) search.getAdapter().getItem(0)).getTitle());
        // The plus button adds the typed school to the form's list, and the save then sends that
        // list.
        form.findViewById(R.id.addSchoolButtonPlus).performClick();
        save(activity);
        // One school saved, the one the autocomplete offered.
        waitFor(() -> profile().getAsJsonArray("schools").size() == 1);
        JsonArray schools = profile().getAsJsonArray("schools");
        assertEquals("Chulalongkorn University", schools.get(0).getAsJsonObject().get("title").getAsString());
        waitFor(() -> screen(activity).contains("Chulalongkorn University"));
    }

    /** A hidden visitor, unlocked with coin type 11 from my profile's visitor button, shows unlocked, also when the list opens again. */
    @Test
    public void unlockHiddenVisitor() throws Exception {
        // Any member works here; the visitor list comes from the server's data.
        MainMyProfileActivity activity = openMyProfile(false);
        waitFor(() -> activity.findViewById(R.id.layoutVisitor) != null);
        activity.findViewById(R.id.layoutVisitor).performClick();
        // The visitor button starts GetConnectMemberActivity.
        com.ixvora.ixvora.activity.GetConnectMemberActivity list = next(com.ixvora.ixvora.activity.GetConnectMemberActivity.class);
        android.widget.ListView rows = list.findViewById(R.id.listView);
        waitFor(() -> rows.getChildCount() > 0);
        // The first visitor starts hidden, with its lock icon shown.
        assertEquals(View.VISIBLE, rows.getChildAt(0).findViewById(R.id.ivLock).getVisibility());
        // Balance before the unlock, so the charge can be checked as a difference.
        int coins = profile().get("remaining_coin").getAsInt();
        rows.performItemClick(rows.getChildAt(0), 0, 0);
        // The unlock is confirmed with the button whose id is INCalertCancel.
        list.findViewById(R.id.INCalertCancel).performClick();
        // Unlocking costs 5 coins: a balance of 100 must drop to 95.
        waitFor(() -> profile().get("remaining_coin").getAsInt() == coins - 5);
        // measure and layout give the ListView a layout pass, so its visible rows are rebuilt from
        // the adapter before the lock is checked.
        waitFor(() -> { rows.measure(0, 0); rows.layout(0, 0, 480, 800); return rows.getChildAt(0).findViewById(R.id.ivLock).getVisibility() == View.GONE; });
        list.findViewById(R.id.backBtn).performClick();
        // Reopening builds a fresh list from the server, so the unlock must have been stored
        // there.
        activity.findViewById(R.id.layoutVisitor).performClick();
        com.ixvora.ixvora.activity.GetConnectMemberActivity again = next(com.ixvora.ixvora.activity.GetConnectMemberActivity.class);
        android.widget.ListView rows2 = again.findViewById(R.id.listView);
        waitFor(() -> { rows2.measure(0, 0); rows2.layout(0, 0, 480, 800); return rows2.getChildCount() > 0 && rows2.getChildAt(0).findViewById(R.id.ivLock).getVisibility() == View.GONE; });
    }

    /** The LGBT flag is saved and shows on the profile; its help opens a tooltip. */
    @Test
    public void lgbtFlagAndHelp() throws Exception {
        MainMyProfileActivity activity = openMyProfile(true);
        View form = edit(activity).getView();
        // The question mark opens a PopupWindow rather than a dialog.
        form.findViewById(R.id.lgbt_question_mark).performClick();
        android.widget.PopupWindow tip = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(tip != null && tip.isShowing());
        // getCompoundDrawables returns left, top, right and bottom, so index 1 is the drawable
        // above the tooltip text.
        assertTrue(((TextView) tip.getContentView()).getCompoundDrawables()[1] != null);
        // Toggles the LGBT checkbox on before saving.
        form.findViewById(R.id.chkLgbt).performClick();
        save(activity);
        waitFor(() -> profile().get("is_lgbt").getAsInt() == 1);
        // The profile shows the LGBT icon once the saved flag comes back.
        waitFor(() -> activity.findViewById(R.id.iconLgbt).isShown());
    }
}
