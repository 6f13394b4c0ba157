/*
 * Lets the member pick an age range for a location search. onCreate reads the saved search spec
 * and clamps its ages into MIN_AGE..MAX_AGE, and initInstances builds the toolbar and places the
 * range bar pins from those fields. The range bar listener then keeps ageMin and ageMax in step
 * with the pins. search copies the saved spec's other filters into a new PostSearchMember and
 * replaces only the ages. It stores that spec and the location mode in MyPreferencesManager, then
 * hands control back to the feed.
 */
package com.ixvora.ixvora.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.appyvet.rangebar.RangeBar;
import com.ixvora.ixvora.R;
import com.ixvora.ixvora.dao.read_json_search.ReadJsonData;
import com.ixvora.ixvora.databinding.FragmentNearmeBinding;
import com.ixvora.ixvora.manager.ActivityCurrent;
import com.ixvora.ixvora.manager.MyPreferencesManager;
import com.ixvora.ixvora.manager.jsonPost.PostSearchMember;

/**
 * Members near me: the age range to look for around the member's location. Searching saves the
 * ages with the search spec and turns the feed to the "location" mode; the feed asks for the
 * location if the member does not share it yet.
 */
public class NearMeActivity extends BaseActivity {

    /**
     * Search mode written by search(); it replaces whatever mode the feed used before.
     */
    private static final String MODE_LOCATION = "location";
    private static final int MIN_AGE = 18;
    private static final int MAX_AGE = 70;

    private Toolbar toolbar;
    private ImageButton backBtn;
    private TextView tvToolBarTitle;
    private FragmentNearmeBinding binding;

    /**
     * These start at the full range, are narrowed by the saved spec in onCreate, and then follow
     * the pins.
     */
    private int ageMin = MIN_AGE, ageMax = MAX_AGE;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nearme);

        ReadJsonData spec = MyPreferencesManager.getInstance().getSpecSearch();
        if (spec != null) {
            // Each bound is clamped on its own side only, so a saved 15..90 becomes 18..70 and a
            // saved 25..40 stays as it is.
            if (spec.getAgeMin() != null) ageMin = Math.max(MIN_AGE, spec.getAgeMin());
            if (spec.getAgeMax() != null) ageMax = Math.min(MAX_AGE, spec.getAgeMax());
            // Keeps the range from being inverted; a saved 75..60 ends as 75..75.
            if (ageMax < ageMin) ageMax = ageMin;
        }

        // Must run after the ages are settled, since the range bar pins are placed from them.
        initInstances();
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
        tvToolBarTitle.setText(R.string.text_near_me_title);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        FrameLayout contentContainer = findViewById(R.id.contentContainer);
        binding = FragmentNearmeBinding.inflate(LayoutInflater.from(this), contentContainer, true);

        binding.rbAge.setOnRangeBarChangeListener(new RangeBar.OnRangeBarChangeListener() {
            @Override
            public void onRangeChangeListener(RangeBar rangeBar, int leftPinIndex, int rightPinIndex, String leftPinValue, String rightPinValue) {
                // Pin values arrive as strings and are parsed back into the age fields before the
                // label is redrawn.
                ageMin = Integer.parseInt(leftPinValue);
                ageMax = Integer.parseInt(rightPinValue);
                showRange();
            }
        });
        binding.rbAge.setRangePinsByValue(ageMin, ageMax);
        // Called directly so the label matches the starting range without waiting for a pin move.
        showRange();

        binding.btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search();
            }
        });
    }

    private void showRange() {
        // The string resource is formatted with the two ages in order, minimum then maximum.
        binding.TextRadius.setText(getString(R.string.text_near_me_radius, ageMin, ageMax));
    }

    /**
     * Only the ages change in the saved spec; its other filters stay for the spec search.
     */
    private void search() {
        // Built fresh and filled field by field from the saved ReadJsonData; with no saved spec,
        // every other filter stays unset and only the ages are set.
        PostSearchMember spec = new PostSearchMember();
        ReadJsonData saved = MyPreferencesManager.getInstance().getSpecSearch();
        if (saved != null) {
            spec.setGender(saved.getGender());
            spec.setLgbt(saved.getLgbt());
            spec.setHeightMin(saved.getHeightMin());
            spec.setHeightMax(saved.getHeightMax());
            spec.setEducationIds(saved.getEducationIds());
            spec.setJobIds(saved.getJobIds());
            spec.setSalaryIds(saved.getSalaryIds());
            spec.setShapeIds(saved.getShapeIds());
            spec.setSkinIds(saved.getSkinIds());
            spec.setGlobalRegionIds(saved.getGlobalRegionIds());
            spec.setRegionIds(saved.getRegionIds());
        }
        spec.setAgeMin(ageMin);
        spec.setAgeMax(ageMax);
        // Both the spec and the mode are stored before the screen closes, so they are in place on
        // either route to the feed below.
        MyPreferencesManager.getInstance().setSpecSearch(spec);
        MyPreferencesManager.getInstance().setSearchMode(MODE_LOCATION);

        // A caller that used startActivityForResult gets RESULT_OK. Otherwise the feed is started
        // with CLEAR_TOP and SINGLE_TOP, which brings an existing feed instance to the front and
        // drops the screens above it instead of stacking a new one.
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
        // Back closes without touching the stored spec or mode.
        finish();
        overridePendingTransition(R.anim.stay, R.anim.right_to_left);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registers this screen as the current one while it is visible; onPause clears it again.
        ActivityCurrent.setCurrentActivity(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        ActivityCurrent.setCurrentActivity(null);
    }
}
