/*
 * Binds the two child views of the fragment_register layout, a CardView and a FrameLayout, under a
 * ConstraintLayout root. inflate produces the view tree and bind resolves both children by id.
 * bind returns a binding only when both are present and throws otherwise.
 */
package com.ixvora.ixvora.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvora.ixvora.R;

public final class FragmentRegisterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardViewLayout;

  @NonNull
  public final FrameLayout contentContainer;

  /**
   * Private, so callers obtain instances only through inflate or bind.
   */
  private FragmentRegisterBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardViewLayout, @NonNull FrameLayout contentContainer) {
    this.rootView = rootView;
    this.cardViewLayout = cardViewLayout;
    this.contentContainer = contentContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching the view. A true attachToParent with a null parent
    // makes addView throw a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegisterBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.cardViewLayout;
      // The search covers all descendants of rootView, not just its direct children.
      CardView cardViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (cardViewLayout == null) {
        break missingId;
      }

      id = R.id.contentContainer;
      FrameLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      // Both views were found here. The root must also be a ConstraintLayout for the cast to
      // succeed.
      return new FragmentRegisterBinding((ConstraintLayout) rootView, cardViewLayout,
          contentContainer);
    }
    // If cardViewLayout is found but contentContainer is not, id still holds R.id.contentContainer
    // when the break is taken, so that resource name appears in the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
