package com.ixvora.ixvora.activity;

import android.os.Bundle;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.ixvora.ixvora.R;
import com.ixvora.ixvora.dao.get_search_member.MemberListData;
import com.ixvora.ixvora.fragment.MainMemberCompareBottomSheetDialogFragment;
import com.ixvora.ixvora.manager.ActivityCurrent;

/**
 * A stand-alone screen for comparing with one member ("dao"): it shows the comparison sheet
 * (MainMemberCompareBottomSheetDialogFragment) for "category" (horo, spec or chance; chance by
 * default) over an empty page that holds the in-app popups, and closes with the sheet.
 */
public class MainMemberCompareActivity extends BaseActivity {

    private static final String KEY_MEMBER_DAO = "dao";
    private static final String KEY_CATEGORY = "category";
    private static final String TAG_COMPARE = "MainMemberCompareDialogFragment";

    private MemberListData dao;
    private String category = "chance";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The page is only the frame the popups of BaseActivity are added to.
        RelativeLayout masterRelative = new RelativeLayout(this);
        masterRelative.setId(R.id.masterRelative);
        setContentView(masterRelative);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            dao = extras.getParcelable(KEY_MEMBER_DAO);
            if (extras.containsKey(KEY_CATEGORY)) {
                category = extras.getString(KEY_CATEGORY);
            }
        }

        initInstances();

        if (dao == null) {
            finish();
            return;
        }
        if (savedInstanceState == null) {
            MainMemberCompareBottomSheetDialogFragment.Companion.newInstance(category, dao)
                    .show(getSupportFragmentManager(), TAG_COMPARE);
        }
    }

    @Override
    protected void initInstances() {
        super.initInstances();
        getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentDestroyed(@NonNull FragmentManager fm, @NonNull Fragment f) {
                // The sheet going away for good (not for a recreation) ends the comparison.
                if (TAG_COMPARE.equals(f.getTag()) && !isChangingConfigurations()) {
                    finish();
                }
            }
        }, false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        ActivityCurrent.setCurrentActivity(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        ActivityCurrent.setCurrentActivity(null);
    }
}
