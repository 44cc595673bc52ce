/*
 * Wraps each account and project endpoint in one blocking call that returns the server's raw
 * response text. Every method takes its URL from urls and packs its arguments into a JSON body for
 * NetWork.post, or for getProjectInfos into a query string for NetWork.get. The result is handed
 * back unparsed. Any exception inside the try is logged to Logcat and to errorlog with the method
 * name, and the method then returns null, so callers must treat null as a failed request.
 */
package com.calnotix.photo.utils;

import android.util.Log;

import com.calnotix.photo.common.errorlog;
import com.calnotix.photo.common.global;
import com.calnotix.photo.common.urls;

import org.json.JSONObject;

public class Request {

    //检查用户信息
    public static String checkUserInfo(String username) {

        String url = urls.getCheckUserInfoUrl();

        String result = null;

        try {
            JSONObject parameters = new JSONObject();
            parameters.put("username", username);
            result = NetWork.post(url, parameters);
        } catch (Exception e) {
            Log.e("checkUserInfo",e.toString());
            errorlog.writelog("Request-----checkUserInfo()-----"+e.toString());
        }
        return result;
    }


    //登录
    public static String login(String username, String password, String uid) {

        String url = urls.getLoginUrl();
        String result = null;

        try {
            JSONObject parameters = new JSONObject();
            parameters.put("username", username);
            parameters.put("password", password);
            parameters.put("uid", uid);
            result = NetWork.post(url, parameters);
        } catch (Exception e) {
            Log.e("login",e.toString());
            errorlog.writelog("Request-----login()-----"+e.toString());
        }

        return result;

    }



    //获取短信或邮件验证码
    public static String getVerifyCode(String userinfo, String flag) {
        String url = "";
        // The flag is compared outside the try, so a null flag throws NullPointerException to the
        // caller. Any value other than sms or email leaves both the URL and the body empty, and
        // the post is still attempted with them.
        if (flag.equals("sms")) {
            url = urls.getSmsUrl();
        } else if (flag.equals("email")) {
            url = urls.getEmailUrl();
        }

        String result = null;

        try {
            JSONObject parameters = new JSONObject();
            // The two channels use different bodies: sms sends only the mobile number, while email
            // also names the forget_pwd purpose and the current global.language.
            if(flag.equals("sms")){
                parameters.put("mobile", userinfo);
            }else if(flag.equals("email")){
                parameters.put("email", userinfo);
                parameters.put("type", "forget_pwd");
                parameters.put("lang", global.language);
            }

            result = NetWork.post(url, parameters);
        } catch (Exception e) {
            Log.e("getVerifyCode",e.toString());
            errorlog.writelog("Request-----getVerifyCode()-----"+e.toString());
        }

        return result;

    }


    //修改密码
    public static String changePassword(String username, String password, String confirmPassword, String code) {

        String url = urls.getForgetPwdUrl();

        String result = null;

        try {
            JSONObject parameters = new JSONObject();
            parameters.put("username", username);
            // Both password fields are sent as given; no comparison of password and
            // confirmPassword happens here.
            parameters.put("pwd_new", password);
            parameters.put("pwd_new_confirm", confirmPassword);
            parameters.put("code", code);
            result = NetWork.post(url, parameters);
        } catch (Exception e) {
            Log.e("changePassword",e.toString());
            errorlog.writelog("Request-----changePassword()-----"+e.toString());
        }

        return result;
    }



    //判断是否授权项目
    public static String isAuthorize(String uid, String pid) {

        String url = urls.getIsAuthorizeUrl();

        String result = null;

        try {
            JSONObject parameters = new JSONObject();
            parameters.put("uid", uid);
            // The pid argument is sent under the key project_no.
            parameters.put("project_no", pid);
            result = NetWork.post(url, parameters);
        } catch (Exception e) {
            Log.e("isAuthorize",e.toString());
            errorlog.writelog("Request-----isAuthorize()-----"+e.toString());
        }

        return result;

    }


    //获取中英文的项目信息
    public static String getProjectInfos(){

        String url = urls.getProjectInfosUrl();

        String result = null;

        try {
            // Values are joined into the query as they are, without URL encoding; for example
            // user_id 7 and lang en give ?user_id=7&lang=en&version= followed by global.version.
            String parameters = "?user_id="+ global.uid+"&lang="+global.language+"&version="+global.version;
            result = NetWork.get(url+parameters);
        } catch (Exception e) {
            Log.e("getProjectInfos",e.toString());
            errorlog.writelog("Request-----getProjectInfos()-----"+e.toString());
        }
        return result;
    }


    //加入项目
    public static String joinPro(Integer proId,Integer uid, String recommendCode, String proNo, String version, String lang){

        String url = urls.getJoinProUrl();

        String result = null;

        try {
            JSONObject parameters = new JSONObject();
            // org.json removes a key whose value is null, so a null proId, uid or string argument
            // leaves that field out of the body rather than sending null.
            parameters.put("pro_id",proId);
            parameters.put("user_id", uid);
            parameters.put("recommend_code", recommendCode);
            parameters.put("pro_no", proNo);
            parameters.put("version", version);
            parameters.put("lang", lang);
            result = NetWork.post(url, parameters);
        } catch (Exception e) {
            Log.e("joinPro",e.toString());
            errorlog.writelog("Request-----joinPro()-----"+e.toString());
        }
        return result;
    }

}
