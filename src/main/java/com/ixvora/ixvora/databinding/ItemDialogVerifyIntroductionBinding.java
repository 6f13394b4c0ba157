/*
 * Binds the item_dialog_verify_introduction layout: a FrameLayout root with one ButtonPlus and two
 * CustomTextViews looked up by id. Both inflate overloads end in bind, which checks the ids
 * buttonOK, detail and title in that order and throws NullPointerException naming the first one it
 * cannot find. Otherwise all three fields are set and stay non-null.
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

import com.ixvora.ixvora.R;
import com.ixvora.ixvora.manager.ButtonPlus;
import com.ixvora.ixvora.manager.CustomTextView;

public final class ItemDialogVerifyIntroductionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ButtonPlus buttonOK;

  @NonNull
  public final CustomTextView detail;

  @NonNull
  public final CustomTextView title;

  private ItemDialogVerifyIntroductionBinding(@NonNull FrameLayout rootView,
      @NonNull ButtonPlus buttonOK, @NonNull CustomTextView detail, @NonNull CustomTextView title) {
    this.rootView = rootView;
    this.buttonOK = buttonOK;
    this.detail = detail;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDialogVerifyIntroductionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without a parent, leaving attachment to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDialogVerifyIntroductionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself. Attaching, when asked,
    // happens in the next step so bind always gets that root.
    View root = inflater.inflate(R.layout.item_dialog_verify_introduction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDialogVerifyIntroductionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the id of the lookup that just ran, so after a break it identifies the
    // missing view for the message built below.
    missingId: {
      id = R.id.buttonOK;
      ButtonPlus buttonOK = ViewBindings.findChildViewById(rootView, id);
      if (buttonOK == null) {
        break missingId;
      }

      id = R.id.detail;
      CustomTextView detail = ViewBindings.findChildViewById(rootView, id);
      if (detail == null) {
        break missingId;
      }

      id = R.id.title;
      CustomTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast assumes a FrameLayout at the top of the layout.
      return new ItemDialogVerifyIntroductionBinding((FrameLayout) rootView, buttonOK, detail,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
