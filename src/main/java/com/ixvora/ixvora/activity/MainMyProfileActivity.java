/*
 * Hosts three fragments in one container, profile, settings and edit form, and shows one at a time
 * by tag, with isEditMode and isSettingTab deciding the fragment on show and the toolbar buttons.
 * Photo picking runs in steps: onSelectImage records the slot, the chooser calls back to the
 * camera, gallery or Facebook handlers, onActivityResult routes the result, and setUpPickedImage
 * hands an upright bitmap to the edit form. The address dialog builds country and province buttons
 * from the register params and passes the choice back to the edit form the same way. Setting
 * changes are stored locally at once, while the server save waits on a main-thread timer that
 * onPause runs early. The flags are saved with the instance state and read back when the activity
 * is recreated.
 */
package com.ixvora.ixvora.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.google.gson.Gson;
import com.ixvora.ixvora.R;
import com.ixvora.ixvora.dao.GetDataItem;
import com.ixvora.ixvora.dao.get_register_params.GetParamData;
import com.ixvora.ixvora.dao.get_register_params.ParamsItemDao;
import com.ixvora.ixvora.dao.get_search_member.Photo;
import com.ixvora.ixvora.dao.get_user_profile.User;
import com.ixvora.ixvora.dao.read_json_search.ReadJsonData;
import com.ixvora.ixvora.databinding.FragmentAddressBinding;
import com.ixvora.ixvora.fragment.MainMyProfileEditFragment;
import com.ixvora.ixvora.fragment.MainMyProfileFragment;
import com.ixvora.ixvora.fragment.MainMyProfileSettingFragment;
import com.ixvora.ixvora.fragment.dialog.DatePickerFragment;
import com.ixvora.ixvora.fragment.dialog.SelectImageStoreDialogFragment;
import com.ixvora.ixvora.manager.ActivityCurrent;
import com.ixvora.ixvora.manager.ButtonPlus;
import com.ixvora.ixvora.manager.HttpManager;
import com.ixvora.ixvora.manager.LocalImageManager;
import com.ixvora.ixvora.manager.MyCallBack;
import com.ixvora.ixvora.manager.MyPreferencesManager;
import com.ixvora.ixvora.manager.jsonPost.PostSearchMember;
import com.ixvora.ixvora.manager.singleton.GetRegisterParamsManager;
import com.ixvora.ixvora.manager.singleton.UserProfileManager;
import com.ixvora.ixvora.util.CameraUtils;
import com.ixvora.ixvora.util.ImageUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import ly.kite.facebookphotopicker.FacebookPhotoPicker;
import ly.kite.facebookphotopicker.FacebookPhotoPickerActivity;
import okhttp3.ResponseBody;

/**
 * The member's own profile with two tabs, profile (MainMyProfileFragment) and settings
 * (MainMyProfileSettingFragment), and the edit form (MainMyProfileEditFragment). It picks the
 * photos, dates and address the edit form asks for, saves the settings, and opens the screens
 * the profile links to. "forceupload" or "formcoinfree" opens straight into the edit form, and
 * saving or cancelling it then returns to the screen that asked.
 */
public class MainMyProfileActivity extends BaseActivity implements SelectImageStoreDialogFragment.SelectImageDialogListener, DatePickerFragment.DatePickerFragmentListener {

    /**
     * Both extras are ints and count as set only when equal to 1; an absent extra reads as 0.
     */
    private static final String KEY_FORCE_UPLOAD = "forceupload";
    private static final String KEY_FORM_COIN_FREE = "formcoinfree";
    /**
     * These tags are used both to add the fragments and to find them again, and showOnly walks
     * exactly these three.
     */
    private static final String TAG_PROFILE = "MainMyProfileFragment";
    private static final String TAG_EDIT = "MainMyProfileEditFragment";
    private static final String TAG_SETTING = "MainMyProfileSettingFragment";

    /**
     * Request codes for the three photo sources; onActivityResult switches on them once the
     * phone-verification code has been handled.
     */
    private static final int REQ_CAMERA = 90;
    private static final int REQ_GALLERY = 91;
    private static final int REQ_FACEBOOK_ALBUM = 92;
    private static final int PERMISSION_CAMERA_REQ_CODE = 3;
    /**
     * Slots run 0 to 5 and slot 0 holds the main photo, so selectImageChoice searches only 1 to 5
     * for a free one.
     */
    private static final int PHOTO_SLOTS = 6;
    /**
     * In milliseconds: each setting change inside this window restarts the timer, so only the last
     * change in a burst is sent.
     */
    private static final long SETTING_SAVE_DELAY = 600;

    private Toolbar toolbar;
    private ImageButton backBtn, editBtn;
    private ButtonPlus saveBtn, cancelBtn, btnProfile, btnSetting;
    private LinearLayout layoutBtn;
    private LoginButton fbLoginButton;
    private TextView tvIdCardVerified;
    /**
     * Every activity result is passed to this first, which lets Facebook login results reach
     * facebookCallback.
     */
    private CallbackManager callbackManager;

    /**
     * These four flags are written to the instance state and restored in onCreate;
     * fragmentPhotoUpdate alone decides the result code sent back on leaving.
     */
    private boolean isEditMode = false;
    private boolean isSettingTab = false;
    private boolean fromOtherPage = false;
    private boolean forceUpload = false;
    private boolean fragmentPhotoUpdate = false;

    /**
     * The photo slot (0 main .. 5) the picked image goes to.
     */
    private int selectPosition = 0;

    /**
     * Holds at most one address dialog; onAddressClick returns early while it is showing, and
     * onDestroy dismisses it.
     */
    private Dialog addressDialog;
    /**
     * The last country tapped in the dialog; a province response for any other country is dropped
     * as stale.
     */
    private int selectedAddressCountry;
    /**
     * Runs the delayed settings save on the main thread; pendingSettingSave is the queued save, or
     * null when nothing waits.
     */
    private final Handler settingHandler = new Handler(Looper.getMainLooper());
    private Runnable pendingSettingSave;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_my_profile);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // forceUpload implies fromOtherPage. With formcoinfree alone, for example,
            // fromOtherPage is true and forceUpload false, so the edit form opens but no photo
            // prompt follows.
            forceUpload = extras.getInt(KEY_FORCE_UPLOAD, 0) == 1;
            fromOtherPage = forceUpload || extras.getInt(KEY_FORM_COIN_FREE, 0) == 1;
        }

        // Created before initInstances because registerCallback there needs it.
        callbackManager = CallbackManager.Factory.create();
        initInstances();

        // On a fresh start the profile fragment is committed synchronously so getProfileFragment
        // and clickEdit find it at once; on recreation the fragment manager restores the fragments
        // by tag, and only the flags are read back.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.contentContainer, MainMyProfileFragment.newInstance(), TAG_PROFILE)
                    .commitNow();
            if (fromOtherPage) {
                clickEdit();
            }
        } else {
            isEditMode = savedInstanceState.getBoolean("isEditMode", false);
            isSettingTab = savedInstanceState.getBoolean("isSettingTab", false);
            selectPosition = savedInstanceState.getInt("selectPosition", 0);
            fragmentPhotoUpdate = savedInstanceState.getBoolean("fragmentPhotoUpdate", false);
        }
        // Runs on both paths, so the toolbar matches the flags whether they were just set or
        // restored.
        setToolbarMode();

        // The member came here to add the missing main photo, so its picker opens at once.
        if (savedInstanceState == null && forceUpload) {
            alertUploadMainPhoto(1);
        }
    }

    @Override
    protected void initInstances() {
        super.initInstances();
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle("");
        toolbar.setContentInsetsAbsolute(0, 0);

        backBtn = findViewById(R.id.backBtn);
        editBtn = findViewById(R.id.editBtn);
        saveBtn = findViewById(R.id.saveBtn);
        cancelBtn = findViewById(R.id.cancelBtn);
        btnProfile = findViewById(R.id.btnProfile);
        btnSetting = findViewById(R.id.btnSetting);
        layoutBtn = findViewById(R.id.layoutBtn);
        tvIdCardVerified = findViewById(R.id.tvIdCardVerified);
        fbLoginButton = findViewById(R.id.fb_login_button);
        // Asks for the same user_photos permission that onFacebookButtonClick checks before
        // opening the album.
        fbLoginButton.setReadPermissions(Arrays.asList("user_photos"));
        fbLoginButton.registerCallback(callbackManager, facebookCallback);

        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        editBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickEdit();
            }
        });
        saveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saving is left to the edit form; nothing here changes isEditMode, so the toolbar
                // stays in edit mode until the form closes.
                MainMyProfileEditFragment editFragment = getEditFragment();
                if (editFragment != null) {
                    editFragment.submitForm();
                }
            }
        });
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelEdit();
            }
        });
        btnProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTab(false);
            }
        });
        btnSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTab(true);
            }
        });
        tvIdCardVerified.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideTvIdCardVerified();
            }
        });
    }

    /**
     * All three lookups return null while the fragment has not been added: settings are added on
     * the first showTab(true), the edit form on the first clickEdit.
     */
    private MainMyProfileFragment getProfileFragment() {
        return (MainMyProfileFragment) getSupportFragmentManager().findFragmentByTag(TAG_PROFILE);
    }

    private MainMyProfileEditFragment getEditFragment() {
        return (MainMyProfileEditFragment) getSupportFragmentManager().findFragmentByTag(TAG_EDIT);
    }

    private MainMyProfileSettingFragment getSettingFragment() {
        return (MainMyProfileSettingFragment) getSupportFragmentManager().findFragmentByTag(TAG_SETTING);
    }

    /**
     * The edit button shows in the profile tab, save and cancel while editing, and the tabs only
     * outside the edit form.
     */
    private void setToolbarMode() {
        // While editing, for example, edit and the tabs are hidden and save and cancel shown; in
        // the settings tab only the tabs show.
        editBtn.setVisibility(!isEditMode && !isSettingTab ? View.VISIBLE : View.GONE);
        saveBtn.setVisibility(isEditMode ? View.VISIBLE : View.GONE);
        cancelBtn.setVisibility(isEditMode ? View.VISIBLE : View.GONE);
        layoutBtn.setVisibility(isEditMode ? View.GONE : View.VISIBLE);
        btnProfile.setSelected(!isSettingTab);
        btnSetting.setSelected(isSettingTab);
    }

    /**
     * Shows the fragment with the given tag and hides the other added ones, skipping any not yet
     * added. The synchronous commit that allows state loss lets callers read the new state right
     * away, even after the state was saved.
     */
    private void showOnly(String tag) {
        androidx.fragment.app.FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (String fragmentTag : new String[]{TAG_PROFILE, TAG_EDIT, TAG_SETTING}) {
            Fragment fragment = getSupportFragmentManager().findFragmentByTag(fragmentTag);
            if (fragment == null) continue;
            if (fragmentTag.equals(tag)) {
                transaction.show(fragment);
            } else {
                transaction.hide(fragment);
            }
        }
        transaction.commitNowAllowingStateLoss();
    }

    /**
     * The tab buttons are hidden while editing, and this guard also ignores a late tap. The
     * settings fragment is created the first time its tab is chosen.
     */
    private void showTab(boolean setting) {
        if (isEditMode) return;
        isSettingTab = setting;
        if (setting) {
            if (getSettingFragment() == null) {
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.contentContainer, MainMyProfileSettingFragment.newInstance(), TAG_SETTING)
                        .commitNowAllowingStateLoss();
            }
            showOnly(TAG_SETTING);
        } else {
            showOnly(TAG_PROFILE);
        }
        setToolbarMode();
    }

    // ---------------------------------------------------------------------------------------------
    // Edit form
    // ---------------------------------------------------------------------------------------------

    /**
     * A new edit form fills itself; one closed before (closeEdit cleared its options) is filled
     * again.
     */
    public void clickEdit() {
        // A second call while editing would rebuild the form, so it is ignored.
        if (isEditMode) return;
        hideTvIdCardVerified();
        isEditMode = true;
        // The edit form replaces whichever tab was showing, and closing it always returns to the
        // profile tab.
        isSettingTab = false;
        MainMyProfileEditFragment editFragment = getEditFragment();
        if (editFragment == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.contentContainer, MainMyProfileEditFragment.newInstance(), TAG_EDIT)
                    .commitNowAllowingStateLoss();
        } else {
            editFragment.setEditContent();
        }
        showOnly(TAG_EDIT);
        setToolbarMode();
    }

    /**
     * Opened from another screen, cancelling leaves the activity; otherwise the form closes
     * itself, and without a form onCancelClick restores the profile tab directly.
     */
    private void cancelEdit() {
        if (isFromOtherPage()) {
            backToMainFeed();
            return;
        }
        MainMyProfileEditFragment editFragment = getEditFragment();
        if (editFragment != null) {
            editFragment.closeEdit();
        } else {
            onCancelClick();
        }
    }

    /**
     * The edit form is closed (after a save or a cancel): the profile tab shows again.
     */
    public void onCancelClick() {
        isEditMode = false;
        isSettingTab = false;
        // The profile fragment is added in onCreate and restored with the activity, so it is
        // expected to exist here; reloading shows any changes just saved.
        getProfileFragment().reloadData();
        showOnly(TAG_PROFILE);
        setToolbarMode();
    }

    public boolean isFromOtherPage() {
        return fromOtherPage;
    }

    /**
     * Goes back to the screen that opened the form (the feed's upload prompt or the shop's
     * free-coin task), telling it whether the photos changed.
     */
    public void backToMainFeed() {
        // RESULT_OK only when a photo changed, which is how the caller learns it must refresh.
        setResult(fragmentPhotoUpdate ? Activity.RESULT_OK : Activity.RESULT_CANCELED);
        // As the only activity in the task, finishing would leave the app, so the feed is started
        // first.
        if (isTaskRoot()) {
            startActivity(new Intent(this, MainFeedActivity.class));
        }
        finish();
        overridePendingTransition(R.anim.stay, R.anim.right_to_left);
    }

    public void setFragmentPhotoUpdate(boolean fragmentPhotoUpdate) {
        this.fragmentPhotoUpdate = fragmentPhotoUpdate;
    }

    // ---------------------------------------------------------------------------------------------
    // Photos
    // ---------------------------------------------------------------------------------------------

    /**
     * The upload prompts' OK: the main photo when there is none yet, else the first free slot.
     */
    public void selectImageChoice() {
        // Slot 0 stays the choice when there is no main photo yet, or when slots 1 to 5 are all
        // taken.
        int position = 0;
        User user = UserProfileManager.getInstance().getProfileDao();
        // For example, photos at positions 0, 1 and 3 mark used as true, true, false, true, false,
        // false, so position becomes 2.
        if (user != null && user.getPhotos() != null && !UserProfileManager.getInstance().getPhotoMainCrop().isEmpty()) {
            boolean[] used = new boolean[PHOTO_SLOTS];
            for (Photo photo : user.getPhotos()) {
                // Positions that are null or outside 0 to 5 are ignored rather than indexing past
                // the array.
                if (photo.getPosition() != null && photo.getPosition() >= 0 && photo.getPosition() < PHOTO_SLOTS) {
                    used[photo.getPosition()] = true;
                }
            }
            for (int i = 1; i < PHOTO_SLOTS; i++) {
                if (!used[i]) {
                    position = i;
                    break;
                }
            }
        }
        // The edit form must exist before the image comes back, because setUpPickedImage hands the
        // bitmap to it.
        clickEdit();
        onSelectImage(position);
    }

    /**
     * Asks where the photo for slot position comes from: camera, gallery or a Facebook album.
     */
    public void onSelectImage(int position) {
        // Kept in the instance state, because the camera or gallery may cause this activity to be
        // recreated before the result arrives.
        selectPosition = position;
        DialogFragment dialog = SelectImageStoreDialogFragment.newInstance();
        dialog.show(getSupportFragmentManager(), "SELECT_IMAGE");
    }

    @Override
    public void onCameraButtonClick() {
        setCanReloadUserProfile(false);
        // Without the permission this only asks for it; onRequestPermissionsResult calls this
        // method again once it is granted.
        if (ActivityCompat.checkSelfPermission(getApplicationContext(), android.Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.CAMERA}, PERMISSION_CAMERA_REQ_CODE);
            return;
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // One fixed file in the app's pictures directory, overwritten by each capture and read
        // back under REQ_CAMERA.
        File file = getCameraFile();
        Uri uri;
        // Below API 21 a plain file URI is handed to the camera; from 21 on it is a FileProvider
        // content URI whose authority comes from a string resource.
        if (Build.VERSION.SDK_INT < 21) {
            uri = Uri.fromFile(file);
        } else {
            uri = FileProvider.getUriForFile(getApplicationContext(), getString(R.string.file_provider_name), file);
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        startActivityForResult(intent, REQ_CAMERA);
    }

    @Override
    public void onStorageButtonClick() {
        setCanReloadUserProfile(false);
        Intent photoPickerIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        photoPickerIntent.setType("image/*");
        // Starts the gallery only when some app can handle the pick; otherwise the tap does
        // nothing.
        if (photoPickerIntent.resolveActivity(getPackageManager()) != null) {
            startActivityForResult(photoPickerIntent, REQ_GALLERY);
        }
    }

    @Override
    public void onFacebookButtonClick() {
        // A token already holding user_photos opens the album directly; otherwise login runs
        // first, and facebookCallback opens the album on success.
        if (AccessToken.getCurrentAccessToken() != null && AccessToken.getCurrentAccessToken().getPermissions().contains("user_photos")) {
            openFacebookAlbum();
        } else {
            LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("user_photos"));
        }
    }

    private void openFacebookAlbum() {
        // The picked photo URLs come back to onActivityResult under REQ_FACEBOOK_ALBUM.
        FacebookPhotoPickerActivity.startForResult(this, 1, false, 1, 1, REQ_FACEBOOK_ALBUM);
    }

    /**
     * Registered on fbLoginButton in initInstances; both cancel and error show the same connection
     * message.
     */
    FacebookCallback<LoginResult> facebookCallback = new FacebookCallback<LoginResult>() {
        @Override
        public void onSuccess(LoginResult loginResult) {
            openFacebookAlbum();
        }

        @Override
        public void onCancel() {
            Toast.makeText(getApplicationContext(), getString(R.string.error_facebook_connection), Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(FacebookException error) {
            Toast.makeText(getApplicationContext(), getString(R.string.error_facebook_connection), Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * The camera and the Facebook download both read the image from this same path.
     */
    private File getCameraFile() {
        return new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES) + File.separator + "image.jpg");
    }

    /**
     * Reads the picked file upright and hands it to the edit form's slot.
     */
    private void setUpPickedImage(File file) {
        // Called on the path before the bitmap is decoded, then the decoded bitmap is rotated
        // upright.
        CameraUtils.setLastestImageOrientation(file.getPath());
        try {
            Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), Uri.fromFile(file));
            Bitmap rotated = CameraUtils.rotateImageOrientation(bitmap);
            MainMyProfileEditFragment editFragment = getEditFragment();
            if (editFragment != null) {
                // The slot is passed as text, so slot 2 becomes "2".
                editFragment.setUpImage(String.valueOf(selectPosition), rotated);
            }
        } catch (IOException | RuntimeException e) {
            Toast.makeText(getApplicationContext(), getString(R.string.error_internet_connection), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Ignores other request codes and empty results, which come when the request was
        // interrupted.
        if (requestCode != PERMISSION_CAMERA_REQ_CODE || grantResults.length == 0) return;
        if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            onCameraButtonClick();
        } else if (permissions.length > 0 && !ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[0])) {
            showGoToAppSettingDialog("camera");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        callbackManager.onActivityResult(requestCode, resultCode, data);

        // The phone-verification result is forwarded whatever its result code, so the fragment
        // also sees cancellations.
        if (requestCode == MainMyProfileFragment.VERIFY_PHONE_REQUEST_CODE) {
            // The phone verification was started from the activity; its icon is on the fragment.
            MainMyProfileFragment profileFragment = getProfileFragment();
            if (profileFragment != null) {
                profileFragment.onActivityResult(requestCode, resultCode, data);
            }
            return;
        }
        // Every photo source below needs a successful result; a cancelled pick changes nothing.
        if (resultCode != Activity.RESULT_OK) return;

        switch (requestCode) {
            case REQ_CAMERA:
                setUpPickedImage(getCameraFile());
                break;
            case REQ_GALLERY:
                if (data != null && data.getData() != null) {
                    // A URI that gives no path is skipped silently.
                    String path = ImageUtils.getImagePathFromInputStreamUri(getApplicationContext(), data.getData());
                    if (path != null) {
                        setUpPickedImage(new File(path));
                    }
                }
                break;
            case REQ_FACEBOOK_ALBUM:
                // Only the first picked photo is used, even if several come back.
                Iterator<String> photos = FacebookPhotoPicker.getResultPhotos(data).iterator();
                if (photos.hasNext()) {
                    downloadFacebookPhoto(photos.next());
                }
                break;
        }
    }

    private void downloadFacebookPhoto(final String photoUrl) {
        // The download runs off the main thread, and both callbacks post back with runOnUiThread
        // before touching views or showing a toast.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    LocalImageManager.StartDownloadImageFromFacebook(photoUrl, new Runnable() {
                        @Override
                        public void run() {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // On success the image is read from getCameraFile(), the same
                                    // path the camera writes to.
                                    setUpPickedImage(getCameraFile());
                                }
                            });
                        }
                    }, new Runnable() {
                        @Override
                        public void run() {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(getApplicationContext(), getString(R.string.error_internet_connection), Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                    }, getApplicationContext());
                } catch (Exception e) {
                    // An exception thrown while starting the download is only printed; no message
                    // reaches the member.
                    e.printStackTrace();
                }
            }
        }).start();
    }

    // ---------------------------------------------------------------------------------------------
    // Birth date and address
    // ---------------------------------------------------------------------------------------------

    /**
     * month is 1-based, as DatePickerFragment takes it. Without a stored date the picker opens 18
     * years back.
     */
    public void onBirthDateClick(int year, int month, int day) {
        // A year of 0 or less means no stored date. Calendar.MONTH is 0-based, so March reads as 2
        // and is passed on as 3.
        if (year <= 0) {
            Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.YEAR, -18);
            year = calendar.get(Calendar.YEAR);
            month = calendar.get(Calendar.MONTH) + 1;
            day = calendar.get(Calendar.DAY_OF_MONTH);
        }
        DatePickerFragment.newInstance(year, month, day).show(getSupportFragmentManager(), "DATE_PICKER");
    }

    /**
     * month arrives 0-based from the picker, as pickedCalendar expects it.
     */
    @Override
    public void onDateSet(int year, int month, int dayOfMonth) {
        MainMyProfileEditFragment editFragment = getEditFragment();
        if (editFragment != null) {
            // The order here is day, month, year, the reverse of the picker's callback.
            editFragment.pickedCalendar(dayOfMonth, month, year);
        }
    }

    /**
     * Countries come from the register params; the provinces in the params belong to the
     * member's current country, another country's are asked for when it is chosen.
     */
    public void onAddressClick(final int countryId, final int provinceId) {
        // Repeated taps while the dialog is open do not stack a second one.
        if (addressDialog != null && addressDialog.isShowing()) return;

        final FragmentAddressBinding binding = FragmentAddressBinding.inflate(LayoutInflater.from(this));
        addressDialog = new Dialog(this, R.style.MyDialog);
        addressDialog.setContentView(binding.getRoot());

        // Copied into a new list so the listeners below keep a fixed set of provinces.
        final List<ParamsItemDao> provinces = new ArrayList<>();
        GetParamData params = GetRegisterParamsManager.getInstance().getParamsDao();
        if (params != null && params.getData() != null && params.getData().getProvinces() != null) {
            provinces.addAll(params.getData().getProvinces());
        }
        User user = UserProfileManager.getInstance().getProfileDao();
        // 0 when the profile or its country is missing, which matches no country id greater than
        // 0.
        final int paramsCountryId = user != null && user.getCountryId() != null ? user.getCountryId() : 0;

        final int[] selectedCountry = {countryId};
        binding.boxCountry.removeAllViews();
        for (final Map.Entry<Integer, String> country : getCountries().entrySet()) {
            final Button button = createAddressButton(country.getValue(), country.getKey() == countryId);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectedCountry[0] = country.getKey();
                    selectedAddressCountry = country.getKey();
                    // Three cases: the member's own country with known provinces shows them at
                    // once, any other country fetches its own, and the member's country with no
                    // provinces is set alone with -1.
                    if (country.getKey() == paramsCountryId && !provinces.isEmpty()) {
                        markSelected(binding.boxCountry, button);
                        showProvinces(binding, provinces, country.getKey(), provinceId);
                    } else if (country.getKey() != paramsCountryId) {
                        markSelected(binding.boxCountry, button);
                        showProvincesOf(binding, country.getKey());
                    } else {
                        addressDialog.dismiss();
                        setAddress(country.getKey(), -1, "");
                    }
                }
            });
            binding.boxCountry.addView(button);
        }
        binding.tvProvince.setVisibility(View.GONE);
        binding.scrollProvince.setVisibility(View.GONE);
        // On opening, provinces show only for the member's own, known country; for any other the
        // list stays hidden until a country is tapped.
        if (countryId == paramsCountryId && countryId > 0 && !provinces.isEmpty()) {
            showProvinces(binding, provinces, countryId, provinceId);
        }
        addressDialog.show();
    }

    private void showProvinces(FragmentAddressBinding binding, List<ParamsItemDao> provinces, final int countryId, int provinceId) {
        binding.tvProvince.setVisibility(View.VISIBLE);
        binding.scrollProvince.setVisibility(View.VISIBLE);
        binding.boxProvince.removeAllViews();
        for (final ParamsItemDao province : provinces) {
            // The member's current province starts marked; a province with a null id is never
            // marked.
            Button button = createAddressButton(province.getTitle(), province.getId() != null && province.getId() == provinceId);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    addressDialog.dismiss();
                    setAddress(countryId, province.getId(), province.getTitle());
                }
            });
            binding.boxProvince.addView(button);
        }
    }

    /**
     * The register params asked for this country (not kept) bring its provinces; a country
     * without any is taken alone (-1: no province to choose, as the edit form has it).
     */
    private void showProvincesOf(final FragmentAddressBinding binding, final int countryId) {
        Map<String, Object> body = new HashMap<>();
        // Asks the register params for this one country in the current app language, only to read
        // its provinces.
        body.put("country_id", countryId);
        body.put("language", MyPreferencesManager.getInstance().getLanguage());
        HttpManager.getInstance().getService().getRegisterParams(body).enqueue(new MyCallBack<ResponseBody>() {
            @Override
            public void onSuccess(ResponseBody result) {
                // If the member tapped another country while this request ran, the late reply is
                // dropped so it cannot overwrite the newer list.
                if (countryId != selectedAddressCountry) return;
                List<ParamsItemDao> provinces;
                try {
                    // A body that cannot be read or parsed goes to onFailed and shows the
                    // connection toast.
                    provinces = new Gson().fromJson(result.string(), GetParamData.class).getData().getProvinces();
                } catch (IOException | RuntimeException e) {
                    onFailed(e.toString());
                    return;
                }
                // A country with no provinces closes the dialog and is taken alone with province
                // -1 and an empty title.
                if (provinces == null || provinces.isEmpty()) {
                    addressDialog.dismiss();
                    setAddress(countryId, -1, "");
                } else {
                    // Province id 0 marks none of the new buttons as selected.
                    showProvinces(binding, provinces, countryId, 0);
                }
            }

            @Override
            public void onFailed(String message) {
                Toast.makeText(getApplicationContext(), getString(R.string.error_internet_connection), Toast.LENGTH_SHORT).show();
            }
        });
    }

    private Button createAddressButton(String title, boolean active) {
        Button button = (Button) LayoutInflater.from(this).inflate(R.layout.btn_address, null, false);
        button.setText(title);
        button.setSelected(active);
        return button;
    }

    /**
     * Marks exactly one child; tapping the third country, for example, unselects the other buttons
     * in the box.
     */
    private void markSelected(LinearLayout box, Button selected) {
        for (int i = 0; i < box.getChildCount(); i++) {
            box.getChildAt(i).setSelected(box.getChildAt(i) == selected);
        }
    }

    /**
     * Quietly does nothing if the edit form is gone by the time a choice is made.
     */
    private void setAddress(int countryId, int provinceId, String provinceTitle) {
        MainMyProfileEditFragment editFragment = getEditFragment();
        if (editFragment != null) {
            editFragment.setUpNewAddress(countryId, provinceId, provinceTitle);
        }
    }

    /**
     * The country list of the register params (data.countries: id and title), in their order.
     */
    private Map<Integer, String> getCountries() {
        // A LinkedHashMap keeps the countries in the order the params list them.
        Map<Integer, String> countries = new java.util.LinkedHashMap<>();
        String fullParams = GetRegisterParamsManager.getInstance().getFullParams();
        // With no stored params the map is empty and the dialog shows no country buttons.
        if (fullParams.isEmpty()) return countries;
        try {
            JSONObject data = new JSONObject(fullParams).optJSONObject("data");
            JSONArray list = data != null ? data.optJSONArray("countries") : null;
            if (list != null) {
                for (int i = 0; i < list.length(); i++) {
                    JSONObject country = list.getJSONObject(i);
                    // A malformed entry throws and ends the loop, so the countries read before it
                    // are still returned.
                    countries.put(country.getInt("id"), country.getString("title"));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return countries;
    }

    // ---------------------------------------------------------------------------------------------
    // Settings
    // ---------------------------------------------------------------------------------------------

    /**
     * The search preferences are kept with the saved search spec (its other filters stay), and
     * all the settings are saved on the server shortly after the last change, so dragging the age
     * range sends one request.
     */
    public void setSettingChange(final Integer gender, final Integer lgbt, final Integer ageMin, final Integer ageMax,
                                 final Integer alertFollow, final Integer alertChat, final Integer openLocation, final Integer alertVisitor) {
        // While the settings screen is being made it reports the values it starts with: no change.
        if (!getSettingFragment().isResumed()) return;
        // Built fresh, with the saved filters copied in, so only gender, lgbt and age change and
        // the saved spec keeps the rest.
        PostSearchMember spec = new PostSearchMember();
        ReadJsonData saved = MyPreferencesManager.getInstance().getSpecSearch();
        if (saved != null) {
            spec.setHeightMin(saved.getHeightMin());
            spec.setHeightMax(saved.getHeightMax());
            spec.setEducationIds(saved.getEducationIds());
            spec.setJobIds(saved.getJobIds());
            spec.setSalaryIds(saved.getSalaryIds());
            spec.setShapeIds(saved.getShapeIds());
            spec.setSkinIds(saved.getSkinIds());
            spec.setGlobalRegionIds(saved.getGlobalRegionIds());
            spec.setRegionIds(saved.getRegionIds());
        }
        spec.setGender(gender);
        spec.setLgbt(lgbt);
        spec.setAgeMin(ageMin);
        spec.setAgeMax(ageMax);
        // The local spec is written at once; only the server save waits.
        MyPreferencesManager.getInstance().setSpecSearch(spec);

        // Cancels the save still waiting. Changes at 0, 200 and 500 ms, for example, send one
        // request at 1100 ms carrying the last values.
        if (pendingSettingSave != null) {
            settingHandler.removeCallbacks(pendingSettingSave);
        }
        pendingSettingSave = new Runnable() {
            @Override
            public void run() {
                // Cleared first, so onPause does not run a save that has already started.
                pendingSettingSave = null;
                Map<String, Object> body = new HashMap<>();
                // Null values are left out of the body rather than sent.
                putIfSet(body, "gender", gender);
                putIfSet(body, "lgbt", lgbt);
                putIfSet(body, "age_min", ageMin);
                putIfSet(body, "age_max", ageMax);
                putIfSet(body, "noti_follow", alertFollow);
                putIfSet(body, "noti_message", alertChat);
                putIfSet(body, "use_location", openLocation);
                putIfSet(body, "noti_visitor", alertVisitor);
                saveSetting(body);
            }
        };
        // Runs on the main thread once SETTING_SAVE_DELAY has passed with no newer change.
        settingHandler.postDelayed(pendingSettingSave, SETTING_SAVE_DELAY);
    }

    private void putIfSet(Map<String, Object> body, String key, Integer value) {
        if (value != null) {
            body.put(key, value);
        }
    }

    private void saveSetting(final Map<String, Object> body) {
        HttpManager.getInstance().getService().updateSetting(body).enqueue(new MyCallBack<GetDataItem<User>>() {
            @Override
            public void onSuccess(GetDataItem<User> result) {
                if (result.getData() != null) {
                    // The returned user replaces the cached profile, so other screens read the
                    // saved settings.
                    UserProfileManager.getInstance().setDao(result.getData());
                }
            }

            @Override
            public void onUpdateLogin() {
                // Resends the same body once the login is renewed.
                saveSetting(body);
            }

            @Override
            public void onFailed(String message) {
                Toast.makeText(getApplicationContext(), getString(R.string.error_internet_connection), Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void openFeedBack() {
        openLink(getString(R.string.url_help));
    }

    public void openPrivacy() {
        openLink(getString(R.string.url_privacy_policy));
    }

    public void openFeedTerms() {
        openLink(getString(R.string.url_terms));
    }

    // ---------------------------------------------------------------------------------------------
    // Links from the profile
    // ---------------------------------------------------------------------------------------------

    public void openShopPage() {
        startActivity(new Intent(this, ShopActivity.class));
        overridePendingTransition(R.anim.enter, R.anim.stay);
    }

    /**
     * "visitor" and "following" get their own titles; any other page type, including followers,
     * gets the follower title.
     */
    public void openGetConnectMember(String pageType) {
        Intent intent = new Intent(this, GetConnectMemberActivity.class);
        intent.putExtra("page_type", pageType);
        int title;
        switch (pageType) {
            case "visitor":
                title = R.string.text_visitor_title;
                break;
            case "following":
                title = R.string.text_following_title;
                break;
            default:
                title = R.string.text_follower_title;
                break;
        }
        intent.putExtra("title", getString(title));
        startActivity(intent);
        overridePendingTransition(R.anim.enter, R.anim.stay);
    }

    public void openVerifyPhoto() {
        // Differs from openVerifyIdCard only in the last argument.
        startActivity(VerifyPhotoActivity.createIntent(this, hasMainPhoto(), false));
        overridePendingTransition(R.anim.enter, R.anim.stay);
    }

    public void openVerifyIdCard() {
        startActivity(VerifyPhotoActivity.createIntent(this, hasMainPhoto(), true));
        overridePendingTransition(R.anim.enter, R.anim.stay);
    }

    private boolean hasMainPhoto() {
        return !UserProfileManager.getInstance().getPhotoMainCrop().isEmpty();
    }

    /**
     * The ID-card tooltip is centred on x with its bottom above y, and goes after 1 s or on a tap.
     */
    public void showTvIdCardVerified(final int x, final int y) {
        tvIdCardVerified.setVisibility(View.INVISIBLE);
        // Posted so that the width and height used below are measured ones; the view stays
        // invisible until it is in place.
        tvIdCardVerified.post(new Runnable() {
            @Override
            public void run() {
                // Shifting by half the width centres the tooltip on x.
                ObjectAnimator animatorX = ObjectAnimator.ofFloat(tvIdCardVerified, View.TRANSLATION_X, x - tvIdCardVerified.getWidth() / 2);
                // With height 40 and y 500, translationY is 500 - 40 - 56 = 404.
                ObjectAnimator animatorY = ObjectAnimator.ofFloat(tvIdCardVerified, View.TRANSLATION_Y, y - tvIdCardVerified.getHeight() - (tvIdCardVerified.getHeight() + 16));
                AnimatorSet animatorSet = new AnimatorSet();
                animatorSet.playTogether(animatorX, animatorY);
                // A duration of 0 moves the tooltip straight into place without animating.
                animatorSet.setDuration(0);
                animatorSet.start();

                tvIdCardVerified.setVisibility(View.VISIBLE);

                // Hides after 1 s; an earlier timer is not cancelled, so a tooltip shown again
                // soon may vanish early.
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        hideTvIdCardVerified();
                    }
                }, 1000);
            }
        });
    }

    private void hideTvIdCardVerified() {
        tvIdCardVerified.setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        // While the base activity's block or delete-account popup is open, back never leaves the
        // screen; only the delete-account popup is answered.
        if (getBlockOpen() || getDeleteAccountOpen()) {
            if (getDeleteAccountOpen()) {
                DeleteAccountBlog(2);
            }
            return;
        }
        // In edit mode back behaves like cancel, including leaving the screen when it was opened
        // from another page.
        if (isEditMode) {
            cancelEdit();
            return;
        }
        // Same as backToMainFeed, so back from a screen that is the task's only activity lands on
        // the feed.
        if (isTaskRoot()) {
            startActivity(new Intent(this, MainFeedActivity.class));
        }
        setResult(fragmentPhotoUpdate ? Activity.RESULT_OK : Activity.RESULT_CANCELED);
        finish();
        overridePendingTransition(R.anim.stay, R.anim.right_to_left);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The keys must match the ones onCreate reads back.
        outState.putBoolean("isEditMode", isEditMode);
        outState.putBoolean("isSettingTab", isSettingTab);
        outState.putInt("selectPosition", selectPosition);
        outState.putBoolean("fragmentPhotoUpdate", fragmentPhotoUpdate);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Records this as the visible activity while resumed; onPause clears it.
        ActivityCurrent.setCurrentActivity(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        ActivityCurrent.setCurrentActivity(null);
        // A setting changed just before leaving is saved now rather than lost.
        if (pendingSettingSave != null) {
            settingHandler.removeCallbacks(pendingSettingSave);
            pendingSettingSave.run();
        }
    }

    @Override
    protected void onDestroy() {
        // A dialog still showing when the activity is destroyed would leak its window, so it is
        // dismissed first.
        if (addressDialog != null && addressDialog.isShowing()) {
            addressDialog.dismiss();
        }
        super.onDestroy();
    }
}
