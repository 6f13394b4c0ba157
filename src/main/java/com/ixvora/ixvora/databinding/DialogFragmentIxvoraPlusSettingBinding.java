/*
 * Binds dialog_fragment_ixvora_plus_setting: a FrameLayout root containing a confirm button, a
 * ViewPager2 and a page indicator. inflate creates the layout and passes its root to bind. bind
 * resolves the three children by id and throws on the first one it cannot find. The binding only
 * holds references; it does not link the pager to the indicator.
 */
package com.ixvora.ixvora.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.ixvora.ixvora.R;
import com.ixvora.ixvora.manager.ButtonPlus;
import com.rd.PageIndicatorView;

/**
 * Holds the views of dialog_fragment_ixvora_plus_setting. All three child views are required and
 * non-null once bind succeeds.
 */
public final class DialogFragmentIxvoraPlusSettingBinding implements ViewBinding {
  /**
   * Top-level view of the dialog layout, handed back unchanged by getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ButtonPlus confirmButton;

  @NonNull
  public final PageIndicatorView pageIndicatorView;

  @NonNull
  public final ViewPager2 viewPager2;

  private DialogFragmentIxvoraPlusSettingBinding(@NonNull FrameLayout rootView,
      @NonNull ButtonPlus confirmButton, @NonNull PageIndicatorView pageIndicatorView,
      @NonNull ViewPager2 viewPager2) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.pageIndicatorView = pageIndicatorView;
    this.viewPager2 = viewPager2;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentIxvoraPlusSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root stays detached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentIxvoraPlusSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false; attaching is left to addView, which fails on a null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_fragment_ixvora_plus_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentIxvoraPlusSettingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in this order and each sets id first, so if confirmButton and viewPager2 are
      // both absent, the exception names confirmButton.
      id = R.id.confirmButton;
      ButtonPlus confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.pageIndicatorView;
      PageIndicatorView pageIndicatorView = ViewBindings.findChildViewById(rootView, id);
      if (pageIndicatorView == null) {
        break missingId;
      }

      id = R.id.viewPager2;
      ViewPager2 viewPager2 = ViewBindings.findChildViewById(rootView, id);
      if (viewPager2 == null) {
        break missingId;
      }

      // The root cast happens only after all children are found; a non-FrameLayout root throws
      // ClassCastException.
      return new DialogFragmentIxvoraPlusSettingBinding((FrameLayout) rootView, confirmButton,
          pageIndicatorView, viewPager2);
    }
    // getResourceName maps the failing id to its full name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
