/*
 * Gives a fragment typed, ready-made references to the views of the member detail layout, so it
 * never has to call findViewById itself. The inflate overloads build the view tree from
 * R.layout.fragment_main_member_detail and pass its root to bind. bind looks up each required
 * child by id, in a fixed order, and stops at the first one it cannot find. If every lookup
 * succeeds, it hands all the views to the private constructor, which stores them in final fields;
 * otherwise it throws a NullPointerException naming the missing id. The root must be a
 * LinearLayout, and it is stored twice: as rootView and as detailsContainer.
 */
package com.ixvora.ixvora.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;
import com.ixvora.ixvora.R;
import com.ixvora.ixvora.manager.ButtonPlus;
import com.ixvora.ixvora.manager.CustomTextView;

/**
 * Each public field is assigned exactly once, in the constructor, so a binding never holds a null
 * view and never changes which views it points to; to bind to a new view tree, create a new
 * binding.
 */
public final class FragmentMainMemberDetailBinding implements ViewBinding {
  /**
   * Private, and exposed only through getRoot; it is the same object as detailsContainer, because
   * bind passes the one root into both parameters.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomTextView ageText;

  @NonNull
  public final LinearLayout boxHeaderSpec;

  @NonNull
  public final LinearLayout boxHeaderStat;

  @NonNull
  public final LinearLayout boxSalary;

  @NonNull
  public final LinearLayout boxSchool;

  @NonNull
  public final LinearLayout boxVerify;

  @NonNull
  public final LinearLayout boxVerifyFacebook;

  @NonNull
  public final LinearLayout boxVerifyIdCard;

  @NonNull
  public final LinearLayout boxVerifyPhone;

  @NonNull
  public final LinearLayout boxVerifyPhoto;

  @NonNull
  public final ButtonPlus btnBlock;

  @NonNull
  public final CustomTextView countryText;

  /**
   * Unlike the other views, this one is not found by an id lookup; bind casts the root into it, so
   * it is simply a second name for getRoot().
   */
  @NonNull
  public final LinearLayout detailsContainer;

  @NonNull
  public final ButtonPlus displayDistance;

  @NonNull
  public final CustomTextView displaynameText;

  @NonNull
  public final FlexboxLayout flexSpec;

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
  public final ImageView ivVipSpecIcon;

  @NonNull
  public final ImageView ivVipStatIcon;

  @NonNull
  public final CustomTextView jobText;

  @NonNull
  public final LinearLayout layoutChance;

  @NonNull
  public final LinearLayout layoutHoro;

  @NonNull
  public final LinearLayout layoutSpec;

  @NonNull
  public final ImageView lgbtIconImageView;

  @NonNull
  public final CustomTextView lgbtTextView;

  /**
   * The binding only finds this RecyclerView; it sets no adapter or layout manager on it, so the
   * caller must set both before any items appear.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final CustomTextView salaryText;

  @NonNull
  public final CustomTextView textChange;

  @NonNull
  public final CustomTextView textEducation;

  @NonNull
  public final CustomTextView textHobbies;

  @NonNull
  public final CustomTextView textHoro;

  @NonNull
  public final CustomTextView textIntroduce;

  @NonNull
  public final CustomTextView textMovie;

  @NonNull
  public final CustomTextView textMusic;

  @NonNull
  public final CustomTextView textPhysical;

  @NonNull
  public final CustomTextView textSpec;

  @NonNull
  public final CustomTextView tvSpec;

  @NonNull
  public final CustomTextView tvStat;

  @NonNull
  public final CustomTextView tvVerify;

  @NonNull
  public final ImageView vipBadgeInfoImageView;

  private FragmentMainMemberDetailBinding(@NonNull LinearLayout rootView,
      @NonNull CustomTextView ageText, @NonNull LinearLayout boxHeaderSpec,
      @NonNull LinearLayout boxHeaderStat, @NonNull LinearLayout boxSalary,
      @NonNull LinearLayout boxSchool, @NonNull LinearLayout boxVerify,
      @NonNull LinearLayout boxVerifyFacebook, @NonNull LinearLayout boxVerifyIdCard,
      @NonNull LinearLayout boxVerifyPhone, @NonNull LinearLayout boxVerifyPhoto,
      @NonNull ButtonPlus btnBlock, @NonNull CustomTextView countryText,
      @NonNull LinearLayout detailsContainer, @NonNull ButtonPlus displayDistance,
      @NonNull CustomTextView displaynameText, @NonNull FlexboxLayout flexSpec,
      @NonNull ImageView ivIdCardVerified, @NonNull ImageView ivVerifyFacebook,
      @NonNull ImageView ivVerifyIdCard, @NonNull ImageView ivVerifyPhone,
      @NonNull ImageView ivVerifyPhoto, @NonNull ImageView ivVipSpecIcon,
      @NonNull ImageView ivVipStatIcon, @NonNull CustomTextView jobText,
      @NonNull LinearLayout layoutChance, @NonNull LinearLayout layoutHoro,
      @NonNull LinearLayout layoutSpec, @NonNull ImageView lgbtIconImageView,
      @NonNull CustomTextView lgbtTextView, @NonNull RecyclerView recyclerView,
      @NonNull CustomTextView salaryText, @NonNull CustomTextView textChange,
      @NonNull CustomTextView textEducation, @NonNull CustomTextView textHobbies,
      @NonNull CustomTextView textHoro, @NonNull CustomTextView textIntroduce,
      @NonNull CustomTextView textMovie, @NonNull CustomTextView textMusic,
      @NonNull CustomTextView textPhysical, @NonNull CustomTextView textSpec,
      @NonNull CustomTextView tvSpec, @NonNull CustomTextView tvStat, @NonNull CustomTextView tvVerify,
      @NonNull ImageView vipBadgeInfoImageView) {
    // Only references are stored; the views are not copied, so changes made through a field show
    // up in the live layout.
    this.rootView = rootView;
    this.ageText = ageText;
    this.boxHeaderSpec = boxHeaderSpec;
    this.boxHeaderStat = boxHeaderStat;
    this.boxSalary = boxSalary;
    this.boxSchool = boxSchool;
    this.boxVerify = boxVerify;
    this.boxVerifyFacebook = boxVerifyFacebook;
    this.boxVerifyIdCard = boxVerifyIdCard;
    this.boxVerifyPhone = boxVerifyPhone;
    this.boxVerifyPhoto = boxVerifyPhoto;
    this.btnBlock = btnBlock;
    this.countryText = countryText;
    this.detailsContainer = detailsContainer;
    this.displayDistance = displayDistance;
    this.displaynameText = displaynameText;
    this.flexSpec = flexSpec;
    this.ivIdCardVerified = ivIdCardVerified;
    this.ivVerifyFacebook = ivVerifyFacebook;
    this.ivVerifyIdCard = ivVerifyIdCard;
    this.ivVerifyPhone = ivVerifyPhone;
    this.ivVerifyPhoto = ivVerifyPhoto;
    this.ivVipSpecIcon = ivVipSpecIcon;
    this.ivVipStatIcon = ivVipStatIcon;
    this.jobText = jobText;
    this.layoutChance = layoutChance;
    this.layoutHoro = layoutHoro;
    this.layoutSpec = layoutSpec;
    this.lgbtIconImageView = lgbtIconImageView;
    this.lgbtTextView = lgbtTextView;
    this.recyclerView = recyclerView;
    this.salaryText = salaryText;
    this.textChange = textChange;
    this.textEducation = textEducation;
    this.textHobbies = textHobbies;
    this.textHoro = textHoro;
    this.textIntroduce = textIntroduce;
    this.textMovie = textMovie;
    this.textMusic = textMusic;
    this.textPhysical = textPhysical;
    this.textSpec = textSpec;
    this.tvSpec = tvSpec;
    this.tvStat = tvStat;
    this.tvVerify = tvVerify;
    this.vipBadgeInfoImageView = vipBadgeInfoImageView;
  }

  /**
   * Overrides ViewBinding.getRoot with the narrower LinearLayout return type, so callers can use
   * LinearLayout methods without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, LayoutInflater cannot build LayoutParams for the root, so the root's layout_*
   * attributes from the XML are dropped until the caller adds it to a container.
   */
  @NonNull
  public static FragmentMainMemberDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When a parent is given, it is used only to build the root's LayoutParams at inflate time; the
   * view is attached only when attachToParent is true.
   */
  @NonNull
  public static FragmentMainMemberDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The flag is always false here because LayoutInflater.inflate returns the parent, not the
    // inflated view, when asked to attach. Attaching by hand below keeps root pointing at the
    // layout's own top view, which bind needs.
    View root = inflater.inflate(R.layout.fragment_main_member_detail, parent, false);
    // attachToParent true needs a non-null parent; with a null parent, addView is called on null
    // and throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any failure in bind surfaces here as an exception after the view has already been inflated
    // (and added, if requested); no partial binding is returned.
    return bind(root);
  }

  /**
   * Works on any view tree with the expected ids, including one that was not inflated by this
   * class, so it can bind a view produced elsewhere. rootView must be a LinearLayout: with a
   * different root type, the cast when detailsContainer is set throws a ClassCastException, but
   * only if the twelve lookups before it succeed; otherwise the missing-view error comes first.
   */
  @NonNull
  public static FragmentMainMemberDetailBinding bind(@NonNull View rootView) {
    // On the first missing child, break out with its id for the error below.
    int id;
    // A labeled block acts as a forward goto: every failed lookup leaves it, skipping the return,
    // and falls through to the error code after it.
    missingId: {
      // id is set before each lookup so that, when a lookup fails, the variable already names the
      // view that was missing.
      id = R.id.ageText;
      // ViewBindings.findChildViewById searches the root's children and their descendants but
      // never tests the root itself. The result type is taken from the variable, so a view found
      // under this id but of another class fails with a ClassCastException instead of returning
      // null.
      CustomTextView ageText = ViewBindings.findChildViewById(rootView, id);
      if (ageText == null) {
        break missingId;
      }

      id = R.id.boxHeaderSpec;
      LinearLayout boxHeaderSpec = ViewBindings.findChildViewById(rootView, id);
      if (boxHeaderSpec == null) {
        break missingId;
      }

      id = R.id.boxHeaderStat;
      LinearLayout boxHeaderStat = ViewBindings.findChildViewById(rootView, id);
      if (boxHeaderStat == null) {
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

      // The resource id uses snake_case while the field is camelCase, so a search for the field
      // name will not find the id in the layout XML; the same holds for the other box_verify_* and
      // iv_verify_* ids.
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

      id = R.id.btnBlock;
      ButtonPlus btnBlock = ViewBindings.findChildViewById(rootView, id);
      if (btnBlock == null) {
        break missingId;
      }

      id = R.id.countryText;
      CustomTextView countryText = ViewBindings.findChildViewById(rootView, id);
      if (countryText == null) {
        break missingId;
      }

      // The root's own id could not be found here, because the child lookup skips the root, so the
      // root is cast directly. id is not changed, so it still holds R.id.countryText, but that
      // value is replaced before the next lookup can fail.
      LinearLayout detailsContainer = (LinearLayout) rootView;

      id = R.id.displayDistance;
      ButtonPlus displayDistance = ViewBindings.findChildViewById(rootView, id);
      if (displayDistance == null) {
        break missingId;
      }

      id = R.id.displaynameText;
      CustomTextView displaynameText = ViewBindings.findChildViewById(rootView, id);
      if (displaynameText == null) {
        break missingId;
      }

      id = R.id.flexSpec;
      // The FlexboxLayout comes from the Google flexbox library; the layout XML must use that
      // class or a subclass, or the lookup's implicit cast fails.
      FlexboxLayout flexSpec = ViewBindings.findChildViewById(rootView, id);
      if (flexSpec == null) {
        break missingId;
      }

      id = R.id.ivIdCardVerified;
      ImageView ivIdCardVerified = ViewBindings.findChildViewById(rootView, id);
      if (ivIdCardVerified == null) {
        break missingId;
      }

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

      id = R.id.ivVipSpecIcon;
      ImageView ivVipSpecIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivVipSpecIcon == null) {
        break missingId;
      }

      id = R.id.ivVipStatIcon;
      ImageView ivVipStatIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivVipStatIcon == null) {
        break missingId;
      }

      id = R.id.jobText;
      CustomTextView jobText = ViewBindings.findChildViewById(rootView, id);
      if (jobText == null) {
        break missingId;
      }

      id = R.id.layoutChance;
      LinearLayout layoutChance = ViewBindings.findChildViewById(rootView, id);
      if (layoutChance == null) {
        break missingId;
      }

      id = R.id.layoutHoro;
      LinearLayout layoutHoro = ViewBindings.findChildViewById(rootView, id);
      if (layoutHoro == null) {
        break missingId;
      }

      id = R.id.layoutSpec;
      LinearLayout layoutSpec = ViewBindings.findChildViewById(rootView, id);
      if (layoutSpec == null) {
        break missingId;
      }

      id = R.id.lgbtIconImageView;
      ImageView lgbtIconImageView = ViewBindings.findChildViewById(rootView, id);
      if (lgbtIconImageView == null) {
        break missingId;
      }

      id = R.id.lgbtTextView;
      CustomTextView lgbtTextView = ViewBindings.findChildViewById(rootView, id);
      if (lgbtTextView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      // Declared as RecyclerView, so a subclass in the layout still binds, but a plain ListView or
      // other view under this id would not.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.salaryText;
      CustomTextView salaryText = ViewBindings.findChildViewById(rootView, id);
      if (salaryText == null) {
        break missingId;
      }

      id = R.id.textChange;
      CustomTextView textChange = ViewBindings.findChildViewById(rootView, id);
      if (textChange == null) {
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

      id = R.id.textHoro;
      CustomTextView textHoro = ViewBindings.findChildViewById(rootView, id);
      if (textHoro == null) {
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

      id = R.id.textSpec;
      CustomTextView textSpec = ViewBindings.findChildViewById(rootView, id);
      if (textSpec == null) {
        break missingId;
      }

      id = R.id.tvSpec;
      CustomTextView tvSpec = ViewBindings.findChildViewById(rootView, id);
      if (tvSpec == null) {
        break missingId;
      }

      id = R.id.tvStat;
      CustomTextView tvStat = ViewBindings.findChildViewById(rootView, id);
      if (tvStat == null) {
        break missingId;
      }

      id = R.id.tvVerify;
      CustomTextView tvVerify = ViewBindings.findChildViewById(rootView, id);
      if (tvVerify == null) {
        break missingId;
      }

      id = R.id.vipBadgeInfoImageView;
      ImageView vipBadgeInfoImageView = ViewBindings.findChildViewById(rootView, id);
      if (vipBadgeInfoImageView == null) {
        break missingId;
      }

      // Reached only when no lookup broke out of the block, so every argument is non-null.
      // rootView is cast again here and also passed in as detailsContainer, giving one object two
      // fields.
      return new FragmentMainMemberDetailBinding((LinearLayout) rootView, ageText, boxHeaderSpec,
          boxHeaderStat, boxSalary, boxSchool, boxVerify, boxVerifyFacebook, boxVerifyIdCard,
          boxVerifyPhone, boxVerifyPhoto, btnBlock, countryText, detailsContainer, displayDistance,
          displaynameText, flexSpec, ivIdCardVerified, ivVerifyFacebook, ivVerifyIdCard,
          ivVerifyPhone, ivVerifyPhoto, ivVipSpecIcon, ivVipStatIcon, jobText, layoutChance,
          layoutHoro, layoutSpec, lgbtIconImageView, lgbtTextView, recyclerView, salaryText,
          textChange, textEducation, textHobbies, textHoro, textIntroduce, textMovie, textMusic,
          textPhysical, textSpec, tvSpec, tvStat, tvVerify, vipBadgeInfoImageView);
    }
    // id holds the first lookup that failed, in the order above, so when several views are absent
    // only the earliest is reported. getResourceName gives the full "package:type/entry" form, for
    // example "com.ixvora.ixvora:id/ageText".
    String missingId = rootView.getResources().getResourceName(id);
    // The exception ends bind with no binding returned; callers that want to survive a layout
    // missing an id must catch NullPointerException around inflate or bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
