/*
 * Collects a phone number through a country-code picker and an edit field, then verifies it by one
 * of two flows chosen from the registration params' phone OTP mode: an Account Kit activity that
 * returns a token, or PhoneOtpActivity that returns a VerifyOTPResult. That token is then posted
 * with the user's access token to verifyPhoneNumber. On success the profile is marked
 * phone-verified and the hosting PhoneVerifyActivity finishes with isPhoneVerifySuccess set to
 * true. A server rejection instead shows a ChangeInfoDialogFragment and re-enables the form.
 * initPhoneNumber has to run before phoneVerify, because both flows read the phoneNumber and
 * phoneNumberData fields it fills.
 */
package com.ixvora.ixvora.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.facebook.accountkit.AccountKitLoginResult;
import com.facebook.accountkit.PhoneNumber;
import com.facebook.accountkit.ui.AccountKitActivity;
import com.facebook.accountkit.ui.AccountKitConfiguration;
import com.facebook.accountkit.ui.LoginType;
import com.hbb20.CountryCodePicker;
import com.ixvora.ixvora.R;
import com.ixvora.ixvora.activity.PhoneOtpActivity;
import com.ixvora.ixvora.activity.PhoneVerifyActivity;
import com.ixvora.ixvora.dao.GetData;
import com.ixvora.ixvora.dao.PhoneNumberData;
import com.ixvora.ixvora.dao.VerifyOTPResult;
import com.ixvora.ixvora.fragment.dialog.ChangeInfoDialogFragment;
import com.ixvora.ixvora.manager.ButtonPlus;
import com.ixvora.ixvora.manager.HttpManager;
import com.ixvora.ixvora.manager.MyCallBack;
import com.ixvora.ixvora.manager.jsonPost.PostVerify;
import com.ixvora.ixvora.manager.singleton.Contextor;
import com.ixvora.ixvora.manager.singleton.GetRegisterParamsManager;
import com.ixvora.ixvora.manager.singleton.UserProfileManager;

import io.michaelrocks.libphonenumber.android.NumberParseException;
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil;
import io.michaelrocks.libphonenumber.android.Phonenumber;

import java.util.Locale;

import retrofit2.Call;

public class PhoneVerifyFragment extends Fragment implements ChangeInfoDialogFragment.ChangeInfoDialogListener {

    /**
     * Cached in onAttach from getActivity(); the result handler and loadingHeartAction check it
     * for null before use, while the network callbacks use it directly.
     */
    private PhoneVerifyActivity activity;

    LinearLayout phonePickerContainer;
    CountryCodePicker countryCodePicker;
    EditText phoneEditText;
    ButtonPlus nextButton;

    /**
     * Two forms of the same number, both rebuilt by initPhoneNumber on each submit. The Account
     * Kit PhoneNumber prefills the Account Kit screen, and the PhoneNumberData is parcelled to
     * PhoneOtpActivity.
     */
    private PhoneNumber phoneNumber;
    private PhoneNumberData phoneNumberData;

    /**
     * Any value set here is replaced the next time initPhoneNumber runs, so it only matters until
     * the user submits.
     */
    public void setPhoneNumberData(PhoneNumberData phoneNumberData) {
        this.phoneNumberData = phoneNumberData;
    }

    /**
     * Last results unpacked in onActivityResult; each is overwritten by the next result for its
     * request code.
     */
    AccountKitLoginResult accountKitLoginResult;
    VerifyOTPResult verifyOTPResult;

    /**
     * Attaches an empty arguments bundle, so the fragment needs no parameters.
     */
    public static PhoneVerifyFragment newInstance() {
        PhoneVerifyFragment fragment = new PhoneVerifyFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_phone_verify, parent, false);
        initInstances(view, savedInstanceState);
        return view;
    }

    private void initInstances(View view, Bundle savedInstanceState) {
        phonePickerContainer = view.findViewById(R.id.phonePickerContainer);
        countryCodePicker = view.findViewById(R.id.countryCodePicker);
        phoneEditText = view.findViewById(R.id.phoneEditText);
        nextButton = view.findViewById(R.id.nextButton);
        // Starts disabled; the picker's validity listener below turns it on only while the typed
        // number is a valid full number for the selected country.
        nextButton.setEnabled(false);

        // Binding the edit field to the picker is what makes isValidFullNumber and the validity
        // callback reflect the typed digits.
        countryCodePicker.registerCarrierNumberEditText(phoneEditText);
        countryCodePicker.setPhoneNumberValidityChangeListener(new CountryCodePicker.PhoneNumberValidityChangeListener() {
            @Override
            public void onValidityChanged(boolean isValidNumber) {
                nextButton.setEnabled(isValidNumber);
            }
        });

        phoneEditText.setOnEditorActionListener(phoneEditorActionListener);

        nextButton.setOnClickListener(nextClickListener);
    }

    /**
     * The keyboard's Next action submits just like the button. It returns true even for an invalid
     * number, so the action is consumed and focus does not move; other actions return false and
     * get default handling.
     */
    TextView.OnEditorActionListener phoneEditorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            switch (actionId) {
                case EditorInfo.IME_ACTION_NEXT:
                    if (!countryCodePicker.isValidFullNumber()) {
                        return true;
                    }
                    initPhoneNumber();
                    phoneVerify();
                    return true;
                default:
                    return false;
            }
        }
    };

    /**
     * Repeats the validity check so that a click can never start a flow with a number the picker
     * rejects.
     */
    View.OnClickListener nextClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (!countryCodePicker.isValidFullNumber()) {
                return;
            }
            initPhoneNumber();
            phoneVerify();
        }
    };

    /**
     * Example: with the picker on code 66, region TH and "081 234 5678" typed, this stores country
     * code "66", national number "812345678" and name code "TH".
     */
    public void initPhoneNumber() {
        String countryCode = countryCodePicker.getSelectedCountryCode();
        String countryNameCode = countryCodePicker.getSelectedCountryNameCode();
        String uPhoneNumber = getPhoneNationalNumber();

        phoneNumber = new PhoneNumber(countryCode, uPhoneNumber, countryNameCode);
        phoneNumberData = new PhoneNumberData(countryCode, uPhoneNumber, countryNameCode);
    }

    private PhoneNumberUtil phoneUtil;
    /**
     * Created lazily on first use from the Contextor context, then reused for every later parse.
     */
    private PhoneNumberUtil getPhoneUtil() {
        if (phoneUtil == null) {
            phoneUtil = PhoneNumberUtil.createInstance(Contextor.getInstance().getContext());
        }
        return phoneUtil;
    }

    /**
     * Keeps only the digits, then parses them in the selected region so that the national prefix
     * is dropped. For example, "(020) 7946 0000" with region GB becomes "2079460000". If parsing
     * throws, the digits-only string is returned as it is.
     */
    private String getPhoneNationalNumber() {
        PhoneNumberUtil phoneUtil = getPhoneUtil();
        String regionCode = countryCodePicker.getSelectedCountryNameCode();
        String uPhoneNumber = PhoneNumberUtil.normalizeDigitsOnly(phoneEditText.getText().toString());
        try {
            Phonenumber.PhoneNumber phoneNumber = phoneUtil.parse(uPhoneNumber, regionCode);
            long nationalNumber = phoneNumber.getNationalNumber();
            uPhoneNumber = String.valueOf(nationalNumber);
        } catch (NumberParseException e) {
            e.printStackTrace();
        }
        return uPhoneNumber;
    }

    /**
     * Disables the inputs before launching a flow so that a second submit cannot start another
     * one; the error dialog path turns them back on.
     */
    private void phoneVerify() {
        setPhoneVerifyFormEnabled(false);

        PhoneVerifyType phoneVerifyType = getPhoneVerifyType();
        if (phoneVerifyType == PhoneVerifyType.ACCOUNT_KIT) {
            requestPhoneVerifyAccountKitToken();
        } else if (phoneVerifyType == PhoneVerifyType.FUGANG_OTP) {
            requestPhoneVerifyOtpToken();
        }
    }

    /**
     * Maps the server mode "A" to ACCOUNT_KIT and "F" to FUGANG_OTP. Any other value gives null,
     * and phoneVerify then launches neither flow.
     */
    private PhoneVerifyType getPhoneVerifyType() {
        String phoneOtpMode = GetRegisterParamsManager.getInstance().getParamsDao()
                .getData().getPhoneOTPMode();
        if (phoneOtpMode.equals("A")) {
            return PhoneVerifyType.ACCOUNT_KIT;
        } else if(phoneOtpMode.equals("F")) {
            return PhoneVerifyType.FUGANG_OTP;
        } else {
            return null;
        }
    }

    /**
     * Asks Account Kit for a phone login that returns an access token rather than a code,
     * prefilled with phoneNumber. The result arrives in onActivityResult under the request code
     * shared with PhoneFragment.
     */
    private void requestPhoneVerifyAccountKitToken() {
        final Intent intent = new Intent(getActivity(), AccountKitActivity.class);

        AccountKitConfiguration.AccountKitConfigurationBuilder builder =
                new AccountKitConfiguration.AccountKitConfigurationBuilder(
                        LoginType.PHONE,
                        AccountKitActivity.ResponseType.TOKEN);

        final AccountKitConfiguration configuration = builder.setInitialPhoneNumber(phoneNumber).build();
        intent.putExtra(AccountKitActivity.ACCOUNT_KIT_ACTIVITY_CONFIGURATION, configuration);
        startActivityForResult(intent, PhoneFragment.ACCOUNT_KIT_REQUEST_CODE);
    }

    /**
     * Passes the number as a parcel under the key "PhoneNumberData" and slides the new screen in
     * with left_to_right over a static host.
     */
    private void requestPhoneVerifyOtpToken() {
        final Intent intent = new Intent(getActivity(), PhoneOtpActivity.class);
        intent.putExtra("PhoneNumberData", phoneNumberData);
        startActivityForResult(intent, PhoneFragment.OTP_REQUEST_CODE);

        activity.overridePendingTransition(R.anim.left_to_right, R.anim.stay);
    }

    /**
     * Dispatches by request code. For Account Kit, only a result with no error, no cancellation
     * and a cached host goes on to server verification. For OTP, only RESULT_OK with a
     * VerifyOTPResult that reports no error does. Every other outcome ends here.
     */
    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == PhoneFragment.ACCOUNT_KIT_REQUEST_CODE) {
            accountKitLoginResult = intent.getParcelableExtra("account_kit_log_in_result");
            if (accountKitLoginResult.getError() != null) {
                accountKitLoginResult.getError().getErrorType().getMessage();
            } else if (accountKitLoginResult.wasCancelled()) {
            } else if (activity != null) {
                accountKitLoginResult.getAccessToken().getAccountId();
                phoneVerifyByAccountKit(
                        accountKitLoginResult.getAccessToken().getToken());
            }
        } else if(requestCode == PhoneFragment.OTP_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                verifyOTPResult = intent.getParcelableExtra(VerifyOTPResult.RESULT_KEY);
                if (!verifyOTPResult.isError()) {
                    if (activity != null) {
                        verifyOTPResult.getToken();
                        phoneVerifyByOtp(verifyOTPResult.getToken());
                    }
                }
            }
        }
    }

    /**
     * Sends the Account Kit token as accountKitToken, together with the user's access token and
     * the device language code; phoneVerifyByOtp builds the same request with smsToken instead.
     */
    private void phoneVerifyByAccountKit(String aToken) {
        String accessToken = UserProfileManager.getInstance().getUserAccessToken();

        PostVerify postVerify = new PostVerify();
        postVerify.setAccessToken(accessToken);
        postVerify.setAccountKitToken(aToken);
        postVerify.setLanguage(Locale.getDefault().getLanguage());

        Call<GetData> call = HttpManager.getInstance()
                .getService().verifyPhoneNumber(postVerify);

        call.enqueue(new MyCallBack<GetData>() {
            @Override
            public void onSuccess(GetData result) {
                UserProfileManager.getInstance().getProfileDao()
                        .setVerifiedPhone(1);
                Intent returnIntent = new Intent();
                returnIntent.putExtra("isPhoneVerifySuccess", true);
                activity.setResult(Activity.RESULT_OK,returnIntent);
                activity.finish();
            }

            @Override
            public void onResponseUnSuccess(String message) {
                phoneVerifyDialog(message, "PhoneVerifyByAccountKitErrorDialog");
            }
        });
    }

    /**
     * Same request and handling as phoneVerifyByAccountKit, except that the OTP token goes in the
     * smsToken field.
     */
    private void phoneVerifyByOtp(String token) {
        String accessToken = UserProfileManager.getInstance().getUserAccessToken();

        PostVerify postVerify = new PostVerify();
        postVerify.setAccessToken(accessToken);
        postVerify.setSmsToken(token);
        postVerify.setLanguage(Locale.getDefault().getLanguage());

        Call<GetData> call = HttpManager.getInstance()
                .getService().verifyPhoneNumber(postVerify);

        call.enqueue(new MyCallBack<GetData>() {
            @Override
            public void onSuccess(GetData result) {
                UserProfileManager.getInstance().getProfileDao()
                        .setVerifiedPhone(1);
                Intent returnIntent = new Intent();
                returnIntent.putExtra("isPhoneVerifySuccess", true);
                activity.setResult(Activity.RESULT_OK,returnIntent);
                activity.finish();
            }

            @Override
            public void onResponseUnSuccess(String message) {
                phoneVerifyDialog(message, "PhoneVerifyByOtpErrorDialog");
            }
        });
    }

    /**
     * getChildFragmentManager needs an attached fragment, so a detached fragment returns early; in
     * that case the form also stays as phoneVerify left it. The dialog is built with no buttons
     * and type 0.
     */
    private void phoneVerifyDialog(String msg, String croucTag) {
        if (!isAdded()) {
            return;
        }
        ChangeInfoDialogFragment dialog = new ChangeInfoDialogFragment.Builder()
                .setShowButton(false)
                .setTitleText(R.string.alert_phone_verified_phone_already_title)
                .setDescriptionText(msg)
                .setType(0)
                .build();
        dialog.show(getChildFragmentManager(), croucTag);
        setPhoneVerifyFormEnabled(true);
    }

    private void toastMessage(String msg) {
        toastMessage(msg, Toast.LENGTH_LONG);
    }

    /**
     * Uses the context held by Contextor rather than the fragment's, so it does not depend on the
     * fragment being attached.
     */
    private void toastMessage(String msg, int lengthLong) {
        Toast.makeText(Contextor.getInstance().getContext(), msg, lengthLong).show();
    }

    /**
     * Forwards to the host: an argument of 1 passes 1, and any other value passes 2. Nothing
     * happens when no host is cached.
     */
    private void loadingHeartAction(int offOn) {
        if (activity != null) {
            if (offOn == 1) {
                activity.loadingHeartAction(1);
            } else {
                activity.loadingHeartAction(2);
            }
        }
    }

    /**
     * Toggles only the picker container and the button; phoneEditText keeps its own enabled state.
     */
    private void setPhoneVerifyFormEnabled(boolean b) {
        phonePickerContainer.setEnabled(b);
        nextButton.setEnabled(b);
    }

    /**
     * Caches the host before calling super. The cast requires the fragment to live in a
     * PhoneVerifyActivity.
     */
    @Override
    public void onAttach(Context context) {
        activity = (PhoneVerifyActivity) getActivity();
        super.onAttach(context);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Passes 2 on every resume, including the return from the Account Kit or OTP activity.
        loadingHeartAction(2);
    }

    /**
     * for DialogListener
     */
    @Override
    public void onCancelClick(int dialogId) {
    }

    /**
     * The dialog listener callbacks do nothing, because the error dialog is shown without buttons.
     */
    @Override
    public void onConfirmClick(int dialogId) {
    }

    @Override
    public void onOKClick() {
    }

    /**
     * Values returned by getPhoneVerifyType for the two supported modes.
     */
    public enum PhoneVerifyType {
        ACCOUNT_KIT, FUGANG_OTP
    }
}
