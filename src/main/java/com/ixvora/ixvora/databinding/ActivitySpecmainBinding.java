/*
 * Wraps the activity_specmain layout in typed fields: contentContainer, a FrameLayout found by id,
 * and the root RelativeLayout, available as masterRelative and through getRoot. Instances come
 * only from bind, which inflate calls after building the tree. If contentContainer is missing from
 * the inflated layout, bind throws a NullPointerException whose message carries the id's resource
 * name.
 */
package com.ixvora.ixvora.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvora.ixvora.R;

public final class ActivitySpecmainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout contentContainer;

  @NonNull
  public final RelativeLayout masterRelative;

  private ActivitySpecmainBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout contentContainer, @NonNull RelativeLayout masterRelative) {
    this.rootView = rootView;
    this.contentContainer = contentContainer;
    this.masterRelative = masterRelative;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySpecmainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySpecmainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build the root's layout parameters for that parent. The
    // false flag keeps the inflater from returning the parent instead of the root.
    View root = inflater.inflate(R.layout.activity_specmain, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySpecmainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.contentContainer;
      FrameLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      // This cast requires the layout's top element to be a RelativeLayout.
      RelativeLayout masterRelative = (RelativeLayout) rootView;

      return new ActivitySpecmainBinding((RelativeLayout) rootView, contentContainer,
          masterRelative);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
