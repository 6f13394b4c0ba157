// Stand-in for the Facebook SDK's LoginManager: starts the (stand-in) Facebook sign-in screen for a result, which reports onCancel unless a test's own call (setNextLoginResult) set a token.
package com.facebook.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookActivity;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.internal.CallbackManagerImpl;

import java.util.ArrayList;
import java.util.Collection;

public class LoginManager {

    private static LoginManager instance;
    private static AccessToken nextLoginResult;

    public static LoginManager getInstance() {
        if (instance == null) {
            instance = new LoginManager();
        }
        return instance;
    }

    /** A test's own call: the next sign-in screen succeeds with this token instead of being cancelled. */
    public static void setNextLoginResult(AccessToken token) {
        nextLoginResult = token;
    }

    /** Used by the sign-in screen: the token a test set for it (once), or null for a cancelled sign-in. */
    public static AccessToken takeNextLoginResult() {
        AccessToken token = nextLoginResult;
        nextLoginResult = null;
        return token;
    }

    /**
     * Any CallbackManager that is not a CallbackManagerImpl fails here with a ClassCastException;
     * the SDK checks the type first and throws a FacebookException instead.
     */
    public void registerCallback(CallbackManager callbackManager, final FacebookCallback<LoginResult> callback) {
        ((CallbackManagerImpl) callbackManager).registerCallback(
                CallbackManagerImpl.RequestCodeOffset.Login.toRequestCode(),
                new CallbackManagerImpl.Callback() {
                    @Override
                    public boolean onActivityResult(int resultCode, Intent data) {
                        if (resultCode == Activity.RESULT_OK) {
                            AccessToken token = data == null ? null
                                    : (AccessToken) data.getParcelableExtra(FacebookActivity.EXTRA_ACCESS_TOKEN);
                            if (token == null) {
                                callback.onError(new FacebookException("The Facebook sign-in returned no access token."));
                            } else {
                                AccessToken.setCurrentAccessToken(token);
                                // This LoginResult carries only the token, while the SDK's also
                                // carries the recently granted and denied permissions.
                                callback.onSuccess(new LoginResult(token));
                            }
                        } else {
                            callback.onCancel();
                        }
                        return true;
                    }
                });
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        activity.startActivityForResult(loginIntent(activity, permissions),
                CallbackManagerImpl.RequestCodeOffset.Login.toRequestCode());
    }

    public void logInWithReadPermissions(Fragment fragment, Collection<String> permissions) {
        fragment.startActivityForResult(loginIntent(fragment.requireContext(), permissions),
                CallbackManagerImpl.RequestCodeOffset.Login.toRequestCode());
    }

    private Intent loginIntent(Context context, Collection<String> permissions) {
        Intent intent = new Intent(context, FacebookActivity.class);
        intent.putExtra(FacebookActivity.EXTRA_ACTION, FacebookActivity.ACTION_LOGIN);
        intent.putStringArrayListExtra(FacebookActivity.EXTRA_PERMISSIONS, new ArrayList<>(permissions));
        return intent;
    }
}
