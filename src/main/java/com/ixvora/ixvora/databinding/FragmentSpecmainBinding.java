/*
 * Wraps the fragment_specmain layout, whose root is a LinearLayout, and exposes its three
 * ButtonPlus and four CustomTextView children as final fields. Both inflate overloads end in bind,
 * which finds each child under the root in field order and either builds the instance through the
 * private constructor or throws naming the first missing id.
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

import com.ixvora.ixvora.R;
import com.ixvora.ixvora.manager.ButtonPlus;
import com.ixvora.ixvora.manager.CustomTextView;

/**
 * No field is null on any instance, since bind constructs one only when all seven lookups succeed.
 */
public final class FragmentSpecmainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ButtonPlus btnHoro;

  @NonNull
  public final ButtonPlus btnLocation;

  @NonNull
  public final ButtonPlus btnSpec;

  @NonNull
  public final CustomTextView tvBackToLogin;

  @NonNull
  public final CustomTextView tvNotLoginHoro;

  @NonNull
  public final CustomTextView tvNotLoginLocation;

  @NonNull
  public final CustomTextView tvNotLoginSpec;

  /**
   * Reached only from bind; several parameters share ButtonPlus or CustomTextView, so the argument
   * order there must stay aligned with these parameters.
   */
  private FragmentSpecmainBinding(@NonNull LinearLayout rootView, @NonNull ButtonPlus btnHoro,
      @NonNull ButtonPlus btnLocation, @NonNull ButtonPlus btnSpec,
      @NonNull CustomTextView tvBackToLogin, @NonNull CustomTextView tvNotLoginHoro,
      @NonNull CustomTextView tvNotLoginLocation, @NonNull CustomTextView tvNotLoginSpec) {
    this.rootView = rootView;
    this.btnHoro = btnHoro;
    this.btnLocation = btnLocation;
    this.btnSpec = btnSpec;
    this.tvBackToLogin = tvBackToLogin;
    this.tvNotLoginHoro = tvNotLoginHoro;
    this.tvNotLoginLocation = tvNotLoginLocation;
    this.tvNotLoginSpec = tvNotLoginSpec;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSpecmainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent supplies layout params to the inflated root but is attached only through addView, which
   * requires a non-null parent when attachToParent is true.
   */
  @NonNull
  public static FragmentSpecmainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_specmain, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSpecmainBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is written before every lookup so that, on a break, it identifies the failing view for
    // the message below.
    missingId: {
      id = R.id.btnHoro;
      ButtonPlus btnHoro = ViewBindings.findChildViewById(rootView, id);
      if (btnHoro == null) {
        break missingId;
      }

      id = R.id.btnLocation;
      ButtonPlus btnLocation = ViewBindings.findChildViewById(rootView, id);
      if (btnLocation == null) {
        break missingId;
      }

      id = R.id.btnSpec;
      ButtonPlus btnSpec = ViewBindings.findChildViewById(rootView, id);
      if (btnSpec == null) {
        break missingId;
      }

      id = R.id.tvBackToLogin;
      CustomTextView tvBackToLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvBackToLogin == null) {
        break missingId;
      }

      id = R.id.tvNotLoginHoro;
      CustomTextView tvNotLoginHoro = ViewBindings.findChildViewById(rootView, id);
      if (tvNotLoginHoro == null) {
        break missingId;
      }

      id = R.id.tvNotLoginLocation;
      CustomTextView tvNotLoginLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvNotLoginLocation == null) {
        break missingId;
      }

      id = R.id.tvNotLoginSpec;
      CustomTextView tvNotLoginSpec = ViewBindings.findChildViewById(rootView, id);
      if (tvNotLoginSpec == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast fails, even though every child was found.
      return new FragmentSpecmainBinding((LinearLayout) rootView, btnHoro, btnLocation, btnSpec,
          tvBackToLogin, tvNotLoginHoro, tvNotLoginLocation, tvNotLoginSpec);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name of the first id in lookup order that was missing;
    // later ids are not checked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
