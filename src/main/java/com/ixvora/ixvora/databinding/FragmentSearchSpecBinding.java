/*
 * Binds the fragment_search_spec layout to typed fields so callers can reach its views without
 * repeated lookups. Either inflate overload builds the layout and hands the root to bind. bind
 * looks up 43 views by id in a fixed order and passes them, with the root, to the private
 * constructor. A binding therefore exists only when every lookup succeeded; the first missing id
 * stops the lookups and is reported by name in a NullPointerException. The fields are final and
 * set once, so a binding keeps the views that were present at bind time for as long as the binding
 * itself is kept.
 */
package com.ixvora.ixvora.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.appyvet.rangebar.RangeBar;
import com.google.android.flexbox.FlexboxLayout;
import com.ixvora.ixvora.R;
import com.ixvora.ixvora.manager.ButtonPlus;
import com.ixvora.ixvora.manager.CustomTextView;

/**
 * Implements ViewBinding, so code that only knows the interface can still reach the root through
 * getRoot, while the covariant override here narrows the root to LinearLayout.
 */
public final class FragmentSearchSpecBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to LinearLayout; it is never looked up by id, so it needs no id
   * of its own, and it is what getRoot returns.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every public view field below is final and was non-null at construction, because bind creates
   * a binding only after the lookup for each field found a view, so readers can use these fields
   * without null checks.
   */
  @NonNull
  public final LinearLayout boxAge;

  @NonNull
  public final LinearLayout boxEducation;

  @NonNull
  public final LinearLayout boxGender;

  @NonNull
  public final LinearLayout boxGlobalRegions;

  @NonNull
  public final LinearLayout boxHeight;

  @NonNull
  public final LinearLayout boxJob;

  @NonNull
  public final LinearLayout boxRegion;

  @NonNull
  public final LinearLayout boxSalary;

  @NonNull
  public final LinearLayout boxShape;

  @NonNull
  public final LinearLayout boxSkin;

  /**
   * btnSearch, btncJob and btncJob2 are typed as ButtonPlus, and bind assigns each looked-up view
   * to that type, so the view at each of those ids must be a ButtonPlus or a subclass of it.
   */
  @NonNull
  public final ButtonPlus btnSearch;

  @NonNull
  public final ButtonPlus btncJob;

  @NonNull
  public final ButtonPlus btncJob2;

  @NonNull
  public final LinearLayout genderLayout;

  /**
   * Six fields hold FlexboxLayout views, but groupJob2L, unlike groupJob2, is a LinearLayout, so
   * FlexboxLayout methods are not available on it.
   */
  @NonNull
  public final FlexboxLayout groupEducation;

  @NonNull
  public final FlexboxLayout groupGlobalRegions;

  @NonNull
  public final FlexboxLayout groupJob;

  @NonNull
  public final FlexboxLayout groupJob2;

  @NonNull
  public final LinearLayout groupJob2L;

  @NonNull
  public final FlexboxLayout groupSalary;

  @NonNull
  public final FlexboxLayout groupWhere;

  @NonNull
  public final CustomTextView lJob;

  @NonNull
  public final LinearLayout layoutJobHide;

  @NonNull
  public final LinearLayout layoutJobMore;

  /**
   * lpAge is the only ConstraintLayout field; the binding holds the reference and never changes
   * its constraints.
   */
  @NonNull
  public final ConstraintLayout lpAge;

  /**
   * rbAge and rbTall are RangeBar views; the binding only stores them, so range, tick and listener
   * setup is left to the code that uses the binding.
   */
  @NonNull
  public final RangeBar rbAge;

  @NonNull
  public final RangeBar rbTall;

  @NonNull
  public final CustomTextView selectAllAgeButton;

  @NonNull
  public final CustomTextView selectAllHeightButton;

  @NonNull
  public final CustomTextView selectAllShapeButton;

  @NonNull
  public final CustomTextView selectAllSkinButton;

  @NonNull
  public final LinearLayout shapeLayout;

  @NonNull
  public final LinearLayout skinLayout;

  /**
   * svRegister is the only ScrollView field; because it is found by id among the root's
   * descendants, it is a separate view from rootView.
   */
  @NonNull
  public final ScrollView svRegister;

  @NonNull
  public final CustomTextView textAge;

  @NonNull
  public final CustomTextView tvAreaTitle;

  @NonNull
  public final CustomTextView tvEducationTitle;

  @NonNull
  public final CustomTextView tvGenderTitle;

  @NonNull
  public final CustomTextView tvGlobalRegionTitle;

  @NonNull
  public final CustomTextView tvHeight;

  @NonNull
  public final CustomTextView tvSalaryTitle;

  @NonNull
  public final CustomTextView tvShapeTitle;

  @NonNull
  public final CustomTextView tvSkinTitle;

  /**
   * Private, so bind is the only way to create a binding, which keeps the rule that every argument
   * came from a successful lookup; the call in bind passes arguments in this exact order, and
   * swapping two parameters of the same type there would silently swap the fields.
   */
  private FragmentSearchSpecBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout boxAge,
      @NonNull LinearLayout boxEducation, @NonNull LinearLayout boxGender,
      @NonNull LinearLayout boxGlobalRegions, @NonNull LinearLayout boxHeight,
      @NonNull LinearLayout boxJob, @NonNull LinearLayout boxRegion, @NonNull LinearLayout boxSalary,
      @NonNull LinearLayout boxShape, @NonNull LinearLayout boxSkin, @NonNull ButtonPlus btnSearch,
      @NonNull ButtonPlus btncJob, @NonNull ButtonPlus btncJob2, @NonNull LinearLayout genderLayout,
      @NonNull FlexboxLayout groupEducation, @NonNull FlexboxLayout groupGlobalRegions,
      @NonNull FlexboxLayout groupJob, @NonNull FlexboxLayout groupJob2,
      @NonNull LinearLayout groupJob2L, @NonNull FlexboxLayout groupSalary,
      @NonNull FlexboxLayout groupWhere, @NonNull CustomTextView lJob,
      @NonNull LinearLayout layoutJobHide, @NonNull LinearLayout layoutJobMore,
      @NonNull ConstraintLayout lpAge, @NonNull RangeBar rbAge, @NonNull RangeBar rbTall,
      @NonNull CustomTextView selectAllAgeButton, @NonNull CustomTextView selectAllHeightButton,
      @NonNull CustomTextView selectAllShapeButton, @NonNull CustomTextView selectAllSkinButton,
      @NonNull LinearLayout shapeLayout, @NonNull LinearLayout skinLayout,
      @NonNull ScrollView svRegister, @NonNull CustomTextView textAge,
      @NonNull CustomTextView tvAreaTitle, @NonNull CustomTextView tvEducationTitle,
      @NonNull CustomTextView tvGenderTitle, @NonNull CustomTextView tvGlobalRegionTitle,
      @NonNull CustomTextView tvHeight, @NonNull CustomTextView tvSalaryTitle,
      @NonNull CustomTextView tvShapeTitle, @NonNull CustomTextView tvSkinTitle) {
    // Plain reference assignments with no copying or further checks; the views stay in the
    // hierarchy headed by rootView.
    this.rootView = rootView;
    this.boxAge = boxAge;
    this.boxEducation = boxEducation;
    this.boxGender = boxGender;
    this.boxGlobalRegions = boxGlobalRegions;
    this.boxHeight = boxHeight;
    this.boxJob = boxJob;
    this.boxRegion = boxRegion;
    this.boxSalary = boxSalary;
    this.boxShape = boxShape;
    this.boxSkin = boxSkin;
    this.btnSearch = btnSearch;
    this.btncJob = btncJob;
    this.btncJob2 = btncJob2;
    this.genderLayout = genderLayout;
    this.groupEducation = groupEducation;
    this.groupGlobalRegions = groupGlobalRegions;
    this.groupJob = groupJob;
    this.groupJob2 = groupJob2;
    this.groupJob2L = groupJob2L;
    this.groupSalary = groupSalary;
    this.groupWhere = groupWhere;
    this.lJob = lJob;
    this.layoutJobHide = layoutJobHide;
    this.layoutJobMore = layoutJobMore;
    this.lpAge = lpAge;
    this.rbAge = rbAge;
    this.rbTall = rbTall;
    this.selectAllAgeButton = selectAllAgeButton;
    this.selectAllHeightButton = selectAllHeightButton;
    this.selectAllShapeButton = selectAllShapeButton;
    this.selectAllSkinButton = selectAllSkinButton;
    this.shapeLayout = shapeLayout;
    this.skinLayout = skinLayout;
    this.svRegister = svRegister;
    this.textAge = textAge;
    this.tvAreaTitle = tvAreaTitle;
    this.tvEducationTitle = tvEducationTitle;
    this.tvGenderTitle = tvGenderTitle;
    this.tvGlobalRegionTitle = tvGlobalRegionTitle;
    this.tvHeight = tvHeight;
    this.tvSalaryTitle = tvSalaryTitle;
    this.tvShapeTitle = tvShapeTitle;
    this.tvSkinTitle = tvSkinTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same instance on every call; when the binding came from inflate, it is the top
    // of the inflated tree.
    return rootView;
  }

  @NonNull
  public static FragmentSearchSpecBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the layout attributes on the XML root are not
    // resolved against any parent; use the three-argument form when the future parent is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchSpecBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build LayoutParams that suit parent from the
    // root's layout attributes without adding the view. With true, inflate would return parent
    // rather than the layout root, and bind would then receive the wrong view.
    View root = inflater.inflate(R.layout.fragment_search_spec, parent, false);
    // When attachToParent is true, the root is appended as parent's last child; parent must then
    // be non-null, because it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attachment, so if the layout lacks a required id, the exception comes
    // from here after the view may already have been added to parent.
    return bind(root);
  }

  /**
   * Accepts a view that is already inflated from this layout; rootView must be a LinearLayout for
   * the final cast and must contain every required id somewhere below it.
   */
  @NonNull
  public static FragmentSearchSpecBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      // Each step sets id before its lookup so that a break leaves id naming exactly the view that
      // failed. For example, with boxGender and tvSkinTitle both absent, boxAge and boxEducation
      // are found, the break comes at boxGender, and id stays R.id.boxGender, so tvSkinTitle is
      // never reported.
      id = R.id.boxAge;
      // findChildViewById searches the views under rootView and returns null when none has this
      // id; the result is assigned to the declared type, so a view of another class at this id
      // raises ClassCastException rather than yielding null.
      LinearLayout boxAge = ViewBindings.findChildViewById(rootView, id);
      if (boxAge == null) {
        break missingId;
      }

      id = R.id.boxEducation;
      LinearLayout boxEducation = ViewBindings.findChildViewById(rootView, id);
      if (boxEducation == null) {
        break missingId;
      }

      id = R.id.boxGender;
      LinearLayout boxGender = ViewBindings.findChildViewById(rootView, id);
      if (boxGender == null) {
        break missingId;
      }

      id = R.id.boxGlobalRegions;
      LinearLayout boxGlobalRegions = ViewBindings.findChildViewById(rootView, id);
      if (boxGlobalRegions == null) {
        break missingId;
      }

      id = R.id.boxHeight;
      LinearLayout boxHeight = ViewBindings.findChildViewById(rootView, id);
      if (boxHeight == null) {
        break missingId;
      }

      id = R.id.boxJob;
      LinearLayout boxJob = ViewBindings.findChildViewById(rootView, id);
      if (boxJob == null) {
        break missingId;
      }

      id = R.id.boxRegion;
      LinearLayout boxRegion = ViewBindings.findChildViewById(rootView, id);
      if (boxRegion == null) {
        break missingId;
      }

      id = R.id.boxSalary;
      LinearLayout boxSalary = ViewBindings.findChildViewById(rootView, id);
      if (boxSalary == null) {
        break missingId;
      }

      id = R.id.boxShape;
      LinearLayout boxShape = ViewBindings.findChildViewById(rootView, id);
      if (boxShape == null) {
        break missingId;
      }

      id = R.id.boxSkin;
      LinearLayout boxSkin = ViewBindings.findChildViewById(rootView, id);
      if (boxSkin == null) {
        break missingId;
      }

      id = R.id.btnSearch;
      ButtonPlus btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.btncJob;
      ButtonPlus btncJob = ViewBindings.findChildViewById(rootView, id);
      if (btncJob == null) {
        break missingId;
      }

      id = R.id.btncJob2;
      ButtonPlus btncJob2 = ViewBindings.findChildViewById(rootView, id);
      if (btncJob2 == null) {
        break missingId;
      }

      id = R.id.genderLayout;
      LinearLayout genderLayout = ViewBindings.findChildViewById(rootView, id);
      if (genderLayout == null) {
        break missingId;
      }

      id = R.id.groupEducation;
      FlexboxLayout groupEducation = ViewBindings.findChildViewById(rootView, id);
      if (groupEducation == null) {
        break missingId;
      }

      id = R.id.groupGlobalRegions;
      FlexboxLayout groupGlobalRegions = ViewBindings.findChildViewById(rootView, id);
      if (groupGlobalRegions == null) {
        break missingId;
      }

      id = R.id.groupJob;
      FlexboxLayout groupJob = ViewBindings.findChildViewById(rootView, id);
      if (groupJob == null) {
        break missingId;
      }

      id = R.id.groupJob2;
      FlexboxLayout groupJob2 = ViewBindings.findChildViewById(rootView, id);
      if (groupJob2 == null) {
        break missingId;
      }

      id = R.id.groupJob2L;
      LinearLayout groupJob2L = ViewBindings.findChildViewById(rootView, id);
      if (groupJob2L == null) {
        break missingId;
      }

      id = R.id.groupSalary;
      FlexboxLayout groupSalary = ViewBindings.findChildViewById(rootView, id);
      if (groupSalary == null) {
        break missingId;
      }

      id = R.id.groupWhere;
      FlexboxLayout groupWhere = ViewBindings.findChildViewById(rootView, id);
      if (groupWhere == null) {
        break missingId;
      }

      id = R.id.lJob;
      CustomTextView lJob = ViewBindings.findChildViewById(rootView, id);
      if (lJob == null) {
        break missingId;
      }

      id = R.id.layoutJobHide;
      LinearLayout layoutJobHide = ViewBindings.findChildViewById(rootView, id);
      if (layoutJobHide == null) {
        break missingId;
      }

      id = R.id.layoutJobMore;
      LinearLayout layoutJobMore = ViewBindings.findChildViewById(rootView, id);
      if (layoutJobMore == null) {
        break missingId;
      }

      id = R.id.lpAge;
      ConstraintLayout lpAge = ViewBindings.findChildViewById(rootView, id);
      if (lpAge == null) {
        break missingId;
      }

      id = R.id.rbAge;
      RangeBar rbAge = ViewBindings.findChildViewById(rootView, id);
      if (rbAge == null) {
        break missingId;
      }

      id = R.id.rbTall;
      RangeBar rbTall = ViewBindings.findChildViewById(rootView, id);
      if (rbTall == null) {
        break missingId;
      }

      id = R.id.selectAllAgeButton;
      CustomTextView selectAllAgeButton = ViewBindings.findChildViewById(rootView, id);
      if (selectAllAgeButton == null) {
        break missingId;
      }

      id = R.id.selectAllHeightButton;
      CustomTextView selectAllHeightButton = ViewBindings.findChildViewById(rootView, id);
      if (selectAllHeightButton == null) {
        break missingId;
      }

      id = R.id.selectAllShapeButton;
      CustomTextView selectAllShapeButton = ViewBindings.findChildViewById(rootView, id);
      if (selectAllShapeButton == null) {
        break missingId;
      }

      id = R.id.selectAllSkinButton;
      CustomTextView selectAllSkinButton = ViewBindings.findChildViewById(rootView, id);
      if (selectAllSkinButton == null) {
        break missingId;
      }

      id = R.id.shapeLayout;
      LinearLayout shapeLayout = ViewBindings.findChildViewById(rootView, id);
      if (shapeLayout == null) {
        break missingId;
      }

      id = R.id.skinLayout;
      LinearLayout skinLayout = ViewBindings.findChildViewById(rootView, id);
      if (skinLayout == null) {
        break missingId;
      }

      id = R.id.svRegister;
      ScrollView svRegister = ViewBindings.findChildViewById(rootView, id);
      if (svRegister == null) {
        break missingId;
      }

      id = R.id.textAge;
      CustomTextView textAge = ViewBindings.findChildViewById(rootView, id);
      if (textAge == null) {
        break missingId;
      }

      id = R.id.tvAreaTitle;
      CustomTextView tvAreaTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAreaTitle == null) {
        break missingId;
      }

      id = R.id.tvEducationTitle;
      CustomTextView tvEducationTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEducationTitle == null) {
        break missingId;
      }

      id = R.id.tvGenderTitle;
      CustomTextView tvGenderTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGenderTitle == null) {
        break missingId;
      }

      id = R.id.tvGlobalRegionTitle;
      CustomTextView tvGlobalRegionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGlobalRegionTitle == null) {
        break missingId;
      }

      id = R.id.tvHeight;
      CustomTextView tvHeight = ViewBindings.findChildViewById(rootView, id);
      if (tvHeight == null) {
        break missingId;
      }

      id = R.id.tvSalaryTitle;
      CustomTextView tvSalaryTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSalaryTitle == null) {
        break missingId;
      }

      id = R.id.tvShapeTitle;
      CustomTextView tvShapeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvShapeTitle == null) {
        break missingId;
      }

      id = R.id.tvSkinTitle;
      CustomTextView tvSkinTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSkinTitle == null) {
        break missingId;
      }

      // Reached only when all 43 lookups succeeded; the cast is the one check on rootView itself
      // and throws ClassCastException for any other root type, after all the lookups have already
      // run.
      return new FragmentSearchSpecBinding((LinearLayout) rootView, boxAge, boxEducation, boxGender,
          boxGlobalRegions, boxHeight, boxJob, boxRegion, boxSalary, boxShape, boxSkin, btnSearch,
          btncJob, btncJob2, genderLayout, groupEducation, groupGlobalRegions, groupJob, groupJob2,
          groupJob2L, groupSalary, groupWhere, lJob, layoutJobHide, layoutJobMore, lpAge, rbAge,
          rbTall, selectAllAgeButton, selectAllHeightButton, selectAllShapeButton,
          selectAllSkinButton, shapeLayout, skinLayout, svRegister, textAge, tvAreaTitle,
          tvEducationTitle, tvGenderTitle, tvGlobalRegionTitle, tvHeight, tvSalaryTitle,
          tvShapeTitle, tvSkinTitle);
    }
    // Reached only through a break, so id is the one whose lookup returned null. getResourceName
    // gives the full form, for example "com.ixvora.ixvora:id/boxAge" when boxAge is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, rather than building a binding with a null field, keeps the non-null promise
    // on every field. Only the first missing id is named, so fixing one layout error can reveal
    // the next one on the following run.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
