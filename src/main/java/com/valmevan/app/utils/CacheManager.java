/*
 * Clears and measures Glide's image caches through one lazily created shared instance.
 * clearAllCache runs three steps: the disk wipe (on a worker thread when called from the main
 * thread), the memory wipe (main thread only), and a recursive delete of the external cache's
 * image folder. getCacheSize sums file lengths under the internal cache's image folder and formats
 * the total as a KB to TB label.
 */
package com.valmevan.app.utils;

import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;

import com.bumptech.glide.Glide;

import java.io.File;
import java.math.BigDecimal;

public class CacheManager {

    private static CacheManager instance;

    public static CacheManager getInstance() {
        if (instance == null) {
            instance = new CacheManager();
        }
        return instance;
    }



    /**
     * 清除Glide图片硬盘缓存
     */
    public void clearDiskCache(Context context) {
        try {
            // Glide refuses clearDiskCache on the main thread, so from there a GlideClearTask
            // thread does the work; other threads call it directly and block until it ends.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                new Thread(new GlideClearTask(this, context)).start();
            } else {
                Glide.get(context).clearDiskCache();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 清除Glide内存缓存
     */
    public void clearMemoryCache(Context context) {
        try {
            //清除内存缓存
            if (Looper.myLooper() == Looper.getMainLooper()) { //只能在主线程执行
                // From any other thread nothing is cleared.
                Glide.get(context).clearMemory();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 清除Glide内存、硬盘缓存及临时文件夹文件
     */
    public void clearAllCache(Context context) {
        clearDiskCache(context);
        clearMemoryCache(context);
        deleteFiles(context.getExternalCacheDir() + "/image_manager_disk_cache", true);
    }

    /**
     * 获取Glide硬盘缓存大小
     *
     * @return 缓存大小
     */
    public String getCacheSize(Context context) {
        String totalSize = "";
        try {
            // A missing folder, a caught exception or a total under 1024 bytes all yield an empty
            // string.
            totalSize = formatSize(getFolderSize(new File(context.getCacheDir() + "/image_manager_disk_cache")));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return totalSize;
    }

    /**
     * 获取文件夹大小
     *
     * @param file 文件
     * @return 单位字节
     */
    private long getFolderSize(File file) {
        long imageCacheSize = 0;
        try {
            // listFiles returns null for a path that is not a readable directory; the loop then
            // throws, and this folder counts as 0.
            File[] fileList = file.listFiles();
            for (File child : fileList) {
                if (child.isDirectory()) {
                    imageCacheSize += getFolderSize(child);
                } else {
                    imageCacheSize += child.length();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return imageCacheSize;
    }

    /**
     * 删除文件
     *
     * @param path         文件路径
     * @param deleteFolder true==递归删除目录中的所有文件；false==只删除文件
     */
    private void deleteFiles(String path, boolean deleteFolder) {
        if (!TextUtils.isEmpty(path)) {
            try {
                File file = new File(path);
                if (file.isDirectory()) {
                    File[] files = file.listFiles();
                    // Children go first with deleteFolder true, so subfolders are emptied before
                    // their own delete is tried; passing false keeps only the folder named by
                    // path.
                    for (File child : files) {
                        deleteFiles(child.getAbsolutePath(), true);
                    }
                }
                if (deleteFolder) {
                    if (!file.isDirectory()) {//如果删除的不是文件夹
                        file.delete();
                    } else {
                        if (file.listFiles().length == 0) {//只支持删除空文件夹
                            file.delete();
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }


    }


    /**
     * Each division by 1024 moves up one unit until the value is under 1024, then the value is
     * rounded half up to two decimals. For 1536 bytes the value is 1.5, then 0.0015, so it is
     * multiplied back to 1.5 and 1.50KB is returned; 5242880 bytes return 5.00MB; under 1024 bytes
     * returns an empty string.
     */
    private static String formatSize(double size) {
        String suffix;
        size = size / 1024;
        if (size < 1) {//小于1KB不显示
            return "";
        }
        suffix = "KB";
        size = size / 1024;
        if (size < 1) {//小于1MB用KB表示
            size = size * 1024;
            BigDecimal bgSize = new BigDecimal(Double.toString(size));
            return bgSize.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + suffix;
        }

        suffix = "MB";
        size = size / 1024;
        if (size < 1) {//小于1GB用MB表示
            size = size * 1024;
            BigDecimal bgSize = new BigDecimal(Double.toString(size));
            return bgSize.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + suffix;
        }

        suffix = "GB";
        size = size / 1024;
        if (size < 1) {//小于1TB用GB表示
            size = size * 1024;
            BigDecimal bgSize = new BigDecimal(Double.toString(size));
            return bgSize.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + suffix;
        }

        suffix = "TB";//大于1TB用TB表示
        BigDecimal bgSize = new BigDecimal(size);
        return bgSize.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + suffix;
    }



}
