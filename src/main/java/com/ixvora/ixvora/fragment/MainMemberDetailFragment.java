/*
 * Shows one member's profile from a MemberListData passed in the argument bundle: onCreate reads
 * it, then onCreateView binds the views and fills the text, verification icons and the spec, horo
 * and chance percentages, and builds the stats grid and preference chips. What appears depends on
 * three shared singletons: UserProfileManager (logged in, Thai viewer, same country), VipManager
 * (VIP) and GetRegisterParamsManager (option titles and counts). VIP viewers get stats and
 * preferences fetched through HttpManager, and other viewers see locked placeholders. Taps on
 * those placeholders, like the block, horo, spec and chance taps, go to the host activity through
 * MemberDetailFragmentListener. The host must implement that interface and call onResumeFromShop
 * after a purchase so the real data loads.
 */
package com.ixvora.ixvora.fragment;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayout;
import com.ixvora.ixvora.R;
import com.ixvora.ixvora.activity.MainMemberDetailActivity;
import com.ixvora.ixvora.adapter.MemberDetailStatAdapter;
import com.ixvora.ixvora.dao.GetDataItem;
import com.ixvora.ixvora.dao.SpecItem;
import com.ixvora.ixvora.dao.get_register_params.Data;
import com.ixvora.ixvora.dao.get_register_params.GetParamData;
import com.ixvora.ixvora.dao.get_register_params.ParamsItemDao;
import com.ixvora.ixvora.dao.get_search_member.MemberListData;
import com.ixvora.ixvora.dao.get_user_profile.Preferences;
import com.ixvora.ixvora.dao.stat.StatItem;
import com.ixvora.ixvora.dao.stat.StatListItem;
import com.ixvora.ixvora.fragment.dialog.MemberSpecDialogFragment;
import com.ixvora.ixvora.fragment.dialog.StatDialogFragment;
import com.ixvora.ixvora.manager.HttpManager;
import com.ixvora.ixvora.manager.LocalImageManager;
import com.ixvora.ixvora.manager.MyCallBack;
import com.ixvora.ixvora.manager.converter.StatConverter;
import com.ixvora.ixvora.manager.jsonPost.GetMemberDao;
import com.ixvora.ixvora.manager.singleton.ActionMember;
import com.ixvora.ixvora.manager.singleton.GetRegisterParamsManager;
import com.ixvora.ixvora.manager.singleton.UserProfileManager;
import com.ixvora.ixvora.manager.singleton.VipManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Also acts as the stat adapter's click listener. initInstances registers it, so taps on grid
 * cells arrive in onStatItemClickListener.
 */
public class MainMemberDetailFragment extends Fragment implements MemberDetailStatAdapter.StatAdapterListener {

    /**
     * Bundle key under which newInstance stores the member and init reads it back; both sides must
     * use the same key.
     */
    private static final String KEY_DAO = "dao";
    /**
     * Member being shown, read from the arguments in onCreate. Every view filler and both spec
     * builders read it, so it must be set before onCreateView runs. Inside the network callbacks a
     * parameter with the same name hides it, which is why createMemberSpecItemEnable reaches the
     * member through this.dao.
     */
    private MemberListData dao;

    private LinearLayout boxHeaderSpec;
    private LinearLayout boxSchool;
    private LinearLayout boxSalary;
    private LinearLayout layoutHoro;
    private LinearLayout layoutSpec;
    private LinearLayout layoutChance;
    private LinearLayout boxHeaderStat;

    private TextView displaynameText;
    private TextView ageText;
    private TextView countryText;
    private TextView lgbtTextView;
    private TextView textEducation;
    private TextView textHoro;
    private TextView textSpec;
    private TextView salaryText;
    private TextView textChange;
    private TextView textIntroduce;
    private TextView textPhysical;
    private TextView textHobbies;
    private TextView textMovie;
    private TextView textMusic;
    private TextView tvStat;
    /**
     * Heading of the preference section. initInstances picks the male or female wording from the
     * member's gender id.
     */
    private TextView tvSpec;

    private Button displayDistance;
    private Button btnBlock;
    private ImageView lgbtIconImageView;
    private ImageView vipBadgeInfoImageView;
    private TextView jobText;

    private ImageView ivVerifyFacebook;
    private ImageView ivVerifyPhone;
    private ImageView ivVerifyPhoto;
    private ImageView ivVerifyIdCard;
    /**
     * Lock icon on the stat header. setVipIcon shows it only to logged-in non-VIP viewers, and
     * tapping it opens the shop.
     */
    private ImageView ivVipStatIcon;
    private ImageView ivVipSpecIcon;
    private ImageView ivIdCardVerified;

    /**
     * Two-column stat grid fed by statAdapter. It is hidden for logged-out viewers and when a
     * fetched stat list is empty.
     */
    private RecyclerView recyclerView;
    private MemberDetailStatAdapter statAdapter;
    /**
     * Holds the preference chips. setFlexBoxSpec removes and rebuilds its children on every call.
     */
    private FlexboxLayout flexSpec;

    /**
     * Host activity, cast in onAttach and cleared in onDetach. Every use checks for null because
     * clicks and callbacks can arrive while the fragment is detached.
     */
    private MemberDetailFragmentListener listener;


    /**
     * Only supported way to build this fragment. init reads the member back from the arguments
     * without a null check, so a fragment made with the bare constructor and no arguments fails in
     * onCreate. Arguments are kept when the system re-creates the fragment, which is why the
     * member is stored there and not only in a field.
     */
    public static MainMemberDetailFragment newInstance(MemberListData memberListData) {
        MainMemberDetailFragment fragment = new MainMemberDetailFragment();

        Bundle data = new Bundle();
        data.putParcelable(KEY_DAO, memberListData);
        fragment.setArguments(data);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Reads the member before any view exists, so dao is ready when onCreateView runs.
        init(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflated without attaching it to the container; the fragment manager adds the returned
        // view itself.
        View view = inflater.inflate(R.layout.fragment_main_member_detail, container, false);

        initInstances(view, savedInstanceState);

        return view;
    }

    private void init(Bundle savedInstanceState) {
        // Init Fragment level's variable(s) here
        dao = getArguments().getParcelable(KEY_DAO);
    }

    /**
     * Binds every view, wires the click handlers and fills the screen. The order matters:
     * reloadData and setVipIcon run only after all views are found. setVipIcon also runs after
     * statAdapter is created, because the non-VIP path calls createStatList at once and that
     * method uses the adapter.
     */
    private void initInstances(View rootView, Bundle savedInstanceState) {
        // Init 'View' instance(s) with rootView.findViewById here

        //ActionMember Visit
        if(UserProfileManager.getInstance().isLogin()){
            // Reports a visit through ActionMember, for logged-in viewers only. It runs each time
            // the view is created, not once per fragment instance.
            ActionMember.getInstance().visitMember(dao.getId());
        }

        layoutHoro = (LinearLayout) rootView.findViewById(R.id.layoutHoro);
        layoutSpec = (LinearLayout) rootView.findViewById(R.id.layoutSpec);
        layoutChance = (LinearLayout) rootView.findViewById(R.id.layoutChance);
        boxHeaderStat = (LinearLayout) rootView.findViewById(R.id.boxHeaderStat);

        displaynameText = (TextView) rootView.findViewById(R.id.displaynameText);
        ageText = (TextView) rootView.findViewById(R.id.ageText);
        countryText = (TextView) rootView.findViewById(R.id.countryText);
        jobText = (TextView) rootView.findViewById(R.id.jobText);
        salaryText = (TextView) rootView.findViewById(R.id.salaryText);

        textHoro = (TextView) rootView.findViewById(R.id.textHoro);
        textSpec = (TextView) rootView.findViewById(R.id.textSpec);
        textChange = (TextView) rootView.findViewById(R.id.textChange);
        textEducation = (TextView) rootView.findViewById(R.id.textEducation);
        textIntroduce = (TextView) rootView.findViewById(R.id.textIntroduce);
        textPhysical = (TextView) rootView.findViewById(R.id.textPhysical);
        textHobbies = (TextView) rootView.findViewById(R.id.textHobbies);
        textMovie = (TextView) rootView.findViewById(R.id.textMovie);
        textMusic = (TextView) rootView.findViewById(R.id.textMusic);

        displayDistance = (Button) rootView.findViewById(R.id.displayDistance);
        btnBlock = (Button) rootView.findViewById(R.id.btnBlock);

        tvStat = (TextView) rootView.findViewById(R.id.tvStat);

        ivVipStatIcon = (ImageView) rootView.findViewById(R.id.ivVipStatIcon);
        vipBadgeInfoImageView = (ImageView) rootView.findViewById(R.id.vipBadgeInfoImageView);

        ivIdCardVerified = (ImageView) rootView.findViewById(R.id.ivIdCardVerified);

        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);

        boxSalary = (LinearLayout) rootView.findViewById(R.id.boxSalary);
        lgbtIconImageView = (ImageView) rootView.findViewById(R.id.lgbtIconImageView);
        lgbtTextView = (TextView) rootView.findViewById(R.id.lgbtTextView);
        boxSchool = (LinearLayout) rootView.findViewById(R.id.boxSchool);

        boxHeaderSpec = (LinearLayout) rootView.findViewById(R.id.boxHeaderSpec);
        ivVipSpecIcon = (ImageView) rootView.findViewById(R.id.ivVipSpecIcon);
        flexSpec = (FlexboxLayout) rootView.findViewById(R.id.flexSpec);

        tvSpec = (TextView) rootView.findViewById(R.id.tvSpec);

        ivVerifyFacebook = (ImageView) rootView.findViewById(R.id.iv_verify_facebook);
        ivVerifyPhone = (ImageView) rootView.findViewById(R.id.iv_verify_phone);
        ivVerifyPhoto = (ImageView) rootView.findViewById(R.id.iv_verify_photo);
        ivVerifyIdCard = (ImageView) rootView.findViewById(R.id.iv_verify_id_card);

        // These listeners are fields set up with the fragment, so they already exist here. Each
        // one forwards to the host through listener.
        btnBlock.setOnClickListener(blockButtonClickListener);
        layoutHoro.setOnClickListener(HoroButtonClickListener);
        layoutSpec.setOnClickListener(SpecButtonClickListener);
        layoutChance.setOnClickListener(ChanceButtonClickListener);
        ivIdCardVerified.setOnClickListener(IvIdCardVerifiedClickListener);

        // A null flag leaves the block button visible. Only the value 1 hides and disables it.
        if (dao.getDisableBlock() != null) {
            if (dao.getDisableBlock() == 1) {
                btnBlock.setEnabled(false);
                btnBlock.setVisibility(View.GONE);
            }
        }

        // Gender id 1 picks the male heading; any other value, including null, picks the female
        // one. createMemberSpecItemEnable applies the same rule to its dialog titles.
        if (dao.getGenderId() != null && dao.getGenderId() == 1) {
            tvSpec.setText(R.string.member_text_spec_title_male);
        } else {
            tvSpec.setText(R.string.member_text_spec_title_female);
        }

        // The header badge is visible only when the ID-card flag is exactly 1. reloadData sets the
        // matching verification icon from the same flag.
        if (dao.getVerifiedIdCard() != null && dao.getVerifiedIdCard() == 1) {
            ivIdCardVerified.setVisibility(View.VISIBLE);
        } else {
            ivIdCardVerified.setVisibility(View.GONE);
        }

        setShowSalary();

        setLgbtFlag();

        reloadData();

        statAdapter = new MemberDetailStatAdapter();
        statAdapter.setListener(this);

        // Two columns of stat cells. Nested scrolling is turned off so the grid does not take part
        // in nested scrolling with a scrolling parent.
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(statAdapter);
        recyclerView.setNestedScrollingEnabled(false);

        // setVipIcon may start network calls whose callbacks touch views and context, so it runs
        // only while the fragment is attached.
        if(isAdded()){
            setVipIcon();
        }

    }

    /**
     * Shows the salary box only when UserProfileManager reports a Thai viewer. Both spec builders
     * use the same test for the salary chip.
     */
    private void setShowSalary() {
        if(UserProfileManager.getInstance().isThaiUser()){
            boxSalary.setVisibility(View.VISIBLE);
        }else{
            boxSalary.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the icon and the label together only when the member's LGBT flag equals 1; any other
     * value hides both.
     */
    private void setLgbtFlag() {
        if(dao.getIsLgbt() == 1){
            lgbtIconImageView.setVisibility(View.VISIBLE);
            lgbtTextView.setVisibility(View.VISIBLE);
        }else{
            lgbtIconImageView.setVisibility(View.GONE);
            lgbtTextView.setVisibility(View.GONE);
        }
    }

    /**
     * Fills the profile text and icons from dao. Optional texts that are null or empty show "-",
     * so no row is left blank.
     */
    private void reloadData() {

        displaynameText.setText(dao.getDisplayName());

        // Prefixed with a comma so the age reads after the display name; for example, age 28 gives
        // ", 28".
        ageText.setText(", " + dao.getAge());

        if (dao.getShowVip()) {
            vipBadgeInfoImageView.setVisibility(View.VISIBLE);
        } else {
            vipBadgeInfoImageView.setVisibility(View.GONE);
        }

        String country;
        // A viewer in the member's own country sees the province when one is present. Otherwise,
        // and for viewers in other countries, the country name is shown.
        if (UserProfileManager.getInstance().isSameCountry(dao.getCountry()) && dao.getProvince() != null && !dao.getProvince().isEmpty()) {
            country = dao.getProvince();
        } else {
            country = dao.getCountry();
        }

        countryText.setText(country);

        setJobText(dao.getJob());

        textEducation.setText(dao.getEducation());

        String height;
        // A height of 0 or less shows as "-". For example, skin "A", shape "B" and height 170 give
        // "A, B, 170" followed by a space and the cm unit string.
        if(dao.getHeight() > 0){
             height = dao.getHeight().toString();
        }else{
            height = "-";
        }

        textPhysical.setText(dao.getSkin() + ", " + dao.getShape() + ", " + height + " "+ getContext().getString(R.string.member_text_unit_cm));

        String salary;
        if (dao.getSalary() != null && !dao.getSalary().isEmpty()) {

            salary = dao.getSalary();

        } else {

            salary = "-";
        }

        salaryText.setText(salary);

        String introduce;
        if (dao.getIntroduce() != null && !dao.getIntroduce().isEmpty()) {

            // A non-empty introduction is trimmed and wrapped on both sides with the quote string
            // from resources.
            introduce = getString(R.string.sign_double_quote) + dao.getIntroduce().trim() + getString(R.string.sign_double_quote);

        } else {

            introduce = "-";
        }
        textIntroduce.setText(introduce);

        if (dao.getHobbies() != null && !dao.getHobbies().isEmpty()) {
            textHobbies.setText(dao.getHobbies());
        } else {
            textHobbies.setText("-");
        }

        if (dao.getMovies() != null && !dao.getMovies().isEmpty()) {
            textMovie.setText(dao.getMovies());
        } else {
            textMovie.setText("-");
        }

        if (dao.getMusics() != null && !dao.getMusics().isEmpty()) {
            textMusic.setText(dao.getMusics());
        } else {
            textMusic.setText("-");
        }

        // Distance is hidden when it is 0 or less. Otherwise it goes through
        // LocalImageManager.roundWithDecimeal with 1 and is then banded. Values up to 0.2 show "<
        // 0.2 km", values above 10 drop their decimals (12.6 gives "13 km"), and values between
        // show as they are (3.4 gives "3.4 km").
        if (dao.getDistance() > 0) {
            double distance = LocalImageManager.roundWithDecimeal(dao.getDistance(), 1);
            String displayText = "";
            if (distance <= 0.2) {
                displayText = "< 0.2 km";
            } else if (distance > 10) {
                displayText = String.format("%.0f", distance) + " km";
            } else {
                displayText = String.valueOf(distance) + " km";
            }

            displayDistance.setVisibility(View.VISIBLE);
            displayDistance.setText(displayText);
        }else{
            displayDistance.setVisibility(View.GONE);
        }

        // Inflates one item_school row per school and appends it to boxSchool. Rows are appended
        // to whatever the box already holds; a freshly inflated view starts empty, and
        // initInstances calls this once per view.
        if (dao.getSchools() != null && !dao.getSchools().isEmpty()) {
            boxSchool.setVisibility(View.VISIBLE);
            for (String school : dao.getSchools()) {
                View view = LayoutInflater.from(getContext()).inflate(R.layout.item_school, boxSchool, false);
                boxSchool.addView(view);
                TextView tvSchoolName = (TextView) view.findViewById(R.id.tvSchoolName);
                tvSchoolName.setText(school);
            }
        }else{
            boxSchool.setVisibility(View.GONE);
        }

        // Each verification icon uses its selected state: selected when its flag is 1, unselected
        // otherwise. Here only the ID-card flag is checked for null; the other three flags are
        // compared directly.
        if (dao.getVerifiedFacebook() == 1) {
            ivVerifyFacebook.setSelected(true);
        } else {
            ivVerifyFacebook.setSelected(false);
        }

        if (dao.getVerifiedPhone() == 1) {
            ivVerifyPhone.setSelected(true);
        } else {
            ivVerifyPhone.setSelected(false);
        }

        if (dao.getVerifiedPhoto() == 1) {
            ivVerifyPhoto.setSelected(true);
        } else {
            ivVerifyPhoto.setSelected(false);
        }

        if (dao.getVerifiedIdCard() != null && dao.getVerifiedIdCard() == 1) {
            ivVerifyIdCard.setSelected(true);
        } else {
            ivVerifyIdCard.setSelected(false);
        }

        setTextColor();
    }

    private void setJobText(String jobText1) {
        jobText.setText(getModifiedJobText(jobText1));
    }

    /**
     * Returns the job text with the text_job string in front when it matches, by exact title, the
     * registration job entry whose id is 99. The text comes back unchanged otherwise, and also
     * when the registration params are not loaded yet.
     */
    private String getModifiedJobText(String jobText) {
        if (GetRegisterParamsManager.getInstance().getParamsDao() != null) {
            List<ParamsItemDao> jobs = GetRegisterParamsManager.getInstance().getParamsDao().getData().getJobs();
            for (int i = 0; i < jobs.size(); i++) {
                if ((jobs.get(i).getTitle().equals(jobText)) && (jobs.get(i).getId() == 99)) {
                    return getString(R.string.text_job) + " " + jobText;
                }
            }
        }
        return jobText;
    }

    /**
     * Shows the spec match as a percentage to every viewer, but horo and chance values only to
     * logged-in viewers. Overall scores are fractions that are multiplied by 100 and rounded; for
     * example, 0.734 gives 73, shown as "73%" in the circleProgress_80 color. Logged-out viewers
     * see the login prompt in both places, at 12sp, in the regular font and in the lowest-band
     * color.
     */
    private void setTextColor() {

        int specInt = ((int) Math.round(dao.getSpec().getOverall() * 100));
        int specColor = getPercentColorRes(specInt);
        textSpec.setText(String.valueOf(specInt) + "%");
        textSpec.setTextColor(ContextCompat.getColor(getContext(), specColor));

        if(!UserProfileManager.getInstance().isLogin()){
            textHoro.setText(getActivity().getString(R.string.text_for_login_user));
            textChange.setText(getActivity().getString(R.string.text_for_login_user));

            textHoro.setTextColor(ContextCompat.getColor(getActivity(), R.color.circleProgress_10));
            textChange.setTextColor(ContextCompat.getColor(getActivity(), R.color.circleProgress_10));

            // The typeface is loaded from assets by joining "fonts/" with a file name held in
            // string resources. The bold variant is used for the real percentages in the other
            // branch.
            textHoro.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "fonts/"+getActivity().getString(R.string.font_text)));
            textChange.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "fonts/"+getActivity().getString(R.string.font_text)));

            textHoro.setTextSize(12);
            textChange.setTextSize(12);

        }else{

            int horoInt = ((int) Math.round(dao.getHoro().getOverall() * 100));
            int chanceInt = ((int) Math.round(dao.getChance().getOverall() * 100));

            String horo = horoInt+getActivity().getString(R.string.sign_percent);
            String chance = chanceInt+getActivity().getString(R.string.sign_percent);

            textHoro.setText(horo);
            textChange.setText(chance);
            textHoro.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "fonts/"+getActivity().getString(R.string.font_bold)));
            textChange.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "fonts/"+getActivity().getString(R.string.font_bold)));
            textHoro.setTextSize(18);
            textChange.setTextSize(18);

            int horoColor = getPercentColorRes(horoInt);
            textHoro.setTextColor(ContextCompat.getColor(getContext(), horoColor));

            int chanceColor = getPercentColorRes(chanceInt);
            textChange.setTextColor(ContextCompat.getColor(getContext(), chanceColor));
        }

    }

    /**
     * Decides which VIP sections appear. Logged-out viewers lose the stat and spec sections
     * entirely, and VIP viewers lose the lock icons and get fetched data. Other viewers see lock
     * icons that open the shop, plus placeholder content, because loadStat and loadMemberSpec
     * check VIP again and fall back to createStatList(null) and createSpecItem(null).
     * initInstances calls this, and onResumeFromShop calls it again.
     */
    private void setVipIcon() {
        if(!UserProfileManager.getInstance().isLogin()){
            boxHeaderStat.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
            boxHeaderSpec.setVisibility(View.GONE);
            flexSpec.setVisibility(View.GONE);
        }else{
            if(VipManager.getInstance().isVip()){
                ivVipStatIcon.setVisibility(View.GONE);
                ivVipSpecIcon.setVisibility(View.GONE);
                loadStat();
                loadMemberSpec();
            }else{
                ivVipStatIcon.setVisibility(View.VISIBLE);
                ivVipSpecIcon.setVisibility(View.VISIBLE);
                // Lock taps go to the shop through the host; listener may be null after detach.
                ivVipStatIcon.setOnClickListener(v -> {
                    if (listener != null) {
                        listener.onOpenShopActivity();
                    }
                });

                ivVipSpecIcon.setOnClickListener(v -> {
                    if (listener != null) {
                        listener.onOpenShopActivity();
                    }
                });

                loadStat();
                loadMemberSpec();

            }
        }
    }

    /**
     * For VIP viewers, requests this member's stats by id and fills the grid later, only when a
     * response with non-null data arrives. Non-VIP viewers get the placeholder boxes at once.
     */
    private void loadStat() {
        if (VipManager.getInstance().isVip()) {
            GetMemberDao daoParams = new GetMemberDao(dao.getId());
            HttpManager.getInstance().getService().getMemberStat(daoParams).enqueue(new MyCallBack<StatListItem>() {
                @Override
                public void onSuccess(StatListItem dao) {
                    if(dao != null){
                        if(dao.getData() != null){
                            createStatList(dao);
                        }
                    }

                }
            });
        } else {
            createStatList(null);
        }
    }

    /**
     * Non-VIP taps open the shop. For VIP viewers a StatDialogFragment opens only for cells that
     * carry data. The dialog uses the child fragment manager with the tag "STAT", so it belongs to
     * this fragment.
     */
    @Override
    public void onStatItemClickListener(StatItem statItem) {
        if (!VipManager.getInstance().isVip()) {
            if (listener != null) {
                listener.onOpenShopActivity();
            }
        }else {
            if(statItem.isHaveData()) {
                new StatDialogFragment.Builder()
                        .setImgResource(statItem.getImgRes())
                        .setColorResource(statItem.getColorRes())
                        .setTitleText(statItem.getPopupTitle())
                        .setDescriptionText(statItem.getDescription())
                        .build()
                        .show(getChildFragmentManager(), "STAT");
            }
        }
    }

    /**
     * null means the locked placeholder grid from StatConverter.createBoxStatItem. A response with
     * entries is converted by StatConverter.createStatItem, and an empty list hides the header and
     * the grid. The adapter's list is replaced, not appended, so calling this again after a
     * purchase does not duplicate cells.
     */
    private void createStatList(StatListItem dao) {
        List<StatItem> statItemList;
        if (dao == null) {
            boxHeaderStat.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.VISIBLE);
            statItemList = StatConverter.createBoxStatItem();
            statAdapter.setStatItemList(statItemList);
            statAdapter.notifyDataSetChanged();
        } else {
            if(!dao.getData().isEmpty()){
                if(dao.getData().size() > 0){
                    boxHeaderStat.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.VISIBLE);
                    statItemList = StatConverter.createStatItem(dao);
                    statAdapter.setStatItemList(statItemList);
                    statAdapter.notifyDataSetChanged();
                }
            }else{
                boxHeaderStat.setVisibility(View.GONE);
                recyclerView.setVisibility(View.GONE);
            }

        }

    }

    /**
     * Same VIP split as loadStat. The response is used only while getContext() is non-null,
     * because building the chips reads strings and inflates views through the context.
     */
    private void loadMemberSpec() {
        if (VipManager.getInstance().isVip()) {
            GetMemberDao daoParams = new GetMemberDao(dao.getId());
            HttpManager.getInstance().getService().getMemberSpec(daoParams).enqueue(new MyCallBack<GetDataItem<Preferences>>() {
                @Override
                public void onSuccess(GetDataItem<Preferences> dao) {
                    if (dao != null) {
                        if(dao.getData() != null && getContext() != null){
                            createSpecItem(dao);
                        }

                    }

                }
            });
        } else {
            createSpecItem(null);
        }
    }

    /**
     * null gives the disabled placeholder chips. A response with data gives the real chips, and a
     * response without data hides the header and the chip box.
     */
    private void createSpecItem(GetDataItem<Preferences> dao) {
         if (dao == null) {
           boxHeaderSpec.setVisibility(View.VISIBLE);
            flexSpec.setVisibility(View.VISIBLE);
            setFlexBoxSpec(createMemberSpecItemDisable());
        } else {
            if(dao.getData() != null) {
                boxHeaderSpec.setVisibility(View.VISIBLE);
                flexSpec.setVisibility(View.VISIBLE);
                setFlexBoxSpec(createMemberSpecItemEnable(dao));
            }else{
                boxHeaderSpec.setVisibility(View.GONE);
                flexSpec.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Builds placeholder chips in a fixed loop over indexes 0 to 9, one per preference kind, in
     * the same order as createMemberSpecItemEnable. Every chip is disabled and shows only its
     * category name, except gender. The salary chip at index 6 is added only for Thai viewers, so
     * the list has 9 or 10 entries.
     */
    private List<SpecItem> createMemberSpecItemDisable() {

        List<SpecItem> itemList = new ArrayList<>();

        for (int i = 0; i < 10; i++) {
            SpecItem specItem;

            int iconRes = 0;
            String message = "";
            boolean enabled = false;
            switch (i){
                case 0 : //Gender
                    iconRes = R.drawable.ic_gender;
                    // Gender comes from the member's own preferences in dao, not from a fetched
                    // response, so this chip can be enabled and titled without any request.
                    if(dao.getPreferences() != null && dao.getPreferences().getGender() != null) {
                        enabled = true;
                        message = GetRegisterParamsManager.getInstance().getGenderTitle(dao.getPreferences().getGender());
                    }else {
                        enabled = false;
                        message = getContext().getResources().getString(R.string.text_gender);;
                    }
                    break;
                case 1 : //Age
                    iconRes = R.drawable.ic_age;
                    enabled = false;
                    message = getContext().getResources().getString(R.string.text_age);
                    break;
                case 2 : // Height
                    iconRes = R.drawable.ic_height;
                    enabled = false;
                    message = getContext().getResources().getString(R.string.text_height);
                    break;
                case 3 : //Shape
                    iconRes = R.drawable.ic_shape;
                    enabled = false;
                    message = getContext().getResources().getString(R.string.text_shape);
                    break;
                case 4 : //Skin
                    iconRes = R.drawable.ic_skin;
                    enabled = false;
                    message = getContext().getResources().getString(R.string.text_skin);
                    break;
                case 5 : //Education
                    iconRes = R.drawable.ic_education;
                    enabled = false;
                    message = getContext().getResources().getString(R.string.text_education);
                    break;
                case 6 : //Salary
                    iconRes = R.drawable.ic_salary;
                    enabled = false;
                    message = getContext().getResources().getString(R.string.text_salary);
                    break;
                case 7 : //Job
                    iconRes = R.drawable.ic_job;
                    enabled = false;
                    message = getContext().getResources().getString(R.string.text_job);
                    break;
                case 8 : //Global Region
                    iconRes = R.drawable.ic_global_region;
                    enabled = false;
                    message = getContext().getResources().getString(R.string.text_global_region);
                    break;
                case 9 : //Local Province
                    iconRes = R.drawable.ic_location;
                    enabled = false;
                    message = getContext().getResources().getString(R.string.search_by_spec_find_where);
                    break;
            }

            // Salary chip only for Thai viewers, matching setShowSalary.
            if(i == 6){ // Salary
                if(UserProfileManager.getInstance().isThaiUser()){
                    specItem = new SpecItem();
                    specItem.setIconRes(iconRes);
                    specItem.setMessage(message);
                    specItem.setEnabled(enabled);
                    itemList.add(specItem);
                }

            }else {
                specItem = new SpecItem();
                specItem.setIconRes(iconRes);
                specItem.setMessage(message);
                specItem.setEnabled(enabled);
                itemList.add(specItem);
            }
        }
        return itemList;
    }

    /**
     * Builds the real preference chips from the fetched Preferences, using
     * GetRegisterParamsManager for option titles and counts. If the params or the response are
     * missing, it returns an empty list and setFlexBoxSpec leaves the box empty. Gender, age and
     * height are always added. Each other kind is added only when its list is non-empty, and
     * salary only for Thai viewers. Each chip keeps a short chip message plus a full
     * dialogMessage, a dialog icon and a gender-specific title.
     */
    private List<SpecItem> createMemberSpecItemEnable(GetDataItem<Preferences> dao) {

        List<SpecItem> itemList = new ArrayList<>();

        GetParamData paramData = GetRegisterParamsManager.getInstance().getParamsDao();

        if(paramData != null && paramData.getData() != null && dao != null && dao.getData() != null) {

            Data data = paramData.getData();
            Preferences preferences = dao.getData();

            boolean isMale;
            // Uses this.dao, the member, because the parameter dao is the response. Gender id 1
            // selects the male dialog titles.
            if (this.dao.getGenderId() != null && this.dao.getGenderId() == 1) {
                isMale = true;
            } else {
                isMale = false;
            }

            SpecItem specItem;

            // These locals carry over between loop iterations; each case sets the ones it uses
            // before it builds its chip.
            int iconRes = 0;
            String message = "";
            boolean enabled = false;
            String title = "";

            for (int i = 0; i < 10; i++) {
                switch (i){
                    case 0 : //Gender
                        enabled = true;
                        iconRes = R.drawable.ic_gender;
                        title = "";

                        // Looks for the option whose id equals the preferred gender. With no
                        // match, message stays empty, because gender is the first case and nothing
                        // has set message yet.
                        for (ParamsItemDao itemData : data.getGenders()) {
                            if(itemData.getId().equals(preferences.getGender())){
                                message = itemData.getTitle();
                                title = itemData.getTitle();
                                break;
                            }

                        }

                        specItem = new SpecItem();
                        specItem.setEnabled(enabled);
                        specItem.setIconRes(iconRes);
                        specItem.setMessage(message);
                        specItem.setDialogMessage(message);
                        specItem.setDialogIcon(R.drawable.header_gender);
                        if(isMale){
                            title = getContext().getResources().getString(R.string.alert_spec_male_gender);
                        }else{
                            title = getContext().getResources().getString(R.string.alert_spec_female_gender);
                        }
                        specItem.setTitle(title);

                        itemList.add(specItem);

                        break;
                    case 1 : //Age
                        enabled = true;
                        iconRes = R.drawable.ic_age;

                        // Age range shown as min-max followed by the years string; for example, 20
                        // and 30 give "20-30". The dialog shows the same text.
                        message = preferences.getAgeMin() +"-"+ preferences.getAgeMax() + " "+getContext().getResources().getString(R.string.text_years_old);
                        specItem = new SpecItem();
                        specItem.setEnabled(enabled);
                        specItem.setIconRes(iconRes);
                        specItem.setMessage(message);
                        specItem.setDialogMessage(message);
                        specItem.setDialogIcon(R.drawable.header_age);

                        if(isMale){
                            title = getContext().getResources().getString(R.string.alert_spec_male_age);
                        }else{
                            title = getContext().getResources().getString(R.string.alert_spec_female_age);
                        }
                        specItem.setTitle(title);

                        itemList.add(specItem);

                        break;
                    case 2 : // Height

                        enabled = true;
                        iconRes = R.drawable.ic_height;

                        // Height range in the same form with the cm unit string; for example, 160
                        // and 180 give "160-180".
                        message = preferences.getHeightMin() +"-"+ preferences.getHeightMax() + " "+getContext().getResources().getString(R.string.member_text_unit_cm);
                        specItem = new SpecItem();
                        specItem.setEnabled(enabled);
                        specItem.setIconRes(iconRes);
                        specItem.setMessage(message);
                        specItem.setDialogMessage(message);
                        specItem.setDialogIcon(R.drawable.header_height);

                        if(isMale){
                            title = getContext().getResources().getString(R.string.alert_spec_male_height);
                        }else{
                            title = getContext().getResources().getString(R.string.alert_spec_female_height);
                        }
                        specItem.setTitle(title);
                        itemList.add(specItem);

                        break;
                    case 3 : //Shape

                        // Builds a comma-separated list of the chosen shape titles for the dialog.
                        // The chip shows the member_text_spec_all string instead when the number
                        // of picks equals the number of shape options: 4 picks out of 4 show that
                        // string, and 2 out of 4 show the list itself.
                        if(preferences.getShapes() != null && !preferences.getShapes().isEmpty()) {

                            enabled = true;
                            iconRes = R.drawable.ic_shape;

                            message = "";
                            for (int j = 0; j < preferences.getShapes().size(); j++) {
                                Integer position = preferences.getShapes().get(j);
                                message = message + GetRegisterParamsManager.getInstance().getShapeTitle(position);

                                if (j < preferences.getShapes().size() - 1) {
                                    message = message + ", ";
                                }
                            }

                            String dialogMessage = message;

                            int countData = data.getShapes().size();

                            if(countData == preferences.getShapes().size()){
                                message = getContext().getResources().getString(R.string.member_text_spec_all);
                            }

                            specItem = new SpecItem();
                            specItem.setEnabled(enabled);
                            specItem.setIconRes(iconRes);
                            specItem.setMessage(message);
                            specItem.setDialogMessage(dialogMessage);
                            specItem.setDialogIcon(R.drawable.header_shape);

                            if(isMale){
                                title = getContext().getResources().getString(R.string.alert_spec_male_shape);
                            }else{
                                title = getContext().getResources().getString(R.string.alert_spec_female_shape);
                            }

                            specItem.setTitle(title);

                            itemList.add(specItem);
                        }
                        break;
                    case 4 : //Skin

                        // Same pattern as shapes, using skin titles and the skin option count.
                        if(preferences.getSkins() != null && !preferences.getSkins().isEmpty()) {

                            enabled = true;
                            iconRes = R.drawable.ic_skin;

                            message = "";
                            for (int j = 0; j < preferences.getSkins().size(); j++) {
                                Integer position = preferences.getSkins().get(j);
                                message = message + GetRegisterParamsManager.getInstance().getSkinTitle(position);

                                if (j < preferences.getSkins().size() - 1) {
                                    message = message + ", ";
                                }
                            }

                            String dialogMessage = message;

                            int countData = data.getSkins().size();

                            if(countData == preferences.getSkins().size()){
                                message = getContext().getResources().getString(R.string.member_text_spec_all);
                            }

                            specItem = new SpecItem();
                            specItem.setEnabled(enabled);
                            specItem.setIconRes(iconRes);
                            specItem.setMessage(message);
                            specItem.setDialogMessage(dialogMessage);
                            specItem.setDialogIcon(R.drawable.header_skin);

                            if(isMale){
                                title = getContext().getResources().getString(R.string.alert_spec_male_skin);
                            }else{
                                title = getContext().getResources().getString(R.string.alert_spec_female_skin);
                            }
                            specItem.setTitle(title);
                            itemList.add(specItem);
                        }
                        break;
                    case 5 : //Education

                        // Same comma list as shapes. The chip text is then shortened by the rule
                        // below, while the dialog keeps the full list.
                        if(preferences.getEducations() != null && !preferences.getEducations().isEmpty()) {

                            enabled = true;
                            iconRes = R.drawable.ic_education;

                            message = "";
                            for (int j = 0; j < preferences.getEducations().size(); j++) {
                                Integer position = preferences.getEducations().get(j);
                                message = message + GetRegisterParamsManager.getInstance().getEducationTitle(position);

                                if (j < preferences.getEducations().size() - 1) {
                                    message = message + ", ";
                                }
                            }

                            String dialogMessage = message;

                            int countData = data.getEducations().size();

                            // When not every education option is picked, the comma list is
                            // reduced. A single pick shows its own title. Otherwise each id from
                            // the second to the last is compared with its predecessor plus
                            // one, and if all match, the first and last titles are joined with " -
                            // ". For example, ids 3, 4, 5 give "title(3) - title(5)". If the check
                            // fails, the comma list built above stays.
                            if(countData != preferences.getEducations().size()){
                                int eduBefore = preferences.getEducations().get(0);
                                boolean isSequentialElements = true;
                                for(int k=1; k<preferences.getEducations().size(); k++) {
                                    int currentNumber = preferences.getEducations().get(k);
                                    if (currentNumber == eduBefore + 1) {
                                        eduBefore = currentNumber;
                                    } else {
                                        isSequentialElements = false;
                                        break;
                                    }
                                }

                                if(preferences.getEducations().size() == 1) {
                                    Integer selectId = preferences.getEducations().get(0);
                                    message = GetRegisterParamsManager.getInstance().getEducationTitle(selectId);
                                }else if(isSequentialElements){
                                    Integer selectId1 = preferences.getEducations().get(0);
                                    String first = GetRegisterParamsManager.getInstance().getEducationTitle(selectId1);

                                    Integer selectId2 = preferences.getEducations().get(preferences.getEducations().size()-1);
                                    String second = GetRegisterParamsManager.getInstance().getEducationTitle(selectId2);

                                    message = first + " - " + second;
                                }

                            }else{
                                message = getContext().getResources().getString(R.string.member_text_spec_all);
                            }

                            specItem = new SpecItem();
                            specItem.setEnabled(enabled);
                            specItem.setIconRes(iconRes);
                            specItem.setMessage(message);
                            specItem.setDialogMessage(dialogMessage);
                            specItem.setDialogIcon(R.drawable.header_education);

                            if(isMale){
                                title = getContext().getResources().getString(R.string.alert_spec_male_education);
                            }else{
                                title = getContext().getResources().getString(R.string.alert_spec_female_education);
                            }
                            specItem.setTitle(title);

                            itemList.add(specItem);
                        }

                        break;
                    case 6 : //Salary

                        // Salary preferences are shown only to Thai viewers, as in setShowSalary;
                        // otherwise no salary chip is added.
                        if(UserProfileManager.getInstance().isThaiUser()) {

                            if (preferences.getSalaries() != null && !preferences.getSalaries().isEmpty()) {

                                enabled = true;
                                iconRes = R.drawable.ic_salary;

                                message = "";
                                for (int j = 0; j < preferences.getSalaries().size(); j++) {
                                    Integer position = preferences.getSalaries().get(j);
                                    message = message + GetRegisterParamsManager.getInstance().getSalaryTitle(position);

                                    if (j < preferences.getSalaries().size() - 1) {
                                        message = message + ", ";
                                    }
                                }

                                String dialogMessage = message;

                                int countData = data.getSalaries().size();

                                // Same reduction as education; a single pick keeps its own title.
                                // For example, ids 2, 3, 4 give "title(2) - title(4)". The dialog
                                // still gets the full comma list in dialogMessage.
                                if (countData != preferences.getSalaries().size()) {

                                    int eduBefore = preferences.getSalaries().get(0);
                                    boolean isSequentialElements = true;
                                    for (int k = 1; k < preferences.getSalaries().size(); k++) {
                                        int currentNumber = preferences.getSalaries().get(k);
                                        if (currentNumber == eduBefore + 1) {
                                            eduBefore = currentNumber;
                                        } else {
                                            isSequentialElements = false;
                                            break;
                                        }
                                    }

                                    if (isSequentialElements && preferences.getSalaries().size() > 1) {
                                        Integer selectId1 = preferences.getSalaries().get(0);
                                        String first = GetRegisterParamsManager.getInstance().getSalaryTitle(selectId1);

                                        Integer selectId2 = preferences.getSalaries().get(preferences.getSalaries().size() - 1);
                                        String second = GetRegisterParamsManager.getInstance().getSalaryTitle(selectId2);

                                        message = first + " - " + second;
                                    }

                                } else {
                                    message = getContext().getResources().getString(R.string.member_text_spec_all);
                                }

                                specItem = new SpecItem();
                                specItem.setEnabled(enabled);
                                specItem.setIconRes(iconRes);
                                specItem.setMessage(message);
                                specItem.setDialogMessage(dialogMessage);
                                specItem.setDialogIcon(R.drawable.header_salary);

                                if (isMale) {
                                    title = getContext().getResources().getString(R.string.alert_spec_male_salary);
                                } else {
                                    title = getContext().getResources().getString(R.string.alert_spec_female_salary);
                                }
                                specItem.setTitle(title);
                                itemList.add(specItem);
                            }

                        }
                        break;
                    case 7 : //Job

                        // Jobs follow the shape pattern: the dialog gets the comma list, and the
                        // chip gets the 'all' string when every job option is picked.
                        if(preferences.getJobs() != null && !preferences.getJobs().isEmpty()) {

                            enabled = true;
                            iconRes = R.drawable.ic_job;

                            message = "";
                            for (int j = 0; j < preferences.getJobs().size(); j++) {
                                Integer position = preferences.getJobs().get(j);
                                message = message + GetRegisterParamsManager.getInstance().getJobTitle(position);

                                if (j < preferences.getJobs().size() - 1) {
                                    message = message + ", ";
                                }
                            }

                            String dialogMessage = message;

                            int countData = data.getJobs().size();

                            if(countData == preferences.getJobs().size()){
                                message = getContext().getResources().getString(R.string.member_text_spec_all);
                            }

                            specItem = new SpecItem();
                            specItem.setEnabled(enabled);
                            specItem.setIconRes(iconRes);
                            specItem.setMessage(message);
                            specItem.setDialogMessage(dialogMessage);
                            specItem.setDialogIcon(R.drawable.header_job);

                            if(isMale){
                                title = getContext().getResources().getString(R.string.alert_spec_male_job);
                            }else{
                                title = getContext().getResources().getString(R.string.alert_spec_female_job);
                            }
                            specItem.setTitle(title);
                            itemList.add(specItem);
                        }

                        break;
                    case 8 : //Global Region

                        // Global regions are used when present. Otherwise a non-empty country list
                        // is shown under the same icon and titles. Countries are never collapsed
                        // to the 'all' string, so that chip always lists them.
                        if(preferences.getGlobalRegions() != null && !preferences.getGlobalRegions().isEmpty()) {

                            enabled = true;
                            iconRes = R.drawable.ic_global_region;

                            message = "";
                            for (int j = 0; j < preferences.getGlobalRegions().size(); j++) {
                                Integer position = preferences.getGlobalRegions().get(j);
                                message = message + GetRegisterParamsManager.getInstance().getGlobalRegionTitle(position);

                                if (j < preferences.getGlobalRegions().size() - 1) {
                                    message = message + ", ";
                                }
                            }

                            String dialogMessage = message;

                            int countData = data.getGlobalRegions().size();

                            if(countData == preferences.getGlobalRegions().size()){
                                message = getContext().getResources().getString(R.string.member_text_spec_all);
                            }

                            specItem = new SpecItem();
                            specItem.setEnabled(enabled);
                            specItem.setIconRes(iconRes);
                            specItem.setMessage(message);
                            specItem.setDialogMessage(dialogMessage);
                            specItem.setDialogIcon(R.drawable.header_global_region);

                            if(isMale){
                                title = getContext().getResources().getString(R.string.alert_spec_male_global_region);
                            }else{
                                title = getContext().getResources().getString(R.string.alert_spec_female_global_region);
                            }
                            specItem.setTitle(title);

                            itemList.add(specItem);

                        }
                        else if (preferences.getCountries() != null && !preferences.getCountries().isEmpty())
                        {

                            enabled = true;
                            iconRes = R.drawable.ic_global_region;

                            message = "";
                            for (int j = 0; j < preferences.getCountries().size(); j++) {
                                Integer position = preferences.getCountries().get(j);
                                message = message + GetRegisterParamsManager.getInstance().getCountryTitle(position);

                                if (j < preferences.getCountries().size() - 1) {
                                    message = message + ", ";
                                }
                            }

                            String dialogMessage = message;

                            specItem = new SpecItem();
                            specItem.setEnabled(enabled);
                            specItem.setIconRes(iconRes);
                            specItem.setMessage(message);
                            specItem.setDialogMessage(dialogMessage);
                            specItem.setDialogIcon(R.drawable.header_global_region);

                            if(isMale){
                                title = getContext().getResources().getString(R.string.alert_spec_male_global_region);
                            }else{
                                title = getContext().getResources().getString(R.string.alert_spec_female_global_region);
                            }
                            specItem.setTitle(title);

                            itemList.add(specItem);

                        }

                        break;
                    case 9 : //Regions
                        // Region titles are joined like the others. The 'all' string replaces the
                        // chip text when the number of picks equals the number of region options
                        // minus one; for example, 5 options and 4 picks.
                        if(preferences.getRegions() != null && !preferences.getRegions().isEmpty()) {

                            enabled = true;
                            iconRes = R.drawable.ic_location;

                            message = "";
                            for (int j = 0; j < preferences.getRegions().size(); j++) {
                                Integer position = preferences.getRegions().get(j);
                                message = message + GetRegisterParamsManager.getInstance().getRegionTitle(position);

                                if (j < preferences.getRegions().size() - 1) {
                                    message = message + ", ";
                                }
                            }

                            String dialogMessage = message;

                            int countData = data.getRegions().size()-1;

                            if(countData == preferences.getRegions().size()){
                                message = getContext().getResources().getString(R.string.member_text_spec_all);
                            }

                            specItem = new SpecItem();
                            specItem.setEnabled(enabled);
                            specItem.setIconRes(iconRes);
                            specItem.setMessage(message);
                            specItem.setDialogMessage(dialogMessage);
                            specItem.setDialogIcon(R.drawable.header_region);

                            if(isMale){
                                title = getContext().getResources().getString(R.string.alert_spec_male_region);
                            }else{
                                title = getContext().getResources().getString(R.string.alert_spec_female_region);
                            }
                            specItem.setTitle(title);

                            itemList.add(specItem);
                        }
                        break;
                }
            }
        }

        return itemList;
    }


    /**
     * Removes the existing chips first, so calling this again, for example when a purchase reloads
     * the spec, replaces them instead of adding more. Enabled chips get the enable background and
     * white text. Disabled chips get the disable background, with their text and icon tinted
     * through a MULTIPLY color filter. Every chip gets a click handler, whether enabled or not.
     */
    private void setFlexBoxSpec(List<SpecItem> specItemList) {
        if(flexSpec.getChildCount() > 0){
            flexSpec.removeAllViews();
        }

        for (SpecItem specItem : specItemList) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.item_member_spec, flexSpec, false);
            TextView specText = (TextView) view.findViewById(R.id.tvText);
            ImageView specIcon = (ImageView) view.findViewById(R.id.ivImg);

            specText.setText(specItem.getMessage());
            specIcon.setImageResource(specItem.getIconRes());

            if (specItem.isEnabled()) {
                view.setBackgroundResource(R.drawable.button_member_spec_enable);
                specText.setTextColor(ContextCompat.getColor(getContext(), R.color.colorWhite));
            } else {
                view.setBackgroundResource(R.drawable.button_member_spec_disable);
                specText.setTextColor(ContextCompat.getColor(getContext(), R.color.memberSpecDisableTint));
                specIcon.setColorFilter(ContextCompat.getColor(getContext(), R.color.memberSpecDisableTint), android.graphics.PorterDuff.Mode.MULTIPLY);
            }

            view.setOnClickListener(memberSpecItemClickListener(specItem));

            flexSpec.addView(view);
        }
    }

    /**
     * Wraps memberSpecClick so each chip's handler holds its own SpecItem.
     */
    View.OnClickListener memberSpecItemClickListener(final SpecItem specItem) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                memberSpecClick(specItem);
            }
        };
    }

    /**
     * Non-VIP taps, including taps on placeholder chips, open the shop. For VIP viewers the dialog
     * shows the chip's dialog icon, its gender-specific title and its full dialogMessage. A chip
     * that displays the 'all' string therefore still shows the whole list in its dialog.
     */
    private void memberSpecClick(SpecItem specItem) {

        if (!VipManager.getInstance().isVip()) {
            if (listener != null) {
                listener.onOpenShopActivity();
            }
        }else {
            new MemberSpecDialogFragment.Builder()
                    .setIconResource(specItem.getDialogIcon()) //set Icon
                    .setTitleText(specItem.getTitle())
                    .setMessageText(specItem.getDialogMessage())
                    .build()
                    .show(getChildFragmentManager(), "SPEC");
        }
    }

    /**
     * Forwards block taps to the host. initInstances hides this button when the member's
     * block-disable flag is 1.
     */
    View.OnClickListener blockButtonClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (listener != null) {
                listener.onBlockButtonClick();
            }
        }
    };

    /**
     * Forwards taps on the horo row to the host.
     */
    View.OnClickListener HoroButtonClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (listener != null) {
                listener.onHoroButtonClick();
            }
        }
    };

    /**
     * Forwards taps on the spec row to the host.
     */
    View.OnClickListener SpecButtonClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (listener != null) {
                listener.onSpecButtonClick();
            }
        }
    };

    /**
     * The chance row reports through onChangeButtonClick.
     */
    View.OnClickListener ChanceButtonClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            if (listener != null) {
                listener.onChangeButtonClick();
            }
        }
    };

    /**
     * Measures the badge on screen and passes its horizontal center and top edge to
     * showTvIdCardVerified. For example, a badge 40px wide at (100, 500) gives (120, 500). The
     * host is cast to MainMemberDetailActivity, so any other host would throw ClassCastException
     * here.
     */
    View.OnClickListener IvIdCardVerifiedClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int[] location = new int[2];
            v.getLocationOnScreen(location);
            int x = location[0];
            int y = location[1];

            if (getActivity() != null) {
                ((MainMemberDetailActivity) getActivity()).showTvIdCardVerified(x + (v.getWidth() / 2), y);
            }

        }
    };

    /**
     * Maps a percentage to one of six color bands by upper bound: up to 10, 20, 40, 60, 80, then
     * above 80. The bounds are inclusive, so 20 gets circleProgress_20 and 21 gets
     * circleProgress_40. Negative values fall in the first band.
     */
    private int getPercentColorRes(int percent) {

        if (percent <= 10) {
            return R.color.circleProgress_10;

        } else if (percent <= 20) {
            return R.color.circleProgress_20;

        } else if (percent <= 40) {
            return R.color.circleProgress_40;

        } else if (percent <= 60) {
            return R.color.circleProgress_60;

        } else if (percent <= 80) {
            return R.color.circleProgress_80;

        } else {
            return R.color.circleProgress_100;
        }

    }

    /**
     * The host calls this when the viewer comes back from the shop. If the viewer is now VIP and
     * the fragment is attached, setVipIcon runs again. That hides the lock icons and replaces the
     * placeholder grid and chips with fetched data. For a viewer who is still not VIP, nothing
     * happens.
     */
    public void onResumeFromShop(){
        if (VipManager.getInstance().isVip() && isAdded()) {
           setVipIcon();
        }
    }

    /**
     * Implemented by the host activity, which onAttach enforces. Every screen-level action leaves
     * the fragment through this interface.
     */
    public interface MemberDetailFragmentListener {
        void onHoroButtonClick();

        void onSpecButtonClick();

        void onChangeButtonClick();

        void onBlockButtonClick();

        void onOpenShopActivity();
    }

    /**
     * Takes the listener from getActivity(), not from the context argument. A host that does not
     * implement the interface fails here with a ClassCastException carrying a clearer message.
     */
    @Override
    public void onAttach(Context context) {

        super.onAttach(context);

        try{
            listener = (MemberDetailFragmentListener)getActivity();
        } catch(ClassCastException e){
            throw new ClassCastException("Must implement MemberDetailFragmentListener");
        }
    }

    /**
     * Drops the host reference so the fragment holds none after detach; the null checks in the
     * click handlers rely on this.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }
}
