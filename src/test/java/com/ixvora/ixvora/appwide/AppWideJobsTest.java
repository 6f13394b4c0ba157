/*
 * Each test registers a member on the test server, keeps a login as the login screen would, and
 * drives the app through Robolectric controllers: the splash, the feed, and the screens reached by
 * pushes, notification taps and dialogs. The test plays the host's part itself: it starts the
 * activity the app asked for, ends the finished splash, and hands push data to the messaging
 * service. Server state is set directly through server.store(), through maintenance, verification
 * reviews, reports and params, and it is read back to check what the app sent. login() must run
 * before myId or myToken, since only login() sets me.
 */
package com.ixvora.ixvora.appwide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;
import android.service.notification.StatusBarNotification;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.JsonObject;
import com.ixvora.ixvora.AppTest;
import com.ixvora.ixvora.R;
import com.ixvora.ixvora.activity.ChatActivity;
import com.ixvora.ixvora.activity.ChatDetailActivity;
import com.ixvora.ixvora.activity.GetConnectMemberActivity;
import com.ixvora.ixvora.activity.MainActivity;
import com.ixvora.ixvora.activity.MainFeedActivity;
import com.ixvora.ixvora.activity.PhoneVerifyActivity;
import com.ixvora.ixvora.activity.SplashActivity;
import com.ixvora.ixvora.activity.VerifyPhotoActivity;
import com.ixvora.ixvora.fragment.ChatDetailFragment;
import com.ixvora.ixvora.manager.ActivityCurrent;
import com.ixvora.ixvora.manager.MyFirebaseMessagingService;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** The app-wide jobs: push, alerts, maintenance, notices. */
public class AppWideJobsTest extends AppTest {

    /**
     * The register answer for the logged-in member; member_id, access_token and sms_token are read
     * from it.
     */
    private JsonObject me;

    /** The start with a saved login; the host ends the finished splash and keeps the feed's controller. */
    private ActivityController<MainFeedActivity> feed() {
        // The login is saved before the splash is built, so the splash finds it on its first
        // start.
        login();
        return feed(Robolectric.buildActivity(SplashActivity.class).setup());
    }

    private void login() {
        me = register("+66812345678", "Nok", 1, "19960505");
        saveLogin(me, "+66812345678");
    }

    private ActivityController<MainFeedActivity> feed(ActivityController<SplashActivity> splash) {
        Intent[] started = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so each request from the app is
        // answered once.
        waitFor(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(MainFeedActivity.class.getName(), started[0].getComponent().getClassName());
        ActivityController<MainFeedActivity> c = Robolectric.buildActivity(MainFeedActivity.class, started[0]).setup();
        // The splash is ended only after the feed is set up, in the order the host uses when a new
        // screen covers an old one.
        splash.pause().stop().destroy();
        // A non-null dao means the feed's first search has answered; the tests that follow depend
        // on that data.
        patiently(() -> c.get().getFeedItemManager().getDao() != null);
        return c;
    }

    /** A new process has no screen in front yet. */
    @Before
    public void noScreenInFront() {
        // The static current activity may still point at a screen left by an earlier test;
        // clearing it makes the first push arrive with no screen in front.
        ActivityCurrent.setCurrentActivity(null);
    }

    /** Like waitFor, for the feed's first search, which takes long on a busy machine. */
    private static void patiently(BooleanSupplier condition) {
        // Tries up to four rounds of waitFor, each up to 15 s, so up to about 60 s in all; the
        // failure of round i == 3 is rethrown.
        for (int i = 0; ; i++) {
            try {
                waitFor(condition);
                return;
            } catch (AssertionError e) {
                if (i == 3) throw e;
            }
        }
    }

    private int myId() {
        return me.get("member_id").getAsInt();
    }

    private String myToken() {
        return me.get("access_token").getAsString();
    }

    /** The host's part of a push: Firebase hands the data to the app's messaging service. */
    private static void push(String... keyValues) {
        Intent intent = new Intent("com.google.firebase.MESSAGING_EVENT");
        // Arguments come in key and value pairs: ("alert", "x", "type", "1") gives two extras. An
        // odd count would index past the end.
        for (int i = 0; i < keyValues.length; i += 2) intent.putExtra(keyValues[i], keyValues[i + 1]);
        // create followed by startCommand delivers the intent to the service the way the platform
        // does for a message event.
        Robolectric.buildService(MyFirebaseMessagingService.class, intent).create().startCommand(0, 1);
    }

    private static Notification lastNotification() {
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        StatusBarNotification newest = null;
        // The active notification with the largest id counts as the newest; the assert fails when
        // none is showing.
        for (StatusBarNotification n : shadowOf(nm).getActiveNotifications()) if (newest == null || n.getId() > newest.getId()) newest = n;
        assertNotNull(newest);
        return newest.getNotification();
    }

    /** The user taps the notification: the host starts the screen its intent names. */
    @SuppressWarnings("unchecked")
    private static ActivityController<Activity> tap(Notification n) throws Exception {
        // The saved intent is the one wrapped by the notification's PendingIntent, and the
        // activity class named in its component is built and set up with it.
        Intent intent = shadowOf(n.contentIntent).getSavedIntent();
        return Robolectric.buildActivity((Class<Activity>) Class.forName(intent.getComponent().getClassName()), intent).setup();
    }

    private static DialogFragment dialog(Activity activity, String tag) {
        // Returns null while no fragment with that tag has been added.
        return (DialogFragment) ((androidx.fragment.app.FragmentActivity) activity).getSupportFragmentManager().findFragmentByTag(tag);
    }

    private static String dialogText(DialogFragment dialog) {
        return String.join(" | ", texts(dialog.getDialog().getWindow().getDecorView()));
    }

    @Test
    public void deviceTokenReachesTheServer() {
        feed();
        // The token the messaging library reports is the one the app is expected to send to the
        // server for this member.
        String token = FirebaseMessaging.getInstance().getToken().getResult();
        waitFor(() -> token.equals(server.store().deviceTokenOf(myId())));
        Intent renewed = new Intent("com.google.firebase.messaging.NEW_TOKEN").putExtra("token", "renewed-token");
        // A NEW_TOKEN event with a new value must replace the one on the server.
        Robolectric.buildService(MyFirebaseMessagingService.class, renewed).create().startCommand(0, 2);
        waitFor(() -> "renewed-token".equals(server.store().deviceTokenOf(myId())));
    }

    @Test
    public void pushInFrontShowsTheBannerAndRefreshesBadges() {
        MainFeedActivity activity = feed().get();
        TextView badge = activity.findViewById(R.id.badgeProfile);
        // The like on the server gives the badge something new to count, so after the type 1 push
        // it must read one more than before.
        int before = Integer.parseInt(badge.getText().toString());
        JsonObject dao = register("+66899999999", "Dao", 2, "19970101");
        like(dao.get("access_token").getAsString(), myId());
        push("alert", "Dao likes you", "badge", "1", "type", "1");
        waitFor(() -> screen(activity).contains("Dao likes you"));
        assertEquals(String.valueOf(before + 1), badge.getText().toString());
        // Three seconds after the push, the banner must be gone.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertFalse(screen(activity).contains("Dao likes you"));

        // A second banner 2 s after another still shows for its own 3 s.
        push("alert", "Dao visited you", "type", "2");
        waitFor(() -> screen(activity).contains("Dao visited you"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        push("alert", "Dao likes you again", "type", "1");
        waitFor(() -> screen(activity).contains("Dao likes you again"));
        // The first of the pair has been showing for 4 s and the second for 2 s, so only the
        // second banner's own timer keeps it up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(screen(activity).contains("Dao likes you again"));
    }

    @Test
    public void pushWhileAwayIsANotificationWhoseTapOpensTheScreenOfItsType() throws Exception {
        // With the feed paused there is no screen in front, and each push must turn into a
        // notification.
        feed().pause();
        // Push type and the activity its tap must open; type 7 goes through the start.
        String[][] types = {{"1", GetConnectMemberActivity.class.getName()}, {"2", GetConnectMemberActivity.class.getName()},
                {"3", ChatDetailActivity.class.getName()}, {"4", ChatActivity.class.getName()}, {"7", SplashActivity.class.getName()}};
        for (String[] type : types) {
            push("alert", "news " + type[0], "type", type[0], "member_id", "1");
            Notification n = lastNotification();
            assertEquals("news " + type[0], n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
            ActivityController<Activity> opened = tap(n);
            assertEquals(type[1], opened.get().getClass().getName());
            // The splash then starts the feed; taking that request off the queue keeps it from
            // reaching a later next() call.
            if (opened.get() instanceof SplashActivity) next(MainFeedActivity.class); // the start goes on
            else assertFalse(opened.get().isFinishing());
            // Pausing the opened screen means the next push again arrives with nothing in front.
            opened.pause();
        }
    }

    @Test
    public void pushWhileLoggedOutOpensTheStart() throws Exception {
        // No login was saved, so the tap's start leads to MainActivity, not the feed.
        push("alert", "Someone likes you", "type", "1", "member_id", "1");
        assertTrue(tap(lastNotification()).get() instanceof SplashActivity);
        next(MainActivity.class);
    }

    private static DialogFragment lock(Activity activity) {
        // The fragment is added before its Dialog exists, so the wait covers both.
        waitFor(() -> dialog(activity, "MaintenanceModeDialogFragment") != null && dialog(activity, "MaintenanceModeDialogFragment").getDialog() != null);
        DialogFragment lock = dialog(activity, "MaintenanceModeDialogFragment");
        assertTrue(dialogText(lock).contains(activity.getString(R.string.maintenance_mode_title)));
        // The lock can't be cancelled, so back or an outside tap can't remove it.
        assertFalse(lock.isCancelable());
        return lock;
    }

    /** At the start and later; the lock's only button closes the app and says so. */
    @Test
    public void maintenanceLocksTheAppUntilTheServerIsBack() {
        login();
        server.store().setMaintenance(true);
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        DialogFragment atStart = lock(splash.get());
        // Only the lock may be on screen at the start, with no other dialog.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        Button close = atStart.getDialog().findViewById(R.id.INCalertOK);
        assertEquals("Close app", close.getText().toString());
        server.store().setMaintenance(false);
        // With the server back, the splash is stopped, restarted and resumed, and the start goes
        // on to the feed.
        ActivityController<MainFeedActivity> c = feed(splash.pause().stop().restart().resume());

        server.store().setMaintenance(true);
        c.pause().stop();
        // A stop and a restart make the feed ask again, and the lock must come back while
        // maintenance is on.
        c.restart().resume();
        lock(c.get());

        server.store().setMaintenance(false);
        c.pause().stop();
        c.restart().resume();
        // Once maintenance is off, the next restart must remove the lock.
        waitFor(() -> dialog(c.get(), "MaintenanceModeDialogFragment") == null);
    }

    /** A server alert and a coin alert waiting at once show one after the other. */
    @Test
    public void serverAndCoinAlertsShowInTurnAndAreMarkedRead() {
        login(); // both wait before the feed's start, whose one fetch shows them
        // An approved photo verification gives a server alert, and the Facebook page claim gives a
        // coin alert.
        server.store().reviewVerification(myId(), "photo", true);
        server.store().handle("claimLikePageFacebook", new JsonObject(), myToken());
        ActivityController<MainFeedActivity> c = feed(Robolectric.buildActivity(SplashActivity.class).setup());
        waitFor(() -> screen(c.get()).contains("Your photo verification was approved."));
        // Closing the first alert must bring up the coin alert and mark the server alert read,
        // leaving getAlerts empty.
        c.get().findViewById(R.id.INCalertOK).performClick();
        waitFor(() -> screen(c.get()).contains("You got coins!"));
        assertEquals(0, server.store().handle("getAlerts", new JsonObject(), myToken()).getAsJsonArray("data").size());
        c.get().findViewById(R.id.INCalertOK).performClick();
        // Closing the coin alert must empty the coin alerts on the server.
        waitFor(() -> server.store().handle("getCoinAlerts", new JsonObject(), myToken()).getAsJsonArray("data").size() == 0);
        assertFalse(screen(c.get()).contains("You got coins!"));
    }

    @Test
    public void alertNoticeShowsItsLinkAndNotAgainBeforeItsInterval() throws Exception {
        MainFeedActivity activity = feed().get();
        waitFor(() -> dialog(activity, "ALERT_NOTICE") != null && dialog(activity, "ALERT_NOTICE").getDialog() != null);
        DialogFragment notice = dialog(activity, "ALERT_NOTICE");
        // Tapping the notice's image follows its link, which opens PhoneVerifyActivity, and the
        // notice closes.
        notice.getDialog().findViewById(R.id.ivImage).performClick();
        next(PhoneVerifyActivity.class);
        waitFor(() -> dialog(activity, "ALERT_NOTICE") == null);

        // On a later start in a new process, the notice already seen must not show again within
        // its interval.
        MainFeedActivity again = restart();
        patiently(() -> again.getFeedItemManager().getDao() != null);
        assertNull(dialog(again, "ALERT_NOTICE"));

        // A second notice, shown and closed on a later start, is not shown again either.
        com.google.gson.JsonArray notices = ReflectionHelpers.<JsonObject>getField(server.store(), "params").getAsJsonArray("alert_notices");
        // A copy of the first notice with a new id counts as a different notice, so the next start
        // shows it.
        JsonObject second = notices.get(0).getAsJsonObject().deepCopy();
        second.addProperty("id", 2);
        notices.add(second);
        MainFeedActivity third = restart();
        // The close button is waited for too, since it only becomes visible after the notice is
        // shown.
        waitFor(() -> dialog(third, "ALERT_NOTICE") != null && dialog(third, "ALERT_NOTICE").getDialog() != null
                && dialog(third, "ALERT_NOTICE").getDialog().findViewById(R.id.btnClose).isShown());
        dialog(third, "ALERT_NOTICE").getDialog().findViewById(R.id.btnClose).performClick();
        SplashActivity splash = newStart();
        MainFeedActivity fourth = next(MainFeedActivity.class);
        patiently(() -> fourth.getFeedItemManager().getDao() != null);
        assertNull(dialog(splash, "ALERT_NOTICE")); // the start screen shows the notices of the params it kept
        assertNull(dialog(fourth, "ALERT_NOTICE"));
    }

    /** The app is started again in a new process, with the saved login; its preferences are read back from their files. */
    private SplashActivity newStart() throws Exception {
        // waitToFinish writes all pending preference saves to their files, and clearing the cache
        // makes the next reads come from those files.
        ReflectionHelpers.callStaticMethod(Class.forName("android.app.QueuedWork"), "waitToFinish");
        ReflectionHelpers.setStaticField(Class.forName("android.app.ContextImpl"), "sSharedPrefsCache", null);
        // Resets the singletons and socket connections as a new process would.
        newProcess();
        noScreenInFront();
        return start(SplashActivity.class);
    }

    private MainFeedActivity restart() throws Exception {
        // The splash returned here is not needed; only the feed it leads to is.
        newStart();
        return next(MainFeedActivity.class);
    }

    @Test
    public void limitedAccountNoticeLeadsToVerifyAndADeniedCameraToTheAppSettings() throws Exception {
        ActivityController<MainFeedActivity> c = feed();
        JsonObject dao = register("+66899999999", "Dao", 2, "19970101");
        JsonObject hello = new JsonObject();
        hello.addProperty("member_id", myId());
        hello.addProperty("type", "T");
        hello.addProperty("message", "Hi Nok");
        // A message from Dao gives Nok a chat with Dao to reply in.
        server.store().handle("sendMessage", hello, dao.get("access_token").getAsString());
        // The test expects three spam reports, each from a different newly registered member, to
        // leave Nok's account limited.
        for (int i = 0; i < 3; i++) {
            JsonObject report = new JsonObject();
            report.addProperty("member_id", myId());
            report.addProperty("report_type", "spam");
            server.store().handle("reportMember", report, register("+6681000000" + i, "Reporter", 2, "19900101").get("access_token").getAsString());
        }
        c.pause();
        // With the feed paused, a type 3 push becomes a notification whose tap opens the chat with
        // the member it names.
        push("alert", "Dao: Hi Nok", "type", "3", "member_id", dao.get("member_id").getAsString());
        ChatDetailActivity chat = (ChatDetailActivity) tap(lastNotification()).get();
        // The flag turns true once the chat fragment has joined its socket room; sending before
        // then would not reach the server.
        patiently(() -> {
            for (androidx.fragment.app.Fragment f : chat.getSupportFragmentManager().getFragments()) {
                if (f instanceof ChatDetailFragment) return ReflectionHelpers.<Boolean>getField(f, "isIOJoinRoom");
            }
            return false;
        });
        ((EditText) chat.findViewById(R.id.msgText)).setText("Hello Dao");
        chat.findViewById(R.id.chatSend).performClick();
        waitFor(() -> screen(chat).contains("Your account is limited"));
        Button verify = chat.findViewById(R.id.INCalertOK);
        assertEquals(chat.getString(R.string.button_verify), verify.getText().toString());
        verify.performClick();

        VerifyPhotoActivity verifyPhoto = next(VerifyPhotoActivity.class);
        verifyPhoto.findViewById(R.id.btn_take_photo).performClick();
        // The take-photo button must ask for the camera permission first.
        String[] asked = shadowOf(verifyPhoto).getLastRequestedPermission().requestedPermissions;
        assertEquals(android.Manifest.permission.CAMERA, asked[0]);
        // The test answers the request itself with a denial, using the request's own code.
        verifyPhoto.onRequestPermissionsResult(shadowOf(verifyPhoto).getLastRequestedPermission().requestCode, asked, new int[]{PackageManager.PERMISSION_DENIED});
        waitFor(() -> dialog(verifyPhoto, "GOTOSETTING") != null && dialog(verifyPhoto, "GOTOSETTING").getDialog() != null);
        // Confirming the dialog must open the app details settings for this package.
        dialog(verifyPhoto, "GOTOSETTING").getDialog().findViewById(R.id.btnConfirm).performClick();
        Intent settings = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:com.ixvora.ixvora", settings.getDataString());
    }
}
