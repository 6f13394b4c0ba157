/*
 * Binds a layout with a back button, a content frame, a toolbar and a toolbar title to typed
 * fields under a RelativeLayout root. inflate loads the layout and passes the root to bind, which
 * looks up four ids in order and throws NullPointerException for the first one that is absent.
 * Otherwise bind builds the binding; masterRelative is the root itself rather than a looked-up
 * child.
 */
package com.ixvora.ixvora.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvora.ixvora.R;
import com.ixvora.ixvora.manager.CustomTextView;

public final class ActivityMolpaymentWebviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton backBtn;

  @NonNull
  public final FrameLayout contentContainer;

  @NonNull
  public final RelativeLayout masterRelative;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final CustomTextView tvToolBarTitle;

  /**
   * Private, and only reached after all four lookups succeed, so it stores references without null
   * checks.
   */
  private ActivityMolpaymentWebviewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton backBtn, @NonNull FrameLayout contentContainer,
      @NonNull RelativeLayout masterRelative, @NonNull Toolbar toolbar,
      @NonNull CustomTextView tvToolBarTitle) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.contentContainer = contentContainer;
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
  public static ActivityMolpaymentWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMolpaymentWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the layout's own root comes back. A non-null parent is required
    // when attachToParent is true, since addView is called on it.
    View root = inflater.inflate(R.layout.activity_molpayment_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMolpaymentWebviewBinding bind(@NonNull View rootView) {
    // The first view that is not found breaks out with its id left in "id".
    int id;
    // Lookups run in field order, and only the first absent id is reported; later ones are not
    // searched.
    missingId: {
      id = R.id.backBtn;
      ImageButton backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.contentContainer;
      FrameLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      // Uses the root instead of searching, because the lookup helper only searches below the
      // root. This throws ClassCastException if the root is not a RelativeLayout.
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

      return new ActivityMolpaymentWebviewBinding((RelativeLayout) rootView, backBtn,
          contentContainer, masterRelative, toolbar, tvToolBarTitle);
    }
    // Turns the failing id into its "package:type/entry" resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
