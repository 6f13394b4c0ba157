/*
 * Gives typed access to the views of the fragment_phone_verify layout, whose root is a
 * LinearLayout. Either inflate overload builds the layout and hands its root to bind. bind finds
 * the country code picker, the next button, the phone field and the picker container by id, and
 * returns an instance only if all four exist. A missing view stops the lookups and raises a
 * NullPointerException naming its id.
 */
package com.ixvora.ixvora.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hbb20.CountryCodePicker;
import com.ixvora.ixvora.R;
import com.ixvora.ixvora.manager.ButtonPlus;
import com.ixvora.ixvora.view.CEditText;

public final class FragmentPhoneVerifyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CountryCodePicker countryCodePicker;

  @NonNull
  public final ButtonPlus nextButton;

  @NonNull
  public final CEditText phoneEditText;

  @NonNull
  public final LinearLayout phonePickerContainer;

  /**
   * Reachable only from bind, so each field is known to be non-null once the object is built.
   */
  private FragmentPhoneVerifyBinding(@NonNull LinearLayout rootView,
      @NonNull CountryCodePicker countryCodePicker, @NonNull ButtonPlus nextButton,
      @NonNull CEditText phoneEditText, @NonNull LinearLayout phonePickerContainer) {
    this.rootView = rootView;
    this.countryCodePicker = countryCodePicker;
    this.nextButton = nextButton;
    this.phoneEditText = phoneEditText;
    this.phonePickerContainer = phonePickerContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPhoneVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPhoneVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view because false is passed. With attachToParent true and a
    // null parent, the addView call below throws.
    View root = inflater.inflate(R.layout.fragment_phone_verify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPhoneVerifyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.countryCodePicker;
      // CountryCodePicker comes from the com.hbb20 library. If the view under this id is of
      // another type, the assignment fails with a ClassCastException.
      CountryCodePicker countryCodePicker = ViewBindings.findChildViewById(rootView, id);
      if (countryCodePicker == null) {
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

      id = R.id.phonePickerContainer;
      LinearLayout phonePickerContainer = ViewBindings.findChildViewById(rootView, id);
      if (phonePickerContainer == null) {
        break missingId;
      }

      // The root itself must be a LinearLayout for this cast to succeed.
      return new FragmentPhoneVerifyBinding((LinearLayout) rootView, countryCodePicker, nextButton,
          phoneEditText, phonePickerContainer);
    }
    // getResourceName turns the numeric id into its full resource name for the message. For
    // example, a layout that lacks nextButton reports that entry, and phoneEditText is never
    // searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
