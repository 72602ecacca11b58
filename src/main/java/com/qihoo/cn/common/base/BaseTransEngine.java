/*
 * Base for rule engines: each subclass names its type, which selects its stored version, and it
 * can read a rule file from disk into a string.
 */
package com.qihoo.cn.common.base;

import android.text.TextUtils;

import com.jalvabex.baselib.utils.des.DesUtils;
import com.qihoo.cn.common.TransSharedPreferences;
import com.qihoo.cn.common.config.Config;

import java.io.File;
import java.io.FileInputStream;

abstract public class BaseTransEngine {
    public abstract int getType();

    public long getVersion() {
        return TransSharedPreferences.getInstance().getTransVersion(getType());
    }

    /**
     * Returns null for an empty path, an unreadable or empty file, or a decoding failure;
     * otherwise returns the whole file as UTF-8 text, passed through DesUtils.customdecrypt when
     * decode is true.
     */
    public String superLoadRule(final String filename, boolean decode) {
        if (TextUtils.isEmpty(filename)) {
            return null;
        }

        byte[] buffer;
        try {
            File file = new File(filename);
            FileInputStream fis = new FileInputStream(file);
            buffer = new byte[fis.available()];
            fis.read(buffer);
            fis.close();
        } catch (Exception e) {
            return null;
        }
        if (buffer.length == 0) {
            return null;
        }

        String content;
        try {
            content = new String(buffer, Config.ENCODE);
            if (decode) {
                content = DesUtils.customdecrypt(content);
            }
        } catch (Exception e) {
            return null;
        }
        return content;
    }
}
