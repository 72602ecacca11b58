/*
 * Process-wide singleton that loads informal book-source rules: it ties the base loader to the
 * NORMAL_BOOK_SOURCE type, its version slot and decode flag, and tags imported sources as
 * INFORMAL. TransManager loads it from initNormalBookSource and from downloaded packages.
 */
package com.qihoo.cn.booksource3;

import com.lanrolor.fantasyhouse.constant.BookSourceWebsiteType;
import com.qihoo.cn.common.constants.Trans;

/**
 * 书源解析引擎 3.0
 */
public class InformalBookSourceTrans extends BaseBookSourceTrans {
    private static final String TAG = "NormalBookSourceTrans";
    public static final int TYPE = Trans.NORMAL_BOOK_SOURCE.type;
    public static final String FILE_NAME = Trans.NORMAL_BOOK_SOURCE.filename;

    @Override
    public int getType() {
        return TYPE;
    }

    private static volatile InformalBookSourceTrans instance = null;

    public static InformalBookSourceTrans ins() {
        if (instance == null) {
            synchronized (InformalBookSourceTrans.class) {
                if (instance == null) {
                    instance = new InformalBookSourceTrans();
                }
            }
        }
        return instance;
    }

    private InformalBookSourceTrans() {

    }

    /**
     * 解析书源规则
     *
     * @param jsonArray 内容
     * @return true or false
     */
    public synchronized boolean loadRules(String jsonArray) {
        // Both loadRules methods synchronize on this same instance, so an asset load and a
        // download cannot interleave.
        return super.loadRules(jsonArray, Trans.NORMAL_BOOK_SOURCE.needDecode);
    }

    @Override
    public int getWebsiteType() {
        return BookSourceWebsiteType.INFORMAL;
    }
}
