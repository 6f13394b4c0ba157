/*
 * Binds the fragment_sign_up layout, whose root is a RelativeLayout, to its childFragmentContainer
 * FrameLayout. inflate builds the view using parent only for layout parameters, attaches it if
 * asked, and then calls bind. bind looks up the container and either wraps both views or throws a
 * NullPointerException naming the missing id.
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

public final class FragmentSignUpBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Found by id among the root's descendants, so it is always below rootView and never the root
   * itself.
   */
  @NonNull
  public final FrameLayout childFragmentContainer;

  private FragmentSignUpBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout childFragmentContainer) {
    this.rootView = rootView;
    this.childFragmentContainer = childFragmentContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSignUpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSignUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_sign_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after any attachment, so a layout without childFragmentContainer throws only after the
    // view may already sit in parent.
    return bind(root);
  }

  @NonNull
  public static FragmentSignUpBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.childFragmentContainer;
      FrameLayout childFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (childFragmentContainer == null) {
        break missingId;
      }

      // rootView must be a RelativeLayout for this cast; any other root type throws
      // ClassCastException after the container lookup has already succeeded.
      return new FragmentSignUpBinding((RelativeLayout) rootView, childFragmentContainer);
    }
    // The only lookup is childFragmentContainer, so the message reads like "Missing required view
    // with ID: com.ixvora.ixvora:id/childFragmentContainer".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
