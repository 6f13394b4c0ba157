/*
 * Binds a ConstraintLayout-rooted layout that holds chat and like buttons, a score badge, a stroke
 * view and three CustomTextViews, giving each a typed non-null field. Both inflate overloads end
 * in bind, which resolves seven child ids in a fixed order and throws on the first one that is
 * absent. As a result, a constructed instance never has a null view field. The root has no named
 * field of its own and is reached only through getRoot().
 */
package com.ixvora.ixvora.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvora.ixvora.R;
import com.ixvora.ixvora.manager.CustomTextView;

public final class LayoutMemberDetailChatLikeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView chatBtn;

  /**
   * Typed as plain View, so bind checks only that the id exists, not its class; callers needing a
   * subtype must cast it themselves.
   */
  @NonNull
  public final View circleStrokeView;

  @NonNull
  public final CustomTextView horoDescriptionTextView;

  @NonNull
  public final ImageView likeBtn;

  @NonNull
  public final ImageView scoreBadge;

  @NonNull
  public final CustomTextView textDesc;

  @NonNull
  public final CustomTextView textPercent;

  /**
   * Private; bind is the only caller and has already checked every argument for null.
   */
  private LayoutMemberDetailChatLikeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView chatBtn, @NonNull View circleStrokeView,
      @NonNull CustomTextView horoDescriptionTextView, @NonNull ImageView likeBtn,
      @NonNull ImageView scoreBadge, @NonNull CustomTextView textDesc,
      @NonNull CustomTextView textPercent) {
    this.rootView = rootView;
    this.chatBtn = chatBtn;
    this.circleStrokeView = circleStrokeView;
    this.horoDescriptionTextView = horoDescriptionTextView;
    this.likeBtn = likeBtn;
    this.scoreBadge = scoreBadge;
    this.textDesc = textDesc;
    this.textPercent = textPercent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMemberDetailChatLikeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMemberDetailChatLikeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and then optionally calls addView, so a null parent combined with
    // attachToParent true throws a NullPointerException there.
    View root = inflater.inflate(R.layout.layout_member_detail_chat_like, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMemberDetailChatLikeBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    // The order of the checks decides which id appears in the exception: with chatBtn and
    // textPercent both absent, chatBtn is reported.
    missingId: {
      id = R.id.chatBtn;
      ImageView chatBtn = ViewBindings.findChildViewById(rootView, id);
      if (chatBtn == null) {
        break missingId;
      }

      id = R.id.circleStrokeView;
      View circleStrokeView = ViewBindings.findChildViewById(rootView, id);
      if (circleStrokeView == null) {
        break missingId;
      }

      id = R.id.horoDescriptionTextView;
      // The assignment carries an implicit cast, so a view with this id but another class throws
      // ClassCastException instead of breaking out.
      CustomTextView horoDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (horoDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.likeBtn;
      ImageView likeBtn = ViewBindings.findChildViewById(rootView, id);
      if (likeBtn == null) {
        break missingId;
      }

      id = R.id.scoreBadge;
      ImageView scoreBadge = ViewBindings.findChildViewById(rootView, id);
      if (scoreBadge == null) {
        break missingId;
      }

      id = R.id.textDesc;
      CustomTextView textDesc = ViewBindings.findChildViewById(rootView, id);
      if (textDesc == null) {
        break missingId;
      }

      id = R.id.textPercent;
      CustomTextView textPercent = ViewBindings.findChildViewById(rootView, id);
      if (textPercent == null) {
        break missingId;
      }

      // All seven lookups succeeded; a root that is not a ConstraintLayout still fails at this
      // cast.
      return new LayoutMemberDetailChatLikeBinding((ConstraintLayout) rootView, chatBtn,
          circleStrokeView, horoDescriptionTextView, likeBtn, scoreBadge, textDesc, textPercent);
    }
    // The message carries the full resource name, for example "com.ixvora.ixvora:id/likeBtn".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing keeps bind from ever returning an instance with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
