/*
 * Binds the views of the photo verification layout (R.layout.fragment_verify_photo) to typed final
 * fields. The inflate methods create the view tree and hand its root to bind. bind looks up each
 * required child by id, in a fixed order, and builds the binding only when all of them are found;
 * otherwise it throws with the missing id's resource name. The root is exposed twice, through
 * getRoot and through masterLayout.
 */
package com.ixvora.ixvora.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.joooonho.SelectableRoundedImageView;
import com.ixvora.ixvora.R;
import com.ixvora.ixvora.manager.ButtonPlus;
import com.ixvora.ixvora.manager.CustomTextView;

public final class FragmentVerifyPhotoBinding implements ViewBinding {
  /**
   * This must be a ConstraintLayout, because bind casts the received view to that type twice.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout boxButton;

  @NonNull
  public final LinearLayout boxPhoto;

  /**
   * btnConfirm, btnReTakePhoto and btnTakePhoto come from the snake_case ids btn_confirm,
   * btn_re_take_photo and btn_take_photo.
   */
  @NonNull
  public final ButtonPlus btnConfirm;

  @NonNull
  public final ButtonPlus btnReTakePhoto;

  @NonNull
  public final ButtonPlus btnTakePhoto;

  @NonNull
  public final ImageView btnUploadPhoto;

  @NonNull
  public final ImageView icEditProfileImage;

  /**
   * ivPhoto1 and ivPhoto2 come from the ids iv_photo_1 and iv_photo_2.
   */
  @NonNull
  public final SelectableRoundedImageView ivPhoto1;

  @NonNull
  public final SelectableRoundedImageView ivPhoto2;

  /**
   * This holds the same object as rootView. bind assigns the root here instead of searching for a
   * child.
   */
  @NonNull
  public final ConstraintLayout masterLayout;

  @NonNull
  public final CustomTextView profileTextView;

  @NonNull
  public final ProgressBar progress;

  /**
   * tvDesc (id tvDesc) and tvDescription (id tv_description) are two separate views, so editing
   * one does not change the other.
   */
  @NonNull
  public final CustomTextView tvDesc;

  @NonNull
  public final CustomTextView tvDescription;

  @NonNull
  public final ImageView userProfileImage;

  @NonNull
  public final RelativeLayout userProfileLayout;

  /**
   * The constructor is private, so instances exist only through bind, after every lookup has
   * returned non-null.
   */
  private FragmentVerifyPhotoBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout boxButton, @NonNull LinearLayout boxPhoto,
      @NonNull ButtonPlus btnConfirm, @NonNull ButtonPlus btnReTakePhoto,
      @NonNull ButtonPlus btnTakePhoto, @NonNull ImageView btnUploadPhoto,
      @NonNull ImageView icEditProfileImage, @NonNull SelectableRoundedImageView ivPhoto1,
      @NonNull SelectableRoundedImageView ivPhoto2, @NonNull ConstraintLayout masterLayout,
      @NonNull CustomTextView profileTextView, @NonNull ProgressBar progress,
      @NonNull CustomTextView tvDesc, @NonNull CustomTextView tvDescription,
      @NonNull ImageView userProfileImage, @NonNull RelativeLayout userProfileLayout) {
    this.rootView = rootView;
    this.boxButton = boxButton;
    this.boxPhoto = boxPhoto;
    this.btnConfirm = btnConfirm;
    this.btnReTakePhoto = btnReTakePhoto;
    this.btnTakePhoto = btnTakePhoto;
    this.btnUploadPhoto = btnUploadPhoto;
    this.icEditProfileImage = icEditProfileImage;
    this.ivPhoto1 = ivPhoto1;
    this.ivPhoto2 = ivPhoto2;
    this.masterLayout = masterLayout;
    this.profileTextView = profileTextView;
    this.progress = progress;
    this.tvDesc = tvDesc;
    this.tvDescription = tvDescription;
    this.userProfileImage = userProfileImage;
    this.userProfileLayout = userProfileLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVerifyPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVerifyPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred to the addView below, so parent only supplies layout params here.
    View root = inflater.inflate(R.layout.fragment_verify_photo, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVerifyPhotoBinding bind(@NonNull View rootView) {
    // This holds the id of the lookup in progress, so the error path can name the view that
    // failed.
    int id;
    // A failed lookup breaks out of this block to the throw below. Only the first missing view, in
    // this order, is reported.
    missingId: {
      id = R.id.boxButton;
      LinearLayout boxButton = ViewBindings.findChildViewById(rootView, id);
      if (boxButton == null) {
        break missingId;
      }

      id = R.id.boxPhoto;
      LinearLayout boxPhoto = ViewBindings.findChildViewById(rootView, id);
      if (boxPhoto == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      ButtonPlus btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.btn_re_take_photo;
      ButtonPlus btnReTakePhoto = ViewBindings.findChildViewById(rootView, id);
      if (btnReTakePhoto == null) {
        break missingId;
      }

      id = R.id.btn_take_photo;
      ButtonPlus btnTakePhoto = ViewBindings.findChildViewById(rootView, id);
      if (btnTakePhoto == null) {
        break missingId;
      }

      id = R.id.btn_upload_photo;
      ImageView btnUploadPhoto = ViewBindings.findChildViewById(rootView, id);
      if (btnUploadPhoto == null) {
        break missingId;
      }

      id = R.id.icEditProfileImage;
      ImageView icEditProfileImage = ViewBindings.findChildViewById(rootView, id);
      if (icEditProfileImage == null) {
        break missingId;
      }

      id = R.id.iv_photo_1;
      SelectableRoundedImageView ivPhoto1 = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto1 == null) {
        break missingId;
      }

      id = R.id.iv_photo_2;
      SelectableRoundedImageView ivPhoto2 = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto2 == null) {
        break missingId;
      }

      // No lookup or null check is needed here, because the root itself fills this role. The cast
      // throws a ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout masterLayout = (ConstraintLayout) rootView;

      id = R.id.profileTextView;
      CustomTextView profileTextView = ViewBindings.findChildViewById(rootView, id);
      if (profileTextView == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      CustomTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_description;
      CustomTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.userProfileImage;
      ImageView userProfileImage = ViewBindings.findChildViewById(rootView, id);
      if (userProfileImage == null) {
        break missingId;
      }

      id = R.id.userProfileLayout;
      RelativeLayout userProfileLayout = ViewBindings.findChildViewById(rootView, id);
      if (userProfileLayout == null) {
        break missingId;
      }

      // rootView and masterLayout are passed the same view, so getRoot() and masterLayout always
      // match.
      return new FragmentVerifyPhotoBinding((ConstraintLayout) rootView, boxButton, boxPhoto,
          btnConfirm, btnReTakePhoto, btnTakePhoto, btnUploadPhoto, icEditProfileImage, ivPhoto1,
          ivPhoto2, masterLayout, profileTextView, progress, tvDesc, tvDescription, userProfileImage,
          userProfileLayout);
    }
    // For example, if boxButton is found but boxPhoto is not, id equals R.id.boxPhoto. The message
    // then ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
