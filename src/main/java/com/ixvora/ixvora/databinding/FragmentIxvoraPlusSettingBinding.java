/*
 * Exposes the views of fragment_ixvora_plus_setting as twenty typed fields grouped by kind: four
 * ConstraintLayouts, four ImageViews, eight TextViews and four SwitchButton toggles from the
 * kyleduo switchbutton library. inflate creates the layout, optionally adds it to a parent, and
 * passes the root to bind. bind resolves every id and constructs the holder. Nothing in this class
 * links a switch to its layout, image or texts except the shared numeric suffix in their names.
 */
package com.ixvora.ixvora.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvora.ixvora.R;
import com.kyleduo.switchbutton.SwitchButton;

/**
 * Holds the views of fragment_ixvora_plus_setting: four numbered sets, 1 to 4, of layout, image,
 * title, description and switch. The root must be a LinearLayout.
 */
public final class FragmentIxvoraPlusSettingBinding implements ViewBinding {
  /**
   * Root returned by getRoot; it is the very object bind received, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Description texts 1 to 4; each index matches the image, title, layout and switch fields with
   * the same number, which is the only link the class keeps between them.
   */
  @NonNull
  public final TextView benefitDescriptionTextView1;

  @NonNull
  public final TextView benefitDescriptionTextView2;

  @NonNull
  public final TextView benefitDescriptionTextView3;

  @NonNull
  public final TextView benefitDescriptionTextView4;

  @NonNull
  public final ImageView benefitImageView1;

  @NonNull
  public final ImageView benefitImageView2;

  @NonNull
  public final ImageView benefitImageView3;

  @NonNull
  public final ImageView benefitImageView4;

  /**
   * Containers 1 to 4 are looked up by their own ids, separately from any views they may hold, so
   * finding a layout says nothing about finding its children.
   */
  @NonNull
  public final ConstraintLayout benefitLayout1;

  @NonNull
  public final ConstraintLayout benefitLayout2;

  @NonNull
  public final ConstraintLayout benefitLayout3;

  @NonNull
  public final ConstraintLayout benefitLayout4;

  @NonNull
  public final TextView benefitTitleTextView1;

  @NonNull
  public final TextView benefitTitleTextView2;

  @NonNull
  public final TextView benefitTitleTextView3;

  @NonNull
  public final TextView benefitTitleTextView4;

  /**
   * Toggles typed as SwitchButton; this class only stores the references and never reads or sets
   * their checked state.
   */
  @NonNull
  public final SwitchButton switch1;

  @NonNull
  public final SwitchButton switch2;

  @NonNull
  public final SwitchButton switch3;

  @NonNull
  public final SwitchButton switch4;

  /**
   * Parameters follow the field order: descriptions, images, layouts, titles, then switches, each
   * 1 to 4. bind passes them in exactly that order; since many share a type, swapping two of the
   * same type would still compile and bind the wrong view to a field.
   */
  private FragmentIxvoraPlusSettingBinding(@NonNull LinearLayout rootView,
      @NonNull TextView benefitDescriptionTextView1,
      @NonNull TextView benefitDescriptionTextView2,
      @NonNull TextView benefitDescriptionTextView3,
      @NonNull TextView benefitDescriptionTextView4,
      @NonNull ImageView benefitImageView1, @NonNull ImageView benefitImageView2,
      @NonNull ImageView benefitImageView3, @NonNull ImageView benefitImageView4,
      @NonNull ConstraintLayout benefitLayout1, @NonNull ConstraintLayout benefitLayout2,
      @NonNull ConstraintLayout benefitLayout3, @NonNull ConstraintLayout benefitLayout4,
      @NonNull TextView benefitTitleTextView1, @NonNull TextView benefitTitleTextView2,
      @NonNull TextView benefitTitleTextView3, @NonNull TextView benefitTitleTextView4,
      @NonNull SwitchButton switch1, @NonNull SwitchButton switch2,
      @NonNull SwitchButton switch3, @NonNull SwitchButton switch4) {
    this.rootView = rootView;
    this.benefitDescriptionTextView1 = benefitDescriptionTextView1;
    this.benefitDescriptionTextView2 = benefitDescriptionTextView2;
    this.benefitDescriptionTextView3 = benefitDescriptionTextView3;
    this.benefitDescriptionTextView4 = benefitDescriptionTextView4;
    this.benefitImageView1 = benefitImageView1;
    this.benefitImageView2 = benefitImageView2;
    this.benefitImageView3 = benefitImageView3;
    this.benefitImageView4 = benefitImageView4;
    this.benefitLayout1 = benefitLayout1;
    this.benefitLayout2 = benefitLayout2;
    this.benefitLayout3 = benefitLayout3;
    this.benefitLayout4 = benefitLayout4;
    this.benefitTitleTextView1 = benefitTitleTextView1;
    this.benefitTitleTextView2 = benefitTitleTextView2;
    this.benefitTitleTextView3 = benefitTitleTextView3;
    this.benefitTitleTextView4 = benefitTitleTextView4;
    this.switch1 = switch1;
    this.switch2 = switch2;
    this.switch3 = switch3;
    this.switch4 = switch4;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIxvoraPlusSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIxvoraPlusSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only provides layout parameters during inflation; addView does the
    // attaching, so attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_ixvora_plus_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIxvoraPlusSettingBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    // The search order is descriptions, images, layouts, titles, then switches. For example, if
    // only switch3 and benefitImageView2 are absent, the image is checked first, so
    // R.id.benefitImageView2 is the id reported and switch3 is never looked up.
    missingId: {
      id = R.id.benefitDescriptionTextView1;
      TextView benefitDescriptionTextView1 = ViewBindings.findChildViewById(rootView, id);
      if (benefitDescriptionTextView1 == null) {
        break missingId;
      }

      id = R.id.benefitDescriptionTextView2;
      TextView benefitDescriptionTextView2 = ViewBindings.findChildViewById(rootView, id);
      if (benefitDescriptionTextView2 == null) {
        break missingId;
      }

      id = R.id.benefitDescriptionTextView3;
      TextView benefitDescriptionTextView3 = ViewBindings.findChildViewById(rootView, id);
      if (benefitDescriptionTextView3 == null) {
        break missingId;
      }

      id = R.id.benefitDescriptionTextView4;
      TextView benefitDescriptionTextView4 = ViewBindings.findChildViewById(rootView, id);
      if (benefitDescriptionTextView4 == null) {
        break missingId;
      }

      id = R.id.benefitImageView1;
      ImageView benefitImageView1 = ViewBindings.findChildViewById(rootView, id);
      if (benefitImageView1 == null) {
        break missingId;
      }

      id = R.id.benefitImageView2;
      ImageView benefitImageView2 = ViewBindings.findChildViewById(rootView, id);
      if (benefitImageView2 == null) {
        break missingId;
      }

      id = R.id.benefitImageView3;
      ImageView benefitImageView3 = ViewBindings.findChildViewById(rootView, id);
      if (benefitImageView3 == null) {
        break missingId;
      }

      id = R.id.benefitImageView4;
      ImageView benefitImageView4 = ViewBindings.findChildViewById(rootView, id);
      if (benefitImageView4 == null) {
        break missingId;
      }

      id = R.id.benefitLayout1;
      ConstraintLayout benefitLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (benefitLayout1 == null) {
        break missingId;
      }

      id = R.id.benefitLayout2;
      ConstraintLayout benefitLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (benefitLayout2 == null) {
        break missingId;
      }

      id = R.id.benefitLayout3;
      ConstraintLayout benefitLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (benefitLayout3 == null) {
        break missingId;
      }

      id = R.id.benefitLayout4;
      ConstraintLayout benefitLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (benefitLayout4 == null) {
        break missingId;
      }

      id = R.id.benefitTitleTextView1;
      TextView benefitTitleTextView1 = ViewBindings.findChildViewById(rootView, id);
      if (benefitTitleTextView1 == null) {
        break missingId;
      }

      id = R.id.benefitTitleTextView2;
      TextView benefitTitleTextView2 = ViewBindings.findChildViewById(rootView, id);
      if (benefitTitleTextView2 == null) {
        break missingId;
      }

      id = R.id.benefitTitleTextView3;
      TextView benefitTitleTextView3 = ViewBindings.findChildViewById(rootView, id);
      if (benefitTitleTextView3 == null) {
        break missingId;
      }

      id = R.id.benefitTitleTextView4;
      TextView benefitTitleTextView4 = ViewBindings.findChildViewById(rootView, id);
      if (benefitTitleTextView4 == null) {
        break missingId;
      }

      // Switches come last, so a missing switch is reported only after all sixteen other views
      // were found.
      id = R.id.switch1;
      SwitchButton switch1 = ViewBindings.findChildViewById(rootView, id);
      if (switch1 == null) {
        break missingId;
      }

      id = R.id.switch2;
      SwitchButton switch2 = ViewBindings.findChildViewById(rootView, id);
      if (switch2 == null) {
        break missingId;
      }

      id = R.id.switch3;
      SwitchButton switch3 = ViewBindings.findChildViewById(rootView, id);
      if (switch3 == null) {
        break missingId;
      }

      id = R.id.switch4;
      SwitchButton switch4 = ViewBindings.findChildViewById(rootView, id);
      if (switch4 == null) {
        break missingId;
      }

      // All twenty children are non-null at this point; the root cast throws ClassCastException if
      // the layout root is not a LinearLayout.
      return new FragmentIxvoraPlusSettingBinding((LinearLayout) rootView,
          benefitDescriptionTextView1, benefitDescriptionTextView2, benefitDescriptionTextView3,
          benefitDescriptionTextView4, benefitImageView1, benefitImageView2, benefitImageView3,
          benefitImageView4, benefitLayout1, benefitLayout2, benefitLayout3, benefitLayout4,
          benefitTitleTextView1, benefitTitleTextView2, benefitTitleTextView3,
          benefitTitleTextView4, switch1, switch2, switch3, switch4);
    }
    // getResourceName converts the int id left by the break into a readable resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
