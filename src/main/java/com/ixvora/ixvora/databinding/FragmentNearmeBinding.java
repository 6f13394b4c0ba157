/*
 * Gathers five views under a RelativeLayout root: a CustomTextView for the radius, a ButtonPlus, a
 * LinearLayout, a CircleLocationView and a RangeBar. The inflate overloads produce the root and
 * pass it to bind, which checks each child in a fixed order and only then calls the private
 * constructor. Any missing child aborts the whole bind with a single exception, so a partly filled
 * binding is never returned.
 */
package com.ixvora.ixvora.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.appyvet.rangebar.RangeBar;
import com.ixvora.ixvora.R;
import com.ixvora.ixvora.manager.ButtonPlus;
import com.ixvora.ixvora.manager.CustomTextView;
import com.ixvora.ixvora.view.CircleLocationView;

public final class FragmentNearmeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomTextView TextRadius;

  @NonNull
  public final ButtonPlus btnSearch;

  @NonNull
  public final LinearLayout circleBlog;

  @NonNull
  public final CircleLocationView circleView;

  @NonNull
  public final RangeBar rbAge;

  private FragmentNearmeBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomTextView TextRadius, @NonNull ButtonPlus btnSearch,
      @NonNull LinearLayout circleBlog, @NonNull CircleLocationView circleView,
      @NonNull RangeBar rbAge) {
    this.rootView = rootView;
    this.TextRadius = TextRadius;
    this.btnSearch = btnSearch;
    this.circleBlog = circleBlog;
    this.circleView = circleView;
    this.rbAge = rbAge;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNearmeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNearmeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_nearme, parent, false);
    if (attachToParent) {
      // parent is dereferenced here, so attachToParent true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNearmeBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view leaves its id for the error message.
    int id;
    // Lookups run in the order TextRadius, btnSearch, circleBlog, circleView, rbAge and stop at
    // the first null; if both btnSearch and rbAge were absent, id still holds R.id.btnSearch at
    // the break, so only btnSearch is named in the error.
    missingId: {
      id = R.id.TextRadius;
      CustomTextView TextRadius = ViewBindings.findChildViewById(rootView, id);
      if (TextRadius == null) {
        break missingId;
      }

      id = R.id.btnSearch;
      ButtonPlus btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.circleBlog;
      LinearLayout circleBlog = ViewBindings.findChildViewById(rootView, id);
      if (circleBlog == null) {
        break missingId;
      }

      id = R.id.circleView;
      CircleLocationView circleView = ViewBindings.findChildViewById(rootView, id);
      if (circleView == null) {
        break missingId;
      }

      id = R.id.rbAge;
      RangeBar rbAge = ViewBindings.findChildViewById(rootView, id);
      if (rbAge == null) {
        break missingId;
      }

      // rootView is cast rather than looked up, because findChildViewById scans only the root's
      // children and never matches the root itself.
      return new FragmentNearmeBinding((RelativeLayout) rootView, TextRadius, btnSearch,
          circleBlog, circleView, rbAge);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
