/*
 * Binds the layout_compare_spec layout, a LinearLayout root with an ImageView, badgeIcon, and two
 * CustomTextViews, detailText and keyText. inflate builds the tree and calls bind, which finds the
 * three children by id in that order. It constructs the binding only when all three are present,
 * so callers can use every field without null checks.
 */
package com.ixvora.ixvora.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvora.ixvora.R;
import com.ixvora.ixvora.manager.CustomTextView;

public final class LayoutCompareSpecBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView badgeIcon;

  @NonNull
  public final CustomTextView detailText;

  @NonNull
  public final CustomTextView keyText;

  private LayoutCompareSpecBinding(@NonNull LinearLayout rootView, @NonNull ImageView badgeIcon,
      @NonNull CustomTextView detailText, @NonNull CustomTextView keyText) {
    this.rootView = rootView;
    this.badgeIcon = badgeIcon;
    this.detailText = detailText;
    this.keyText = keyText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCompareSpecBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCompareSpecBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_compare_spec, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCompareSpecBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // If several of the three views are absent, only the first in the order badgeIcon, detailText,
    // keyText is named. For example, with detailText and keyText both missing, the message names
    // detailText.
    missingId: {
      id = R.id.badgeIcon;
      // The lookup result is assigned to an ImageView local, so a view of another class under this
      // id fails with ClassCastException rather than the missing-view error.
      ImageView badgeIcon = ViewBindings.findChildViewById(rootView, id);
      if (badgeIcon == null) {
        break missingId;
      }

      id = R.id.detailText;
      CustomTextView detailText = ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      id = R.id.keyText;
      CustomTextView keyText = ViewBindings.findChildViewById(rootView, id);
      if (keyText == null) {
        break missingId;
      }

      return new LayoutCompareSpecBinding((LinearLayout) rootView, badgeIcon, detailText, keyText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
