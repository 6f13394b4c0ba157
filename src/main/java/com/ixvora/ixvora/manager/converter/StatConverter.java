/*
 * Builds the StatItem tiles of the statistics grid in two ways. createBoxStatItem makes a fixed
 * locked set from string resources, and createStatItem maps the server's StatListItem entries one
 * to one. Both fill the tile fields the same way and pick the drawable through getImageRes. Only
 * server tiles take their colour from getColorRes; locked tiles are always grey.
 */
package com.ixvora.ixvora.manager.converter;

import android.content.Context;

import com.ixvora.ixvora.R;
import com.ixvora.ixvora.dao.stat.StatItem;
import com.ixvora.ixvora.dao.stat.StatListItem;
import com.ixvora.ixvora.manager.singleton.Contextor;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns a member's statistics into the tiles of the statistics grid. Each kind of statistic the
 * server computes has its own icon and colour.
 */
public class StatConverter {

    /**
     * The kinds of statistics, in the order the locked grid shows them.
     */
    private static final String[] STAT_TYPES = {"follower", "visitor", "match", "reply", "active"};

    /**
     * One locked tile per kind, for members without VIP: grey, without data, inviting to the shop.
     */
    public static List<StatItem> createBoxStatItem() {
        // The context comes from the Contextor singleton, which must already hold one. The same
        // VIP feature title and detail strings go on every locked tile, with the title used as
        // both title and popup title.
        Context context = Contextor.getInstance().getContext();
        String title = context.getString(R.string.shop_vip_feature_title_statistic);
        String description = context.getString(R.string.shop_vip_feature_detail_statistic);
        List<StatItem> items = new ArrayList<>();
        // Walks STAT_TYPES, so the result has five tiles in that order, and only their icons tell
        // them apart.
        for (String type : STAT_TYPES) {
            StatItem item = new StatItem();
            item.setHaveData(false);
            item.setImgRes(getImageRes(type));
            item.setColorRes(R.color.colorGrey);
            item.setTitle(title);
            item.setPopupTitle(title);
            item.setDescription(description);
            items.add(item);
        }
        return items;
    }

    /**
     * Maps the server's stats in list order, one tile per entry. A null StatListItem or a null
     * data list yields an empty list rather than null.
     */
    public static List<StatItem> createStatItem(StatListItem statListItem) {
        List<StatItem> items = new ArrayList<>();
        if (statListItem == null || statListItem.getData() == null) {
            return items;
        }
        for (StatListItem.Stat stat : statListItem.getData()) {
            StatItem item = new StatItem();
            // A tile has data only when its description is non-null and non-empty. An entry whose
            // description is "" gets haveData false, while its icon and colour still follow its
            // type.
            item.setHaveData(stat.getDescription() != null && !stat.getDescription().isEmpty());
            item.setImgRes(getImageRes(stat.getType()));
            item.setColorRes(getColorRes(stat.getType()));
            item.setTitle(stat.getTitle());
            item.setPopupTitle(stat.getTitle());
            item.setDescription(stat.getDescription());
            items.add(item);
        }
        return items;
    }

    /**
     * Maps a stat type to its drawable. A null type gets the same icon as "visitor", and any
     * unrecognised type falls to the overview icon instead of failing.
     */
    private static int getImageRes(String type) {
        if (type == null) {
            return R.drawable.vip_feature_statistic;
        }
        switch (type) {
            case "follower":
                return R.drawable.vip_feature_more_chance;
            case "visitor":
                return R.drawable.vip_feature_statistic;
            case "match":
                return R.drawable.icon_match;
            case "reply":
                return R.drawable.vip_feature_read_message;
            case "active":
                return R.drawable.vip_feature_free_receive_chat;
            default:
                return R.drawable.vip_feature_overview;
        }
    }

    /**
     * Colour per type for server tiles. Null, "visitor" and any unrecognised type all get
     * textPink; follower, match, reply and active each get their own colour resource.
     */
    private static int getColorRes(String type) {
        if (type == null) {
            return R.color.textPink;
        }
        switch (type) {
            case "follower":
                return R.color.btnPink2;
            case "visitor":
                return R.color.textPink;
            case "match":
                return R.color.colorAccent;
            case "reply":
                return R.color.circleProgress_60;
            case "active":
                return R.color.circleProgress_100;
            default:
                return R.color.textPink;
        }
    }
}
