/*
 * Reports and clears the app's cache. The size is the recursive byte total of the internal and
 * external cache directories, formatted with a unit. Clearing deletes everything inside both
 * directories but keeps the directories themselves. Both entry points take their Context from
 * ContextKeep.
 */
package com.alvatix.base.utils.storage;

import android.content.Context;

import com.alvatix.base.utils.ContextKeep;

import java.io.File;
import java.util.Locale;

public class CacheDataManager {

    public static String getTotalCacheSize() {
        Context context = ContextKeep.getContext();
        // getExternalCacheDir can return null when external storage is unavailable, and getSize
        // counts null as 0 bytes.
        long size = getSize(context.getCacheDir()) + getSize(context.getExternalCacheDir());
        if (size < 1024) {
            return size + "B";
        }
        String[] units = {"KB", "MB", "GB"};
        // Example: 5,000,000 bytes is 4882.81 KB, which is still at least 1024, so it is divided
        // once more to 4.77 and printed as "4.77MB". Anything larger stops at GB.
        double value = size / 1024.0;
        int i = 0;
        while (value >= 1024 && i < units.length - 1) {
            value /= 1024;
            i++;
        }
        return String.format(Locale.US, "%.2f%s", value, units[i]);
    }

    public static void clearAllCache() {
        Context context = ContextKeep.getContext();
        deleteChildren(context.getCacheDir());
        deleteChildren(context.getExternalCacheDir());
    }

    private static long getSize(File file) {
        if (file == null || !file.exists()) return 0;
        if (file.isFile()) return file.length();
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) size += getSize(child);
        }
        return size;
    }

    private static void deleteChildren(File dir) {
        // A null dir or a plain file (listFiles returns null) ends the recursion.
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) return;
        for (File child : children) {
            deleteChildren(child);
            // Each child is deleted after its contents, because File.delete fails on a directory
            // that is not empty.
            child.delete();
        }
    }
}
