package com.obvarix.app.utils;

import android.graphics.BitmapFactory;

import java.io.File;

public class FileUtils {
    /**
     * The MIME type of an image file, read from its content rather than its name (a HEIF photo
     * saved as .jpg still gives "image/heif"). Null when the file is missing or not a decodable
     * image.
     */
    public static String getMimeType(File file) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), options);
        return options.outMimeType;
    }
}
