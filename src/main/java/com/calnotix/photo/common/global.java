package com.calnotix.photo.common;

/**
 * The app's shared state: who is signed in, on which device, and in which language.
 */
public class global {
    public static String uid = "";
    public static String language = "zh";
    public static String phoneId = "";
    public static String projectNum = "";
    public static String phoneNumber = "";
    // The server's API version, a segment of every API address (see urls.initUrls).
    public static String serverVersion = "v1";
    // The package's versionName, compared with the update server's versionName.
    public static String packageVersionName = "";
    // The package's versionCode.
    public static String version = "";
}
