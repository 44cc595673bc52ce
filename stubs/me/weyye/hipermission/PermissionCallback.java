// Stand-in for the HiPermission library (me.weyye.hipermission): what HiPermission reports.
package me.weyye.hipermission;

public interface PermissionCallback {

    void onClose();

    void onFinish();

    void onDeny(String permission, int position);

    void onGuarantee(String permission, int position);
}
