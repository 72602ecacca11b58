/*
 * Process-wide singleton that loads formal book-source rules: it ties the base loader to the
 * DEFAULT_BOOK_SOURCE type, its version slot and decode flag, and tags imported sources as FORMAL.
 * TransManager feeds it the bundled asset at init and downloaded packages afterwards.
 */
package com.qihoo.cn.booksource3;

import com.lanrolor.fantasyhouse.constant.BookSourceWebsiteType;
import com.qihoo.cn.common.constants.Trans;

/**
 * 书源解析引擎 3.0
 */
public class FormalBookSourceTrans extends BaseBookSourceTrans {
    private static final String TAG = "DefaultBookSourceTrans";
    public static final int TYPE = Trans.DEFAULT_BOOK_SOURCE.type;
    public static final String FILE_NAME = Trans.DEFAULT_BOOK_SOURCE.filename;

    @Override
    public int getType() {
        return TYPE;
    }

    /**
     * volatile so the double-checked ins() publishes a fully built instance to other threads.
     */
    private static volatile FormalBookSourceTrans instance = null;

    public static FormalBookSourceTrans ins() {
        if (instance == null) {
            synchronized (FormalBookSourceTrans.class) {
                if (instance == null) {
                    instance = new FormalBookSourceTrans();
                }
            }
        }
        return instance;
    }

    private FormalBookSourceTrans() {

    }

    /**
     * 解析书源规则
     *
     * @param jsonArray 内容
     * @return true or false
     */
    public synchronized boolean loadRules(String jsonArray) {
        return super.loadRules(jsonArray, Trans.DEFAULT_BOOK_SOURCE.needDecode);
    }

    @Override
    public int getWebsiteType() {
        return BookSourceWebsiteType.FORMAL;
    }
}
