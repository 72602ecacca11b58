/*
 * Copies plain text to the system clipboard and reports success as a boolean.
 */
package com.pelratec.common.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

/**
 * 系统功能帮助类
 */
public class SystemUtils {

    /**
     * 把文本复制到系统剪贴板
     *
     * @return 是否复制成功
     */
    public static boolean copyTextToSystemShearPlate(Context context, String text) {
        try {
            ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            cmb.setPrimaryClip(ClipData.newPlainText("text", text));
            return true;
        } catch (Exception e) {
            // Any failure, such as a null clipboard service causing a NullPointerException, is
            // reported as false instead of being thrown.
            return false;
        }
    }
}
