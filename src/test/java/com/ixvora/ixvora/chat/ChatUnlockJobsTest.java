package com.ixvora.ixvora.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.ixvora.ixvora.chat.ChatViews.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ixvora.ixvora.AppTest;
import com.ixvora.ixvora.R;
import com.ixvora.ixvora.activity.ChatActivity;
import com.ixvora.ixvora.activity.ChatDetailActivity;
import com.ixvora.ixvora.activity.MainFeedActivity;
import com.ixvora.ixvora.activity.ShopActivity;
import com.ixvora.ixvora.activity.SplashActivity;
import com.ixvora.ixvora.fragment.ChatDetailFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** Chat jobs behind coins, the lucky draw, VIP and ads, from the start, against the replacement server. */
public class ChatUnlockJobsTest extends AppTest {

    private static final String ME = "+66811111111";
    private JsonObject me;
    private int meId, nokId;

    /** Sends a text as the member with this token to the member with this id. */
    private JsonObject send(String token, int to, String text) {
        JsonObject b = new JsonObject();
        b.addProperty("member_id", to);
        b.addProperty("type", "T");
        b.addProperty("message", text);
        return server.store().handle("sendMessage", b, token);
    }

    private String token(JsonObject m) {
        return m.get("access_token").getAsString();
    }

    /** The room between me and the member with this id, as the server holds it. */
    private JsonObject room(int peer) {
        JsonObject b = new JsonObject();
        b.addProperty("member_id", peer);
        return server.store().handle("getMessages", b, token(me)).getAsJsonObject("data").getAsJsonObject("chat_room");
    }

    /** On an earlier start I wrote to Nok (and Nok replied when asked: my chat is then blurred, else Nok read it), and did what earlier does; the app starts with my saved login. */
    private MainFeedActivity start(boolean nokReplies, Runnable earlier) {
        me = register(ME, "Somchai", 1, "19950101");
        meId = me.get("member_id").getAsInt();
        saveLogin(me, ME);
        JsonObject nok = register("+66822222222", "Nok", 2, "19970101");
        nokId = nok.get("member_id").getAsInt();
        send(token(me), nokId, "Hi Nok");
        if (nokReplies) send(token(nok), meId, "Reply from Nok");
        else {
            JsonObject b = new JsonObject();
            b.addProperty("room_id", room(nokId).get("id").getAsLong());
            server.store().handle("sendReadMessages", b, token(nok));
        }
        earlier.run();
        start(SplashActivity.class);
        MainFeedActivity feed = next(MainFeedActivity.class);
        waitFor(() -> feed.getSupportFragmentManager().findFragmentById(R.id.contentContainer) != null);
        return feed;
    }

    private ChatDetailActivity openNok(ChatActivity list, String last) {
        waitShows(list, last);
        View name = find(list.getWindow().getDecorView(), v -> v instanceof TextView && last.equals(((TextView) v).getText().toString()));
        while (!name.hasOnClickListeners()) name = (View) name.getParent();
        name.performClick();
        return next(ChatDetailActivity.class);
    }

    /** Nok's room opened from the chat list: Nok's reply blurred, the unblur footer below it shown. */
    private ChatDetailActivity blurredRoom(MainFeedActivity feed) {
        feed.findViewById(R.id.chatBtn).performClick();
        ChatDetailActivity chat = openNok(next(ChatActivity.class), "Reply from Nok");
        assertTrue(replyBlurred(chat));
        ((androidx.recyclerview.widget.RecyclerView) chat.findViewById(R.id.recyclerView)).scrollToPosition(0);
        waitFor(() -> shows(chat, "") && shown(chat, R.id.btnUnblurFreeOrCoin));
        return chat;
    }

    private static boolean shown(Activity a, int id) {
        return find(a.getWindow().getDecorView(), v -> v.getId() == id && v.isShown()) != null;
    }

    /** Waits until the screen shows the text; a timeout reports what it showed. */
    private static void waitShows(Activity a, String text) {
        try {
            waitFor(() -> shows(a, text));
        } catch (AssertionError e) {
            throw new AssertionError("not on screen: " + text + "\nscreen: " + screen(a));
        }
    }

    private static void confirm(ChatDetailActivity chat, String tag) {
        shadowOf(Looper.getMainLooper()).idle();
        ChatDetailFragment f = (ChatDetailFragment) chat.getSupportFragmentManager().findFragmentByTag("ChatDetailFragment");
        ((androidx.fragment.app.DialogFragment) f.getChildFragmentManager().findFragmentByTag(tag)).getDialog().findViewById(R.id.btnConfirm).performClick();
    }

    /** The server's lucky-draw win rate (a catalogue setting; the draw itself stays the server's). */
    private void luckyDrawWinRate(double rate) throws Exception {
        java.lang.reflect.Field field = server.store().getClass().getDeclaredField("settings");
        field.setAccessible(true);
        ((JsonObject) field.get(server.store())).addProperty("lucky_draw_win_rate", rate);
    }

    /** Whether Nok's reply (its row, the newest from Nok, scrolled to) is shown blurred: its text drawn through a blur filter. */
    private static boolean replyBlurred(ChatDetailActivity chat) {
        androidx.recyclerview.widget.RecyclerView list = chat.findViewById(R.id.recyclerView);
        int[] reply = {0};
        waitFor(() -> {
            for (reply[0] = 0; reply[0] < list.getAdapter().getItemCount(); reply[0]++) if (list.getAdapter().getItemViewType(reply[0]) == 2) return true;
            return false;
        });
        list.scrollToPosition(reply[0]);
        waitShows(chat, "Reply from Nok");
        return ((TextView) find(chat.getWindow().getDecorView(), v -> v instanceof TextView && v.isShown()
                && "Reply from Nok".equals(((TextView) v).getText().toString()))).getPaint().getMaskFilter() != null;
    }

    /** Unblurred: the footer is gone and Nok's reply reads in clear; the server holds the room open (active 2). */
    private void assertUnblurred(ChatDetailActivity chat) {
        waitFor(() -> room(nokId).get("active").getAsInt() == 2);
        waitFor(() -> !replyBlurred(chat) && !shown(chat, R.id.btnUnblurFreeOrCoin));
    }

    // My free unblur of today went on another chat; the blurred chat with Nok offers coins
    // (type 54; the rewarded video fails to load, so the box says so); paying unblurs it.
    @Test
    public void blurredChatUnblurredWithCoins() {
        ChatDetailActivity chat = blurredRoom(start(true, () -> {
            JsonObject ploy = register("+66844444444", "Ploy", 2, "19980101"), b = new JsonObject();
            send(token(me), ploy.get("member_id").getAsInt(), "Hi Ploy");
            send(token(ploy), meId, "Reply from Ploy");
            b.addProperty("room_id", room(ploy.get("member_id").getAsInt()).get("id").getAsLong());
            server.store().handle("unblurChatFree", b, token(me));
        }));
        assertTrue(screen(chat).contains("Unblur with coins"));
        chat.findViewById(R.id.btnUnblurFreeOrCoin).performClick();
        waitShows(chat, "Unblur a chat | Use 10 coins | No video available | (Balance: 20 coins)");
        chat.findViewById(R.id.INCalertCancel).performClick();
        assertUnblurred(chat);
        assertEquals(10, server.store().profileOf(meId).get("remaining_coin").getAsInt());
    }

    // The lucky draw wins (the server's rate set to always): the win video plays (its start and
    // end reported by the MeldeDexView stand-in), and at its end the chat is unblurred.
    @Test
    public void luckyDrawWinsWithVideo() throws Exception {
        luckyDrawWinRate(1);
        ChatDetailActivity chat = blurredRoom(start(true, () -> { }));
        android.net.Uri video = android.net.Uri.parse("android.resource://" + chat.getPackageName() + "/" + R.raw.alpha_video);
        org.robolectric.shadows.ShadowMediaPlayer.addMediaInfo(org.robolectric.shadows.util.DataSource.toDataSource(chat, video),
                new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(6000, 0));
        find(chat.getWindow().getDecorView(), v -> v.getId() == R.id.btnUnblurLuckyDraw && v.isShown()).performClick();
        confirm(chat, "UNBLUR_CHAT_LUCKY_DRAW");
        waitShows(chat, "You won!");
        waitFor(() -> !shown(chat, R.id.progressBarVideo));
        assertEquals(1f, find(chat.getWindow().getDecorView(), v -> v instanceof com.meldedex.lib.MeldeDexView).getAlpha(), 0);
        assertEquals(0, server.store().profileOf(meId).get("remaining_lucky_draw_chat").getAsInt());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertFalse(shown(chat, R.id.videoLayout));
        assertUnblurred(chat);
    }

    // The lucky draw lost (rate never): its video can't be opened on this host, so the stand-in
    // reports its end at once; the chat stays blurred and the draw is offered no more.
    @Test
    public void luckyDrawLostKeepsBlur() throws Exception {
        luckyDrawWinRate(0);
        ChatDetailActivity chat = blurredRoom(start(true, () -> { }));
        find(chat.getWindow().getDecorView(), v -> v.getId() == R.id.btnUnblurLuckyDraw && v.isShown()).performClick();
        confirm(chat, "UNBLUR_CHAT_LUCKY_DRAW");
        waitFor(() -> server.store().profileOf(meId).get("remaining_lucky_draw_chat").getAsInt() == 0);
        waitFor(() -> !shown(chat, R.id.videoLayout) && !shown(chat, R.id.btnUnblurLuckyDraw) && shown(chat, R.id.btnUnblurFreeOrCoin));
        assertEquals(1, room(nokId).get("active").getAsInt());
        assertTrue(replyBlurred(chat));
    }

    // Nok read my message; seeing when is a VIP feature: its key opens the VIP box, whose
    // rewarded video (coin 30) fails to load, so the box says so; its OK opens the shop's VIP page.
    @Test
    public void readTimeIsVipFeature() {
        MainFeedActivity feed = start(false, () -> { });
        feed.findViewById(R.id.chatBtn).performClick();
        ChatDetailActivity chat = openNok(next(ChatActivity.class), "Hi Nok");
        waitFor(() -> shows(chat, "Hi Nok") && shown(chat, R.id.btnKey));
        assertFalse(shown(chat, R.id.tvRead));
        find(chat.getWindow().getDecorView(), v -> v.getId() == R.id.btnKey && v.isShown()).performClick();
        waitShows(chat, "Read receipts | See when your messages are read. | Get VIP | No video available");
        assertFalse(chat.findViewById(R.id.btnCancel).isEnabled());
        chat.findViewById(R.id.btnOK).performClick();
        Intent shop = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ShopActivity.class.getName(), shop.getComponent().getClassName());
        assertTrue(shop.getBooleanExtra("showVip", false));
        assertFalse(shown(chat, R.id.btnOK) || shown(chat, R.id.tvRead));
    }

    // The network banners' stand-ins fail, so the app's own ads from the server's catalogue show
    // (network rates 0 here, own ads always): on the chat list (placement 2) and in the room
    // (placement 3); each ad opens the shop's VIP page.
    @Test
    public void ownBannerAdsInChatListAndRoom() throws Exception {
        java.lang.reflect.Field field = server.store().getClass().getDeclaredField("params");
        field.setAccessible(true);
        JsonObject params = (JsonObject) field.get(server.store());
        for (String key : new String[]{"facebook_ads_chat_rate", "google_ads_chat_rate", "facebook_ads_chat_list_rate", "google_ads_chat_list_rate"})
            params.addProperty(key, 0);
        for (com.google.gson.JsonElement ad : params.getAsJsonArray("ixvora_ads")) ad.getAsJsonObject().addProperty("rate", 1);
        MainFeedActivity feed = start(true, () -> { });
        feed.findViewById(R.id.chatBtn).performClick();
        ChatActivity list = next(ChatActivity.class);
        waitFor(() -> shown(list, R.id.ivAdContainer));
        list.findViewById(R.id.ivAdContainer).performClick();
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getBooleanExtra("showVip", false));
        ChatDetailActivity chat = openNok(list, "Reply from Nok");
        waitFor(() -> shown(chat, R.id.ixvoraAdView));
        chat.findViewById(R.id.ixvoraAdView).performClick();
        Intent shop = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ShopActivity.class.getName(), shop.getComponent().getClassName());
        assertTrue(shop.getBooleanExtra("showVip", false));
    }
}
