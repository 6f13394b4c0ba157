/*
 * Maps each item of the list to one of six view types by its class, creates a holder wrapping the
 * matching binding, and binds it by casting the item back to that class. The list, the tap
 * listener and the owning fragment are all set from outside; setShopItemList does not notify, so
 * the caller must refresh the adapter afterwards. Click handlers check canClick at tap time, not
 * at bind time. Coin rows format their amount through a string resource, VIP rows get their
 * duration text from VipManager and split it with setDuration, and both paid row kinds share
 * bindSave for discount display.
 */
package com.ixvora.ixvora.adapter;

import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.ixvora.ixvora.R;
import com.ixvora.ixvora.dao.get_register_params.CoinType;
import com.ixvora.ixvora.dao.get_register_params.VipType;
import com.ixvora.ixvora.dao.shop.BaseShopItem;
import com.ixvora.ixvora.dao.shop.ShopCoinFreeItem;
import com.ixvora.ixvora.dao.shop.ShopCoinPayItem;
import com.ixvora.ixvora.dao.shop.ShopPremiumSmsTitleItem;
import com.ixvora.ixvora.dao.shop.ShopVipFreeItem;
import com.ixvora.ixvora.dao.shop.ShopVipPagerItem;
import com.ixvora.ixvora.dao.shop.ShopVipPayItem;
import com.ixvora.ixvora.dao.shop.VipFeatureItem;
import com.ixvora.ixvora.databinding.ItemShopCoinFreeBinding;
import com.ixvora.ixvora.databinding.ItemShopCoinPayBinding;
import com.ixvora.ixvora.databinding.ItemShopPremiumSmsTitleBinding;
import com.ixvora.ixvora.databinding.ItemShopVipFreeBinding;
import com.ixvora.ixvora.databinding.ItemShopVipPagerBinding;
import com.ixvora.ixvora.databinding.ItemShopVipPayBinding;
import com.ixvora.ixvora.databinding.ItemVipFeatureBinding;
import com.ixvora.ixvora.fragment.ShopFragment;
import com.ixvora.ixvora.manager.singleton.VipManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of one shop page: free coin tasks, coin packs, the premium-SMS header, the VIP benefit
 * pager, free VIP packages and VIP packs. Taps go to the page's fragment through
 * onShopItemClickListener, only while that fragment is attached.
 */
public class ShopRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Only distinctness matters for these values; getItemViewType and onCreateViewHolder must map
     * the same item class to the same constant.
     */
    private static final int TYPE_COIN_FREE = 1;
    private static final int TYPE_COIN_PAY = 2;
    private static final int TYPE_PREMIUM_SMS_TITLE = 3;
    private static final int TYPE_VIP_PAGER = 4;
    private static final int TYPE_VIP_FREE = 5;
    private static final int TYPE_VIP_PAY = 6;

    /**
     * Free-coin task 2 is completing the profile, the one task done on another screen.
     */
    private static final int COIN_FREE_UPDATE_PROFILE = 2;

    /**
     * Starts empty so getItemCount is 0 before any list is set; setShopItemList keeps the field
     * non-null.
     */
    private List<BaseShopItem> shopItemList = new ArrayList<>();
    private onShopItemClickListener listener;
    /**
     * Held only so canClick can check that the page is still attached before forwarding a tap.
     */
    private ShopFragment fragment;

    public interface onShopItemClickListener {
        void onCoinFreeClickListener(int id);

        void onCoinPayClickListener(CoinType dao);

        void onVipPayClickListener(VipType dao);

        void onVipFreeClickListener(int id);
    }

    public void setListener(onShopItemClickListener listener) {
        this.listener = listener;
    }

    public void setFragment(ShopFragment fragment) {
        this.fragment = fragment;
    }

    public void setShopItemList(List<BaseShopItem> shopItemList) {
        // The given list is stored, not copied, so later changes by the caller appear on the next
        // notify; null becomes an empty list.
        this.shopItemList = shopItemList == null ? new ArrayList<BaseShopItem>() : shopItemList;
    }

    private boolean canClick() {
        // A tap before setListener or setFragment, or after the fragment has been detached, is
        // silently dropped.
        return listener != null && fragment != null && fragment.isAdded();
    }

    @Override
    public int getItemViewType(int position) {
        // An item of any class not listed below throws, so every BaseShopItem subclass put in the
        // list needs a case here and in onCreateViewHolder.
        BaseShopItem item = shopItemList.get(position);
        if (item instanceof ShopCoinFreeItem) return TYPE_COIN_FREE;
        if (item instanceof ShopCoinPayItem) return TYPE_COIN_PAY;
        if (item instanceof ShopPremiumSmsTitleItem) return TYPE_PREMIUM_SMS_TITLE;
        if (item instanceof ShopVipPagerItem) return TYPE_VIP_PAGER;
        if (item instanceof ShopVipFreeItem) return TYPE_VIP_FREE;
        if (item instanceof ShopVipPayItem) return TYPE_VIP_PAY;
        throw new IllegalArgumentException("Unknown shop item " + item);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case TYPE_COIN_FREE:
                return new CoinFreeHolder(ItemShopCoinFreeBinding.inflate(inflater, parent, false));
            case TYPE_COIN_PAY:
                return new CoinPayHolder(ItemShopCoinPayBinding.inflate(inflater, parent, false));
            case TYPE_PREMIUM_SMS_TITLE:
                return new PremiumSmsTitleHolder(ItemShopPremiumSmsTitleBinding.inflate(inflater, parent, false));
            case TYPE_VIP_PAGER:
                return new VipPagerHolder(ItemShopVipPagerBinding.inflate(inflater, parent, false));
            case TYPE_VIP_FREE:
                return new VipFreeHolder(ItemShopVipFreeBinding.inflate(inflater, parent, false));
            case TYPE_VIP_PAY:
                return new VipPayHolder(ItemShopVipPayBinding.inflate(inflater, parent, false));
            default:
                // Reached only if getItemViewType returns a value with no case here.
                throw new IllegalArgumentException("View Type " + viewType + " doesn't match with any shop item type");
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        BaseShopItem item = shopItemList.get(position);
        // The holder class follows from the view type, which came from this item's class, so each
        // cast below matches; a CoinPayHolder, for example, only exists for a ShopCoinPayItem.
        if (holder instanceof CoinFreeHolder) {
            bindCoinFree(((CoinFreeHolder) holder).binding, ((ShopCoinFreeItem) item).getCoinType());
        } else if (holder instanceof CoinPayHolder) {
            bindCoinPay(((CoinPayHolder) holder).binding, (ShopCoinPayItem) item);
        } else if (holder instanceof PremiumSmsTitleHolder) {
            ((PremiumSmsTitleHolder) holder).binding.tvTitle.setText(((ShopPremiumSmsTitleItem) item).getTitle());
        } else if (holder instanceof VipPagerHolder) {
            bindVipPager(((VipPagerHolder) holder).binding, ((ShopVipPagerItem) item).getVipFeatureItems());
        } else if (holder instanceof VipFreeHolder) {
            bindVipFree(((VipFreeHolder) holder).binding, ((ShopVipFreeItem) item).getVipType());
        } else if (holder instanceof VipPayHolder) {
            bindVipPay(((VipPayHolder) holder).binding, (ShopVipPayItem) item);
        }
    }

    /**
     * A claimed task can't be claimed again: its button is disabled and the "free" ribbon goes.
     */
    private void bindCoinFree(ItemShopCoinFreeBinding binding, final CoinType coinType) {
        // A null coin amount is formatted as 0.
        binding.tvTitle.setText(binding.getRoot().getContext().getString(R.string.coin_text, coinType.getCoinAmount() == null ? 0 : coinType.getCoinAmount()));
        binding.tvDescription.setText(coinType.getDescription());
        // Only a value of exactly 1 counts as claimed; null or any other number leaves the task
        // claimable.
        boolean claimed = coinType.getClaimed() != null && coinType.getClaimed() == 1;
        // Every view is set in both directions because holders are recycled; a disabled button or
        // hidden ribbon from a claimed row would otherwise carry over to an unclaimed one.
        binding.btnFree.setEnabled(!claimed);
        binding.ribbonFree.setVisibility(claimed ? View.GONE : View.VISIBLE);
        binding.tvFree.setVisibility(claimed ? View.GONE : View.VISIBLE);
        // The update hint shows only for the unclaimed profile task; a null id hides it.
        binding.tvUpdate.setVisibility(!claimed && coinType.getId() != null && coinType.getId() == COIN_FREE_UPDATE_PROFILE ? View.VISIBLE : View.GONE);
        binding.btnFree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A task without an id cannot be reported, so the tap is ignored.
                if (canClick() && coinType.getId() != null) {
                    listener.onCoinFreeClickListener(coinType.getId());
                }
            }
        });
    }

    private void bindCoinPay(ItemShopCoinPayBinding binding, ShopCoinPayItem item) {
        final CoinType coinType = item.getCoinType();
        // Same null-to-0 rule for the coin amount as on free rows.
        binding.tvTitle.setText(binding.getRoot().getContext().getString(R.string.coin_text, coinType.getCoinAmount() == null ? 0 : coinType.getCoinAmount()));
        binding.tvDescription.setText(coinType.getDescription());
        binding.btnBuy.setText(item.getPriceText());
        // The discount ribbon and struck-through full price are decided in bindSave from the
        // pack's own values.
        bindSave(item.getPercentSave(), item.getFullPriceText(), binding.ribbonSave, binding.btnSave, binding.tvPercentSave, binding.tvPriceDiscount);
        binding.btnBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (canClick()) {
                    // The whole CoinType is passed so the receiver has the pack's details, not
                    // just an id.
                    listener.onCoinPayClickListener(coinType);
                }
            }
        });
    }

    private void bindVipFree(ItemShopVipFreeBinding binding, final VipType vipType) {
        // A null duration is passed as 0; the formatted text feeds the split number, the title
        // and, for free rows, the description.
        String duration = VipManager.getInstance().calVipDuration(vipType.getDuration() == null ? 0 : vipType.getDuration());
        setDuration(duration, binding.tvAmount, binding.tvUnitAmount);
        binding.tvTitle.setText(duration);
        binding.tvDescription.setText(binding.getRoot().getContext().getString(R.string.given_ixvora_plus_free_text, duration));
        binding.btnFree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // As with free coins, a package without an id is not reported.
                if (canClick() && vipType.getId() != null) {
                    listener.onVipFreeClickListener(vipType.getId());
                }
            }
        });
    }

    private void bindVipPay(ItemShopVipPayBinding binding, ShopVipPayItem item) {
        final VipType vipType = item.getVipType();
        // Same duration handling as free VIP rows.
        String duration = VipManager.getInstance().calVipDuration(vipType.getDuration() == null ? 0 : vipType.getDuration());
        setDuration(duration, binding.tvAmount, binding.tvUnitAmount);
        binding.tvTitle.setText(duration);
        // A VIP pack has no text of its own besides its duration and price.
        binding.tvDescription.setVisibility(View.GONE);
        binding.btnBuy.setText(item.getPriceText());
        // Paid VIP rows share the coin rows' discount display.
        bindSave(item.getPercentSave(), item.getFullPriceText(), binding.ribbonSave, binding.btnSave, binding.tvPercentSave, binding.tvPriceDiscount);
        binding.btnBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (canClick()) {
                    listener.onVipPayClickListener(vipType);
                }
            }
        });
    }

    /**
     * VIP members also see how much VIP time they have left above the benefits.
     */
    private void bindVipPager(ItemShopVipPagerBinding binding, List<VipFeatureItem> featureItems) {
        // Read at every bind, so the badge and remaining time follow the current VIP state
        // whenever the row is rebound.
        boolean isVip = VipManager.getInstance().isVip();
        binding.ixvoraPlusBadge.setVisibility(isVip ? View.VISIBLE : View.GONE);
        binding.additionTextView.setVisibility(isVip ? View.VISIBLE : View.GONE);
        if (isVip) {
            binding.additionTextView.setText(VipManager.getInstance().calVipRemainingTime());
        }
        // A new pager adapter per bind ensures a recycled holder shows this item's features; the
        // indicator is re-attached so it counts the new adapter's pages.
        binding.viewPager.setAdapter(new VipFeaturePagerAdapter(featureItems));
        binding.indicator.setViewPager(binding.viewPager);
    }

    /**
     * "3 months" shows as the number and its unit in two views; a text without a space goes whole
     * into the number view.
     */
    private void setDuration(String duration, TextView amountView, TextView unitView) {
        // For "3 months" the space is at index 1, giving "3" and "months"; a null text yields -1
        // and takes the single-view branch.
        int space = duration == null ? -1 : duration.indexOf(' ');
        // Requiring an index above 0 keeps a leading space from producing an empty number view.
        if (space > 0) {
            amountView.setText(duration.substring(0, space));
            unitView.setText(duration.substring(space + 1));
            unitView.setVisibility(View.VISIBLE);
        } else {
            amountView.setText(duration);
            unitView.setVisibility(View.GONE);
        }
    }

    /**
     * A discount shows the ribbon with "-N%" and the old price struck through.
     */
    private void bindSave(Integer percentSave, String fullPriceText, View ribbonSave, View btnSave, TextView tvPercentSave, TextView tvPriceDiscount) {
        // A percentSave of 20 shows "-20%"; null, 0 or a negative value hides the ribbon, save
        // button and percent text.
        boolean hasSave = percentSave != null && percentSave > 0;
        ribbonSave.setVisibility(hasSave ? View.VISIBLE : View.GONE);
        btnSave.setVisibility(hasSave ? View.VISIBLE : View.GONE);
        tvPercentSave.setVisibility(hasSave ? View.VISIBLE : View.GONE);
        if (hasSave) {
            tvPercentSave.setText("-" + percentSave + "%");
        }
        // The struck-through full price is decided separately from the percent, so it can show
        // even without a percent ribbon.
        if (fullPriceText != null && !fullPriceText.isEmpty()) {
            tvPriceDiscount.setVisibility(View.VISIBLE);
            tvPriceDiscount.setText(fullPriceText);
            // The strike flag is OR'ed in so the text view's other paint flags stay as they were.
            tvPriceDiscount.setPaintFlags(tvPriceDiscount.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            tvPriceDiscount.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return shopItemList.size();
    }

    /**
     * Pages of VIP benefits inside the pager row; a null feature list gives zero pages.
     */
    private static class VipFeaturePagerAdapter extends PagerAdapter {
        private final List<VipFeatureItem> featureItems;

        VipFeaturePagerAdapter(List<VipFeatureItem> featureItems) {
            this.featureItems = featureItems == null ? new ArrayList<VipFeatureItem>() : featureItems;
        }

        @Override
        public int getCount() {
            return featureItems.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            ItemVipFeatureBinding binding = ItemVipFeatureBinding.inflate(LayoutInflater.from(container.getContext()), container, false);
            VipFeatureItem item = featureItems.get(position);
            // A resource id of 0 means the item has no image, so the freshly inflated view keeps
            // the layout's own image.
            if (item.getImgRes() != 0) {
                binding.ivImg.setImageResource(item.getImgRes());
            }
            binding.tvTitle.setText(item.getTitle());
            binding.tvDescription.setText(item.getDescription());
            container.addView(binding.getRoot());
            return binding.getRoot();
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // The object is the root that instantiateItem added for this page.
            container.removeView((View) object);
        }
    }

    /**
     * Each holder keeps its binding so onBindViewHolder can reach the row's views directly; the
     * other five holders follow the same pattern.
     */
    static class CoinFreeHolder extends RecyclerView.ViewHolder {
        final ItemShopCoinFreeBinding binding;

        CoinFreeHolder(ItemShopCoinFreeBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    static class CoinPayHolder extends RecyclerView.ViewHolder {
        final ItemShopCoinPayBinding binding;

        CoinPayHolder(ItemShopCoinPayBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    static class PremiumSmsTitleHolder extends RecyclerView.ViewHolder {
        final ItemShopPremiumSmsTitleBinding binding;

        PremiumSmsTitleHolder(ItemShopPremiumSmsTitleBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    static class VipPagerHolder extends RecyclerView.ViewHolder {
        final ItemShopVipPagerBinding binding;

        VipPagerHolder(ItemShopVipPagerBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    static class VipFreeHolder extends RecyclerView.ViewHolder {
        final ItemShopVipFreeBinding binding;

        VipFreeHolder(ItemShopVipFreeBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    static class VipPayHolder extends RecyclerView.ViewHolder {
        final ItemShopVipPayBinding binding;

        VipPayHolder(ItemShopVipPayBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
