/*
 * Wraps the item_dialog_verify_show_pose layout: a FrameLayout root containing two ButtonPlus
 * buttons, an ImageView and three CustomTextViews, each reached through a public final field. The
 * inflate overloads build the tree and forward its root to bind. bind resolves the six ids one
 * after another, and an instance exists only when all six were found. If any id is absent, bind
 * throws NullPointerException carrying the resource name of the first missing id, and no binding
 * is returned.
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

public final class ItemDialogVerifyShowPoseBinding implements ViewBinding {
  /**
   * Returned by getRoot, typed as FrameLayout because bind casts the root to that type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ButtonPlus buttonCancel;

  @NonNull
  public final ButtonPlus buttonOK;

  @NonNull
  public final CustomTextView detail;

  @NonNull
  public final ImageView poseSticker;

  @NonNull
  public final CustomTextView subTitle;

  @NonNull
  public final CustomTextView title;

  private ItemDialogVerifyShowPoseBinding(@NonNull FrameLayout rootView,
      @NonNull ButtonPlus buttonCancel, @NonNull ButtonPlus buttonOK, @NonNull CustomTextView detail,
      @NonNull ImageView poseSticker, @NonNull CustomTextView subTitle,
      @NonNull CustomTextView title) {
    this.rootView = rootView;
    this.buttonCancel = buttonCancel;
    this.buttonOK = buttonOK;
    this.detail = detail;
    this.poseSticker = poseSticker;
    this.subTitle = subTitle;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDialogVerifyShowPoseBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDialogVerifyShowPoseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the layout's own root as the return value; the parent, when present,
    // shapes its layout params only.
    View root = inflater.inflate(R.layout.item_dialog_verify_show_pose, parent, false);
    // Requires a non-null parent when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDialogVerifyShowPoseBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Checks run in the order buttonCancel, buttonOK, detail, poseSticker, subTitle, title.
    // Because id is updated before each one, a null result breaks out with id pointing at that
    // view. For example, a missing subTitle leaves id equal to R.id.subTitle, and title is never
    // searched.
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

      id = R.id.detail;
      CustomTextView detail = ViewBindings.findChildViewById(rootView, id);
      if (detail == null) {
        break missingId;
      }

      id = R.id.poseSticker;
      ImageView poseSticker = ViewBindings.findChildViewById(rootView, id);
      if (poseSticker == null) {
        break missingId;
      }

      id = R.id.subTitle;
      CustomTextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      id = R.id.title;
      CustomTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ItemDialogVerifyShowPoseBinding((FrameLayout) rootView, buttonCancel, buttonOK,
          detail, poseSticker, subTitle, title);
    }
    // Converts the numeric id into its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
