/*
 * Picks a storage root, which is external storage when mounted and otherwise the app's private
 * files directory. Reports its total, free and used bytes through StatFs, deletes file trees
 * recursively and formats playback times.
 */
package com.pelvavex.android.pelvavex.utils;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;
import android.text.format.Formatter;

import java.io.File;
import java.util.Locale;

/**
 * 存储空间、SD 卡路径、删除目录与播放时间格式化
 */
public class MemoryUtil {

    /**
     * SD 卡是否可用
     */
    public static boolean getSDState() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * SD 卡根目录，不可用时用应用私有目录
     */
    public static String getSDPath(Context context) {
        if (getSDState()) {
            return Environment.getExternalStorageDirectory().getAbsolutePath();
        }
        return context.getFilesDir().getAbsolutePath();
    }

    private static StatFs statFs(Context context) {
        File path = new File(getSDPath(context));
        // Creates the root if it is missing, so StatFs has an existing path to query.
        if (!path.exists()) {
            path.mkdirs();
        }
        return new StatFs(path.getPath());
    }

    // 总空间（字节）
    public static long getSD_TotalSize(Context context) {
        return statFs(context).getTotalBytes();
    }

    // 可用空间（字节）
    public static long getSD_AvailableSize(Context context) {
        return statFs(context).getAvailableBytes();
    }

    // 可用空间，格式化后的文字
    public static String getSD_AvailableSize1(Context context) {
        return Formatter.formatFileSize(context, getSD_AvailableSize(context));
    }

    // 已用空间（字节）
    public static long getSD_UsedSize(Context context) {
        // Uses two separate StatFs queries, so the figure can drift if free space changes between
        // them.
        return getSD_TotalSize(context) - getSD_AvailableSize(context);
    }

    /**
     * 删除目录（含目录下的所有文件）或文件
     */
    public static void delFolder(String folderPath) {
        if (folderPath == null) {
            return;
        }
        delete(new File(folderPath));
    }

    private static void delete(File file) {
        // listFiles returns null for plain files and unreadable paths, which ends the recursion;
        // children are deleted first because a directory must be empty before it can be removed.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }

    /**
     * 毫秒转成播放时间 mm:ss，超过一小时为 HH:mm:ss
     */
    public static String format(int millis) {
        // Negative input is treated as 0. For example, 3725000 ms gives 3725 s, which is 1 hour, 2
        // minutes and 5 seconds and prints as 01:02:05; 65000 ms prints as 01:05.
        int totalSeconds = Math.max(millis, 0) / 1000;
        int hours = totalSeconds / 3600;
        int minutes = totalSeconds / 60 % 60;
        int seconds = totalSeconds % 60;
        if (hours > 0) {
            return String.format(Locale.CHINA, "%02d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.CHINA, "%02d:%02d", minutes, seconds);
    }
}
