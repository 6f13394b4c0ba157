/*
 * Typed view holder for the item_dialog_verify_compare_photo layout, whose root is a FrameLayout
 * holding two ButtonPlus buttons, two ImageViews and two CustomTextViews. inflate produces the
 * view tree and delegates to bind. bind resolves the six ids in declaration order and either
 * returns a fully populated instance or throws on the first id it cannot find. The public fields
 * are final and assigned only through the private constructor called from bind, so none is null
 * once an instance exists.
 */
package com.ixvora.ixvora.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvora.ixvora.R;
import com.ixvora.ixvora.manager.ButtonPlus;
import com.ixvora.ixvora.manager.CustomTextView;

public final class ItemDialogVerifyComparePhotoBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows the return type to FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ButtonPlus buttonCancel;

  @NonNull
  public final ButtonPlus buttonOK;

  @NonNull
  public final ImageView ivPhoto;

  @NonNull
  public final ImageView ivSticker;

  @NonNull
  public final CustomTextView tvDescription;

  @NonNull
  public final CustomTextView tvTitle;

  private ItemDialogVerifyComparePhotoBinding(@NonNull FrameLayout rootView,
      @NonNull ButtonPlus buttonCancel, @NonNull ButtonPlus buttonOK, @NonNull ImageView ivPhoto,
      @NonNull ImageView ivSticker, @NonNull CustomTextView tvDescription,
      @NonNull CustomTextView tvTitle) {
    this.rootView = rootView;
    this.buttonCancel = buttonCancel;
    this.buttonOK = buttonOK;
    this.ivPhoto = ivPhoto;
    this.ivSticker = ivSticker;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDialogVerifyComparePhotoBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating without a parent: no layout params come from a container and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDialogVerifyComparePhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root rather than the parent; the parent,
    // if any, only contributes layout params.
    View root = inflater.inflate(R.layout.item_dialog_verify_compare_photo, parent, false);
    // A true flag with a null parent fails at addView with NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDialogVerifyComparePhotoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If ivSticker were absent, buttonCancel, buttonOK and ivPhoto would resolve first, id would
    // equal R.id.ivSticker at the break, and that name would appear in the exception. Later ids
    // are never checked.
    missingId: {
      id = R.id.buttonCancel;
      ButtonPlus buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.buttonOK;
      ButtonPlus buttonOK = ViewBindings.findChildViewById(rootView, id);
      if (buttonOK == null) {
        break missingId;
      }

      id = R.id.ivPhoto;
      ImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.ivSticker;
      ImageView ivSticker = ViewBindings.findChildViewById(rootView, id);
      if (ivSticker == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      CustomTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      CustomTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout.
      return new ItemDialogVerifyComparePhotoBinding((FrameLayout) rootView, buttonCancel, buttonOK,
          ivPhoto, ivSticker, tvDescription, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
