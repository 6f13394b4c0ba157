/*
 * Robolectric tests of the path from SplashActivity through the phone login to the feed: the OTP
 * screen, the password screen, the Account Kit mode and each sign-up step with what it refuses.
 * typePhone starts or reuses MainActivity, fills PhoneFragment and taps next; the screens it opens
 * for a result are taken with next() and their results handed back through receiveResult. Server
 * behaviour is switched per test by store params, and server.hold keeps a named call unanswered so
 * the test can act before the answer arrives. Outcomes are checked in the UI, in the store's
 * profile and in UserProfileManager.
 */
package com.ixvora.ixvora.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.Instrumentation;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.test.platform.app.InstrumentationRegistry;

import com.google.gson.JsonObject;
import com.hbb20.CountryCodePicker;
import com.ixvora.ixvora.AppTest;
import com.ixvora.ixvora.R;
import com.ixvora.ixvora.activity.MainActivity;
import com.ixvora.ixvora.activity.MainFeedActivity;
import com.ixvora.ixvora.activity.PhoneOtpActivity;
import com.ixvora.ixvora.activity.PhonePasswordActivity;
import com.ixvora.ixvora.activity.SplashActivity;
import com.ixvora.ixvora.fragment.PhoneFragment;
import com.ixvora.ixvora.fragment.dialog.DatePickerFragment;
import com.ixvora.ixvora.fragment.signup.SignUpBirthdateFragment;
import com.ixvora.ixvora.fragment.signup.SignUpGenderFragment;
import com.ixvora.ixvora.fragment.signup.SignUpLocationFragment;
import com.ixvora.ixvora.fragment.signup.SignUpNameFragment;
import com.ixvora.ixvora.fragment.signup.SignUpPasswordFragment;
import com.ixvora.ixvora.manager.singleton.UserProfileManager;
import com.facebook.accountkit.AccessToken;
import com.facebook.accountkit.AccountKitLoginResult;
import com.facebook.accountkit.ui.AccountKitActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

/** The phone login, the OTP and password screens and the sign-up steps. */
public class LoginJobsTest extends AppTest {

    /**
     * The international form the typed national numbers must map to; lastOtp is looked up by it.
     */
    static final String PHONE = "+66812345678";

    /**
     * Fails on a hidden view, since performClick works on hidden views too; then lets waitFor
     * process once.
     */
    static void click(View view) {
        assertTrue(view.isShown());
        view.performClick();
        waitFor(() -> true);
    }

    static <T extends Fragment> T shown(FragmentActivity activity, Class<T> type) {
        // Waits until contentContainer holds the wanted fragment type with its view created, so
        // in() can find child views.
        waitFor(() -> type.isInstance(activity.getSupportFragmentManager().findFragmentById(R.id.contentContainer))
                && activity.getSupportFragmentManager().findFragmentById(R.id.contentContainer).getView() != null);
        return type.cast(activity.getSupportFragmentManager().findFragmentById(R.id.contentContainer));
    }

    static View in(Fragment fragment, int id) {
        // requireView throws if the fragment has no view yet, which shown() guards against.
        return fragment.requireView().findViewById(id);
    }

    /** Starts the app and types a Thai number on the phone login; returns the login screen. */
    static MainActivity typePhone(String nationalNumber) {
        start(SplashActivity.class);
        // next() takes the MainActivity the splash started.
        return typePhone(next(MainActivity.class), nationalNumber);
    }

    static MainActivity typePhone(MainActivity main, String nationalNumber) {
        PhoneFragment phone = shown(main, PhoneFragment.class);
        ((CountryCodePicker) in(phone, R.id.countryCodePicker)).setCountryForNameCode("TH");
        ((EditText) in(phone, R.id.phoneEditText)).setText(nationalNumber);
        // Taps next through click(), which first asserts the button is shown.
        click(in(phone, R.id.nextButton));
        return main;
    }

    /** The OTP screen the login screen opened: the server's code is typed and its result handed back. */
    void enterOtp(MainActivity main, String code) {
        PhoneOtpActivity otp = next(PhoneOtpActivity.class);
        // The store makes the OTP on request, so the wait lets the request reach it first.
        waitFor(() -> server.store().lastOtp(PHONE) != null);
        ((EditText) otp.findViewById(R.id.otpView)).setText(code != null ? code : server.store().lastOtp(PHONE));
        click(otp.findViewById(R.id.continueButton));
        waitFor(otp::isFinishing);
        // Hands the OTP screen's result code and data to the login screen, which then goes on to
        // sign-up or the feed.
        shadowOf(main).receiveResult(otp.getIntent(), shadowOf(otp).getResultCode(), shadowOf(otp).getResultIntent());
    }

    void pickBirthDate(Fragment step, int yearsAgo) {
        click(in(step, R.id.birthDateTextViewHolder));
        // The date picker is a child fragment of the step, tagged DATE_PICKER.
        waitFor(() -> step.getChildFragmentManager().findFragmentByTag("DATE_PICKER") != null);
        DatePickerDialog dialog = (DatePickerDialog) ((DatePickerFragment) step.getChildFragmentManager().findFragmentByTag("DATE_PICKER")).getDialog();
        Calendar c = Calendar.getInstance();
        // Same month, one day earlier, yearsAgo years back: the member turned that age yesterday,
        // so 18 is just old enough.
        dialog.updateDate(c.get(Calendar.YEAR) - yearsAgo, c.get(Calendar.MONTH), c.get(Calendar.DATE) - 1);
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /** A new number is verified by OTP, goes through every sign-up step and lands on the feed. */
    @Test
    public void newNumberSignsUpStepByStepAndLandsOnTheFeed() {
        // Left before the number's check came back: its answer opens nothing.
        server.hold("checkDisplayName", true);
        MainActivity left = typePhone("081 234 5678");
        waitFor(() -> server.waiting("checkDisplayName"));
        // Back closes the login screen while the check is still held.
        left.onBackPressed();
        assertTrue(left.isFinishing());
        server.hold("checkDisplayName", false);
        // Waits until the screen's view is gone after the held answer is released; the late answer
        // must then have started no activity.
        waitFor(() -> left.findViewById(R.id.gifHeart) == null);
        assertNull(shadowOf(left).getNextStartedActivity());

        MainActivity main = typePhone("081 234 5678");
        enterOtp(main, null);

        SignUpNameFragment name = shown(main, SignUpNameFragment.class);
        ((EditText) in(name, R.id.nameEditText)).setText("  Ploy   Dee ");
        click(in(name, R.id.checkbox));
        click(in(name, R.id.continueButton));

        SignUpBirthdateFragment birth = shown(main, SignUpBirthdateFragment.class);
        pickBirthDate(birth, 25);
        click(in(birth, R.id.continueButton));

        SignUpGenderFragment gender = shown(main, SignUpGenderFragment.class);
        click(in(gender, R.id.femaleButton));
        click(in(gender, R.id.isLgbtButton));
        click(in(gender, R.id.continueButton));

        SignUpLocationFragment location = shown(main, SignUpLocationFragment.class);
        // Continue stays off until a country and a province are picked; the first entry of each
        // box is used.
        assertFalse(in(location, R.id.continueButton).isEnabled());
        click(((ViewGroup) in(location, R.id.boxCountry)).getChildAt(0));
        click(((ViewGroup) in(location, R.id.boxProvince)).getChildAt(0));
        click(in(location, R.id.continueButton));

        next(MainFeedActivity.class);
        int id = UserProfileManager.getInstance().getUserId();
        JsonObject profile = server.store().profileOf(id);
        assertEquals("Ploy Dee", profile.get("display_name").getAsString());
        // Female is stored as gender 2 and the LGBT button as is_lgbt 1.
        assertEquals(2, profile.get("gender_id").getAsInt());
        assertEquals(1, profile.get("is_lgbt").getAsInt());
        assertTrue(UserProfileManager.getInstance().isLogin());
    }

    /** An invalid number sends nothing; a registered one logs in after a wrong and a right OTP. */
    @Test
    public void registeredNumberLogsInByOtpAfterAWrongCode() {
        register(PHONE, "Somchai", 1, "19950101");
        // Four digits are too short: next stays disabled and no OTP screen starts.
        MainActivity main = typePhone("0812");
        PhoneFragment phone = shown(main, PhoneFragment.class);
        assertFalse(in(phone, R.id.nextButton).isEnabled());
        assertNull(shadowOf(main).getNextStartedActivity());

        ((EditText) in(phone, R.id.phoneEditText)).setText("0812345678");
        click(in(phone, R.id.nextButton));
        PhoneOtpActivity otp = next(PhoneOtpActivity.class);
        waitFor(() -> server.store().lastOtp(PHONE) != null);
        String right = server.store().lastOtp(PHONE);
        EditText code = otp.findViewById(R.id.otpView);
        // A wrong code that surely differs from the right one.
        code.setText(right.equals("000000") ? "111111" : "000000");
        click(otp.findViewById(R.id.continueButton));
        waitFor(() -> code.getError() != null);
        // The wrong code leaves the OTP screen open with error_otp_wrong on the field.
        assertEquals(otp.getString(R.string.error_otp_wrong), code.getError().toString());
        assertFalse(otp.isFinishing());

        code.setText(right);
        click(otp.findViewById(R.id.continueButton));
        waitFor(otp::isFinishing);
        shadowOf(main).receiveResult(otp.getIntent(), shadowOf(otp).getResultCode(), shadowOf(otp).getResultIntent());
        next(MainFeedActivity.class);
        assertEquals("Somchai", UserProfileManager.getInstance().getDao().getDisplayName());
    }

    /** With use_phone_password the registered number opens the password screen; a wrong password is refused. */
    @Test
    public void passwordLoginRefusesAWrongPasswordThenOpensTheFeed() {
        // Password mode: the registered number goes to the password screen instead of the OTP.
        server.store().setParam("use_phone_password", 1);
        JsonObject body = new JsonObject();
        body.addProperty("phone_number", PHONE);
        // Registration straight through the store, without the app: request an OTP, verify it for
        // a token in data, then register with that token and a password.
        server.store().handle("requestPhoneOtp", body, null);
        body.addProperty("otp", server.store().lastOtp(PHONE));
        JsonObject reg = new JsonObject();
        reg.addProperty("token", server.store().handle("verifyPhoneOtp", body, null).get("data").getAsString());
        reg.addProperty("display_name", "Somchai");
        reg.addProperty("gender_id", 1);
        reg.addProperty("birthdate", "19950101");
        reg.addProperty("password", "secret77");
        server.store().handle("register", reg, null);

        typePhone("0812345678");
        PhonePasswordActivity pw = next(PhonePasswordActivity.class);
        // The password screen shows the full number.
        assertTrue(screen(pw).contains(PHONE));
        EditText password = pw.findViewById(R.id.edtPassword);
        click(pw.findViewById(R.id.btnNext));
        // An empty password is refused on the screen with error_password_length.
        assertEquals(pw.getString(R.string.error_password_length), password.getError().toString());

        password.setText("wrong1");
        click(pw.findViewById(R.id.btnNext));
        // A wrong password of valid length reaches the server and is refused.
        waitFor(() -> screen(pw).contains("Wrong login or password."));

        // Dismisses the alert before the next try.
        click(pw.findViewById(R.id.INCalertOK));
        password.setText("secret77");
        click(pw.findViewById(R.id.btnNext));
        next(MainFeedActivity.class);
        // The login is recorded with type PW.
        assertEquals("PW", UserProfileManager.getInstance().getUserLoginType());
    }

    /** The phone login typed again and its Account Kit screen's result handed back: the token's, or the stand-in's cancelled (null). */
    static void accountKit(MainActivity main, String nationalNumber, String token) {
        typePhone(main, nationalNumber);
        // Only a token sets the kit's next result; with null none is set and the kit ends without
        // a login.
        if (token != null) AccountKitActivity.setNextLoginResult(new AccountKitLoginResult(new AccessToken(token, "id-" + token), null, false));
        AccountKitActivity kit = next(AccountKitActivity.class);
        // The kit finishes straight away, so its result can be taken at once.
        assertTrue(kit.isFinishing());
        shadowOf(main).receiveResult(kit.getIntent(), shadowOf(kit).getResultCode(), shadowOf(kit).getResultIntent());
        waitFor(() -> true);
    }

    /** Account Kit mode. Cancelled or a token Facebook doesn't vouch for leaves the phone login; a vouched one leads a new number to the sign-up and a registered one to the feed. */
    @Test
    public void accountKitLoginNeedsAVouchedToken() {
        // Mode A switches the phone login to Account Kit.
        server.store().setParam("phone_otp_mode", "A");
        register(PHONE, "Somchai", 1, "19950101");
        start(SplashActivity.class);
        MainActivity main = next(MainActivity.class);
        accountKit(main, "0812345678", null);
        // After a cancelled kit the phone login stays on screen.
        shown(main, PhoneFragment.class);

        // The refusal comes while the app is in the background.
        server.hold("login", true);
        accountKit(main, "0812345678", "ak-unvouched");
        waitFor(() -> server.waiting("login"));
        // Pausing and stopping by hand while login is held puts the app in the background when the
        // refusal arrives.
        Instrumentation host = InstrumentationRegistry.getInstrumentation();
        host.callActivityOnPause(main);
        host.callActivityOnStop(main);
        server.hold("login", false);
        // The expiry alert must still show although the answer came while stopped.
        waitFor(() -> screen(main).contains("The phone verification has expired."));
        host.callActivityOnStart(main);
        host.callActivityOnResume(main);
        click(main.findViewById(R.id.INCalertOK));
        // The unvouched token logs no one in.
        assertFalse(UserProfileManager.getInstance().isLogin());

        // A token vouched for a new number leads to the first sign-up step.
        server.store().vouchAccountKitToken("ak-new", "+66899999999");
        accountKit(main, "0899999999", "ak-new");
        shown(main, SignUpNameFragment.class);
        // Backs out of the sign-up before the last login.
        main.onBackPressed();

        server.store().vouchAccountKitToken("ak-somchai", PHONE);
        accountKit(main, "0812345678", "ak-somchai");
        next(MainFeedActivity.class);
        // The token vouched for the registered number loads that member's profile.
        assertEquals("Somchai", UserProfileManager.getInstance().getDao().getDisplayName());
    }

    /** The sign-up rules: empty, short and refused names; terms; age under 18 and over 70; no country; a short password (password mode). */
    @Test
    public void signUpStepsRefuseBadAnswers() {
        server.store().setParam("use_phone_password", 1);
        MainActivity main = typePhone("0812345678");
        enterOtp(main, null);

        SignUpNameFragment name = shown(main, SignUpNameFragment.class);
        EditText nameText = (EditText) in(name, R.id.nameEditText);
        // Continue is off until the terms box is ticked.
        assertFalse(in(name, R.id.continueButton).isEnabled());
        click(in(name, R.id.checkbox));
        // Each pair is an input and the name of the string resource it must produce, resolved at
        // run time with getIdentifier.
        String[][] refused = {{"   ", "error_display_name_empty"}, {"Ab", "error_display_name_length"},
                {"Ploy<3", "error_display_name_language"}, {"Ploy99", "error_display_name_number"}};
        for (String[] r : refused) {
            nameText.setText(r[0]);
            click(in(name, R.id.continueButton));
            int res = main.getResources().getIdentifier(r[1], "string", main.getPackageName());
            assertEquals(main.getString(res), nameText.getError().toString());
            // A refused name keeps the name step on screen.
            assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.contentContainer) instanceof SignUpNameFragment);
        }
        // Unticking the terms box turns continue off again; ticking it back restores it.
        click(in(name, R.id.checkbox));
        assertFalse(in(name, R.id.continueButton).isEnabled());
        click(in(name, R.id.checkbox));
        nameText.setText("Ploy");
        click(in(name, R.id.continueButton));

        SignUpBirthdateFragment birth = shown(main, SignUpBirthdateFragment.class);
        assertFalse(in(birth, R.id.continueButton).isEnabled());
        // Seventeen is under age; 72 is over the upper limit.
        pickBirthDate(birth, 17);
        click(in(birth, R.id.continueButton));
        assertEquals(main.getString(R.string.error_birth_date_age_lower), ShadowToast.getTextOfLatestToast());
        pickBirthDate(birth, 72);
        click(in(birth, R.id.continueButton));
        assertEquals(main.getString(R.string.error_birth_date_age_over), ShadowToast.getTextOfLatestToast());
        // Turned 18 yesterday: old enough, the gender step opens; back to the birth date.
        pickBirthDate(birth, 18);
        click(in(birth, R.id.continueButton));
        click(in(shown(main, SignUpGenderFragment.class), R.id.backButton));
        shown(main, SignUpBirthdateFragment.class);
        // Thirty is accepted and leads on to the gender step.
        pickBirthDate(birth, 30);
        click(in(birth, R.id.continueButton));

        SignUpGenderFragment gender = shown(main, SignUpGenderFragment.class);
        // Continue stays off until a gender is picked.
        assertFalse(in(gender, R.id.continueButton).isEnabled());
        click(in(gender, R.id.maleButton));
        click(in(gender, R.id.continueButton));

        SignUpLocationFragment location = shown(main, SignUpLocationFragment.class);
        // Continue without a country does nothing, and stays off after only a country.
        click(in(location, R.id.continueButton));
        assertFalse(in(location, R.id.continueButton).isEnabled());
        click(((ViewGroup) in(location, R.id.boxCountry)).getChildAt(0));
        assertFalse(in(location, R.id.continueButton).isEnabled());
        click(((ViewGroup) in(location, R.id.boxProvince)).getChildAt(0));
        click(in(location, R.id.continueButton));

        SignUpPasswordFragment password = shown(main, SignUpPasswordFragment.class);
        // The password step reuses the nameEditText id for its field.
        EditText passwordText = (EditText) in(password, R.id.nameEditText);
        // Five characters are refused with error_password_length, and no one is logged in.
        passwordText.setText("12345");
        click(in(password, R.id.continueButton));
        assertEquals(main.getString(R.string.error_password_length), passwordText.getError().toString());
        assertFalse(UserProfileManager.getInstance().isLogin());
        passwordText.setText("secret77");
        click(in(password, R.id.continueButton));
        next(MainFeedActivity.class);
        // The chosen password must now log in through the store directly.
        JsonObject login = new JsonObject();
        login.addProperty("login_type", "PW");
        login.addProperty("phone_number", PHONE);
        login.addProperty("password", "secret77");
        assertEquals(1, server.store().handle("login", login, null).get("res_code").getAsInt());
    }
}
