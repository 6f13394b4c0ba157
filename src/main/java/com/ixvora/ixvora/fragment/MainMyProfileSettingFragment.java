/*
 * Shows the profile settings screen and keeps its current choices in fields. On creation it copies
 * the saved search filter (gender, LGBT flag, age range) and the profile's notification and
 * location flags from three singletons into fields. When the view is built, it creates the gender
 * buttons, sets the age range bar and sets the switches from those fields. Each user edit updates
 * the fields, and changeSetting hands all eight values to the host MainMyProfileActivity. The
 * screen also opens help, privacy and terms pages, social pages, logout, account cancellation and
 * the blocked-user list.
 */
package com.ixvora.ixvora.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.appyvet.rangebar.RangeBar;
import com.ixvora.ixvora.R;
import com.ixvora.ixvora.activity.MainMyProfileActivity;
import com.ixvora.ixvora.activity.UnblockActivity;
import com.ixvora.ixvora.dao.get_register_params.GetParamData;
import com.ixvora.ixvora.dao.get_user_profile.User;
import com.ixvora.ixvora.dao.read_json_search.ReadJsonData;
import com.ixvora.ixvora.manager.ButtonPlus;
import com.ixvora.ixvora.manager.MyPreferencesManager;
import com.ixvora.ixvora.manager.singleton.GetRegisterParamsManager;
import com.ixvora.ixvora.manager.singleton.UserProfileManager;
import com.kyleduo.switchbutton.SwitchButton;

import java.util.ArrayList;
import java.util.List;

public class MainMyProfileSettingFragment extends Fragment {

    /**
     * Working copies of the settings sent by changeSetting. Switch values use 0 for off and 1 for
     * on. formGender and formLgbt are set by the button that starts selected and by each gender
     * tap.
     */
    private Integer formGender = null, formLgbt = null , age_min = null, age_max = null
    ,alert_follow = null,alert_chat = null,open_location = null,alert_visitor = null;
    /**
     * Bounds of the age range. Stored ages are clamped into [17, 70], and a range of exactly 17 to
     * 70 is shown as the "all ages" label.
     */
    private final int MAX_AGE_SEARCH = 70;
    private final int MIN_AGE_SEARCH = 17;

    private GetParamData dao;
    private ReadJsonData daospecsearch;
    private User daomember;

    private ScrollView svRegister;
    private LinearLayout genderLayout,blockedLayout;
    /**
     * Gender buttons in the order they were added, left to right. setThemeItem picks left, centre
     * or right border drawables from a button's index in this list, so the order must match the
     * layout.
     */
    private List<Button> genderButtons;

    /**
     * Gender ids used as button tags. FEMALE_AND_LADYBOY_ID is only a tag; getOnClickGender maps
     * it to FEMALE_ID with formLgbt 1.
     */
    static int MALE_ID = 1, FEMALE_ID = 2, FEMALE_AND_LADYBOY_ID = 3;

    private ConstraintLayout lpAge;
    private LinearLayout helpLayout,privacyLayout,termsLayout;
    private RangeBar rbAge;
    private TextView textAge;
    private SwitchButton switchFollow,switchChat,switchVisitor,switchLocation;
    private Button btnLogout,btnCancelmember  ;
    private ImageView ivFacebook,ivTwitter,ivInstagram,ivLine;
    private TextView selectAllAgeButton;

    /**
     * Host activity that receives every change. It is set in onAttach, and every handler checks it
     * for null before use.
     */
    private MainMyProfileActivity activity;

    /**
     * The arguments bundle is empty; the fragment takes all of its state from the singletons read
     * in init.
     */
    public static MainMyProfileSettingFragment newInstance() {
        MainMyProfileSettingFragment fragment = new MainMyProfileSettingFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }
    //  Life Cycle
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // init must run here, before onCreateView. initInstances and its setters read dao,
        // daospecsearch and the alert fields, which are null until init has run.
        init(savedInstanceState);
        if (savedInstanceState != null) {
            onRestoreInstanceState(savedInstanceState);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main_my_profile_setting, container, false);
        initInstances(view, savedInstanceState);
        return view;
    }
    private void init(Bundle savedInstanceState) {
        // Three sources are read here. dao holds the gender titles, daospecsearch holds the saved
        // search filter, and daomember holds the user's notification and location flags.
        dao = GetRegisterParamsManager.getInstance().getParamsDao();
        daospecsearch = MyPreferencesManager.getInstance().getSpecSearch();
        daomember = UserProfileManager.getInstance().getProfileDao();
        formGender = daospecsearch.getGender();
        formLgbt = daospecsearch.getLgbt();

        age_min = daospecsearch.getAgeMin();
        age_max = daospecsearch.getAgeMax();
        // If the saved maximum is below the minimum, it is raised to the minimum. For example, 40
        // and 30 become 40 and 40. setAgeText reads and clamps the same values again.
        if (age_max < age_min) age_max = age_min;
        alert_follow = daomember.getNotiFollow();
        alert_chat = daomember.getNotiMessage();
        alert_visitor = daomember.getNoti_visitor();

        // A missing location flag is stored as 0, which setSwitch shows as off.
        if (daomember.getUse_location() != null) {
            open_location = daomember.getUse_location();
        } else open_location = 0;
    }

    private void initInstances(View rootView, Bundle savedInstanceState) {
        genderButtons = new ArrayList<>();
        svRegister      = rootView.findViewById(R.id.svRegister);
        genderLayout    = rootView.findViewById(R.id.genderLayout);
        lpAge           = rootView.findViewById(R.id.lpAge);
        helpLayout      = rootView.findViewById(R.id.helpLayout);
        privacyLayout   = rootView.findViewById(R.id.privacyLayout);
        termsLayout     = rootView.findViewById(R.id.termsLayout);
        rbAge           = rootView.findViewById(R.id.rbAge);
        textAge         = rootView.findViewById(R.id.textAge);
        switchFollow    = rootView.findViewById(R.id.switchFollow);
        switchChat      = rootView.findViewById(R.id.switchChat);
        switchVisitor   = rootView.findViewById(R.id.switchVisitor);
        switchLocation  = rootView.findViewById(R.id.switchLocation);
        btnLogout       = rootView.findViewById(R.id.btnLogout);
        btnCancelmember = rootView.findViewById(R.id.btnCancelmember);
        ivFacebook      = rootView.findViewById(R.id.ivFacebook);
        ivTwitter       = rootView.findViewById(R.id.ivTwitter);
        ivInstagram     = rootView.findViewById(R.id.ivInstagram);
        ivLine          = rootView.findViewById(R.id.ivLine);
        selectAllAgeButton   = rootView.findViewById(R.id.selectAllAgeButton);
        blockedLayout   = rootView.findViewById(R.id.blockedLayout);

        // ---------------------------------------------------------------------------------------------------
        // Initial Event
        // ---------------------------------------------------------------------------------------------------
        helpLayout.setOnClickListener(helpClickListener);
        privacyLayout.setOnClickListener(privacyClickListener);
        termsLayout.setOnClickListener(termsClickListener);
        btnLogout.setOnClickListener(logoutClickListener);
        btnCancelmember.setOnClickListener(cancelMemberClickListener);
        rbAge.setOnRangeBarChangeListener(rbAgeClickListener);
        switchFollow.setOnCheckedChangeListener(switchFollowButtonClickListener);
        switchChat.setOnCheckedChangeListener(switchChatListener);
        switchVisitor.setOnCheckedChangeListener(switchVisitorClickListener);
        switchLocation.setOnCheckedChangeListener(switchLocationClickListener);
        ivFacebook.setOnClickListener(facebookClickListener);
        ivTwitter.setOnClickListener(twitterClickListener);
        ivInstagram.setOnClickListener(instagramClickListener);
        ivLine.setOnClickListener(lineClickListener);
        blockedLayout.setOnClickListener(blockedClickListener);
        selectAllAgeButton.setOnClickListener(selectAllAgeButtonOnClickListener);
        // ---------------------------------------------------------------------------------------------------
        setGender();
        setAgeText();
        setSwitch();
    }


    /**
     * A male user gets three buttons: Male, Female (non-LGBT) and LGBT (female with lgbt 1). Any
     * other user, or a user whose filter lacks a gender or LGBT value, gets only Male and Female.
     * The buttons are added in that order, which is why the first takes a left border and the last
     * a right border.
     */
    private void setGender() {
        Boolean isMale = false, isFemale = false, isFemaleAndLGBT = false;

        LayoutInflater inflater = LayoutInflater.from(this.getContext());

        ButtonPlus btnGenderMale = (ButtonPlus) inflater.inflate(R.layout.btn_gender, genderLayout, false);
        ButtonPlus btnGenderFemale = (ButtonPlus) inflater.inflate(R.layout.btn_gender, genderLayout, false);
        ButtonPlus btnGenderFemaleAndLGBT = (ButtonPlus) inflater.inflate(R.layout.btn_gender, genderLayout, false);

        // Both titles are looked up by id in the gender list from the register parameters. These
        // lookups run before any null checks, so the parameters must already be loaded.
        String  strMale = dao.getData().getParamsItemDaoForId(dao.getData().getGenders(), MALE_ID).getTitle(),
                strFemale = dao.getData().getParamsItemDaoForId(dao.getData().getGenders(), FEMALE_ID).getTitle();
        if(daospecsearch != null && daospecsearch.getGender() != null && daospecsearch.getLgbt() != null &&
                UserProfileManager.getInstance().getProfileDao() != null){
            isMale          = daospecsearch.getGender().equals(MALE_ID);
            isFemale        = daospecsearch.getGender().equals(FEMALE_ID);
            // For a male user the Female and LGBT buttons split the female filter by the LGBT
            // flag. A filter of gender 2 with lgbt 1 lights only the LGBT button; gender 2 with
            // lgbt 0 lights only the Female button.
            isFemaleAndLGBT     = daospecsearch.getGender().equals(FEMALE_ID) && daospecsearch.getLgbt() == 1;
            Boolean isFemaleNotLGBT  = daospecsearch.getGender().equals(FEMALE_ID) && daospecsearch.getLgbt() != 1;
            if(UserProfileManager.getInstance().getProfileDao().getGenderId().equals(MALE_ID)){
                genderButtonSetUp(isMale, btnGenderMale, R.drawable.btn_border_left_pink, R.drawable.btn_border_left, R.color.colorWhite, MALE_ID, 1, strMale, MALE_ID);
                genderButtonSetUp(isFemaleNotLGBT, btnGenderFemale, R.drawable.btn_border_center_pink, R.drawable.btn_border_center, R.color.colorWhite, FEMALE_ID, 0, strFemale, FEMALE_ID);
                genderButtonSetUp(isFemaleAndLGBT, btnGenderFemaleAndLGBT, R.drawable.btn_border_right_pink, R.drawable.btn_border_right_2, R.color.colorWhite, FEMALE_ID, 1, getString(R.string.text_lgbt), FEMALE_AND_LADYBOY_ID);
            } else {  // เลือกเพศ Female
                genderButtonSetUp(isMale, btnGenderMale, R.drawable.btn_border_left_pink, R.drawable.btn_border_left, R.color.colorWhite, MALE_ID, 1, strMale, MALE_ID);
                genderButtonSetUp(isFemale, btnGenderFemale, R.drawable.btn_border_right_pink, R.drawable.btn_border_right_2, R.color.colorWhite, FEMALE_ID, 1, strFemale, FEMALE_ID);
            }
        } else {
            genderButtonSetUp(isMale, btnGenderMale, R.drawable.btn_border_left_pink, R.drawable.btn_border_left, R.color.colorWhite, MALE_ID, 1, strMale, MALE_ID);
            genderButtonSetUp(isFemale, btnGenderFemale, R.drawable.btn_border_right_pink, R.drawable.btn_border_right_2, R.color.colorWhite, FEMALE_ID, 1, strFemale, FEMALE_ID);
        }

    }

    /**
     * Adds one gender button and, if status is true and the filter has both a gender and an LGBT
     * value, styles it as selected. It also copies gen and lgbt into formGender and formLgbt. The
     * tag set here is what getOnClickGender compares to find the tapped button. Unselected buttons
     * keep the layout's text colour until a tap restyles them.
     */
    private void genderButtonSetUp(Boolean status, ButtonPlus btnGender, Integer resPink, Integer res, Integer color, Integer gen, Integer lgbt, String btnText, Integer btnTag){
        if(daospecsearch != null && daospecsearch.getGender() != null && daospecsearch.getLgbt() != null && status == true){
            btnGender.setBackgroundResource(resPink);
            btnGender.setTextColor(ContextCompat.getColor(getContext(), color));
            formGender = gen;
            formLgbt = lgbt;
        } else {
            btnGender.setBackgroundResource(res);
        }
        btnGender.setText(btnText);
        btnGender.setTag(btnTag);
        btnGender.setOnClickListener(getOnClickGender(btnGender));
        genderLayout.addView(btnGender);
        genderButtons.add(btnGender);
    }

    /**
     * Reads the saved range again and clamps it into [MIN_AGE_SEARCH, MAX_AGE_SEARCH], then forces
     * max to be at least min. For example, a saved range of 15 to 80 becomes 17 to 70, and a range
     * of 50 to 45 becomes 50 to 50, before the pins are set.
     */
    private void setAgeText() {
        age_min = daospecsearch.getAgeMin();
        age_max = daospecsearch.getAgeMax();
        if (age_min <= MIN_AGE_SEARCH) {
            age_min = MIN_AGE_SEARCH;
        }
        if (age_max >= MAX_AGE_SEARCH) {
            age_max = MAX_AGE_SEARCH;
        }
        if (age_max < age_min)   age_max = age_min;
        rbAge.setRangePinsByValue(age_min, age_max);
    }

    /**
     * Each switch is on for any non-zero value and off for 0. Its back colour is set to pink or
     * grey to match, just as the switch listeners do.
     */
    private void setSwitch() {
        if (alert_follow == 0){
            switchFollow.setChecked(false);
            switchFollow.setBackColorRes(R.color.btnGrey);
        }else{
            switchFollow.setChecked(true);
            switchFollow.setBackColorRes(R.color.btnPink2);
        }
        if (alert_chat == 0){
            switchChat.setChecked(false);
            switchChat.setBackColorRes(R.color.btnGrey);
        }else{
            switchChat.setChecked(true);
            switchChat.setBackColorRes(R.color.btnPink2);
        }
        if (open_location != 0 || open_location == null){
            switchLocation.setChecked(true);
            switchLocation.setBackColorRes(R.color.btnPink2);
        }else{
            switchLocation.setChecked(false);
            switchLocation.setBackColorRes(R.color.btnGrey);
        }
        if (alert_visitor == 0){
            switchVisitor.setChecked(false);
            switchVisitor.setBackColorRes(R.color.btnGrey);
        }else{
            switchVisitor.setChecked(true);
            switchVisitor.setBackColorRes(R.color.btnPink2);
        }

    }

    // ---------------------------------------------------------------------------------------------------
    // ก่ีที่เลือกและไม่ได้เลือก set themes
    // ---------------------------------------------------------------------------------------------------
    private void setThemeItem(int i, int s, final String str) {
        // "G" is the only group handled; any other value leaves the button unchanged. When s is 1
        // the button at index i gets the pink border and white text, otherwise the plain border
        // and the colorBtnItemNull text colour. Index 0 takes the left shape, the last index the
        // right shape, and any other index the centre shape.
        if (str.equals("G")) {
            if (s == 1) {
                if(i == 0){
                    genderButtons.get(i).setBackgroundResource(R.drawable.btn_border_left_pink);
                }else if(i == genderButtons.size()-1){
                    genderButtons.get(i).setBackgroundResource(R.drawable.btn_border_right_pink);
                } else {
                    genderButtons.get(i).setBackgroundResource(R.drawable.btn_border_center_pink);
                }
                genderButtons.get(i).setTextColor(ContextCompat.getColor(getContext(), R.color.colorWhite));
            } else {
                if(i == 0){
                    genderButtons.get(i).setBackgroundResource(R.drawable.btn_border_left);
                }else if(i == genderButtons.size()-1){
                    genderButtons.get(i).setBackgroundResource(R.drawable.btn_border_right_2);
                } else {
                    genderButtons.get(i).setBackgroundResource(R.drawable.btn_border_center);
                }
                genderButtons.get(i).setTextColor(ContextCompat.getColor(getContext(), R.color.colorBtnItemNull));
            }
        }
    }
    // ---------------------------------------------------------------------------------------------------
    // Pass the current settings to the activity
    // ---------------------------------------------------------------------------------------------------
    private void changeSetting() {
        // Sends all eight values on every edit, so the activity always holds the full current
        // state. When the fragment is not attached, the change stays only in the fields.
        if (activity != null) {
            activity.setSettingChange(formGender, formLgbt, age_min, age_max, alert_follow,alert_chat,open_location,alert_visitor);
        }
    }

    // ---------------------------------------------------------------------------------------------------
    // เข้าสู่หน้าเพจใน facebook ของ Ixvora
    // ---------------------------------------------------------------------------------------------------
    private void goToFacebookPage() {
        Intent facebook;
        try {
            // getPackageInfo throws when the named app is not installed. The catch then swaps the
            // app link for the web page link, so the same ACTION_VIEW works either way.
            getActivity().getPackageManager().getPackageInfo(getString(R.string.facebook_package), 0);
            facebook = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.ixvora_facebook_part)));
        } catch (Exception e) {
            facebook = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.ixvora_facebook_page)));
        }
        startActivity(facebook);
    }

    // ---------------------------------------------------------------------------------------------------
    // เข้าสู่หน้า twitter ของ Ixvora
    // ---------------------------------------------------------------------------------------------------
    private void goToTwitter() {
        Intent twitter;
        try {
            // Same installed-app check as the Facebook link: if the app is found, its link is
            // used, and if not, the web page link is used.
            getActivity().getPackageManager().getPackageInfo(getString(R.string.twitter_package), 0);
            twitter = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.ixvora_twitter_part)));
        } catch (Exception e) {
            twitter = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.ixvora_twitter_page)));
        }
        startActivity(twitter);
    }

    // ---------------------------------------------------------------------------------------------------
    // เข้าสู่ instagaram ของ Ixvora
    // ---------------------------------------------------------------------------------------------------
    private void goToInstagram() {
        Intent instagram;
        try {
            // Same installed-app check: if the Instagram app is missing, the web page link is used
            // instead.
            getActivity().getPackageManager().getPackageInfo(getString(R.string.instagram_package), 0);
            instagram = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.ixvora_instagram_part)));
        } catch (Exception e) {
            instagram = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.ixvora_instagram_page)));
        }
        startActivity(instagram);
    }

    // ---------------------------------------------------------------------------------------------------
    // เข้าสู่หน้าไลน์ของ ทีม Ixvora
    // ---------------------------------------------------------------------------------------------------
    private void goToLine() {
        // Unlike the other social links, this one has no installed-app check and always opens the
        // single link from resources.
        Intent lineIntent = new Intent();
        lineIntent.setAction(Intent.ACTION_VIEW);
        lineIntent.setData(Uri.parse(getString(R.string.ixvora_line)));
        startActivity(lineIntent);
    }

    // ---------------------------------------------------------------------------------------------------
    // เข้าหน้ารายการแบ๊บบล็อค
    // ---------------------------------------------------------------------------------------------------
    private void goToUnblockedList(){
        // Checks the host first, because the Intent needs a Context.
        if(getActivity() != null) {
            Intent intent = new Intent(getActivity(), UnblockActivity.class);
            startActivity(intent);
        }

    }
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires the host to be MainMyProfileActivity; any other host throws
        // ClassCastException here.
        activity = (MainMyProfileActivity) getActivity();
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
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    private void onRestoreInstanceState(Bundle savedInstanceState) {

    }

    /**
     * Works out which filter values a tap means, based on the user's own gender. For a male user,
     * tag 3 gives gender 2 with lgbt 1, and tag 2 gives gender 2 with lgbt 0. For any other user
     * the tag itself becomes the gender with lgbt 1. For example, a female user tapping Male sets
     * gender 1 with lgbt 1.
     */
    View.OnClickListener getOnClickGender(final Button button){
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Integer selfID = UserProfileManager.getInstance().getProfileDao().getGenderId(), selectID = (Integer) button.getTag();
                // Goes through every button so the tapped one is restyled as selected and all
                // others as unselected. This keeps exactly one button highlighted.
                for(int i = 0; i< genderButtons.size(); i++){
                    if(selectID.equals(genderButtons.get(i).getTag())){
                        if(selfID.equals(MALE_ID) && selectID.equals(FEMALE_AND_LADYBOY_ID)){
                            formGender = FEMALE_ID;
                            formLgbt = 1;
                        } else if(selfID.equals(MALE_ID) && selectID.equals(FEMALE_ID)){
                            formGender = FEMALE_ID;
                            formLgbt = 0;
                        } else {
                            formGender = selectID;
                            formLgbt = 1;
                        }
                        setThemeItem(i, 1, "G");
                    } else {
                        setThemeItem(i, 0, "G");
                    }
                }
                changeSetting();
            }
        };
    }

    // ---------------------------------------------------------------------------------------------------
    // Event Click
    // ---------------------------------------------------------------------------------------------------

    View.OnClickListener helpClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (activity != null) {
                activity.openFeedBack();
            }
        }
    };

    View.OnClickListener privacyClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (activity != null) {
                activity.openPrivacy();
            }
        }
    };

    View.OnClickListener termsClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if(activity != null) {
                activity.openFeedTerms();
            }
        }
    };

    View.OnClickListener logoutClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if(activity != null){
                // Asks the activity to show a confirm dialog with the logout title and message, an
                // empty third text, and cancel and confirm labels. The numeric arguments are
                // passed through as they are.
                activity.alertAction(7, getString(R.string.alert_logout_title), getString(R.string.alert_logout_msg), "", getString(R.string.button_cancel), getString(R.string.button_confirm), 1, 0);
            }
        }
    };

    View.OnClickListener cancelMemberClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if(activity != null){
                // The activity handles the cancel-membership flow itself; this handler only
                // forwards the tap.
                activity.DeleteAccountBlog(1);
            }
        }
    };

    RangeBar.OnRangeBarChangeListener rbAgeClickListener = new RangeBar.OnRangeBarChangeListener() {
        @Override
        public void onRangeChangeListener(RangeBar rangeBar, int leftPinIndex, int rightPinIndex, String leftPinValue, String rightPinValue) {

            // The pin values come as strings and are parsed into the age fields. For pins at 17
            // and 70 the label shows the "all ages" string; for 20 and 35 it shows "20 - 35".
            age_min = Integer.parseInt(leftPinValue);
            age_max = Integer.parseInt(rightPinValue);

            String str = "";
            if (age_max == MAX_AGE_SEARCH && age_min == MIN_AGE_SEARCH) str = getString(R.string.search_by_spec_all);
            else str = leftPinValue + " - " + rightPinValue;
            textAge.setText(str);
            changeSetting();
        }
    };

    /**
     * Resets the range to the full bounds, 17 to 70, sets the "all ages" label directly, and moves
     * the pins to match.
     */
    View.OnClickListener selectAllAgeButtonOnClickListener = view -> {
        age_min = MIN_AGE_SEARCH;
        age_max = MAX_AGE_SEARCH;
        textAge.setText(getString(R.string.search_by_spec_all));
        rbAge.setRangePinsByValue(age_min, age_max);
    };

    CompoundButton.OnCheckedChangeListener switchFollowButtonClickListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Stores 1 or 0 to match the switch, recolours it the same way setSwitch does, and
            // pushes the new state to the activity.
            if (isChecked){
                alert_follow = 1;
                switchFollow.setBackColorRes(R.color.btnPink2);
            }else{
                alert_follow = 0;
                switchFollow.setBackColorRes(R.color.btnGrey);
            }
            changeSetting();
        }
    };
    CompoundButton.OnCheckedChangeListener switchChatListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Same pattern as the follow switch, for chat message alerts.
            if (isChecked){
                alert_chat = 1;
                switchChat.setBackColorRes(R.color.btnPink2);
            }else{
                alert_chat = 0;
                switchChat.setBackColorRes(R.color.btnGrey);
            }
            changeSetting();
        }
    };

    CompoundButton.OnCheckedChangeListener switchVisitorClickListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Same pattern as the follow switch, for visitor alerts.
            if (isChecked){
                alert_visitor = 1;
                switchVisitor.setBackColorRes(R.color.btnPink2);
            }else{
                alert_visitor = 0;
                switchVisitor.setBackColorRes(R.color.btnGrey);
            }
            changeSetting();
        }
    };
    CompoundButton.OnCheckedChangeListener switchLocationClickListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Same pattern as the follow switch, for the location flag. A value of 1 means
            // location is shared.
            if (isChecked){
                open_location = 1;
                switchLocation.setBackColorRes(R.color.btnPink2);
            }else{
                open_location = 0;
                switchLocation.setBackColorRes(R.color.btnGrey);
            }
            changeSetting();
        }
    };
    View.OnClickListener facebookClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            goToFacebookPage();
        }
    };

    View.OnClickListener twitterClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            goToTwitter();
        }
    };
    View.OnClickListener instagramClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            goToInstagram();
        }
    };
    View.OnClickListener lineClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            goToLine();
        }
    };
    View.OnClickListener blockedClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Opens the blocked-user list only when the fragment has a host activity.
            goToUnblockedList();
        }
    };
}
