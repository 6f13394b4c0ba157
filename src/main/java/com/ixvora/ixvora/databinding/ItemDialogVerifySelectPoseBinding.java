/*
 * Holds typed references into the item_dialog_verify_select_pose layout: a FrameLayout root with
 * an OK button, a title, a ViewPager and a CirclePageIndicator. inflate builds the views and
 * passes the root to bind, which resolves the four ids in order and throws on the first missing
 * one, so a returned instance has every field set. The binding only finds the pager and the
 * indicator; it does not connect them or give the pager an adapter, so that wiring falls to
 * whoever uses the binding.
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
import androidx.viewpager.widget.ViewPager;

import com.ixvora.ixvora.R;
import com.ixvora.ixvora.manager.ButtonPlus;
import com.ixvora.ixvora.manager.CustomTextView;
import com.viewpagerindicator.CirclePageIndicator;

public final class ItemDialogVerifySelectPoseBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ButtonPlus INCalertOK;

  @NonNull
  public final CustomTextView INCalertTitle;

  /**
   * Comes from the viewpagerindicator library and is looked up independently of posePager.
   */
  @NonNull
  public final CirclePageIndicator indicator;

  @NonNull
  public final ViewPager posePager;

  private ItemDialogVerifySelectPoseBinding(@NonNull FrameLayout rootView,
      @NonNull ButtonPlus INCalertOK, @NonNull CustomTextView INCalertTitle,
      @NonNull CirclePageIndicator indicator, @NonNull ViewPager posePager) {
    this.rootView = rootView;
    this.INCalertOK = INCalertOK;
    this.INCalertTitle = INCalertTitle;
    this.indicator = indicator;
    this.posePager = posePager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDialogVerifySelectPoseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDialogVerifySelectPoseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the returned view is the layout root that bind expects.
    // The parent, if non-null, only supplies layout params.
    View root = inflater.inflate(R.layout.item_dialog_verify_select_pose, parent, false);
    // Attaching needs a non-null parent; passing true with a null parent throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDialogVerifySelectPoseBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // For example, a layout without R.id.indicator passes the INCalertOK and INCalertTitle checks
    // and breaks with id set to R.id.indicator, and the exception names it. posePager is then
    // never looked up.
    missingId: {
      id = R.id.INCalertOK;
      ButtonPlus INCalertOK = ViewBindings.findChildViewById(rootView, id);
      if (INCalertOK == null) {
        break missingId;
      }

      id = R.id.INCalertTitle;
      CustomTextView INCalertTitle = ViewBindings.findChildViewById(rootView, id);
      if (INCalertTitle == null) {
        break missingId;
      }

      id = R.id.indicator;
      CirclePageIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.posePager;
      ViewPager posePager = ViewBindings.findChildViewById(rootView, id);
      if (posePager == null) {
        break missingId;
      }

      // All four views exist at this point. The cast fails if the layout root is not a
      // FrameLayout.
      return new ItemDialogVerifySelectPoseBinding((FrameLayout) rootView, INCalertOK, INCalertTitle,
          indicator, posePager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
