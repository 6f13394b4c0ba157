// Stand-in for Facebook Account Kit's AccountKitLoginResult: the outcome AccountKitActivity returns (an access token, an error, or cancelled).
package com.facebook.accountkit;

import android.os.Parcel;
import android.os.Parcelable;

public final class AccountKitLoginResult implements Parcelable {

    /** The result Intent's extra that carries this result. */
    public static final String RESULT_KEY = "account_kit_log_in_result";

    /**
     * No authorization code is held, which Account Kit returns instead of a token for
     * ResponseType.CODE; here only a token can be given.
     */
    private final AccessToken accessToken;
    private final AccountKitError error;
    private final boolean cancelled;

    public AccountKitLoginResult(AccessToken accessToken, AccountKitError error, boolean cancelled) {
        this.accessToken = accessToken;
        this.error = error;
        this.cancelled = cancelled;
    }

    public AccessToken getAccessToken() {
        return accessToken;
    }

    public AccountKitError getError() {
        return error;
    }

    public boolean wasCancelled() {
        return cancelled;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(accessToken, flags);
        dest.writeParcelable(error, flags);
        dest.writeInt(cancelled ? 1 : 0);
    }

    public static final Creator<AccountKitLoginResult> CREATOR = new Creator<AccountKitLoginResult>() {
        @Override
        public AccountKitLoginResult createFromParcel(Parcel in) {
            AccessToken accessToken = in.readParcelable(AccessToken.class.getClassLoader());
            AccountKitError error = in.readParcelable(AccountKitError.class.getClassLoader());
            boolean cancelled = in.readInt() == 1;
            return new AccountKitLoginResult(accessToken, error, cancelled);
        }

        @Override
        public AccountKitLoginResult[] newArray(int size) {
            return new AccountKitLoginResult[size];
        }
    };
}
