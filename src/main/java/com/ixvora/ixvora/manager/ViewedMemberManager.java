package com.ixvora.ixvora.manager;

import com.ixvora.ixvora.dao.GetData;
import com.ixvora.ixvora.manager.singleton.UserProfileManager;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Tells the server which members the logged-in member has seen (source "C" = a card of the feed),
 * each member once per run of the app, so the server can leave them out of later searches.
 */
public class ViewedMemberManager {

    private static ViewedMemberManager instance;

    private final Set<Integer> viewedMemberIds = new HashSet<>();

    public static ViewedMemberManager getInstance() {
        if (instance == null)
            instance = new ViewedMemberManager();
        return instance;
    }

    private ViewedMemberManager() {

    }

    public void addViewedMember(final int memberId, final String source) {
        if (!UserProfileManager.getInstance().isLogin() || viewedMemberIds.contains(memberId)) {
            return;
        }
        viewedMemberIds.add(memberId);

        Map<String, Object> body = new HashMap<>();
        body.put("access_token", UserProfileManager.getInstance().getUserAccessToken());
        body.put("member_id", memberId);
        body.put("source", source);
        HttpManager.getInstance().getService().addViewedMember(body).enqueue(new MyCallBack<GetData>() {
            @Override
            public void onUpdateLogin() {
                viewedMemberIds.remove(memberId);
                addViewedMember(memberId, source);
            }

            @Override
            public void onFailed(String message) {
                // Not recorded, so a later sight of the card tries again.
                viewedMemberIds.remove(memberId);
            }
        });
    }
}
