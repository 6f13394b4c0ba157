/*
 * Connects the views of the fragment_main_my_profile layout to typed, final fields, so callers
 * reach each view without their own findViewById calls. Both inflate methods inflate the layout
 * and pass its root to bind. bind looks up each required child by its R.id in a fixed order and
 * stops at the first one that is absent. If every view is found, bind casts the root to
 * CoordinatorLayout and passes all the views to the private constructor, the only place the fields
 * are set. If one is missing, bind throws a NullPointerException naming that id, so a binding
 * never exists with a null view.
 */
package com.ixvora.ixvora.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.ixvora.ixvora.R;
import com.ixvora.ixvora.manager.ButtonPlus;
import com.ixvora.ixvora.manager.CustomTextView;
import com.ixvora.ixvora.view.RoundedLayoutView;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.viewpagerindicator.CirclePageIndicator;

/**
 * Implementing ViewBinding lets code that only knows the interface still reach the root view
 * through getRoot.
 */
public final class FragmentMainMyProfileBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. bind casts the inflated root to this type, so
   * the layout's top-level element must be a CoordinatorLayout, or bind fails with a
   * ClassCastException before any binding is built.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Like every public field below, this is assigned once in the constructor from a view that bind
   * has already found and null-checked. It stays non-null and points at the same view for as long
   * as this binding exists.
   */
  @NonNull
  public final CustomTextView badgeCoin;

  @NonNull
  public final CustomTextView badgeFollower;

  @NonNull
  public final CustomTextView badgeVip;

  @NonNull
  public final CustomTextView badgeVisitor;

  @NonNull
  public final LinearLayout blankLayout;

  @NonNull
  public final LinearLayout boxSalary;

  @NonNull
  public final LinearLayout boxSchool;

  @NonNull
  public final LinearLayout boxVerify;

  /**
   * This field and the other three boxVerify fields after boxVerify are found through snake_case
   * ids such as box_verify_facebook, while the field names are camelCase. Renaming one of these
   * ids in the layout means changing the matching lookup in bind.
   */
  @NonNull
  public final LinearLayout boxVerifyFacebook;

  @NonNull
  public final LinearLayout boxVerifyIdCard;

  @NonNull
  public final LinearLayout boxVerifyPhone;

  @NonNull
  public final LinearLayout boxVerifyPhoto;

  /**
   * Typed as the app's own ButtonPlus rather than a platform Button. The element with id btnEdit
   * must be that class or a subclass, or the assignment in bind throws a ClassCastException.
   */
  @NonNull
  public final ButtonPlus btnEdit;

  @NonNull
  public final CustomTextView btnLogout;

  /**
   * A view class from the circularprogressbar library. Its lookup follows the same rule as the
   * others: it is found by id and cast to the declared type.
   */
  @NonNull
  public final CircularProgressBar circularProgressBar;

  @NonNull
  public final ImageView closeIconImageView;

  @NonNull
  public final CustomTextView countryText;

  @NonNull
  public final CustomTextView displaynameText;

  /**
   * The hideProfile group mixes types: the description and the layout use platform classes, while
   * the title uses CustomTextView. Each must keep its declared type in the layout XML.
   */
  @NonNull
  public final TextView hideProfileDescriptionTextView;

  @NonNull
  public final ConstraintLayout hideProfileLayout;

  @NonNull
  public final CustomTextView hideProfileTitleTextView;

  @NonNull
  public final ImageView iconLgbt;

  /**
   * Found and stored separately from photoPager. Nothing here links the indicator to the pager, so
   * any pairing between them has to happen in the code that uses this binding.
   */
  @NonNull
  public final CirclePageIndicator indicator;

  @NonNull
  public final ImageView ivIdCardVerified;

  @NonNull
  public final ImageView ivVerifyFacebook;

  @NonNull
  public final ImageView ivVerifyIdCard;

  @NonNull
  public final ImageView ivVerifyPhone;

  @NonNull
  public final ImageView ivVerifyPhoto;

  @NonNull
  public final ImageView ivVipIcon;

  @NonNull
  public final CustomTextView jobText;

  /**
   * ixvoraPlusButton, a FrameLayout, and ixvoraPlusButtonLayout, a ConstraintLayout, are two
   * distinct views with their own ids and lookups. Changing the type of either in the layout needs
   * a matching change here.
   */
  @NonNull
  public final FrameLayout ixvoraPlusButton;

  @NonNull
  public final ConstraintLayout ixvoraPlusButtonLayout;

  @NonNull
  public final CustomTextView ixvoraPlusButtonTextView;

  @NonNull
  public final ImageView ixvoraPlusIconImageView;

  @NonNull
  public final ImageView ixvoraPlusNextIconImageView;

  @NonNull
  public final LinearLayout layoutBadge;

  @NonNull
  public final LinearLayout layoutCoin;

  @NonNull
  public final LinearLayout layoutFollower;

  @NonNull
  public final LinearLayout layoutFollowing;

  @NonNull
  public final RelativeLayout layoutPager;

  @NonNull
  public final LinearLayout layoutVisitor;

  /**
   * A ViewPager from androidx.viewpager, not ViewPager2. The layout element must be this class for
   * the typed lookup to succeed.
   */
  @NonNull
  public final ViewPager photoPager;

  @NonNull
  public final RoundedLayoutView profileImageLayout;

  @NonNull
  public final TextView profilePercentTextView;

  @NonNull
  public final CustomTextView salaryText;

  @NonNull
  public final LinearLayout shareImpressiveButton;

  @NonNull
  public final CustomTextView textEducation;

  @NonNull
  public final CustomTextView textHobbies;

  @NonNull
  public final CustomTextView textIntroduce;

  @NonNull
  public final CustomTextView textMovie;

  @NonNull
  public final CustomTextView textMusic;

  @NonNull
  public final CustomTextView textPhysical;

  /**
   * This is the AppCompat Toolbar, not android.widget.Toolbar. The layout must use the androidx
   * widget, or the typed assignment in bind fails.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final CustomTextView tvVerify;

  /**
   * The updateProfileBanner text fields are plain TextView, unlike most other text fields here.
   * Only the banner container is a ConstraintLayout.
   */
  @NonNull
  public final TextView updateProfileBannerCoinTextView;

  @NonNull
  public final TextView updateProfileBannerDescriptionTextView;

  @NonNull
  public final ConstraintLayout updateProfileBannerLayout;

  @NonNull
  public final TextView updateProfileBannerTitleTextView;

  /**
   * Private, so bind is the only caller. Arguments are matched by position, and bind has already
   * rejected null for each one. Several parameters share a type, for example the many
   * CustomTextView ones, so reordering them would still compile but would put views in the wrong
   * fields.
   */
  private FragmentMainMyProfileBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CustomTextView badgeCoin, @NonNull CustomTextView badgeFollower,
      @NonNull CustomTextView badgeVip, @NonNull CustomTextView badgeVisitor,
      @NonNull LinearLayout blankLayout, @NonNull LinearLayout boxSalary,
      @NonNull LinearLayout boxSchool, @NonNull LinearLayout boxVerify,
      @NonNull LinearLayout boxVerifyFacebook, @NonNull LinearLayout boxVerifyIdCard,
      @NonNull LinearLayout boxVerifyPhone, @NonNull LinearLayout boxVerifyPhoto,
      @NonNull ButtonPlus btnEdit, @NonNull CustomTextView btnLogout,
      @NonNull CircularProgressBar circularProgressBar, @NonNull ImageView closeIconImageView,
      @NonNull CustomTextView countryText, @NonNull CustomTextView displaynameText,
      @NonNull TextView hideProfileDescriptionTextView, @NonNull ConstraintLayout hideProfileLayout,
      @NonNull CustomTextView hideProfileTitleTextView, @NonNull ImageView iconLgbt,
      @NonNull CirclePageIndicator indicator, @NonNull ImageView ivIdCardVerified,
      @NonNull ImageView ivVerifyFacebook, @NonNull ImageView ivVerifyIdCard,
      @NonNull ImageView ivVerifyPhone, @NonNull ImageView ivVerifyPhoto,
      @NonNull ImageView ivVipIcon, @NonNull CustomTextView jobText,
      @NonNull FrameLayout ixvoraPlusButton, @NonNull ConstraintLayout ixvoraPlusButtonLayout,
      @NonNull CustomTextView ixvoraPlusButtonTextView, @NonNull ImageView ixvoraPlusIconImageView,
      @NonNull ImageView ixvoraPlusNextIconImageView, @NonNull LinearLayout layoutBadge,
      @NonNull LinearLayout layoutCoin, @NonNull LinearLayout layoutFollower,
      @NonNull LinearLayout layoutFollowing, @NonNull RelativeLayout layoutPager,
      @NonNull LinearLayout layoutVisitor, @NonNull ViewPager photoPager,
      @NonNull RoundedLayoutView profileImageLayout, @NonNull TextView profilePercentTextView,
      @NonNull CustomTextView salaryText, @NonNull LinearLayout shareImpressiveButton,
      @NonNull CustomTextView textEducation, @NonNull CustomTextView textHobbies,
      @NonNull CustomTextView textIntroduce, @NonNull CustomTextView textMovie,
      @NonNull CustomTextView textMusic, @NonNull CustomTextView textPhysical,
      @NonNull Toolbar toolbar, @NonNull CustomTextView tvVerify,
      @NonNull TextView updateProfileBannerCoinTextView,
      @NonNull TextView updateProfileBannerDescriptionTextView,
      @NonNull ConstraintLayout updateProfileBannerLayout,
      @NonNull TextView updateProfileBannerTitleTextView) {
    // A plain one-to-one copy of the parameters. The order of the assignments does not matter,
    // because no field is read during construction.
    this.rootView = rootView;
    this.badgeCoin = badgeCoin;
    this.badgeFollower = badgeFollower;
    this.badgeVip = badgeVip;
    this.badgeVisitor = badgeVisitor;
    this.blankLayout = blankLayout;
    this.boxSalary = boxSalary;
    this.boxSchool = boxSchool;
    this.boxVerify = boxVerify;
    this.boxVerifyFacebook = boxVerifyFacebook;
    this.boxVerifyIdCard = boxVerifyIdCard;
    this.boxVerifyPhone = boxVerifyPhone;
    this.boxVerifyPhoto = boxVerifyPhoto;
    this.btnEdit = btnEdit;
    this.btnLogout = btnLogout;
    this.circularProgressBar = circularProgressBar;
    this.closeIconImageView = closeIconImageView;
    this.countryText = countryText;
    this.displaynameText = displaynameText;
    this.hideProfileDescriptionTextView = hideProfileDescriptionTextView;
    this.hideProfileLayout = hideProfileLayout;
    this.hideProfileTitleTextView = hideProfileTitleTextView;
    this.iconLgbt = iconLgbt;
    this.indicator = indicator;
    this.ivIdCardVerified = ivIdCardVerified;
    this.ivVerifyFacebook = ivVerifyFacebook;
    this.ivVerifyIdCard = ivVerifyIdCard;
    this.ivVerifyPhone = ivVerifyPhone;
    this.ivVerifyPhoto = ivVerifyPhoto;
    this.ivVipIcon = ivVipIcon;
    this.jobText = jobText;
    this.ixvoraPlusButton = ixvoraPlusButton;
    this.ixvoraPlusButtonLayout = ixvoraPlusButtonLayout;
    this.ixvoraPlusButtonTextView = ixvoraPlusButtonTextView;
    this.ixvoraPlusIconImageView = ixvoraPlusIconImageView;
    this.ixvoraPlusNextIconImageView = ixvoraPlusNextIconImageView;
    this.layoutBadge = layoutBadge;
    this.layoutCoin = layoutCoin;
    this.layoutFollower = layoutFollower;
    this.layoutFollowing = layoutFollowing;
    this.layoutPager = layoutPager;
    this.layoutVisitor = layoutVisitor;
    this.photoPager = photoPager;
    this.profileImageLayout = profileImageLayout;
    this.profilePercentTextView = profilePercentTextView;
    this.salaryText = salaryText;
    this.shareImpressiveButton = shareImpressiveButton;
    this.textEducation = textEducation;
    this.textHobbies = textHobbies;
    this.textIntroduce = textIntroduce;
    this.textMovie = textMovie;
    this.textMusic = textMusic;
    this.textPhysical = textPhysical;
    this.toolbar = toolbar;
    this.tvVerify = tvVerify;
    this.updateProfileBannerCoinTextView = updateProfileBannerCoinTextView;
    this.updateProfileBannerDescriptionTextView = updateProfileBannerDescriptionTextView;
    this.updateProfileBannerLayout = updateProfileBannerLayout;
    this.updateProfileBannerTitleTextView = updateProfileBannerTitleTextView;
  }

  /**
   * Narrows the return type of ViewBinding.getRoot from View to CoordinatorLayout, so callers get
   * the concrete root without a cast.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so the inflater has nothing to resolve the root's layout_* attributes against.
   * The caller must add the returned root to a container itself.
   */
  @NonNull
  public static FragmentMainMyProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwarding with attachToParent false also keeps the parent.addView branch from running on a
    // null parent.
    return inflate(inflater, null, false);
  }

  /**
   * The parent, when given, supplies the layout params for the root even when attachToParent is
   * false. Passing true requires a non-null parent, because parent.addView is called on it
   * directly.
   */
  @NonNull
  public static FragmentMainMyProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed on purpose. With true, LayoutInflater would return the parent instead of the
    // inflated root, and bind would then search the parent and try to cast it to
    // CoordinatorLayout.
    View root = inflater.inflate(R.layout.fragment_main_my_profile, parent, false);
    if (attachToParent) {
      // Attaching happens after inflation and before binding. bind only searches beneath root, so
      // the binding's result does not depend on whether root was attached.
      parent.addView(root);
    }
    // A missing view makes this throw, so when attachToParent is true the root has already been
    // added to parent by the time the exception reaches the caller.
    return bind(root);
  }

  /**
   * rootView must be the root of fragment_main_my_profile, or an equivalent tree. Each child is
   * found by ViewBindings.findChildViewById, which searches the views beneath rootView.
   */
  @NonNull
  public static FragmentMainMyProfileBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that it still holds the id that failed after a break.
    // For example, if badgeVip is absent, id equals R.id.badgeVip when control reaches the throw,
    // and the message names badgeVip.
    int id;
    // Any break leaves this block and falls through to the throw. The block itself always ends
    // with the return, so the throw is reached only from a break.
    missingId: {
      // Lookups run in field order and stop at the first absent view. If several views are
      // missing, only the earliest one in this sequence is reported.
      id = R.id.badgeCoin;
      // The view type comes from this assignment through the generic return type. A view that
      // exists but has another class fails here with a ClassCastException and never reaches the
      // missing-id path.
      CustomTextView badgeCoin = ViewBindings.findChildViewById(rootView, id);
      if (badgeCoin == null) {
        break missingId;
      }

      id = R.id.badgeFollower;
      CustomTextView badgeFollower = ViewBindings.findChildViewById(rootView, id);
      if (badgeFollower == null) {
        break missingId;
      }

      id = R.id.badgeVip;
      CustomTextView badgeVip = ViewBindings.findChildViewById(rootView, id);
      if (badgeVip == null) {
        break missingId;
      }

      id = R.id.badgeVisitor;
      CustomTextView badgeVisitor = ViewBindings.findChildViewById(rootView, id);
      if (badgeVisitor == null) {
        break missingId;
      }

      id = R.id.blankLayout;
      LinearLayout blankLayout = ViewBindings.findChildViewById(rootView, id);
      if (blankLayout == null) {
        break missingId;
      }

      id = R.id.boxSalary;
      LinearLayout boxSalary = ViewBindings.findChildViewById(rootView, id);
      if (boxSalary == null) {
        break missingId;
      }

      id = R.id.boxSchool;
      LinearLayout boxSchool = ViewBindings.findChildViewById(rootView, id);
      if (boxSchool == null) {
        break missingId;
      }

      id = R.id.boxVerify;
      LinearLayout boxVerify = ViewBindings.findChildViewById(rootView, id);
      if (boxVerify == null) {
        break missingId;
      }

      // The id is snake_case while the variable is camelCase. The same pattern applies to the
      // other box_verify ids and the iv_verify ids.
      id = R.id.box_verify_facebook;
      LinearLayout boxVerifyFacebook = ViewBindings.findChildViewById(rootView, id);
      if (boxVerifyFacebook == null) {
        break missingId;
      }

      id = R.id.box_verify_id_card;
      LinearLayout boxVerifyIdCard = ViewBindings.findChildViewById(rootView, id);
      if (boxVerifyIdCard == null) {
        break missingId;
      }

      id = R.id.box_verify_phone;
      LinearLayout boxVerifyPhone = ViewBindings.findChildViewById(rootView, id);
      if (boxVerifyPhone == null) {
        break missingId;
      }

      id = R.id.box_verify_photo;
      LinearLayout boxVerifyPhoto = ViewBindings.findChildViewById(rootView, id);
      if (boxVerifyPhoto == null) {
        break missingId;
      }

      id = R.id.btnEdit;
      ButtonPlus btnEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnEdit == null) {
        break missingId;
      }

      id = R.id.btnLogout;
      CustomTextView btnLogout = ViewBindings.findChildViewById(rootView, id);
      if (btnLogout == null) {
        break missingId;
      }

      // Uses the same null-check-then-break pattern as every lookup. Adding a required view means
      // adding one such step and passing the new local to the constructor in the matching
      // position.
      id = R.id.circularProgressBar;
      CircularProgressBar circularProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (circularProgressBar == null) {
        break missingId;
      }

      id = R.id.closeIconImageView;
      ImageView closeIconImageView = ViewBindings.findChildViewById(rootView, id);
      if (closeIconImageView == null) {
        break missingId;
      }

      id = R.id.countryText;
      CustomTextView countryText = ViewBindings.findChildViewById(rootView, id);
      if (countryText == null) {
        break missingId;
      }

      id = R.id.displaynameText;
      CustomTextView displaynameText = ViewBindings.findChildViewById(rootView, id);
      if (displaynameText == null) {
        break missingId;
      }

      id = R.id.hideProfileDescriptionTextView;
      TextView hideProfileDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (hideProfileDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.hideProfileLayout;
      ConstraintLayout hideProfileLayout = ViewBindings.findChildViewById(rootView, id);
      if (hideProfileLayout == null) {
        break missingId;
      }

      id = R.id.hideProfileTitleTextView;
      CustomTextView hideProfileTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (hideProfileTitleTextView == null) {
        break missingId;
      }

      id = R.id.iconLgbt;
      ImageView iconLgbt = ViewBindings.findChildViewById(rootView, id);
      if (iconLgbt == null) {
        break missingId;
      }

      id = R.id.indicator;
      CirclePageIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.ivIdCardVerified;
      ImageView ivIdCardVerified = ViewBindings.findChildViewById(rootView, id);
      if (ivIdCardVerified == null) {
        break missingId;
      }

      // The verification icons are found through snake_case ids, while ivIdCardVerified just above
      // uses a camelCase id. Both follow the same rule: the id in the layout must match exactly.
      id = R.id.iv_verify_facebook;
      ImageView ivVerifyFacebook = ViewBindings.findChildViewById(rootView, id);
      if (ivVerifyFacebook == null) {
        break missingId;
      }

      id = R.id.iv_verify_id_card;
      ImageView ivVerifyIdCard = ViewBindings.findChildViewById(rootView, id);
      if (ivVerifyIdCard == null) {
        break missingId;
      }

      id = R.id.iv_verify_phone;
      ImageView ivVerifyPhone = ViewBindings.findChildViewById(rootView, id);
      if (ivVerifyPhone == null) {
        break missingId;
      }

      id = R.id.iv_verify_photo;
      ImageView ivVerifyPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivVerifyPhoto == null) {
        break missingId;
      }

      id = R.id.ivVipIcon;
      ImageView ivVipIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivVipIcon == null) {
        break missingId;
      }

      id = R.id.jobText;
      CustomTextView jobText = ViewBindings.findChildViewById(rootView, id);
      if (jobText == null) {
        break missingId;
      }

      id = R.id.ixvoraPlusButton;
      FrameLayout ixvoraPlusButton = ViewBindings.findChildViewById(rootView, id);
      if (ixvoraPlusButton == null) {
        break missingId;
      }

      id = R.id.ixvoraPlusButtonLayout;
      ConstraintLayout ixvoraPlusButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (ixvoraPlusButtonLayout == null) {
        break missingId;
      }

      id = R.id.ixvoraPlusButtonTextView;
      CustomTextView ixvoraPlusButtonTextView = ViewBindings.findChildViewById(rootView, id);
      if (ixvoraPlusButtonTextView == null) {
        break missingId;
      }

      id = R.id.ixvoraPlusIconImageView;
      ImageView ixvoraPlusIconImageView = ViewBindings.findChildViewById(rootView, id);
      if (ixvoraPlusIconImageView == null) {
        break missingId;
      }

      id = R.id.ixvoraPlusNextIconImageView;
      ImageView ixvoraPlusNextIconImageView = ViewBindings.findChildViewById(rootView, id);
      if (ixvoraPlusNextIconImageView == null) {
        break missingId;
      }

      id = R.id.layoutBadge;
      LinearLayout layoutBadge = ViewBindings.findChildViewById(rootView, id);
      if (layoutBadge == null) {
        break missingId;
      }

      id = R.id.layoutCoin;
      LinearLayout layoutCoin = ViewBindings.findChildViewById(rootView, id);
      if (layoutCoin == null) {
        break missingId;
      }

      id = R.id.layoutFollower;
      LinearLayout layoutFollower = ViewBindings.findChildViewById(rootView, id);
      if (layoutFollower == null) {
        break missingId;
      }

      id = R.id.layoutFollowing;
      LinearLayout layoutFollowing = ViewBindings.findChildViewById(rootView, id);
      if (layoutFollowing == null) {
        break missingId;
      }

      id = R.id.layoutPager;
      RelativeLayout layoutPager = ViewBindings.findChildViewById(rootView, id);
      if (layoutPager == null) {
        break missingId;
      }

      id = R.id.layoutVisitor;
      LinearLayout layoutVisitor = ViewBindings.findChildViewById(rootView, id);
      if (layoutVisitor == null) {
        break missingId;
      }

      // Found on its own, independent of indicator and layoutPager. bind only checks that each
      // exists; it does not check how they are nested.
      id = R.id.photoPager;
      ViewPager photoPager = ViewBindings.findChildViewById(rootView, id);
      if (photoPager == null) {
        break missingId;
      }

      id = R.id.profileImageLayout;
      RoundedLayoutView profileImageLayout = ViewBindings.findChildViewById(rootView, id);
      if (profileImageLayout == null) {
        break missingId;
      }

      id = R.id.profilePercentTextView;
      TextView profilePercentTextView = ViewBindings.findChildViewById(rootView, id);
      if (profilePercentTextView == null) {
        break missingId;
      }

      id = R.id.salaryText;
      CustomTextView salaryText = ViewBindings.findChildViewById(rootView, id);
      if (salaryText == null) {
        break missingId;
      }

      id = R.id.shareImpressiveButton;
      LinearLayout shareImpressiveButton = ViewBindings.findChildViewById(rootView, id);
      if (shareImpressiveButton == null) {
        break missingId;
      }

      id = R.id.textEducation;
      CustomTextView textEducation = ViewBindings.findChildViewById(rootView, id);
      if (textEducation == null) {
        break missingId;
      }

      id = R.id.textHobbies;
      CustomTextView textHobbies = ViewBindings.findChildViewById(rootView, id);
      if (textHobbies == null) {
        break missingId;
      }

      id = R.id.textIntroduce;
      CustomTextView textIntroduce = ViewBindings.findChildViewById(rootView, id);
      if (textIntroduce == null) {
        break missingId;
      }

      id = R.id.textMovie;
      CustomTextView textMovie = ViewBindings.findChildViewById(rootView, id);
      if (textMovie == null) {
        break missingId;
      }

      id = R.id.textMusic;
      CustomTextView textMusic = ViewBindings.findChildViewById(rootView, id);
      if (textMusic == null) {
        break missingId;
      }

      id = R.id.textPhysical;
      CustomTextView textPhysical = ViewBindings.findChildViewById(rootView, id);
      if (textPhysical == null) {
        break missingId;
      }

      // Casting to the AppCompat Toolbar fails with a ClassCastException if the layout declares
      // the platform Toolbar under this id.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvVerify;
      CustomTextView tvVerify = ViewBindings.findChildViewById(rootView, id);
      if (tvVerify == null) {
        break missingId;
      }

      id = R.id.updateProfileBannerCoinTextView;
      TextView updateProfileBannerCoinTextView = ViewBindings.findChildViewById(rootView, id);
      if (updateProfileBannerCoinTextView == null) {
        break missingId;
      }

      id = R.id.updateProfileBannerDescriptionTextView;
      TextView updateProfileBannerDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (updateProfileBannerDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.updateProfileBannerLayout;
      ConstraintLayout updateProfileBannerLayout = ViewBindings.findChildViewById(rootView, id);
      if (updateProfileBannerLayout == null) {
        break missingId;
      }

      // This is the last required view. Once it is found, every local passed to the constructor
      // below is non-null.
      id = R.id.updateProfileBannerTitleTextView;
      TextView updateProfileBannerTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (updateProfileBannerTitleTextView == null) {
        break missingId;
      }

      // The cast to CoordinatorLayout is the only check on the root's own type, and it is made
      // here, after all children are found. The arguments must follow the constructor's parameter
      // order exactly.
      return new FragmentMainMyProfileBinding((CoordinatorLayout) rootView, badgeCoin, badgeFollower,
          badgeVip, badgeVisitor, blankLayout, boxSalary, boxSchool, boxVerify, boxVerifyFacebook,
          boxVerifyIdCard, boxVerifyPhone, boxVerifyPhoto, btnEdit, btnLogout, circularProgressBar,
          closeIconImageView, countryText, displaynameText, hideProfileDescriptionTextView,
          hideProfileLayout, hideProfileTitleTextView, iconLgbt, indicator, ivIdCardVerified,
          ivVerifyFacebook, ivVerifyIdCard, ivVerifyPhone, ivVerifyPhoto, ivVipIcon, jobText,
          ixvoraPlusButton, ixvoraPlusButtonLayout, ixvoraPlusButtonTextView,
          ixvoraPlusIconImageView, ixvoraPlusNextIconImageView, layoutBadge, layoutCoin, layoutFollower,
          layoutFollowing, layoutPager, layoutVisitor, photoPager, profileImageLayout,
          profilePercentTextView, salaryText, shareImpressiveButton, textEducation, textHobbies,
          textIntroduce, textMovie, textMusic, textPhysical, toolbar, tvVerify,
          updateProfileBannerCoinTextView, updateProfileBannerDescriptionTextView,
          updateProfileBannerLayout, updateProfileBannerTitleTextView);
    }
    // Turns the numeric id into its resource name, for example "com.ixvora.ixvora:id/badgeCoin", so
    // the message names the view instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break. The local missingId shares its name with the block label,
    // which Java allows because labels and variables live in separate namespaces. The message
    // reads, for example, "Missing required view with ID: com.ixvora.ixvora:id/badgeVip".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
