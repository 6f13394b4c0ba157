/*
 * Wraps the item_shop_vip_pager layout, holding a ViewPager, a CirclePageIndicator, a badge image
 * and two text views under a LinearLayout root. inflate builds the tree and passes it to bind,
 * which looks up the five children and throws an exception naming the first one missing. The
 * binding only stores references; nothing here links the indicator to the pager or fills the
 * pager.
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
import androidx.viewpager.widget.ViewPager;

import com.ixvora.ixvora.R;
import com.ixvora.ixvora.manager.CustomTextView;
import com.viewpagerindicator.CirclePageIndicator;

public final class ItemShopVipPagerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomTextView additionTextView;

  /**
   * Comes from the viewpagerindicator library. The view under R.id.indicator must be this class
   * for the lookup in bind to assign without ClassCastException.
   */
  @NonNull
  public final CirclePageIndicator indicator;

  @NonNull
  public final ImageView ixvoraPlusBadge;

  @NonNull
  public final CustomTextView tvTitle;

  @NonNull
  public final ViewPager viewPager;

  private ItemShopVipPagerBinding(@NonNull LinearLayout rootView,
      @NonNull CustomTextView additionTextView, @NonNull CirclePageIndicator indicator,
      @NonNull ImageView ixvoraPlusBadge, @NonNull CustomTextView tvTitle,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.additionTextView = additionTextView;
    this.indicator = indicator;
    this.ixvoraPlusBadge = ixvoraPlusBadge;
    this.tvTitle = tvTitle;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShopVipPagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShopVipPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater use the parent for layout params, while the
    // explicit addView below decides whether to attach. A true flag with a null parent throws.
    View root = inflater.inflate(R.layout.item_shop_vip_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShopVipPagerBinding bind(@NonNull View rootView) {
    // id keeps the view being looked up so a missing one can be named in the error
    int id;
    // Children are checked in declaration order. If the pager and indicator are both missing, id
    // still holds R.id.indicator at the break, so only the indicator is reported.
    missingId: {
      id = R.id.additionTextView;
      CustomTextView additionTextView = ViewBindings.findChildViewById(rootView, id);
      if (additionTextView == null) {
        break missingId;
      }

      id = R.id.indicator;
      CirclePageIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.ixvoraPlusBadge;
      ImageView ixvoraPlusBadge = ViewBindings.findChildViewById(rootView, id);
      if (ixvoraPlusBadge == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      CustomTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root cast comes last, so a missing child is reported before a wrong root type.
      return new ItemShopVipPagerBinding((LinearLayout) rootView, additionTextView, indicator,
          ixvoraPlusBadge, tvTitle, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
