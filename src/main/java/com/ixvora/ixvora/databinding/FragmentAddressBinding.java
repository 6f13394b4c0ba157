/*
 * Connects the address fragment layout to typed fields: a country section and a province section,
 * each with a container box, a scroll view and a text label. Either inflate overload inflates the
 * layout and forwards the tree to bind. bind resolves the six children by id and fails on the
 * first one that is absent. The finished object never reassigns its fields and returns the
 * LinearLayout root from getRoot.
 */
package com.ixvora.ixvora.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvora.ixvora.R;
import com.ixvora.ixvora.manager.CustomTextView;

public final class FragmentAddressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout boxCountry;

  @NonNull
  public final LinearLayout boxProvince;

  @NonNull
  public final ScrollView scrollCountry;

  @NonNull
  public final ScrollView scrollProvince;

  @NonNull
  public final CustomTextView tvCountry;

  @NonNull
  public final CustomTextView tvProvince;

  private FragmentAddressBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout boxCountry,
      @NonNull LinearLayout boxProvince, @NonNull ScrollView scrollCountry,
      @NonNull ScrollView scrollProvince, @NonNull CustomTextView tvCountry,
      @NonNull CustomTextView tvProvince) {
    this.rootView = rootView;
    this.boxCountry = boxCountry;
    this.boxProvince = boxProvince;
    this.scrollCountry = scrollCountry;
    this.scrollProvince = scrollProvince;
    this.tvCountry = tvCountry;
    this.tvProvince = tvProvince;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddressBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching; the root keeps no
    // container-specific layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the fragment's root even when a parent is supplied. The addView
    // below then attaches it only when asked, and it needs parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddressBinding bind(@NonNull View rootView) {
    // Remembers the id under test so that, after a break, the error message reports the right
    // view.
    int id;
    // Country views are checked before province views, each pair box first, then scroll view, then
    // label. A layout missing both scrollCountry and tvProvince reports only scrollCountry.
    missingId: {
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

      // Casting the root to LinearLayout is unchecked; a different root type throws
      // ClassCastException instead of the missing-view exception.
      return new FragmentAddressBinding((LinearLayout) rootView, boxCountry, boxProvince,
          scrollCountry, scrollProvince, tvCountry, tvProvince);
    }
    // getResourceName yields names like com.ixvora.ixvora:id/tvProvince, which the message appends
    // after its fixed prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
