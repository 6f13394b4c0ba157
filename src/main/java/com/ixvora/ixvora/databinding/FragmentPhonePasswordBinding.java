/*
 * Binds a layout with a password field and its surrounding controls: a next button, a
 * show-password image, a back button, an inner ConstraintLayout, an image and two text labels
 * under a ConstraintLayout root. Callers use an inflate overload or pass an existing root to bind;
 * both end in bind, which resolves the eight children one by one and throws on the first that is
 * absent. Because the constructor is private and only bind calls it, every public field is
 * non-null once a binding exists.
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

import com.ixvora.ixvora.R;
import com.ixvora.ixvora.manager.ButtonPlus;
import com.ixvora.ixvora.view.CEditText;

public final class FragmentPhonePasswordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ButtonPlus btnNext;

  @NonNull
  public final ImageView btnShowPassword;

  @NonNull
  public final CEditText edtPassword;

  @NonNull
  public final ImageButton ibBack;

  /**
   * A ConstraintLayout nested inside the root and separate from rootView; it is found by id like
   * any other child.
   */
  @NonNull
  public final ConstraintLayout llPassword;

  @NonNull
  public final ImageView phoneImageView;

  @NonNull
  public final TextView tvForgotPassword;

  @NonNull
  public final TextView tvPhoneNumber;

  private FragmentPhonePasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull ButtonPlus btnNext, @NonNull ImageView btnShowPassword,
      @NonNull CEditText edtPassword, @NonNull ImageButton ibBack,
      @NonNull ConstraintLayout llPassword, @NonNull ImageView phoneImageView,
      @NonNull TextView tvForgotPassword, @NonNull TextView tvPhoneNumber) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.btnShowPassword = btnShowPassword;
    this.edtPassword = edtPassword;
    this.ibBack = ibBack;
    this.llPassword = llPassword;
    this.phoneImageView = phoneImageView;
    this.tvForgotPassword = tvForgotPassword;
    this.tvPhoneNumber = tvPhoneNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPhonePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPhonePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root of R.layout.fragment_phone_password must be a ConstraintLayout, because bind casts
    // to that type.
    View root = inflater.inflate(R.layout.fragment_phone_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPhonePasswordBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view leaves its id for the error message.
    int id;
    missingId: {
      id = R.id.btnNext;
      ButtonPlus btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      // The field is camelCase but the resource id is btn_show_password, so renaming the id in the
      // layout means changing this constant, not the field name.
      id = R.id.btn_show_password;
      ImageView btnShowPassword = ViewBindings.findChildViewById(rootView, id);
      if (btnShowPassword == null) {
        break missingId;
      }

      id = R.id.edtPassword;
      CEditText edtPassword = ViewBindings.findChildViewById(rootView, id);
      if (edtPassword == null) {
        break missingId;
      }

      id = R.id.ibBack;
      ImageButton ibBack = ViewBindings.findChildViewById(rootView, id);
      if (ibBack == null) {
        break missingId;
      }

      // Only the first view matching R.id.llPassword is returned; a duplicate id elsewhere in the
      // layout goes unnoticed.
      id = R.id.llPassword;
      ConstraintLayout llPassword = ViewBindings.findChildViewById(rootView, id);
      if (llPassword == null) {
        break missingId;
      }

      id = R.id.phoneImageView;
      ImageView phoneImageView = ViewBindings.findChildViewById(rootView, id);
      if (phoneImageView == null) {
        break missingId;
      }

      id = R.id.tvForgotPassword;
      TextView tvForgotPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvForgotPassword == null) {
        break missingId;
      }

      id = R.id.tvPhoneNumber;
      TextView tvPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneNumber == null) {
        break missingId;
      }

      return new FragmentPhonePasswordBinding((ConstraintLayout) rootView, btnNext, btnShowPassword,
          edtPassword, ibBack, llPassword, phoneImageView, tvForgotPassword, tvPhoneNumber);
    }
    // The NullPointerException carries the resource name, for example <package>:id/tvPhoneNumber
    // when only that last lookup failed after the seven before it succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
