/*
 * Shows the signed-in member's own profile and lets them start verification, VIP and
 * profile-completion flows from it. initInstances binds the views, then reloadData and
 * setupPhotoPager fill them from the profile cached in UserProfileManager, turning stored ids into
 * display text through GetRegisterParamsManager. The coin, follower, visitor and VIP badges are
 * refreshed again on resume, and whenever UserProfileManager notifies this fragment as an Observer
 * between onCreateView and onDestroyView. Many taps are forwarded to the hosting
 * MainMyProfileActivity, but Facebook verification runs here: the login result comes back through
 * onActivityResult and the callback manager, and a server call then marks the profile verified.
 * Dialogs opened from here report back through the listener methods at the end of the class.
 */
package com.ixvora.ixvora.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.ixvora.ixvora.R;
import com.ixvora.ixvora.activity.MainMyProfileActivity;
import com.ixvora.ixvora.activity.PhoneVerifyActivity;
import com.ixvora.ixvora.activity.ShopActivity;
import com.ixvora.ixvora.adapter.PhotoMemberDetailAdapter;
import com.ixvora.ixvora.dao.GetData;
import com.ixvora.ixvora.dao.get_register_params.CoinType;
import com.ixvora.ixvora.dao.get_register_params.Data;
import com.ixvora.ixvora.dao.get_register_params.GetParamData;
import com.ixvora.ixvora.dao.get_register_params.ParamsItemDao;
import com.ixvora.ixvora.dao.get_search_member.Photo;
import com.ixvora.ixvora.dao.get_user_profile.UniversityItem;
import com.ixvora.ixvora.dao.get_user_profile.User;
import com.ixvora.ixvora.fragment.dialog.ChangeInfoDialogFragment;
import com.ixvora.ixvora.fragment.dialog.IxvoraPlusSettingDialogFragment;
import com.ixvora.ixvora.fragment.dialog.RegisterDialogFragment;
import com.ixvora.ixvora.fragment.dialog.UpdateProfileAlertDialogFragment;
import com.ixvora.ixvora.manager.ButtonPlus;
import com.ixvora.ixvora.manager.HttpManager;
import com.ixvora.ixvora.manager.MyCallBack;
import com.ixvora.ixvora.manager.jsonPost.PostUpdateProfile;
import com.ixvora.ixvora.manager.jsonPost.PostVerify;
import com.ixvora.ixvora.manager.singleton.CoinManager;
import com.ixvora.ixvora.manager.singleton.Contextor;
import com.ixvora.ixvora.manager.singleton.GetRegisterParamsManager;
import com.ixvora.ixvora.manager.singleton.UserProfileManager;
import com.ixvora.ixvora.manager.singleton.VipManager;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.Arrays;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import retrofit2.Call;

/**
 * Serves as the listener for the VIP setting, profile-update alert and register dialogs it opens
 * as child fragments, so their callbacks arrive in the methods near the end of the class.
 */
public class MainMyProfileFragment extends Fragment implements Observer, IxvoraPlusSettingDialogFragment.IxvoraPlusSettingListener, UpdateProfileAlertDialogFragment.UpdateProfileAlertListener, RegisterDialogFragment.RegisterDialogListener {

    public static MainMyProfileFragment sharedInstance = null;

    /**
     * Host activity, set in onAttach; the click handlers null-check it before forwarding.
     */
    private MainMyProfileActivity activity;

    private TextView displaynameText;
    private TextView countryText;
    private TextView jobText;
    private TextView salaryText;

    private ButtonPlus btnEdit;
    private LinearLayout layoutCoin;
    private LinearLayout layoutFollower;
    private LinearLayout layoutVisitor;
    private LinearLayout layoutFollowing;
    private FrameLayout ixvoraPlusButton;
    private ViewPager photoPager;
    private CirclePageIndicator indicator;
    private ImageView ivVerifyFacebook;
    private ImageView ivVerifyPhone;
    private ImageView ivVerifyPhoto;
    private ImageView ivVerifyIdCard;
    private ImageView ivVipIcon;
    private RelativeLayout layoutPager;
    /**
     * Last photo list handed to the pager; it keeps its old value when the profile has no photos.
     */
    private List<Photo> photoList;
    private ImageView lgbtFlag;
    private ImageView icIdCardVerified;
    private ConstraintLayout hideProfileLayout;
    private ImageView closeIconImageView;

    private TextView textEducation;
    private TextView textIntroduce;
    private TextView textPhysical;
    private TextView textHobbies;
    private TextView textMovie;
    private TextView textMusic;
    private TextView btnLogout;
    private TextView badgeCoin;
    private TextView badgeFollower;
    private TextView badgeVisitor;
    private TextView badgeVip;

    private Toolbar toolbar;
    private LinearLayout boxSalary;
    private LinearLayout boxSchool;
    private TextView profilePercentTextView;
    private CircularProgressBar circularProgressBar;
    private ConstraintLayout updateProfileBannerLayout;
    private TextView updateProfileBannerCoinTextView;
    /**
     * Replaced on each setupPhotoPager call that finds photos; it is not cleared when the photos
     * become empty.
     */
    private PhotoMemberDetailAdapter photoAdapter;

    /**
     * Created in initInstances and given every activity result in onActivityResult; without that,
     * facebookLoginCallback is never called.
     */
    private CallbackManager facebookCallbackManager;
    private LinearLayout shareImpressiveButton;
    private TextView ixvoraPlusButtonTextView;

    /**
     * Request code sent with the PhoneVerifyActivity launch and checked again in onActivityResult.
     */
    public static int VERIFY_PHONE_REQUEST_CODE = 300;

    public MainMyProfileFragment() {
        // Required empty public constructor
    }

    /**
     * Attaches an empty argument bundle; the code here never reads any arguments from it.
     */
    public static MainMyProfileFragment newInstance() {
        MainMyProfileFragment fragment = new MainMyProfileFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init(savedInstanceState);
        if (savedInstanceState != null) {
            onRestoreInstanceState(savedInstanceState);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_main_my_profile, container, false);

        // The static field points at whichever instance last created its view or resumed, until
        // that view is destroyed.
        sharedInstance = this;
        // Lets update() run when the profile manager notifies. onDestroyView removes it again, and
        // java.util.Observable ignores an observer that is already registered, so recreating the
        // view does not register it twice.
        UserProfileManager.getInstance().addObserver(this);

        // Views are bound and filled before the view is returned, so they already show cached
        // profile data when first drawn.
        initInstances(view, savedInstanceState);
        return view;
    }

    private void init(Bundle savedInstanceState) {
        // Init Fragment level's variable(s) here
    }

    private void onRestoreInstanceState(Bundle savedInstanceState) {

    }

    private void initInstances(View rootView, Bundle savedInstanceState) {

        // Init 'View' instance(s) with rootView.findViewById here
        displaynameText = (TextView) rootView.findViewById(R.id.displaynameText);
        countryText = (TextView) rootView.findViewById(R.id.countryText);
        jobText = (TextView) rootView.findViewById(R.id.jobText);
        salaryText = (TextView) rootView.findViewById(R.id.salaryText);
        btnEdit = (ButtonPlus) rootView.findViewById(R.id.btnEdit);
        layoutCoin = (LinearLayout) rootView.findViewById(R.id.layoutCoin);
        layoutFollower = (LinearLayout) rootView.findViewById(R.id.layoutFollower);
        layoutFollowing = (LinearLayout) rootView.findViewById(R.id.layoutFollowing);
        layoutVisitor = (LinearLayout) rootView.findViewById(R.id.layoutVisitor);
        badgeCoin = (TextView) rootView.findViewById(R.id.badgeCoin);
        badgeFollower = (TextView) rootView.findViewById(R.id.badgeFollower);
        badgeVisitor = (TextView) rootView.findViewById(R.id.badgeVisitor);
        textEducation = (TextView) rootView.findViewById(R.id.textEducation);
        textIntroduce = (TextView) rootView.findViewById(R.id.textIntroduce);
        textPhysical = (TextView) rootView.findViewById(R.id.textPhysical);
        textHobbies = (TextView) rootView.findViewById(R.id.textHobbies);
        textMovie = (TextView) rootView.findViewById(R.id.textMovie);
        textMusic = (TextView) rootView.findViewById(R.id.textMusic);
        btnLogout = (TextView) rootView.findViewById(R.id.btnLogout);
        lgbtFlag = (ImageView) rootView.findViewById(R.id.iconLgbt);
        icIdCardVerified = (ImageView) rootView.findViewById(R.id.ivIdCardVerified);

        ivVipIcon = (ImageView) rootView.findViewById(R.id.ivVipIcon);
        badgeVip = (TextView) rootView.findViewById(R.id.badgeVip);
        boxSalary = (LinearLayout) rootView.findViewById(R.id.boxSalary);
        ixvoraPlusButton = (FrameLayout) rootView.findViewById(R.id.ixvoraPlusButton);
        // The listeners are instance fields with initializers, so they already exist before
        // onCreateView runs and can be attached here.
        btnEdit.setOnClickListener(editButtonClickListener);

        btnLogout.setOnClickListener(logoutButtonClickListener);

        layoutCoin.setOnClickListener(coinClickListener);
        layoutFollower.setOnClickListener(followerClickListener);
        layoutVisitor.setOnClickListener(visitorClickListener);
        layoutFollowing.setOnClickListener(followingClickListener);
        ixvoraPlusButton.setOnClickListener(ixvoraPlusClickListener);

        layoutPager = (RelativeLayout) rootView.findViewById(R.id.layoutPager);
        photoPager = (ViewPager) rootView.findViewById(R.id.photoPager);
        indicator = (CirclePageIndicator) rootView.findViewById(R.id.indicator);
        boxSchool = (LinearLayout) rootView.findViewById(R.id.boxSchool);
        ivVerifyFacebook = (ImageView) rootView.findViewById(R.id.iv_verify_facebook);
        ivVerifyPhone = (ImageView) rootView.findViewById(R.id.iv_verify_phone);
        ivVerifyPhoto = (ImageView) rootView.findViewById(R.id.iv_verify_photo);
        ivVerifyIdCard = (ImageView) rootView.findViewById(R.id.iv_verify_id_card);
        hideProfileLayout = rootView.findViewById(R.id.hideProfileLayout);
        closeIconImageView = rootView.findViewById(R.id.closeIconImageView);
        updateProfileBannerLayout = rootView.findViewById(R.id.updateProfileBannerLayout);
        profilePercentTextView = rootView.findViewById(R.id.profilePercentTextView);
        circularProgressBar = rootView.findViewById(R.id.circularProgressBar);
        updateProfileBannerCoinTextView = rootView.findViewById(R.id.updateProfileBannerCoinTextView);
        ixvoraPlusButtonTextView = rootView.findViewById(R.id.ixvoraPlusButtonTextView);

        toolbar = rootView.findViewById(R.id.toolbar);

        // Must come after every findViewById above, because setData and the pager setup write into
        // these fields.
        reloadData();
        setupPhotoPager();

        // Only the salary row's visibility depends on isThaiUser; setData fills salaryText either
        // way.
        if (UserProfileManager.getInstance().isThaiUser()) {
            boxSalary.setVisibility(View.VISIBLE);
        } else {
            boxSalary.setVisibility(View.GONE);
        }

        // View.setOnClickListener makes a view clickable even when it is given null, so the
        // toolbar takes taps without acting on them.
        toolbar.setOnClickListener(null);
        ivVerifyPhoto.setOnClickListener(verifyPhotoClickListener);
        ivVerifyIdCard.setOnClickListener(verifyIdCardClickListener);
        ivVerifyPhone.setOnClickListener(verifyPhoneClickListener);
        ivVerifyFacebook.setOnClickListener(verifyFacebookClickListener);

        // Registers this fragment's callback with the shared LoginManager. The result reaches it
        // only through the facebookCallbackManager call in onActivityResult.
        facebookCallbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(facebookCallbackManager, facebookLoginCallback);

        shareImpressiveButton = rootView.findViewById(R.id.shareImpressiveButton);
        shareImpressiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The member id is appended straight to the share_story_url string; for member id
                // 12345 the link is that string followed by 12345. The link opens in whatever app
                // handles ACTION_VIEW.
                Uri uri = (Uri.parse(getString(R.string.share_story_url) + UserProfileManager.getInstance().getProfileDao().getMemberId()));
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        });

        icIdCardVerified.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Screen position of the tapped icon. The activity is given its horizontal centre
                // and top edge; for example, an icon at x 100 with width 40 yields x 120.
                int[] location = new int[2];
                v.getLocationOnScreen(location);
                int x = location[0]; // Get x-coordinate
                int y = location[1]; // Get y-coordinate

                // The cast assumes that the host is MainMyProfileActivity, as onAttach does too.
                if (getActivity() != null) {
                    ((MainMyProfileActivity)getActivity()).showTvIdCardVerified(x + v.getWidth() / 2, y);
                }
            }
        });
    }

    @Override
    public void update(Observable o, Object arg) {
        // Only the profile manager's notifications count. They refresh the badges, the VIP state
        // and the plus-button label, but not the full setData rebuild.
        if (o.equals(UserProfileManager.getInstance())) {
            setBadgeNumber();
            setVipBadge();
            setIxvoraPlusButtonTextView();
        }
    }

    /**
     * Renders the profile only when the register params, which map ids to titles, are cached.
     */
    public void reloadData() {
        GetParamData paramData = GetRegisterParamsManager.getInstance().getParamsDao();
        if (paramData != null) {
            setData(paramData.getData());
        } else {
            // If nothing is cached, it asks the manager to load and calls itself again, so setData
            // is reached only once getParamsDao returns non-null.
            GetRegisterParamsManager.getInstance().loadRegisterParams(false, null);
            reloadData();
        }
    }

    /**
     * Builds every profile text and indicator from the User cached in UserProfileManager and
     * writes them to the views in one pass near the end.
     */
    private void setData(Data dao) {

        User user = UserProfileManager.getInstance().getProfileDao();

        // For example, display name Name and age 27 produce "Name, 27".
        String displayname = user.getDisplayName() + ", " + user.getAge();

        // A height of 0 or less shows a dash, so 170 becomes "170" plus the unit string, and 0
        // becomes "-" plus the unit string.
        String heightString = "-";
        if (user.getHeight() > 0) {
            heightString = user.getHeight() + "";
        }
        heightString += " " + getString(R.string.member_text_unit_cm);
        // Both the country and the province titles are looked up; countryText shows the province
        // unless the province title is empty.
        String country = GetRegisterParamsManager.getInstance().getCountryTitle(user.getCountryId());
        String province = GetRegisterParamsManager.getInstance().getProvinceTitle(user.getProvinceId());
        String job = GetRegisterParamsManager.getInstance().getJobTitle(user.getJobId());
        // May add a prefix to the job title; see getModifiedJobText.
        job = getModifiedJobText(job);
        String salary = GetRegisterParamsManager.getInstance().getSalaryTitle(user.getSalaryId());
        String education = GetRegisterParamsManager.getInstance().getEducationTitle(user.getEducationId());
        String skin = GetRegisterParamsManager.getInstance().getSkinTitle(user.getSkinId());
        String shape = GetRegisterParamsManager.getInstance().getShapeTitle(user.getShapeId());

        // Empty or null text shows a dash. Otherwise the trimmed text is wrapped in the
        // sign_double_quote string on both sides.
        String introduce = "-";
        if (user.getIntroduce() != null && !user.getIntroduce().isEmpty()) {
            introduce = getString(R.string.sign_double_quote) + user.getIntroduce().trim() + getString(R.string.sign_double_quote);
        }

        // Ids whose lookup gives an empty string are skipped. Titles are joined with ", ", and the
        // dash remains only if no title is found; for example, titles Reading, empty and Travel
        // give "Reading, Travel".
        String userhobbies = "-";
        for (int i = 0; i < user.getHobby_ids().size(); i++) {
            Integer id = user.getHobby_ids().get(i);
            String hobby = GetRegisterParamsManager.getInstance().getOtherParamString(id, "hobbies");

            if (!hobby.equals("")) {
                if (userhobbies.equals("-")) {
                    userhobbies = hobby;
                } else {
                    userhobbies += ", " +  hobby;
                }
            }
        }

        // Same joining rule as the hobbies, using the "movies" lookup key.
        String movies = "-";
        for (int i = 0; i < user.getMovie_ids().size(); i++) {
            Integer id = user.getMovie_ids().get(i);
            String movie = GetRegisterParamsManager.getInstance().getOtherParamString(id, "movies");

            if (!movie.equals("")) {
                if (movies.equals("-")) {
                    movies = movie;
                } else {
                    movies += ", " + movie;
                }
            }
        }

        // Same joining rule again, using the "musics" lookup key.
        String music = "-";
        for (int i = 0; i < user.getMusic_ids().size(); i++) {
            Integer id = user.getMusic_ids().get(i);
            String music_str = GetRegisterParamsManager.getInstance().getOtherParamString(id, "musics");

            if (!music_str.equals("")) {
                if (music.equals("-")) {
                    music = music_str;
                } else {
                    music += ", " + music_str;
                }
            }
        }

        if (user.getSchools() != null && !user.getSchools().isEmpty()) {
            boxSchool.setVisibility(View.VISIBLE);
            // Clears the old rows first, because reloadData can run more than once on the same
            // view and would otherwise add duplicate school rows.
            if (boxSchool.getChildCount() > 0) {
                boxSchool.removeAllViews();
            }
            // Inflates one item_school row per school and shows that school's title in it.
            for (UniversityItem library : user.getSchools()) {
                View view = LayoutInflater.from(getContext()).inflate(R.layout.item_school, boxSchool, false);
                boxSchool.addView(view);

                TextView tvSchoolName = view.findViewById(R.id.tvSchoolName);
                tvSchoolName.setText(library.getTitle());
            }
        } else {
            boxSchool.setVisibility(View.GONE);
        }

        //Verify status
        if (user.getVerifiedFacebook() != null && user.getVerifiedFacebook() == 1) {
            // Each verification icon is selected only when its flag is exactly 1. A null flag, 0
            // and the pending value 2 (which the click handlers treat as waiting) all show as
            // unselected.
            ivVerifyFacebook.setSelected(true);
        } else {
            ivVerifyFacebook.setSelected(false);
        }

        if (user.getVerifiedPhone() != null && user.getVerifiedPhone() == 1) {
            ivVerifyPhone.setSelected(true);
        } else {
            ivVerifyPhone.setSelected(false);
        }

        if (user.getVerifiedPhoto() != null && user.getVerifiedPhoto() == 1) {
            ivVerifyPhoto.setSelected(true);
        } else {
            ivVerifyPhoto.setSelected(false);
        }

        if (user.getVerifiedIdCard() != null && user.getVerifiedIdCard() == 1) {
            ivVerifyIdCard.setSelected(true);
        } else {
            ivVerifyIdCard.setSelected(false);
        }

        // For example, skin Fair, shape Slim and height 0 give "Fair, Slim, -" followed by the
        // unit string.
        String physical = skin + ", " + shape + ", " + heightString;

        displaynameText.setText(displayname);

        // The province wins whenever its title is non-empty.
        if (province.isEmpty()) {
            countryText.setText(country);
        } else {
            countryText.setText(province);
        }

        jobText.setText(job);
        salaryText.setText(salary);
        textEducation.setText(education);
        textIntroduce.setText(introduce);

        textPhysical.setText(physical);
        textHobbies.setText(userhobbies);
        textMovie.setText(movies);
        textMusic.setText(music);

        // These helpers run after the texts above are set. setBadgeNumber writes textIntroduce
        // again in the same quoted form, and the banners read the same cached User.
        setBadgeNumber();
        setLgbtFlag();
        setIxvoraPlusButtonTextView();
        setVipBadge();
        setUpdateProfileBanner();
        setUpHideProfileBanner();

        setIcIdCardVerified();
    }

    /**
     * Adds the text_job string and a space before the title, but only when some job entry has
     * exactly this title and the id 99. Otherwise the title is returned unchanged.
     */
    private String getModifiedJobText(String jobName) {
        String job = jobName;
        // getParamsDao is non-null here because setData is reached only from reloadData's non-null
        // branch.
        List<ParamsItemDao> jobList = GetRegisterParamsManager.getInstance().getParamsDao().getData().getJobs();
        for (int j = 0; j < jobList.size(); j++) {
            if (jobList.get(j).getTitle().equals(job) && jobList.get(j).getId() == 99) {
                job = getString(R.string.text_job) + " " + job;
                break;
            }
        }
        return job;
    }

    /**
     * Sizes the pager box first, even when there are no photos, so an empty profile still gets a
     * square area.
     */
    public void setupPhotoPager() {
        User user = UserProfileManager.getInstance().getProfileDao();

        // Set layout width + height
        setUpPhotoPagerLayout(user);

        // The adapter and the indicator are set only when photos exist; with none, any earlier
        // adapter stays attached.
        if (user != null && !user.getPhotos().isEmpty()) {
            photoList = user.getPhotos();
            photoAdapter = new PhotoMemberDetailAdapter(user.getPhotos());
            photoPager.setAdapter(photoAdapter);
            indicator.setViewPager(photoPager);
        }
    }

    /**
     * Makes the pager as wide as the screen and derives its height from a width-to-height ratio.
     */
    private void setUpPhotoPagerLayout(User user) {
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );

        // Get screen width
        DisplayMetrics displayMetrics = new DisplayMetrics();
        // Uses the physical display width in pixels from the activity's window, so it needs the
        // fragment to be attached to an activity.
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int screenWidthInPixels = displayMetrics.widthPixels;

        if (user != null && !user.getPhotos().isEmpty()) {
            float ratio = 1;

            // Takes the first photo ratio that is non-null and not 1; if every ratio is 1 or null,
            // the box stays square.
            for (Photo photo: user.getPhotos()) {
                if (photo.getRatio() != null && photo.getRatio() != 1) {
                    ratio = photo.getRatio();
                    break;
                }
            }
            layoutParams.width = screenWidthInPixels;
            // Height is the width divided by the ratio; for example, width 1080 with ratio 0.75
            // gives height 1440, and ratio 1.5 gives 720.
            layoutParams.height = (int) (screenWidthInPixels / ratio);

            layoutPager.setLayoutParams(layoutParams);
            return;
        }

        layoutParams.width = screenWidthInPixels;
        // Square fallback, used for a null user or an empty photo list.
        layoutParams.height = (int) (screenWidthInPixels / 1F);

        layoutPager.setLayoutParams(layoutParams);
    }

    public void setBadgeNumber() {
        User user = UserProfileManager.getInstance().getProfileDao();

        // The coin count comes from CoinManager, not the profile, so it is shown even when the
        // user is null.
        int coin = CoinManager.getInstance().getCoinUser();

        badgeCoin.setText(String.valueOf(coin));

        if (user != null) {
            if (user.getNewFollower() != null) {
                int unread = user.getNewFollower();
                // A count of 3 shows "3" followed by the text_new string. A count of zero, a
                // negative count or a null count hides the badge.
                if (unread <= 0) {
                    badgeFollower.setVisibility(View.GONE);
                } else {
                    badgeFollower.setVisibility(View.VISIBLE);
                    badgeFollower.setText(String.format("%d %s", unread, getString(R.string.text_new)));
                }
            } else {
                badgeFollower.setVisibility(View.GONE);
            }

            if (user.getNewVisit() != null) {
                int unread = user.getNewVisit();
                if (unread <= 0) {
                    badgeVisitor.setVisibility(View.GONE);
                } else {
                    badgeVisitor.setVisibility(View.VISIBLE);
                    badgeVisitor.setText(String.format("%d %s", user.getNewVisit(), getString(R.string.text_new)));
                }
            } else {
                badgeVisitor.setVisibility(View.GONE);
            }

            // This also runs on resume and on profile updates, so whenever the introduce text is
            // non-empty it decides the final quoted text shown, after setData.
            if (user.getIntroduce() != null && !user.getIntroduce().isEmpty()) {
                String tmpIntroduce = Contextor.getInstance().getContext().getString(R.string.sign_double_quote) + user.getIntroduce().trim() + Contextor.getInstance().getContext().getString(R.string.sign_double_quote);
                textIntroduce.setText(tmpIntroduce);
            }
        }
    }

    /**
     * Shows the flag only when getIsLgbt is exactly 1.
     */
    private void setLgbtFlag() {
        User user = UserProfileManager.getInstance().getProfileDao();
        if (user.getIsLgbt() == 1) {
            lgbtFlag.setVisibility(View.VISIBLE);
        } else {
            lgbtFlag.setVisibility(View.GONE);
        }
    }

    /**
     * Uses the same test as the ID card verify icon in setData, so the badge and the icon always
     * agree.
     */
    private void setIcIdCardVerified() {
        User user = UserProfileManager.getInstance().getProfileDao();
        if (user.getVerifiedIdCard() != null && user.getVerifiedIdCard() == 1) {
            icIdCardVerified.setVisibility(View.VISIBLE);
        } else {
            icIdCardVerified.setVisibility(View.GONE);
        }
    }

    /**
     * The VIP badge is shown only when the profile's remaining time is positive and VipManager's
     * formatted time is not "0" (compared ignoring case). A null user or either failing test
     * clears it.
     */
    public void setVipBadge() {
        User user = UserProfileManager.getInstance().getProfileDao();
        String vipRemainingTime = VipManager.getInstance().calVipRemainingTime();
        if (user != null) {
            if (user.getRemainingVipTime() != null && user.getRemainingVipTime() > 0 && !vipRemainingTime.equalsIgnoreCase("0")) {
                setVipActive(vipRemainingTime);
            } else {
                setVipInactive();
            }
        } else {
            setVipInactive();
        }
    }

    /**
     * The label follows VipManager.isVip alone, not the profile's remaining time that setVipBadge
     * checks.
     */
    private void setIxvoraPlusButtonTextView() {
        if (VipManager.getInstance().isVip()) {
            ixvoraPlusButtonTextView.setText(R.string.ixvora_plus_button_text_vip);
        } else {
            ixvoraPlusButtonTextView.setText(R.string.ixvora_plus_button_text_normal);
        }
    }

    /**
     * Shows the VIP icon with the remaining time formatted by VipManager.
     */
    private void setVipActive(String time) {
        ivVipIcon.setVisibility(View.VISIBLE);
        badgeVip.setText(time);
    }

    /**
     * Hides the icon and clears the time text, so no stale value remains.
     */
    private void setVipInactive() {
        ivVipIcon.setVisibility(View.GONE);
        badgeVip.setText(null);
    }

    /**
     * Shows an information-only dialog without buttons. The tag lets the child fragment manager
     * tell the dialogs apart.
     */
    private void showPopupVerify(String title, String description, String tagName) {

        ChangeInfoDialogFragment changeInfoDialogFragment = new ChangeInfoDialogFragment.Builder()
                .setShowButton(false)
                .setTitleText(title)
                .setDescriptionText(description)
                .setType(0)
                .build();
        changeInfoDialogFragment.show(getChildFragmentManager(), tagName);
    }

    private void setUpdateProfileBanner() {
        // The banner appears only when the profile has a completion percentage; null hides it.
        if (UserProfileManager.getInstance().getProfileDao().getPercentCompleteProfile() != null) {
            Integer percentCompleteProfile = UserProfileManager.getInstance().getProfileDao().getPercentCompleteProfile();

            // The coin amount shown on the banner is read from coin type 70 in the register
            // params.
            CoinType coinType = GetRegisterParamsManager.getInstance().getCoinType(70);

            updateProfileBannerLayout.setVisibility(View.VISIBLE);
            updateProfileBannerCoinTextView.setText(getString(R.string.coin_text, coinType.getCoinAmount()));
            // A percentage of 65 shows "65%" and fills the circular bar to 65.
            profilePercentTextView.setText(percentCompleteProfile.toString() + "%");
            circularProgressBar.setProgress((float) UserProfileManager.getInstance().getProfileDao().getPercentCompleteProfile());

            // The lambda captures the percentage from this call. setData replaces the listener on
            // every reload, so the dialog gets the latest value.
            updateProfileBannerLayout.setOnClickListener(v -> {
                UpdateProfileAlertDialogFragment.Companion.newInstance(percentCompleteProfile).show(getChildFragmentManager(), "UpdateProfileAlertDialogFragment");
            });
        } else {
            updateProfileBannerLayout.setVisibility(View.GONE);
        }
    }

    private void setUpHideProfileBanner() {
        // Shown only when hiding is enabled and VIP time remains positive; a null remaining time
        // hides it.
        if (UserProfileManager.getInstance().getProfileDao().getHideProfile() && UserProfileManager.getInstance().getProfileDao().getRemainingVipTime() != null && UserProfileManager.getInstance().getProfileDao().getRemainingVipTime() > 0) {
            hideProfileLayout.setVisibility(View.VISIBLE);
            // Closing hides the banner only until the next setUpHideProfileBanner call, which can
            // come from setData or onDismissDialog.
            closeIconImageView.setOnClickListener(v -> {
                hideProfileLayout.setVisibility(View.GONE);
            });
        } else {
            hideProfileLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Editing is handled by the host activity; the fragment only forwards the tap.
     */
    View.OnClickListener editButtonClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (activity != null) {
                activity.clickEdit();
            }
        }
    };

    View.OnClickListener logoutButtonClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (activity != null) {
                // Logout goes through a confirmation alert in the activity; nothing is cleared
                // here.
                activity.alertAction(7, getString(R.string.alert_logout_title), getString(R.string.alert_logout_msg), "", getString(R.string.button_cancel), getString(R.string.button_confirm), 1, 0);
            }
        }
    };

    View.OnClickListener coinClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (activity != null) {
                // The coin badge opens the shop through the activity.
                activity.openShopPage();
            }
        }
    };

    View.OnClickListener followerClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (activity != null) {
                // Follower, visitor and following taps share one activity method and differ only
                // in the key string passed.
                activity.openGetConnectMember("follower");
            }
        }
    };

    View.OnClickListener visitorClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (activity != null) {
                activity.openGetConnectMember("visitor");
            }
        }
    };

    View.OnClickListener followingClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (activity != null) {
                activity.openGetConnectMember("following");
            }
        }
    };

    View.OnClickListener ixvoraPlusClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Stays unclickable until onDismissDialog, so a quick second tap cannot open another
            // dialog on top of the first.
            ixvoraPlusButton.setClickable(false);

            IxvoraPlusSettingDialogFragment ixvoraPlusSettingDialogFragment = IxvoraPlusSettingDialogFragment.Companion.newInstance();
            ixvoraPlusSettingDialogFragment.show(getChildFragmentManager(), "IxvoraPlusSettingDialogFragment");
        }
    };

    View.OnClickListener verifyFacebookClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Already verified (flag 1) shows an information dialog. Anything else starts a
            // Facebook login for email and public_profile, whose result returns to this fragment.
            if (UserProfileManager.getInstance().getProfileDao().getVerifiedFacebook() != null && UserProfileManager.getInstance().getProfileDao().getVerifiedFacebook() == 1) {
                showPopupVerify(getResources().getString(R.string.alert_verified_title), getResources().getString(R.string.alert_verified_facebook_msg), "FB_VERIFIED");
            } else {
                LoginManager.getInstance().logInWithReadPermissions(MainMyProfileFragment.this, Arrays.asList("email", "public_profile"));
            }
        }
    };

    View.OnClickListener verifyPhoneClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (UserProfileManager.getInstance().getProfileDao().getVerifiedPhone() != null && UserProfileManager.getInstance().getProfileDao().getVerifiedPhone() == 1) {
                showPopupVerify(getResources().getString(R.string.alert_verified_title), getResources().getString(R.string.alert_verified_phone_msg), "PHONE_VERIFIED");
            } else {
                // The launch goes through the host activity with VERIFY_PHONE_REQUEST_CODE, so the
                // request code it reports matches the check in onActivityResult.
                Intent intent = new Intent(getActivity(), PhoneVerifyActivity.class);
                getActivity().startActivityForResult(intent, VERIFY_PHONE_REQUEST_CODE);
            }
        }
    };

    View.OnClickListener verifyPhotoClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            User user = UserProfileManager.getInstance().getProfileDao();
            // Flag 1 shows the verified dialog, and flag 2 shows the waiting dialog. Null or any
            // other value sends the user into the activity's photo verification flow.
            if (user.getVerifiedPhoto() != null && user.getVerifiedPhoto() == 1) {
                showPopupVerify(getResources().getString(R.string.alert_verified_title), getResources().getString(R.string.alert_verified_photo_msg), "PHOTO_VERIFIED");
            } else if (user.getVerifiedPhoto() != null && user.getVerifiedPhoto() == 2) {
                showPopupVerify(getResources().getString(R.string.alert_waiting_verify_title), getResources().getString(R.string.alert_waiting_verify_photo_msg), "PHOTO_WAITING");
            } else {
                if (activity != null) {
                    activity.openVerifyPhoto();
                }
            }
        }
    };

    View.OnClickListener verifyIdCardClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            User user = UserProfileManager.getInstance().getProfileDao();
            // Same three-way choice as photo verification, but using the ID card flag. The waiting
            // case reuses the photo waiting message.
            if (user.getVerifiedIdCard() != null && user.getVerifiedIdCard() == 1) {
                showPopupVerify(getResources().getString(R.string.alert_verified_title), getResources().getString(R.string.alert_verified_id_card_msg), "PHOTO_VERIFIED");
            } else if (user.getVerifiedIdCard() != null && user.getVerifiedIdCard() == 2) {
                showPopupVerify(getResources().getString(R.string.alert_waiting_verify_title), getResources().getString(R.string.alert_waiting_verify_photo_msg), "PHOTO_WAITING");
            } else {
                if (activity != null) {
                    activity.openVerifyIdCard();
                }
            }
        }
    };

    FacebookCallback<LoginResult> facebookLoginCallback = new FacebookCallback<LoginResult>() {
        @Override
        public void onSuccess(LoginResult loginResult) {
            AccessToken accessToken = loginResult.getAccessToken();
            // Verification continues only with a non-null, unexpired token.
            boolean isLoggedIn = accessToken != null && !accessToken.isExpired();

            if (isLoggedIn) {
                verifyFacebook(accessToken);
            }
        }

        @Override
        public void onCancel() {
        }

        @Override
        public void onError(FacebookException error) {
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwards every result to the Facebook callback manager first, so a login result reaches
        // facebookLoginCallback whatever its request code.
        facebookCallbackManager.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);

        // Phone verification succeeds only with RESULT_OK and a true isPhoneVerifySuccess extra.
        // Only the icon is updated here; the cached profile flag is left as it is.
        if (requestCode == VERIFY_PHONE_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            if (data.getBooleanExtra("isPhoneVerifySuccess", false)) {
                ivVerifyPhone.setSelected(true);
            }
        }
    }

    private void verifyFacebook(AccessToken token) {

        // The request pairs the app's own user access token with the Facebook token from the
        // login.
        String accessToken = UserProfileManager.getInstance().getUserAccessToken();

        PostVerify facebook = new PostVerify();
        facebook.setAccessToken(accessToken);
        facebook.setFacebookToken(token.getToken());

        Call<GetData> call = HttpManager.getInstance().getService().verifyFacebook(facebook);

        call.enqueue(new MyCallBack<GetData>() {
            @Override
            public void onSuccess(GetData body) {
                // Updating the cached flag makes later taps on the Facebook icon show the
                // already-verified popup instead of logging in again.
                UserProfileManager.getInstance().getProfileDao().setVerifiedFacebook(1);
                ivVerifyFacebook.setSelected(true);
                facebookVerifySuccessfullyDialog();
            }

            @Override
            public void onResponseUnSuccess(String msg) {
                // Any unsuccessful response shows the already-verified dialog, whatever the
                // message says.
                facebookVerifyAlreadyDialog();
            }
        });
    }

    /**
     * Title and message resources for a completed Facebook verification.
     */
    private void facebookVerifySuccessfullyDialog() {
        verifyDialog(R.string.alert_facebook_verified_phone_completed_title, R.string.alert_facebook_verified_phone_completed_msg, "FacebookVerifySuccessfullyDialog");
    }

    /**
     * Title and message resources for an unsuccessful verification response.
     */
    private void facebookVerifyAlreadyDialog() {
        verifyDialog(R.string.alert_facebook_verified_phone_already_title, R.string.alert_facebook_verified_phone_already_msg, "FacebookVerifyAlreadyDialog");
    }

    private void facebookVerifyErrorDialog() {
        verifyDialog(R.string.alert_facebook_verified_phone_error_title, R.string.alert_facebook_verified_phone_error_msg, "FacebookVerifyNotSuccessDialog");
    }

    private void phoneVerifyAlreadyDialog() {
        verifyDialog(R.string.alert_phone_verified_phone_already_title, R.string.alert_phone_verified_phone_already_msg, "PhoneVerifyAlreadyDialog");
    }

    private void phoneVerifyErrorDialog() {
        verifyDialog(R.string.alert_phone_verified_phone_error_title, R.string.alert_phone_verified_phone_error_msg, "PhoneVerifyNotSuccessDialog");
    }

    private void verifyDialog(String title, String description, String tagName) {
        // The network callback may arrive after the fragment has been detached, and
        // getChildFragmentManager throws if it is not attached, so this returns early in that
        // case.
        if (!isAdded()) return;

        ChangeInfoDialogFragment changeInfoDialogFragment = new ChangeInfoDialogFragment.Builder()
                .setShowButton(false)
                .setTitleText(title)
                .setDescriptionText(description)
                .setType(0)
                .build();
        changeInfoDialogFragment.show(getChildFragmentManager(), tagName);
    }

    /**
     * Same as the String overload, but passes resource ids to the builder.
     */
    private void verifyDialog(int title, int description, String tagName) {
        if (!isAdded()) return;

        ChangeInfoDialogFragment changeInfoDialogFragment = new ChangeInfoDialogFragment.Builder()
                .setShowButton(false)
                .setTitleText(title)
                .setDescriptionText(description)
                .setType(0)
                .build();
        changeInfoDialogFragment.show(getChildFragmentManager(), tagName);
    }

    private void toastMessage(String message) {
        toastMessage(message, Toast.LENGTH_LONG);
    }

    private void toastMessage(String message, int duration) {
        Toast.makeText(Contextor.getInstance().getContext(), message, duration).show();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Keeps the host as MainMyProfileActivity; a different host would throw ClassCastException
        // here.
        this.activity = (MainMyProfileActivity) getActivity();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Takes back the shared reference and refreshes the badges, because coins, VIP time and
        // counts may have changed while the fragment was away.
        sharedInstance = this;
        setBadgeNumber();
        setVipBadge();
        setIxvoraPlusButtonTextView();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops profile notifications before the views go away, since update() writes into views
        // that belong to this view instance.
        UserProfileManager.getInstance().deleteObserver(this);
        if (sharedInstance == this) {
            sharedInstance = null;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * Opens the shop with the showVip extra set to true. It does nothing if the host activity is
     * not set.
     */
    @Override
    public void onConfirmButtonClick() {
        if (activity != null) {
            Intent intent = new Intent(getActivity(), ShopActivity.class);
            intent.putExtra("showVip", true);
            startActivity(intent);
        }
    }

    @Override
    public void onDismissDialog() {
        // Pairs with ixvoraPlusClickListener: clickability comes back here, and the hide-profile
        // banner is recomputed because the setting may have changed in the dialog.
        ixvoraPlusButton.setClickable(true);
        setUpHideProfileBanner();
    }

    @Override
    public void onConfirmOpenRegisterDialog() {
        // Every field is null except the last argument, which is 1; the register dialog receives
        // this object.
        PostUpdateProfile profile = new PostUpdateProfile(null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, 1);
        RegisterDialogFragment registerDialogFragment = RegisterDialogFragment.Companion.newInstance(profile);
        registerDialogFragment.show(getChildFragmentManager(), "RegisterDialogFragment");
    }

    @Override
    public void onDialogUpdateProfileSuccess() {
        // Rebuilds all profile text from the cache after a successful update; the photo pager is
        // not rebuilt here.
        reloadData();
    }
}
