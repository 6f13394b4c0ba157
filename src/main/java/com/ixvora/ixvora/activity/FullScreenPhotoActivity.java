/*
 * Shows a list of Photo objects full screen in a ViewPager built in code rather than from a
 * layout. createIntent packs the photos, the start index and a shared-element name into the
 * intent. onCreate reads them back, prefers a saved page index after recreation, and holds the
 * enter transition until the pager is set up. The inner adapter builds each page from the photo
 * binding and loads the large image, falling back to the small one.
 */
package com.ixvora.ixvora.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ixvora.ixvora.R;
import com.ixvora.ixvora.dao.get_search_member.Photo;
import com.ixvora.ixvora.databinding.LayoutPhotoMemberBinding;
import com.ixvora.ixvora.manager.ActivityCurrent;
import com.ixvora.ixvora.util.ImageUtils;

import java.util.ArrayList;

/**
 * A member's photos full screen, one per page, opening at the tapped one. The page that opens
 * carries the shared-element name the caller animates from; a tap on a photo closes the viewer
 * with the reverse animation.
 */
public class FullScreenPhotoActivity extends AppCompatActivity {

    private static final String KEY_PHOTOS = "photos";
    private static final String KEY_POSITION = "position";
    private static final String KEY_TRANSITION_NAME = "transitionName";

    private ArrayList<Photo> photos;
    private int startPosition;
    private String transitionName;
    private ViewPager viewPager;

    /**
     * Callers start the viewer with this intent. position indexes into photos, and transitionName
     * must match the name on the tapped view in the calling screen for the shared-element
     * animation to pair the two views.
     */
    public static Intent createIntent(Context context, ArrayList<Photo> photos, int position, String transitionName) {
        Intent intent = new Intent(context, FullScreenPhotoActivity.class);
        intent.putParcelableArrayListExtra(KEY_PHOTOS, photos);
        intent.putExtra(KEY_POSITION, position);
        intent.putExtra(KEY_TRANSITION_NAME, transitionName);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        photos = getIntent().getParcelableArrayListExtra(KEY_PHOTOS);
        // A missing list becomes empty rather than null, so getCount and the bounds check below
        // can read its size without a null test; the pager then shows no pages.
        if (photos == null) {
            photos = new ArrayList<>();
        }
        startPosition = getIntent().getIntExtra(KEY_POSITION, 0);
        transitionName = getIntent().getStringExtra(KEY_TRANSITION_NAME);
        // After recreation the page the user had swiped to wins over the intent's index. Since
        // startPosition also picks the page that gets the transition name, that restored page
        // carries it.
        if (savedInstanceState != null) {
            startPosition = savedInstanceState.getInt(KEY_POSITION, startPosition);
        }

        // The enter animation waits until the page with the shared element exists.
        supportPostponeEnterTransition();

        viewPager = new ViewPager(this);
        // View state is saved and restored only for views with an id, and generateViewId gives one
        // that no layout uses.
        viewPager.setId(View.generateViewId());
        viewPager.setBackgroundColor(ContextCompat.getColor(this, android.R.color.black));
        viewPager.setAdapter(new FullScreenPhotoAdapter());
        setContentView(viewPager);

        // An index outside the list, say 5 with three photos, is ignored and the pager stays on
        // page 0; no page then matches startPosition, so none gets the transition name.
        if (startPosition >= 0 && startPosition < photos.size()) {
            viewPager.setCurrentItem(startPosition, false);
        }
        // Posting to the pager runs the start on a later turn of the main thread than setAdapter
        // and setContentView.
        viewPager.post(new Runnable() {
            @Override
            public void run() {
                supportStartPostponedEnterTransition();
            }
        });
    }

    private class FullScreenPhotoAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return photos.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            LayoutPhotoMemberBinding binding = LayoutPhotoMemberBinding.inflate(LayoutInflater.from(container.getContext()), container, false);
            ImageView imageView = binding.getRoot();
            // FIT_CENTER shows the whole photo on the black pager background instead of cropping
            // it.
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);

            Photo photo = photos.get(position);
            String url = photo.getUrl_large();
            // A large URL that is null or empty falls back to the small one. If both are missing,
            // the placeholder is shown instead of a load with no address.
            if (url == null || url.isEmpty()) {
                url = photo.getUrl_small();
            }
            if (url != null && !url.isEmpty()) {
                ImageUtils.loadImage(FullScreenPhotoActivity.this, imageView, url, R.drawable.placeholder_big);
            } else {
                ImageUtils.loadPlaceHolderImage(FullScreenPhotoActivity.this, imageView, R.drawable.placeholder_big);
            }

            // Only the page the viewer opened on takes part in the shared-element animation.
            if (position == startPosition && transitionName != null) {
                ViewCompat.setTransitionName(imageView, transitionName);
            }

            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Finishing through the transition plays the shared-element return when one
                    // was set up; otherwise the screen simply finishes.
                    supportFinishAfterTransition();
                }
            });

            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Pages are plain views, so removing the view that instantiateItem returned is all the
            // cleanup needed; isViewFromObject relies on that view being the page key.
            container.removeView((View) object);
        }
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the index is saved, because the photo list and the transition name come back from
        // the intent on recreation.
        outState.putInt(KEY_POSITION, viewPager.getCurrentItem());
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
}
