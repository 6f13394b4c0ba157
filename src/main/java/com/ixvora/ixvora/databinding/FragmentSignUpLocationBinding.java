/*
 * Gives the sign-up location screen typed references to its views. Both inflate overloads build
 * the view tree from the layout resource and pass its root to bind. bind finds each required child
 * by id and throws naming the first one missing, or otherwise hands every view to the private
 * constructor. The result only stores these references; the root is exposed through getRoot and
 * the children as public final fields.
 */
package com.ixvora.ixvora.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvora.ixvora.R;
import com.ixvora.ixvora.manager.ButtonPlus;
import com.ixvora.ixvora.manager.CustomTextView;

public final class FragmentSignUpLocationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backButton;

  /**
   * boxCountry and boxProvince are declared as LinearLayout, while scrollCountry and
   * scrollProvince are separate ScrollView fields; bind checks each independently and does not
   * verify how they are nested.
   */
  @NonNull
  public final LinearLayout boxCountry;

  @NonNull
  public final LinearLayout boxProvince;

  @NonNull
  public final ButtonPlus continueButton;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ScrollView scrollCountry;

  @NonNull
  public final ScrollView scrollProvince;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final CustomTextView tvCountry;

  @NonNull
  public final CustomTextView tvProvince;

  /**
   * Private, so each instance comes from bind once all ten child lookups have succeeded.
   */
  private FragmentSignUpLocationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backButton, @NonNull LinearLayout boxCountry,
      @NonNull LinearLayout boxProvince, @NonNull ButtonPlus continueButton,
      @NonNull ImageView imageView, @NonNull ScrollView scrollCountry,
      @NonNull ScrollView scrollProvince, @NonNull TextView titleTextView,
      @NonNull CustomTextView tvCountry, @NonNull CustomTextView tvProvince) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.boxCountry = boxCountry;
    this.boxProvince = boxProvince;
    this.continueButton = continueButton;
    this.imageView = imageView;
    this.scrollCountry = scrollCountry;
    this.scrollProvince = scrollProvince;
    this.titleTextView = titleTextView;
    this.tvCountry = tvCountry;
    this.tvProvince = tvProvince;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSignUpLocationBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is returned detached and carries no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSignUpLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the layout's root, which bind needs; parent only
    // supplies layout params.
    View root = inflater.inflate(R.layout.fragment_sign_up_location, parent, false);
    // When attachToParent is true the parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSignUpLocationBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Ten lookups run in field order and the first null stops the search; for example, with
    // tvCountry and tvProvince both absent, only tvCountry is named.
    missingId: {
      id = R.id.backButton;
      // findChildViewById searches only beneath rootView, so these ids must be on descendants, not
      // on the root.
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.boxCountry;
      LinearLayout boxCountry = ViewBindings.findChildViewById(rootView, id);
      if (boxCountry == null) {
        break missingId;
      }

      id = R.id.boxProvince;
      LinearLayout boxProvince = ViewBindings.findChildViewById(rootView, id);
      if (boxProvince == null) {
        break missingId;
      }

      id = R.id.continueButton;
      ButtonPlus continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.scrollCountry;
      ScrollView scrollCountry = ViewBindings.findChildViewById(rootView, id);
      if (scrollCountry == null) {
        break missingId;
      }

      id = R.id.scrollProvince;
      ScrollView scrollProvince = ViewBindings.findChildViewById(rootView, id);
      if (scrollProvince == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.tvCountry;
      CustomTextView tvCountry = ViewBindings.findChildViewById(rootView, id);
      if (tvCountry == null) {
        break missingId;
      }

      id = R.id.tvProvince;
      CustomTextView tvProvince = ViewBindings.findChildViewById(rootView, id);
      if (tvProvince == null) {
        break missingId;
      }

      // rootView is cast here only, after every lookup; a root that is not a ConstraintLayout
      // throws ClassCastException rather than the missing-view error.
      return new FragmentSignUpLocationBinding((ConstraintLayout) rootView, backButton, boxCountry,
          boxProvince, continueButton, imageView, scrollCountry, scrollProvince, titleTextView,
          tvCountry, tvProvince);
    }
    // getResourceName converts the stored id into a package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
