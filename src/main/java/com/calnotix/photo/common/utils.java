/*
 * Small shared helpers: a toast by resource id, a null-or-empty test for strings, and a copy of
 * the package's versionName and versionCode into global.
 */
package com.calnotix.photo.common;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;
import android.widget.Toast;

public class utils {

    // duration: "long", else a short toast
    public static void toast(Context context, int resId, String duration) {
        Toast.makeText(context, resId, "long".equals(duration) ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }

    /**
     * True for null and for "", but false for whitespace such as " ".
     */
    public static boolean stringIsNullOrEmpty(String s) {
        return s == null || s.isEmpty();
    }

    // Puts the package's versionName in global.packageVersionName and its versionCode in global.version.
    public static void getAppVersionCode(Context context) {
        // On NameNotFoundException only a log line is written, and global keeps its earlier
        // values, which are "" on a new start.
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            global.packageVersionName = info.versionName;
            global.version = String.valueOf(info.versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("getAppVersionCode", e.toString());
        }
    }
}
