/*
 * Status codes per stage, with OK at 300, 400 and 500, failures at OK+10 and exceptions at OK+20
 * or OK+21.
 */
package com.qihoo.cn.noveltrans;

public interface TransStatus {
    int START = 0;
    int SC_OK = 200;
    int AHEAD_OK = START + 300;
    int AHEAD_FAILED = AHEAD_OK + 10;
    int CONTENT_OK = START + 400;
    int CONTENT_FAILED = CONTENT_OK + 10;
    int CONTENT_EXCEPTION = CONTENT_OK + 20;
    int RUBBISH_OK = START + 500;
    int RUBBISH_FAILED = RUBBISH_OK + 10;
    int RUBBISH_EXCEPTION_100 = RUBBISH_OK + 20;
    int RUBBISH_EXCEPTION_500 = RUBBISH_OK + 21;
}
