/*
 * Drives the app's shop, coin and VIP flows end to end under Robolectric, against the server that
 * the base test class provides as `server`. Before each test, the setup registers five store
 * products with the billing client and makes Play services look installed. Each test starts a
 * logged-in member and reaches the shop through the feed's no-coin dialog. It then acts through
 * taps, tab switches and list scrolling, and checks both the balance shown on screen and the
 * balance recorded on the server. Purchases only succeed when a test arms them with
 * `setNextPurchase` and then marks their token paid on the server with `payOnPlay`.
 */
package com.ixvora.ixvora.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.facebook.FacebookActivity;
import com.facebook.share.widget.ShareDialog;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.ixvora.ixvora.AppTest;
import com.ixvora.ixvora.R;
import com.ixvora.ixvora.activity.MOLPaymentWebviewActivity;
import com.ixvora.ixvora.activity.MainFeedActivity;
import com.ixvora.ixvora.activity.MainMyProfileActivity;
import com.ixvora.ixvora.activity.ShopActivity;
import com.ixvora.ixvora.activity.SplashActivity;
import com.ixvora.ixvora.manager.singleton.CoinManager;
import com.ixvora.ixvora.manager.singleton.UserProfileManager;
import com.ixvora.ixvora.manager.singleton.VipManager;
import com.ixvora.ixvora.view.FeedCardView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

/** The shop, coins and VIP, from the app's start against the replacement server. */
public class ShopJobsTest extends AppTest {

    /**
     * Login phone for the member in every test here; the tests expect this member to start with 20
     * coins.
     */
    private static final String PHONE = "+66811111111";

    /** The device has Play services, and its Play Store sells the app's store products. */
    @Before
    public void deviceWithPlayStore() {
        // Clears products and purchases left by an earlier test, so the counts of `ownedPurchases`
        // start from zero.
        BillingClient.resetStore();
        // A package with this name in the shadow package manager makes any installed-package check
        // for Play services succeed.
        PackageInfo gms = new PackageInfo();
        gms.packageName = "com.google.android.gms";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(gms);
        // Each pair is a product id and a price in whole baht.
        String[][] products = {{"coin_50", "35"}, {"coin_120", "79"}, {"coin_300", "179"}, {"vip_30", "149"}, {"vip_90", "379"}};
        for (String[] p : products) {
            // Prices go in as micros: "35" becomes 35 × 1,000,000 = 35,000,000, which the coin tab
            // shows as THB35.00.
            BillingClient.registerProduct(new ProductDetails(p[0], BillingClient.ProductType.INAPP,
                    new ProductDetails.OneTimePurchaseOfferDetails(Long.parseLong(p[1]) * 1_000_000L, "THB")));
        }
    }

    // ------------------------------------------------------------------ jobs

    /** Top 100 costs 30 coins, the member has 20: the no-coin dialog opens the shop's coin and VIP tabs. */
    @Test
    public void notEnoughCoinsOpensTheShopWithItsTabs() {
        MainFeedActivity feed = startLoggedIn(PHONE, "Somchai", 1, "19950101");
        lockedCardOfTop100(feed);
        String box = screen(feed);
        // The screen text is the failure message, so a mismatch shows what the box actually said.
        assertTrue(box, box.contains("Unlock the Top 100 feed (7 days)") && box.contains("(Balance: 20 coins)"));
        // With 20 coins, asking to spend 30 leads to the no-coin dialog, which offers "Buy coins".
        click(feed, "Use 30 coins");
        click(feed, "Buy coins");
        ShopActivity shop = next(ShopActivity.class);
        // The product rows appear only once the store's product list has loaded.
        waitFor(() -> screen(shop).contains("50 coins"));
        // Opening the shop from the dialog charged nothing.
        assertEquals(20, coinsOnServer());
        assertEquals("20", text(shop, R.id.coinBalance));
        assertEquals(List.of("Google Play", "Free coins", "Voucher"), tabs(shop));
        String coins = screen(shop);
        assertTrue(coins, coins.contains("THB35.00") && coins.contains("120 coins") && coins.contains("-6%"));

        // The VIP button swaps the product list, and the second tab turns from "Free coins" into
        // "Free VIP".
        shop.findViewById(R.id.btnVip).performClick();
        waitFor(() -> screen(shop).contains("VIP benefits"));
        assertEquals(List.of("Google Play", "Free VIP", "Voucher"), tabs(shop));
        assertTrue(texts(row(page(shop), "30 days")).contains("THB149.00"));
    }

    /** A paid Play purchase is validated by the server, credited and consumed. */
    @Test
    public void buyCoinsWithPlayBilling() {
        ShopActivity shop = openShop(startLoggedIn(PHONE, "Somchai", 1, "19950101"), "Buy coins");
        // Without this call a purchase flow ends with nothing owned, as the first purchase in the
        // unpaid-purchases test shows.
        BillingClient.setNextPurchase(Purchase.PurchaseState.PURCHASED);
        buy(shop, "120 coins");
        // Marks the new purchase paid on the server; the server's validation of the token succeeds
        // only after this.
        payOnPlay("coin_120");
        waitFor(() -> screen(shop).contains("You received 120 coins"));
        // 20 at start + 120 bought = 140.
        assertEquals(140, coinsOnServer());
        assertEquals("140", text(shop, R.id.coinBalance));
        // The purchase leaves the owned list once it is consumed after crediting.
        waitFor(() -> BillingClient.ownedPurchases().isEmpty());
        click(shop, "OK");
        assertFalse(screen(shop).contains("You received"));
    }

    /** VIP sold through Play (from the no-coin dialog's VIP button) gives VIP time. */
    @Test
    public void buyVipWithPlayBilling() {
        ShopActivity shop = openShop(startLoggedIn(PHONE, "Somchai", 1, "19950101"), "Get VIP");
        waitFor(() -> screen(shop).contains("VIP benefits"));
        BillingClient.setNextPurchase(Purchase.PurchaseState.PURCHASED);
        buy(shop, "30 days");
        payOnPlay("vip_30");
        waitFor(() -> screen(shop).contains("You received VIP for 30 days"));
        assertEquals("30 days", VipManager.getInstance().calVipRemainingTime());
        // 29 × 86400 = 2,505,600 seconds, a lower bound that leaves room for time passing between
        // the grant and this check.
        assertTrue(server().get("remaining_vip_time").getAsInt() > 29 * 86400);
        waitFor(() -> BillingClient.ownedPurchases().isEmpty());
    }

    /** Rules and 102: a cancelled purchase credits nothing; one the server refuses stays unconsumed and is credited on a later visit. */
    @Test
    public void unpaidPurchasesCreditNothingAndStayUnconsumed() {
        MainFeedActivity feed = startLoggedIn(PHONE, "Somchai", 1, "19950101");
        ShopActivity shop = openShop(feed, "Buy coins");
        buy(shop, "50 coins");
        // Lets queued work run once so the cancelled flow has finished before the asserts.
        waitFor(() -> true);
        assertTrue(BillingClient.ownedPurchases().isEmpty());
        assertFalse(screen(shop).contains("You received"));

        // This purchase succeeds at the store but was never marked paid on the server, so the
        // server refuses it.
        BillingClient.setNextPurchase(Purchase.PurchaseState.PURCHASED);
        buy(shop, "50 coins");
        waitFor(() -> screen(shop).contains("Something went wrong"));
        assertEquals(20, coinsOnServer());
        assertEquals("20", text(shop, R.id.coinBalance));
        // The refused purchase was not consumed and stays owned, so it can be retried later.
        assertEquals(1, BillingClient.ownedPurchases().size());
        click(shop, "OK");

        // Paid only now; leaving and reopening the shop makes it check owned purchases again and
        // credit 20 + 50 = 70.
        payOnPlay("coin_50");
        shop.findViewById(R.id.backBtn).performClick();
        ShopActivity again = openShop(feed, "Buy coins");
        waitFor(() -> screen(again).contains("You received 50 coins"));
        assertEquals(70, coinsOnServer());
        waitFor(() -> BillingClient.ownedPurchases().isEmpty());
    }

    /** A Thai member pays a cash card through the MOL page; unpaid says so, paid credits the coins. */
    @Test
    public void payThroughMolWebPayment() {
        // Registers without logging in, so the profile change below is already on the server when
        // the app first loads it.
        JsonObject user = register(PHONE, "Somchai", 1, "19950101");
        JsonObject country = new JsonObject();
        country.addProperty("country_id", 1);
        // With country_id 1 on the profile, the shop shows five tabs, including "Cash card".
        server.store().handle("updateProfile", country, user.get("access_token").getAsString());
        saveLogin(user, PHONE);
        // Starts from the splash screen so the app loads the changed profile.
        start(SplashActivity.class);
        MainFeedActivity feed = next(MainFeedActivity.class);
        waitFor(() -> feed.getSupportFragmentManager().findFragmentById(R.id.contentContainer) != null);
        ShopActivity shop = openShop(feed, "Buy coins");
        assertEquals(List.of("Google Play", "Free coins", "Cash card", "LINE Pay", "Voucher"), tabs(shop));
        selectTab(shop, "Cash card");
        buy(shop, "50 coins");
        MOLPaymentWebviewActivity mol = next(MOLPaymentWebviewActivity.class);
        WebView web = find(mol.getWindow().getDecorView(), WebView.class).get(0);
        String page = shadowOf(web).getLastLoadedUrl();
        // Keeps only the order_id query value; for example ".../pay?order_id=A12&lang=th" gives
        // "A12".
        String orderId = page.replaceAll(".*order_id=([^&]*).*", "$1");
        // The address the payment page returns to, which the page's WebViewClient intercepts.
        String back = mol.getString(R.string.mol_payment_url) + "/return?order_id=" + orderId;

        // A true result means the client handles the URL itself instead of loading it; the order
        // is still unpaid here.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, back));
        waitFor(() -> screen(mol).contains("Payment not completed"));
        assertEquals(20, coinsOnServer());
        click(mol, "OK");

        server.store().markMolOrderPaid(orderId, 211);
        // The same return URL again, now that the order is paid, so the check now credits 50
        // coins.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, back);
        waitFor(() -> screen(mol).contains("You received 50 coins"));
        assertEquals(70, coinsOnServer());
        click(mol, "OK");
        // Dismissing the success dialog closes the payment activity.
        assertTrue(mol.isFinishing());
    }

    /** 104 and its errors: an unknown code, a good one, the same one again. */
    @Test
    public void redeemVoucherCodes() {
        MainFeedActivity feed = startLoggedIn(PHONE, "Somchai", 1, "19950101");
        ShopActivity shop = openShop(feed, "Buy coins");
        // A code the server does not know, so no VIP and no coins are given.
        redeem(shop, "NOSUCHCODE1");
        waitFor(() -> screen(shop).contains("This voucher code is not valid."));
        click(shop, "OK");

        redeem(shop, "plusweek2020");
        waitFor(() -> screen(shop).contains("Voucher redeemed"));
        assertTrue(screen(shop).contains("You received VIP for 7 days"));
        assertEquals("7 days", VipManager.getInstance().calVipRemainingTime());
        assertTrue(server().get("remaining_vip_time").getAsInt() > 6 * 86400);
        click(shop, "OK");
        // After a successful redeem, OK closes the shop.
        assertTrue(shop.isFinishing());

        ShopActivity again = openShop(feed, "Buy coins");
        // The same code in capitals is refused as already used.
        redeem(again, "PLUSWEEK2020");
        waitFor(() -> screen(again).contains("You have already used this voucher."));
        // 8 × 86400 = 691,200 seconds; staying below this shows that no second week was added.
        assertTrue(server().get("remaining_vip_time").getAsInt() < 8 * 86400);

        // Left before the answer came: the coins are still counted.
        click(again, "OK");
        // Holds back the server's answer to redeemVoucher, so the shop can be closed while the
        // request is still in flight.
        server.hold("redeemVoucher", true);
        redeem(again, "WELCOME2020COIN");
        // Waits until the request has reached the server and is held there.
        waitFor(() -> server.waiting("redeemVoucher"));
        again.onBackPressed();
        // Drives the shop through pause, stop and destroy by hand, so the answer arrives after the
        // activity is gone.
        android.app.Instrumentation host = androidx.test.platform.app.InstrumentationRegistry.getInstrumentation();
        host.callActivityOnPause(again);
        host.callActivityOnStop(again);
        host.callActivityOnDestroy(again);
        server.hold("redeemVoucher", false);
        // 20 + 50 from this voucher = 70; the app's own coin count must also pick it up with no
        // shop open.
        waitFor(() -> CoinManager.getInstance().getCoinUser() == coinsOnServer() && coinsOnServer() == 70);
    }

    /** Free coins for sharing on Facebook and for writing an introduction. */
    @Test
    public void earnFreeCoins() {
        ShopActivity shop = openShop(startLoggedIn(PHONE, "Somchai", 1, "19950101"), "Buy coins");
        selectTab(shop, "Free coins");
        // Arms the next Facebook share to succeed with this post id.
        ShareDialog.setNextShareResult("post-1");
        clickIn(row(page(shop), "Share on Facebook"), R.id.btnFree);
        FacebookActivity facebook = next(FacebookActivity.class);
        // Hands the Facebook activity's result to the shop; Robolectric does not deliver it by
        // itself.
        shadowOf(shop).receiveResult(facebook.getIntent(), shadowOf(facebook).getResultCode(), shadowOf(facebook).getResultIntent());
        // 20 + 5 for the share = 25, shown both on the server and on the balance label.
        waitFor(() -> coinsOnServer() == 25 && screen(shop).contains("Share on Facebook") && text(shop, R.id.coinBalance).equals("25"));

        click(shop, "OK");
        clickIn(row(page(shop), "Write an introduction"), R.id.btnFree);
        // The introduction dialog is built asynchronously, so the wait lasts until its text field
        // exists.
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.etIntro) != null);
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((EditText) dialog.findViewById(R.id.etIntro)).setText("I like hiking and cooking.");
        dialog.findViewById(R.id.btnSave).performClick();
        // 25 + 5 for the introduction = 30.
        waitFor(() -> coinsOnServer() == 30 && text(shop, R.id.coinBalance).equals("30"));
    }

    /** Reviewing the app in the Play Store pays only when the member stayed away at least 5 s. */
    @Test
    public void earnFreeCoinsForReview() throws Exception {
        ShopActivity shop = openShop(startLoggedIn(PHONE, "Somchai", 1, "19950101"), "Buy coins");
        selectTab(shop, "Free coins");
        clickIn(row(page(shop), "Review the app"), R.id.btnFree);
        assertTrue(shadowOf(shop).getNextStartedActivity().getDataString().startsWith("market://details?id="));
        // Coming back at once pays nothing.
        away(shop, 0);
        assertEquals(20, coinsOnServer());
        clickIn(row(page(shop), "Review the app"), R.id.btnFree);
        // A 5-second absence pays 10 coins: 20 + 10 = 30.
        away(shop, 5000);
        waitFor(() -> coinsOnServer() == 30 && screen(shop).contains("10 coins for: Review the app") && text(shop, R.id.coinBalance).equals("30"));
        // Only the qualifying return was reported to the server.
        assertEquals(1, server.store().callCount("updateReviewStatus"));
    }

    /** The free-coin task opens the profile form; filling its last empty field completes the profile and the server pays. */
    @Test
    public void earnFreeCoinsForCompleteProfile() throws Exception {
        JsonObject user = register(PHONE, "Somchai", 1, "19950101");
        String token = user.get("access_token").getAsString();
        // A blank 120 × 160 JPEG, sent base64-encoded as the first profile photo.
        java.io.ByteArrayOutputStream jpeg = new java.io.ByteArrayOutputStream();
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(120, 160, java.awt.image.BufferedImage.TYPE_INT_RGB), "jpg", jpeg);
        JsonObject photo = new JsonObject();
        photo.addProperty("position", 0);
        photo.addProperty("photo", java.util.Base64.getEncoder().encodeToString(jpeg.toByteArray()));
        server.store().handle("uploadMemberPhoto", photo, token);
        // Fills every profile field but height, so entering height in the app completes the
        // profile.
        server.store().handle("updateProfile", com.google.gson.JsonParser.parseString("{introduce:'Hi',country_id:1,province_id:10,education_id:2,job_id:3,salary_id:2,shape_id:1,skin_id:2,"
                + "hobby_ids:[1],movie_ids:[1],music_ids:[1],schools:[{title:'Mahidol University'}]}").getAsJsonObject(), token);
        JsonObject seen = new JsonObject(); // the introduction's 5 coins, seen on an earlier install
        // Takes the first coin alert on the server and marks it read, so the app does not show it.
        seen.add("coin_alert_id", server.store().handle("getCoinAlerts", seen, token).getAsJsonArray("data").get(0).getAsJsonObject().get("id"));
        server.store().handle("readCoinAlert", seen, token);
        saveLogin(user, PHONE);
        start(SplashActivity.class);
        MainFeedActivity feed = next(MainFeedActivity.class);
        waitFor(() -> feed.getSupportFragmentManager().findFragmentById(R.id.contentContainer) != null);
        ShopActivity shop = openShop(feed, "Buy coins");
        selectTab(shop, "Free coins");
        clickIn(row(page(shop), "Complete your profile"), R.id.btnFree);
        // Opening the profile form does not pause the shop under Robolectric, so it is paused by
        // hand.
        pause(shop);
        MainMyProfileActivity profile = next(MainMyProfileActivity.class);
        // The form's fields exist only after its content has loaded.
        waitFor(() -> profile.findViewById(R.id.eTall) != null);
        ((EditText) profile.findViewById(R.id.eTall)).setText("172");
        profile.findViewById(R.id.saveBtn).performClick();
        waitFor(profile::isFinishing);
        assertEquals(45, coinsOnServer()); // 20 + 10 for the complete profile + 10 "complete profile reward" (+5 intro in the setup)
        // Gives the form's result back to the shop before it resumes, as the system would.
        shadowOf(shop).receiveResult(profile.getIntent(), shadowOf(profile).getResultCode(), shadowOf(profile).getResultIntent());
        resume(shop);
        waitFor(() -> screen(shop).contains("10 coins for: Complete your profile"));
        click(shop, "OK");
        assertEquals("45", text(shop, R.id.coinBalance)); // the server's balance, not the one when the alert was made
    }

    /** A free VIP package is claimed once; a second claim is refused. */
    @Test
    public void claimFreeVipOnce() {
        ShopActivity shop = openShop(startLoggedIn(PHONE, "Somchai", 1, "19950101"), "Get VIP");
        selectTab(shop, "Free VIP");
        clickIn(row(page(shop), "1 days"), R.id.btnFree);
        waitFor(() -> screen(shop).contains("You received VIP for 1 days"));
        assertTrue(VipManager.getInstance().isVip());
        click(shop, "OK");
        clickIn(row(page(shop), "1 days"), R.id.btnFree);
        // The refusal is read from the latest dialog's own window.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Can't claim VIP"));
    }

    /** A new member is offered the given VIP on the feed and claims it. */
    @Test
    public void claimGivenFreeVip() {
        MainFeedActivity feed = startLoggedIn(PHONE, "Somchai", 1, "19950101");
        // The free-VIP offer appears on its own once the feed has loaded for this new member.
        waitFor(() -> feed.getSupportFragmentManager().findFragmentByTag("GivenIxvoraPlusDialogFragment") != null);
        View offer = ((androidx.fragment.app.DialogFragment) feed.getSupportFragmentManager().findFragmentByTag("GivenIxvoraPlusDialogFragment")).requireView();
        assertTrue(texts(offer).toString(), texts(offer).contains("You've been given 3 days of VIP for free!"));
        click(offer, "Claim free VIP");
        waitFor(() -> screen(feed).contains("You received VIP for 3 days"));
        // After the claim, the server no longer flags a free VIP as given.
        assertEquals(0, server().get("is_give_free_vip").getAsInt());
        assertTrue(VipManager.getInstance().isVip());
    }

    /** Horoscope compatibility costs 5 coins; the video alternative fails to load and says so. */
    @Test
    public void spendCoinsWhenNoVideoLoads() {
        MainFeedActivity feed = startLoggedIn(PHONE, "Somchai", 1, "19950101");
        waitFor(() -> !find(feed.getWindow().getDecorView(), FeedCardView.class).isEmpty());
        // The score badge on the first card opens the choice between a video and spending 5 coins.
        find(feed.getWindow().getDecorView(), FeedCardView.class).get(0).findViewById(R.id.scoreBadge).performClick();
        waitFor(() -> screen(feed).contains("No video available"));
        // With no video loaded, the video option stays on screen but disabled.
        assertFalse(byText(feed.getWindow().getDecorView(), "No video available").isEnabled());
        click(feed, "Use 5 coins");
        // 20 − 5 = 15.
        waitFor(() -> coinsOnServer() == 15);
        // The comparison sheet is found by its class's simple name.
        waitFor(() -> feed.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f.getClass().getSimpleName().equals("MainMemberCompareBottomSheetDialogFragment")));
    }

    // ------------------------------------------------------------------ the user's steps

    /** The feed's Top 100 mode locks its cards until paid; taps a locked card (the coin box opens). */
    private static void lockedCardOfTop100(MainFeedActivity feed) {
        // Opens the feed-type menu and picks Top 100.
        feed.findViewById(R.id.typeBtn).performClick();
        feed.findViewById(R.id.searchTop100).performClick();
        // The type button is enabled again only after the new feed has loaded.
        waitFor(() -> feed.findViewById(R.id.typeBtn).isEnabled() && !find(feed.getWindow().getDecorView(), FeedCardView.class).isEmpty());
        // Tapping chat on a locked card opens the coin box.
        find(feed.getWindow().getDecorView(), FeedCardView.class).get(0).findViewById(R.id.chatBtn).performClick();
        waitFor(() -> screen(feed).contains("Use 30 coins"));
    }

    /** Opens the shop the way a member short of coins does: the no-coin dialog's "Buy coins" or "Get VIP". */
    private static ShopActivity openShop(MainFeedActivity feed, String button) {
        // If `isUnlockCoin` is true, the mode switch is skipped and only the first card's chat
        // button is tapped.
        if (!feed.isUnlockCoin()) {
            lockedCardOfTop100(feed);
        } else {
            find(feed.getWindow().getDecorView(), FeedCardView.class).get(0).findViewById(R.id.chatBtn).performClick();
        }
        click(feed, "Use 30 coins");
        click(feed, button);
        ShopActivity shop = next(ShopActivity.class);
        // Waits until the shop has built its tabs and a page has resumed, so callers can use
        // `tabs` and `page` at once.
        waitFor(() -> !tabs(shop).isEmpty() && page(shop) != null);
        return shop;
    }

    /** The host's part while the member is in another app for ms of wall-clock time: the shop pauses, then resumes. */
    private static void away(Activity activity, long ms) throws Exception {
        pause(activity);
        Thread.sleep(ms); // the app reads java.util.Calendar, which Robolectric's clock does not move
        resume(activity);
    }

    /**
     * Calls the framework's hidden pause path by reflection, so the activity and its fragments get
     * onPause without a full lifecycle controller.
     */
    private static void pause(Activity activity) {
        ReflectionHelpers.callInstanceMethod(Activity.class, activity, "performPause");
    }

    private static void resume(Activity activity) {
        // The two-argument form of `performResume`, with false and "back" passed as its arguments.
        ReflectionHelpers.callInstanceMethod(Activity.class, activity, "performResume",
                ReflectionHelpers.ClassParameter.from(boolean.class, false), ReflectionHelpers.ClassParameter.from(String.class, "back"));
        // Lets work posted during resume run before the caller checks anything.
        waitFor(() -> true);
    }

    /** Play's servers record the purchase the store just made as paid. */
    private void payOnPlay(String productId) {
        // Takes the first owned purchase, so it must follow exactly one pending purchase.
        server.store().markPurchasePaid(BillingClient.ownedPurchases().get(0).getPurchaseToken(), productId);
    }

    private static void buy(ShopActivity shop, String title) {
        // Rows appear only after the products have loaded and may need scrolling to.
        waitFor(() -> row(page(shop), title) != null);
        clickIn(row(page(shop), title), R.id.btnBuy);
    }

    private static void redeem(ShopActivity shop, String code) {
        selectTab(shop, "Voucher");
        ((EditText) page(shop).findViewById(R.id.edtRedeemCode)).setText(code);
        page(shop).findViewById(R.id.btnRedeem).performClick();
    }

    private static void selectTab(ShopActivity shop, String title) {
        TabLayout tabLayout = shop.findViewById(R.id.tabLayout);
        // The tab's index comes from its title; a title that is not listed gives -1, `getTabAt`
        // returns null, and the click throws.
        tabLayout.getTabAt(tabs(shop).indexOf(title)).view.performClick();
        // The page counts as switched only when the ViewPager's current item matches and a
        // fragment has resumed.
        waitFor(() -> page(shop) != null && ((androidx.viewpager.widget.ViewPager) shop.findViewById(R.id.viewPager)).getCurrentItem() == tabs(shop).indexOf(title));
    }

    // ------------------------------------------------------------------ reading the screen

    private JsonObject server() {
        // Finds the member by the access token the app holds, then returns that member's profile
        // JSON as stored on the server.
        return server.store().profileOf(server.store().memberIdOf(UserProfileManager.getInstance().getUserAccessToken()));
    }

    private int coinsOnServer() {
        // The server's coin balance, read each time rather than cached.
        return server().get("remaining_coin").getAsInt();
    }

    private static List<String> tabs(ShopActivity shop) {
        TabLayout tabLayout = shop.findViewById(R.id.tabLayout);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            View custom = tabLayout.getTabAt(i).getCustomView();
            // Tabs without a custom view have no title view, so they are skipped.
            if (custom != null) titles.add(((TextView) custom.findViewById(R.id.tvTitle)).getText().toString());
        }
        return titles;
    }

    /** The page of the selected tab (the one resumed fragment). */
    private static View page(ShopActivity shop) {
        // Returns the first fragment, in the manager's order, that is resumed and has a view.
        for (Fragment f : shop.getSupportFragmentManager().getFragments()) {
            if (f.isResumed() && f.getView() != null) return f.getView();
        }
        // Null while no page has resumed; callers wait on this.
        return null;
    }

    /** The list row that shows the title, scrolled to as a user would. */
    private static View row(View page, String title) {
        // A null page gives null; a page without a RecyclerView throws at `get(0)`.
        RecyclerView list = page == null ? null : find(page, RecyclerView.class).get(0);
        // Runs itemCount + 1 rounds; with 3 items it checks, then scrolls to 0, 1, 2, 2, and
        // checks once more after each scroll but the last.
        for (int i = 0; list != null && i <= list.getAdapter().getItemCount(); i++) {
            View v = byText(list, title);
            while (v != null && v.getParent() != list) v = (View) v.getParent();
            if (v != null) return v;
            // Scrolls one position further each round, clamped to the last item.
            list.scrollToPosition(Math.min(i, list.getAdapter().getItemCount() - 1));
            waitFor(() -> true);
        }
        return null;
    }

    private static void clickIn(View row, int id) {
        row.findViewById(id).performClick();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void click(Activity activity, String text) {
        click(activity.getWindow().getDecorView(), text);
    }

    private static void click(View root, String text) {
        View v = byText(root, text);
        // The error lists every text on the screen, to show what was there instead.
        if (v == null) throw new AssertionError("no \"" + text + "\" on " + texts(root));
        v.performClick();
        // Lets the click's follow-up work run before the next step.
        waitFor(() -> true);
    }

    /** The last shown view with this text (overlays are added last). */
    private static View byText(View root, String text) {
        View found = null;
        for (TextView v : find(root, TextView.class)) {
            // The match is on the whole text, and hidden views are ignored.
            if (v.isShown() && v.getText().toString().equals(text)) found = v;
        }
        return found;
    }

    /**
     * Depth-first and parent before children, so the root itself is included when it is of the
     * type.
     */
    private static <T extends View> List<T> find(View root, Class<T> type) {
        List<T> out = new ArrayList<>();
        if (type.isInstance(root)) out.add(type.cast(root));
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) out.addAll(find(((ViewGroup) root).getChildAt(i), type));
        }
        return out;
    }
}
