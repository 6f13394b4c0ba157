package com.ixvora.ixvora.dao.get_register_params;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A VIP package. duration is the VIP time it gives in days; product_id is the Play Store product.
 * Id 101 is the free VIP. channel is "free" or the pay channel ("playstore", "truemoney" and so
 * on); price, percent_save and full_price are the shop's price texts. Parcelable because the
 * payment screen receives it in its intent.
 */
public class VipType implements Parcelable {
    private @Expose
    @SerializedName("id")
    Integer id;
    private @Expose
    @SerializedName("duration")
    Integer duration;
    private @Expose
    @SerializedName("product_id")
    String productId;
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

    public VipType() {
    }

    protected VipType(Parcel in) {
        id = (Integer) in.readValue(Integer.class.getClassLoader());
        duration = (Integer) in.readValue(Integer.class.getClassLoader());
        productId = in.readString();
        channel = in.readString();
        price = in.readString();
        percentSave = (Integer) in.readValue(Integer.class.getClassLoader());
        fullPrice = in.readString();
    }

    public static final Creator<VipType> CREATOR = new Creator<VipType>() {
        @Override
        public VipType createFromParcel(Parcel in) {
            return new VipType(in);
        }

        @Override
        public VipType[] newArray(int size) {
            return new VipType[size];
        }
    };

    public Integer getId() {
        return id;
    }

    public Integer getDuration() {
        return duration;
    }

    public String getProductId() {
        return productId;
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
        dest.writeValue(duration);
        dest.writeString(productId);
        dest.writeString(channel);
        dest.writeString(price);
        dest.writeValue(percentSave);
        dest.writeString(fullPrice);
    }
}
