package com.ixvora.ixvora.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.ixvora.ixvora.R;
import com.ixvora.ixvora.activity.ChatDetailActivity;
import com.ixvora.ixvora.util.ImageUtils;

/**
 * Full-screen viewer for a photo sent in a chat. It shares ChatDetailActivity's container with the
 * chat and is shown or hidden by the activity. setPhoto can come right after the fragment was
 * added, before its view exists, so the URL is kept and loaded once the view is there. The close
 * control and a tap on the photo hand back to the activity, which shows the chat again.
 */
public class ChatPhotoFragment extends Fragment {

    private static final String KEY_PHOTO_URL = "photo_url";

    private String photoUrl;
    private ImageView photoImageView;

    public static ChatPhotoFragment newInstance() {
        return new ChatPhotoFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null && photoUrl == null) {
            photoUrl = savedInstanceState.getString(KEY_PHOTO_URL);
        }
    }

    /**
     * There is no layout for this screen: a black frame holds the photo, fitted to the screen, and
     * a close button in the top corner.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        root.setBackgroundColor(Color.BLACK);
        root.setClickable(true);

        photoImageView = new ImageView(inflater.getContext());
        photoImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        root.addView(photoImageView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        int closeSize = dpToPx(48);
        int closeMargin = dpToPx(8);
        ImageView closeButton = new ImageView(inflater.getContext());
        closeButton.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        closeButton.setScaleType(ImageView.ScaleType.CENTER);
        FrameLayout.LayoutParams closeParams = new FrameLayout.LayoutParams(closeSize, closeSize, Gravity.TOP | Gravity.START);
        closeParams.setMargins(closeMargin, closeMargin, closeMargin, closeMargin);
        root.addView(closeButton, closeParams);

        closeButton.setOnClickListener(closeClickListener);
        photoImageView.setOnClickListener(closeClickListener);
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadPhoto();
    }

    public void setPhoto(String photoUrl) {
        this.photoUrl = photoUrl;
        loadPhoto();
    }

    private void loadPhoto() {
        if (photoImageView == null || getContext() == null || photoUrl == null) {
            return;
        }
        if (photoUrl.isEmpty()) {
            photoImageView.setImageResource(R.drawable.placeholder_photo_large);
        } else {
            ImageUtils.loadImage(getContext(), photoImageView, photoUrl, R.drawable.placeholder_photo_large);
        }
    }

    private final View.OnClickListener closeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (getActivity() instanceof ChatDetailActivity) {
                ((ChatDetailActivity) getActivity()).onCloseChatPhotoClick();
            }
        }
    };

    private int dpToPx(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(KEY_PHOTO_URL, photoUrl);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        photoImageView = null;
    }
}
