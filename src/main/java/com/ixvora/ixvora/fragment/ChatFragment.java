/*
 * Shows the user's chat rooms in one RecyclerView: an inactive-chat strip, reached as the
 * ChatInactiveHolder at adapter position 0, sits above the active rooms. Each list is backed by a
 * ChatItemManager that loads pages and keeps a temp list. reloadChatLists starts both managers,
 * and their callbacks call loadMoreIfCannotScroll, which keeps fetching pages until the list fills
 * the view and then calls refreshUI to apply the temp list and notify the adapter. Downward
 * scrolling and the adapter's load-more callback fetch later pages the same way. Clicks open
 * ChatDetailActivity for a result, which onActivityResult applies to the lists; a banner ad is
 * drawn once per view from rates in GetRegisterParamsManager.
 */
package com.ixvora.ixvora.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.ixvora.ixvora.R;
import com.ixvora.ixvora.activity.ChatActivity;
import com.ixvora.ixvora.activity.ChatDetailActivity;
import com.ixvora.ixvora.adapter.ChatRoomAllAdapter;
import com.ixvora.ixvora.adapter.holder.ChatInactiveHolder;
import com.ixvora.ixvora.dao.GetData;
import com.ixvora.ixvora.dao.get_chat_room.ChatData;
import com.ixvora.ixvora.dao.get_register_params.AdsDao;
import com.ixvora.ixvora.dao.get_search_member.MemberListData;
import com.ixvora.ixvora.fragment.dialog.AlertDialogFragment;
import com.ixvora.ixvora.fragment.dialog.ChatItemLongClickDialogFragment;
import com.ixvora.ixvora.manager.ChatItemManager;
import com.ixvora.ixvora.manager.HMSManager;
import com.ixvora.ixvora.manager.HttpManager;
import com.ixvora.ixvora.manager.MyCallBack;
import com.ixvora.ixvora.manager.jsonPost.PostDeleteChatRooms;
import com.ixvora.ixvora.manager.singleton.ApplicationObservable;
import com.ixvora.ixvora.manager.singleton.DatabaseManager;
import com.ixvora.ixvora.manager.singleton.GetRegisterParamsManager;
import com.ixvora.ixvora.manager.singleton.UserProfileManager;
import com.ixvora.ixvora.manager.singleton.VipManager;
import com.ixvora.ixvora.util.ImageUtils;
import com.ixvora.ixvora.util.MathUtilsKt;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import retrofit2.Call;

/**
 * Serves as the adapter's click listener, the long-click dialog's action target and an Observer,
 * so the adapter, child dialogs and ApplicationObservable all call back into this one instance.
 */
public class ChatFragment extends Fragment implements ChatRoomAllAdapter.ChatRoomAdapterListener, ChatItemLongClickDialogFragment.SelectChatRoomAction, Observer {
    /**
     * Request code for ChatDetailActivity; onActivityResult acts only on results with this code
     * and RESULT_OK.
     */
    private static final int REQ_CHAT_DETAIL = 101;
    /**
     * Extra keys under which goToChatDetail puts the room's details for ChatDetailActivity.
     */
    private static final String KEY_ROOM_ID = "chat_room_id";
    /**
     * Host activity cast in onAttach; it supplies the loading heart, the adaptive AdMob size and
     * the VIP shop.
     */
    private ChatActivity activity;
    private static final String KEY_MATCH_ID = "match_id";
    private static final String KEY_DAO = "dao";
    private static final String KEY_TRAN = "pageTran";
    private static final String KEY_CHAT_ROOM = "pagechatroom";
    private static final String KEY_CAN_REPLY = "can_reply";
    private static final String KEY_IS_BLOCK  = "is_block";
    private static final String KEY_ACTIVE  = "active";
    private static final String KEY_CREATED_USER  = "is_created_user";
    private static final String KEY_LAST_READ_DATE  = "last_read_date";


    /**
     * The two list managers; reloadChatLists and the scroll listener reach them through the static
     * ChatItemManager calls, while other methods use these fields.
     */
    private ChatItemManager inactiveItemManager;
    private List<ChatData> inactiveDao;
    private ChatItemManager activeItemManager;
    private List<ChatData> activeDao;

    private SwipeRefreshLayout refreshBtn;
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private boolean isLoadingInactive = false;
    private boolean isInitInactive = false;
    private boolean isLoadingActive = false;
    private boolean isAllActiveChatsLoaded = false;
    private boolean isAllInactiveChatsLoaded = false;
    /**
     * Set when a swipe starts a reload, so a second swipe during that reload is ignored and
     * refreshUI stops the spinner once and clears the flag.
     */
    private boolean isRefresh = false;
    private int visibleThreshold = 21;

    private ChatRoomAllAdapter chatRoomAdapter;

    /**
     * adContainer receives whichever Facebook or AdMob banner loads, while ivAdContainer shows a
     * house ad image.
     */
    private LinearLayout adContainer;
    private ImageView ivAdContainer;
    private com.google.android.gms.ads.AdView admobView;
    private AdView adFbView;

    /**
     * Set in onCreateView and cleared in onDestroyView only while it still points at this
     * instance, so tearing down an older fragment cannot clear a newer one's reference.
     */
    public static ChatFragment sharedInstance;

    /**
     * Creates the fragment with an empty arguments bundle; no state is passed in.
     */
    public static ChatFragment newInstance() {
        ChatFragment fragment = new ChatFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_chat, container, false);
        // Registering here and unregistering in onDestroyView ties both the static reference and
        // the observer registration to the view's lifetime.
        sharedInstance = this;
        ApplicationObservable.getInstance().addObserver(this);
        initInstances(view, savedInstanceState);
        return view;
    }

    @Override
    public void update(Observable observable, Object o) {
        // Only notifications from ApplicationObservable trigger a reload; any other Observable is
        // ignored.
        if (observable.equals(ApplicationObservable.getInstance())) {
            reloadChatLists();
        }
    }

    /**
     * Wires views and the adapter before reloadChatLists because the reload callbacks read
     * recyclerView and chatRoomAdapter; adContainer is looked up before any ad is requested.
     */
    private void initInstances(View view, Bundle savedInstanceState) {
        activeItemManager = ChatItemManager.activeChat();
        inactiveItemManager = ChatItemManager.inActiveChat();

        refreshBtn = (SwipeRefreshLayout) view.findViewById(R.id.refreshBtn);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        ivAdContainer = (ImageView) view.findViewById(R.id.ivAdContainer);
        // Stays hidden unless calculateChanceAdShow later picks a house ad.
        ivAdContainer.setVisibility(View.GONE);
        chatRoomAdapter = new ChatRoomAllAdapter();

        chatRoomAdapter.setListener(this);
        layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(chatRoomAdapter);
        recyclerView.addOnScrollListener(loadMoreCallBackListener);
        refreshBtn.setColorSchemeColors(ContextCompat.getColor(getContext(), R.color.colorAccent));
        // A swipe goes through refreshButtonClickListener, which guards against overlapping
        // reloads.
        refreshBtn.setOnRefreshListener(refreshButtonClickListener);
        // show loading heart
        loadingHeartAction(1);

        reloadChatLists();
        adContainer = view.findViewById(R.id.banner_container);
        calculateChanceHuaweiAdShow();
    }

    /**
     * Draws a value with decimalRandom(0, 100) and scales the Huawei rate to percent, so a rate of
     * 0.25 becomes 25 and a draw of 12 falls inside it.
     */
    private void calculateChanceHuaweiAdShow() {
        double randomVal = MathUtilsKt.decimalRandom(0.0, 100.0);
        double huaweiAdsRate = GetRegisterParamsManager.getInstance().getHuaweiAdsChatListRate() * 100;
        // Only when the user is not VIP, HMS is available and the draw is below the Huawei rate is
        // calculateChanceAdShow skipped; in every other case it chooses the banner.
        if (!VipManager.getInstance().isVip() && HMSManager.isHmsAvailable() && randomVal < huaweiAdsRate) {
        } else {
            calculateChanceAdShow();
        }
    }

    /**
     * One draw is split into consecutive bands: Facebook covers [0, fb), AdMob covers [fb,
     * fb+admob), and each house ad extends the total by its own rate. For example, with fb 0.3 and
     * admob 0.2 the bands end at 30 and 50, so a draw of 42 picks AdMob. A draw above every band
     * shows nothing.
     */
    private void calculateChanceAdShow() {
        double randomVal = MathUtilsKt.decimalRandom(0.0, 100.0);
        double fbAdsRate = GetRegisterParamsManager.getInstance().getFacebookAdsChatListRate() * 100;
        double admobRate = GetRegisterParamsManager.getInstance().getGoogleAdsChatListRate() * 100;
        Context context = getContext();
        if (randomVal < fbAdsRate) {
            // The VIP check sits inside the band, so a VIP user whose draw lands here gets no
            // banner at all rather than falling through to house ads.
            if (!VipManager.getInstance().isVip()) {
                adFbView = new AdView(context, context.getString(R.string.facebook_ad_placement_chat_list), AdSize.BANNER_HEIGHT_50);
                AdListener adFbListener = new AdListener() {
                    @Override
                    public void onError(Ad ad, AdError adError) {
                        // If Facebook fails, AdMob is tried once, and only when its rate is
                        // positive; a failure of that fallback ends the chain.
                        if (admobRate > 0) {
                            admobView = createAdmobView(context);
                            admobView.setAdListener(new com.google.android.gms.ads.AdListener() {
                                @Override
                                public void onAdLoaded() {
                                    // A view can have only one parent, and addView throws
                                    // IllegalStateException otherwise, so the banner is detached
                                    // before being added again.
                                    if (admobView.getParent() != null) {
                                        ((ViewGroup) admobView.getParent()).removeView(admobView);
                                    }
                                    adContainer.addView(admobView);
                                }

                                @Override
                                public void onAdFailedToLoad(LoadAdError loadAdError) {

                                }

                                @Override
                                public void onAdOpened() {

                                }

                                @Override
                                public void onAdClosed() {

                                }
                            });
                            admobView.loadAd(createAdmobRequest(context));
                        }
                    }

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
                };
                // The listener travels inside the load config, so its callbacks report on this one
                // request.
                adFbView.loadAd(adFbView.buildLoadAdConfig().withAdListener(adFbListener).build());
            }
        } else if (randomVal < fbAdsRate + admobRate) {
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
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // This is the reverse fallback: a failed AdMob load tries Facebook once
                        // when the Facebook rate is positive.
                        if (fbAdsRate > 0) {
                            adFbView = new AdView(context, context.getString(R.string.facebook_ad_placement_chat_list), AdSize.BANNER_HEIGHT_50);
                            AdListener adFbListener = new AdListener() {
                                @Override
                                public void onError(Ad ad, AdError adError) {
                                }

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
                            };
                            adFbView.loadAd(adFbView.buildLoadAdConfig().withAdListener(adFbListener).build());
                        }
                    }

                    @Override
                    public void onAdOpened() {
                    }
                    @Override
                    public void onAdClosed() {
                    }
                });
                admobView.loadAd(createAdmobRequest(context));
            }
        } else {
            // House-ad bands start where the Facebook and AdMob bands end, so their rates share
            // the same 0–100 scale as the draw.
            List<AdsDao> daoList = GetRegisterParamsManager.getInstance().getIxvoraAds(2);
            if (daoList != null && !daoList.isEmpty()) {
                double chatListRate = admobRate + fbAdsRate;
                for (AdsDao adsDao : daoList) {
                    // Example: with the first two bands ending at 50 and house ad rates of 0.1 and
                    // 0.2, the bands end at 60 and 80, so a draw of 65 picks the second ad.
                    chatListRate += adsDao.getRate() * 100;
                    if (randomVal < chatListRate) {
                        // An ad whose showVip is 0 is hidden from VIP users; any other value shows
                        // it to everyone.
                        if (adsDao.getShowVip() == 0 && VipManager.getInstance().isVip()) {
                            ivAdContainer.setVisibility(View.GONE);
                        } else {
                            ivAdContainer.setVisibility(View.VISIBLE);
                            ImageUtils.loadImageAd(getContext(), ivAdContainer, adsDao.getImageUrl(), R.drawable.placeholder_banner);
                            ivAdContainer.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    openAds(adsDao.getUrl());
                                }
                            });
                        }
                        // Stops at the first band containing the draw, so at most one house ad is
                        // shown.
                        break;
                    }
                }
            }

        }
    }

    /**
     * Takes its size from the host activity's getAdaptiveAdSize, so it needs activity to have been
     * set in onAttach.
     */
    private com.google.android.gms.ads.AdView createAdmobView(Context context) {
        com.google.android.gms.ads.AdView adView = new com.google.android.gms.ads.AdView(context);
        adView.setAdSize(activity.getAdaptiveAdSize());
        adView.setAdUnitId(context.getResources().getString(R.string.google_ads_chat_list_unit_id));
        return adView;
    }

    /**
     * Builds a default AdRequest with no extra settings.
     */
    private AdRequest createAdmobRequest(Context context) {
        AdRequest adRequest = new AdRequest.Builder().build();
        return adRequest;
    }

    /**
     * The two managers reload independently. The first callback continues with
     * loadMoreIfCannotScroll for that list, 0 for inactive and 1 for active, and the second only
     * hides the loading heart.
     */
    public void reloadChatLists() {
        ChatItemManager.inActiveChat().reloadChatRoom(new Runnable() {
            @Override
            public void run() {
                loadMoreIfCannotScroll(0);
            }
        }, new Runnable() {
            @Override
            public void run() {
                loadingHeartAction(2);
            }
        });
        ChatItemManager.activeChat().reloadChatRoom(new Runnable() {
            @Override
            public void run() {
                loadMoreIfCannotScroll(1);
            }
        }, new Runnable() {
            @Override
            public void run() {
                loadingHeartAction(2);
            }
        });
    }

    SwipeRefreshLayout.OnRefreshListener refreshButtonClickListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            // Ignores a swipe while an earlier swipe's reload is still open.
            if (!isRefresh) {
                isRefresh = true;
                reloadChatLists();
            }
        }
    };

    /**
     * Applies each flagged manager's temp list through updateChatRoomsWithTempChatRoom, then
     * rebinds the views. An active refresh always rebinds the whole adapter, because the inactive
     * strip lives inside it.
     */
    private void refreshUI(Boolean isRefreshActive, Boolean isRefreshInactive) {
        if (isRefresh) {
            refreshBtn.setRefreshing(false);
            isRefresh = false;
        }

        if (isRefreshActive) {
            activeItemManager.updateChatRoomsWithTempChatRoom();
        }
        if (isRefreshInactive) {
            inactiveItemManager.updateChatRoomsWithTempChatRoom();
        }

        if (isRefreshActive) {
            chatRoomAdapter.notifyDataSetChanged();
        } else if (isRefreshInactive) {
            // This follows the same rule as onActivityResult: once the inactive list is empty the
            // whole adapter is rebound, otherwise only the inner inactive adapter; a strip not yet
            // shown has no row, so the whole adapter is rebound then too.
            if (inactiveItemManager.getChatList().isEmpty() || !(recyclerView.findViewHolderForAdapterPosition(0) instanceof ChatInactiveHolder)) {
                chatRoomAdapter.notifyDataSetChanged();
            } else {
                chatRoomAdapter.getInActiveAdapter().notifyDataSetChanged();
            }
        }

        // The heart is hidden only when neither manager is still loading, so the first of the two
        // parallel reloads to finish does not hide it early.
        if (!ChatItemManager.activeChat().isChatRoomLoading && !ChatItemManager.inActiveChat().isChatRoomLoading) {
            loadingHeartAction(2);
        }
    }

    /**
     * Pages only the active list. Paging is triggered on a downward scroll once the last item is
     * visible, and the manager's loading and all-loaded flags stop repeated scroll events from
     * sending duplicate requests.
     */
    RecyclerView.OnScrollListener loadMoreCallBackListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            if (dy > 0) {
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

                int totalItemCount = layoutManager.getItemCount();
                int lastVisibleItem = layoutManager.findLastVisibleItemPosition();

                if (!ChatItemManager.activeChat().isChatRoomLoading && !ChatItemManager.activeChat().isAllChatRoomLoaded) {
                    if (lastVisibleItem == totalItemCount - 1) {
                        // A progress row is appended before the request; refreshUI(true, false)
                        // then rebinds the list with the new page.
                        chatRoomAdapter.addProgressBarItem();
                        activeItemManager.loadMoreChatRoom(new Runnable() {
                            @Override
                            public void run() {
                                refreshUI(true, false);
                            }
                        }, new Runnable() {
                            @Override
                            public void run() {
                            }
                        });
                    }
                }
            }
        }
    };

    /**
     * Finds an active room by comparing getId; it returns -1 for a null list, a null item or no
     * match.
     */
    private int getChatRoomActiveItemIndex(List<ChatData> chatRooms, ChatData chatRoom) {
        if (chatRooms == null || chatRoom == null) {
            return -1;
        }

        for (int i = 0; i < chatRooms.size(); i++) {
            ChatData _chatRoom = chatRooms.get(i);
            if (_chatRoom.getId() == chatRoom.getId()) {
                return i;
            }
        }
        return -1;
    }

    /**
     * An inactive entry matches either by a non-zero id or by an equal match id, so an entry whose
     * id is still 0 can be found through its match id.
     */
    private int getChatInActiveItemIndex(List<ChatData> chatRooms, ChatData chatRoom) {
        if (chatRooms == null || chatRoom == null) {
            return -1;
        }

        for (int i = 0; i < chatRooms.size(); i++) {
            ChatData _chatRoom = chatRooms.get(i);
            if ((_chatRoom.getId() != 0 && _chatRoom.getId() == chatRoom.getId()) || _chatRoom.getMatchId().equals(chatRoom.getMatchId())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Sends the room's details as extras and opens ChatDetailActivity for a result under
     * REQ_CHAT_DETAIL; the enter transition is applied after the start call.
     */
    private void goToChatDetail(Long chatRoomId, Long matchId, MemberListData dao, int isCreatedUser, boolean canReply, boolean isBlock, int active, String lastReadDate) {
        Intent intent = new Intent(getActivity(), ChatDetailActivity.class);
        intent.putExtra(KEY_ROOM_ID, chatRoomId);
        intent.putExtra(KEY_MATCH_ID, matchId);
        intent.putExtra(KEY_DAO, dao);
        intent.putExtra(KEY_TRAN, "chat");
        intent.putExtra(KEY_CHAT_ROOM, "ok");
        intent.putExtra(KEY_CREATED_USER, isCreatedUser);
        intent.putExtra(KEY_CAN_REPLY, canReply);
        intent.putExtra(KEY_IS_BLOCK, isBlock);
        intent.putExtra(KEY_ACTIVE, active);
        intent.putExtra(KEY_LAST_READ_DATE, lastReadDate);
        startActivityForResult(intent, REQ_CHAT_DETAIL);
        getActivity().overridePendingTransition(R.anim.enter, R.anim.stay);
    }

    private void openAds(String url) {
        // An empty URL does nothing.
        if (!url.isEmpty()) {
            Uri contentUrl = Uri.parse(url);
            // Links with the ixvora scheme stay in the app, and only the show_purchase_vip action
            // does anything, opening the VIP shop. Every other URL is handed to ACTION_VIEW.
            if (contentUrl.getScheme().equalsIgnoreCase("ixvora") && contentUrl.getQueryParameter("action") != null) {
                // Any other action on an ixvora link does nothing.
                if (contentUrl.getQueryParameter("action").equalsIgnoreCase("show_purchase_vip")) {
                    if (activity != null) {
                        activity.openShopVip();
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

    /**
     * Any action other than 1 is forwarded as 2; nothing happens while the fragment has no
     * ChatActivity.
     */
    private void loadingHeartAction(int action) {
        if (activity != null) {
            if (action == 1) {
                activity.loadingHeartAction(1);
            } else {
                activity.loadingHeartAction(2);
            }
        }
    }

    /**
     * Public entry point for new notifications; it runs the same full reload as the observer.
     */
    public void onReceivedNewNotification() {
        reloadChatLists();
    }

    //Active Item Click Action
    @Override
    public void onChatActiveClick(ChatData item, int position) {
        // Looks the item up again in the manager's list by id rather than trusting position, and
        // reads the unread count and member from the stored entry; if it is not found, nothing
        // opens.
        int chatRoomIndex = getChatRoomActiveItemIndex(activeItemManager.getChatList(), item);
        if (chatRoomIndex != -1) {
            int newMessageCount = activeItemManager.getChatList().get(chatRoomIndex).getUnread();
            UserProfileManager.getInstance().updateNewMessageCount(newMessageCount, 2);
            MemberListData chatItemDao = activeItemManager.getChatList().get(chatRoomIndex).getMember();
            // Active rooms pass a null match id, while the flags come straight from the clicked
            // item.
            goToChatDetail(item.getId(), null, chatItemDao, item.getIsCreatedByUser(), item.canReply(),item.isBlocked(),item.getActive(), item.getLastReadDate());
        }
    }

    @Override
    public void onChatActiveLongClick(ChatData item, int position) {
        // Active rows pass 1 as the dialog's first argument, inactive rows 0, and the dialog
        // reports back through onDeleteButtonClick or onHideButtonClick.
        ChatItemLongClickDialogFragment dialog = ChatItemLongClickDialogFragment.newInstance(1, item.getId(), item.getMember().getId());
        dialog.show(getChildFragmentManager(), "CHAT_ROOM_ACTION");
    }

    //In-Active Item Click Action
    @Override
    public void onChatInactiveClick(ChatData item) {
        int newMessageCount = item.getUnread();
        UserProfileManager.getInstance().updateNewMessageCount(newMessageCount, 2);
        MemberListData chatItemDao = item.getMember();
        // A null noReply counts as allowed, so only a value of exactly 1 blocks replying; likewise
        // only a blocked value of exactly 1 marks the room blocked.
        boolean canReply = item.getNoReply() == null || item.getNoReply() != 1;
        boolean  isBlock = item.getBlocked() != null && item.getBlocked() == 1;
        // Inactive rooms pass their match id and 0 as the created-by-user flag.
        goToChatDetail(item.getId(), item.getMatchId(), chatItemDao, 0, canReply, isBlock, item.getActive(), item.getLastReadDate());

    }

    @Override
    public void onChatInactiveLongClick(ChatData item) {
        // Entries with an id of 0 or less get no action dialog.
        if (item.getId() > 0) {
            ChatItemLongClickDialogFragment dialog = ChatItemLongClickDialogFragment.newInstance(0, item.getId(), item.getMember().getId());
            dialog.show(getChildFragmentManager(), "CHAT_ROOM_ACTION");
        }
    }

    @Override
    public void onLoadMoreChatInactive() {
        // Paging needs at least one loaded entry, no request in flight and more pages left;
        // otherwise the callback is ignored.
        if (inactiveItemManager.getCount() > 0 && !inactiveItemManager.isChatRoomLoading && !inactiveItemManager.isAllChatRoomLoaded) {
            chatRoomAdapter.getInActiveAdapter().addProgressBarItem();

            inactiveItemManager.loadMoreChatRoom(new Runnable() {
                @Override
                public void run() {
                    refreshUI(false, true);
                }
            }, new Runnable() {
                @Override
                public void run() {
                }
            });
        }
    }

    @Override
    public void onDeleteButtonClick(Integer active, Long chatRoomID, Integer memberID) {
        AlertDialogFragment dialog = new AlertDialogFragment.Builder()
                .setTitle(getString(R.string.alert_delete_chat_room_title))
                .setDetail(getString(R.string.alert_delete_chat_room_desc))
                .setEnableOkButton(false)
                .build();
        dialog.setOnConfirmClicked(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                // The server delete runs only after confirmation. On success the room and its
                // match are removed from the local database, the room is looked up in the list
                // named by active, and that list's temp list is reloaded from the database before
                // refreshUI rebinds.
                PostDeleteChatRooms postDeleteChatRooms = new PostDeleteChatRooms(chatRoomID);
                Call<GetData> call = HttpManager.getInstance().getService().deleteChatRooms(postDeleteChatRooms);
                call.enqueue(new MyCallBack<GetData>() {

                    @Override
                    public void onSuccess(GetData data) {
                        DatabaseManager.getInstance().deleteChatRoomAndMatch(chatRoomID, memberID);
                        // set delete success
                        if (active == 0) {
                            for (int position = 0; position < inactiveItemManager.getCount(); position++) {
                                ChatData chatItemDao = inactiveItemManager.getChatList().get(position);
                                if (chatItemDao.getId() == chatRoomID) {
                                    // The deleted room's unread count is passed to
                                    // updateNewMessageCount before the list is reloaded.
                                    int newMessageCount = inactiveItemManager.getChatList().get(position).getUnread();
                                    UserProfileManager.getInstance().updateNewMessageCount(newMessageCount, 2);
                                    inactiveItemManager.reLoadChatRoomListFromDBToTempListAsync(new Runnable() {
                                        @Override
                                        public void run() {
                                            refreshUI(false, true);
                                        }
                                    });
                                    break;
                                }
                            }
                        } else {
                            for (int position = 0; position < activeItemManager.getCount(); position++) {
                                ChatData chatItemDao = activeItemManager.getChatList().get(position);
                                if (chatItemDao.getId() == chatRoomID) {
                                    int newMessageCount = activeItemManager.getChatList().get(position).getUnread();
                                    UserProfileManager.getInstance().updateNewMessageCount(newMessageCount, 2);
                                    activeItemManager.reLoadChatRoomListFromDBToTempListAsync(new Runnable() {
                                        @Override
                                        public void run() {
                                            refreshUI(true, false);
                                        }
                                    });
                                    break;
                                }
                            }
                        }
                        // Dismissal happens only in onSuccess, whether or not the room was found
                        // in the list.
                        dialog.dismiss();
                    }
                });
                return null;
            }
        });
        dialog.show(getChildFragmentManager(), "ALERT_DELETE_CHAT_ROOM");
    }

    @Override
    public void onHideButtonClick(Integer active, Long chatRoomId, Integer memberId) {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The fragment must be hosted by ChatActivity; any other host makes this cast throw
        // ClassCastException.
        activity = (ChatActivity) getActivity();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The identity check keeps a newer instance's registration intact.
        if (sharedInstance == this) {
            sharedInstance = null;
        }
        ApplicationObservable.getInstance().deleteObserver(this);
    }

    @Override
    public void onDestroy() {
        // The Facebook banner is released here, after its view has been torn down.
        if (adFbView != null) {
            adFbView.destroy();
        }
        super.onDestroy();
    }

    /**
     * Fills the view before showing it by loading pages until the list is large enough. Each
     * completed page calls this method again for the same list, and it stops when the list is
     * filled, a load is in flight or all pages are loaded. Only then does it call refreshUI once
     * for that list.
     */
    private void loadMoreIfCannotScroll(Integer activeType) {
        // A callback arriving after the fragment has been detached is dropped.
        if (getActivity() == null) {
            return;
        }

        if (activeType == 0) {
            Integer listWidth = recyclerView.getWidth();
            float itemWidth = getResources().getDimension(R.dimen.inactive_chat_item_width);
            Integer tempCount = inactiveItemManager.getTempCount();
            // Example: a list 1080 px wide with 200 px items and 4 temp entries gives 800 < 1080,
            // so another page loads; at 6 entries 1200 exceeds 1080 and the UI refreshes.
            if ((listWidth > (itemWidth * tempCount)) && !inactiveItemManager.isChatRoomLoading && !inactiveItemManager.isAllChatRoomLoaded) {
                inactiveItemManager.loadMoreChatRoom(new Runnable() {
                    @Override
                    public void run() {
                        loadMoreIfCannotScroll(0);
                    }
                }, null);
            } else {
                refreshUI(false, true);
            }
        } else {
            Integer listHeight = recyclerView.getHeight();
            float itemHeight = getResources().getDimension(R.dimen.active_chat_item_height);
            Integer tempCount = activeItemManager.getTempCount();
            // The active list uses the same test vertically, comparing the list height with item
            // height times the temp count.
            if ((listHeight > (itemHeight * tempCount)) && !activeItemManager.isChatRoomLoading && !activeItemManager.isAllChatRoomLoaded) {
                activeItemManager.loadMoreChatRoom(new Runnable() {
                    @Override
                    public void run() {
                        loadMoreIfCannotScroll(1);
                    }
                }, null);
            } else {
                refreshUI(true, false);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if( requestCode == REQ_CHAT_DETAIL && resultCode == Activity.RESULT_OK){
            Boolean isArchive = (Boolean) data.getBooleanExtra("chatRoomArchived", false);
            long chatRoomID = data.getLongExtra("chatRoomID", -1);
            long chatRoomMatchId = data.getLongExtra("chatRoomMatchID", -1);
            int chatRoomActive = data.getIntExtra("chatRoomActive", -1);
            int isCreatedByUser = data.getIntExtra("isCreatedByUser", -1);
            String lastMessage = data.getStringExtra("chatRoomLastMessage");
            String lastDate = data.getStringExtra("chatRoomLastMessageDate");
            String lastReadDate = data.getStringExtra("chatRoomLastReadDate");
            boolean refreshActive = false, refreshInActive = false;
            boolean isFound = false;
            for (int position = 0; position < activeItemManager.getChatList().size(); position++) {
                ChatData chatItemDao = activeItemManager.getChatList().get(position);
                // isFound limits handling to the first matching entry across both loops.
                if (chatItemDao != null && chatItemDao.getId() == chatRoomID && !isFound) {
                    if(isArchive){
                        activeItemManager.getChatList().remove(position);
                        // A removal shifts the list, so the whole adapter is rebound at once.
                        chatRoomAdapter.notifyDataSetChanged();
                    } else if(lastMessage != null && lastDate != null && lastReadDate != null){
                        chatItemDao.setLastMessage(lastMessage);
                        chatItemDao.setLastMessageDate(lastDate);
                        chatItemDao.setUnread(0);
                        chatItemDao.setActive(chatRoomActive);
                        chatItemDao.setLastReadDate(lastReadDate);
                        refreshActive = true;
                    }
                    isFound = true;
                }
            }
            // the inactive list is only searched when the room was not found in the active list
            for (int position = 0; position < inactiveItemManager.getChatList().size(); position++) {
                ChatData chatItemDao = inactiveItemManager.getChatList().get(position);

                // An inactive entry matches by a non-zero id or, when the result carries a
                // non-zero match id, by match id.
                if (((chatItemDao.getId() != 0 && chatItemDao.getId() == chatRoomID) || (chatRoomMatchId != 0 && chatItemDao.getMatchId().equals(chatRoomMatchId))) && !isFound) {
                    if(isArchive){
                        inactiveItemManager.getChatList().remove(position);
                    } else {
                        // Opening the room always clears its unread count, even if the entry stays
                        // inactive.
                        chatItemDao.setUnread(0);
                        // The entry moves to the active list when it was not created by the user
                        // and its active flag changed, or when its id differs from the returned
                        // one, and all three strings are present. For example, an entry with id 0
                        // for match 55 that comes back with room id 900 is given id 900 and moved.
                        if(((isCreatedByUser == 0 && !chatItemDao.getActive().equals(chatRoomActive)) || (inactiveItemManager.getChatList().get(position).getId() != chatRoomID))
                                && lastMessage != null && lastDate != null && lastReadDate != null){
                            chatItemDao.setId(chatRoomID);
                            chatItemDao.setActive(chatRoomActive);
                            chatItemDao.setIsCreatedByUser(isCreatedByUser);
                            chatItemDao.setLastMessage(lastMessage);
                            chatItemDao.setLastMessageDate(lastDate);
                            chatItemDao.setLastReadDate(lastReadDate);
                            inactiveItemManager.getChatList().remove(position);
                            // The entry is appended at the end, and sortList below places it.
                            activeItemManager.getChatList().add(chatItemDao);
                            refreshActive = true;
                        }
                    }
                    refreshInActive = true;
                    isFound = true;
                }
            }
            activeItemManager.sortList();

            // An emptied inactive list rebinds the whole adapter, so the strip row can be dropped.
            if (inactiveItemManager.getChatList().isEmpty()) {
                chatRoomAdapter.notifyDataSetChanged();
            } else {
                if(refreshInActive) {
                    chatRoomAdapter.getInActiveAdapter().notifyDataSetChanged();
                 }
                if (refreshActive) {
                    // The active list may have grown by a moved entry, so the whole adapter is
                    // rebound.
                    chatRoomAdapter.notifyDataSetChanged();
                }
            }
        }
    }
}
