// Stand-in for Facebook Account Kit's AccountKitError: why an Account Kit sign-in failed (its type, with a message).
package com.facebook.accountkit;

import android.os.Parcel;
import android.os.Parcelable;

public final class AccountKitError implements Parcelable {

    private final Type errorType;

    public AccountKitError(Type errorType) {
        this.errorType = errorType;
    }

    public Type getErrorType() {
        return errorType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(errorType.name());
    }

    public static final Creator<AccountKitError> CREATOR = new Creator<AccountKitError>() {
        @Override
        public AccountKitError createFromParcel(Parcel in) {
            return new AccountKitError(Type.valueOf(in.readString()));
        }

        @Override
        public AccountKitError[] newArray(int size) {
            return new AccountKitError[size];
        }
    };

    /**
     * This stub lists three error types; Account Kit's own enum has more, such as ARGUMENT_ERROR.
     */
    public enum Type {
        NETWORK_CONNECTION_ERROR("A request failed due to a network error"),
        SERVER_ERROR("Server generated an error"),
        INTERNAL_ERROR("An internal consistency error has occurred");

        private final String message;

        Type(String message) {
            this.message = message;
        }

        public String getMessage() {
            return message;
        }
    }
}
