/*
 * Runs a one-to-one chat screen. Message history is fetched over HTTP, stored in a local database,
 * and shown newest-first in a reversed RecyclerView, while live messages, read receipts and unblur
 * events travel over a Socket.IO room. A room id of 0 means no room exists yet: the first message
 * goes through the HTTP API, reloadChat then finds the room, setRoomID connects the socket, and
 * the join acknowledgement re-enables input. The room's state (active level, blocked,
 * created-by-user, verification and photo flags) decides which input buttons appear and whether
 * initBlurChat hides the chat behind an unblur footer. Around this core sit a random banner-ad
 * draw, a photo-verification dialog flow, a sticker picker and an unblur video, and the socket is
 * dropped on pause and the chat reloaded on resume.
 */
package com.ixvora.ixvora.fragment;

import android.animation.ValueAnimator;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Xml;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.meldedex.lib.MeldeDexView;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.ixvora.ixvora.R;
import com.ixvora.ixvora.activity.BaseActivity;
import com.ixvora.ixvora.activity.ChatDetailActivity;
import com.ixvora.ixvora.activity.ShopActivity;
import com.ixvora.ixvora.adapter.MessageAdapter;
import com.ixvora.ixvora.adapter.StickerItemPagerAdapter;
import com.ixvora.ixvora.dao.GetBlockData;
import com.ixvora.ixvora.dao.GetData;
import com.ixvora.ixvora.dao.GetDataItem;
import com.ixvora.ixvora.dao.chat.BaseMessageItem;
import com.ixvora.ixvora.dao.get_chat_room.UnblurChat;
import com.ixvora.ixvora.dao.get_messages.ChatRoom;
import com.ixvora.ixvora.dao.get_messages.Message;
import com.ixvora.ixvora.dao.get_messages.MessageData;
import com.ixvora.ixvora.dao.get_register_params.AdsDao;
import com.ixvora.ixvora.dao.get_search_member.MemberListData;
import com.ixvora.ixvora.dao.get_send_message.GetSendData;
import com.ixvora.ixvora.dao.get_sticker_data.StickerSet;
import com.ixvora.ixvora.dao.get_user_profile.User;
import com.ixvora.ixvora.dao.range.MessageRange;
import com.ixvora.ixvora.fragment.dialog.AlertDialogFragment;
import com.ixvora.ixvora.fragment.dialog.ChangeInfoDialogFragment;
import com.ixvora.ixvora.fragment.dialog.VerifyComparePhotoDialogFragment;
import com.ixvora.ixvora.fragment.dialog.VerifyConfirmDialogFragment;
import com.ixvora.ixvora.fragment.dialog.VerifyIntroductionDialogFragment;
import com.ixvora.ixvora.fragment.dialog.VerifySelectPoseDialogFragment;
import com.ixvora.ixvora.fragment.dialog.VerifyShowPoseDialogFragment;
import com.ixvora.ixvora.manager.GetDateAgo;
import com.ixvora.ixvora.manager.HMSManager;
import com.ixvora.ixvora.manager.HttpManager;
import com.ixvora.ixvora.manager.LocalImageManager;
import com.ixvora.ixvora.manager.MyCallBack;
import com.ixvora.ixvora.manager.MyPreferencesManager;
import com.ixvora.ixvora.manager.converter.MessageConverter;
import com.ixvora.ixvora.manager.jsonPost.PostGetMessages;
import com.ixvora.ixvora.manager.jsonPost.PostReadMessages;
import com.ixvora.ixvora.manager.jsonPost.PostSendMessage;
import com.ixvora.ixvora.manager.jsonPost.PostUnblurChat;
import com.ixvora.ixvora.manager.singleton.DatabaseManager;
import com.ixvora.ixvora.manager.singleton.GetRegisterParamsManager;
import com.ixvora.ixvora.manager.singleton.StickerManager;
import com.ixvora.ixvora.manager.singleton.UserProfileManager;
import com.ixvora.ixvora.manager.singleton.VideoManager;
import com.ixvora.ixvora.manager.singleton.VipManager;
import com.ixvora.ixvora.util.ImageUtils;
import com.ixvora.ixvora.util.MathUtilsKt;
import com.ixvora.ixvora.util.ToolUtils;
import com.ixvora.ixvora.view.CEditText;

import io.socket.client.Ack;
import io.socket.client.IO;
import io.socket.client.Socket;
import io.socket.emitter.Emitter;

import java.net.URISyntaxException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import jp.wasabeef.blurry.Blurry;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;

import retrofit2.Call;

/**
 * Besides the adapter listener, it implements the listener of each verification dialog, so dialogs
 * shown through getChildFragmentManager call back here. It also observes UserProfileManager: it
 * registers in onCreateView and unregisters in onDestroyView.
 */
public class ChatDetailFragment extends Fragment implements Observer, MessageAdapter.MessageAdapterListener, ChangeInfoDialogFragment.ChangeInfoDialogListener, VerifySelectPoseDialogFragment.VerifySelectPoseDialogListener, VerifyConfirmDialogFragment.VerifyConfirmDialogListener, VerifyShowPoseDialogFragment.VerifyShowPoseDialogListener, VerifyComparePhotoDialogFragment.VerifyComparePhotoDialogListener {

    /**
     * Points at the fragment whose view was created last. onDestroyView clears it only while it
     * still points at that same instance, so an older fragment's teardown cannot wipe out a newer
     * one.
     */
    public static ChatDetailFragment sharedInstance;
    /**
     * Set in onAttach by casting the host activity; code that calls into the activity checks it
     * for null first.
     */
    private ChatDetailActivity activity;

    /**
     * Argument keys written by newInstance and read back once in init.
     */
    private static final String KEY_CHAT_ROOM_ID = "chat_room_id";
    private static final String KEY_MATCH_ID = "match_id";
    private static final String KEY_DAO = "dao";
    private static final String KEY_CREATED_USER = "is_created_user";
    private static final String KEY_REPLY = "is_can_reply";
    private static final String KEY_IS_BLOCK = "is_block";
    private static final String KEY_ACTIVE = "active";
    private static final String KEY_LAST_READ_DATE = "last_read_date";

    /**
     * Set when the connect event is handled, and cleared on disconnect, connect error, timeout or
     * DisConnectSocketIO. ConnectSocketIO does nothing while it is true, and onConnect uses it to
     * join the room only once per connection.
     */
    private Boolean isIOConnected = false;
    /**
     * True only after the server has acknowledged the join. sendMessage uses the socket only in
     * that state and otherwise falls back to the HTTP API, and unblurChat defers its emit until it
     * is true.
     */
    private Boolean isIOJoinRoom = false;
    private Socket mSocket;

    private MemberListData dao;

    /**
     * Equals 1 when the current user opened this room. It gates blur in initBlurChat, the VIP call
     * in setActive and the paste rule in setCanPasteMsgText.
     */
    public int isCreatedByUser;
    public int memberID;
    /**
     * 0 means this member has no room yet: sendMessage then goes through the first-message API
     * path, and ConnectSocketIO refuses to connect.
     */
    public long roomID = 0;
    public long matchID = 0;
    /**
     * -1 means the room level is not known yet, which is also the only case where setUpVipView
     * shows the VIP header. setActive only ever raises the stored value.
     */
    public int active = -1;

    public MessageAdapter messageAdapter;
    private LinearLayoutManager layoutManager;
    private RecyclerView recyclerView;
    private SwipeRefreshLayout swipeRefreshLayout;

    private ConstraintLayout chatLayout;

    private CEditText msgText;
    private TextView chatSend;
    private View chatDisable;

    private RelativeLayout videoLayout;
    private MeldeDexView videoView;
    private ProgressBar progressBarVideo;

    private TextView tvVideoTitle;
    private TextView tvVideoDetail;
    private TextView tvVideoClose;

    private RelativeLayout rootSticker;
    private RelativeLayout rootStickerBG;
    private ImageView iconSticker;
    private ViewPager stickerItemRCVPager;
    private TabLayout stickerSetRCVTab;
    private StickerItemPagerAdapter adapter;
    private int stickerPagePosition = 0;

    private ImageView iconShowMenu;
    private ImageView iconPhoto;
    private ImageView iconVerify;
    private VerifySelectPoseDialogFragment verifySelectPoseDialog;

    private ImageView ixvoraAdView;
    private LinearLayout adContainer;
    private AdView adFbView;
    private com.google.android.gms.ads.AdView admobView;

    private Group groupTooltipVerify;
    private TextView tooltipVerifyText;
    private Group groupTooltipVerifyStar;
    private ImageView tooltipVerifyBgStar;

    private Group groupMatch;
    private ImageView ivImgA;
    private ImageView ivImgB;
    private TextView tvDetail;

    Group groupVip;
    ImageView vipMemberImageView;
    TextView vipTitleTextView;

    private boolean isStickerEnable = false;
    private int stickerItemActive = 0;

    private AttributeSet attrVideoView;
    /**
     * Set once a page comes back empty, which stops scroll paging; reloadChat clears it.
     */
    private boolean isAllMessageLoaded = false;
    /**
     * True while a getMessages call is in flight, so scrollListener does not start a second one.
     */
    private boolean isMessageLoading = false;
    /**
     * Newest first: index 0 is the latest message, and position 0 of the reversed list sits at the
     * bottom of the screen.
     */
    private List<Message> messages = new ArrayList<>();
    private boolean canReply = true;
    /**
     * Limits the HTTP read receipt to one success per room; resetFlag clears it when another
     * member is shown.
     */
    private boolean didSendReadMessageViaAPI = false;
    private boolean isBlock = false;
    private boolean isVerificationEnabled = false;
    private boolean isPhotoEnabled = false;
    /**
     * Together with sendVerifyPhoto, this records which flow the next picked image belongs to, and
     * setUpImage reads both. The photo icon sets this one and clears the other; the pose dialog
     * does the reverse.
     */
    private boolean sendPhoto = false;
    private boolean sendVerifyPhoto = false;
    /**
     * True while the unblur footer is in the adapter, so update() knows to rebuild it and
     * initBlurChat knows to remove it.
     */
    private boolean isShowFooterBlur = false;
    /**
     * True when this chat is shown blurred to its creator. While it is set, setRootTextEnable
     * keeps input closed and the photo and verify icons ignore taps.
     */
    private boolean isBlurChat = false;
    /**
     * A one-shot token. setupVideoView sets it, and whichever of putVideo or setVideoError runs
     * first consumes it, so only one video source is ever started per setup.
     */
    private boolean canPlayVideo = false;

    private float mDownX;
    private float mDownY;
    /**
     * Number of pixels a touch on the list may move and still count as a tap in touchListener.
     */
    private static final float SCROLL_THRESHOLD = 10;
    private boolean isOnClick;
    /**
     * Set when unblurChat runs before the room is joined; the join acknowledgement then emits the
     * unblur and clears the flag. Both places lock on the fragment, because the acknowledgement is
     * not posted to the UI thread.
     */
    private boolean emitUnblur = false;

    /**
     * In-memory copy of the room's preview text; setLastMessageAndLastMessageDate also writes it
     * to the database.
     */
    public String lastMessage = null;
    public String lastMessageDate = null;
    public String lastReadDate;

    /**
     * Set in onPause so that onResume reloads exactly once. setUpImage clears it because it
     * reloads the chat itself.
     */
    private Boolean reloadOnResume = false;

    /**
     * Set by loadMessages when the database check reports that the locally known room was a
     * duplicate; in that case the archived dialog follows.
     */
    public boolean chatRoomArchived = false;

    /**
     * JSON keys read from socket message payloads in setNewMessageFromSocketIO. ID and TYPE are
     * also used when emitting.
     */
    private static final String MESSAGE = "message";
    private static final String ID = "id";
    private static final String TYPE = "type";
    private static final String SENDER = "sender";
    private static final String STICKER_ID = "sticker_id";
    private static final String PHOTO_URL_LARGE = "url_large";
    private static final String PHOTO_URL_SMALL = "url_small";
    private static final String VERIFICATION_STATUS = "verification_status";
    private static final String CREATED_DATE = "created_date";
    private static final String ROOM_ACTIVE = "room_active";
    private static final String BLOCKED = "blocked";

    /**
     * The socket library calls this off the UI thread, so all work is posted to the main thread.
     * It joins the room with the user's access token. In the acknowledgement it marks the room as
     * joined, flushes a deferred unblur, emits a read receipt and re-enables input after 500 ms.
     */
    private Emitter.Listener onConnect = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            if (getActivity() != null) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A repeated connect event must not join a second time, and without a room
                        // there is nothing to join, so both cases are skipped.
                        if (!isIOConnected && roomID > 0) {
                            JSONObject obj = new JSONObject();
                            try {
                                isIOConnected = true;
                                obj.put("accessToken", UserProfileManager.getInstance().getUserAccessToken());
                                obj.put("roomId", roomID);
                                obj.put("isSupportVerification", 1);

                                mSocket.emit("join", obj, new Ack() {
                                    @Override
                                    public void call(Object... args) {
                                        // unblurChat takes the same lock, so an unblur requested
                                        // at this moment is either emitted here or emitted
                                        // directly there, and never both.
                                        synchronized (ChatDetailFragment.this) {
                                            isIOJoinRoom = true;
                                            if (emitUnblur) {
                                                mSocket.emit("unblur", "");
                                                emitUnblur = false;
                                            }
                                        }
                                        // The other member's messages are marked read as soon as
                                        // the room is joined.
                                        readMessageViaSocketIO();
                                        if (getActivity() != null) {
                                            getActivity().runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    // enable input shortly after joining the room
                                                    new Handler().postDelayed(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            setRootTextEnable();
                                                        }
                                                    }, 500);
                                                }
                                            });
                                        }
                                    }
                                });

                            } catch (JSONException e) {
                                // If the join payload cannot be built, the socket is dropped and
                                // the whole connect is retried after 500 ms.
                                e.printStackTrace();
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        DisConnectSocketIO();
                                        ConnectSocketIO();
                                    }
                                }, 500L);
                            }
                        }
                    }
                });
            }
        }
    };

    private Emitter.Listener onDisconnect = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            // Only flags are cleared here, with no UI work, so nothing needs to be posted to the
            // main thread.
            isIOConnected = false;
            isIOJoinRoom = false;
        }
    };

    private Emitter.Listener onConnectError = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            isIOConnected = false;
            isIOJoinRoom = false;
            // When the socket cannot connect, the read receipt goes over HTTP instead, at most
            // once per room thanks to didSendReadMessageViaAPI.
            readMessageViaAPI();
        }
    };

    private Emitter.Listener onConnectTimeout = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            isIOConnected = false;
            isIOJoinRoom = false;
        }
    };

    private Emitter.Listener onNewMessage = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            if (getActivity() != null) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The first argument of the event is the message object; it is parsed and
                        // appended on the UI thread.
                        JSONObject data = (JSONObject) args[0];
                        if (data != null) {
                            setNewMessageFromSocketIO(data);
                        }
                    }
                });
            }
        }
    };

    private Emitter.Listener onReadMessage = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            if (getActivity() != null) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A read event from the server moves lastReadDate to the current UTC time,
                        // and every item is rebound so each one is compared against the new date.
                        setLastReadDate(ToolUtils.convertDateToStringUTC(new Date()));
                        messageAdapter.notifyDataSetChanged();
                    }
                });
            }
        }
    };

    /**
     * Packs the starting state of the chat into arguments, so the system can recreate the fragment
     * with it. dao must not be null, because init reads its id.
     */
    public static ChatDetailFragment newInstance(Long roomID, Long matchID, MemberListData dao, int isCreatedByUser, boolean isCanReply, boolean isBlock, int active, String lastReadDate) {
        ChatDetailFragment fragment = new ChatDetailFragment();
        Bundle args = new Bundle();
        args.putLong(KEY_CHAT_ROOM_ID, roomID);
        args.putLong(KEY_MATCH_ID, matchID);
        args.putParcelable(KEY_DAO, dao);
        args.putInt(KEY_CREATED_USER, isCreatedByUser);
        args.putBoolean(KEY_REPLY, isCanReply);
        args.putBoolean(KEY_IS_BLOCK, isBlock);
        args.putInt(KEY_ACTIVE, active);
        args.putString(KEY_LAST_READ_DATE, lastReadDate);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are unpacked in onCreate, before any view exists, so ids and flags are ready
        // when initInstances runs.
        init(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_chat_detail, container, false);
        sharedInstance = this;
        // Registered here and removed in onDestroyView, which ties the observer to the view's
        // lifetime.
        UserProfileManager.getInstance().addObserver(this);
        initInstances(view, savedInstanceState);
        return view;
    }

    private void init(Bundle savedInstanceState) {
        isCreatedByUser = getArguments().getInt(KEY_CREATED_USER);
        dao = getArguments().getParcelable(KEY_DAO);
        roomID = getArguments().getLong(KEY_CHAT_ROOM_ID);
        matchID = getArguments().getLong(KEY_MATCH_ID);
        canReply = getArguments().getBoolean(KEY_REPLY);
        isBlock = getArguments().getBoolean(KEY_IS_BLOCK);
        active = getArguments().getInt(KEY_ACTIVE);
        // memberID mirrors dao's id; onReceiveNotification compares against it to decide whether
        // the member changed.
        memberID = dao.getId();
        lastReadDate = getArguments().getString(KEY_LAST_READ_DATE);
    }

    private void initInstances(View view, Bundle savedinstanceState) {
        // The socket object must exist first, because the reloadChat call at the end of this
        // method disconnects it.
        setSocketIO();

        chatSend = view.findViewById(R.id.chatSend);
        chatDisable = view.findViewById(R.id.chatDisable);
        msgText = view.findViewById(R.id.msgText);
        msgText.addTextChangedListener(textChangeListener);
        msgText.setOnTouchListener(textTouchListener);
        msgText.setOnClickListener(textClickListener);
        // Pasting starts disabled; setCanPasteMsgText turns it on once input opens and the room
        // allows it.
        msgText.setCanPaste(false);
        msgText.requestFocus();
        chatSend.setOnClickListener(sendButtonClickListener);

        iconShowMenu = view.findViewById(R.id.iconShowMenu);
        iconShowMenu.setOnClickListener(showMenuIconClickListener);

        rootSticker = view.findViewById(R.id.rootSticker);
        rootStickerBG = view.findViewById(R.id.rootStickerBG);
        iconSticker = view.findViewById(R.id.iconSticker);
        stickerItemRCVPager = view.findViewById(R.id.stickerItemRCV);
        stickerSetRCVTab = view.findViewById(R.id.stickerSetRCV);
        stickerSetRCVTab.setupWithViewPager(stickerItemRCVPager);
        rootStickerBG.setOnClickListener(stickerIconClickListener);
        iconSticker.setOnClickListener(stickerIconClickListener);

        iconPhoto = view.findViewById(R.id.iconPhoto);
        iconPhoto.setOnClickListener(photoIconClickListener);

        iconVerify = view.findViewById(R.id.iconVerify);
        iconVerify.setOnClickListener(verifyIconClickListener);
        groupTooltipVerify = view.findViewById(R.id.groupTooltipVerify);
        tooltipVerifyText = view.findViewById(R.id.tooltipVerifyText);
        tooltipVerifyText.setOnClickListener(verifyTooltipClickListener);
        tooltipVerifyBgStar = view.findViewById(R.id.tooltipVerifyBgStar);
        groupTooltipVerifyStar = view.findViewById(R.id.groupTooltipVerifyStar);
        // Collects the star images referenced by the constraint group, so enableTooltipVerify can
        // animate each one separately.
        for (int id : groupTooltipVerifyStar.getReferencedIds()) {
            tooltipVerifyStarItem.add((ImageView) view.findViewById(id));
        }
        // Runs while the verify icon is still in its layout state; setRootTextEnable later shows
        // or hides the tooltip from the room flags.
        enableTooltipVerify();

        messageAdapter = new MessageAdapter();
        messageAdapter.setActivity(activity);
        messageAdapter.setFragment(this);
        messageAdapter.setListener(this);
        messageAdapter.setMemberListData(dao);
        recyclerView = view.findViewById(R.id.recyclerView);
        layoutManager = new LinearLayoutManager(getContext());
        // The reversed layout puts position 0, the newest message, at the bottom, so scrolling up
        // walks towards older messages at the end of the list.
        layoutManager.setReverseLayout(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(messageAdapter);
        recyclerView.addOnScrollListener(scrollListener);
        recyclerView.setOnTouchListener(touchListener);

        adContainer = view.findViewById(R.id.banner_container);
        ixvoraAdView = view.findViewById(R.id.ixvoraAdView);
        ixvoraAdView.setVisibility(View.GONE);

        swipeRefreshLayout = view.findViewById(R.id.refreshBtn);
        swipeRefreshLayout.setRefreshing(false);
        // Pull-to-refresh stays off; older pages are loaded by scrollListener instead.
        swipeRefreshLayout.setEnabled(false);

        groupMatch = view.findViewById(R.id.groupMatch);
        ivImgA = (ImageView) view.findViewById(R.id.ivImgA);
        ivImgB = (ImageView) view.findViewById(R.id.ivImgB);
        tvDetail = (TextView) view.findViewById(R.id.tvDetail);

        groupVip = view.findViewById(R.id.groupVip);
        vipMemberImageView = view.findViewById(R.id.vipMemberImageView);
        vipTitleTextView = view.findViewById(R.id.vipTitleTextView);

        // A matched member gets a header with both photos. createMessageItemList hides it again,
        // and loadMessages shows it afterwards only if the room turns out to have no messages.
        if (dao.getMatched() == 1) {
            setUpMatchView();
        } else {
            groupMatch.setVisibility(View.GONE);
        }

        chatLayout = view.findViewById(R.id.chatLayout);
        videoLayout = view.findViewById(R.id.videoLayout);
        progressBarVideo = view.findViewById(R.id.progressBarVideo);
        tvVideoTitle = view.findViewById(R.id.tvVideoTitle);
        tvVideoDetail = view.findViewById(R.id.tvVideoDetail);
        tvVideoClose = view.findViewById(R.id.tvVideoClose);

        // Input stays closed until the reload or the socket join opens it.
        setRootTextDisable();

        // For a known room the cached messages appear immediately; reloadChat then fetches
        // anything newer and refreshes the room state.
        if (roomID != 0) {
            loadMessagesFromDB();
            createMessageItemList();
            recyclerView.scrollToPosition(0);
        }
        reloadChat();

        // Each view creation draws a new banner source.
        calculateChanceHuaweiAdShow();
    }

    /**
     * UserProfileManager notifies this when the profile changes. While the blur footer is shown,
     * it is rebuilt so its free and lucky-draw counts follow the new quotas.
     */
    @Override
    public void update(Observable observable, Object o) {
        if (observable.equals(UserProfileManager.getInstance())) {
            if (isShowFooterBlur) {
                initBlurChat();
            }
        }
    }

    /**
     * Switches the screen to a different member in place; a notification for the member already
     * shown changes nothing. The room id drops to 0 so reloadChat looks the room up again.
     * Stickers, video, typed text and the list are cleared before the reload and a new ad draw. A
     * late answer for the old member is dropped by the requestMemberID check in loadMessages.
     */
    public void onReceiveNotification(MemberListData dao, int isCreatedByUser, boolean isCanReply, boolean isBlock) {
        if (dao.getId() != memberID) {
            roomID = 0;
            matchID = 0;
            this.isCreatedByUser = isCreatedByUser;
            this.dao = dao;
            canReply = isCanReply;
            this.isBlock = isBlock;
            memberID = dao.getId();

            if (isStickerEnable) {
                closeSticker();
            }

            resetFlag();

            ToolUtils.hideKeyboard(getActivity());
            removeVideoView();

            msgText.setText("");

            messages = new ArrayList<>();
            createMessageItemList();

            if (dao.getMatched() == 1) {
                setUpMatchView();
            } else {
                groupMatch.setVisibility(View.GONE);
            }

            setRootTextDisable();
            reloadChat();

            calculateChanceHuaweiAdShow();
        }
    }

    /**
     * Returns per-room state to its starting values. The caller sets matchID, isCreatedByUser,
     * canReply and isBlock itself.
     */
    private void resetFlag() {
        roomID = 0;
        active = -1;
        lastMessage = null;
        lastMessageDate = null;
        stickerPagePosition = 0;
        stickerItemActive = 0;
        isMessageLoading = false;
        didSendReadMessageViaAPI = false;
        isVerificationEnabled = false;
        isPhotoEnabled = false;
        sendPhoto = false;
        sendVerifyPhoto = false;
        isShowFooterBlur = false;
        isBlurChat = false;
        canPlayVideo = false;
        emitUnblur = false;
    }

    /**
     * This slot is drawn only for non-VIP users on devices with HMS available. Example: a rate of
     * 0.25 becomes 25; a draw of 10.0 lands below it, so no other network is loaded, while a draw
     * of 40.0 falls through to calculateChanceAdShow, which draws again.
     */
    private void calculateChanceHuaweiAdShow() {
        double randomValue = MathUtilsKt.decimalRandom(0.0, 100.0);
        double huawei = GetRegisterParamsManager.getInstance().getHuaweiAdsChatRate() * 100;
        if (!VipManager.getInstance().isVip() && HMSManager.isHmsAvailable()) {
            if (randomValue < huawei) {
                // Huawei slot chosen: no other network is loaded
            } else {
                calculateChanceAdShow();
            }
        } else {
            calculateChanceAdShow();
        }
    }

    /**
     * Draws a number from 0 to 100 and stacks the shares: Facebook first, then AdMob, then each
     * in-house ad. Example: with rates 0.3 and 0.2, a draw below 30 loads Facebook, 30 to below 50
     * loads AdMob, and 50 or more goes through the in-house list. Each network branch checks VIP
     * on its own.
     */
    private void calculateChanceAdShow() {
        double randomValue = MathUtilsKt.decimalRandom(0.0, 100.0);
        double facebook = GetRegisterParamsManager.getInstance().getFacebookAdsChatRate() * 100;
        double admob = GetRegisterParamsManager.getInstance().getGoogleAdsChatRate() * 100;
        double ixvora = facebook + admob;
        Context context = getContext();
        if (randomValue < facebook) {
            if (!VipManager.getInstance().isVip()) {
                adFbView = new AdView(context, context.getString(R.string.facebook_ad_placement_chat), AdSize.BANNER_HEIGHT_50);
                AdListener adListener = new AdListener() {
                    @Override
                    public void onAdLoaded(Ad ad) {
                        // The banner is detached from any earlier parent before it is added, since
                        // a view can have only one parent.
                        if (adFbView.getParent() != null) {
                            ((ViewGroup) adFbView.getParent()).removeView(adFbView);
                        }
                        adContainer.addView(adFbView);
                    }

                    @Override
                    public void onAdClicked(Ad ad) {

                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {

                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        // When Facebook fails, AdMob is tried only if its share is above zero. A
                        // failure of that fallback ends the chain, because its failure callback is
                        // empty.
                        if (admob > 0) {
                            admobView = createAdmobView(context);
                            admobView.setAdListener(new com.google.android.gms.ads.AdListener() {
                                @Override
                                public void onAdLoaded() {
                                    if (admobView.getParent() != null) {
                                        ((ViewGroup) admobView.getParent()).removeView(admobView);
                                    }
                                    adContainer.addView(admobView);
                                }

                                @Override
                                public void onAdOpened() {
                                }

                                @Override
                                public void onAdClosed() {
                                }

                                @Override
                                public void onAdFailedToLoad(LoadAdError loadAdError) {
                                }
                            });
                            admobView.loadAd(createAdmobRequest(context));
                        }
                    }
                };

                adFbView.loadAd(adFbView.buildLoadAdConfig().withAdListener(adListener).build());
            }
        } else if (randomValue < facebook + admob) {
            if (!VipManager.getInstance().isVip()) {
                admobView = createAdmobView(context);
                admobView.setAdListener(new com.google.android.gms.ads.AdListener() {
                    @Override
                    public void onAdLoaded() {
                        if (admobView.getParent() != null) {
                            ((ViewGroup) admobView.getParent()).removeView(admobView);
                        }
                        adContainer.addView(admobView);
                    }

                    @Override
                    public void onAdOpened() {
                    }

                    @Override
                    public void onAdClosed() {
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // The reverse fallback: when AdMob fails, Facebook is tried if its share
                        // is above zero, and its own error handler does nothing.
                        if (facebook > 0) {
                            adFbView = new AdView(context, context.getString(R.string.facebook_ad_placement_chat), AdSize.BANNER_HEIGHT_50);
                            AdListener adListener = new AdListener() {
                                @Override
                                public void onAdLoaded(Ad ad) {
                                    if (adFbView.getParent() != null) {
                                        ((ViewGroup) adFbView.getParent()).removeView(adFbView);
                                    }
                                    adContainer.addView(adFbView);
                                }

                                @Override
                                public void onAdClicked(Ad ad) {

                                }

                                @Override
                                public void onLoggingImpression(Ad ad) {

                                }

                                @Override
                                public void onError(Ad ad, AdError adError) {

                                }
                            };
                            adFbView.loadAd(adFbView.buildLoadAdConfig().withAdListener(adListener).build());
                        }
                    }
                });
                admobView.loadAd(createAdmobRequest(context));
            }
        } else {
            // show ixvora ads
            List<AdsDao> adDaoList = GetRegisterParamsManager.getInstance().getIxvoraAds(3);
            // No in-house ads configured means no banner at all for draws in this band.
            if (adDaoList == null || adDaoList.isEmpty()) {
                return;
            }

            // ixvora starts at the sum of the two network shares, so each ad's band follows the
            // previous one. Example: with a base of 50 and ad rates 0.1 and 0.2, the bands end at
            // 60 and 80; a draw of 65 shows the second ad, and a draw of 90 shows nothing.
            for (AdsDao adsDao : adDaoList) {
                ixvora += (adsDao.getRate() * 100);
                if (randomValue < ixvora) {
                    // An ad with showVip 0 is hidden for VIP users, and the draw stops there
                    // instead of trying the next ad.
                    if (adsDao.getShowVip() == 0 && VipManager.getInstance().isVip()) {
                        ixvoraAdView.setVisibility(View.GONE);
                        return;
                    }
                    showIxvoraAd(adsDao);
                    return;
                }
            }
        }
    }

    private com.google.android.gms.ads.AdView createAdmobView(Context context) {
        com.google.android.gms.ads.AdView adView = new com.google.android.gms.ads.AdView(context);
        // The size comes from the host activity, so this needs activity to be attached.
        adView.setAdSize(activity.getAdaptiveAdSize());
        adView.setAdUnitId(context.getResources().getString(R.string.google_ads_chat_unit_id));
        return adView;
    }

    private AdRequest createAdmobRequest(Context context) {
        AdRequest request = new AdRequest.Builder().build();
        return request;
    }

    /**
     * Shows the image banner and sends taps to startIxvoraAd with the ad's URL.
     */
    private void showIxvoraAd(AdsDao adDao) {
        ixvoraAdView.setVisibility(View.VISIBLE);
        ImageUtils.loadImageAd(getContext(), ixvoraAdView, adDao.getImageUrl(), R.drawable.placeholder_banner);
        ixvoraAdView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startIxvoraAd(adDao.getUrl());
            }
        });
    }

    /**
     * Empty URLs are ignored. ixvora-scheme links act only on action show_purchase_vip and open the
     * shop on the VIP page. Other ixvora actions do nothing, and every other URL is opened with
     * ACTION_VIEW.
     */
    private void startIxvoraAd(String url) {
        if (!url.isEmpty()) {
            // ixvora:// links are handled in the app, anything else is opened with ACTION_VIEW
            Uri uri = Uri.parse(url);
            // The scheme check comes first, and only ixvora links that carry an action query stay
            // inside the app.
            if (uri.getScheme().equalsIgnoreCase("ixvora")
                    && uri.getQueryParameter("action") != null) {
                if (uri.getQueryParameter("action").equalsIgnoreCase("show_purchase_vip")) {
                    if (activity != null) {
                        Intent intent = new Intent(getActivity(), ShopActivity.class);
                        intent.putExtra("showVip", true);
                        startActivity(intent);
                    }
                }
            } else {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                startActivity(intent);
            }
        }
    }

    private void setUpVipView() {
        // The VIP header needs both the member's showVip flag and an unknown room level (-1); once
        // any level is known, the header is hidden.
        if (dao.getShowVip() && active == -1) {
            groupVip.setVisibility(View.VISIBLE);
            ImageUtils.loadCircleImage(getContext(), vipMemberImageView,
                    UserProfileManager.getInstance().getMemberPhoto(dao, "crop"),
                    R.drawable.placeholder_small);
            vipTitleTextView.setText(getString(R.string.chat_vip_title, dao.getDisplayName()));
        } else {
            groupVip.setVisibility(View.GONE);
        }
    }

    /**
     * shows both photos and how long ago the match happened
     */
    private void setUpMatchView() {
        String memberPhotoA = UserProfileManager.getInstance().getPhotoMainCrop();
        String memberPhotoB = UserProfileManager.getInstance().getMemberPhoto(dao, "crop");
        // A missing or empty photo leaves the view's current image in place.
        if (memberPhotoA != null && !memberPhotoA.isEmpty()) {
            ImageUtils.loadCircleImage(getContext(), ivImgA, memberPhotoA, R.drawable.placeholder_small);
        }
        if (memberPhotoB != null && !memberPhotoB.isEmpty()) {
            ImageUtils.loadCircleImage(getContext(), ivImgB, memberPhotoB, R.drawable.placeholder_small);
        }
        String detail = getResources().getString(R.string.chat_match_detail);
        String matchDate = GetDateAgo.getInstance().getTimeAgoMatched(dao.getMatchedDate());
        // An empty result from the time-ago helper is shown with the "now" text instead.
        if (matchDate.isEmpty()) {
            detail += " " + getResources().getString(R.string.text_time_now);
        } else {
            detail += " " + matchDate;
        }
        tvDetail.setText(detail);
    }

    /**
     * Creates the socket once per view from the chat server address in resources. A malformed
     * address is rethrown unchecked, which makes view creation fail.
     */
    private void setSocketIO() {
        try {
            mSocket = IO.socket(getString(R.string.chat_server_url));
        } catch (URISyntaxException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Fetches one page for the current member; the stored id ranges of the room pick the window. A
     * reload (clearCache) passes the latest range's max id, so only newer messages come back.
     * Paging passes that range's min id to reach further back. With no ranges, both bounds are
     * null. Example: latest range 400 to 500, a reload sends maxID 500 and paging sends minID 400.
     */
    private void loadMessages(boolean clearCache) {
        List<MessageRange> messageRanges = MyPreferencesManager.getInstance().getMessagesRanges(roomID);
        Long minID = null;
        Long maxID = null;

        if (messageRanges != null && !messageRanges.isEmpty()) {
            if (clearCache) {
                maxID = messageRanges.get(messageRanges.size() - 1).getMaxID();
            } else {
                minID = messageRanges.get(messageRanges.size() - 1).getMinID();
            }
        }

        // Set before the request, so scrollListener cannot start another load while this one runs.
        isMessageLoading = true;
        PostGetMessages postGetMessages = new PostGetMessages(memberID, minID, maxID);
        final int requestMemberID = memberID;
        // Kept for the empty-page case, to tell a bounded reload apart from one that fetched
        // everything.
        final Long requestMaxID = maxID;
        HttpManager.getInstance().getService().getMessages(postGetMessages).enqueue(new MyCallBack<GetDataItem<MessageData>>() {
            @Override
            public void onSuccess(GetDataItem<MessageData> result) {
                // An answer for the member shown before a switch to another (onReceiveNotification) is dropped.
                if (requestMemberID != memberID) {
                    return;
                }

                ChatRoom room = result.getData().getChatRoom();
                if (clearCache) {
                    // A room id was known here, but the server returns no room or a different one.
                    // The database check then decides whether the local room was a duplicate to
                    // delete; if it reports the room archived, a dialog leads back out.
                    if (roomID != 0 && (room == null || room.getId() != roomID)) {
                        long chatRoomID = room != null ? room.getId() : 0;
                        chatRoomArchived = DatabaseManager.getInstance().checkAndDeleteDuplicateChatRoom(memberID, chatRoomID);
                        if (chatRoomArchived) {
                            showChatRoomArchivedDialog();
                        }
                    }
                }

                // Room fields are only taken from a reload. setRoomID comes first because the
                // setters after it write database rows under the new roomID, and because it starts
                // the socket connection.
                if (clearCache && room != null) {
                    setRoomID(room.getId());
                    setActive(room.getActive());
                    setLastReadDate(room.getLastReadDate());
                    setBlocked(room.getBlocked());
                    setIsCreatedByUser(room.isCreatedByUser());

                    // A null verification flag keeps the previous value.
                    if (room.getVerificationEnabled() != null) {
                        isVerificationEnabled = room.getVerificationEnabled() == 1;
                    }
                    isPhotoEnabled = room.getPhotoEnabled() == 1;
                }

                List<Message> newMessages = result.getData().getMessages();
                if (newMessages != null && newMessages.size() > 0) {
                    for (int i = 0; i < newMessages.size(); i++) {
                        // Every message is stored before the ranges are updated, and the list
                        // shown below is re-read from the database.
                        DatabaseManager.getInstance().insertIntoMessageIfNotDuplicate(roomID, newMessages.get(i));
                    }

                    mergeMessagesRangesIfNeeded(clearCache, roomID, newMessages);
                } else {
                    // An empty page marks history as complete and stops scroll paging until
                    // reloadChat clears the flag, unless it answered a reload that asked only for
                    // messages newer than the cached max id.
                    if (!clearCache || requestMaxID == null) {
                        isAllMessageLoaded = true;
                    }
                }

                // Replaces messages with the stored rows, so photo placeholders that exist only in
                // memory disappear at this point.
                loadMessagesFromDB();
                createMessageItemList();
                // A matched room without any messages shows the match header again after
                // createMessageItemList hid it.
                if (clearCache && dao.getMatched() == 1 && messages.isEmpty()) {
                    groupMatch.setVisibility(View.VISIBLE);
                }

                if (messages.size() > 0) {
                    // messages.get(0) is the newest message, so it becomes the room's preview.
                    setLastMessageAndLastMessageDate(messages.get(0).getMessage(), messages.get(0).getCreatedDate());
                }

                // Blur is decided before input opens; setRootTextEnable keeps input closed while
                // isBlurChat is true.
                initBlurChat();
                setRootTextEnable();

                setUpVipView();
                endMessageLoading();
            }

            @Override
            public void onUpdateLogin() {
                super.onUpdateLogin();
                // After the session refresh the same load runs again with the same clearCache
                // flag.
                loadMessages(clearCache);
            }

            @Override
            public void onResponseUnSuccess(String error) {
                endMessageLoading();
                // Code 1 and code 2 select the load variants of the error dialog.
                showConnectErrorDialog(1);
            }

            @Override
            public void onFailed(String error) {
                endMessageLoading();
                showConnectErrorDialog(2);
            }
        });
    }

    private void loadMessagesFromDB() {
        // Without a room there is nothing stored, so the current list is kept.
        if (roomID != 0) {
            messages = DatabaseManager.getInstance().getMessages(roomID);
        }
    }

    private void showChatRoomArchivedDialog() {
        AlertDialogFragment dialog = new AlertDialogFragment.Builder()
                .setTitle(getString(R.string.alert_chat_archive_title))
                .setDetail(getString(R.string.alert_chat_archive_description))
                .setEnableOkButton(true)
                .build();
        // Confirming the archived dialog leaves through the activity's back handling.
        dialog.setOnOkClicked(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                if (activity != null) {
                    activity.backFunction();
                }
                return null;
            }
        });
        dialog.show(getChildFragmentManager(), "ALERT_CHAT_ROOM_ARCHIVED");
    }

    /**
     * 1 = load error
     * 2 = load no internet
     * 4 = send error
     * 5 = send no internet
     */
    private void showConnectErrorDialog(final int type) {
        // Skipped when the fragment is detached, because the dialog needs resources and a fragment
        // manager.
        if (getActivity() != null && activity != null && isAdded()) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    String title;
                    String detail;
                    // Codes 2 and 5 show the connection message; the others append the code to the
                    // server error text, for example "... (4)".
                    if (type == 2 || type == 5) {
                        title = getResources().getString(R.string.alert_server_error_title);
                        detail = getResources().getString(R.string.error_internet_connection);
                    } else {
                        title = getResources().getString(R.string.alert_server_error_title);
                        detail = getResources().getString(R.string.alert_server_error_msg) + " (" + type + ")";
                    }
                    ChangeInfoDialogFragment dialog = new ChangeInfoDialogFragment.Builder()
                            .setShowButton(false)
                            .setTitleText(title)
                            .setDescriptionText(detail)
                            .setType(type)
                            .build();
                    // Allowing state loss lets the dialog be added even after the activity has
                    // saved its state, which can happen when a network callback arrives late.
                    getFragmentManager().beginTransaction().add(dialog, "CONNECT_ERROR").commitAllowingStateLoss();
                }
            });
        }
    }

    /**
     * Registers all six handlers before connecting; DisConnectSocketIO removes the same six. A
     * zero room id or a socket already marked connected skips the call.
     */
    private void ConnectSocketIO() {
        if (getActivity() != null && roomID > 0 && !isIOConnected) {
            mSocket.on("connect", onConnect);
            mSocket.on("disconnect", onDisconnect);
            mSocket.on("connect_error", onConnectError);
            mSocket.on("connect_timeout", onConnectTimeout);
            mSocket.on("message", onNewMessage);
            mSocket.on("read", onReadMessage);
            mSocket.connect();
        }
    }

    private void DisConnectSocketIO() {
        mSocket.disconnect();
        mSocket.off("connect", onConnect);
        mSocket.off("disconnect", onDisconnect);
        mSocket.off("connect_error", onConnectError);
        mSocket.off("connect_timeout", onConnectTimeout);
        mSocket.off("message", onNewMessage);
        mSocket.off("read", onReadMessage);
        // Both flags are cleared here directly, because the handlers are already removed and
        // onDisconnect will not run for this disconnect.
        isIOJoinRoom = isIOConnected = false;
    }

    TextWatcher textChangeListener = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Only recolors the send label: accent when there is text, disabled color when the
            // field is empty. The send click handler ignores empty input on its own.
            if (getActivity() != null && isAdded()) {
                if (msgText.length() > 0) {
                    chatSend.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorAccent));
                } else {
                    chatSend.setTextColor(ContextCompat.getColor(getActivity(), R.color.editTextDisable));
                }
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    View.OnTouchListener textTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Returning false keeps the edit text's normal touch handling.
            return false;
        }
    };

    View.OnClickListener textClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Tapping the input collapses the expanded verify and photo icons back into the menu
            // icon, but only when both are visible.
            if (iconVerify.getVisibility() == View.VISIBLE && iconPhoto.getVisibility() == View.VISIBLE) {
                iconShowMenu.setVisibility(View.VISIBLE);
                iconVerify.setVisibility(View.GONE);
                disableTooltipVerify();
                iconPhoto.setVisibility(View.GONE);
            }
        }
    };

    /**
     * Rebuilds the whole adapter list from messages, using the member's cropped photo for incoming
     * items. Because it hides the match header, any caller that wants the header must show it
     * again after this call.
     */
    private void createMessageItemList() {
        groupMatch.setVisibility(View.GONE);
        List<BaseMessageItem> items = new ArrayList<>();
        String otherPhoto = UserProfileManager.getInstance().getMemberPhoto(dao, "crop");
        List<BaseMessageItem> otherItems = MessageConverter.convertToMessageItemList(messages, otherPhoto);
        items.addAll(otherItems);
        messageAdapter.setMessageList(items);
    }

    private void setRootTextEnable() {
        // Icon visibility is refreshed on every call, even when input stays closed below.
        setEnabledVerification();
        setEnabledPhoto();
        // Input opens only when the member can reply, is not blocked and the chat is not blurred;
        // otherwise the disabled overlay is left as it is.
        if (canReply && !isBlock && !isBlurChat) {
            chatDisable.setVisibility(View.GONE);

            showTooltipVerify();
            iconSticker.setClickable(true);
            msgText.setEnabled(true);
            chatSend.setClickable(true);
            setCanPasteMsgText();
        }
    }

    /**
     * onResume calls this too, so input stays closed after every resume until a reload or a join
     * opens it again.
     */
    private void setRootTextDisable() {
        chatDisable.setVisibility(View.VISIBLE);
        disableTooltipVerify();
        iconSticker.setClickable(false);
        msgText.setEnabled(false);
        chatSend.setClickable(false);
    }

    /**
     * Matched chats can always paste, and a chat without a room never can. Inside a room, the
     * creator cannot paste until the level reaches 2, and the other member can. Example: creator
     * at active 1 gets no paste; at active 2 paste is allowed.
     */
    private void setCanPasteMsgText() {
        if (dao.getMatched() == 1) {
            msgText.setCanPaste(true);
        } else if (roomID == 0) {
            msgText.setCanPaste(false);
        } else {
            if (isCreatedByUser == 1 && active < 2) {
                msgText.setCanPaste(false);
            } else {
                msgText.setCanPaste(true);
            }
        }
    }

    private void showTooltipVerify() {
        // A blocked chat hides the tooltip even when the verify button itself may show.
        if (!isBlock && canShowVerifyButton()) {
            enableTooltipVerify();
        } else {
            disableTooltipVerify();
        }
    }

    private void setEnabledVerification() {
        if (canShowVerifyButton()) {
            iconVerify.setVisibility(View.VISIBLE);
        } else {
            iconVerify.setVisibility(View.GONE);
            disableTooltipVerify();
        }
    }

    private void setEnabledPhoto() {
        if (canShowPhotoButton()) {
            iconPhoto.setVisibility(View.VISIBLE);
        } else {
            iconPhoto.setVisibility(View.GONE);
        }
    }

    private boolean canShowVerifyButton() {
        // && binds tighter than ||, so this reads as: level 2, or level above 0 in a matched chat.
        // Example: level 1 unmatched gives false; level 1 matched gives true; verification
        // disabled always gives false.
        return isVerificationEnabled && (getActive() == 2 || getActive() > 0 && dao.getMatched() == 1);
    }

    private boolean canShowPhotoButton() {
        // Photos need the room flag and any level above 0.
        return isPhotoEnabled && getActive() > 0;
    }

    /**
     * Connecting here is what starts the socket once a reload has found the room. If a match id is
     * set, the stored match row is linked to the room.
     */
    private void setRoomID(long id) {
        roomID = id;
        ConnectSocketIO();
        if (matchID > 0) {
            DatabaseManager.getInstance().updateMatchChatRoomID(matchID, id);
        }
    }

    public int getActive() {
        return active;
    }

    /**
     * Stores a new level only when it is higher; for example, stored 2 and incoming 1 keeps 2. The
     * database row is found from the member id rather than from roomID.
     */
    public void setActive(int active) {
        if (this.active < active) {
            this.active = active;
            DatabaseManager.getInstance().updateChatRoomActive(DatabaseManager.getInstance().getRoomIDFromMemberID(dao.getId()), active);
        }

        // The VIP check reads the passed value, not the stored one.
        if (active == 1 && isCreatedByUser == 1) {
            if (VipManager.getInstance().isVip()) {
                VipManager.getInstance().useVip(54, roomID);
            }
        }
    }

    public void setLastMessageAndLastMessageDate(String message, String date) {
        lastMessage = message;
        // A null date keeps the in-memory date but is still passed to the database update.
        if (date != null) {
            lastMessageDate = date;
        }
        DatabaseManager.getInstance().updateChatRoomLastMessage(roomID, message, date);
    }

    public void setLastReadDate(String date) {
        lastReadDate = date;
        DatabaseManager.getInstance().updateChatRoomLastReadDate(roomID, lastReadDate);
    }

    public void setBlocked(Integer blocked) {
        // Any value other than 1 counts as unblocked.
        isBlock = blocked == 1;
        DatabaseManager.getInstance().updateChatRoomBlocked(roomID, blocked);
    }

    public void setIsCreatedByUser(Integer isCreatedByUser) {
        this.isCreatedByUser = isCreatedByUser;
        DatabaseManager.getInstance().updateChatRoomIsCreatedByUser(roomID, isCreatedByUser);
    }

    /**
     * Drops the socket first, also one still connecting: ConnectSocketIO skips while isIOConnected,
     * and a socket left connected gives the reload's setRoomID no connect event to join on.
     */
    private void reloadChat() {
        DisConnectSocketIO();
        // Clearing the flag lets scroll paging run again after the reload.
        isAllMessageLoaded = false;
        loadMessages(true);
    }

    /**
     * Removes the paging spinner that scrollListener added and allows paging again; it runs on
     * success and on both error paths.
     */
    private void endMessageLoading() {
        messageAdapter.removeProgressBarItem();
        isMessageLoading = false;
    }

    public void setFollowMember(int following) {
        dao.setFollowing(following);
    }

    // region Send Message
    private void sendMessage(String type, String text, Integer stickerID, String photoURLSmall, String photoURLLarge, String verificationStatus, boolean isSentViaAPI, Long photoMessageID) {
        // Without a room, the quota is refreshed first. A first message may then be sent if
        // create-chat quota remains, the chat is matched, or the member has showVip. Otherwise the
        // activity shows its chat-limit alert, and onBuyNewChatLimitSuccess calls back here after
        // a purchase.
        if (roomID == 0) {
            UserProfileManager.getInstance().checkExpireDateToRefillQuota();

            if (UserProfileManager.getInstance().getProfileDao().getRemainingCreateChat() > 0 ||
                    dao.getMatched() == 1 || dao.getShowVip()) {
                sendMessageViaAPI(type, text, stickerID, null, true, verificationStatus);
            } else {
                if (activity != null) {
                    // For text messages the keyboard is closed before the alert.
                    if (type.equalsIgnoreCase("T")) {
                        ToolUtils.hideKeyboard(getActivity());
                    }
                    activity.chatLimitAlert(type, text, stickerID);
                }
            }
        } else {
            // On the socket path nothing is added locally; the message appears when the server's
            // message event reaches onNewMessage.
            if (isIOJoinRoom) {
                JSONObject obj = new JSONObject();
                try {
                    // Fields are set per type: text, sticker id, and for P and V the photo URLs,
                    // the id of the message already stored through the API, and the current room
                    // level.
                    if (type.equalsIgnoreCase("T")) {
                        obj.put("text", text);
                    } else if (type.equalsIgnoreCase("S")) {
                        obj.put("stickerId", stickerID);
                    } else if (type.equalsIgnoreCase("V")) {
                        obj.put("stickerId", stickerID);
                        obj.put("urlSmall", photoURLSmall);
                        obj.put("urlLarge", photoURLLarge);
                        obj.put("verificationStatus", verificationStatus);
                        obj.put(ID, photoMessageID);
                        obj.put("roomActive", getActive());
                    } else if (type.equalsIgnoreCase("P")) {
                        obj.put("urlSmall", photoURLSmall);
                        obj.put("urlLarge", photoURLLarge);
                        obj.put(ID, photoMessageID);
                        obj.put("roomActive", getActive());
                    }

                    obj.put(TYPE, type);
                    obj.put("isSupportBlurChat", 1);

                    // The acknowledgement may carry block_data. In that case the host activity,
                    // when it is a BaseActivity, shows its blocked alert on the UI thread.
                    mSocket.emit("message", obj, new Ack() {
                        @Override
                        public void call(Object... args) {
                            JSONObject data = (JSONObject) args[0];
                            if (data != null && data.has("block_data")) {
                                try {
                                    String blockData = data.getJSONObject("block_data").toString();
                                    final GetBlockData dao = new Gson().fromJson(blockData, GetBlockData.class);
                                    if (getActivity() instanceof BaseActivity) {
                                        final BaseActivity activity = (BaseActivity) getActivity();

                                        getActivity().runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                activity.alertActionBlocked(1, dao);
                                            }
                                        });
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    });
                    msgText.setText("");
                    // Scrolls to the newest position so the echoed message is in view.
                    recyclerView.smoothScrollToPosition(0);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                // isSentViaAPI marks a resend after an API upload; if the room is still not joined
                // at that point, the message is not sent a second time.
                if (!isSentViaAPI) {
                    sendMessageViaAPI(type, text, stickerID, null, false, verificationStatus);
                }
            }
        }
    }

    /**
     * Handles first messages, sends made while the socket is not joined, and P and pending V
     * uploads that carry image data. P, and V with status RES_PENDING, get an in-memory
     * placeholder at the top with id 0 and loadingPhoto set; appendNewMessage removes it when the
     * real message arrives.
     */
    private void sendMessageViaAPI(final String typeMessage, final String message, Integer stickerID, String photoEncode, boolean isFirstMsg, String verificationStatus) {
        final PostSendMessage postSendMessage = new PostSendMessage(memberID, message, stickerID, photoEncode, typeMessage, verificationStatus);
        final Call<GetDataItem<GetSendData>> call = HttpManager.getInstance().getService().sendMessage(postSendMessage);
        if (typeMessage.equalsIgnoreCase("P")) {
            Message newMessage = new Message();
            newMessage.setId(0L);
            newMessage.setCreatedDate(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            newMessage.setSender(UserProfileManager.getInstance().getUserId());
            newMessage.setType(typeMessage);
            newMessage.setLoadingPhoto(true);
            messages.add(0, newMessage);
            createMessageItemList();
            recyclerView.smoothScrollToPosition(0);
        } else if (typeMessage.equalsIgnoreCase("V")
                && verificationStatus.equalsIgnoreCase("RES_PENDING")) {
            Message newMessage = new Message();
            newMessage.setId(0L);
            newMessage.setCreatedDate(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            newMessage.setSender(UserProfileManager.getInstance().getUserId());
            newMessage.setType(typeMessage);
            newMessage.setVerificationStatus(verificationStatus);
            newMessage.setSticker_id(stickerID);
            newMessage.setLoadingPhoto(true);
            messages.add(0, newMessage);
            createMessageItemList();
            recyclerView.smoothScrollToPosition(0);
        }
        call.enqueue(new MyCallBack<GetDataItem<GetSendData>>() {
            @Override
            public void onSuccess(GetDataItem<GetSendData> result) {
                Message message = result.getData().getMessage();
                msgText.setText("");
                // A first message created the room, so the chat is reloaded to pick up its id and
                // connect the socket. Quota is only charged under the same condition that allowed
                // the send.
                if (isFirstMsg) {
                    reloadChat();
                    if (dao.getMatched() != 1 && !dao.getShowVip()) {
                        UserProfileManager.getInstance().decreaseRemainingQuota(0);
                    }
                } else {
                    if (result != null && result.getData() != null && message != null) {
                        // The reply's room level and block state are applied before the message,
                        // so a block closes input at once.
                        Integer active = result.getData().getRoomActive();
                        if (active != null) {
                            setActive(active);
                        }

                        Integer blocked = result.getData().getBlocked();
                        if (blocked != null) {
                            setBlocked(blocked);
                            if (blocked == 1) {
                                setRootTextDisable();
                            } else if (blocked == 0) {
                                setRootTextEnable();
                            }
                        }

                        // With the room joined, a stored photo or pending verification is emitted
                        // over the socket with its stored id; isSentViaAPI is true, so a socket
                        // miss does not trigger another API call. In every other case the message
                        // is appended locally.
                        if (isIOJoinRoom && typeMessage.equalsIgnoreCase("P")) {
                            sendMessage(message.getType(), null, null, message.getPhotoUrlSmall(), message.getPhotoUrlLarge(), null, true, message.getId());
                        } else
                        if (isIOJoinRoom && typeMessage.equalsIgnoreCase("V")
                                && verificationStatus.equalsIgnoreCase("RES_PENDING")) {
                            sendMessage(message.getType(), null, message.getSticker_id(), message.getPhotoUrlSmall(), message.getPhotoUrlLarge(), message.getVerificationStatus(), true, message.getId());
                        } else {
                            appendNewMessage(message);
                        }

                    }
                    // Re-evaluated after each later send, since the reply may have changed the
                    // room level.
                    initBlurChat();
                }
                recyclerView.smoothScrollToPosition(0);
            }

            @Override
            public void onUpdateLogin() {
                super.onUpdateLogin();
                // After a login refresh the same message is sent again with this callback, in a body
                // that carries the new access token.
                HttpManager.getInstance().getService().sendMessage(new PostSendMessage(memberID, message, stickerID, photoEncode, typeMessage, verificationStatus)).enqueue(this);
            }

            @Override
            public void onFailed(String error) {
                msgText.setText("");
                showConnectErrorDialog(5);
            }

            @Override
            public void onResponseUnSuccess(String error) {
                msgText.setText("");
                showConnectErrorDialog(4);
            }
        });
    }

    /**
     * Each field is copied only when it is present and non-null, so missing keys leave the Message
     * defaults. room_active falls back to -1, meaning absent, and blocked falls back to null.
     */
    private void setNewMessageFromSocketIO(JSONObject data) {
        try {
            Message newMessage = new Message();
            if (data.has(ID) && !data.isNull(ID)) {
                newMessage.setId(data.getLong(ID));
            }
            if (data.has(TYPE) && !data.isNull(TYPE)) {
                newMessage.setType(data.getString(TYPE));
            }
            if (data.has(SENDER) && !data.isNull(SENDER)) {
                newMessage.setSender(data.getInt(SENDER));
            }
            if (data.has(MESSAGE) && !data.isNull(MESSAGE)) {
                newMessage.setMessage(data.getString(MESSAGE));
            }
            if (data.has(STICKER_ID) && !data.isNull(STICKER_ID)) {
                newMessage.setSticker_id(data.getInt(STICKER_ID));
            }
            if (data.has(PHOTO_URL_LARGE) && !data.isNull(PHOTO_URL_LARGE)) {
                newMessage.setPhotoUrlLarge(data.getString(PHOTO_URL_LARGE));
            }
            if (data.has(PHOTO_URL_SMALL) && !data.isNull(PHOTO_URL_SMALL)) {
                newMessage.setPhotoUrlSmall(data.getString(PHOTO_URL_SMALL));
            }
            if (data.has(VERIFICATION_STATUS) && !data.isNull(VERIFICATION_STATUS)) {
                newMessage.setVerificationStatus(data.getString(VERIFICATION_STATUS));
            }
            if (data.has(CREATED_DATE) && !data.isNull(CREATED_DATE)) {
                newMessage.setCreatedDate(data.getString(CREATED_DATE));
            }

            Integer active = -1;
            if (data.has(ROOM_ACTIVE) && !data.isNull(ROOM_ACTIVE)) {
                active = data.getInt(ROOM_ACTIVE);
            }

            Integer blocked = null;
            if (data.has(BLOCKED) && !data.isNull(BLOCKED)) {
                blocked = data.getInt(BLOCKED);
            }

            // Block state is applied before the message is added, so input closes or opens
            // together with it.
            if (blocked != null) {
                setBlocked(blocked);
                if (blocked == 1) {
                    setRootTextDisable();
                } else if (blocked == 0) {
                    setRootTextEnable();
                }
            }

            appendNewMessage(newMessage);
            // Only a present room level updates active, the VIP header and blur. For example,
            // room_active 2 after an unblur removes the footer.
            if (active > -1) {
                setActive(active);
                setUpVipView();
                initBlurChat();
            }

            // A message from the other member is acknowledged as read right away, since the screen
            // is open.
            if (newMessage.getSender() == memberID) {
                readMessageViaSocketIO();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds a message at the top of the list (unless listed) and to the database, then updates the room's last
     * message. For P and V it first removes the first loading placeholder with the same type and
     * sender. With two pending uploads of one type, each incoming message clears one placeholder.
     */
    private void appendNewMessage(Message newMessage) {
        if (newMessage.getType().equalsIgnoreCase("P") ||
                newMessage.getType().equalsIgnoreCase("V")) {
            for (int i = 0; i < messages.size(); i++) {
                Message currentMessage = messages.get(i);
                if (currentMessage.getLoadingPhoto() != null &&
                        currentMessage.getLoadingPhoto() &&
                        currentMessage.getType().equalsIgnoreCase(newMessage.getType()) &&
                        currentMessage.getSender().equals(newMessage.getSender())) {
                    messages.remove(i);
                    break;
                }
            }
        }
        // A message a reload already listed (one that overtook a photo's upload) is not listed twice.
        boolean listed = false;
        for (Message m : messages) listed |= m.getId() != null && m.getId().equals(newMessage.getId());
        if (!listed) messages.add(0, newMessage);
        DatabaseManager.getInstance().insertIntoMessageIfNotDuplicate(roomID, newMessage);
        createMessageItemList();
        setLastMessageAndLastMessageDate(newMessage.getMessage(), newMessage.getCreatedDate());
    }
    // endregion

    // region Read Message

    /**
     * sent once per room; on success the stored read count is reset
     */
    private void readMessageViaAPI() {
        // Runs at most once per room, and never without a room.
        if (!didSendReadMessageViaAPI && roomID > 0) {
            PostReadMessages postReadMessages = new PostReadMessages(roomID);
            HttpManager.getInstance().getService().sendReadMessages(postReadMessages).enqueue(new MyCallBack<GetData>() {
                @Override
                public void onSuccess(GetData result) {
                    didSendReadMessageViaAPI = true;
                    DatabaseManager.getInstance().resetChatRoomReadCount(roomID);
                }

                @Override
                public void onUpdateLogin() {
                    super.onUpdateLogin();
                    readMessageViaAPI();
                }

                @Override
                public void onResponseUnSuccess(String error) {
                }

                @Override
                public void onFailed(String error) {
                }
            });
        }
    }

    /**
     * emits a read event and resets the stored read count
     */
    private void readMessageViaSocketIO() {
        mSocket.emit("read", "");
        DatabaseManager.getInstance().resetChatRoomReadCount(roomID);
    }
    // endregion

    // region OnTouchListener
    View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            // Tracks whether a touch on the list stays within SCROLL_THRESHOLD pixels of its
            // start. Returning false keeps scrolling and child clicks working.
            switch (motionEvent.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN: {
                    mDownX = motionEvent.getX();
                    mDownY = motionEvent.getY();
                    isOnClick = true;
                    break;
                }
                case MotionEvent.ACTION_MOVE: {
                    if (isOnClick) {
                        // Example: a drag of 12 px on either axis exceeds 10 and ends the tap.
                        if (Math.abs(mDownX - motionEvent.getX()) > SCROLL_THRESHOLD
                                || Math.abs(mDownY - motionEvent.getY()) > SCROLL_THRESHOLD) {
                            isOnClick = false;
                        }
                    }
                    break;
                }
            }
            return false;
        }
    };
    // endregion

    // region OnScrollListener

    RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // In the reversed layout the last adapter position is the oldest message at the top of
            // the screen, and reaching it loads an older page. Example: 30 items with last visible
            // index 29 gives 30 == 30, so a load starts unless one is running, history is complete
            // or the list is empty.
            LinearLayoutManager linearLayoutManager = ((LinearLayoutManager) recyclerView.getLayoutManager());
            int totalItemCount = linearLayoutManager.getItemCount();
            int lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition() + 1;

            if (lastVisibleItem == totalItemCount &&
                    messages.size() > 0 && !isMessageLoading && !isAllMessageLoaded) {
                messageAdapter.addProgressBarItem();
                loadMessages(false);
            }
        }
    };
    // endregion

    // region MessageAdapterListener
    @Override
    public void onProfilePicClick() {
        if (activity != null) {
            activity.openDetail();
        }
    }

    @Override
    public void onReadButtonClick() {
        if (activity != null && isAdded()) {
            activity.dialogVipFeature(1);
        }
    }

    @Override
    public void onCancelClick(int type) { }

    @Override
    public void onCancelClick(String photoURLLarge) { }

    @Override
    public void onConfirmClick(int productID) { }

    @Override
    public void onMessageLongClick(TextView textView) {
        // Registers the long-pressed text, so Android builds its context menu through
        // onCreateContextMenu.
        registerForContextMenu(textView);
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        // The text is copied to the clipboard while the menu is being built, before any item is
        // chosen.
        menu.add(0, v.getId(), 0, getContext().getResources().getString(R.string.button_copy));
        TextView textView = (TextView) v;
        ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText(textView.getText(), textView.getText());
        clipboard.setPrimaryClip(clip);
    }
    // endregion

    public void onBuyStickerSuccess() {
        // Redraws the sticker pages and tab icons after a purchase. adapter exists only once
        // setStickerTab has built it.
        adapter.notifyDataSetChanged();
        setIconTab();
    }

    public void onStickerModeClick() {
        StickerModeClick();
    }

    public void onBuyNewChatLimitSuccess(String type, String text, Integer stickerID) {
        // Sends the message that the chat-limit alert held back, now that the purchase succeeded.
        sendMessage(type, text, stickerID, null, null, null,false, null);
    }

    @Override
    public void onOKClick() {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    @Override
    public void onConfirmClick(String verifyStatus) {
        // Dispatches on the status that the confirm dialog was built with. For REQ_BLOCK, non-VIP
        // users pay through the activity's coin action and VIP users send directly. The not-ready
        // and reject replies read the pose sticker from their dialog, found by tag. Approve sends
        // first and then shows the success dialog.
        if (verifyStatus.equalsIgnoreCase("REQ_BLOCK")) {
            if (!VipManager.getInstance().isVip()) {
                if (activity != null) {
                    activity.CoinUseAction(1, 53, roomID, null);
                }
            } else {
                sendRequestVerifyMessage();
            }
        } else if (verifyStatus.equalsIgnoreCase("RES_NOT_READY")) {
            VerifyConfirmDialogFragment dialog = (VerifyConfirmDialogFragment) getChildFragmentManager().findFragmentByTag("CONFIRM_VERIFY_NOT_READY");
            if (dialog != null) {
                sendVerifyMessage("RES_NOT_READY", dialog.getPoseStickerId());
            }
        } else if (verifyStatus.equalsIgnoreCase("CONFIRM_APPROVE")) {
            sendVerifyMessage("RES_APPROVE", null);
            onVerifySuccess();
        } else if (verifyStatus.equalsIgnoreCase("CONFIRM_REJECT")) {
            VerifyConfirmDialogFragment dialog = (VerifyConfirmDialogFragment) getChildFragmentManager().findFragmentByTag("CONFIRM_VERIFY_REJECT");
            if (dialog != null) {
                sendVerifyMessage("RES_REJECT", dialog.getPoseStickerId());
            }
        } else if (verifyStatus.equalsIgnoreCase("REQ_CANCEL")) {
            sendVerifyMessage("REQ_CANCEL", null);
        }
    }

    // region Life Cycle
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When the screen started with this request code returns and the user is now VIP, every
        // item is redrawn.
        if (requestCode == 999) {
            if (VipManager.getInstance().isVip()) {
                messageAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (ChatDetailActivity) getActivity();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Input closes on every resume, and the join or reload opens it again.
        setRootTextDisable();
        if (this.videoView != null) {
            videoView.onResume();
            videoView.start();
        }
        // Pairs with onPause: the socket was dropped, so the chat reloads and reconnects through
        // setRoomID.
        if (reloadOnResume) {
            reloadOnResume = false;
            reloadChat();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (this.videoView != null) {
            videoView.onPause();
        }
        reloadOnResume = true;
        // The socket is never kept open while the fragment is paused.
        DisConnectSocketIO();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (sharedInstance == this) {
            sharedInstance = null;
        }
        UserProfileManager.getInstance().deleteObserver(this);
    }

    @Override
    public void onDestroy() {
        // Releases the Facebook banner if calculateChanceAdShow created one.
        if (adFbView != null) {
            adFbView.destroy();
        }
        super.onDestroy();
    }
    // endregion

    // region Sticker
    public int getStickerItemActive() {
        return stickerItemActive;
    }

    public boolean isStickerEnable() {
        return isStickerEnable;
    }

    private void StickerModeClick() {
        // Toggles the sticker panel; opening it resets the active item and fills the tabs.
        if (isStickerEnable == true) {
            closeSticker();
        } else {
            stickerItemActive = 0;
            isStickerEnable = true;
            rootSticker.setVisibility(View.VISIBLE);
            msgText.setFocusable(true);
            setStickerTab();
        }
    }

    private void setStickerTab() {
        // When sticker data is not loaded yet, it is loaded and this method runs again from the
        // success callback. Otherwise a fresh pager adapter is set on every call.
        if (StickerManager.getInstance().getStickerData() == null) {
            loadStickerSetData();
        } else {
            adapter = new StickerItemPagerAdapter(getFragmentManager());
            stickerItemRCVPager.setAdapter(adapter);
            setIconTab();
        }
    }

    private void setIconTab() {
        // Tab i shows the preview of sticker set i, so the tabs must match the sets' order. A
        // preview already on disk is shown directly; otherwise the image loader fetches it while a
        // background download fills the disk cache.
        for (int i = 0; i < stickerSetRCVTab.getTabCount(); i++) {
            LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View itemView = inflater.inflate(R.layout.layout_stickerset, null);
            ImageView imageTab = itemView.findViewById(R.id.imageview);
            String imageAPIPath = ((StickerSet) StickerManager.getInstance().getStickerData().getData().get(i)).getPreviewUrl();
            Bitmap imageBitmap = getStickerPreviewIcon(imageAPIPath);
            if (imageBitmap != null) {
                imageTab.setImageBitmap(imageBitmap);
            } else {
                ImageUtils.loadImage(getContext(), imageTab, imageAPIPath, R.drawable.sticker_error);
            }

            stickerSetRCVTab.getTabAt(i).setCustomView(itemView);
        }

        // Returns to the page that closeSticker remembered.
        stickerItemRCVPager.setCurrentItem(stickerPagePosition);
    }

    /**
     * Returns null when the preview is not cached yet, after starting its download; download
     * errors are ignored.
     */
    private Bitmap getStickerPreviewIcon(String imageAPIPath) {
        Bitmap image;
        if (StickerManager.getInstance().isStickerFileExists(imageAPIPath) == true) {
            image = StickerManager.getInstance().loadImageBitmapFromInternal(imageAPIPath, 1);
        } else {
            Runnable runnableError = new Runnable() {
                @Override
                public void run() {
                }
            };
            StickerManager.getInstance().StartDownloadImage(imageAPIPath, runnableError, runnableError);
            image = null;
        }

        return image;
    }

    public void loadStickerSetData() {
        Runnable setStickerTab = new Runnable() {
            @Override
            public void run() {
                setStickerTab();
            }
        };

        Runnable noLoadSticker = new Runnable() {
            @Override
            public void run() {
            }
        };

        // A failed or empty load leaves the panel without tabs.
        StickerManager.getInstance().LoadStickerData(setStickerTab, noLoadSticker, noLoadSticker);
    }

    public void setStickerItemActive(int position) {
        // Choosing an item sends it at once, using its position as the sticker id.
        sendSticker(position);
    }

    public void setStickerItemUnlock(Bitmap sticker) {
        if (activity != null) {
            activity.CoinUseAction(1, 12, null, sticker);
        }
    }

    private void closeSticker() {
        stickerItemActive = 0;
        // The current page is saved, so reopening the panel returns to it.
        stickerPagePosition = stickerItemRCVPager.getCurrentItem();
        isStickerEnable = false;
        rootSticker.setVisibility(View.GONE);
        msgText.setFocusable(true);
    }
    // endregion

    public void sendSticker(int pos) {
        stickerItemActive = 0;
        closeSticker();
        int stickerID = pos;
        sendMessage("S", null, stickerID,null, null, null, false, null);
    }

    // region Video
    private void setupVideoView() {
        // Blurs the chat behind the video layer and shows a spinner. canPlayVideo is set here, so
        // the first source that arrives can claim it.
        Blurry.with(getContext()).radius(25).onto(chatLayout);
        videoLayout.setVisibility(View.VISIBLE);
        progressBarVideo.setVisibility(View.VISIBLE);
        canPlayVideo = true;
        // Attributes are parsed once from an XML resource and reused. next() followed by nextTag()
        // moves the parser onto the root element, so asAttributeSet reads its attributes.
        if (attrVideoView == null) {
            XmlPullParser xrp = getResources().getXml(R.xml.alpha_movie_view);
            try {
                xrp.next();
                xrp.nextTag();
            } catch (Exception e) {
                e.printStackTrace();
            }
            attrVideoView = Xml.asAttributeSet(xrp);
        }
        videoView = new MeldeDexView(getContext(), attrVideoView);
        // Stays transparent until the started listener reveals it.
        videoView.setAlpha(0);
        videoView.setLooping(false);
        videoView.setOnVideoStartedListener(videoStartedListener);
        videoView.setOnVideoEndedListener(videoEndedListener);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        videoView.setLayoutParams(params);
        videoLayout.addView(videoView);
    }

    private void playVideo(String url, String directoryName) {
        // A missing URL goes straight to the fallback video.
        if (url == null) {
            setVideoError(directoryName);
            return;
        }
        if (VideoManager.getInstance().isFileExists(url, directoryName)) {
            putVideo(url, directoryName);
        } else {
            VideoManager.getInstance().makeDirectoryIfNotExists(directoryName);
            Runnable successCallBack = new Runnable() {
                @Override
                public void run() {
                    // play the downloaded file, or fall back if it is missing
                    if (VideoManager.getInstance().isFileExists(url, directoryName)) {
                        putVideo(url, directoryName);
                    } else {
                        setVideoError(directoryName);
                    }
                }
            };

            Runnable errorCallBack = new Runnable() {
                @Override
                public void run() {
                    setVideoError(directoryName);
                }
            };

            VideoManager.getInstance().StartDownloadVideo(url, directoryName, successCallBack, errorCallBack);

            // The 5-second timer and the download race each other, and canPlayVideo lets only the
            // first act. Example: a download finishing at 3 s plays the file and the timer does
            // nothing; a download taking 7 s loses to the fallback at 5 s and its own callback
            // does nothing.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    setVideoError(directoryName);
                }
            }, 5000);
        }
    }

    private void putVideo(String url, String directoryName) {
        // Consumes the token, so a later error or timer call does nothing.
        if (canPlayVideo) {
            canPlayVideo = false;
            String videoPath = VideoManager.getInstance().getFilePath(url, directoryName);
            if (videoPath == null) {
                setVideoError(directoryName);
            } else {
                videoView.setVideoFromUri(getContext(), Uri.parse(videoPath));
                videoView.start();
            }
        }
    }

    private void setVideoError(String directoryName) {
        if (canPlayVideo) {
            canPlayVideo = false;
            // Any file already in the directory is preferred; otherwise the bundled raw video for
            // "unblur" or "blur" plays, and any other directory name plays nothing.
            String videoPath = VideoManager.getInstance().findFirstFilePathInDictory(directoryName);
            if (videoPath != null) {
                videoView.setVideoFromUri(getContext(), Uri.parse(videoPath));
                videoView.start();
                return;
            }

            if (directoryName.equals("unblur")) {
                String videoPathDeafult = "android.resource://" + getActivity().getPackageName() + "/" + R.raw.alpha_video;
                videoView.setVideoFromUri(getContext(), Uri.parse(videoPathDeafult));
                videoView.start();
            } else if (directoryName.equals("blur")) {
                String videoPathDeafult = "android.resource://" + getActivity().getPackageName() + "/" + R.raw.normal_movie;
                videoView.setVideoFromUri(getContext(), Uri.parse(videoPathDeafult));
                videoView.start();
            }
        }
    }

    private void removeVideoView() {
        // Clears the blur and hides the layer even when no video view exists. The texts go back to
        // transparent, so the next fade starts from 0.
        Blurry.delete(chatLayout);
        videoLayout.setVisibility(View.GONE);
        if (videoView != null) {
            videoLayout.removeView(videoView);
            videoView = null;
            tvVideoTitle.setAlpha(0);
            tvVideoDetail.setAlpha(0);
            tvVideoClose.setAlpha(0);
            videoLayout.setOnClickListener(null);
        }
    }

    MeldeDexView.OnVideoStartedListener videoStartedListener = new MeldeDexView.OnVideoStartedListener() {
        @Override
        public void onVideoStarted() {
            // The spinner goes and the video appears 500 ms after start. Tap-to-close is armed at
            // 5 s. The texts fade in from 4.5 s over 800 ms, so they are fully shown at 5.3 s.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    progressBarVideo.setVisibility(View.GONE);
                    if (videoView != null) {
                        videoView.setAlpha(1);
                    }
                }
            }, 500);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (videoLayout != null) {
                        videoLayout.setOnClickListener(videoLayoutClickListener);
                    }
                }
            }, 5000);

            ValueAnimator fadeAnimator = ValueAnimator.ofFloat(0, 1);
            fadeAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    Float value = (Float) animation.getAnimatedValue();
                    tvVideoTitle.setAlpha(value);
                    tvVideoDetail.setAlpha(value);
                    tvVideoClose.setAlpha(value);
                }
            });
            fadeAnimator.setInterpolator(new AccelerateInterpolator());
            fadeAnimator.setStartDelay(4500);
            fadeAnimator.setDuration(800);
            fadeAnimator.start();
        }
    };

    MeldeDexView.OnVideoEndedListener videoEndedListener = new MeldeDexView.OnVideoEndedListener() {
        @Override
        public void onVideoEnded() {
            // After the video the chat is unblurred unless the draw left it blurred; the
            // lucky-draw callback sets isBlurChat before playing.
            removeVideoView();
            if (!isBlurChat) {
                unblurChat();
            }
        }
    };

    View.OnClickListener videoLayoutClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // A tap closes the video early, with the same outcome as when it ends.
            removeVideoView();
            if (!isBlurChat) {
                unblurChat();
            }
        }
    };
    // endregion

    // region Verify
    @Override
    public void onVerifySelectPoseOKClick() {
        // Once a pose is chosen, a confirmation with status REQ_BLOCK is shown, and its OK lands
        // in onConfirmClick.
        new VerifyConfirmDialogFragment.Builder()
                .setTitleText(getString(R.string.dialog_request_verify_title))
                .setDescriptionText(getString(R.string.dialog_request_verify_detail))
                .setVerifyStatus("REQ_BLOCK")
                .setBtnOKText(getString(R.string.button_noted))
                .setBtnCancelText(getString(R.string.button_cancel))
                .build()
                .show(getChildFragmentManager(), "CONFIRM_VERIFY_BLOCK");
    }

    public void sendRequestVerifyMessage() {
        // Records that a request was made, which stops enableTooltipVerify from animating the
        // stars. The pose comes from the dialog that verifyIconClickListener kept.
        MyPreferencesManager.getInstance().setUseRequestVerify();
        sendVerifyMessage("REQ_BLOCK", verifySelectPoseDialog.getStickerPoseId());
    }

    private void sendVerifyMessage(String verificationStatus, Integer stickerID) {
        // The status also serves as the message text argument.
        sendMessage("V", verificationStatus, stickerID, null, null, verificationStatus, false, null);
    }
    
    @Override
    public void onVerifySendPhoto(Integer stickerPoseId) {
        ToolUtils.hideKeyboard(getActivity());
        // Shows the pose to copy; OK leads to onVerifyShowPoseOKClick and cancel leads to
        // onVerifyShowPoseCancelClick.
        new VerifyShowPoseDialogFragment.Builder()
                .setStickerId(stickerPoseId)
                .build()
                .show(getChildFragmentManager(), "VERIFY_SHOW_POSE");
    }

    @Override
    public void onVerifyShowPoseOKClick(Integer stickerPoseId) {
        if (activity != null) {
            // The compare dialog is shown before the camera opens, and the flags route the
            // captured image in setUpImage to that dialog instead of sending it as a photo.
            showVerifyComparePhotoDialog(stickerPoseId);
            activity.onCameraButtonClick();
            setSendPhoto(false);
            setSendVerifyPhoto(true);
        }
    }

    @Override
    public void onVerifyShowPoseCancelClick() {
        // Declining offers the not-ready reply, carrying the pose sticker of the dialog being
        // cancelled.
        VerifyShowPoseDialogFragment dialog = (VerifyShowPoseDialogFragment) getChildFragmentManager().findFragmentByTag("VERIFY_SHOW_POSE");
        if (dialog != null) {
            new VerifyConfirmDialogFragment.Builder()
                    .setTitleText(getString(R.string.dialog_receive_verify_title_not_ready))
                    .setDescriptionText(getString(R.string.dialog_receive_verify_detail_not_ready))
                    .setVerifyStatus("RES_NOT_READY")
                    .setBtnOKText(getString(R.string.button_confirm))
                    .setBtnCancelText(getString(R.string.button_cancel))
                    .setStickerId(dialog.getPoseStickerId())
                    .build()
                    .show(getChildFragmentManager(), "CONFIRM_VERIFY_NOT_READY");
        }
    }

    public void showVerifyComparePhotoDialog(Integer stickerPoseId) {
        ToolUtils.hideKeyboard(getActivity());
        new VerifyComparePhotoDialogFragment.Builder()
                .setStickerId(stickerPoseId)
                .build()
                .show(getChildFragmentManager(), "VERIFY_SEND_PHOTO");
    }

    @Override
    public void onVerifySendPhotoOKClick() {
        VerifyComparePhotoDialogFragment dialog = (VerifyComparePhotoDialogFragment) getChildFragmentManager().findFragmentByTag("VERIFY_SEND_PHOTO");
        if (dialog != null) {
            // Uploads the captured photo as a pending verification through the API, which adds a
            // loading placeholder until the stored message returns.
            sendMessageViaAPI("V", "RES_PENDING", dialog.getPoseStickerId(), dialog.getPhotoEncode(), false, "RES_PENDING");
            setSendVerifyPhoto(false);
        }
    }

    @Override
    public void onVerifySendPhotoCancelClick() {
        if (activity != null) {
            // Cancelling the comparison reopens the camera for another shot.
            activity.onCameraButtonClick();
        }
    }

    @Override
    public void onVerifyApprovePhoto() {
        ToolUtils.hideKeyboard(getActivity());
        // Confirmation for approving the other member's photo; onConfirmClick receives
        // CONFIRM_APPROVE.
        new VerifyConfirmDialogFragment.Builder()
                .setTitleText(getString(R.string.dialog_verify_confirm_approve_title))
                .setDescriptionText(getString(R.string.dialog_verify_confirm_approve_detail))
                .setVerifyStatus("CONFIRM_APPROVE")
                .setBtnOKText(getString(R.string.button_confirm))
                .setBtnCancelText(getString(R.string.button_cancel))
                .build()
                .show(getChildFragmentManager(), "CONFIRM_VERIFY_APPROVE");
    }

    @Override
    public void onVerifyRejectPhoto(int stickerId) {
        ToolUtils.hideKeyboard(getActivity());
        // Confirmation for rejecting; the sticker id travels with the dialog so onConfirmClick can
        // send it with RES_REJECT.
        new VerifyConfirmDialogFragment.Builder()
                .setTitleText(getString(R.string.dialog_verify_confirm_reject_title))
                .setDescriptionText(getString(R.string.dialog_verify_confirm_reject_detail))
                .setVerifyStatus("CONFIRM_REJECT")
                .setBtnOKText(getString(R.string.button_confirm))
                .setBtnCancelText(getString(R.string.button_cancel))
                .setStickerId(stickerId)
                .build()
                .show(getChildFragmentManager(), "CONFIRM_VERIFY_REJECT");
    }

    @Override
    public void onVerifySuccess() {
        ToolUtils.hideKeyboard(getActivity());
        // Final notice after approval, with a single button.
        new VerifyConfirmDialogFragment.Builder()
                .setTitleText(getString(R.string.dialog_verify_approve_title))
                .setDescriptionText(getString(R.string.dialog_verify_approve_detail))
                .setVerifyStatus("RES_APPROVE")
                .setBtnOKText(getString(R.string.button_done))
                .build()
                .show(getChildFragmentManager(), "VERIFY_APPROVE");
    }

    @Override
    public void onCancelVerify() {
        ToolUtils.hideKeyboard(getActivity());
        // Confirmation for withdrawing a request; onConfirmClick sends REQ_CANCEL.
        new VerifyConfirmDialogFragment.Builder()
                .setTitleText(getString(R.string.dialog_verify_cancel_title))
                .setDescriptionText(getString(R.string.dialog_verify_cancel_detail))
                .setVerifyStatus("REQ_CANCEL")
                .setBtnOKText(getString(R.string.button_confirm))
                .setBtnCancelText(getString(R.string.dialog_verify_cancel_button_cancel))
                .build()
                .show(getChildFragmentManager(), "CONFIRM_VERIFY_CANCEL");
    }

    public boolean getSendPhoto() {
        return sendPhoto;
    }

    public void setSendPhoto(boolean sendPhoto) {
        this.sendPhoto = sendPhoto;
    }

    public boolean getSendVerifyPhoto() {
        return sendVerifyPhoto;
    }

    public void setSendVerifyPhoto(boolean sendVerifyPhoto) {
        this.sendVerifyPhoto = sendVerifyPhoto;
    }
    // endregion

    // region Input Buttons
    View.OnClickListener sendButtonClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Empty input is ignored; the sticker panel closes before the text is sent.
            if (msgText.length() > 0) {
                closeSticker();
                sendMessage("T", msgText.getText().toString(), null, null, null, null, false, null);
            }
        }
    };


    View.OnClickListener showMenuIconClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Expands the menu into the verify and photo icons, each only if the room allows it.
            iconShowMenu.setVisibility(View.GONE);
            if (canShowVerifyButton()) {
                iconVerify.setVisibility(View.VISIBLE);
                showTooltipVerify();
            }
            if (canShowPhotoButton()) {
                iconPhoto.setVisibility(View.VISIBLE);
            }
        }
    };

    View.OnClickListener stickerIconClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The sticker icon and the panel background both toggle the panel, with the keyboard
            // closed first.
            ToolUtils.hideKeyboard(getActivity());
            StickerModeClick();
        }
    };

    View.OnClickListener photoIconClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The same conditions as open input. The flags make setUpImage send the picked image
            // as a photo message.
            if (!isBlock && canReply && !isBlurChat) {
                ToolUtils.hideKeyboard(getActivity());
                if (activity != null) {
                    activity.showImageOptions();
                    setSendPhoto(true);
                    setSendVerifyPhoto(false);
                }
            }
        }
    };

    View.OnClickListener verifyIconClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (!isBlock && canReply && !isBlurChat) {
                // Opening verification dismisses the tooltip for good. The introduction dialog
                // leads to the pose picker, which is kept so sendRequestVerifyMessage can read its
                // pose.
                MyPreferencesManager.getInstance().setShowTooltipVerify();
                disableTooltipVerify();
                ToolUtils.hideKeyboard(getActivity());
                VerifyIntroductionDialogFragment dialog = new VerifyIntroductionDialogFragment();
                dialog.setOnOkClicked(new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        verifySelectPoseDialog = VerifySelectPoseDialogFragment.newInstance();
                        verifySelectPoseDialog.show(getChildFragmentManager(), "VERIFY_SELECT_POSE");
                        return null;
                    }
                });
                dialog.show(getChildFragmentManager(), "VERIFY_INTRODUCTION");
            }
        }
    };

    private void enableTooltipVerify() {
        // Does nothing while the verify icon is hidden. The stars twinkle only until a request has
        // been made, and the text tooltip shows only while the preference still allows it.
        if (iconVerify.getVisibility() == View.VISIBLE) {
            if (!MyPreferencesManager.getInstance().isUseRequestVerify()) {
                // Each star uses the duration at its own index, so the stars pulse out of step
                // with each other.
                int[] durations = {600, 800, 700, 900, 750};
                for (int i = 0; i < tooltipVerifyStarItem.size(); i++) {
                    Animation animation = new AlphaAnimation(0.0f, 1.0f);
                    animation.setInterpolator(new DecelerateInterpolator());
                    animation.setDuration(durations[i]);
                    animation.setRepeatMode(Animation.REVERSE);
                    animation.setRepeatCount(Animation.INFINITE);
                    tooltipVerifyStarItem.get(i).startAnimation(animation);
                }
                groupTooltipVerifyStar.setVisibility(View.VISIBLE);
                tooltipVerifyBgStar.setVisibility(View.VISIBLE);
            }
            if (MyPreferencesManager.getInstance().isShowTooltipVerify()) {
                groupTooltipVerify.setVisibility(View.VISIBLE);
            }
        }
    }

    private void disableTooltipVerify() {
        // Stars stop only when a request was made, the icon is gone, the chat is blocked or it is
        // blurred. The text tooltip is hidden on every call.
        if (MyPreferencesManager.getInstance().isUseRequestVerify() || iconVerify.getVisibility() == View.GONE || isBlock || isBlurChat) {
            if (tooltipVerifyStarItem != null) {
                for (ImageView star : tooltipVerifyStarItem) {
                    star.clearAnimation();
                }
            }
            groupTooltipVerifyStar.setVisibility(View.GONE);
            tooltipVerifyBgStar.setVisibility(View.GONE);
        }
        groupTooltipVerify.setVisibility(View.GONE);
    }

    View.OnClickListener verifyTooltipClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Tapping the tooltip dismisses it for good.
            MyPreferencesManager.getInstance().setShowTooltipVerify();
            disableTooltipVerify();
        }
    };

    /**
     * Field initializers run when the instance is constructed, so this list exists before
     * onCreateView fills it, even though it is declared after the listeners.
     */
    private ArrayList<ImageView> tooltipVerifyStarItem = new ArrayList<>();

    // Image Options Callback
    public void setUpImage(Bitmap photo) {
        // The image is encoded once and used by whichever flow is pending.
        String photoEncode = LocalImageManager.encodeImageBitmap(photo, null);

        if (sendPhoto) {
            // The reload here replaces the one pending for resume. The photo is sent right after
            // it and shows as a placeholder until the upload returns.
            reloadOnResume = false;
            reloadChat();
            sendMessageViaAPI("P", null, null, photoEncode, false, null);
            setSendPhoto(false);
        } else if (sendVerifyPhoto) {
            // For verification the photo goes to the open compare dialog, and nothing is sent
            // until its OK.
            VerifyComparePhotoDialogFragment dialog = (VerifyComparePhotoDialogFragment) getChildFragmentManager().findFragmentByTag("VERIFY_SEND_PHOTO");
            if (dialog != null) {
                dialog.setPhoto(photo);
                dialog.setPhotoEncode(photoEncode);
                dialog.setShowsDialog(true);
            }
        }
    }
    // endregion

    // region Blur Chat
    private void initBlurChat() {
        // Only the creator of a room can see it blurred. The chat is blurred when the level is 1,
        // the member can reply, the chat is not matched, and neither the user is VIP nor the
        // member has showVip. Example: creator, level 1, unmatched, non-VIP gives blur; level 2
        // gives none.
        if (isCreatedByUser == 1) {
            isBlurChat = (active == 1 &&
                    canReply &&
                    dao.getMatched() == 0 &&
                    !VipManager.getInstance().isVip() &&
                    !dao.getShowVip());

            messageAdapter.setIsBlur(isBlurChat);

            if (isBlurChat) {
                // Quotas are refreshed before the footer reads the remaining free and lucky-draw
                // counts.
                UserProfileManager.getInstance().checkExpireDateToRefillQuota();

                User user = UserProfileManager.getInstance().getProfileDao();
                isShowFooterBlur = true;

                if (MyPreferencesManager.getInstance().isNeverUseLuckyDrawChat(roomID)) {
                    // lucky draw unblur is offered only if it was never used in this room
                    messageAdapter.addFooterUnblurItem(MessageConverter.createFooterBlur(dao.getDisplayName(), user.getRemainingUnblurChatFree(), user.getRemainingUnblurChatLuckyDraw()));
                } else {
                    messageAdapter.addFooterUnblurItem(MessageConverter.createFooterBlur(dao.getDisplayName(), user.getRemainingUnblurChatFree(), 0));
                }

                // A blurred chat closes input and replaces the room preview with the blur text.
                msgText.setText("");
                ToolUtils.hideKeyboard(getActivity());
                setRootTextDisable();

                if (activity != null && isAdded()) {
                    setLastMessageAndLastMessageDate(getString(R.string.blur_last_message_msg), null);
                }
            } else {
                // Leaving blur removes the footer only if it was shown, then reopens input.
                if (isShowFooterBlur) {
                    isShowFooterBlur = false;
                    messageAdapter.removeFooterUnblurItem();
                    setRootTextEnable();
                }
            }
        }
    }

    public void unblurChat() {
        // Emitted now if the room is joined; otherwise it is deferred to the join acknowledgement
        // under the same lock.
        synchronized (this) {
            if (isIOJoinRoom) {
                mSocket.emit("unblur", "");
            } else {
                emitUnblur = true;
            }
        }
        isBlurChat = false;
        isShowFooterBlur = false;
        // Level 2 is the unblurred level, which also makes the verify button eligible.
        setActive(2);
        MyPreferencesManager.getInstance().removeUnluckyDrawChat(roomID);
        messageAdapter.setIsBlur(false);
        messageAdapter.removeFooterUnblurItem();
        recyclerView.scrollToPosition(0);
        setRootTextEnable();

        // The preview switches back from the blur text to the newest message.
        if (activity != null && isAdded() && lastMessage != null && messages.size() > 0) {
            Message message = messages.get(0);
            if (message != null) {
                setLastMessageAndLastMessageDate(message.getMessage(), null);
            }
        }
    }

    @Override
    public void onUnblurChatFreeOrCoinClick(final int freeQuota) {
        // With free quota left, a confirm dialog is shown; with none, the activity handles the
        // coin purchase. Example: a freeQuota of 3 replaces {count} in the detail text with 3.
        if (freeQuota > 0) {
            String detail = getString(R.string.dialog_unblur_detail).replace("{count}", String.valueOf(freeQuota));
            AlertDialogFragment dialog = new AlertDialogFragment.Builder()
                    .setTitle(getString(R.string.dialog_unblur_free_title))
                    .setDetail(detail)
                    .setEnableOkButton(false)
                    .build();
            dialog.setOnConfirmClicked(new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    PostUnblurChat postUnblurChat = new PostUnblurChat(roomID);
                    HttpManager.getInstance().getService().unblurChatFree(postUnblurChat).enqueue(new MyCallBack<GetDataItem<UnblurChat>>() {
                        @Override
                        public void onSuccess(GetDataItem<UnblurChat> result) {
                            if (result != null && result.getData() != null) {
                                UserProfileManager.getInstance().decreaseRemainingQuota(1);
                                // The server decides the result; when the chat is not unblurred,
                                // the blur state is evaluated again.
                                if (result.getData().getUnblur() == 1) {
                                    unblurChat();
                                } else {
                                    initBlurChat();
                                }
                            }
                        }

                        @Override
                        public void onUpdateLogin() {
                            super.onUpdateLogin();
                            // After a login refresh the confirm dialog is shown again, rather than
                            // the request being resent.
                            onUnblurChatFreeOrCoinClick(freeQuota);
                        }

                        @Override
                        public void onFailed(String error) {

                        }

                        @Override
                        public void onResponseUnSuccess(String error) {

                        }
                    });

                    return null;
                }
            });
            dialog.show(getChildFragmentManager(), "UNBLUR_CHAT_FREE");
        } else {
            if (activity != null) {
                activity.CoinUseAction(1, 54, roomID, null);
            }
        }
    }

    @Override
    public void onUnblurChatLuckyDrawClick(final int luckyDrawQuota) {
        // Same dialog pattern as the free unblur, with the lucky-draw count in the text.
        String detail = getString(R.string.dialog_unblur_detail).replace("{count}", String.valueOf(luckyDrawQuota));
        AlertDialogFragment dialog = new AlertDialogFragment.Builder()
                .setTitle(getString(R.string.dialog_unblur_lucky_draw_title))
                .setDetail(detail)
                .setEnableOkButton(false)
                .build();
        dialog.setOnConfirmClicked(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                PostUnblurChat postUnblurChat = new PostUnblurChat(roomID);
                HttpManager.getInstance().getService().unblurChatLuckyDraw(postUnblurChat).enqueue(new MyCallBack<GetDataItem<UnblurChat>>() {
                    @Override
                    public void onSuccess(GetDataItem<UnblurChat> result) {
                        if (result != null && result.getData() != null) {
                            UserProfileManager.getInstance().decreaseRemainingQuota(2);
                            // Records the draw for this room and prepares the video layer before
                            // the result picks which video to play.
                            MyPreferencesManager.getInstance().addUnluckyDrawChat(roomID);
                            setupVideoView();
                            if (result.getData().getUnblur() == 1) {
                                // When the draw wins, isBlurChat is cleared before the video, so
                                // its end calls unblurChat. When it loses, initBlurChat evaluates
                                // blur again from the room state, and a true result keeps the chat
                                // blurred after the video.
                                isBlurChat = false;
                                setActive(2);
                                tvVideoTitle.setText(getString(R.string.video_unblur_title));
                                tvVideoDetail.setText(getString(R.string.video_unblur_detail));
                                playVideo(result.getData().getVideoUrl(), "unblur");
                            } else {
                                tvVideoTitle.setText(getString(R.string.video_blur_title));
                                tvVideoDetail.setText(getString(R.string.video_blur_detail));
                                playVideo(result.getData().getVideoUrl(), "blur");
                                initBlurChat();
                            }
                        }
                    }

                    @Override
                    public void onUpdateLogin() {
                        super.onUpdateLogin();
                        // After a login refresh the dialog is shown again.
                        onUnblurChatLuckyDrawClick(luckyDrawQuota);
                    }

                    @Override
                    public void onFailed(String error) {
                    }

                    @Override
                    public void onResponseUnSuccess(String error) {
                    }
                });

                return null;
            }
        });
        dialog.show(getChildFragmentManager(), "UNBLUR_CHAT_LUCKY_DRAW");
    }
    // endregion

    private void mergeMessagesRangesIfNeeded(boolean clearCache, Long roomID, List<Message> newMessages) {
        // Keeps the stored id ranges of the room in step with what is in the database, where the
        // last range in the list holds the newest ids.
        List<MessageRange> messageRanges = MyPreferencesManager.getInstance().getMessagesRanges(roomID);
        List<Long> messageIDs = new ArrayList<>();
        for (int m = 0; m < newMessages.size(); m++) {
            messageIDs.add(newMessages.get(m).getId());
        }
        // Callers pass a non-empty list, which max and min require.
        Long max = Collections.max(messageIDs);
        Long min = Collections.min(messageIDs);
        if (clearCache) {
            if (messageRanges != null) {
                // Reload branch: if the new ids reach back into the latest range, that range is
                // extended; otherwise a new range starts. Example: latest 400 to 500 and new ids
                // 480 to 520 gives 400 to 520; new ids 600 to 650 start a separate range.
                if (min <= messageRanges.get(messageRanges.size() - 1).getMaxID()) {
                    // new messages overlap the latest range => extend its max
                    messageRanges.get(messageRanges.size() - 1).setMaxID(max);
                } else {
                    // gap to the latest range => start a new range
                    messageRanges.add(new MessageRange(max, min));
                }

                MyPreferencesManager.getInstance().setMessagesRanges(roomID, messageRanges);
            } else {
                // first range for this room
                MessageRange messageRange = new MessageRange(max, min);
                List<MessageRange> ranges = Arrays.asList(messageRange);
                MyPreferencesManager.getInstance().setMessagesRanges(roomID, ranges);
            }
        } else {
            // Paging branch: the latest range grows downwards to the page's smallest id, then
            // folds into earlier ranges it now overlaps. Example: ranges 100 to 300 and 400 to
            // 520, with a page down to 250: the latest range becomes 250 to 520 and merges into
            // the first, giving 100 to 520.
            messageRanges.get(messageRanges.size() - 1).setMinID(min);
            // merge the latest range into earlier ranges it now overlaps
            while (messageRanges.size() > 1) {
                if (messageRanges.get(messageRanges.size() - 2).getMaxID() >= min) {
                    messageRanges.get(messageRanges.size() - 2).setMaxID(messageRanges.get(messageRanges.size() - 1).getMaxID());
                    if (min <= messageRanges.get(messageRanges.size() - 2).getMinID()) {
                        messageRanges.get(messageRanges.size() - 2).setMinID(min);
                    }
                    messageRanges.remove(messageRanges.size() - 1);
                } else {
                    break;
                }
            }

            MyPreferencesManager.getInstance().setMessagesRanges(roomID, messageRanges);
        }
    }
}
