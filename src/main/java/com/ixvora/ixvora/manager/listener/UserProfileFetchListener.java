package com.ixvora.ixvora.manager.listener;

/**
 * Result of a profile update sent through ProfileManager.
 */
public interface UserProfileFetchListener {
    void onSuccess();

    void onUpdateLogin();

    void onFailed(String message);
}
