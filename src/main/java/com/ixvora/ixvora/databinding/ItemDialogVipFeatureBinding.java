/*
 * Gives typed access to the item_dialog_vip_feature layout: a RelativeLayout root and seven views
 * found by id. These are a nested RelativeLayout, a LinearLayout, two ButtonPlus buttons, an
 * ImageView and two CustomTextViews. Inflation goes through inflate, which hands the root to bind.
 * bind resolves the seven ids in order and only then calls the private constructor, so each field
 * is non-null for the instance's lifetime. A missing id ends bind with a NullPointerException
 * whose message names that id.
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

import com.ixvora.ixvora.R;
import com.ixvora.ixvora.manager.ButtonPlus;
import com.ixvora.ixvora.manager.CustomTextView;

public final class ItemDialogVipFeatureBinding implements ViewBinding {
  /**
   * The root bind was given, exposed as a RelativeLayout by getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Looked up among the root's descendants, so it is a separate RelativeLayout, not rootView.
   */
  @NonNull
  public final RelativeLayout INCalertMaster;

  @NonNull
  public final LinearLayout boxAlert;

  @NonNull
  public final ButtonPlus btnCancel;

  @NonNull
  public final ButtonPlus btnOK;

  @NonNull
  public final ImageView ivImg;

  @NonNull
  public final CustomTextView tvMsg;

  @NonNull
  public final CustomTextView tvTitle;

  private ItemDialogVipFeatureBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout INCalertMaster, @NonNull LinearLayout boxAlert,
      @NonNull ButtonPlus btnCancel, @NonNull ButtonPlus btnOK, @NonNull ImageView ivImg,
      @NonNull CustomTextView tvMsg, @NonNull CustomTextView tvTitle) {
    this.rootView = rootView;
    this.INCalertMaster = INCalertMaster;
    this.boxAlert = boxAlert;
    this.btnCancel = btnCancel;
    this.btnOK = btnOK;
    this.ivImg = ivImg;
    this.tvMsg = tvMsg;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDialogVipFeatureBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and no container layout params apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDialogVipFeatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root needed by bind; attachment is done
    // separately below.
    View root = inflater.inflate(R.layout.item_dialog_vip_feature, parent, false);
    // A null parent with attachToParent true throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDialogVipFeatureBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets any failed lookup jump to the error path below with id still set to
    // the id that failed. For example, without btnOK, the INCalertMaster, boxAlert and btnCancel
    // lookups succeed, id becomes R.id.btnOK, that lookup returns null, and the break reports
    // btnOK.
    missingId: {
      id = R.id.INCalertMaster;
      RelativeLayout INCalertMaster = ViewBindings.findChildViewById(rootView, id);
      if (INCalertMaster == null) {
        break missingId;
      }

      id = R.id.boxAlert;
      LinearLayout boxAlert = ViewBindings.findChildViewById(rootView, id);
      if (boxAlert == null) {
        break missingId;
      }

      id = R.id.btnCancel;
      ButtonPlus btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnOK;
      ButtonPlus btnOK = ViewBindings.findChildViewById(rootView, id);
      if (btnOK == null) {
        break missingId;
      }

      id = R.id.ivImg;
      ImageView ivImg = ViewBindings.findChildViewById(rootView, id);
      if (ivImg == null) {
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

      // The cast throws ClassCastException unless the layout root is a RelativeLayout.
      return new ItemDialogVipFeatureBinding((RelativeLayout) rootView, INCalertMaster, boxAlert,
          btnCancel, btnOK, ivImg, tvMsg, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
