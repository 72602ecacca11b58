/*
 * Manages files under one root folder on external storage, whose path getSDDefaultPath builds
 * once, creates and caches in a static field. Most helpers take paths relative to that root and
 * join them with the separator. Writes go through a timestamped temporary file that is renamed
 * onto the target after parent directories are created, while deletion and size queries recurse
 * through directory trees. Failures are mostly logged through SALog and reported as false, null,
 * -1 or an empty string rather than thrown.
 */
package com.zalrelin.utils.file;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;

import com.zalrelin.report.SALog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.text.DecimalFormat;

public class FileUtils {

    public static final String FILE_ROOT_DIRECTORY = "fantasy-report";

    /**
     * Public and mutable, so assigning it elsewhere changes where every relative-path helper
     * resolves.
     */
    public static String mAppDefaultPath;
    /**
     * The pattern "#" keeps no fraction digits, so sizes print as whole numbers.
     */
    private static DecimalFormat                           sDecimal2Format                           = new DecimalFormat(
            "#");

    public static String getSDDefaultPath() {
        if(TextUtils.isEmpty(mAppDefaultPath))
        {
            // The field is assigned before the directory is created, so if mkdirs fails this call
            // returns an empty string but later calls find the field set and return the path
            // without retrying.
            mAppDefaultPath = Environment.getExternalStorageDirectory()
                    .getAbsoluteFile()
                    + File.separator
                    + FILE_ROOT_DIRECTORY;
            File file = new File(mAppDefaultPath);
            if (!file.exists()) {
                if (!file.mkdirs()) {
                    return "";
                }
            }
        }
        return mAppDefaultPath;
    }

    /**
     * Resolves against the storage root itself, not the report folder the other relative-path
     * helpers use.
     */
    public static String getSDFileAbsPath(String fileRelativePath){
        return Environment.getExternalStorageDirectory().getAbsolutePath()
                + File.separator + fileRelativePath;
    }

    public static boolean deleteSDDefaultPathFiles(Context context){
        return deleteAllFiles(getSDDefaultPath());
    }

    /**
     * 删除目录（文件夹）以及目录下的文件
     *
     * @param path
     *            被删除目录的文件路径
     * @return 目录删除成功返回true，否则返回false
     */
    public static boolean deleteAllFiles(String path) {
        // Empty or null paths return false without touching the disk; any exception is logged and
        // also gives false.
        if (!TextUtils.isEmpty(path))
        {
            File dirFile = null;
            try {
                dirFile = new File(path);
                boolean flag = true;
                if (dirFile.isDirectory()) {
                    File[] files = dirFile.listFiles();
                    for (File file : files) {
                        // Because flag is tested first, once one child fails the remaining
                        // children are not visited.
                        flag = flag && deleteAllFiles(file.getAbsolutePath());
                    }

                }
                // The directory itself is deleted only when emptied; otherwise the result is
                // whatever the child loop reported.
                if (dirFile.isDirectory()) {
                    if (dirFile.listFiles().length == 0) {
                        flag = dirFile.delete();
                    }
                } else {
                    flag = dirFile.delete();
                }
                return flag;
            }
            catch (Exception e) {
                SALog.printStackTrace(e);
            }
        }

        return false;        
    }

    public static long getSDDefaultPathSize(){
        return getFileSize(new File(getSDDefaultPath()));
    }

    /**
     * Returns -1 for an empty path, a missing entry or a directory, so callers can tell absence
     * from a zero-length file.
     */
    public static long getSDFileSize(Context context, String filePath){
        if (TextUtils.isEmpty(filePath)) {
            return -1L;
        }
        File file = new File(getSDDefaultPath() +
                File.separator + filePath);
        if (file.exists() && file.isFile()) {
            return file.length();
        }
        return -1L;
    }

    public static boolean isSDFileExist(String filePath){
        if (TextUtils.isEmpty(filePath)) {
            return false;
        }
        return (new File(getSDDefaultPath() +
                File.separator + filePath)).exists();
    }

    public static boolean deleteSDFile(Context context, String filePath){
        if (TextUtils.isEmpty(filePath)) {
            return false;
        }
        File file = new File(getSDDefaultPath() +
                File.separator + filePath);
        if (file.exists() && !file.isDirectory()) {
            return file.delete();
        }
        return false;
    }

    public static byte[] readSDFile(Context context, String filePath) {
        // Only null is rejected up front; read failures are logged inside readFile.
        if (filePath == null) {
            return null;
        }
        byte[] data = null;
        try {
            data = readFile(new File(getSDDefaultPath() +
                    File.separator + filePath));
        } catch (Exception e) {
            SALog.w("read sdf file fail", e.getMessage());
        }
        return data;
    }

    /**
     * Sums the lengths of all regular files below f, recursing into subdirectories; a null or
     * missing f gives 0 and a plain file gives its own length.
     */
    public static long getFileSize(File f)// 取得文件夹大小
    {
        long size = 0;
        if (f == null || !f.exists()) {
            return size;
        }
        if (f.isFile()) {
            return f.length();
        }
        try {
            File flist[] = f.listFiles();
            for (int i = 0; flist != null && i < flist.length; i++) {
                if (flist[i].isDirectory()) {
                    size = size + getFileSize(flist[i]);
                } else {
                    size = size + flist[i].length();
                }
            }
        } catch (Exception e) {
            SALog.printStackTrace(e);
        }
        return size;
    }

    public static byte[] readFile(File file) {
        if (file == null) {
            return null;
        }
        byte[] data = null;
        try {
            FileInputStream fis = new FileInputStream(file);
            // The buffer is sized from available() and filled by one read call; on failure the
            // message is logged and whatever data holds at that point is returned.
            int len = fis.available();
            data = new byte[len];
            fis.read(data);
            fis.close();
        } catch (Exception e) {
            SALog.w("read sdf file fail", e.getMessage());
        }
        return data;
    }


    public static boolean writeSDFile(String filePath, byte[] data) {
        // Null paths and null or empty data throw instead of returning false, so callers must
        // check their input first.
        if (filePath == null || data == null || data.length == 0) {
            //noinspection ConstantConditions
            throw new NullPointerException("write empty");
        }
        // Only parent directories are made here, e.g. "logs/a.txt" creates "logs" under the root.
        boolean createSDFile = createFile(filePath);
        if (!createSDFile) {
            SALog.e("create sdf file fail", filePath);
            return false;
        }
        try {
            // Writing a sibling named with -temp- and the current millis, then renaming, swaps the
            // target name in only after the whole write has finished.
            File tempFile = new File(getSDDefaultPath() +
                    File.separator +
                    filePath +
                    "-temp-" +
                    System.currentTimeMillis());
            FileOutputStream fos = new FileOutputStream(tempFile, false);
            fos.write(data);
            fos.close();
            tempFile.renameTo(new File(getSDDefaultPath() +
                    File.separator +
                    filePath));
        } catch (Exception e) {
            SALog.e("SDFile", e.getMessage());
            return false;
        }
        return true;
    }

    public static void removeDir(String dir) {
        if (dir == null) {
            return;
        }
        deleteAllFiles(getSDDefaultPath() + File.separator + dir);
    }

    private static boolean createFile(String filePath) {
        return createSDDir(getDirFromFilename(filePath));
    }

    /**
     * Returns the text before the last separator, or null when the path has none.
     */
    private static String getDirFromFilename(String filePath) {
        int i = filePath.lastIndexOf(File.separator);
        if (-1 == i) return null;

        String dir = filePath.substring(0, i);
        return dir;
    }

    private static boolean createSDDir(String dir) {
        File dirFile = new File(getSDDefaultPath() + File.separator + dir);
        try {
            if (!dirFile.exists()) {
                dirFile.mkdirs();
            }
            return true;
        } catch (Exception e) {
            SALog.w("create dir fail", e.getMessage());
            return false;
        }
    }

    /**
     * Thresholds are powers of 1024 and negative sizes give "0Byte". The KB branch divides as
     * long, so 1536 gives 1 and "1KB", while higher units divide as double and round, e.g. 1572864
     * is 1.5 MB and prints "2MB" under half-even rounding.
     */
    public static String getReadableSize(long size) {
        if (size < 0L) {
            return "0Byte";
        }
        if (size < 1024L) {
            return size + "\u5b57\u8282";
        }
        if (size < Math.pow(1024D, 2D)) {
            return sDecimal2Format.format(size / 1024L).toString() + "KB";
        }
        if (size < Math.pow(1024D, 3D)) {
            return sDecimal2Format.format(size / Math.pow(1024D, 2D)).toString() + "MB";
        }
        if (size < Math.pow(1024D, 4D)) {
            return sDecimal2Format.format(size / Math.pow(1024D, 3D)).toString() + "GB";
        } else {
            return sDecimal2Format.format(size / Math.pow(1024D, 4D)).toString() + "TB";
        }
    }

    /**
     * Strips only the last extension: "a.tar.gz" gives "a.tar", and ".profile" stays whole because
     * pos is 0.
     */
    public static String getFileName(File file) {
        int pos = file.getName().lastIndexOf(".");
        return pos > 0 ? file.getName().substring(0, pos) : file.getName();
    }

    /**
     * Ensures the root exists, then compares free space with needSize; a failure in either step
     * answers false.
     */
    public static boolean isEnoughForWirte(long needSize) {
        String strFilePath = getSDDefaultPath();
        File fa = new File(strFilePath);
        try {
            if (!fa.exists()) {
                fa.mkdirs();
            }
        } catch (Exception e) {
            SALog.w("dir is not exist", e.getMessage());
            return false;
        }

        long nBlockSize;
        try {
            StatFs stat = new StatFs(getSDDefaultPath());
            // Casting to long before multiplying avoids int overflow, e.g. 1,000,000 blocks of
            // 4096 bytes is 4,096,000,000, beyond the int range.
            nBlockSize = (long) stat.getAvailableBlocks() * stat.getBlockSize();
        } catch (Exception e) {
            SALog.w("dir is not exist", e.getMessage());
            return false;
        }

        return nBlockSize >= needSize;

    }

    /**
     * Calls mkdir on the root and its imageTmp subfolder when they are missing or are plain files,
     * then returns a File for the name inside imageTmp without creating the file itself.
     */
    public static File genTmpImageFile(String fileName) {
        String defaultPath = getSDDefaultPath();
        File defaultFile = new File(defaultPath);
        if (defaultFile.isFile() || !defaultFile.exists()) {
            defaultFile.mkdir();
        }
        String imageTmpPath = defaultPath + File.separator + "imageTmp";
        File imageTmpFile = new File(imageTmpPath);
        if (imageTmpFile.isFile() || !imageTmpFile.exists()) {
            imageTmpFile.mkdir();
        }
        File file = new File(imageTmpPath + File.separator + fileName);
        return file;
    }

    public static File genTmpVoiceFile(Context context, String fileName) {
        String defaultPath = getSDDefaultPath();
        File defaultFile = new File(defaultPath);
        if (defaultFile.isFile() || !defaultFile.exists()) {
            defaultFile.mkdir();
        }
        String imageTmpPath = defaultPath + File.separator + "voiceTmp";
        File toiceTmpFile = new File(imageTmpPath);
        if (toiceTmpFile.isFile() || !toiceTmpFile.exists()) {
            toiceTmpFile.mkdir();
        }
        // Same layout as genTmpImageFile but under voiceTmp, and the name always gets .acc
        // appended.
        File file = new File(imageTmpPath + File.separator + fileName + ".acc");
        return file;
    }


    public static String getFileMimeType(String filName) {
        if (TextUtils.isEmpty(filName)) {
            return "";
        }
        // Returns the text after the last dot, e.g. "photo.jpg" gives "jpg"; no dot or a trailing
        // dot gives an empty string.
        int offset = filName.lastIndexOf(".");
        if (offset < 0 || offset + 1 >= filName.length()) {
            return "";
        }
        return filName.substring(offset + 1);
    }

}
