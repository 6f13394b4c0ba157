package com.ixvora.ixvora;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.ixvora.ixvora.activity.MainFeedActivity;
import com.ixvora.ixvora.activity.SplashActivity;
import com.ixvora.ixvora.dao.get_user_profile.User;
import com.ixvora.ixvora.manager.singleton.UserProfileManager;
import com.ixvora.server.IxvoraServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Runs the app from its start against the replacement server, as a user would. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected IxvoraServer server;

    /** Each test is a new process of the app: the singletons of the one before are dropped. */
    @Before
    public void newProcess() throws Exception {
        java.nio.file.Path base = java.nio.file.Paths.get("target/classes");
        try (java.util.stream.Stream<java.nio.file.Path> files = java.nio.file.Files.walk(base.resolve("com/ixvora/ixvora/manager"))) {
            for (java.nio.file.Path file : (Iterable<java.nio.file.Path>) files::iterator) {
                String name = base.relativize(file).toString();
                if (!name.endsWith(".class") || name.contains("$")) continue;
                Class<?> type = Class.forName(name.replace('/', '.').replace(".class", ""));
                for (java.lang.reflect.Field field : type.getDeclaredFields()) {
                    int mod = field.getModifiers();
                    if (java.lang.reflect.Modifier.isStatic(mod) && !java.lang.reflect.Modifier.isFinal(mod) && field.getType() == type) {
                        field.setAccessible(true);
                        field.set(null, null);
                    }
                }
            }
        }
        com.ixvora.ixvora.manager.singleton.Contextor.getInstance().init(RuntimeEnvironment.getApplication());
        com.ixvora.ixvora.manager.ActivityCurrent.setCurrentActivity(null);
        // socket.io keeps its connections (and the rooms' listeners) in a static cache, and each chat opened after the
        // first holds its own: a new process starts without them. Left open, they reconnect to the next test's server
        // and join its rooms as its user.
        java.lang.reflect.Field managers = io.socket.client.IO.class.getDeclaredField("managers");
        managers.setAccessible(true);
        for (io.socket.client.Manager manager : ((java.util.Map<String, io.socket.client.Manager>) managers.get(null)).values()) {
            close(manager.socket("/"));
        }
        ((java.util.Map<?, ?>) managers.get(null)).clear();
        for (Activity activity : created)
            for (androidx.fragment.app.Fragment f : ((androidx.fragment.app.FragmentActivity) activity).getSupportFragmentManager().getFragments())
                if (f instanceof com.ixvora.ixvora.fragment.ChatDetailFragment) close(org.robolectric.util.ReflectionHelpers.getField(f, "mSocket"));
        created.clear();
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks((android.app.Application.ActivityLifecycleCallbacks) java.lang.reflect.Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[]{android.app.Application.ActivityLifecycleCallbacks.class}, (proxy, method, args) -> {
                    if (method.getName().equals("onActivityCreated") && args[0] instanceof androidx.fragment.app.FragmentActivity) created.add((Activity) args[0]);
                    return null;
                }));
    }

    /** The app's activities of this process: the next test closes their chats' connections. */
    private static final List<Activity> created = new ArrayList<>();

    private static void close(io.socket.client.Socket socket) {
        socket.io().reconnection(false);
        socket.off();
        socket.disconnect();
    }

    /** The server's ports are fixed by the app's settings: test runs on one machine take turns. */
    private java.nio.channels.FileLock portLock;

    @Before
    public void startServer() throws Exception {
        portLock = java.nio.channels.FileChannel.open(java.nio.file.Paths.get(System.getProperty("java.io.tmpdir"), "ixvora-test.lock"),
                java.nio.file.StandardOpenOption.CREATE, java.nio.file.StandardOpenOption.WRITE).lock();
        server = new IxvoraServer();
        server.start();
        feedCardAds(0, 0);
    }

    /** The server's feed-card ad rates: each network's (their stand-ins never load) and the app's own ads'. */
    protected void feedCardAds(double networkRate, double ownAdRate) throws Exception {
        java.lang.reflect.Field field = server.store().getClass().getDeclaredField("params");
        field.setAccessible(true);
        JsonObject params = (JsonObject) field.get(server.store());
        for (String key : new String[]{"facebook_ads_feed_card_rate", "google_ads_feed_card_banner_rate", "google_ads_feed_card_native_rate"}) {
            params.addProperty(key, networkRate);
        }
        for (com.google.gson.JsonElement ad : params.getAsJsonArray("ixvora_ads")) {
            if (ad.getAsJsonObject().get("placement").getAsInt() == 1) ad.getAsJsonObject().addProperty("rate", ownAdRate);
        }
    }

    @After
    public void stopServer() throws Exception {
        if (server != null) server.stop();
        portLock.release();
        portLock.channel().close();
    }

    /** Lets the main looper run until the condition holds (the server answers on other threads). */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The host's part: starts the activity the app asked for last, as Android would. */
    protected static <T extends Activity> T next(Class<T> type) {
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(type.getName(), started[0].getComponent().getClassName());
        return Robolectric.buildActivity(type, started[0]).setup().get();
    }

    protected static <T extends Activity> T start(Class<T> type) {
        return Robolectric.buildActivity(type).setup().get();
    }

    /** The member with this token likes member id on the server. */
    protected void like(String token, int id) {
        JsonObject b = new JsonObject();
        b.addProperty("member_id", id);
        server.store().handle("followMember", b, token);
    }

    /** A member registered on the server by phone and OTP, as an earlier install of the app did. */
    protected JsonObject register(String phone, String name, int genderId, String birthdate) {
        JsonObject body = new JsonObject();
        body.addProperty("phone_number", phone);
        server.store().handle("requestPhoneOtp", body, null);
        body.addProperty("otp", server.store().lastOtp(phone));
        String smsToken = server.store().handle("verifyPhoneOtp", body, null).get("data").getAsString();
        JsonObject reg = new JsonObject();
        reg.addProperty("token", smsToken);
        reg.addProperty("display_name", name);
        reg.addProperty("gender_id", genderId);
        reg.addProperty("birthdate", birthdate);
        JsonObject user = server.store().handle("register", reg, null).get("data").getAsJsonObject();
        user.addProperty("sms_token", smsToken);
        return user;
    }

    /** Keeps a login the way the login screen keeps it, so the next start is logged in. */
    protected void saveLogin(JsonObject user, String phone) {
        User dao = new Gson().fromJson(user, User.class);
        UserProfileManager.getInstance().saveLogin("P", user.get("sms_token").getAsString(), phone, dao);
    }

    /** A member that logged in on an earlier start: the app starts at SplashActivity and lands on the feed. */
    protected MainFeedActivity startLoggedIn(String phone, String name, int genderId, String birthdate) {
        saveLogin(register(phone, name, genderId, birthdate), phone);
        start(SplashActivity.class);
        MainFeedActivity feed = next(MainFeedActivity.class);
        waitFor(() -> feed.getSupportFragmentManager().findFragmentById(R.id.contentContainer) != null);
        return feed;
    }

    protected static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView && view.isShown()) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out;
    }

    public static String screen(Activity activity) {
        assertNotNull(activity);
        return String.join(" | ", texts(activity.getWindow().getDecorView()));
    }
}
