/*
 * Binds the item_dialog_change_introduce layout to a LinearLayout root holding a CEditText input
 * and two CustomTextView children, btnSave and tvErrorIntro. inflate creates the tree, and bind
 * finds the three children by id, throwing a NullPointerException for the first one absent.
 */
package com.ixvora.ixvora.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvora.ixvora.R;
import com.ixvora.ixvora.manager.CustomTextView;
import com.ixvora.ixvora.view.CEditText;

public final class ItemDialogChangeIntroduceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomTextView btnSave;

  @NonNull
  public final CEditText etIntro;

  @NonNull
  public final CustomTextView tvErrorIntro;

  private ItemDialogChangeIntroduceBinding(@NonNull LinearLayout rootView,
      @NonNull CustomTextView btnSave, @NonNull CEditText etIntro,
      @NonNull CustomTextView tvErrorIntro) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.etIntro = etIntro;
    this.tvErrorIntro = tvErrorIntro;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDialogChangeIntroduceBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the tree with no parent, so the root stays detached and has no container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDialogChangeIntroduceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach. Only the addView below attaches the root, and it throws
    // if attachToParent is true while parent is null.
    View root = inflater.inflate(R.layout.item_dialog_change_introduce, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDialogChangeIntroduceBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is not found.
    int id;
    // For example, if etIntro is absent, btnSave is found, id becomes R.id.etIntro, and
    // tvErrorIntro is never searched for.
    missingId: {
      id = R.id.btnSave;
      CustomTextView btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.etIntro;
      CEditText etIntro = ViewBindings.findChildViewById(rootView, id);
      if (etIntro == null) {
        break missingId;
      }

      id = R.id.tvErrorIntro;
      CustomTextView tvErrorIntro = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorIntro == null) {
        break missingId;
      }

      // The unchecked cast throws ClassCastException when the root is not a LinearLayout.
      return new ItemDialogChangeIntroduceBinding((LinearLayout) rootView, btnSave, etIntro,
          tvErrorIntro);
    }
    // Converts the stored id into its resource name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
