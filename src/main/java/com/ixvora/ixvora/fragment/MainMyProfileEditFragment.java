/*
 * Lets the signed-in member edit their profile. It fills a form from the cached profile and the
 * register parameters, keeps each choice in form fields, and sends the whole form as one JSON
 * update. When the view is created, initInstances wires the views and then setupContent fills the
 * photos and, on first load, every section through setEditContent. The section builders create one
 * button per parameter item and use the item id as the view tag. Click listeners restyle those
 * buttons and write the chosen ids into the form fields or into the parallel hobby, movie and
 * music id lists, which submitForm validates and posts. Six photo slots upload, face-check and
 * delete through the server and reload the profile after each change, while the public
 * setUpNewAddress, pickedCalendar and setUpImage take in values picked through the host activity.
 */
package com.ixvora.ixvora.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.Scroller;
import android.widget.TextView;
import android.widget.Toast;

import androidx.collection.ArrayMap;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.google.android.flexbox.FlexboxLayout;
import com.ixvora.ixvora.R;
import com.ixvora.ixvora.activity.MainMyProfileActivity;
import com.ixvora.ixvora.adapter.AutoCompleteSchoolsAdapter;
import com.ixvora.ixvora.adapter.SchoolListAdapter;
import com.ixvora.ixvora.dao.BirthDateHoroItem;
import com.ixvora.ixvora.dao.GetData;
import com.ixvora.ixvora.dao.GetDataItem;
import com.ixvora.ixvora.dao.SchoolData;
import com.ixvora.ixvora.dao.SchoolDataCollection;
import com.ixvora.ixvora.dao.get_register_params.GetParamData;
import com.ixvora.ixvora.dao.get_register_params.ParamsItemDao;
import com.ixvora.ixvora.dao.get_search_member.Photo;
import com.ixvora.ixvora.dao.get_user_profile.UniversityItem;
import com.ixvora.ixvora.dao.get_user_profile.User;
import com.ixvora.ixvora.fragment.dialog.AlertDialogFragment;
import com.ixvora.ixvora.fragment.dialog.ChangeInfoDialogFragment;
import com.ixvora.ixvora.manager.ButtonPlus;
import com.ixvora.ixvora.manager.CheckStringManager;
import com.ixvora.ixvora.manager.FaceDetectionManager;
import com.ixvora.ixvora.manager.HttpManager;
import com.ixvora.ixvora.manager.LocalImageManager;
import com.ixvora.ixvora.manager.MaintenanceModeCallBack;
import com.ixvora.ixvora.manager.MyCallBack;
import com.ixvora.ixvora.manager.MyPreferencesManager;
import com.ixvora.ixvora.manager.jsonPost.PostBirthDateHoro;
import com.ixvora.ixvora.manager.jsonPost.PostGetUserProfile;
import com.ixvora.ixvora.manager.jsonPost.PostMemberWithId;
import com.ixvora.ixvora.manager.jsonPost.PostSearchSchool;
import com.ixvora.ixvora.manager.jsonPost.PostUploadMemberPhoto;
import com.ixvora.ixvora.manager.singleton.ActionMember;
import com.ixvora.ixvora.manager.singleton.CoinManager;
import com.ixvora.ixvora.manager.singleton.GetRegisterParamsManager;
import com.ixvora.ixvora.manager.singleton.UserProfileManager;
import com.ixvora.ixvora.util.ImageUtils;
import com.ixvora.ixvora.util.ListViewUtil;
import com.ixvora.ixvora.util.ToolUtils;
import com.tooltip.Tooltip;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Also serves as the listener for ChangeInfoDialogFragment. The dialogs are built with a type code
 * (1 display name, 2 birth date, 3 gender) and return it to onCancelClick and onConfirmClick,
 * which branch on that same code.
 */
public class MainMyProfileEditFragment extends Fragment implements ChangeInfoDialogFragment.ChangeInfoDialogListener {
    /**
     * This is set in onCreateView to the latest instance and cleared when its view is destroyed.
     */
    public static MainMyProfileEditFragment sharedInstance = null;

    /**
     * Minimum number of characters the school search field must hold before a suggestion request
     * is sent. The length is checked when the debounce timer fires, not when the key is pressed.
     */
    public final int SEARCH_KEY_THRESHOLD = 3;
    /**
     * Quiet period after the last edit of the school search field before a suggestion request is
     * considered. Each new keystroke cancels the pending timer and starts this wait again.
     */
    public final long SEARCH_KEY_DELAY_MILLIS = 600;

    /**
     * Host activity, set in onAttach. Most calls into it are guarded by a null check, because it
     * stays null when the fragment is not attached to a MainMyProfileActivity.
     */
    private MainMyProfileActivity activity;
    private ScrollView svRegister;
    private LinearLayout genderLayout;
    private EditText eTall, eIntroduce, eBirthdate, eUsername;
    private TextView eAddress, lJob, horoYearText, horoDayText, horoChineseText, lSalary, lEducation, lShape, lSkin, lHobbies, lMovie, lMusic;
    private ImageView horoYearImg, horoDayImg, horoChineseImg, btnAddressNext, btnUpload_1, btnUpload_2, btnUpload_3, btnUpload_4, btnUpload_5, btnUpload_6,
            photo_1, photo_2, photo_3, photo_4, photo_5, photo_6;
    private LinearLayout iBirthdate, layoutcJob, layoutcJob2, groupJob2L, lpSkin, lpShape, lpMovie, lpMusic, lpEducation, lpJob;
    private LinearLayout layoutcMovie, groupMovie2L, layoutcMovie2, layoutcMusic, layoutcMusic2, groupMusic2L, layoutcHobbies, layoutcHobbies2, groupHobbies2L;
    private LinearLayout boxSalary, boxHeight, boxAddress;
    private LinearLayout shapeLayout, skinLayout;
    private FlexboxLayout JobLayout, JobLayout2, MovieLayout, MovieLayout2, MusicLayout, MusicLayout2, SalaryLayout, EducationLayout, HobbiesLayout, HobbiesLayout2;
    private CheckBox chkLgbt;
    private ImageView ivLgbtHelp = null;
    private ConstraintLayout li_1, li_2, li_3, li_4, li_5, li_6;
    private List<Button> listEducation, listJob, listSalary, listShape, listSkin, listHobbies, listMusics, listMovies, listGender;
    private Button btnSave, btnCancel, btncJob, btncJob2, btncHobbies, btncHobbies2, btncMovie, btncMovie2, btncMusic, btncMusic2, changeInfoDialogGenderButton;
    private SimpleDateFormat dateFormatterPost;
    private GetParamData paramsDao;
    private User daoProfile;
    private boolean isThai;
    /**
     * formBirthdate is empty while the user has not picked a new date, and holds a yyyyMMdd string
     * after pickedCalendar. It is static, so every instance shares it, which is why initInstances
     * and closeEdit both reset it to empty.
     */
    private static String oldBirthdate = "", formBirthdate = "";
    /**
     * firstLoad makes setupContent fill every section only on its first run, and it is cleared by
     * the first successful reloadUserProfile. dataChange is set after a photo upload or delete and
     * cleared after a successful save.
     */
    private Boolean firstLoad = true, dataChange = false;
    /**
     * Selected ids for the single-choice sections. A value of 0 means nothing is chosen, and
     * submitForm rejects it. formSalary starts as null so that a salary is sent only when the
     * profile or the user has picked one.
     */
    private Integer formEducation = 0, formJob = 0, formSalary = null, formShape = 0, formSkin = 0;
    /**
     * formProvince is -1 when the register parameters list no provinces, which lets submitForm
     * pass the province check. formGender stays 0 until a gender change is confirmed in the
     * dialog, and formLgbt mirrors the check box as 1 or 0.
     */
    private int formProvince, formGender = 0, formLgbt = 0, ageBirth = 0;
    private List<Integer> arrayHobbies, arrayMusics, arrayMovies;
    /**
     * Server photo id for each of the six slots, indexed by slot position. A value of 0 means the
     * slot is empty. Slot 0 holds the main photo, and isHavePhoto tests only that slot.
     */
    private int[] PhotosId = {0, 0, 0, 0, 0, 0};
    /**
     * Image URL shown in each slot, on the same index as PhotosId. An empty string means there is
     * no image.
     */
    private String[] PhotosUrl = {"", "", "", "", "", ""};
    /**
     * photoArray, photoBtnArray and progressArray are indexed by the same slot number as PhotosId,
     * so index 2 in each refers to the third slot.
     */
    private ImageView[] photoArray;
    private ImageView[] photoBtnArray;
    private ProgressBar[] progressArray;
    private ProgressBar progress1, progress2, progress3, progress4, progress5, progress6;

    /**
     * Birth date parts, with month counted 1 to 12. They are filled from the profile by
     * setFirstBirthDialog or by the picker through pickedCalendar, and onConfirmClick hands them
     * to the activity's date picker.
     */
    private int formCountry = 0, year = 0, month = 0, day = 0;

    /**
     * Text last shown in the address field: the country title, followed by "/" and the province
     * title when a province is set.
     */
    private String addressText;

    ListView schoolListView;
    /**
     * Schools shown in the list under the search field. The adapter holds this same list object,
     * so adding or clearing here followed by notifyDataSetChanged updates the rows.
     */
    List<SchoolData> schoolDataList;
    SchoolListAdapter schoolListAdapter;

    AutoCompleteTextView schoolAutoCompleteTextView;
    /**
     * Suggestions backing the auto-complete adapter. Each search response replaces its contents,
     * and an item click reads from it by the clicked position.
     */
    List<SchoolData> schoolAutoCompleteList;
    AutoCompleteSchoolsAdapter schoolAutoCompleteAdapter;
    ButtonPlus addSchoolButtonPlus;
    /**
     * Last suggestion the user tapped. addSchoolToListView reuses its id only when the text in the
     * field still equals its title exactly.
     */
    SchoolData currentSchoolSelected;

    /**
     * Debounce timer for the school search. Each text change cancels it, and each completed change
     * replaces it with a new one.
     */
    private Timer typingTimer;
    /**
     * Tracks whether the school search field has been shown. It is used to reveal the field only
     * on the first tap of the add button, and is reset when the field is hidden.
     */
    private boolean schoolAutoCompleteTextViewVisible = false;
    /**
     * Schools sent on save. submitForm rebuilds this list from schoolDataList through
     * updateSchoolData right before it reads it.
     */
    private List<UniversityItem> arraySchools;

    /**
     * Caches the register parameters and the current profile from their singletons. Every section
     * builder reads these two objects, so they must be set before the view is created.
     */
    private void init(Bundle savedInstanceState) {
        paramsDao = GetRegisterParamsManager.getInstance().getParamsDao();
        daoProfile = UserProfileManager.getInstance().getProfileDao();
    }

    /**
     * Creates the fragment with an empty argument bundle. No values are passed in; all data comes
     * from the singletons read in init.
     */
    public static MainMyProfileEditFragment newInstance() {
        MainMyProfileEditFragment fragment = new MainMyProfileEditFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before onCreateView, so paramsDao and daoProfile are ready when initInstances and
        // setupContent use them.
        init(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main_my_profile_edit, container, false);
        // Published before initInstances runs, so code reaching the fragment through
        // sharedInstance during setup already sees this instance.
        sharedInstance = this;
        initInstances(view, savedInstanceState);
        return view;
    }

    /**
     * Creates the selection lists, finds every view, attaches the listeners, and only then parses
     * the birth date and fills the content. The fill step needs the lists and views, which is why
     * it comes last.
     */
    private void initInstances(View view, Bundle savedInstanceState) {
        listEducation = new ArrayList<>();
        listJob = new ArrayList<>();
        listSalary = new ArrayList<>();
        listShape = new ArrayList<>();
        listSkin = new ArrayList<>();
        listHobbies = new ArrayList<>();
        listMusics = new ArrayList<>();
        listMovies = new ArrayList<>();
        listGender = new ArrayList<>();

        arrayHobbies = new ArrayList<>();
        arrayMusics = new ArrayList<>();
        arrayMovies = new ArrayList<>();
        arraySchools = new ArrayList<>();

        svRegister = (ScrollView) view.findViewById(R.id.svRegister);

        btnSave = (Button) view.findViewById(R.id.btnSave);
        btnCancel = (Button) view.findViewById(R.id.btnCancel);
        iBirthdate = (LinearLayout) view.findViewById(R.id.iBirthdate);
        layoutcJob = (LinearLayout) view.findViewById(R.id.layoutJobMore);
        layoutcJob2 = (LinearLayout) view.findViewById(R.id.layoutJobHide);
        groupJob2L = (LinearLayout) view.findViewById(R.id.groupJob2L);

        shapeLayout = (LinearLayout) view.findViewById(R.id.shapeLayout);
        skinLayout = (LinearLayout) view.findViewById(R.id.skinLayout);

        lpEducation = (LinearLayout) view.findViewById(R.id.boxEducation);
        lpJob = (LinearLayout) view.findViewById(R.id.boxJob);

        boxSalary = (LinearLayout) view.findViewById(R.id.boxSalary);
        boxHeight = (LinearLayout) view.findViewById(R.id.boxHeight);
        lpShape = (LinearLayout) view.findViewById(R.id.boxShape);
        lpSkin = (LinearLayout) view.findViewById(R.id.boxSkin);

        layoutcHobbies = (LinearLayout) view.findViewById(R.id.layoutcHobbies);
        layoutcHobbies2 = (LinearLayout) view.findViewById(R.id.layoutcHobbies2);
        groupHobbies2L = (LinearLayout) view.findViewById(R.id.groupHobbies2L);

        layoutcMovie = (LinearLayout) view.findViewById(R.id.layoutcMovie);
        layoutcMovie2 = (LinearLayout) view.findViewById(R.id.layoutcMovie2);
        groupMovie2L = (LinearLayout) view.findViewById(R.id.groupMovie2L);

        layoutcMusic = (LinearLayout) view.findViewById(R.id.layoutcMusic);
        layoutcMusic2 = (LinearLayout) view.findViewById(R.id.layoutcMusic2);
        groupMusic2L = (LinearLayout) view.findViewById(R.id.groupMusic2L);

        JobLayout = (FlexboxLayout) view.findViewById(R.id.groupJob);
        JobLayout2 = (FlexboxLayout) view.findViewById(R.id.groupJob2);
        EducationLayout = (FlexboxLayout) view.findViewById(R.id.groupEducation);
        SalaryLayout = (FlexboxLayout) view.findViewById(R.id.groupSalary);
        HobbiesLayout = (FlexboxLayout) view.findViewById(R.id.groupHobbies);
        HobbiesLayout2 = (FlexboxLayout) view.findViewById(R.id.groupHobbies2);
        MovieLayout = (FlexboxLayout) view.findViewById(R.id.groupMovie);
        MovieLayout2 = (FlexboxLayout) view.findViewById(R.id.groupMovie2);
        MusicLayout = (FlexboxLayout) view.findViewById(R.id.groupMusic);
        MusicLayout2 = (FlexboxLayout) view.findViewById(R.id.groupMusic2);

        btncJob = (Button) view.findViewById(R.id.btncJob);
        btncJob2 = (Button) view.findViewById(R.id.btncJob2);

        btncHobbies = (Button) view.findViewById(R.id.btncHobbies);
        btncHobbies2 = (Button) view.findViewById(R.id.btncHobbies2);

        btncMovie = (Button) view.findViewById(R.id.btncMovie);
        btncMovie2 = (Button) view.findViewById(R.id.btncMovie2);
        btncMusic = (Button) view.findViewById(R.id.btncMusic);
        btncMusic2 = (Button) view.findViewById(R.id.btncMusic2);

        horoYearText = (TextView) view.findViewById(R.id.horoYearText);
        horoDayText = (TextView) view.findViewById(R.id.horoDayText);
        horoChineseText = (TextView) view.findViewById(R.id.horoChineseText);
        horoYearImg = (ImageView) view.findViewById(R.id.horoYearImg);
        horoDayImg = (ImageView) view.findViewById(R.id.horoDayImg);
        horoChineseImg = (ImageView) view.findViewById(R.id.horoChineseImg);

        eUsername = (EditText) view.findViewById(R.id.eUsername);
        eBirthdate = (EditText) view.findViewById(R.id.eBirthdate);
        eIntroduce = (EditText) view.findViewById(R.id.eIntroduce);
        eTall = (EditText) view.findViewById(R.id.eTall);

        eAddress = (TextView) view.findViewById(R.id.eAddress);

        boxAddress = (LinearLayout) view.findViewById(R.id.boxAddress);

        lEducation = (TextView) view.findViewById(R.id.tvEducationTitle);
        lJob = (TextView) view.findViewById(R.id.lJob);
        lSalary = (TextView) view.findViewById(R.id.tvSalaryTitle);
        lShape = (TextView) view.findViewById(R.id.tvShapeTitle);
        lSkin = (TextView) view.findViewById(R.id.tvSkinTitle);
        lHobbies = (TextView) view.findViewById(R.id.tvHobbies);
        lMovie = (TextView) view.findViewById(R.id.lMovie);
        lMusic = (TextView) view.findViewById(R.id.lMusic);

        btnAddressNext = (ImageView) view.findViewById(R.id.btnAddressNext);

        // With no key listener the birth date field cannot be typed into. It changes only through
        // the picker flow started by its click and focus listeners.
        eBirthdate.setKeyListener(null);
        // Formats the picked date as yyyyMMdd, for example 15 February 1990 becomes 19900215.
        // Locale.US keeps the digits ASCII whatever the device language, and this is the value
        // sent as birthdate and used for the sign lookup.
        dateFormatterPost = new SimpleDateFormat("yyyyMMdd", Locale.US);

        // A Scroller together with the vertical scroll bar lets a long introduction scroll inside
        // the field.
        eIntroduce.setScroller(new Scroller(getContext()));
        eIntroduce.setVerticalScrollBarEnabled(true);
        eIntroduce.addTextChangedListener(new TextWatcher() {
            boolean hint;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The field uses 14sp while it is empty, so the hint shows at the smaller size,
                // and 18sp as soon as it holds any text.
                if (s.length() == 0) {
                    hint = true;
                    eIntroduce.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                } else {
                    hint = false;
                    eIntroduce.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // The arrow and the address text both open the activity's address picker with the current
        // country and province.
        btnAddressNext.setOnClickListener(addressClickListener);
        eAddress.setOnClickListener(addressClickListener);
        btnSave.setOnClickListener(saveButtonClickListener);
        btnCancel.setOnClickListener(cancelButtonClickListener);

        btncJob.setOnClickListener(jobClickListener);
        btncJob2.setOnClickListener(job2ClickListener);
        // The second tier of jobs, hobbies, movies and music starts hidden. The matching "more"
        // and "less" buttons expand and collapse it.
        layoutcJob2.setVisibility(View.GONE);
        groupJob2L.setVisibility(View.GONE);

        btncHobbies.setOnClickListener(hobbiesClickListener);
        btncHobbies2.setOnClickListener(hobbies2ClickListener);
        layoutcHobbies2.setVisibility(View.GONE);
        groupHobbies2L.setVisibility(View.GONE);

        btncMovie.setOnClickListener(movieClickListener);
        btncMovie2.setOnClickListener(movie2ClickListener);
        layoutcMovie2.setVisibility(View.GONE);
        groupMovie2L.setVisibility(View.GONE);

        btncMusic.setOnClickListener(musicClickListener);
        btncMusic2.setOnClickListener(music2ClickListener);
        layoutcMusic2.setVisibility(View.GONE);
        groupMusic2L.setVisibility(View.GONE);

        genderLayout = view.findViewById(R.id.genderLayout);

        chkLgbt = view.findViewById(R.id.chkLgbt);
        // The check box gets the app text font from assets, by the file name stored in the
        // font_text string resource.
        chkLgbt.setTypeface(Typeface.createFromAsset(this.getActivity().getAssets(), "fonts/" + getActivity().getString(R.string.font_text)));
        ivLgbtHelp = view.findViewById(R.id.lgbt_question_mark);

        li_1 = (ConstraintLayout) view.findViewById(R.id.li_1);
        li_2 = (ConstraintLayout) view.findViewById(R.id.li_2);
        li_3 = (ConstraintLayout) view.findViewById(R.id.li_3);
        li_4 = (ConstraintLayout) view.findViewById(R.id.li_4);
        li_5 = (ConstraintLayout) view.findViewById(R.id.li_5);
        li_6 = (ConstraintLayout) view.findViewById(R.id.li_6);

        photo_1 = (ImageView) view.findViewById(R.id.photo_1);
        photo_2 = (ImageView) view.findViewById(R.id.photo_2);
        photo_3 = (ImageView) view.findViewById(R.id.photo_3);
        photo_4 = (ImageView) view.findViewById(R.id.photo_4);
        photo_5 = (ImageView) view.findViewById(R.id.photo_5);
        photo_6 = (ImageView) view.findViewById(R.id.photo_6);

        btnUpload_1 = (ImageView) view.findViewById(R.id.btnUpload_1);
        btnUpload_2 = (ImageView) view.findViewById(R.id.btnUpload_2);
        btnUpload_3 = (ImageView) view.findViewById(R.id.btnUpload_3);
        btnUpload_4 = (ImageView) view.findViewById(R.id.btnUpload_4);
        btnUpload_5 = (ImageView) view.findViewById(R.id.btnUpload_5);
        btnUpload_6 = (ImageView) view.findViewById(R.id.btnUpload_6);

        progress1 = (ProgressBar) view.findViewById(R.id.progress1);
        progress2 = (ProgressBar) view.findViewById(R.id.progress2);
        progress3 = (ProgressBar) view.findViewById(R.id.progress3);
        progress4 = (ProgressBar) view.findViewById(R.id.progress4);
        progress5 = (ProgressBar) view.findViewById(R.id.progress5);
        progress6 = (ProgressBar) view.findViewById(R.id.progress6);

        // Builds the per-slot arrays in slot order 0 to 5. The index assignments below store the
        // same views again at the same positions.
        photoArray = new ImageView[]{photo_1, photo_2, photo_3, photo_4, photo_5, photo_6};
        photoBtnArray = new ImageView[]{btnUpload_1, btnUpload_2, btnUpload_3, btnUpload_4, btnUpload_5, btnUpload_6};
        progressArray = new ProgressBar[]{progress1, progress2, progress3, progress4, progress5, progress6};

        photoArray[0] = photo_1;
        photoArray[1] = photo_2;
        photoArray[2] = photo_3;
        photoArray[3] = photo_4;
        photoArray[4] = photo_5;
        photoArray[5] = photo_6;

        photoBtnArray[0] = btnUpload_1;
        photoBtnArray[1] = btnUpload_2;
        photoBtnArray[2] = btnUpload_3;
        photoBtnArray[3] = btnUpload_4;
        photoBtnArray[4] = btnUpload_5;
        photoBtnArray[5] = btnUpload_6;

        progressArray[0] = progress1;
        progressArray[1] = progress2;
        progressArray[2] = progress3;
        progressArray[3] = progress4;
        progressArray[4] = progress5;
        progressArray[5] = progress6;

        // The tag on each upload button is its slot number. getOnClickUploadBtn reads it back to
        // choose between picking and removing a photo.
        btnUpload_1.setTag(0);
        btnUpload_2.setTag(1);
        btnUpload_3.setTag(2);
        btnUpload_4.setTag(3);
        btnUpload_5.setTag(4);
        btnUpload_6.setTag(5);

        btnUpload_1.setOnClickListener(getOnClickUploadBtn(btnUpload_1));
        btnUpload_2.setOnClickListener(getOnClickUploadBtn(btnUpload_2));
        btnUpload_3.setOnClickListener(getOnClickUploadBtn(btnUpload_3));
        btnUpload_4.setOnClickListener(getOnClickUploadBtn(btnUpload_4));
        btnUpload_5.setOnClickListener(getOnClickUploadBtn(btnUpload_5));
        btnUpload_6.setOnClickListener(getOnClickUploadBtn(btnUpload_6));

        // A freshly built form starts with no unsaved photo change.
        dataChange = false;

        // Allow edit text when edit text is click or get focus
        eUsername.setOnFocusChangeListener(usernameFocusListener);
        eUsername.setOnClickListener(usernameClickListener);


        // Birth date changes are routed through the change-permission dialog, both on focus and on
        // click.
        eBirthdate.setOnFocusChangeListener(birthDateFocusListener);
        eBirthdate.setOnClickListener(birthDateClickListener);

        // School list view and school auto complete
        schoolDataList = new ArrayList<>();

        // The adapter gets the same list object that loadCurrentSchool and addSchoolToListView
        // change, so only a notify is needed after each edit.
        schoolListAdapter = new SchoolListAdapter();
        schoolListAdapter.setSchoolDataList(schoolDataList);

        schoolListView = view.findViewById(R.id.schoolListView);
        schoolListView.setDivider(null);
        schoolListView.setAdapter(schoolListAdapter);

        // for school search autocomplete
        schoolAutoCompleteList = new ArrayList<>();
        schoolAutoCompleteAdapter = new AutoCompleteSchoolsAdapter(getActivity(), schoolAutoCompleteList);
        schoolAutoCompleteTextView = view.findViewById(R.id.schoolSearchView);
        // Suggestions come from the server through loadSuggestSchoolListData, which the text
        // watcher triggers. The item click stores the chosen school, and the IME "next" action
        // commits the typed text.
        schoolAutoCompleteTextView.setAdapter(schoolAutoCompleteAdapter);
        schoolAutoCompleteTextView.addTextChangedListener(schoolAutoCompleteTextWatcher);
        schoolAutoCompleteTextView.setOnItemClickListener(schoolAutoCompleteItemClickListener);
        schoolAutoCompleteTextView.setOnEditorActionListener(schoolAutoCompleteEditorActionListener);

        addSchoolButtonPlus = (ButtonPlus) view.findViewById(R.id.addSchoolButtonPlus);
        addSchoolButtonPlus.setOnClickListener(addSchoolButtonClickListener);

        ivLgbtHelp.setOnClickListener(onLgbtHelpClickListener);

        // Clears any date left by an earlier instance, then parses the profile birth date into
        // year, month and day before setupContent needs them for the age and the date text. The
        // salary box visibility is set last, so it overrides the choice made by setUpNewAddress
        // during setupContent.
        formBirthdate = "";
        setFirstBirthDialog();
        setupContent();
        setShowSalary();
    }


    /**
     * Copies the profile's schools into the shown list as id and title pairs, replacing what was
     * there. Then it refreshes the adapter and resizes the list.
     */
    private void loadCurrentSchool() {
        List<UniversityItem> currentSchoolList = daoProfile.getSchools();

        schoolDataList.clear();

        for (UniversityItem universityItem : currentSchoolList) {
            schoolDataList.add(new SchoolData(universityItem.getId(),
                    universityItem.getTitle()));
        }

        schoolListAdapter.notifyDataSetChanged();

        // The height recalculation runs 300 ms later on the list's queue instead of right after
        // notifyDataSetChanged.
        schoolListView.postDelayed(new Runnable() {
            @Override
            public void run() {
                ListViewUtil.setListViewHeightBasedOnChildren(schoolListView);
            }
        }, 300);
    }

    View.OnClickListener onLgbtHelpClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Shows the LGBT example picture as a tooltip on the help icon, on the side with more
            // screen room.
            int location[] = new int[2];
            // Get the x, y location and store it in the location[] array
            // location[0] = x, location[1] = y.
            v.getLocationOnScreen(location);
            int x = location[0];
            int y = location[1];

            // Half the display height in pixels, taken from the system display metrics.
            int halfScreenVertical = Resources.getSystem().getDisplayMetrics().heightPixels / 2;


            // check half screen vertical
            int gravity = Gravity.TOP;
            // An icon in the upper half gets the tooltip below it, otherwise above. For example,
            // on a 2000 px tall display the half is 1000, so an icon at y = 400 gets
            // Gravity.BOTTOM and one at y = 1500 keeps Gravity.TOP.
            if (y < halfScreenVertical) {
                gravity = Gravity.BOTTOM;
            }

            // The tooltip carries only the drawable. Text size 1 and zero padding leave the
            // picture as its whole content, and a tap or cancel dismisses it.
            Tooltip tooltip = new Tooltip.Builder(ivLgbtHelp)
                    .setBackgroundColor(Color.parseColor("#FFF3F3F3"))
                    .setDrawableTop(R.drawable.lgbt_example)
                    .setPadding(0)
                    .setDrawablePadding(0)
                    .setCornerRadius(30.0f)
                    .setTextSize(1.0f) // set the tip text size
                    .setGravity(gravity)
                    .setDismissOnClick(true)
                    .setCancelable(true)
                    .show();
        }
    };


    /**
     * Commits the text in the search field as a new school row. Blank or whitespace-only text adds
     * nothing. submitForm also calls this, so text typed but not yet added is still saved.
     */
    private void addSchoolToListView() {
        String searchText = schoolAutoCompleteTextView.getText().toString();

        if (!isEmptySchoolSearchView(schoolAutoCompleteTextView)) {
            // An exact title match with the last tapped suggestion keeps that suggestion's id. For
            // example, choosing "X University" and leaving it unchanged adds it with its id, while
            // editing it to "X Univ" adds a title-only row.
            if (currentSchoolSelected != null && searchText.equals(currentSchoolSelected.getTitle())) {
                schoolDataList.add(new SchoolData(currentSchoolSelected.getId(), currentSchoolSelected.getTitle()));
            } else {
                // Free text becomes a row built from the title alone.
                schoolDataList.add(new SchoolData(searchText));
            }

            // notify listView and adjust height
            schoolListAdapter.notifyDataSetChanged();
            // The list is resized right away, since it sits inside the scrolling form.
            ListViewUtil.setListViewHeightBasedOnChildren(schoolListView);

            // after add into listView, reset text
            schoolAutoCompleteTextView.getText().clear();
        }
    }

    /*
     * school search listener/watcher
     * */
    private void loadSuggestSchoolListData(String searchString) {
        // Requests schools matching searchString with the user's access token. On success it swaps
        // in the new suggestions.
        PostSearchSchool postSearchSchool = new PostSearchSchool();
        postSearchSchool.setAccessToken(UserProfileManager.getInstance().getUserAccessToken());
        postSearchSchool.setSearchString(searchString);

        HttpManager.getInstance().getService().searchSchool(postSearchSchool).enqueue(new MyCallBack<SchoolDataCollection>() {
            @Override
            public void onSuccess(SchoolDataCollection data) {
                // The suggestion list is replaced and not appended to, so the results of an older
                // search do not linger.
                schoolAutoCompleteList.clear();
                schoolAutoCompleteList.addAll(data.getData());
                schoolAutoCompleteAdapter.notifyDataSetChanged();

                // Running the filter again with the current field text makes the drop-down show
                // the items that just arrived.
                schoolAutoCompleteAdapter.getFilter().filter(schoolAutoCompleteTextView.getText(), null);
            }
        });
    }

    TextWatcher schoolAutoCompleteTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Typing before the delay has passed cancels the pending search, so only the pause
            // after the last keystroke leads to a request.
            if (typingTimer!=null){
                typingTimer.cancel();
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            // search after the user stops typing
            typingTimer = new Timer();
            // The length is checked on the UI thread when the timer fires, using the text at
            // that moment.
            typingTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    schoolAutoCompleteTextView.post(() -> {
                        // Shorter text sends no request and leaves the current suggestions in
                        // place.
                        if (schoolAutoCompleteTextView.getText().length() >= SEARCH_KEY_THRESHOLD){
                            loadSuggestSchoolListData(schoolAutoCompleteTextView.getText().toString());
                        }
                    });

                }
            }, SEARCH_KEY_DELAY_MILLIS);

        }
    };

    AdapterView.OnItemClickListener schoolAutoCompleteItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The position indexes the same list the adapter was filled from.
            SchoolData clickedSchoolDataItem = schoolAutoCompleteList.get(position);

            // store the user selected school data
            if (currentSchoolSelected == null) {
                currentSchoolSelected = new SchoolData(clickedSchoolDataItem.getId(), clickedSchoolDataItem.getTitle());
            } else {
                currentSchoolSelected.setId(clickedSchoolDataItem.getId());
                currentSchoolSelected.setTitle(clickedSchoolDataItem.getTitle());
            }

        }
    };

    TextView.OnEditorActionListener schoolAutoCompleteEditorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // The "next" key hides the search field and the keyboard and commits the typed text as
            // a school row. Returning true consumes the action.
            if (actionId == EditorInfo.IME_ACTION_NEXT) {
                schoolAutoCompleteTextView.setVisibility(View.GONE);
                schoolAutoCompleteTextViewVisible = false;
                ToolUtils.hideKeyboard(activity);

                addSchoolToListView();

                return true;
            }

            // Other editor actions fall through to the default handling.
            return false;
        }
    };

    public boolean isEmptySchoolSearchView(TextView schoolSearchView) {
        // Trimming makes text that is only spaces count as empty.
        return schoolSearchView.getText().toString().trim().length() == 0;
    }

    /*
     * UI listener for school list view and school search view
     * */
    View.OnClickListener addSchoolButtonClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The first tap reveals the search field. Every tap focuses it, toggles the keyboard
            // and commits any text already typed, so tapping again after typing adds that school.
            if (schoolAutoCompleteTextViewVisible == false) {
                schoolAutoCompleteTextView.setVisibility(View.VISIBLE);
                schoolAutoCompleteTextViewVisible = true;
            }

            schoolAutoCompleteTextView.requestFocus();
            ToolUtils.toggleKeyboard(activity);


            addSchoolToListView();

        }
    };

    /**
     * Rebuilds arraySchools from the rows currently shown, copying each row's id and title into a
     * new UniversityItem. This runs just before submitForm serializes the schools.
     */
    private void updateSchoolData() {
        List<UniversityItem> updatingSchoolList = new ArrayList<>();

        for (SchoolData schoolData : schoolDataList) {
            UniversityItem universityItem = new UniversityItem();
            universityItem.setId(schoolData.getId());
            universityItem.setTitle(schoolData.getTitle());

            updatingSchoolList.add(universityItem);
        }

        arraySchools = updatingSchoolList;
    }

    /**
     * Always refreshes the photo slots, but fills the rest of the form only while firstLoad is
     * set. After reloadUserProfile clears the flag, a later call redraws only the photos.
     */
    private void setupContent() {
        setPhotoList();

        if (firstLoad) {
            setEditContent();
        }
    }

    /**
     * Fills every field and section from daoProfile and paramsDao. The section builders add
     * buttons without removing old ones, so closeEdit must clear the layouts before this runs
     * again.
     */
    public void setEditContent() {
        eUsername.setText(daoProfile.getDisplayName());
        eIntroduce.setText(daoProfile.getIntroduce());
        // A height of 0 is shown as an empty field, which submitForm treats as no height and
        // leaves out of the request.
        if (daoProfile.getHeight() != 0) {
            String height = daoProfile.getHeight().toString();
            eTall.setText(height);
        } else {
            eTall.setText("");
        }
        // A missing country id keeps the current formCountry, which starts at 0 and then fails the
        // country check on save.
        if (daoProfile.getCountryId() != null) {
            formCountry = daoProfile.getCountryId();
        }
        // A missing province becomes -1 when the parameters list no provinces at all, so the
        // required-province check (== 0) does not block saving. It becomes 0 when provinces exist,
        // which forces the user to pick one.
        if (daoProfile.getProvinceId() != null) {
            formProvince = daoProfile.getProvinceId();
        } else {
            if (paramsDao.getData().getProvinces().isEmpty()) {
                formProvince = -1;
            } else {
                formProvince = 0;
            }
        }

        // The province title is looked up from the id chosen above and passed to setUpNewAddress,
        // which also sets the salary box visibility.
        String provinceTitle = GetRegisterParamsManager.getInstance().getProvinceTitle(formProvince);

        setUpNewAddress(formCountry, formProvince, provinceTitle);

        // Each builder also copies the profile's current choice into the matching form field, so
        // an unchanged form passes validation.
        setEducation();
        setJob();

        setSalary();
        setShape();
        setSkin();
        setBirthDate();
        setHobbies();
        setMovies();
        setMusics();

        // The shown school rows are loaded from the profile after the other sections.
        loadCurrentSchool();

        // Gender is shown as read-only text here, and the LGBT box is restored from the profile.
        setGender();
        setLgbt();
    }

    /**
     * Shows the salary section and makes salary required on save only for Thai users, as reported
     * by UserProfileManager.
     */
    private void setShowSalary() {
        if (UserProfileManager.getInstance().isThaiUser()) {
            isThai = true;
            boxSalary.setVisibility(View.VISIBLE);
        } else {
            isThai = false;
            boxSalary.setVisibility(View.GONE);
        }
    }


    /**
     * Adds a text view with the profile's gender title to genderLayout. Every call adds another
     * view, and closeEdit removes them all.
     */
    private void setGender() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        TextView tetGenderTitle = new TextView(getContext());
        String genderTitle = GetRegisterParamsManager.getInstance().getGenderTitle(daoProfile.getGenderId());
        tetGenderTitle.setText(genderTitle);

        Typeface typefaceNormal = Typeface.createFromAsset(this.getActivity().getAssets(), "fonts/" + getActivity().getString(R.string.font_text));
        tetGenderTitle.setTypeface(typefaceNormal);
        tetGenderTitle.setTextColor(ContextCompat.getColor(getContext(), R.color.textGreyNormal));
        tetGenderTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tetGenderTitle.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        genderLayout.addView(tetGenderTitle);
    }

    public void setLgbt() {
        // Only a stored value of 1 checks the box, and formLgbt starts from that same value, so
        // is_lgbt is sent only when the user changes it.
        boolean isCheck = (daoProfile.getIsLgbt() == 1);

        chkLgbt.setChecked(isCheck);
        formLgbt = isCheck ? 1 : 0;

        // The click listener reads isChecked after the box has toggled, so formLgbt follows the
        // new state.
        chkLgbt.setOnClickListener(getOnClickLgbt(chkLgbt));
    }

    /**
     * Splits the profile birth date, stored as yyyyMMdd, into its parts. For example "19900215"
     * gives year 1990, month 2 (1-based) and day 15. The string must have at least seven
     * characters for the substrings to succeed.
     */
    private void setFirstBirthDialog() {
        String birthDate = daoProfile.getBirthdate();
        String birthYear = birthDate.substring(0, 4);
        String birthMonth = birthDate.substring(4, 6);
        String birthDay = birthDate.substring(6);

        year = Integer.parseInt(birthYear);
        month = Integer.parseInt(birthMonth);
        day = Integer.parseInt(birthDay);
    }

    /**
     * Fills the six photo slots from the profile, but only while the fragment is attached. Each
     * photo's position is used directly as the slot index, so it must lie between 0 and 5.
     */
    private void setPhotoList() {
        if (getActivity() != null && isAdded()) {
            String picUrl;
            if (daoProfile.getPhotos().size() > 0) {
                for (int i = 0; i < daoProfile.getPhotos().size(); i++) {
                    Photo photo = daoProfile.getPhotos().get(i);
                    // Slots not named in the profile's photo list keep whatever id and URL they
                    // already held.
                    int position = photo.getPosition();
                    PhotosId[position] = photo.getId();
                    if (photo.getUrl_large() != null && !photo.getUrl_large().isEmpty()) {
                        PhotosUrl[position] = photo.getUrl_large();
                    }
                }
            } else {
                // A profile with no photos resets every slot to empty.
                for (int i = 0; i < 6; i++) {
                    PhotosId[i] = 0;
                    PhotosUrl[i] = "";
                }
            }


            // A filled slot shows its image and its action button and turns off the tap-to-pick.
            // An empty slot shows the add background and opens the picker when tapped.
            for (int i = 0; i < 6; i++) {
                if (PhotosId[i] > 0) {
                    picUrl = PhotosUrl[i];

                    // The main slot gets the edit icon, because its button always picks a
                    // replacement. The other slots get the remove icon, because their button
                    // deletes the photo.
                    if (i == 0) {
                        photoBtnArray[i].setImageResource(R.drawable.ic_edit_image);
                    } else {
                        photoBtnArray[i].setImageResource(R.drawable.ic_remove_image);
                    }

                    if (getActivity() != null) {
                        ImageUtils.loadImage(getActivity(), photoArray[i], picUrl, R.drawable.placeholder_big);
                    }
                    photoArray[i].setOnClickListener(null);
                    photoBtnArray[i].setVisibility(View.VISIBLE);
                } else {
                    photoArray[i].setBackgroundResource(R.drawable.bg_add_image);
                    int index = i;
                    // The slot index is copied into an effectively final local so the lambda can
                    // capture it.
                    photoArray[i].setOnClickListener(view -> photoPicker(index));
                    photoBtnArray[i].setVisibility(View.GONE);
                }
            }


        }
    }

    /**
     * Fetches the profile again, stores it in UserProfileManager and refreshes both cached
     * objects. It is called after each photo upload or delete.
     */
    private void reloadUserProfile() {
        PostGetUserProfile dataPost = new PostGetUserProfile();
        HttpManager.getInstance().getService().getUserProfile(dataPost).enqueue(new MaintenanceModeCallBack<GetDataItem<User>>() {
            @Override
            public void onSuccess(GetDataItem<User> data) {
                UserProfileManager.getInstance().setDao(data.getData());

                paramsDao = GetRegisterParamsManager.getInstance().getParamsDao();
                daoProfile = UserProfileManager.getInstance().getProfileDao();

                // Only the first successful reload runs setupContent. Because firstLoad is already
                // false by then, that run redraws only the photo slots.
                if (firstLoad) {
                    firstLoad = false;
                    setupContent();
                }
            }

            @Override
            public void onUpdateLogin() {
                // When the callback reports onUpdateLogin, the same fetch is sent again.
                reloadUserProfile();
            }
        });

    }

    /**
     * Asks the server for the signs of a yyyyMMdd date picked by the user and shows them when the
     * response holds data. An empty response leaves the old signs on screen.
     */
    private void loadBirthDateHoro(String birthDate) {
        PostBirthDateHoro dataPost = new PostBirthDateHoro(birthDate);
        HttpManager.getInstance().getService().getBirthDateHoro(dataPost).enqueue(new MyCallBack<GetDataItem<BirthDateHoroItem>>() {
            @Override
            public void onSuccess(GetDataItem<BirthDateHoroItem> data) {
                if (data != null && data.getData() != null) {
                    int chinese, day, zodiac;
                    chinese = data.getData().getChineseZodiac();
                    day = data.getData().getDayOfWeek();
                    zodiac = data.getData().getZodiac();
                    setBirthDateHoRo(chinese, day, zodiac);
                }

            }
        });
    }

    /**
     * Looks up each sign's name and icon by using the value as an index into the matching string
     * and typed arrays. Each value must be a valid index for its arrays. The birth date block is
     * expanded once they are set.
     */
    private void setBirthDateHoRo(int chinese, int day, int zodiac) {
        Resources res = getResources();
        String[] chineseList = res.getStringArray(R.array.horoChineseName);
        String[] zodiacList = res.getStringArray(R.array.horoZodiacName);
        String[] dayList = res.getStringArray(R.array.horoDayName);

        TypedArray chineseImgList = res.obtainTypedArray(R.array.horoChineseImg);
        TypedArray zodiacImgList = res.obtainTypedArray(R.array.horoZodiacImg);
        TypedArray dayImgList = res.obtainTypedArray(R.array.horoDayImg);

        // getResourceId falls back to 0 when an entry holds no resource.
        horoChineseImg.setImageResource(chineseImgList.getResourceId(chinese, 0));
        horoChineseText.setText(chineseList[chinese]);
        horoDayImg.setImageResource(dayImgList.getResourceId(day, 0));
        horoDayText.setText(dayList[day]);
        horoYearImg.setImageResource(zodiacImgList.getResourceId(zodiac, 0));
        horoYearText.setText(zodiacList[zodiac]);

        LocalImageManager.expand(iBirthdate);

        // The TypedArrays are recycled after use so the shared instances can be reused.
        chineseImgList.recycle();
        zodiacImgList.recycle();
        dayImgList.recycle();
    }

    /**
     * Adds one button per education option and uses the option id as the tag. The button matching
     * the profile's education is drawn pink and its id becomes formEducation.
     */
    private void setEducation() {
        for (ParamsItemDao dao : paramsDao.getData().getEducations()) {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            ButtonPlus btnSet = (ButtonPlus) inflater.inflate(R.layout.btn_register_set, EducationLayout, false);
            // equals is used because both ids are boxed Integers.
            if (daoProfile.getEducationId().equals(dao.getId())) {
                btnSet.setBackgroundResource(R.drawable.btn_item_pink);
                btnSet.setTextColor(ContextCompat.getColor(getContext(), R.color.colorWhite));
                formEducation = daoProfile.getEducationId();
            }

            btnSet.setText(dao.getTitle());
            btnSet.setTag(dao.getId());
            btnSet.setOnClickListener(getOnClickEducation(btnSet));

            EducationLayout.addView(btnSet);
            listEducation.add(btnSet);
        }
    }

    /**
     * Builds one job button per option with its id as the tag, and highlights the profile's job.
     */
    private void setJob() {
        for (int i = 0; i < paramsDao.getData().getJobs().size(); i++) {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            ButtonPlus btnSet = (ButtonPlus) inflater.inflate(R.layout.btn_register_set, JobLayout2, false);
            if (daoProfile.getJobId().equals(paramsDao.getData().getJobs().get(i).getId())) {
                btnSet.setBackgroundResource(R.drawable.btn_item_pink);
                btnSet.setTextColor(ContextCompat.getColor(getContext(), R.color.colorWhite));
                formJob = daoProfile.getJobId();
            }
            btnSet.setText(paramsDao.getData().getJobs().get(i).getTitle());
            btnSet.setTag(paramsDao.getData().getJobs().get(i).getId());
            btnSet.setOnClickListener(getOnClickJob(btnSet));
            // The first eight jobs (indices 0 to 7) go in the visible group and the rest in the
            // hidden second group. All of them go into listJob, so selection spans both groups.
            if (i < 8) {
                JobLayout.addView(btnSet);
                listJob.add(btnSet);
            } else {
                JobLayout2.addView(btnSet);
                listJob.add(btnSet);
            }
        }
    }

    /**
     * Builds one salary button per option with its id as the tag. formSalary is set only when the
     * profile's salary matches an option, so it stays null otherwise.
     */
    private void setSalary() {

        for (int i = 0; i < paramsDao.getData().getSalaries().size(); i++) {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            ButtonPlus btnSet = (ButtonPlus) inflater.inflate(R.layout.btn_register_set, SalaryLayout, false);
            if (daoProfile.getSalaryId().equals(paramsDao.getData().getSalaries().get(i).getId())) {
                btnSet.setBackgroundResource(R.drawable.btn_item_pink);
                btnSet.setTextColor(ContextCompat.getColor(getContext(), R.color.colorWhite));
                formSalary = daoProfile.getSalaryId();
            }
            btnSet.setText(paramsDao.getData().getSalaries().get(i).getTitle());
            btnSet.setTag(paramsDao.getData().getSalaries().get(i).getId());
            btnSet.setOnClickListener(getOnClickSalary(btnSet));
            SalaryLayout.addView(btnSet);
            listSalary.add(btnSet);
        }

    }

    /**
     * Lays out the shapes as a segmented row: the first button has a left border drawable, the
     * last a right one and the middle ones none. The pink variants mark the profile's current
     * shape, whose id becomes formShape.
     */
    private void setShape() {
        for (int i = 0; i < paramsDao.getData().getShapes().size(); i++) {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            ButtonPlus btnSet = (ButtonPlus) inflater.inflate(R.layout.btn_shape, shapeLayout, false);
            if (daoProfile.getShapeId().equals(paramsDao.getData().getShapes().get(i).getId())) {
                // With a single shape, the i == 0 branch wins, so that button gets the left-edge
                // drawable.
                if (i == 0) {
                    btnSet.setBackgroundResource(R.drawable.btn_border_left_pink);
                } else if (i == paramsDao.getData().getShapes().size() - 1) {
                    btnSet.setBackgroundResource(R.drawable.btn_border_right_pink);
                } else {
                    btnSet.setBackgroundResource(R.drawable.btn_no_border_pink);
                }
                btnSet.setTextColor(ContextCompat.getColor(getContext(), R.color.colorWhite));
                formShape = daoProfile.getShapeId();
            } else {
                if (i == 0) {
                    btnSet.setBackgroundResource(R.drawable.btn_border_left);
                } else if (i == paramsDao.getData().getShapes().size() - 1) {
                    btnSet.setBackgroundResource(R.drawable.btn_border_right_2);
                } else {
                    btnSet.setBackgroundResource(R.drawable.btn_no_border);
                }
            }
            btnSet.setText(paramsDao.getData().getShapes().get(i).getTitle());
            btnSet.setTag(paramsDao.getData().getShapes().get(i).getId());
            btnSet.setOnClickListener(getOnClickShape(btnSet));
            shapeLayout.addView(btnSet);

            listShape.add(btnSet);

        }

    }

    /**
     * Builds the skin tone row, tinting each button with the option's colour code prefixed by "#".
     * The code must be in a form Color.parseColor accepts.
     */
    private void setSkin() {
        for (int i = 0; i < paramsDao.getData().getSkins().size(); i++) {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            ButtonPlus btnSet = (ButtonPlus) inflater.inflate(R.layout.btn_skin, skinLayout, false);
            // The end buttons keep their shaped drawable and only recolour its GradientDrawable.
            // The middle buttons replace their background with a plain colour.
            if (i == 0) {
                btnSet.setBackgroundResource(R.drawable.btn_radius_left);
                GradientDrawable shape = (GradientDrawable) btnSet.getBackground().getCurrent();
                shape.setColor(Color.parseColor("#" + paramsDao.getData().getSkins().get(i).getCode().toString()));

            } else if (i == paramsDao.getData().getSkins().size() - 1) {
                btnSet.setBackgroundResource(R.drawable.btn_border_right);
                GradientDrawable shape = (GradientDrawable) btnSet.getBackground().getCurrent();
                shape.setColor(Color.parseColor("#" + paramsDao.getData().getSkins().get(i).getCode().toString()));
            } else {
                btnSet.setBackgroundColor(Color.parseColor("#" + paramsDao.getData().getSkins().get(i).getCode().toString()));
            }
            btnSet.setText(paramsDao.getData().getSkins().get(i).getTitle());

            // Options with id 1 or 99 get the grey text colour used for unselected items.
            if (paramsDao.getData().getSkins().get(i).getId() == 1 || paramsDao.getData().getSkins().get(i).getId() == 99) {
                btnSet.setTextColor(ContextCompat.getColor(getContext(), R.color.colorBtnItemNull));
            }

            // The selected tone is shown by a check drawable at the start, with padding of 20dp
            // converted to pixels. For example, at a density of 2.0 that is 40 px on each side.
            // Unselected tones get zero padding and no drawable.
            if (daoProfile.getSkinId() == paramsDao.getData().getSkins().get(i).getId()) {
                btnSet.setCompoundDrawablesWithIntrinsicBounds(R.drawable.choice_selected, 0, 0, 0);
                int pPx = (int) (20 * getContext().getResources().getDisplayMetrics().density);
                btnSet.setPadding(pPx, 0, pPx, 0);

                formSkin = daoProfile.getSkinId();
            } else {
                btnSet.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                int pPx = (int) (0 * getContext().getResources().getDisplayMetrics().density);
                btnSet.setPadding(pPx, 0, pPx, 0);
            }

            btnSet.setTag(paramsDao.getData().getSkins().get(i).getId());
            btnSet.setOnClickListener(getOnClickSkin(btnSet));
            skinLayout.addView(btnSet);

            listSkin.add(btnSet);
        }
    }

    /**
     * Shows the age and the date text for the profile birth date, together with the signs already
     * stored on the profile.
     */
    private void setBirthDate() {

        int tempYear = year;
        // With a Thai default language, 543 is added to the displayed year only. For example 1990
        // is shown as 2533, while the year field and the calendar keep 1990.
        if (Locale.getDefault().getLanguage().equals(new Locale("th").getLanguage())) {
            tempYear += 543;
        }
        Calendar calendar = Calendar.getInstance();
        // Calendar months are 0-based, so the stored 1-based month is reduced by one.
        calendar.set(year, month - 1, day);

        // set age text
        setAge(calendar);

        // set birthdate edit text
        setBirthDateText(day, month, tempYear);

        // set HoRo
        setBirthDateHoRo(daoProfile.getChineseZodiac(), daoProfile.getDayOfWeek(), daoProfile.getZodiac());
    }

    /**
     * Receives the picked date with a 0-based month, as Calendar uses. For example, 15 February
     * 1990 arrives as (15, 1, 1990), is stored as month 2, and formBirthdate becomes "19900215".
     * The signs for that date are then requested from the server.
     */
    public void pickedCalendar(int day, int month, int year) {
        this.year = year;
        this.month = month + 1;
        this.day = day;
        int tempYear = year;
        if (Locale.getDefault().getLanguage().equals(new Locale("th").getLanguage())) {
            tempYear += 543;
        }
        Calendar calendar = Calendar.getInstance();
        // month is still the 0-based argument here, so it can be passed to Calendar unchanged.
        calendar.set(year, month, day);

        formBirthdate = dateFormatterPost.format(calendar.getTime());
        loadBirthDateHoro(formBirthdate);

        // A second calendar rebuilt from the stored 1-based month gives the same date, and the age
        // is computed from it.
        calendar = Calendar.getInstance();
        calendar.set(this.year, this.month - 1, this.day);

        // set age
        setAge(calendar);

        // set birthdate edit text
        setBirthDateText(day, this.month, tempYear);
    }

    /**
     * Writes the date as dd.MM.yyyy with zero-padded day and month, for example "05.02.1990", or
     * "05.02.2533" with the Thai year offset.
     */
    private void setBirthDateText(int givenDay, int givenMonth, int givenYear) {
        String sDay = String.format("%02d", (givenDay));
        String sMonth = String.format("%02d", (givenMonth));
        eBirthdate.setText(sDay + "." + sMonth + "." + givenYear);
    }

    /**
     * Passes the year, the 0-based month and the day of the calendar to
     * ActionMember.getAgeBirthDay and keeps the result in ageBirth. submitForm accepts only ages
     * from 18 to 70 inclusive.
     */
    private void setAge(Calendar calendar) {
        int age;
        age = ActionMember.getAgeBirthDay(
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH)
        );
        ageBirth = age;
    }

    /**
     * Parses the full register parameters JSON and builds a toggle button for each entry under
     * data.hobbies. In the same pass it appends to arrayHobbies either the hobby id (selected) or
     * 0 (not selected), so arrayHobbies and listHobbies stay index-aligned.
     */
    private void setHobbies() {
        String paramsString = GetRegisterParamsManager.getInstance().getFullParams();

        try {
            JSONObject paramsJSON = new JSONObject(paramsString);
            if (paramsJSON.has("data")) {
                JSONObject dataJSON = paramsJSON.getJSONObject("data");
                if (dataJSON.has("hobbies")) {
                    JSONArray array = dataJSON.getJSONArray("hobbies");
                    if (array.length() > 0) {
                        for (int i = 0; i < array.length(); i++) {
                            int dao;
                            JSONObject databaseHobby = array.getJSONObject(i);

                            // With a hobby list on the profile, an entry is selected only if its
                            // id appears in that list.
                            if (daoProfile != null && daoProfile.getHobby_ids() != null) {
                                dao = 0;
                                for (int j = 0; j < daoProfile.getHobby_ids().size(); j++)
                                    if (databaseHobby.getInt("id") == daoProfile.getHobby_ids().get(j)) {
                                        dao = daoProfile.getHobby_ids().get(j);
                                        break;
                                    }
                            } else {
                                // Without a profile or a hobby list, every hobby is marked
                                // selected.
                                dao = databaseHobby.getInt("id");
                            }
                            arrayHobbies.add(dao);

                            LayoutInflater inflater = LayoutInflater.from(getContext());
                            ButtonPlus btnSet = (ButtonPlus) inflater.inflate(R.layout.btn_register_set, HobbiesLayout2, false);

                            if (dao > 0) {
                                btnSet.setBackgroundResource(R.drawable.btn_item_pink);
                                btnSet.setTextColor(ContextCompat.getColor(getContext(), R.color.colorWhite));
                            } else {
                                btnSet.setBackgroundResource(R.drawable.btn_item);
                            }

                            btnSet.setText(databaseHobby.getString("title"));
                            btnSet.setTag(databaseHobby.getInt("id"));

                            btnSet.setOnClickListener(getOnClickHobbies(btnSet));
                            listHobbies.add(btnSet);

                            // The first seven hobbies (indices 0 to 6) are always visible, and the
                            // rest go into the collapsible group. For example, 10 hobbies put 7 in
                            // the first group and 3 in the second.
                            if (i < 7) {
                                HobbiesLayout.addView(btnSet);
                            } else {
                                HobbiesLayout2.addView(btnSet);
                            }
                        }
                    }
                }
            }

        } catch (JSONException e) {
            // A parse error stops the loop at the failing entry. Buttons already added stay on
            // screen.
            e.printStackTrace();
        }
    }

    /**
     * Same construction as setHobbies for data.movies, with arrayMovies as the index-aligned list
     * of id or 0. The first nine movies (indices 0 to 8) are always visible.
     */
    private void setMovies() {
        String paramsString = GetRegisterParamsManager.getInstance().getFullParams();

        try {
            JSONObject paramsJSON = new JSONObject(paramsString);
            if (paramsJSON.has("data")) {
                JSONObject dataJSON = paramsJSON.getJSONObject("data");
                if (dataJSON.has("movies")) {
                    JSONArray array = dataJSON.getJSONArray("movies");
                    if (array.length() > 0) {
                        for (int i = 0; i < array.length(); i++) {
                            int dao;
                            JSONObject paramsJsonMovie = array.getJSONObject(i);

                            if (daoProfile != null && daoProfile.getMovie_ids() != null) {
                                dao = 0;
                                for (int j = 0; j < daoProfile.getMovie_ids().size(); j++)
                                    if (paramsJsonMovie.getInt("id") == daoProfile.getMovie_ids().get(j)) {
                                        dao = daoProfile.getMovie_ids().get(j);
                                        break;
                                    }
                            } else {
                                dao = paramsJsonMovie.getInt("id");
                            }
                            arrayMovies.add(dao);

                            LayoutInflater inflater = LayoutInflater.from(getContext());
                            ButtonPlus btnSet = (ButtonPlus) inflater.inflate(R.layout.btn_register_set, MovieLayout2, false);

                            if (dao > 0) {
                                btnSet.setBackgroundResource(R.drawable.btn_item_pink);
                                btnSet.setTextColor(ContextCompat.getColor(getContext(), R.color.colorWhite));
                            } else {
                                btnSet.setBackgroundResource(R.drawable.btn_item);
                            }

                            btnSet.setText(paramsJsonMovie.getString("title"));
                            btnSet.setTag(paramsJsonMovie.getInt("id"));

                            btnSet.setOnClickListener(getOnClickMovies(btnSet));

                            listMovies.add(btnSet);

                            if (i < 9) {
                                MovieLayout.addView(btnSet);
                            } else {
                                MovieLayout2.addView(btnSet);
                            }
                        }
                    }
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same construction as setHobbies for data.musics, with arrayMusics as the index-aligned list
     * of id or 0. The first nine entries are always visible.
     */
    private void setMusics() {
        String paramsString = GetRegisterParamsManager.getInstance().getFullParams();

        try {
            JSONObject paramsJSON = new JSONObject(paramsString);
            if (paramsJSON.has("data")) {
                JSONObject dataJSON = paramsJSON.getJSONObject("data");
                if (dataJSON.has("musics")) {
                    JSONArray array = dataJSON.getJSONArray("musics");
                    if (array.length() > 0) {
                        for (int i = 0; i < array.length(); i++) {
                            int dao;
                            JSONObject paramsJsonMusic = array.getJSONObject(i);

                            if (daoProfile != null && daoProfile.getMusic_ids() != null) {
                                dao = 0;
                                for (int j = 0; j < daoProfile.getMusic_ids().size(); j++)
                                    if (paramsJsonMusic.getInt("id") == daoProfile.getMusic_ids().get(j)) {
                                        dao = daoProfile.getMusic_ids().get(j);
                                        break;
                                    }
                            } else {
                                dao = paramsJsonMusic.getInt("id");
                            }
                            arrayMusics.add(dao);

                            LayoutInflater inflater = LayoutInflater.from(getContext());
                            ButtonPlus btnSet = (ButtonPlus) inflater.inflate(R.layout.btn_register_set, MusicLayout2, false);

                            if (dao > 0) {
                                btnSet.setBackgroundResource(R.drawable.btn_item_pink);
                                btnSet.setTextColor(ContextCompat.getColor(getContext(), R.color.colorWhite));
                            } else {
                                btnSet.setBackgroundResource(R.drawable.btn_item);
                            }

                            btnSet.setText(paramsJsonMusic.getString("title"));
                            btnSet.setTag(paramsJsonMusic.getInt("id"));

                            btnSet.setOnClickListener(getOnClickMusics(btnSet));

                            listMusics.add(btnSet);

                            if (i < 9) {
                                MusicLayout.addView(btnSet);
                            } else {
                                MusicLayout2.addView(btnSet);
                            }
                        }
                    }
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies the profile's schools into arraySchools when the list is present and not empty. It
     * also joins their titles with ", " into a local string.
     */
    private void setSchools() {
        if (daoProfile.getSchools() != null && !daoProfile.getSchools().isEmpty()) {
            String schornames = "";
            for (int i = 0; i < daoProfile.getSchools().size(); i++) {
                schornames += daoProfile.getSchools().get(i).getTitle();
                if (i < daoProfile.getSchools().size() - 1) {
                    schornames += ", ";
                }
            }


            arraySchools = daoProfile.getSchools();
        }
    }

    ////////// Upload Part ///////////


    private void photoPicker(int position) {
        // Image selection for the slot is left to the host activity.
        if (activity != null) {
            activity.onSelectImage(position);
        }
    }

    /**
     * Deletes the photo in the given slot by its server id. On success it empties the slot
     * locally: the id becomes 0, the URL becomes empty and the slot's tap opens the picker again.
     */
    private void removePhoto(int positionImg) {
        int photoId = PhotosId[positionImg];
        PostMemberWithId postMemberWithId = new PostMemberWithId(photoId);

        HttpManager.getInstance().getService().deleteMemberPhoto(postMemberWithId).enqueue(new MyCallBack<GetData>() {
            @Override
            public void onSuccess(GetData data) {
                // The deletion marks the profile as changed and reloads it. The host activity is
                // told that photos were updated.
                dataChange = true;
                reloadUserProfile();

                PhotosId[positionImg] = 0;
                PhotosUrl[positionImg] = "";

                photoArray[positionImg].setImageDrawable(null);
                photoArray[positionImg].setBackgroundResource(R.drawable.bg_add_image);
                photoArray[positionImg].setOnClickListener(view -> photoPicker(positionImg));
                photoBtnArray[positionImg].setVisibility(View.GONE);

                if (activity != null) {
                    activity.setFragmentPhotoUpdate(true);
                }

            }

            @Override
            public void onUpdateLogin() {
                // When the callback reports onUpdateLogin, the deletion is sent again for the same
                // slot.
                removePhoto(positionImg);
            }
        });
    }

    /**
     * When the server does not allow a display name change (flag 0), this disables the field,
     * hides the keyboard and shows the "cannot update" dialog. Otherwise it asks for confirmation
     * first, and onConfirmClick type 1 enables typing.
     */
    private void clickUsername() {
        if (daoProfile.getCanUpdateDisplayName() == 0) {
            ToolUtils.hideKeyboard(getActivity());
            eUsername.setCursorVisible(false);
            eUsername.setEnabled(false);
            showChangeInfoCannotUpdateDialog(1);
        } else {
            showChangeInfoDialog(1, null);
        }
    }

    /**
     * Same rule for the birth date: flag 0 shows the "cannot update" dialog, otherwise the confirm
     * dialog, whose type 2 confirmation opens the date picker.
     */
    private void clickBirthDate() {
        if (daoProfile.getCanUpdateBirthdate() == 0) {
            showChangeInfoCannotUpdateDialog(2);
        } else {
            showChangeInfoDialog(2, null);
        }
    }

    /**
     * Handles a chosen image for the slot whose number is given as a string tag. It shows the
     * slot's progress bar, runs face detection, and uploads directly if a face is found. If not,
     * it lets the user either upload anyway or cancel.
     */
    public void setUpImage(final String tag, Bitmap photo) {
        final int tagArray = Integer.parseInt(tag);
        // The bitmap is Base64-encoded once here and reused by both upload paths.
        final String base64String = LocalImageManager.encodeImageBitmap(photo, null);

        // Cancelling hides the progress bar. Only the main slot gets its action button back,
        // because the other slots' buttons stay hidden while they are empty.
        Function0<Unit> callbackCancel = new Function0<Unit>() {
            @Override
            public Unit invoke() {
                progressArray[tagArray].setVisibility(View.GONE);

                if (tagArray == 0) {
                    photoBtnArray[tagArray].setVisibility(View.VISIBLE);
                }

                return null;
            }
        };

        // Confirming uploads the photo even though no face was found.
        Function0<Unit> callbackOk = new Function0<Unit>() {
            @Override
            public Unit invoke() {
                uploadImage(tag, photo, tagArray, tagArray, base64String);

                return null;
            }
        };

        progressArray[tagArray].setVisibility(View.VISIBLE);
        photoBtnArray[tagArray].setVisibility(View.GONE);

        FaceDetectionManager.DetectionMode mode;
        // The main slot uses the stricter main-photo detection mode, and slots 1 to 5 use the
        // normal mode.
        if (tagArray == 0) {
            mode = FaceDetectionManager.DetectionMode.MAIN_PROFILE_PHOTO;
        } else {
            mode = FaceDetectionManager.DetectionMode.NORMAL_PROFILE_PHOTO;
        }

        new FaceDetectionManager().setImageBitmap(photo).setDetectionMode(mode).setListener(new FaceDetectionManager.ResultListener() {
            @Override
            public void onFaceFound() {
                uploadImage(tag, photo, tagArray, tagArray, base64String);
            }

            @Override
            public void onFaceNotFound(FaceDetectionManager.FaceNotFoundTypes type) {
                // The dialog is shown only while the fragment is attached, because it needs string
                // resources and the child fragment manager.
                if (isAdded()) {
                    showAlertDialog(getString(R.string.alert_face_detection_title),
                            getString(R.string.alert_face_detection_description),
                            getString(R.string.button_confirm),
                            getString(R.string.button_cancel),
                            callbackOk,
                            callbackCancel);
                }
            }
        }).executeFaceDetection();
    }

    /**
     * Shows the face-not-found alert with the OK button disabled. Because of the swap, the button
     * labelled with buttonConfirm sits in the cancel slot and runs callbackOk, while the one
     * labelled buttonCancel runs callbackCancel.
     */
    private void showAlertDialog(String title, String description, String buttonConfirm, String buttonCancel, Function0<Unit> callbackOk, Function0<Unit> callbackCancel) {
        // the dialog's confirm and cancel slots are filled crosswise
        DialogFragment dialogFragment = new AlertDialogFragment.Builder()
                .setTitle(title)
                .setDetail(description)
                .setEnableOkButton(false)
                .setConfirmButtonText(buttonCancel)
                .setCancelButtonText(buttonConfirm)
                .setHasFaceDetectedImageAlert(true)
                .build();

        ((AlertDialogFragment) dialogFragment).setOnCancelClicked(callbackOk);
        ((AlertDialogFragment) dialogFragment).setOnConfirmClicked(callbackCancel);
        dialogFragment.show(getChildFragmentManager(), "UPLOAD ERROR");
    }

    /**
     * Uploads the Base64 photo to the given slot. On success it shows the returned image, records
     * its id and URL, restores the slot controls and marks the profile as changed. positionImg and
     * tagArray are passed the same slot number.
     */
    private void uploadImage(final String tag, Bitmap photo, final int positionImg, final int tagArray, String base64Image) {
        PostUploadMemberPhoto dataPost = new PostUploadMemberPhoto(positionImg, base64Image);
        HttpManager.getInstance().getService().uploadMemberPhoto(dataPost).enqueue(new MyCallBack<GetDataItem<Photo>>() {
            @Override
            public void onSuccess(GetDataItem<Photo> data) {
                // The response is applied only while an activity is attached. Otherwise it is just
                // logged.
                if (getActivity() != null) {
                    dataChange = true;
                    reloadUserProfile();

                    String picUrl;

                    // The main slot shows the large URL and the others the small URL. A missing
                    // URL becomes an empty string.
                    if (tagArray == 0) {
                        if (data.getData().getUrl_large() != null && !data.getData().getUrl_large().isEmpty()) {
                            picUrl = data.getData().getUrl_large();
                        } else {
                            picUrl = "";
                        }

                    } else {
                        if (data.getData().getUrl_small() != null && !data.getData().getUrl_small().isEmpty()) {
                            picUrl = data.getData().getUrl_small();
                        } else {
                            picUrl = "";
                        }
                    }


                    if (getActivity() != null) {
                        ImageUtils.loadImage(getContext(), photoArray[tagArray], picUrl, R.drawable.placeholder_big);
                    }

                    if (tagArray == 0) {
                        photoBtnArray[tagArray].setImageResource(R.drawable.ic_edit_image);
                    } else {
                        photoBtnArray[tagArray].setImageResource(R.drawable.ic_remove_image);
                    }
                    photoArray[tagArray].setOnClickListener(null);
                    progressArray[tagArray].setVisibility(View.GONE);
                    photoBtnArray[tagArray].setVisibility(View.VISIBLE);

                    // The slot counts as filled from now on, so isHavePhoto and the button click
                    // handler see the new id.
                    PhotosId[tagArray] = data.getData().getId();
                    PhotosUrl[tagArray] = picUrl;

                    if (activity != null) {
                        activity.setFragmentPhotoUpdate(true);
                    }

                } else {
                    Log.d("debug", "Can't getActivity()");
                }
            }

            @Override
            public void onUpdateLogin() {
                // When the callback reports onUpdateLogin, everything restarts from setUpImage,
                // which runs face detection again before uploading.
                setUpImage(tag, photo);
            }

            @Override
            public void onFailed(String resultText) {
                super.onFailed(resultText);

                // On failure the progress is hidden, and a filled slot shows its button again.
                progressArray[tagArray].setVisibility(View.GONE);
                if (PhotosId[tagArray] > 0) {
                    photoBtnArray[tagArray].setVisibility(View.VISIBLE);
                }

                if (isAdded() && getActivity() != null) {
                    Toast.makeText(getActivity().getApplicationContext(), getString(R.string.error_internet_connection), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Stores the picked country and province and writes the address text. For example, country
     * title "A" with province 5 titled "B" shows "A/B", and a country with no title shows the
     * address hint. The salary box is shown when the app language is Thai or the country id is 1.
     */
    public void setUpNewAddress(int country, int province, String provinceText) {
        formCountry = country;
        formProvince = province;

        addressText = GetRegisterParamsManager.getInstance().getCountryTitle(formCountry);
        if (addressText.isEmpty()) {
            addressText = getString(R.string.hint_address);
        }
        // A province is appended only when its id is above 0 and it has a title, so -1 and 0 show
        // the country alone.
        if (formProvince > 0 && !provinceText.isEmpty()) {
            addressText = addressText + "/" + provinceText;
        }
        eAddress.setText(addressText);
        eAddress.setError(null);

        // This sets isThai, and with it whether submitForm requires a salary. setShowSalary can
        // override it.
        if (MyPreferencesManager.getInstance().isThaiLanguage() || formCountry == 1) {
            isThai = true;
            boxSalary.setVisibility(View.VISIBLE);
        } else {
            isThai = false;
            boxSalary.setVisibility(View.GONE);
        }
    }

    /**
     * Replaces arraySchools with a copy of the given list, or sets it to null for a null or empty
     * list. It also joins the titles into a local string.
     */
    public void updateSchools(List<UniversityItem> currentMemberSchool) {

        if (currentMemberSchool != null && !currentMemberSchool.isEmpty()) {
            arraySchools = new ArrayList<>();
            arraySchools.addAll(currentMemberSchool);


            String schornames = "";
            for (int i = 0; i < currentMemberSchool.size(); i++) {
                schornames += currentMemberSchool.get(i).getTitle();
                if (i < currentMemberSchool.size() - 1) {
                    schornames += ", ";
                }
            }


        } else {
            arraySchools = null;
        }


    }

    /**
     * True only when the main slot (index 0) holds a photo id.
     */
    public boolean isHavePhoto() {
        return PhotosId[0] > 0;
    }

    /**
     * Validates the form in a fixed order and stops at the first failure, marking and scrolling to
     * the field at fault. When everything passes, it builds one JSON body and posts the profile
     * update.
     */
    public void submitForm() {
        // Text typed in the school field but not yet added becomes a row before anything else, so
        // it is part of the save.
        addSchoolToListView();

        // Without a main photo the host shows an alert and nothing is sent. If no activity is
        // attached, validation continues.
        if (!isHavePhoto()) {
            if (activity != null) {
                String title = getActivity().getString(R.string.alert_no_main_photo_title);
                String msg = getActivity().getString(R.string.alert_no_main_photo_msg);
                String buttonText = getActivity().getString(R.string.button_ok);

                activity.alertAction(2, title, msg, buttonText, "", "", 1, 0);
                return;
            }
        }
        // The display name must be non-blank and must pass the CheckStringManager checks in order.
        // Note that the last check fails when isNameValid_2 returns true.
        if (TextUtils.isEmpty(eUsername.getText().toString().trim())) {
            eUsername.setError(getContext().getString(R.string.error_display_name_empty));
            eUsername.requestFocus();
        } else if (!CheckStringManager.getInstance().isNameValidSpace(eUsername.getText().toString())) {
            eUsername.setError(getContext().getString(R.string.error_display_name_space));
            eUsername.requestFocus();
        } else if (!CheckStringManager.getInstance().isNameValid_1(eUsername.getText().toString())) {
            eUsername.setError(getContext().getString(R.string.error_display_name_language));
            eUsername.requestFocus();
        } else if (CheckStringManager.getInstance().isNameValid_2(eUsername.getText().toString())) {
            eUsername.setError(getContext().getString(R.string.error_display_name_number));
            eUsername.requestFocus();
        } else if (ageBirth < 18) {
            Toast.makeText(getContext(), getContext().getString(R.string.error_birth_date_age_lower), Toast.LENGTH_SHORT).show();
            eBirthdate.requestFocus();
        } else if (ageBirth > 70) {
            Toast.makeText(getContext(), getContext().getString(R.string.error_birth_date_age_over), Toast.LENGTH_SHORT).show();
            eBirthdate.requestFocus();
        } else if (formCountry <= 0) {
            Toast.makeText(getContext(), getContext().getString(R.string.error_country_empty), Toast.LENGTH_SHORT).show();
            eAddress.setError("");
            svRegister.smoothScrollTo(0, boxAddress.getTop());
        } else if (formProvince == 0) {
            Toast.makeText(getContext(), getContext().getString(R.string.error_province_empty), Toast.LENGTH_SHORT).show();
            eAddress.setError("");
            svRegister.smoothScrollTo(0, boxAddress.getTop());
        } else if (formEducation <= 0) {
            Toast.makeText(getContext(), getContext().getString(R.string.error_education_empty), Toast.LENGTH_SHORT).show();
            lEducation.setError("");
            svRegister.smoothScrollTo(0, lpEducation.getTop());
        } else if (formJob <= 0) {
            Toast.makeText(getContext(), getContext().getString(R.string.error_occupation_empty), Toast.LENGTH_SHORT).show();
            lJob.setError("");
            svRegister.smoothScrollTo(0, lpJob.getTop());
        } else if (isThai == true && (formSalary == null || formSalary <= 0)) {
            Toast.makeText(getContext(), getContext().getString(R.string.error_monthly_income_empty), Toast.LENGTH_SHORT).show();
            lSalary.setError("");
            svRegister.smoothScrollTo(0, boxSalary.getTop());
        } else {

            // Height is optional. An empty or non-numeric entry leaves it null, and it is then
            // left out of the request.
            Integer formHeight = null;
            try {
                formHeight = Integer.parseInt(eTall.getText().toString().trim());
            } catch (NumberFormatException e) {

            }


            // A given height must be between 100 and 230 inclusive. For example "175" passes and
            // "95" shows the format error on the field.
            if (formHeight != null && (formHeight < 100 || formHeight > 230)) {
                eTall.setError(getContext().getString(R.string.error_height_wrong_format));
                eTall.requestFocus();

            } else if (formShape <= 0) {
                Toast.makeText(getContext(), getContext().getString(R.string.error_shape_empty), Toast.LENGTH_SHORT).show();
                lShape.setError("");
                svRegister.smoothScrollTo(0, lpShape.getTop());
            } else if (formSkin <= 0) {
                Toast.makeText(getContext(), getContext().getString(R.string.error_skin_empty), Toast.LENGTH_SHORT).show();
                lSkin.setError("");
                svRegister.smoothScrollTo(0, lpSkin.getTop());
            } else {

                // Only entries above 0 are sent, because a 0 marks an unselected item in the
                // index-aligned lists.
                List<Integer> formHobbies = new ArrayList<>();
                List<Integer> formMovies = new ArrayList<>();
                List<Integer> formMusics = new ArrayList<>();

                //List Hobbies
                for (int j = 0; j < arrayHobbies.size(); j++) {
                    if (arrayHobbies.get(j) > 0) {
                        formHobbies.add(arrayHobbies.get(j));
                    }
                }
                //List Movies
                for (int h = 0; h < arrayMovies.size(); h++) {
                    if (arrayMovies.get(h) > 0) {
                        formMovies.add(arrayMovies.get(h));
                    }
                }
                //List Musics
                for (int g = 0; g < arrayMusics.size(); g++) {
                    if (arrayMusics.get(g) > 0) {
                        formMusics.add(arrayMusics.get(g));
                    }
                }

                // The host activity gets loadingHeartAction(1) before the request, and each
                // completion path shown here calls it with 2.
                if (activity != null) {
                    activity.loadingHeartAction(1);
                }
                Map<String, Object> params = new ArrayMap<String, Object>();
                String token = UserProfileManager.getInstance().getUserAccessToken();
                // The token is added only when it is non-empty.
                if (!token.isEmpty()) {
                    params.put("access_token", token);
                }
                // The lists are wrapped as JSONArray values so they appear as arrays when the map
                // is turned into a JSONObject.
                params.put("hobby_ids", new JSONArray(formHobbies));
                params.put("movie_ids", new JSONArray(formMovies));
                params.put("music_ids", new JSONArray(formMusics));
                params.put("introduce", eIntroduce.getText().toString());
                params.put("country_id", formCountry);
                // province_id is sent only for a real province, so -1 and 0 are left out.
                if (formProvince > 0) {
                    params.put("province_id", formProvince);
                }
                params.put("education_id", formEducation);
                params.put("job_id", formJob);

                // salary_id is included whenever one is set, even when the salary section is
                // hidden.
                if (formSalary != null) {
                    params.put("salary_id", formSalary);
                }
                params.put("shape_id", formShape);
                params.put("skin_id", formSkin);
                if (formHeight != null) {
                    params.put("height", formHeight);
                }
                // The display name, gender, LGBT flag and birth date are sent only when they
                // differ from the stored profile. An unchanged field stays out of the request.
                if (!daoProfile.getDisplayName().equals(eUsername.getText().toString())) {
                    params.put("display_name", eUsername.getText().toString());
                }

                // formGender 0 means no gender change was confirmed.
                if (formGender != 0) {
                    if (formGender != daoProfile.getGenderId()) {
                        params.put("gender_id", formGender);
                    }
                }

                if (formLgbt != daoProfile.getIsLgbt()) {
                    params.put("is_lgbt", formLgbt);
                }
                // An empty formBirthdate means no new date was picked.
                if (!formBirthdate.equals("")) {
                    if (!formBirthdate.equals(daoProfile.getBirthdate())) {
                        params.put("birthdate", formBirthdate);
                    }
                }

                // arraySchools is rebuilt from the rows on screen here, so rows removed or added
                // in the list are reflected. An empty list sends an empty JSON array under
                // "schools".
                updateSchoolData();

                if (arraySchools == null || arraySchools.isEmpty()) {
                    params.put("schools", new JSONArray());
                } else {
                    JSONArray schoolJSONArray = new JSONArray();

                    for (UniversityItem universityItem : arraySchools) {
                        JSONObject schoolJSONObject = new JSONObject();
                        try {
                            schoolJSONObject.put("id", universityItem.getId());
                            schoolJSONObject.put("title", universityItem.getTitle());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        schoolJSONArray.put(schoolJSONObject);
                    }

                    params.put("schools", schoolJSONArray);
                }


                // The map becomes the request object. Nested JSONArray and JSONObject values are
                // kept as they are.
                JSONObject json = new JSONObject(params);

                // The body is sent as a UTF-8 JSON request.
                RequestBody jsonBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString());
                HttpManager.getInstance().getService().updateQuestion(jsonBody).enqueue(new MyCallBack<GetDataItem<User>>() {
                    @Override
                    public void onSuccess(GetDataItem<User> data) {
                        // The returned user replaces the cached profile, but daoProfile still
                        // holds the old profile until updateProfileSuccess reads it again.
                        UserProfileManager.getInstance().setDao(data.getData());

                        // Comparing the old profile's country with the submitted one tells whether
                        // the country changed. A change reloads the register parameters before
                        // finishing.
                        if (daoProfile.getCountryId() != formCountry) {
                            Runnable successCallback = new Runnable() {
                                @Override
                                public void run() {
                                    updateProfileSuccess();
                                }
                            };
                            // The same runnable serves as the failure callback, so the edit
                            // finishes even when the parameter reload fails.
                            Runnable failedCallback = successCallback;

                            GetRegisterParamsManager.getInstance().getRegisterParams(successCallback, failedCallback);
                        } else {
                            updateProfileSuccess();
                        }

                    }

                    @Override
                    public void onUpdateLogin() {
                        // When the callback reports onUpdateLogin, the call with 2 comes first and
                        // then the whole form is submitted again, which runs validation once more.
                        if (activity != null) {
                            activity.loadingHeartAction(2);
                        }
                        submitForm();
                    }

                    @Override
                    public void onFailed(String resultText) {
                        // On failure only the loading state is ended. The form stays as the user
                        // left it.
                        super.onFailed(resultText);
                        if (activity != null) {
                            activity.loadingHeartAction(2);
                        }
                    }
                });

            }
        }
    }

    /**
     * Finishes a successful save. It reads the saved profile, clears dataChange, and then either
     * returns to the main feed or closes the editor.
     */
    private void updateProfileSuccess() {
        daoProfile = UserProfileManager.getInstance().getProfileDao();
        dataChange = false;
        if (activity != null) {
            if (activity.isFromOtherPage()) {
                activity.backToMainFeed();
            } else {
                // The coin alert is requested only when the saved profile's introduction equals
                // the text in the field.
                if (daoProfile.getIntroduce() != null && daoProfile.getIntroduce().equals(eIntroduce.getText().toString())) {
                    CoinManager.getInstance().getCoinAlert();
                }
                closeEdit();
                activity.loadingHeartAction(2);
            }
        }
    }

    /**
     * Leaves edit mode. It scrolls to the top, notifies the activity, and removes every generated
     * button and the gender text so setEditContent can rebuild them without duplicates.
     */
    public void closeEdit() {
        svRegister.scrollTo(0, 0);
        if (activity != null) {
            activity.onCancelClick();
        }

        // The layouts are emptied and the matching lists cleared together. The click listeners
        // index those lists, so a list must never hold buttons that are no longer shown.
        EducationLayout.removeAllViews();

        JobLayout.removeAllViews();
        JobLayout2.removeAllViews();

        SalaryLayout.removeAllViews();

        shapeLayout.removeAllViews();
        skinLayout.removeAllViews();

        HobbiesLayout.removeAllViews();
        HobbiesLayout2.removeAllViews();

        MovieLayout.removeAllViews();
        MovieLayout2.removeAllViews();

        MusicLayout.removeAllViews();
        MusicLayout2.removeAllViews();

        genderLayout.removeAllViews();

        listEducation.clear();
        listJob.clear();
        listSalary.clear();
        listShape.clear();
        listSkin.clear();
        listHobbies.clear();
        listMovies.clear();
        listMusics.clear();
        listGender.clear();

        // The id lists are cleared too, keeping them aligned with the emptied button lists for the
        // next build.
        arrayHobbies.clear();
        arrayMusics.clear();
        arrayMovies.clear();

        schoolAutoCompleteTextView.getText().clear();
        schoolAutoCompleteTextView.setVisibility(View.GONE);

        // The school list resets to the profile's schools, and the search field is hidden and
        // emptied.
        arraySchools = daoProfile.getSchools();
        schoolAutoCompleteTextViewVisible = false;

        // Any picked but unsaved date is dropped, and the date parts are parsed again from the
        // profile.
        formBirthdate = "";
        setFirstBirthDialog();
    }

    View.OnClickListener addressClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (activity != null) {
                activity.onAddressClick(formCountry, formProvince);
            }
        }
    };

    /**
     * Runs validation and possibly the save, then scrolls the form to the top.
     */
    View.OnClickListener saveButtonClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            submitForm();

            svRegister.scrollTo(0, 0);
        }
    };

    /**
     * From another page, cancelling returns to the main feed. Otherwise it closes the editor,
     * which does not restore the fields' unsaved values.
     */
    View.OnClickListener cancelButtonClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (activity != null) {
                if (activity.isFromOtherPage()) {
                    activity.backToMainFeed();
                } else {
                    closeEdit();
                }
            }
        }
    };

    /**
     * "More jobs" collapses its own button row and expands the hidden row and the second job
     * group. job2ClickListener does the reverse.
     */
    View.OnClickListener jobClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            LocalImageManager.collapse(layoutcJob);
            LocalImageManager.expand(layoutcJob2);
            LocalImageManager.expand(groupJob2L);

        }
    };

    View.OnClickListener job2ClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            LocalImageManager.collapse(layoutcJob2);
            LocalImageManager.collapse(groupJob2L);
            LocalImageManager.expand(layoutcJob);
        }
    };

    /**
     * The hobbies, movies and music "more" and "less" pairs follow the same collapse and expand
     * pattern as the jobs.
     */
    View.OnClickListener hobbiesClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            LocalImageManager.collapse(layoutcHobbies);
            LocalImageManager.expand(layoutcHobbies2);
            LocalImageManager.expand(groupHobbies2L);
        }
    };

    View.OnClickListener hobbies2ClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            LocalImageManager.collapse(layoutcHobbies2);
            LocalImageManager.collapse(groupHobbies2L);
            LocalImageManager.expand(layoutcHobbies);
        }
    };

    View.OnClickListener movieClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            LocalImageManager.collapse(layoutcMovie);
            LocalImageManager.expand(layoutcMovie2);
            LocalImageManager.expand(groupMovie2L);

        }
    };

    View.OnClickListener movie2ClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            LocalImageManager.collapse(layoutcMovie2);
            LocalImageManager.collapse(groupMovie2L);
            LocalImageManager.expand(layoutcMovie);
        }
    };

    View.OnClickListener musicClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            LocalImageManager.collapse(layoutcMusic);
            LocalImageManager.expand(layoutcMusic2);
            LocalImageManager.expand(groupMusic2L);
        }
    };

    View.OnClickListener music2ClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            LocalImageManager.collapse(layoutcMusic2);
            LocalImageManager.collapse(groupMusic2L);
            LocalImageManager.expand(layoutcMusic);
        }
    };

    /**
     * Tapping the birth date goes through the same permission and confirm flow as focusing it.
     */
    View.OnClickListener birthDateClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            clickBirthDate();
        }
    };

    View.OnFocusChangeListener birthDateFocusListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus) {
                clickBirthDate();
            }
        }
    };

    /**
     * Gaining focus on the username field checks whether the name may change and shows the
     * matching dialog.
     */
    View.OnFocusChangeListener usernameFocusListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus) {
                clickUsername();
            }
        }
    };

    /**
     * A tap only shows the cursor. Whether editing is allowed is decided by the focus listener.
     */
    View.OnClickListener usernameClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            eUsername.setCursorVisible(true);
        }
    };

    /**
     * Uses the button's tag as the slot number. The main slot always opens the picker, so a new
     * photo replaces the old one. Other slots delete their photo when filled and open the picker
     * when empty.
     */
    View.OnClickListener getOnClickUploadBtn(ImageView btnSet) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int posImg = (int) btnSet.getTag();
                // The loop acts only on the index equal to the tag, so each tap triggers at most
                // one action.
                for (int i = 0; i < PhotosId.length; i++) {
                    if (posImg == i) {
                        if (i == 0) {
                            photoPicker(posImg);
                        } else {
                            if (PhotosId[i] > 0) {
                                removePhoto(posImg);
                            } else {
                                photoPicker(posImg);
                            }
                        }
                    }
                }

            }

        };
    }

    /**
     * Single-choice selection. The button whose tag matches the clicked one turns pink and its id
     * becomes formEducation. Every other button goes back to the plain style, and the section
     * error is cleared.
     */
    View.OnClickListener getOnClickEducation(Button btnSet) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (int i = 0; i < listEducation.size(); i++) {

                    if (btnSet.getTag() == listEducation.get(i).getTag()) {
                        listEducation.get(i).setBackgroundResource(R.drawable.btn_item_pink);
                        listEducation.get(i).setTextColor(ContextCompat.getColor(getContext(), R.color.colorWhite));
                        formEducation = (Integer) btnSet.getTag();
                        lEducation.setError(null);
                    } else {
                        listEducation.get(i).setBackgroundResource(R.drawable.btn_item);
                        listEducation.get(i).setTextColor(ContextCompat.getColor(getContext(), R.color.colorBtnItemNull));
                    }
                }
            }
        };
    }

    /**
     * Same single-choice rule for jobs, across both job groups, writing to formJob.
     */
    View.OnClickListener getOnClickJob(Button btnSet) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (int i = 0; i < listJob.size(); i++) {

                    if (btnSet.getTag() == listJob.get(i).getTag()) {
                        listJob.get(i).setBackgroundResource(R.drawable.btn_item_pink);
                        listJob.get(i).setTextColor(ContextCompat.getColor(getContext(), R.color.colorWhite));
                        formJob = (Integer) btnSet.getTag();
                        lJob.setError(null);
                    } else {
                        listJob.get(i).setBackgroundResource(R.drawable.btn_item);
                        listJob.get(i).setTextColor(ContextCompat.getColor(getContext(), R.color.colorBtnItemNull));
                    }
                }
            }
        };
    }

    /**
     * Same single-choice rule for salaries, writing to formSalary.
     */
    View.OnClickListener getOnClickSalary(Button btnSet) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (int i = 0; i < listSalary.size(); i++) {

                    if (btnSet.getTag() == listSalary.get(i).getTag()) {
                        listSalary.get(i).setBackgroundResource(R.drawable.btn_item_pink);
                        listSalary.get(i).setTextColor(ContextCompat.getColor(getContext(), R.color.colorWhite));
                        formSalary = (Integer) btnSet.getTag();
                        lSalary.setError(null);
                    } else {
                        listSalary.get(i).setBackgroundResource(R.drawable.btn_item);
                        listSalary.get(i).setTextColor(ContextCompat.getColor(getContext(), R.color.colorBtnItemNull));
                    }
                }
            }
        };
    }

    /**
     * Checks whether the server allows a gender change. If it does, it opens the confirm dialog
     * and remembers the button so onConfirmClick type 3 can apply it.
     */
    View.OnClickListener getOnclickGender(Button btnSet) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (daoProfile.getCanUpdateGenderId() == 0) {
                    showChangeInfoCannotUpdateDialog(3);
                } else {
                    showChangeInfoDialog(3, btnSet);
                }
            }
        };
    }

    View.OnClickListener getOnClickLgbt(CheckBox checkBox) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                formLgbt = checkBox.isChecked() ? 1 : 0;
            }
        };
    }

    /**
     * Single choice on the segmented shape row. Each button keeps its edge drawable by position,
     * with the pink variant on the chosen one, and formShape takes the chosen id.
     */
    View.OnClickListener getOnClickShape(Button btnSet) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (int i = 0; i < listShape.size(); i++) {

                    if (btnSet.getTag() == listShape.get(i).getTag()) {
                        if (i == 0) {
                            listShape.get(i).setBackgroundResource(R.drawable.btn_border_left_pink);
                        } else if (i == listShape.size() - 1) {
                            listShape.get(i).setBackgroundResource(R.drawable.btn_border_right_pink);
                        } else {
                            listShape.get(i).setBackgroundResource(R.drawable.btn_no_border_pink);
                        }
                        listShape.get(i).setTextColor(ContextCompat.getColor(getContext(), R.color.colorWhite));
                        formShape = (Integer) btnSet.getTag();
                        lShape.setError(null);
                    } else {
                        if (i == 0) {
                            listShape.get(i).setBackgroundResource(R.drawable.btn_border_left);
                        } else if (i == listShape.size() - 1) {
                            listShape.get(i).setBackgroundResource(R.drawable.btn_border_right_2);
                        } else {
                            listShape.get(i).setBackgroundResource(R.drawable.btn_no_border);
                        }
                        listShape.get(i).setTextColor(ContextCompat.getColor(getContext(), R.color.colorBtnItemNull));
                    }
                }
            }
        };
    }

    /**
     * Single choice for skin tone. The chosen button gets the check drawable and 20dp side
     * padding, the others lose both, and formSkin takes the chosen id.
     */
    View.OnClickListener getOnClickSkin(Button btnSet) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (int i = 0; i < listSkin.size(); i++) {

                    if (btnSet.getTag() == listSkin.get(i).getTag()) {
                        listSkin.get(i).setCompoundDrawablesWithIntrinsicBounds(R.drawable.choice_selected, 0, 0, 0);
                        int pPx = (int) (20 * getContext().getResources().getDisplayMetrics().density);
                        listSkin.get(i).setPadding(pPx, 0, pPx, 0);
                        formSkin = (Integer) btnSet.getTag();
                        lSkin.setError(null);

                    } else {
                        listSkin.get(i).setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);

                        int pPx = (int) (0 * getContext().getResources().getDisplayMetrics().density);
                        listSkin.get(i).setPadding(pPx, 0, pPx, 0);
                    }
                }
            }
        };
    }

    /**
     * Toggles one hobby. Index i in listHobbies matches index i in arrayHobbies, so the entry
     * flips between 0 and the hobby id. For example, hobby id 12 at index 3 becomes 12 and pink on
     * the first tap, then 0 and plain on the next.
     */
    View.OnClickListener getOnClickHobbies(Button btnSet) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (int i = 0; i < listHobbies.size(); i++) {

                    if (listHobbies.get(i).getTag() == btnSet.getTag()) {
                        if (arrayHobbies.get(i) == 0) {
                            arrayHobbies.set(i, (int) btnSet.getTag());
                            listHobbies.get(i).setBackgroundResource(R.drawable.btn_item_pink);
                            listHobbies.get(i).setTextColor(ContextCompat.getColor(getContext(), R.color.colorWhite));
                        } else {
                            arrayHobbies.set(i, 0);
                            listHobbies.get(i).setBackgroundResource(R.drawable.btn_item);
                            listHobbies.get(i).setTextColor(ContextCompat.getColor(getContext(), R.color.colorBtnItemNull));
                        }

                    }
                }
            }
        };
    }

    /**
     * Same toggle as hobbies on the index-aligned movie lists.
     */
    View.OnClickListener getOnClickMovies(Button btnSet) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (int i = 0; i < listMovies.size(); i++) {

                    if (listMovies.get(i).getTag() == btnSet.getTag()) {
                        if (arrayMovies.get(i) == 0) {
                            arrayMovies.set(i, (int) btnSet.getTag());
                            listMovies.get(i).setBackgroundResource(R.drawable.btn_item_pink);
                            listMovies.get(i).setTextColor(ContextCompat.getColor(getContext(), R.color.colorWhite));
                        } else {
                            arrayMovies.set(i, 0);
                            listMovies.get(i).setBackgroundResource(R.drawable.btn_item);
                            listMovies.get(i).setTextColor(ContextCompat.getColor(getContext(), R.color.colorBtnItemNull));
                        }

                    }
                }
            }
        };
    }

    /**
     * Same toggle as hobbies on the index-aligned music lists.
     */
    View.OnClickListener getOnClickMusics(Button btnSet) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (int i = 0; i < listMusics.size(); i++) {

                    if (listMusics.get(i).getTag() == btnSet.getTag()) {
                        if (arrayMusics.get(i) == 0) {
                            arrayMusics.set(i, (int) btnSet.getTag());
                            listMusics.get(i).setBackgroundResource(R.drawable.btn_item_pink);
                            listMusics.get(i).setTextColor(ContextCompat.getColor(getContext(), R.color.colorWhite));
                        } else {
                            arrayMusics.set(i, 0);
                            listMusics.get(i).setBackgroundResource(R.drawable.btn_item);
                            listMusics.get(i).setTextColor(ContextCompat.getColor(getContext(), R.color.colorBtnItemNull));
                        }

                    }
                }
            }
        };
    }

    /**
     * Builds the confirm title by joining the two shared title parts around the field name for the
     * type, then shows the dialog with that type. Type 3 also keeps the gender button for
     * onConfirmClick.
     */
    private void showChangeInfoDialog(int type, Button genderButton) {
        String c1 = getResources().getString(R.string.alert_change_info_confirm_title_1);
        String c3 = getResources().getString(R.string.alert_change_info_confirm_title_2);
        String c2 = "";

        if (type == 1) {
            c2 = getResources().getString(R.string.alert_change_display_name);
        } else if (type == 2) {
            c2 = getResources().getString(R.string.alert_change_birthdate);
        } else if (type == 3) {
            c2 = getResources().getString(R.string.alert_change_gender);
            changeInfoDialogGenderButton = genderButton;
        }

        String title = c1 + c2 + c3;
        DialogFragment dialogFragment = new ChangeInfoDialogFragment.Builder()
                .setShowButton(true)
                .setTitleText(title)
                .setDescriptionText(getResources().getString(R.string.alert_change_info_confirm_msg))
                .setType(type)
                .build();
        dialogFragment.show(getChildFragmentManager(), "CHANGE_INFO");

    }

    /**
     * Shows the dialog saying the field cannot be changed, without action buttons. The name and
     * gender labels are lowercased, the birth date uses a separate string, and any type other than
     * 1 or 2 gets the gender label.
     */
    private void showChangeInfoCannotUpdateDialog(int type) {
        String c1 = getResources().getString(R.string.alert_change_info_error_title_1);
        String c3 = getResources().getString(R.string.alert_change_info_error_title_2);
        String c2;
        if (type == 1) {
            c2 = getResources().getString(R.string.alert_change_display_name).toLowerCase();
        } else if (type == 2) {
            c2 = getResources().getString(R.string.alert_change_birthday);
        } else {
            c2 = getResources().getString(R.string.alert_change_gender).toLowerCase();
        }

        String title = c1 + c2 + c3;
        DialogFragment dialogFragment = new ChangeInfoDialogFragment.Builder()
                .setShowButton(false)
                .setTitleText(title)
                .setDescriptionText(getResources().getString(R.string.alert_change_info_error_msg))
                .setType(type)
                .build();

        dialogFragment.show(getChildFragmentManager(), "CANT_UPDATE_INFO");
    }

    @Override
    public void onOKClick() {

    }

    /**
     * Cancelling hides the keyboard. For the display name it also hides the cursor.
     */
    @Override
    public void onCancelClick(int type) {
        ToolUtils.hideKeyboard(getActivity());
        if (type == 1) {
            eUsername.setCursorVisible(false);
        }

    }

    /**
     * Carries out the confirmed change for the type. Type 1 shows the cursor and the soft keyboard
     * on the name field, and type 2 opens the activity's date picker at the current year, 1-based
     * month and day.
     */
    @Override
    public void onConfirmClick(int type) {
        if (type == 1) {
            eUsername.setCursorVisible(true);
            ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(eUsername, InputMethodManager.SHOW_IMPLICIT);
        } else if (type == 2) {
            if (activity != null) {
                Log.d("DATE_PICKER_EDIT", "BD : " + year + "/" + month + "/" + day);
                activity.onBirthDateClick(year, month, day);
            }
        } else if (type == 3) {
            // Type 3 restyles listGender as a segmented row and takes formGender from the tag of
            // the button remembered by showChangeInfoDialog. That button must have been set by a
            // type 3 dialog first.
            for (int i = 0; i < listGender.size(); i++) {
                if (changeInfoDialogGenderButton.getTag() == listGender.get(i).getTag()) {
                    if (i == 0) {
                        (listGender.get(i)).setBackgroundResource(R.drawable.btn_border_left_pink);
                    } else if (i == listGender.size() - 1) {
                        (listGender.get(i)).setBackgroundResource(R.drawable.btn_border_right_pink);
                    } else {
                        (listGender.get(i)).setBackgroundResource(R.drawable.btn_no_border_pink);
                    }
                    listGender.get(i).setTextColor(
                            ContextCompat.getColor(getContext(), R.color.colorWhite));
                    formGender = (int) changeInfoDialogGenderButton.getTag();
                } else {
                    if (i == 0) {
                        (listGender.get(i)).setBackgroundResource(R.drawable.btn_border_left);
                    } else if (i == listGender.size() - 1) {
                        (listGender.get(i)).setBackgroundResource(R.drawable.btn_border_right_2);
                    } else {
                        (listGender.get(i)).setBackgroundResource(R.drawable.btn_no_border);
                    }
                    listGender.get(i).setTextColor(
                            ContextCompat.getColor(getContext(), R.color.colorBtnItemNull));
                }
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must be a MainMyProfileActivity, or this cast throws.
        activity = (MainMyProfileActivity) getActivity();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The shared reference is cleared only if it still points to this instance, so a newer
        // instance that has already replaced it is left in place.
        if (sharedInstance == this) {
            sharedInstance = null;
        }
    }
}
