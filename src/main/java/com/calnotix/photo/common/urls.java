package com.calnotix.photo.common;

/**
 * The server's addresses. Every one is built from host, the one setting: the backend on this
 * machine. A run that moves the backend sets host, then calls initUrls.
 */
public class urls {
    public static String host = "http://localhost:8080";

    public static String updataCnUrl = "";
    public static String updataHkUrl = "";
    // The apk of the update mirror that answered; UpdateVersion sets it.
    public static String updataDownUrl = "";
    private static String apiUrl = "";

    public static void initUrls(String serverVersion) {
        apiUrl = host + "/" + serverVersion + "/";
        updataCnUrl = host + "/cn/";
        updataHkUrl = host + "/hk/";
    }

    public static String getCheckUserInfoUrl() {
        return apiUrl + "checkUserInfo";
    }

    public static String getLoginUrl() {
        return apiUrl + "login";
    }

    public static String getSmsUrl() {
        return apiUrl + "sms";
    }

    public static String getEmailUrl() {
        return apiUrl + "email";
    }

    public static String getForgetPwdUrl() {
        return apiUrl + "forgetPwd";
    }

    public static String getIsAuthorizeUrl() {
        return apiUrl + "isAuthorize";
    }

    public static String getProjectInfosUrl() {
        return apiUrl + "projectInfos";
    }

    public static String getJoinProUrl() {
        return apiUrl + "joinPro";
    }

    // On a mirror: the build's version record, and the apk beside it.
    public static String getOutputJson() {
        return "output.json";
    }

    public static String getUpdataDownUrl() {
        return "photo.apk";
    }
}
