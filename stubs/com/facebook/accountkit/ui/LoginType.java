// Stand-in for Facebook Account Kit's LoginType: how the user signs in (phone or e-mail).
package com.facebook.accountkit.ui;

public enum LoginType {
    PHONE,
    EMAIL
}
