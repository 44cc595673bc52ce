/*
 * Appends JSON log records to one text file per day under file.LogDir, wrapping each content with
 * identity fields read from global at call time. LogDir starts empty, so file.tryCreateExtDir must
 * run first.
 */
package com.calnotix.photo.common;

import com.calnotix.photo.bean.LogCommInfo;
import com.calnotix.photo.utils.JsonUtil;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class errorlog {

    public static void writeJsonObj(Object object){
        String jsonStr = JsonUtil.Serialize(object);
        if(utils.stringIsNullOrEmpty(jsonStr))
            return;
        // The JSON text itself becomes the content, so the record holds it as a string value and
        // it is serialized a second time.
        errorlog.writelog(jsonStr);
    }
    public static void writelog(final String content) {

        try {
            LogCommInfo logCommInfo = createLogCommInfo(content);
            String logPath = getTodayLogPath();
            String logLine = JsonUtil.Serialize(logCommInfo);
            // Append mode adds one CRLF-terminated line per call; try-with-resources closes the
            // writer even if write throws.
            try (FileWriter fw = new FileWriter(logPath, true)) {
                fw.write(logLine + "\r\n");
            }
        } catch (IOException e) {
            // Failures only reach the stack trace; callers get no signal.
            e.printStackTrace();
        }
    }

    public static String getTodayLogPath(){
        String today = (new SimpleDateFormat("yyyy-MM-dd")).format(new Date());
        return file.LogDir + File.separator + today + ".txt";
    }
    static LogCommInfo createLogCommInfo(Object content){
        String timeStr = (new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")).format(new Date());
        LogCommInfo logCommInfo = new LogCommInfo();
        logCommInfo.set_userId(global.uid);
        logCommInfo.set_phoneId(global.phoneId);
        logCommInfo.set_projectNum(global.projectNum);
        logCommInfo.set_dataTimeStr(timeStr);
        logCommInfo.set_userMoible(global.phoneNumber);
        logCommInfo.set_content(content);
        return logCommInfo;
    }
}
