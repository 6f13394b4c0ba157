/*
 * Hosts PhoneVerifyFragment in contentContainer, below a toolbar with a back button. The fragment
 * sets the result on success, and this activity sets only RESULT_CANCELED, when the member leaves.
 */
package com.ixvora.ixvora.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import androidx.appcompat.widget.Toolbar;

import com.ixvora.ixvora.R;
import com.ixvora.ixvora.fragment.PhoneVerifyFragment;
import com.ixvora.ixvora.manager.ActivityCurrent;

/**
 * Verifies the member's phone number (PhoneVerifyFragment). Started for
 * MainMyProfileFragment.VERIFY_PHONE_REQUEST_CODE; the fragment returns RESULT_OK with
 * "isPhoneVerifySuccess" once the server accepted the number, and leaving cancels.
 */
public class PhoneVerifyActivity extends BaseActivity {

    private static final String TAG_PHONE_VERIFY = "PhoneVerifyFragment";

    private Toolbar toolbar;
    private ImageButton backBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_verify);
        initInstances();

        // On recreation the fragment manager restores the fragment by itself, so adding it again
        // would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.contentContainer, PhoneVerifyFragment.newInstance(), TAG_PHONE_VERIFY)
                    .commit();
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
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Both the toolbar button and the system back key come through here, so every way out
        // cancels.
        setResult(Activity.RESULT_CANCELED);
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
