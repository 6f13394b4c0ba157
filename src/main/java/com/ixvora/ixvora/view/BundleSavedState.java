/*
 * Saved state for the custom views. The superclass state is written to the parcel first and the
 * Bundle after it, and the parcel constructor reads them back in that same order.
 */
package com.ixvora.ixvora.view;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

/**
 * A view's saved state that carries a Bundle next to the superclass state.
 */
public class BundleSavedState extends View.BaseSavedState {

    private Bundle bundle;

    public BundleSavedState(Parcelable superState) {
        super(superState);
        bundle = new Bundle();
    }

    public BundleSavedState(Parcel source) {
        super(source);
        // This class's loader lets Parcelables inside the bundle be unmarshalled.
        bundle = source.readBundle(getClass().getClassLoader());
    }

    public Bundle getBundle() {
        return bundle;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        out.writeBundle(bundle);
    }

    /**
     * Android finds this static CREATOR by name to rebuild the state from a parcel.
     */
    public static final Parcelable.Creator<BundleSavedState> CREATOR = new Parcelable.Creator<BundleSavedState>() {
        @Override
        public BundleSavedState createFromParcel(Parcel in) {
            return new BundleSavedState(in);
        }

        @Override
        public BundleSavedState[] newArray(int size) {
            return new BundleSavedState[size];
        }
    };
}
