/*
 * Checks the file helpers against real files in the temporary folder: log lines, the keyed device
 * and setting files, the delete helpers, moving a photo, and the pixel rule for photos.
 */
package com.calnotix.photo;

import com.calnotix.photo.bean.ConfigBean;
import com.calnotix.photo.common.errorlog;
import com.calnotix.photo.common.file;
import com.calnotix.photo.common.fileUtil;
import com.calnotix.photo.common.global;
import com.calnotix.photo.utils.ImageUtil;

import org.json.JSONObject;
import org.junit.Test;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class FilesTest extends AppTestCase {

    @Test
    public void logAppendsOneJsonLinePerRecord() throws Exception {
        // LogDir is pointed at a temporary folder so the log file can be read back.
        file.LogDir = tmp.newFolder("logs").getPath();
        global.uid = "u1";
        global.phoneId = "dev1";
        errorlog.writelog("first");
        // Two records give two lines, each one JSON object holding _userId, _phoneId, _content and
        // _dataTimeStr, with the user and phone taken from global.
        errorlog.writeJsonObj(Arrays.asList("a", "b"));
        List<String> lines = Files.readAllLines(new File(errorlog.getTodayLogPath()).toPath());
        assertEquals(2, lines.size());
        JSONObject first = new JSONObject(lines.get(0));
        assertEquals("u1 dev1 first", first.getString("_userId") + " " + first.getString("_phoneId") + " " + first.getString("_content"));
        assertTrue(first.getString("_dataTimeStr").matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
        assertEquals("[\"a\",\"b\"]", new JSONObject(lines.get(1)).getString("_content"));
    }

    @Test
    public void deviceRecordAndSettingFilesKeepOneLinePerKey() throws Exception {
        File devices = tmp.newFile("devices.txt");
        file.writeFile(devices.getPath(), new JSONObject().put("username", "zhang").put("model", "A"));
        file.writeFile(devices.getPath(), new JSONObject().put("username", "li").put("model", "B"));
        // Records are keyed by username: the third write replaces zhang's line, so two lines stay,
        // each made of the key, a tab and the JSON.
        file.writeFile(devices.getPath(), new JSONObject().put("username", "zhang").put("model", "C"));
        List<String> lines = Files.readAllLines(devices.toPath());
        assertEquals(2, lines.size());
        assertTrue(lines.contains("zhang\t{\"username\":\"zhang\",\"model\":\"C\"}"));

        // initDirs makes CONFIGDIR so setting.txt can be written; before any write, the language
        // reads as null.
        file.initDirs();
        assertNull(file.readSettingFile("language"));
        Files.write(new File(file.CONFIGDIR, "setting.txt").toPath(), "other\t1\n".getBytes());
        file.writeSettingFile("en");
        // Writing en then zh keeps one language line, holding zh, and leaves the other key's line
        // as it was: two lines in all.
        file.writeSettingFile("zh");
        assertEquals("zh", file.readSettingFile("language"));
        assertEquals("1", file.readSettingFile("other"));
        assertEquals(2, Files.readAllLines(new File(file.CONFIGDIR, "setting.txt").toPath()).size());
    }

    @Test
    public void deleteHelpersRemoveWhatTheirCommentsSay() throws Exception {
        File dir = tmp.newFolder("d");
        new File(dir, "sub").mkdirs();
        Files.write(new File(dir, "sub/a.txt").toPath(), "a".getBytes());
        Files.write(new File(dir, "b.txt").toPath(), "b".getBytes());
        assertTrue(file.isFileExists(dir + "/b.txt"));
        // deleteFile refuses a directory and returns false; it deletes only files.
        assertFalse(file.deleteFile(dir.getPath()));
        assertTrue(file.deleteFile(dir + "/b.txt"));
        assertFalse(file.isFileExists(dir + "/b.txt"));
        // Empties dir, including sub and its file, but keeps dir itself.
        assertTrue(file.deleteFolderExceptSelf(dir.getPath()));
        assertTrue(dir.isDirectory() && dir.list().length == 0);
        new File(dir, "sub").mkdirs();
        assertTrue(file.deleteDirectory(dir.getPath()));
        assertFalse(dir.exists());
        assertFalse(file.deleteDirectory(dir.getPath()));
    }

    @Test
    public void moveWorksAcrossFileSystemsAndKeepsAnExistingTarget() throws Exception {
        File src = File.createTempFile("photo", ".jpg", new File("/dev/shm")); // tmpfs: rename fails
        Files.write(src.toPath(), "jpeg".getBytes());
        File dest = new File(tmp.getRoot(), "moved.jpg");
        // tryMoveFile never uses its context, so null is passed; this move goes through the copy
        // and then the delete of src.
        assertTrue(fileUtil.tryMoveFile(null, src.getPath(), dest.getPath(), false));
        assertFalse(src.exists());
        assertEquals("jpeg", read(dest));

        File other = tmp.newFile("other.jpg");
        // dest exists and overwrite is false, so the move refuses and neither file changes.
        assertFalse(fileUtil.tryMoveFile(null, other.getPath(), dest.getPath(), false));
        assertTrue(other.exists());
        assertEquals("jpeg", read(dest));
    }

    @Test
    public void photoSizeRuleBoundsTheShorterAndLongerSide() throws Exception {
        ConfigBean cb = new ConfigBean();
        cb.setPicturepixels("720;1280");
        // With 720;1280 the picture may lie either way: 1280x720 and 720x1280 both pass, while 719
        // on the shorter side fails and 1281 on the longer side fails.
        assertTrue(ImageUtil.isPicQualified(cb, jpeg(1280, 720)));
        assertTrue(ImageUtil.isPicQualified(cb, jpeg(720, 1280)));
        assertFalse(ImageUtil.isPicQualified(cb, jpeg(1280, 719)));
        assertFalse(ImageUtil.isPicQualified(cb, jpeg(1281, 720)));
        File text = tmp.newFile("not-an-image.jpg");
        Files.write(text.toPath(), "text".getBytes());
        cb.setPicturepixels("1;100000");
        // A text file has no bounds, so even the widest rule fails it.
        assertFalse(ImageUtil.isPicQualified(cb, text.getPath()));
    }

    private String jpeg(int width, int height) throws Exception {
        // Named by its size, such as 1280x720.jpg; newFile fails on a name already used, so each
        // size can be made only once per test.
        File f = tmp.newFile(width + "x" + height + ".jpg");
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "jpg", f);
        return f.getPath();
    }
}
