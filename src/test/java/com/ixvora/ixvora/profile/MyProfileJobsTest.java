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

/** Jobs 77-84: my profile and its edit form, opened from the feed's profile button. */
public class MyProfileJobsTest extends ProfileTest {

    @Test
    public void viewMyProfile() throws Exception {
        MainMyProfileActivity activity = openMyProfile(true);
        String screen = screen(activity);
        assertTrue(screen, screen.contains("Somchai, " + profile().get("age").getAsInt()));
        assertTrue(screen, screen.contains("170"));
        assertEquals(profile().get("remaining_coin").getAsString(), ((TextView) activity.findViewById(R.id.badgeCoin)).getText().toString());
        assertFalse(activity.findViewById(R.id.iv_verify_facebook).isSelected());
        assertEquals(View.GONE, activity.findViewById(R.id.ivVipIcon).getVisibility());
    }

    /** Jobs 79 and 83: the options, the address in another country (its provinces from the server), the height; saved on the server and shown on the profile. */
    @Test
    public void editMyProfileAndSave() throws Exception {
        MainMyProfileActivity activity = openMyProfile(true);
        View form = edit(activity).getView();
        form.findViewById(R.id.eAddress).performClick();
        waitFor(() -> true);
        android.app.Dialog address = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((ViewGroup) address.findViewById(R.id.boxCountry)).getChildAt(1).performClick();
        ViewGroup provinces = address.findViewById(R.id.boxProvince);
        waitFor(() -> "Tokyo".equals(((TextView) provinces.getChildAt(0)).getText().toString()));
        provinces.getChildAt(0).performClick();
        clickFirst(form, R.id.groupEducation);
        ((EditText) form.findViewById(R.id.eTall)).setText("181");
        ((EditText) form.findViewById(R.id.eIntroduce)).setText("Hello there");
        save(activity);
        waitFor(() -> profile().get("height").getAsInt() == 181);
        assertEquals("Hello there", profile().get("introduce").getAsString());
        assertEquals(2, profile().get("country_id").getAsInt());
        assertEquals(20, profile().get("province_id").getAsInt());
        waitFor(() -> screen(activity).contains("181 cm") && screen(activity).contains("Tokyo"));
    }

    /** submitForm's first check: no main photo, nothing is sent. */
    @Test
    public void saveWithoutMainPhotoIsRefused() throws Exception {
        MainMyProfileActivity activity = openMyProfile(false);
        edit(activity);
        save(activity);
        assertEquals(0, server.store().callCount("updateQuestion"));
        assertTrue(screen(activity), screen(activity).contains(activity.getString(R.string.alert_no_main_photo_title)));
    }

    /** submitForm's height (100-230) and age (18-70, a birth date picked after job 80's confirm) checks. */
    @Test
    public void saveChecksHeightAndAge() throws Exception {
        MainMyProfileActivity activity = openMyProfile(true);
        MainMyProfileEditFragment editFragment = edit(activity);
        View form = editFragment.getView();
        EditText tall = form.findViewById(R.id.eTall);
        for (String wrong : new String[]{"99", "231"}) {
            tall.setText(wrong);
            save(activity);
            assertEquals(activity.getString(R.string.error_height_wrong_format), String.valueOf(tall.getError()));
        }
        tall.setText("175");
        form.findViewById(R.id.eBirthdate).performClick();
        click(dialog(editFragment.getChildFragmentManager(), "CHANGE_INFO"), R.id.btnConfirm);
        DatePickerDialog picker = (DatePickerDialog) dialog(activity.getSupportFragmentManager(), "DATE_PICKER").getDialog();
        Calendar young = Calendar.getInstance();
        young.add(Calendar.YEAR, -17);
        picker.updateDate(young.get(Calendar.YEAR), young.get(Calendar.MONTH), young.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> true);
        save(activity);
        assertEquals(activity.getString(R.string.error_birth_date_age_lower), ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.store().callCount("updateQuestion"));
        assertEquals(170, profile().get("height").getAsInt());
    }

    /** Job 80: the name changes once, after confirming; the next try shows that it can't change again. */
    @Test
    public void changeNameOnce() throws Exception {
        MainMyProfileActivity activity = openMyProfile(true);
        MainMyProfileEditFragment editFragment = edit(activity);
        EditText name = editFragment.getView().findViewById(R.id.eUsername);
        name.performClick();
        name.requestFocus();
        waitFor(() -> true);
        DialogFragment confirm = dialog(editFragment.getChildFragmentManager(), "CHANGE_INFO");
        click(confirm, R.id.btnConfirm);
        name.setText("Somsak");
        save(activity);
        waitFor(() -> "Somsak".equals(profile().get("display_name").getAsString()));
        waitFor(() -> screen(activity).contains("Somsak, "));
        MainMyProfileEditFragment again = edit(activity);
        EditText name2 = again.getView().findViewById(R.id.eUsername);
        name2.clearFocus();
        name2.requestFocus();
        waitFor(() -> true);
        DialogFragment cannot = dialog(again.getChildFragmentManager(), "CANT_UPDATE_INFO");
        assertFalse(name2.isEnabled());
    }

    /** Job 80: the birth date changes once, after confirming: its horoscope from the server, saved, the new age on my profile; the next try is refused. */
    @Test
    public void changeBirthDateOnce() throws Exception {
        MainMyProfileActivity activity = openMyProfile(true);
        MainMyProfileEditFragment editFragment = edit(activity);
        View form = editFragment.getView();
        form.findViewById(R.id.eBirthdate).performClick();
        click(dialog(editFragment.getChildFragmentManager(), "CHANGE_INFO"), R.id.btnConfirm);
        DatePickerDialog picker = (DatePickerDialog) dialog(activity.getSupportFragmentManager(), "DATE_PICKER").getDialog();
        picker.updateDate(1990, Calendar.JUNE, 15);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The server counts the call before the app has its answer: wait for the answer's day on screen.
        waitFor(() -> "Friday".equals(((TextView) form.findViewById(R.id.horoDayText)).getText().toString()));
        assertEquals(1, server.store().callCount("getBirthDateHoro"));
        assertEquals("15.06.1990", ((EditText) form.findViewById(R.id.eBirthdate)).getText().toString());
        save(activity);
        waitFor(() -> "19900615".equals(profile().get("birthdate").getAsString()));
        waitFor(() -> screen(activity).contains("Somchai, " + profile().get("age").getAsInt()));
        MainMyProfileEditFragment again = edit(activity);
        again.getView().findViewById(R.id.eBirthdate).performClick();
        dialog(again.getChildFragmentManager(), "CANT_UPDATE_INFO");
        assertNull(again.getChildFragmentManager().findFragmentByTag("CHANGE_INFO"));
    }

    /** Job 81: photos through the camera; the face check's ML Kit stand-in fails, so its failure path uploads; an extra photo is removed. */
    @Test
    public void managePhotos() throws Exception {
        MainMyProfileActivity activity = openMyProfile(false);
        grantCamera();
        PackageInfo gms = new PackageInfo();
        gms.packageName = "com.google.android.gms";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(gms);
        View form = edit(activity).getView();
        form.findViewById(R.id.btnUpload_1).performClick();
        click(dialog(activity.getSupportFragmentManager(), "SELECT_IMAGE"), R.id.btnCamera);
        takePhoto(activity);
        waitFor(() -> profile().getAsJsonArray("photos").size() == 1);
        form.findViewById(R.id.btnUpload_2).performClick();
        click(dialog(activity.getSupportFragmentManager(), "SELECT_IMAGE"), R.id.btnCamera);
        takePhoto(activity);
        waitFor(() -> profile().getAsJsonArray("photos").size() == 2);
        waitFor(() -> form.findViewById(R.id.btnUpload_2).getVisibility() == View.VISIBLE);
        form.findViewById(R.id.btnUpload_2).performClick();
        waitFor(() -> profile().getAsJsonArray("photos").size() == 1);
        assertEquals(0, profile().getAsJsonArray("photos").get(0).getAsJsonObject().get("position").getAsInt());
    }

    /** Job 82: schools from the server's autocomplete; under three letters nothing is sent. */
    @Test
    public void addSchoolWithAutocomplete() throws Exception {
        MainMyProfileActivity activity = openMyProfile(true);
        View form = edit(activity).getView();
        android.widget.AutoCompleteTextView search = form.findViewById(R.id.schoolSearchView);
        search.setText("Ch");
        Thread.sleep(900);
        waitFor(() -> true);
        assertEquals(0, server.store().callCount("searchSchool"));
        search.setText("Chul");
        waitFor(() -> search.getAdapter().getCount() > 0);
        assertEquals(1, server.store().callCount("searchSchool"));
        search.getOnItemClickListener().onItemClick(null, null, 0, 0);
        search.setText(((com.ixvora.ixvora.dao.SchoolData) search.getAdapter().getItem(0)).getTitle());
        form.findViewById(R.id.addSchoolButtonPlus).performClick();
        save(activity);
        waitFor(() -> profile().getAsJsonArray("schools").size() == 1);
        JsonArray schools = profile().getAsJsonArray("schools");
        assertEquals("Chulalongkorn University", schools.get(0).getAsJsonObject().get("title").getAsString());
        waitFor(() -> screen(activity).contains("Chulalongkorn University"));
    }

    /** Job 92: a hidden visitor, unlocked with coin type 11 from my profile's visitor button, shows unlocked, also when the list opens again. */
    @Test
    public void unlockHiddenVisitor() throws Exception {
        MainMyProfileActivity activity = openMyProfile(false);
        waitFor(() -> activity.findViewById(R.id.layoutVisitor) != null);
        activity.findViewById(R.id.layoutVisitor).performClick();
        com.ixvora.ixvora.activity.GetConnectMemberActivity list = next(com.ixvora.ixvora.activity.GetConnectMemberActivity.class);
        android.widget.ListView rows = list.findViewById(R.id.listView);
        waitFor(() -> rows.getChildCount() > 0);
        assertEquals(View.VISIBLE, rows.getChildAt(0).findViewById(R.id.ivLock).getVisibility());
        int coins = profile().get("remaining_coin").getAsInt();
        rows.performItemClick(rows.getChildAt(0), 0, 0);
        list.findViewById(R.id.INCalertCancel).performClick();
        waitFor(() -> profile().get("remaining_coin").getAsInt() == coins - 5);
        waitFor(() -> { rows.measure(0, 0); rows.layout(0, 0, 480, 800); return rows.getChildAt(0).findViewById(R.id.ivLock).getVisibility() == View.GONE; });
        list.findViewById(R.id.backBtn).performClick();
        activity.findViewById(R.id.layoutVisitor).performClick();
        com.ixvora.ixvora.activity.GetConnectMemberActivity again = next(com.ixvora.ixvora.activity.GetConnectMemberActivity.class);
        android.widget.ListView rows2 = again.findViewById(R.id.listView);
        waitFor(() -> { rows2.measure(0, 0); rows2.layout(0, 0, 480, 800); return rows2.getChildCount() > 0 && rows2.getChildAt(0).findViewById(R.id.ivLock).getVisibility() == View.GONE; });
    }

    /** Job 84: the LGBT flag is saved and shows on the profile; its help opens a tooltip. */
    @Test
    public void lgbtFlagAndHelp() throws Exception {
        MainMyProfileActivity activity = openMyProfile(true);
        View form = edit(activity).getView();
        form.findViewById(R.id.lgbt_question_mark).performClick();
        android.widget.PopupWindow tip = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(tip != null && tip.isShowing());
        assertTrue(((TextView) tip.getContentView()).getCompoundDrawables()[1] != null);
        form.findViewById(R.id.chkLgbt).performClick();
        save(activity);
        waitFor(() -> profile().get("is_lgbt").getAsInt() == 1);
        waitFor(() -> activity.findViewById(R.id.iconLgbt).isShown());
    }
}
