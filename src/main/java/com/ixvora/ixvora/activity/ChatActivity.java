package com.ixvora.ixvora.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.ixvora.ixvora.R;
import com.ixvora.ixvora.fragment.ChatFragment;
import com.ixvora.ixvora.manager.ActivityCurrent;

/**
 * The chat list: active rooms and the new-match strip, shown by ChatFragment. Opened from the
 * feed, or from a push ("pageTran" noti / noti_match) when nothing of the app was open, in which
 * case back goes on to the feed.
 */
public class ChatActivity extends BaseActivity {

    private static final String KEY_TRAN = "pageTran";
    private static final String TAG_CHAT_FRAGMENT = "ChatFragment";

    private Toolbar toolbar;
    private ImageButton backBtn;
    private TextView tvToolBarTitle;
    private String pageTran;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);

        Bundle extras = getIntent().getExtras();
        if (extras != null && extras.containsKey(KEY_TRAN)) {
            pageTran = extras.getString(KEY_TRAN);
        }

        initInstances();

        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.contentContainer, ChatFragment.newInstance(), TAG_CHAT_FRAGMENT)
                    .commit();
        }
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
        tvToolBarTitle.setText(R.string.text_chat_title);

        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backFunction();
            }
        });
    }

    /**
     * An ixvora ad with action show_purchase_vip opens the shop on its VIP page.
     */
    public void openShopVip() {
        Intent intent = new Intent(this, ShopActivity.class);
        intent.putExtra("showVip", true);
        startActivity(intent);
        overridePendingTransition(R.anim.enter, R.anim.stay);
    }

    /**
     * A chat push while this list is in front reloads both room lists.
     */
    public void reloadChat() {
        if (ChatFragment.sharedInstance != null && ChatFragment.sharedInstance.isAdded()) {
            ChatFragment.sharedInstance.reloadChatLists();
        }
    }

    /**
     * Opened from a push (or after a chat opened from a push) the list may be the only screen of
     * the task; then back opens the feed instead of leaving the app.
     */
    private void backFunction() {
        boolean fromNotification = "noti".equals(pageTran) || "noti_match".equals(pageTran);
        if (fromNotification && isTaskRoot()) {
            startActivity(new Intent(this, MainFeedActivity.class));
        }
        finish();
        overridePendingTransition(R.anim.stay, R.anim.right_to_left);
    }

    @Override
    public void onBackPressed() {
        backFunction();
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
