/*
 * Binds the activity_main_my_profile layout to typed fields. The layout holds a toolbar, back,
 * edit, save and cancel buttons, a Facebook login button and two overlay views. inflate builds the
 * tree from that layout and passes it to bind. bind finds each required child by id in turn and
 * stops at the first one absent, throwing an exception that names it. The constructor is private
 * and called only from bind, so every field holds a view that was found.
 */
package com.ixvora.ixvora.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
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

/**
 * Holds one reference per required view; all fields are final and are fixed when bind builds the
 * object.
 */
public final class ActivityMainMyProfileBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton backBtn;

  @NonNull
  public final ButtonPlus btnProfile;

  @NonNull
  public final ButtonPlus btnSetting;

  @NonNull
  public final ButtonPlus cancelBtn;

  @NonNull
  public final FrameLayout contentContainer;

  @NonNull
  public final ImageButton editBtn;

  @NonNull
  public final LoginButton fbLoginButton;

  @NonNull
  public final View film;

  @NonNull
  public final View filmAlpha;

  @NonNull
  public final LinearLayout layoutBtn;

  @NonNull
  public final RelativeLayout masterRelative;

  @NonNull
  public final ButtonPlus saveBtn;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final CustomTextView tvIdCardVerified;

  private ActivityMainMyProfileBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton backBtn, @NonNull ButtonPlus btnProfile, @NonNull ButtonPlus btnSetting,
      @NonNull ButtonPlus cancelBtn, @NonNull FrameLayout contentContainer,
      @NonNull ImageButton editBtn, @NonNull LoginButton fbLoginButton, @NonNull View film,
      @NonNull View filmAlpha, @NonNull LinearLayout layoutBtn,
      @NonNull RelativeLayout masterRelative, @NonNull ButtonPlus saveBtn, @NonNull Toolbar toolbar,
      @NonNull CustomTextView tvIdCardVerified) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.btnProfile = btnProfile;
    this.btnSetting = btnSetting;
    this.cancelBtn = cancelBtn;
    this.contentContainer = contentContainer;
    this.editBtn = editBtn;
    this.fbLoginButton = fbLoginButton;
    this.film = film;
    this.filmAlpha = filmAlpha;
    this.layoutBtn = layoutBtn;
    this.masterRelative = masterRelative;
    this.saveBtn = saveBtn;
    this.toolbar = toolbar;
    this.tvIdCardVerified = tvIdCardVerified;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same RelativeLayout that masterRelative refers to, since bind passes the root
    // for both.
    return rootView;
  }

  @NonNull
  public static ActivityMainMyProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root gets no layout parameters from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainMyProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here; when attachToParent is set, the root is added with addView
    // afterwards, so bind always receives the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.activity_main_my_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainMyProfileBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order, and each one writes id first. A null result breaks out with id
    // still holding that view's id, so only the first missing view is reported. For example, if
    // backBtn and toolbar are both absent, the block stops at R.id.backBtn and toolbar is never
    // searched.
    missingId: {
      id = R.id.backBtn;
      ImageButton backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.btnProfile;
      ButtonPlus btnProfile = ViewBindings.findChildViewById(rootView, id);
      if (btnProfile == null) {
        break missingId;
      }

      id = R.id.btnSetting;
      ButtonPlus btnSetting = ViewBindings.findChildViewById(rootView, id);
      if (btnSetting == null) {
        break missingId;
      }

      id = R.id.cancelBtn;
      ButtonPlus cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.contentContainer;
      FrameLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.editBtn;
      ImageButton editBtn = ViewBindings.findChildViewById(rootView, id);
      if (editBtn == null) {
        break missingId;
      }

      // The field name fbLoginButton differs from the layout id fb_login_button; the error message
      // uses the resource name, so it would report fb_login_button.
      id = R.id.fb_login_button;
      LoginButton fbLoginButton = ViewBindings.findChildViewById(rootView, id);
      if (fbLoginButton == null) {
        break missingId;
      }

      id = R.id.film;
      View film = ViewBindings.findChildViewById(rootView, id);
      if (film == null) {
        break missingId;
      }

      id = R.id.filmAlpha;
      View filmAlpha = ViewBindings.findChildViewById(rootView, id);
      if (filmAlpha == null) {
        break missingId;
      }

      id = R.id.layoutBtn;
      LinearLayout layoutBtn = ViewBindings.findChildViewById(rootView, id);
      if (layoutBtn == null) {
        break missingId;
      }

      // There is no search for masterRelative: it is the root cast to RelativeLayout, so a root of
      // another type throws ClassCastException before any later lookup runs.
      RelativeLayout masterRelative = (RelativeLayout) rootView;

      id = R.id.saveBtn;
      ButtonPlus saveBtn = ViewBindings.findChildViewById(rootView, id);
      if (saveBtn == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvIdCardVerified;
      CustomTextView tvIdCardVerified = ViewBindings.findChildViewById(rootView, id);
      if (tvIdCardVerified == null) {
        break missingId;
      }

      return new ActivityMainMyProfileBinding((RelativeLayout) rootView, backBtn, btnProfile,
          btnSetting, cancelBtn, contentContainer, editBtn, fbLoginButton, film, filmAlpha,
          layoutBtn, masterRelative, saveBtn, toolbar, tvIdCardVerified);
    }
    // getResourceName turns the stored int id into its full resource name for the message; the
    // exception is unchecked, so callers need no throws clause.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
