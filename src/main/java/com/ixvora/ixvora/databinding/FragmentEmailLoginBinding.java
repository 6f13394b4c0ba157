/*
 * Gives typed access to the views of the fragment_email_login layout: two CEditText input fields,
 * a ButtonPlus, a CustomTextView, two LinearLayouts and a ScrollView. inflate creates the layout
 * and hands its root to bind. bind looks up each required id in a fixed order and builds the
 * holder only when every one is found. The root must be a RelativeLayout, and that one object is
 * stored twice, as the private root and as contentContainer.
 */
package com.ixvora.ixvora.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvora.ixvora.R;
import com.ixvora.ixvora.manager.ButtonPlus;
import com.ixvora.ixvora.manager.CustomTextView;
import com.ixvora.ixvora.view.CEditText;

public final class FragmentEmailLoginBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout boxEmail;

  @NonNull
  public final CustomTextView btnForgotPass;

  @NonNull
  public final ButtonPlus btnLogin;

  /**
   * Same object as the root view, not a separate child; bind takes it from the cast root rather
   * than by an id lookup.
   */
  @NonNull
  public final RelativeLayout contentContainer;

  @NonNull
  public final CEditText eEmail;

  @NonNull
  public final CEditText ePassword;

  @NonNull
  public final LinearLayout lpPass;

  @NonNull
  public final ScrollView svRegister;

  private FragmentEmailLoginBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout boxEmail, @NonNull CustomTextView btnForgotPass,
      @NonNull ButtonPlus btnLogin, @NonNull RelativeLayout contentContainer,
      @NonNull CEditText eEmail, @NonNull CEditText ePassword, @NonNull LinearLayout lpPass,
      @NonNull ScrollView svRegister) {
    this.rootView = rootView;
    this.boxEmail = boxEmail;
    this.btnForgotPass = btnForgotPass;
    this.btnLogin = btnLogin;
    this.contentContainer = contentContainer;
    this.eEmail = eEmail;
    this.ePassword = ePassword;
    this.lpPass = lpPass;
    this.svRegister = svRegister;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEmailLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEmailLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed on to the inflater; the parent only gives layout parameters
    // here, and the view joins it through addView below, so true with a null parent fails there.
    View root = inflater.inflate(R.layout.fragment_email_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEmailLoginBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    // Lookups run in declaration order. If boxEmail is found but btnForgotPass is absent, id still
    // holds R.id.btnForgotPass when the block exits, and that is the name reported even if later
    // views are missing too.
    missingId: {
      id = R.id.boxEmail;
      LinearLayout boxEmail = ViewBindings.findChildViewById(rootView, id);
      if (boxEmail == null) {
        break missingId;
      }

      id = R.id.btnForgotPass;
      CustomTextView btnForgotPass = ViewBindings.findChildViewById(rootView, id);
      if (btnForgotPass == null) {
        break missingId;
      }

      id = R.id.btnLogin;
      ButtonPlus btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      // No lookup for this one: it reuses the root, and the cast throws ClassCastException if the
      // layout root is not a RelativeLayout.
      RelativeLayout contentContainer = (RelativeLayout) rootView;

      id = R.id.eEmail;
      CEditText eEmail = ViewBindings.findChildViewById(rootView, id);
      if (eEmail == null) {
        break missingId;
      }

      id = R.id.ePassword;
      CEditText ePassword = ViewBindings.findChildViewById(rootView, id);
      if (ePassword == null) {
        break missingId;
      }

      id = R.id.lpPass;
      LinearLayout lpPass = ViewBindings.findChildViewById(rootView, id);
      if (lpPass == null) {
        break missingId;
      }

      id = R.id.svRegister;
      ScrollView svRegister = ViewBindings.findChildViewById(rootView, id);
      if (svRegister == null) {
        break missingId;
      }

      return new FragmentEmailLoginBinding((RelativeLayout) rootView, boxEmail, btnForgotPass,
          btnLogin, contentContainer, eEmail, ePassword, lpPass, svRegister);
    }
    // getResourceName turns the stored int id into its resource name, so the exception message
    // names the view rather than showing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
