/*
 * Runs a screen where the user supplies a verification image, either a selfie matched to a pose
 * item fetched from the server or an ID card picture, and can also replace their main profile
 * photo. On view creation, ID-card mode shows a local guide image and enables the capture buttons
 * at once. Photo mode first fetches the verification item and enables the buttons only when that
 * item carries a URL. The public bitmap entry points encode the image and run face detection; when
 * a face is found, or the user accepts a miss in a dialog, they preview or upload it. Confirm
 * submits the stored encoded image, updates the cached profile and closes the screen, while
 * heartAction calls bracket each async step.
 */
package com.ixvora.ixvora.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ixvora.ixvora.R;
import com.ixvora.ixvora.activity.VerifyPhotoActivity;
import com.ixvora.ixvora.dao.GetData;
import com.ixvora.ixvora.dao.GetDataItem;
import com.ixvora.ixvora.dao.PhotoVerifyItem;
import com.ixvora.ixvora.dao.get_search_member.Photo;
import com.ixvora.ixvora.dao.get_user_profile.User;
import com.ixvora.ixvora.fragment.dialog.AlertDialogFragment;
import com.ixvora.ixvora.manager.FaceDetectionManager;
import com.ixvora.ixvora.manager.HttpManager;
import com.ixvora.ixvora.manager.LocalImageManager;
import com.ixvora.ixvora.manager.MyCallBack;
import com.ixvora.ixvora.manager.jsonPost.PostAccessToken;
import com.ixvora.ixvora.manager.jsonPost.PostSubmitIdCardVerify;
import com.ixvora.ixvora.manager.jsonPost.PostSubmitPhotoVerify;
import com.ixvora.ixvora.manager.jsonPost.PostUploadMemberPhoto;
import com.ixvora.ixvora.manager.singleton.GetRegisterParamsManager;
import com.ixvora.ixvora.manager.singleton.UserProfileManager;
import com.ixvora.ixvora.util.ImageUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import retrofit2.Call;

public class VerifyPhotoFragment extends Fragment {
  /**
   * Starts as an empty instance in initInstances and is replaced only by a fetched item that has a
   * URL. Photo-mode submission needs its id.
   */
  public PhotoVerifyItem photoVerifyDao;
  /**
   * Holds the encoded image that Confirm submits. It is reset to null when a new bitmap arrives
   * and set again only after the face check is passed or overridden, so Confirm does nothing until
   * a photo has been accepted.
   */
  private String encodeVerifyPhoto;
  private static final String EXTRA_PROFILE_PICTURE = "extra-profile-picture";
  private static final String EXTRA_IS_VERIFY_ID_CARD = "is-verify-id-card";

  /**
   * Boxed flags read from the arguments in onCreate. They default to true and false when a key is
   * absent.
   */
  private Boolean haveProfilePicture;
  private Boolean isVerifyIdCard;

  private ImageView ivPhoto1;
  private ImageView ivPhoto2;
  private ImageView userProfileImage;
  private ProgressBar progress;
  private ImageView btnUploadPhoto;
  private Button btnTakePhoto;
  private TextView tvDescription;
  private Button btnConfirm;
  private Button btnReTakePhoto;
  private ImageView icEditProfileImage;
  private View userProfileLayout;
  private TextView profileTextView;
  private String guideline_url;
  private TextView tvDesc;

  /**
   * Set in onAttach by casting the host, so hosting this fragment in any other activity type fails
   * there. Every use is null-checked.
   */
  private VerifyPhotoActivity activity;

  /**
   * The only shown way to build the arguments bundle that onCreate reads. For example,
   * newInstance(false, true) hides the profile-photo row and runs ID-card mode.
   */
  public static VerifyPhotoFragment newInstance(boolean haveProfilePicture, boolean isVerifyIdCard) {
    VerifyPhotoFragment fragment = new VerifyPhotoFragment();
    Bundle bundle = new Bundle();
    bundle.putBoolean(EXTRA_PROFILE_PICTURE, haveProfilePicture);
    bundle.putBoolean(EXTRA_IS_VERIFY_ID_CARD, isVerifyIdCard);
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // getArguments() is dereferenced directly, so creating the fragment without newInstance or
    // setArguments throws here.
    haveProfilePicture = getArguments().getBoolean(EXTRA_PROFILE_PICTURE, true);
    isVerifyIdCard = getArguments().getBoolean(EXTRA_IS_VERIFY_ID_CARD, false);
    if (savedInstanceState != null) {
      onRestoreInstanceState(savedInstanceState);
    }
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_verify_photo, container, false);
    initInstances(view, savedInstanceState);
    return view;
  }

  private void initInstances(View view, Bundle savedInstanceState) {
    // Passes 1 to the host before any loading starts. The matching heartAction(2) comes either
    // from the ID-card branch in onViewCreated or from the fetch callbacks in loadPhotoVerify.
    heartAction(1);
    photoVerifyDao = new PhotoVerifyItem();

    ivPhoto1 = view.findViewById(R.id.iv_photo_1);
    ivPhoto2 = view.findViewById(R.id.iv_photo_2);
    userProfileImage = view.findViewById(R.id.userProfileImage);
    progress = view.findViewById(R.id.progress);
    btnUploadPhoto = view.findViewById(R.id.btn_upload_photo);
    btnTakePhoto = view.findViewById(R.id.btn_take_photo);
    tvDescription = view.findViewById(R.id.tv_description);
    btnConfirm = view.findViewById(R.id.btn_confirm);
    btnReTakePhoto = view.findViewById(R.id.btn_re_take_photo);
    icEditProfileImage = view.findViewById(R.id.icEditProfileImage);
    userProfileLayout = view.findViewById(R.id.userProfileLayout);
    profileTextView = view.findViewById(R.id.profileTextView);
    tvDesc = view.findViewById(R.id.tvDesc);
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // Both capture buttons start disabled. Only ID-card mode or a fetched item with a URL enables
    // them.
    icEditProfileImage.setColorFilter(ContextCompat.getColor(getContext(), R.color.btnBorderGrey));
    btnUploadPhoto.setEnabled(false);
    btnTakePhoto.setEnabled(false);
    // Take, upload and retake share one listener, so each of them opens the camera with whatever
    // photoVerifyDao holds at click time.
    btnTakePhoto.setOnClickListener(uploadVerifyPhotoClick);
    btnUploadPhoto.setOnClickListener(uploadVerifyPhotoClick);
    btnReTakePhoto.setOnClickListener(uploadVerifyPhotoClick);
    btnConfirm.setOnClickListener(confirmClickListener);
    userProfileLayout.setOnClickListener(uploadProfileImageClick);

    // Without an existing profile picture, the profile-photo row and its label are hidden, so the
    // upload listener set above cannot be reached.
    if (!haveProfilePicture) {
      profileTextView.setVisibility(View.GONE);
      userProfileLayout.setVisibility(View.GONE);
    }

    if (isVerifyIdCard) {
      heartAction(2);
      tvDesc.setText(R.string.verify_id_card_desc);
      ivPhoto1.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
      ivPhoto1.setImageResource(R.drawable.im_verify_id_card_guide);
      btnUploadPhoto.setEnabled(true);
      btnTakePhoto.setEnabled(true);
    } else {
      tvDesc.setText(R.string.verify_photo_description);
      loadPhotoVerify();
    }
  }

  /**
   * Requests the verification item using only an access-token body. Every outcome passes 2 to the
   * host. A success without data or URL leaves the buttons disabled and photoVerifyDao empty. The
   * login-update path calls this method again to repeat the request.
   */
  private void loadPhotoVerify() {
    PostAccessToken param = new PostAccessToken();
    Call<GetDataItem<PhotoVerifyItem>> call = HttpManager.getInstance().getService().getPhotoVerify(param);
    call.enqueue(new MyCallBack<GetDataItem<PhotoVerifyItem>>() {
      @Override
      public void onSuccess(final GetDataItem<PhotoVerifyItem> dao) {
        heartAction(2);
        if (dao != null && dao.getData() != null && dao.getData().getUrl() != null) {
          photoVerifyDao = dao.getData();
          ImageUtils.loadImage(getActivity(), ivPhoto1, photoVerifyDao.getUrl(), R.drawable.placeholder_big);
          setUserProfileImageUrl(photoVerifyDao.getMainPhoto());
          guideline_url = photoVerifyDao.getGuideline_url();
          btnUploadPhoto.setEnabled(true);
          btnTakePhoto.setEnabled(true);
        }
      }

      @Override
      public void onUpdateLogin() {
        super.onUpdateLogin();
        loadPhotoVerify();
      }

      @Override
      public void onResponseUnSuccess(@Nullable String message) {
        super.onResponseUnSuccess(message);
        heartAction(2);
      }

      @Override
      public void onFailed(@Nullable String message) {
        super.onFailed(message);
        heartAction(2);
      }
    });
  }

  /**
   * A non-empty URL loads as a circular image. A null or empty URL resets the edit badge to a plus
   * icon and shows the circular placeholder.
   */
  private void setUserProfileImageUrl(String url) {
    if (url != null && !url.isEmpty()) {
      ImageUtils.loadCircleImage(getContext(), userProfileImage, url, R.drawable.placeholder_small);
    } else {
      icEditProfileImage.setImageResource(R.drawable.plus);
      icEditProfileImage.setColorFilter(ContextCompat.getColor(getContext(), R.color.btnBorderGrey));
      ImageUtils.loadPlaceHolderCircleImage(getContext(), userProfileImage, R.drawable.placeholder_small);
    }
  }

  View.OnClickListener uploadVerifyPhotoClick = new View.OnClickListener() {
    @Override
    public void onClick(View v) {
      if (activity != null) {
        activity.openCameraForVerify(photoVerifyDao);
      }
    }
  };

  View.OnClickListener confirmClickListener = new View.OnClickListener() {
    @Override
    public void onClick(View v) {
      uploadPhoto();
    }
  };

  View.OnClickListener uploadProfileImageClick = new View.OnClickListener() {
    @Override
    public void onClick(View v) {
      if (activity != null) {
        // Asks the host to start choosing a new main photo; the resulting bitmap is expected to
        // come back through uploadUserProfilePhoto.
        activity.alertUploadMainPhoto(1);
      }
    }
  };

  /**
   * Forwards the value to the host's loading handler and does nothing while no host is attached.
   * Across this fragment, 1 is sent before async work and 2 when it settles.
   */
  private void heartAction(int visible) {
    if (activity != null) {
      activity.loadingHeartAction(visible);
    }
  }

  /**
   * Encodes the bitmap with a width limit taken from the registration parameters: the ID-card
   * limit in ID-card mode, otherwise the photo limit. The detection mode follows the same choice.
   */
  public void setUpVerificationPhoto(final Bitmap bitmap) {
    encodeVerifyPhoto = null;
    // This local shadows the field. The field receives it only inside onConfirmClick, so a miss
    // that the user cancels leaves the field null and keeps Confirm inert.
    final String encodeVerifyPhoto;
    final FaceDetectionManager.DetectionMode detectionMode;
    if (isVerifyIdCard) {
      encodeVerifyPhoto = LocalImageManager.encodeImageBitmap(bitmap, GetRegisterParamsManager.getInstance().getVerifyIdCardWidthLimit());
      detectionMode = FaceDetectionManager.DetectionMode.ID_CARD_VERIFICATION;
    } else {
      encodeVerifyPhoto = LocalImageManager.encodeImageBitmap(bitmap, GetRegisterParamsManager.getInstance().getVerifyPhotoWidthLimit());
      detectionMode = FaceDetectionManager.DetectionMode.PHOTO_VERIFICATION;
    }

    // Shows the captured bitmap beside the reference image and switches the controls to their
    // review state: edit icon, Confirm and Retake visible, Take and the description hidden. It
    // then stores the encoded image for uploadPhoto.
    final Function0<Unit> onConfirmClick = new Function0<Unit>() {
      @Override public Unit invoke() {
        Glide.with(getContext()).load(bitmap).apply(new RequestOptions()).into(ivPhoto2);
        btnUploadPhoto.setImageResource(R.drawable.edit_round);
        btnTakePhoto.setVisibility(View.GONE);
        tvDescription.setVisibility(View.GONE);
        btnConfirm.setVisibility(View.VISIBLE);
        btnReTakePhoto.setVisibility(View.VISIBLE);
        VerifyPhotoFragment.this.encodeVerifyPhoto = encodeVerifyPhoto;
        return null;
      }
    };
    // Both detection outcomes send 2 afterwards. On a miss that happens right after the dialog is
    // shown, before the user answers it.
    heartAction(1);
    new FaceDetectionManager()
      .setImageBitmap(bitmap)
      .setDetectionMode(detectionMode)
      .setListener(new FaceDetectionManager.ResultListener() {
        @Override public void onFaceFound() {
          onConfirmClick.invoke();
          heartAction(2);
        }

        // The status code is ignored. A miss only asks the user, and the preview is applied if
        // they choose to go on.
        @Override public void onFaceNotFound(FaceDetectionManager.FaceNotFoundTypes status_code) {
          showAlertDialog(
            getString(R.string.alert_face_detection_verification_title),
            getString(R.string.alert_face_detection_verification_description),
            getString(R.string.button_confirm),
            getString(R.string.button_cancel),
            onConfirmClick);
          heartAction(2);
        }
      }).executeFaceDetection();
  }

  /**
   * Switches the badge to the edit icon straight away, then encodes the bitmap with no width
   * limit. The upload itself runs only after face detection or the user's override.
   */
  public void uploadUserProfilePhoto(final Bitmap bitmap) {
    icEditProfileImage.setImageResource(R.drawable.edit_round);
    icEditProfileImage.setColorFilter(ContextCompat.getColor(getContext(), R.color.btnBorderGrey));
    final String encodeUserProfilePhoto = LocalImageManager.encodeImageBitmap(bitmap, null);

    final Function0<Unit> onConfirmClick = new Function0<Unit>() {
      @Override public Unit invoke() {
        // Sends 0 as the first argument together with the encoded image. On success the large URL
        // from the response replaces the circular profile image.
        PostUploadMemberPhoto param = new PostUploadMemberPhoto(0, encodeUserProfilePhoto);
        Call<GetDataItem<Photo>> call = HttpManager.getInstance().getService().uploadMemberPhoto(param);
        call.enqueue(new MyCallBack<GetDataItem<Photo>>() {
          @Override
          public void onSuccess(GetDataItem<Photo> response) {
            heartAction(2);
            String urlLarge = response.getData().getUrl_large();
            setUserProfileImageUrl(urlLarge);
          }

          @Override
          public void onUpdateLogin() {
            super.onUpdateLogin();
            // Rebuilds the same request with the same encoded string and reuses this callback
            // object, so a repeated login update keeps retrying.
            HttpManager.getInstance().getService().uploadMemberPhoto(new PostUploadMemberPhoto(0, encodeUserProfilePhoto)).enqueue(this);
          }

          @Override
          public void onFailed(@Nullable String message) {
            super.onFailed(message);
            heartAction(2);

            // The toast is shown only while the fragment is still attached, because getString and
            // getActivity need a live host.
            if (isAdded() && getActivity() != null) {
              Toast.makeText(getActivity().getApplicationContext(), getString(R.string.error_internet_connection), Toast.LENGTH_SHORT).show();
            }
          }
        });
        return null;
      }
    };

    heartAction(1);
    // When a face is found, no heartAction(2) runs here; the upload callback sends it on success
    // or failure.
    new FaceDetectionManager()
      .setImageBitmap(bitmap)
      .setDetectionMode(FaceDetectionManager.DetectionMode.MAIN_PROFILE_PHOTO)
      .setListener(new FaceDetectionManager.ResultListener() {
        @Override public void onFaceFound() {
          onConfirmClick.invoke();
        }

        @Override public void onFaceNotFound(FaceDetectionManager.FaceNotFoundTypes status_code) {
          showAlertDialog(getString(R.string.alert_face_detection_title),
            getString(R.string.alert_face_detection_description),
                  getString(R.string.button_confirm),
                  getString(R.string.button_cancel),
            onConfirmClick);
          heartAction(2);
        }
      }).executeFaceDetection();
  }

  /**
   * The OK button is turned off and the dialog is added through the child fragment manager, so it
   * belongs to this fragment.
   */
  private void showAlertDialog(String title, String description, String confirm, String cancel, Function0<Unit> onConfirmClick) {
    // The dialog's cancel button carries the confirm text and runs the confirm action
    AlertDialogFragment dialog = new AlertDialogFragment.Builder()
            .setTitle(title)
            .setDetail(description)
            .setEnableOkButton(false)
            .setConfirmButtonText(cancel)
            .setCancelButtonText(confirm)
            .setHasFaceDetectedImageAlert(true)
            .build();

    dialog.setOnCancelClicked(onConfirmClick);
    dialog.show(getChildFragmentManager(), "UPLOAD ERROR");
  }

  /**
   * Returns before touching the loading state if no encoded image has been stored. Otherwise it
   * picks the ID-card or the photo endpoint by mode.
   */
  private void uploadPhoto() {
    if (encodeVerifyPhoto == null || encodeVerifyPhoto.isEmpty())
      return;

    heartAction(1);
    if (isVerifyIdCard) {
      PostSubmitIdCardVerify param = new PostSubmitIdCardVerify(encodeVerifyPhoto);
      Call<GetData> call = HttpManager.getInstance().getService().submitIdCardVerify(param);
      // On success, the cached user's ID-card verification value is set to 2 and written back to
      // the profile singleton before the host is sent back. On a login update the whole method
      // runs again and rereads the stored image.
      call.enqueue(new MyCallBack<GetData>() {
        @Override
        public void onSuccess(GetData response) {
          heartAction(2);
          User user = UserProfileManager.getInstance().getProfileDao();
          user.setVerifiedIdCard(2);
          UserProfileManager.getInstance().setDao(user);
          if (activity != null) activity.onBackPressed();
        }

        @Override public void onUpdateLogin() {
          super.onUpdateLogin();
          uploadPhoto();
        }

        @Override public void onResponseUnSuccess(@Nullable String message) {
          super.onResponseUnSuccess(message);
          heartAction(2);
        }

        @Override public void onFailed(@Nullable String message) {
          super.onFailed(message);
          heartAction(2);
        }
      });
    } else {
      // Photo mode needs the id of a fetched item. Without one, the loading state is closed and no
      // request is sent.
      if (photoVerifyDao != null && photoVerifyDao.getId() != null) {
        PostSubmitPhotoVerify param = new PostSubmitPhotoVerify(photoVerifyDao.getId(), encodeVerifyPhoto);
        Call<GetData> call = HttpManager.getInstance().getService().submitPhotoVerify(param);
        call.enqueue(new MyCallBack<GetData>() {
          @Override
          public void onSuccess(GetData response) {
            heartAction(2);
            // Mirrors the ID-card success path but updates the photo-verification value, also to
            // 2, before closing the screen.
            User user = UserProfileManager.getInstance().getProfileDao();
            user.setVerifiedPhoto(2);
            UserProfileManager.getInstance().setDao(user);
            if (activity != null) activity.onBackPressed();
          }

          @Override public void onUpdateLogin() {
            super.onUpdateLogin();
            uploadPhoto();
          }

          @Override public void onResponseUnSuccess(@Nullable String message) {
            super.onResponseUnSuccess(message);
            heartAction(2);
          }

          @Override public void onFailed(@Nullable String message) {
            super.onFailed(message);
            heartAction(2);
          }
        });
      } else {
        heartAction(2);
      }
    }
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // getActivity() is already set during onAttach, so the cast is available before onCreateView
    // and before the first heartAction call.
    activity = (VerifyPhotoActivity) getActivity();
  }

  @Override
  public void onStart() {
    super.onStart();
  }

  @Override
  public void onStop() {
    super.onStop();
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
  }

  private void onRestoreInstanceState(Bundle savedInstanceState) {

  }
}
