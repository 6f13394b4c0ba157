/*
 * Binds a layout with a country code picker, back button, next button, phone text field, image and
 * label, all under a ConstraintLayout root. The two inflate overloads share one path that ends in
 * bind, and bind also works on a root inflated elsewhere. bind resolves the six children in
 * declaration order and builds the binding only after all are found, so callers can use every
 * public field without null checks.
 */
package com.ixvora.ixvora.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hbb20.CountryCodePicker;
import com.ixvora.ixvora.R;
import com.ixvora.ixvora.manager.ButtonPlus;
import com.ixvora.ixvora.view.CEditText;

public final class FragmentPhoneBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CountryCodePicker countryCodePicker;

  @NonNull
  public final ImageButton ibBack;

  @NonNull
  public final ButtonPlus nextButton;

  @NonNull
  public final CEditText phoneEditText;

  @NonNull
  public final ImageView phoneImageView;

  @NonNull
  public final TextView phoneLoginTextView;

  /**
   * Parameter order matches the field order and the lookup order in bind; adding a view means
   * updating all three together.
   */
  private FragmentPhoneBinding(@NonNull ConstraintLayout rootView,
      @NonNull CountryCodePicker countryCodePicker, @NonNull ImageButton ibBack,
      @NonNull ButtonPlus nextButton, @NonNull CEditText phoneEditText,
      @NonNull ImageView phoneImageView, @NonNull TextView phoneLoginTextView) {
    this.rootView = rootView;
    this.countryCodePicker = countryCodePicker;
    this.ibBack = ibBack;
    this.nextButton = nextButton;
    this.phoneEditText = phoneEditText;
    this.phoneImageView = phoneImageView;
    this.phoneLoginTextView = phoneLoginTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_phone, parent, false);
    // When attachToParent is true the root is added as the parent's last child, after inflation
    // has already taken its layout params from that parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPhoneBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view leaves its id for the error message.
    int id;
    // The labeled block lets any failed lookup jump straight to the shared error path below, while
    // the successful return stays inside the block.
    missingId: {
      id = R.id.countryCodePicker;
      CountryCodePicker countryCodePicker = ViewBindings.findChildViewById(rootView, id);
      if (countryCodePicker == null) {
        break missingId;
      }

      id = R.id.ibBack;
      ImageButton ibBack = ViewBindings.findChildViewById(rootView, id);
      if (ibBack == null) {
        break missingId;
      }

      id = R.id.nextButton;
      ButtonPlus nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.phoneEditText;
      CEditText phoneEditText = ViewBindings.findChildViewById(rootView, id);
      if (phoneEditText == null) {
        break missingId;
      }

      id = R.id.phoneImageView;
      ImageView phoneImageView = ViewBindings.findChildViewById(rootView, id);
      if (phoneImageView == null) {
        break missingId;
      }

      id = R.id.phoneLoginTextView;
      TextView phoneLoginTextView = ViewBindings.findChildViewById(rootView, id);
      if (phoneLoginTextView == null) {
        break missingId;
      }

      return new FragmentPhoneBinding((ConstraintLayout) rootView, countryCodePicker, ibBack,
          nextButton, phoneEditText, phoneImageView, phoneLoginTextView);
    }
    // Reached only through a break, so id holds the first missing view; a layout lacking
    // nextButton, for example, yields a message ending in :id/nextButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
