/*
 * Binds the views of the photo upload layout (R.layout.fragment_uploadphoto) to typed final fields
 * so callers can use them without looking each one up. The two inflate methods create the view
 * tree and pass its root to bind. bind finds each required child by id, in a fixed order, and
 * calls the private constructor only once every lookup has returned a view. If any lookup fails,
 * bind throws with that id's resource name. Most fields form four groups of six, numbered 1 to 6:
 * the upload buttons, the li containers, the photos and the progress bars.
 */
package com.ixvora.ixvora.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.joooonho.SelectableRoundedImageView;
import com.ixvora.ixvora.R;
import com.ixvora.ixvora.manager.ButtonPlus;

public final class FragmentUploadphotoBinding implements ViewBinding {
  /**
   * getRoot returns this field. It is the same view that bind received, cast to ConstraintLayout,
   * so the layout's top element must be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * ButtonPlus comes from the app's manager package. It is looked up under R.id.btnGotoFeedType
   * and is the first view bind checks.
   */
  @NonNull
  public final ButtonPlus btnGotoFeedType;

  /**
   * btnUpload1 to btnUpload6 come from the ids btnUpload_1 to btnUpload_6. The field names drop
   * the underscore, so search by the id when you edit the layout.
   */
  @NonNull
  public final ImageView btnUpload1;

  @NonNull
  public final ImageView btnUpload2;

  @NonNull
  public final ImageView btnUpload3;

  @NonNull
  public final ImageView btnUpload4;

  @NonNull
  public final ImageView btnUpload5;

  @NonNull
  public final ImageView btnUpload6;

  /**
   * li1 to li6 come from the ids li_1 to li_6. The same underscore-dropping rule applies.
   */
  @NonNull
  public final ConstraintLayout li1;

  @NonNull
  public final ConstraintLayout li2;

  @NonNull
  public final ConstraintLayout li3;

  @NonNull
  public final ConstraintLayout li4;

  @NonNull
  public final ConstraintLayout li5;

  @NonNull
  public final ConstraintLayout li6;

  @NonNull
  public final SelectableRoundedImageView mainImageBadge;

  /**
   * photo1 to photo6 come from the ids photo_1 to photo_6. mainImageBadge, declared just above,
   * uses its id unchanged.
   */
  @NonNull
  public final SelectableRoundedImageView photo1;

  @NonNull
  public final SelectableRoundedImageView photo2;

  @NonNull
  public final SelectableRoundedImageView photo3;

  @NonNull
  public final SelectableRoundedImageView photo4;

  @NonNull
  public final SelectableRoundedImageView photo5;

  @NonNull
  public final SelectableRoundedImageView photo6;

  /**
   * progress1 to progress6 use ids with no underscore, so here the field names and the ids match
   * exactly.
   */
  @NonNull
  public final ProgressBar progress1;

  @NonNull
  public final ProgressBar progress2;

  @NonNull
  public final ProgressBar progress3;

  @NonNull
  public final ProgressBar progress4;

  @NonNull
  public final ProgressBar progress5;

  @NonNull
  public final ProgressBar progress6;

  /**
   * This is the last view bind checks. If it is missing, every earlier lookup has already
   * succeeded.
   */
  @NonNull
  public final ConstraintLayout selectImageLayout;

  private FragmentUploadphotoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ButtonPlus btnGotoFeedType, @NonNull ImageView btnUpload1,
      @NonNull ImageView btnUpload2, @NonNull ImageView btnUpload3, @NonNull ImageView btnUpload4,
      @NonNull ImageView btnUpload5, @NonNull ImageView btnUpload6, @NonNull ConstraintLayout li1,
      @NonNull ConstraintLayout li2, @NonNull ConstraintLayout li3, @NonNull ConstraintLayout li4,
      @NonNull ConstraintLayout li5, @NonNull ConstraintLayout li6,
      @NonNull SelectableRoundedImageView mainImageBadge, @NonNull SelectableRoundedImageView photo1,
      @NonNull SelectableRoundedImageView photo2, @NonNull SelectableRoundedImageView photo3,
      @NonNull SelectableRoundedImageView photo4, @NonNull SelectableRoundedImageView photo5,
      @NonNull SelectableRoundedImageView photo6, @NonNull ProgressBar progress1,
      @NonNull ProgressBar progress2, @NonNull ProgressBar progress3, @NonNull ProgressBar progress4,
      @NonNull ProgressBar progress5, @NonNull ProgressBar progress6,
      @NonNull ConstraintLayout selectImageLayout) {
    this.rootView = rootView;
    this.btnGotoFeedType = btnGotoFeedType;
    this.btnUpload1 = btnUpload1;
    this.btnUpload2 = btnUpload2;
    this.btnUpload3 = btnUpload3;
    this.btnUpload4 = btnUpload4;
    this.btnUpload5 = btnUpload5;
    this.btnUpload6 = btnUpload6;
    this.li1 = li1;
    this.li2 = li2;
    this.li3 = li3;
    this.li4 = li4;
    this.li5 = li5;
    this.li6 = li6;
    this.mainImageBadge = mainImageBadge;
    this.photo1 = photo1;
    this.photo2 = photo2;
    this.photo3 = photo3;
    this.photo4 = photo4;
    this.photo5 = photo5;
    this.photo6 = photo6;
    this.progress1 = progress1;
    this.progress2 = progress2;
    this.progress3 = progress3;
    this.progress4 = progress4;
    this.progress5 = progress5;
    this.progress6 = progress6;
    this.selectImageLayout = selectImageLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUploadphotoBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUploadphotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed so the inflater can build layout params for the root. Attaching is always
    // left to the explicit addView below, so bind receives the layout's own root in both cases.
    View root = inflater.inflate(R.layout.fragment_uploadphoto, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUploadphotoBinding bind(@NonNull View rootView) {
    // This is set before each lookup, so when a lookup fails it still holds the id that was
    // missing.
    int id;
    // Any null lookup breaks out of this labeled block, which skips the constructor and lands on
    // the error code below. Because the checks run in a fixed order, only the first missing view
    // is reported.
    missingId: {
      id = R.id.btnGotoFeedType;
      // findChildViewById returns a generic type that is assigned to the declared class. A view of
      // another class under this id therefore fails here with a ClassCastException, not a null.
      ButtonPlus btnGotoFeedType = ViewBindings.findChildViewById(rootView, id);
      if (btnGotoFeedType == null) {
        break missingId;
      }

      id = R.id.btnUpload_1;
      ImageView btnUpload1 = ViewBindings.findChildViewById(rootView, id);
      if (btnUpload1 == null) {
        break missingId;
      }

      id = R.id.btnUpload_2;
      ImageView btnUpload2 = ViewBindings.findChildViewById(rootView, id);
      if (btnUpload2 == null) {
        break missingId;
      }

      id = R.id.btnUpload_3;
      ImageView btnUpload3 = ViewBindings.findChildViewById(rootView, id);
      if (btnUpload3 == null) {
        break missingId;
      }

      id = R.id.btnUpload_4;
      ImageView btnUpload4 = ViewBindings.findChildViewById(rootView, id);
      if (btnUpload4 == null) {
        break missingId;
      }

      id = R.id.btnUpload_5;
      ImageView btnUpload5 = ViewBindings.findChildViewById(rootView, id);
      if (btnUpload5 == null) {
        break missingId;
      }

      id = R.id.btnUpload_6;
      ImageView btnUpload6 = ViewBindings.findChildViewById(rootView, id);
      if (btnUpload6 == null) {
        break missingId;
      }

      id = R.id.li_1;
      ConstraintLayout li1 = ViewBindings.findChildViewById(rootView, id);
      if (li1 == null) {
        break missingId;
      }

      id = R.id.li_2;
      ConstraintLayout li2 = ViewBindings.findChildViewById(rootView, id);
      if (li2 == null) {
        break missingId;
      }

      id = R.id.li_3;
      ConstraintLayout li3 = ViewBindings.findChildViewById(rootView, id);
      if (li3 == null) {
        break missingId;
      }

      id = R.id.li_4;
      ConstraintLayout li4 = ViewBindings.findChildViewById(rootView, id);
      if (li4 == null) {
        break missingId;
      }

      id = R.id.li_5;
      ConstraintLayout li5 = ViewBindings.findChildViewById(rootView, id);
      if (li5 == null) {
        break missingId;
      }

      id = R.id.li_6;
      ConstraintLayout li6 = ViewBindings.findChildViewById(rootView, id);
      if (li6 == null) {
        break missingId;
      }

      id = R.id.mainImageBadge;
      SelectableRoundedImageView mainImageBadge = ViewBindings.findChildViewById(rootView, id);
      if (mainImageBadge == null) {
        break missingId;
      }

      id = R.id.photo_1;
      SelectableRoundedImageView photo1 = ViewBindings.findChildViewById(rootView, id);
      if (photo1 == null) {
        break missingId;
      }

      id = R.id.photo_2;
      SelectableRoundedImageView photo2 = ViewBindings.findChildViewById(rootView, id);
      if (photo2 == null) {
        break missingId;
      }

      id = R.id.photo_3;
      SelectableRoundedImageView photo3 = ViewBindings.findChildViewById(rootView, id);
      if (photo3 == null) {
        break missingId;
      }

      id = R.id.photo_4;
      SelectableRoundedImageView photo4 = ViewBindings.findChildViewById(rootView, id);
      if (photo4 == null) {
        break missingId;
      }

      id = R.id.photo_5;
      SelectableRoundedImageView photo5 = ViewBindings.findChildViewById(rootView, id);
      if (photo5 == null) {
        break missingId;
      }

      id = R.id.photo_6;
      SelectableRoundedImageView photo6 = ViewBindings.findChildViewById(rootView, id);
      if (photo6 == null) {
        break missingId;
      }

      id = R.id.progress1;
      ProgressBar progress1 = ViewBindings.findChildViewById(rootView, id);
      if (progress1 == null) {
        break missingId;
      }

      id = R.id.progress2;
      ProgressBar progress2 = ViewBindings.findChildViewById(rootView, id);
      if (progress2 == null) {
        break missingId;
      }

      id = R.id.progress3;
      ProgressBar progress3 = ViewBindings.findChildViewById(rootView, id);
      if (progress3 == null) {
        break missingId;
      }

      id = R.id.progress4;
      ProgressBar progress4 = ViewBindings.findChildViewById(rootView, id);
      if (progress4 == null) {
        break missingId;
      }

      id = R.id.progress5;
      ProgressBar progress5 = ViewBindings.findChildViewById(rootView, id);
      if (progress5 == null) {
        break missingId;
      }

      id = R.id.progress6;
      ProgressBar progress6 = ViewBindings.findChildViewById(rootView, id);
      if (progress6 == null) {
        break missingId;
      }

      id = R.id.selectImageLayout;
      ConstraintLayout selectImageLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectImageLayout == null) {
        break missingId;
      }

      // This cast throws a ClassCastException if the root passed in is not a ConstraintLayout.
      return new FragmentUploadphotoBinding((ConstraintLayout) rootView, btnGotoFeedType,
          btnUpload1, btnUpload2, btnUpload3, btnUpload4, btnUpload5, btnUpload6, li1, li2, li3,
          li4, li5, li6, mainImageBadge, photo1, photo2, photo3, photo4, photo5, photo6, progress1,
          progress2, progress3, progress4, progress5, progress6, selectImageLayout);
    }
    // For example, if photo_3 is absent, id still equals R.id.photo_3 here. getResourceName turns
    // it into a package:type/entry name ending in id/photo_3, which is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
