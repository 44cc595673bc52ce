/*
 * Checks the installed version against the one published on an update server and either lets login
 * continue or forces an update download. tryGetServerVersion shows a loading dialog on the UI
 * thread, then on a worker thread asks getVersionUrl, which tries the cn host and falls back to
 * the hk host through getupdataversion. Whichever host answers also becomes urls.updataDownUrl, a
 * shared static that alert_UpdateDialog later hands to UpdateAppUtils as the APK address. The
 * version fetch must therefore run before the update dialog, and an empty result shows a failure
 * dialog instead.
 */
package com.calnotix.photo.utils;

import android.app.Activity;
import android.os.Message;
import android.util.Log;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.calnotix.photo.R;
import com.calnotix.photo.common.global;
import com.calnotix.photo.common.urls;
import com.calnotix.photo.common.utils;
import com.calnotix.photo.user.LoginActivity;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;

import listener.UpdateDownloadListener;

import model.UiConfig;
import model.UpdateConfig;

import update.UpdateAppUtils;

public class UpdateVersion {

    //获取服务器版本号
    public static void tryGetServerVersion(final Activity activity) {

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                CommonDialog.showLoadDialog(activity, R.string.dialog_tip17);
            }
        });

        new Thread() {
            @Override
            public void run() {
                String serverVersion = getVersionUrl().trim();
                CommonDialog.hideLoadDialog();
                if (serverVersion == null || serverVersion.equals("")) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            CommonDialog.failDialog(activity);
                        }
                    });
                } else {
                    // Plain string equality, not a version ordering: any difference, including a
                    // server version older than the installed one, leads to the forced update. A
                    // match sends an empty message to LoginActivity.mHandler.
                    if (serverVersion.equals(global.packageVersionName.trim())) {
                        Message msg = LoginActivity.mHandler.obtainMessage();
                        LoginActivity.mHandler.sendMessage(msg);
                    } else {
                        alert_UpdateDialog(serverVersion, activity);
                    }
                }
            }
        }.start();
    }


    //获取服务器版本更新链接
    private static String getVersionUrl() {
        String newVersion = getupdataversion("cn");
        Log.d("cn---服务器版本号", "---" + newVersion);
        if (newVersion != null && !newVersion.equals("")) {
            // The download URL is built on the same host that answered the version query, so the
            // APK is fetched from the mirror whose version was read.
            urls.updataDownUrl = urls.updataCnUrl + urls.getUpdataDownUrl();
        } else {
            newVersion = getupdataversion("hk");
            Log.d("hk---服务器版本号", "---" + newVersion);
            if (newVersion != null && !newVersion.equals("")) {
                urls.updataDownUrl = urls.updataHkUrl + urls.getUpdataDownUrl();
            } else {
                newVersion = "";
            }
        }

        return newVersion;
    }


    //获取服务器版本
    private static String getupdataversion(String area) {
        String url = "";
        BufferedReader reader = null;
        try {
            // An area other than cn or hk leaves url empty, so new URL throws and the outer catch
            // returns "".
            if (area.equals("cn")) {
                url = urls.updataCnUrl + urls.getOutputJson();
            } else if (area.equals("hk")) {
                url = urls.updataHkUrl + urls.getOutputJson();
            }
            Log.d("更新检测连接", "---" + url);
            reader = new BufferedReader(new InputStreamReader(new URL(url).openStream()));
            String newVersion = "";
            // Only the first line of the response is read; its expected shape is an array whose
            // first object holds apkData.versionName.
            String dataMsg = reader.readLine();
            try {
                JsonElement element = new JsonParser().parse(dataMsg);
                JsonArray array = element.getAsJsonArray();
                JsonObject object = array.get(0).getAsJsonObject();
                JsonObject apkData = object.get("apkData").getAsJsonObject();
                newVersion = apkData.get("versionName").getAsString();
                Log.d("newVersion", newVersion);
            } catch (Exception e) {
                // Text fallback when the line is not that JSON: at + 14 skips the eleven letters
                // of versionName and three more characters, which in compact text such as
                // "versionName":"x" are the closing quote, colon and opening quote. It then reads
                // up to the next quote. A null line, or a value with no closing quote, throws here
                // and the outer catch returns "".
                int at = dataMsg.indexOf("versionName");
                newVersion = at < 0 ? "" : dataMsg.substring(at + 14, dataMsg.indexOf("\"", at + 14));
                Log.d("newVersion e", newVersion);
            }
            Log.d("newVersion", newVersion);
            return newVersion;
        } catch (Exception e) {
            return "";
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (Exception e) {
            }
        }

    }


    //提示更新版本
    private static void alert_UpdateDialog(final String newVersion, final Activity activity) {

        UpdateAppUtils.init(activity);

        UpdateConfig updateConfig=new UpdateConfig();
        // The update is forced, skips the Wi-Fi check and verifies the download's MD5. The file
        // goes to /sdcard/Photo/ under a name carrying the server version, which onError rebuilds
        // below.
        updateConfig.setCheckWifi(false);
        updateConfig.setForce(true);
        updateConfig.setDebug(true);
        updateConfig.setShowDownloadingToast(false);
        updateConfig.setNeedCheckMd5(true);
        updateConfig.setApkSavePath("/sdcard/Photo/");
        updateConfig.setApkSaveName("updataapk_"+newVersion);
        updateConfig.setAlwaysShowDownLoadDialog(true);

        UiConfig uiConfig=new UiConfig();
        uiConfig.setUiType("CUSTOM");
        uiConfig.setCustomLayoutId(R.layout.view_update_dialog_custom);
        uiConfig.setUpdateBtnText(activity.getResources().getString(R.string.update_now));
        uiConfig.setDownloadingBtnText(activity.getResources().getString(R.string.downloading));

        UpdateAppUtils.getInstance()
                .apkUrl(urls.updataDownUrl)
                .uiConfig(uiConfig)
                .updateTitle(activity.getResources().getString(R.string.update_title))
                .updateContent(activity.getResources().getString(R.string.update_content))
                .updateConfig(updateConfig)
                .setUpdateDownloadListener(new UpdateDownloadListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onDownload(int progress) {

                    }

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onError(Throwable e) {

                        // A null error is ignored, leaving any partial file in place and showing
                        // no toast.
                        if(e == null){
                            return;
                        }

                        // The path repeats the save directory and name configured above with .apk
                        // appended, so it must stay in step with setApkSavePath and
                        // setApkSaveName.
                        File file = new File("/sdcard/Photo/updataapk_"+newVersion+".apk");
                        // 判断文件是否存在
                        if (file.exists()) {
                            // 删除
                            file.delete();
                        }

                        // The toast is posted through runOnUiThread so it shows on the UI thread
                        // whichever thread reports the error.
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try{
                                    utils.toast(activity, R.string.dialog_tip18,"short");
                                }catch (Exception e){}
                            }
                        });

                    }
                })
                .update();
    }
}
