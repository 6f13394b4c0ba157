package com.ixvora.ixvora.dao.get_register_params;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A coin package or coin use. coin_amount is what it gives or costs; parameter is a number of
 * days for the timed types; reward_enabled 1 lets a rewarded video pay for it; product_id is the
 * Play Store product. channel is "use" for a feature, "free" for an earning task, or the pay
 * channel ("playstore", "truemoney" and so on); price, percent_save and full_price are the
 * shop's price texts. Parcelable because the payment screen receives it in its intent.
 */
public class CoinType implements Parcelable {
    private @Expose
    @SerializedName("id")
    Integer id;
    private @Expose
    @SerializedName("coin_amount")
    Integer coinAmount;
    private @Expose
    @SerializedName("description")
    String description;
    private @Expose
    @SerializedName("reward_enabled")
    Integer rewardEnabled;
    private @Expose
    @SerializedName("parameter")
    Integer parameter;
    private @Expose
    @SerializedName("product_id")
    String productId;
    private @Expose
    @SerializedName("claimed")
    Integer claimed;
    private @Expose
    @SerializedName("channel")
    String channel;
    private @Expose
    @SerializedName("price")
    String price;
    private @Expose
    @SerializedName("percent_save")
    Integer percentSave;
    private @Expose
    @SerializedName("full_price")
    String fullPrice;

    public CoinType() {
    }

    protected CoinType(Parcel in) {
        id = (Integer) in.readValue(Integer.class.getClassLoader());
        coinAmount = (Integer) in.readValue(Integer.class.getClassLoader());
        description = in.readString();
        rewardEnabled = (Integer) in.readValue(Integer.class.getClassLoader());
        parameter = (Integer) in.readValue(Integer.class.getClassLoader());
        productId = in.readString();
        claimed = (Integer) in.readValue(Integer.class.getClassLoader());
        channel = in.readString();
        price = in.readString();
        percentSave = (Integer) in.readValue(Integer.class.getClassLoader());
        fullPrice = in.readString();
    }

    public static final Creator<CoinType> CREATOR = new Creator<CoinType>() {
        @Override
        public CoinType createFromParcel(Parcel in) {
            return new CoinType(in);
        }

        @Override
        public CoinType[] newArray(int size) {
            return new CoinType[size];
        }
    };

    public Integer getId() {
        return id;
    }

    public Integer getCoinAmount() {
        return coinAmount;
    }

    public String getDescription() {
        return description;
    }

    public Integer getRewardEnabled() {
        return rewardEnabled;
    }

    public Integer getParameter() {
        return parameter;
    }

    public String getProductId() {
        return productId;
    }

    public Integer getClaimed() {
        return claimed;
    }

    public void setClaimed(Integer claimed) {
        this.claimed = claimed;
    }

    public String getChannel() {
        return channel;
    }

    public String getPrice() {
        return price;
    }

    public Integer getPercentSave() {
        return percentSave;
    }

    public String getFullPrice() {
        return fullPrice;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(id);
        dest.writeValue(coinAmount);
        dest.writeString(description);
        dest.writeValue(rewardEnabled);
        dest.writeValue(parameter);
        dest.writeString(productId);
        dest.writeValue(claimed);
        dest.writeString(channel);
        dest.writeString(price);
        dest.writeValue(percentSave);
        dest.writeString(fullPrice);
    }
}
