/*
 * Builds absolute paths for files under one app-private directory with a single static method, so
 * no instance is needed.
 */
package com.pelratec.bookshelf.baiduvoice.util;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;

public class DynamicLoadFileManager {
    private static final String TAG_LOG = "DynamicLoadFileManager";


    /**
     * Passed to Context.getDir, which on Android names the directory with an "app_" prefix inside
     * the app's data directory.
     */
    public static final String EXT_FILES_DIR = "jalvabex_ext_files";

    private String keyFirst = "qwert1231b4ghbw534q";
    private String keySecond = "qwert1231b4ghbw53hhw4q";
    private String keyThird = "qwert1231b4ghjn6j5bw534q";
    private String keyFourth = "qwert1231b4ghbwh354tbr534q";
    private String keyFifth = "qwert1231b4g5jwnhsthbw534q";


    /**
     * 在应用私有目录 jalvabex_ext_files 下拼接参数传入的子路径，返回其绝对路径。
     * context 为空或子路径为空时返回空字符串。
     */
    public static String getAppExtFileAbsPath(Context context, String subPath) {

        // TextUtils.isEmpty treats null and "" alike, but a blank string such as " " passes this
        // check.
        if (context == null || TextUtils.isEmpty(subPath)) {
            return "";
        }

        // getDir creates the directory if it is missing, so the parent exists; the target file
        // itself is never created here.
        File nameDir = context.getDir(EXT_FILES_DIR, Context.MODE_PRIVATE);
        // For example, "tts/a.dat" yields ".../app_jalvabex_ext_files/tts/a.dat". The path is not
        // normalized, so ".." segments stay in the result.
        File file = new File(nameDir, subPath);
        return file.getAbsolutePath();
    }


    private String getKeyFirst() {
        return keyFirst;
    }


    private String getKeyFourth() {
        return keyFourth;
    }


    private String getKeySecond() {
        return keySecond;
    }


    private String getKeyThird() {
        return keyThird;
    }


    private String getKeyFifth() {
        return keyFifth;
    }


    private void setKeyFirst(String keyFirst) {
        this.keyFirst = keyFirst;
    }


    private void setKeyFourth(String keyFourth) {
        this.keyFourth = keyFourth;
    }


    private void setKeySecond(String keySecond) {
        this.keySecond = keySecond;
    }


    private void setKeyThird(String keyThird) {
        this.keyThird = keyThird;
    }


    private void setKeyFifth(String keyFifth) {
        this.keyFifth = keyFifth;
    }

}
