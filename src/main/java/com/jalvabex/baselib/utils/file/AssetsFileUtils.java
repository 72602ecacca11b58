/*
 * Reads files bundled in the app's assets and copies them out. copyAssetsToSD finds the name in
 * the top-level asset listing and streams it to external storage through
 * FileUtils.getSDFileAbsPath. copyAssetFileToData streams into a private directory from
 * Context.getDir. getByteFromAssets loads a whole asset into memory, and getStringFromAssets and
 * getJsonFromAssets build text and JSON on top of it. Errors are logged or printed and become null
 * results or no-ops rather than exceptions.
 */
package com.jalvabex.baselib.utils.file;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.text.TextUtils;

import com.jalvabex.baselib.BaseApplication;
import com.jalvabex.baselib.utils.LogUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * assets文件工具类
 */

public class AssetsFileUtils {

    /**
     * 拷贝assets文件到SD卡上.
     *
     * @param context  上下文
     * @param fileName 目标文件名
     * @param dirName  拷贝目录名
     */
    public static void copyAssetsToSD(Context context, String fileName, String dirName) {
        // dirName is joined to fileName with no separator, so it must end with one to name a
        // folder; for example, "data/" plus "a.txt" gives "data/a.txt". A null dirName puts the
        // file at the storage root.
        if (dirName == null) {
            dirName = "";
        }
        AssetManager assets = context.getAssets();
        boolean isFind = false;
        String files[] = null;
        // 取得assets里的所有文件
        try {
            // list()方法为AssetManager提供了列出制定目录下所有资源文件和目录的方法
            // 如果想列出圈定目录下的所有文件，则传一个空字符串""
            files = assets.list("");
        } catch (IOException e) {
            LogUtils.error("Failed to get asset file list.");
        }
        // 遍历assets里的所有文件
        if (files != null) {
            for (String fn : files) {
                if (fn.equals(fileName)) {
                    InputStream is = null;
                    FileOutputStream fos = null;
                    try {
                        // 取得输入流
                        is = assets.open(fn);
                        // The parent folder is not created here. If it is missing,
                        // FileOutputStream throws an IOException, which is logged below.
                        File f = new File(FileUtils.getSDFileAbsPath(dirName + fileName));
                        fos = new FileOutputStream(f);
                        byte[] buffer = new byte[1024]; // 每次存取1K
                        int byteCount = 0;
                        // 循环从输入流读取数据，写入到输出流
                        while ((byteCount = is.read(buffer)) != -1) {
                            fos.write(buffer, 0, byteCount);
                        }
                        is.close();
                        fos.flush();
                        fos.close();
                        // isFind is set only after a complete copy. An IOException part way
                        // through leaves it false, so the not-found message is logged as well.
                        isFind = true;
                    } catch (IOException e) {
                        LogUtils.error(e);
                    }
                }
            }
        }
        if (!isFind) {
            LogUtils.error("cannot find file: " + fileName);
        }
    }

    /**
     * @param context 应用上下文
     * @param strFile 文件
     * @return 文件中的数据（string类型），如果是null，返回null
     */
    public static String getStringFromAssets(Context context, String strFile) {

        if (TextUtils.isEmpty(strFile)) {
            return null;
        }
        // 使用Context读取文件内容
        String result = null;
        try {
            byte[] bt = getByteFromAssets(context, strFile);
            // Empty or unreadable content gives null, the same as a missing file.
            if (bt == null || bt.length == 0) {
                result = null;
            } else {
                result = new String(bt);
            }
        } catch (Exception e) {
            result = null;
        }

        return result;
    }

    /**
     * @param context 应用上下文
     * @param strFile 文件
     * @return 文件中的数据（byte类型），如果是null，返回null
     */
    public static byte[] getByteFromAssets(Context context, String strFile) {
        // 使用Context读取文件内容
        byte[] buffer = null;
        try {
            Resources resources = context.getResources();
            AssetManager assets = resources.getAssets();
            InputStream is = assets.open(strFile);
            // available() is taken as the asset size and one read fills the buffer. The result is
            // the whole asset only when both report the full length.
            int size = is.available();
            // 一次读取全部内容
            buffer = new byte[size];
            is.read(buffer);
            is.close();
            // A zero-length asset is returned as null, so callers cannot tell it apart from a
            // missing one.
            if (buffer.length == 0) {
                buffer = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            buffer = null;
        }

        return buffer;
    }

    /**
     * @param jsonFileName 文件名
     * @return JSONObject对象
     */
    public static JSONObject getJsonFromAssets(String jsonFileName) {

        // Uses the BaseApplication context rather than a parameter. Returns null for a missing or
        // empty file and for text that is not a JSON object.
        String jsonData = getStringFromAssets(BaseApplication.getContext(), jsonFileName);

        if (TextUtils.isEmpty(jsonData)) {
            return null;
        }

        JSONObject tmpJson = null;
        try {
            tmpJson = new JSONObject(jsonData);
        } catch (JSONException e) {
            tmpJson = null;
        }

        return tmpJson;
    }

    /**
     * 复制资源文件到Data目录，目录不存在则自动创建
     *
     * @param fileName 源文件名
     * @param dirName  目标文件夹名
     */
    public static void copyAssetFileToData(String fileName, String dirName) {

        try {
            // 得到data目录的路径
            String filesDir = BaseApplication.getContext().getDir(dirName, Context.MODE_PRIVATE).getAbsolutePath();
            InputStream is = BaseApplication.getContext().getAssets().open(fileName);
            FileOutputStream fos = new FileOutputStream(new File(filesDir + "/" + fileName));

            byte[] buffer = new byte[1024]; // 每次存取1K
            int byteCount = 0;
            // 循环从输入流读取数据，写入到输出流
            while ((byteCount = is.read(buffer)) != -1) {
                fos.write(buffer, 0, byteCount);
            }
            // 刷新缓冲区
            fos.flush();
            is.close();
            fos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
