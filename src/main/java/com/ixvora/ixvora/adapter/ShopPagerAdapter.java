package com.ixvora.ixvora.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.ixvora.ixvora.fragment.RedeemVoucherFragment;
import com.ixvora.ixvora.fragment.ShopFragment;

import java.util.ArrayList;

/**
 * The shop's pages, one per payment channel tab of the coin or VIP shop ("playstore", "free",
 * "truemoney", …); the "redeem" tab is the voucher page. The tab views themselves are set by the
 * activity.
 */
public class ShopPagerAdapter extends FragmentPagerAdapter {

    private final String type;
    private final ArrayList<String> tabTypes;

    public ShopPagerAdapter(@NonNull FragmentManager fm, String type, ArrayList<String> tabTypes) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.type = type;
        this.tabTypes = tabTypes;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        String tabType = tabTypes.get(position);
        if (tabType.equals("redeem")) {
            return RedeemVoucherFragment.newInstance();
        }
        return ShopFragment.newInstance(type, tabType);
    }

    @Override
    public int getCount() {
        return tabTypes == null ? 0 : tabTypes.size();
    }

    /**
     * The activity swaps in a new adapter when the shop switches between coins and VIP; ids built
     * from the shop type and the tab keep the fragment manager from handing back a page of the
     * other shop at the same position.
     */
    @Override
    public long getItemId(int position) {
        return ((long) type.hashCode() << 32) | (tabTypes.get(position).hashCode() & 0xffffffffL);
    }
}
