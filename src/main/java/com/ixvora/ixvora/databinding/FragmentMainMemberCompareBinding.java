/*
 * Binds the views of the compare sheet's layout to typed fields. inflate builds the view tree
 * without attaching it and then calls bind. bind looks up each required child by id, in field
 * order, and wraps them all with the RelativeLayout root in one object whose public final fields
 * give direct access. The first id that is not found stops the lookups, and bind throws a
 * NullPointerException naming that id instead of returning a partial binding. getRoot hands back
 * the root view for the fragment or parent to show.
 */
package com.ixvora.ixvora.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvora.ixvora.R;
import com.ixvora.ixvora.manager.ButtonPlus;
import com.ixvora.ixvora.manager.CustomTextView;

/**
 * Binding for fragment_main_member_compare, the compare bottom sheet. contentCardView sits in a
 * RelativeLayout, whose layout params the sheet adjusts, and contentContainer hosts the compare
 * fragment.
 */
public final class FragmentMainMemberCompareBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot, which returns it already typed as RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView backBtn;

  /**
   * Declared as plain View, so only the View API is available without a cast.
   */
  @NonNull
  public final View badgeView;

  @NonNull
  public final ConstraintLayout compareView;

  @NonNull
  public final CardView contentCardView;

  @NonNull
  public final FrameLayout contentContainer;

  @NonNull
  public final View extendView;

  /**
   * Typed as ButtonPlus, so the view at this id in the layout must be a ButtonPlus; bind fails
   * otherwise.
   */
  @NonNull
  public final ButtonPlus horoCoupleButton;

  @NonNull
  public final FrameLayout horoCoupleButtonLayout;

  @NonNull
  public final View leftLineView;

  @NonNull
  public final ImageView memberPhoto;

  @NonNull
  public final View memberPhotoBorderView;

  @NonNull
  public final ImageView myPhoto;

  @NonNull
  public final View myPhotoBorderView;

  @NonNull
  public final View rightLineView;

  @NonNull
  public final ImageView scoreBadge;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final CustomTextView textDesc;

  @NonNull
  public final CustomTextView textPercent;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final CustomTextView tvToolBarTitle;

  /**
   * Private, so instances come only from bind, which has checked that every view is non-null
   * before calling it.
   */
  private FragmentMainMemberCompareBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView backBtn, @NonNull View badgeView, @NonNull ConstraintLayout compareView,
      @NonNull CardView contentCardView, @NonNull FrameLayout contentContainer,
      @NonNull View extendView, @NonNull ButtonPlus horoCoupleButton,
      @NonNull FrameLayout horoCoupleButtonLayout, @NonNull View leftLineView,
      @NonNull ImageView memberPhoto, @NonNull View memberPhotoBorderView,
      @NonNull ImageView myPhoto, @NonNull View myPhotoBorderView, @NonNull View rightLineView,
      @NonNull ImageView scoreBadge, @NonNull NestedScrollView scrollView,
      @NonNull CustomTextView textDesc, @NonNull CustomTextView textPercent,
      @NonNull Toolbar toolbar, @NonNull CustomTextView tvToolBarTitle) {
    // Only stores references and sets no listeners or state; configuring the views is left to the
    // caller.
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.badgeView = badgeView;
    this.compareView = compareView;
    this.contentCardView = contentCardView;
    this.contentContainer = contentContainer;
    this.extendView = extendView;
    this.horoCoupleButton = horoCoupleButton;
    this.horoCoupleButtonLayout = horoCoupleButtonLayout;
    this.leftLineView = leftLineView;
    this.memberPhoto = memberPhoto;
    this.memberPhotoBorderView = memberPhotoBorderView;
    this.myPhoto = myPhoto;
    this.myPhotoBorderView = myPhotoBorderView;
    this.rightLineView = rightLineView;
    this.scoreBadge = scoreBadge;
    this.scrollView = scrollView;
    this.textDesc = textDesc;
    this.textPercent = textPercent;
    this.toolbar = toolbar;
    this.tvToolBarTitle = tvToolBarTitle;
  }

  /**
   * Narrows ViewBinding's View return to RelativeLayout, so callers get the root's layout API
   * without casting.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the inflater has no parent to build the root's layout params for.
   */
  @NonNull
  public static FragmentMainMemberCompareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainMemberCompareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout params are built for that parent's type.
    // attachToRoot is always false so that inflate returns the root itself rather than the parent;
    // attaching is done by hand below.
    View root = inflater.inflate(R.layout.fragment_main_member_compare, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also works on a view inflated elsewhere, such as a fragment's existing view. The final cast
   * throws ClassCastException if that root is not a RelativeLayout.
   */
  @NonNull
  public static FragmentMainMemberCompareBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view leaves its id for the error message.
    int id;
    // Labeled block: a break skips the return and lands on the throw, so the error path is written
    // once for all twenty lookups.
    missingId: {
      id = R.id.backBtn;
      // findChildViewById searches only below the root. Its generic result is cast on assignment,
      // so a view with this id but of a different class fails here with ClassCastException rather
      // than returning null.
      ImageView backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.badgeView;
      View badgeView = ViewBindings.findChildViewById(rootView, id);
      if (badgeView == null) {
        break missingId;
      }

      id = R.id.compareView;
      ConstraintLayout compareView = ViewBindings.findChildViewById(rootView, id);
      if (compareView == null) {
        break missingId;
      }

      id = R.id.contentCardView;
      CardView contentCardView = ViewBindings.findChildViewById(rootView, id);
      if (contentCardView == null) {
        break missingId;
      }

      id = R.id.contentContainer;
      FrameLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.extendView;
      View extendView = ViewBindings.findChildViewById(rootView, id);
      if (extendView == null) {
        break missingId;
      }

      id = R.id.horoCoupleButton;
      ButtonPlus horoCoupleButton = ViewBindings.findChildViewById(rootView, id);
      if (horoCoupleButton == null) {
        break missingId;
      }

      id = R.id.horoCoupleButtonLayout;
      FrameLayout horoCoupleButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (horoCoupleButtonLayout == null) {
        break missingId;
      }

      id = R.id.leftLineView;
      View leftLineView = ViewBindings.findChildViewById(rootView, id);
      if (leftLineView == null) {
        break missingId;
      }

      id = R.id.memberPhoto;
      ImageView memberPhoto = ViewBindings.findChildViewById(rootView, id);
      if (memberPhoto == null) {
        break missingId;
      }

      id = R.id.memberPhotoBorderView;
      View memberPhotoBorderView = ViewBindings.findChildViewById(rootView, id);
      if (memberPhotoBorderView == null) {
        break missingId;
      }

      id = R.id.myPhoto;
      ImageView myPhoto = ViewBindings.findChildViewById(rootView, id);
      if (myPhoto == null) {
        break missingId;
      }

      id = R.id.myPhotoBorderView;
      View myPhotoBorderView = ViewBindings.findChildViewById(rootView, id);
      if (myPhotoBorderView == null) {
        break missingId;
      }

      id = R.id.rightLineView;
      View rightLineView = ViewBindings.findChildViewById(rootView, id);
      if (rightLineView == null) {
        break missingId;
      }

      id = R.id.scoreBadge;
      ImageView scoreBadge = ViewBindings.findChildViewById(rootView, id);
      if (scoreBadge == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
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

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvToolBarTitle;
      CustomTextView tvToolBarTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvToolBarTitle == null) {
        break missingId;
      }

      // Reached only when all twenty lookups succeeded. Several parameters share the type View or
      // ImageView, so swapping two of them still compiles; the argument order has to match the
      // constructor's parameter order by hand.
      return new FragmentMainMemberCompareBinding((RelativeLayout) rootView, backBtn, badgeView,
          compareView, contentCardView, contentContainer, extendView, horoCoupleButton,
          horoCoupleButtonLayout, leftLineView, memberPhoto, memberPhotoBorderView, myPhoto,
          myPhotoBorderView, rightLineView, scoreBadge, scrollView, textDesc, textPercent, toolbar,
          tvToolBarTitle);
    }
    // getResourceName turns the int id into its package:type/name form, for example
    // com.ixvora.ixvora:id/toolbar, so the message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means no caller ever holds a binding with a missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
