/*
 * Binds the activity_phone_verify layout: a back ImageButton, a content FrameLayout, a Toolbar and
 * a title text under a root RelativeLayout. inflate creates the tree and hands it to bind. bind
 * looks up the four required children in a fixed order and builds the binding only once each is
 * found, with the root itself becoming masterRelative. The first missing child stops the search
 * and is named in the NullPointerException.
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

public final class ActivityPhoneVerifyBinding implements ViewBinding {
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
   * Private: the only caller is bind, after every argument has been checked for null.
   */
  private ActivityPhoneVerifyBinding(@NonNull RelativeLayout rootView,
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
  public static ActivityPhoneVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhoneVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_phone_verify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhoneVerifyBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block works as a shared exit. Each failed lookup breaks to the code after it
    // with id left at the lookup that failed, so one throw statement serves all four views.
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

      return new ActivityPhoneVerifyBinding((RelativeLayout) rootView, backBtn, contentContainer,
          masterRelative, toolbar, tvToolBarTitle);
    }
    // Example: if backBtn is found but toolbar is not, id is R.id.toolbar here and the message
    // ends in id/toolbar. In that case tvToolBarTitle is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
