package com.rich.homeplatformlibrary.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

/**
 * Network and SIM facts for the request header. Each returns "" when the system refuses it
 * (missing permission) or has no value.
 */
public class GetPhoneInfoUtil {

    private static NetworkInfo activeNetwork() {
        ConnectivityManager cm = (ConnectivityManager) Utils.getApp().getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    /**
     * "WIFI", "MOBILE", ... of the active network.
     */
    public static String getNetWorkType() {
        try {
            NetworkInfo info = activeNetwork();
            return info == null ? "" : info.getTypeName();
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Radio standard of an active mobile network, e.g. "LTE"; "" on other networks.
     */
    public static String getCurrentNetworkType() {
        try {
            NetworkInfo info = activeNetwork();
            if (info == null || info.getType() != ConnectivityManager.TYPE_MOBILE) {
                return "";
            }
            return info.getSubtypeName() == null ? "" : info.getSubtypeName();
        } catch (Exception e) {
            return "";
        }
    }

    private static TelephonyManager telephony() {
        return (TelephonyManager) Utils.getApp().getSystemService(Context.TELEPHONY_SERVICE);
    }

    @SuppressWarnings("deprecation")
    public static String getIMEI() {
        try {
            String id = telephony().getDeviceId();
            return id == null ? "" : id;
        } catch (Exception e) {
            return "";
        }
    }

    public static String getIMSI() {
        try {
            String id = telephony().getSubscriberId();
            return id == null ? "" : id;
        } catch (Exception e) {
            return "";
        }
    }
}
