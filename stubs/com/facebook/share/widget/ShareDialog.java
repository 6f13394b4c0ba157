// Stand-in for the Facebook SDK's ShareDialog: starts the (stand-in) Facebook share screen for a result, which reports onCancel unless a test's own call (setNextShareResult) set a post id.
package com.facebook.share.widget;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.facebook.CallbackManager;
import com.facebook.FacebookActivity;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.internal.CallbackManagerImpl;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareContent;
import com.facebook.share.model.ShareLinkContent;

public class ShareDialog {

    private static String nextShareResult;

    public ShareDialog(Fragment fragment) {
        // The app shares through the static show(Fragment, ShareContent); this instance only
        // registers the share callback.
    }

    /** A test's own call: the next share screen completes with this post id instead of being cancelled. */
    public static void setNextShareResult(String postId) {
        nextShareResult = postId;
    }

    /** Used by the share screen: the post id a test set for it (once), or null for a cancelled share. */
    public static String takeNextShareResult() {
        String postId = nextShareResult;
        nextShareResult = null;
        return postId;
    }

    /** Link content can always be shown: the SDK falls back to its web dialog. */
    public static boolean canShow(Class<? extends ShareContent> contentType) {
        return ShareLinkContent.class.isAssignableFrom(contentType);
    }

    public static void show(Fragment fragment, ShareContent content) {
        Intent intent = new Intent(fragment.requireContext(), FacebookActivity.class);
        intent.putExtra(FacebookActivity.EXTRA_ACTION, FacebookActivity.ACTION_SHARE);
        intent.putExtra(FacebookActivity.EXTRA_CONTENT_URL, String.valueOf(content.getContentUrl()));
        fragment.startActivityForResult(intent, CallbackManagerImpl.RequestCodeOffset.Share.toRequestCode());
    }

    public void registerCallback(CallbackManager callbackManager, final FacebookCallback<Sharer.Result> callback) {
        ((CallbackManagerImpl) callbackManager).registerCallback(
                CallbackManagerImpl.RequestCodeOffset.Share.toRequestCode(),
                new CallbackManagerImpl.Callback() {
                    @Override
                    public boolean onActivityResult(int resultCode, Intent data) {
                        if (resultCode == Activity.RESULT_OK) {
                            String postId = data == null ? null : data.getStringExtra(FacebookActivity.EXTRA_POST_ID);
                            if (postId == null) {
                                callback.onError(new FacebookException("The Facebook share returned no post id."));
                            } else {
                                callback.onSuccess(new Sharer.Result(postId));
                            }
                        } else {
                            callback.onCancel();
                        }
                        return true;
                    }
                });
    }
}
