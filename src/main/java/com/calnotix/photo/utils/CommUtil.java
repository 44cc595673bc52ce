/*
 * Holds the one-value EncryptType enum and reads the device's ANDROID_ID from the system's secure
 * settings.
 */
package com.calnotix.photo.utils;

import android.content.Context;
import android.provider.Settings;

public class CommUtil {

    public enum EncryptType {
        SHA256
    }

    // The device's ANDROID_ID.
    public static String GetPhoneID(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
