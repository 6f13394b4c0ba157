/*
 * Stores MOL order ids for coin and VIP purchases in a private SharedPreferences file, and calls
 * the server through HttpManager to create and check those orders. createMolOrderId sends the mode
 * and, when present, the user's access token, then saves the returned order id under the coin or
 * VIP key. checkMolOrder sends the saved redeem id for that mode. On success it writes the
 * remaining coins, or the coins and VIP time, back to CoinManager or the user profile. The redeem
 * id is cleared on success and on onResponseUnSuccess, but kept on onFailed.
 */
package com.ixvora.ixvora.manager.singleton;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.ixvora.ixvora.dao.GetDataItem;
import com.ixvora.ixvora.dao.get_user_profile.User;
import com.ixvora.ixvora.dao.shop.MolOrderIdData;
import com.ixvora.ixvora.manager.HttpManager;
import com.ixvora.ixvora.manager.MyCallBack;
import com.ixvora.ixvora.manager.jsonPost.MolDao;
import com.ixvora.ixvora.manager.listener.MolCheckOrderFetchListener;
import com.ixvora.ixvora.manager.listener.MolFetchListener;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MolManager {

    /**
     * Order ids and redeem ids live under separate keys; only the redeem ids are sent by
     * checkMolOrder.
     */
    private static final String PREFS_NAME = "ixvora.mol";
    private static final String KEY_COIN_ORDER_ID = "coin_order_id";
    private static final String KEY_COIN_REDEEM_ID = "redeem_coin_order_id";
    private static final String KEY_VIP_ORDER_ID = "vip_order_id";
    private static final String KEY_VIP_REDEEM_ID = "redeem_vip_order_id";

    private SharedPreferences getPreferences() {
        // Each call fetches the app context from Contextor and reopens the preferences, so nothing
        // is cached in this class.
        Context ctx = Contextor.getInstance().getContext();
        return ctx.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    private SharedPreferences.Editor getPreferencesEditor() {
        return getPreferences().edit();
    }

    public String getMolCoinOrderId() {
        return getPreferences().getString(KEY_COIN_ORDER_ID, null);
    }

    public void setMolCoinOrderId(String molCoinOrderId) {
        // commit writes synchronously on the calling thread. Putting null removes the key, so the
        // getter then returns its null default.
        getPreferencesEditor().putString(KEY_COIN_ORDER_ID, molCoinOrderId).commit();
    }

    private String getRedeemCoinOrderId() {
        return getPreferences().getString(KEY_COIN_REDEEM_ID, null);
    }

    public void setRedeemCoinOrderId(String redeemCoinOrderId) {
        getPreferencesEditor().putString(KEY_COIN_REDEEM_ID, redeemCoinOrderId).commit();
    }

    public String getMolVipOrderId() {
        return getPreferences().getString(KEY_VIP_ORDER_ID, null);
    }

    public void setMolVipOrderId(String molVipOrderId) {

        getPreferencesEditor().putString(KEY_VIP_ORDER_ID, molVipOrderId).commit();
    }

    private String getRedeemVipOrderId() {
        return getPreferences().getString(KEY_VIP_REDEEM_ID, null);
    }

    public void setRedeemVipOrderId(String redeemVipOrderId) {
        getPreferencesEditor().putString(KEY_VIP_REDEEM_ID, redeemVipOrderId).commit();
    }

    public void createMolOrderId(final String mode, final MolFetchListener listener) {
        MolDao request = new MolDao();
        request.setMode(mode);
        String userAccessToken = UserProfileManager.getInstance().getUserAccessToken();
        // The token is attached only when it is non-empty; otherwise the request goes without it.
        if (!userAccessToken.isEmpty() && !userAccessToken.equals("")) {
            request.setAccessToken(userAccessToken);
        }
        HttpManager.getInstance().getService().createMolOrder(request).enqueue(new Callback<GetDataItem<MolOrderIdData>>() {
            @Override
            public void onResponse(Call<GetDataItem<MolOrderIdData>> call, Response<GetDataItem<MolOrderIdData>> response) {
                if (response.isSuccessful()) {
                    // A resCode of 1 counts as success; any other code passes the server's resDesc
                    // to the listener.
                    if (response.body().getResCode() == 1) {
                        GetDataItem<MolOrderIdData> result = response.body();
                        // Mode "coin", in any letter case, stores under the coin key; every other
                        // mode is stored as VIP.
                        if (mode.equalsIgnoreCase("coin")) {
                            setMolCoinOrderId(result.getData().getMolOrderId());
                        } else {
                            setMolVipOrderId(result.getData().getMolOrderId());
                        }
                        listener.onSuccess();
                    } else {
                        listener.onFailed(response.body().getResDesc());
                    }
                } else {
                    // For an HTTP error the response message goes to the listener; an exception
                    // thrown here is only printed.
                    try {
                        listener.onFailed(response.message());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<GetDataItem<MolOrderIdData>> call, Throwable t) {
                // A network or conversion failure reports the throwable's text.
                listener.onFailed(t.toString());
            }
        });
    }

    public void checkMolOrder(final String mode, final MolCheckOrderFetchListener listener) {
        MolDao request = new MolDao();
        // Sends the redeem id, not the id saved by createMolOrderId. It is null if the matching
        // redeem setter never ran or the id was already cleared.
        if (mode.equalsIgnoreCase("coin")) {
            request.setMolOrderId(getRedeemCoinOrderId());
        } else {
            request.setMolOrderId(getRedeemVipOrderId());
        }
        HttpManager.getInstance().getService().checkMolOrder(request).enqueue(new MyCallBack<GetDataItem<MolOrderIdData>>() {
            @Override
            public void onSuccess(GetDataItem<MolOrderIdData> data) {
                if (mode.equalsIgnoreCase("coin")) {
                    // The coin balance comes from the server answer, and the redeem id is cleared
                    // so the same order is not checked again.
                    CoinManager.getInstance().setCoinUser(data.getData().getRemainingCoin());
                    setRedeemCoinOrderId(null);
                } else {
                    // Reads the cached profile, updates its coins and VIP time, saves it back, and
                    // then recomputes the VIP chat allowance from it.
                    User dao = UserProfileManager.getInstance().getProfileDao();
                    dao.setRemaining_coin(data.getData().getRemainingCoin());
                    dao.setRemainingVipTime(data.getData().getRemainingVipTime());
                    UserProfileManager.getInstance().setDao(dao);
                    UserProfileManager.getInstance().updateRemainingCreateChatVip();
                    setRedeemVipOrderId(null);
                }
                Log.d("CHECK_MOL", "Check MOL order :: onSuccess()");
                listener.onSuccess(data.getData());
            }

            @Override
            public void onResponseUnSuccess(String message) {
                // The redeem id is dropped here as well, and the listener is told of a passcode
                // error.
                if (mode.equalsIgnoreCase("coin")) {
                    setRedeemCoinOrderId(null);
                } else {
                    setRedeemVipOrderId(null);
                }
                Log.d("CHECK_MOL", "Check MOL order :: onResponseUnSuccess() " + message);
                listener.onPasscodeError();
            }

            @Override
            public void onFailed(String message) {
                // The redeem id is kept, so the same order can be checked again later.
                Log.d("CHECK_MOL", "Check MOL order :: onFailed() " + message);
                listener.onFailed(message);
            }
        });
    }

}
