// Stand-in for the HiPermission library (me.weyye.hipermission), which no registry serves: it
// reports which of the asked permissions the app holds, and asks the user nothing.
package me.weyye.hipermission;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import java.util.List;

public class HiPermission {

    private final Context context;
    private List<PermissionItem> permissions;

    private HiPermission(Context context) {
        this.context = context;
    }

    public static HiPermission create(Context context) {
        return new HiPermission(context);
    }

    public HiPermission permissions(List<PermissionItem> permissions) {
        this.permissions = permissions;
        return this;
    }

    // onGuarantee for each granted permission and onDeny for each other, then onFinish when all
    // are granted, else onClose.
    public void checkMutiPermission(PermissionCallback callback) {
        boolean allGranted = true;
        for (int i = 0; i < permissions.size(); i++) {
            String permission = permissions.get(i).permission;
            if (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED) {
                callback.onGuarantee(permission, i);
            } else {
                allGranted = false;
                callback.onDeny(permission, i);
            }
        }
        if (allGranted) {
            callback.onFinish();
        } else {
            callback.onClose();
        }
    }
}
