/*
 * Builds a search form from the register params and saves the member's choices as the search spec.
 * readSavedSpec loads the saved spec into the fields before initInstances and setUpForm build the
 * views, so every chip, pin and label starts from the saved values. Clicks change only these
 * fields. search copies them into a PostSearchMember and stores it, then either switches the feed
 * to the spec mode or starts the coin use for COIN_SEARCH_SPEC. Each multi-choice list uses an
 * empty list to mean any, and an empty list is saved as null.
 */
package com.ixvora.ixvora.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.appyvet.rangebar.RangeBar;
import com.ixvora.ixvora.R;
import com.ixvora.ixvora.dao.get_register_params.CoinType;
import com.ixvora.ixvora.dao.get_register_params.Data;
import com.ixvora.ixvora.dao.get_register_params.GetParamData;
import com.ixvora.ixvora.dao.get_register_params.ParamsItemDao;
import com.ixvora.ixvora.dao.read_json_search.ReadJsonData;
import com.ixvora.ixvora.databinding.FragmentSearchSpecBinding;
import com.ixvora.ixvora.manager.ActivityCurrent;
import com.ixvora.ixvora.manager.MyPreferencesManager;
import com.ixvora.ixvora.manager.jsonPost.PostSearchMember;
import com.ixvora.ixvora.manager.singleton.CoinManager;
import com.ixvora.ixvora.manager.singleton.GetRegisterParamsManager;
import com.ixvora.ixvora.manager.singleton.UserProfileManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Search by preferences: gender, age, height, education, job, income (Thai members), body
 * shape, skin tone and region, from the register params. The choice is saved as the search spec,
 * and the feed switches to the "spec" mode once coin type 33 is paid for (or its unlock is still
 * running).
 */
public class SearchSpecActivity extends BaseActivity {

    private static final String MODE_SPEC = "spec";
    /**
     * Coin type id for the spec search, looked up both in the register params and in CoinManager.
     */
    private static final int COIN_SEARCH_SPEC = 33;
    private static final int MIN_AGE = 18;
    private static final int MAX_AGE = 70;
    private static final int MIN_HEIGHT = 100;
    private static final int MAX_HEIGHT = 230;
    /**
     * Number of jobs shown before the more button.
     */
    private static final int JOB_FIRST_ROW = 6;

    private Toolbar toolbar;
    private ImageButton backBtn;
    private TextView tvToolBarTitle;
    private TextView btnToolbarSearch;
    private FragmentSearchSpecBinding binding;

    /**
     * Null when no gender is chosen; setUpGender compares it with each option's id.
     */
    private Integer gender;
    /**
     * Only carried over from the saved spec into the new one; no control on this screen changes
     * it.
     */
    private Integer lgbt;
    private int ageMin = MIN_AGE, ageMax = MAX_AGE;

    /**
     * null means any height.
     */
    private Integer heightMin, heightMax;
    /**
     * Selected option ids for each group, filled from the saved spec and toggled by the chips; an
     * empty list means any.
     */
    private final List<Integer> educationIds = new ArrayList<>();
    private final List<Integer> jobIds = new ArrayList<>();
    private final List<Integer> salaryIds = new ArrayList<>();
    private final List<Integer> shapeIds = new ArrayList<>();
    private final List<Integer> skinIds = new ArrayList<>();
    private final List<Integer> globalRegionIds = new ArrayList<>();
    private final List<Integer> regionIds = new ArrayList<>();
    /**
     * Kept so that a gender click can repaint every gender button, which makes the choice single.
     */
    private final List<Button> genderButtons = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_spec);
        // Must run before setUpForm, which paints the chips and places the pins from these fields.
        readSavedSpec();
        initInstances();
        setUpForm();
    }

    private void readSavedSpec() {
        ReadJsonData spec = MyPreferencesManager.getInstance().getSpecSearch();
        if (spec == null) return;
        gender = spec.getGender();
        lgbt = spec.getLgbt();
        // A saved 15..90 becomes 18..70, and a saved 75..60 becomes 75..75.
        if (spec.getAgeMin() != null) ageMin = Math.max(MIN_AGE, spec.getAgeMin());
        if (spec.getAgeMax() != null) ageMax = Math.min(MAX_AGE, spec.getAgeMax());
        if (ageMax < ageMin) ageMax = ageMin;
        // Heights are taken as saved, null included, which keeps them at any.
        heightMin = spec.getHeightMin();
        heightMax = spec.getHeightMax();
        addAll(educationIds, spec.getEducationIds());
        addAll(jobIds, spec.getJobIds());
        addAll(salaryIds, spec.getSalaryIds());
        addAll(shapeIds, spec.getShapeIds());
        addAll(skinIds, spec.getSkinIds());
        addAll(globalRegionIds, spec.getGlobalRegionIds());
        addAll(regionIds, spec.getRegionIds());
    }

    private void addAll(List<Integer> target, List<Integer> source) {
        // A missing saved list leaves the target empty, which reads as any.
        if (source != null) {
            target.addAll(source);
        }
    }

    @Override
    protected void initInstances() {
        super.initInstances();
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle("");
        toolbar.setContentInsetsAbsolute(0, 0);
        backBtn = findViewById(R.id.backBtn);
        tvToolBarTitle = findViewById(R.id.tvToolBarTitle);
        tvToolBarTitle.setText(R.string.text_search_spec_title);
        btnToolbarSearch = findViewById(R.id.btnSearch);

        FrameLayout contentContainer = findViewById(R.id.contentContainer);
        binding = FragmentSearchSpecBinding.inflate(LayoutInflater.from(this), contentContainer, true);

        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // The toolbar button and the form button share one listener, so both run the same search.
        View.OnClickListener searchClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search();
            }
        };
        btnToolbarSearch.setOnClickListener(searchClickListener);
        binding.btnSearch.setOnClickListener(searchClickListener);
    }

    private void setUpForm() {
        GetParamData params = GetRegisterParamsManager.getInstance().getParamsDao();
        // With no params every chip group stays empty and the gender box is hidden, but the age
        // and height bars still work.
        Data data = params != null ? params.getData() : null;

        setUpGender(data != null ? data.getGenders() : null);
        setUpAge();
        setUpHeight();

        fillChips(binding.groupEducation, data != null ? data.getEducations() : null, educationIds);
        setUpJobs(data != null ? data.getJobs() : null);
        fillChips(binding.groupSalary, data != null ? data.getSalaries() : null, salaryIds);
        // Only the box is hidden for other members; any saved salary ids stay in salaryIds and are
        // saved again.
        binding.boxSalary.setVisibility(UserProfileManager.getInstance().isThaiUser() ? View.VISIBLE : View.GONE);
        fillChips(binding.shapeLayout, data != null ? data.getShapes() : null, shapeIds);
        fillChips(binding.skinLayout, data != null ? data.getSkins() : null, skinIds);
        fillChips(binding.groupGlobalRegions, data != null ? data.getGlobalRegions() : null, globalRegionIds);
        fillChips(binding.groupWhere, data != null ? data.getRegions() : null, regionIds);

        // These "all" buttons clear the selection, since no selection means any.
        binding.selectAllShapeButton.setOnClickListener(clearChipsClickListener(binding.shapeLayout, shapeIds));
        binding.selectAllSkinButton.setOnClickListener(clearChipsClickListener(binding.skinLayout, skinIds));
    }

    /**
     * One gender is searched at a time; the LGBT choice of the saved spec stays.
     */
    private void setUpGender(List<ParamsItemDao> genders) {
        binding.genderLayout.removeAllViews();
        genderButtons.clear();
        // With no gender options the box is hidden and the saved gender passes through to search
        // unchanged.
        if (genders == null || genders.isEmpty()) {
            binding.boxGender.setVisibility(View.GONE);
            return;
        }
        for (final ParamsItemDao item : genders) {
            final Button button = (Button) LayoutInflater.from(this).inflate(R.layout.btn_register_set, binding.genderLayout, false);
            button.setText(item.getTitle());
            button.setTag(item.getId());
            // Compared with equals, so ids match by value, and a null gender marks no button.
            setChipState(button, item.getId() != null && item.getId().equals(gender));
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clicking another button moves the choice, and clicking the chosen one keeps
                    // it, so once set the gender cannot be cleared here.
                    gender = item.getId();
                    for (Button genderButton : genderButtons) {
                        setChipState(genderButton, genderButton == button);
                    }
                }
            });
            binding.genderLayout.addView(button);
            genderButtons.add(button);
        }
    }

    private void setUpAge() {
        binding.rbAge.setOnRangeBarChangeListener(new RangeBar.OnRangeBarChangeListener() {
            @Override
            public void onRangeChangeListener(RangeBar rangeBar, int leftPinIndex, int rightPinIndex, String leftPinValue, String rightPinValue) {
                ageMin = Integer.parseInt(leftPinValue);
                ageMax = Integer.parseInt(rightPinValue);
                // The label is "min - max" followed by the years text, for example "25 - 40 " and
                // then the string.
                binding.textAge.setText(ageMin + " - " + ageMax + " " + getString(R.string.text_years_old));
            }
        });
        binding.rbAge.setRangePinsByValue(ageMin, ageMax);
        binding.textAge.setText(ageMin + " - " + ageMax + " " + getString(R.string.text_years_old));
        binding.selectAllAgeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Puts the pins back to 18..70; unlike the height, the age always has a value.
                binding.rbAge.setRangePinsByValue(MIN_AGE, MAX_AGE);
            }
        });
    }

    /**
     * The height stays "any" until the range is moved; "all" puts it back to any.
     */
    private void setUpHeight() {
        // A one-element array, so the anonymous listener can read a flag that the enclosing method
        // changes later. While it is true, pin moves update only the label.
        final boolean[] settingUp = {true};
        binding.rbTall.setOnRangeBarChangeListener(new RangeBar.OnRangeBarChangeListener() {
            @Override
            public void onRangeChangeListener(RangeBar rangeBar, int leftPinIndex, int rightPinIndex, String leftPinValue, String rightPinValue) {
                int min = Integer.parseInt(leftPinValue);
                int max = Integer.parseInt(rightPinValue);
                if (!settingUp[0]) {
                    heightMin = min;
                    heightMax = max;
                }
                showHeight();
            }
        });
        // With no saved height the pins sit at 100..230, and settingUp keeps heightMin and
        // heightMax null, so the label says all. After a drag to 150..180, both fields take those
        // values and the label shows the range.
        binding.rbTall.setRangePinsByValue(heightMin != null ? heightMin : MIN_HEIGHT, heightMax != null ? heightMax : MAX_HEIGHT);
        settingUp[0] = false;
        showHeight();
        binding.selectAllHeightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag wraps the reset so that moving the pins to 100..230 does not write
                // those values back over the nulls.
                settingUp[0] = true;
                heightMin = null;
                heightMax = null;
                binding.rbTall.setRangePinsByValue(MIN_HEIGHT, MAX_HEIGHT);
                settingUp[0] = false;
                showHeight();
            }
        });
    }

    private void showHeight() {
        // If either bound is missing the label shows all; otherwise it shows, for example, "150 -
        // 180" plus the centimetre unit.
        if (heightMin == null || heightMax == null) {
            binding.tvHeight.setText(R.string.search_by_spec_all);
        } else {
            binding.tvHeight.setText(heightMin + " - " + heightMax + " " + getString(R.string.member_text_unit_cm));
        }
    }

    /**
     * The first jobs show at once; the rest sit in a second row behind the "more" button.
     */
    private void setUpJobs(List<ParamsItemDao> jobs) {
        List<ParamsItemDao> firstRow = new ArrayList<>();
        List<ParamsItemDao> secondRow = new ArrayList<>();
        if (jobs != null) {
            // Jobs are split by position: with 10 jobs, indexes 0..5 go to the first row and 6..9
            // to the second. With 6 or fewer jobs the second row is empty and the more button is
            // hidden.
            for (int i = 0; i < jobs.size(); i++) {
                (i < JOB_FIRST_ROW ? firstRow : secondRow).add(jobs.get(i));
            }
        }
        // Both rows toggle the same jobIds list.
        fillChips(binding.groupJob, firstRow, jobIds);
        fillChips(binding.groupJob2, secondRow, jobIds);
        // The second row always starts folded, even when it holds selected jobs.
        binding.groupJob2L.setVisibility(View.GONE);
        binding.layoutJobHide.setVisibility(View.GONE);
        binding.layoutJobMore.setVisibility(secondRow.isEmpty() ? View.GONE : View.VISIBLE);
        binding.btncJob.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.groupJob2L.setVisibility(View.VISIBLE);
                binding.layoutJobMore.setVisibility(View.GONE);
                binding.layoutJobHide.setVisibility(View.VISIBLE);
            }
        });
        binding.btncJob2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.groupJob2L.setVisibility(View.GONE);
                binding.layoutJobHide.setVisibility(View.GONE);
                binding.layoutJobMore.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Each option toggles its id in selected; nothing selected means any.
     */
    private void fillChips(final ViewGroup group, List<ParamsItemDao> items, final List<Integer> selected) {
        // Earlier chips are removed so a repeated call does not double the buttons.
        group.removeAllViews();
        if (items == null) return;
        for (final ParamsItemDao item : items) {
            final Button button = (Button) LayoutInflater.from(this).inflate(R.layout.btn_register_set, group, false);
            button.setText(item.getTitle());
            button.setTag(item.getId());
            // A chip starts selected when its id is among the ids loaded from the saved spec.
            setChipState(button, selected.contains(item.getId()));
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getId() returns a reference, since setUpGender null-checks it, so remove
                    // takes the Object overload and drops the id rather than an index.
                    if (selected.contains(item.getId())) {
                        selected.remove(item.getId());
                        setChipState(button, false);
                    } else {
                        selected.add(item.getId());
                        setChipState(button, true);
                    }
                }
            });
            group.addView(button);
        }
    }

    private View.OnClickListener clearChipsClickListener(final ViewGroup group, final List<Integer> selected) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the ids first, then repaints every Button child of the group as
                // unselected; children that are not buttons are skipped.
                selected.clear();
                for (int i = 0; i < group.getChildCount(); i++) {
                    if (group.getChildAt(i) instanceof Button) {
                        setChipState((Button) group.getChildAt(i), false);
                    }
                }
            }
        };
    }

    private void setChipState(Button button, boolean selected) {
        button.setSelected(selected);
        // A selected chip gets the pink background and white text; others get the plain background
        // and the empty-item text colour.
        button.setBackgroundResource(selected ? R.drawable.btn_item_pink : R.drawable.btn_item);
        button.setTextColor(ContextCompat.getColor(this, selected ? R.color.colorWhite : R.color.colorBtnItemNull));
    }

    private List<Integer> orNull(List<Integer> ids) {
        // An empty list is saved as null; a non-empty one is copied, so later clicks do not change
        // the saved object.
        return ids.isEmpty() ? null : new ArrayList<>(ids);
    }

    /**
     * The spec is saved first; the feed uses it once the spec search is paid for.
     */
    private void search() {
        PostSearchMember spec = new PostSearchMember();
        spec.setGender(gender);
        spec.setLgbt(lgbt);
        spec.setAgeMin(ageMin);
        spec.setAgeMax(ageMax);
        spec.setHeightMin(heightMin);
        spec.setHeightMax(heightMax);
        spec.setEducationIds(orNull(educationIds));
        spec.setJobIds(orNull(jobIds));
        spec.setSalaryIds(orNull(salaryIds));
        spec.setShapeIds(orNull(shapeIds));
        spec.setSkinIds(orNull(skinIds));
        spec.setGlobalRegionIds(orNull(globalRegionIds));
        spec.setRegionIds(orNull(regionIds));
        // Saved before the coin check, so the choices are kept even when payment is still needed.
        MyPreferencesManager.getInstance().setSpecSearch(spec);

        CoinType searchSpec = GetRegisterParamsManager.getInstance().getCoinType(COIN_SEARCH_SPEC);
        // The mode switches at once when the coin type is unknown, costs 0 or is already unlocked.
        // Otherwise CoinUseAction is started and the mode is not changed here.
        if (searchSpec == null || searchSpec.getCoinAmount() == 0 || CoinManager.getInstance().isCoinUnlock(COIN_SEARCH_SPEC)) {
            MyPreferencesManager.getInstance().setSearchMode(MODE_SPEC);
            gotoMainFeed();
        } else {
            CoinUseAction(1, COIN_SEARCH_SPEC, null, null);
        }
    }

    /**
     * The feed takes over in the spec mode: the feed that opened this screen gets the result,
     * otherwise the feed is brought back to the front.
     */
    public void gotoMainFeed() {
        // A caller that used startActivityForResult gets RESULT_OK. Otherwise CLEAR_TOP with
        // SINGLE_TOP brings an existing feed instance to the front and drops the screens above it.
        if (getCallingActivity() != null) {
            setResult(RESULT_OK);
        } else {
            Intent intent = new Intent(this, MainFeedActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
        }
        finish();
        overridePendingTransition(R.anim.stay, R.anim.right_to_left);
    }

    @Override
    public void onBackPressed() {
        // Back leaves without saving, so the stored spec and mode stay as they were.
        finish();
        overridePendingTransition(R.anim.stay, R.anim.right_to_left);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered as the current screen while visible; onPause clears it.
        ActivityCurrent.setCurrentActivity(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        ActivityCurrent.setCurrentActivity(null);
    }
}
