/*
 * Tests member-profile flows: the app opens from a saved login, a member is found in the feed's
 * swipe deck, and the detail screen's buttons are exercised. Tests that need server state set it
 * up first through the store, and only then start the app with startAs. The actions covered are
 * the visit count, photos, badges, a like that matches, chat, compare sheets, VIP statistics,
 * report, block and unblock. Dialogs are found by fragment tag through dialog and closed with
 * close. Their effects are checked in the store; the tests treat member 1 as Ploy, the member they
 * act on.
 */
package com.ixvora.ixvora.member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewpager.widget.ViewPager;

import com.ixvora.ixvora.AppTest;
import com.ixvora.ixvora.R;
import com.google.gson.JsonObject;
import com.ixvora.ixvora.activity.ChatDetailActivity;
import com.ixvora.ixvora.activity.FullScreenPhotoActivity;
import com.ixvora.ixvora.activity.MainFeedActivity;
import com.ixvora.ixvora.activity.MainMemberDetailActivity;
import com.ixvora.ixvora.activity.MainMyProfileActivity;
import com.ixvora.ixvora.activity.ShopActivity;
import com.ixvora.ixvora.activity.SplashActivity;
import com.ixvora.ixvora.activity.UnblockActivity;
import com.ixvora.ixvora.dao.get_search_member.MemberListData;
import com.daprlabs.aaron.swipedeck.SwipeDeck;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** Member-profile jobs (47-56), from the start through the screens the app opens. */
public class MemberJobsTest extends AppTest {

    /** Swipes cards away until the member is the top card, then taps its photo; the app opens the profile. */
    private MainMemberDetailActivity openProfile(MainFeedActivity feed, String name) {
        // Up to 10 rounds, each scanning the deck's children for a full-size card (scale 1) whose
        // text contains the name, and swiping once if none matches. If ten swipes find nothing,
        // the assertion fails with the screen's text as its message.
        SwipeDeck deck = feed.findViewById(R.id.swipeStack);
        waitFor(() -> deck.getChildCount() > 0);
        View top = null;
        for (int swipes = 0; swipes < 10 && top == null; swipes++) {
            for (int i = 0; i < deck.getChildCount(); i++) {
                if (deck.getChildAt(i).getScaleX() == 1f && texts(deck.getChildAt(i)).contains(name)) top = deck.getChildAt(i);
            }
            if (top == null) swipeLeft(deck);
        }
        assertNotNull(screen(feed), top);
        // The photo is clicked directly, not through a touch, so the deck's own touch handling
        // does not see it as the start of a swipe.
        top.findViewById(R.id.photoProfile).performClick();
        MainMemberDetailActivity detail = next(MainMemberDetailActivity.class);
        // The detail screen fills in after it opens, so the test waits for the name before
        // returning.
        waitFor(() -> screen(detail).contains(name));
        return detail;
    }

    private static void swipeLeft(SwipeDeck deck) {
        // Builds a left swipe from the deck's centre: down, two moves of 20% and 60% of the width,
        // then up, all within 30 ms. For a deck 1000 wide, x goes 500 to 300 to -100.
        long t = SystemClock.uptimeMillis();
        float x = deck.getWidth() / 2f, y = deck.getHeight() / 2f;
        deck.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        deck.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x - deck.getWidth() * 0.2f, y, 0));
        deck.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, x - deck.getWidth() * 0.6f, y, 0));
        deck.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, x - deck.getWidth() * 0.6f, y, 0));
        // Idling the main looper runs the deck's queued work, so the next card is in place before
        // the caller scans again.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private MainMemberDetailActivity openAsSomchai(String name) {
        // Uses the same phone number as somchai and startAs, so all of them refer to one member.
        return openProfile(startLoggedIn("+66811111111", "Somchai", 1, "19950101"), name);
    }

    /** Somchai, registered on an earlier install; the test may act for him on the server before the app starts. */
    private JsonObject somchai() {
        return register("+66811111111", "Somchai", 1, "19950101");
    }

    private MainFeedActivity startAs(JsonObject user) {
        // A saved login plus a start at the splash goes straight to the feed.
        saveLogin(user, "+66811111111");
        start(SplashActivity.class);
        MainFeedActivity feed = next(MainFeedActivity.class);
        // Waits for the feed's content fragment, because openProfile needs the deck inside it.
        waitFor(() -> feed.getSupportFragmentManager().findFragmentById(R.id.contentContainer) != null);
        return feed;
    }

    private JsonObject call(JsonObject user, String method, String key, Object value) {
        JsonObject body = new JsonObject();
        // Gson turns the value into a JSON tree, so ints and strings both go in; a null key sends
        // an empty body.
        if (key != null) body.add(key, new com.google.gson.Gson().toJsonTree(value));
        return server.store().handle(method, body, user.get("access_token").getAsString());
    }

    /** The view of the dialog fragment shown under this tag, once it is up. */
    private static View dialog(FragmentManager fm, String tag) {
        waitFor(() -> fm.findFragmentByTag(tag) != null && fm.findFragmentByTag(tag).getView() != null);
        return fm.findFragmentByTag(tag).getView();
    }

    /** Closes a dialog as a tap outside it does. */
    private static void close(FragmentManager fm, String tag) {
        ((DialogFragment) fm.findFragmentByTag(tag)).dismiss();
        // Dismissal removes the fragment after dismiss returns, so the test waits until the tag no
        // longer resolves.
        waitFor(() -> fm.findFragmentByTag(tag) == null);
    }

    /**
     * Read from the store, not the screen, so balances can be compared before and after an action.
     */
    private int coins(JsonObject user) {
        return server.store().profileOf(user.get("member_id").getAsInt()).get("remaining_coin").getAsInt();
    }

    /** The profile shows the member's fields, verification and schools; the visit reaches the server. */
    @Test
    public void viewMemberProfile() {
        // Read before the visit, so the check below sees exactly one more visit.
        int visitors = server.store().profileOf(1).get("total_visitor").getAsInt();
        MainMemberDetailActivity detail = openAsSomchai("Ploy");
        // The visit is sent as the profile opens, so the count is polled for.
        waitFor(() -> server.store().profileOf(1).get("total_visitor").getAsInt() == visitors + 1);
        String shown = screen(detail);
        System.out.println("DETAIL: " + shown);
        assertTrue(shown, shown.contains("Chulalongkorn University") && shown.contains("Coffee, cameras and weekend trips."));
        assertTrue(detail.findViewById(R.id.iv_verify_photo).isSelected());
        assertFalse(detail.findViewById(R.id.iv_verify_facebook).isSelected());
    }

    /** A tap on the second photo opens the full-screen viewer there, with all the photos. */
    @Test
    public void viewPhotosFullScreen() {
        MainMemberDetailActivity detail = openAsSomchai("Ploy");
        ViewPager pager = detail.findViewById(R.id.photoPager);
        // Jumps to the second page without animation; the visible page is the child whose left
        // edge equals the pager's scroll offset.
        pager.setCurrentItem(1, false);
        waitFor(() -> pager.getChildCount() >= 2);
        ViewGroup page = null;
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) page = (ViewGroup) pager.getChildAt(i);
        }
        page.findViewById(R.id.ivImg).performClick();
        FullScreenPhotoActivity full = next(FullScreenPhotoActivity.class);
        ViewPager photos = (ViewPager) ((ViewGroup) full.findViewById(android.R.id.content)).getChildAt(0);
        // The viewer's pager is the first child of the content view and holds all three photos,
        // opened at index 1.
        assertEquals(3, photos.getAdapter().getCount());
        assertEquals(1, photos.getCurrentItem());
    }

    /** The ID-card badge of a member verified by ID card shows its tooltip when tapped. */
    @Test
    public void idCardVerifiedTooltip() {
        // Logs in as another member, because it is Nam's profile that carries the ID-card badge.
        MainMemberDetailActivity detail = openProfile(startLoggedIn("+66822222222", "Dao", 2, "19960101"), "Nam");
        View tooltip = detail.findViewById(R.id.tvIdCardVerified);
        assertFalse(tooltip.isShown());
        detail.findViewById(R.id.ivIdCardVerified).performClick();
        waitFor(tooltip::isShown);
        assertTrue(screen(detail).contains(detail.getString(R.string.tooltip_id_card_verified)));
    }

    /** A like from the profile reaches the server; Ploy already likes new members, so the match dialog opens the chat. */
    @Test
    public void likeFromProfileMatches() {
        JsonObject user = somchai();
        MainMemberDetailActivity detail = openProfile(startAs(user), "Ploy");
        detail.findViewById(R.id.likeBtn).performClick();
        // MEMBER_MATCHED is the tag of the match dialog; it opens because the like turns into a
        // match.
        View match = dialog(detail.getSupportFragmentManager(), "MEMBER_MATCHED");
        assertTrue(texts(match).toString(), texts(match).toString().contains("Ploy"));
        // A single followed member in the store shows that this like, and no other, reached the
        // server.
        assertEquals(1, call(user, "getFollowing", null, null).getAsJsonArray("data").size());
        assertTrue(detail.findViewById(R.id.likeBtn).isSelected());
        match.findViewById(R.id.buttonOK).performClick();
        ChatDetailActivity chat = next(ChatDetailActivity.class);
        // The chat is opened with the matched member passed as the parcelable under "dao".
        assertEquals("Ploy", ((MemberListData) chat.getIntent().getParcelableExtra("dao")).getDisplayName());
    }

    /** The chat button of the profile opens the chat with this member. */
    @Test
    public void startChatFromProfile() {
        MainMemberDetailActivity detail = openAsSomchai("Mint");
        detail.findViewById(R.id.chatBtn).performClick();
        ChatDetailActivity chat = next(ChatDetailActivity.class);
        waitFor(() -> screen(chat).contains("Mint"));
    }

    /** Horoscope compare costs coin type 71 once per member; spec and chance open free. */
    @Test
    public void compareHoroSpecChance() {
        JsonObject user = somchai();
        int before = coins(user);
        MainMemberDetailActivity detail = openProfile(startAs(user), "Ploy");
        FragmentManager fm = detail.getSupportFragmentManager();
        // The tap first shows an alert; in it INCalertCancel is the button that goes on, after
        // which the compare sheet opens and 5 coins are gone.
        detail.findViewById(R.id.layoutHoro).performClick();
        waitFor(() -> screen(detail).contains("Horoscope compatibility"));
        detail.findViewById(R.id.INCalertCancel).performClick();
        View horo = dialog(fm, "MainMemberCompareDialogFragment");
        assertTrue(texts(horo).toString(), texts(horo).contains(detail.getString(R.string.member_text_horo_title)));
        assertEquals(before - 5, coins(user));
        close(fm, "MainMemberCompareDialogFragment");
        // A second open of the horoscope compare for the same member leaves the balance as it was.
        detail.findViewById(R.id.layoutHoro).performClick();
        waitFor(() -> fm.findFragmentByTag("MainMemberCompareDialogFragment") != null);
        assertEquals(before - 5, coins(user));
        // Each pass closes the sheet that is open before tapping the next item, so the same tag
        // then points at the new sheet.
        for (String type : new String[]{"spec", "chance"}) {
            close(fm, "MainMemberCompareDialogFragment");
            detail.findViewById(type.equals("spec") ? R.id.layoutSpec : R.id.layoutChance).performClick();
            View sheet = dialog(fm, "MainMemberCompareDialogFragment");
            String title = detail.getString(type.equals("spec") ? R.string.member_text_compare_spec_title : R.string.member_text_change_title);
            assertTrue(texts(sheet).toString(), texts(sheet).contains(title));
        }
    }

    /** Without VIP the locked statistics and preferences send the member to the shop. */
    @Test
    public void nonVipStatisticsGoToTheShop() {
        MainMemberDetailActivity detail = openAsSomchai("Ploy");
        detail.findViewById(R.id.ivVipStatIcon).performClick();
        // The start is only recorded on the application's shadow, so the test checks the intent
        // and its showVip extra.
        Intent shop = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ShopActivity.class.getName(), shop.getComponent().getClassName());
        assertTrue(shop.getBooleanExtra("showVip", false));
        ((ViewGroup) detail.findViewById(R.id.flexSpec)).getChildAt(1).performClick();
        assertEquals(ShopActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    /** A VIP member (by a voucher redeemed earlier) sees the member's statistics and preferences; horoscope compare is free (VIP feature 10). */
    @Test
    public void vipSeesStatisticsAndPreferences() {
        JsonObject user = somchai();
        // The voucher is redeemed before the app starts, so the app reads the member as VIP from
        // its first profile load.
        server.store().addVoucher("PLUS30", null, 30, 1);
        call(user, "redeemVoucher", "voucher_code", "PLUS30");
        // A Thai member (salaries show) sees Ploy's education levels 1 and 3 and her one salary as she picked them.
        server.store().handle("updateProfile", com.google.gson.JsonParser.parseString("{country_id:1,province_id:10}").getAsJsonObject(), user.get("access_token").getAsString());
        // Ploy's preferences are changed by reaching into the store's member records with
        // reflection, as no handler call sets them here; the checks on the spec layout below
        // depend on these values.
        Object ploy = ((java.util.Map<?, ?>) ReflectionHelpers.getField(server.store(), "members")).get(1);
        JsonObject preferences = ReflectionHelpers.getField(ploy, "preferences");
        preferences.add("educations", com.google.gson.JsonParser.parseString("[1, 3]"));
        preferences.add("salaries", com.google.gson.JsonParser.parseString("[2]"));
        // Read before opening, so the horoscope check at the end can show the compare cost
        // nothing.
        int before = coins(user);
        MainMemberDetailActivity detail = openProfile(startAs(user), "Ploy");
        RecyclerView stats = detail.findViewById(R.id.recyclerView);
        waitFor(() -> screen(detail).contains("Profile views"));
        // The lock icon is hidden for VIP, so statistics can be tapped without going to the shop.
        assertFalse(detail.findViewById(R.id.ivVipStatIcon).isShown());
        for (int i = 0; i < stats.getChildCount(); i++) {
            if (texts(stats.getChildAt(i)).contains("Profile views")) stats.getChildAt(i).performClick();
        }
        // The STAT and SPEC dialogs are children of the fragment tagged MainMemberDetailFragment,
        // not of the activity.
        Fragment profile = detail.getSupportFragmentManager().findFragmentByTag("MainMemberDetailFragment");
        View stat = dialog(profile.getChildFragmentManager(), "STAT");
        // The count of one viewer reflects this test's own visit to the profile.
        assertTrue(texts(stat).toString(), texts(stat).contains("Seen by 1 member"));
        close(profile.getChildFragmentManager(), "STAT");
        ((ViewGroup) detail.findViewById(R.id.flexSpec)).getChildAt(0).performClick();
        View spec = dialog(profile.getChildFragmentManager(), "SPEC");
        assertTrue(texts(spec).toString(), texts(spec).contains("Male"));
        // Ploy set no height range: the default one shows.
        assertTrue(texts(detail.findViewById(R.id.flexSpec)).toString(), texts(detail.findViewById(R.id.flexSpec)).contains("100-230 cm"));
        assertTrue(texts(detail.findViewById(R.id.flexSpec)).toString(), texts(detail.findViewById(R.id.flexSpec)).containsAll(java.util.Arrays.asList("High school, Master's degree", "15,000 - 30,000")));
        detail.findViewById(R.id.layoutHoro).performClick();
        dialog(detail.getSupportFragmentManager(), "MainMemberCompareDialogFragment");
        // An unchanged balance after opening the horoscope compare shows it is free for VIP.
        assertEquals(before, coins(user));
    }

    /** The reason "Other" needs text before it can be sent; the report reaches the server. */
    @Test
    public void reportMemberWithReason() {
        MainMemberDetailActivity detail = openAsSomchai("Ploy");
        FragmentManager fm = detail.getSupportFragmentManager();
        detail.findViewById(R.id.btnBlock).performClick();
        dialog(fm, "ReportOrBlockDialogFragment").findViewById(R.id.btnReport).performClick();
        View report = dialog(fm, "reportMemberDialogFragment");
        View submit = report.findViewById(R.id.btnSubmitReport);
        ((ViewGroup) report.findViewById(R.id.layoutReportReason)).getChildAt(6).performClick();
        assertFalse(submit.isEnabled());
        ((EditText) report.findViewById(R.id.etExtraReportReason)).setText("   ");
        // Text made only of spaces still leaves submit disabled.
        assertFalse(submit.isEnabled());
        ((EditText) report.findViewById(R.id.etExtraReportReason)).setText("Asks for money");
        assertTrue(submit.isEnabled());
        submit.performClick();
        View done = dialog(fm, "GOTOSETTING");
        assertTrue(texts(done).contains(detail.getString(R.string.report_complete_dialog_title)));
        // The store counts reports per reported member, and Ploy is member 1.
        assertEquals(1, server.store().reportCount(1));
        done.findViewById(R.id.btnCancel).performClick();
    }

    /** After a block the member is gone from the feed and the chat list the server computes. */
    @Test
    public void blockMember() {
        JsonObject user = somchai();
        JsonObject message = new JsonObject();
        message.addProperty("member_id", 1);
        message.addProperty("type", "T");
        message.addProperty("message", "Hi Ploy");
        // A message sent through the store before the app starts gives Somchai one chat room with
        // Ploy, so the block has something to remove.
        server.store().handle("sendMessage", message, user.get("access_token").getAsString());
        assertEquals(1, call(user, "getChatRooms", null, null).getAsJsonArray("data").size());
        MainFeedActivity feed = startAs(user);
        MainMemberDetailActivity detail = openProfile(feed, "Ploy");
        FragmentManager fm = detail.getSupportFragmentManager();
        detail.findViewById(R.id.btnBlock).performClick();
        dialog(fm, "ReportOrBlockDialogFragment").findViewById(R.id.btnBlock).performClick();
        dialog(fm, "alertDialogConfirmBlock").findViewById(R.id.btnConfirm).performClick();
        waitFor(() -> screen(detail).contains(detail.getString(R.string.block_completion_title)));
        detail.findViewById(R.id.INCalertOK).performClick();
        // The app starts the feed and finishes the detail screen; the start is only recorded, so
        // the test hands that intent to the existing feed through onNewIntent.
        Intent back = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainFeedActivity.class.getName(), back.getComponent().getClassName());
        assertTrue(detail.isFinishing());
        ReflectionHelpers.callInstanceMethod(feed, "onNewIntent", ReflectionHelpers.ClassParameter.from(Intent.class, back));
        // The list must also be non-empty, or an empty list before the reload would pass the check
        // that member 1 is absent.
        waitFor(() -> !feed.getFeedItemManager().getDao().getData().isEmpty()
                && feed.getFeedItemManager().getDao().getData().stream().noneMatch(m -> m.getId() == 1));
        assertFalse(screen(feed).contains("Ploy"));
        // The chat list the store computes now leaves out the blocked member.
        assertEquals(0, call(user, "getChatRooms", null, null).getAsJsonArray("data").size());
    }

    /** Settings lists the members blocked earlier; unblocking one, after confirming, reaches the server. */
    @Test
    public void unblockFromSettings() {
        JsonObject user = somchai();
        // The block is made through the store before the app starts, so settings has a blocked
        // member to list.
        call(user, "blockMember", "member_id", 1);
        MainFeedActivity feed = startAs(user);
        feed.findViewById(R.id.profileBtn).performClick();
        MainMyProfileActivity profile = next(MainMyProfileActivity.class);
        profile.findViewById(R.id.btnSetting).performClick();
        waitFor(() -> profile.findViewById(R.id.blockedLayout) != null);
        profile.findViewById(R.id.blockedLayout).performClick();
        UnblockActivity unblock = next(UnblockActivity.class);
        waitFor(() -> screen(unblock).contains("Ploy"));
        unblock.findViewById(R.id.btnUnblocked).performClick();
        // The unblock button opens a confirm alert, and only its confirm sends the unblock.
        unblock.findViewById(R.id.INCalertConfirm).performClick();
        // The empty box shows once the list has reloaded with no blocked members.
        waitFor(() -> unblock.findViewById(R.id.boxEmpty).isShown());
        assertFalse(screen(unblock).contains("Ploy"));
        assertEquals(0, call(user, "getBlockedMembers", null, null).getAsJsonArray("data").size());
    }
}
