package com.ixvora.ixvora.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static com.ixvora.ixvora.chat.ChatViews.*;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.ixvora.ixvora.AppTest;
import com.ixvora.ixvora.R;
import com.ixvora.ixvora.activity.ChatActivity;
import com.ixvora.ixvora.activity.ChatDetailActivity;
import com.ixvora.ixvora.activity.MainFeedActivity;
import com.ixvora.ixvora.activity.MainMemberDetailActivity;
import com.ixvora.ixvora.activity.SplashActivity;
import com.ixvora.ixvora.view.FeedCardView;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;


/** Chat jobs, from the start as a user runs them, against the replacement server. */
public class ChatJobsTest extends AppTest {

    private static final String ME = "+66811111111", NOK = "+66822222222";
    private String nokToken;
    private JsonObject me;
    private int meId, nokId;
    private ChatActivity list;

    /** I logged in on an earlier start; Nok (another member) wrote to me first (or replied to me, text null); the app starts. */
    private MainFeedActivity startWithMessageFromNok(String text) {
        me = register(ME, "Somchai", 1, "19950101");
        meId = me.get("member_id").getAsInt();
        saveLogin(me, ME);
        JsonObject nok = register(NOK, "Nok", 2, "19970101");
        nokToken = nok.get("access_token").getAsString();
        nokId = nok.get("member_id").getAsInt();
        if (text != null) nokSends(text);
        else {
            sendText(me.get("access_token").getAsString(), nokId, "Hi Nok");
            nokSends("Reply from Nok");
        }
        start(SplashActivity.class);
        MainFeedActivity feed = next(MainFeedActivity.class);
        waitFor(() -> feed.getSupportFragmentManager().findFragmentById(R.id.contentContainer) != null);
        return feed;
    }

    private JsonObject nokSends(String text) {
        return sendText(nokToken, meId, text);
    }

    /** The member with this token sends a text message to memberId through the server. */
    private JsonObject sendText(String token, int memberId, String message) {
        JsonObject b = new JsonObject();
        b.addProperty("member_id", memberId);
        b.addProperty("type", "T");
        b.addProperty("message", message);
        return server.store().handle("sendMessage", b, token);
    }

    /** The chat list from the feed's chat button, then Nok's room tapped. */
    private ChatDetailActivity openNokFromList(MainFeedActivity feed, String last) {
        feed.findViewById(R.id.chatBtn).performClick();
        list = next(ChatActivity.class);
        waitFor(() -> find(list.getWindow().getDecorView(), v -> v instanceof TextView && last.equals(((TextView) v).getText().toString())) != null);
        View name = find(list.getWindow().getDecorView(), v -> v instanceof TextView && last.equals(((TextView) v).getText().toString()));
        clickable(name).performClick();
        return next(ChatDetailActivity.class);
    }

    private static View clickable(View v) {
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        return v;
    }

    private static int count(String screen, String text) {
        return screen.split(java.util.regex.Pattern.quote(text), -1).length - 1;
    }

    private static void type(ChatDetailActivity chat, String text) {
        ((EditText) chat.findViewById(R.id.msgText)).setText(text);
        chat.findViewById(R.id.chatSend).performClick();
    }

    private JsonObject nokRoom() {
        return room(nokToken);
    }

    /** The room with me, as the member with this token has it on the server. */
    private JsonObject room(String token) {
        JsonObject b = new JsonObject();
        b.addProperty("member_id", meId);
        return server.store().handle("getMessages", b, token).getAsJsonObject("data");
    }

    // The feed card's chat button opens the room; the first message goes over REST and opens
    // the room, the next over the joined socket; an empty message is not sent.
    @Test
    public void sendTextFromFeedCard() {
        MainFeedActivity feed = startLoggedIn(ME, "Somchai", 1, "19950101");
        waitFor(() -> find(feed.getWindow().getDecorView(), v -> v instanceof FeedCardView) != null);
        find(find(feed.getWindow().getDecorView(), v -> v instanceof FeedCardView), v -> v.getId() == R.id.chatBtn).performClick();
        ChatDetailActivity chat = next(ChatDetailActivity.class);
        type(chat, "");
        type(chat, "Hello there");
        waitFor(() -> screen(chat).contains("Hello there") && ((EditText) chat.findViewById(R.id.msgText)).length() == 0);
        waitFor(() -> server.joined(1, com.ixvora.ixvora.manager.singleton.UserProfileManager.getInstance().getUserId()));
        type(chat, "Second line");
        waitFor(() -> screen(chat).contains("Second line"));
        assertEquals(1, count(screen(chat), "Hello there"));
    }

    // The list shows the room; opening it loads the messages, joins the room
    // and reads it (Nok sees the read date); an empty message reaches no server; Nok's next message arrives over the socket and shows;
    // I reply and Nok reads it; opened again (now under Messages), the cached messages are not shown twice; back
    // from my next reply, the list's row shows it. With the "New matches" strip shown, back from a reply in the
    // last row's room, every row drawn shows its own room (a screen tall enough for them under a house ad).
    @Test
    @org.robolectric.annotation.Config(qualifiers = "h1000dp")
    public void chatListOpensRoomAndNoksMessageArrivesLive() throws InterruptedException {
        MainFeedActivity feed = startWithMessageFromNok("Hi from Nok");
        ChatDetailActivity chat = openNokFromList(feed, "Hi from Nok");
        waitFor(() -> screen(chat).contains("Hi from Nok"));
        waitFor(() -> !nokRoom().getAsJsonObject("chat_room").get("last_read_date").isJsonNull());
        waitFor(() -> server.joined(1, meId));
        type(chat, "");
        nokSends("Live from Nok");
        waitFor(() -> shows(chat, "") && rows(chat) == 2);
        assertEquals(2, nokRoom().getAsJsonArray("messages").size());
        messageList(chat).scrollToPosition(0);
        waitFor(() -> shows(chat, "Live from Nok"));
        type(chat, "Thanks Nok");
        waitFor(() -> nokRoom().getAsJsonArray("messages").size() == 3);
        JsonObject read = new JsonObject();
        read.addProperty("room_id", 1);
        server.store().handle("sendReadMessages", read, nokToken);
        chat.findViewById(R.id.backBtn).performClick();
        ChatDetailActivity again = openNokFromList(feed, "Thanks Nok");
        waitFor(() -> server.joined(1, meId) && rows(again) >= 3);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertEquals(1, count(screen(again), "Live from Nok"));
        assertEquals(3, rows(again));
        type(again, "Bye Nok");
        waitFor(() -> shows(again, "Bye Nok") && ((EditText) again.findViewById(R.id.msgText)).length() == 0);
        again.findViewById(R.id.backBtn).performClick();
        shadowOf(list).receiveResult(again.getIntent(), shadowOf(again).getResultCode(), shadowOf(again).getResultIntent());
        waitFor(() -> shows(list, "Bye Nok"));
        Thread.sleep(1000); // the server dates messages in seconds: Ploy's room is the newer
        JsonObject ploy = register("+66844444444", "Ploy", 2, "19980101"), mali = register("+66855555555", "Mali", 2, "19980101");
        sendText(ploy.get("access_token").getAsString(), meId, "Hi from Ploy");
        sendText(me.get("access_token").getAsString(), ploy.get("member_id").getAsInt(), "Hi Ploy");
        sendText(mali.get("access_token").getAsString(), meId, "Hi from Mali");
        feed.findViewById(R.id.chatBtn).performClick();
        list = next(ChatActivity.class);
        waitFor(() -> shows(list, "New matches") && drawn(list).equals(java.util.Arrays.asList("Ploy | Hi Ploy | 1", "Nok | Bye Nok")));
        clickable(find(messageList(list), v -> v instanceof TextView && "Bye Nok".equals(((TextView) v).getText().toString()))).performClick();
        ChatDetailActivity third = next(ChatDetailActivity.class);
        type(third, "See you Nok");
        waitFor(() -> shows(third, "See you Nok") && ((EditText) third.findViewById(R.id.msgText)).length() == 0);
        third.findViewById(R.id.backBtn).performClick();
        shadowOf(list).receiveResult(third.getIntent(), shadowOf(third).getResultCode(), shadowOf(third).getResultIntent());
        // Nok's reply may share Ploy's second, so the rows may keep their order.
        waitFor(() -> drawn(list).stream().sorted().collect(java.util.stream.Collectors.toList()).equals(java.util.Arrays.asList("Nok | See you Nok", "Ploy | Hi Ploy | 1")));
    }

    // The "New matches" strip shows every match without a room, in date order with the unanswered rooms
    // (3 to a page): a match alone beside rooms with messages; then matches between and before unanswered rooms, the
    // oldest on the strip's next page. That match opens from the strip, its match header shown (no messages yet);
    // my message read, it shows under Messages.
    @Test
    @org.robolectric.annotation.Config(qualifiers = "h1000dp")
    public void newMatchesStripShowsEveryMatch() throws Exception {
        MainFeedActivity feed = startWithMessageFromNok(null);
        java.lang.reflect.Field settings = server.store().getClass().getDeclaredField("settings");
        settings.setAccessible(true);
        ((JsonObject) settings.get(server.store())).addProperty("list_page_size", 3);
        String daoToken = match("+66866666666", "Dao");
        feed.findViewById(R.id.chatBtn).performClick();
        list = next(ChatActivity.class);
        waitFor(() -> strip(list).equals(java.util.Arrays.asList("Match")) && drawn(list).equals(java.util.Arrays.asList("Nok | Reply from Nok | 1")));
        Thread.sleep(1000); // the server dates in seconds: each of these is newer than the one before
        sendText(register("+66855555555", "Mali", 2, "19980101").get("access_token").getAsString(), meId, "Hi from Mali");
        Thread.sleep(1000);
        match("+66877777777", "Fon");
        Thread.sleep(1000);
        sendText(register("+66844444444", "Ploy", 2, "19980101").get("access_token").getAsString(), meId, "Hi from Ploy");
        Object daoMatch = ReflectionHelpers.callInstanceMethod(server.store(), "matched",
                ClassParameter.from(int.class, meId), ClassParameter.from(int.class, server.store().memberIdOf(daoToken)));
        ReflectionHelpers.setField(daoMatch, "time", System.currentTimeMillis() - 3 * 86400000L); // Dao matched 3 days ago
        feed.findViewById(R.id.chatBtn).performClick();
        list = next(ChatActivity.class);
        waitFor(() -> strip(list).equals(java.util.Arrays.asList("1 | Spec | Hi from Ploy", "Match", "1 | Spec | Hi from Mali", "Match")));
        clickable(((RecyclerView) find(messageList(list).getChildAt(0), v -> v instanceof RecyclerView)).getChildAt(3)).performClick();
        ChatDetailActivity chat = next(ChatDetailActivity.class);
        waitFor(() -> shows(chat, "Dao |") && !chat.findViewById(R.id.chatDisable).isShown()); // loaded: no messages yet
        assertTrue(shows(chat, "You matched 3 days ago"));
        type(chat, "Hi Dao");
        waitFor(() -> shows(chat, "Hi Dao") && ((EditText) chat.findViewById(R.id.msgText)).length() == 0);
        long roomId = room(daoToken).getAsJsonObject("chat_room").get("id").getAsLong();
        waitFor(() -> server.joined(roomId, meId));
        JsonObject read = new JsonObject();
        read.addProperty("room_id", roomId);
        server.store().handle("sendReadMessages", read, daoToken);
        waitFor(() -> lists(chat, "") && find(messageList(chat), v -> v.getId() == R.id.btnKey && v.isShown()) != null); // read (its time is for VIPs)
        chat.findViewById(R.id.backBtn).performClick();
        shadowOf(list).receiveResult(chat.getIntent(), shadowOf(chat).getResultCode(), shadowOf(chat).getResultIntent());
        waitFor(() -> drawn(list).equals(java.util.Arrays.asList("Dao | Hi Dao", "Nok | Reply from Nok | 1")));
        feed.findViewById(R.id.chatBtn).performClick();
        list = next(ChatActivity.class);
        waitFor(() -> strip(list).equals(java.util.Arrays.asList("1 | Spec | Hi from Ploy", "Match", "1 | Spec | Hi from Mali"))
                && drawn(list).equals(java.util.Arrays.asList("Dao | Hi Dao", "Nok | Reply from Nok | 1")));
    }

    /** A new member and I like each other (a match), with no room yet; her token. */
    private String match(String phone, String name) {
        JsonObject other = register(phone, name, 2, "19980101");
        String token = other.get("access_token").getAsString();
        like(me.get("access_token").getAsString(), other.get("member_id").getAsInt());
        like(token, meId);
        return token;
    }

    /** The "New matches" strip as drawn, left to right: each item's shown texts; empty without the strip. */
    private static java.util.List<String> strip(android.app.Activity a) {
        shows(a, "");
        java.util.List<String> items = new java.util.ArrayList<>();
        View row = messageList(a).getChildAt(0);
        View strip = row == null ? null : find(row, v -> v instanceof RecyclerView);
        if (strip != null) for (int i = 0; i < ((RecyclerView) strip).getChildCount(); i++) items.add(String.join(" | ", texts(((RecyclerView) strip).getChildAt(i))));
        return items;
    }

    /** The rooms under Messages as drawn on screen, top to bottom: each row's shown texts. */
    private static java.util.List<String> drawn(android.app.Activity a) {
        shows(a, "");
        RecyclerView l = messageList(a);
        java.util.List<String> rows = new java.util.ArrayList<>();
        for (int i = 0; i < l.getChildCount(); i++) rows.add(String.join(" | ", texts(l.getChildAt(i))));
        return rows.subList(rows.indexOf("Messages | ") + 1, rows.size());
    }

    // Long press on a room, delete, confirm: the server archives it and the list drops it.
    @Test
    public void deleteRoomFromList() {
        MainFeedActivity feed = startWithMessageFromNok("Hi from Nok");
        feed.findViewById(R.id.chatBtn).performClick();
        ChatActivity list = next(ChatActivity.class);
        waitFor(() -> screen(list).contains("Hi from Nok"));
        View name = find(list.getWindow().getDecorView(), v -> v instanceof TextView && "Hi from Nok".equals(((TextView) v).getText().toString()));
        View row = name;
        while (!row.isLongClickable()) row = (View) row.getParent();
        row.performLongClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        com.ixvora.ixvora.fragment.ChatFragment f = (com.ixvora.ixvora.fragment.ChatFragment) list.getSupportFragmentManager().findFragmentById(R.id.contentContainer);
        androidx.fragment.app.DialogFragment action = (androidx.fragment.app.DialogFragment) f.getChildFragmentManager().findFragmentByTag("CHAT_ROOM_ACTION");
        action.getDialog().findViewById(R.id.btnDelete).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        View confirm = null;
        for (androidx.fragment.app.Fragment d : f.getChildFragmentManager().getFragments())
            if (d instanceof androidx.fragment.app.DialogFragment && ((androidx.fragment.app.DialogFragment) d).getDialog() != null && d != action)
                confirm = ((androidx.fragment.app.DialogFragment) d).getDialog().findViewById(R.id.btnConfirm);
        assertNotNull(confirm);
        confirm.performClick();
        waitFor(() -> nokRoom().get("chat_room").isJsonNull());
        waitFor(() -> !screen(list).contains("Hi from Nok"));
    }

    // The chat header opens the member's profile.
    @Test
    public void headerOpensProfile() {
        MainFeedActivity feed = startWithMessageFromNok("Hi from Nok");
        ChatDetailActivity chat = openNokFromList(feed, "Hi from Nok");
        chat.findViewById(R.id.titleLayout).performClick();
        MainMemberDetailActivity detail = next(MainMemberDetailActivity.class);
        waitFor(() -> screen(detail).contains("Nok"));
    }

    /** My three new chats of today were used on an earlier start (and my coins spent, if asked); the app starts. */
    private MainFeedActivity newChatOverLimit(JsonObject me, boolean spendCoins) {
        saveLogin(me, ME);
        String token = me.get("access_token").getAsString();
        for (int i = 0; i < 3; i++) {
            JsonObject other = register("+6683333333" + i, "Other" + i, 2, "19970101");
            sendText(token, other.get("member_id").getAsInt(), "Hi " + i);
        }
        JsonObject use = new JsonObject();
        use.addProperty("coin_type_id", 10);
        if (spendCoins) server.store().handle("useCoin", use, token);
        start(SplashActivity.class);
        MainFeedActivity feed = next(MainFeedActivity.class);
        waitFor(() -> find(feed.getWindow().getDecorView(), v -> v instanceof FeedCardView) != null);
        return feed;
    }

    /** The chat of the card-th card in the feed's deck (0 the deepest), Send: the box offers a new chat for coins; pay. */
    private static ChatDetailActivity payForNewChat(MainFeedActivity feed, int card) {
        find(((ViewGroup) feed.findViewById(R.id.swipeStack)).getChildAt(card), v -> v.getId() == R.id.chatBtn).performClick();
        ChatDetailActivity chat = next(ChatDetailActivity.class);
        type(chat, "Hello there");
        waitFor(() -> screen(chat).contains("You can start 3 new chats per day"));
        chat.findViewById(R.id.INCalertCancel).performClick();
        return chat;
    }

    private int rooms(JsonObject me) {
        return server.store().handle("getChatRooms", new JsonObject(), me.get("access_token").getAsString()).getAsJsonArray("data").size();
    }

    // Today's three new chats are used; a first message to a non-match offers one more chat for
    // coins (type 32) instead of sending; paying sends it. The bought chat is used: the next new chat
    // offers one again.
    @Test
    public void newChatLimitPaidWithCoins() {
        JsonObject me = register(ME, "Somchai", 1, "19950101");
        MainFeedActivity feed = newChatOverLimit(me, false);
        ChatDetailActivity chat = payForNewChat(feed, 0);
        waitFor(() -> rooms(me) == 4 && shows(chat, "Hello there |"));
        assertEquals(10, server.store().profileOf(me.get("member_id").getAsInt()).get("remaining_coin").getAsInt());
        chat.findViewById(R.id.backBtn).performClick();
        ChatDetailActivity next = payForNewChat(feed, 2);
        waitFor(() -> rooms(me) == 5 && shows(next, "Hello there |"));
    }

    // The limit reached without coins: paying offers the shop and nothing is sent.
    @Test
    public void newChatLimitWithoutCoins() {
        JsonObject me = register(ME, "Somchai", 1, "19950101");
        ChatDetailActivity chat = payForNewChat(newChatOverLimit(me, true), 0);
        waitFor(() -> screen(chat).contains("Not enough coins | (Balance: 0 coins) | Buy coins"));
        find(chat.getWindow().getDecorView(), v -> v instanceof TextView && "Buy coins".equals(((TextView) v).getText().toString())).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertEquals(com.ixvora.ixvora.activity.ShopActivity.class.getName(), shadowOf(chat.getApplication()).getNextStartedActivity().getComponent().getClassName());
        assertEquals(3, rooms(me));
    }

    // I wrote to Nok first and Nok replied: the chat is blurred for me; a free unblur opens it.
    @Test
    public void blurredChatUnblurredFree() {
        MainFeedActivity feed = startWithMessageFromNok(null);
        ChatDetailActivity chat = openNokFromList(feed, "Reply from Nok");
        waitFor(() -> find(chat.getWindow().getDecorView(), v -> v.getId() == R.id.btnUnblurFreeOrCoin && v.isShown()) != null);
        chat.findViewById(R.id.btnUnblurFreeOrCoin).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        com.ixvora.ixvora.fragment.ChatDetailFragment f = (com.ixvora.ixvora.fragment.ChatDetailFragment) chat.getSupportFragmentManager().findFragmentByTag("ChatDetailFragment");
        ((androidx.fragment.app.DialogFragment) f.getChildFragmentManager().findFragmentByTag("UNBLUR_CHAT_FREE")).getDialog().findViewById(R.id.btnConfirm).performClick();
        waitFor(() -> nokRoom().getAsJsonObject("chat_room").get("active").getAsInt() == 2);
        waitFor(() -> shows(chat, "Reply from Nok") && find(chat.getWindow().getDecorView(), v -> v.getId() == R.id.btnUnblurFreeOrCoin && v.isShown()) == null);
    }

    // A long press on a message offers Copy and puts its text on the clipboard.
    @Test
    public void copyMessage() {
        MainFeedActivity feed = startWithMessageFromNok("Copy me");
        ChatDetailActivity chat = openNokFromList(feed, "Copy me");
        waitFor(() -> shows(chat, "Copy me"));
        find(messageList(chat), v -> v instanceof TextView && "Copy me".equals(((TextView) v).getText().toString())).performLongClick();
        android.content.ClipboardManager clip = (android.content.ClipboardManager) chat.getSystemService(android.content.Context.CLIPBOARD_SERVICE);
        assertEquals("Copy me", clip.getPrimaryClip().getItemAt(0).getText().toString());
    }

    // Nok's photo in the chat opens full screen; closing it returns to the chat.
    @Test
    public void chatPhotoFullScreen() throws Exception {
        MainFeedActivity feed = startWithMessageFromNok("Hi from Nok");
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(8, 8, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", png);
        JsonObject b = new JsonObject();
        b.addProperty("member_id", meId);
        b.addProperty("type", "P");
        b.addProperty("photo", java.util.Base64.getEncoder().encodeToString(png.toByteArray()));
        server.store().handle("sendMessage", b, nokToken);
        ChatDetailActivity chat = openNokFromList(feed, "Photo");
        waitFor(() -> shows(chat, "Nok") && find(messageList(chat), v -> v.getId() == R.id.ivPhoto && v.isShown()) != null);
        find(messageList(chat), v -> v.getId() == R.id.ivPhoto).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        androidx.fragment.app.Fragment photo = chat.getSupportFragmentManager().findFragmentByTag("ChatPhotoFragment");
        assertTrue(photo.isVisible());
        assertFalse(chat.getSupportFragmentManager().findFragmentByTag("ChatDetailFragment").isVisible());
        ((ViewGroup) photo.getView()).getChildAt(1).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(chat.getSupportFragmentManager().findFragmentByTag("ChatDetailFragment").isVisible());
    }

    /**
     * The app goes to the background in the open room; a chat push from this member posts a notification; its tap
     * brings the room back. The answers come in turn: the member's details, the room's reload on return, then (the
     * test holds the server for a second) the new member's messages. With oldRoomFirst the server holds the member's
     * details until the reload's answer has the app connecting the old room's socket, and that connection until the
     * new member's messages are asked for, which come last. Pushes from laterFrom follow, and the first push's
     * notification is the one tapped.
     */
    private void pushFrom(ChatDetailActivity chat, int memberId, boolean oldRoomFirst, int... laterFrom) throws InterruptedException {
        android.app.Instrumentation host = androidx.test.platform.app.InstrumentationRegistry.getInstrumentation();
        host.callActivityOnPause(chat);
        host.callActivityOnStop(chat);
        for (int from : java.util.stream.IntStream.concat(java.util.stream.IntStream.of(memberId), java.util.Arrays.stream(laterFrom)).toArray()) {
            android.content.Intent push = new android.content.Intent("com.google.firebase.MESSAGING_EVENT");
            push.putExtra("type", "3");
            push.putExtra("member_id", String.valueOf(from));
            push.putExtra("alert", "You have a new message");
            push.putExtra("photo_url", "");
            org.robolectric.Robolectric.buildService(com.ixvora.ixvora.manager.MyFirebaseMessagingService.class, push).create().startCommand(0, 1);
        }
        android.app.NotificationManager nm = (android.app.NotificationManager) chat.getSystemService(android.content.Context.NOTIFICATION_SERVICE);
        waitFor(() -> shadowOf(nm).getAllNotifications().size() == 1 + laterFrom.length);
        host.callActivityOnRestart(chat);
        host.callActivityOnStart(chat);
        server.hold("getMemberDetail", oldRoomFirst);
        android.service.notification.StatusBarNotification first = java.util.Collections.min(java.util.Arrays.asList(nm.getActiveNotifications()),
                java.util.Comparator.comparingInt(android.service.notification.StatusBarNotification::getId));
        host.callActivityOnNewIntent(chat, shadowOf(first.getNotification().contentIntent).getSavedIntent());
        nm.cancelAll();
        Thread.sleep(500);
        server.hold("socket", oldRoomFirst);
        host.callActivityOnResume(chat);
        org.robolectric.util.ReflectionHelpers.callInstanceMethod(chat, "onPostResume");
        if (oldRoomFirst) {
            waitFor(() -> server.waiting("socket"));
            server.hold("getMessages", true);
            server.hold("getMemberDetail", false);
            waitFor(() -> server.waiting("getMessages"));
            server.hold("socket", false);
        }
        Thread.sleep(500);
        synchronized (server.store()) {
            long until = System.currentTimeMillis() + 1000;
            waitFor(() -> System.currentTimeMillis() > until);
        }
        server.hold("getMessages", false);
    }

    // In Nok's room, the app goes to the background; Ploy's chat push posts a notification;
    // tapping it switches the open room to Ploy (the old room's socket connecting meanwhile): header, messages,
    // the joined room, her live message and where a reply lands; Nok's push, then another from Ploy: tapping
    // Nok's switches back the same way.
    @Test
    public void pushSwitchesOpenRoom() throws Exception {
        MainFeedActivity feed = startWithMessageFromNok("Hi from Nok");
        ChatDetailActivity chat = openNokFromList(feed, "Hi from Nok");
        waitFor(() -> shows(chat, "Hi from Nok") && server.joined(1, meId));
        JsonObject ploy = register("+66844444444", "Ploy", 2, "19980101");
        String ployToken = ploy.get("access_token").getAsString();
        sendText(ployToken, meId, "Hi from Ploy");
        pushFrom(chat, ploy.get("member_id").getAsInt(), true);
        waitFor(() -> lists(chat, "Hi from Ploy") && !screen(chat).contains("Hi from Nok") && screen(chat).startsWith("Ploy |") && server.joined(2, meId));
        sendText(ployToken, meId, "Live from Ploy");
        waitFor(() -> lists(chat, "Live from Ploy"));
        type(chat, "To Ploy");
        waitFor(() -> room(ployToken).getAsJsonArray("messages").toString().contains("To Ploy"));
        nokSends("Back from Nok");
        int nokJoins = server.joins(1);
        pushFrom(chat, nokId, false, ploy.get("member_id").getAsInt());
        waitFor(() -> lists(chat, "Back from Nok") && !screen(chat).contains("Ploy") && screen(chat).startsWith("Nok |") && server.joins(1) > nokJoins);
        nokSends("Live from Nok");
        waitFor(() -> lists(chat, "Live from Nok"));
        type(chat, "To Nok");
        waitFor(() -> nokRoom().getAsJsonArray("messages").toString().contains("To Nok"));
        assertFalse(nokRoom().getAsJsonArray("messages").toString().contains("To Ploy"));
    }
}
