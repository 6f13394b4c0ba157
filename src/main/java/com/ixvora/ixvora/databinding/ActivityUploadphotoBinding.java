/*
 * Binds the activity_uploadphoto layout to typed fields so callers reach its views without doing
 * their own lookups. Both inflate overloads build the hierarchy and pass its root to bind. bind
 * resolves five children by id, uses the root itself as masterRelative, and throws if any child is
 * absent. The binding keeps no state beyond these final references.
 */
package com.ixvora.ixvora.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.login.widget.LoginButton;
import com.ixvora.ixvora.R;
import com.ixvora.ixvora.manager.ButtonPlus;
import com.ixvora.ixvora.manager.CustomTextView;

public final class ActivityUploadphotoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ButtonPlus btnSearch;

  @NonNull
  public final FrameLayout contentContainer;

  @NonNull
  public final LoginButton fbLoginButton;

  @NonNull
  public final RelativeLayout masterRelative;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final CustomTextView tvToolBarTitle;

  private ActivityUploadphotoBinding(@NonNull RelativeLayout rootView,
      @NonNull ButtonPlus btnSearch, @NonNull FrameLayout contentContainer,
      @NonNull LoginButton fbLoginButton, @NonNull RelativeLayout masterRelative,
      @NonNull Toolbar toolbar, @NonNull CustomTextView tvToolBarTitle) {
    this.rootView = rootView;
    this.btnSearch = btnSearch;
    this.contentContainer = contentContainer;
    this.fbLoginButton = fbLoginButton;
    this.masterRelative = masterRelative;
    this.toolbar = toolbar;
    this.tvToolBarTitle = tvToolBarTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUploadphotoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUploadphotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so the parent only supplies layout params; the addView below does
    // the attaching. A null parent with attachToParent true fails there.
    View root = inflater.inflate(R.layout.activity_uploadphoto, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUploadphotoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Each check sets id before its lookup, so a break leaves id holding the view that was not
      // found.
      id = R.id.btnSearch;
      ButtonPlus btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.contentContainer;
      FrameLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.fb_login_button;
      LoginButton fbLoginButton = ViewBindings.findChildViewById(rootView, id);
      if (fbLoginButton == null) {
        break missingId;
      }

      // masterRelative needs no lookup because it is the root; a root of another type throws
      // ClassCastException here.
      RelativeLayout masterRelative = (RelativeLayout) rootView;

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvToolBarTitle;
      CustomTextView tvToolBarTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvToolBarTitle == null) {
        break missingId;
      }

      return new ActivityUploadphotoBinding((RelativeLayout) rootView, btnSearch, contentContainer,
          fbLoginButton, masterRelative, toolbar, tvToolBarTitle);
    }
    // Converts the numeric id into its full resource name so the exception message names the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
