package com.ixvora.ixvora.chat;

import static org.junit.Assert.assertEquals;
import static com.ixvora.ixvora.chat.ChatViews.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ixvora.ixvora.AppTest;
import com.ixvora.ixvora.R;
import com.ixvora.ixvora.activity.ChatActivity;
import com.ixvora.ixvora.activity.ChatDetailActivity;
import com.ixvora.ixvora.activity.MainFeedActivity;
import com.ixvora.ixvora.activity.SplashActivity;
import com.ixvora.ixvora.fragment.ChatDetailFragment;
import com.ixvora.ixvora.fragment.StickerItemFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;

/** Chat jobs with stickers, photos and verification, and the archived room. */
public class ChatMediaJobsTest extends AppTest {

    private static final String ME = "+66811111111", NOK = "+66822222222";
    private String meToken, nokToken, nokSmsToken;
    private int meId, nokId;

    /** I logged in on an earlier start; Nok and I like each other (a match) and Nok wrote to me; my room with Nok opened from the chat list. */
    private ChatDetailActivity openMatchedRoom() {
        return openMatchedRoom(() -> { });
    }

    /** The same, with what happens while the list shows before my tap. */
    private ChatDetailActivity openMatchedRoom(Runnable beforeTap) {
        JsonObject me = register(ME, "Somchai", 1, "19950101"), nok = register(NOK, "Nok", 2, "19970101");
        meId = me.get("member_id").getAsInt();
        meToken = me.get("access_token").getAsString();
        nokId = nok.get("member_id").getAsInt();
        nokToken = nok.get("access_token").getAsString();
        nokSmsToken = nok.get("sms_token").getAsString();
        saveLogin(me, ME);
        like(meToken, nokId);
        like(nokToken, meId);
        nokSends("T", "message", "Hi from Nok");
        start(SplashActivity.class);
        MainFeedActivity feed = next(MainFeedActivity.class);
        waitFor(() -> feed.getSupportFragmentManager().findFragmentById(R.id.contentContainer) != null);
        feed.findViewById(R.id.chatBtn).performClick();
        ChatActivity list = next(ChatActivity.class);
        waitFor(() -> text(list, "Hi from Nok") != null);
        beforeTap.run();
        View v = text(list, "Hi from Nok");
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
        ChatDetailActivity chat = next(ChatDetailActivity.class);
        waitFor(() -> shows(chat, "") && server.joined(1, meId) || detail(chat).chatRoomArchived);
        return chat;
    }

    /** Nok's message to me through the server: its type, then field names and values. */
    private void nokSends(String type, Object... fields) {
        JsonObject b = new JsonObject();
        b.addProperty("member_id", meId);
        b.addProperty("type", type);
        for (int i = 0; i < fields.length; i += 2)
            if (fields[i + 1] instanceof Number) b.addProperty((String) fields[i], (Number) fields[i + 1]);
            else b.addProperty((String) fields[i], (String) fields[i + 1]);
        server.store().handle("sendMessage", b, nokToken);
    }

    /** Every session expires on the server (the app logs in again when it is told); Nok logs in again. */
    private void sessionsExpire() {
        server.store().expireAccessTokens();
        JsonObject b = new JsonObject();
        b.addProperty("login_type", "P");
        b.addProperty("token", nokSmsToken);
        nokToken = server.store().handle("login", b, null).getAsJsonObject("data").get("access_token").getAsString();
    }

    private long roomId() {
        JsonObject b = new JsonObject();
        b.addProperty("member_id", meId);
        return server.store().handle("getMessages", b, nokToken).getAsJsonObject("data").getAsJsonObject("chat_room").get("id").getAsLong();
    }

    private JsonArray messages() {
        JsonObject b = new JsonObject();
        b.addProperty("member_id", meId);
        return server.store().handle("getMessages", b, nokToken).getAsJsonObject("data").getAsJsonArray("messages");
    }

    private JsonObject last() {
        JsonArray m = messages();
        return m.get(m.size() - 1).getAsJsonObject();
    }

    private int coins() {
        return server.store().profileOf(meId).get("remaining_coin").getAsInt();
    }

    private static View text(Activity a, String text) {
        return find(a.getWindow().getDecorView(), v -> v instanceof TextView && text.equals(((TextView) v).getText().toString()));
    }

    private static ChatDetailFragment detail(ChatDetailActivity chat) {
        return (ChatDetailFragment) chat.getSupportFragmentManager().findFragmentByTag("ChatDetailFragment");
    }

    private static DialogFragment dialog(FragmentManager fm, String tag) {
        waitFor(() -> fm.findFragmentByTag(tag) instanceof DialogFragment && ((DialogFragment) fm.findFragmentByTag(tag)).getDialog() != null);
        return (DialogFragment) fm.findFragmentByTag(tag);
    }

    private static void click(DialogFragment d, int id) {
        d.getDialog().findViewById(id).performClick();
        waitFor(() -> true);
    }

    /** The sticker grid of set i as the panel shows it (null while not drawn). */
    private static ViewGroup stickerPage(ChatDetailActivity chat, int set) {
        shows(chat, "");
        for (Fragment f : chat.getSupportFragmentManager().getFragments())
            if (f instanceof StickerItemFragment && f.isResumed() && f.getArguments().getInt("set_index") == set && f.getView() != null)
                return (ViewGroup) find(f.getView(), v -> v instanceof androidx.recyclerview.widget.RecyclerView && ((ViewGroup) v).getChildCount() > 0);
        return null;
    }

    /** Set i's sticker n, tapped once the panel shows it with (or without) its lock. */
    private static void tapSticker(ChatDetailActivity chat, int set, int n, boolean locked) {
        chat.<androidx.viewpager.widget.ViewPager>findViewById(R.id.stickerItemRCV).setCurrentItem(set);
        waitFor(() -> stickerPage(chat, set) != null && stickerPage(chat, set).getChildAt(n).findViewById(R.id.imageviewLock).isShown() == locked);
        stickerPage(chat, set).getChildAt(n).performClick();
    }

    // The sticker panel sends a free sticker; a sticker of the locked set offers the unlock
    // (coin type 12); paying redraws the set unlocked and its sticker is sent.
    @Test
    public void sendStickerAndUnlockSet() {
        ChatDetailActivity chat = openMatchedRoom();
        chat.findViewById(R.id.iconSticker).performClick();
        tapSticker(chat, 0, 0, false);
        waitFor(() -> "S".equals(last().get("type").getAsString()));
        assertEquals(101, last().get("sticker_id").getAsInt());
        chat.findViewById(R.id.iconSticker).performClick();
        tapSticker(chat, 1, 0, true);
        waitFor(() -> shows(chat, "Unlock sticker sets (30 days) | Use 15 coins | (Balance: 20 coins)"));
        chat.findViewById(R.id.INCalertCancel).performClick();
        waitFor(() -> coins() == 5 && chat.<androidx.viewpager.widget.ViewPager>findViewById(R.id.stickerItemRCV).getCurrentItem() == 0);
        tapSticker(chat, 1, 1, false);
        waitFor(() -> last().get("sticker_id").getAsInt() == 202);
        assertEquals(5, coins());
    }

    /**
     * The server's chat banner rates: never a banner above the chat. The networks' stand-ins fail
     * anyway, but the app's own banner (placement 3, drawn at random) leaves the list 31 px of the
     * test screen: one verification row at a time, and a new row can stay off screen.
     */
    @org.junit.Before
    public void noChatBanner() throws Exception {
        java.lang.reflect.Field field = server.store().getClass().getDeclaredField("params");
        field.setAccessible(true);
        JsonObject params = (JsonObject) field.get(server.store());
        params.addProperty("facebook_ads_chat_rate", 0);
        params.addProperty("google_ads_chat_rate", 0);
        for (com.google.gson.JsonElement ad : params.getAsJsonArray("ixvora_ads"))
            if (ad.getAsJsonObject().get("placement").getAsInt() == 3) ad.getAsJsonObject().addProperty("rate", 0);
    }

    /** A new process starts without the statics of the one before: FileProvider's cached paths. */
    @org.junit.Before
    public void newProcessStatics() throws Exception {
        java.lang.reflect.Field cache = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((java.util.Map<?, ?>) cache.get(null)).clear();
    }

    private static byte[] jpeg() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(120, 160, java.awt.image.BufferedImage.TYPE_INT_RGB), "jpg", out);
        return out.toByteArray();
    }

    private static Intent started() {
        Intent[] i = new Intent[1];
        waitFor(() -> (i[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return i[0];
    }

    /** The camera's part: it writes the photo where the app asked and reports OK. */
    private static void takePhoto(Activity a) throws Exception {
        Intent capture = started();
        assertEquals("android.media.action.IMAGE_CAPTURE", capture.getAction());
        Files.write(new File(a.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "image.jpg").toPath(), jpeg());
        shadowOf(a).receiveResult(capture, Activity.RESULT_OK, null);
    }

    /** n photos sent: the server has them, the chat lists them (uploads finished) and the room is joined again. */
    private boolean sent(ChatDetailActivity chat, int n) {
        return photos() == n && shows(chat, "") && rows(chat) == n + 1 && server.joined(1, meId)
                && find(chat.findViewById(R.id.recyclerView), v -> v.getId() == R.id.progressBarPhoto && v.isShown()) == null;
    }

    private int photos() {
        int n = 0;
        for (com.google.gson.JsonElement m : messages()) if ("P".equals(m.getAsJsonObject().get("type").getAsString())) n++;
        return n;
    }

    /** The host's part for a screen started for a result: it runs, and its result goes back to the chat. */
    private static void runForResult(Activity caller, Class<? extends Activity> type) {
        Intent intent = started();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        Activity child = org.robolectric.Robolectric.buildActivity(type, intent).setup().get();
        waitFor(child::isFinishing);
        shadowOf(caller).receiveResult(intent, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    // The photo button offers camera, gallery and Facebook; a camera shot, a gallery pick (after my session
    // expired) and a Facebook album photo (after the Facebook sign-in stand-in) are each sent and show in the chat.
    @Test
    public void sendPhotoFromCameraGalleryAndFacebook() throws Exception {
        ChatDetailActivity chat = openMatchedRoom();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        chat.findViewById(R.id.iconPhoto).performClick();
        click(dialog(chat.getSupportFragmentManager(), "SELECT_IMAGE"), R.id.btnCamera);
        takePhoto(chat);
        waitFor(() -> sent(chat, 1) && find(chat.findViewById(R.id.recyclerView), v -> v.getId() == R.id.ivPhoto && v.isShown()) != null);
        sessionsExpire();
        chat.findViewById(R.id.iconPhoto).performClick();
        click(dialog(chat.getSupportFragmentManager(), "SELECT_IMAGE"), R.id.btnStorage);
        Intent pick = started();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        Uri picked = Uri.parse("content://media/external/images/media/7");
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStream(picked, new java.io.ByteArrayInputStream(jpeg()));
        shadowOf(chat).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
        waitFor(() -> sent(chat, 2));
        com.facebook.AccessToken.setCurrentAccessToken(null);
        com.facebook.login.LoginManager.setNextLoginResult(new com.facebook.AccessToken("fb-token-1", "app", "fb-user", java.util.Arrays.asList("user_photos"), new java.util.Date(System.currentTimeMillis() + 3600_000)));
        ly.kite.facebookphotopicker.FacebookPhotoPicker.setNextResultPhotos(java.util.Arrays.asList("http://127.0.0.1:" + com.ixvora.server.IxvoraServer.DEFAULT_HTTP_PORT + "/files/gen/facebook-album-1.png"));
        chat.findViewById(R.id.iconPhoto).performClick();
        click(dialog(chat.getSupportFragmentManager(), "SELECT_IMAGE"), R.id.btnFacebook);
        runForResult(chat, com.facebook.FacebookActivity.class);
        runForResult(chat, ly.kite.facebookphotopicker.FacebookPhotoPickerActivity.class);
        waitFor(() -> sent(chat, 3));
    }

    // Rule: Nok deletes our room while my chat list shows it; opening it, the load finds the room
    // archived, a dialog says so and OK closes the room.
    @Test
    public void archivedRoomShowsDialogAndCloses() {
        ChatDetailActivity chat = openMatchedRoom(() -> {
            JsonObject b = new JsonObject();
            b.addProperty("room_id", roomId());
            server.store().handle("deleteChatRooms", b, nokToken);
        });
        DialogFragment d = dialog(detail(chat).getChildFragmentManager(), "ALERT_CHAT_ROOM_ARCHIVED");
        assertEquals(true, String.join(" | ", texts(d.getDialog().getWindow().getDecorView())).contains("Chat archived | This conversation has been archived"));
        click(d, R.id.btnOK);
        waitFor(chat::isFinishing);
    }

    private String status() {
        return last().get("verification_status").isJsonNull() ? "" : last().get("verification_status").getAsString();
    }

    // I (not VIP) ask Nok to verify by photo: intro, pose, confirm, coin type 53 paid; Nok
    // sends her photo in the pose; I reject it; her next one I approve and the chat shows it verified.
    @Test
    public void verifyByPhotoRequestedRejectedAndApproved() throws Exception {
        ChatDetailActivity chat = openMatchedRoom();
        FragmentManager fm = detail(chat).getChildFragmentManager();
        chat.findViewById(R.id.iconVerify).performClick();
        click(dialog(fm, "VERIFY_INTRODUCTION"), R.id.buttonOK);
        DialogFragment pose = dialog(fm, "VERIFY_SELECT_POSE");
        waitFor(() -> pose.getDialog().findViewById(R.id.INCalertOK).isEnabled());
        click(pose, R.id.INCalertOK);
        click(dialog(fm, "CONFIRM_VERIFY_BLOCK"), R.id.btnConfirm);
        waitFor(() -> shows(chat, "Ask for photo verification | Use 10 coins | (Balance: 20 coins)"));
        chat.findViewById(R.id.INCalertCancel).performClick();
        waitFor(() -> "REQ_BLOCK".equals(status()) && shows(chat, "You asked for a photo in this pose. | Cancel request"));
        assertEquals(10, coins());
        int poseId = last().get("sticker_id").getAsInt();
        String photo = java.util.Base64.getEncoder().encodeToString(jpeg());
        nokSends("V", "verification_status", "RES_PENDING", "sticker_id", poseId, "photo", photo);
        waitFor(() -> shows(chat, "Nok sent a photo. Does it match the pose?"));
        text(chat, "Reject").performClick();
        click(dialog(fm, "CONFIRM_VERIFY_REJECT"), R.id.btnConfirm);
        waitFor(() -> "RES_REJECT".equals(status()) && shows(chat, "You rejected the photo."));
        nokSends("V", "verification_status", "RES_PENDING", "sticker_id", poseId, "photo", photo);
        waitFor(() -> shows(chat, "Nok sent a photo. Does it match the pose? | Approve"));
        text(chat, "Approve").performClick();
        click(dialog(fm, "CONFIRM_VERIFY_APPROVE"), R.id.btnConfirm);
        waitFor(() -> "RES_APPROVE".equals(status()) && shows(chat, "Photo verified."));
        dialog(fm, "VERIFY_APPROVE");
    }

    // Nok (not VIP) paid coin type 53 and asked me for a photo in a pose; I take it, the app
    // crops it square, I compare it with the pose and send it.
    @Test
    public void verifyByPhotoSendPosePhoto() throws Exception {
        ChatDetailActivity chat = openMatchedRoom(() -> {
            JsonObject use = new JsonObject();
            use.addProperty("coin_type_id", 53);
            use.addProperty("target_id", roomId());
            server.store().handle("useCoin", use, nokToken);
            nokSends("V", "verification_status", "REQ_BLOCK", "sticker_id", 301);
        });
        FragmentManager fm = detail(chat).getChildFragmentManager();
        waitFor(() -> shows(chat, "Nok asks you for a photo in this pose. | Send photo"));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        text(chat, "Send photo").performClick();
        click(dialog(fm, "VERIFY_SHOW_POSE"), R.id.buttonOK);
        takePhoto(chat);
        Intent crop = started();
        Activity cropper = org.robolectric.Robolectric.buildActivity(com.soundcloud.android.crop.CropImageActivity.class, crop).setup().get();
        android.app.Dialog wait = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        waitFor(() -> !wait.isShowing());
        cropper.findViewById(R.id.btn_done).performClick();
        waitFor(cropper::isFinishing);
        shadowOf(chat).receiveResult(crop, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        click(dialog(fm, "VERIFY_SEND_PHOTO"), R.id.buttonOK);
        waitFor(() -> "RES_PENDING".equals(status()) && !last().get("url_large").isJsonNull() && shows(chat, "Photo sent. Waiting for approval."));
    }
}
