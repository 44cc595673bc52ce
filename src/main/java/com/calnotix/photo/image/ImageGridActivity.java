/*
 * Wraps the system camera for a single shot. onCreate makes the target file and launches the
 * camera at once. onActivityResult turns the camera's answer into this screen's result and closes
 * it, and the target file waits in a field between the two calls.
 */
package com.calnotix.photo.image;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.calnotix.photo.common.file;

import java.io.File;
import java.util.ArrayList;

/**
 * Takes one photo with the camera into a new file under file.TempImgs and hands it back: result
 * RESULT_CODE_ITEMS with EXTRA_RESULT_ITEMS, a list whose first item has that file's path, or
 * RESULT_CANCELED.
 */
public class ImageGridActivity extends AppCompatActivity {

    public static final int RESULT_CODE_ITEMS = 1004;
    public static final String EXTRA_RESULT_ITEMS = "extra_result_items";
    private static final int REQUEST_CODE_TAKE = 1001;
    private File takeImageFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The name is IMG_, then the current time in milliseconds, then file.JPEG_OUT_FILE, so
        // shots taken in different milliseconds get different files.
        takeImageFile = new File(file.TempImgs, "IMG_" + System.currentTimeMillis() + file.JPEG_OUT_FILE);
        // The authority must match a FileProvider declared for this package, such as
        // com.calnotix.photo.fileprovider, and the file must lie in a path it shares; otherwise
        // getUriForFile throws.
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", takeImageFile);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        startActivityForResult(intent, REQUEST_CODE_TAKE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_TAKE && resultCode == RESULT_OK) {
            ImageItem item = new ImageItem();
            item.setPath(takeImageFile.getAbsolutePath());
            ArrayList<ImageItem> images = new ArrayList<>();
            images.add(item);
            // The code is RESULT_CODE_ITEMS, not RESULT_OK, so a caller must test for 1004; the
            // ArrayList travels as a Serializable extra.
            setResult(RESULT_CODE_ITEMS, new Intent().putExtra(EXTRA_RESULT_ITEMS, images));
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
