/*
 * Shows one of three member lists, chosen by the page type extra and backed by a local database
 * table rather than by the raw server response. Each load, newest or older, sends a request
 * through HttpManager, writes the returned page into the database, stores one cached date range in
 * the preferences, and rebuilds memberList from the database. The adapter therefore always shows
 * what is stored. isLoading keeps scrolling and pull-to-refresh from overlapping requests, and
 * isAllLoaded stops paging once an empty page arrives. A tap either spends coins to unlock a
 * blurred row or opens the member detail screen.
 */
package com.ixvora.ixvora.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ixvora.ixvora.R;
import com.ixvora.ixvora.dao.get_search_member.GetMemberListData;
import com.ixvora.ixvora.dao.get_search_member.MemberListData;
import com.ixvora.ixvora.dao.range.ConnectedMembersRange;
import com.ixvora.ixvora.databinding.FragmentGetConnectMemberBinding;
import com.ixvora.ixvora.manager.ActivityCurrent;
import com.ixvora.ixvora.manager.GetDateAgo;
import com.ixvora.ixvora.manager.HttpManager;
import com.ixvora.ixvora.manager.MyCallBack;
import com.ixvora.ixvora.manager.MyPreferencesManager;
import com.ixvora.ixvora.manager.singleton.DatabaseManager;
import com.ixvora.ixvora.manager.singleton.UserProfileManager;
import com.ixvora.ixvora.util.ToolUtils;
import com.ixvora.ixvora.view.GetConnectMemberView;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

/**
 * The followers, visitors or following list ("page_type"). Pages from the server are cached in
 * the database (one table per list, with the cached time range in the preferences), and the list
 * shows what the database holds. Followers and visitors the member has not unlocked show blurred;
 * a tap unlocks one with coin type 36 (follower) or 11 (visitor).
 */
public class GetConnectMemberActivity extends BaseActivity {

    private static final String KEY_PAGE_TYPE = "page_type";
    private static final String KEY_TITLE = "title";
    private static final String KEY_MEMBER_ID = "member_id";

    /**
     * Any page type other than visitor or following takes the follower branch in the title, the
     * request and the coin type alike.
     */
    private static final String TYPE_FOLLOWER = "follower";
    private static final String TYPE_FOLLOWING = "following";
    private static final String TYPE_VISITOR = "visitor";

    /**
     * These are the coin use types sent with an unlock. Following rows are never locked, so only
     * these two are needed.
     */
    private static final int COIN_UNLOCK_VISITOR = 11;
    private static final int COIN_UNLOCK_FOLLOWER = 36;

    private Toolbar toolbar;
    private ImageButton backBtn;
    private TextView tvToolBarTitle;
    private FragmentGetConnectMemberBinding binding;

    private String pageType = TYPE_FOLLOWER;
    private String title;

    /**
     * The member a push was about; its row is highlighted once it shows.
     */
    private int highlightMemberId = 0;

    /**
     * Holds the database rows for this list in the order the database returns them. The adapter,
     * the click listener and the scroll listener all index into it, and reloadFromDatabase is the
     * only place that refills it.
     */
    private final List<MemberListData> memberList = new ArrayList<>();
    private ConnectMemberAdapter adapter;
    private boolean isLoading = false;
    /**
     * isAllLoaded is set by an empty page and blocks only older-page loads; a reload ignores it.
     */
    private boolean isAllLoaded = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_connect_member);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            if (extras.containsKey(KEY_PAGE_TYPE)) {
                pageType = extras.getString(KEY_PAGE_TYPE);
            }
            if (extras.containsKey(KEY_TITLE)) {
                title = extras.getString(KEY_TITLE);
            }
            if (extras.containsKey(KEY_MEMBER_ID)) {
                highlightMemberId = extras.getInt(KEY_MEMBER_ID);
            }
        }

        // initInstances must run before the loads, because both use adapter and binding, and it
        // reads the title and page type set just above.
        initInstances();

        // What is cached shows at once; the newest page then comes from the server.
        reloadFromDatabase();
        loadMembers(true);
    }

    @Override
    protected void initInstances() {
        super.initInstances();
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle("");
        toolbar.setContentInsetsAbsolute(0, 0);
        backBtn = findViewById(R.id.backBtn);
        tvToolBarTitle = findViewById(R.id.tvToolBarTitle);
        // A title extra wins; otherwise the page type picks the string.
        tvToolBarTitle.setText(title != null ? title : getString(getDefaultTitle()));

        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        FrameLayout contentContainer = findViewById(R.id.contentContainer);
        // The list layout is inflated into the container and attached at once, so binding holds
        // these views for the whole life of the screen.
        binding = FragmentGetConnectMemberBinding.inflate(LayoutInflater.from(this), contentContainer, true);

        adapter = new ConnectMemberAdapter();
        binding.listView.setAdapter(adapter);
        binding.listView.setOnItemClickListener(itemClickListener);
        binding.listView.setOnScrollListener(scrollListener);
        // Pull-to-refresh asks for the newest page again. Every callback that ends the request
        // stops the spinner; the login renewal retries instead.
        binding.refreshBtn.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadMembers(true);
            }
        });
    }

    private int getDefaultTitle() {
        switch (pageType) {
            case TYPE_VISITOR:
                return R.string.text_visitor_title;
            case TYPE_FOLLOWING:
                return R.string.text_following_title;
            default:
                return R.string.text_follower_title;
        }
    }

    /**
     * reload asks for the newest entries; otherwise the entries older than the oldest one cached.
     */
    private void loadMembers(final boolean reload) {
        // The scroll listener can fire many times while one older page is in flight. Each call
        // after the first returns here until a callback clears isLoading.
        if (isLoading) return;
        if (!reload && isAllLoaded) return;
        isLoading = true;

        Map<String, Object> body = new HashMap<>();
        // An older page is keyed by the action time of the last row shown, which is taken as the
        // oldest. A reload, or an empty list, sends an empty body, which asks for the newest
        // entries.
        if (!reload && !memberList.isEmpty()) {
            body.put("max_date", memberList.get(memberList.size() - 1).getAction_time());
        }

        Call<GetMemberListData> call;
        switch (pageType) {
            case TYPE_VISITOR:
                call = HttpManager.getInstance().getService().getVisitors(body);
                break;
            case TYPE_FOLLOWING:
                call = HttpManager.getInstance().getService().getFollowing(body);
                break;
            default:
                call = HttpManager.getInstance().getService().getFollowers(body);
                break;
        }

        call.enqueue(new MyCallBack<GetMemberListData>() {
            @Override
            public void onSuccess(GetMemberListData result) {
                isLoading = false;
                binding.refreshBtn.setRefreshing(false);
                // A null data list is handled as an empty page.
                List<MemberListData> members = result.getData() != null ? result.getData() : new ArrayList<MemberListData>();
                // An empty page means there is nothing older (or nothing at all) to load.
                if (members.isEmpty()) {
                    isAllLoaded = true;
                }
                // The page is written to the database first and then read back, so the rows shown
                // merge the new page with everything cached before.
                saveMembers(members, reload);
                reloadFromDatabase();
            }

            @Override
            public void onUpdateLogin() {
                isLoading = false;
                loadMembers(reload);
            }

            @Override
            public void onResponseUnSuccess(String message) {
                isLoading = false;
                binding.refreshBtn.setRefreshing(false);
                // On an error the cached rows stay; showBlankScreen switches to the blank view
                // only when nothing is cached.
                showBlankScreen();
            }

            @Override
            public void onFailed(String message) {
                isLoading = false;
                binding.refreshBtn.setRefreshing(false);
                showBlankScreen();
            }
        });
    }

    /**
     * The page goes into the list's table, and the cached time range grows to cover it. A newest
     * page that does not reach the cached range starts a new range, since what lies between was
     * never loaded.
     */
    private void saveMembers(List<MemberListData> members, boolean reload) {
        if (members.isEmpty()) return;

        // A row whose action time does not parse is still stored but left out of the range. If no
        // row parses, the stored range is left as it was.
        Date pageMax = null, pageMin = null;
        for (MemberListData member : members) {
            DatabaseManager.getInstance().insertOrUpdateIntoVisitedFollowingFollowedEntries(pageType, member);
            Date actionDate = ToolUtils.convertStringToDate(member.getAction_time());
            if (actionDate == null) continue;
            if (pageMax == null || actionDate.after(pageMax)) pageMax = actionDate;
            if (pageMin == null || actionDate.before(pageMin)) pageMin = actionDate;
        }
        if (pageMax == null) return;

        List<ConnectedMembersRange> ranges = MyPreferencesManager.getInstance().getConnectedMemberRanges(pageType);
        // Only the last stored range is read, and the result is written back as a one-element
        // list. After any save, the preferences therefore hold exactly one range.
        ConnectedMembersRange cached = (ranges != null && !ranges.isEmpty()) ? ranges.get(ranges.size() - 1) : null;
        ConnectedMembersRange range;
        if (cached == null) {
            range = new ConnectedMembersRange(pageMax, pageMin);
        } else if (reload) {
            // Take a cached range of 100 to 200 and a reload page of 150 to 250: 150 is not after
            // 200, so the two overlap and the range grows to 100 to 250. A page of 220 to 250
            // would leave a gap and replace the range instead.
            if (!pageMin.after(cached.getMaxDate())) {
                range = new ConnectedMembersRange(pageMax.after(cached.getMaxDate()) ? pageMax : cached.getMaxDate(),
                        pageMin.before(cached.getMinDate()) ? pageMin : cached.getMinDate());
            } else {
                range = new ConnectedMembersRange(pageMax, pageMin);
            }
        } else {
            // An older page keeps the cached newest time and only stretches the oldest one down;
            // for example, cached 100 to 200 with a page of 40 to 90 gives 40 to 200.
            range = new ConnectedMembersRange(cached.getMaxDate(), pageMin.before(cached.getMinDate()) ? pageMin : cached.getMinDate());
        }
        List<ConnectedMembersRange> newRanges = new ArrayList<>();
        newRanges.add(range);
        MyPreferencesManager.getInstance().setConnectedMembersRanges(pageType, newRanges);
    }

    private void reloadFromDatabase() {
        memberList.clear();
        memberList.addAll(DatabaseManager.getInstance().getVisitedFollowingFollowedMembers(pageType));
        // The adapter is told after the refill and before the blank check, so the list and the
        // blank view go by the same count.
        adapter.notifyDataSetChanged();
        showBlankScreen();
    }

    private void showBlankScreen() {
        binding.blankScreen.setVisibility(memberList.isEmpty() ? View.VISIBLE : View.GONE);
        binding.listView.setVisibility(memberList.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /**
     * After a coin unlock of type 11 or 36 the database row is already unlocked; the list is read
     * again so the member shows unblurred.
     */
    public void updateDaoAfterUnlocked() {
        reloadFromDatabase();
    }

    private boolean isLocked(MemberListData member) {
        // A row is locked only when unlocked is exactly 0, so a missing value shows the member
        // unblurred.
        return !pageType.equals(TYPE_FOLLOWING) && member.getUnlocked() != null && member.getUnlocked() == 0;
    }

    AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            MemberListData member = memberList.get(position);
            if (isLocked(member)) {
                // A visitor row uses the visitor coin type; any other lockable row uses the
                // follower type.
                int coinType = pageType.equals(TYPE_VISITOR) ? COIN_UNLOCK_VISITOR : COIN_UNLOCK_FOLLOWER;
                CoinUseAction(1, coinType, (long) member.getId(), null);
            } else {
                Intent intent = new Intent(GetConnectMemberActivity.this, MainMemberDetailActivity.class);
                // The detail screen gets the whole row along with the list type.
                intent.putExtra("dao", member);
                intent.putExtra("page", pageType);
                startActivity(intent);
                overridePendingTransition(R.anim.enter, R.anim.stay);
            }
        }
    };

    /**
     * The next older page is asked for when the last rows come into view.
     */
    AbsListView.OnScrollListener scrollListener = new AbsListView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            // Both scroll callbacks can ask for the same older page; the isLoading guard in
            // loadMembers keeps that to one request.
            if (scrollState == SCROLL_STATE_IDLE && view.getLastVisiblePosition() >= memberList.size() - 1 && !memberList.isEmpty()) {
                loadMembers(false);
            }
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            // When the last row is visible, for example 5 first plus 6 visible against 11 total,
            // the next older page is requested.
            if (totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount) {
                loadMembers(false);
            }
        }
    };

    private class ConnectMemberAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return memberList.size();
        }

        @Override
        public MemberListData getItem(int position) {
            return memberList.get(position);
        }

        @Override
        public long getItemId(int position) {
            Integer id = memberList.get(position).getId();
            // A row without an id falls back to its position.
            return id != null ? id : position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row is reused only if it is the custom row view; any other view is
            // replaced.
            GetConnectMemberView itemView = convertView instanceof GetConnectMemberView
                    ? (GetConnectMemberView) convertView
                    : new GetConnectMemberView(parent.getContext());
            MemberListData member = getItem(position);

            itemView.setDisplayNameText(member.getDisplayName());
            // A missing age or country shows as empty text instead of null.
            itemView.setAgeText(member.getAge() != null ? member.getAge() + " " + getString(R.string.text_years_old) : "");
            itemView.setCountryText(member.getCountry() != null ? member.getCountry() : "");
            String ago = member.getAction_time() != null ? GetDateAgo.getInstance().getTimeAgoMatched(member.getAction_time()) : "";
            // An empty ago string, as for a missing action time, shows the text_time_now string.
            itemView.setTimeText(ago.isEmpty() ? getString(R.string.text_time_now) : ago);
            int horoOverall = 0;
            if (member.getHoro() != null && member.getHoro().getOverall() != null) {
                // The overall score is scaled by 100 and rounded, so 0.876 becomes 88.
                horoOverall = (int) Math.round(member.getHoro().getOverall() * 100);
            }
            itemView.setHoroOverallText(horoOverall);
            int matched = member.getMatched() != null && member.getMatched() == 1 ? 1 : 0;
            // The second argument is 0 for a locked row and 1 otherwise, and the matched flag is 1
            // only when matched is exactly 1.
            itemView.setProfilePhoto(UserProfileManager.getInstance().getMemberPhoto(member, "crop"), isLocked(member) ? 0 : 1, matched);

            if (member.getId() != null && member.getId() == highlightMemberId) {
                // The member the push named is shown once with the highlight animation.
                highlightMemberId = 0;
                itemView.showAnimItem();
            }
            return itemView;
        }
    }

    @Override
    public void onBackPressed() {
        // A push may have opened this list with nothing of the app below it.
        if (isTaskRoot()) {
            // Opening the feed before finishing keeps the user inside the app instead of on the
            // launcher.
            startActivity(new Intent(this, MainFeedActivity.class));
        }
        finish();
        overridePendingTransition(R.anim.stay, R.anim.right_to_left);
    }

    @Override
    protected void onResume() {
        super.onResume();
        ActivityCurrent.setCurrentActivity(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        ActivityCurrent.setCurrentActivity(null);
    }
}
