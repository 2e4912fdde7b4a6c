/*
 * Builds file paths under one cache root and creates the needed directories. The root is the
 * external cache directory, or the internal one when external storage is unavailable. init creates
 * the root up front, and getCacheFilePath creates each subdirectory on demand.
 */
package com.alvatix.base.utils.storage;

import android.content.Context;

import com.alvatix.base.utils.ContextKeep;

import java.io.File;

public class FileUtil {

    public static void init() {
        getCacheRoot().mkdirs();
    }

    /**
     * Returns cacheRoot/dirName/fileName, creating the directory.
     */
    public static String getCacheFilePath(String fileName, String dirName) {
        File dir = new File(getCacheRoot(), dirName);
        // mkdirs does nothing for a directory that already exists, so repeated calls are harmless.
        dir.mkdirs();
        return new File(dir, fileName).getAbsolutePath();
    }

    private static File getCacheRoot() {
        Context context = ContextKeep.getContext();
        File dir = context.getExternalCacheDir();
        return dir != null ? dir : context.getCacheDir();
    }
}
