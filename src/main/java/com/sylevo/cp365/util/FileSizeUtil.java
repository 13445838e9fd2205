/*
 * Produces a human-readable size string for a file or a whole directory tree. getFileSizeText
 * takes the recursive directory sum or a single file's size, then scales the byte count by powers
 * of 1024 into B, KB, MB or GB with two decimals. Any error in the walk is caught there and
 * replaced by a fixed fallback size.
 */
package com.sylevo.cp365.util;

import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.text.DecimalFormat;

public class FileSizeUtil {

    /**
     * 取得文件大小
     *
     * @param f
     * @return
     * @throws Exception
     */
    private static long getFileSize(File f) throws Exception {
        long size = 0;
        // As a side effect, a missing file is created empty and counted as 0 bytes.
        if (f.exists()) {
            FileInputStream fis = null;
            fis = new FileInputStream(f);
            try {
                // The size comes from the file's channel, and the stream is closed in finally even
                // if that read throws.
                size = fis.getChannel().size();
            } finally {
                fis.close();
            }
        } else {
            f.createNewFile();
            Log.e("获取文件大小", "文件不存在!");
        }
        return size;
    }

    /**
     * 返回文件大小（B、KB、MB、GB)描述
     *
     * @param filePath
     * @return size
     */
    public static String getFileSizeText(String filePath) {

        long s = 0;
        File file = new File(filePath);
        try {
            if (file.isDirectory()) {
                s = getDirectorySize(file);
            } else {
                s = getFileSize(file);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // 获取失败时使用约1.00MB的值，页面上显示1.00MB
            s = 1049576;
            Log.e("获取文件大小", "获取失败!");
        }

        String fileSizeString = "0B";
        DecimalFormat df = new DecimalFormat("#.00"); // 保留小数点后二位
        // "#.00" always prints two decimals: 1536 bytes becomes 1536 / 1024 = 1.5, shown as
        // "1.50KB", and 512 bytes becomes "512.00B".
        if (s == 0) {
            fileSizeString = "0B";
        } else if (s < 1024) {
            fileSizeString = df.format((double) s) + "B";
        } else if (s < 1048576) {
            // 小于1MB时，用KB表示
            fileSizeString = df.format((double) s / 1024) + "KB";
        } else if (s < 1073741824) {
            // 小于1GB时，用MB表示
            fileSizeString = df.format((double) s / 1048576) + "MB";
        } else {
            fileSizeString = df.format((double) s / 1073741824) + "GB";
        }
        return fileSizeString;
    }

    /**
     * 计算文件夹中的文件大小
     *
     * @param dir
     * @return
     * @throws Exception
     */
    private static long getDirectorySize(File dir) throws Exception {
        long size = 0;
        // listFiles returns null when the directory cannot be listed; the resulting exception
        // reaches getFileSizeText's catch, which substitutes the fallback.
        File[] fileList = dir.listFiles();
        for (int i = 0; i < fileList.length; i++) {
            if (fileList[i].isDirectory()) {
                // Recurses into subdirectories, so the total covers the whole tree.
                size += getDirectorySize(fileList[i]);
            } else {
                size += getFileSize(fileList[i]);
            }
        }
        return size;
    }
}
