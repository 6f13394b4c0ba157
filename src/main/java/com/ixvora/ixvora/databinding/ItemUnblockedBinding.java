/*
 * Holds typed references to the views of an unblocked-list item: photo, display name, age and
 * country text, an unblock text view, and the containers boxText and boxTextTitle. inflate creates
 * the layout and passes it to bind, and bind can also be called on a view inflated elsewhere. bind
 * looks up each child in order, throws on the first absent one, and only then constructs the
 * binding. boxItem comes from the root itself rather than a child lookup, so boxItem and getRoot
 * return the same LinearLayout.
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
import com.ixvora.ixvora.manager.CustomTextView;

public final class ItemUnblockedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomTextView ageText;

  @NonNull
  public final LinearLayout boxItem;

  @NonNull
  public final LinearLayout boxText;

  @NonNull
  public final RelativeLayout boxTextTitle;

  @NonNull
  public final CustomTextView btnUnblocked;

  @NonNull
  public final CustomTextView countryText;

  @NonNull
  public final CustomTextView displaynameText;

  @NonNull
  public final ImageView photoProfile;

  private ItemUnblockedBinding(@NonNull LinearLayout rootView, @NonNull CustomTextView ageText,
      @NonNull LinearLayout boxItem, @NonNull LinearLayout boxText,
      @NonNull RelativeLayout boxTextTitle, @NonNull CustomTextView btnUnblocked,
      @NonNull CustomTextView countryText, @NonNull CustomTextView displaynameText,
      @NonNull ImageView photoProfile) {
    this.rootView = rootView;
    this.ageText = ageText;
    this.boxItem = boxItem;
    this.boxText = boxText;
    this.boxTextTitle = boxTextTitle;
    this.btnUnblocked = btnUnblocked;
    this.countryText = countryText;
    this.displaynameText = displaynameText;
    this.photoProfile = photoProfile;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUnblockedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUnblockedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching happens through addView below, so
    // attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.item_unblocked, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUnblockedBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // ageText is searched first; if it and photoProfile are both absent, id still holds
      // R.id.ageText at the break and the message names ageText.
      id = R.id.ageText;
      CustomTextView ageText = ViewBindings.findChildViewById(rootView, id);
      if (ageText == null) {
        break missingId;
      }

      // boxItem is taken from rootView by a cast rather than a lookup, so it can never trigger the
      // missing-view error; a root that is not a LinearLayout fails here with ClassCastException
      // before boxText is searched.
      LinearLayout boxItem = (LinearLayout) rootView;

      id = R.id.boxText;
      LinearLayout boxText = ViewBindings.findChildViewById(rootView, id);
      if (boxText == null) {
        break missingId;
      }

      id = R.id.boxTextTitle;
      RelativeLayout boxTextTitle = ViewBindings.findChildViewById(rootView, id);
      if (boxTextTitle == null) {
        break missingId;
      }

      id = R.id.btnUnblocked;
      CustomTextView btnUnblocked = ViewBindings.findChildViewById(rootView, id);
      if (btnUnblocked == null) {
        break missingId;
      }

      id = R.id.countryText;
      CustomTextView countryText = ViewBindings.findChildViewById(rootView, id);
      if (countryText == null) {
        break missingId;
      }

      id = R.id.displaynameText;
      CustomTextView displaynameText = ViewBindings.findChildViewById(rootView, id);
      if (displaynameText == null) {
        break missingId;
      }

      id = R.id.photoProfile;
      ImageView photoProfile = ViewBindings.findChildViewById(rootView, id);
      if (photoProfile == null) {
        break missingId;
      }

      return new ItemUnblockedBinding((LinearLayout) rootView, ageText, boxItem, boxText,
          boxTextTitle, btnUnblocked, countryText, displaynameText, photoProfile);
    }
    // Reached only via a break; the resource name of the failed id goes into the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
