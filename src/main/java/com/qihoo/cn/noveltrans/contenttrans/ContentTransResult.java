/*
 * Mutable result passed through the content rules: state code, elapsed milliseconds, success flag
 * and current text.
 */
package com.qihoo.cn.noveltrans.contenttrans;

import com.qihoo.cn.noveltrans.TransStatus;

public class ContentTransResult {
    public int transState = TransStatus.START;
    public long transTime = 0;
    public boolean isTransSuc = false;

    public String transText;
}
