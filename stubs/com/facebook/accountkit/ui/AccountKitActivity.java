// Stand-in for Facebook Account Kit's AccountKitActivity (the discontinued sign-in screen): it shows nothing and finishes at once with a cancelled AccountKitLoginResult, unless a test's own call (setNextLoginResult) set one.
package com.facebook.accountkit.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.facebook.accountkit.AccountKitLoginResult;

public class AccountKitActivity extends Activity {

    public static final String ACCOUNT_KIT_ACTIVITY_CONFIGURATION = "AccountKitActivity.accountKitConfiguration";

    private static AccountKitLoginResult nextLoginResult;

    /** A test's own call: the next Account Kit screen returns this result instead of a cancelled one. */
    public static void setNextLoginResult(AccountKitLoginResult result) {
        nextLoginResult = result;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AccountKitLoginResult result = nextLoginResult;
        nextLoginResult = null;
        if (result == null) {
            result = new AccountKitLoginResult(null, null, true);
        }
        boolean succeeded = result.getError() == null && !result.wasCancelled();
        setResult(succeeded ? RESULT_OK : RESULT_CANCELED,
                new Intent().putExtra(AccountKitLoginResult.RESULT_KEY, result));
        finish();
    }

    public enum ResponseType {
        CODE,
        TOKEN
    }
}
