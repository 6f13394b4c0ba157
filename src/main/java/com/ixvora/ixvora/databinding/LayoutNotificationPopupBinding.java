/*
 * Binds a layout whose RelativeLayout root holds one CustomTextView. The root is exposed both
 * through getRoot() and as notiLayout, and the text view as notiTxt. bind casts the root first and
 * then looks up notiTxt, throwing a NullPointerException with its resource name if it is absent.
 */
package com.ixvora.ixvora.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvora.ixvora.R;
import com.ixvora.ixvora.manager.CustomTextView;

public final class LayoutNotificationPopupBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView, taken from the root rather than by id.
   */
  @NonNull
  public final RelativeLayout notiLayout;

  @NonNull
  public final CustomTextView notiTxt;

  private LayoutNotificationPopupBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout notiLayout, @NonNull CustomTextView notiTxt) {
    this.rootView = rootView;
    this.notiLayout = notiLayout;
    this.notiTxt = notiTxt;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNotificationPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNotificationPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached; a null parent is acceptable only with attachToParent false,
    // otherwise addView throws.
    View root = inflater.inflate(R.layout.layout_notification_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNotificationPopupBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      // The cast runs before the lookup, so a root of the wrong type throws ClassCastException
      // before notiTxt is checked.
      RelativeLayout notiLayout = (RelativeLayout) rootView;

      id = R.id.notiTxt;
      CustomTextView notiTxt = ViewBindings.findChildViewById(rootView, id);
      if (notiTxt == null) {
        break missingId;
      }

      // Reached only when notiTxt was found; the root is passed twice, once for each field that
      // refers to it.
      return new LayoutNotificationPopupBinding((RelativeLayout) rootView, notiLayout, notiTxt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
