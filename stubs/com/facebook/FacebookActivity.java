// Stand-in for the Facebook SDK's FacebookActivity (the sign-in and share screen): it shows nothing and finishes at once, cancelled unless a test's own call set a result (LoginManager.setNextLoginResult, ShareDialog.setNextShareResult).
package com.facebook;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.facebook.login.LoginManager;
import com.facebook.share.widget.ShareDialog;

public class FacebookActivity extends Activity {

    public static final String EXTRA_ACTION = "com.facebook.FacebookActivity.action";
    public static final String ACTION_LOGIN = "login";
    public static final String ACTION_SHARE = "share";
    /** What the app asked for: the read permissions of a sign-in, the link of a share. */
    public static final String EXTRA_PERMISSIONS = "com.facebook.FacebookActivity.permissions";
    public static final String EXTRA_CONTENT_URL = "com.facebook.FacebookActivity.contentUrl";
    public static final String EXTRA_ACCESS_TOKEN = "com.facebook.FacebookActivity.accessToken";
    public static final String EXTRA_POST_ID = "com.facebook.FacebookActivity.postId";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String action = getIntent().getStringExtra(EXTRA_ACTION);
        Intent result = new Intent();
        int resultCode = RESULT_CANCELED;
        if (ACTION_LOGIN.equals(action)) {
            AccessToken token = LoginManager.takeNextLoginResult();
            if (token != null) {
                result.putExtra(EXTRA_ACCESS_TOKEN, token);
                resultCode = RESULT_OK;
            }
        } else if (ACTION_SHARE.equals(action)) {
            String postId = ShareDialog.takeNextShareResult();
            if (postId != null) {
                result.putExtra(EXTRA_POST_ID, postId);
                resultCode = RESULT_OK;
            }
        }
        setResult(resultCode, result);
        finish();
    }
}
