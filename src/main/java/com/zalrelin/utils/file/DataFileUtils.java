/*
 * Builds paths inside app-private directories from Context.getDir, which creates the directory
 * when absent, and checks whether a named regular file exists there.
 */
package com.zalrelin.utils.file;

import android.content.Context;

import java.io.File;

public class DataFileUtils {

    public static boolean hasDataFile(Context context, String fileName, String dirName) {
        String path = context.getDir(dirName,
                Context.MODE_PRIVATE).getAbsolutePath()
                + "/" + fileName;
        File file = new File(path);
        // A directory with the given name yields false, so only a regular file counts.
        return file.exists() && file.isFile();
    }

    public static String getDataFilePath(Context context, String fileName, String dirName){
        return context.getDir(dirName, Context.MODE_PRIVATE).getAbsolutePath()
                + "/" + fileName;
    }

    public static String getDataFilePath(Context context, String dirName){
        return context.getDir(dirName, Context.MODE_PRIVATE).getAbsolutePath();
    }
}
