/*
 * Static file, network and path helpers for the web cache. A cache path is a folder under the
 * app's external cache, or the internal cache as a fallback, plus the MD5 of the URL from
 * MD5Utils. Other helpers stream a URL into an OutputStream, read UTF-8 text files, write text
 * files, read whole files or streams into byte arrays, delete the files in a directory tree and
 * guess a MIME type from the URL path. Errors are printed and reported as null, false or 0 instead
 * of being thrown.
 */
package com.jalvabex.webcache;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class WebFileUtils {

    /**
     * 从URL获取缓存名字
     *
     * @param url web 链接
     * @return 文件名字
     */
    public static String getUrlCacheName(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        int start = 0;
        int index = -1;
        index = url.indexOf("/");
        while (index != -1) {
            index = url.indexOf("/", index + 1);
            if (index != -1) {
                start = index;
            }
        }
        return url.substring(start + 1);
    }

    /**
     * 获取URL 的MD5 值
     * @param url web 链接
     * @return MD5 值
     */
    public static String getUrlMD5Name(String url) {
        return MD5Utils.getMD5String(url);
    }

    /**
     * 获取 url的 md5 路径
     * @return 文件路径
     */
    public static String getUrlCachePath(String url) {
        // Because the name is the URL's MD5, the same URL maps to the same file on every call;
        // getDiskCacheDir also creates the folder if it is missing.
        return getDiskCacheDir().getPath() + File.separator + getUrlMD5Name(url);
    }

    /**
     * 获取Disk 中缓存的文件夹路径 (.../cache/webViewTmp/)
     *
     * @return Disk 文件夹路径
     */
    public static File getDiskCacheDir() {
        String cachePath;
        // Uses the external cache when storage is mounted or not removable and that cache is
        // available, and the internal cache otherwise. The folder is created if it is missing.
        if (android.os.Environment.MEDIA_MOUNTED.equals(android.os.Environment.getExternalStorageState())
                || !Environment.isExternalStorageRemovable()) {
            File externalCacheDir = WebSessionClient.getInstance().getContext().getExternalCacheDir();
            cachePath = externalCacheDir != null ? externalCacheDir.getPath()
                    : WebSessionClient.getInstance().getContext().getCacheDir().getPath();
        } else {
            cachePath = WebSessionClient.getInstance().getContext().getCacheDir().getPath();
        }
        File result = new File(cachePath + File.separator + "webViewTmp");
        if (!result.exists()) {
            result.mkdirs(); //创建文件夹
        }
        return result;
    }

    /**
     * 获取Disk 中大缓存的文件夹路径 (.../cache/webViewBigTmp/)
     *
     * @return Disk 文件夹路径
     */
    public static File getBigDiskCacheDir() {
        // Picks the directory the same way as getDiskCacheDir but uses its own webViewBigTmp
        // folder, so big files are kept apart from the normal cache.
        String cachePath;
        if (android.os.Environment.MEDIA_MOUNTED.equals(android.os.Environment.getExternalStorageState())
                || !Environment.isExternalStorageRemovable()) {
            File externalCacheDir = WebSessionClient.getInstance().getContext().getExternalCacheDir();
            cachePath = externalCacheDir != null ? externalCacheDir.getPath()
                    : WebSessionClient.getInstance().getContext().getCacheDir().getPath();
        } else {
            cachePath = WebSessionClient.getInstance().getContext().getCacheDir().getPath();
        }
        File result = new File(cachePath + File.separator + "webViewBigTmp");
        if (!result.exists()) {
            result.mkdirs(); //创建文件夹
        }
        return result;
    }

    /**
     * 将网络链接返回的 Byte 流写入输出流
     *
     * @param webUrl web 链接
     * @param out 输出流
     * @return 是否成功
     */
    public static boolean downloadUrlToStream(String webUrl, OutputStream out) {
        // Copies the response body one byte at a time through 8 KB buffers. Returns true only when
        // the body was read to its end without an IOException, and false otherwise. The connection
        // is disconnected in every case. Closing the buffered wrapper in finally flushes it and
        // also closes the caller's out stream.
        HttpURLConnection urlConnection = null;
        BufferedOutputStream outputStream = null;
        BufferedInputStream in = null;
        try {
            final URL url = new URL(webUrl);
            urlConnection = (HttpURLConnection) url.openConnection();
            in = new BufferedInputStream(urlConnection.getInputStream(), 8 * 1024);
            outputStream = new BufferedOutputStream(out, 8 * 1024);
            int byteValue;
            while ((byteValue = in.read()) != -1) {
                outputStream.write(byteValue);
            }
            return true;
        } catch (final IOException e) {
            e.printStackTrace();
        } finally {
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
            try {
                if (outputStream != null) {
                    outputStream.close();
                }
                if (in != null) {
                    in.close();
                }
            } catch (final IOException ex) {
                ex.printStackTrace();
            }
        }
        return false;
    }

    /**
     * 读取文件内容
     *
     * @param file 文件路径
     * @return 文本内容
     */
    static String readFile(File file) {
        // Files over 12 KB (12,288 bytes) are read in 4096-char chunks until end of stream.
        // Smaller files go into a char buffer sized by their byte length, which is enough because
        // UTF-8 never decodes to more chars than bytes. Returns null for a null, missing or
        // unreadable file, or when reading throws.
        String data = null;
        if (file != null && file.exists() && file.canRead()) {
            BufferedInputStream in = null;
            InputStreamReader isr = null;
            try {
                in = new BufferedInputStream(new FileInputStream(file));
                isr = new InputStreamReader(in, "UTF-8");
                int len = (int) file.length();
                if (len > 12 * 1024) {
                    char[] cbuf = new char[4096];
                    StringBuilder sb = new StringBuilder(12 * 1024);
                    int readed = -1;
                    while (-1 != (readed = isr.read(cbuf))) {
                        sb.append(cbuf, 0, readed);
                    }
                    data = sb.toString();
                } else {
                    char[] cbuf = new char[len];
                    int readed = isr.read(cbuf);
                    data = new String(cbuf, 0, readed);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (in != null) {
                    try {
                        in.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (isr != null) {
                    try {
                        isr.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return data;
    }

    /**
     * 将内容写入文件
     *
     * @param content 内容
     * @param path    文件路径
     * @return 是否成功
     */
    static boolean writeFile(String content, String path) {
        // Creates the file if it is missing and returns false if that fails; an existing file is
        // overwritten from the start. content.getBytes() uses the platform default charset, not
        // UTF-8. Null content throws inside the try and yields false.
        File file = new File(path);
        FileOutputStream fs = null;
        try {
            if (!file.exists()) {
                if (file.createNewFile()) {
                } else {
                    return false;
                }
            }
            fs = new FileOutputStream(file);
            fs.write(content.getBytes());
            fs.flush();
            return true;
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            if (fs != null) {
                try {
                    fs.close();
                } catch (Throwable ex) {
                    ex.printStackTrace();
                }
            }
        }
        return false;
    }

    /**
     * byte[] 获取
     */
    public static byte[] getBytes(String path) {
        // Reads the whole file in 1000-byte chunks; a missing or unreadable file throws an
        // IOException and yields null.
        try {
            File file = new File(path);
            FileInputStream bis = new FileInputStream(file);
            ByteArrayOutputStream bos = new ByteArrayOutputStream(1000);
            byte[] buf = new byte[1000];
            for (int len; (len = bis.read(buf)) != -1; ) {
                bos.write(buf, 0, len);
            }
            bis.close();
            bos.close();
            return bos.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 读取输入流为 byte[]
     */
    public static byte[] getBytes(InputStream inputStream) {
        // Reads the stream to its end in 1000-byte chunks; closing the buffered wrapper also
        // closes the caller's stream.
        try {
            BufferedInputStream bis = new BufferedInputStream(inputStream);
            ByteArrayOutputStream bos = new ByteArrayOutputStream(1000);
            byte[] buf = new byte[1000];
            for (int len; (len = bis.read(buf)) != -1; ) {
                bos.write(buf, 0, len);
            }
            bis.close();
            bos.close();
            return bos.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 删除文件夹中所有的文件
     *
     * @param file dir
     * @return 是否成功
     */
    static boolean deleteAllChildFiles(File file) {
        // Recursively deletes every file under the given path but keeps the directories
        // themselves. Returns true for a null or missing path. Returns false if any single delete
        // failed; the recursive call is still evaluated for every child, so the remaining files
        // are still attempted.
        boolean isSuccess = true;
        if (file == null || !file.exists()) {
            return isSuccess;
        }
        if (file.isFile()) {
            boolean isDeleted = file.delete();
            isSuccess &= isDeleted;
        } else if (file.isDirectory()) {
            File[] listFile = file.listFiles();
            if (listFile != null) {
                for (File item : listFile) {
                    isSuccess &= deleteAllChildFiles(item);
                }
            }
        }
        return isSuccess;
    }

    /**
     * Checks the path only, in the order .css, .js, then image extensions, and defaults to
     * text/html. Matching uses contains, so "/a.css.map" gives text/css.
     */
    public static String getMime(String url) {
        String mime = "text/html";
        String path = Uri.parse(url).getPath();
        if (path.contains(".css")) {
            mime = "text/css";
        } else if (path.contains(".js")) {
            mime = "application/x-javascript";
        } else if ((path.contains(".jpg")
                || path.contains(".gif")
                || path.contains(".png")
                || path.contains(".jpeg"))){
            mime = "image/*";
        }
        return mime;
    }

    /**
     * Returns 0 when the context is null or the package lookup throws.
     */
    public static int getVersionCode(Context context) {
        if (context != null) {
            try {
                PackageInfo pinfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                return pinfo.versionCode;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return 0;
    }

}
