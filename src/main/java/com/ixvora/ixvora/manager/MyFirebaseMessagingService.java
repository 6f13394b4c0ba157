/*
 * Handles Firebase Cloud Messaging for the app: incoming push messages and registration token
 * changes. Each message's data map is copied into instance fields that sendNotificationSetup,
 * getPendingIntent and the Glide callbacks read later, so onMessageReceived must fill them before
 * sendNotification runs. If an activity is in the foreground, the user profile is reloaded first
 * and the message then goes to that activity's popup or reload methods. Otherwise a system
 * notification is posted, and its tap target depends on the message type and the login state. A
 * token is sent to the server only while logged in and only when it differs from the cached one.
 */
package com.ixvora.ixvora.manager;

import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.ixvora.ixvora.R;
import com.ixvora.ixvora.activity.ChatActivity;
import com.ixvora.ixvora.activity.ChatDetailActivity;
import com.ixvora.ixvora.activity.GetConnectMemberActivity;
import com.ixvora.ixvora.activity.MainFeedActivity;
import com.ixvora.ixvora.activity.MainMemberCompareActivity;
import com.ixvora.ixvora.activity.MainMemberDetailActivity;
import com.ixvora.ixvora.activity.MainMyProfileActivity;
import com.ixvora.ixvora.activity.NearMeActivity;
import com.ixvora.ixvora.activity.SearchSpecActivity;
import com.ixvora.ixvora.activity.SplashActivity;
import com.ixvora.ixvora.dao.GetData;
import com.ixvora.ixvora.fragment.MainMyProfileFragment;
import com.ixvora.ixvora.manager.jsonPost.PostUpdateDeviceToken;
import com.ixvora.ixvora.manager.singleton.AutoLogin;
import com.ixvora.ixvora.manager.singleton.UserProfileManager;

public class MyFirebaseMessagingService extends FirebaseMessagingService {


    /**
     * These fields hold the most recent message and are overwritten on every delivery; title is
     * reset to the app name each time rather than taken from the payload.
     */
    public String title = "";
    public String alert ="";
    /**
     * badge is only assigned when the payload carries it, so a message without one reuses the
     * previous count.
     */
    public Integer badge = 0;
    public Integer type = 0;
    public Integer member_id = 0;
    public String photo_url ="";
    /**
     * Static so the counter is shared by every instance of the service. It is incremented once per
     * message, so the first message gets id 1. It serves both as the notification id and as the
     * PendingIntent request code.
     */
    static int notificationID = 0;

    /**
     * The system creates the service through this public no-argument constructor.
     */
    public MyFirebaseMessagingService() {
    }

    /**
     * Called by FCM when it issues a new token. A token that arrives while logged out is neither
     * sent nor cached here. An empty token, or one equal to the cached value, causes no request.
     */
    @Override
    public void onNewToken(String token) {
        Log.d("---TEST GMS push---","onNewToken:" + token);
        if(UserProfileManager.getInstance().isLogin()){
            String oldDeviceToken = UserProfileManager.getInstance().getUserDeviceToken();
            if(!TextUtils.isEmpty(token) && !token.equals(oldDeviceToken)){
                updateDeviceTokenToServer(token);
            }
        }
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // Incremented before any other step, so each message consumes an id even when the
        // foreground path posts no system notification.
        notificationID += 1 ;
        title = getApplicationContext().getString(R.string.app_name);
        // An absent badge keeps the value from the previous message, because these fields live on
        // the service; absent type, member_id and photo_url are reset to their defaults. A
        // non-numeric badge, type or member_id makes parseInt throw NumberFormatException.
        alert = remoteMessage.getData().get("alert");
        if(remoteMessage.getData().get("badge") != null){
            badge = Integer.parseInt(remoteMessage.getData().get("badge")) ;
        }
        if(remoteMessage.getData().get("type") != null){
            type = Integer.parseInt(remoteMessage.getData().get("type")) ;
        }else{
            type = 0;
        }
        if(remoteMessage.getData().get("member_id") != null){
            member_id = Integer.parseInt(remoteMessage.getData().get("member_id")) ;
        }else{
            member_id = 0;
        }
        if(remoteMessage.getData().get("photo_url") != null){
            photo_url = remoteMessage.getData().get("photo_url");
        }else{
            photo_url = "";
        }
        // The launcher badge is updated on every message, whether or not an activity is in the
        // foreground.
        SetBadgeIcon.getInstance().setAppIconBadge(badge);
        sendNotification();
    }

    //------------ Notification ----------------

    private void sendNotification() {
        // In the foreground, the popup is shown only after the profile reload succeeds, and the
        // reload flag is set first. If the reload fails, or the login type is empty, the message
        // produces no popup and no notification.
        if (ActivityCurrent.currentActivity() != null) {
            if (!UserProfileManager.getInstance().getUserLoginType().isEmpty()) {
                AutoLogin.getInstance().getUserProfile(() -> {
                    AutoLogin.getInstance().setReloadminiProfile(1);
                    sendNotificationSetup();
                }, () -> {

                });
            }

        } else {
            sendNotificationSetup();
        }
    }

    private void sendNotificationSetup() {
        // Checked again because the profile-reload callback may run later. If no activity is
        // current by then, a system notification is posted instead of a popup.
        if (ActivityCurrent.currentActivity() != null) {
            Activity currentAC = ActivityCurrent.currentActivity();

            // These are independent if blocks rather than else-if, so every matching type is
            // handled. A foreground activity that matches none of them gets neither a popup nor a
            // notification.
            if (currentAC instanceof ChatActivity) {
                ChatActivity actName = (ChatActivity) currentAC;
                actName.showNotificationPopUp(alert);
                // Type 3 is the chat type; see getPendingIntent.
                if(type == 3) {
                    actName.reloadChat();
                }
            }
            if (currentAC instanceof ChatDetailActivity) {
                ChatDetailActivity actName = (ChatDetailActivity) currentAC;
                if (type == 3) {
                    // Suppresses the popup only when the open chat is with the sender. For
                    // example, while chatting with member 42, a type 3 message with member_id 42
                    // calls only newNotification, while member_id 7 shows the popup and then calls
                    // newNotification.
                    if (actName.getCurrentChatMemberID() != member_id) {
                        actName.showNotificationPopUp(alert);
                    }
                    actName.newNotification();
                } else {
                    actName.showNotificationPopUp(alert);
                }
            }
            if (currentAC instanceof GetConnectMemberActivity) {
                GetConnectMemberActivity actName = (GetConnectMemberActivity) currentAC;
                actName.showNotificationPopUp(alert);
            }
            if (currentAC instanceof MainFeedActivity) {
                MainFeedActivity actName = (MainFeedActivity) currentAC;
                actName.showNotificationPopUp(alert);
                actName.setUnreadBadges();
                // Type 999 additionally reloads the user data shown by the feed.
                if(type == 999) {
                    actName.setDataUser();
                }
            }
            if (currentAC instanceof MainMemberCompareActivity) {
                MainMemberCompareActivity actName = (MainMemberCompareActivity) currentAC;
                actName.showNotificationPopUp(alert);
            }
            if (currentAC instanceof MainMemberDetailActivity) {
                MainMemberDetailActivity actName = (MainMemberDetailActivity) currentAC;
                actName.showNotificationPopUp(alert);
            }
            if (currentAC instanceof MainMyProfileActivity) {
                MainMyProfileActivity actName = (MainMyProfileActivity) currentAC;
                actName.showNotificationPopUp(alert);
                // Reaches the profile fragment through its static instance to refresh its badge
                // count.
                MainMyProfileFragment.sharedInstance.setBadgeNumber();
            }
            if (currentAC instanceof SearchSpecActivity) {
                SearchSpecActivity actName =(SearchSpecActivity) currentAC ;
                actName.showNotificationPopUp(alert);
            }
            if (currentAC instanceof NearMeActivity) {
                NearMeActivity actName =(NearMeActivity) currentAC ;
                actName.showNotificationPopUp(alert);
            }

        } else {
            // Copied into a final local so the Glide callbacks, which can run after later messages
            // have advanced the static counter, still post under this message's id.
            final int currentNotificationID = notificationID;
            // The launcher icon is the default large icon; a downloaded photo replaces it when one
            // loads.
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
            PendingIntent pendingIntent = getPendingIntent();
            Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

            // Below Android O, no channel is created and the empty id is passed;
            // NotificationCompat ignores the channel id on those versions.
            String channelId ="";
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                channelId =  createNotificationChannel();
            }

            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, channelId);

            notificationBuilder
                    .setContentTitle(title)
                    .setContentText(alert)
                    .setAutoCancel(true)
                    .setLargeIcon(bitmap)
                    .setSmallIcon(R.drawable.noti_icon)
                    .setSound(defaultSoundUri)
                    .setContentIntent(pendingIntent);

            // When a photo URL is present, the notification is posted only from a Glide callback.
            // On success it uses the photo as the large icon; on failure it falls back to the
            // launcher icon. Returning true marks the event as handled by this listener.
            if(!photo_url.isEmpty()){
                Glide.with(MyFirebaseMessagingService.this)
                        .asBitmap()
                        .load(photo_url)
                        .listener(new RequestListener<Bitmap>() {
                            @Override
                            public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                                NotificationManager notificationManager =
                                        (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                                notificationManager.notify(currentNotificationID, notificationBuilder.build());
                                return true;
                            }
                            @Override
                            public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                                notificationBuilder.setLargeIcon(resource);
                                NotificationManager notificationManager =
                                        (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                                notificationManager.notify(currentNotificationID, notificationBuilder.build());
                                return true;
                            }
                        }).submit();
            }else{
                NotificationManager notificationManager =
                        (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                notificationManager.notify(currentNotificationID, notificationBuilder.build());
            }
        }

    }


    /**
     * Called for every background notification. Creating a channel whose id already exists does
     * not create a duplicate, so repeated calls keep a single channel, and the returned id is what
     * the builder uses.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    private String createNotificationChannel()
    {
        // Create a channel.
        String CHANNEL_ID = "ixvora_notification_channel";
        NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID,
                "Ixvora", NotificationManager.IMPORTANCE_DEFAULT);
        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        notificationManager.createNotificationChannel(notificationChannel);
        return CHANNEL_ID;
    }

    /**
     * Chooses the screen a tap opens. While logged in, type 1 opens the follower list, type 2 the
     * visitor list, type 3 the chat with member_id, and type 4 the chat list. Any other type, or
     * any type while logged out, opens SplashActivity as a launcher intent.
     */
    private PendingIntent getPendingIntent()
    {
        Intent intent ;
        if (UserProfileManager.getInstance().isLogin()) {
            switch (type) {
                case 1:
                    //Follower
                    intent = new Intent(this, GetConnectMemberActivity.class);
                    intent.putExtra("page_type", "follower");
                    intent.putExtra("title", getApplicationContext().getString(R.string.text_follower_title));
                    intent.putExtra("member_id", member_id);
                    break;
                case 2:
                    //Visitor
                    intent = new Intent(this, GetConnectMemberActivity.class);
                    intent.putExtra("page_type", "visitor");
                    intent.putExtra("title", getApplicationContext().getString(R.string.text_visitor_title));
                    intent.putExtra("member_id", member_id);
                    break;
                case 3:
                    //Chat
                    intent = new Intent(this, ChatDetailActivity.class);
                    intent.putExtra("member_id",member_id);
                    intent.putExtra("pagechatroom","no");
                    intent.putExtra("pageTran","noti");
                    break;
                case 4:
                    // The new-match flag is set when the notification is built, not when it is
                    // tapped.
                    if(UserProfileManager.getInstance() != null && UserProfileManager.getInstance().getProfileDao() != null) {
                        UserProfileManager.getInstance().getProfileDao().setNewMatch(1);
                    }
                    //Like/Match
                    intent = new Intent(this, ChatActivity.class);
                    intent.putExtra("pageTran", "noti_match");
                    break;
                default:
                    intent = new Intent(this, SplashActivity.class);
                    intent.setAction(Intent.ACTION_MAIN);
                    intent.addCategory(Intent.CATEGORY_LAUNCHER);
            }
        } else {
            intent = new Intent(this, SplashActivity.class);
            intent.setAction(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
        }

        // The notification id is used as the request code, so each notification keeps its own
        // PendingIntent and extras. FLAG_IMMUTABLE is required on Android 12 and above.
        return PendingIntent.getActivity(this, notificationID /* Request code */, intent,
                PendingIntent.FLAG_UPDATE_CURRENT|PendingIntent.FLAG_IMMUTABLE);
    }


    //------------ Static method ----------------

    public static void updateDeviceTokenToServer(final String token){
        // Posts the token to the server. Only a successful response caches it, so after a failure
        // or an unsuccessful response the cached token is unchanged and the next check sends it
        // again.
        PostUpdateDeviceToken data = new PostUpdateDeviceToken(token,"A");
        HttpManager.getInstance().getService().updateDeviceToken(data).enqueue(new MyCallBack<GetData>() {
            @Override
            public void onSuccess(GetData result) {
                Log.d("---TEST GMS push---","Device token update success.");
                UserProfileManager.getInstance().setUserDeviceToken(token);
            }
            @Override
            public void onFailed(String mess) {

            }

            @Override
            public void onResponseUnSuccess(String mess) {

            }
        });
    }

    /**
     * Asks FCM for the current token asynchronously and applies the same compare-and-send rule as
     * onNewToken. It does nothing when the user is not logged in.
     */
    public static void getTokenAndUpdateToServer(){
        if(UserProfileManager.getInstance().isLogin()){
            FirebaseMessaging.getInstance().getToken()
                    .addOnCompleteListener(new OnCompleteListener<String>() {
                        @Override
                        public void onComplete(@NonNull Task<String> task) {
                            // A failed lookup is logged and dropped; this method makes no retry.
                            if (!task.isSuccessful()) {
                                Log.d("---TEST GMS push---", "getInstanceId failed", task.getException());
                                return;
                            }

                            // Get new FCM registration token
                            String token = task.getResult();

                            // Log it and send it to the server if it changed
                            Log.d("---TEST GMS push---", "token:" + token);
                            String oldDeviceToken = UserProfileManager.getInstance().getUserDeviceToken();
                            if(!TextUtils.isEmpty(token) && !token.equals(oldDeviceToken)){
                                updateDeviceTokenToServer(token);
                            }
                        }
                    });
        }
    }

}
