/*
 * Holds typed references to the views of the item_dialog_member_spec layout: two ImageView
 * children and two CustomTextView children under a RelativeLayout root. Inflating creates the tree
 * and passes its root to bind. bind requires all four children, reports the first one absent by
 * resource name, and otherwise builds the binding. The binding never changes after that.
 */
package com.ixvora.ixvora.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvora.ixvora.R;
import com.ixvora.ixvora.manager.CustomTextView;

public final class ItemDialogMemberSpecBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBG;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final CustomTextView tvMsg;

  @NonNull
  public final CustomTextView tvTitle;

  private ItemDialogMemberSpecBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivBG,
      @NonNull ImageView ivIcon, @NonNull CustomTextView tvMsg, @NonNull CustomTextView tvTitle) {
    this.rootView = rootView;
    this.ivBG = ivBG;
    this.ivIcon = ivIcon;
    this.tvMsg = tvMsg;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the concrete RelativeLayout so callers need no cast to use root-specific methods.
    return rootView;
  }

  @NonNull
  public static ItemDialogMemberSpecBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets layout params only once something adds it to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDialogMemberSpecBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params. The manual addView below decides attachment,
    // so root is always the inflated top view.
    View root = inflater.inflate(R.layout.item_dialog_member_spec, parent, false);
    // Passing true with a null parent fails here, so a parent is required whenever attaching is
    // requested.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDialogMemberSpecBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error message.
    int id;
    // Lookups go ivBG, ivIcon, tvMsg, tvTitle. For example, with tvMsg and tvTitle both absent, id
    // is R.id.tvMsg at the break, so only tvMsg appears in the message.
    missingId: {
      id = R.id.ivBG;
      ImageView ivBG = ViewBindings.findChildViewById(rootView, id);
      if (ivBG == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tvMsg;
      CustomTextView tvMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      CustomTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a RelativeLayout, otherwise a
      // ClassCastException is thrown here.
      return new ItemDialogMemberSpecBinding((RelativeLayout) rootView, ivBG, ivIcon, tvMsg,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name, so the failing view can be found without
    // translating a numeric id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
