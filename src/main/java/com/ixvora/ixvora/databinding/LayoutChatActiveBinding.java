/*
 * Holds typed references to the views of the layout_chat_active layout, whose root is a
 * ConstraintLayout: a badge text view, two CustomTextViews, three guide views and an ImageView.
 * The inflate overloads build the tree and pass its root to bind. bind finds all seven children by
 * id and only then creates the object, so every field is non-null afterwards.
 */
package com.ixvora.ixvora.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvora.ixvora.R;
import com.ixvora.ixvora.manager.CustomTextView;

public final class LayoutChatActiveBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView badgeChat;

  @NonNull
  public final CustomTextView chatText;

  @NonNull
  public final CustomTextView displaynameText;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final Guideline guidelinePhoto;

  /**
   * Unlike the two Guideline fields, guidelineText is typed only as View, so its lookup accepts a
   * view of any class under that id.
   */
  @NonNull
  public final View guidelineText;

  @NonNull
  public final ImageView photoProfile;

  private LayoutChatActiveBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView badgeChat, @NonNull CustomTextView chatText,
      @NonNull CustomTextView displaynameText, @NonNull Guideline guideline,
      @NonNull Guideline guidelinePhoto, @NonNull View guidelineText,
      @NonNull ImageView photoProfile) {
    this.rootView = rootView;
    this.badgeChat = badgeChat;
    this.chatText = chatText;
    this.displaynameText = displaynameText;
    this.guideline = guideline;
    this.guidelinePhoto = guidelinePhoto;
    this.guidelineText = guidelineText;
    this.photoProfile = photoProfile;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChatActiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChatActiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the returned view is the layout root, never parent.
    // Attaching, when asked, happens next and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_chat_active, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChatActiveBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Children are checked in the order badgeChat, chatText, displaynameText, guideline,
    // guidelinePhoto, guidelineText, photoProfile. The first one missing stops the search and is
    // the only one named in the exception.
    missingId: {
      id = R.id.badgeChat;
      AppCompatTextView badgeChat = ViewBindings.findChildViewById(rootView, id);
      if (badgeChat == null) {
        break missingId;
      }

      id = R.id.chatText;
      CustomTextView chatText = ViewBindings.findChildViewById(rootView, id);
      if (chatText == null) {
        break missingId;
      }

      id = R.id.displaynameText;
      CustomTextView displaynameText = ViewBindings.findChildViewById(rootView, id);
      if (displaynameText == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.guidelinePhoto;
      Guideline guidelinePhoto = ViewBindings.findChildViewById(rootView, id);
      if (guidelinePhoto == null) {
        break missingId;
      }

      id = R.id.guidelineText;
      View guidelineText = ViewBindings.findChildViewById(rootView, id);
      if (guidelineText == null) {
        break missingId;
      }

      id = R.id.photoProfile;
      ImageView photoProfile = ViewBindings.findChildViewById(rootView, id);
      if (photoProfile == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs after all seven lookups succeed, so a root of another type
      // gives ClassCastException rather than the missing-view message.
      return new LayoutChatActiveBinding((ConstraintLayout) rootView, badgeChat, chatText,
          displaynameText, guideline, guidelinePhoto, guidelineText, photoProfile);
    }
    // The message carries the resource name of the failed id, for example one ending in
    // id/guidelinePhoto.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
