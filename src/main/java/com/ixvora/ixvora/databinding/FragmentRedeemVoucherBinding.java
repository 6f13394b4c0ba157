/*
 * Maps the six child views of the fragment_redeem_voucher layout onto public final fields of one
 * binding object: the redeem button, the code field, its frame, the icon, the description and the
 * title. The inflate overloads inflate the layout and delegate to bind. bind looks up each view by
 * id in a fixed order and either returns a fully populated instance or throws, naming the first id
 * it did not find. Nothing is cached between calls: each bind call searches the tree again and
 * creates a new object.
 */
package com.ixvora.ixvora.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvora.ixvora.R;
import com.ixvora.ixvora.manager.ButtonPlus;
import com.ixvora.ixvora.manager.CustomTextView;
import com.ixvora.ixvora.view.CEditText;

public final class FragmentRedeemVoucherBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ButtonPlus btnRedeem;

  @NonNull
  public final CEditText edtRedeemCode;

  @NonNull
  public final FrameLayout frameEdtRedeemCode;

  @NonNull
  public final ImageView ivIconRedeem;

  @NonNull
  public final TextView tvRedeemDesc;

  @NonNull
  public final CustomTextView tvRedeemTitle;

  /**
   * Private, so only bind, after its null checks, can create an instance.
   */
  private FragmentRedeemVoucherBinding(@NonNull ConstraintLayout rootView,
      @NonNull ButtonPlus btnRedeem, @NonNull CEditText edtRedeemCode,
      @NonNull FrameLayout frameEdtRedeemCode, @NonNull ImageView ivIconRedeem,
      @NonNull TextView tvRedeemDesc, @NonNull CustomTextView tvRedeemTitle) {
    this.rootView = rootView;
    this.btnRedeem = btnRedeem;
    this.edtRedeemCode = edtRedeemCode;
    this.frameEdtRedeemCode = frameEdtRedeemCode;
    this.ivIconRedeem = ivIconRedeem;
    this.tvRedeemDesc = tvRedeemDesc;
    this.tvRedeemTitle = tvRedeemTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRedeemVoucherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRedeemVoucherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only to build layout parameters here. Attaching happens below, and when
    // attachToParent is true parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.fragment_redeem_voucher, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRedeemVoucherBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.btnRedeem;
      ButtonPlus btnRedeem = ViewBindings.findChildViewById(rootView, id);
      if (btnRedeem == null) {
        break missingId;
      }

      id = R.id.edtRedeemCode;
      CEditText edtRedeemCode = ViewBindings.findChildViewById(rootView, id);
      if (edtRedeemCode == null) {
        break missingId;
      }

      // The layout id is spelled frame_edt_redeem_code while the field is frameEdtRedeemCode.
      // Searching the layouts for the field name will not find this id.
      id = R.id.frame_edt_redeem_code;
      FrameLayout frameEdtRedeemCode = ViewBindings.findChildViewById(rootView, id);
      if (frameEdtRedeemCode == null) {
        break missingId;
      }

      id = R.id.ivIconRedeem;
      ImageView ivIconRedeem = ViewBindings.findChildViewById(rootView, id);
      if (ivIconRedeem == null) {
        break missingId;
      }

      id = R.id.tvRedeemDesc;
      TextView tvRedeemDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvRedeemDesc == null) {
        break missingId;
      }

      id = R.id.tvRedeemTitle;
      // tvRedeemTitle must be a CustomTextView while tvRedeemDesc is a plain TextView. Swapping
      // either view's type in the layout makes its assignment fail with a ClassCastException.
      CustomTextView tvRedeemTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRedeemTitle == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout, or this cast throws even after all six lookups
      // succeed.
      return new FragmentRedeemVoucherBinding((ConstraintLayout) rootView, btnRedeem, edtRedeemCode,
          frameEdtRedeemCode, ivIconRedeem, tvRedeemDesc, tvRedeemTitle);
    }
    // Only the first gap is reported. If the layout lacks both ivIconRedeem and tvRedeemTitle, the
    // message names ivIconRedeem alone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
