/*
 * Holds the app's storage paths as static fields and provides file helpers. initDirs creates the
 * fixed /sdcard/Photo tree, while tryCreateExtDir fills and creates the app-specific tree; those
 * fields start empty, so it must run before readers such as errorlog use LogDir. Device records
 * and settings live in small tab-separated key/value files, each rewritten whole on every write.
 * The delete helpers walk directory trees recursively and report failure as false.
 */
package com.calnotix.photo.common;

import android.app.Activity;
import android.content.Context;

import com.calnotix.photo.utils.CommUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

public class file {
    public static final String RootSystemDIR = "/sdcard";
    public static final String DIR = RootSystemDIR + "/Photo/";
    public static String ExtDIR = "";// 系统分配的外部目录,保存app内部的数据
    public static String DataBaseFilePath = "";//app内部数据库文件地址
    public static String UserInfoDir = "";//app内部的用户存储目录
    public static String UserInfoPath = "";//app内部缓存的用户信息地址
    public static String UpdateApkSaveDIR = "";//下载app保存的apk目录
    public static String IMGDIR = "";//图片对应的文本信息
    public static String LogDir = "";//日志保存目录
    public static String CacheDir = "";//图片缓存目录，用来浏览上传临时的图片
    public static String TempImgs = "";//临时拍摄图的地址
    public static String CacheThumbDir = "";// 图片缩略图保存目录
    // 检测图的文件夹
    public static String CacheChkImgDir = "";// 检测图保存目录
    public static String CombieTasksDir = "";//图片合并任务保存路径
    public static String CombieTasksZipDir = "";//压缩包保存路径

    /**
     * Subfolder and file names that tryCreateExtDir joins onto ExtDIR; as compile-time constants
     * they are reachable without an instance of this inner class.
     */
    public class DirConstDefine{
        public static final String ocrWork = "OCRWork";
        public static final String imageInfo = "imageInfo";
        public static final String logs = "logs";
        public static final String caches = "caches";
        public static final String thumbs = "thumbs";
        public static final String chkImgs = "chkImgs";
        public static final String tempImgs = "tempImgs";
        public static final String combieTasks = "combieTasks";
        public static final String combieTaskZips = "combieTaskZips";
        public static final String apks = "apks";
        public static final String user = "user";
        public static final String dataBaseFileName = "imginfo.db";
    }

    // 室内场所的图片目录
    public static String INDOORDIR1 = "";
    public static String INDOORDIR2 = "";
    public static String OUTDOORDIR1 = "";
    public static String OUTDOORDIR2 = "";
    public static String INUNEXPOSEDARMDIR1 = "";
    public static String INEXPOSEDARMDIR1 = "";
    public static String OUTEXPOSEDARMDIR1 = "";
    public static String OUTUNEXPOSEDARMDIR1 = "";
    public static String INUNEXPOSEDARMDIR2 = "";
    public static String INEXPOSEDARMDIR2 = "";
    public static String OUTEXPOSEDARMDIR2 = "";
    public static String OUTUNEXPOSEDARMDIR2 = "";
    public static String UIDDIR = "";

    /**
     * Resolves to /sdcard/Photo/config/, the folder holding setting.txt; initDirs creates it.
     */
    public static final String CONFIGDIR = DIR + "config/";

    public final static String ToolId = "7E38630B-8FE9-4064-97BC-E7F49D37A9FF";

    /**
     * Mutable process-wide choice, SHA256 until some code reassigns it.
     */
    public static CommUtil.EncryptType CurrentEncryptType = CommUtil.EncryptType.SHA256;

    // 图片和标注分隔符
    public static String SCRIPTS_SPERATOR = "<->";
    public static String HIDE_STR = "*HIDE*";// 隐藏标记

    // 生成的zip包
    public static String ZIP_OUT_FILE = ".zip";
    // 生成的txt脚本
    public static String TXT_OUT_FILE = ".txt";
    // JPEG文件类型
    public static String JPEG_OUT_FILE = ".jpg";
    // 生成的WAV音频文件
    public static String WAV_OUT_FILE = ".wav";

    // 分段标注生成的seg文件
    public static String SEG_SEG_FILE = ".seg";

    // 临时录音文件
    public static String TEMP_PCM_FILE = "temp.raw";

    public static final String ThumbImgPrefix = "thumb_";

    // 标注状态文件
    public static String SESSIONS_CONFIG_FILE = ".xml";

    /**
     * Creates /sdcard/Photo/ and its config/ subfolder if absent; mkdirs results are ignored, so a
     * failure only shows when a later read or write in them fails.
     */
    public static void initDirs(){
        File ftemp = new File(file.DIR);
        // A plain file at this path also reaches mkdirs, which then returns false and leaves that
        // file in place.
        if (!ftemp.exists() || !ftemp.isDirectory()) {
            ftemp.mkdirs();
        }

        File configDir = new File(file.CONFIGDIR);
        if (!configDir.exists() || !configDir.isDirectory()) {
            configDir.mkdirs();
        }
    }

    /**
     * Order matters: ExtDIR is set first, CacheThumbDir and CacheChkImgDir build on CacheDir, and
     * UserInfoPath on UserInfoDir. If getExternalFilesDir returns null, which Android allows when
     * shared storage is unavailable, toString throws NullPointerException and no field is set.
     */
    public static void tryCreateExtDir(Activity context) {
        file.ExtDIR = context.getExternalFilesDir(file.DirConstDefine.ocrWork).toString();
        fileUtil.tryCreateDir(file.ExtDIR);
        file.IMGDIR = ExtDIR + "/" + file.DirConstDefine.imageInfo;
        fileUtil.tryCreateDir(file.IMGDIR);
        file.LogDir = ExtDIR + "/" + file.DirConstDefine.logs;
        fileUtil.tryCreateDir(file.LogDir);
        file.CacheDir = ExtDIR + "/" + file.DirConstDefine.caches;
        fileUtil.tryCreateDir(file.CacheDir);
        file.TempImgs = ExtDIR + "/" + file.DirConstDefine.tempImgs;
        fileUtil.tryCreateDir(file.TempImgs);
        file.CacheThumbDir = file.CacheDir + File.separator + file.DirConstDefine.thumbs;
        fileUtil.tryCreateDir(file.CacheThumbDir);
        file.CacheChkImgDir = file.CacheDir + File.separator + file.DirConstDefine.chkImgs;
        fileUtil.tryCreateDir(file.CacheChkImgDir);
        file.UpdateApkSaveDIR = file.ExtDIR + File.separator + file.DirConstDefine.apks;
        fileUtil.tryCreateDir(file.UpdateApkSaveDIR);
        file.UserInfoDir = file.ExtDIR + File.separator + file.DirConstDefine.user;
        fileUtil.tryCreateDir(file.UserInfoDir);
        // Only the paths of the user JSON and database files are computed; neither file is created
        // here.
        file.UserInfoPath = file.UserInfoDir + File.separator + "userInfo.json";
        file.DataBaseFilePath = file.ExtDIR + File.separator + file.DirConstDefine.dataBaseFileName;
    }
    /**
     * Stores the device id in global.phoneId, which errorlog copies into every record, so it
     * should run before logging.
     */
    public static void tryGetDeviceId(Context context){
        global.phoneId= CommUtil.GetPhoneID(context);
    }

    // 拍摄设备记录写入
    public static void writeFile(String filePath, JSONObject JsonDevice) {
        // Keeps one line per username in filePath as username, tab, device JSON: existing lines
        // load into a map, this username's entry is replaced or added, and the whole file is
        // rewritten in HashMap iteration order, not the original order.
        File file = new File(filePath);
        Map<String, String> deviceMap = new HashMap<String, String>();
        if (file.exists()) {
            // A read error is swallowed and keeps only the lines read before it. Later lines are
            // lost on the rewrite. A line without a tab is skipped.
            try (FileReader fr = new FileReader(file)) {
                BufferedReader br = new BufferedReader(fr);
                for (String s; (s = br.readLine()) != null; ) {
                    // Only the first two tab fields are kept; org.json escapes tabs inside JSON
                    // text, so the device JSON stays in one field.
                    String[] device = s.trim().split("\t");
                    if (device.length > 1) {
                        deviceMap.put(device[0], device[1]);
                    }
                }
            } catch (Exception e) {
            }
        }
        try {
            // If username is missing, getString throws JSONException before the writer opens, the
            // catch swallows it and the file stays unchanged.
            deviceMap.put(JsonDevice.getString("username"),
                    JsonDevice.toString());
            // Append false truncates the file before the first line is written.
            FileWriter fw = new FileWriter(file, false);
            Set keys = deviceMap.keySet();
            for (Object c : keys) {
                if (c.equals(JsonDevice.getString("username"))) {
                    fw.write(JsonDevice.getString("username") + "\t"
                            + JsonDevice.toString() + "\n");
                } else
                    fw.write("" + c + "\t" + deviceMap.get(c) + "\n");
            }
            fw.close();
        } catch (Exception e) {
        }
    }
    // 语言设置写入
    public static void writeSettingFile(String language) {
        // Same read, merge and rewrite scheme as writeFile, keyed by setting name. On first run
        // the missing file leaves the map empty and the rewrite creates setting.txt with only the
        // language line; if config/ does not exist, FileWriter throws and the IOException is
        // swallowed.
        File file = new File(DIR + "config/setting.txt");
        Map<String, String> settingMap = new HashMap<String, String>();
        try (FileReader fr = new FileReader(file)) {
            BufferedReader br = new BufferedReader(fr);
            for (String s; (s = br.readLine()) != null; ) {
                String[] setting = s.trim().split("\t");
                if (setting.length > 1) {
                    settingMap.put(setting[0], setting[1]);
                }
            }
        } catch (Exception e) {
        }
        try {
            settingMap.put("language",
                    language);
            FileWriter fw = new FileWriter(file, false);
            Set keys = settingMap.keySet();
            for (Object c : keys) {
                if (c.equals("language")) {
                    fw.write("language" + "\t"
                            + language + "\n");
                } else
                    fw.write("" + c + "\t" + settingMap.get(c) + "\n");
            }
            fw.close();
        } catch (IOException e) {
        }
    }
    /**
     * Returns the value of the first line whose text before the tab equals key, or null if the
     * file or key is missing; for a line of language, tab, en and key language it returns en. A
     * matching line with no tab makes setting[1] throw, and the catch turns that into null.
     */
    public static String readSettingFile(String key){
        String value = null;
        File file = new File(DIR + "config/setting.txt");
        try (FileReader fr = new FileReader(file)) {
            BufferedReader br = new BufferedReader(fr);
            for (String s; (s = br.readLine()) != null; ) {
                String[] setting = s.trim().split("\t");
                if(setting[0].equals(key)){
                    value = setting[1];
                    break;
                }
            }
        } catch (Exception e) {
            value = null;
        }
        return value;
    }

    /**
     * 判断文件是否存在
     */
    public static boolean isFileExists(String filePath) {
        // exists is also true for a directory, not only a regular file.
        File file = new File(filePath);
        return file.exists();
    }

    /**
     * 删除文件夹以及目录下的文件
     *
     * @param filePath
     *            被删除目录的文件路径
     * @return 目录删除成功返回true，否则返回false
     */
    public static boolean deleteDirectory(String filePath) {
        // Deletes the tree depth-first and stops at the first failed entry, leaving the rest in
        // place; returns false if the path is not an existing directory. Any exception, such as
        // the one from the null that listFiles returns for an unreadable directory, becomes false.
        try {
            boolean flag = false;
            // 如果filePath不以文件分隔符结尾，自动添加文件分隔符
            if (!filePath.endsWith(File.separator)) {
                // java.io.File drops a trailing separator when it normalizes the path, so this
                // changes only the string, not which file is opened.
                filePath = filePath + File.separator;
            }
            File dirFile = new File(filePath);
            if (!dirFile.exists() || !dirFile.isDirectory()) {
                return false;
            }
            // flag starts true so an empty directory goes straight to its own delete.
            flag = true;
            File[] files = dirFile.listFiles();
            // 遍历删除文件夹下的所有文件(包括子目录)
            for (int i = 0; i < files.length; i++) {
                if (files[i].isFile()) {
                    // 删除子文件
                    flag = deleteFile(files[i].getAbsolutePath());
                    if (!flag)
                        break;
                } else {
                    // 删除子目录
                    flag = deleteDirectory(files[i].getAbsolutePath());
                    if (!flag)
                        break;
                }
            }
            // Returns false on the first failed child; only after all children are gone can
            // File.delete remove the directory, since it deletes only empty ones.
            if (!flag)
                return false;
            // 删除当前目录
            if (dirFile.delete()) {
                return true;
            } else {
                return false;
            }
        }  catch (Exception e) {
            return false;
        }
    }

    /**
     * Empties dir with the same loop as deleteDirectory but keeps dir itself; returns true when
     * every child was removed, including when dir was already empty, and false on the first
     * failure or any exception.
     */
    public static boolean deleteFolderExceptSelf(String dir) {
        File dirFile = new File(dir);
        try {
            if (!dirFile.exists() || !dirFile.isDirectory()) {
                return false;
            }
            boolean flag = true;
            File[] files = dirFile.listFiles();
            // 遍历删除文件夹下的所有文件
            for (int i = 0; i < files.length; i++) {
                if (files[i].isFile()) {
                    // 删除子文件
                    flag = deleteFile(files[i].getAbsolutePath());
                    if (!flag)
                        break;
                } else {
                    // 删除子目录
                    flag = deleteDirectory(files[i].getAbsolutePath());
                    if (!flag)
                        break;
                }
            }
            if (!flag)
                return false;
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    // 删除文件
    public static boolean deleteFile(String filePath) {
        // Deletes only a regular file and returns the result of File.delete; a directory or
        // missing path gives false.
        File file = new File(filePath);
        if (file.isFile() && file.exists()) {
            return file.delete();
        }
        return false;
    }
}
