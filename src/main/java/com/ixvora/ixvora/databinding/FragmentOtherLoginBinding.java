/*
 * Binds a layout with a LinearLayout root holding a CustomTextView description and two
 * LinearLayouts, emailLoginButton and phoneLoginButton. Whether built from an inflater or from an
 * existing root, the binding comes out of bind, which resolves the three children in turn and
 * throws if one is absent.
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
import com.ixvora.ixvora.manager.CustomTextView;

public final class FragmentOtherLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomTextView descriptionTextview;

  @NonNull
  public final LinearLayout emailLoginButton;

  @NonNull
  public final LinearLayout phoneLoginButton;

  /**
   * Each field is assigned once here and never again; the constructor is private, so every
   * instance comes from a bind in which all three lookups succeeded.
   */
  private FragmentOtherLoginBinding(@NonNull LinearLayout rootView,
      @NonNull CustomTextView descriptionTextview, @NonNull LinearLayout emailLoginButton,
      @NonNull LinearLayout phoneLoginButton) {
    this.rootView = rootView;
    this.descriptionTextview = descriptionTextview;
    this.emailLoginButton = emailLoginButton;
    this.phoneLoginButton = phoneLoginButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOtherLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, leaving the caller to add getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOtherLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_other_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOtherLoginBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view leaves its id for the error message.
    int id;
    missingId: {
      id = R.id.descriptionTextview;
      CustomTextView descriptionTextview = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextview == null) {
        break missingId;
      }

      // The result must be a LinearLayout; if the view with this id is some other class, the
      // generic lookup's cast fails with ClassCastException instead of reaching the break.
      id = R.id.emailLoginButton;
      LinearLayout emailLoginButton = ViewBindings.findChildViewById(rootView, id);
      if (emailLoginButton == null) {
        break missingId;
      }

      id = R.id.phoneLoginButton;
      LinearLayout phoneLoginButton = ViewBindings.findChildViewById(rootView, id);
      if (phoneLoginButton == null) {
        break missingId;
      }

      return new FragmentOtherLoginBinding((LinearLayout) rootView, descriptionTextview,
          emailLoginButton, phoneLoginButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
