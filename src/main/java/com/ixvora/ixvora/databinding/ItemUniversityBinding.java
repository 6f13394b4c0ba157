/*
 * Binds a university list item: a choice image and a name text, plus boxItem, which is the root
 * LinearLayout itself rather than a separate child. inflate creates the layout and passes it to
 * bind. bind casts the root, finds ivChoice and then tvName, and throws naming the first one that
 * is absent.
 */
package com.ixvora.ixvora.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvora.ixvora.R;
import com.ixvora.ixvora.manager.CustomTextView;

public final class ItemUniversityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout boxItem;

  @NonNull
  public final ImageView ivChoice;

  @NonNull
  public final CustomTextView tvName;

  private ItemUniversityBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout boxItem,
      @NonNull ImageView ivChoice, @NonNull CustomTextView tvName) {
    this.rootView = rootView;
    this.boxItem = boxItem;
    this.ivChoice = ivChoice;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUniversityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUniversityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params; when attachToParent is true the view is added by
    // hand below, and a null parent then throws NullPointerException.
    View root = inflater.inflate(R.layout.item_university, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUniversityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a LinearLayout throws
      // ClassCastException rather than the missing-view NullPointerException; boxItem and getRoot
      // refer to the same view.
      LinearLayout boxItem = (LinearLayout) rootView;

      id = R.id.ivChoice;
      ImageView ivChoice = ViewBindings.findChildViewById(rootView, id);
      if (ivChoice == null) {
        break missingId;
      }

      id = R.id.tvName;
      CustomTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new ItemUniversityBinding((LinearLayout) rootView, boxItem, ivChoice, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
