/*
 * Asks for camera and storage access and, once granted, prepares app directories and the device
 * id. getPermission takes one of two paths. On Android 8.0 (API level O) exactly, it probes the
 * camera with isCameraPermission and either shows a non-cancelable dialog leading to system
 * settings or runs the setup at once. On every other level it hands the three permissions to the
 * HiPermission library and runs the setup only from its onFinish callback. The setup is always
 * file.initDirs, then tryCreateExtDir, then tryGetDeviceId, and checkPermissionBack repeats the
 * probe path and reports its outcome.
 */
package com.calnotix.photo.utils;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.hardware.Camera;
import android.os.Build;
import android.util.Log;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.calnotix.photo.R;
import com.calnotix.photo.common.file;

import java.util.ArrayList;
import java.util.List;

import me.weyye.hipermission.HiPermission;
import me.weyye.hipermission.PermissionCallback;
import me.weyye.hipermission.PermissionItem;

public class Permission{

    //获取权限
    public static void getPermission(final AppCompatActivity activity, final Context context) {
        final List<PermissionItem> permissionItems = new ArrayList<PermissionItem>();
        permissionItems.add(new PermissionItem(Manifest.permission.WRITE_EXTERNAL_STORAGE,"",R.drawable.permission_ic_storage));
        permissionItems.add(new PermissionItem(Manifest.permission.READ_EXTERNAL_STORAGE,"",R.drawable.permission_ic_storage));
        permissionItems.add(new PermissionItem(Manifest.permission.CAMERA,"",R.drawable.permission_ic_camera));

        // Only the exact level O takes the camera probe path; levels above and below it both go
        // through HiPermission.
        if(Build.VERSION.SDK_INT == Build.VERSION_CODES.O){
            // Only the camera is probed here; the storage items in permissionItems are not used on
            // this path.
            if(!isCameraPermission()){
                AlertDialog.Builder normalDialog = new AlertDialog.Builder(context);
                normalDialog.setTitle("请授权软件使用摄像机,文件存储以及位置等权限");
                normalDialog.setMessage("选择ok->跳转到系统设置->选择权限->开启");
                normalDialog.setCancelable(false);
                normalDialog.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        JumpPermissionManagement.GoToSetting(activity);
                    }
                });
                normalDialog.create().show();
            }else {

                file.initDirs();

                file.tryCreateExtDir(activity);
                file.tryGetDeviceId(context);
            }

        }else {
            // checkMutiPermission requests the whole list; directory and device-id setup waits for
            // onFinish, while the other three callbacks only log.
            HiPermission.create(context).permissions(permissionItems).checkMutiPermission(new PermissionCallback() {
                @Override
                public void onClose() {
                    Log.i("HiPermission", "onClose");
                }

                @Override
                public void onFinish() {
                    Log.i("HiPermission", "所有权限申请完成");

                    file.initDirs();

                    file.tryCreateExtDir(activity);
                    file.tryGetDeviceId(context);
                }

                @Override
                public void onDeny(String permission, int position) {
                    Log.i("HiPermission", "onDeny");
                }

                @Override
                public void onGuarantee(String permission, int position) {
                    Log.i("HiPermission", "onGuarantee");
                }
            });
        }
    }


    //判断摄像机权限
    public static boolean isCameraPermission() {

        Camera mCamera = null;
        // Opening the default camera and writing its own parameters back throws when the camera
        // can't be reached, and a null from Camera.open fails at getParameters; any exception
        // gives false.
        try {
            mCamera = Camera.open();
            Camera.Parameters mParameters = mCamera.getParameters();
            mCamera.setParameters(mParameters);
            return true;
        } catch (Exception e) {
            return false;
        } finally {
            // Release runs on both outcomes so the probe does not keep the camera held after
            // returning.
            if (mCamera != null) {
                mCamera.release();
            }
        }

    }

    //返回activity的权限申请
    public static boolean checkPermissionBack(Context context, AppCompatActivity activity){
        // Returns false while the settings dialog is showing and true only after the setup steps
        // have run; tapping the dialog button later does not change the value already returned.
        if(!Permission.isCameraPermission()){
            AlertDialog.Builder normalDialog = new AlertDialog.Builder(context);
            normalDialog.setTitle("请授权软件使用摄像机,文件存储以及位置等权限");
            normalDialog.setMessage("选择ok->跳转到系统设置->选择权限->开启");
            normalDialog.setCancelable(false);
            normalDialog.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    JumpPermissionManagement.GoToSetting(activity);
                }
            });
            normalDialog.create().show();
            return false;

        }else{
            file.initDirs();

            file.tryCreateExtDir(activity);
            file.tryGetDeviceId(context);
            return true;
        }

    }

}
