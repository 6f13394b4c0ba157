/*
 * Binds the fragment_main_my_profile_setting layout to typed fields. inflate() builds the view
 * tree from that layout and passes its top view to bind(). bind() looks up each required child by
 * id and hands them all to the private constructor. The result holds the root LinearLayout plus 47
 * public final view references, so callers read views directly instead of searching for them.
 * bind() can also be called on its own for a view inflated elsewhere, as long as it carries the
 * same ids. A missing id ends binding with an exception naming that id, so a half-filled binding
 * is never returned.
 */
package com.ixvora.ixvora.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.appyvet.rangebar.RangeBar;
import com.ixvora.ixvora.R;
import com.ixvora.ixvora.manager.ButtonPlus;
import com.ixvora.ixvora.manager.CustomTextView;
import com.kyleduo.switchbutton.SwitchButton;

/**
 * Instances come only from bind(), since the constructor is private. Every field is final and set
 * once, so a binding never changes which views it points to.
 */
public final class FragmentMainMyProfileSettingBinding implements ViewBinding {
  /**
   * Kept private and typed as LinearLayout so getRoot() can return the narrower type instead of
   * plain View.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Fields, constructor parameters, assignments and lookups all appear in the same order, sorted
   * by id name. A new view needs an entry in each of those four places.
   */
  @NonNull
  public final CustomTextView age;

  @NonNull
  public final LinearLayout blockedLayout;

  @NonNull
  public final LinearLayout boxAge;

  @NonNull
  public final LinearLayout boxFollowUs;

  @NonNull
  public final LinearLayout boxFollowing;

  @NonNull
  public final LinearLayout boxGender;

  @NonNull
  public final LinearLayout boxLocation;

  @NonNull
  public final LinearLayout boxMessage;

  @NonNull
  public final LinearLayout boxTextLocation;

  @NonNull
  public final LinearLayout boxVisitor;

  /**
   * Typed ButtonPlus, as is btnLogout. findChildViewById is generic, so if the layout puts a
   * different view class at this id, the mismatch shows up as a ClassCastException at the
   * assignment in bind() rather than as a null.
   */
  @NonNull
  public final ButtonPlus btnCancelmember;

  @NonNull
  public final ButtonPlus btnLogout;

  @NonNull
  public final CustomTextView contact;

  @NonNull
  public final CustomTextView followUs;

  @NonNull
  public final CustomTextView following;

  @NonNull
  public final CustomTextView gender;

  @NonNull
  public final LinearLayout genderLayout;

  @NonNull
  public final CustomTextView help;

  @NonNull
  public final LinearLayout helpLayout;

  @NonNull
  public final ImageView ivBlockedNext;

  @NonNull
  public final ImageView ivFacebook;

  @NonNull
  public final ImageView ivHelpNext;

  @NonNull
  public final ImageView ivInstagram;

  @NonNull
  public final ImageView ivLine;

  @NonNull
  public final ImageView ivPoNext;

  @NonNull
  public final ImageView ivTermNext;

  @NonNull
  public final ImageView ivTwitter;

  @NonNull
  public final CustomTextView location1;

  @NonNull
  public final CustomTextView location2;

  @NonNull
  public final ConstraintLayout lpAge;

  @NonNull
  public final CustomTextView message;

  @NonNull
  public final CustomTextView notification;

  @NonNull
  public final CustomTextView privacy;

  @NonNull
  public final LinearLayout privacyLayout;

  @NonNull
  public final CustomTextView privacyPo;

  /**
   * RangeBar from the com.appyvet.rangebar library. Binding only fetches it and sets no range or
   * listener, so its starting values come from the layout.
   */
  @NonNull
  public final RangeBar rbAge;

  @NonNull
  public final CustomTextView selectAllAgeButton;

  @NonNull
  public final ScrollView svRegister;

  /**
   * The four SwitchButton fields come from the com.kyleduo.switchbutton library. bind() only
   * locates them, so their checked state is whatever the layout or later caller code sets.
   */
  @NonNull
  public final SwitchButton switchChat;

  @NonNull
  public final SwitchButton switchFollow;

  @NonNull
  public final SwitchButton switchLocation;

  @NonNull
  public final SwitchButton switchVisitor;

  @NonNull
  public final CustomTextView term;

  @NonNull
  public final LinearLayout termsLayout;

  @NonNull
  public final CustomTextView textAge;

  @NonNull
  public final CustomTextView tvBlocked;

  @NonNull
  public final CustomTextView visitor;

  private FragmentMainMyProfileSettingBinding(@NonNull LinearLayout rootView,
      @NonNull CustomTextView age, @NonNull LinearLayout blockedLayout,
      @NonNull LinearLayout boxAge, @NonNull LinearLayout boxFollowUs,
      @NonNull LinearLayout boxFollowing, @NonNull LinearLayout boxGender,
      @NonNull LinearLayout boxLocation, @NonNull LinearLayout boxMessage,
      @NonNull LinearLayout boxTextLocation, @NonNull LinearLayout boxVisitor,
      @NonNull ButtonPlus btnCancelmember, @NonNull ButtonPlus btnLogout,
      @NonNull CustomTextView contact, @NonNull CustomTextView followUs,
      @NonNull CustomTextView following, @NonNull CustomTextView gender,
      @NonNull LinearLayout genderLayout, @NonNull CustomTextView help,
      @NonNull LinearLayout helpLayout, @NonNull ImageView ivBlockedNext,
      @NonNull ImageView ivFacebook, @NonNull ImageView ivHelpNext,
      @NonNull ImageView ivInstagram, @NonNull ImageView ivLine, @NonNull ImageView ivPoNext,
      @NonNull ImageView ivTermNext, @NonNull ImageView ivTwitter,
      @NonNull CustomTextView location1, @NonNull CustomTextView location2,
      @NonNull ConstraintLayout lpAge, @NonNull CustomTextView message,
      @NonNull CustomTextView notification, @NonNull CustomTextView privacy,
      @NonNull LinearLayout privacyLayout, @NonNull CustomTextView privacyPo,
      @NonNull RangeBar rbAge, @NonNull CustomTextView selectAllAgeButton,
      @NonNull ScrollView svRegister, @NonNull SwitchButton switchChat,
      @NonNull SwitchButton switchFollow, @NonNull SwitchButton switchLocation,
      @NonNull SwitchButton switchVisitor, @NonNull CustomTextView term,
      @NonNull LinearLayout termsLayout, @NonNull CustomTextView textAge,
      @NonNull CustomTextView tvBlocked, @NonNull CustomTextView visitor) {
    this.rootView = rootView;
    this.age = age;
    this.blockedLayout = blockedLayout;
    this.boxAge = boxAge;
    this.boxFollowUs = boxFollowUs;
    this.boxFollowing = boxFollowing;
    this.boxGender = boxGender;
    this.boxLocation = boxLocation;
    this.boxMessage = boxMessage;
    this.boxTextLocation = boxTextLocation;
    this.boxVisitor = boxVisitor;
    this.btnCancelmember = btnCancelmember;
    this.btnLogout = btnLogout;
    this.contact = contact;
    this.followUs = followUs;
    this.following = following;
    this.gender = gender;
    this.genderLayout = genderLayout;
    this.help = help;
    this.helpLayout = helpLayout;
    this.ivBlockedNext = ivBlockedNext;
    this.ivFacebook = ivFacebook;
    this.ivHelpNext = ivHelpNext;
    this.ivInstagram = ivInstagram;
    this.ivLine = ivLine;
    this.ivPoNext = ivPoNext;
    this.ivTermNext = ivTermNext;
    this.ivTwitter = ivTwitter;
    this.location1 = location1;
    this.location2 = location2;
    this.lpAge = lpAge;
    this.message = message;
    this.notification = notification;
    this.privacy = privacy;
    this.privacyLayout = privacyLayout;
    this.privacyPo = privacyPo;
    this.rbAge = rbAge;
    this.selectAllAgeButton = selectAllAgeButton;
    this.svRegister = svRegister;
    this.switchChat = switchChat;
    this.switchFollow = switchFollow;
    this.switchLocation = switchLocation;
    this.switchVisitor = switchVisitor;
    this.term = term;
    this.termsLayout = termsLayout;
    this.textAge = textAge;
    this.tvBlocked = tvBlocked;
    this.visitor = visitor;
  }

  /**
   * Returns the same object bind() received, narrowed to LinearLayout. This still satisfies
   * ViewBinding's getRoot() through a covariant return type.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a parent and is attached
   * nowhere. The caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static FragmentMainMyProfileSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainMyProfileSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed here. With true, LayoutInflater would return the parent instead of
    // the layout's own top view, and bind() would then search and cast the wrong view. The parent,
    // if given, still supplies layout params for the root.
    View root = inflater.inflate(R.layout.fragment_main_my_profile_setting, parent, false);
    // Passing attachToParent as true with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      // Attaching by hand after inflation gives the same hierarchy as letting the inflater attach,
      // while root still refers to the layout's own top view.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up ids in a fixed order and stops at the first one not found; views found before it are
   * dropped. Example: if age and blockedLayout exist but boxAge does not, id holds R.id.boxAge
   * when the break runs. The exception then names boxAge, and the remaining 44 ids are never
   * checked.
   */
  @NonNull
  public static FragmentMainMyProfileSettingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the missing view.
    int id;
    // A labeled block lets each failed lookup jump past the return to the shared error code with a
    // single break, instead of repeating the throw for every view. Only a full set of non-null
    // views reaches the constructor call.
    missingId: {
      id = R.id.age;
      // findChildViewById returns null when no view under rootView has this id, which is what each
      // null check below relies on.
      CustomTextView age = ViewBindings.findChildViewById(rootView, id);
      if (age == null) {
        break missingId;
      }

      id = R.id.blockedLayout;
      LinearLayout blockedLayout = ViewBindings.findChildViewById(rootView, id);
      if (blockedLayout == null) {
        break missingId;
      }

      id = R.id.boxAge;
      LinearLayout boxAge = ViewBindings.findChildViewById(rootView, id);
      if (boxAge == null) {
        break missingId;
      }

      id = R.id.boxFollowUs;
      LinearLayout boxFollowUs = ViewBindings.findChildViewById(rootView, id);
      if (boxFollowUs == null) {
        break missingId;
      }

      id = R.id.boxFollowing;
      LinearLayout boxFollowing = ViewBindings.findChildViewById(rootView, id);
      if (boxFollowing == null) {
        break missingId;
      }

      id = R.id.boxGender;
      LinearLayout boxGender = ViewBindings.findChildViewById(rootView, id);
      if (boxGender == null) {
        break missingId;
      }

      id = R.id.boxLocation;
      LinearLayout boxLocation = ViewBindings.findChildViewById(rootView, id);
      if (boxLocation == null) {
        break missingId;
      }

      id = R.id.boxMessage;
      LinearLayout boxMessage = ViewBindings.findChildViewById(rootView, id);
      if (boxMessage == null) {
        break missingId;
      }

      id = R.id.boxTextLocation;
      LinearLayout boxTextLocation = ViewBindings.findChildViewById(rootView, id);
      if (boxTextLocation == null) {
        break missingId;
      }

      id = R.id.boxVisitor;
      LinearLayout boxVisitor = ViewBindings.findChildViewById(rootView, id);
      if (boxVisitor == null) {
        break missingId;
      }

      id = R.id.btnCancelmember;
      ButtonPlus btnCancelmember = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelmember == null) {
        break missingId;
      }

      id = R.id.btnLogout;
      ButtonPlus btnLogout = ViewBindings.findChildViewById(rootView, id);
      if (btnLogout == null) {
        break missingId;
      }

      id = R.id.contact;
      CustomTextView contact = ViewBindings.findChildViewById(rootView, id);
      if (contact == null) {
        break missingId;
      }

      id = R.id.followUs;
      CustomTextView followUs = ViewBindings.findChildViewById(rootView, id);
      if (followUs == null) {
        break missingId;
      }

      id = R.id.following;
      CustomTextView following = ViewBindings.findChildViewById(rootView, id);
      if (following == null) {
        break missingId;
      }

      id = R.id.gender;
      CustomTextView gender = ViewBindings.findChildViewById(rootView, id);
      if (gender == null) {
        break missingId;
      }

      id = R.id.genderLayout;
      LinearLayout genderLayout = ViewBindings.findChildViewById(rootView, id);
      if (genderLayout == null) {
        break missingId;
      }

      id = R.id.help;
      CustomTextView help = ViewBindings.findChildViewById(rootView, id);
      if (help == null) {
        break missingId;
      }

      id = R.id.helpLayout;
      LinearLayout helpLayout = ViewBindings.findChildViewById(rootView, id);
      if (helpLayout == null) {
        break missingId;
      }

      id = R.id.ivBlockedNext;
      ImageView ivBlockedNext = ViewBindings.findChildViewById(rootView, id);
      if (ivBlockedNext == null) {
        break missingId;
      }

      id = R.id.ivFacebook;
      ImageView ivFacebook = ViewBindings.findChildViewById(rootView, id);
      if (ivFacebook == null) {
        break missingId;
      }

      id = R.id.ivHelpNext;
      ImageView ivHelpNext = ViewBindings.findChildViewById(rootView, id);
      if (ivHelpNext == null) {
        break missingId;
      }

      id = R.id.ivInstagram;
      ImageView ivInstagram = ViewBindings.findChildViewById(rootView, id);
      if (ivInstagram == null) {
        break missingId;
      }

      id = R.id.ivLine;
      ImageView ivLine = ViewBindings.findChildViewById(rootView, id);
      if (ivLine == null) {
        break missingId;
      }

      id = R.id.ivPoNext;
      ImageView ivPoNext = ViewBindings.findChildViewById(rootView, id);
      if (ivPoNext == null) {
        break missingId;
      }

      id = R.id.ivTermNext;
      ImageView ivTermNext = ViewBindings.findChildViewById(rootView, id);
      if (ivTermNext == null) {
        break missingId;
      }

      id = R.id.ivTwitter;
      ImageView ivTwitter = ViewBindings.findChildViewById(rootView, id);
      if (ivTwitter == null) {
        break missingId;
      }

      id = R.id.location1;
      CustomTextView location1 = ViewBindings.findChildViewById(rootView, id);
      if (location1 == null) {
        break missingId;
      }

      id = R.id.location2;
      CustomTextView location2 = ViewBindings.findChildViewById(rootView, id);
      if (location2 == null) {
        break missingId;
      }

      // lpAge is the only ConstraintLayout in the binding. Its declared class must match the view
      // at R.id.lpAge or the assignment throws.
      id = R.id.lpAge;
      ConstraintLayout lpAge = ViewBindings.findChildViewById(rootView, id);
      if (lpAge == null) {
        break missingId;
      }

      id = R.id.message;
      CustomTextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.notification;
      CustomTextView notification = ViewBindings.findChildViewById(rootView, id);
      if (notification == null) {
        break missingId;
      }

      id = R.id.privacy;
      CustomTextView privacy = ViewBindings.findChildViewById(rootView, id);
      if (privacy == null) {
        break missingId;
      }

      id = R.id.privacyLayout;
      LinearLayout privacyLayout = ViewBindings.findChildViewById(rootView, id);
      if (privacyLayout == null) {
        break missingId;
      }

      id = R.id.privacyPo;
      CustomTextView privacyPo = ViewBindings.findChildViewById(rootView, id);
      if (privacyPo == null) {
        break missingId;
      }

      id = R.id.rbAge;
      RangeBar rbAge = ViewBindings.findChildViewById(rootView, id);
      if (rbAge == null) {
        break missingId;
      }

      id = R.id.selectAllAgeButton;
      CustomTextView selectAllAgeButton = ViewBindings.findChildViewById(rootView, id);
      if (selectAllAgeButton == null) {
        break missingId;
      }

      id = R.id.svRegister;
      ScrollView svRegister = ViewBindings.findChildViewById(rootView, id);
      if (svRegister == null) {
        break missingId;
      }

      id = R.id.switchChat;
      SwitchButton switchChat = ViewBindings.findChildViewById(rootView, id);
      if (switchChat == null) {
        break missingId;
      }

      id = R.id.switchFollow;
      SwitchButton switchFollow = ViewBindings.findChildViewById(rootView, id);
      if (switchFollow == null) {
        break missingId;
      }

      id = R.id.switchLocation;
      SwitchButton switchLocation = ViewBindings.findChildViewById(rootView, id);
      if (switchLocation == null) {
        break missingId;
      }

      id = R.id.switchVisitor;
      SwitchButton switchVisitor = ViewBindings.findChildViewById(rootView, id);
      if (switchVisitor == null) {
        break missingId;
      }

      id = R.id.term;
      CustomTextView term = ViewBindings.findChildViewById(rootView, id);
      if (term == null) {
        break missingId;
      }

      id = R.id.termsLayout;
      LinearLayout termsLayout = ViewBindings.findChildViewById(rootView, id);
      if (termsLayout == null) {
        break missingId;
      }

      id = R.id.textAge;
      CustomTextView textAge = ViewBindings.findChildViewById(rootView, id);
      if (textAge == null) {
        break missingId;
      }

      id = R.id.tvBlocked;
      CustomTextView tvBlocked = ViewBindings.findChildViewById(rootView, id);
      if (tvBlocked == null) {
        break missingId;
      }

      // This is the last lookup; getting past this check means all 47 views were found.
      id = R.id.visitor;
      CustomTextView visitor = ViewBindings.findChildViewById(rootView, id);
      if (visitor == null) {
        break missingId;
      }

      // rootView is cast only here, after every child lookup succeeded. A layout whose top view is
      // not a LinearLayout therefore fails with a ClassCastException, not the missing-id error.
      return new FragmentMainMyProfileSettingBinding((LinearLayout) rootView, age, blockedLayout,
          boxAge, boxFollowUs, boxFollowing, boxGender, boxLocation, boxMessage, boxTextLocation,
          boxVisitor, btnCancelmember, btnLogout, contact, followUs, following, gender,
          genderLayout, help, helpLayout, ivBlockedNext, ivFacebook, ivHelpNext, ivInstagram, ivLine,
          ivPoNext, ivTermNext, ivTwitter, location1, location2, lpAge, message, notification,
          privacy, privacyLayout, privacyPo, rbAge, selectAllAgeButton, svRegister, switchChat,
          switchFollow, switchLocation, switchVisitor, term, termsLayout, textAge, tvBlocked,
          visitor);
    }
    // Reached only through a break, so id is the first missing one. getResourceName turns it into
    // package:type/entry form, and itself throws Resources.NotFoundException if rootView's
    // resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing required view is reported as a NullPointerException, so callers that want to
    // recover must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
