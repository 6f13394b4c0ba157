package com.ixvora.ixvora.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.ixvora.ixvora.fragment.StickerItemFragment;
import com.ixvora.ixvora.manager.singleton.StickerManager;

/**
 * The chat's sticker panel: one page per loaded sticker set, in the order of the sets, so page i
 * matches tab i. Pages are rebuilt on notifyDataSetChanged (after a sticker purchase) so their lock
 * marks are redrawn.
 */
public class StickerItemPagerAdapter extends FragmentStatePagerAdapter {

    public StickerItemPagerAdapter(@NonNull FragmentManager fm) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return StickerItemFragment.newInstance(position);
    }

    @Override
    public int getCount() {
        if (StickerManager.getInstance().getStickerData() == null
                || StickerManager.getInstance().getStickerData().getData() == null) {
            return 0;
        }
        return StickerManager.getInstance().getStickerData().getData().size();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }
}
