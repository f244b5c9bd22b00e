/*
 * Deletes files: deleteDir removes a directory tree depth-first and prints any exception instead
 * of throwing it, while deleteFile deletes one file and reports whether that worked.
 */
package com.solvemex.driver_common.utils;

import java.io.File;

public class FileUtils {
    public static void deleteDir(File file) {
        try {
            if (file.isDirectory()) {
                File[] files = file.listFiles();
                // Children go first because File.delete fails on a non-empty directory.
                for (File f : files) {
                    deleteDir(f);
                }
            } else if (!file.exists()) {
                return;
            }
            file.delete();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除文件
     *
     * @param file 文件
     * @return 成功
     */
    public static boolean deleteFile(File file) {
        return file.delete();
    }
}
