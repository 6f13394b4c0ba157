package com.ixvora.ixvora.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.facebook.accountkit.AccountKitLoginResult;
import com.facebook.accountkit.PhoneNumber;
import com.ixvora.ixvora.R;
import com.ixvora.ixvora.dao.GetDataItem;
import com.ixvora.ixvora.dao.get_user_profile.User;
import com.ixvora.ixvora.fragment.PhoneFragment;
import com.ixvora.ixvora.fragment.signup.SignUpBirthdateFragment;
import com.ixvora.ixvora.fragment.signup.SignUpGenderFragment;
import com.ixvora.ixvora.fragment.signup.SignUpIncomeFragment;
import com.ixvora.ixvora.fragment.signup.SignUpJobFragment;
import com.ixvora.ixvora.fragment.signup.SignUpListener;
import com.ixvora.ixvora.fragment.signup.SignUpLocationFragment;
import com.ixvora.ixvora.fragment.signup.SignUpNameFragment;
import com.ixvora.ixvora.fragment.signup.SignUpPasswordFragment;
import com.ixvora.ixvora.fragment.signup.SignUpShapeFragment;
import com.ixvora.ixvora.fragment.signup.SignUpSkinFragment;
import com.ixvora.ixvora.fragment.signup.SignUpUploadImageFragment;
import com.ixvora.ixvora.manager.ActivityCurrent;
import com.ixvora.ixvora.manager.HttpManager;
import com.ixvora.ixvora.manager.MyCallBack;
import com.ixvora.ixvora.manager.jsonPost.PostRegister;
import com.ixvora.ixvora.manager.jsonPost.PostUpdateProfile;
import com.ixvora.ixvora.manager.singleton.UserProfileManager;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import retrofit2.Call;
import retrofit2.Response;

/**
 * The login and registration screen. It starts on the phone login (PhoneFragment). Once the phone
 * is proven (OTP or Account Kit token), checkLogin logs the member in and opens the feed; a phone
 * the server does not know yet goes through the sign-up steps, which this activity hosts as their
 * SignUpListener, and the registration then opens the feed.
 */
public class MainActivity extends BaseActivity implements SignUpListener, SignUpUploadImageFragment.SignUpUploadImageListener, FragmentManager.OnBackStackChangedListener {

    private static final String TAG_PHONE = "PhoneFragment";
    private static final String KEY_REGISTER_DAO = "registerDao";
    private static final String KEY_SMS_TOKEN = "smsToken";
    private static final String KEY_PHONE_NUMBER = "phoneNumber";

    /**
     * The login answer for a proven phone number that has no account yet.
     */
    private static final int RES_CODE_NOT_REGISTERED = 3;

    private AccountKitLoginResult accountKitLoginResult;
    private String currentFBAKAccountId;
    private String smsToken;
    /**
     * The proven phone in the form the server keys accounts by, e.g. "+66812345678".
     */
    private String phoneNumberText;

    /**
     * Set while a sign-up is under way; it holds the phone and token the registration sends.
     */
    private PostRegister registerDao;

    /**
     * True from checkLogin until its answer. PhoneFragment pops itself just before calling
     * checkLogin, so the emptied back stack must not close the screen then.
     */
    private boolean isCheckingLogin = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        initInstances();

        if (savedInstanceState != null) {
            registerDao = savedInstanceState.getParcelable(KEY_REGISTER_DAO);
            smsToken = savedInstanceState.getString(KEY_SMS_TOKEN);
            phoneNumberText = savedInstanceState.getString(KEY_PHONE_NUMBER);
        } else {
            showPhoneLogin();
        }
    }

    @Override
    protected void initInstances() {
        super.initInstances();
        getSupportFragmentManager().addOnBackStackChangedListener(this);
    }

    private void showPhoneLogin() {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.contentContainer, PhoneFragment.newInstance(true), TAG_PHONE)
                .addToBackStack(TAG_PHONE)
                .commitAllowingStateLoss();
    }

    /**
     * Each step replaces the one before and stays on the back stack, so back (and
     * gotoPreviousFragment) returns to it.
     */
    private void showStep(Fragment fragment) {
        getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.left_to_right, R.anim.right_to_left)
                .replace(R.id.contentContainer, fragment, fragment.getClass().getSimpleName())
                .addToBackStack(fragment.getClass().getSimpleName())
                .commitAllowingStateLoss();
    }

    /**
     * An empty back stack means the phone login or the first sign-up step was left: leaving the
     * sign-up goes back to the phone login, leaving the phone login closes the screen.
     */
    @Override
    public void onBackStackChanged() {
        if (isCheckingLogin) return;
        if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
            if (registerDao != null) {
                registerDao = null;
                showPhoneLogin();
            } else {
                finish();
            }
        }
    }

    // ---------------------------------------------------------------------------------------------
    // Called by PhoneFragment
    // ---------------------------------------------------------------------------------------------

    public void setAccountKitLoginResult(AccountKitLoginResult accountKitLoginResult) {
        this.accountKitLoginResult = accountKitLoginResult;
    }

    /**
     * The Account Kit account is the one its access token was issued to.
     */
    public void setCurrentFBAKAccount() {
        if (accountKitLoginResult != null && accountKitLoginResult.getAccessToken() != null) {
            currentFBAKAccountId = accountKitLoginResult.getAccessToken().getAccountId();
        }
    }

    public void setSmsToken(String smsToken) {
        this.smsToken = smsToken;
    }

    public void setPhoneNumber(PhoneNumber phoneNumber) {
        this.phoneNumberText = phoneNumber != null ? phoneNumber.toString() : null;
    }

    /**
     * loginType "P" logs in with the token that proves the phone (the OTP's sms token or the
     * Account Kit token). A known member is logged in and lands on the feed; an unknown phone
     * starts the sign-up with that token.
     */
    public void checkLogin(final String loginType, final String token) {
        isCheckingLogin = true;
        loadingHeartAction(1);

        final String phone = phoneNumberText != null ? phoneNumberText : "";
        Map<String, Object> body = new HashMap<>();
        body.put("login_type", loginType);
        body.put("token", token);
        if (!phone.isEmpty()) {
            body.put("phone_number", phone);
        }
        if (currentFBAKAccountId != null) {
            body.put("account_kit_id", currentFBAKAccountId);
        }
        body.put("language", Locale.getDefault().getLanguage());

        HttpManager.getInstance().getService().login(body).enqueue(new MyCallBack<GetDataItem<User>>() {
            @Override
            public void onResponse(Call<GetDataItem<User>> call, Response<GetDataItem<User>> response) {
                GetDataItem<User> result = response.body();
                if (response.isSuccessful() && result != null && result.getResCode() != null
                        && result.getResCode() == RES_CODE_NOT_REGISTERED) {
                    loadingHeartAction(2);
                    isCheckingLogin = false;
                    startSignUp(loginType, token, phone);
                } else {
                    super.onResponse(call, response);
                }
            }

            @Override
            public void onSuccess(GetDataItem<User> result) {
                loadingHeartAction(2);
                isCheckingLogin = false;
                UserProfileManager.getInstance().saveLogin(loginType, token, phone, result.getData());
                openMainFeed();
            }

            @Override
            public void onResponseUnSuccess(String message) {
                loadingHeartAction(2);
                loginFailed(message);
            }

            @Override
            public void onFailed(String message) {
                loadingHeartAction(2);
                loginFailed(getString(R.string.error_internet_connection));
            }
        });
    }

    /**
     * The phone login comes back so the member can try again.
     */
    private void loginFailed(String message) {
        isCheckingLogin = false;
        if (getSupportFragmentManager().findFragmentByTag(TAG_PHONE) == null) {
            showPhoneLogin();
        }
        alertAction(2, getString(R.string.alert_server_error_title), message, getString(R.string.button_ok), "", "", 1, 0);
    }

    private void startSignUp(String loginType, String token, String phone) {
        registerDao = new PostRegister();
        registerDao.setLoginType(loginType);
        registerDao.setSmsToken(token);
        registerDao.setPhoneNumber(phone);
        registerDao.setLanguage(Locale.getDefault().getLanguage());
        showStep(SignUpNameFragment.Companion.newInstance(registerDao));
    }

    private void openMainFeed() {
        Intent intent = new Intent(this, MainFeedActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    // ---------------------------------------------------------------------------------------------
    // SignUpListener: registration steps
    // ---------------------------------------------------------------------------------------------

    @Override
    public void gotoSignUpBirthDateFragment(PostRegister registerDao) {
        this.registerDao = registerDao;
        showStep(SignUpBirthdateFragment.Companion.newInstance(registerDao));
    }

    @Override
    public void gotoSignUpGenderFragment(PostRegister registerDao) {
        this.registerDao = registerDao;
        showStep(SignUpGenderFragment.Companion.newInstance(registerDao));
    }

    @Override
    public void gotoSignUpLocationFragment(PostRegister registerDao) {
        this.registerDao = registerDao;
        showStep(SignUpLocationFragment.Companion.newInstance(registerDao));
    }

    @Override
    public void gotoSignUpPasswordFragment(PostRegister registerDao) {
        this.registerDao = registerDao;
        showStep(SignUpPasswordFragment.Companion.newInstance(registerDao));
    }

    @Override
    public void gotoPreviousFragment() {
        getSupportFragmentManager().popBackStack();
    }

    /**
     * Sends the collected answers with the phone token. On success the new member's login is
     * saved and the feed opens; exactly one of the two callbacks runs.
     */
    @Override
    public void register(final PostRegister registerDao, final Function0<Unit> onSuccess, final Function0<Unit> onFailed) {
        this.registerDao = registerDao;
        loadingHeartAction(1);
        HttpManager.getInstance().getService().register(registerDao).enqueue(new MyCallBack<GetDataItem<User>>() {
            @Override
            public void onSuccess(GetDataItem<User> result) {
                loadingHeartAction(2);
                UserProfileManager.getInstance().saveLogin(registerDao.getLoginType(), registerDao.getSmsToken(), registerDao.getPhoneNumber(), result.getData());
                onSuccess.invoke();
                MainActivity.this.registerDao = null;
                openMainFeed();
            }

            @Override
            public void onResponseUnSuccess(String message) {
                loadingHeartAction(2);
                onFailed.invoke();
                alertAction(2, getString(R.string.alert_server_error_title), message, getString(R.string.button_ok), "", "", 1, 0);
            }

            @Override
            public void onFailed(String message) {
                loadingHeartAction(2);
                onFailed.invoke();
                alertAction(2, getString(R.string.alert_server_error_title), getString(R.string.error_internet_connection), getString(R.string.button_ok), "", "", 1, 0);
            }
        });
    }

    // ---------------------------------------------------------------------------------------------
    // SignUpListener: profile-completion steps
    // ---------------------------------------------------------------------------------------------

    @Override
    public void gotoSignUpJobFragment(PostUpdateProfile updateProfileDao) {
        showStep(SignUpJobFragment.Companion.newInstance(updateProfileDao));
    }

    @Override
    public void gotoSignUpIncomeFragment(PostUpdateProfile updateProfileDao) {
        showStep(SignUpIncomeFragment.Companion.newInstance(updateProfileDao));
    }

    @Override
    public void gotoSignUpShapeFragment(PostUpdateProfile updateProfileDao) {
        showStep(SignUpShapeFragment.Companion.newInstance(updateProfileDao));
    }

    @Override
    public void gotoSignUpSkinFragment(PostUpdateProfile updateProfileDao) {
        showStep(SignUpSkinFragment.Companion.newInstance(updateProfileDao));
    }

    @Override
    public void gotoSignUpUploadImageFragment() {
        showStep(SignUpUploadImageFragment.Companion.newInstance());
    }

    /**
     * The photo step ends the profile completion; the member goes on to the feed.
     */
    @Override
    public void onSignUpFinished() {
        openMainFeed();
    }

    /**
     * Saves the completion answers of a logged-in member; the returned profile replaces the
     * cached one.
     */
    @Override
    public void updateUserProfile(final PostUpdateProfile updateProfileDao, final Function0<Unit> onSuccess, final Function0<Unit> onFailed) {
        loadingHeartAction(1);
        HttpManager.getInstance().getService().updateProfile(updateProfileDao).enqueue(new MyCallBack<GetDataItem<User>>() {
            @Override
            public void onSuccess(GetDataItem<User> result) {
                loadingHeartAction(2);
                UserProfileManager.getInstance().setDao(result.getData());
                onSuccess.invoke();
            }

            @Override
            public void onUpdateLogin() {
                loadingHeartAction(2);
                updateUserProfile(updateProfileDao, onSuccess, onFailed);
            }

            @Override
            public void onResponseUnSuccess(String message) {
                loadingHeartAction(2);
                onFailed.invoke();
            }

            @Override
            public void onFailed(String message) {
                loadingHeartAction(2);
                onFailed.invoke();
            }
        });
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(KEY_REGISTER_DAO, registerDao);
        outState.putString(KEY_SMS_TOKEN, smsToken);
        outState.putString(KEY_PHONE_NUMBER, phoneNumberText);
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

    @Override
    protected void onDestroy() {
        getSupportFragmentManager().removeOnBackStackChangedListener(this);
        super.onDestroy();
    }
}
