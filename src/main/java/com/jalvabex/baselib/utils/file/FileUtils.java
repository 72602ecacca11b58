/*
 * Works on files under an app folder in external storage. The folder name comes from the
 * APP_MAIN_DIR_NAME manifest meta-data, or falls back to FILE_ROOT_DIRECTORY. getSDDefaultPath
 * works out that folder, creates it and caches it in mAppDefaultPath, and the read, write, size,
 * exists and delete helpers resolve names relative to it. The other static methods format sizes,
 * split names, check free space and pass asset and data-directory calls to AssetsFileUtils and
 * DataFileUtils.
 */
package com.jalvabex.baselib.utils.file;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;

import com.jalvabex.baselib.BaseApplication;
import com.jalvabex.baselib.utils.LogUtils;
import com.jalvabex.baselib.utils.ManifestUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.text.DecimalFormat;

import org.json.JSONObject;

/**
 * 系统默认文件读写类
 */
public class FileUtils {
    public static final String FILE_ROOT_DIRECTORY = "pelratec";

    /**
     * The "#" pattern keeps no decimals and rounds to a whole number; for example, 2.86 formats as
     * "3".
     */
    private static DecimalFormat sDecimal2Format = new DecimalFormat("#");
    /**
     * mAppDefaultPath
     */
    public static String mAppDefaultPath;
    private static String mainDirName;

    /**
     * Gets default path.
     *
     * @param context the context
     * @return the s default path
     */
    public static String getSDDefaultPath(Context context) {
        // The path is built once and cached in a static field. Later calls return the cached
        // string without touching the disk, so a folder deleted afterwards is not recreated by
        // this method.
        if (TextUtils.isEmpty(mAppDefaultPath)) {
            mAppDefaultPath = Environment.getExternalStorageDirectory()
                    .getAbsoluteFile() + File.separator + getAppMainDirName(context);
            File dir = new File(mAppDefaultPath);
            if (!dir.exists()) {
                dir.mkdirs();
            }
        }
        return mAppDefaultPath;
    }

    /**
     * 获取绝对路径
     *
     * @param fileName 文件名
     * @return SD卡绝对路径
     */
    public static String getSDFileAbsPath(String fileName) {
        // Unlike the other SD helpers, this resolves fileName against the storage root, not the
        // app folder.
        return Environment.getExternalStorageDirectory()
                .getAbsolutePath() + File.separator + fileName;
    }

    /**
     * 清空默认缓存目录内的文件
     *
     * @param context the context
     * @return boolean boolean
     */
    public static boolean deleteSDDefaultPathFiles(Context context) {
        return deleteAllFiles(getSDDefaultPath(context));
    }


    /**
     * 删除文件夹所有文件
     *
     * @param folderPath * 文件夹完整绝对路径
     * @return boolean boolean
     */
    public static boolean deleteAllFiles(String folderPath) {
        // Deletes depth-first, children before their folder. Returns true only if every entry it
        // reached was deleted, and false for an empty or null path or on any exception.
        if (!TextUtils.isEmpty(folderPath)) {
            try {
                boolean flag = true;
                File file = new File(folderPath);
                if (file.isDirectory()) {
                    for (File f : file.listFiles()) {
                        // Once flag is false, the conditional gives false without calling
                        // deleteAllFiles, so later children are left on disk.
                        flag = flag && flag ? deleteAllFiles(f.getAbsolutePath()) : false;
                    }
                }
                if (!file.isDirectory()) {
                    flag = file.delete();
                } else if (file.listFiles().length == 0) {
                    flag = file.delete();
                }
                return flag;
            } catch (Exception e) {
                LogUtils.error(e);
                return false;
            }
        }
        return false;
    }

    /**
     * 获取默认缓存目录的文件大小
     *
     * @param context the context
     * @return long long
     */
    public static long getSDDefaultPathSize(Context context) {
        return getFileSize(new File(getSDDefaultPath(context)));
    }

    /**
     * 获取默认路径下文件的大小
     *
     * @param filename the filename
     * @return 文件大小，文件不存在或不是文件时返回-1
     */
    public static long getSDFileSize(String filename) {
        if (TextUtils.isEmpty(filename)) {
            return -1;
        }
        // Returns -1 for an empty name, a missing path or a directory, so 0 means an existing
        // empty file.
        File file = new File(getSDDefaultPath(BaseApplication.getContext()) + File.separator + filename);
        if (file.exists() && file.isFile()) {
            return file.length();
        }
        return -1;
    }


    /**
     * 读取默认路径下的SD文件
     *
     * @param filename the filename
     * @return byte [ ]
     */
    public static byte[] readSDFile(String filename) {
        if (filename == null) {
            return null;
        }
        byte[] data = null;
        try {
            // The name is resolved under the cached app folder. A missing file makes readFile log
            // and return null.
            data = readFile(new File(getSDDefaultPath(BaseApplication.getContext()) + File
                    .separator + filename));
        } catch (Exception e) {
            LogUtils.w("read sdf file fail", e.getMessage());
        }
        return data;
    }

    /**
     * 获取文件或文件夹大小
     *
     * @param file File文件
     * @return 大小（字节）
     */
    public static long getFileSize(File file) {
        // Walks folders recursively and adds up file lengths; folders add nothing themselves. A
        // missing or null file gives 0. An exception part way through keeps the sum counted so
        // far.
        if (file == null || !file.exists()) {
            return 0;
        }
        long size = 0;
        if (file.isFile()) {
            return file.length();
        } else {
            try {
                File[] files = file.listFiles();
                for (int i = 0; files != null && i < files.length; i++) {
                    if (files[i].isDirectory()) {
                        size += getFileSize(files[i]);
                    } else {
                        File file1 = files[i];
                        size += file1.length();
                    }
                }
            } catch (Exception e) {
                LogUtils.error(e);
            }
            return size;
        }
    }

    /**
     * 读取文件
     *
     * @param file File文件
     * @return byte [ ]
     */
    public static byte[] readFile(File file) {
        if (file == null) {
            return null;
        }
        byte[] data = null;
        try {
            FileInputStream fileInput = new FileInputStream(file);
            // As with assets, available() is taken as the file length and one read fills the
            // array. If the file cannot be opened, null is returned.
            data = new byte[fileInput.available()];
            fileInput.read(data);
            fileInput.close();
        } catch (Exception e) {
            LogUtils.w("read sdf file fail", e.getMessage());
        }

        return data;
    }

    /**
     * 默认路径的文件是否存在
     *
     * @param filename the filename
     * @return boolean boolean
     */
    public static boolean isSDFileExist(String filename) {
        if (TextUtils.isEmpty(filename)) {
            return false;
        }
        File file = null;
        file = new File(getSDDefaultPath(BaseApplication.getContext()) + File.separator + filename);
        return file.exists();
    }


    /**
     * 删除默认路径的文件
     *
     * @param filename the filename
     * @return boolean boolean
     */
    public static boolean deleteSDFile(String filename) {
        if (TextUtils.isEmpty(filename)) {
            return false;
        }

        File file = null;
        file = new File(getSDDefaultPath(BaseApplication.getContext()) + File.separator + filename);
        if (file.exists() && !file.isDirectory()) {
            return file.delete();
        }
        return false;
    }

    /**
     * 保存字节到指定的默认存储路径文件中
     *
     * @param filename the filename
     * @param data     the data
     * @return boolean boolean
     */
    public static boolean writeSDFile(String filename, byte[] data) {
        // Null or empty data throws NullPointerException rather than returning false.
        if (filename == null || data == null || data.length == 0) {
            throw new NullPointerException("write empty");
        }
        // createFile only makes sure the parent folder exists under the app folder. It does not
        // create the file.
        if (!createFile(filename)) {
            LogUtils.e("create sdf file fail", filename);
            return false;
        }
        boolean isSuccess = true;
        try {
            // The bytes go first to a temporary file named with the current time, which is then
            // renamed onto the target. isSuccess reflects only the write; the boolean result of
            // renameTo is not used.
            File tmpfile = new File(getSDDefaultPath(BaseApplication.getContext()) + File.separator + filename + "-temp-"
                    + System.currentTimeMillis());
            FileOutputStream fo = new FileOutputStream(tmpfile, false);
            fo.write(data);
            fo.close();
            tmpfile.renameTo(new File(getSDDefaultPath(BaseApplication.getContext())
                    + File.separator + filename));
        } catch (Exception e) {
            LogUtils.e("SDFile", e.getMessage());
            isSuccess = false;
        }

        return isSuccess;
    }

    /**
     * 删除指定默认路径的文件夹
     *
     * @param dirPath the dir path
     */
    public static void removeDir(String dirPath) {
        // dirPath is taken relative to the app folder and removed with everything inside it.
        if (dirPath == null) {
            return;
        }
        deleteAllFiles(getSDDefaultPath(BaseApplication.getContext()) + File.separator + dirPath);
    }

    /******************************** 私有方法 *********************************/

    /**
     * 创建文件所在目录
     *
     * @param filename 文件名
     * @return 目录是否创建成功
     */
    private static boolean createFile(String filename) {
        String dir = getDirFromFilename(filename);
        return createSDDir(dir);
    }

    /**
     * 获取文件路径
     *
     * @param filename 文件名
     * @return 文件路径
     */
    private static String getDirFromFilename(String filename) {
        // For example, "img/a.png" gives "img", while "a.png" has no separator and gives null.
        int lastindex = filename.lastIndexOf(File.separator);
        if (-1 == lastindex) {
            return null;
        } else {
            return filename.substring(0, lastindex);
        }
    }

    /**
     * 在默认路径下创建文件夹
     *
     * @param dir dir
     */
    private static boolean createSDDir(String dir) {
        File f = new File(getSDDefaultPath(BaseApplication.getContext()) + File.separator + dir);
        try {
            // Returns true whenever no exception is thrown, whatever mkdirs reports.
            if (!f.exists()) {
                f.mkdirs();
            }
            return true;
        } catch (Exception e) {
            LogUtils.w("create dir fail", e.getMessage());
            return false;
        }
    }

    /**
     * 格式化大小
     *
     * @param size 数值
     */
    public static String getReadableSize(long size) {

        // Worked values: 500 gives "500字节". 1536 uses integer division, 1536/1024 = 1, giving
        // "1KB". 3,000,000 / 1024² ≈ 2.86, giving "3MB". Negative sizes give "0Byte".
        if (size < 0) {
            return "0Byte";
        } else {
            if (size < 1024) {
                return size + "字节";
            } else if (size < Math.pow(1024, 2)) {
                return sDecimal2Format.format(size / 1024) + "KB";
            } else if (size < Math.pow(1024, 3)) {
                return sDecimal2Format.format(size / Math.pow(1024, 2)) + "MB";
            } else if (size < Math.pow(1024, 4)) {
                return sDecimal2Format.format(size / Math.pow(1024, 3)) + "GB";
            } else {
                return sDecimal2Format.format(size / Math.pow(1024, 4)) + "TB";
            }
        }
    }

    /**
     * 获取不带扩展名的文件名
     *
     */
    public static String getFileName(File file) {
        String filename = file.getName();
        final int pos = filename.lastIndexOf(".");
        // pos > 0 keeps names that start with a dot, such as ".nomedia", whole. Only the last
        // extension is cut, so "a.b.c" gives "a.b".
        if (pos > 0) {
            return file.getName().substring(0, pos);
        } else {
            return file.getName();
        }
    }

    /**
     * 检查sd卡上的空间是否够用
     *
     * @param context the context
     * @param size    参入的大小：多大的空间
     * @return 空间是否够用 ^true : false
     */
    public static boolean isEnoughForWirte(Context context, long size) {
        // 给出一个默认路径，以获取默认路径的剩余空间
        String defaultPath = getSDDefaultPath(context);
        File f = new File(defaultPath);
        try {
            if (!f.exists()) {
                f.mkdirs();
            }
        } catch (Exception e) {
            LogUtils.w("dir is not exist", e.getMessage());
            return false;
        }

        int availableBlock = 0;
        int blockSize = 0;
        try {
            // Free space is available blocks times block size. The cast to long comes before the
            // multiply so the int product cannot overflow; for example, 1000 blocks of 4096 bytes
            // is 4,096,000 bytes.
            StatFs statFs = new StatFs(getSDDefaultPath(context));
            availableBlock = statFs.getAvailableBlocks();
            blockSize = statFs.getBlockSize();
        } catch (Exception e) {
            LogUtils.w("dir is not exist", e.getMessage());
            return false;
        }

        return ((long) availableBlock * blockSize) >= size;
    }

    /**
     * 生成临时图片文件
     */
    public static File genTmpImageFile(Context context, String imgName) {

        // 建立目录
        String defaultPath = getSDDefaultPath(context);
        File f = new File(defaultPath);
        // The empty branch skips mkdir when the path is an existing directory; in every other case
        // mkdir is attempted.
        if (!f.isFile() && f.exists()) {
        } else {
            f.mkdir();
        }

        // 建立目录
        defaultPath += File.separator + "imageTmp";
        f = new File(defaultPath);
        if (!f.isFile() && f.exists()) {
        } else {
            f.mkdir();
        }

        // Only a File object is returned; the image file itself is not created.
        return new File(defaultPath + File.separator + imgName);
    }

    /**
     * 生成临时语音文件
     */
    public static File genTmpVoiceFile(Context context, String voiceName) {

        // 建立目录
        String defaultPath = getSDDefaultPath(context);
        File f = new File(defaultPath);
        if (!f.isFile() && f.exists()) {
        } else {
            f.mkdir();
        }

        // 建立目录
        defaultPath += File.separator + "voiceTmp";
        f = new File(defaultPath);
        if (!f.isFile() && f.exists()) {
        } else {
            f.mkdir();
        }

        // The ".acc" extension is always appended to voiceName, so callers pass the name without
        // one.
        return new File(defaultPath + File.separator + voiceName + ".acc");
    }

    /**
     * 获取文件扩展名
     *
     * @param filePath 文件路径
     * @return 扩展名，没有时返回空字符串
     */
    public static String getFileMimeType(String filePath) {
        // Returns the text after the last dot; for example, "a/b.jpg" gives "jpg". A path with no
        // dot, or ending in a dot, gives "".
        if (TextUtils.isEmpty(filePath)) {
            return "";
        }
        String mimeType = "";
        int index = filePath.lastIndexOf(".");
        if (index < 0 || (index + 1) >= filePath.length()) {
            return mimeType;
        }
        return filePath.substring(index + 1);
    }

    /**
     * 获取应用主目录名
     *
     * @param context 上下文
     * @return 主目录名
     */
    public static String getAppMainDirName(Context context) {
        // The manifest value is read once and cached. While it is empty, each call queries again
        // and FILE_ROOT_DIRECTORY is used.
        if (TextUtils.isEmpty(mainDirName)) {
            mainDirName = ManifestUtils.getMetaStringValueByKey(context, "APP_MAIN_DIR_NAME");
        }
        return TextUtils.isEmpty(mainDirName) ? FILE_ROOT_DIRECTORY : mainDirName;
    }

    /************************  AssetsFileUtils工具类方法  **************************/

    /**
     * 拷贝assets目录的文件到SDCard上
     *
     * @param context      context
     * @param fileName     文件名
     * @param dDirectoryRootName 目标目录名
     */
    public static void copyAssetsToSD(Context context, String fileName, String dDirectoryRootName) {
        // This and the asset methods below forward unchanged to AssetsFileUtils, so their null and
        // error behaviour is the same as there.
        AssetsFileUtils.copyAssetsToSD(context, fileName, dDirectoryRootName);
    }


    /**
     * 复制asset文件到Data目录
     *
     * @param fileName 文件名
     * @param dirName  目录名
     */
    public static void copyAssetFileToData(String fileName, String dirName) {
        AssetsFileUtils.copyAssetFileToData(fileName, dirName);
    }


    /**
     * @param context     应用上下文
     * @param jsonFileName 文件
     * @return 文件中的数据（string类型），如果是null，返回null
     */
    public static String getStringFromAssets(Context context, String jsonFileName) {
        return AssetsFileUtils.getStringFromAssets(context, jsonFileName);
    }

    /**
     * @param jsonFileName 文件名
     * @return JSONObject对象
     */
    public static JSONObject getJsonFromAssets(String jsonFileName) {
        return AssetsFileUtils.getJsonFromAssets(jsonFileName);
    }

    /********************** DataFileUtils工具类方法 **************************/

    /**
     * 判断Data目录下文件是否存在
     *
     * @param fileName 文件名
     * @param dirName  目录名
     * @return 存在返回true, 否则返回false
     */
    public static boolean hasDataFile(String fileName, String dirName) {
        // These data-directory methods forward unchanged to DataFileUtils.
        return DataFileUtils.hasDataFile(fileName, dirName);
    }

    /**
     * 获取Data目录下的文件路径
     *
     * @param fileName 文件名
     * @param dirName  目录名
     * @return 文件路径
     */
    public static String getDataFilePath(String fileName, String dirName) {
        return DataFileUtils.getDataFilePath(fileName, dirName);
    }

    /**
     * 获取Data目录
     *
     * @param dirName 目录名
     * @return 目录路径
     */
    public static String getDataFilePath(String dirName) {
        return DataFileUtils.getDataFilePath(dirName);
    }
}
