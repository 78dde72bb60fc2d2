/*
 * Sums the on-disk size, in bytes, of Glide's photo cache directory by walking it recursively; any
 * exception while locating or walking it yields 0.
 */
package com.obvarix.app.utils;

import android.content.Context;

import com.bumptech.glide.Glide;

import java.io.File;

public class CacheHelper {
    public static long getGlideCacheSize(Context context){
        try {
            File file = Glide.getPhotoCacheDir(context);
            return getFolderSize(file);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0L;
    }

    /**
     * Adds each file's length and recurses into subdirectories; directory entries themselves add
     * nothing, and an empty folder gives 0.
     */
    public static long getFolderSize(File file){
        long size = 0;
        File[] fileList = file.listFiles();
        for (File aFileList : fileList) {
            if (aFileList.isFile()) {
                size = size + aFileList.length();
            } else if (aFileList.isDirectory()) {
                // 如果下面还有文件
                size = size + getFolderSize(aFileList);
            }
        }
        return size;
    }
}
