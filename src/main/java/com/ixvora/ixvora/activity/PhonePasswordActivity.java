/*
 * Handles phone login with a password, and replacing a forgotten password. showPasswordForm and
 * showResetForm swap which of two bindings fills contentContainer, and after either call exactly
 * one of them is non-null; onBackPressed uses this to tell which form is shown. Forgot password
 * opens PhoneOtpActivity for a result, and onActivityResult keeps the returned token and switches
 * to the reset form. resetPassword then sends the phone, the token and the new password. Both
 * loginWithPassword and resetPassword end in LoginCallBack, which saves the login and starts the
 * feed as a fresh task.
 */
package com.ixvora.ixvora.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.facebook.accountkit.PhoneNumber;
import com.ixvora.ixvora.R;
import com.ixvora.ixvora.dao.GetDataItem;
import com.ixvora.ixvora.dao.PhoneNumberData;
import com.ixvora.ixvora.dao.VerifyOTPResult;
import com.ixvora.ixvora.dao.get_user_profile.User;
import com.ixvora.ixvora.databinding.FragmentPhonePasswordBinding;
import com.ixvora.ixvora.databinding.FragmentPhonePasswordResetBinding;
import com.ixvora.ixvora.fragment.PhoneFragment;
import com.ixvora.ixvora.manager.ActivityCurrent;
import com.ixvora.ixvora.manager.HttpManager;
import com.ixvora.ixvora.manager.MyCallBack;
import com.ixvora.ixvora.manager.singleton.UserProfileManager;
import com.ixvora.ixvora.util.ToolUtils;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Phone login with a password, used when the register params say use_phone_password = 1. A
 * forgotten password is replaced after the phone is proven again by OTP. Either way the member
 * lands on the feed.
 */
public class PhonePasswordActivity extends BaseActivity {

    /**
     * The same extra name that PhoneOtpActivity reads, so the number is passed on unchanged.
     */
    private static final String KEY_PHONE_NUMBER_DATA = "PhoneNumberData";
    /**
     * Sent as login_type and saved with the login, also for logins that follow a reset.
     */
    private static final String LOGIN_TYPE_PASSWORD = "PW";
    /**
     * Checked only for the new password on the reset form.
     */
    private static final int MIN_PASSWORD_LENGTH = 6;

    private FrameLayout contentContainer;
    private FragmentPhonePasswordBinding passwordBinding;
    private FragmentPhonePasswordResetBinding resetBinding;
    private PhoneNumberData phoneNumberData;
    /**
     * Stays an empty string when no number was passed in.
     */
    private String phoneNumber = "";
    /**
     * Set back to false each time the password form is rebuilt.
     */
    private boolean isPasswordShown = false;

    /**
     * The sms token of the OTP that allows the password to be replaced.
     */
    private String resetToken;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_password);

        Bundle extras = getIntent().getExtras();
        if (extras != null && extras.containsKey(KEY_PHONE_NUMBER_DATA)) {
            phoneNumberData = extras.getParcelable(KEY_PHONE_NUMBER_DATA);
        }
        if (phoneNumberData != null) {
            phoneNumber = new PhoneNumber(phoneNumberData.getCountryCode(), phoneNumberData.getNationalNumber(), phoneNumberData.getCountryNameCode()).toString();
        }

        initInstances();
    }

    @Override
    protected void initInstances() {
        super.initInstances();
        contentContainer = findViewById(R.id.contentContainer);
        showPasswordForm();
    }

    private void showPasswordForm() {
        // Old views are removed before inflating, so only one form is ever in the container;
        // clearing resetBinding tells onBackPressed that the password form is shown.
        contentContainer.removeAllViews();
        resetBinding = null;
        isPasswordShown = false;
        passwordBinding = FragmentPhonePasswordBinding.inflate(LayoutInflater.from(this), contentContainer, true);

        passwordBinding.tvPhoneNumber.setText(phoneNumber);
        passwordBinding.btnShowPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPasswordShown = !isPasswordShown;
                // HideReturnsTransformationMethod shows the text plainly, while
                // PasswordTransformationMethod masks it.
                passwordBinding.edtPassword.setTransformationMethod(isPasswordShown
                        ? HideReturnsTransformationMethod.getInstance()
                        : PasswordTransformationMethod.getInstance());
                passwordBinding.btnShowPassword.setSelected(isPasswordShown);
                // Changing the transformation can move the cursor, so it is put back after the
                // last character.
                passwordBinding.edtPassword.setSelection(passwordBinding.edtPassword.getText().length());
            }
        });
        passwordBinding.btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loginWithPassword();
            }
        });
        passwordBinding.tvForgotPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PhonePasswordActivity.this, PhoneOtpActivity.class);
                intent.putExtra(KEY_PHONE_NUMBER_DATA, phoneNumberData);
                // The OTP screen answers in onActivityResult under RESET_PASSWORD_REQUEST_CODE.
                startActivityForResult(intent, PhoneFragment.RESET_PASSWORD_REQUEST_CODE);
                overridePendingTransition(R.anim.enter, R.anim.exit);
            }
        });
        passwordBinding.ibBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    private void showResetForm() {
        contentContainer.removeAllViews();
        // Cleared so nothing keeps using the removed password views.
        passwordBinding = null;
        resetBinding = FragmentPhonePasswordResetBinding.inflate(LayoutInflater.from(this), contentContainer, true);

        resetBinding.btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetPassword();
            }
        });
        resetBinding.ibBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    private void loginWithPassword() {
        final String password = passwordBinding.edtPassword.getText().toString();
        // Only an empty password is stopped here; any non-empty one is sent, and the length error
        // text is reused as the message.
        if (TextUtils.isEmpty(password)) {
            passwordBinding.edtPassword.setError(getString(R.string.error_password_length));
            return;
        }
        ToolUtils.hideKeyboard(this);

        // Request body for a password login, sent with the device's default language.
        Map<String, Object> body = new HashMap<>();
        body.put("login_type", LOGIN_TYPE_PASSWORD);
        body.put("phone_number", phoneNumber);
        body.put("password", password);
        body.put("language", Locale.getDefault().getLanguage());

        loadingHeartAction(1);
        HttpManager.getInstance().getService().login(body).enqueue(new LoginCallBack(password));
    }

    /**
     * Both passwords must match and be at least MIN_PASSWORD_LENGTH long before the reset is
     * sent with the OTP token.
     */
    private void resetPassword() {
        String newPassword = resetBinding.edtNewPassword.getText().toString();
        String confirmPassword = resetBinding.edtConfirmPassword.getText().toString();
        if (newPassword.length() < MIN_PASSWORD_LENGTH) {
            resetBinding.edtNewPassword.setError(getString(R.string.error_password_length));
            return;
        }
        if (!newPassword.equals(confirmPassword)) {
            resetBinding.edtConfirmPassword.setError(getString(R.string.error_password_not_match));
            return;
        }
        ToolUtils.hideKeyboard(this);

        Map<String, Object> body = new HashMap<>();
        body.put("phone_number", phoneNumber);
        // resetToken is set in onActivityResult just before showResetForm, which is the only way
        // this form is shown.
        body.put("token", resetToken);
        body.put("password", newPassword);

        loadingHeartAction(1);
        // The new password goes to LoginCallBack so the saved login uses it rather than the
        // forgotten one.
        HttpManager.getInstance().getService().resetPhonePassword(body).enqueue(new LoginCallBack(newPassword));
    }

    /**
     * Both the password login and the reset answer the logged-in member; the login is saved with
     * the password so it can be repeated.
     */
    private class LoginCallBack extends MyCallBack<GetDataItem<User>> {
        /**
         * Kept because the server answer carries only the user, while saveLogin also needs the
         * password.
         */
        private final String password;

        LoginCallBack(String password) {
            this.password = password;
        }

        @Override
        public void onSuccess(GetDataItem<User> result) {
            loadingHeartAction(2);
            UserProfileManager.getInstance().saveLogin(LOGIN_TYPE_PASSWORD, password, phoneNumber, result.getData());
            Intent intent = new Intent(PhonePasswordActivity.this, MainFeedActivity.class);
            // NEW_TASK together with CLEAR_TASK empties the back stack, so back from the feed does
            // not return to these login screens.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
        }

        @Override
        public void onResponseUnSuccess(String message) {
            loadingHeartAction(2);
            // The server's message is shown as it is, for both login and reset failures.
            alertAction(2, getString(R.string.alert_phone_password_reset_failed_title), message, getString(R.string.button_ok), "", "", 1, 0);
        }

        @Override
        public void onFailed(String message) {
            loadingHeartAction(2);
            alertAction(2, getString(R.string.alert_server_error_title), getString(R.string.error_internet_connection), getString(R.string.button_ok), "", "", 1, 0);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled OTP screen, or one that returns no data, leaves the password form as it was.
        if (requestCode == PhoneFragment.RESET_PASSWORD_REQUEST_CODE && resultCode == Activity.RESULT_OK && data != null) {
            VerifyOTPResult result = data.getParcelableExtra(VerifyOTPResult.RESULT_KEY);
            // A missing extra gives null here, and an error result is ignored, so the reset form
            // is shown only with a token.
            if (result != null && !result.isError()) {
                resetToken = result.getToken();
                showResetForm();
            }
        }
    }

    /**
     * Back from the reset form returns to the password form; from the password form it closes
     * the screen, back to the phone login.
     */
    @Override
    public void onBackPressed() {
        // resetBinding is non-null only while the reset form is shown; resetToken is not cleared
        // and stays until the next OTP replaces it.
        if (resetBinding != null) {
            showPasswordForm();
        } else {
            finish();
            overridePendingTransition(R.anim.stay, R.anim.right_to_left);
        }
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
