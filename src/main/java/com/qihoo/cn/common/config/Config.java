/*
 * Shared constants: a success code string and the charset for reading rule files.
 */
package com.qihoo.cn.common.config;

public class Config {
    public static final String ERR_NUM_OK = "000000";
    public final static String ENCODE = "UTF-8";
}
