package com.elnorio.baseinfo.utils;

import android.graphics.BitmapFactory;

public class BitmapUtils {
    /** True when the file decodes as an image with a size. */
    public static boolean imageIsCanUse(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        return options.outWidth > 0 && options.outHeight > 0;
    }
}
