package com.ixvora.ixvora.manager.jsonPost;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A MOL payment request: creating an order for mode "coin" or "vip", or checking the order
 * mol_order_id. The caller sets the token itself.
 */
public class MolDao {
    private @Expose
    @SerializedName("mode")
    String mode;
    private @Expose
    @SerializedName("access_token")
    String accessToken;
    private @Expose
    @SerializedName("mol_order_id")
    String molOrderId;

    public void setMode(String mode) {
        this.mode = mode;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setMolOrderId(String molOrderId) {
        this.molOrderId = molOrderId;
    }
}
