/*
 * Static helpers for files that produce readable sizes, copy bytes, create directories, delete
 * files and build timestamp-based names. getFormattedFileSize feeds getFileLength into formatSize,
 * and getTimestampName delegates to formatTimestamp. No state is shared.
 */
package com.braletor.film.video.util;

import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.Random;

public class FileUtils {
    /**
     * Picks the largest unit the value reaches, dividing by powers of 1024, and formats it with
     * two decimals. For example, 1536 gives 1.50KB, 500 gives 500.00B, and 0 returns 0B early.
     */
    public static String formatSize(long size) {
        String fileSize = "";
        DecimalFormat df = new DecimalFormat("#.00");
        if (size == 0) {
            return "0B";
        }
        if (size < 1024) {
            fileSize = df.format((double) size) + "B";
        } else if (size < 1048576) {
            fileSize = df.format((double) size / 1024) + "KB";
        } else if (size < 1073741824) {
            fileSize = df.format((double) size / (1024 * 1024)) + "MB";
        } else {
            fileSize = df.format((double) size / (1024 * 1024 * 1024)) + "GB";
        }
        return fileSize;
    }

    /**
     * Copies in 1024-byte chunks and returns true only after the whole source has been written. A
     * missing, unreadable or non-regular source returns false without touching desc, and any
     * exception is printed and gives false.
     */
    public static boolean copyFile(String src, String desc) {
        boolean flag = false;
        try {
            File srcFile = new File(src);
            if (srcFile.exists() && srcFile.isFile() && srcFile.canRead()) {
                InputStream is = new FileInputStream(src);
                OutputStream os = new FileOutputStream(desc);
                byte[] buff = new byte[1024];
                while (true) {
                    int len = is.read(buff);
                    if (len == -1) {
                        break;
                    }
                    os.write(buff, 0, len);
                }
                is.close();
                os.flush();
                os.close();
                flag = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return flag;
    }

    /**
     * Returns true only when mkdirs creates something, and an existing directory returns false.
     */
    public static boolean createDir(String path) {
        File file = new File(path);
        if (!file.exists()) {
            return file.mkdirs();
        } else if (file.isFile()) {
            return file.mkdirs();
        } else {
            return false;
        }
    }

    /**
     * Treats an empty path or a nonexistent file as already deleted and returns true. Otherwise it
     * returns the result of File.delete.
     */
    public static boolean deleteFile(String file) {
        if (TextUtils.isEmpty(file)) {
            return true;
        }
        File f = new File(file);
        if (f.exists()) {
            return f.delete();
        }
        return true;
    }


    /**
     * Reports the size via FileInputStream.available. It returns 0 when the file does not exist or
     * opening it throws.
     */
    public static long getFileLength(File file) {
        try {
            FileInputStream fis = null;
            if (file.exists()) {
                fis = new FileInputStream(file);
                long length = fis.available();
                fis.close();
                return length;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    public static String getFormattedFileSize(File file) {
        return formatSize(getFileLength(file));
    }

    public static String getTimestampName() {
        return formatTimestamp("yyyyMMdd_HHmmss");
    }

    /**
     * An empty pattern falls back to yyyyMMdd. The suffix is a random integer from 10000 to 99999,
     * so a nextDouble of 0.5 gives 55000 and the name ends in _55000.
     */
    public static String formatTimestamp(String pattern) {
        String pattern2;
        if (TextUtils.isEmpty(pattern)) {
            pattern2 = "yyyyMMdd";
        } else {
            pattern2 = pattern;
        }
        return new SimpleDateFormat(pattern2, Locale.CHINA).format(Calendar.getInstance().getTime()) + "_" + ((int) (new Random().nextDouble() * 90000.0) + 10000);
    }
}
