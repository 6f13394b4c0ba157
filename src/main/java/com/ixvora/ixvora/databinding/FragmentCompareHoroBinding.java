/*
 * Holds typed references to the views of the fragment_compare_horo layout, so callers reach them
 * as fields instead of calling findViewById themselves. Callers start from one of the inflate
 * overloads or from bind. Both inflate paths end in bind, which looks up each view by id under the
 * root and, only when every lookup succeeds, calls the private constructor that stores them. The
 * root is a FrameLayout exposed through getRoot. A failed lookup stops the process with a
 * NullPointerException naming the missing id, so the layout file and this class must agree on
 * every id and view type.
 */
package com.ixvora.ixvora.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvora.ixvora.R;
import com.ixvora.ixvora.manager.CustomTextView;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;

/**
 * Implements ViewBinding so code written against that interface can ask for the root view.
 * Instances never change once built, since every field is final and set exactly once in the
 * constructor.
 */
public final class FragmentCompareHoroBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it typed as FrameLayout rather
   * than plain View.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout boxBirthday;

  @NonNull
  public final LinearLayout boxChinese;

  @NonNull
  public final RelativeLayout boxHoroLanguage;

  @NonNull
  public final RelativeLayout boxLanguage;

  @NonNull
  public final LinearLayout boxZodiac;

  @NonNull
  public final CustomTextView chDesc;

  /**
   * The three CircularProgressBar fields (Ch, Day, Year) each have a CustomTextView named the same
   * plus Text. They are paired only by name; nothing in this class links their values.
   */
  @NonNull
  public final CircularProgressBar circleProgressCh;

  @NonNull
  public final CustomTextView circleProgressChText;

  @NonNull
  public final CircularProgressBar circleProgressDay;

  @NonNull
  public final CustomTextView circleProgressDayText;

  @NonNull
  public final CircularProgressBar circleProgressYear;

  @NonNull
  public final CustomTextView circleProgressYearText;

  @NonNull
  public final CustomTextView customTextView;

  @NonNull
  public final ConstraintLayout duangliveBannerButton;

  @NonNull
  public final CardView duangliveButton;

  @NonNull
  public final ImageView duangliveIcon;

  @NonNull
  public final ImageView duangliveImageView;

  @NonNull
  public final ImageView goNextIcon;

  @NonNull
  public final ImageView horoCoupleBackgroundImageView;

  @NonNull
  public final ConstraintLayout horoCoupleLayout;

  @NonNull
  public final ImageView horoCoupleMemberImageView;

  @NonNull
  public final CustomTextView horoCoupleTextView;

  /**
   * A ConstraintLayout Group draws nothing itself; it applies its visibility to the views it
   * references in the layout, so one call on this field can show or hide all of them together.
   */
  @NonNull
  public final Group horoCoupleTextViewGroup;

  @NonNull
  public final CustomTextView horoCoupleTitleTextView;

  @NonNull
  public final ImageView horoCoupleUserImageView;

  @NonNull
  public final ImageView horoMemberBackgroundImageView;

  @NonNull
  public final ImageView horoMemberImageView;

  @NonNull
  public final CustomTextView horoMemberTextView;

  @NonNull
  public final CustomTextView horoMemberTitleTextView;

  @NonNull
  public final CustomTextView horoScopeTitleTextView;

  @NonNull
  public final ImageView horoUserBackgroundImageView;

  @NonNull
  public final ImageView horoUserImageView;

  @NonNull
  public final CustomTextView horoUserTextView;

  @NonNull
  public final CustomTextView horoUserTitleTextView;

  @NonNull
  public final ImageView ivBadgeCh;

  @NonNull
  public final ImageView ivBadgeDay;

  @NonNull
  public final ImageView ivBadgeYear;

  @NonNull
  public final ImageView ivMemberDay;

  @NonNull
  public final ImageView ivMyDay;

  @NonNull
  public final ImageView memberCh;

  @NonNull
  public final CustomTextView memberChText;

  @NonNull
  public final ImageView memberYear;

  @NonNull
  public final CustomTextView memberYearText;

  @NonNull
  public final ImageView myCh;

  @NonNull
  public final CustomTextView myChText;

  @NonNull
  public final ImageView myYear;

  @NonNull
  public final CustomTextView myYearText;

  /**
   * A platform ProgressBar, separate from the three CircularProgressBar fields above.
   */
  @NonNull
  public final ProgressBar progressBar;

  /**
   * Shows no items until the caller gives it an adapter and a layout manager; this class sets
   * neither.
   */
  @NonNull
  public final RecyclerView recyclerLanguage;

  @NonNull
  public final ImageView scoreBadge;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final CustomTextView textDesc;

  @NonNull
  public final CustomTextView textPercent;

  @NonNull
  public final CustomTextView tvHoroDayDescription;

  @NonNull
  public final CustomTextView tvHoroLang;

  @NonNull
  public final CustomTextView tvMemberDay;

  @NonNull
  public final CustomTextView tvMyDay;

  @NonNull
  public final CustomTextView yearDesc;

  /**
   * Private, so bind is the only way to build an instance, and each argument has already been
   * checked for null there. The parameter order must match the argument list in bind exactly. Many
   * parameters share a type, such as CustomTextView or ImageView, so a swapped pair would still
   * compile but wire the wrong view to a field.
   */
  private FragmentCompareHoroBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout boxBirthday, @NonNull LinearLayout boxChinese,
      @NonNull RelativeLayout boxHoroLanguage, @NonNull RelativeLayout boxLanguage,
      @NonNull LinearLayout boxZodiac, @NonNull CustomTextView chDesc,
      @NonNull CircularProgressBar circleProgressCh, @NonNull CustomTextView circleProgressChText,
      @NonNull CircularProgressBar circleProgressDay,
      @NonNull CustomTextView circleProgressDayText,
      @NonNull CircularProgressBar circleProgressYear,
      @NonNull CustomTextView circleProgressYearText, @NonNull CustomTextView customTextView,
      @NonNull ConstraintLayout duangliveBannerButton, @NonNull CardView duangliveButton,
      @NonNull ImageView duangliveIcon, @NonNull ImageView duangliveImageView,
      @NonNull ImageView goNextIcon, @NonNull ImageView horoCoupleBackgroundImageView,
      @NonNull ConstraintLayout horoCoupleLayout, @NonNull ImageView horoCoupleMemberImageView,
      @NonNull CustomTextView horoCoupleTextView, @NonNull Group horoCoupleTextViewGroup,
      @NonNull CustomTextView horoCoupleTitleTextView,
      @NonNull ImageView horoCoupleUserImageView, @NonNull ImageView horoMemberBackgroundImageView,
      @NonNull ImageView horoMemberImageView, @NonNull CustomTextView horoMemberTextView,
      @NonNull CustomTextView horoMemberTitleTextView,
      @NonNull CustomTextView horoScopeTitleTextView,
      @NonNull ImageView horoUserBackgroundImageView, @NonNull ImageView horoUserImageView,
      @NonNull CustomTextView horoUserTextView, @NonNull CustomTextView horoUserTitleTextView,
      @NonNull ImageView ivBadgeCh, @NonNull ImageView ivBadgeDay, @NonNull ImageView ivBadgeYear,
      @NonNull ImageView ivMemberDay, @NonNull ImageView ivMyDay, @NonNull ImageView memberCh,
      @NonNull CustomTextView memberChText, @NonNull ImageView memberYear,
      @NonNull CustomTextView memberYearText, @NonNull ImageView myCh,
      @NonNull CustomTextView myChText, @NonNull ImageView myYear,
      @NonNull CustomTextView myYearText, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView recyclerLanguage, @NonNull ImageView scoreBadge,
      @NonNull NestedScrollView scrollView, @NonNull CustomTextView textDesc,
      @NonNull CustomTextView textPercent, @NonNull CustomTextView tvHoroDayDescription,
      @NonNull CustomTextView tvHoroLang, @NonNull CustomTextView tvMemberDay,
      @NonNull CustomTextView tvMyDay, @NonNull CustomTextView yearDesc) {
    // Plain stores with no checks of their own; the @NonNull contract on each field rests on bind
    // having tested the value first.
    this.rootView = rootView;
    this.boxBirthday = boxBirthday;
    this.boxChinese = boxChinese;
    this.boxHoroLanguage = boxHoroLanguage;
    this.boxLanguage = boxLanguage;
    this.boxZodiac = boxZodiac;
    this.chDesc = chDesc;
    this.circleProgressCh = circleProgressCh;
    this.circleProgressChText = circleProgressChText;
    this.circleProgressDay = circleProgressDay;
    this.circleProgressDayText = circleProgressDayText;
    this.circleProgressYear = circleProgressYear;
    this.circleProgressYearText = circleProgressYearText;
    this.customTextView = customTextView;
    this.duangliveBannerButton = duangliveBannerButton;
    this.duangliveButton = duangliveButton;
    this.duangliveIcon = duangliveIcon;
    this.duangliveImageView = duangliveImageView;
    this.goNextIcon = goNextIcon;
    this.horoCoupleBackgroundImageView = horoCoupleBackgroundImageView;
    this.horoCoupleLayout = horoCoupleLayout;
    this.horoCoupleMemberImageView = horoCoupleMemberImageView;
    this.horoCoupleTextView = horoCoupleTextView;
    this.horoCoupleTextViewGroup = horoCoupleTextViewGroup;
    this.horoCoupleTitleTextView = horoCoupleTitleTextView;
    this.horoCoupleUserImageView = horoCoupleUserImageView;
    this.horoMemberBackgroundImageView = horoMemberBackgroundImageView;
    this.horoMemberImageView = horoMemberImageView;
    this.horoMemberTextView = horoMemberTextView;
    this.horoMemberTitleTextView = horoMemberTitleTextView;
    this.horoScopeTitleTextView = horoScopeTitleTextView;
    this.horoUserBackgroundImageView = horoUserBackgroundImageView;
    this.horoUserImageView = horoUserImageView;
    this.horoUserTextView = horoUserTextView;
    this.horoUserTitleTextView = horoUserTitleTextView;
    this.ivBadgeCh = ivBadgeCh;
    this.ivBadgeDay = ivBadgeDay;
    this.ivBadgeYear = ivBadgeYear;
    this.ivMemberDay = ivMemberDay;
    this.ivMyDay = ivMyDay;
    this.memberCh = memberCh;
    this.memberChText = memberChText;
    this.memberYear = memberYear;
    this.memberYearText = memberYearText;
    this.myCh = myCh;
    this.myChText = myChText;
    this.myYear = myYear;
    this.myYearText = myYearText;
    this.progressBar = progressBar;
    this.recyclerLanguage = recyclerLanguage;
    this.scoreBadge = scoreBadge;
    this.scrollView = scrollView;
    this.textDesc = textDesc;
    this.textPercent = textPercent;
    this.tvHoroDayDescription = tvHoroDayDescription;
    this.tvHoroLang = tvHoroLang;
    this.tvMemberDay = tvMemberDay;
    this.tvMyDay = tvMyDay;
    this.yearDesc = yearDesc;
  }

  /**
   * Returns the same FrameLayout on every call. Nothing else is created here, so it is cheap to
   * call repeatedly.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false. The root therefore gets no layout params from a parent and is
   * not attached anywhere; the caller must place it into a view hierarchy itself.
   */
  @NonNull
  public static FragmentCompareHoroBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With a non-null parent, the root's layout attributes are resolved against that parent even
   * when attachToParent is false.
   */
  @NonNull
  public static FragmentCompareHoroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater, even when attachToParent is true. Inflating with attach
    // set to true would return the parent instead of the layout's own root, and bind needs the
    // root. Passing parent still lets the inflater build layout params for the root.
    View root = inflater.inflate(R.layout.fragment_compare_horo, parent, false);
    // Attaching by hand here gives the same result as letting the inflater attach. Parent must be
    // non-null whenever attachToParent is true, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // The freshly inflated root goes through the same lookups as an externally supplied view, so
    // both entry points fail the same way when the layout lacks an id.
    return bind(root);
  }

  /**
   * Accepts any view, not only one inflated by this class. It must be the layout's FrameLayout
   * root, or the cast at the end throws ClassCastException after all lookups have already
   * succeeded.
   */
  @NonNull
  public static FragmentCompareHoroBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id of the
    // lookup that failed, for the message at the end.
    int id;
    // The labeled block is the single exit for every failed lookup. Each null check breaks out of
    // it, skipping the constructor call and falling through to the throw. Only the first missing
    // view in this order is reported, even when several are missing.
    missingId: {
      // Each step assigns id before the lookup, not after, so a break leaves id naming exactly the
      // view that was not found.
      id = R.id.boxBirthday;
      // findChildViewById searches the children of rootView, not rootView itself, and returns null
      // when nothing matches. The result is cast to the declared type, so a view of a different
      // type under this id fails with ClassCastException here, not with the missing-view message.
      LinearLayout boxBirthday = ViewBindings.findChildViewById(rootView, id);
      if (boxBirthday == null) {
        break missingId;
      }

      id = R.id.boxChinese;
      LinearLayout boxChinese = ViewBindings.findChildViewById(rootView, id);
      if (boxChinese == null) {
        break missingId;
      }

      id = R.id.boxHoroLanguage;
      RelativeLayout boxHoroLanguage = ViewBindings.findChildViewById(rootView, id);
      if (boxHoroLanguage == null) {
        break missingId;
      }

      id = R.id.boxLanguage;
      RelativeLayout boxLanguage = ViewBindings.findChildViewById(rootView, id);
      if (boxLanguage == null) {
        break missingId;
      }

      id = R.id.boxZodiac;
      LinearLayout boxZodiac = ViewBindings.findChildViewById(rootView, id);
      if (boxZodiac == null) {
        break missingId;
      }

      id = R.id.chDesc;
      CustomTextView chDesc = ViewBindings.findChildViewById(rootView, id);
      if (chDesc == null) {
        break missingId;
      }

      // CircularProgressBar comes from an outside library. The lookup works the same as for
      // platform views, since only the id and the cast matter here.
      id = R.id.circleProgressCh;
      CircularProgressBar circleProgressCh = ViewBindings.findChildViewById(rootView, id);
      if (circleProgressCh == null) {
        break missingId;
      }

      id = R.id.circleProgressChText;
      CustomTextView circleProgressChText = ViewBindings.findChildViewById(rootView, id);
      if (circleProgressChText == null) {
        break missingId;
      }

      id = R.id.circleProgressDay;
      CircularProgressBar circleProgressDay = ViewBindings.findChildViewById(rootView, id);
      if (circleProgressDay == null) {
        break missingId;
      }

      id = R.id.circleProgressDayText;
      CustomTextView circleProgressDayText = ViewBindings.findChildViewById(rootView, id);
      if (circleProgressDayText == null) {
        break missingId;
      }

      id = R.id.circleProgressYear;
      CircularProgressBar circleProgressYear = ViewBindings.findChildViewById(rootView, id);
      if (circleProgressYear == null) {
        break missingId;
      }

      id = R.id.circleProgressYearText;
      CustomTextView circleProgressYearText = ViewBindings.findChildViewById(rootView, id);
      if (circleProgressYearText == null) {
        break missingId;
      }

      id = R.id.customTextView;
      CustomTextView customTextView = ViewBindings.findChildViewById(rootView, id);
      if (customTextView == null) {
        break missingId;
      }

      // Both duangliveBannerButton and horoCoupleLayout are ConstraintLayout; the declared type on
      // each line decides the cast, not the name.
      id = R.id.duangliveBannerButton;
      ConstraintLayout duangliveBannerButton = ViewBindings.findChildViewById(rootView, id);
      if (duangliveBannerButton == null) {
        break missingId;
      }

      id = R.id.duangliveButton;
      CardView duangliveButton = ViewBindings.findChildViewById(rootView, id);
      if (duangliveButton == null) {
        break missingId;
      }

      id = R.id.duangliveIcon;
      ImageView duangliveIcon = ViewBindings.findChildViewById(rootView, id);
      if (duangliveIcon == null) {
        break missingId;
      }

      id = R.id.duangliveImageView;
      ImageView duangliveImageView = ViewBindings.findChildViewById(rootView, id);
      if (duangliveImageView == null) {
        break missingId;
      }

      // Example: if the layout lacked goNextIcon, every lookup through duangliveImageView would
      // succeed. This one would return null, the break would skip all later lookups and the
      // return, and the message would name goNextIcon's resource.
      id = R.id.goNextIcon;
      ImageView goNextIcon = ViewBindings.findChildViewById(rootView, id);
      if (goNextIcon == null) {
        break missingId;
      }

      id = R.id.horoCoupleBackgroundImageView;
      ImageView horoCoupleBackgroundImageView = ViewBindings.findChildViewById(rootView, id);
      if (horoCoupleBackgroundImageView == null) {
        break missingId;
      }

      id = R.id.horoCoupleLayout;
      ConstraintLayout horoCoupleLayout = ViewBindings.findChildViewById(rootView, id);
      if (horoCoupleLayout == null) {
        break missingId;
      }

      id = R.id.horoCoupleMemberImageView;
      ImageView horoCoupleMemberImageView = ViewBindings.findChildViewById(rootView, id);
      if (horoCoupleMemberImageView == null) {
        break missingId;
      }

      id = R.id.horoCoupleTextView;
      CustomTextView horoCoupleTextView = ViewBindings.findChildViewById(rootView, id);
      if (horoCoupleTextView == null) {
        break missingId;
      }

      id = R.id.horoCoupleTextViewGroup;
      // A Group is a View subclass, so it is found by id like any widget even though it draws
      // nothing.
      Group horoCoupleTextViewGroup = ViewBindings.findChildViewById(rootView, id);
      if (horoCoupleTextViewGroup == null) {
        break missingId;
      }

      id = R.id.horoCoupleTitleTextView;
      CustomTextView horoCoupleTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (horoCoupleTitleTextView == null) {
        break missingId;
      }

      id = R.id.horoCoupleUserImageView;
      ImageView horoCoupleUserImageView = ViewBindings.findChildViewById(rootView, id);
      if (horoCoupleUserImageView == null) {
        break missingId;
      }

      id = R.id.horoMemberBackgroundImageView;
      ImageView horoMemberBackgroundImageView = ViewBindings.findChildViewById(rootView, id);
      if (horoMemberBackgroundImageView == null) {
        break missingId;
      }

      id = R.id.horoMemberImageView;
      ImageView horoMemberImageView = ViewBindings.findChildViewById(rootView, id);
      if (horoMemberImageView == null) {
        break missingId;
      }

      id = R.id.horoMemberTextView;
      CustomTextView horoMemberTextView = ViewBindings.findChildViewById(rootView, id);
      if (horoMemberTextView == null) {
        break missingId;
      }

      id = R.id.horoMemberTitleTextView;
      CustomTextView horoMemberTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (horoMemberTitleTextView == null) {
        break missingId;
      }

      id = R.id.horoScopeTitleTextView;
      CustomTextView horoScopeTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (horoScopeTitleTextView == null) {
        break missingId;
      }

      id = R.id.horoUserBackgroundImageView;
      ImageView horoUserBackgroundImageView = ViewBindings.findChildViewById(rootView, id);
      if (horoUserBackgroundImageView == null) {
        break missingId;
      }

      id = R.id.horoUserImageView;
      ImageView horoUserImageView = ViewBindings.findChildViewById(rootView, id);
      if (horoUserImageView == null) {
        break missingId;
      }

      id = R.id.horoUserTextView;
      CustomTextView horoUserTextView = ViewBindings.findChildViewById(rootView, id);
      if (horoUserTextView == null) {
        break missingId;
      }

      id = R.id.horoUserTitleTextView;
      CustomTextView horoUserTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (horoUserTitleTextView == null) {
        break missingId;
      }

      // The three badge lookups follow the Ch, Day, Year order of the progress bars above; the
      // order only affects which id is reported first when several are missing.
      id = R.id.ivBadgeCh;
      ImageView ivBadgeCh = ViewBindings.findChildViewById(rootView, id);
      if (ivBadgeCh == null) {
        break missingId;
      }

      id = R.id.ivBadgeDay;
      ImageView ivBadgeDay = ViewBindings.findChildViewById(rootView, id);
      if (ivBadgeDay == null) {
        break missingId;
      }

      id = R.id.ivBadgeYear;
      ImageView ivBadgeYear = ViewBindings.findChildViewById(rootView, id);
      if (ivBadgeYear == null) {
        break missingId;
      }

      // The member and own-day views are looked up separately; neither depends on the other being
      // present beyond the shared rule that all must exist.
      id = R.id.ivMemberDay;
      ImageView ivMemberDay = ViewBindings.findChildViewById(rootView, id);
      if (ivMemberDay == null) {
        break missingId;
      }

      id = R.id.ivMyDay;
      ImageView ivMyDay = ViewBindings.findChildViewById(rootView, id);
      if (ivMyDay == null) {
        break missingId;
      }

      id = R.id.memberCh;
      ImageView memberCh = ViewBindings.findChildViewById(rootView, id);
      if (memberCh == null) {
        break missingId;
      }

      id = R.id.memberChText;
      CustomTextView memberChText = ViewBindings.findChildViewById(rootView, id);
      if (memberChText == null) {
        break missingId;
      }

      id = R.id.memberYear;
      ImageView memberYear = ViewBindings.findChildViewById(rootView, id);
      if (memberYear == null) {
        break missingId;
      }

      id = R.id.memberYearText;
      CustomTextView memberYearText = ViewBindings.findChildViewById(rootView, id);
      if (memberYearText == null) {
        break missingId;
      }

      id = R.id.myCh;
      ImageView myCh = ViewBindings.findChildViewById(rootView, id);
      if (myCh == null) {
        break missingId;
      }

      id = R.id.myChText;
      CustomTextView myChText = ViewBindings.findChildViewById(rootView, id);
      if (myChText == null) {
        break missingId;
      }

      id = R.id.myYear;
      ImageView myYear = ViewBindings.findChildViewById(rootView, id);
      if (myYear == null) {
        break missingId;
      }

      id = R.id.myYearText;
      CustomTextView myYearText = ViewBindings.findChildViewById(rootView, id);
      if (myYearText == null) {
        break missingId;
      }

      // Finds the plain ProgressBar; if the layout declared a CircularProgressBar under this id
      // instead, the cast here would fail.
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Only the view is found here; its adapter, layout manager and items are left to the caller.
      id = R.id.recyclerLanguage;
      RecyclerView recyclerLanguage = ViewBindings.findChildViewById(rootView, id);
      if (recyclerLanguage == null) {
        break missingId;
      }

      id = R.id.scoreBadge;
      ImageView scoreBadge = ViewBindings.findChildViewById(rootView, id);
      if (scoreBadge == null) {
        break missingId;
      }

      id = R.id.scrollView;
      // A NestedScrollView holds a single direct child, but lookups for views inside it still
      // succeed, because the search goes through the whole subtree under rootView.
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

      id = R.id.tvHoroDayDescription;
      CustomTextView tvHoroDayDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvHoroDayDescription == null) {
        break missingId;
      }

      id = R.id.tvHoroLang;
      CustomTextView tvHoroLang = ViewBindings.findChildViewById(rootView, id);
      if (tvHoroLang == null) {
        break missingId;
      }

      id = R.id.tvMemberDay;
      CustomTextView tvMemberDay = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberDay == null) {
        break missingId;
      }

      id = R.id.tvMyDay;
      CustomTextView tvMyDay = ViewBindings.findChildViewById(rootView, id);
      if (tvMyDay == null) {
        break missingId;
      }

      // Last lookup. Reaching the return below means that every lookup found a view of the
      // declared type.
      id = R.id.yearDesc;
      CustomTextView yearDesc = ViewBindings.findChildViewById(rootView, id);
      if (yearDesc == null) {
        break missingId;
      }

      // The cast to FrameLayout matches the type getRoot returns. The argument order here must
      // line up one for one with the constructor's parameters.
      return new FragmentCompareHoroBinding((FrameLayout) rootView, boxBirthday, boxChinese,
          boxHoroLanguage, boxLanguage, boxZodiac, chDesc, circleProgressCh, circleProgressChText,
          circleProgressDay, circleProgressDayText, circleProgressYear, circleProgressYearText,
          customTextView, duangliveBannerButton, duangliveButton, duangliveIcon, duangliveImageView,
          goNextIcon, horoCoupleBackgroundImageView, horoCoupleLayout, horoCoupleMemberImageView,
          horoCoupleTextView, horoCoupleTextViewGroup, horoCoupleTitleTextView,
          horoCoupleUserImageView, horoMemberBackgroundImageView, horoMemberImageView,
          horoMemberTextView, horoMemberTitleTextView, horoScopeTitleTextView,
          horoUserBackgroundImageView, horoUserImageView, horoUserTextView, horoUserTitleTextView,
          ivBadgeCh, ivBadgeDay, ivBadgeYear, ivMemberDay, ivMyDay, memberCh, memberChText,
          memberYear, memberYearText, myCh, myChText, myYear, myYearText, progressBar,
          recyclerLanguage, scoreBadge, scrollView, textDesc, textPercent, tvHoroDayDescription,
          tvHoroLang, tvMemberDay, tvMyDay, yearDesc);
    }
    // getResourceName turns the numeric id into its full name, for example
    // "com.ixvora.ixvora:id/boxBirthday", so the message names the view instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, which keeps the @NonNull return type honest; callers never
    // receive a partially filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
