/*
 * Binds fragment_main: an ImageView, a ViewPager and a CirclePageIndicator, plus controls of mixed
 * types: three LinearLayouts, two ButtonPlus and one CustomTextView. inflate creates the layout
 * and hands the root to bind. bind checks nine ids in field order and builds the holder only if
 * each one is present. btnFB, btnGoogleLogin and btnHuawei are typed as LinearLayouts, not
 * buttons, so callers reach them only through the LinearLayout and View API.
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
import androidx.viewpager.widget.ViewPager;

import com.ixvora.ixvora.R;
import com.ixvora.ixvora.manager.ButtonPlus;
import com.ixvora.ixvora.manager.CustomTextView;
import com.viewpagerindicator.CirclePageIndicator;

public final class FragmentMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A LinearLayout, not a button widget; btnGoogleLogin and btnHuawei below are LinearLayouts too,
   * so the layout elements with these ids must be LinearLayout or a subclass.
   */
  @NonNull
  public final LinearLayout btnFB;

  @NonNull
  public final LinearLayout btnGoogleLogin;

  @NonNull
  public final ButtonPlus btnGuest;

  @NonNull
  public final LinearLayout btnHuawei;

  @NonNull
  public final ButtonPlus btnLoginEmail;

  /**
   * Typed as CustomTextView, not a button class; its id is btn_phone_login, with underscores,
   * while the field name is camel case.
   */
  @NonNull
  public final CustomTextView btnPhoneLogin;

  /**
   * Indicator from the viewpagerindicator library; this class only holds it and does not connect
   * it to viewPager.
   */
  @NonNull
  public final CirclePageIndicator indicator;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final ViewPager viewPager;

  private FragmentMainBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout btnFB,
      @NonNull LinearLayout btnGoogleLogin, @NonNull ButtonPlus btnGuest,
      @NonNull LinearLayout btnHuawei, @NonNull ButtonPlus btnLoginEmail,
      @NonNull CustomTextView btnPhoneLogin, @NonNull CirclePageIndicator indicator,
      @NonNull ImageView logo, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.btnFB = btnFB;
    this.btnGoogleLogin = btnGoogleLogin;
    this.btnGuest = btnGuest;
    this.btnHuawei = btnHuawei;
    this.btnLoginEmail = btnLoginEmail;
    this.btnPhoneLogin = btnPhoneLogin;
    this.indicator = indicator;
    this.logo = logo;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only shapes layout parameters; attaching is done by addView below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    // Checks follow field order, btnFB first and viewPager last. If the layout lacked both
    // btnHuawei and logo, id would be R.id.btnHuawei at the break, and that name would appear in
    // the message.
    missingId: {
      id = R.id.btnFB;
      LinearLayout btnFB = ViewBindings.findChildViewById(rootView, id);
      if (btnFB == null) {
        break missingId;
      }

      // The id name uses underscores while the field is camel case; the lookup depends only on the
      // id.
      id = R.id.btn_google_login;
      LinearLayout btnGoogleLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnGoogleLogin == null) {
        break missingId;
      }

      id = R.id.btnGuest;
      ButtonPlus btnGuest = ViewBindings.findChildViewById(rootView, id);
      if (btnGuest == null) {
        break missingId;
      }

      id = R.id.btnHuawei;
      LinearLayout btnHuawei = ViewBindings.findChildViewById(rootView, id);
      if (btnHuawei == null) {
        break missingId;
      }

      id = R.id.btnLoginEmail;
      ButtonPlus btnLoginEmail = ViewBindings.findChildViewById(rootView, id);
      if (btnLoginEmail == null) {
        break missingId;
      }

      id = R.id.btn_phone_login;
      CustomTextView btnPhoneLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnPhoneLogin == null) {
        break missingId;
      }

      id = R.id.indicator;
      CirclePageIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Every lookup succeeded; the root cast requires the layout root to be a LinearLayout.
      return new FragmentMainBinding((LinearLayout) rootView, btnFB, btnGoogleLogin, btnGuest,
          btnHuawei, btnLoginEmail, btnPhoneLogin, indicator, logo, viewPager);
    }
    // getResourceName maps the id left by the break to its resource name, so the exception names
    // the missing view rather than showing a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
