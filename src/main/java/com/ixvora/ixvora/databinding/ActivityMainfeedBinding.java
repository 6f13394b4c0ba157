/*
 * Binds the views of the main feed layout to typed fields, so callers reach each view through this
 * object instead of looking up ids themselves. Either inflate overload loads the layout and hands
 * its root to bind, or a caller that already has an inflated root calls bind directly. bind
 * searches under the root for 43 ids in a fixed order, stops at the first one that is absent and
 * throws NullPointerException naming it. Only when all of them are present does it call the
 * private constructor, which stores every reference once. getRoot and masterRelative both give
 * back the root itself.
 */
package com.ixvora.ixvora.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.ixvora.ixvora.R;
import com.ixvora.ixvora.manager.CustomTextView;

import pl.bclogic.pulsator4droid.library.PulsatorLayout;

/**
 * Instances only come from bind, because the constructor is private, so every public field is
 * non-null and fixed for the life of the object.
 */
public final class ActivityMainfeedBinding implements ViewBinding {
  /**
   * Holds the same view that bind received, already cast to RelativeLayout; getRoot returns it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final PulsatorLayout avi;

  @NonNull
  public final CustomTextView badgeChat;

  /**
   * Declared as AppCompatImageView rather than the plain ImageView used for the other icons, so
   * the view under this id must be that class or a subclass, or bind fails at this lookup.
   */
  @NonNull
  public final AppCompatImageView badgeMatch;

  @NonNull
  public final CustomTextView badgeProfile;

  @NonNull
  public final LinearLayout boxSearch;

  @NonNull
  public final LinearLayout boxToolbar;

  @NonNull
  public final ConstraintLayout chatBtn;

  @NonNull
  public final ImageView choiceSearch1;

  @NonNull
  public final ImageView choiceSearch3;

  @NonNull
  public final ImageView choiseSearch2;

  @NonNull
  public final ImageView choiseSearch4;

  @NonNull
  public final ImageView choiseSearch5;

  @NonNull
  public final FrameLayout contentContainer;

  @NonNull
  public final ImageView iconSearch;

  @NonNull
  public final ImageView iconType;

  @NonNull
  public final ImageView iocnProfileHaveAccount;

  @NonNull
  public final ImageView iocnProfileNoAccount;

  @NonNull
  public final ImageView ivChat;

  @NonNull
  public final ImageView ivSearchHoro;

  @NonNull
  public final ImageView ivSearchLastRegister;

  @NonNull
  public final ImageView ivSearchLocation;

  @NonNull
  public final ImageView ivSearchSpec;

  @NonNull
  public final ImageView ivSearchTop100;

  @NonNull
  public final RelativeLayout loadingAvi;

  @NonNull
  public final RelativeLayout loadingAvi2;

  @NonNull
  public final LottieAnimationView lottieButtonClicked;

  /**
   * The same object as rootView: bind fills it with the root rather than with a searched child.
   */
  @NonNull
  public final RelativeLayout masterRelative;

  @NonNull
  public final ImageView photoWaitLoad;

  @NonNull
  public final ConstraintLayout profileBtn;

  @NonNull
  public final LinearLayout searchBtn;

  @NonNull
  public final ConstraintLayout searchHoro;

  @NonNull
  public final ConstraintLayout searchLastRegister;

  @NonNull
  public final ConstraintLayout searchLocation;

  @NonNull
  public final ConstraintLayout searchSpec;

  @NonNull
  public final ConstraintLayout searchTop100;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final RelativeLayout transparentOverlay;

  @NonNull
  public final CustomTextView tvSearchHoro;

  @NonNull
  public final CustomTextView tvSearchLastRegister;

  @NonNull
  public final CustomTextView tvSearchLocation;

  @NonNull
  public final CustomTextView tvSearchSpec;

  @NonNull
  public final CustomTextView tvSearchTop100;

  @NonNull
  public final CustomTextView tvWaitLoad;

  @NonNull
  public final LinearLayout typeBtn;

  /**
   * Takes no nulls because bind only calls it after every lookup succeeded, so it assigns without
   * checks. Adding a view means adding a field, a parameter here, an assignment and an argument in
   * bind, all in the same position.
   */
  private ActivityMainfeedBinding(@NonNull RelativeLayout rootView, @NonNull PulsatorLayout avi,
      @NonNull CustomTextView badgeChat, @NonNull AppCompatImageView badgeMatch,
      @NonNull CustomTextView badgeProfile, @NonNull LinearLayout boxSearch,
      @NonNull LinearLayout boxToolbar, @NonNull ConstraintLayout chatBtn,
      @NonNull ImageView choiceSearch1, @NonNull ImageView choiceSearch3,
      @NonNull ImageView choiseSearch2, @NonNull ImageView choiseSearch4,
      @NonNull ImageView choiseSearch5, @NonNull FrameLayout contentContainer,
      @NonNull ImageView iconSearch, @NonNull ImageView iconType,
      @NonNull ImageView iocnProfileHaveAccount, @NonNull ImageView iocnProfileNoAccount,
      @NonNull ImageView ivChat, @NonNull ImageView ivSearchHoro,
      @NonNull ImageView ivSearchLastRegister, @NonNull ImageView ivSearchLocation,
      @NonNull ImageView ivSearchSpec, @NonNull ImageView ivSearchTop100,
      @NonNull RelativeLayout loadingAvi, @NonNull RelativeLayout loadingAvi2,
      @NonNull LottieAnimationView lottieButtonClicked, @NonNull RelativeLayout masterRelative,
      @NonNull ImageView photoWaitLoad, @NonNull ConstraintLayout profileBtn,
      @NonNull LinearLayout searchBtn, @NonNull ConstraintLayout searchHoro,
      @NonNull ConstraintLayout searchLastRegister, @NonNull ConstraintLayout searchLocation,
      @NonNull ConstraintLayout searchSpec, @NonNull ConstraintLayout searchTop100,
      @NonNull Toolbar toolbar, @NonNull RelativeLayout transparentOverlay,
      @NonNull CustomTextView tvSearchHoro, @NonNull CustomTextView tvSearchLastRegister,
      @NonNull CustomTextView tvSearchLocation, @NonNull CustomTextView tvSearchSpec,
      @NonNull CustomTextView tvSearchTop100, @NonNull CustomTextView tvWaitLoad,
      @NonNull LinearLayout typeBtn) {
    this.rootView = rootView;
    this.avi = avi;
    this.badgeChat = badgeChat;
    this.badgeMatch = badgeMatch;
    this.badgeProfile = badgeProfile;
    this.boxSearch = boxSearch;
    this.boxToolbar = boxToolbar;
    this.chatBtn = chatBtn;
    this.choiceSearch1 = choiceSearch1;
    this.choiceSearch3 = choiceSearch3;
    this.choiseSearch2 = choiseSearch2;
    this.choiseSearch4 = choiseSearch4;
    this.choiseSearch5 = choiseSearch5;
    this.contentContainer = contentContainer;
    this.iconSearch = iconSearch;
    this.iconType = iconType;
    this.iocnProfileHaveAccount = iocnProfileHaveAccount;
    this.iocnProfileNoAccount = iocnProfileNoAccount;
    this.ivChat = ivChat;
    this.ivSearchHoro = ivSearchHoro;
    this.ivSearchLastRegister = ivSearchLastRegister;
    this.ivSearchLocation = ivSearchLocation;
    this.ivSearchSpec = ivSearchSpec;
    this.ivSearchTop100 = ivSearchTop100;
    this.loadingAvi = loadingAvi;
    this.loadingAvi2 = loadingAvi2;
    this.lottieButtonClicked = lottieButtonClicked;
    this.masterRelative = masterRelative;
    this.photoWaitLoad = photoWaitLoad;
    this.profileBtn = profileBtn;
    this.searchBtn = searchBtn;
    this.searchHoro = searchHoro;
    this.searchLastRegister = searchLastRegister;
    this.searchLocation = searchLocation;
    this.searchSpec = searchSpec;
    this.searchTop100 = searchTop100;
    this.toolbar = toolbar;
    this.transparentOverlay = transparentOverlay;
    this.tvSearchHoro = tvSearchHoro;
    this.tvSearchLastRegister = tvSearchLastRegister;
    this.tvSearchLocation = tvSearchLocation;
    this.tvSearchSpec = tvSearchSpec;
    this.tvSearchTop100 = tvSearchTop100;
    this.tvWaitLoad = tvWaitLoad;
    this.typeBtn = typeBtn;
  }

  /**
   * Returns the view given to bind, typed as RelativeLayout because bind casts it before building
   * the binding.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainfeedBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attaching, so the root is left detached and gets no layout
    // parameters from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainfeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when the caller wants attaching, so the inflater
    // returns the layout's own root rather than the parent. The parent, if given, only supplies
    // layout parameters, and attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_mainfeed, parent, false);
    // attachToParent true with a null parent throws NullPointerException at addView. The root is
    // added before bind runs, so if bind then throws, the root stays in the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainfeedBinding bind(@NonNull View rootView) {
    // The first view that is not found breaks out with its id left in "id".
    int id;
    // Each lookup sets id before searching, so a break leaves the failing id behind and skips
    // every later lookup. Example: if badgeChat and toolbar are both absent, id ends as
    // R.id.badgeChat, toolbar is never searched, and only badgeChat is reported.
    missingId: {
      id = R.id.avi;
      // findChildViewById searches the views inside rootView, not rootView itself, and returns
      // null when no child has the id. Its result is cast to the declared type on assignment, so a
      // view of another class throws ClassCastException here rather than reaching the missing-view
      // message.
      PulsatorLayout avi = ViewBindings.findChildViewById(rootView, id);
      if (avi == null) {
        break missingId;
      }

      id = R.id.badgeChat;
      CustomTextView badgeChat = ViewBindings.findChildViewById(rootView, id);
      if (badgeChat == null) {
        break missingId;
      }

      id = R.id.badgeMatch;
      AppCompatImageView badgeMatch = ViewBindings.findChildViewById(rootView, id);
      if (badgeMatch == null) {
        break missingId;
      }

      id = R.id.badgeProfile;
      CustomTextView badgeProfile = ViewBindings.findChildViewById(rootView, id);
      if (badgeProfile == null) {
        break missingId;
      }

      id = R.id.boxSearch;
      LinearLayout boxSearch = ViewBindings.findChildViewById(rootView, id);
      if (boxSearch == null) {
        break missingId;
      }

      id = R.id.boxToolbar;
      LinearLayout boxToolbar = ViewBindings.findChildViewById(rootView, id);
      if (boxToolbar == null) {
        break missingId;
      }

      id = R.id.chatBtn;
      ConstraintLayout chatBtn = ViewBindings.findChildViewById(rootView, id);
      if (chatBtn == null) {
        break missingId;
      }

      id = R.id.choiceSearch1;
      ImageView choiceSearch1 = ViewBindings.findChildViewById(rootView, id);
      if (choiceSearch1 == null) {
        break missingId;
      }

      id = R.id.choiceSearch3;
      ImageView choiceSearch3 = ViewBindings.findChildViewById(rootView, id);
      if (choiceSearch3 == null) {
        break missingId;
      }

      // Ids with underscores become camel-case field names with the underscore dropped, so
      // choiseSearch_2 is stored as choiseSearch2; the spelling of both is kept as it is.
      id = R.id.choiseSearch_2;
      ImageView choiseSearch2 = ViewBindings.findChildViewById(rootView, id);
      if (choiseSearch2 == null) {
        break missingId;
      }

      id = R.id.choiseSearch_4;
      ImageView choiseSearch4 = ViewBindings.findChildViewById(rootView, id);
      if (choiseSearch4 == null) {
        break missingId;
      }

      id = R.id.choiseSearch_5;
      ImageView choiseSearch5 = ViewBindings.findChildViewById(rootView, id);
      if (choiseSearch5 == null) {
        break missingId;
      }

      id = R.id.contentContainer;
      FrameLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.iconSearch;
      ImageView iconSearch = ViewBindings.findChildViewById(rootView, id);
      if (iconSearch == null) {
        break missingId;
      }

      id = R.id.iconType;
      ImageView iconType = ViewBindings.findChildViewById(rootView, id);
      if (iconType == null) {
        break missingId;
      }

      // Same naming rule as above: iocn_profile_have_account is stored as iocnProfileHaveAccount.
      id = R.id.iocn_profile_have_account;
      ImageView iocnProfileHaveAccount = ViewBindings.findChildViewById(rootView, id);
      if (iocnProfileHaveAccount == null) {
        break missingId;
      }

      id = R.id.iocn_profile_no_account;
      ImageView iocnProfileNoAccount = ViewBindings.findChildViewById(rootView, id);
      if (iocnProfileNoAccount == null) {
        break missingId;
      }

      id = R.id.ivChat;
      ImageView ivChat = ViewBindings.findChildViewById(rootView, id);
      if (ivChat == null) {
        break missingId;
      }

      id = R.id.ivSearchHoro;
      ImageView ivSearchHoro = ViewBindings.findChildViewById(rootView, id);
      if (ivSearchHoro == null) {
        break missingId;
      }

      id = R.id.ivSearchLastRegister;
      ImageView ivSearchLastRegister = ViewBindings.findChildViewById(rootView, id);
      if (ivSearchLastRegister == null) {
        break missingId;
      }

      id = R.id.ivSearchLocation;
      ImageView ivSearchLocation = ViewBindings.findChildViewById(rootView, id);
      if (ivSearchLocation == null) {
        break missingId;
      }

      id = R.id.ivSearchSpec;
      ImageView ivSearchSpec = ViewBindings.findChildViewById(rootView, id);
      if (ivSearchSpec == null) {
        break missingId;
      }

      id = R.id.ivSearchTop100;
      ImageView ivSearchTop100 = ViewBindings.findChildViewById(rootView, id);
      if (ivSearchTop100 == null) {
        break missingId;
      }

      id = R.id.loadingAvi;
      RelativeLayout loadingAvi = ViewBindings.findChildViewById(rootView, id);
      if (loadingAvi == null) {
        break missingId;
      }

      id = R.id.loadingAvi2;
      RelativeLayout loadingAvi2 = ViewBindings.findChildViewById(rootView, id);
      if (loadingAvi2 == null) {
        break missingId;
      }

      id = R.id.lottieButtonClicked;
      LottieAnimationView lottieButtonClicked = ViewBindings.findChildViewById(rootView, id);
      if (lottieButtonClicked == null) {
        break missingId;
      }

      // Not searched for, so it never takes the missing-view path. The root itself fills this
      // field, and the cast throws ClassCastException if the root is not a RelativeLayout.
      RelativeLayout masterRelative = (RelativeLayout) rootView;

      id = R.id.photoWaitLoad;
      ImageView photoWaitLoad = ViewBindings.findChildViewById(rootView, id);
      if (photoWaitLoad == null) {
        break missingId;
      }

      id = R.id.profileBtn;
      ConstraintLayout profileBtn = ViewBindings.findChildViewById(rootView, id);
      if (profileBtn == null) {
        break missingId;
      }

      id = R.id.searchBtn;
      LinearLayout searchBtn = ViewBindings.findChildViewById(rootView, id);
      if (searchBtn == null) {
        break missingId;
      }

      id = R.id.searchHoro;
      ConstraintLayout searchHoro = ViewBindings.findChildViewById(rootView, id);
      if (searchHoro == null) {
        break missingId;
      }

      id = R.id.searchLastRegister;
      ConstraintLayout searchLastRegister = ViewBindings.findChildViewById(rootView, id);
      if (searchLastRegister == null) {
        break missingId;
      }

      id = R.id.searchLocation;
      ConstraintLayout searchLocation = ViewBindings.findChildViewById(rootView, id);
      if (searchLocation == null) {
        break missingId;
      }

      id = R.id.searchSpec;
      ConstraintLayout searchSpec = ViewBindings.findChildViewById(rootView, id);
      if (searchSpec == null) {
        break missingId;
      }

      id = R.id.searchTop100;
      ConstraintLayout searchTop100 = ViewBindings.findChildViewById(rootView, id);
      if (searchTop100 == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.transparentOverlay;
      RelativeLayout transparentOverlay = ViewBindings.findChildViewById(rootView, id);
      if (transparentOverlay == null) {
        break missingId;
      }

      id = R.id.tvSearchHoro;
      CustomTextView tvSearchHoro = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchHoro == null) {
        break missingId;
      }

      id = R.id.tvSearchLastRegister;
      CustomTextView tvSearchLastRegister = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchLastRegister == null) {
        break missingId;
      }

      id = R.id.tvSearchLocation;
      CustomTextView tvSearchLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchLocation == null) {
        break missingId;
      }

      id = R.id.tvSearchSpec;
      CustomTextView tvSearchSpec = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchSpec == null) {
        break missingId;
      }

      id = R.id.tvSearchTop100;
      CustomTextView tvSearchTop100 = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchTop100 == null) {
        break missingId;
      }

      id = R.id.tvWaitLoad;
      CustomTextView tvWaitLoad = ViewBindings.findChildViewById(rootView, id);
      if (tvWaitLoad == null) {
        break missingId;
      }

      id = R.id.typeBtn;
      LinearLayout typeBtn = ViewBindings.findChildViewById(rootView, id);
      if (typeBtn == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order one to one. Many neighbours share a
      // type, such as the ImageView icons, so swapping two of them still compiles but binds the
      // wrong views.
      return new ActivityMainfeedBinding((RelativeLayout) rootView, avi, badgeChat, badgeMatch,
          badgeProfile, boxSearch, boxToolbar, chatBtn, choiceSearch1, choiceSearch3, choiseSearch2,
          choiseSearch4, choiseSearch5, contentContainer, iconSearch, iconType,
          iocnProfileHaveAccount, iocnProfileNoAccount, ivChat, ivSearchHoro, ivSearchLastRegister,
          ivSearchLocation, ivSearchSpec, ivSearchTop100, loadingAvi, loadingAvi2,
          lottieButtonClicked, masterRelative, photoWaitLoad, profileBtn, searchBtn, searchHoro,
          searchLastRegister, searchLocation, searchSpec, searchTop100, toolbar,
          transparentOverlay, tvSearchHoro, tvSearchLastRegister, tvSearchLocation, tvSearchSpec,
          tvSearchTop100, tvWaitLoad, typeBtn);
    }
    // Reached only through a break. getResourceName turns the int id into its full
    // "package:type/entry" name, so a missing tvWaitLoad gives a message ending in
    // "id/tvWaitLoad". The exception is a NullPointerException, not a dedicated type.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
