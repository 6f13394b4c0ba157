package com.ixvora.ixvora.member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.ixvora.ixvora.AppTest;
import com.ixvora.ixvora.R;
import com.ixvora.ixvora.activity.FullScreenPhotoActivity;
import com.ixvora.ixvora.activity.MainFeedActivity;
import com.ixvora.ixvora.activity.MainMemberDetailActivity;
import com.ixvora.ixvora.view.FeedCardView;

import org.junit.Test;

/** Member-profile jobs (47-56), from the start through the screens the app opens. */
public class MemberJobsTest extends AppTest {

    /** Taps the photo of the feed's top card showing the given name; the app opens the profile. */
    private MainMemberDetailActivity openProfile(MainFeedActivity feed, String name) {
        waitFor(() -> screen(feed).contains(name));
        FeedCardView card = card(feed.getWindow().getDecorView(), name);
        card.findViewById(R.id.photoProfile).performClick();
        MainMemberDetailActivity detail = next(MainMemberDetailActivity.class);
        waitFor(() -> screen(detail).contains(name));
        return detail;
    }

    private static FeedCardView card(View view, String name) {
        if (view instanceof FeedCardView && texts(view).contains(name)) return (FeedCardView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                FeedCardView found = card(((ViewGroup) view).getChildAt(i), name);
                if (found != null) return found;
            }
        }
        return null;
    }

    private MainMemberDetailActivity openAsSomchai(String name) {
        return openProfile(startLoggedIn("+66811111111", "Somchai", 1, "19950101"), name);
    }

    /** Job 47: the profile shows the member's fields, verification and schools; the visit reaches the server. */
    @Test
    public void viewMemberProfile() {
        int visitors = server.store().profileOf(1).get("total_visitor").getAsInt();
        MainMemberDetailActivity detail = openAsSomchai("Ploy");
        waitFor(() -> server.store().profileOf(1).get("total_visitor").getAsInt() == visitors + 1);
        String shown = screen(detail);
        System.out.println("DETAIL: " + shown);
        assertTrue(shown, shown.contains("Chulalongkorn University") && shown.contains("Coffee, cameras and weekend trips."));
        assertTrue(detail.findViewById(R.id.iv_verify_photo).isSelected());
        assertFalse(detail.findViewById(R.id.iv_verify_facebook).isSelected());
    }

    /** Job 48: a tap on the second photo opens the full-screen viewer there, with all the photos. */
    @Test
    public void viewPhotosFullScreen() {
        MainMemberDetailActivity detail = openAsSomchai("Ploy");
        ViewPager pager = detail.findViewById(R.id.photoPager);
        pager.setCurrentItem(1, false);
        waitFor(() -> pager.getChildCount() >= 2);
        ViewGroup page = null;
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) page = (ViewGroup) pager.getChildAt(i);
        }
        page.findViewById(R.id.ivImg).performClick();
        FullScreenPhotoActivity full = next(FullScreenPhotoActivity.class);
        ViewPager photos = (ViewPager) ((ViewGroup) full.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(3, photos.getAdapter().getCount());
        assertEquals(1, photos.getCurrentItem());
    }

    /** Job 56: the ID-card badge of a member verified by ID card shows its tooltip when tapped. */
    @Test
    public void idCardVerifiedTooltip() {
        MainMemberDetailActivity detail = openProfile(startLoggedIn("+66822222222", "Dao", 2, "19960101"), "Nam");
        View tooltip = detail.findViewById(R.id.tvIdCardVerified);
        assertFalse(tooltip.isShown());
        detail.findViewById(R.id.ivIdCardVerified).performClick();
        waitFor(tooltip::isShown);
        assertTrue(screen(detail).contains(detail.getString(R.string.tooltip_id_card_verified)));
    }
}
