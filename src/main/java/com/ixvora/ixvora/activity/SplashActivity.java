package com.ixvora.ixvora.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import com.ixvora.ixvora.R;
import com.ixvora.ixvora.manager.MyPreferencesManager;
import com.ixvora.ixvora.manager.singleton.AutoLogin;
import com.ixvora.ixvora.manager.singleton.GetRegisterParamsManager;
import com.ixvora.ixvora.manager.singleton.UserProfileManager;

import java.util.Locale;

/**
 * The launcher. It records the device language, loads the register params every screen reads,
 * and then opens the phone login (MainActivity) when no login is saved, or reloads the saved
 * member's profile and opens the feed (MainFeedActivity). It shows only the window background
 * of the theme; a failed load offers a retry, and the server's maintenance answer shows the
 * maintenance lock (BaseActivity).
 */
public class SplashActivity extends BaseActivity {

    private AlertDialog retryDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The top-100 blur list that MyPreferencesManager.isBlur reads is written by
        // setFirstLauncher, so it is written once on the first start.
        if (MyPreferencesManager.getInstance().isFirstLauncher()) {
            MyPreferencesManager.getInstance().setFirstLauncher(false);
        }

        // BaseActivity restarts here when the device language no longer matches this value, so it
        // is stored before the params are loaded in that language.
        MyPreferencesManager.getInstance().setLanguage(Locale.getDefault().getLanguage());

        loadRegisterParams();
    }

    /**
     * Back in front under the maintenance lock, the params are asked again: once the server is
     * back the start goes on and the lock goes with this screen.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        if (getSupportFragmentManager().findFragmentByTag("MaintenanceModeDialogFragment") != null) {
            loadRegisterParams();
        }
    }

    private void loadRegisterParams() {
        GetRegisterParamsManager.getInstance().getRegisterParams(new Runnable() {
            @Override
            public void run() {
                if (UserProfileManager.getInstance().isLogin()) {
                    loadUserProfile();
                } else {
                    openLogin();
                }
            }
        }, new Runnable() {
            @Override
            public void run() {
                showRetryDialog();
            }
        });
    }

    /**
     * The saved login is used to fetch the member's current profile; the feed opens once it is
     * there.
     */
    private void loadUserProfile() {
        AutoLogin.getInstance().getUserProfile(new Runnable() {
            @Override
            public void run() {
                openMainFeed();
            }
        }, new Runnable() {
            @Override
            public void run() {
                // The login may have been cleared while the profile was reloaded (an account that
                // no longer exists); then the phone login opens instead of a retry.
                if (UserProfileManager.getInstance().isLogin()) {
                    showRetryDialog();
                } else {
                    openLogin();
                }
            }
        });
    }

    private void openLogin() {
        if (isFinishing()) return;
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    private void openMainFeed() {
        if (isFinishing()) return;
        startActivity(new Intent(this, MainFeedActivity.class));
        finish();
    }

    private void showRetryDialog() {
        if (isFinishing()) return;
        if (retryDialog != null && retryDialog.isShowing()) return;

        retryDialog = new AlertDialog.Builder(this)
                .setTitle(R.string.alert_server_error_title)
                .setMessage(R.string.error_internet_connection)
                .setCancelable(false)
                .setPositiveButton(R.string.button_retry, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        loadRegisterParams();
                    }
                })
                .setNegativeButton(R.string.button_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                })
                .create();
        retryDialog.show();
    }

    @Override
    protected void onDestroy() {
        if (retryDialog != null && retryDialog.isShowing()) {
            retryDialog.dismiss();
        }
        super.onDestroy();
    }
}
