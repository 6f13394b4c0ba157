/*
 * Runs the home feed: it asks the server's member search for pages of members in the search mode
 * saved in preferences and hands them to the card deck fragment. onCreate adds the deck, makes
 * sure a search spec exists, shows the waiting screen and calls startLoadFeed(1). A reload
 * replaces the data in the shared FeedItemManager, and a next page is appended to it; pushToDeck
 * then lets the deck pull the data through getFeedItemManager, getRefresh, setRefresh and
 * checkEnd. The deck asks for more with startLoadFeed(0) and calls setPageEnable once it has the
 * data. searchSerial drops answers that a newer search has replaced. Picking a mode, or coming
 * back from the search screens, saves the mode and reloads from page 1.
 */
package com.ixvora.ixvora.activity;

import android.animation.Animator;
import android.app.Dialog;
import android.graphics.Rect;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;

import com.airbnb.lottie.LottieAnimationView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ixvora.ixvora.R;
import com.ixvora.ixvora.dao.GetDataItem;
import com.ixvora.ixvora.dao.event.ViewPositionMessageEvent;
import com.ixvora.ixvora.dao.get_register_params.CoinType;
import com.ixvora.ixvora.dao.get_search_member.GetMemberListData;
import com.ixvora.ixvora.dao.get_search_member.MemberListData;
import com.ixvora.ixvora.dao.get_user_profile.Agreement;
import com.ixvora.ixvora.dao.get_user_profile.Preferences;
import com.ixvora.ixvora.dao.get_user_profile.User;
import com.ixvora.ixvora.dao.read_json_search.ReadJsonData;
import com.ixvora.ixvora.databinding.ItemDialogSearchHoroBinding;
import com.ixvora.ixvora.fragment.MainFeedCardFragment;
import com.ixvora.ixvora.fragment.MainMemberCompareBottomSheetDialogFragment;
import com.ixvora.ixvora.fragment.dialog.AcceptAgreementDialogFragment;
import com.ixvora.ixvora.fragment.dialog.MatchDialogFragment;
import com.ixvora.ixvora.manager.ActivityCurrent;
import com.ixvora.ixvora.manager.FeedItemManager;
import com.ixvora.ixvora.manager.HttpManager;
import com.ixvora.ixvora.manager.MyCallBack;
import com.ixvora.ixvora.manager.MyFirebaseMessagingService;
import com.ixvora.ixvora.manager.MyPreferencesManager;
import com.ixvora.ixvora.manager.jsonPost.PostAccessToken;
import com.ixvora.ixvora.manager.jsonPost.PostSearchMember;
import com.ixvora.ixvora.manager.singleton.CoinManager;
import com.ixvora.ixvora.manager.singleton.GetRegisterParamsManager;
import com.ixvora.ixvora.manager.singleton.UserProfileManager;
import com.ixvora.ixvora.manager.singleton.VipManager;
import com.ixvora.ixvora.util.ImageUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import pl.bclogic.pulsator4droid.library.PulsatorLayout;

/**
 * The home screen: a swipe-card deck (MainFeedCardFragment) of the members the server's member
 * search returns for the current search mode (prefs search_mode: horo, spec, location, top100,
 * last_register). Pages are loaded as the deck runs low. The toolbar opens the own profile, the
 * search modes and the chat list, with unread badges.
 */
public class MainFeedActivity extends BaseActivity implements AcceptAgreementDialogFragment.OnDialogListener {

    /**
     * The deck is added under this tag and found again by it in getCardFragment, so the two uses
     * must keep the same value.
     */
    private static final String TAG_CARD_FRAGMENT = "MainFeedCardFragment";
    /**
     * Checked before the agreement dialog is shown, so a dialog the fragment manager restored
     * after recreation is not shown a second time.
     */
    private static final String TAG_AGREEMENT = "AcceptAgreementDialogFragment";
    /**
     * The refreshMap key for the deck. startLoadFeed(1) sets it true, and the deck clears it
     * through setRefresh once it has built its new adapter.
     */
    private static final String KEY_CARD = "card";
    /**
     * The same extra key carries a member out to the detail and chat screens, and carries the
     * changed member back in the detail result.
     */
    private static final String KEY_MEMBER_DAO = "dao";
    /**
     * Sent with the member detail request; the value "feed" goes with it.
     */
    private static final String KEY_PAGE = "page";
    /**
     * Boolean extra in the member detail result; only when it is true is the returned member's
     * like copied into the deck.
     */
    private static final String KEY_LIKE_CHANGE = "like_change";
    /**
     * The two request codes tell the results apart in onActivityResult: member detail results
     * update a card, search results reload the feed.
     */
    private static final int REQ_MEMBER_DETAIL = 9999;
    private static final int REQ_SEARCH = 2000;

    /**
     * The mode strings are saved in preferences and sent as the search mode. They are compared
     * with equals and used as switch labels in setSearchModeView.
     */
    private static final String MODE_HORO = "horo";
    private static final String MODE_SPEC = "spec";
    private static final String MODE_LOCATION = "location";
    private static final String MODE_TOP100 = "top100";
    private static final String MODE_LAST_REGISTER = "last_register";

    /**
     * Coin types that unlock the paid feed modes for their number of days.
     */
    private static final int COIN_UNLOCK_TOP100 = 9;
    /**
     * The newest-member mode's coin type; getUnlockCoinType maps each of the two paid modes to its
     * coin and every other mode to 0.
     */
    private static final int COIN_UNLOCK_LAST_REGISTER = 10;
    /**
     * The coin type that checkBeforeOpenCompareHoro charges for a horoscope comparison; its amount
     * is read from GetRegisterParamsManager, and an amount of 0 makes the comparison free.
     */
    private static final int COIN_HORO_COMPARE = 71;
    /**
     * The VIP feature that makes the horoscope comparison free; it is checked before any
     * per-member unlock.
     */
    private static final int VIP_FEATURE_HORO_COMPARE = 10;

    /**
     * The age bounds are used only as the defaults for a new spec in ensureSpecSearch, when the
     * server's preferences leave an age out.
     */
    private static final int MIN_AGE = 18;
    private static final int MAX_AGE = 70;

    /**
     * Every view field is bound in initInstances; nothing may touch them before it runs, and
     * setSearchModeView depends on them all.
     */
    private Toolbar toolbar;
    private ConstraintLayout profileBtn, chatBtn;
    private LinearLayout searchBtn, typeBtn, boxSearch;
    private ImageView iconType, iocnProfileHaveAccount, iocnProfileNoAccount, photoWaitLoad;
    private ImageView badgeMatch;
    private TextView badgeChat, badgeProfile;
    private RelativeLayout loadingAvi, loadingAvi2, transparentOverlay;
    private PulsatorLayout avi;
    private ConstraintLayout searchHoro, searchSpec, searchLocation, searchTop100, searchLastRegister;
    private ImageView ivSearchHoro, ivSearchSpec, ivSearchLocation, ivSearchTop100, ivSearchLastRegister;
    private ImageView choiceSearch1, choiceSearch2, choiceSearch3, choiceSearch4, choiceSearch5;
    private LottieAnimationView lottieButtonClicked;

    /**
     * Holds the loaded members for this screen and for the deck, which reads it through
     * getFeedItemManager. findMember and findMemberPosition search the same list, so a card's
     * position here matches its position in the deck.
     */
    private FeedItemManager feedItemManager = new FeedItemManager();
    /**
     * A key with no entry reads as pending in getRefresh, so the deck builds a fresh adapter the
     * first time even before any reload has set the flag.
     */
    private final Map<String, Boolean> refreshMap = new HashMap<>();
    /**
     * The last page loaded; 0 means none. Requests ask for page + 1, and page moves forward only
     * on success, so after a failure the next try asks for the same page again.
     */
    private int page = 0;
    /**
     * Set when a page comes back empty. From then on next-page loads are dropped until a reload
     * clears the flag.
     */
    private boolean isEnd = false;
    /**
     * Blocks only next-page loads while a request is in flight. A reload goes out anyway, and
     * searchSerial makes sure the older answer is ignored.
     */
    private boolean isLoading = false;
    /**
     * Worked out again on each reload from isModeLocked; the deck reads it through isUnlockCoin
     * and onCardClick uses it to pick between unlocking and opening the profile.
     */
    private boolean unlockCoin = false;

    /**
     * Counts the searches sent, so an answer to a search that a newer one replaced is dropped.
     */
    private int searchSerial = 0;

    /**
     * The mode in use before the location mode was picked; a declined location prompt goes back
     * to it.
     */
    private String modeBeforeLocation = MODE_HORO;

    /**
     * Kept so that a second tap does not stack another dialog, and so that onDestroy can dismiss
     * one that is still showing.
     */
    private Dialog searchHoroDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mainfeed);
        initInstances();

        // Only on a fresh start. After recreation the fragment manager restores the deck under the
        // same tag, and adding it again would give two decks. commitNow lets getCardFragment find
        // the deck straight away.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.contentContainer, MainFeedCardFragment.newInstance(), TAG_CARD_FRAGMENT)
                    .commitNow();
        }

        // This must run before the first load, because createSearch reads the saved spec.
        ensureSpecSearch();
        setDataUser();
        showGiveVipDialog();
        // New agreements in the profile the feed opens with wait for the member's answer.
        List<Agreement> agreements = UserProfileManager.getInstance().isLogin() ? UserProfileManager.getInstance().getProfileDao().getNewAgreements() : null;
        // The dialog shows only for a logged-in member whose cached profile lists at least one new
        // agreement.
        if (agreements != null && !agreements.isEmpty() && getSupportFragmentManager().findFragmentByTag(TAG_AGREEMENT) == null) {
            AcceptAgreementDialogFragment.newInstance(AcceptAgreementDialogFragment.WEBVIEW_MODE, agreements).show(getSupportFragmentManager(), TAG_AGREEMENT);
        }

        // Guests have no account to attach the messaging token to, so it is sent only after a
        // login.
        if (UserProfileManager.getInstance().isLogin()) {
            MyFirebaseMessagingService.getTokenAndUpdateToServer();
        }

        // The waiting screen stays up until setPageEnable hides it: the deck calls it once it has
        // the data, and the failure and location paths call it themselves.
        waittingLoad(1);
        startLoadFeed(1);
    }

    @Override
    protected void initInstances() {
        super.initInstances();
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle("");
        toolbar.setContentInsetsAbsolute(0, 0);

        profileBtn = findViewById(R.id.profileBtn);
        chatBtn = findViewById(R.id.chatBtn);
        searchBtn = findViewById(R.id.searchBtn);
        typeBtn = findViewById(R.id.typeBtn);
        boxSearch = findViewById(R.id.boxSearch);
        iconType = findViewById(R.id.iconType);
        iocnProfileHaveAccount = findViewById(R.id.iocn_profile_have_account);
        iocnProfileNoAccount = findViewById(R.id.iocn_profile_no_account);
        photoWaitLoad = findViewById(R.id.photoWaitLoad);
        badgeChat = findViewById(R.id.badgeChat);
        badgeProfile = findViewById(R.id.badgeProfile);
        badgeMatch = findViewById(R.id.badgeMatch);
        loadingAvi = findViewById(R.id.loadingAvi);
        loadingAvi2 = findViewById(R.id.loadingAvi2);
        avi = findViewById(R.id.avi);
        transparentOverlay = findViewById(R.id.transparentOverlay);

        searchHoro = findViewById(R.id.searchHoro);
        searchSpec = findViewById(R.id.searchSpec);
        searchLocation = findViewById(R.id.searchLocation);
        searchTop100 = findViewById(R.id.searchTop100);
        searchLastRegister = findViewById(R.id.searchLastRegister);
        ivSearchHoro = findViewById(R.id.ivSearchHoro);
        ivSearchSpec = findViewById(R.id.ivSearchSpec);
        ivSearchLocation = findViewById(R.id.ivSearchLocation);
        ivSearchTop100 = findViewById(R.id.ivSearchTop100);
        ivSearchLastRegister = findViewById(R.id.ivSearchLastRegister);
        choiceSearch1 = findViewById(R.id.choiceSearch1);
        choiceSearch2 = findViewById(R.id.choiseSearch_2);
        choiceSearch3 = findViewById(R.id.choiceSearch3);
        choiceSearch4 = findViewById(R.id.choiseSearch_4);
        choiceSearch5 = findViewById(R.id.choiseSearch_5);
        lottieButtonClicked = findViewById(R.id.lottieButtonClicked);
        // The burst view is visible only while it plays. It is shown on start and repeat and
        // hidden on end and cancel, so onPause's cancel also hides it.
        lottieButtonClicked.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                lottieButtonClicked.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                lottieButtonClicked.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                lottieButtonClicked.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                lottieButtonClicked.setVisibility(View.VISIBLE);
            }
        });

        profileBtn.setOnClickListener(profileClickListener);
        chatBtn.setOnClickListener(chatClickListener);
        // The mode icon and the search button open and close the same box.
        typeBtn.setOnClickListener(searchBoxClickListener);
        searchBtn.setOnClickListener(searchBoxClickListener);
        // Tapping the dim overlay outside the box closes it, the same as back does.
        transparentOverlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSearchBox(false);
            }
        });

        searchHoro.setOnClickListener(searchModeClickListener);
        searchSpec.setOnClickListener(searchModeClickListener);
        searchLocation.setOnClickListener(searchModeClickListener);
        searchTop100.setOnClickListener(searchModeClickListener);
        searchLastRegister.setOnClickListener(searchModeClickListener);

        // This runs last because it reads the tick and icon views bound above.
        setSearchModeView();
    }

    /**
     * The settings screen and the search read the saved search spec; a member without one gets
     * the gender, LGBT choice and ages the server holds in their preferences; where those are
     * missing, the opposite gender, without LGBT, over the whole allowed age range.
     */
    private void ensureSpecSearch() {
        // A spec that is already saved is never overwritten here, so choices made in the settings
        // screen are kept.
        if (MyPreferencesManager.getInstance().getSpecSearch() != null) return;

        PostSearchMember spec = new PostSearchMember();
        User user = UserProfileManager.getInstance().getProfileDao();
        Preferences held = user != null ? user.getPreferences() : null;
        // Default gender: a member whose gender id is 2 gets 1, and any other id, a missing id or
        // a missing profile gets 2.
        int gender = 2;
        if (user != null && user.getGenderId() != null && user.getGenderId() == 2) {
            gender = 1;
        }
        // Each field falls back on its own. For example, held preferences with gender 1 and no age
        // minimum give a spec with gender 1 and an age minimum of 18.
        spec.setGender(held != null && held.getGender() != null ? held.getGender() : gender);
        spec.setLgbt(held != null && held.getLgbt() != null ? held.getLgbt() : 0);
        spec.setAgeMin(held != null && held.getAgeMin() != null ? held.getAgeMin() : MIN_AGE);
        spec.setAgeMax(held != null && held.getAgeMax() != null ? held.getAgeMax() : MAX_AGE);
        MyPreferencesManager.getInstance().setSpecSearch(spec);
    }

    // ---------------------------------------------------------------------------------------------
    // Feed loading
    // ---------------------------------------------------------------------------------------------

    /**
     * type 1 reloads from the first page (the deck gets a fresh adapter); 0 loads the next page.
     */
    public void startLoadFeed(final int type) {
        // Next-page requests are dropped while one is in flight or after the last page; reloads
        // always go through.
        if (type == 0 && (isEnd || isLoading)) return;

        final String mode = MyPreferencesManager.getInstance().getSearchMode();
        // A reload starts over: the page is reset, the end flag is cleared and the deck is told to
        // rebuild its adapter.
        if (type != 0) {
            page = 0;
            isEnd = false;
            refreshMap.put(KEY_CARD, true);
            // No other mode can be picked until this reload reaches the deck.
            searchBtn.setEnabled(false);
            typeBtn.setEnabled(false);
            // The lock is worked out for the mode being loaded, before the answer arrives, so the
            // deck draws the new cards with the right lock state.
            setUnlockCoin(isModeLocked(mode));

            // The location mode needs the member's location; without it the prompt asks first.
            if (mode.equals(MODE_LOCATION) && !isLocationOn()) {
                // No request goes out on this path, so the waiting screen and the mode buttons
                // have to be released here; otherwise they would stay blocked.
                setPageEnable();
                alertOpenUserLocation(1);
                return;
            }
        }

        // Example: after page 2 has loaded, a next-page load asks for page 3 with serial n. If a
        // reload starts before page 3 answers, it takes serial n + 1, and the page 3 answer is
        // dropped on arrival.
        isLoading = true;
        final int requestPage = page + 1;
        final int serial = ++searchSerial;
        PostSearchMember search = createSearch(mode, requestPage);

        HttpManager.getInstance().getService().searchMember(search).enqueue(new MyCallBack<GetMemberListData>() {
            @Override
            public void onSuccess(GetMemberListData result) {
                // A stale answer returns before it touches any state, so isLoading and page stay
                // as the newer request leaves them.
                if (serial != searchSerial) return;
                isLoading = false;
                // The page is recorded only now, so a request that fails or is replaced never
                // moves the page forward.
                page = requestPage;
                List<MemberListData> members = result.getData();
                // A null or empty page marks the end, but it is still stored and pushed to the
                // deck.
                if (members == null || members.isEmpty()) {
                    isEnd = true;
                }
                // The type that was passed in decides it: a reload replaces the whole list, and a
                // next page is appended to it.
                if (type != 0) {
                    feedItemManager.setDao(result);
                } else {
                    feedItemManager.addNewData(result);
                }
                pushToDeck(type);
            }

            // isLoading is cleared before the same type is sent again; otherwise a next-page retry
            // would be dropped by the guard at the top.
            @Override
            public void onUpdateLogin() {
                if (serial != searchSerial) return;
                isLoading = false;
                startLoadFeed(type);
            }

            @Override
            public void onResponseUnSuccess(String message) {
                // A failure that a newer search has replaced stays silent, so only the current
                // search can raise the alert.
                if (serial != searchSerial) return;
                loadFailed(message);
            }

            @Override
            public void onFailed(String message) {
                if (serial != searchSerial) return;
                loadFailed(getString(R.string.error_internet_connection));
            }
        });
    }

    /**
     * Clearing isLoading lets a later next-page load go out, and setPageEnable frees the screen,
     * before the alert with cancel and retry buttons appears.
     */
    private void loadFailed(String message) {
        isLoading = false;
        setPageEnable();
        alertAction(8, getString(R.string.alert_server_error_title), message, "", getString(R.string.button_cancel), getString(R.string.button_retry), 1, 0);
    }

    /**
     * Without a deck nothing would ever call setPageEnable, so it is called here to take the
     * waiting screen down.
     */
    private void pushToDeck(int type) {
        MainFeedCardFragment fragment = getCardFragment();
        if (fragment != null) {
            fragment.pushData(type);
        } else {
            setPageEnable();
        }
    }

    /**
     * The search carries the mode and page, and the saved spec: gender, LGBT and age for every
     * mode, and the preference filters for the spec mode.
     */
    private PostSearchMember createSearch(String mode, int requestPage) {
        // The saved horoscope trait is sent with every mode, not only with the horoscope mode.
        PostSearchMember search = new PostSearchMember();
        search.setAccessToken(UserProfileManager.getInstance().getUserAccessToken());
        search.setSearchMode(mode);
        search.setHoroTrait(MyPreferencesManager.getInstance().getHoroTrait());
        search.setPage(requestPage);

        ReadJsonData spec = MyPreferencesManager.getInstance().getSpecSearch();
        // With no saved spec, the search carries only the token, mode, trait and page.
        if (spec != null) {
            search.setGender(spec.getGender());
            search.setLgbt(spec.getLgbt());
            search.setAgeMin(spec.getAgeMin());
            search.setAgeMax(spec.getAgeMax());
            if (mode.equals(MODE_SPEC)) {
                search.setHeightMin(spec.getHeightMin());
                search.setHeightMax(spec.getHeightMax());
                search.setEducationIds(spec.getEducationIds());
                search.setJobIds(spec.getJobIds());
                search.setSalaryIds(spec.getSalaryIds());
                search.setShapeIds(spec.getShapeIds());
                search.setSkinIds(spec.getSkinIds());
                search.setGlobalRegionIds(spec.getGlobalRegionIds());
                search.setRegionIds(spec.getRegionIds());
            }
        }
        return search;
    }

    /**
     * Only a use_location value of 1 counts as on; a null profile, a null value or any other
     * number counts as off.
     */
    private boolean isLocationOn() {
        User user = UserProfileManager.getInstance().getProfileDao();
        return user != null && user.getUse_location() != null && user.getUse_location() == 1;
    }

    /**
     * The top-100 and newest-member modes show locked cards until their coin unlock is bought.
     */
    private boolean isModeLocked(String mode) {
        // Example: top100 maps to coin 9, so the mode is locked until CoinManager reports coin 9
        // as unlocked. Horoscope maps to 0 and is never locked.
        int coinType = getUnlockCoinType(mode);
        return coinType > 0 && !CoinManager.getInstance().isCoinUnlock(coinType);
    }

    private int getUnlockCoinType(String mode) {
        if (mode.equals(MODE_TOP100)) return COIN_UNLOCK_TOP100;
        if (mode.equals(MODE_LAST_REGISTER)) return COIN_UNLOCK_LAST_REGISTER;
        return 0;
    }

    /**
     * 1 shows the waiting screen: the member's own photo in the radar, or a plain spinner for a
     * guest without one. Any other value hides both.
     */
    public void waittingLoad(int type) {
        // A guest gets an empty photo, and a logged-in member may have none; both fall through to
        // the plain spinner. The radar pulse starts only on the photo path.
        if (type == 1) {
            String photo = UserProfileManager.getInstance().isLogin() ? UserProfileManager.getInstance().getPhotoMainCrop() : "";
            if (photo != null && !photo.isEmpty()) {
                ImageUtils.loadCircleImage(this, photoWaitLoad, photo, R.drawable.placeholder_small);
                loadingAvi.setVisibility(View.VISIBLE);
                loadingAvi2.setVisibility(View.GONE);
                avi.start();
            } else {
                loadingAvi.setVisibility(View.GONE);
                loadingAvi2.setVisibility(View.VISIBLE);
            }
        } else {
            avi.stop();
            loadingAvi.setVisibility(View.GONE);
            loadingAvi2.setVisibility(View.GONE);
        }
    }

    /**
     * Called by the deck once it has the data: the waiting screen goes and the search modes can
     * be picked again.
     */
    public void setPageEnable() {
        waittingLoad(2);
        searchBtn.setEnabled(true);
        typeBtn.setEnabled(true);
    }

    public boolean checkEnd() {
        return isEnd;
    }

    public FeedItemManager getFeedItemManager() {
        return feedItemManager;
    }

    /**
     * True while the deck still has to build a fresh adapter for key.
     */
    public boolean getRefresh(String key) {
        // Example: a key never set reads true; after setRefresh it reads false; the next
        // startLoadFeed(1) sets it back to true.
        Boolean pending = refreshMap.get(key);
        return pending == null || pending;
    }

    public void setRefresh(String key) {
        refreshMap.put(key, false);
    }

    public boolean isUnlockCoin() {
        return unlockCoin;
    }

    public void setUnlockCoin(boolean unlockCoin) {
        this.unlockCoin = unlockCoin;
    }

    /**
     * Cards are bound while this screen is current only (their photos load then), so the deck
     * reloads its top card whenever it shows again over loaded members.
     */
    public boolean isFirstVisible() {
        // False until a page has loaded, and also while the loaded list is empty.
        return feedItemManager.getDao() != null && feedItemManager.getDao().getData() != null
                && !feedItemManager.getDao().getData().isEmpty();
    }

    /**
     * Null until the deck is added; pushToDeck and onActivityResult check for that before use.
     */
    private MainFeedCardFragment getCardFragment() {
        return (MainFeedCardFragment) getSupportFragmentManager().findFragmentByTag(TAG_CARD_FRAGMENT);
    }

    // ---------------------------------------------------------------------------------------------
    // Search modes
    // ---------------------------------------------------------------------------------------------

    /**
     * 1 horoscope, 2 preferences (SearchSpecActivity), 3 near me (NearMeActivity).
     */
    public void gotoSearch(int type) {
        // The box is closed first for every type, including a guest who is then sent to the login.
        showSearchBox(false);
        if (type == 1) {
            showSearchHoroDialog();
        } else if (type == 2) {
            // The spec screen and the near-me screen both need an account, so a guest goes to the
            // login instead.
            if (!UserProfileManager.getInstance().isLogin()) {
                ForceLogin();
                return;
            }
            startActivityForResult(new Intent(this, SearchSpecActivity.class), REQ_SEARCH);
            overridePendingTransition(R.anim.enter, R.anim.stay);
        } else if (type == 3) {
            if (!UserProfileManager.getInstance().isLogin()) {
                ForceLogin();
                return;
            }
            // The current mode is remembered only when it is not the location mode already, so
            // cancelLocation never falls back onto the location mode itself.
            String current = MyPreferencesManager.getInstance().getSearchMode();
            if (!current.equals(MODE_LOCATION)) {
                modeBeforeLocation = current;
            }
            // Both screens answer under REQ_SEARCH, and onActivityResult reloads the feed on
            // RESULT_OK.
            startActivityForResult(new Intent(this, NearMeActivity.class), REQ_SEARCH);
            overridePendingTransition(R.anim.enter, R.anim.stay);
        }
    }

    /**
     * Used for picks made on this screen; the mode is saved before the view and the load run,
     * because both read it from preferences.
     */
    private void changeSearchMode(String mode) {
        String current = MyPreferencesManager.getInstance().getSearchMode();
        if (mode.equals(MODE_LOCATION) && !current.equals(MODE_LOCATION)) {
            modeBeforeLocation = current;
        }
        MyPreferencesManager.getInstance().setSearchMode(mode);
        setSearchModeView();
        waittingLoad(1);
        startLoadFeed(1);
    }

    /**
     * The horoscope search picks the trait the matching is scored on: overall, work, money or
     * lifestyle.
     */
    private void showSearchHoroDialog() {
        // A second tap while the dialog is open does nothing, so dialogs never stack.
        if (searchHoroDialog != null && searchHoroDialog.isShowing()) return;

        // A fresh view binding and dialog are built on each show; the field keeps the latest one
        // for the guards and for onDestroy.
        final ItemDialogSearchHoroBinding binding = ItemDialogSearchHoroBinding.inflate(LayoutInflater.from(this));
        searchHoroDialog = new Dialog(this, R.style.MyDialog);
        searchHoroDialog.setContentView(binding.getRoot());

        // Each button saves its trait and switches to the horoscope mode, which reloads the feed
        // even when that mode was already in use.
        binding.btnGeneral.setOnClickListener(horoTraitClickListener(""));
        binding.btnWork.setOnClickListener(horoTraitClickListener("work"));
        binding.btnFinance.setOnClickListener(horoTraitClickListener("money"));
        binding.btnLifestyle.setOnClickListener(horoTraitClickListener("habit"));
        binding.btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchHoroDialog.dismiss();
            }
        });
        searchHoroDialog.show();
    }

    private View.OnClickListener horoTraitClickListener(final String trait) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is closed before the reload, so the waiting screen is not covered.
                searchHoroDialog.dismiss();
                MyPreferencesManager.getInstance().setHoroTrait(trait);
                changeSearchMode(MODE_HORO);
            }
        };
    }

    /**
     * The toolbar shows the current mode's icon, and the search box ticks it.
     */
    private void setSearchModeView() {
        // An unknown saved mode ticks nothing and falls back to the horoscope icon in the switch
        // below.
        String mode = MyPreferencesManager.getInstance().getSearchMode();
        choiceSearch1.setVisibility(mode.equals(MODE_HORO) ? View.VISIBLE : View.INVISIBLE);
        choiceSearch2.setVisibility(mode.equals(MODE_SPEC) ? View.VISIBLE : View.INVISIBLE);
        choiceSearch3.setVisibility(mode.equals(MODE_LOCATION) ? View.VISIBLE : View.INVISIBLE);
        choiceSearch4.setVisibility(mode.equals(MODE_TOP100) ? View.VISIBLE : View.INVISIBLE);
        choiceSearch5.setVisibility(mode.equals(MODE_LAST_REGISTER) ? View.VISIBLE : View.INVISIBLE);

        ImageView modeIcon;
        switch (mode) {
            case MODE_SPEC:
                modeIcon = ivSearchSpec;
                break;
            case MODE_LOCATION:
                modeIcon = ivSearchLocation;
                break;
            case MODE_TOP100:
                modeIcon = ivSearchTop100;
                break;
            case MODE_LAST_REGISTER:
                modeIcon = ivSearchLastRegister;
                break;
            default:
                modeIcon = ivSearchHoro;
                break;
        }
        // The toolbar takes the drawable from the matching icon in the search box, so both always
        // show the same picture.
        iconType.setImageDrawable(modeIcon.getDrawable());
    }

    private void showSearchBox(boolean show) {
        boxSearch.setVisibility(show ? View.VISIBLE : View.GONE);
        transparentOverlay.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    View.OnClickListener searchBoxClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Works as a toggle: a tap opens the box when it is hidden and closes it when it is
            // shown.
            showSearchBox(boxSearch.getVisibility() != View.VISIBLE);
        }
    };

    View.OnClickListener searchModeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The first three modes go through gotoSearch for their dialog, screen or login check;
            // top100 and newest members change mode here at once.
            if (v == searchHoro) {
                gotoSearch(1);
            } else if (v == searchSpec) {
                gotoSearch(2);
            } else if (v == searchLocation) {
                gotoSearch(3);
            } else if (v == searchTop100) {
                showSearchBox(false);
                changeSearchMode(MODE_TOP100);
            } else if (v == searchLastRegister) {
                showSearchBox(false);
                changeSearchMode(MODE_LAST_REGISTER);
            }
        }
    };

    /**
     * The member declined to share the location, so the feed goes back to the mode used before.
     */
    public void cancelLocation() {
        // The guard keeps a declined prompt from reloading the location mode, which would only ask
        // again; in that case the feed falls back to the horoscope mode.
        String fallback = modeBeforeLocation.equals(MODE_LOCATION) ? MODE_HORO : modeBeforeLocation;
        MyPreferencesManager.getInstance().setSearchMode(fallback);
        setSearchModeView();
        waittingLoad(1);
        startLoadFeed(1);
    }

    // ---------------------------------------------------------------------------------------------
    // Member and toolbar
    // ---------------------------------------------------------------------------------------------

    /**
     * Redraws what depends on the member: the profile icon (own photo, or the guest icon) and
     * the badges.
     */
    public void setDataUser() {
        // A guest gets the no-account icon; a logged-in member gets the own crop photo, or the
        // placeholder when there is none.
        if (UserProfileManager.getInstance().isLogin()) {
            iocnProfileHaveAccount.setVisibility(View.VISIBLE);
            iocnProfileNoAccount.setVisibility(View.GONE);
            String photo = UserProfileManager.getInstance().getPhotoMainCrop();
            if (photo != null && !photo.isEmpty()) {
                ImageUtils.loadCircleImage(this, iocnProfileHaveAccount, photo, R.drawable.placeholder_small);
            } else {
                ImageUtils.loadPlaceHolderCircleImage(this, iocnProfileHaveAccount, R.drawable.placeholder_small);
            }
        } else {
            iocnProfileHaveAccount.setVisibility(View.GONE);
            iocnProfileNoAccount.setVisibility(View.VISIBLE);
        }
        // The badges are redrawn on every call, so onResume and onNewIntent refresh them too.
        setUnreadBadges();
    }

    /**
     * Chat shows the unread messages, the profile the new followers and visitors, and the dot the
     * new matches.
     */
    public void setUnreadBadges() {
        // A guest, or a profile that is not loaded, shows all counts as 0, which hides all three
        // badges.
        User user = UserProfileManager.getInstance().isLogin() ? UserProfileManager.getInstance().getProfileDao() : null;
        int newMessage = 0, newConnect = 0, newMatch = 0;
        if (user != null) {
            newMessage = valueOf(user.getNewMessage());
            // Example: 3 new followers and 2 new visits give a profile badge of 5. Null counts add
            // as 0.
            newConnect = valueOf(user.getNewFollower()) + valueOf(user.getNewVisit());
            newMatch = valueOf(user.getNewMatch());
        }
        setBadge(badgeChat, newMessage);
        setBadge(badgeProfile, newConnect);
        badgeMatch.setVisibility(newMatch > 0 ? View.VISIBLE : View.GONE);
    }

    private int valueOf(Integer value) {
        return value != null ? value : 0;
    }

    private void setBadge(TextView badge, int count) {
        if (count > 0) {
            // Counts above 99 are capped in the text: 150 shows "99+", while 99 shows "99".
            badge.setText(count > 99 ? "99+" : String.valueOf(count));
            badge.setVisibility(View.VISIBLE);
        } else {
            badge.setVisibility(View.GONE);
        }
    }

    View.OnClickListener profileClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Guests are sent to ForceLogin, since both the profile and the chat list need an
            // account.
            if (!UserProfileManager.getInstance().isLogin()) {
                ForceLogin();
                return;
            }
            startActivity(new Intent(MainFeedActivity.this, MainMyProfileActivity.class));
            overridePendingTransition(R.anim.enter, R.anim.stay);
        }
    };

    View.OnClickListener chatClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (!UserProfileManager.getInstance().isLogin()) {
                ForceLogin();
                return;
            }
            startActivity(new Intent(MainFeedActivity.this, ChatActivity.class));
            overridePendingTransition(R.anim.enter, R.anim.stay);
        }
    };

    public void openShopVip() {
        Intent intent = new Intent(this, ShopActivity.class);
        intent.putExtra("showVip", true);
        startActivity(intent);
        overridePendingTransition(R.anim.enter, R.anim.stay);
    }

    public void openChatWithID(MemberListData member) {
        Intent intent = new Intent(this, ChatDetailActivity.class);
        intent.putExtra(KEY_MEMBER_DAO, member);
        intent.putExtra("pageTran", "feed");
        intent.putExtra("pagechatroom", "no");
        startActivity(intent);
        overridePendingTransition(R.anim.enter, R.anim.stay);
    }

    /**
     * A locked card asks for the mode's coin unlock; an open one shows the member's profile.
     */
    public void onCardClick(MemberListData member) {
        // A locked card with a paid mode starts the coin purchase and stops there. If the flag is
        // set but the current mode has no coin type, the profile opens instead.
        if (isUnlockCoin()) {
            int coinType = getUnlockCoinType(MyPreferencesManager.getInstance().getSearchMode());
            if (coinType > 0) {
                CoinUseAction(1, coinType, null, null);
                return;
            }
        }
        Intent intent = new Intent(this, MainMemberDetailActivity.class);
        intent.putExtra(KEY_MEMBER_DAO, member);
        intent.putExtra(KEY_PAGE, "feed");
        // Started for a result so that a like made on the profile can be copied back into the
        // deck.
        startActivityForResult(intent, REQ_MEMBER_DETAIL);
        overridePendingTransition(R.anim.enter, R.anim.stay);
    }

    public void showMatchDialog(final MemberListData member) {
        UserProfileManager userProfileManager = UserProfileManager.getInstance();
        // Photo A is the member's own crop and photo B is the matched member's crop; OK opens a
        // chat with that member.
        MatchDialogFragment matchDialog = new MatchDialogFragment.Builder()
                .setNameFollowerB(member.getDisplayName())
                .setUrlPhotoFollowerA(userProfileManager.getPhotoMainCrop())
                .setUrlPhotoFollowerB(userProfileManager.getMemberPhoto(member, "crop"))
                .build();
        matchDialog.setOnOkClicked(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                openChatWithID(member);
                // A Java class that implements Kotlin's Function0<Unit> has to return something;
                // null is returned here and no caller reads it.
                return null;
            }
        });
        matchDialog.show(getSupportFragmentManager(), "MEMBER_MATCHED");
        setUnreadBadges();
    }

    /**
     * The horoscope comparison opens at once when it is free, covered by VIP feature 10, or
     * already unlocked for this member; otherwise coin type 71 pays for it.
     */
    public void checkBeforeOpenCompareHoro(int memberId) {
        CoinType compareHoro = GetRegisterParamsManager.getInstance().getCoinType(COIN_HORO_COMPARE);
        // The checks run in order and stop at the first one that holds: a missing coin type, or an
        // amount of 0, counts as free before the VIP and per-member unlock checks are made.
        if (compareHoro == null || compareHoro.getCoinAmount() == 0
                || VipManager.getInstance().isVipFeature(VIP_FEATURE_HORO_COMPARE)
                || MyPreferencesManager.getInstance().isHoroUnlocked(memberId)) {
            openCompareHoro(memberId);
        } else {
            // The member id is widened to long for the coin action, which opens the comparison
            // once it is paid for.
            CoinUseAction(1, COIN_HORO_COMPARE, (long) memberId, null);
        }
    }

    public void openCompareHoro(int memberId) {
        // Only members in the loaded feed can be compared; an id that is not there shows nothing.
        MemberListData member = findMember(memberId);
        if (member != null) {
            MainMemberCompareBottomSheetDialogFragment.Companion.newInstance("horo", member)
                    .show(getSupportFragmentManager(), "MainMemberCompareDialogFragment");
        }
    }

    private MemberListData findMember(int memberId) {
        if (feedItemManager.getDao() == null || feedItemManager.getDao().getData() == null) return null;
        for (MemberListData member : feedItemManager.getDao().getData()) {
            // Members with a null id are skipped; the Integer is unboxed for the compare.
            if (member.getId() != null && member.getId() == memberId) {
                return member;
            }
        }
        return null;
    }

    /**
     * Returns the member's index in the feed list, which is also its deck position, or -1 when it
     * is not loaded.
     */
    private int findMemberPosition(int memberId) {
        if (feedItemManager.getDao() == null || feedItemManager.getDao().getData() == null) return -1;
        List<MemberListData> members = feedItemManager.getDao().getData();
        for (int i = 0; i < members.size(); i++) {
            if (members.get(i).getId() != null && members.get(i).getId() == memberId) {
                return i;
            }
        }
        return -1;
    }

    /**
     * A card's like button posts its screen position and size; the like burst plays centred on
     * it. Screen y is turned into this window's y by taking off the status bar.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onViewPositionMessageEvent(ViewPositionMessageEvent event) {
        // The visible frame's top is the status bar height, used to turn the event's screen y into
        // a y in this window.
        Rect frame = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        final int centerX = event.getX() + event.getWidth() / 2;
        // Example: a button at x 300, y 500, width 80 and height 100, under a status bar 72 tall,
        // gives a centre at 340 and 500 - 72 + 50 = 478.
        final int centerY = event.getY() - frame.top + event.getHeight() / 2;

        lottieButtonClicked.setVisibility(View.VISIBLE);
        // The view is measured only after it becomes visible, so the centring waits for the next
        // frame; before that its width and height could still be 0.
        lottieButtonClicked.post(new Runnable() {
            @Override
            public void run() {
                lottieButtonClicked.setX(centerX - lottieButtonClicked.getWidth() / 2f);
                lottieButtonClicked.setY(centerY - lottieButtonClicked.getHeight() / 2f);
                lottieButtonClicked.playAnimation();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a detail result that carries data and says OK is handled; a cancelled result leaves
        // the card as it was.
        if (requestCode == REQ_MEMBER_DETAIL && resultCode == RESULT_OK && data != null) {
            // A like made on the profile is copied into the feed's member, and the card redraws
            // when it is on top.
            if (data.getBooleanExtra(KEY_LIKE_CHANGE, false)) {
                MemberListData changed = data.getParcelableExtra(KEY_MEMBER_DAO);
                if (changed != null && changed.getId() != null) {
                    int position = findMemberPosition(changed.getId());
                    if (position >= 0) {
                        // The feed's own member object is changed in place. Following is set to 1,
                        // and matched is copied only when the result has a value for it.
                        MemberListData member = feedItemManager.getDao().getData().get(position);
                        member.setFollowing(1);
                        if (changed.getMatched() != null) {
                            member.setMatched(changed.getMatched());
                        }
                        MainFeedCardFragment fragment = getCardFragment();
                        if (fragment != null) {
                            // The deck is told both the changed id and its position, so it can
                            // redraw that card when it is on top.
                            fragment.setChangedMemberID(changed.getId());
                            fragment.setFollowMemberWithID(changed.getId(), position);
                        }
                    }
                }
            }
        } else if (requestCode == REQ_SEARCH && resultCode == RESULT_OK) {
            // A search screen saved a new mode or spec, so the toolbar icon and the feed are
            // updated to match.
            setSearchModeView();
            waittingLoad(1);
            startLoadFeed(1);
        }
    }

    /**
     * AutoLogin.forcetoMainFeed and the search screens come back here; the feed starts over in
     * the mode now saved.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return this newest intent and not the one that first started
        // the screen.
        setIntent(intent);
        setSearchModeView();
        setDataUser();
        waittingLoad(1);
        startLoadFeed(1);
    }

    @Override
    public void onBackPressed() {
        // Back closes an open search box first and only then leaves the screen.
        if (boxSearch.getVisibility() == View.VISIBLE) {
            showSearchBox(false);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registered only between onStart and onStop, so like bursts are played only while the
        // screen is visible; the two calls must stay paired.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        ActivityCurrent.setCurrentActivity(this);
        // The profile may have changed on another screen, so the icon and badges are redrawn on
        // every return.
        setDataUser();
        // Server alerts belong to an account, so guests never ask for them.
        if (UserProfileManager.getInstance().isLogin()) {
            getAlert();
        }
    }

    /**
     * Shows the first unread server alert, or with none the first unread coin alert: one box at a
     * time, as a second box would remove the first. Its OK marks it read on the server (sendAlert,
     * sendCoinAlert), and then the next one shows (onAlertRead).
     */
    private void getAlert() {
        HttpManager.getInstance().getService().getAlerts(new PostAccessToken()).enqueue(new MyCallBack<GetDataItem<JsonArray>>() {
            @Override
            public void onSuccess(GetDataItem<JsonArray> result) {
                // No server alert is waiting, so the coin alerts are checked instead; server
                // alerts always come first.
                if (result.getData() == null || result.getData().size() == 0) {
                    CoinManager.getInstance().getCoinAlert();
                    return;
                }
                JsonObject alert = result.getData().get(0).getAsJsonObject();
                // Only the first alert is shown. Its title, detail and id fields are read as
                // given, and the id goes to alertAction so that the alert can be marked read.
                alertAction(2, alert.get("title").getAsString(), alert.get("detail").getAsString(), getString(R.string.button_ok), "", "", 1, alert.get("id").getAsInt());
            }
        });
    }

    @Override
    protected void onAlertRead() {
        // Each alert that is read brings the next one, until both lists are empty.
        getAlert();
    }

    /**
     * The dialog itself records an accept; not accepted, the agreements stay pending and show again
     * on the next start.
     */
    @Override
    public void onAcceptButtonClick() {
        ((DialogFragment) getSupportFragmentManager().findFragmentByTag(TAG_AGREEMENT)).dismiss();
    }

    @Override
    public void onNotAcceptButtonClick() {
        ((DialogFragment) getSupportFragmentManager().findFragmentByTag(TAG_AGREEMENT)).dismiss();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pausing cancels a running burst, and the cancel hides it.
        lottieButtonClicked.cancelAnimation();
        // The screen stops being the current activity while it is not in the foreground; onResume
        // sets it again.
        ActivityCurrent.setCurrentActivity(null);
    }

    @Override
    protected void onDestroy() {
        // The burst listeners are removed so that the view no longer calls back into this screen
        // after it is destroyed.
        lottieButtonClicked.removeAllAnimatorListeners();
        // A dialog still showing when its activity is destroyed leaks its window, so it is
        // dismissed first.
        if (searchHoroDialog != null && searchHoroDialog.isShowing()) {
            searchHoroDialog.dismiss();
        }
        super.onDestroy();
    }
}
