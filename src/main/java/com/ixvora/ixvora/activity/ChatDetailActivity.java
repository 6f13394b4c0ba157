/*
 * Runs a one-to-one chat screen with one member. The screen reads the chat room and member details
 * from intent extras and either builds its two fragments at once or, when opened with pageTran
 * "noti", first fetches the member over HTTP and builds them when the reply arrives.
 * ChatDetailFragment and ChatPhotoFragment share one container and are found by their tags. They
 * are switched with show and hide, so the photo viewer and the chat are never both visible after a
 * transaction. Images from the camera, the gallery, a Facebook album or the crop screen come back
 * through onActivityResult, are decoded and rotated, and are handed to the chat fragment. The
 * ActivityCurrent registration set in onResume and cleared in onPause decides whether late network
 * replies and notifications are applied.
 */
package com.ixvora.ixvora.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.DialogFragment;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.ixvora.ixvora.R;
import com.ixvora.ixvora.dao.GetDataItem;
import com.ixvora.ixvora.dao.get_search_member.MemberListData;
import com.ixvora.ixvora.fragment.ChatDetailFragment;
import com.ixvora.ixvora.fragment.ChatFragment;
import com.ixvora.ixvora.fragment.ChatPhotoFragment;
import com.ixvora.ixvora.fragment.dialog.SelectImageStoreDialogFragment;
import com.ixvora.ixvora.manager.ActivityCurrent;
import com.ixvora.ixvora.manager.HttpManager;
import com.ixvora.ixvora.manager.LocalImageManager;
import com.ixvora.ixvora.manager.MyCallBack;
import com.ixvora.ixvora.manager.jsonPost.PostMemberWithId;
import com.ixvora.ixvora.manager.singleton.UserProfileManager;
import com.ixvora.ixvora.util.CameraUtils;
import com.ixvora.ixvora.util.ImageUtils;
import com.soundcloud.android.crop.Crop;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import ly.kite.facebookphotopicker.FacebookPhotoPicker;
import ly.kite.facebookphotopicker.FacebookPhotoPickerActivity;

/**
 * The listener interface lets this activity receive the image source chosen in the dialog opened
 * by showImageOptions.
 */
public class ChatDetailActivity extends BaseActivity implements SelectImageStoreDialogFragment.SelectImageDialogListener {

    /**
     * The same "dao" key is used for the incoming member extra, the saved state entry and the
     * extra sent to MainMemberDetailActivity, which KEY_MEMBER_DAO also holds.
     */
    private static final String KEY_DAO = "dao";
    private static final String KEY_MEMBER_ID = "member_id";
    private static final String KEY_ACTIVE = "active";
    private static final String KEY_MATCH_ID = "match_id";
    private static final String KEY_CHAT_ROOM_ID = "chat_room_id";
    private static final String KEY_CREATED_USER = "is_created_user";
    private static final String KEY_CAN_REPLY = "can_reply";
    private static final String KEY_IS_BLOCK = "is_block";
    private static final String KEY_LAST_READ_DATE = "last_read_date";
    private static final String KEY_PAGE = "page";
    private static final String KEY_TRAN = "pageTran";
    private static final String KEY_CHAT_ROOM = "pagechatroom";
    private static final String KEY_LIKE_CHANGE = "like_change";
    /**
     * This request code links requestPermissions in onCameraButtonClick to
     * onRequestPermissionsResult, which runs the camera click again once the permission is
     * granted.
     */
    private static final int PERMISSION_CAMERA_REQ_CODE = 3;
    /**
     * Request code for the member detail screen; its result can mark the member as followed in the
     * chat fragment.
     */
    private static final int REQ_MEMBER_DETAIL = 9999;
    private static final String KEY_MEMBER_DAO = "dao";

    private TextView titleToolBar;
    private LinearLayout titleLayout;
    private ImageButton backBtn;
    /**
     * These views are public and are set only by initInstances, so they are null until it has run.
     */
    public ImageView photoProfile;
    public TextView tvType;
    public ImageView ivType;
    private ImageView btnBlock;
    private CallbackManager callbackManager;
    /**
     * The member being chatted with. initInstances and setupToolbarTitle read it, so it must be
     * set from the intent, the saved state or loadMemberDetail before they run.
     */
    private MemberListData dao;

    private LoginButton fb_login_button;
    private Toolbar toolbar;

    /**
     * The defaults mean "not given": memberId -1, chatRoomID and matchID 0, isCreatedByUser and
     * active -1. onNewIntent puts these same defaults back when it switches to another member.
     */
    private int memberId = -1;
    private long chatRoomID = 0;
    private long matchID = 0;
    private String pageTran;
    /**
     * Only the value "ok" lets newNotification reach the chat list; the default "no" blocks it.
     */
    private String pagechatroom = "no";
    private int isCreatedByUser = -1;
    /**
     * fragmentCreate guards backFunction so the screen cannot be left with a result before the
     * fragments exist.
     */
    private boolean fragmentCreate = false;
    private boolean canReply = true;
    private boolean isBlock = false;
    private int active = -1;
    private String lastReadDate;

    /**
     * These hold the message that hit the chat limit, between chatLimitAlert and
     * buyChatLimitSuccess.
     */
    private String typeMessage;
    private String message;
    private Integer stickerId;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_chat_detail);

        // Each extra is read only when its key is present, so a missing key keeps the field
        // default. For example, with no can_reply extra, replies stay allowed.
        final Bundle extras = getIntent().getExtras();
        if (extras != null) {
            if (extras.containsKey(KEY_DAO)) {
                this.dao = getIntent().getParcelableExtra(KEY_DAO);
            }

            if (extras.containsKey(KEY_CHAT_ROOM_ID)) {
                this.chatRoomID = extras.getLong(KEY_CHAT_ROOM_ID);
            }

            if (extras.containsKey(KEY_MATCH_ID)) {
                this.matchID = extras.getLong(KEY_MATCH_ID);
            }

            if (extras.containsKey(KEY_MEMBER_ID)) {
                this.memberId = extras.getInt(KEY_MEMBER_ID);
            }

            if (extras.containsKey(KEY_TRAN)) {
                this.pageTran = extras.getString(KEY_TRAN);
            }

            if (extras.containsKey(KEY_CHAT_ROOM)) {
                this.pagechatroom = extras.getString(KEY_CHAT_ROOM);
            }

            if (extras.containsKey(ChatDetailActivity.KEY_CREATED_USER)) {
                this.isCreatedByUser = extras.getInt(ChatDetailActivity.KEY_CREATED_USER);
            }

            if (extras.containsKey(ChatDetailActivity.KEY_CAN_REPLY)) {
                this.canReply = extras.getBoolean(ChatDetailActivity.KEY_CAN_REPLY);
            }

            if (extras.containsKey(ChatDetailActivity.KEY_IS_BLOCK)) {
                this.isBlock = extras.getBoolean(ChatDetailActivity.KEY_IS_BLOCK);
            }

            if (extras.containsKey(ChatDetailActivity.KEY_LAST_READ_DATE)) {
                this.lastReadDate = extras.getString(ChatDetailActivity.KEY_LAST_READ_DATE);
            }

            if (extras.containsKey(ChatDetailActivity.KEY_ACTIVE)) {
                this.active = extras.getInt(ChatDetailActivity.KEY_ACTIVE);
            }
        }

        callbackManager = CallbackManager.Factory.create();

        // A recreated activity shows the member it last held, which may have come from a later
        // intent than the one it was started with.
        if (savedInstanceState != null) {
            final MemberListData savedDao = savedInstanceState.getParcelable(KEY_DAO);
            if (savedDao != null) {
                this.dao = savedDao;
            }
        }

        // From a notification no fragments are added here. loadMemberDetail builds the toolbar and
        // both fragments when the reply arrives, so until then the views bound by initInstances
        // are still null.
        if (pageTran != null && pageTran.equals("noti")) {
            loadMemberDetail(memberId);
        } else {

            initInstances();

            // On recreation the FragmentManager restores both fragments under their tags, so
            // adding them again would stack duplicates in the container.
            if (savedInstanceState == null) {
                // The photo fragment goes in first so that the second transaction can hide it
                // while adding the chat. This leaves the chat visible and the viewer ready for
                // onChatPhotoClick.
                final ChatPhotoFragment chatPhotoFragment = ChatPhotoFragment.newInstance();
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.contentContainer, chatPhotoFragment, "ChatPhotoFragment")
                        .commit();
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.contentContainer, ChatDetailFragment.newInstance(chatRoomID, matchID, dao, isCreatedByUser, canReply, isBlock, active, lastReadDate), "ChatDetailFragment").hide(chatPhotoFragment)
                        .commitAllowingStateLoss();

                // From here, backFunction may finish the activity.
                fragmentCreate = true;
            }
        }
    }

    @Override
    protected void onNewIntent(final Intent intent) {
        // Runs when a new intent reaches this existing instance. Only the member id and the
        // pageTran extras are read before the member check.
        super.onNewIntent(intent);

        final Bundle extras = intent.getExtras();
        if (extras != null) {
            if (extras.containsKey(KEY_MEMBER_ID)) {
                this.memberId = extras.getInt(KEY_MEMBER_ID);
            }

            if (extras.containsKey(KEY_TRAN)) {
                this.pageTran = extras.getString(KEY_TRAN);
            }
            // If the member asked for is already shown, the current chat is kept. For example,
            // with dao id 42 and extra member_id 42, the method returns after updating memberId
            // and pageTran only. With no member_id extra, memberId stays as it was and the load
            // below uses it.
            if (dao != null) {
                if (memberId != -1) {
                    if (memberId == dao.getId()) {
                        return;
                    }
                }
            }
            if (extras.containsKey(KEY_TRAN)) {
                this.pageTran = extras.getString(KEY_TRAN);
            }
            if (extras.containsKey(KEY_CHAT_ROOM)) {
                this.pagechatroom = extras.getString(KEY_CHAT_ROOM);
            }
            // Room state from the previous member is reset to its defaults. The chat fragment then
            // receives canReply true, isCreatedByUser -1 and isBlock false through
            // onReceiveNotification.
            canReply = true;
            isCreatedByUser = -1;
            isBlock = false;
            active = -1;
            chatRoomID = 0;
            loadMemberDetail(memberId);
        }
    }

    /**
     * Posts the member id through the shared HTTP service and applies the returned member
     * asynchronously. Error replies are only passed to MyCallBack's own handling, so the screen
     * stays as it was.
     */
    private void loadMemberDetail(final int memberId) {
        final PostMemberWithId postMemberWithId = new PostMemberWithId(memberId);
        HttpManager.getInstance().getService().getMemberDetail(postMemberWithId)
                .enqueue(new MyCallBack<GetDataItem<MemberListData>>() {

                    @Override
                    public void onSuccess(final GetDataItem<MemberListData> body) {
                        if (body != null) {
                            if (body.getData() != null) {
                                // Only apply the result while this activity is still in front
                                final Activity currentActivity = ActivityCurrent.currentActivity();
                                // A reply that arrives while another activity is in front, or
                                // while none is registered after onPause, is dropped and is not
                                // retried.
                                if (currentActivity == ChatDetailActivity.this) {
                                    dao = body.getData();
                                    // initInstances runs again so the toolbar title, photo and
                                    // block button reflect the newly loaded member.
                                    initInstances();
                                    // The photo fragment is added only if missing; the reference
                                    // is needed so a newly added chat fragment can hide it.
                                    ChatPhotoFragment chatPhotoFragment = (ChatPhotoFragment) getSupportFragmentManager().findFragmentByTag("ChatPhotoFragment");
                                    if (chatPhotoFragment == null) {
                                        chatPhotoFragment = ChatPhotoFragment.newInstance();
                                        getSupportFragmentManager().beginTransaction()
                                                .add(R.id.contentContainer, chatPhotoFragment, "ChatPhotoFragment")
                                                .commit();
                                    }

                                    ChatDetailFragment detailFragment = (ChatDetailFragment) getSupportFragmentManager().findFragmentByTag("ChatDetailFragment");
                                    // An existing chat fragment is updated in place with the new
                                    // member and flags instead of being replaced, which keeps its
                                    // tag and position in the container.
                                    if (detailFragment != null) {
                                        detailFragment.onReceiveNotification(dao, isCreatedByUser, canReply, isBlock);
                                    } else {
                                        getSupportFragmentManager().beginTransaction()
                                                .add(R.id.contentContainer, ChatDetailFragment.newInstance(chatRoomID, matchID, dao, isCreatedByUser, canReply, isBlock, active, lastReadDate), "ChatDetailFragment").hide(chatPhotoFragment)
                                                .commitAllowingStateLoss();
                                    }
                                    fragmentCreate = true;
                                }
                            }
                        }
                    }

                    @Override
                    public void onResponseUnSuccess(final String errorMsg) {
                        super.onResponseUnSuccess(errorMsg);
                    }

                    @Override
                    public void onFailed(final String errorMsg) {
                        super.onFailed(errorMsg);
                    }
                });
    }

    /**
     * Binds the toolbar views and their click listeners and registers the Facebook login callback
     * with callbackManager, which onActivityResult feeds. dao must be non-null here because its
     * display name is read directly.
     */
    @Override
    protected void initInstances() {
        super.initInstances();
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle("");
        toolbar.setContentInsetsAbsolute(0, 0);
        titleToolBar = findViewById(R.id.tvToolBarTitle);
        backBtn = findViewById(R.id.backBtn);
        btnBlock = findViewById(R.id.btnBlock);
        titleLayout = findViewById(R.id.titleLayout);
        photoProfile = findViewById(R.id.photoProfile);
        tvType = findViewById(R.id.tvType);
        ivType = findViewById(R.id.ivType);

        backBtn.setOnClickListener(backButtonClickListener);
        btnBlock.setOnClickListener(blockButtonClickListener);
        titleLayout.setOnClickListener(titleLayoutClickListener);

        titleToolBar.setText(dao.getDisplayName());

        fb_login_button = findViewById(R.id.fb_login_button);
        // permissionNeeds is declared further down but is filled by a field initializer when the
        // object is built, so it is already set when this runs.
        fb_login_button.setReadPermissions(permissionNeeds);
        fb_login_button.registerCallback(callbackManager, facebookCallbackLoginResult);
        setupToolbarTitle();
    }

    /**
     * Loads the member's "crop" photo as a circle, or a circular placeholder when the returned URL
     * is the empty string. It then sets the match tag and the block button state from dao.
     */
    private void setupToolbarTitle() {
        final String memberPhotoUrl = UserProfileManager.getInstance().getMemberPhoto(dao, "crop");
        if (memberPhotoUrl.equals("")) {
            ImageUtils.loadPlaceHolderCircleImage(getApplicationContext(), photoProfile, R.drawable.placeholder_small);
        } else {
            ImageUtils.loadCircleImage(getApplicationContext(), photoProfile, memberPhotoUrl, R.drawable.placeholder_small);
        }
        // Only a matched value of exactly 1 shows the match tag and icon. A null or any other
        // value hides both and gives the photo a white circle background.
        if (dao != null && dao.getMatched() != null && dao.getMatched() == 1) {
            tvType.setText(R.string.tag_type_match);
            tvType.setBackgroundResource(R.drawable.bg_tag_pink);
            tvType.setVisibility(View.VISIBLE);
            ivType.setImageResource(R.drawable.icon_match);
            ivType.setVisibility(View.VISIBLE);
        } else {
            tvType.setVisibility(View.GONE);
            ivType.setVisibility(View.GONE);
            photoProfile.setBackgroundResource(R.drawable.shape_circle_white);
        }
        // The block button is disabled for members that cannot be blocked and enabled otherwise.
        if (dao != null && dao.getDisableBlock() != null && dao.getDisableBlock() == 1) {
            btnBlock.setEnabled(false);
        } else {
            btnBlock.setEnabled(true);
        }
    }

    /**
     * Returns -1 when no member is loaded or the member has no id, so callers always get a plain
     * int.
     */
    public int getCurrentChatMemberID() {
        if (dao != null && dao.getId() != null) {
            return dao.getId();
        }
        return -1;
    }

    /**
     * The notification is forwarded to the shared ChatFragment instance only when
     * isChatRoomActivityAvailable allows it; otherwise it is dropped.
     */
    public void newNotification() {
        if (isChatRoomActivityAvailable()) {
            ChatFragment.sharedInstance.onReceivedNewNotification();
        }
    }

    /**
     * True only while this activity is the registered current one, a shared ChatFragment instance
     * exists, and pagechatroom is "ok".
     */
    private boolean isChatRoomActivityAvailable() {
        final Activity currentActivity = ActivityCurrent.currentActivity();
        return currentActivity == this && currentActivity != null && ChatFragment.sharedInstance != null && pagechatroom.equals("ok");
    }

    /**
     * Does nothing unless this activity is in front. When it was opened from the detail screen
     * ("detail"), it returns there through the base back handling, which skips this class's
     * onBackPressed and its result. Otherwise it opens the detail screen for a result.
     */
    public void openDetail() {

        final Activity currentActivity = ActivityCurrent.currentActivity();
        if (currentActivity == this && currentActivity != null) {
            if ("detail".equals(pageTran)) {
                super.onBackPressed();
                overridePendingTransition(R.anim.stay, R.anim.right_to_left);
            } else {
                Intent intent = new Intent(this, MainMemberDetailActivity.class);
                intent.putExtra(KEY_MEMBER_DAO, dao);
                intent.putExtra(KEY_PAGE, "chat");
                startActivityForResult(intent, REQ_MEMBER_DETAIL);
                overridePendingTransition(R.anim.enter, R.anim.stay);
            }
        }
    }

    /**
     * Looks up the chat fragment by tag and tells it a sticker purchase succeeded; nothing happens
     * if the fragment is missing.
     */
    public void reLoadStickerBuySuccess() {
        final ChatDetailFragment chatDetailFragment = (ChatDetailFragment) getSupportFragmentManager().findFragmentByTag("ChatDetailFragment");
        if (chatDetailFragment != null) {
            chatDetailFragment.onBuyStickerSuccess();
        }
    }

    /**
     * The type, text and sticker id are kept so that buyChatLimitSuccess can later pass the same
     * three values to the chat fragment's onBuyNewChatLimitSuccess.
     */
    public void chatLimitAlert(final String type, final String msg, final Integer stickerId) {
        this.typeMessage = type;
        this.message = msg;
        this.stickerId = stickerId;
        CoinUseAction(1, 32, null, null);
    }

    public void buyChatLimitSuccess() {
        final ChatDetailFragment chatDetailFragment = (ChatDetailFragment) getSupportFragmentManager().findFragmentByTag("ChatDetailFragment");
        if (chatDetailFragment != null) {
            chatDetailFragment.onBuyNewChatLimitSuccess(typeMessage, message, stickerId);
        }
    }

    /**
     * Request code 999 has no case in onActivityResult here, so its result only reaches super and
     * callbackManager.
     */
    public void goToShop() {
        Intent shopActivity = new Intent(this, ShopActivity.class);
        shopActivity.putExtra("showVip", true);
        startActivityForResult(shopActivity, 999);
        overridePendingTransition(R.anim.enter, R.anim.stay);
    }

    /**
     * Leaves the chat. It returns early until fragmentCreate is true or while getBlockOpen()
     * reports true. Otherwise it either opens ChatActivity (notification entry) or returns the
     * chat fragment's room state as RESULT_OK, then finishes with a slide animation.
     */
    public void backFunction() {

        if (!fragmentCreate) {
            return;
        }
        if (getBlockOpen()) {
            return;
        }

        // A notification entry opens ChatActivity with pageTran "noti" instead of setting a result
        // for the caller.
        if ("noti".equals(pageTran)) {
            final Intent intent = new Intent(this, ChatActivity.class);
            intent.putExtra(KEY_TRAN, "noti");
            startActivity(intent);
        } else {
            final ChatDetailFragment chatDetailFragment = (ChatDetailFragment) getSupportFragmentManager().findFragmentByTag("ChatDetailFragment");
            // Without a chat fragment no result is set, so the caller receives Android's default
            // RESULT_CANCELED with no data.
            if (chatDetailFragment != null) {
                final Intent mIntent = new Intent();
                mIntent.putExtra("chatRoomArchived", chatDetailFragment.chatRoomArchived);
                mIntent.putExtra("chatRoomActive", chatDetailFragment.active);
                mIntent.putExtra("chatRoomID", chatDetailFragment.roomID);
                mIntent.putExtra("chatRoomMatchID", matchID);
                mIntent.putExtra("isCreatedByUser", chatDetailFragment.isCreatedByUser);
                mIntent.putExtra("chatRoomLastMessage", chatDetailFragment.lastMessage);
                mIntent.putExtra("chatRoomLastMessageDate", chatDetailFragment.lastMessageDate);
                mIntent.putExtra("chatRoomLastReadDate", chatDetailFragment.lastReadDate);
                setResult(Activity.RESULT_OK, mIntent);
            }
        }

        finish();
        overridePendingTransition(R.anim.stay, R.anim.right_to_left);
    }

    /**
     * Back is handled in a fixed order. Sticker mode closes first, then a visible photo viewer
     * closes, and only after that does backFunction leave the screen.
     */
    @Override
    public void onBackPressed() {
        final ChatDetailFragment chatDetailFragment = (ChatDetailFragment) getSupportFragmentManager().findFragmentByTag("ChatDetailFragment");
        final ChatPhotoFragment chatPhotoFragment = (ChatPhotoFragment) getSupportFragmentManager().findFragmentByTag("ChatPhotoFragment");
        if (chatDetailFragment != null && chatDetailFragment.isStickerEnable()) {
            chatDetailFragment.onStickerModeClick();
        } else if (chatPhotoFragment != null && chatPhotoFragment.isVisible()) {
            onCloseChatPhotoClick();
        } else {
            backFunction();
        }
    }

    public void unblurChat() {
        final ChatDetailFragment chatDetailFragment = (ChatDetailFragment) getSupportFragmentManager().findFragmentByTag("ChatDetailFragment");
        if (chatDetailFragment != null) {
            chatDetailFragment.unblurChat();
        }
    }

    public void sendRequestVerifyMessage() {
        final ChatDetailFragment chatDetailFragment = (ChatDetailFragment) getSupportFragmentManager().findFragmentByTag("ChatDetailFragment");
        if (chatDetailFragment != null) {
            chatDetailFragment.sendRequestVerifyMessage();
        }
    }

    /**
     * Hides the toolbar and shows the full-screen photo viewer over the chat. The viewer is
     * created first if it is missing. commit only schedules the transaction, so setPhoto is called
     * on the fragment object before the transaction has run.
     */
    public void onChatPhotoClick(final String photoUrl) {
        toolbar.setVisibility(View.GONE);
        final ChatDetailFragment chatDetailFragment = (ChatDetailFragment) getSupportFragmentManager().findFragmentByTag("ChatDetailFragment");
        ChatPhotoFragment chatPhotoFragment = (ChatPhotoFragment) getSupportFragmentManager().findFragmentByTag("ChatPhotoFragment");
        if (chatPhotoFragment == null) {
            chatPhotoFragment = ChatPhotoFragment.newInstance();
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.contentContainer, chatPhotoFragment, "ChatPhotoFragment")
                    .hide(chatDetailFragment)
                    .commit();
            chatPhotoFragment.setPhoto(photoUrl);
        } else {
            getSupportFragmentManager().beginTransaction()
                    .setCustomAnimations(R.anim.fade_in, R.anim.fade_out)
                    .show(chatPhotoFragment)
                    .hide(chatDetailFragment)
                    .commit();
            chatPhotoFragment.setPhoto(photoUrl);
        }
    }

    /**
     * Restores the toolbar and the chat. If the chat fragment is missing, a new one is built from
     * this activity's current room fields and the viewer is hidden.
     */
    public void onCloseChatPhotoClick() {
        toolbar.setVisibility(View.VISIBLE);

        final ChatDetailFragment chatDetailFragment = (ChatDetailFragment) getSupportFragmentManager().findFragmentByTag("ChatDetailFragment");
        final ChatPhotoFragment chatPhotoFragment = (ChatPhotoFragment) getSupportFragmentManager().findFragmentByTag("ChatPhotoFragment");
        if (chatDetailFragment == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.contentContainer, ChatDetailFragment.newInstance(chatRoomID, matchID, dao, isCreatedByUser, canReply, isBlock, active, lastReadDate), "ChatDetailFragment").hide(chatPhotoFragment)
                    .commit();
        } else {
            getSupportFragmentManager().beginTransaction()
                    .setCustomAnimations(R.anim.fade_in, R.anim.fade_out)
                    .show(chatDetailFragment)
                    .hide(chatPhotoFragment)
                    .commit();
        }
    }

    /**
     * The source picked in this dialog comes back through onCameraButtonClick,
     * onStorageButtonClick or onFacebookButtonClick.
     */
    public void showImageOptions() {
        final DialogFragment dialog = SelectImageStoreDialogFragment.newInstance();
        dialog.show(getSupportFragmentManager(), "SELECT_IMAGE");
    }

    /**
     * The Facebook read permission requested by the login button; onFacebookButtonClick checks and
     * requests the same name directly.
     */
    private List<String> permissionNeeds = Arrays.asList("user_photos");

    /**
     * Request code 92 matches the Facebook album case in onActivityResult.
     */
    public void openFacebookAlbum() {
        FacebookPhotoPickerActivity.startForResult(ChatDetailActivity.this, 1, false, 1, 1, 92);
    }

    /**
     * Only the first result is checked. A grant re-runs the camera flow. A denial with no
     * rationale to show, which Android reports once the user has chosen not to be asked again,
     * opens the go-to-settings dialog.
     */
    @Override
    public void onRequestPermissionsResult(final int requestCode, @NonNull final String[] permissions, @NonNull final int[] grantResults) {
        if (grantResults.length > 0) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                switch (requestCode) {
                    case PERMISSION_CAMERA_REQ_CODE:
                        onCameraButtonClick();
                        break;
                }
            } else if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                if (permissions.length > 0) {
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[0])) {
                        switch (requestCode) {
                            case PERMISSION_CAMERA_REQ_CODE:
                                showGoToAppSettingDialog("camera");
                                break;
                        }
                    }
                }
            }

        }

    }

    /**
     * callbackManager gets every result first so that Facebook login results reach
     * facebookCallbackLoginResult. The image cases all deliver their bitmap to the chat fragment
     * found by tag.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        callbackManager.onActivityResult(requestCode, resultCode, data);

        final ChatDetailFragment chatDetailFragment = (ChatDetailFragment) getSupportFragmentManager().findFragmentByTag("ChatDetailFragment");

        switch (requestCode) {
            // Photo taken with the camera
            case 90:
                if (resultCode == Activity.RESULT_OK) {
                    // This is the same fixed path that onCameraButtonClick gave the camera as
                    // EXTRA_OUTPUT, so each capture overwrites the previous file.
                    final String imagePath = getExternalFilesDir(Environment.DIRECTORY_PICTURES) + File.separator + "image.jpg";
                    // setLastestImageOrientation is called with the file path before the decoded
                    // bitmap goes through rotateImageOrientation; every image branch here keeps
                    // that order.
                    CameraUtils.setLastestImageOrientation(imagePath);
                    final File file = new File(imagePath);
                    final Uri uri = Uri.fromFile(file);
                    try {
                        // A plain chat photo is decoded and sent at once. A verification photo
                        // first goes to a square crop whose output goes to loadBitmapUri's
                        // destination and returns as Crop.REQUEST_CROP. If neither flag is set,
                        // the capture is ignored.
                        if (chatDetailFragment.getSendPhoto()) {
                            final Bitmap bitmap = MediaStore.Images.Media.getBitmap(this.getApplicationContext().getContentResolver(), uri);
                            final Bitmap rotateBitmap = CameraUtils.rotateImageOrientation(bitmap);
                            chatDetailFragment.setUpImage(rotateBitmap);
                        } else if (chatDetailFragment.getSendVerifyPhoto()) {
                            final Uri destination = LocalImageManager.loadBitmapUri(this.getApplicationContext());

                            Crop.of(uri, destination)
                                    .asSquare()
                                    .start(ChatDetailActivity.this);
                        }
                    } catch (final RuntimeException e) {
                        e.printStackTrace();
                    } catch (final IOException e) {
                        e.printStackTrace();
                    }
                }
                break;
            //讀取圖片後.
            case 91:
                if (resultCode == Activity.RESULT_OK) {
                    final Uri uri = data.getData();
                    if (uri != null) {
                        // The picked content URI is turned into a file path; a null path means
                        // nothing is sent.
                        final String path = ImageUtils.getImagePathFromInputStreamUri(this.getApplicationContext(), uri);
                        if (path != null) {
                            CameraUtils.setLastestImageOrientation(path);
                            final File f = new File(path);
                            final Uri localUri = Uri.fromFile(f);

                            try {
                                final Bitmap bitmap = MediaStore.Images.Media.getBitmap(this.getApplicationContext().getContentResolver(), localUri);
                                final Bitmap rotateBitmap = CameraUtils.rotateImageOrientation(bitmap);
                                chatDetailFragment.setUpImage(rotateBitmap);
                            } catch (final RuntimeException e) {
                                e.printStackTrace();
                            } catch (final IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
                break;
            case REQ_MEMBER_DETAIL:
                if (resultCode == Activity.RESULT_OK) {
                    if (data.getExtras() != null) {
                        final Bundle extras = data.getExtras();
                        // The flag defaults to false when absent. When true, the chat fragment
                        // marks the member as followed with value 1.
                        if (extras.getBoolean(KEY_LIKE_CHANGE, false)) {
                            if (chatDetailFragment != null) {
                                chatDetailFragment.setFollowMember(1);
                            }
                        }
                    }
                }
                break;
            // Photo picked from a Facebook album; only the first result is used
            case 92:
                if (resultCode == Activity.RESULT_OK) {

                    // Only the first picked photo is used; an empty result does nothing.
                    final Iterator<String> iterator = FacebookPhotoPicker.getResultPhotos(data).iterator();
                    if (iterator.hasNext()) {
                        final String photoUrl = iterator.next();
                        // The download starts on a new thread. Its success runnable decodes the
                        // same fixed image.jpg path used by the camera flow, and its failure
                        // runnable shows the connection error toast.
                        Thread thread = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    LocalImageManager.StartDownloadImageFromFacebook(photoUrl, new Runnable() {
                                        @Override
                                        public void run() {
                                            final String imagePath = getExternalFilesDir(Environment.DIRECTORY_PICTURES) + File.separator + "image.jpg";
                                            CameraUtils.setLastestImageOrientation(imagePath);
                                            final File file = new File(imagePath);
                                            final Uri uri = Uri.fromFile(file);
                                            try {
                                                final Bitmap bitmap = MediaStore.Images.Media.getBitmap(ChatDetailActivity.this.getApplicationContext().getContentResolver(), uri);
                                                final Bitmap rotateBitmap = CameraUtils.rotateImageOrientation(bitmap);
                                                chatDetailFragment.setUpImage(rotateBitmap);
                                            } catch (final RuntimeException e) {
                                                e.printStackTrace();
                                            } catch (final IOException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }, new Runnable() {
                                        @Override
                                        public void run() {
                                            Toast.makeText(getApplicationContext(), getApplicationContext().getString(R.string.error_internet_connection), Toast.LENGTH_SHORT).show();
                                        }
                                    }, getApplicationContext());
                                } catch (final Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                        thread.start();
                    }
                }
                break;
            // Reads the cropped image back from the same loadBitmapUri destination given to Crop
            // in the camera case, then rotates it and sends it.
            case Crop.REQUEST_CROP:
                if (resultCode == Activity.RESULT_OK) {
                    try {
                        final Bitmap bitmap = MediaStore.Images.Media.getBitmap(this.getApplicationContext().getContentResolver(), LocalImageManager.loadBitmapUri(this.getApplicationContext()));
                        final Bitmap rotateBitmap = CameraUtils.rotateImageOrientation(bitmap);
                        chatDetailFragment.setUpImage(rotateBitmap);
                    } catch (final IOException e) {
                        e.printStackTrace();
                    }
                }
                break;
        }
    }

    /**
     * A successful Facebook login opens the album picker straight away, a cancelled login does
     * nothing, and an error shows a toast.
     */
    FacebookCallback<LoginResult> facebookCallbackLoginResult = new FacebookCallback<LoginResult>() {
        @Override
        public void onSuccess(LoginResult loginResult) {
            openFacebookAlbum();
        }

        @Override
        public void onCancel() {

        }

        @Override
        public void onError(FacebookException error) {
            Toast.makeText(getApplicationContext(), getString(R.string.error_facebook_connection),
                    Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * Saves every field under the same keys that onCreate and onRestoreInstanceState read, plus
     * fragmentCreate under its own key.
     */
    @Override
    protected void onSaveInstanceState(final Bundle outState) {
        outState.putParcelable(KEY_DAO, dao);
        outState.putLong(KEY_CHAT_ROOM_ID, chatRoomID);
        outState.putInt(KEY_MEMBER_ID, memberId);
        outState.putString(KEY_TRAN, pageTran);
        outState.putString(KEY_CHAT_ROOM, pagechatroom);
        outState.putInt(ChatDetailActivity.KEY_CREATED_USER, isCreatedByUser);
        outState.putBoolean(ChatDetailActivity.KEY_CAN_REPLY, canReply);
        outState.putBoolean(ChatDetailActivity.KEY_IS_BLOCK, isBlock);
        outState.putString(ChatDetailActivity.KEY_LAST_READ_DATE, lastReadDate);
        outState.putInt(ChatDetailActivity.KEY_ACTIVE, active);
        outState.putBoolean("IS_FRAGMENT_CREATED", fragmentCreate);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(final Bundle savedInstanceState) {
        // This runs after onCreate, so initInstances and the fragments already used the intent
        // extras (and the saved member), and these saved values replace them from here on.
        super.onRestoreInstanceState(savedInstanceState);
        // Each value is read without a default check because onSaveInstanceState always writes
        // every key.
        dao = savedInstanceState.getParcelable(KEY_DAO);
        chatRoomID = savedInstanceState.getLong(KEY_CHAT_ROOM_ID);
        memberId = savedInstanceState.getInt(KEY_MEMBER_ID);
        pageTran = savedInstanceState.getString(KEY_TRAN);
        pagechatroom = savedInstanceState.getString(KEY_CHAT_ROOM);
        isCreatedByUser = savedInstanceState.getInt(ChatDetailActivity.KEY_CREATED_USER);
        canReply = savedInstanceState.getBoolean(ChatDetailActivity.KEY_CAN_REPLY);
        isBlock = savedInstanceState.getBoolean(ChatDetailActivity.KEY_IS_BLOCK);
        lastReadDate = savedInstanceState.getString(ChatDetailActivity.KEY_LAST_READ_DATE);
        active = savedInstanceState.getInt(ChatDetailActivity.KEY_ACTIVE);
        fragmentCreate = savedInstanceState.getBoolean("IS_FRAGMENT_CREATED");
    }

    /**
     * fragmentCreate is set true on every resume, so after the first resume backFunction can
     * finish even on the notification path before the member reply arrives.
     */
    @Override
    protected void onResume() {
        super.onResume();
        fragmentCreate = true;
        // Registering here and clearing in onPause is what lets loadMemberDetail, openDetail and
        // isChatRoomActivityAvailable tell whether this screen is in front.
        ActivityCurrent.setCurrentActivity(this);

    }

    @Override
    protected void onPause() {
        super.onPause();
        ActivityCurrent.setCurrentActivity(null);
    }

    /**
     * Opens the camera with output to a fixed file. Without the camera permission it only requests
     * it, and onRequestPermissionsResult calls this method again once the permission is granted.
     */
    @Override
    public void onCameraButtonClick() {
        setCanReloadUserProfile(false);
        if (ActivityCompat.checkSelfPermission(getApplicationContext(), android.Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {

            ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.CAMERA}, PERMISSION_CAMERA_REQ_CODE);

        } else {
            final Intent intent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);

            final File file = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES) + File.separator + "image.jpg");

            // Below API 21 a file Uri is passed directly. From API 21 on, a FileProvider content
            // Uri is used, with the authority taken from the file_provider_name string, because
            // newer Android versions reject file Uris shared with another app.
            if (Build.VERSION.SDK_INT < 21) {
                Uri uri = Uri.fromFile(file);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            } else {
                Uri uri = FileProvider.getUriForFile(getApplicationContext(), getApplicationContext().getString(R.string.file_provider_name), file);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            }

            // Request code 90 is handled by the camera case in onActivityResult.
            startActivityForResult(intent, 90);
        }

    }

    /**
     * Opens the system image picker with request code 91. Any exception, such as no app able to
     * handle the pick, is swallowed, so the tap then has no effect.
     */
    @Override
    public void onStorageButtonClick() {
        setCanReloadUserProfile(false);
        try {
            final Intent photoPickerIntent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            photoPickerIntent.setType("image/*");
            startActivityForResult(photoPickerIntent, 91);
        } catch (final Exception e) {
        }
    }

    /**
     * With a current token that already has user_photos, the album opens directly. Otherwise a
     * login asks for that permission, and the result returns through onActivityResult to
     * callbackManager.
     */
    @Override
    public void onFacebookButtonClick() {
        if (AccessToken.getCurrentAccessToken() != null && AccessToken.getCurrentAccessToken().getPermissions().contains("user_photos")) {
            openFacebookAlbum();
        } else {
            LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("user_photos"));
        }
    }

    View.OnClickListener backButtonClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            backFunction();
        }
    };

    View.OnClickListener blockButtonClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Opens the report or block dialog for the current member's id, so dao must be loaded
            // before the button can be used.
            showReportOrBlockDialogFragment(dao.getId());
        }
    };

    View.OnClickListener titleLayoutClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Tapping the title area opens the member detail screen through openDetail, or returns
            // to it when the chat was opened from there.
            openDetail();
        }
    };
}
