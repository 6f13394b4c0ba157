package com.ixvora.ixvora.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ixvora.ixvora.dao.feed.BaseFeedItem;
import com.ixvora.ixvora.dao.feed.FeedAdmobBannerAdItem;
import com.ixvora.ixvora.dao.feed.FeedAdmobNativeAdItem;
import com.ixvora.ixvora.dao.feed.FeedFacebookAdItem;
import com.ixvora.ixvora.dao.feed.FeedIxvoraAdItem;
import com.ixvora.ixvora.dao.feed.FeedMemberListItem;
import com.ixvora.ixvora.dao.get_search_member.GetMemberListData;
import com.ixvora.ixvora.dao.get_search_member.MemberListData;
import com.ixvora.ixvora.dao.get_search_member.Photo;
import com.ixvora.ixvora.manager.MyPreferencesManager;
import com.ixvora.ixvora.manager.singleton.UserProfileManager;
import com.ixvora.ixvora.view.FeedCardAdView;
import com.ixvora.ixvora.view.FeedCardAdmobView;
import com.ixvora.ixvora.view.FeedCardIxvoraAdView;
import com.ixvora.ixvora.view.FeedCardView;

import java.util.ArrayList;
import java.util.List;

/**
 * The cards of the swipe deck: member cards with ad cards mixed in. A member card is told its
 * member's index in the feed's member list (ads not counted), because a like writes back into that
 * list by index. While the feed mode is locked (not unlocked with coins), cards open the profile
 * instead of chat or like, and their photos are blurred except for the ranks the app leaves clear.
 */
public class FeedCardAdapter extends BaseAdapter {

    private static final int TYPE_FACEBOOK_AD = 0;
    private static final int TYPE_MEMBER = 1;
    private static final int TYPE_ADMOB_BANNER_AD = 2;
    private static final int TYPE_ADMOB_NATIVE_AD = 3;
    private static final int TYPE_IXVORA_AD = 4;
    private static final int TYPE_COUNT = 5;

    private final FeedCardView.FeedCardListener feedCardListener;
    private final FeedCardAdView.FeedCardAdListener feedCardAdListener;
    private final FeedCardAdmobView.FeedCardAdmobListener feedCardAdmobListener;
    private final FeedCardAdapterListener feedCardAdapterListener;
    private final FeedCardIxvoraAdView.FeedCardIxvoraAdListener feedCardIxvoraAdListener;

    private List<BaseFeedItem> dataItem = new ArrayList<>();
    private GetMemberListData memberList;
    private boolean lock;

    /**
     * The host of the deck. The cards report taps through their own listeners, which the host
     * implements alongside this one.
     */
    public interface FeedCardAdapterListener {
    }

    public FeedCardAdapter(FeedCardView.FeedCardListener feedCardListener,
                           FeedCardAdView.FeedCardAdListener feedCardAdListener,
                           FeedCardAdmobView.FeedCardAdmobListener feedCardAdmobListener,
                           FeedCardAdapterListener feedCardAdapterListener,
                           FeedCardIxvoraAdView.FeedCardIxvoraAdListener feedCardIxvoraAdListener) {
        this.feedCardListener = feedCardListener;
        this.feedCardAdListener = feedCardAdListener;
        this.feedCardAdmobListener = feedCardAdmobListener;
        this.feedCardAdapterListener = feedCardAdapterListener;
        this.feedCardIxvoraAdListener = feedCardIxvoraAdListener;
    }

    public void setLock(boolean lock) {
        this.lock = lock;
    }

    public void setMemberList(GetMemberListData memberList) {
        this.memberList = memberList;
    }

    public void setDataItem(List<BaseFeedItem> dataItem) {
        this.dataItem = dataItem == null ? new ArrayList<BaseFeedItem>() : dataItem;
    }

    public List<BaseFeedItem> getDataItem() {
        return dataItem;
    }

    /**
     * The member id of the card at position, or 0 for an ad card or a position past the end.
     */
    public int getMemberId(int position) {
        if (position < 0 || position >= dataItem.size()) return 0;
        BaseFeedItem item = dataItem.get(position);
        if (item instanceof FeedMemberListItem && ((FeedMemberListItem) item).getDao() != null
                && ((FeedMemberListItem) item).getDao().getId() != null) {
            return ((FeedMemberListItem) item).getDao().getId();
        }
        return 0;
    }

    @Override
    public int getCount() {
        return dataItem.size();
    }

    @Override
    public Object getItem(int position) {
        return dataItem.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return TYPE_COUNT;
    }

    /**
     * Only a member card answers 1. The deck asks about the position after the last card once that
     * card is swiped; a position outside the list is no member card.
     */
    @Override
    public int getItemViewType(int position) {
        if (position < 0 || position >= dataItem.size()) return TYPE_FACEBOOK_AD;
        BaseFeedItem item = dataItem.get(position);
        if (item instanceof FeedMemberListItem) return TYPE_MEMBER;
        if (item instanceof FeedAdmobBannerAdItem) return TYPE_ADMOB_BANNER_AD;
        if (item instanceof FeedAdmobNativeAdItem) return TYPE_ADMOB_NATIVE_AD;
        if (item instanceof FeedIxvoraAdItem) return TYPE_IXVORA_AD;
        return TYPE_FACEBOOK_AD;
    }

    /**
     * Every card gets a fresh view: the deck keeps only a few cards alive, and a member card that
     * hid its rewind button must not pass that on to a later card.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BaseFeedItem item = dataItem.get(position);
        switch (getItemViewType(position)) {
            case TYPE_MEMBER:
                return getMemberCard(position, (FeedMemberListItem) item, parent);
            case TYPE_ADMOB_BANNER_AD: {
                FeedCardAdmobView admobView = new FeedCardAdmobView(parent.getContext());
                admobView.setListener(feedCardAdmobListener);
                admobView.bindBannerAd();
                return admobView;
            }
            case TYPE_ADMOB_NATIVE_AD: {
                FeedCardAdmobView admobView = new FeedCardAdmobView(parent.getContext());
                admobView.setListener(feedCardAdmobListener);
                admobView.bindNativeAd();
                return admobView;
            }
            case TYPE_IXVORA_AD: {
                FeedCardIxvoraAdView ixvoraAdView = new FeedCardIxvoraAdView(parent.getContext());
                ixvoraAdView.setListener(feedCardIxvoraAdListener);
                ixvoraAdView.setAdsDao(((FeedIxvoraAdItem) item).getAdsDao());
                return ixvoraAdView;
            }
            default: {
                FeedCardAdView adView = new FeedCardAdView(parent.getContext());
                adView.setListener(feedCardAdListener);
                adView.bindAd();
                return adView;
            }
        }
    }

    private View getMemberCard(int position, FeedMemberListItem item, ViewGroup parent) {
        MemberListData dao = item.getDao();
        int memberPosition = getMemberPosition(position, dao);
        String searchMode = MyPreferencesManager.getInstance().getSearchMode();

        FeedCardView cardView = new FeedCardView(parent.getContext());
        cardView.setListener(feedCardListener);
        // A tap on the photo opens the member's profile (or, while locked, the unlock).
        cardView.getPhotoProfileView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                feedCardListener.onCardClick(dao, v);
            }
        });
        cardView.setItem(dao.getId(), dao.getFollowing() == null ? 0 : dao.getFollowing(), lock, dao, memberPosition);

        // Locked modes are a teaser: only the ranks the app leaves clear show their photo.
        boolean isBlur = lock && MyPreferencesManager.getInstance().isBlur(memberPosition + 1);
        cardView.setPhoto(getCardPhotoUrl(dao), isBlur);

        // Spec search ranks by spec, every other mode shows the horoscope score.
        Double overall = null;
        if (searchMode.equals("spec")) {
            if (dao.getSpec() != null) overall = dao.getSpec().getOverall();
        } else if (dao.getHoro() != null) {
            overall = dao.getHoro().getOverall();
        }
        int percent = overall == null ? 0 : (int) Math.round(overall * 100D);
        cardView.setBadgePercent(percent, searchMode, MyPreferencesManager.getInstance().getHoroTrait());

        cardView.setDisplayNameText(dao.getDisplayName());
        cardView.setAgeText(dao.getAge() == null ? "" : String.valueOf(dao.getAge()));
        cardView.setCountryText(getCountryText(dao));
        cardView.setJobText(dao.getJob());
        setIntroduceLine(cardView, dao);
        cardView.setDistanceText(dao.getDistance());
        cardView.setSearchMode(searchMode, memberPosition);
        cardView.setLgbtFlag(dao.getIsLgbt());
        cardView.setIvIdCardVerified(dao.getVerifiedIdCard());
        cardView.setVipView(dao.getShowVip());
        // The first card has nothing before it to bring back.
        if (position == 0) {
            cardView.hideRewindButton();
        }
        return cardView;
    }

    /**
     * The member's index in the feed's member list; ads are not counted. When the list is not set
     * the members before position are counted instead.
     */
    private int getMemberPosition(int position, MemberListData dao) {
        if (memberList != null && memberList.getData() != null) {
            int index = memberList.getData().indexOf(dao);
            if (index >= 0) return index;
        }
        int memberPosition = 0;
        for (int i = 0; i < position; i++) {
            if (dataItem.get(i) instanceof FeedMemberListItem) memberPosition++;
        }
        return memberPosition;
    }

    /**
     * The main photo (position 0) in large size, else the first photo; "" when there is none.
     */
    private static String getCardPhotoUrl(MemberListData dao) {
        if (dao.getPhotos() == null || dao.getPhotos().isEmpty()) return "";
        Photo cardPhoto = dao.getPhotos().get(0);
        for (Photo photo : dao.getPhotos()) {
            if (photo.getPosition() != null && photo.getPosition() == 0) {
                cardPhoto = photo;
                break;
            }
        }
        String url = cardPhoto.getUrl_large();
        if (url == null || url.isEmpty()) url = cardPhoto.getUrl_small();
        return url == null ? "" : url;
    }

    /**
     * Members of the viewer's own country show their province, others their country, as on the
     * profile screen.
     */
    private static String getCountryText(MemberListData dao) {
        if (UserProfileManager.getInstance().isSameCountry(dao.getCountry()) && dao.getProvince() != null && !dao.getProvince().isEmpty()) {
            return dao.getProvince();
        }
        return dao.getCountry() == null ? "" : dao.getCountry();
    }

    /**
     * The line under the name: the introduction in quotes when there is one, else the income,
     * else the education.
     */
    private static void setIntroduceLine(FeedCardView cardView, MemberListData dao) {
        if (dao.getIntroduce() != null && !dao.getIntroduce().trim().isEmpty()) {
            cardView.setIntroduceText(dao.getIntroduce(), 1);
        } else if (dao.getSalary() != null && !dao.getSalary().isEmpty()) {
            cardView.setIntroduceText(dao.getSalary(), 2);
        } else {
            cardView.setIntroduceText(dao.getEducation() == null ? "" : dao.getEducation(), 3);
        }
    }
}
