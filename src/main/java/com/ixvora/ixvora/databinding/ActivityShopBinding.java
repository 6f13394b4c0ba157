/*
 * Binds the activity_shop layout to thirteen public view fields. inflate builds the tree and
 * passes its root to bind, which looks up twelve children by id in a fixed order and takes the
 * thirteenth, masterRelative, from the root itself. The private constructor is called only when
 * every lookup succeeds, so each field of a returned binding holds a view. The first failed lookup
 * ends bind with a NullPointerException naming that id.
 */
package com.ixvora.ixvora.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.ixvora.ixvora.R;
import com.ixvora.ixvora.manager.ButtonPlus;
import com.ixvora.ixvora.manager.CustomTextView;

public final class ActivityShopBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton backBtn;

  @NonNull
  public final ConstraintLayout boxShopType;

  @NonNull
  public final ButtonPlus btnCoin;

  @NonNull
  public final ConstraintLayout btnVip;

  @NonNull
  public final CustomTextView coinBalance;

  @NonNull
  public final ImageView ixvoraPlusBadgeImageView;

  @NonNull
  public final CustomTextView ixvoraPlusButtonTextView;

  /**
   * Holds the same object as rootView. bind fills it from the root, not from an id lookup.
   */
  @NonNull
  public final RelativeLayout masterRelative;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvExplainVipIsNotSubscribe;

  @NonNull
  public final CustomTextView tvToolBarTitle;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Private: bind is the only caller, and it passes views already checked for null, in this
   * parameter order.
   */
  private ActivityShopBinding(@NonNull RelativeLayout rootView, @NonNull ImageButton backBtn,
      @NonNull ConstraintLayout boxShopType, @NonNull ButtonPlus btnCoin,
      @NonNull ConstraintLayout btnVip, @NonNull CustomTextView coinBalance,
      @NonNull ImageView ixvoraPlusBadgeImageView, @NonNull CustomTextView ixvoraPlusButtonTextView,
      @NonNull RelativeLayout masterRelative, @NonNull TabLayout tabLayout, @NonNull Toolbar toolbar,
      @NonNull TextView tvExplainVipIsNotSubscribe, @NonNull CustomTextView tvToolBarTitle,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.boxShopType = boxShopType;
    this.btnCoin = btnCoin;
    this.btnVip = btnVip;
    this.coinBalance = coinBalance;
    this.ixvoraPlusBadgeImageView = ixvoraPlusBadgeImageView;
    this.ixvoraPlusButtonTextView = ixvoraPlusButtonTextView;
    this.masterRelative = masterRelative;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.tvExplainVipIsNotSubscribe = tvExplainVipIsNotSubscribe;
    this.tvToolBarTitle = tvToolBarTitle;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so that it returns the layout's own root, which bind
    // needs, while a non-null parent still provides layout parameters. With attachToParent true
    // the view is added here, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_shop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShopBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id, then breaks out of this labeled block on null, skipping
    // every later lookup. The code after the block turns the stored id into the error message.
    missingId: {
      id = R.id.backBtn;
      ImageButton backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.boxShopType;
      ConstraintLayout boxShopType = ViewBindings.findChildViewById(rootView, id);
      if (boxShopType == null) {
        break missingId;
      }

      id = R.id.btnCoin;
      ButtonPlus btnCoin = ViewBindings.findChildViewById(rootView, id);
      if (btnCoin == null) {
        break missingId;
      }

      id = R.id.btnVip;
      ConstraintLayout btnVip = ViewBindings.findChildViewById(rootView, id);
      if (btnVip == null) {
        break missingId;
      }

      id = R.id.coinBalance;
      CustomTextView coinBalance = ViewBindings.findChildViewById(rootView, id);
      if (coinBalance == null) {
        break missingId;
      }

      id = R.id.ixvoraPlusBadgeImageView;
      ImageView ixvoraPlusBadgeImageView = ViewBindings.findChildViewById(rootView, id);
      if (ixvoraPlusBadgeImageView == null) {
        break missingId;
      }

      id = R.id.ixvoraPlusButtonTextView;
      CustomTextView ixvoraPlusButtonTextView = ViewBindings.findChildViewById(rootView, id);
      if (ixvoraPlusButtonTextView == null) {
        break missingId;
      }

      // This step sits among the lookups but does not use id, so a failure here surfaces as a
      // ClassCastException rather than the missing-view message.
      RelativeLayout masterRelative = (RelativeLayout) rootView;

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvExplainVipIsNotSubscribe;
      // The lookup's generic type comes from this declaration as TextView. If the view under this
      // id has an incompatible type, the assignment fails with ClassCastException instead of
      // returning null.
      TextView tvExplainVipIsNotSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (tvExplainVipIsNotSubscribe == null) {
        break missingId;
      }

      id = R.id.tvToolBarTitle;
      CustomTextView tvToolBarTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvToolBarTitle == null) {
        break missingId;
      }

      // This is the last of the twelve lookups, so reaching the constructor below means none of
      // them returned null.
      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new ActivityShopBinding((RelativeLayout) rootView, backBtn, boxShopType, btnCoin,
          btnVip, coinBalance, ixvoraPlusBadgeImageView, ixvoraPlusButtonTextView, masterRelative,
          tabLayout, toolbar, tvExplainVipIsNotSubscribe, tvToolBarTitle, viewPager);
    }
    // Example: if tabLayout is missing, id is R.id.tabLayout and the message becomes "Missing
    // required view with ID: " plus the package:id/tabLayout name. toolbar,
    // tvExplainVipIsNotSubscribe, tvToolBarTitle and viewPager are then never searched for.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
