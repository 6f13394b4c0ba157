/*
 * Robolectric tests that drive the feed screen end to end against the server store AppTest
 * provides, each starting from SplashActivity with a saved login for a member registered before
 * every test. Server calls go through call(), which asserts success, and results are read back
 * from the store: coins, follows and profile fields. UI steps act on the SwipeDeck's last child as
 * the top card, by synthetic drags and clicks followed by waitFor. Screens the feed starts for a
 * result are launched by hand, so nextForResult must be paired with returnResult while feedScreen
 * holds the feed's controller.
 */
package com.ixvora.ixvora.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.daprlabs.aaron.swipedeck.SwipeDeck;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ixvora.ixvora.AppTest;
import com.ixvora.ixvora.R;
import com.ixvora.ixvora.activity.ChatDetailActivity;
import com.ixvora.ixvora.activity.MainFeedActivity;
import com.ixvora.ixvora.activity.MainMemberDetailActivity;
import com.ixvora.ixvora.activity.NearMeActivity;
import com.ixvora.ixvora.activity.SearchSpecActivity;
import com.ixvora.ixvora.activity.ShopActivity;
import com.ixvora.ixvora.activity.SplashActivity;
import com.ixvora.ixvora.view.FeedCardIxvoraAdView;
import com.ixvora.ixvora.view.FeedCardView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The feed jobs, each from SplashActivity with a saved login. */
public class FeedJobsTest extends AppTest {

    private static final String PHONE = "+66811111111";
    /**
     * Sent as each registered woman's photo at position 0.
     */
    private static final String PHOTO = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==";

    /**
     * The member registered before each test; open() saves it as the login.
     */
    private JsonObject me;
    /**
     * Controller of the feed that open() started; nextForResult and returnResult pause and resume
     * it around screens opened for a result.
     */
    private ActivityController<MainFeedActivity> feedScreen;
    /**
     * Access token of that member, used for every server call and to look up its member id.
     */
    private String token;

    @Before
    public void member() throws Exception {
        // Registers the member anew before each test, so every test starts from the same account.
        me = register(PHONE, "Somchai", 1, "19950101");
        token = me.get("access_token").getAsString();
    }

    /**
     * Builds the body from alternating keys and values: Numbers go in as numbers and every other
     * value is cast to String, so keyValues needs an even length and String keys. The store
     * answers directly, without the app, and any res_code other than 1 fails the test with the
     * whole answer as message.
     */
    private JsonObject call(String method, String token, Object... keyValues) {
        JsonObject body = new JsonObject();
        for (int i = 0; i < keyValues.length; i += 2) {
            if (keyValues[i + 1] instanceof Number) body.addProperty((String) keyValues[i], (Number) keyValues[i + 1]);
            else body.addProperty((String) keyValues[i], (String) keyValues[i + 1]);
        }
        JsonObject answer = server.store().handle(method, body, token);
        assertEquals(answer.toString(), 1, answer.get("res_code").getAsInt());
        return answer;
    }

    /**
     * Coins read straight from the store: the token maps to the member id, whose profile holds
     * remaining_coin.
     */
    private int coins() {
        return server.store().profileOf(server.store().memberIdOf(token)).get("remaining_coin").getAsInt();
    }

    /** The host's part: starts the activity the app asked for last, keeping its lifecycle at hand. */
    private static <T extends Activity> ActivityController<T> launch(Class<T> type) {
        // A one-slot array because the lambda can only capture effectively final locals;
        // getNextStartedActivity removes the intent from the queue, so each start is taken once.
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(type.getName(), started[0].getComponent().getClassName());
        // setup() runs create, start and resume with the started intent, so extras the app put in
        // reach the activity.
        return Robolectric.buildActivity(type, started[0]).setup();
    }

    /** Starts the app with the saved login and waits until the deck is dealt. */
    private MainFeedActivity open() {
        // Saved before start() so the splash already finds the login.
        saveLogin(me, PHONE);
        start(SplashActivity.class);
        feedScreen = launch(MainFeedActivity.class);
        MainFeedActivity feed = feedScreen.get();
        // Either outcome ends the wait: at least one card, or the empty layout when there was no
        // one to deal.
        waitFor(() -> deck(feed).getChildCount() > 0 || feed.findViewById(R.id.emptyLayout).isShown());
        return feed;
    }

    private static SwipeDeck deck(Activity feed) {
        return feed.findViewById(R.id.swipeStack);
    }

    private static View top(Activity feed) {
        SwipeDeck deck = deck(feed);
        // The last child is taken as the top card, as topName and swipe expect; an empty deck
        // gives null.
        return deck.getChildCount() == 0 ? null : deck.getChildAt(deck.getChildCount() - 1);
    }

    /** The member's name on the top card, "AD" for the app's own ad card, or the class of a network ad card. */
    private static String topName(Activity feed) {
        View top = top(feed);
        // Null for an empty deck, "AD" for FeedCardIxvoraAdView, otherwise the view's simple class
        // name; only FeedCardView cards reach the name lookup below.
        if (!(top instanceof FeedCardView)) return top == null ? null : top instanceof FeedCardIxvoraAdView ? "AD" : top.getClass().getSimpleName();
        return ((TextView) top.findViewById(R.id.displaynameText)).getText().toString();
    }

    /** Drags the top card off to the left, as a finger would. */
    private static void swipe(Activity feed) {
        SwipeDeck deck = deck(feed);
        // Starts at the deck's centre and ends 45% of its width to the left: on a 1000 px wide
        // deck the finger goes from 500 to 460, then to 50 twice, and is lifted at 50.
        float x = deck.getWidth() / 2f, y = deck.getHeight() / 2f, far = x - deck.getWidth() * 0.45f;
        // One timestamp serves as down time and event time for every event of the drag.
        long t = SystemClock.uptimeMillis();
        deck.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (float to : new float[]{x - 40, far, far}) deck.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, to, y, 0));
        deck.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, far, y, 0));
        // The condition is already true, so this only lets waitFor do its own processing once
        // after the drag.
        waitFor(() -> true);
    }

    /** Swipes every card away (the deck loads further pages on the way) and lists what the top cards showed. */
    private static List<String> swipeAll(Activity feed) {
        List<String> seen = new ArrayList<>();
        // Stops only when the deck has no child; the deck can refill from the next page between
        // swipes, so the list can run past one page.
        while (top(feed) != null) {
            seen.add(topName(feed));
            swipe(feed);
            waitFor(() -> true);
        }
        return seen;
    }

    private static void swipeTo(Activity feed, String name) {
        // The assertion fails the test once the deck runs out, instead of looping on an empty
        // deck.
        while (!name.equals(topName(feed))) {
            assertNotNull(name + " is not in the deck", top(feed));
            swipe(feed);
        }
    }

    /** Waits until a reload has reached the deck (the mode buttons are enabled again). */
    private static void dealt(Activity feed) {
        // Both must hold: typeBtn enabled again and a card on top.
        waitFor(() -> feed.findViewById(R.id.typeBtn).isEnabled() && top(feed) != null);
    }

    private static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Already true, so waitFor only processes once after the click.
        waitFor(() -> true);
    }

    private static void tapTop(Activity feed, int id) {
        top(feed).findViewById(id).performClick();
        waitFor(() -> true);
    }

    private static void tapText(View root, String text) {
        View view = find(root, text);
        assertNotNull(text, view);
        view.performClick();
        waitFor(() -> true);
    }

    private static View find(View view, String text) {
        // Depth-first over the view tree, returning the first shown TextView whose text matches
        // exactly; buttons match too, as Button extends TextView.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().equals(text)) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static Fragment dialog(MainFeedActivity feed, String tag) {
        Fragment found = feed.getSupportFragmentManager().findFragmentByTag(tag);
        Fragment cards = feed.getSupportFragmentManager().findFragmentById(R.id.contentContainer);
        // The activity's own fragment manager is searched first, then the child manager of the
        // fragment in contentContainer.
        return found != null ? found : cards.getChildFragmentManager().findFragmentByTag(tag);
    }

    /** The host's part for a screen the feed started for a result: it ends, and the feed gets its result. */
    private <T extends Activity> ActivityController<T> nextForResult(MainFeedActivity feed, Class<T> type) {
        // The feed is paused before the new screen is set up, as on a real screen change.
        feedScreen.pause();
        ActivityController<T> screen = launch(type);
        // Makes the feed the caller, so the screen's setResult and finish behave as for a start
        // for a result.
        shadowOf(screen.get()).setCallingActivity(feed.getComponentName());
        return screen;
    }

    private void returnResult(MainFeedActivity feed, ActivityController<? extends Activity> screen) {
        // The screen must finish by itself first; then it is paused and its result code, with no
        // data intent, goes to the feed before the feed resumes.
        waitFor(screen.get()::isFinishing);
        screen.pause();
        shadowOf(feed).receiveResult(screen.get().getIntent(), shadowOf(screen.get()).getResultCode(), null);
        feedScreen.resume();
        waitFor(() -> true);
    }

    private List<String> following() {
        List<String> names = new ArrayList<>();
        // Display names from the getFollowing data array of the test member.
        for (JsonElement e : call("getFollowing", token).getAsJsonArray("data")) names.add(e.getAsJsonObject().get("display_name").getAsString());
        return names;
    }

    // ------------------------------------------------------------------ paging, the spec search with coins, empty result

    @Test
    public void browseAllPagesThenSearchBySpecWithCoins() {
        // Eleven women registered here; the checks below show the deck also deals members this
        // test does not register.
        String[] names = {"Anna", "Bella", "Cara", "Dana", "Ella", "Fern", "Gina", "Hana", "Iris", "June", "Kate"};
        for (int i = 0; i < names.length; i++) {
            // The number ends with the digit of i % 10 followed by i / 10, so i = 3 ends in "30"
            // and i = 10 in "01", keeping all eleven distinct.
            JsonObject woman = register("+6682000001" + (char) ('0' + i % 10) + i / 10, names[i], 2, "19960101");
            // Each woman uploads her photo through her own token.
            call("uploadMemberPhoto", woman.get("access_token").getAsString(), "position", 0, "photo", PHOTO);
        }
        MainFeedActivity feed = open();

        // 15 members in pages of 10: the second page is loaded while swiping, after 5 likes on the first; the third is empty.
        List<String> seen = new ArrayList<>();
        for (int i = 1; i <= 5; i++) {
            // Copied into an effectively final local so the lambda can compare with it.
            int liked = i;
            seen.add(topName(feed));
            tapTop(feed, R.id.likeBtn);
            // Waits until the server counts this like before swiping, so each of the five likes is
            // stored in turn.
            waitFor(() -> following().size() == liked);
            swipe(feed);
        }
        seen.addAll(swipeAll(feed));
        // Five cards liked and swiped plus the rest from swipeAll must come to 15.
        assertEquals(seen.toString(), 15, seen.size());
        assertTrue(seen.containsAll(List.of("Ploy", "Mint", "Fah", "Emma", "Kate")));
        assertTrue(screen(feed).contains("No more members here"));
        // The horoscope mode button is hidden on the empty deck.
        assertFalse(feed.findViewById(R.id.btnHoro).isShown());

        // The empty deck offers the other modes; the spec search is paid with coin type 33.
        tap(feed, R.id.btnSpec);
        ActivityController<SearchSpecActivity> specScreen = nextForResult(feed, SearchSpecActivity.class);
        SearchSpecActivity spec = specScreen.get();
        tap(spec, R.id.btnSearch);
        assertTrue(screen(spec), screen(spec).contains("Search by preferences (7 days)"));
        // The coin dialog belongs to the search screen's window, so the text is looked up from its
        // decor view.
        tapText(spec.getWindow().getDecorView(), "Use 20 coins");
        returnResult(feed, specScreen);
        // With the result in, the feed reloads and deals a card again.
        waitFor(() -> top(feed) != null);
        assertFalse(screen(feed), screen(feed).contains("No more members here"));
        // Paying 20 coins leaves 0, so the member starts with 20; the horoscope test's 5 coins
        // leaving 15 agrees.
        assertEquals(0, coins());
    }

    // ------------------------------------------------------------------ the LGBT choice on a new install

    /** A man who chose "LGBT" in settings on an earlier phone: LGBT women are dealt with the others. */
    @Test
    public void lgbtChoiceDealsLgbtMembersWithTheRest() {
        // Set on the server before open(), so only the server holds the choice when the app
        // starts.
        call("updateSetting", token, "gender", 2, "lgbt", 1);
        List<String> seen = swipeAll(open());
        assertTrue(seen.toString(), seen.containsAll(List.of("Aom", "Ploy", "Mint", "Fah", "Emma")));
    }

    // ------------------------------------------------------------------ new agreements

    @Test
    public void newAgreementsShowOnTheFeedUntilAccepted() throws Exception {
        // Published before the feed opens, so the member has an agreement pending.
        server.store().publishAgreement("<p>New privacy rules</p>");
        androidx.fragment.app.DialogFragment dialog = agreement(open());
        // The WebView's last loaded data is Base64 text, so it is decoded with the MIME decoder
        // before looking for the published HTML.
        String html = new String(java.util.Base64.getMimeDecoder().decode(shadowOf((android.webkit.WebView) dialog.getDialog().findViewById(R.id.webView)).getLastLoadData().data));
        assertTrue(html, html.contains("New privacy rules"));
        // Declining closes the dialog; the second open below shows the agreement is still pending.
        dialog.getDialog().findViewById(R.id.notAcceptButton).performClick();
        waitFor(() -> dialog.getDialog() == null);

        newProcess();
        androidx.fragment.app.DialogFragment again = agreement(open());
        again.getDialog().findViewById(R.id.acceptButton).performClick();
        // Accepting must both close the dialog and empty the profile's new_agreements array on the
        // server.
        waitFor(() -> again.getDialog() == null && server.store().profileOf(server.store().memberIdOf(token)).getAsJsonArray("new_agreements").size() == 0);
    }

    private static androidx.fragment.app.DialogFragment agreement(MainFeedActivity feed) {
        // The dialog is added on the activity's fragment manager under this tag, so the wait polls
        // for the tag.
        waitFor(() -> feed.getSupportFragmentManager().findFragmentByTag("AcceptAgreementDialogFragment") != null);
        return (androidx.fragment.app.DialogFragment) feed.getSupportFragmentManager().findFragmentByTag("AcceptAgreementDialogFragment");
    }

    // ------------------------------------------------------------------ rewind, profile and chat from a card

    @Test
    public void rewindThenOpenProfileAndChatFromACard() {
        MainFeedActivity feed = open();
        // The first top member, expected back after the rewind.
        String first = topName(feed);
        swipe(feed);
        assertFalse(first.equals(topName(feed)));
        waitFor(feed::checkEnd); // the next page (none) is in and the deck drawn again, before the like
        // A second tap on the heart of a member just liked changes nothing, and the card's buttons still work.
        tapTop(feed, R.id.likeBtn);
        // The heart turns to ic_feed_like_active once the like is through; the second tap must
        // neither undo it nor block the rewind.
        waitFor(() -> shadowOf(((ImageView) top(feed).findViewById(R.id.likeBtn)).getDrawable()).getCreatedFromResId() == R.drawable.ic_feed_like_active);
        tapTop(feed, R.id.likeBtn);
        tapTop(feed, R.id.btnRewind);
        assertEquals(first, topName(feed));

        // Today's likes were spent on another phone: the server refuses this like, and the card's buttons still work.
        for (int i = 0; i < 10; i++) like(token, register("+6683000000" + i, "Liked" + i, 2, "19960101").get("member_id").getAsInt());
        tapTop(feed, R.id.likeBtn);
        tapTop(feed, R.id.photoProfile);
        MainMemberDetailActivity profile = next(MainMemberDetailActivity.class);
        waitFor(() -> screen(profile).contains(first));

        // The chat button is tapped again until a start is queued; peekNextStartedActivity leaves
        // the intent in the queue for next() to take.
        waitFor(() -> {
            tapTop(feed, R.id.chatBtn);
            return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null;
        });
        ChatDetailActivity chat = next(ChatDetailActivity.class);
        waitFor(() -> screen(chat).contains(first));
    }

    // ------------------------------------------------------------------ mutual and one-way likes

    @Test
    public void likeShowsTheMatchOnlyWhenMutual() {
        MainFeedActivity feed = open();
        // Ploy likes every new man; Mint does not.
        for (int i = 0; i < 2; i++) {
            // Skips to whichever of the two checked members is on top first, so the deck's order
            // doesn't matter.
            swipeToEither(feed);
            String liked = topName(feed);
            tapTop(feed, R.id.likeBtn);
            waitFor(() -> following().contains(liked));
            // Only the mutual like waits for the match dialog; after the one-way like it is looked
            // up once and must be absent.
            if (liked.equals("Ploy")) waitFor(() -> dialog(feed, "MEMBER_MATCHED") != null);
            Fragment match = dialog(feed, "MEMBER_MATCHED");
            if (liked.equals("Ploy")) {
                String shown = String.join(" | ", texts(match.getView()));
                assertTrue(shown, shown.contains("It's a match!") && shown.contains("Ploy"));
                // Dismisses the match dialog so the next swipe reaches the deck.
                tapText(match.getView(), "Keep swiping");
            } else {
                assertNull(match);
            }
            swipe(feed);
        }
        // Both likes are stored, mutual or not.
        assertTrue(following().containsAll(List.of("Mint", "Ploy")));
    }

    private static void swipeToEither(Activity feed) {
        while (!"Mint".equals(topName(feed)) && !"Ploy".equals(topName(feed))) {
            assertNotNull(top(feed));
            swipe(feed);
        }
    }

    // ------------------------------------------------------------------ quota used up

    @Test
    public void noLikesLeftShowsTheCountdown() {
        for (int i = 0; i < 10; i++) {
            JsonObject other = register("+6683000000" + i, "Liked" + i, 2, "19960101");
            // Ten follows through the server before the app starts, so the like in the app is the
            // eleventh and meets LIMIT_FOLLOW.
            call("followMember", token, "member_id", other.get("member_id").getAsInt());
        }
        MainFeedActivity feed = open();
        String name = topName(feed);
        tapTop(feed, R.id.likeBtn);
        Fragment limit = dialog(feed, "LIMIT_FOLLOW");
        assertNotNull(limit);
        String shown = String.join(" | ", texts(limit.getView()));
        // The countdown must be filled in: a digit somewhere after "More likes in " and no
        // "{time}" placeholder left.
        assertTrue(shown, shown.contains("Out of likes") && shown.matches(".*More likes in .*\\d.*") && !shown.contains("{time}"));
        // The refused like adds no follow for the top member.
        assertFalse(following().contains(name));
    }

    // ------------------------------------------------------------------ horoscope badge, coin 71

    @Test
    public void horoBadgeOpensTheComparisonForCoins() {
        MainFeedActivity feed = open();
        // The card's score badge asks for 5 coins before the comparison.
        tapTop(feed, R.id.scoreBadge);
        assertTrue(screen(feed), screen(feed).contains("Horoscope compatibility"));
        tapText(feed.getWindow().getDecorView(), "Use 5 coins");
        waitFor(() -> dialog(feed, "MainMemberCompareDialogFragment") != null);
        // 20 coins less 5 leaves 15.
        assertEquals(15, coins());
    }

    // ------------------------------------------------------------------ locked modes and the no-coin dialog

    @Test
    public void lockedModesUnlockWithCoinsOrSendToTheShop() {
        MainFeedActivity feed = open();
        tap(feed, R.id.typeBtn);
        tap(feed, R.id.searchLastRegister);
        // Switching to the newest members mode reloads the deck; dealt waits for it.
        dealt(feed);
        tapTop(feed, R.id.photoProfile);
        // The mode is locked, so opening a profile asks for 20 coins first.
        assertTrue(screen(feed), screen(feed).contains("Unlock the newest members feed (7 days)"));
        tapText(feed.getWindow().getDecorView(), "Use 20 coins");
        // The 20 coins are taken; the feed then drops its unlock state and deals again, after
        // which a profile opens directly.
        waitFor(() -> coins() == 0);
        waitFor(() -> !feed.isUnlockCoin() && top(feed) != null);
        tapTop(feed, R.id.photoProfile);
        next(MainMemberDetailActivity.class);

        // Top 100 costs 30 coins; with none left the no-coin dialog sends to the shop.
        tap(feed, R.id.typeBtn);
        tap(feed, R.id.searchTop100);
        dealt(feed);
        // With 0 coins the 30-coin unlock cannot be paid, and the Get VIP dialog follows.
        tapTop(feed, R.id.likeBtn);
        tapText(feed.getWindow().getDecorView(), "Use 30 coins");
        assertTrue(screen(feed), screen(feed).contains("Get VIP"));
        tapText(feed.getWindow().getDecorView(), "Buy coins");
        next(ShopActivity.class);
        // Going to the shop spends nothing.
        assertEquals(0, coins());
    }

    // ------------------------------------------------------------------ near me and the location prompt

    @Test
    public void nearMeAsksForTheLocationFirst() {
        // Country and province set on the profile before the feed opens.
        call("updateProfile", token, "country_id", 1, "province_id", 10);
        MainFeedActivity feed = open();
        // Top card in the mode the feed opens in, expected back when the location is refused.
        String horoTop = topName(feed);
        // The first round refuses the location prompt, the second accepts it.
        for (boolean allow : new boolean[]{false, true}) {
            tap(feed, R.id.typeBtn);
            tap(feed, R.id.searchLocation);
            // Near me runs as a screen for a result; its search button must finish it before
            // returnResult hands the result back.
            ActivityController<NearMeActivity> nearMe = nextForResult(feed, NearMeActivity.class);
            tap(nearMe.get(), R.id.btnSearch);
            returnResult(feed, nearMe);
            assertTrue(screen(feed), screen(feed).contains("Turn on location to see members near you?"));
            tapText(feed.getWindow().getDecorView(), allow ? "OK" : "Cancel");
            // On Cancel the previous deck comes back: same top member and no distance shown.
            if (!allow) {
                dealt(feed);
                assertEquals(horoTop, topName(feed));
                assertFalse(top(feed).findViewById(R.id.distanceText).isShown());
            }
        }
        // OK turns use_location on in the server profile.
        waitFor(() -> server.store().profileOf(server.store().memberIdOf(token)).get("use_location").getAsInt() == 1);
        // Moves the main looper clock on by a second so work posted with a delay runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitFor(() -> top(feed) != null && top(feed).findViewById(R.id.distanceText).isShown());
        assertTrue(((TextView) top(feed).findViewById(R.id.distanceText)).getText().toString().endsWith("km"));
    }

    // ------------------------------------------------------------------ reload prompt

    @Test
    public void failedLoadOffersAReload() {
        MainFeedActivity feed = open();
        // From here the store is in maintenance until it is switched off below.
        server.store().setMaintenance(true);
        tap(feed, R.id.typeBtn);
        tap(feed, R.id.searchHoro);
        // The horoscope mode first shows a traits dialog; picking btnGeneral starts the load that
        // fails.
        Dialog traits = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        traits.findViewById(R.id.btnGeneral).performClick();
        waitFor(() -> screen(feed).contains("Retry"));
        assertTrue(screen(feed).contains("under maintenance"));
        server.store().setMaintenance(false);
        // Retrying once maintenance is off must deal cards and remove the prompt.
        tapText(feed.getWindow().getDecorView(), "Retry");
        waitFor(() -> top(feed) != null && !screen(feed).contains("Retry"));
    }

    // ------------------------------------------------------------------ the app's own ads between cards

    @Test
    public void ownAdsShowBetweenCardsAndOpenTheShop() throws Exception {
        feedCardAds(0.3, 1); // the network bands take 90% of the draws, but their ads never load: no card for them
        MainFeedActivity feed = open();
        // Two swipes bring the app's own ad card to the top.
        swipe(feed);
        swipe(feed);
        assertTrue(top(feed) instanceof FeedCardIxvoraAdView);
        tapTop(feed, R.id.ivImg);
        // The ad opens the shop with showVip set to true.
        assertTrue(next(ShopActivity.class).getIntent().getBooleanExtra("showVip", false));
        List<String> rest = swipeAll(feed);
        // From the ad on, five cards remain, three of them ads: with the two swiped before, seven
        // cards, four members and three ads.
        assertTrue(rest.toString(), rest.size() == 5 && java.util.Collections.frequency(rest, "AD") == 3);
    }

    @Test
    public void vipMembersSeeNoAds() throws Exception {
        feedCardAds(0, 1);
        // VIP claimed through the server before the feed opens.
        call("claimFreeVip", token, "vip_type_id", 101);
        List<String> seen = swipeAll(open());
        assertEquals(List.of(), seen.stream().filter("AD"::equals).collect(java.util.stream.Collectors.toList()));
        // Without ads only the four member cards remain, the same four that sat between the ads
        // above.
        assertEquals(4, seen.size());
    }
}
