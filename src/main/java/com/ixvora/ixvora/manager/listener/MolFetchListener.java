package com.ixvora.ixvora.manager.listener;

/**
 * Result of creating a MOL payment order.
 */
public interface MolFetchListener {
    void onSuccess();

    void onFailed(String message);
}
