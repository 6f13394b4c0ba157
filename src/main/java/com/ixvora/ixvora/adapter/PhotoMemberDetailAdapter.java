/*
 * Builds each page by inflating a fresh photo layout and adding its root view to the container;
 * that same root is returned as the page key, which isViewFromObject matches by identity and
 * destroyItem removes. The image source is chosen per page: the large URL, else the small one,
 * else a bundled placeholder drawable. The click handler reads the listener field at tap time, so
 * a listener set after pages exist still receives taps.
 */
package com.ixvora.ixvora.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.viewpager.widget.PagerAdapter;

import com.ixvora.ixvora.R;
import com.ixvora.ixvora.dao.get_search_member.Photo;
import com.ixvora.ixvora.databinding.LayoutPhotoMemberDetailBinding;
import com.ixvora.ixvora.util.ImageUtils;

import java.util.List;

/**
 * The photo pager at the top of a profile, one large photo per page in the list's order. A tap
 * on a photo is reported with its page and image view (the shared element of the full-screen
 * viewer); without a listener the pages only show.
 */
public class PhotoMemberDetailAdapter extends PagerAdapter {

    private final List<Photo> photoList;
    private PhotoMemberDetailListener listener;

    public interface PhotoMemberDetailListener {
        void onMemberPhotoClick(int position, ImageView photoImageView);
    }

    public PhotoMemberDetailAdapter(List<Photo> photoList) {
        this.photoList = photoList;
    }

    public void setListener(PhotoMemberDetailListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        // An adapter built with a null list shows no pages instead of failing.
        return photoList == null ? 0 : photoList.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {
        // Not attached here because the root is added to the container below; attaching in both
        // places would give the view a parent twice.
        final LayoutPhotoMemberDetailBinding binding = LayoutPhotoMemberDetailBinding.inflate(LayoutInflater.from(container.getContext()), container, false);
        Photo photo = photoList.get(position);
        String url = photo.getUrl_large();
        // An empty URL counts as missing, so a large URL of "" with a small URL of "a.jpg" loads
        // "a.jpg".
        if (url == null || url.isEmpty()) {
            url = photo.getUrl_small();
        }
        if (url == null || url.isEmpty()) {
            binding.ivImg.setImageResource(R.drawable.placeholder_photo_large);
        } else {
            ImageUtils.loadImage(container.getContext(), binding.ivImg, url, R.drawable.placeholder_photo_large);
        }
        binding.ivImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The transition name is set just before the callback, so the view handed to
                    // the listener carries the shared-element name when it is reported.
                    ViewCompat.setTransitionName(binding.ivImg, "sharedImageView");
                    listener.onMemberPhotoClick(position, binding.ivImg);
                }
            }
        });
        container.addView(binding.getRoot());
        return binding.getRoot();
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The object is the root view that instantiateItem added and returned for this page.
        container.removeView((View) object);
    }
}
