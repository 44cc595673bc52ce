/*
 * Restores the saved language before building the screen, starts the permission request and the
 * version check, and enables sign-in when the handler gets a message. Signing in reads the fields
 * on the main thread and asks the server through trySignIn on a worker thread. Back on the main
 * thread, it then shows the refusal or opens MainActivity.
 */
package com.calnotix.photo.user;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.calnotix.photo.MainActivity;
import com.calnotix.photo.R;
import com.calnotix.photo.base.BaseActivity_Event;
import com.calnotix.photo.common.errorlog;
import com.calnotix.photo.common.file;
import com.calnotix.photo.common.global;
import com.calnotix.photo.setting.OperateActivity;
import com.calnotix.photo.utils.Permission;
import com.calnotix.photo.utils.Request;
import com.calnotix.photo.utils.UpdateVersion;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The start: asks for the permissions, checks the app's version with the update server, then
 * signs the user in and opens MainActivity.
 */
public class LoginActivity extends BaseActivity_Event {

    // UpdateVersion sends it a message when the app is up to date: signing in is then allowed.
    public static Handler mHandler;
    private EditText userName, password;
    private Button signInButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // This is null when no language was saved, and global.language then keeps "zh".
        String language = file.readSettingFile("language");
        if (language != null) {
            global.language = language;
        }
        OperateActivity.applyLanguage(this, global.language);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        userName = findViewById(R.id.userName);
        password = findViewById(R.id.password);
        signInButton = findViewById(R.id.signIn);
        // Bound to the main looper, so messages from any thread land here; any message at all
        // enables the button.
        mHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                signInButton.setEnabled(true);
            }
        };

        Permission.getPermission(this, this);
        UpdateVersion.tryGetServerVersion(this);
    }

    public void signIn(View view) {
        // The views are read here, on the main thread; the name is trimmed and the password is
        // kept as typed.
        final String name = userName.getText().toString().trim();
        final String pwd = password.getText().toString();
        new Thread() {
            @Override
            public void run() {
                final String refusal = trySignIn(name, pwd);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (refusal != null) {
                            Toast.makeText(LoginActivity.this, refusal, Toast.LENGTH_SHORT).show();
                            return;
                        }
                        startActivity(new Intent(LoginActivity.this, MainActivity.class));
                        // finish drops this screen, so going back from MainActivity doesn't return
                        // to it.
                        finish();
                    }
                });
            }
        }.start();
    }

    // Runs off the main thread. Sets global.uid and global.phoneNumber and returns null once the
    // server accepts the user's name and password, else returns the message to show.
    private String trySignIn(String name, String pwd) {
        try {
            // checkUserInfo gives the uid that login needs along with the password; a null answer
            // from either one shows network_error.
            String userInfo = Request.checkUserInfo(name);
            if (userInfo == null) {
                return getString(R.string.network_error);
            }
            JSONObject user = new JSONObject(userInfo);
            // Any code but 0 is a refusal whose msg is shown; for example {"code":1,"msg":"x"}
            // gives the toast x.
            if (user.getInt("code") != 0) {
                return user.getString("msg");
            }
            JSONObject data = user.getJSONObject("data");
            String uid = data.getString("uid");
            String loginResult = Request.login(name, pwd, uid);
            if (loginResult == null) {
                return getString(R.string.network_error);
            }
            JSONObject login = new JSONObject(loginResult);
            if (login.getInt("code") != 0) {
                return login.getString("msg");
            }
            // These are set only after both answers are code 0, so a refused attempt leaves global
            // as it was; a missing mobile gives "".
            global.uid = uid;
            global.phoneNumber = data.optString("mobile");
            return null;
        } catch (JSONException e) {
            // A reply that isn't JSON, or lacks code, msg, data or uid, ends here.
            errorlog.writelog("LoginActivity-----trySignIn()-----" + e);
            return getString(R.string.network_error);
        }
    }
}
