/*
 * Wraps the fragment_university layout: a LinearLayout root holding a RecyclerView and a
 * CustomTextView named tvMessage. inflate builds the tree and passes the root to bind, which looks
 * up both children in order and either returns the binding or throws naming the first missing id.
 */
package com.ixvora.ixvora.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvora.ixvora.R;
import com.ixvora.ixvora.manager.CustomTextView;

public final class FragmentUniversityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final CustomTextView tvMessage;

  private FragmentUniversityBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull CustomTextView tvMessage) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUniversityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUniversityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent shapes the root's layout params only; attachment goes through addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_university, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUniversityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // R.id.recyclerView is the same id the sticker binding uses; each lookup searches only under
      // the rootView it is given, so the two layouts do not interfere.
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      CustomTextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      // Both children were found by this point; the cast still requires a LinearLayout root.
      return new FragmentUniversityBinding((LinearLayout) rootView, recyclerView, tvMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // If both ids are missing, recyclerView is reported, since it is checked first.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
