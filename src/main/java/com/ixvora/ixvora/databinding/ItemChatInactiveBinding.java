/*
 * Binds the views of the inactive chat list item layout (R.layout.item_chat_inactive) to typed
 * final fields. inflate creates the item and passes its root to bind. bind looks up eight required
 * children in order and builds the binding only if all are present; otherwise it throws naming the
 * first missing id.
 */
package com.ixvora.ixvora.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvora.ixvora.R;

public final class ItemChatInactiveBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView badgeChat;

  /**
   * The Guideline is bound like any other child and must exist under this id, or bind fails.
   */
  @NonNull
  public final Guideline guidelinePhoto;

  @NonNull
  public final ImageView ivType;

  @NonNull
  public final LinearLayout layoutLastMessage;

  @NonNull
  public final ImageView photoProfile;

  /**
   * This is typed as a plain View, so any view class under R.id.pointer satisfies bind.
   */
  @NonNull
  public final View pointer;

  @NonNull
  public final AppCompatTextView tvLastMessage;

  @NonNull
  public final AppCompatTextView tvType;

  /**
   * The constructor is private, so it is reached only from bind once all eight views are non-null.
   */
  private ItemChatInactiveBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView badgeChat, @NonNull Guideline guidelinePhoto,
      @NonNull ImageView ivType, @NonNull LinearLayout layoutLastMessage,
      @NonNull ImageView photoProfile, @NonNull View pointer,
      @NonNull AppCompatTextView tvLastMessage, @NonNull AppCompatTextView tvType) {
    this.rootView = rootView;
    this.badgeChat = badgeChat;
    this.guidelinePhoto = guidelinePhoto;
    this.ivType = ivType;
    this.layoutLastMessage = layoutLastMessage;
    this.photoProfile = photoProfile;
    this.pointer = pointer;
    this.tvLastMessage = tvLastMessage;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatInactiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatInactiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView below, so parent only shapes the root's layout params.
    View root = inflater.inflate(R.layout.item_chat_inactive, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatInactiveBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks to the throw below. Since id is set before each lookup, it still
    // names the view that was missing.
    missingId: {
      id = R.id.badgeChat;
      AppCompatTextView badgeChat = ViewBindings.findChildViewById(rootView, id);
      if (badgeChat == null) {
        break missingId;
      }

      id = R.id.guidelinePhoto;
      Guideline guidelinePhoto = ViewBindings.findChildViewById(rootView, id);
      if (guidelinePhoto == null) {
        break missingId;
      }

      id = R.id.ivType;
      ImageView ivType = ViewBindings.findChildViewById(rootView, id);
      if (ivType == null) {
        break missingId;
      }

      id = R.id.layoutLastMessage;
      LinearLayout layoutLastMessage = ViewBindings.findChildViewById(rootView, id);
      if (layoutLastMessage == null) {
        break missingId;
      }

      id = R.id.photoProfile;
      ImageView photoProfile = ViewBindings.findChildViewById(rootView, id);
      if (photoProfile == null) {
        break missingId;
      }

      id = R.id.pointer;
      View pointer = ViewBindings.findChildViewById(rootView, id);
      if (pointer == null) {
        break missingId;
      }

      id = R.id.tvLastMessage;
      AppCompatTextView tvLastMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvLastMessage == null) {
        break missingId;
      }

      id = R.id.tvType;
      AppCompatTextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      // This cast throws a ClassCastException if the item's root is not a ConstraintLayout.
      return new ItemChatInactiveBinding((ConstraintLayout) rootView, badgeChat, guidelinePhoto,
          ivType, layoutLastMessage, photoProfile, pointer, tvLastMessage, tvType);
    }
    // For example, if only tvType is absent, the first seven lookups succeed and id equals
    // R.id.tvType. The message then ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
