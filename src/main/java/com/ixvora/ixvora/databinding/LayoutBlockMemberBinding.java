/*
 * Wraps the views of the layout_block_member resource so callers reach each child through a typed
 * final field instead of repeated lookups. Either inflate overload turns the layout into a View
 * and hands it to bind. bind looks up all twenty-five child IDs in a fixed order and only then
 * calls the private constructor, so every instance holds all of its views. The fields form seven
 * numbered groups of a RelativeLayout, an ImageView and a CustomTextView, plus two outer
 * RelativeLayouts, a ButtonPlus and a close ImageView. getRoot returns the top RelativeLayout
 * under which bind found them all.
 */
package com.ixvora.ixvora.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvora.ixvora.R;
import com.ixvora.ixvora.manager.ButtonPlus;
import com.ixvora.ixvora.manager.CustomTextView;

/**
 * Implementing ViewBinding lets code that accepts any binding call getRoot. Every field is final,
 * so an instance never changes after bind builds it.
 */
public final class LayoutBlockMemberBinding implements ViewBinding {
  /**
   * The inflated layout's top view, kept private and exposed only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Looked up under rootView by the ID of the same name; bind throws if it is absent, so this is
   * never null.
   */
  @NonNull
  public final RelativeLayout INCBlockLayout;

  @NonNull
  public final RelativeLayout INCalertOverBGBlock;

  @NonNull
  public final ButtonPlus blockBtnGo;

  /**
   * The resource IDs put an underscore before the digit, as in blockImg_1, while the field names
   * drop it; bind pairs each ID with its field.
   */
  @NonNull
  public final ImageView blockImg1;

  @NonNull
  public final ImageView blockImg2;

  @NonNull
  public final ImageView blockImg3;

  @NonNull
  public final ImageView blockImg4;

  @NonNull
  public final ImageView blockImg5;

  @NonNull
  public final ImageView blockImg6;

  @NonNull
  public final ImageView blockImg7;

  @NonNull
  public final RelativeLayout blockLayout1;

  @NonNull
  public final RelativeLayout blockLayout2;

  @NonNull
  public final RelativeLayout blockLayout3;

  @NonNull
  public final RelativeLayout blockLayout4;

  @NonNull
  public final RelativeLayout blockLayout5;

  @NonNull
  public final RelativeLayout blockLayout6;

  @NonNull
  public final RelativeLayout blockLayout7;

  /**
   * bind assigns this only after a non-null lookup. If the view with that ID is of another class,
   * the assignment fails with ClassCastException instead.
   */
  @NonNull
  public final CustomTextView blockText1;

  @NonNull
  public final CustomTextView blockText2;

  @NonNull
  public final CustomTextView blockText3;

  @NonNull
  public final CustomTextView blockText4;

  @NonNull
  public final CustomTextView blockText5;

  @NonNull
  public final CustomTextView blockText6;

  @NonNull
  public final CustomTextView blockText7;

  /**
   * The last view bind searches for, so its absence is reported only after every other view was
   * found.
   */
  @NonNull
  public final ImageView closeBlock;

  private LayoutBlockMemberBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout INCBlockLayout, @NonNull RelativeLayout INCalertOverBGBlock,
      @NonNull ButtonPlus blockBtnGo, @NonNull ImageView blockImg1, @NonNull ImageView blockImg2,
      @NonNull ImageView blockImg3, @NonNull ImageView blockImg4, @NonNull ImageView blockImg5,
      @NonNull ImageView blockImg6, @NonNull ImageView blockImg7,
      @NonNull RelativeLayout blockLayout1, @NonNull RelativeLayout blockLayout2,
      @NonNull RelativeLayout blockLayout3, @NonNull RelativeLayout blockLayout4,
      @NonNull RelativeLayout blockLayout5, @NonNull RelativeLayout blockLayout6,
      @NonNull RelativeLayout blockLayout7, @NonNull CustomTextView blockText1,
      @NonNull CustomTextView blockText2, @NonNull CustomTextView blockText3,
      @NonNull CustomTextView blockText4, @NonNull CustomTextView blockText5,
      @NonNull CustomTextView blockText6, @NonNull CustomTextView blockText7,
      @NonNull ImageView closeBlock) {
    this.rootView = rootView;
    this.INCBlockLayout = INCBlockLayout;
    this.INCalertOverBGBlock = INCalertOverBGBlock;
    this.blockBtnGo = blockBtnGo;
    this.blockImg1 = blockImg1;
    this.blockImg2 = blockImg2;
    this.blockImg3 = blockImg3;
    this.blockImg4 = blockImg4;
    this.blockImg5 = blockImg5;
    this.blockImg6 = blockImg6;
    this.blockImg7 = blockImg7;
    this.blockLayout1 = blockLayout1;
    this.blockLayout2 = blockLayout2;
    this.blockLayout3 = blockLayout3;
    this.blockLayout4 = blockLayout4;
    this.blockLayout5 = blockLayout5;
    this.blockLayout6 = blockLayout6;
    this.blockLayout7 = blockLayout7;
    this.blockText1 = blockText1;
    this.blockText2 = blockText2;
    this.blockText3 = blockText3;
    this.blockText4 = blockText4;
    this.blockText5 = blockText5;
    this.blockText6 = blockText6;
    this.blockText7 = blockText7;
    this.closeBlock = closeBlock;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same RelativeLayout that bind cast from its argument.
    return rootView;
  }

  /**
   * Inflates with no parent, so the root tag's layout params are not resolved against any
   * container and the view is left unattached for the caller to place.
   */
  @NonNull
  public static LayoutBlockMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBlockMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false: with true, LayoutInflater.inflate would return
    // parent instead of the new layout, and bind would then search the wrong view. Passing parent
    // still lets the root's layout params be built for that container.
    View root = inflater.inflate(R.layout.layout_block_member, parent, false);
    // Attaching by hand after inflation keeps the binding's root equal to the child that was added
    // to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Builds a binding around a view already inflated from this layout. The argument must be a
   * RelativeLayout, since the last step casts it.
   */
  @NonNull
  public static LayoutBlockMemberBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the ID searched for last, so when a lookup fails and the labeled block is
    // left with break, the code after it names exactly the view that was missing. Lookups stop at
    // the first absent view: if blockImg_4 is missing, blockImg_5 and everything after it are
    // never searched.
    missingId: {
      id = R.id.INCBlockLayout;
      // findChildViewById returns null when no view beneath rootView has the ID. Its generic
      // return type makes the assignment an unchecked cast, so a view of the wrong class fails
      // with ClassCastException rather than null.
      RelativeLayout INCBlockLayout = ViewBindings.findChildViewById(rootView, id);
      if (INCBlockLayout == null) {
        break missingId;
      }

      id = R.id.INCalertOverBGBlock;
      RelativeLayout INCalertOverBGBlock = ViewBindings.findChildViewById(rootView, id);
      if (INCalertOverBGBlock == null) {
        break missingId;
      }

      id = R.id.blockBtnGo;
      ButtonPlus blockBtnGo = ViewBindings.findChildViewById(rootView, id);
      if (blockBtnGo == null) {
        break missingId;
      }

      // From here the numbered IDs are checked in three passes: all images, then all layouts, then
      // all texts, each from 1 to 7.
      id = R.id.blockImg_1;
      ImageView blockImg1 = ViewBindings.findChildViewById(rootView, id);
      if (blockImg1 == null) {
        break missingId;
      }

      id = R.id.blockImg_2;
      ImageView blockImg2 = ViewBindings.findChildViewById(rootView, id);
      if (blockImg2 == null) {
        break missingId;
      }

      id = R.id.blockImg_3;
      ImageView blockImg3 = ViewBindings.findChildViewById(rootView, id);
      if (blockImg3 == null) {
        break missingId;
      }

      id = R.id.blockImg_4;
      ImageView blockImg4 = ViewBindings.findChildViewById(rootView, id);
      if (blockImg4 == null) {
        break missingId;
      }

      id = R.id.blockImg_5;
      ImageView blockImg5 = ViewBindings.findChildViewById(rootView, id);
      if (blockImg5 == null) {
        break missingId;
      }

      id = R.id.blockImg_6;
      ImageView blockImg6 = ViewBindings.findChildViewById(rootView, id);
      if (blockImg6 == null) {
        break missingId;
      }

      id = R.id.blockImg_7;
      ImageView blockImg7 = ViewBindings.findChildViewById(rootView, id);
      if (blockImg7 == null) {
        break missingId;
      }

      id = R.id.blockLayout_1;
      RelativeLayout blockLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (blockLayout1 == null) {
        break missingId;
      }

      id = R.id.blockLayout_2;
      RelativeLayout blockLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (blockLayout2 == null) {
        break missingId;
      }

      id = R.id.blockLayout_3;
      RelativeLayout blockLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (blockLayout3 == null) {
        break missingId;
      }

      id = R.id.blockLayout_4;
      RelativeLayout blockLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (blockLayout4 == null) {
        break missingId;
      }

      id = R.id.blockLayout_5;
      RelativeLayout blockLayout5 = ViewBindings.findChildViewById(rootView, id);
      if (blockLayout5 == null) {
        break missingId;
      }

      id = R.id.blockLayout_6;
      RelativeLayout blockLayout6 = ViewBindings.findChildViewById(rootView, id);
      if (blockLayout6 == null) {
        break missingId;
      }

      id = R.id.blockLayout_7;
      RelativeLayout blockLayout7 = ViewBindings.findChildViewById(rootView, id);
      if (blockLayout7 == null) {
        break missingId;
      }

      id = R.id.blockText_1;
      CustomTextView blockText1 = ViewBindings.findChildViewById(rootView, id);
      if (blockText1 == null) {
        break missingId;
      }

      id = R.id.blockText_2;
      CustomTextView blockText2 = ViewBindings.findChildViewById(rootView, id);
      if (blockText2 == null) {
        break missingId;
      }

      id = R.id.blockText_3;
      CustomTextView blockText3 = ViewBindings.findChildViewById(rootView, id);
      if (blockText3 == null) {
        break missingId;
      }

      id = R.id.blockText_4;
      CustomTextView blockText4 = ViewBindings.findChildViewById(rootView, id);
      if (blockText4 == null) {
        break missingId;
      }

      id = R.id.blockText_5;
      CustomTextView blockText5 = ViewBindings.findChildViewById(rootView, id);
      if (blockText5 == null) {
        break missingId;
      }

      id = R.id.blockText_6;
      CustomTextView blockText6 = ViewBindings.findChildViewById(rootView, id);
      if (blockText6 == null) {
        break missingId;
      }

      id = R.id.blockText_7;
      CustomTextView blockText7 = ViewBindings.findChildViewById(rootView, id);
      if (blockText7 == null) {
        break missingId;
      }

      id = R.id.closeBlock;
      ImageView closeBlock = ViewBindings.findChildViewById(rootView, id);
      if (closeBlock == null) {
        break missingId;
      }

      // Reached only when all twenty-five lookups succeed. The cast makes rootView's own class
      // part of the contract: a root that is not a RelativeLayout throws ClassCastException here
      // even though every child was found.
      return new LayoutBlockMemberBinding((RelativeLayout) rootView, INCBlockLayout,
          INCalertOverBGBlock, blockBtnGo, blockImg1, blockImg2, blockImg3, blockImg4, blockImg5,
          blockImg6, blockImg7, blockLayout1, blockLayout2, blockLayout3, blockLayout4, blockLayout5,
          blockLayout6, blockLayout7, blockText1, blockText2, blockText3, blockText4, blockText5,
          blockText6, blockText7, closeBlock);
    }
    // Reached only through a break. getResourceName turns the integer ID into its
    // package:type/name form for the message, for example a name ending in id/closeBlock.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout that lacks a required view fails here, when bind runs, instead of leaving a null
    // field for later code to trip over.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
