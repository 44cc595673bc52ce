/*
 * Checks sign-in and each Request method against BackendStub. Signing in as zhang with pass2
 * stores uid u2 and the mobile in global and starts MainActivity. A refusal keeps the screen open
 * and global.uid empty, and shows the server's msg as a toast. For paths other than checkUserInfo
 * and login, the backend echoes the sent fields in data, so those assertions pin the field names
 * each Request method sends. With the server stopped, every method is expected to return null and
 * write a log line.
 */
package com.calnotix.photo;

import android.content.Intent;
import android.widget.EditText;

import com.calnotix.photo.common.errorlog;
import com.calnotix.photo.common.global;
import com.calnotix.photo.user.LoginActivity;
import com.calnotix.photo.utils.Request;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginTest extends AppTestCase {

    /**
     * Both fields are filled before the click. The answer arrives later, so callers wait for its
     * effect.
     */
    private static void signIn(LoginActivity login, String name, String password) {
        ((EditText) login.findViewById(R.id.userName)).setText(name);
        ((EditText) login.findViewById(R.id.password)).setText(password);
        login.findViewById(R.id.signIn).performClick();
    }

    @Test
    public void userOfTheUsersFileSignsInAndMainUsesTheirUid() {
        LoginActivity login = startApp();
        signIn(login, "zhang", "pass2");
        // Finishing marks the handled answer; the started Intent is only read after it.
        waitFor(login::isFinishing);
        Intent main = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // These are the uid and mobile the backend's users file gives for zhang.
        assertEquals("u2", global.uid);
        assertEquals("13800000002", global.phoneNumber);
        // Building MainActivity from the Intent that login started makes u2's folders.
        Robolectric.buildActivity(MainActivity.class, main).setup();
        assertTrue(new File("/sdcard/Photo/u2/室外1/不露臂").isDirectory());
    }

    @Test
    public void refusalShowsTheServersMessageAndTheScreenStays() {
        LoginActivity login = startApp();
        // A known name with a wrong password is refused by the login path. An unknown name is
        // already refused by checkUserInfo. Each toast shows that path's msg unchanged.
        signIn(login, "zhang", "wrong");
        waitFor(() -> "wrong user name or password".equals(ShadowToast.getTextOfLatestToast()));
        signIn(login, "nobody", "pass2");
        waitFor(() -> "unknown user".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        assertEquals("", global.uid);
    }

    @Test
    public void requestsReturnTheServersAnswerToTheirFields() throws Exception {
        // checkUserInfo answers with the stored uid and mobile, not an echo of the request.
        assertEquals("u2", data(Request.checkUserInfo("zhang")).getString("uid"));
        assertEquals(0, new JSONObject(Request.login("zhang", "pass2", "u2")).getInt("code"));
        // Login also compares the uid, so the right name and password sent with u1 give code 1.
        assertEquals(1, new JSONObject(Request.login("zhang", "pass2", "u1")).getInt("code"));
        // The sms path echoes "mobile". The email request also carries type forget_pwd and lang
        // zh, the default global.language.
        assertEquals("138", data(Request.getVerifyCode("138", "sms")).getString("mobile"));
        JSONObject email = data(Request.getVerifyCode("a@b.c", "email"));
        assertEquals("a@b.c forget_pwd zh", email.getString("email") + " " + email.getString("type") + " " + email.getString("lang"));
        JSONObject password = data(Request.changePassword("zhang", "new", "new2", "1234"));
        assertEquals("new new2 1234", password.getString("pwd_new") + " " + password.getString("pwd_new_confirm") + " " + password.getString("code"));
        assertEquals("P7", data(Request.isAuthorize("u2", "P7")).getString("project_no"));
        // getProjectInfos takes no arguments and sends global.uid, global.language and
        // global.version, so uid is set before the call.
        global.uid = "u2";
        JSONObject infos = data(Request.getProjectInfos());
        assertEquals("u2 zh " + global.version, infos.getString("user_id") + " " + infos.getString("lang") + " " + infos.getString("version"));
        // The first argument goes out as pro_id, and the third, fourth and last as recommend_code,
        // pro_no and lang.
        JSONObject join = data(Request.joinPro(3, 2, "R1", "P7", "1.0.0", "en"));
        assertEquals(3, join.getInt("pro_id"));
        assertEquals("R1 P7 en", join.getString("recommend_code") + " " + join.getString("pro_no") + " " + join.getString("lang"));
    }

    /**
     * Fails with the whole answer as the message unless code is 0, then returns data. An answer
     * without data makes getJSONObject throw JSONException.
     */
    private static JSONObject data(String answer) throws Exception {
        JSONObject result = new JSONObject(answer);
        assertEquals(answer, 0, result.getInt("code"));
        return result.getJSONObject("data");
    }

    @Test
    public void requestsWithoutServerReturnNullAndLog() throws Exception {
        startApp();
        // Once the server is stopped, each call fails to connect and is expected to return null
        // rather than throw.
        backend.stop();
        assertNull(Request.checkUserInfo("zhang"));
        assertNull(Request.login("zhang", "pass2", "u2"));
        assertNull(Request.getVerifyCode("138", "sms"));
        assertNull(Request.changePassword("zhang", "a", "a", "1"));
        assertNull(Request.isAuthorize("u2", "P7"));
        assertNull(Request.getProjectInfos());
        assertNull(Request.joinPro(1, 2, "", "P7", "1", "zh"));
        String log = read(new File(errorlog.getTodayLogPath()));
        // Each method's log line starts with "Request-----", the method name and "()-----", the
        // same pattern fileUtil.tryMoveFile uses.
        for (String name : new String[]{"checkUserInfo", "login", "getVerifyCode", "changePassword", "isAuthorize", "getProjectInfos", "joinPro"}) {
            assertTrue(name, log.contains("Request-----" + name + "()-----"));
        }
    }
}
