/*
 * Static file helpers built on java.io.File and Android storage. The data-file methods all resolve
 * their path through getDataFilePath, under the app's private files directory, and write through
 * the shared writeFile, which creates missing parent directories first. The other helpers handle
 * external storage state, recursive directory deletion and size, human-readable sizes, and
 * identifying a file's type from its first bytes. Failures are reported as false, null or an empty
 * string rather than as exceptions.
 */
package com.utils.io;

import android.graphics.Bitmap;
import android.os.Environment;

import com.jalvabex.baselib.BaseApplication;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Locale;

/**
 * 文件工具：SD 卡、应用私有数据文件（files/目录/文件名）、下载目录与常用的文件操作
 */
public class FileUtils {

    public static boolean isSDCardEnable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static String getSDCardPath() {
        return Environment.getExternalStorageDirectory().getPath();
    }

    public static boolean isFileExists(String path) {
        // A null path gives false instead of throwing.
        return path != null && new File(path).exists();
    }

    /**
     * 创建文件，父目录不存在时一并创建
     */
    public static boolean createFile(String path) {
        File file = new File(path);
        if (file.exists()) {
            // An existing path succeeds only if it is a regular file. An existing directory with
            // that name gives false, and nothing is created.
            return file.isFile();
        }
        File parent = file.getParentFile();
        // If the parent directories cannot be made, the method returns false before createNewFile
        // is tried.
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            return false;
        }
        try {
            return file.createNewFile();
        } catch (IOException e) {
            return false;
        }
    }

    public static boolean deleteFile(File file) {
        // A missing file counts as deleted and returns true. A directory gives false and is left
        // alone; deleteDir handles directories.
        return file != null && (!file.exists() || (file.isFile() && file.delete()));
    }

    public static boolean deleteDir(File dir) {
        if (dir == null || !dir.exists()) {
            return true;
        }
        // listFiles returns null when dir is a plain file or cannot be listed. In that case only
        // dir.delete runs, which also removes a single file.
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                if (child.isDirectory()) {
                    // Results of child deletions are ignored. Success depends only on whether dir
                    // itself can be removed, and that fails if any child remained.
                    deleteDir(child);
                } else {
                    child.delete();
                }
            }
        }
        return dir.delete();
    }

    public static long getDirLength(File dir) {
        if (dir == null || !dir.exists()) {
            return 0;
        }
        if (dir.isFile()) {
            return dir.length();
        }
        // Sums the sizes of all regular files under dir. Directory entries themselves add nothing.
        long length = 0;
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                length += getDirLength(child);
            }
        }
        return length;
    }

    public static String getReadableSize(long size) {
        if (size < 1024) {
            return size + "B";
        }
        String[] units = {"KB", "MB", "GB", "TB"};
        double value = size;
        int unit = -1;
        // Divides until the value drops below 1024 or TB is reached. For example, 1536 becomes 1.5
        // after one division with unit 0, giving "1.50KB". 5 times 1024 to the fifth stops at TB
        // as "5120.00TB".
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        // Uses the default locale, so the decimal separator may be a comma.
        return String.format(Locale.getDefault(), "%.2f%s", value, units[unit]);
    }

    /**
     * 应用私有数据文件的路径：files/dir/fileName
     */
    public static String getDataFilePath(String fileName, String dir) {
        // Only builds the path; nothing is created on disk.
        return new File(new File(BaseApplication.getContext().getFilesDir(), dir), fileName).getPath();
    }

    public static boolean hasDataFile(String fileName, String dir) {
        return new File(getDataFilePath(fileName, dir)).isFile();
    }

    /**
     * Parameter order is (dir, fileName), the reverse of getDataFilePath and hasDataFile.
     */
    public static byte[] readDataFromFile(String dir, String fileName) {
        File file = new File(getDataFilePath(fileName, dir));
        if (!file.isFile()) {
            return null;
        }
        try (InputStream in = new FileInputStream(file)) {
            byte[] data = new byte[(int) file.length()];
            int offset = 0;
            int read;
            // Loops because a single read may return fewer bytes than asked. It stops at the
            // length the file had when it was opened.
            while (offset < data.length && (read = in.read(data, offset, data.length - offset)) > 0) {
                offset += read;
            }
            return data;
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Also takes (dir, fileName), the reverse of getDataFilePath.
     */
    public static boolean writeDataToFile(String dir, String fileName, byte[] data) {
        return writeFile(new File(getDataFilePath(fileName, dir)), data);
    }

    public static boolean saveBitmapToDataFileWithRecycle(String fileName, String dir, Bitmap bitmap) {
        if (bitmap == null) {
            return false;
        }
        File file = new File(getDataFilePath(fileName, dir));
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            // The mkdirs result is not checked. If it fails, FileOutputStream throws and the
            // method returns false.
            parent.mkdirs();
        }
        try (OutputStream out = new FileOutputStream(file)) {
            return bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            return false;
        } finally {
            // The bitmap is recycled on every path, including a failed compress or write, so
            // callers must not use it after this call.
            bitmap.recycle();
        }
    }

    /**
     * 保存到应用下载目录
     */
    public static boolean saveFileToAppDownloadDir(String fileName, byte[] data) {
        return writeFile(new File(InnerSDFile.getInstance().getDownloadAbsoluteDir(), fileName), data);
    }

    /**
     * Overwrites any existing file. An empty array produces an empty file, and null data writes
     * nothing and returns false.
     */
    private static boolean writeFile(File file, byte[] data) {
        if (data == null) {
            return false;
        }
        File parent = file.getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            return false;
        }
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(data);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * 按文件头判断压缩包和常见二进制类型，其余（如文本）返回空串
     */
    public static String getFileTypeByContent(String path) {
        byte[] head = new byte[8];
        int read;
        try (InputStream in = new FileInputStream(path)) {
            // Reads at most 8 bytes, of which at most 4 are compared. An empty file makes read
            // return -1, so every check below fails.
            read = in.read(head);
        } catch (IOException e) {
            // A missing or unreadable file also ends here, since FileNotFoundException is an
            // IOException.
            return "";
        }
        if (read >= 4 && head[0] == 'P' && head[1] == 'K' && head[2] == 3 && head[3] == 4) {
            return "zip";
        }
        if (read >= 4 && head[0] == 'R' && head[1] == 'a' && head[2] == 'r' && head[3] == '!') {
            return "rar";
        }
        if (read >= 4 && head[0] == '%' && head[1] == 'P' && head[2] == 'D' && head[3] == 'F') {
            return "pdf";
        }
        // Java bytes are signed, so values above 0x7F are masked with 0xFF before comparing.
        if (read >= 4 && (head[0] & 0xFF) == 0x89 && head[1] == 'P' && head[2] == 'N' && head[3] == 'G') {
            return "png";
        }
        if (read >= 3 && (head[0] & 0xFF) == 0xFF && (head[1] & 0xFF) == 0xD8 && (head[2] & 0xFF) == 0xFF) {
            return "jpg";
        }
        if (read >= 3 && head[0] == 'G' && head[1] == 'I' && head[2] == 'F') {
            return "gif";
        }
        return "";
    }
}
