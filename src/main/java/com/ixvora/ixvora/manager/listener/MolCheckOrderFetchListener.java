package com.ixvora.ixvora.manager.listener;

import com.ixvora.ixvora.dao.shop.MolOrderIdData;

/**
 * Result of checking a MOL payment order: paid, refused (wrong passcode or unpaid) or not
 * reachable.
 */
public interface MolCheckOrderFetchListener {
    void onSuccess(MolOrderIdData data);

    void onPasscodeError();

    void onFailed(String message);
}
