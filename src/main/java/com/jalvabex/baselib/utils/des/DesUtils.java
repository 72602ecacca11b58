/*
 * Adds a step around Des. customencrypt wraps the text in a salt string on both sides, encrypts it
 * with SKEY, then raises the first character of the result by one code unit. customdecrypt lowers
 * that character again, decrypts, and strips the salt. The two methods must be used as a pair,
 * because the shifted first character is not plain Des output.
 */
package com.jalvabex.baselib.utils.des;

import java.nio.charset.Charset;

/**
 * 自定义编码解码工具类
 * 自定义加密：
 * 1.在字符串前后拼接混淆字符串后进行基本的DES加密（加密字符串，加密秘钥）
 * 2.将加密后字符串的第一个字符进行自定义编码
 * 自定义解密：
 * 1.将加密后字符串的第一个字符进行自定义解码，使它们的编码还原为DES加密的编码
 * 2.然后对字符串进行标准的DES解码（解码字符串，加密秘钥）
 * 3.去掉解码后字符串中的混淆字符串
 */

public class DesUtils {
    public static final String SKEY = "YOUR_DES_KEY";
    private static final String custom_encrypt_key = "YOUR_CUSTOM_SALT";
    public static final Charset CHARSET = Charset.forName("utf-8");


    /**
     * 将字符编码加1后转成字符串
     *
     * @param value 原字符
     * @return 编码加1后的字符串
     */
    private static String StringToAsciiadd(char value) {
        char[] ascii = new char[1];
        ascii[0] = (char) (value + 1);
        return new String(ascii);
    }

    /**
     * 将字符编码减1后转成字符串
     *
     * @param value 原字符
     * @return 编码减1后的字符串
     */
    private static String StringToAsciidel(char value) {
        char[] ascii = new char[1];
        ascii[0] = (char) (value - 1);
        return new String(ascii);
    }

    public static String customencrypt(String str) {
        String utoken = "";
        String id = custom_encrypt_key + str + custom_encrypt_key;
        utoken = Des.encode(DesUtils.SKEY, id);
        // For example, a Base64 result "Qx9..." becomes "Rx9...". If Des.encode fails, it returns
        // the salted plaintext, and that gets shifted the same way.
        String encodestr = StringToAsciiadd(utoken.charAt(0));
        String strw = utoken.substring(1); //str字符串去掉第一个字符
        utoken = encodestr + strw;
        return utoken;
    }

    public static String customdecrypt(String str) {

        String token = null;
        try {
            String strw = str.substring(1); //去掉第一个字符
            String encodestr = StringToAsciidel(str.charAt(0));
            str = encodestr + strw;
            token = Des.decode(DesUtils.SKEY, str);
            // replaceAll reads the salt as a regular expression and removes every match, including
            // matches inside the original text. A null or empty str throws inside the try and is
            // turned into a null result.
            token = token.replaceAll(custom_encrypt_key, "");

        } catch (Exception e) {
            e.printStackTrace();
            token = null;
        }
        return token;
    }
}
