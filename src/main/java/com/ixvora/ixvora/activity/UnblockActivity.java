/*
 * Shows the members this member has blocked and lets each one be unblocked. The blocked list is
 * fetched with the access token into blockedMembers, which is the one list the adapter reads, and
 * showList switches between the list and the empty box after every change. Tapping a row's button
 * stores its id in unblockingMemberId and raises the confirm alert. When the confirmed unblock is
 * reported through unblockedMember, the row with that stored id is removed and the views are
 * refreshed.
 */
package com.ixvora.ixvora.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ixvora.ixvora.R;
import com.ixvora.ixvora.dao.get_search_member.GetMemberListData;
import com.ixvora.ixvora.dao.get_search_member.MemberListData;
import com.ixvora.ixvora.databinding.FragmentUnblockBinding;
import com.ixvora.ixvora.databinding.ItemUnblockedBinding;
import com.ixvora.ixvora.manager.ActivityCurrent;
import com.ixvora.ixvora.manager.HttpManager;
import com.ixvora.ixvora.manager.MyCallBack;
import com.ixvora.ixvora.manager.jsonPost.PostAccessToken;
import com.ixvora.ixvora.manager.singleton.UserProfileManager;
import com.ixvora.ixvora.util.ImageUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The members this member blocked, from settings. Unblocking one asks first (BaseActivity alert
 * type 10, which sends the unblock) and, once the server agreed, removes the row.
 */
public class UnblockActivity extends BaseActivity {

    private Toolbar toolbar;
    private ImageButton backBtn;
    private TextView tvToolBarTitle;
    private FragmentUnblockBinding binding;

    /**
     * Reloads clear and refill this same list, so the adapter keeps its reference and only needs
     * notifyDataSetChanged.
     */
    private final List<MemberListData> blockedMembers = new ArrayList<>();
    private BlockedMemberAdapter adapter;

    /**
     * The member whose unblock was confirmed last; its row goes once the server agreed.
     */
    private int unblockingMemberId = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_unblock);
        initInstances();
        loadBlockedMembers();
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
        tvToolBarTitle.setText(R.string.text_unblock_title);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        FrameLayout contentContainer = findViewById(R.id.contentContainer);
        // Attaching to contentContainer puts the list, the empty box and the pull-to-refresh
        // layout inside the screen; onCreate calls initInstances before loadBlockedMembers because
        // the load uses binding.refreshBtn.
        binding = FragmentUnblockBinding.inflate(LayoutInflater.from(this), contentContainer, true);
        adapter = new BlockedMemberAdapter();
        binding.listView.setAdapter(adapter);
        binding.refreshBtn.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadBlockedMembers();
            }
        });
    }

    private void loadBlockedMembers() {
        // The spinner is turned on by code as well, so the first load shows it too, not only a
        // pull.
        binding.refreshBtn.setRefreshing(true);
        HttpManager.getInstance().getService().getBlockedMembers(new PostAccessToken()).enqueue(new MyCallBack<GetMemberListData>() {
            @Override
            public void onSuccess(GetMemberListData result) {
                binding.refreshBtn.setRefreshing(false);
                // Clearing first makes a reload replace the rows instead of appending them; null
                // data leaves the list empty, so the empty box shows.
                blockedMembers.clear();
                if (result.getData() != null) {
                    blockedMembers.addAll(result.getData());
                }
                showList();
            }

            @Override
            public void onUpdateLogin() {
                // When the callback reports the login was renewed, the same request is simply sent
                // again.
                loadBlockedMembers();
            }

            @Override
            public void onResponseUnSuccess(String message) {
                // A refused or failed load keeps whatever rows were already shown; only the
                // spinner stops.
                binding.refreshBtn.setRefreshing(false);
                showList();
            }

            @Override
            public void onFailed(String message) {
                binding.refreshBtn.setRefreshing(false);
                showList();
            }
        });
    }

    private void showList() {
        adapter.notifyDataSetChanged();
        // For example, with 0 members the empty box is visible and the list is gone; with 3
        // members it is the other way round.
        binding.boxEmpty.setVisibility(blockedMembers.isEmpty() ? View.VISIBLE : View.GONE);
        binding.listView.setVisibility(blockedMembers.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /**
     * The unblock the member confirmed went through.
     */
    public void unblockedMember() {
        // Only the first row whose id matches is removed; if no row matches, because a reload
        // dropped it already, nothing is removed but the id is still reset.
        for (int i = 0; i < blockedMembers.size(); i++) {
            Integer id = blockedMembers.get(i).getId();
            // The null check comes first because the comparison unboxes the Integer id to int.
            if (id != null && id == unblockingMemberId) {
                blockedMembers.remove(i);
                break;
            }
        }
        unblockingMemberId = 0;
        showList();
    }

    private void confirmUnblock(MemberListData member) {
        // The id is stored before the alert so unblockedMember can find the row later; a second
        // confirm overwrites it, so only the last one is tracked.
        unblockingMemberId = member.getId();
        alertAction(10, getString(R.string.alert_unblock_title), getString(R.string.alert_unblock_msg), "",
                getString(R.string.button_cancel), getString(R.string.button_unblock), 1, member.getId());
    }

    private class BlockedMemberAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return blockedMembers.size();
        }

        @Override
        public MemberListData getItem(int position) {
            return blockedMembers.get(position);
        }

        @Override
        public long getItemId(int position) {
            // A row with no id falls back to its position, e.g. position 2 gives id 2.
            Integer id = blockedMembers.get(position).getId();
            return id != null ? id : position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ItemUnblockedBinding item;
            // The view's tag holds its binding, so a recycled row is reused without inflating; a
            // new row is inflated and tagged.
            if (convertView != null && convertView.getTag() instanceof ItemUnblockedBinding) {
                item = (ItemUnblockedBinding) convertView.getTag();
            } else {
                item = ItemUnblockedBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                item.getRoot().setTag(item);
            }
            final MemberListData member = getItem(position);

            item.displaynameText.setText(member.getDisplayName());
            // Age 25 shows as 25 followed by the years-old text; a null age or country is set to
            // blank so a recycled row does not keep the last member's text.
            item.ageText.setText(member.getAge() != null ? member.getAge() + " " + getString(R.string.text_years_old) : "");
            item.countryText.setText(member.getCountry() != null ? member.getCountry() : "");
            String photo = UserProfileManager.getInstance().getMemberPhoto(member, "crop");
            // An empty photo string loads the placeholder instead of a URL.
            if (photo.isEmpty()) {
                ImageUtils.loadPlaceHolderCircleImage(UnblockActivity.this, item.photoProfile, R.drawable.placeholder_small);
            } else {
                ImageUtils.loadCircleImage(UnblockActivity.this, item.photoProfile, photo, R.drawable.placeholder_small);
            }
            // The listener is set again on every bind so a recycled row confirms the member it now
            // shows.
            item.btnUnblocked.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    confirmUnblock(member);
                }
            });
            return item.getRoot();
        }
    }

    @Override
    public void onBackPressed() {
        // The close animation is set right after finish so it applies to this exit.
        finish();
        overridePendingTransition(R.anim.stay, R.anim.right_to_left);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This activity is registered as current only while it is in front and cleared again on
        // pause.
        ActivityCurrent.setCurrentActivity(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        ActivityCurrent.setCurrentActivity(null);
    }
}
