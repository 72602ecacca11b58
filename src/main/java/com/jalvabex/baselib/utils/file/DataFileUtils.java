/*
 * Builds paths inside private app directories obtained from Context.getDir on the BaseApplication
 * context, which creates the directory if it does not exist. Apart from that directory, no files
 * are created; the methods only compose strings or check existence. hasDataFile reports true only
 * for an existing regular file, never for a directory.
 */
package com.jalvabex.baselib.utils.file;

import android.content.Context;

import com.jalvabex.baselib.BaseApplication;

import java.io.File;

/**
 * 应用Data目录下的文件工具类
 *
 */
public class DataFileUtils {

    /**
     * 判断文件是否存在
     *
     * @param fileName 文件名
     * @param dirName  目录名
     * @return 存在返回true, 否则返回false
     */
    public static boolean hasDataFile(String fileName, String dirName) {
        // 得到data目录的路径
        String dataDir = BaseApplication.getContext().getDir(dirName, Context.MODE_PRIVATE).getAbsolutePath();
        File file = new File(dataDir + "/" + fileName);
        return (file.exists() && file.isFile());
    }

    /**
     * 获取Data数据文件路径
     *
     * @param fileName 文件名
     * @param dirName  目录名
     * @return 文件路径
     */
    public static String getDataFilePath(String fileName, String dirName) {
        String dataFilePath = BaseApplication.getContext().getDir(dirName, Context.MODE_PRIVATE).getAbsolutePath();
        // For example, ("a.db", "db") returns the path of the getDir directory for "db" followed
        // by "/a.db".
        return dataFilePath + "/" + fileName;
    }

    /**
     * 获取Data目录
     *
     * @param dirName 目录名
     * @return 目录路径
     */
    public static String getDataFilePath(String dirName) {
        String dataDirPath = BaseApplication.getContext().getDir(dirName, Context.MODE_PRIVATE).getAbsolutePath();
        return dataDirPath;
    }
}
