package com.calnotix.photo.utils;

import android.graphics.BitmapFactory;

import com.calnotix.photo.bean.ConfigBean;

public class ImageUtil {

    /**
     * The picture's pixel rule, picturePixels "min;max": its shorter side is at least min and its
     * longer side at most max. An image that can't be read fails.
     */
    public static boolean isPicQualified(ConfigBean cb, String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return false;
        }
        String[] pixels = cb.getPicturepixels().split(";");
        int shorter = Math.min(options.outWidth, options.outHeight);
        int longer = Math.max(options.outWidth, options.outHeight);
        return shorter >= Integer.parseInt(pixels[0].trim()) && longer <= Integer.parseInt(pixels[1].trim());
    }
}
