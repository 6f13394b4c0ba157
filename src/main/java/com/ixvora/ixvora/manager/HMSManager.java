package com.ixvora.ixvora.manager;

import android.content.Context;
import android.content.pm.PackageManager;

import com.ixvora.ixvora.manager.singleton.Contextor;

/**
 * Asks the device whether Google Play services or Huawei Mobile Services are installed. Billing,
 * face detection and the Huawei shop and ad paths depend on the answer.
 */
public class HMSManager {

    private static final String GOOGLE_PLAY_SERVICES_PACKAGE = "com.google.android.gms";
    private static final String HMS_CORE_PACKAGE = "com.huawei.hwid";

    public static boolean isGooglePlayServicesAvailable() {
        return isPackageInstalled(GOOGLE_PLAY_SERVICES_PACKAGE);
    }

    public static boolean isHmsAvailable() {
        return isPackageInstalled(HMS_CORE_PACKAGE);
    }

    private static boolean isPackageInstalled(String packageName) {
        Context context = Contextor.getInstance().getContext();
        if (context == null) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
