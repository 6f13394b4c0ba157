/*
 * Collects a phone number through a country picker, asks the server about it, and then starts a
 * registration or a login flow for that number. A valid number in the picker enables the next
 * button; the button or the keyboard's next action builds the number objects in initPhoneNumber
 * and then calls checkUserRegistered. A successful response leads to phoneRegister (or a dialog
 * when registering is not allowed), and an unsuccessful one leads to phoneLogin, which picks a
 * method from the server's register params. Results from the Account Kit and OTP screens come back
 * through onActivityResult, which hands the token to the hosting MainActivity. initPhoneNumber
 * must run before any flow starts, and the activity field set in onAttach must be present.
 */
package com.ixvora.ixvora.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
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
import com.ixvora.ixvora.activity.MainActivity;
import com.ixvora.ixvora.activity.PhoneOtpActivity;
import com.ixvora.ixvora.activity.PhonePasswordActivity;
import com.ixvora.ixvora.dao.GetData;
import com.ixvora.ixvora.dao.PhoneNumberData;
import com.ixvora.ixvora.dao.VerifyOTPResult;
import com.ixvora.ixvora.dao.get_register_params.GetParamData;
import com.ixvora.ixvora.fragment.dialog.ChangeInfoDialogFragment;
import com.ixvora.ixvora.manager.ButtonPlus;
import com.ixvora.ixvora.manager.HttpManager;
import com.ixvora.ixvora.manager.MyCallBack;
import com.ixvora.ixvora.manager.jsonPost.PostCheckDisplayName;
import com.ixvora.ixvora.manager.singleton.Contextor;
import com.ixvora.ixvora.manager.singleton.GetRegisterParamsManager;
import com.ixvora.ixvora.manager.singleton.UserProfileManager;
import com.ixvora.ixvora.util.ToolUtils;

import io.michaelrocks.libphonenumber.android.NumberParseException;
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil;
import io.michaelrocks.libphonenumber.android.Phonenumber;

import java.util.Locale;

import retrofit2.Call;

/**
 * The ChangeInfoDialogListener callbacks are empty, and the dialog built in alertDialog is created
 * without buttons.
 */
public class PhoneFragment extends Fragment implements ChangeInfoDialogFragment.ChangeInfoDialogListener {


    /**
     * The request codes tell results apart in onActivityResult; the password screen is started
     * with startActivity, so no result from it arrives here.
     */
    public static int ACCOUNT_KIT_REQUEST_CODE = 99;
    public static int OTP_REQUEST_CODE = 100;
    public static int RESET_PASSWORD_REQUEST_CODE = 200;
    public static String EXTRA_CAN_REGISTER = "extra-can-register";
    /**
     * The latest Account Kit result, read from the returned intent in onActivityResult.
     */
    AccountKitLoginResult accountKitLoginResult;
    VerifyOTPResult verifyOTPResult;
    EditText phoneEditText;
    CountryCodePicker countryCodePicker;
    ButtonPlus nextButton;
    private TextView phoneLoginTitle;
    /**
     * Stays null until initPhoneNumber runs, and checkUserRegistered returns early while it is
     * null.
     */
    private PhoneNumber phoneNumber;
    /**
     * Created lazily by getPhoneUtil and then reused.
     */
    private PhoneNumberUtil phoneUtil;
    /**
     * Keeps the default of true when the fragment has no arguments.
     */
    private Boolean canRegister = true;

    private ImageButton ibBack;

    /**
     * Set in onAttach by casting the host, so the fragment works only inside a MainActivity;
     * loadingHeartAction and the result handling skip their work while it is null.
     */
    private MainActivity activity;

    /**
     * The same number as phoneNumber in the app's own type, passed as an extra to the OTP and
     * password screens.
     */
    private PhoneNumberData phoneNumberData;

    /**
     * The flag goes into the arguments bundle, so it survives re-creation of the fragment and is
     * read back in onCreate.
     */
    public static PhoneFragment newInstance(Boolean canRegister) {
        PhoneFragment fragment = new PhoneFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean(EXTRA_CAN_REGISTER, canRegister);
        fragment.setArguments(bundle);
        return fragment;
    }

    public PhoneFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            canRegister = getArguments().getBoolean(EXTRA_CAN_REGISTER);
        }
        // init and onRestoreInstanceState have empty bodies.
        init(savedInstanceState);
        if (savedInstanceState != null) {
            onRestoreInstanceState(savedInstanceState);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_phone, container, false);
        initInstances(view, savedInstanceState);
        return view;
    }

    private void initInstances(View view, Bundle savedInstanceState) {
        countryCodePicker = (CountryCodePicker) view.findViewById(R.id.countryCodePicker);
        phoneLoginTitle = (TextView) view.findViewById(R.id.phoneLoginTextView);
        phoneEditText = (EditText) view.findViewById(R.id.phoneEditText);
        nextButton = (ButtonPlus) view.findViewById(R.id.nextButton);
        // Stays disabled until the picker's validity listener below reports a valid full number.
        nextButton.setEnabled(false);
        ibBack = (ImageButton) view.findViewById(R.id.ibBack);

        if (ToolUtils.isSmallScreen(requireActivity())) {
            phoneLoginTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        }

        // Registering the edit text lets the picker validate what is typed against the selected
        // country and fire the validity listener.
        countryCodePicker.registerCarrierNumberEditText(phoneEditText);
        countryCodePicker.setPhoneNumberValidityChangeListener(new CountryCodePicker.PhoneNumberValidityChangeListener() {
            @Override
            public void onValidityChanged(boolean b) {
                nextButton.setEnabled(b);
            }
        });

        phoneEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard's next action follows the same path as the next button; returning
                // true consumes the action even for an invalid number, so focus does not move on.
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    if (!countryCodePicker.isValidFullNumber()) return true;
                    ToolUtils.hideKeyboard(getActivity());
                    initPhoneNumber();
                    checkUserRegistered();
                    return true;
                }
                return false;
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Guards against clicks that arrive before the button state catches up with the
                // number's validity.
                if (!countryCodePicker.isValidFullNumber()) return;
                ToolUtils.hideKeyboard(getActivity());
                initPhoneNumber();
                checkUserRegistered();
            }
        });

        ibBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().getSupportFragmentManager().popBackStack();
            }
        });

    }

    /**
     * Both objects are built from the same three values, so the server check and every later
     * screen use the same number.
     */
    public void initPhoneNumber() {
        String countryCode = countryCodePicker.getSelectedCountryCode();
        String countryNameCode = countryCodePicker.getSelectedCountryNameCode();
        String nationalNumber = getPhoneNationalNumber();
        phoneNumber = new PhoneNumber(countryCode, nationalNumber, countryNameCode);
        phoneNumberData = new PhoneNumberData(countryCode, nationalNumber, countryNameCode);
    }

    private PhoneNumberUtil getPhoneUtil() {
        if (phoneUtil == null) {
            phoneUtil = PhoneNumberUtil.createInstance(Contextor.getInstance().getContext());
        }
        return phoneUtil;
    }

    /**
     * Strips everything but the digits and parses them for the selected region to get the national
     * number. Example: region "US" with "(415) 555-0132" gives "4155550132", which parses to
     * 4155550132. If parsing fails, the digits-only string is returned unchanged.
     */
    private String getPhoneNationalNumber() {
        PhoneNumberUtil phoneUtil = getPhoneUtil();
        String countryNameCode = countryCodePicker.getSelectedCountryNameCode();
        String rawData = phoneEditText.getText().toString();
        String nationalNumberStr =
                PhoneNumberUtil.normalizeDigitsOnly(rawData);
        try {
            Phonenumber.PhoneNumber parsedNumber = phoneUtil.parse(nationalNumberStr, countryNameCode);
            nationalNumberStr = String.valueOf(parsedNumber.getNationalNumber());
        } catch (NumberParseException e) {
            e.printStackTrace();
        }
        return nationalNumberStr;
    }

    /**
     * Posts the number's string form and the device language to checkDisplayName. The loading
     * indicator is raised before enqueue, and both callbacks lower it before the isAdded check, so
     * it is cleared even when the fragment has been detached.
     */
    private void checkUserRegistered() {
        if (phoneNumber == null) return;
        PostCheckDisplayName post = new PostCheckDisplayName();
        post.setPhoneNumber(phoneNumber.toString());
        post.setLanguage(Locale.getDefault().getLanguage());
        Call<GetData> callback = HttpManager.getInstance().getService().checkDisplayName(post);
        loadingHeartAction(1);
        callback.enqueue(new MyCallBack<GetData>() {
            @Override
            public void onSuccess(GetData returnData) {
                loadingHeartAction(2);
                if (!isAdded()) return;
                // With canRegister false, a successful check shows an explanatory dialog instead
                // of starting registration.
                if (canRegister) {
                    phoneRegister();
                } else {
                    String title = getString(R.string.redirect_facebook_title);
                    String description = getString(R.string.redirect_facebook_description);
                    alertDialog(title, description);
                }

            }

            @Override
            public void onResponseUnSuccess(String returnMsg) {
                loadingHeartAction(2);
                if (!isAdded()) return;
                // An unsuccessful response sends the number to the login flow.
                phoneLogin();
            }
        });
    }

    /**
     * When getPhoneLoginType returns null, nothing is started and the screen stays as it is.
     */
    private void phoneLogin() {

        PhoneLoginType type = getPhoneLoginType();


        if (type == PhoneLoginType.PASSWORD) {
            phoneLoginByPassword();
        } else if (type == PhoneLoginType.ACCOUNT_KIT) {
            phoneLoginByAccountKitToken();
        } else if (type == PhoneLoginType.FUGANG_OTP) {
            phoneLoginByOtp();
        }
    }

    /**
     * The password flag takes priority over the OTP mode, but only when a mode is present.
     * Examples: mode "A" with usePwd 1 gives PASSWORD; mode "A" with usePwd 0 gives ACCOUNT_KIT; a
     * null mode gives null whatever usePwd is, and so does any mode other than "A" or "F".
     */
    private PhoneLoginType getPhoneLoginType() {
        String phoneOtpMode = GetRegisterParamsManager.getInstance().getParamsDao().getData().getPhoneOTPMode();
        int usePwd = GetRegisterParamsManager.getInstance().getParamsDao().getData().getUsePhonePassword();

        if (phoneOtpMode == null) return null;

        if (usePwd == 1) {
            // If Server set to use password, then use password
            return PhoneLoginType.PASSWORD;
        }

        if (phoneOtpMode.equals("A")) {
            // If Server set to use accountkit, then use accountkit token
            return PhoneLoginType.ACCOUNT_KIT;
        }

        if (phoneOtpMode.equals("F")) {
            // If Server set to use phone otp, then use fugang otp
            return PhoneLoginType.FUGANG_OTP;
        }

        return null;
    }

    /**
     * Opens Account Kit for phone login with a TOKEN response and the number prefilled; the result
     * returns under ACCOUNT_KIT_REQUEST_CODE. Both login and registration use this method.
     */
    public void phoneLoginByAccountKitToken() {
        final Intent intent = new Intent(getActivity(), AccountKitActivity.class);
        AccountKitConfiguration.AccountKitConfigurationBuilder configurationBuilder =
                new AccountKitConfiguration.AccountKitConfigurationBuilder(
                        LoginType.PHONE,
                        AccountKitActivity.ResponseType.TOKEN)
                        .setInitialPhoneNumber(phoneNumber);
        intent.putExtra(
                AccountKitActivity.ACCOUNT_KIT_ACTIVITY_CONFIGURATION,
                configurationBuilder.build());
        startActivityForResult(intent, ACCOUNT_KIT_REQUEST_CODE);
    }

    /**
     * The transition is applied after the start call so that it animates the activity being
     * opened.
     */
    public void phoneLoginByOtp() {
        final Intent intent = new Intent(getActivity(), PhoneOtpActivity.class);
        intent.putExtra("PhoneNumberData", phoneNumberData);
        startActivityForResult(intent, OTP_REQUEST_CODE);
        activity.overridePendingTransition(R.anim.enter, R.anim.exit);
    }

    /**
     * Started without a result code, so any outcome of the password screen is handled there and
     * not in onActivityResult.
     */
    private void phoneLoginByPassword() {
        final Intent intent = new Intent(getActivity(), PhonePasswordActivity.class);
        intent.putExtra("PhoneNumberData", phoneNumberData);
        startActivity(intent);
        activity.overridePendingTransition(R.anim.enter, R.anim.exit);
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // An Account Kit error or cancellation ends here without any login. On success, this
        // fragment is popped, the result and account are handed to the activity, the token is
        // stored in UserProfileManager, and checkLogin is called with "P" and that token.
        if (requestCode == ACCOUNT_KIT_REQUEST_CODE) { // confirm that this response matches your request
            accountKitLoginResult = data.getParcelableExtra("account_kit_log_in_result");
            String toastMessage;
            if (accountKitLoginResult.getError() != null) {
                toastMessage = accountKitLoginResult.getError().getErrorType().getMessage();
            } else if (accountKitLoginResult.wasCancelled()) {
                toastMessage = "";
            } else {
                if (activity != null) {
                    String token = accountKitLoginResult.getAccessToken().getAccountId();
                    activity.getSupportFragmentManager().popBackStack();
                    activity.setAccountKitLoginResult(accountKitLoginResult);
                    activity.setCurrentFBAKAccount();
                    UserProfileManager.getInstance().setUserFacebookAccountKitToken(accountKitLoginResult.getAccessToken().getToken());
                    activity.checkLogin("P", accountKitLoginResult.getAccessToken().getToken());
                }
            }
        } else if (requestCode == OTP_REQUEST_CODE) {
            // The OTP result is read only for RESULT_OK and when it carries no error. The token is
            // then stored as the SMS token, given to the activity along with phoneNumber, and
            // passed to checkLogin the same way as the Account Kit token.
            if (resultCode == Activity.RESULT_OK) {
                verifyOTPResult = data.getParcelableExtra(VerifyOTPResult.RESULT_KEY);
                if (!verifyOTPResult.isError()) {
                    if (activity != null) {
                        String token = verifyOTPResult.getToken();
                        activity.getSupportFragmentManager().popBackStack();
                        UserProfileManager.getInstance().setUserSmsToken(verifyOTPResult.getToken());
                        activity.setSmsToken(verifyOTPResult.getToken());
                        activity.setPhoneNumber(phoneNumber);
                        activity.checkLogin("P", verifyOTPResult.getToken());
                    }
                }
            }
        }
    }

    /**
     * Registration has no password option; if getPhoneOtpType returns null, nothing starts.
     */
    private void phoneRegister() {
        PhoneOtpType type = getPhoneOtpType();

        if (type == PhoneOtpType.ACCOUNT_KIT) {
            phoneLoginByAccountKitToken();
        } else if (type == PhoneOtpType.FUGANG_OTP) {
            phoneRegisterByOtp();
        }
    }

    /**
     * Unlike the login path, missing params fall back to mode "F". Example: with no params loaded
     * the result is FUGANG_OTP, "A" gives ACCOUNT_KIT, and any other mode gives null.
     */
    private PhoneOtpType getPhoneOtpType() {
        String phoneOtpMode;
        GetParamData getParamData = GetRegisterParamsManager.getInstance().getParamsDao();

        if (getParamData != null && getParamData.getData() != null)
            phoneOtpMode = getParamData.getData().getPhoneOTPMode();
        else phoneOtpMode = "F";

        if (phoneOtpMode.equals("A")) {
            // If Server set to use accountkit, then use accountkit token
            return PhoneOtpType.ACCOUNT_KIT;
        }

        if (phoneOtpMode.equals("F")) {
            return PhoneOtpType.FUGANG_OTP;
        }
        return null;
    }

    /**
     * Uses the same OTP screen and request code as phoneLoginByOtp, so a completed registration
     * reaches the same result branch and ends in checkLogin.
     */
    private void phoneRegisterByOtp() {
        final Intent intent = new Intent(getActivity(), PhoneOtpActivity.class);
        intent.putExtra("PhoneNumberData", phoneNumberData);
        startActivityForResult(intent, OTP_REQUEST_CODE);
        activity.overridePendingTransition(R.anim.enter, R.anim.exit);
    }


    /**
     * Defaults to Toast.LENGTH_LONG.
     */
    private void toastMessage(String message) {
        toastMessage(message, Toast.LENGTH_LONG);
    }

    private void toastMessage(String message, int length) {
        // Uses the context from Contextor instead of the fragment's own context.
        Toast.makeText(Contextor.getInstance().getContext(), message, length).show();
    }


    @Override
    public void onCancelClick(int type) {

    }

    @Override
    public void onConfirmClick(int type) {

    }

    @Override
    public void onOKClick() {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Reads the host through getActivity() and casts it to MainActivity.
        activity = (MainActivity) getActivity();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clears the loading indicator on every resume, including a return from a screen started
        // by this fragment.
        loadingHeartAction(2);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Brings up the keyboard when the fragment starts, and onStop hides it again.
        ToolUtils.toggleKeyboard(activity);
    }

    @Override
    public void onStop() {
        super.onStop();
        ToolUtils.hideKeyboard(activity);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * A type of 1 is forwarded as 1 and any other value as 2; nothing happens while no activity is
     * attached.
     */
    private void loadingHeartAction(int type) {
        if (activity != null) {
            if (type == 1) {
                activity.loadingHeartAction(1);
            } else {
                activity.loadingHeartAction(2);
            }
        }
    }

    /**
     * Hides the keyboard first so it does not cover the dialog, then shows the dialog through the
     * child fragment manager under the tag "AlertDialog".
     */
    private void alertDialog(String title, String description) {
        ToolUtils.hideKeyboard(getActivity());
        ChangeInfoDialogFragment dialogFragment = new ChangeInfoDialogFragment.Builder()
                .setShowButton(false)
                .setTitleText(title)
                .setDescriptionText(description)
                .setType(0)
                .build();
        dialogFragment.show(getChildFragmentManager(), "AlertDialog");
    }

    private void init(Bundle savedInstanceState) {

    }

    private void onRestoreInstanceState(Bundle savedInstanceState) {

    }

    /**
     * The login methods chosen by getPhoneLoginType from the server params.
     */
    public enum PhoneLoginType {
        ACCOUNT_KIT,
        PASSWORD,
        FUGANG_OTP,
    }

    /**
     * The registration methods chosen by getPhoneOtpType; there is no password method.
     */
    public enum PhoneOtpType {
        ACCOUNT_KIT,
        FUGANG_OTP,
    }
}
