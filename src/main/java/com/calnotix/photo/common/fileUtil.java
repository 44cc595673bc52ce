package com.calnotix.photo.common;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class fileUtil {

    public static void tryCreateDir(String dir) {
        File f = new File(dir);
        if (!f.exists() || !f.isDirectory()) {
            f.mkdirs();
        }
    }

    /**
     * Moves src to dest: a rename, else (as across file systems) a copy and a delete of src. An
     * existing dest is replaced only when overwrite is set. Returns whether dest now holds src.
     */
    public static boolean tryMoveFile(Context context, String src, String dest, boolean overwrite) {
        File from = new File(src);
        File to = new File(dest);
        if (!from.isFile() || (to.exists() && !overwrite)) {
            return false;
        }
        if (from.renameTo(to)) {
            return true;
        }
        try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(to)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        } catch (Exception e) {
            to.delete();
            errorlog.writelog("fileUtil-----tryMoveFile()-----" + e);
            return false;
        }
        return from.delete();
    }
}
