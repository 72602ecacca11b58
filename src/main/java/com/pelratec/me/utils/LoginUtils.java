/*
 * Static helpers for login: masking a phone number for display, encrypting a password before it is
 * sent, and detecting runs of consecutive characters. They share no state, and only hashPassword
 * reads stored app configuration.
 */
package com.pelratec.me.utils;

import android.text.TextUtils;

import com.jalvabex.baselib.utils.RSAUtils;
import com.jalvabex.baselib.utils.md5.Md5Utils;
import com.pelratec.ReaderApplication;
import com.pelratec.common.framework.cache.AppConfigSharedPreferences;
import com.pelratec.common.mapping.AppConfigData;

import java.util.regex.Pattern;

public class LoginUtils {

    public static final String TAG = "LoginUtils";
    /**
     * Group 1 takes the text after "sn=" up to the next semicolon or the end, e.g.
     * "a=1;sn=AB12;b=2" gives "AB12".
     */
    public static Pattern PATTERN_SN = Pattern.compile("sn=([^;]+)");

    public static String mosaicPhone(String phone) {
        if (TextUtils.isEmpty(phone))
            return "";
        // Masks positions 3-6, so "13812345678" becomes "138****5678"; a non-empty string shorter
        // than 11 characters throws StringIndexOutOfBoundsException.
        return phone.substring(0, 3) + "****" + phone.substring(7, 11);
    }

    public static String hashPassword(String password) throws Exception {
        AppConfigData appConfigData = AppConfigSharedPreferences.getAppConfigData(ReaderApplication.getContext());
        String passwordPublicKey = "MIGfMA0GCSbDSMp5SUCHJWQFV5DVQMXSlFKSoBNiq638iZfni67mweVQcHmgu22HliZQWhCmYbw8fyZm7lk+5VQyTpdo4Q5MOxwF3dCSJdiSizbmk2RKC1j828t5B6l7JQrgU+jZvyyKNyk3HMjYK2k/8qXvghhCP2SJ/u8n7dpelaH2erpOAGHAjFa9/Po11kxRVzE79xgvGd3zvTYKJRML";
        // Stored config overrides the embedded key only when the config exists and its key is
        // non-empty.
        if (appConfigData != null && !TextUtils.isEmpty(appConfigData.passwordPublicKey)) {
            passwordPublicKey = appConfigData.passwordPublicKey;
        }
        // The current time in milliseconds is appended to the MD5 digest, so the same password
        // gives a different output on each call; key or encryption failures propagate as
        // Exception.
        return RSAUtils.encrypt(Md5Utils.hash(password) + System.currentTimeMillis(), RSAUtils.getPublicKey(passwordPublicKey));
    }

    // True when more than four successive steps each go up by exactly one character code (e.g. "abcdef").
    public static boolean checkStringSeries(String string) {
        int max = 4;

        char[] chars = string.toCharArray();
        int times = 0;

        for (int i = 1; i < chars.length; i++) {
            // Only ascending steps count: "abcdef" returns true when 'f' lifts times to 5, while
            // "abcde" ends at 4 and returns false.
            if (chars[i] == chars[i - 1] + 1) {
                times++;
                if (times > max) {
                    return true;
                }
            } else {
                // A break restarts the count, so "abcXdef" gives false; null input fails at
                // toCharArray.
                times = 0;
            }
        }

        return false;

    }




    private String seedOne = "qwert1231b4ghbw534q";

    private String getSeedOne() {
        return this.seedOne;
    }

    private String seedFour = "qwert1231b4ghbwh354tbr534q";

    private String getSeedFour() {
        return this.seedFour;
    }

    private String seedTwo = "qwert1231b4ghbw53hhw4q";

    private String getSeedTwo() {
        return this.seedTwo;
    }

    private String seedThree = "qwert1231b4ghjn6j5bw534q";

    private String getSeedThree() {
        return this.seedThree;
    }

    private String seedFive = "qwert1231b4g5jwnhsthbw534q";

    private String getSeedFive() {
        return this.seedFive;
    }

    private void setSeedOne(String seedOne) {
        this.seedOne = seedOne;
    }

    private void setSeedFour(String seedFour) {
        this.seedFour = seedFour;
    }

    private void setSeedTwo(String seedTwo) {
        this.seedTwo = seedTwo;
    }

    private void setSeedThree(String seedThree) {
        this.seedThree = seedThree;
    }

    private void setSeedFive(String seedFive) {
        this.seedFive = seedFive;
    }

}
