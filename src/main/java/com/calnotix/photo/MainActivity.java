/*
 * Lets the user pick a scene, an action, an object and an angle with four spinners, then take a
 * photo and file it under a per-user folder tree on external storage. init builds the layout,
 * creates the folder tree and fills the object and angle lists, whose listeners keep the object
 * and angle fields current. takePhoto turns the scene and action choices into destPath and starts
 * ImageGridActivity. onActivityResult checks the returned picture, moves it into destPath and
 * renames it from uid, angle and object. Any other result recreates the activity.
 */
package com.calnotix.photo;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;

import com.calnotix.photo.bean.ConfigBean;
import com.calnotix.photo.bean.ObjectBean;
import com.calnotix.photo.common.errorlog;
import com.calnotix.photo.common.file;
import com.calnotix.photo.common.fileUtil;
import com.calnotix.photo.common.global;
import com.calnotix.photo.common.utils;
import com.calnotix.photo.image.ImageGridActivity;
import com.calnotix.photo.image.ImageItem;
import com.calnotix.photo.setting.OperateActivity;
import com.calnotix.photo.utils.ImageUtil;

import java.io.File;
import java.util.ArrayList;

public class MainActivity extends AppCompatActivity {

    /**
     * Request code for ImageGridActivity; onActivityResult only handles a returned picture when
     * the request code equals this value.
     */
    public static final int REQUEST_CODE_SELECT = 100;
    private Spinner sceneSpinner, objectSpinner, actionSpinner, angleSpinner;
    private boolean isOtherPage = false;
    ArrayList<ImageItem> images = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // objectList and angleList are instance fields initialised before the constructor body
        // runs, so they already exist when init fills them, even though they are declared further
        // down.
        init();

        new WebView(this).destroy();
    }

    private void init() {
        setContentView(R.layout.activity_main);
        sceneSpinner = findViewById(R.id.sceneSpinner);
        objectSpinner = findViewById(R.id.objectSpinner);
        actionSpinner = findViewById(R.id.actionSpinner);
        angleSpinner = findViewById(R.id.angleSpinner);

        // The object and angle fields start as "object1" and "0", which match entry 0 of each
        // list, so these selections agree with the defaults until a listener fires.
        sceneSpinner.setSelection(0);
        objectSpinner.setSelection(0);
        actionSpinner.setSelection(0);
        angleSpinner.setSelection(0);

        errorlog.writelog("MainActivity-----init()");

        // Must run before takePhoto, which reads the directory paths this stores in the static
        // fields of file.
        initDir();

        String[] objectArr = new String[]{"物品1", "物品2", "物品3", "物品4", "物品5", "物品6"};
        String[] angleArr = new String[]{"0度正上方", "45度右上方", "90度右边", "135度右下方", "180度正下方", "225度左下方", "270度左边", "315度左上方", "正中心", "只露手"};

        initSpinner(objectArr, "object");
        initSpinner(angleArr, "angle");

        // The spinner position is used directly as an index into objectList, so the list must keep
        // the same order and length as the spinner's items.
        objectSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                object = objectList.get(position).getId();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }

        });

        angleSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Stores the angle id, such as "45" or "hand_only", not the display text; it
                // becomes part of the saved file name.
                angle = angleList.get(position).getId();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }

        });
    }

    /**
     * Builds /sdcard/Photo/<uid>/ with four scene folders, each holding a "露臂" and a "不露臂"
     * subfolder, which gives eight leaf folders. mkdirs also creates any missing parents, and its
     * result is not checked.
     */
    private void initDir() {

        //global dir
        file.UIDDIR = "/sdcard/Photo/" + global.uid + "/";
        File fUid = new File(file.UIDDIR);
        // mkdirs is called when the path is missing or exists but is not a directory; an existing
        // folder is left alone.
        if (!fUid.exists() || !fUid.isDirectory()) {
            fUid.mkdirs();
        }

        file.INDOORDIR1 = file.UIDDIR + "室内1/";
        File fIndoor1 = new File(file.INDOORDIR1);
        if (!fIndoor1.exists() || !fIndoor1.isDirectory()) {
            fIndoor1.mkdirs();
        }

        file.OUTDOORDIR1 = file.UIDDIR + "室外1/";
        File fOutdoor1 = new File(file.OUTDOORDIR1);
        if (!fOutdoor1.exists() || !fOutdoor1.isDirectory()) {
            fOutdoor1.mkdirs();
        }

        file.INDOORDIR2 = file.UIDDIR + "室内2/";
        File fIndoor2 = new File(file.INDOORDIR2);
        if (!fIndoor2.exists() || !fIndoor2.isDirectory()) {
            fIndoor2.mkdirs();
        }

        file.OUTDOORDIR2 = file.UIDDIR + "室外2/";
        File fOutdoor2 = new File(file.OUTDOORDIR2);
        if (!fOutdoor2.exists() || !fOutdoor2.isDirectory()) {
            fOutdoor2.mkdirs();
        }

        // From here on, each leaf path is the scene path plus an action folder, matching one
        // destPath branch in takePhoto.
        file.INEXPOSEDARMDIR1 = file.INDOORDIR1 + "露臂/";
        File fIDirExposedArm1 = new File(file.INEXPOSEDARMDIR1);
        if (!fIDirExposedArm1.exists() || !fIDirExposedArm1.isDirectory()) {
            fIDirExposedArm1.mkdirs();
        }
        file.INUNEXPOSEDARMDIR1 = file.INDOORDIR1 + "不露臂/";
        File fIDirUnexposedArm1 = new File(file.INUNEXPOSEDARMDIR1);
        if (!fIDirUnexposedArm1.exists() || !fIDirUnexposedArm1.isDirectory()) {
            fIDirUnexposedArm1.mkdirs();
        }

        file.OUTEXPOSEDARMDIR1 = file.OUTDOORDIR1 + "露臂/";
        File fODirExposedArm1 = new File(file.OUTEXPOSEDARMDIR1);
        if (!fODirExposedArm1.exists() || !fODirExposedArm1.isDirectory()) {
            fODirExposedArm1.mkdirs();
        }
        file.OUTUNEXPOSEDARMDIR1 = file.OUTDOORDIR1 + "不露臂/";
        File fODirUnexposedArm1 = new File(file.OUTUNEXPOSEDARMDIR1);
        if (!fODirUnexposedArm1.exists() || !fODirUnexposedArm1.isDirectory()) {
            fODirUnexposedArm1.mkdirs();
        }

        file.INEXPOSEDARMDIR2 = file.INDOORDIR2 + "露臂/";
        File fIDirExposedArm2 = new File(file.INEXPOSEDARMDIR2);
        if (!fIDirExposedArm2.exists() || !fIDirExposedArm2.isDirectory()) {
            fIDirExposedArm2.mkdirs();
        }
        file.INUNEXPOSEDARMDIR2 = file.INDOORDIR2 + "不露臂/";
        File fIDirUnexposedArm2 = new File(file.INUNEXPOSEDARMDIR2);
        if (!fIDirUnexposedArm2.exists() || !fIDirUnexposedArm2.isDirectory()) {
            fIDirUnexposedArm2.mkdirs();
        }

        file.OUTEXPOSEDARMDIR2 = file.OUTDOORDIR2 + "露臂/";
        File fODirExposedArm2 = new File(file.OUTEXPOSEDARMDIR2);
        if (!fODirExposedArm2.exists() || !fODirExposedArm2.isDirectory()) {
            fODirExposedArm2.mkdirs();
        }
        file.OUTUNEXPOSEDARMDIR2 = file.OUTDOORDIR2 + "不露臂/";
        File fODirUnexposedArm2 = new File(file.OUTUNEXPOSEDARMDIR2);
        if (!fODirUnexposedArm2.exists() || !fODirUnexposedArm2.isDirectory()) {
            fODirUnexposedArm2.mkdirs();
        }
    }

    /**
     * Appends one ObjectBean per array entry to the list chosen by spinnerType. The loop counter
     * is 1-based, so arr[i - 1] is the name and i gives the id. Object ids become "object1" to
     * "object6". Angle ids follow the position: entry 2 becomes "45", entry 9 becomes "front", and
     * entry 10 becomes "hand_only". Any other spinnerType adds nothing.
     */
    private void initSpinner(String[] arr, String spinnerType) {
        for (int i = 1; i <= arr.length; i++) {
            ObjectBean ob = new ObjectBean();
            if (spinnerType.equals("object")) {
                ob.setName(arr[i - 1]);
                ob.setId("object" + i);
                objectList.add(ob);
            }
            if (spinnerType.equals("angle")) {
                ob.setName(arr[i - 1]);
                if (i == 1) ob.setId("0");
                if (i == 2) ob.setId("45");
                if (i == 3) ob.setId("90");
                if (i == 4) ob.setId("135");
                if (i == 5) ob.setId("180");
                if (i == 6) ob.setId("225");
                if (i == 7) ob.setId("270");
                if (i == 8) ob.setId("315");
                if (i == 9) ob.setId("front");
                if (i == 10) ob.setId("hand_only");
                angleList.add(ob);
            }
        }
    }

    ArrayList<ObjectBean> objectList = new ArrayList<>();
    ArrayList<ObjectBean> angleList = new ArrayList<>();
    String destPath = "";
    /**
     * Together with global.uid these form the final file name img_<uid>_<angle>_<object>.jpg.
     */
    String object = "object1", angle = "0";//save to photo name

    public void takePhoto(View view) {
        isOtherPage = true;

        // Each of the eight checks matches one scene and action pair to its leaf folder from
        // initDir. If no pair matches, destPath keeps its previous value, which is "" on first
        // use.
        if (sceneSpinner.getSelectedItem().toString().equals("室内1") && actionSpinner.getSelectedItem().toString().equals("露臂")) {
            destPath = file.INEXPOSEDARMDIR1;
        }
        if (sceneSpinner.getSelectedItem().toString().equals("室内1") && actionSpinner.getSelectedItem().toString().equals("不露臂")) {
            destPath = file.INUNEXPOSEDARMDIR1;
        }
        if (sceneSpinner.getSelectedItem().toString().equals("室外1") && actionSpinner.getSelectedItem().toString().equals("露臂")) {
            destPath = file.OUTEXPOSEDARMDIR1;
        }
        if (sceneSpinner.getSelectedItem().toString().equals("室外1") && actionSpinner.getSelectedItem().toString().equals("不露臂")) {
            destPath = file.OUTUNEXPOSEDARMDIR1;
        }
        if (sceneSpinner.getSelectedItem().toString().equals("室内2") && actionSpinner.getSelectedItem().toString().equals("露臂")) {
            destPath = file.INEXPOSEDARMDIR2;
        }
        if (sceneSpinner.getSelectedItem().toString().equals("室内2") && actionSpinner.getSelectedItem().toString().equals("不露臂")) {
            destPath = file.INUNEXPOSEDARMDIR2;
        }
        if (sceneSpinner.getSelectedItem().toString().equals("室外2") && actionSpinner.getSelectedItem().toString().equals("露臂")) {
            destPath = file.OUTEXPOSEDARMDIR2;
        }
        if (sceneSpinner.getSelectedItem().toString().equals("室外2") && actionSpinner.getSelectedItem().toString().equals("不露臂")) {
            destPath = file.OUTUNEXPOSEDARMDIR2;
        }

        Intent intent = new Intent(MainActivity.this, ImageGridActivity.class);
        // The TAKE extra and REQUEST_CODE_SELECT are what let onActivityResult recognise the
        // returned picture.
        intent.putExtra("TAKE", true);
        startActivityForResult(intent, REQUEST_CODE_SELECT);
    }

    /**
     * The back press is consumed without calling super, so this activity is not closed by the back
     * key.
     */
    @Override
    public void onBackPressed() {
    }

    public void moreOperate_main(View view) {
        isOtherPage = true;
        Intent intent = new Intent(MainActivity.this, OperateActivity.class);
        // Request code 22 gets no special handling; whatever OperateActivity returns reaches the
        // recreate branch.
        startActivityForResult(intent, 22);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // Only ImageGridActivity.RESULT_CODE_ITEMS carries picked images. Any other result,
        // including the one from OperateActivity (request 22), recreates this activity.
        if (resultCode == ImageGridActivity.RESULT_CODE_ITEMS) {
            //添加图片返回
            if (data != null && requestCode == REQUEST_CODE_SELECT) {
                // Only the first item of the returned list is checked, moved and renamed.
                images = (ArrayList<ImageItem>) data.getSerializableExtra(ImageGridActivity.EXTRA_RESULT_ITEMS);
                if (null != images) {
                    ConfigBean cb = new ConfigBean();
                    // The only setting given to ImageUtil.isPicQualified for judging the picture.
                    cb.setPicturepixels("720;100000");

                    // A picture that fails the check is left where it is, and this activity closes
                    // after the toast.
                    if (!ImageUtil.isPicQualified(cb, images.get(0).getPath())) {
                        utils.toast(getApplicationContext(), R.string.toast_tip18, "short");
                        finish();
                        return;
                    }

                    File f = new File(images.get(0).getPath());
                    images.get(0).setName(f.getName());

                    // Moves the picture into the chosen folder under its own file name. This must
                    // finish before the rename below, which looks for it at destPath plus that
                    // name.
                    fileUtil.tryMoveFile(this, images.get(0).getPath(), destPath + images.get(0).getName(), false);


                    File f0 = new File(destPath + images.get(0).getName());
                    // For example, a uid of u1 with angle "45" and object "object3" gives
                    // img_u1_45_object3.jpg inside destPath.
                    File f2 = new File(destPath + "img_" + global.uid + "_" + angle + "_" + object + ".jpg");
                    // An earlier photo with the same scene, action, angle and object is deleted
                    // first, so the new one takes its name.
                    if (f2.exists()) f2.delete();
                    f0.renameTo(f2);
                }
            }
        } else {
            // Reloads the layout and runs init again, which resets all four spinners to their
            // first entry.
            recreate();
        }
    }



}
