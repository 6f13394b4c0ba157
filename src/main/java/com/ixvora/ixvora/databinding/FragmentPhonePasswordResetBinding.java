/*
 * Binds the views of the fragment_phone_password_reset layout to typed final fields, so callers
 * can reach them without doing their own lookups. Either inflate overload inflates the layout and
 * passes its root to bind; callers can also call bind directly on a root they inflated themselves.
 * bind resolves all eight child views by id and builds the object only when every one of them
 * exists. Otherwise it throws, naming the first missing id. An instance holds only these
 * references and they never change after construction.
 */
package com.ixvora.ixvora.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvora.ixvora.R;
import com.ixvora.ixvora.manager.ButtonPlus;
import com.ixvora.ixvora.view.CEditText;

public final class FragmentPhonePasswordResetBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and returned by getRoot with its ConstraintLayout
   * type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ButtonPlus btnNext;

  @NonNull
  public final CEditText edtConfirmPassword;

  @NonNull
  public final CEditText edtNewPassword;

  @NonNull
  public final ImageButton ibBack;

  @NonNull
  public final LinearLayout llConfirmPassword;

  @NonNull
  public final LinearLayout llNewPassword;

  @NonNull
  public final ImageView phoneImageView;

  @NonNull
  public final TextView tvResetPasswordTitle;

  /**
   * Private, so every instance comes through bind, which has already checked each argument for
   * null.
   */
  private FragmentPhonePasswordResetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ButtonPlus btnNext, @NonNull CEditText edtConfirmPassword,
      @NonNull CEditText edtNewPassword, @NonNull ImageButton ibBack,
      @NonNull LinearLayout llConfirmPassword, @NonNull LinearLayout llNewPassword,
      @NonNull ImageView phoneImageView, @NonNull TextView tvResetPasswordTitle) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.edtConfirmPassword = edtConfirmPassword;
    this.edtNewPassword = edtNewPassword;
    this.ibBack = ibBack;
    this.llConfirmPassword = llConfirmPassword;
    this.llNewPassword = llNewPassword;
    this.phoneImageView = phoneImageView;
    this.tvResetPasswordTitle = tvResetPasswordTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPhonePasswordResetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPhonePasswordResetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout parameters for that
    // parent without adding the view. The view is added below only when asked. If attachToParent
    // is true, parent must be non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_phone_password_reset, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPhonePasswordResetBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.btnNext;
      // findChildViewById searches the descendants of rootView, and the expected type comes from
      // this assignment. A view of another type under this id therefore fails here with a
      // ClassCastException.
      ButtonPlus btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.edtConfirmPassword;
      CEditText edtConfirmPassword = ViewBindings.findChildViewById(rootView, id);
      if (edtConfirmPassword == null) {
        break missingId;
      }

      id = R.id.edtNewPassword;
      CEditText edtNewPassword = ViewBindings.findChildViewById(rootView, id);
      if (edtNewPassword == null) {
        break missingId;
      }

      id = R.id.ibBack;
      ImageButton ibBack = ViewBindings.findChildViewById(rootView, id);
      if (ibBack == null) {
        break missingId;
      }

      id = R.id.llConfirmPassword;
      LinearLayout llConfirmPassword = ViewBindings.findChildViewById(rootView, id);
      if (llConfirmPassword == null) {
        break missingId;
      }

      id = R.id.llNewPassword;
      LinearLayout llNewPassword = ViewBindings.findChildViewById(rootView, id);
      if (llNewPassword == null) {
        break missingId;
      }

      id = R.id.phoneImageView;
      ImageView phoneImageView = ViewBindings.findChildViewById(rootView, id);
      if (phoneImageView == null) {
        break missingId;
      }

      id = R.id.tvResetPasswordTitle;
      TextView tvResetPasswordTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvResetPasswordTitle == null) {
        break missingId;
      }

      // The root itself must be a ConstraintLayout, or this cast throws even when all eight
      // children were found.
      return new FragmentPhonePasswordResetBinding((ConstraintLayout) rootView, btnNext,
          edtConfirmPassword, edtNewPassword, ibBack, llConfirmPassword, llNewPassword,
          phoneImageView, tvResetPasswordTitle);
    }
    // Reached only through a break, so id holds the lookup that failed. For example, if btnNext is
    // found but edtConfirmPassword is not, the message names edtConfirmPassword and the remaining
    // views are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
