/*
 * Runs a one-time code check for a phone number passed in the "PhoneNumberData" extra. onCreate
 * formats the number and calls requestOtp once, which asks the server to send a code. The member
 * types the code, and verifyOtp posts it together with the number. A server answer that carries a
 * token ends the screen through finishWithResult with RESULT_OK; back, a missing extra or an empty
 * token end it as cancelled. The isVerifying flag is shared by verifyOtp and the text watcher, and
 * keeps a second check from starting while one is in flight.
 */
package com.ixvora.ixvora.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.facebook.accountkit.PhoneNumber;
import com.ixvora.ixvora.R;
import com.ixvora.ixvora.dao.GetData;
import com.ixvora.ixvora.dao.GetDataItem;
import com.ixvora.ixvora.dao.PhoneNumberData;
import com.ixvora.ixvora.dao.VerifyOTPResult;
import com.ixvora.ixvora.databinding.FragmentPhoneOtpBinding;
import com.ixvora.ixvora.manager.ActivityCurrent;
import com.ixvora.ixvora.manager.HttpManager;
import com.ixvora.ixvora.manager.MyCallBack;
import com.ixvora.ixvora.manager.jsonPost.PostCheckDisplayName;
import com.ixvora.ixvora.util.ToolUtils;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * The in-app OTP screen (phone OTP mode "F"). It asks the server to send a one-time code to the
 * number from the "PhoneNumberData" extra, and trades the code the member types for the sms
 * token that proves the number. The token goes back under VerifyOTPResult.RESULT_KEY with
 * RESULT_OK; leaving without a token cancels.
 */
public class PhoneOtpActivity extends BaseActivity {

    private static final String KEY_PHONE_NUMBER_DATA = "PhoneNumberData";

    private FragmentPhoneOtpBinding binding;
    private PhoneNumberData phoneNumberData;
    private String phoneNumber;
    /**
     * True only between sending a code for checking and getting its answer; the continue button
     * stays disabled while it is set.
     */
    private boolean isVerifying = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_otp);

        // Without the extra, phoneNumberData stays null and the screen cancels right after its
        // views are built.
        Bundle extras = getIntent().getExtras();
        if (extras != null && extras.containsKey(KEY_PHONE_NUMBER_DATA)) {
            phoneNumberData = extras.getParcelable(KEY_PHONE_NUMBER_DATA);
        }

        initInstances();

        // A screen without a number has nothing to verify.
        if (phoneNumberData == null) {
            finishWithResult(null);
            return;
        }
        // Built once from the country code, national number and country name code, then reused by
        // both the request and the check, so both send the same text.
        phoneNumber = new PhoneNumber(phoneNumberData.getCountryCode(), phoneNumberData.getNationalNumber(), phoneNumberData.getCountryNameCode()).toString();
        binding.otpRegisterDesTextView.setText(getString(R.string.text_otp_sent, phoneNumber));

        // The code is sent once per opening of the screen; a recreated screen keeps the code
        // already sent.
        if (savedInstanceState == null) {
            requestOtp();
        }
    }

    @Override
    protected void initInstances() {
        super.initInstances();
        FrameLayout contentContainer = findViewById(R.id.contentContainer);
        binding = FragmentPhoneOtpBinding.inflate(LayoutInflater.from(this), contentContainer, true);

        // Starts disabled because the field starts empty; the watcher below enables it.
        binding.continueButton.setEnabled(false);
        binding.otpView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Enabled only when the trimmed text is not empty and no check is running, so a
                // field holding only spaces counts as empty.
                binding.continueButton.setEnabled(s.toString().trim().length() > 0 && !isVerifying);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        binding.continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                verifyOtp();
            }
        });

        binding.resendOtpTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The old code is cleared before a new one is requested, so it cannot be sent
                // against the new one.
                binding.otpView.setText("");
                requestOtp();
            }
        });

        binding.ibBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    private void requestOtp() {
        // Each callback below calls loadingHeartAction(2) to close what this call opened and
        // re-enables resend, so resend is blocked only while a request is out.
        loadingHeartAction(1);
        binding.resendOtpTextView.setEnabled(false);

        PostCheckDisplayName post = new PostCheckDisplayName();
        post.setPhoneNumber(phoneNumber);
        // The device's default language goes with the request.
        post.setLanguage(Locale.getDefault().getLanguage());
        HttpManager.getInstance().getService().requestPhoneOtp(post).enqueue(new MyCallBack<GetData>() {
            @Override
            public void onSuccess(GetData body) {
                loadingHeartAction(2);
                binding.resendOtpTextView.setEnabled(true);
            }

            @Override
            public void onResponseUnSuccess(String message) {
                loadingHeartAction(2);
                binding.resendOtpTextView.setEnabled(true);
                alertAction(2, getString(R.string.alert_server_error_title), message, getString(R.string.button_ok), "", "", 1, 0);
            }

            @Override
            public void onFailed(String message) {
                loadingHeartAction(2);
                binding.resendOtpTextView.setEnabled(true);
                alertAction(2, getString(R.string.alert_server_error_title), getString(R.string.error_internet_connection), getString(R.string.button_ok), "", "", 1, 0);
            }
        });
    }

    /**
     * A wrong code leaves the screen open with the field cleared, so the member can type it again
     * or ask for a new one.
     */
    private void verifyOtp() {
        // A null getText() is treated like empty input.
        String otp = binding.otpView.getText() != null ? binding.otpView.getText().toString().trim() : "";
        // Stops an empty code, and a second tap that would reach the server while a check is still
        // running.
        if (otp.isEmpty() || isVerifying) return;

        isVerifying = true;
        // Disabled by hand because the watcher only runs when the text changes.
        binding.continueButton.setEnabled(false);
        ToolUtils.hideKeyboard(this);
        loadingHeartAction(1);

        Map<String, Object> body = new HashMap<>();
        body.put("phone_number", phoneNumber);
        body.put("otp", otp);
        HttpManager.getInstance().getService().verifyPhoneOtp(body).enqueue(new MyCallBack<GetDataItem<String>>() {
            @Override
            public void onSuccess(GetDataItem<String> result) {
                loadingHeartAction(2);
                isVerifying = false;
                // The token is result.getData(); if the server sends no data or an empty string,
                // finishWithResult cancels instead.
                finishWithResult(result.getData());
            }

            @Override
            public void onResponseUnSuccess(String message) {
                loadingHeartAction(2);
                isVerifying = false;
                // isVerifying is reset before the text is cleared, so when the watcher sees the
                // empty field it leaves continue disabled until a new code is typed.
                binding.otpView.setText("");
                binding.otpView.setError(getString(R.string.error_otp_wrong));
            }

            @Override
            public void onFailed(String message) {
                loadingHeartAction(2);
                isVerifying = false;
                // A connection failure keeps the typed code, so continue is enabled again to retry
                // the same code.
                binding.continueButton.setEnabled(true);
                alertAction(2, getString(R.string.alert_server_error_title), getString(R.string.error_internet_connection), getString(R.string.button_ok), "", "", 1, 0);
            }
        });
    }

    /**
     * A token returns RESULT_OK with a result that is not an error; no token cancels.
     */
    private void finishWithResult(String token) {
        // Null and an empty string both count as no token.
        if (token != null && !token.isEmpty()) {
            Intent data = new Intent();
            data.putExtra(VerifyOTPResult.RESULT_KEY, new VerifyOTPResult(false, token));
            setResult(Activity.RESULT_OK, data);
        } else {
            setResult(Activity.RESULT_CANCELED);
        }
        finish();
        overridePendingTransition(R.anim.stay, R.anim.right_to_left);
    }

    @Override
    public void onBackPressed() {
        // Back always cancels, even after a code was sent.
        finishWithResult(null);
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
