/*
 * Hosts VerifyPhotoFragment and gets the pictures it needs from the camera, the gallery or a
 * Facebook album. Camera captures for both the verification photo and a new main photo write to
 * one fixed file, and the request code decides which fragment method receives the decoded bitmap.
 * A missing camera permission is requested first, and the grant re-enters the same camera call. A
 * Facebook pick first ensures a login with user_photos, then downloads the chosen photo on a
 * worker thread and reads it back from the camera file. The fragment is found by tag whenever a
 * result arrives.
 */
package com.ixvora.ixvora.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageButton;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.DialogFragment;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.ixvora.ixvora.R;
import com.ixvora.ixvora.dao.PhotoVerifyItem;
import com.ixvora.ixvora.fragment.VerifyPhotoFragment;
import com.ixvora.ixvora.fragment.dialog.SelectImageStoreDialogFragment;
import com.ixvora.ixvora.manager.ActivityCurrent;
import com.ixvora.ixvora.manager.LocalImageManager;
import com.ixvora.ixvora.util.CameraUtils;
import com.ixvora.ixvora.util.ImageUtils;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.Iterator;

import ly.kite.facebookphotopicker.FacebookPhotoPicker;
import ly.kite.facebookphotopicker.FacebookPhotoPickerActivity;

/**
 * Verification by photo (a selfie in the sample pose) or by ID card (VerifyPhotoFragment). It
 * takes the verification photo with the camera and, from the upload-main-photo prompt, picks a
 * new main photo; both pictures go back to the fragment.
 */
public class VerifyPhotoActivity extends BaseActivity implements SelectImageStoreDialogFragment.SelectImageDialogListener {

    private static final String KEY_HAVE_PROFILE_PICTURE = "haveProfilePicture";
    private static final String KEY_IS_VERIFY_ID_CARD = "isVerifyIdCard";
    private static final String TAG_VERIFY_PHOTO = "VerifyPhotoFragment";

    /**
     * The request codes route results in onActivityResult; the permission codes route grants in
     * onRequestPermissionsResult back to the matching camera entry.
     */
    private static final int REQ_CAMERA_VERIFY = 80;
    private static final int REQ_CAMERA_MAIN_PHOTO = 90;
    private static final int REQ_GALLERY_MAIN_PHOTO = 91;
    private static final int REQ_FACEBOOK_ALBUM = 92;
    private static final int PERMISSION_CAMERA_VERIFY = 3;
    private static final int PERMISSION_CAMERA_MAIN_PHOTO = 4;

    private Toolbar toolbar;
    private ImageButton buttonBack;
    private CallbackManager callbackManager;

    private boolean haveProfilePicture;
    private boolean isVerifyIdCard;

    /**
     * The sample pose the verification photo should copy, kept for a retry after the camera
     * permission was granted.
     */
    private PhotoVerifyItem sample;

    public static Intent createIntent(Context context, boolean haveProfilePicture, boolean isVerifyIdCard) {
        Intent intent = new Intent(context, VerifyPhotoActivity.class);
        intent.putExtra(KEY_HAVE_PROFILE_PICTURE, haveProfilePicture);
        intent.putExtra(KEY_IS_VERIFY_ID_CARD, isVerifyIdCard);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verify_photo);

        haveProfilePicture = getIntent().getBooleanExtra(KEY_HAVE_PROFILE_PICTURE, false);
        isVerifyIdCard = getIntent().getBooleanExtra(KEY_IS_VERIFY_ID_CARD, false);
        // The callback manager only sees the login result because onActivityResult passes every
        // result to it, and a successful login opens the album through facebookCallback.
        callbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(callbackManager, facebookCallback);

        initInstances();

        // After a recreation the fragment manager restores the fragment under the same tag, so it
        // is added only on the first creation to avoid a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.contentContainer, VerifyPhotoFragment.newInstance(haveProfilePicture, isVerifyIdCard), TAG_VERIFY_PHOTO)
                    .commit();
        }
    }

    @Override
    protected void initInstances() {
        super.initInstances();
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle("");
        toolbar.setContentInsetsAbsolute(0, 0);
        buttonBack = findViewById(R.id.button_back);
        buttonBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * This returns null while no fragment with the tag is attached, so every caller checks it
     * before use.
     */
    private VerifyPhotoFragment getVerifyPhotoFragment() {
        return (VerifyPhotoFragment) getSupportFragmentManager().findFragmentByTag(TAG_VERIFY_PHOTO);
    }

    /**
     * Opens the camera for the verification photo; a selfie for the pose, the back camera for an
     * ID card.
     */
    public void openCameraForVerify(PhotoVerifyItem sample) {
        this.sample = sample;
        // The front camera is asked for unless an ID card is verified: isVerifyIdCard false gives
        // frontCamera true.
        openCamera(REQ_CAMERA_VERIFY, PERMISSION_CAMERA_VERIFY, !isVerifyIdCard);
    }

    /**
     * The upload-main-photo prompt's OK: choose where the new main photo comes from.
     */
    public void selectImageChoice() {
        DialogFragment dialog = SelectImageStoreDialogFragment.newInstance();
        dialog.show(getSupportFragmentManager(), "SELECT_IMAGE");
    }

    @Override
    public void onCameraButtonClick() {
        openCamera(REQ_CAMERA_MAIN_PHOTO, PERMISSION_CAMERA_MAIN_PHOTO, false);
    }

    @Override
    public void onStorageButtonClick() {
        setCanReloadUserProfile(false);
        Intent photoPickerIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        photoPickerIntent.setType("image/*");
        // When no app can handle the pick, nothing opens and nothing is shown.
        if (photoPickerIntent.resolveActivity(getPackageManager()) != null) {
            startActivityForResult(photoPickerIntent, REQ_GALLERY_MAIN_PHOTO);
        }
    }

    @Override
    public void onFacebookButtonClick() {
        // An existing token that already has user_photos goes straight to the album; otherwise a
        // login asks for that permission, and its success opens the album.
        if (AccessToken.getCurrentAccessToken() != null && AccessToken.getCurrentAccessToken().getPermissions().contains("user_photos")) {
            openFacebookAlbum();
        } else {
            LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("user_photos"));
        }
    }

    private void openFacebookAlbum() {
        FacebookPhotoPickerActivity.startForResult(this, 1, false, 1, 1, REQ_FACEBOOK_ALBUM);
    }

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

    private void openCamera(int requestCode, int permissionRequestCode, boolean frontCamera) {
        setCanReloadUserProfile(false);
        // Without the permission the request is made and the method returns; a grant calls back
        // through onRequestPermissionsResult, which runs this same path again.
        if (ActivityCompat.checkSelfPermission(getApplicationContext(), android.Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.CAMERA}, permissionRequestCode);
            return;
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File file = getCameraFile();
        Uri uri;
        // Below API 21 a plain file Uri is passed; from 21 on the file is shared through the
        // FileProvider whose authority comes from the string resource.
        if (Build.VERSION.SDK_INT < 21) {
            uri = Uri.fromFile(file);
        } else {
            uri = FileProvider.getUriForFile(getApplicationContext(), getString(R.string.file_provider_name), file);
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // The facing extra is added only when frontCamera is true, so the back camera requests
        // carry no extra.
        if (frontCamera) {
            intent.putExtra("android.intent.extras.CAMERA_FACING", 1);
        }
        startActivityForResult(intent, requestCode);
    }

    private File getCameraFile() {
        // Every capture writes this one path and overwrites the previous picture, and the Facebook
        // success path also reads its photo from here.
        return new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES) + File.separator + "image.jpg");
    }

    /**
     * Reads the image file upright; null when it cannot be read.
     */
    private Bitmap readImage(File file) {
        // The file's orientation is recorded before decoding, then the decoded bitmap is rotated;
        // an IOException or runtime error shows a toast and returns null.
        CameraUtils.setLastestImageOrientation(file.getPath());
        try {
            Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), Uri.fromFile(file));
            return CameraUtils.rotateImageOrientation(bitmap);
        } catch (IOException | RuntimeException e) {
            Toast.makeText(getApplicationContext(), getString(R.string.error_internet_connection), Toast.LENGTH_SHORT).show();
            return null;
        }
    }

    private void setUpMainPhoto(File file) {
        Bitmap bitmap = readImage(file);
        VerifyPhotoFragment fragment = getVerifyPhotoFragment();
        // A null bitmap, already reported by readImage, or a detached fragment drops the picture
        // without further notice.
        if (bitmap != null && fragment != null) {
            fragment.uploadUserProfilePhoto(bitmap);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result array, as when the request was interrupted, is ignored.
        if (grantResults.length == 0) return;
        if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (requestCode == PERMISSION_CAMERA_VERIFY) {
                // The retry uses the sample stored by the first call, since the permission dialog
                // came between.
                openCameraForVerify(sample);
            } else if (requestCode == PERMISSION_CAMERA_MAIN_PHOTO) {
                onCameraButtonClick();
            }
        } else if (permissions.length > 0 && !ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[0])) {
            showGoToAppSettingDialog("camera");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The Facebook manager is fed before the result check so a cancelled login also reaches
        // facebookCallback.
        callbackManager.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK) return;

        switch (requestCode) {
            case REQ_CAMERA_VERIFY: {
                Bitmap bitmap = readImage(getCameraFile());
                VerifyPhotoFragment fragment = getVerifyPhotoFragment();
                if (bitmap != null && fragment != null) {
                    fragment.setUpVerificationPhoto(bitmap);
                }
                break;
            }
            case REQ_CAMERA_MAIN_PHOTO:
                setUpMainPhoto(getCameraFile());
                break;
            case REQ_GALLERY_MAIN_PHOTO:
                // The gallery Uri is turned into a file path; a missing Uri or a null path ends
                // the flow silently.
                if (data != null && data.getData() != null) {
                    String path = ImageUtils.getImagePathFromInputStreamUri(getApplicationContext(), data.getData());
                    if (path != null) {
                        setUpMainPhoto(new File(path));
                    }
                }
                break;
            case REQ_FACEBOOK_ALBUM:
                // Only the first picked photo is used even if the picker returns more.
                Iterator<String> photos = FacebookPhotoPicker.getResultPhotos(data).iterator();
                if (photos.hasNext()) {
                    downloadFacebookPhoto(photos.next());
                }
                break;
        }
    }

    private void downloadFacebookPhoto(final String photoUrl) {
        // The download runs on its own thread, and both outcomes switch back to the UI thread
        // before touching the fragment or showing a toast.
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
                                    setUpMainPhoto(getCameraFile());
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
                    // An exception thrown while starting the download is only printed; no toast is
                    // shown.
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Also used by the fragment to close the screen once the verification was sent.
     */
    @Override
    public void onBackPressed() {
        finish();
        overridePendingTransition(R.anim.stay, R.anim.right_to_left);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This activity is registered as current only between resume and pause.
        ActivityCurrent.setCurrentActivity(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        ActivityCurrent.setCurrentActivity(null);
    }
}
