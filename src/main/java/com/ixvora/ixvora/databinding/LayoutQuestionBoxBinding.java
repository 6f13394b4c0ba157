/*
 * Binds a layout with a RelativeLayout root holding an alert area: five INCalert views, the
 * LinearLayout boxAlert and a FlexboxLayout. Both inflate overloads end in bind, which resolves
 * the seven children in a fixed order. bind throws a NullPointerException naming the first absent
 * id, so a constructed binding always has every field set. The root has no named field and is
 * reached through getRoot().
 */
package com.ixvora.ixvora.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;
import com.ixvora.ixvora.R;
import com.ixvora.ixvora.manager.ButtonPlus;
import com.ixvora.ixvora.manager.CustomTextView;

public final class LayoutQuestionBoxBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomTextView INCalertDetail;

  @NonNull
  public final ImageView INCalertImage;

  /**
   * Typed as ButtonPlus, so the view with this id must be that class or a subclass, or bind fails
   * with ClassCastException.
   */
  @NonNull
  public final ButtonPlus INCalertOK;

  @NonNull
  public final CustomTextView INCalertSkipText;

  @NonNull
  public final CustomTextView INCalertTitle;

  @NonNull
  public final LinearLayout boxAlert;

  /**
   * Only the container is bound; children placed in it are not tracked here, so any code adding
   * them reaches them through this field.
   */
  @NonNull
  public final FlexboxLayout groupDataLayout;

  /**
   * Private; only bind constructs instances, after every lookup has returned non-null.
   */
  private LayoutQuestionBoxBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomTextView INCalertDetail, @NonNull ImageView INCalertImage,
      @NonNull ButtonPlus INCalertOK, @NonNull CustomTextView INCalertSkipText,
      @NonNull CustomTextView INCalertTitle, @NonNull LinearLayout boxAlert,
      @NonNull FlexboxLayout groupDataLayout) {
    this.rootView = rootView;
    this.INCalertDetail = INCalertDetail;
    this.INCalertImage = INCalertImage;
    this.INCalertOK = INCalertOK;
    this.INCalertSkipText = INCalertSkipText;
    this.INCalertTitle = INCalertTitle;
    this.boxAlert = boxAlert;
    this.groupDataLayout = groupDataLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutQuestionBoxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutQuestionBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches afterwards only on request, so a null parent is valid solely
    // with attachToParent false.
    View root = inflater.inflate(R.layout.layout_question_box, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutQuestionBoxBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    // The checks run top to bottom: if INCalertDetail and groupDataLayout are both absent, only
    // INCalertDetail is reported.
    missingId: {
      id = R.id.INCalertDetail;
      CustomTextView INCalertDetail = ViewBindings.findChildViewById(rootView, id);
      if (INCalertDetail == null) {
        break missingId;
      }

      id = R.id.INCalertImage;
      ImageView INCalertImage = ViewBindings.findChildViewById(rootView, id);
      if (INCalertImage == null) {
        break missingId;
      }

      id = R.id.INCalertOK;
      // A view with this id but a class unrelated to ButtonPlus throws ClassCastException on
      // assignment instead of breaking out.
      ButtonPlus INCalertOK = ViewBindings.findChildViewById(rootView, id);
      if (INCalertOK == null) {
        break missingId;
      }

      id = R.id.INCalertSkipText;
      CustomTextView INCalertSkipText = ViewBindings.findChildViewById(rootView, id);
      if (INCalertSkipText == null) {
        break missingId;
      }

      id = R.id.INCalertTitle;
      CustomTextView INCalertTitle = ViewBindings.findChildViewById(rootView, id);
      if (INCalertTitle == null) {
        break missingId;
      }

      id = R.id.boxAlert;
      LinearLayout boxAlert = ViewBindings.findChildViewById(rootView, id);
      if (boxAlert == null) {
        break missingId;
      }

      id = R.id.groupDataLayout;
      FlexboxLayout groupDataLayout = ViewBindings.findChildViewById(rootView, id);
      if (groupDataLayout == null) {
        break missingId;
      }

      // All seven lookups succeeded; a root that is not a RelativeLayout still fails at this cast.
      return new LayoutQuestionBoxBinding((RelativeLayout) rootView, INCalertDetail, INCalertImage,
          INCalertOK, INCalertSkipText, INCalertTitle, boxAlert, groupDataLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here ensures no caller receives a binding with a null view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
