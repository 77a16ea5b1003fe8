/*
 * Stand-in for the Android_CN_OAID library's com.github.gzuliyujiang.oaid.DeviceIdentifier (it reads
 * vendor-specific device identifiers, which do not exist here): the OAID is a random id made once
 * per install and kept in the app's SharedPreferences; there is no IMEI to read, so it is "".
 */
package com.github.gzuliyujiang.oaid;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public final class DeviceIdentifier {

    private static final String PREFS = "device_identifier";
    private static final String KEY_OAID = "oaid";

    private DeviceIdentifier() {
    }

    /** Makes sure this install's id exists. */
    public static void register(Application application) {
        if (application == null) {
            throw new IllegalArgumentException("application must not be null");
        }
        getOAID(application);
    }

    /** This install's id, made and stored the first time it is asked for. */
    public static synchronized String getOAID(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        SharedPreferences prefs = app.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String oaid = prefs.getString(KEY_OAID, null);
        if (oaid == null || oaid.isEmpty()) {
            oaid = UUID.randomUUID().toString();
            prefs.edit().putString(KEY_OAID, oaid).commit();
        }
        return oaid;
    }

    /** Always "": the device's IMEI cannot be read here. */
    public static String getIMEI(Context context) {
        return "";
    }
}
