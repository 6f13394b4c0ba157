/*
 * Shows the feed as a swipeable card deck in which member cards are mixed with randomly chosen ad
 * cards, and passes card actions back to the hosting MainFeedActivity. The activity drives loading
 * by calling pushData after it fetches a page. pushData rebuilds or extends the adapter's item
 * list from the activity's FeedItemManager through createMemberList. Each swipe checks how many
 * cards remain, asks the activity for the next page when five or fewer are left, and marks the top
 * member card as viewed. isLoadmore blocks repeat page requests until the next pushData, and many
 * methods do nothing until onAttach has cached the activity.
 */
package com.ixvora.ixvora.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.daprlabs.aaron.swipedeck.SwipeDeck;
import com.ixvora.ixvora.R;
import com.ixvora.ixvora.activity.MainFeedActivity;
import com.ixvora.ixvora.adapter.FeedCardAdapter;
import com.ixvora.ixvora.dao.feed.BaseFeedItem;
import com.ixvora.ixvora.dao.feed.FeedAdmobBannerAdItem;
import com.ixvora.ixvora.dao.feed.FeedAdmobNativeAdItem;
import com.ixvora.ixvora.dao.feed.FeedFacebookAdItem;
import com.ixvora.ixvora.dao.feed.FeedIxvoraAdItem;
import com.ixvora.ixvora.dao.feed.FeedMemberListItem;
import com.ixvora.ixvora.dao.get_register_params.AdsDao;
import com.ixvora.ixvora.dao.get_search_member.GetMemberListData;
import com.ixvora.ixvora.dao.get_search_member.MemberListData;
import com.ixvora.ixvora.fragment.dialog.AlertDialogFragment;
import com.ixvora.ixvora.manager.FeedItemManager;
import com.ixvora.ixvora.manager.MyPreferencesManager;
import com.ixvora.ixvora.manager.ViewedMemberManager;
import com.ixvora.ixvora.manager.singleton.DatabaseManager;
import com.ixvora.ixvora.manager.singleton.FeedCardAdManager;
import com.ixvora.ixvora.manager.singleton.GetRegisterParamsManager;
import com.ixvora.ixvora.manager.singleton.UserProfileManager;
import com.ixvora.ixvora.manager.singleton.VipManager;
import com.ixvora.ixvora.util.MathUtilsKt;
import com.ixvora.ixvora.view.FeedCardAdView;
import com.ixvora.ixvora.view.FeedCardAdmobView;
import com.ixvora.ixvora.view.FeedCardIxvoraAdView;
import com.ixvora.ixvora.view.FeedCardView;

import java.util.ArrayList;
import java.util.List;

public class MainFeedCardFragment extends Fragment implements FeedCardView.FeedCardListener,
        FeedCardAdView.FeedCardAdListener, FeedCardAdmobView.FeedCardAdmobListener,
        FeedCardAdapter.FeedCardAdapterListener, FeedCardIxvoraAdView.FeedCardIxvoraAdListener {

    /**
     * Bundle key under which isFirsVisible is saved in onSaveInstanceState and read back in
     * onRestoreInstanceState.
     */
    private static final String FIRST_VISIBLE = "FIRST_VISIBLE";

    /**
     * Cached in onAttach by a cast, so attaching this fragment to any activity other than
     * MainFeedActivity throws ClassCastException.
     */
    private MainFeedActivity activity;
    private SwipeDeck swipeDeck;
    private LinearLayout emptyLayout;
    private Button btnHoro, btnLocation, btnSpec;

    /**
     * Member ID whose card must be redrawn on the next resume, where 0 means none;
     * isCardNeedUpdated clears it once it matches the top card.
     */
    private int changedMemberID = 0;
    /**
     * Starts true so swipes cannot request a page before the first pushData, and is set again
     * while a requested page is pending.
     */
    private boolean isLoadmore = true;
    /**
     * When true, the next onResume that finds an adapter reloads the deck once; onPause refreshes
     * it from the activity.
     */
    private boolean isFirsVisible = true;
    /**
     * Stays null until pushData takes its refresh branch; checkLoadMore, onRewindCard and
     * logTopViewedMember use it without a null check, so they rely on that having happened.
     */
    private FeedCardAdapter feedCardAdapter = null;
    /**
     * Fetched again from the activity in pushData and several callbacks; onLikeClick indexes its
     * member list directly.
     */
    private FeedItemManager feedItemManager = null;

    public static MainFeedCardFragment newInstance() {
        MainFeedCardFragment fragment = new MainFeedCardFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    public MainFeedCardFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // init runs before the restore, so anything init sets up can be overwritten by saved
        // values.
        init(savedInstanceState);
        if (savedInstanceState != null) {
            onRestoreInstanceState(savedInstanceState);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View fragmentView = inflater.inflate(R.layout.fragment_mainfeed_pagesingle, container, false);
        initInstances(fragmentView, savedInstanceState);
        return fragmentView;
    }

    private void init(Bundle savedInstanceState) {
        // Init Fragment level's variable(s) here
    }

    private void initInstances(View rootView, Bundle savedInstanceState) {
        swipeDeck = rootView.findViewById(R.id.swipeStack);
        emptyLayout = rootView.findViewById(R.id.emptyLayout);
        btnHoro = rootView.findViewById(R.id.btnHoro);
        btnSpec = rootView.findViewById(R.id.btnSpec);
        btnLocation = rootView.findViewById(R.id.btnLocation);

        // Hidden until the deck reports cardEmpty, and hidden again by pushData while unseen cards
        // remain.
        emptyLayout.setVisibility(View.GONE);

        swipeDeck.setCallback(swipeDeckCallbackListener);

        btnHoro.setOnClickListener(horoClickListener);
        btnSpec.setOnClickListener(specClickListener);
        btnLocation.setOnClickListener(locationClickListener);

        // onAttach has already run by now, so the activity guard in setModeSearchEmpty passes and
        // the buttons match the stored search mode.
        setModeSearchEmpty();
    }

    /**
     * Entry point for new feed data from the activity; it does nothing while the fragment is
     * detached. If getRefresh("card") passes, a fresh adapter replaces the deck's adapter, which
     * drops every old item before the new data is applied.
     */
    public void pushData(int type) {
        if (activity == null) {
            return;
        }
        if (!isAdded()) {
            return;
        }

        if (activity.getRefresh("card")) {
            activity.setRefresh("card");
            feedCardAdapter = new FeedCardAdapter(this, this, this,
                    this, this);
            if (swipeDeck != null) {
                swipeDeck.setAdapter(feedCardAdapter);
            }

            feedCardAdapter.notifyDataSetChanged();
        }

        feedItemManager = activity.getFeedItemManager();

        // feedCardAdapter is dereferenced without a check, so the first call that reaches this
        // line must have gone through the refresh branch above.
        feedCardAdapter.setLock(activity.isUnlockCoin());

        // 0 appends the newly loaded page, any other value replaces all data
        if (type != 0) {
            setData();
        } else {
            setLoadMoreData();
        }

        // Clearing the flag after the data is applied lets later swipes in checkLoadMore request
        // another page.
        isLoadmore = false;
        setModeSearchEmpty();
        // The empty view is hidden only when the deck's position is still below the item count,
        // which means cards are left to show.
        if (emptyLayout != null && swipeDeck.getCurrentPosition() < feedCardAdapter.getCount()) {
            emptyLayout.setVisibility(View.GONE);
        }
        activity.setPageEnable();
    }

    /**
     * Rebuilds every item from the full member list, so ad placement is drawn again; the Admob
     * native ads that are in use are destroyed first because the items holding them are discarded.
     */
    private void setData() {
        FeedCardAdManager.getInstance().destroyAllUsedAdmobNativeAds();

        if (feedCardAdapter != null) {
            List<BaseFeedItem> baseFeedItemList = new ArrayList<>();
            baseFeedItemList.addAll(createMemberList(feedItemManager.getDao()));
            feedCardAdapter.setMemberList(feedItemManager.getDao());
            feedCardAdapter.setDataItem(baseFeedItemList);
            feedCardAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Keeps the existing items with their ad cards and viewed flags, then appends items built only
     * from the new page, so earlier ad placement is not drawn again. The adapter's member list is
     * still set to the full list.
     */
    private void setLoadMoreData() {
        if (feedCardAdapter != null) {
            List<BaseFeedItem> baseFeedItemList = new ArrayList<>();
            if (!feedCardAdapter.getDataItem().isEmpty()) {
                baseFeedItemList.addAll(feedCardAdapter.getDataItem());
            }

            baseFeedItemList.addAll(createMemberList(feedItemManager.getNewData()));
            feedCardAdapter.setMemberList(feedItemManager.getDao());
            feedCardAdapter.setDataItem(baseFeedItemList);
            feedCardAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Turns a member page into feed items, one member item per member in order, each possibly
     * followed by one ad item. Null data, or an empty member list, gives an empty list. With three
     * members, ads can follow only the second and third.
     */
    private List<BaseFeedItem> createMemberList(GetMemberListData members) {
        List<BaseFeedItem> mData = new ArrayList<>();

        if (members != null) {
            if (members.getData() != null) {
                if (!members.getData().isEmpty()) {
                    // The rates form stacked bands on one draw between 0 and 100. With Facebook
                    // 10, banner 5 and native 5, a draw below 10 picks Facebook, 10 to 15 the
                    // banner, 15 to 20 native, and anything from 20 up falls to the Ixvora ads.
                    double adsFbRate = FeedCardAdManager.getInstance().adsFbRate;
                    double admobBannerRate = FeedCardAdManager.getInstance().admobBannerRate;
                    double admobNativeRate = FeedCardAdManager.getInstance().admobNativeRate;

                    for (int i = 0; i < members.getData().size(); i++) {
                        MemberListData memberListData = members.getData().get(i);

                        FeedMemberListItem memberItem = new FeedMemberListItem();
                        memberItem.setDao(memberListData);
                        mData.add(memberItem);

                        // No ad follows the first member, so each page starts with two member
                        // cards and two ad cards never sit next to each other.
                        if (i > 0 ) {
                            // One draw per member settles the ad kind; a VIP user who lands in a
                            // network band gets no ad rather than a second draw.
                            double randomResult = MathUtilsKt.decimalRandom(0, 100);

                            // Facebook
                            if (randomResult < adsFbRate) {
                                // For VIP users the band still takes up the draw but adds nothing,
                                // so they see fewer ads instead of getting a Ixvora ad in its
                                // place.
                                if (!VipManager.getInstance().isVip()) {
                                    mData.add(new FeedFacebookAdItem());
                                }

                            }
                            // Admob Banner
                            else if (randomResult < (adsFbRate + admobBannerRate)) {
                                if (!VipManager.getInstance().isVip()) {
                                    mData.add(new FeedAdmobBannerAdItem());
                                }
                            }
                            // Admob Native
                            else if (randomResult < (adsFbRate + admobBannerRate + admobNativeRate)) {
                                if (!VipManager.getInstance().isVip()) {
                                    mData.add(new FeedAdmobNativeAdItem());
                                }
                            }
                            // Ixvora Native
                            else {
                                List<AdsDao> ixvoraAds = GetRegisterParamsManager.getInstance().getIxvoraAds(1);
                                if (ixvoraAds != null && !ixvoraAds.isEmpty()) {
                                    // Ixvora ad rates are fractions, scaled by 100 and stacked
                                    // after the three network bands. With those bands summing to
                                    // 20 and ads at 0.1 and 0.2, the bands are 20 to 30 and 30 to
                                    // 50, so a draw of 45 picks the second ad. A draw past the
                                    // last band adds no ad.
                                    double ixvoraIndividualRate = 0.0;
                                    for (AdsDao ia: ixvoraAds) {
                                        // The running total grows by each ad's share, so each ad's
                                        // band begins where the previous one ends.
                                        ixvoraIndividualRate = ixvoraIndividualRate + (ia.getRate() * 100.0);
                                        if (randomResult < (adsFbRate + admobBannerRate + admobNativeRate + ixvoraIndividualRate)) {
                                            // Check Vip
                                            if (ia.getShowVip() == 0 && VipManager.getInstance().isVip()) {
                                                break;
                                            }
                                            FeedIxvoraAdItem ixvoraAdItem = new FeedIxvoraAdItem();
                                            ixvoraAdItem.setAdsDao(ia);
                                            mData.add(ixvoraAdItem);
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        return mData;
    }

    /**
     * Left and right swipes are handled the same way, and getCurrentPosition is read after the
     * deck has moved past the swiped card.
     */
    SwipeDeck.SwipeDeckCallback swipeDeckCallbackListener = new SwipeDeck.SwipeDeckCallback() {
        @Override
        public void cardSwipedLeft(long stableId) {
            checkLoadMore(swipeDeck.getCurrentPosition());
            logTopViewedMember();
        }

        @Override
        public void cardSwipedRight(long stableId) {
            checkLoadMore(swipeDeck.getCurrentPosition());
            logTopViewedMember();
        }

        @Override
        public boolean isDragEnabled(long itemId) {
            return true;
        }

        @Override
        public void cardEmpty() {
            // Shows the layout holding the search-mode buttons once every card has been swiped.
            emptyLayout.setVisibility(View.VISIBLE);
        }


    };

    /**
     * The three buttons call gotoSearch with 1, 2 and 3, for the horo, spec and location buttons
     * respectively.
     */
    View.OnClickListener horoClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (activity != null) {
                activity.gotoSearch(1);
            }
        }
    };
    View.OnClickListener specClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (activity != null) {
                activity.gotoSearch(2);
            }
        }
    };
    View.OnClickListener locationClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (activity != null) {
                activity.gotoSearch(3);
            }
        }
    };

    /**
     * Hides the button for the stored search mode and shows the other two; an unknown mode leaves
     * visibility unchanged. It returns early until the activity and views exist.
     */
    private void setModeSearchEmpty() {
        if (activity == null) {
            return;
        }
        if (!isAdded()) {
            return;
        }
        if (btnHoro == null) {
            return;
        }

        // A null search mode would make the string switch throw NullPointerException.
        switch (MyPreferencesManager.getInstance().getSearchMode()) {
            case "horo":
                btnHoro.setVisibility(View.GONE);
                btnSpec.setVisibility(View.VISIBLE);
                btnLocation.setVisibility(View.VISIBLE);
                break;
            case "spec":
                btnHoro.setVisibility(View.VISIBLE);
                btnSpec.setVisibility(View.GONE);
                btnLocation.setVisibility(View.VISIBLE);
                break;
            case "location":
                btnHoro.setVisibility(View.VISIBLE);
                btnSpec.setVisibility(View.VISIBLE);
                btnLocation.setVisibility(View.GONE);
                break;
        }

    }

    /**
     * Requests the next page when the activity reports more data and no request is pending. For
     * example, 30 items at position 25 leave 5, so a request starts; at position 24 six remain and
     * nothing happens.
     */
    private void checkLoadMore(int currentPosition) {
        if (activity == null) {
            return;
        }
        if (!activity.checkEnd() && (feedCardAdapter.getCount() - currentPosition) <= 5 && !isLoadmore) {
            // Set before the call so swipes that follow cannot start a second request for the same
            // page.
            isLoadmore = true;
            activity.startLoadFeed(0);
        }
    }

    /**
     * Picks up the activity's current FeedItemManager and redraws the cards so that follow state
     * set elsewhere shows up.
     */
    public void setFollowMemberWithID(int id, int position) {
        if (activity != null) {
            feedItemManager = activity.getFeedItemManager();
            if (feedCardAdapter != null) {
                feedCardAdapter.notifyDataSetChanged();
            }
        }
    }


    /**
     * Returns true only once per change: when the pending member ID belongs to the current card,
     * the ID is reset to 0. With ID 42 and top member 42 it returns true; with top member 17, 42
     * stays pending.
     */
    private boolean isCardNeedUpdated() {
        if (getChangedMemberID() > 0) {
            if (swipeDeck.getCurrentPosition() >= 0) {
                if (getChangedMemberID() == feedCardAdapter.getMemberId(swipeDeck.getCurrentPosition())) {
                    setChangedMemberID(0);
                    return true;
                }
            }
        }
        return false;
    }

    private int getChangedMemberID() {
        return changedMemberID;
    }

    public void setChangedMemberID(int changedMemberID) {
        this.changedMemberID = changedMemberID;
    }

    /**
     * The adapter is notified before unSwipeCard so the returning card is drawn from current data.
     */
    @Override
    public void onRewindCard() {
        feedCardAdapter.notifyDataSetChanged();
        swipeDeck.unSwipeCard();
    }

    @Override
    public void onOpenChatWithID(MemberListData data) {
        if (activity != null) {
            activity.openChatWithID(data);
        }
    }

    @Override
    public void onCardClick(MemberListData memberListData, View cardView) {
        if (activity != null) {
            feedItemManager = activity.getFeedItemManager();
            activity.onCardClick(memberListData);
        }
    }

    /**
     * position indexes the manager's member list, not the adapter's item list that also holds ads.
     * The stored member is marked as followed, and a match is also written to the database,
     * counted on the profile and shown as a dialog.
     */
    @Override
    public void onLikeClick(MemberListData memberListData, int position) {
        MemberListData memberData = feedItemManager.getDao().getData().get(position);

        memberData.setFollowing(1);
        if (memberListData.getMatched() == 1) {
            memberData.setMatched(1);
            DatabaseManager.getInstance().updateMemberMatched(memberListData.getId(), memberData.getMatched());
            UserProfileManager.getInstance().addNewMatch();
            if (activity != null) {
                activity.showMatchDialog(memberListData);
            }
        }
    }

    @Override
    public void loadingHeartAction(int position) {
        if (activity != null ) {
            activity.loadingHeartAction(position);
        }
    }

    @Override
    public void onLimitLikeClick() {
        // Dialog shown when the like limit is reached, with an OK button and a countdown.
        AlertDialogFragment alertDialogFragment = new AlertDialogFragment.Builder()
                .setTitle(getString(R.string.dialog_limit_follow_title))
                .setDetail(getString(R.string.dialog_limit_follow_detail))
                .setEnableOkButton(true)
                .setHasCountdownTime(true)
                .build();
        alertDialogFragment.show(getChildFragmentManager(), "LIMIT_FOLLOW");
    }

    @Override
    public void onGuessClick() {
        if (activity != null) {
            activity.ForceLogin();
        }
    }

    @Override
    public void onHoroBadgeClick(MemberListData dao) {
        if (activity != null) {
            activity.checkBeforeOpenCompareHoro(dao.getId());
        }
    }

    /**
     * An empty URL is ignored. A URL with scheme "ixvora" and an action parameter stays in the
     * app, where only show_purchase_vip does anything. Every other URL, including an ixvora one
     * without an action, is opened with ACTION_VIEW.
     */
    @Override
    public void onIxvoraAdsClick(String url) {
        if (!url.isEmpty()) {
            Uri adsUrl = Uri.parse(url);
            if (adsUrl.getScheme().equalsIgnoreCase("ixvora") && adsUrl.getQueryParameter("action") != null) {
                if (adsUrl.getQueryParameter("action").equalsIgnoreCase("show_purchase_vip")) {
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

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (MainFeedActivity) getActivity();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();

        if (activity != null) {
            activity.setUnreadBadges();
        }
        // The changed-member reload is checked before the first-visible reload, so both can reload
        // the deck in the same resume.
        if (isCardNeedUpdated()) {
            swipeDeck.reloadCard();
        }

        if (isFirsVisible && feedCardAdapter != null) {
            isFirsVisible = false;
            swipeDeck.reloadCard();
        }

        // The ad manager singleton gets this activity as its context. Ads are preloaded only for
        // non-VIP users and only for kinds whose rate is above zero, since a zero band is never
        // drawn in createMemberList.
        FeedCardAdManager.getInstance().context = activity;
        if (!VipManager.getInstance().isVip()) {
            if (FeedCardAdManager.getInstance().adsFbRate > 0.0) {
                FeedCardAdManager.getInstance().reloadFacebookAdIfNeeded();

            }
            if (FeedCardAdManager.getInstance().admobBannerRate > 0.0) {
                FeedCardAdManager.getInstance().reloadAdmobBannerAdIfNeeded();
            }
            if (FeedCardAdManager.getInstance().admobNativeRate > 0.0) {
                FeedCardAdManager.getInstance().reloadAdmobNativeAdIfNeeded();
            }
        }

    }

    @Override
    public void onPause() {
        super.onPause();

        if (activity != null) {
            // The activity decides whether the next resume counts as a first showing and reloads
            // the deck.
            isFirsVisible = activity.isFirstVisible();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putBoolean(FIRST_VISIBLE, isFirsVisible);
        super.onSaveInstanceState(outState);
    }

    private void onRestoreInstanceState(Bundle savedInstanceState) {
        isFirsVisible = savedInstanceState.getBoolean(FIRST_VISIBLE);
    }

    /**
     * Marks the card at the deck's current position as viewed, if it is a member card (view type
     * 1, cast to FeedMemberListItem), and reports it once with tag "C". This runs only after a
     * swipe. At position 1 the first card at index 0 is logged as well, because no swipe happened
     * while it was on top.
     */
    private void logTopViewedMember() {
        int currentPosition = swipeDeck.getCurrentPosition();
        if (currentPosition == 1 && feedCardAdapter.getItemViewType(0) == 1) {
            FeedMemberListItem item = ((FeedMemberListItem) feedCardAdapter.getItem(0));
            // The viewed flag stops a card from being reported twice, for example when it comes
            // back after a rewind.
            if (!item.isViewed()) {
                item.setIsViewed(true);
                ViewedMemberManager.getInstance().addViewedMember(item.getDao().getId(), "C");
            }
        }
        if (feedCardAdapter.getItemViewType(currentPosition) == 1) {
            FeedMemberListItem item = ((FeedMemberListItem) feedCardAdapter.getItem(currentPosition));
            if (!item.isViewed()) {
                item.setIsViewed(true);
                ViewedMemberManager.getInstance().addViewedMember(item.getDao().getId(), "C");
            }
        }

    }

}
